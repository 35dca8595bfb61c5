/*
 * A Swing list that keeps its items, its enabled and read-only state and its required-input state
 * in three helper objects, and forwards most list operations to the item helper. getBackground
 * picks a colour from read-only, error and need state, and needCheck sets the error flag that
 * drives that colour. The inner WelListUI drops mouse and selection-change handling while
 * read-only, and changeReadOnly removes or reinstalls its keyboard actions to match. Several
 * overrides run inside super() before the helper fields exist, so they fall back to JList
 * behaviour when a helper is null.
 */
package jp.renraro.print.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ListUI;
import javax.swing.plaf.basic.BasicListUI;

import jp.renraro.print.WelCompConst;
import jp.renraro.print.WelErrorItemInterface;
import jp.renraro.print.WelNeedItemInterface;
import jp.renraro.print.container.WelFlowLayoutReturner;

public class WelList extends JList implements WelErrorItemInterface,
		WelNeedItemInterface, WelInputStatusInterface, WelClearDataInterface,
		WelFlowLayoutReturner {

	/**
	 * Holds the enabled and read-only flags; created in initComponent, so it is null while super()
	 * runs, and isEnabled, isReadOnly, setEnabled and setReadOnly guard for that.
	 */
	private WelInputStatusInner clsWelInputStatusInner;

	/**
	 * Owns the DefaultListModel that getModel returns once built, so every add, remove and lookup
	 * acts on the items JList actually shows.
	 */
	private WelListItemModelInner clsWelItemModelInner;

	/**
	 * Holds the display name, need state and required colour, and shows the message box used by
	 * needCheck.
	 */
	private WelNeedItemInner clsWelNeedItemInner;

	/**
	 * Set by needCheck, clearData and setError; while true getBackground returns ERROR_COLOR and
	 * setBackground calls are ignored.
	 */
	private boolean error;

	/**
	 * When true, paint draws a blue corner arrow at design time; setFlowReturn invalidates layout
	 * on each change.
	 */
	private boolean flowReturn;

	// コンポーネントの権限レベル
	private int intAccessLevel = 0;

	/**
	 * コンストラクタ
	 * 
	 */
	public WelList(String pstrDispName) {
		// Field initializers run only after super() returns, and JList installs its UI there,
		// which calls overridden methods such as getBackground while the helpers are still null.
		super();
		// Must be created before initComponent, which stores the display name in it.
		clsWelNeedItemInner = new WelNeedItemInner(this);
		// Must exist before initComponent, whose setModel(getModel()) hands this helper's model to
		// JList.
		clsWelItemModelInner = new WelListItemModelInner();
		initComponent(pstrDispName);
	}

	/**
	 * コンストラクタ
	 * 
	 */
	public WelList() {
		this("");
	}

	/**
	 * 項目を追加します。
	 * 
	 * @param pclsItem
	 *            WelBaseItem
	 */
	public void addItem(WelBaseItem pclsItem) {
		clsWelItemModelInner.addItem(pclsItem);
	}

	/**
	 * 項目を追加します。
	 * 
	 * @param pstrName
	 *            String
	 * @param pstrCode
	 *            String
	 */
	public void addItem(String pstrName, String pstrCode) {
		clsWelItemModelInner.addItem(pstrName, pstrCode);
	}

	/**
	 * 項目を追加します。
	 * 
	 * @param pstrArray
	 *            String[]
	 */
	public void addItem(String[] pstrArray) {
		clsWelItemModelInner.addItem(pstrArray);
	}

	/**
	 * 編集可と不可（通常時は不可）など、編集状態を変更したときに呼び出すことで表示の（色等）を更新します。
	 */
	public void changeEnabled() {
		// This class's setEnabled only updates the status helper, so this pushes the helper's
		// value (read through the overridden isEnabled) into JList's own enabled property and
		// repaints.
		super.setEnabled(this.isEnabled());
		repaint();
	}

	/**
	 * <p>
	 * readonlyプロパティが変化したときに呼び出されるメソッドです。
	 * </p>
	 * <p>
	 * このメソッドが実行されたときに、キーバインド登録(installKeyboardActions))で、
	 * このコンポーネントに対して登録した内容を元に戻します。
	 * </p>
	 */
	public void changeReadOnly() {
		// Leaving read-only reinstalls WelListUI's keyboard actions; the cast relies on the UI
		// installed in initComponent still being in place.
		if (!this.isReadOnly()) {
			ListUI ui=this.getUI();
			((WelList.WelListUI )ui).installKeyboardActions();
		} else {
			// 読み取り専用の間はUIアクションマップを無効にする
			SwingUtilities.replaceUIActionMap(this, null);
		}
	}

	/**
	 * 現在の選択アイテムを消去します。
	 */
	public void clearData() {
		// Only touches the selection when there are items; the view is still scrolled to the top
		// and the error flag cleared for an empty list.
		if (getItemCount() > 0) {
			this.setSelectedIndex(0);
			this.setSelectedValue(this.getSelectedValue(), true);
			// -1 is outside 0..count-1, so the overridden setSelectedIndex turns it into
			// clearSelection.
			this.setSelectedIndex(-1);
		}
		ensureIndexIsVisible(0);
		setError(false);
	}

	/**
	 * 別のコンポーネントからのコードアイテムのコピー。
	 * 
	 * @param pclsTarget
	 *            WelInputCombo
	 */
	public void copyItem(WelInputCombo pclsTarget) {
		clsWelItemModelInner.copyItem(pclsTarget);
	}

	/**
	 * 別のコンポーネントからのコードアイテムのコピー。
	 * 
	 * @param pclsTarget
	 *            WelCombo
	 */
	public void copyItem(WelCombo pclsTarget) {
		clsWelItemModelInner.copyItem(pclsTarget);
	}

	/**
	 * 別のコンポーネントからのコードアイテムのコピー。
	 * 
	 * @param pclsTarget
	 *            WelInputList
	 */
	public void copyItem(WelInputList pclsTarget) {
		clsWelItemModelInner.copyItem(pclsTarget);
	}

	/**
	 * 別のコンポーネントからのコードアイテムのコピー。
	 * 
	 * @param pclsTarget
	 *            WelList
	 */
	public void copyItem(WelList pclsTarget) {
		clsWelItemModelInner.copyItem(pclsTarget);
	}

	public int findName(String[] pstrName, int[] pintIndex) {
		return clsWelItemModelInner.findName(pstrName, pintIndex);
	}

	public int findName(String pstrName, int pintIndex) {
		return clsWelItemModelInner.findName(pstrName, pintIndex);
	}

	/**
	 * コンポーネントの権限レベルを取得
	 * 
	 * @return コンポーネントの権限レベル
	 */
	public int getAccessLevel() {
		return intAccessLevel;
	}

	/**
	 * 背景色を示すColorを取得します。
	 * 
	 * @return Color 背景色を示すColor
	 */
	public Color getBackground() {
		// Priority is invisible or disabled, then read-only, then error, then need state 1; for
		// example a read-only list that is also in error shows the read-only colour.
		if (!isVisible()) {
			return super.getBackground();
		}
		if (!isEnabled()) {
			return super.getBackground();
		}
		// -1 stands for no need state while the helper is still null during super().
		int needState = -1;
		if (clsWelNeedItemInner != null) {
			// Need state 3 is not checked here, so only state 1 gets the required colour.
			needState = getNeedState();
		}
		if (isReadOnly()) {
			return WelCompConst.COLOR_DISABLE_BACKGROUND();
		} else if (isError()) {
			return ERROR_COLOR;
		} else if (needState == 1) {
			return getIndispensableColor();
		}
		return super.getBackground();
	}

	/**
	 * 指定位置のコードに対応する名前を取得します。
	 * 
	 * @param pstrCode
	 *            String
	 * @param pintCodeIndex
	 *            int
	 * @param pintArrayIndex
	 *            int
	 * @return String
	 */
	public String getCodeName(String pstrCode, int pintCodeIndex,
			int pintArrayIndex) {
		return clsWelItemModelInner.getCodeName(pstrCode, pintCodeIndex,
				pintArrayIndex);
	}

	/**
	 * 指定位置のコードに対応する名前を取得します。
	 * 既定の0,1位置において この位置に有る名前をコードに対応する項目と判断し取得します。
	 * 
	 * @param pstrCode
	 * @return
	 */
	public String getCodeName(String pstrCode) {
		return clsWelItemModelInner.getCodeName(pstrCode);
	}

	/**
	 * 入力項目の表示名を指すStringを取得します。
	 * 
	 * @return 入力項目の表示名を指すString
	 */
	public String getDispName() {
		return clsWelNeedItemInner.getDispName();
	}

	/**
	 * 必須入力項目の表示色を数値で表したものをColorで取得します。
	 * 
	 * @return 必須入力項目の表示色を数値で表したものをColorで
	 */
	public Color getIndispensableColor() {
		return clsWelNeedItemInner.getIndispensableColor();
	}

	/**
	 * 内部状態オブジェクトを取得します。
	 * 
	 * @return WelInputStatusInner
	 */
	public WelInputStatusInner getInputStatusInner() {
		return clsWelInputStatusInner;
	}

	/**
	 * 現在選択されている項目のコードを取得します。
	 * 
	 * @return 選択された項目のコード
	 */
	public String getItemCode() {
		// With nothing selected, null is passed on and the helper decides the result.
		return clsWelItemModelInner.getItemCode((WelBaseItem) getSelectedValue());
	}

	/**
	 * 指定位置の項目のコードを取得します。
	 * 
	 * @param pintIndex
	 *            int
	 * @return String
	 */
	public String getItemCodeAt(int pintIndex) {
		return clsWelItemModelInner.getItemCodeAt(pintIndex);
	}

	/**
	 * 現在選択されている項目のコード配列を取得します。
	 * 
	 * @return 選択された項目のコード配列
	 */
	public String[] getItemCodes() {
		// Codes come back in the same increasing index order as getSelectedValues, for example two
		// codes for rows 1 and 3; an empty selection gives null, not an empty array.
		Object[] objects = getSelectedValues();
		if (objects != null) {
			if(objects.length == 0) return null;

			String[] rtnCodes=new String[objects.length];
			for( int i=0;i<objects.length;i++){
				// Every selected element must be a WelBaseItem or the cast throws.
				rtnCodes[i]=clsWelItemModelInner.getItemCode((WelBaseItem)objects[i]);
			}
			return rtnCodes;
		}
		return null;
	}

	/**
	 * 項目数を取得します。
	 * 
	 * @return int
	 */
	public int getItemCount() {
		return clsWelItemModelInner.getItemCount();
	}

	/**
	 * 指定位置の項目を WelBaseItem として取得します。
	 * 
	 * @param pintIndex
	 *            int
	 * @return WelBaseItem
	 */
	public WelBaseItem getItemIndex(int pintIndex) {
		return clsWelItemModelInner.getItemIndex(pintIndex);
	}

	/**
	 * 現在選択されている項目の指定位置の要素を取得します。
	 * 
	 * @param pintIndex
	 *            int
	 * @return String
	 */
	public String getItemName(int pintIndex) {
		// Reads element pintIndex of the selected item, passing null when nothing is selected.
		return clsWelItemModelInner.getItemName((WelBaseItem)getSelectedValue(),pintIndex);
	}

	/**
	 * 指定位置の項目の指定位置の要素を取得します。
	 * 
	 * @param pintElemIndex
	 *            int
	 * @param pintArrayIndex
	 *            int
	 * @return String
	 */
	public String getItemNameAt(int pintElemIndex, int pintArrayIndex) {
		return clsWelItemModelInner.getItemNameAt(pintElemIndex, pintArrayIndex);
	}

	/**
	 * 指定の位置の項目を取得します。
	 * 
	 * @param pintIndex
	 *            int
	 * @return String
	 */
	public String getItemNameAt(int pintIndex) {
		return clsWelItemModelInner.getItemNameAt(pintIndex);
	}

	/**
	 * 現在設定されている項目の配列を取得します。
	 * 
	 * @return String[][]
	 */
	public String[][] getItemNames() {
		return clsWelItemModelInner.getItemNames();
	}

	/**
	 * During super() the helper is null, so JList's own model is returned; afterwards the helper's
	 * model is returned.
	 */
	public ListModel getModel() {
		if (clsWelItemModelInner == null) {
			return super.getModel();
		}
		return clsWelItemModelInner.getModel();
	}

	/**
	 * 必須入力状態を数値で表したものを取得します。
	 * 
	 * @return 必須入力状態を数値で表したものを
	 */
	public int getNeedState() {
		return clsWelNeedItemInner.getNeedState();
	}

	/**
	 * Toolkit の getFontMetrics() を使用して計算された getFont() によって返される値に基づいて、 この コンポーネントの推奨サイズを決定します。
	 */
	public Dimension getPreferredSize() {
		// When the UI reports zero width, both sides become one font line height, for example 15
		// by 15 for a 15-pixel-high font.
		Dimension dm = super.getPreferredSize();
		if (dm.width == 0) {
			FontMetrics fm = this.getFontMetrics(this.getFont());
			dm.width = fm.getHeight();
			dm.height = fm.getHeight();
		}
		return dm;
	}

	public int[] getSelectedIndices() {
		// Callers get null rather than an empty array when nothing is selected.
		int[] i = super.getSelectedIndices();
		if (i.length == 0) {
			return null;
		}
		return i;
	}

	public WelBaseItem[] getSelectedItems() {
		// Same null-for-empty rule as getSelectedIndices; each selected value is cast to
		// WelBaseItem.
		Object[] objArr = super.getSelectedValues();
		int intE = objArr.length;
		if (intE == 0) {
			return null;
		}

		WelBaseItem[] clsWBIArr = new WelBaseItem[intE];
		for (int intI = 0; intI < intE; intI++) {
			clsWBIArr[intI] = (WelBaseItem) objArr[intI];
		}
		return clsWBIArr;
	}

	/**
	 * 初期化
	 */
	private void initComponent(String pstrDispName) {
		// 入力状態をコントロール
		clsWelInputStatusInner = new WelInputStatusInner(this);
		clsWelNeedItemInner.setDispName(pstrDispName);
		// WelListUI's handlers read isReadOnly, which depends on the status helper created just
		// above.
		this.setUI(new WelListUI(this));
		this.setFont(WelCompConst.DEFAULT_FONT());
		// Hands the helper's DefaultListModel to JList so display and the add and remove methods
		// share one model.
		this.setModel(getModel());
		this.setCellRenderer(new WelItemRenderer());
		this.addKeyListener(new WelKeyListener(new int[][] { { KeyEvent.VK_ENTER } }, null));
	}

	/**
	 * 全項目配列を指定し、既存の項目を全て消して項目を設定します。
	 * 
	 * @param pstrArray
	 *            String[][]
	 */
	public void initItems(String[][] pstrArray) {
		clsWelItemModelInner.initItems(pstrArray);
	}

	public boolean isEnabled() {
		// Before the status helper exists, JList's own enabled flag answers.
		return clsWelInputStatusInner != null ? clsWelInputStatusInner.isEnabled() : super.isEnabled();
	}

	/**
	 * コンポーネント状態がエラーかどうかを返します。
	 * 
	 * @return 現在、エラー状態かどうか
	 */
	public boolean isError() {
		return error;
	}

	public boolean isFlowReturn() {
		return flowReturn;
	}

	/**
	 * コンポーネントの入力制御状態が、入力可か不可かを取得します。
	 * 
	 * @return 現在、入力可能かどうか
	 */
	public boolean isReadOnly() {
		// Reports not read-only until the status helper exists.
		return clsWelInputStatusInner != null ? clsWelInputStatusInner.isReadOnly() : false;
	}

	/**
	 * 必須入力状態が設定されたコンポーネントは、入力チェックをします。
	 * 
	 * @return 入力チェックに合格したかどうか
	 */
	public boolean needCheck() {
		boolean rtnNeedCheck = true;
		int btnRtn = 0;
		// Hidden, disabled and read-only lists always pass and have their error flag cleared.
		if (!isVisible()) {
			setError(false);
			return true;
		}
		if (!isEnabled()) {
			setError(false);
			return true;
		}
		if (isReadOnly()) {
			setError(false);
			return true;
		}
		// States 1 and 3 fail when nothing is selected; 0, 2 and any other value pass.
		switch (getNeedState()) {
		case 0:
			rtnNeedCheck = true;
			break;

		case 1: // 必須状態
		case 3: // 強制必須
			if (getSelectedIndex() == -1) {
				rtnNeedCheck = false;
			}
			break;

		case 2: // 不要状態(空であること)
			rtnNeedCheck = true;
			break;
		}

		// On failure a message box is shown; for state 3 a return of 0 accepts the empty
		// selection, while state 1 stays failed.
		if (!rtnNeedCheck) {
			btnRtn = clsWelNeedItemInner.showMessageBox(this, getDispName());
			if ((getNeedState() == 3)
					&& (btnRtn == 0)) {
				rtnNeedCheck = true;
			}
		}
		// Storing the result colours the list through getBackground, for example state 1 with no
		// selection gives false and ERROR_COLOR.
		setError(!rtnNeedCheck);
		return rtnNeedCheck;
	}

	// 改行アイコン描画
	public void paint(Graphics g) {
		// At design time a flow-return list gets a filled triangle in its bottom-right corner with
		// 6-pixel sides, for example (100,50), (100,44), (94,50) on a 100 by 50 list.
		super.paint(g);

		if (java.beans.Beans.isDesignTime()) {
			if (this.isFlowReturn()) {
				// 矢印を描画
				g.setColor(Color.blue);
				g.fillPolygon(new int[] { this.getWidth(), this.getWidth(),
						this.getWidth() - 6 }, new int[] { this.getHeight(),
						this.getHeight() - 6, this.getHeight() },
						3);
			}
		}
	}

	/**
	 * すべての項目を削除します。
	 */
	public void removeAllItems() {
		clsWelItemModelInner.removeAllItems();
	}

	/**
	 * 指定したインデックスの項目を削除します。
	 * 
	 * @param pintIndex
	 *            int
	 */
	public void removeItem(int pintIndex) {
		clsWelItemModelInner.removeItem(pintIndex);
	}

	/**
	 * コンポーネントの権限レベルを設定
	 * 
	 * @param intLevel int
	 */
	public void setAccessLevel(int intLevel) {
		intAccessLevel = intLevel;
	}

	/**
	 * この コンポーネントの背景色を設定します。このプロパティに null が設定された場合は、この コンポーネントは親 コンポーネントの設定を継承します。
	 */
	public void setBackground(Color c) {
		// The colour is dropped, not stored, while read-only or in error, so it is lost rather
		// than applied later.
		if (isReadOnly()) {
			return;
		}
		if (isError()) {
			return;
		}
		super.setBackground(c);
	}

	/**
	 * 入力項目の表示名を指すStringを設定します。
	 * 
	 * @param pstrDispName
	 *            入力項目の表示名を指すString
	 */
	public void setDispName(String pstrDispName) {
		clsWelNeedItemInner.setDispName(pstrDispName);
	}

	/**
	 * コンポーネントの入力制御状態を、入力可か不可かを設定します。
	 * 
	 * @param pblnEnabled
	 *            入力可能かどうか
	 */
	public void setEnabled(boolean pblnEnabled) {
		// Only the helper changes, and a call before the helper exists is dropped; changeEnabled
		// must follow for JList's own state and colours to update.
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setEnabled(pblnEnabled);
		}
	}

	/**
	 * コンポーネント状態をエラーに指定します
	 * 
	 * @param error
	 *            エラーの場合true
	 */
	public void setError(boolean error) {
		// Repainting makes getBackground re-evaluate the error colour.
		this.error = error;
		repaint();
	}

	/**
	 * 連動してフローレイアウトの改行動作をするコンポーネントか設定します。
	 */
	public void setFlowReturn(boolean flowReturn) {
		this.flowReturn = flowReturn;
		invalidate();
	}

	/**
	 * 必須入力項目の表示色を数値で設定します。
	 * 
	 * @param pintIndispensableColor
	 *            必須入力項目の表示色を数値で
	 */
	public void setIndispensableColor(Color pintIndispensableColor) {
		clsWelNeedItemInner.setIndispensableColor(pintIndispensableColor);
	}

	/**
	 * 必須入力状態を設定します。
	 * 
	 * @param pintNeedState
	 *            必須入力状態
	 */
	public void setNeedState(int pintNeedState) {
		clsWelNeedItemInner.setNeedState(pintNeedState);
	}

	/**
	 * コンポーネントの入力制御状態を、入力可か不可かを設定します。
	 * 
	 * @param pblnReadOnly
	 *            入力可否状態
	 */
	public void setReadOnly(boolean pblnReadOnly) {
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setReadOnly(pblnReadOnly);
		}
	}

	/**
	 * 項目の選択位置を指します
	 */
	public void setSelectedIndex(int pintIndex) {
		// Any index outside 0..count-1, for example 3 in a three-item list or -1, clears the
		// selection; revalidate runs in both cases.
		if (pintIndex >= 0 && pintIndex < getItemCount()) {
			super.setSelectedIndex(pintIndex);
		} else {
			super.clearSelection();
		}
		revalidate();
	}

	/**
	 * 指定されたコードまたは名前の項目を選択します。 項目はコードを検索し選択後に選択した項目の0,1番目の値を必要とします。
	 * 
	 * @param pstrCode
	 *            String
	 * @param pintCodeIndex
	 *            int
	 */
	public void setSelectedItem(String pstrCode, int pintCodeIndex) {
		// A null code or a negative index from the helper leaves the current selection unchanged.
		if (pstrCode == null) {
			return;
		}
		int intIndex = clsWelItemModelInner.getIndexOfSetSelectedItem(pstrCode,
				pintCodeIndex);
		if (intIndex >= 0) {
			setSelectedIndex(intIndex);
		}
	}

	/**
	 * 指定されたコードまたは名前の項目を選択します。 項目はコードを検索し選択後に選択した項目の0,1番目の値を必要とします。
	 * 
	 * @param pstrCode
	 */
	public void setSelectedItem(String pstrCode) {
		if (pstrCode == null) {
			return;
		}
		int intIndex = clsWelItemModelInner.getIndexOfSetSelectedItem(pstrCode);
		if (intIndex >= 0) {
			setSelectedIndex(intIndex);
		}
	}

	/**
	 * 指定されたアイテムの選択します。
	 * 
	 * @param value
	 */
	public void setSelectedItems(WelBaseItem[] value) {
		// Each requested item is compared with equals against every model element, and every match
		// is collected, duplicates included; for items A, B, C and value [C, A] the list becomes
		// [2, 0].
		if (value != null) {
			java.util.ArrayList al = new java.util.ArrayList();
			ListModel dm = this.getModel();
			for (int j = 0; j <= value.length - 1; j++) {
				int c = dm.getSize();
				for (int i = 0; i < c; i++) {
					// A null element in value throws NullPointerException here.
					if (value[j].equals(dm.getElementAt(i))) {
						setSelectedIndex(i);
						al.add(new Integer(i));
					}
				}
			}
			int[] lst = new int[al.size()];
			for (int i = 0; i <= lst.length - 1; i++) {
				lst[i] = ((Integer) al.get(i)).intValue();
			}
			// One setSelectedIndices call replaces the single selections made inside the loop.
			super.setSelectedIndices(lst);
		} else {
			// A null array resets the list through clearData, which also clears the error flag.
			clearData();
		}
	}

	/**
	 * 項目の1番目の要素が指定されたオブジェクトと一致する場合、その項目を選択します。
	 * 一致するものがない場合は、選択を解除します。
	 * @param pobjCode Object 項目と一致するオブジェクト
	 * @param pblnShouldScroll boolean 一致する項目がある場合、そのアイテムが表示されるようにリストをスクロールします。
	 */
	public void setSelectedValue(Object pobjCode, boolean pblnShouldScroll) {
		// An empty list returns at once and keeps whatever selection state it had.
		if (getItemCount() <= 0) {
			return;
		}
		for (int i = 0; i < getItemCount(); i++) {
			// Matches pobjCode with equals against element 1 of each item; the first match wins.
			if (getItemIndex(i).getItemName(1).equals(pobjCode)) {
				// Calls JList directly, so the range check and revalidate in this class's
				// setSelectedIndex are skipped.
				super.setSelectedIndex(i);
				if(pblnShouldScroll){
					ensureIndexIsVisible(i);
				}
				return;
			}
		}
		// With no match the selection is cleared and the view scrolled to the top.
		super.clearSelection();
		ensureIndexIsVisible(0);
	}

	/**
	 * WelList用のL&Fです。SwingのBasicListUIの派生クラスで、readOnlyの場合は入力を無視します。
	 */
	private class WelListUI extends BasicListUI {

		/**
		 * The list whose isReadOnly each handler checks.
		 */
		private WelList welList;

		public WelListUI(WelList list) {
			welList = list;
		}

		/**
		 * 行のSelectionをハンドリングするハンドラを返します。
		 * 
		 * @return WelListSelectionHandler
		 */
		protected ListSelectionListener createListSelectionListener() {
			// The replacement handler skips BasicListUI's repaint of changed rows while read-only;
			// the selection model itself still changes.
			return new WelListSelectionHandler();
		}

		/**
		 * 行のマウス入力をハンドリングするハンドラ
		 * @return A MouseInputHandler which handles row mouse input
		 */
		protected MouseInputListener createMouseInputListener() {
			return this.new WelListMouseInputHandler();
		}

		/**
		 * readonlyプロパティ変化による再インストールのため公開
		 */
		protected void installKeyboardActions() {
			// BasicListUI declares this protected, and overriding it in this inner class lets
			// WelList.changeReadOnly call it.
			super.installKeyboardActions();
		}

		private class WelListMouseInputHandler extends MouseInputHandler {

			/**
			 * mouseDragged です。 そのコンポーネントが readOnly の場合は何もしません。
			 * 
			 * @param e
			 *            MouseEvent
			 */
			public void mouseDragged(MouseEvent e) {
				// While read-only, drags, presses and releases are dropped, so the mouse cannot
				// change the selection.
				if (!welList.isReadOnly()) {
					super.mouseDragged(e);
				}
			}

			/**
			 * mousePressedです。 そのコンポーネントが readOnly の場合は何もしません。
			 * 
			 * @param e
			 *            MouseEvent
			 */
			public void mousePressed(MouseEvent e) {
				if (!welList.isReadOnly()) {
					super.mousePressed(e);
				}
			}

			/**
			 * mouseReleasedです。 そのコンポーネントが readOnly の場合は何もしません。
			 * 
			 * @param e
			 *            MouseEvent
			 */
			public void mouseReleased(MouseEvent e) {
				if (!welList.isReadOnly()) {
					super.mouseReleased(e);
				}
			}

		}

		/**
		 * WelListUIのSelectionをハンドリングするハンドラ。readOnlyの場合は選択変更を処理しません。
		 */
		public class WelListSelectionHandler extends ListSelectionHandler {
			public WelListSelectionHandler() {
				super();
			}

			/**
			 * そのコンポーネントが readOnly の場合は何もしません。
			 * 
			 * @param ev
			 *            ListSelectionEvent
			 */
			public void valueChanged(ListSelectionEvent ev) {
				// Forwards to BasicListUI only when the list is editable.
				if (!welList.isReadOnly()) {
					super.valueChanged(ev);
				}
			}

		}
	}

}
