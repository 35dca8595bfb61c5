/*
 * A read-only text field that works as a drop-down selector: items live in an inner combo model,
 * the field shows the first name of the selected item, and a small button on its right edge,
 * placed by a private layout, opens a popup window listing the items. Selection is kept as an
 * index into the model; setting it writes the name into the field and notifies ItemListeners and
 * then action listeners. The popup is created lazily from the enclosing JFrame or JDialog and
 * refilled from the model on every show. Clicks on the field, presses on the button and the
 * up/down keys all lead to showFindPopup, and the required-item check reads only the selected
 * index.
 */
package jp.renraro.print.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.LayoutManager2;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.plaf.TextUI;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import jp.renraro.print.WelCompConst;
import jp.renraro.print.WelNeedItemInterface;

public class WelCombo extends WelTextField implements KeyListener, WelNeedItemInterface, ItemSelectable {
	/**
	 * Forwards enter, exit and press events on the popup button to the combo's cmdShowFind
	 * handlers.
	 */
	private class WelCombo_cmdShowFind_mouseAdapter extends MouseAdapter {
		WelCombo adaptee;

		WelCombo_cmdShowFind_mouseAdapter(WelCombo adaptee) {
			this.adaptee = adaptee;
		}

		public void mouseEntered(MouseEvent e) {
			adaptee.cmdShowFind_mouseEntered(e);
		}

		public void mouseExited(MouseEvent e) {
			adaptee.cmdShowFind_mouseExited(e);
		}

		public void mousePressed(MouseEvent e) {
			adaptee.cmdShowFind_mousePressed(e);
		}
	}

	/**
	 * このオブジェクトに挿入操作が可能かどうかを表します。
	 */
	private boolean blnInsertEnabled = false;
	/**
	 * Mirrors the button's visibility so getMargin can reserve room for it; changed only through
	 * setPopupButtonVisible.
	 */
	private boolean blnPopupButtonVisible = true;

	/**
	 * データ構造を格納するオブジェクトです。<br>
	 * addItemメソッドを使ってデータを追加してください。
	 */
	protected WelComboItemModelInner clsData;

	/**
	 * 必須チェック時のメッセージ表示を担当する内部オブジェクトです。
	 */
	private WelNeedItemInner clsWelNeedItemInner;
	/**
	 * Cursor saved when the pointer enters the button and restored on exit; null until the first
	 * entry.
	 */
	private Cursor clsEnterCursor = null;


	/**
	 * フォーカスを得た際、直前にフォーカスを持っていたコンポーネントを保持します。
	 * ポップアップの二重表示を抑えるためのものです。
	 */
	private Component clsOppositeFocusComponent = null;

	/**
	 * Created on the first showFindPopup and kept afterwards; stays null while the field has no
	 * JFrame or JDialog ancestor.
	 */
	protected WelComboPopup clsPopup;

	/**
	 * Defaults to eight rows; this class only stores and returns it.
	 */
	private int intMaximumRowCount = 8;

	/**
	 * Popup button, created in initComponent and attached on the east side by jbInit; it is still
	 * null while the superclass constructor runs.
	 */
	private WelExtButton cmdShowFind = null;

	/**
	 * 現在選択されている行のインデックスです。
	 */
	 protected int intSelectedIndex = -1;
	/**
	 * コンストラクタです。<br>
	 * @param pstrDispName String
	 */
	public WelCombo(String pstrDispName) {
		// The superclass constructor runs before this class's fields are assigned, so cmdShowFind
		// and clsData are still null during it and overrides reached from there must tolerate
		// that.
		super(pstrDispName);
		// Must exist before needCheck can show the required-item message.
		clsWelNeedItemInner = new WelNeedItemInner(this);
		setDispName(pstrDispName);
		// Builds the model, the button and the listeners; every delegating method below needs
		// clsData from here.
		initComponent();

	}

	/**
	 * デフォルトコンストラクタです。<br>
	 * 画面上の表示名はありません。
	 */
	public WelCombo() {
		// Delegates with an empty display name.
		this("");
	}

	/**
	 * 項目設定値を追加します。
	 * @param pclsItem WelBaseItem
	 */
	public void addItem(WelBaseItem pclsItem){
		clsData.addItem(pclsItem);
	}

	/**
	 * 項目設定値を追加します。<br>
	 * @param pstrName 項目の名称
	 * @param pstrCode 項目のコード
	 *
	 */
	public void addItem(String pstrName, String pstrCode) {
		clsData.addItem(pstrName, pstrCode);
	}

	/**
	 * 一次元の名称群を対に項目追加します。
	 * @param pstrArray String[]
	 */
	public void addItem(String[] pstrArray){
		clsData.addItem(pstrArray);
	}

	/**
	 * ItemListenerをリスナーリストに追加します。
	 * @param pclsListener ItemListener
	 */
	public void addItemListener(ItemListener pclsListener){
		// Uses the inherited JComponent listener list, where selectedItemChanged finds these
		// listeners by their class key.
		listenerList.add(ItemListener.class, pclsListener);
	}

	/**
	 * 使用可能状態の変更をポップアップボタンにも適用します。
	 */
	public void changeEnabled() {
		super.changeEnabled();
		// Keeps the button's enabled look in step with the field.
		cmdShowFind.changeEnabled();
	}

	/**
	 * 読み取り専用モードの変更を行います。
	 */
	public void changeReadOnly(){
		// Key entry stays off after the inherited read-only change, whatever editable state that
		// change left.
		super.changeReadOnly();
		//キー入力させない
		super.setEditable(false);
	}

	/**
	 * クリアイベントです。<br>
	 * このクラスの読み取り用属性値を初期化します。
	 * データをデフォルトに戻す場合に使用します。
	 */
	public void clearData() {
		super.clearData();
		// Runs after the inherited clear, so the selection index and shown text are reset last.
		setSelectedIndex(-1);
	}
	/**
	 * 虫眼鏡ボタンにマウスが入った場合、現在のカーソルを保存して標準カーソルにします。
	 * @param e MouseEvent
	 */
	public void cmdShowFind_mouseEntered(MouseEvent e) {
		// Saved before switching, so the exit handler can put back whatever cursor the field had,
		// such as a text cursor.
		this.clsEnterCursor = getCursor();
		setCursor(Cursor.getDefaultCursor());
	}
	/**
	 * 虫眼鏡ボタンから抜けた場合、保存したマウスカーソルに戻します。
	 * @param e MouseEvent
	 */
	public void cmdShowFind_mouseExited(MouseEvent e) {
		setCursor(clsEnterCursor);
	}

	/**
	 * 虫眼鏡ボタンの押下時、ポップアップを表示します。<br>
	 * 既に表示されている場合は閉じます。
	 * @param e MouseEvent
	 */
	public void cmdShowFind_mousePressed(MouseEvent e) {
		// Acts as a toggle: a hidden or never-created popup is shown, a visible one is closed.
		if (clsPopup == null || !clsPopup.isVisible()) {
			showFindPopup();
		}else {
			clsPopup.hide();
			// Marks this close as deliberate, which this_mouseClicked checks so the next click on
			// the field is not swallowed.
			clsPopup.setSelectClosed(true);
			// Returns focus to the field, since the button itself is not focusable.
			requestFocus();
		}
	}

	/**
	 * 当該項目設定を使って、別の入力コンボを設定します。
	 * @param pclsTarget WelInputCombo
	 */
	public void copyItem(WelInputCombo pclsTarget){
		clsData.copyItem(pclsTarget);
	}

	/**
	 * 当該項目設定を使って、別のコンボを設定します。
	 * @param pclsTarget WelCombo
	 */
	public void copyItem(WelCombo pclsTarget){
		clsData.copyItem(pclsTarget);
	}

	/**
	 * 当該項目設定を使って、別の入力リストを設定します。
	 * @param pclsTarget WelInputList
	 */
	public void copyItem(WelInputList pclsTarget){
		clsData.copyItem(pclsTarget);
	}

	/**
	 * 当該項目設定を使って、別のリストを設定します。
	 * @param pclsTarget WelList
	 */
	public void copyItem(WelList pclsTarget){
		clsData.copyItem(pclsTarget);
	}

	/**
	 * 親ウィンドウを基にポップアップを生成します。<br>
	 * 親ウィンドウが無い場合はnullを返します。
	 * @return WelComboPopup
	 */
	protected WelComboPopup createPopupInstance() {
		// Only JFrame or JDialog ancestors count, so a field placed in any other kind of window
		// gets no popup.
		Window clsPF = getContainerWindow();
		// A null return makes showFindPopup give up quietly and try again on its next call.
		if (clsPF == null) return null;
		return new WelComboPopup(clsPF, this);
	}

	/**
	 * 名称を検索します。<br>
	 * 見つかった場合は配列インデックス値を返します。
	 * @param pstrName String[]
	 * @param pintIndex int[]
	 * @return int
	 */
	public int findName(String[] pstrName, int[] pintIndex) {
		return clsData.findName(pstrName, pintIndex);
	}

	/**
	 * 名称を検索します。<br>
	 * 見つかった場合は配列インデックス値を返します。
	 * @param pstrName String
	 * @param pintIndex int
	 * @return int
	 */
	public int findName(String pstrName, int pintIndex) {
		return clsData.findName(pstrName, pintIndex);
	}
	/**
	 * フォーカスを得ているかどうかで、背景色を変更します。<br>
	 * フォーカスを得ている場合、選択時の背景色になります。
	 * @return Color
	 */
	public Color getBackground() {
		// Uses selection colours while the field is enabled and owns focus; the focus handlers
		// repaint so the change shows at once.
		if (isEnabled() && isFocusOwner()) {
			return SystemColor.textHighlight;
		}
		return super.getBackground();
	}

	/**
	 * 対象のコードに対応する名称を返します。
	 * @param pstrCode String
	 * @param pintCodeIndex int
	 * @param pintArrayIndex int
	 * @return String
	 */
	public String getCodeName(String pstrCode, int pintCodeIndex, int pintArrayIndex) {
		return clsData.getCodeName(pstrCode, pintCodeIndex, pintArrayIndex);
	}

	/**
	 * コードに対応する名称を返します。
	 * @param pstrCode String
	 * @return String
	 */
	public String getCodeName(String pstrCode) {
		return clsData.getCodeName(pstrCode);
	}
	/**
	 * 親をたどって、JFrameまたはJDialogを返します。
	 * 見つからない場合はnullを返します。
	 * @return Window
	 */
	protected Window getContainerWindow(){
		// Starts from the parent, not this component, and climbs until a frame or dialog is found
		// or the top of the tree is reached.
		Component clsPF =  getParent();
		while (clsPF != null) {
			if (clsPF instanceof JFrame || clsPF instanceof JDialog) {
				return (Window)clsPF;
			}
			clsPF = clsPF.getParent();
		}
		return null;
	}

	/**
	 * 前景色を返します。<br>
	 * フォーカスを得ているかどうかで、切り替えます。<br>
	 * フォーカスが得られている場合、選択時の前景色になります。
	 *
	 * @return Color
	 */
	public Color getForeground() {
		if (isEnabled() && isFocusOwner()) {
			return SystemColor.textHighlightText;
		}
		return super.getForeground();
	}

	/**
	 * 表示中の項目のコード値を取得します。
	 * @return String 紐づくコード値
	 */
	public String getItemCode() {
		// Resolves the code of the item at the current index; with no selection the index passed
		// down is -1.
		return clsData.getItemCode(getSelectedItem());
	}

	/**
	 * インデックス指定された項目のコードを取り出します。
	 * @param pintIndex int
	 * @return String
	 */
	public String getItemCodeAt(int pintIndex) {
		return clsData.getItemCodeAt(pintIndex);
	}

	/**
	 * 要素数を返します。<br>
	 * その分だけfindNameを繰り返すと良いでしょう。
	 * @return int
	 */
	public int getItemCount() {
		return clsData.getItemCount();
	}

	/**
	 * インデックス指定された項目データオブジェクトを取り出します。
	 * @param pintIndex int
	 * @return WelBaseItem
	 */
	public WelBaseItem getItemIndex(int pintIndex) {
		return clsData.getItemIndex(pintIndex);
	}

	/**
	 * 選択中の項目から、インデックス指定された名称を取り出します。
	 * @param pintIndex int
	 * @return String
	 */
	public String getItemName(int pintIndex) {
		// The argument picks one of the selected item's names, not an item.
		return clsData.getItemName(getSelectedItem(), pintIndex);
	}

	/**
	 * データ群からインデックス指定された項目の名称を取り出します。<br>
	 * 一番目に当たる名称値を返します。
	 * @param pintIndex int
	 * @return String
	 */
	public String getItemNameAt(int pintIndex) {
		return clsData.getItemNameAt(pintIndex);
	}

	/**
	 * インデックス指定された項目値(名称)を取り出します。
	 * @param pintElemIndex int
	 * @param pintArrayIndex int
	 * @return String
	 */
	public String getItemNameAt(int pintElemIndex, int pintArrayIndex) {
		return clsData.getItemNameAt(pintElemIndex, pintArrayIndex);
	}

	/**
	 * このコンポーネントに入っているデータを
	 * String配列に置き換えて返します。
	 * @return String[][]
	 */
	public String[][] getItemNames() {
		return clsData.getItemNames();
	}

	/**
	 * マージン情報を返します。<br>
	 * ポップアップボタンが見える場合、その幅だけ右マージンを広げます。
	 * @return Insets
	 */
	public Insets getMargin() {
		// Widens the right margin so the text stops before the button. Example: no margin set and
		// a laid-out 16-pixel button give Insets(1, 5, 1, 21); before layout the width is 0, so a
		// fixed 15 is added instead, giving (1, 5, 1, 20).
		Insets clsI = super.getMargin();
		if (clsI == null) {
			if (isPopupButtonVisible()) {
				if (cmdShowFind != null && cmdShowFind.getWidth() != 0) {
					return new Insets(1, 5, 1, 5 + cmdShowFind.getWidth());
				}else {
					return new Insets(1, 5, 1, 5 + 15);
				}
			}else {
				return new Insets(1, 5, 1, 5);
			}
		}else {
			// With a margin already set only the right side grows: by the button width once laid
			// out, otherwise by a fixed 16.
			if (isPopupButtonVisible()) {
				if (cmdShowFind != null && cmdShowFind.getWidth() != 0) {
					return new Insets(clsI.top, clsI.left, clsI.bottom, clsI.right + cmdShowFind.getWidth());
				}else {
					return new Insets(clsI.top, clsI.left, clsI.bottom, clsI.right + 16);
				}
			}else {
				return clsI;
			}
		}
	}
	/**
	 * ポップアップの最大行数を取得します。
	 * @return int
	 */
	public int getMaximumRowCount() {
		return intMaximumRowCount;
	}
	/**
	 * データモデルを返します。<br>
	 * データが未生成の場合はnullを返します。
	 * @return ComboBoxModel
	 */
	public ComboBoxModel getModel(){
		// Guards the window before initComponent assigns clsData.
		if (clsData == null) {
			return null;
		}
		return (ComboBoxModel)clsData.getModel();
	}

	/**
	 * ポップアップボタンを返します。<br>
	 * 生成前の場合nullが返ります。
	 * @return WelExtButton
	 */
	public WelExtButton getPopupButton() {
		return cmdShowFind;
	}
	/**
	 * 推奨のサイズを返します。<br>
	 * ポップアップボタンが無い場合、標準JTextFieldのサイズを返します。<br>
	 * それ以外の場合、ポップアップボタンの幅とぴったりフィットするように、
	 * このコンポーネントのサイズを微調整して返します。<br>
	 * @return Dimension
	 */
	public Dimension getPreferredSize() {
		Dimension clsD = super.getPreferredSize();
		if (clsD == null) return null;

		// With no button yet the inherited size is returned unchanged.
		if (cmdShowFind == null) {
			return clsD;
		}else if (cmdShowFind.isVisible()) {
			// Subtracts the button width from the inherited width, with a floor of the button
			// width plus 10. Example: inherited width 100 and button 16 give 84, above 26, so 83
			// is returned; inherited width 30 gives 14, so 26 is returned.
			int intBtnW = ((int)cmdShowFind.getPreferredSize().getWidth());
			int intW = ((int)(clsD.getWidth())) - intBtnW;
			if (intW > intBtnW + 10) {
				return new Dimension(intW-1, (int)clsD.getHeight());
			}else {
			return new Dimension(intBtnW + 10, (int)clsD.getHeight());
			}
		}else {
			// A hidden button still takes one pixel off, matching the visible branch's intW - 1.
			return new Dimension(((int)(clsD.getWidth())) -1, (int)clsD.getHeight());
		}

}

	/**
	 * 現在選択行のインデックス値を返します。
	 * @return int
	 */
	public int getSelectedIndex() {
		// -1 means nothing is selected; the value changes only through setSelectedIndex.
		return intSelectedIndex;
	}
	/**
	 * 選択中の項目設定値を返します。
	 */
	public WelBaseItem getSelectedItem(){
		// Reads the model at the stored index; removing or adding items does not move
		// intSelectedIndex, so this then returns whatever item now sits at that position.
		return clsData.getItemIndex(getSelectedIndex());
	}
	/**
	 * 選択された項目を配列で返します。<br>
	 * 選択が無い場合はnullを返します。
	 * @return Object[]
	 */
	public Object[] getSelectedObjects() {
		// Follows the ItemSelectable contract: a one-element array holding the selected item, or
		// null when none is found.
		WelBaseItem clsSI = getSelectedItem();
		if (clsSI == null) return null;
		Object[] clsRAry = new Object[1];
		clsRAry[0] = clsSI;
		return clsRAry;
	}
	/**
	 * この項目データを初期化します。<br>
	 */
	private void initComponent() {
		// Model first, then the button, since jbInit and the listeners use both.
		this.clsData = new WelComboItemModelInner();
		this.cmdShowFind = new WelExtButton();
		// Lets keyPressed open the popup; the two lines that follow require the first registered
		// key listener to be a WelKeyListener, and make Enter or Tab move forward and Shift+Tab
		// move back.
		this.addKeyListener(this);
		//タブ遷移グループを作り直す。
		((WelKeyListener)getKeyListeners()[0]).setNextTabKeys(new int[][]{{KeyEvent.VK_ENTER},{KeyEvent.VK_TAB}});
		((WelKeyListener)getKeyListeners()[0]).setPrevTabKeys(new int[][]{{KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK}});
		this.addFocusListener(new WelCombo_focusAdapter(this));
		this.addMouseListener(new WelCombo_mouseAdapter(this));
		try {
			// A failure here is printed and otherwise ignored, leaving the button unconfigured.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * 内部で保持している項目設定値を丸ごと初期化します。<br>
	 * 初期化用の項目設定テーブルを一括でセットします。
	 * @param pstrArray String[][]
	 */
	public void initItems(String[][] pstrArray){
		clsData.initItems(pstrArray);
	}
	/**
	 * このオブジェクトに対して挿入処理可能かを返します。
	 * @return boolean
	 */
	private boolean isInsertEnabled(){
		return blnInsertEnabled;
	}

	/**
	 * ポップアップボタンが見えるかを返します。
	 * @return boolean
	 */
	public boolean isPopupButtonVisible() {
		return blnPopupButtonVisible;
	}

	/**
	 * GUI生成メソッド。
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		// The custom layout positions only the button; it must be set before add so the button is
		// registered with it.
		this.setLayout(new WelComboLayout());
		// Typing is off, so text changes only through setText.
		setEditable(false);
		// The EAST string passes the layout's constraint check; the layout ignores its value and
		// recognises the button by type.
		this.add(cmdShowFind, BorderLayout.EAST);

		cmdShowFind.setAlignmentX(0.0f);
		cmdShowFind.setBevel(false);
		cmdShowFind.setMarginNone(false);
		cmdShowFind.setMargin(new Insets(0, 1, 0, 1));
		cmdShowFind.setColumns(0);
		cmdShowFind.setBorder(null);
		// Fixed 16-pixel square, the width getMargin and getPreferredSize then take for the
		// button.
		cmdShowFind.setMaximumSize(new Dimension(16, 16));
		cmdShowFind.setMinimumSize(new Dimension(16, 16));
		cmdShowFind.setPreferredSize(new Dimension(16, 16));
		cmdShowFind.setText("");
		// Not focusable, so pressing it leaves focus on the field and tab order skips it.
		cmdShowFind.setFocusable(false);
		cmdShowFind.setIconSize("images/icon/pix12/");
		cmdShowFind.setIconType("btn_77.png");
		// Routes hover and press to the cursor and toggle handlers above.
		cmdShowFind.addMouseListener(new WelCombo_cmdShowFind_mouseAdapter(this));
	}
	/**
	 * 通常キー入力のイベントです。<br>
	 * 上下キーでポップアップを表示します。
	 * @param e KeyEvent
	 */
	public void keyPressed(KeyEvent e) {

		// Up and down both open the popup; every other key falls to the empty default branch.
		switch (e.getKeyCode()) {
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
				showFindPopup();
				break;
			default:

		}
	}
	/**
	 * 通常キーのイベントです。<br>
	 * 処理なし。
	 * @param e KeyEvent
	 */
	public void keyReleased(KeyEvent e) {
		//処理なし
	}
	/**
	 * 通常キーのイベントです。<br>
	 * 処理なし。
	 * @param e KeyEvent
	 */
	public void keyTyped(KeyEvent e) {
		//処理なし
	}
	/**
	 * 必須項目チェックを行います。
	 * @return boolean
	 */
	public boolean needCheck() {
		//表示されていない時はチェックしない
        if (isVisible() == false) {
			// Hidden, disabled and read-only fields always pass and have their error mark cleared.
			this.setError(false);
			//画面に表示するエラーのアンダーラインを消す
			return true;
		}
        if (this.isEnabled() == false) {
			this.setError(false);
			//画面に表示するエラーのアンダーラインを消す
			return true;
		}
		if (this.isReadOnly()) {
			this.setError(false);
			//画面に表示するエラーのアンダーラインを消す
			return true;
		}

		//必須チェック
		//falseの場合はラインを表示する。
		boolean rtnNeedCheck = true;
		int btnRtn = 0;

		//必須・警告状態で未選択の場合はエラーとする
		switch (getNeedState()) {
			// Required (1) and warning (3) states fail when nothing is selected; every other state
			// passes.
			case 1:  //必須
			case 3:  //警告
				if (getSelectedIndex() < 0) { //インデックスが初期値
					rtnNeedCheck = false;
				}
				break;
			default:
		}

		if (rtnNeedCheck == false) {
			// Shows the required-item message, naming the field by its display name; the return
			// value is a button index.
			btnRtn = clsWelNeedItemInner.showMessageBox(this, this.getDispName());
			// In warning state the first button (0, "yes") accepts the empty selection; in
			// required state the failure stands whatever is pressed.
			if (this.getNeedState() == 3) {
				if (btnRtn == 0) { //「はい」の場合
					rtnNeedCheck = true;
				}
			}
		}
		//画面に表示するエラーのアンダーラインを表示する
		this.setError(!rtnNeedCheck);
		return rtnNeedCheck;
	}

	/**
	 * ペイントイベントです。<br>
	 * 子要素のペイントはこのオブジェクトを介さないので、
	 * 子要素のペイントを明示的に実行しています。
	 * @param g Graphics
	 *
	 */
	public void paint(Graphics g) {
		super.paint(g);
		//子は自動的にペイントされないので明示的に再描画を行う。
		paintChildren(g);
	}

	/**
	 * 全項目を削除します。
	 */
	public void removeAllItems() {
		// Leaves intSelectedIndex and the shown text untouched.
		clsData.removeAllItems();
	}

	/**
	 * 引数のインデックス値に当たる要素を削除します。
	 */
	public void removeItem(int pintIndex) {
		clsData.removeItem(pintIndex);
	}

	/**
	 * ItemListenerをリスナーリストから除去します。
	 * @param pclsListener ItemListener
	 */
	public void removeItemListener(ItemListener pclsListener){
		listenerList.remove(ItemListener.class, pclsListener);
	}

	/**
	 * 選択変更イベントを発行します。
	 */
	protected void selectedItemChanged() {
		WelBaseItem clsSI = getSelectedItem();

		// The listener list stores class and listener in pairs, so the loop steps by two from the
		// end, notifies the most recently added listener first and skips entries that are not
		// ItemListeners.
		final Object[] objListeners = listenerList.getListenerList();
		// Always reports SELECTED with the current item; no DESELECTED event comes before it.
		ItemEvent e = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
											 clsSI, ItemEvent.SELECTED);
		for (int i = objListeners.length - 2; i >= 0; i -= 2) {
			if (objListeners[i] == ItemListener.class)
			((ItemListener)objListeners[i+1]).itemStateChanged(e);
		}
		// Action listeners hear of the change only after every item listener.
		fireActionPerformed();
	}

	/**
	 * データタイプセット。<br>
	 * 入力用に派生したクラスでしか利用できません。
	 * @param dataType int
	 */
	public void setDataType(int dataType) {
		// Ignored on a plain combo; only the input subclass passes the value on, and setLength and
		// setMinlen follow the same rule.
		if (this instanceof WelInputCombo) {
			super.setDataType(dataType);
		}
	}

	/**
	 * 編集可能状態の変更を行います。<br>
	 * 背景色は常に既定色にします。
	 * @param blnEditable boolean
	 */
	public void setEditable(boolean blnEditable){
		super.setEditable(blnEditable);
		// Every editable change, including those from jbInit and changeReadOnly, resets the
		// background to the default colour.
		setBackground(WelCompConst.COLOR_DEFAULT_BACKGROUND());
	}

	/**
	 * 使用可能フラグをセットします。<br>
	 * ポップアップボタンにも適用されます。
	 * @param pblnEnabled boolean
	 */
	public void setEnabled(boolean pblnEnabled) {
		super.setEnabled(pblnEnabled);
		// Dereferences cmdShowFind without a check, so it needs initComponent to have run.
		cmdShowFind.setEnabled(pblnEnabled);
	}

	/**
	 * フォントを設定します。
	 * ボタンが外れている場合は再度追加します。
	 * @param f Font
	 */
	public void setFont(Font f){
		super.setFont(f);
		//set等連続してボタンがAddされないように抑制
		if (this.getComponentCount() == 0 && cmdShowFind != null) {
			// The button is put back only when the field has no children; a field that already
			// holds it is left alone, so repeated calls never add it twice.
			this.add(cmdShowFind, BorderLayout.EAST);
		}
	}

	/**
	 * 挿入操作が可能かどうかをセットします。<br>
	 * setTextでのみ挿入を許可するために使っています。
	 * @param pblnInsertEnabled boolean
	 */
	private void setInsertEnabled(boolean pblnInsertEnabled){
		blnInsertEnabled = pblnInsertEnabled;
	}

	/**
	 * 最大長をセット。<br>
	 * 入力用に派生しますので、そのクラスでしか利用できません。
	 * @param maxLength int
	 */
	public void setLength(int maxLength) {
		if (this instanceof WelInputCombo) {
			super.setLength(maxLength);
		}
	}

	/**
	 * リストの最大項目数をセットします。
	 * @param pintMaximumRowCount int
	 */
	public void setMaximumRowCount(int pintMaximumRowCount) {
		// No range check; the value is only stored.
		intMaximumRowCount = pintMaximumRowCount;
	}
	/**
	 * 最小文字数をセット。<br>
	 * 入力用に派生しますので、そのクラスでしか利用できません。
	 * @param minLength int
	 *
	 */
	public void setMinlen(int minLength) {
		if (this instanceof WelInputCombo) {
			super.setMinlen(minLength);
		}
	}

	/**
	 * ポップアップボタンが見えるようにするかの属性値をセットします。
	 * @param pblnVisible boolean
	 */
	public void setPopupButtonVisible(boolean pblnVisible) {
		blnPopupButtonVisible = pblnVisible;
		if (cmdShowFind != null) {
			// The flag is kept even while the button does not exist yet, so getMargin still
			// honours it.
			cmdShowFind.setVisible(pblnVisible);
		}
	}

	/**
	 * 読み取り専用状態をセットします。
	 * @param pblnReadOnly boolean
	 */
	public void setReadOnly(boolean pblnReadOnly) {
		super.setReadOnly(pblnReadOnly);
	}
	/**
	 * 選択行のインデックス値をセットし、テキストに反映します。
	 * @param pintIndex int
	 */
	public void setSelectedIndex(int pintIndex) {
		// Always writes the text and, for an item with a name, fires the change event.
		setSelectedIndex(pintIndex, true);
	}
	/**
	 * 現在選択行のインデックス値をセットします。
	 * 名称が無い場合は未選択になります。
	 * @param pintIndex int
	 * @param setText テキストに反映するか
	 */
	public void setSelectedIndex(int pintIndex, boolean setText) {
		// The item's first name decides the outcome: non-empty selects, empty clears. Example:
		// index 2 whose first name is "A" sets intSelectedIndex to 2 and the text to "A". The
		// equals call requires a non-null name.
		String value = clsData.getItemNameAt(pintIndex,0);

		if (!value.equals("")) {
			// With setText false only the index changes and no listener is told.
			intSelectedIndex = pintIndex;
			if (setText) {
				setText(value);
				selectedItemChanged();
			}
		}else {
			// An empty name always clears the index, even when pintIndex pointed at a real item.
			intSelectedIndex = -1;
			if (setText) {
				// Clearing the selection fires no change event.
				setText(value);
			}
			// Also empties the popup's list, so a stale list is not shown after the selection is
			// lost.
			if (clsPopup != null) {
				//キーを挿入したときにそのキーの値がない場合はリストをクリアする
				clsPopup.clearData();
			}
		}
	}
	/**
	 * 当該コードに一致する選択値を任意のインデックス値を基に設定します。
	 * @param pstrCode String
	 * @param pintIndex int
	 */
	public void setSelectedItem(String pstrCode, int pintIndex){
		// Searches for the code at the given name index; any negative result clears the selection.
		int intIndex = clsData.getIndexOfSetSelectedItem(pstrCode, pintIndex);
		if (intIndex >= 0) {
			setSelectedIndex(intIndex);
		}else {
			setSelectedIndex(-1);
		}
	}

	/**
	 * 当該項目値を設定します。
	 * @param item WelBaseItem
	 */
	public void setSelectedItem(WelBaseItem item){
			// Takes name index 1 as the code, the same index setSelectedItem(String) searches;
			// item must be non-null.
			String code = item.getItemName(1);
			setSelectedItem(code);

	}
	/**
	 * 当該コードに一致する選択値を設定します。
	 * @param pstrCode String
	 */
	public void setSelectedItem(String pstrCode){
		// Same search as the two-argument form with name index 1.
		int intIndex = clsData.getIndexOfSetSelectedItem(pstrCode, 1);
		if (intIndex >= 0) {
			setSelectedIndex(intIndex);
		}else {
			setSelectedIndex(-1);
		}
	}
	/**
	 * テキストをセットします。<br>
	 * セットしたテキストに一致する名称を検索して選択行にします。
	 * @param plngText long
	 */
	public void setText(long plngText) {
		// Raises the insert flag only for the inherited call; that flag is what
		// WelComboTextDocument checks before inserting.
		setInsertEnabled(true);
		super.setText(plngText);
		setInsertEnabled(false);
		// Unlike the other overloads, this one also reselects: it looks the new text up with
		// findName(..., 0) and sets the index without writing text back or firing events.
		setSelectedIndex(findName(getText(),0), false);
	}
	/**
	 * テキストをセットします。
	 * @param pintText int
	 */
	public void setText(int pintText) {
		setInsertEnabled(true);
		super.setText(pintText);
		setInsertEnabled(false);
	}
	/**
	 * テキストをセットします。<br>
	 * 挿入を一時的に許可してセットします。
	 * @param pstrText String
	 */
	public void setText(String pstrText) {
		setInsertEnabled(true);
		super.setText(pstrText);
		setInsertEnabled(false);
	}
	public void setUI(TextUI ui) {
		super.setUI(ui);
		//set等連続してボタンがAddされないように抑制
		if (this.getComponentCount() == 0 && cmdShowFind != null) {
			// Same re-add rule as setFont; cmdShowFind is null while the superclass constructor
			// runs, which the check covers.
			this.add(cmdShowFind, BorderLayout.EAST);
		}
	}

	/**
	 * ポップアップを表示します。<br>
	 * データを設定し、このコンポーネントの位置に移動して表示します。
	 */
	public void showFindPopup(){
		// Disabled fields never open the popup; read-only ones still can.
		if (!isEnabled()) {
			return;
		}

		if (clsPopup == null) {
			clsPopup = createPopupInstance();
			if (clsPopup == null) {
				return;
			}
		}
		// Read before setData so the popup can mark the current item.
		String strSelectCode = getItemCode();
		// Refills the popup from the live model on each show, so items added since the last show
		// appear.
		clsPopup.setData(clsData);
		clsPopup.move(this);
		clsPopup.show(strSelectCode);
	}

	/**
	 * フォーカス取得旧コンポーネントを保持します。<br>
	 * @param e FocusEvent
	 */
	public void this_focusGained(FocusEvent e) {
		//フォーカスを得る際に、旧コンポーネントを保持する
		this.clsOppositeFocusComponent = e.getOppositeComponent();

		// The repaint makes getBackground's focus colours show; the saved opposite component is
		// read by this_mouseClicked.
		repaint();
	}

	/**
	 * フォーカスを失った場合、再描画します。
	 * @param e FocusEvent
	 */
	public void this_focusLost(FocusEvent e) {
		repaint();
	}

	/**
	 * クリック時の処理です。<br>
	 * ポップアップからフォーカスが戻ったばかりで、ポップアップが選択により閉じられていない場合は
	 * 保持したコンポーネントをクリアして何もしません。<br>
	 * それ以外の場合はポップアップの表示・非表示を切り替えます。
	 * @param e MouseEvent
	 */
	public void this_mouseClicked(MouseEvent e) {
		// A click just after focus came back from the popup, while the popup was not closed by a
		// deliberate close, is swallowed once and the saved component forgotten, so a popup that
		// just closed does not reopen at once.
		if (clsOppositeFocusComponent != null && clsPopup != null && clsPopup.isMyComponent(clsOppositeFocusComponent)) {
			if (clsPopup.isSelectClosed() == false) {
				clsOppositeFocusComponent = null;
				return;
			}
		}
		// Any other click toggles the popup the same way the button does.
		this.cmdShowFind_mousePressed(e);
	}

	/**
	 * Forwards focus changes to this_focusGained and this_focusLost.
	 */
	private class WelCombo_focusAdapter extends FocusAdapter {
		WelCombo adaptee;

		WelCombo_focusAdapter(WelCombo adaptee) {
			this.adaptee = adaptee;
		}

		public void focusGained(FocusEvent e) {
			adaptee.this_focusGained(e);
		}

		public void focusLost(FocusEvent e) {
			adaptee.this_focusLost(e);
		}
	}
	/**
	 * Forwards clicks on the field to this_mouseClicked.
	 */
	private class WelCombo_mouseAdapter extends MouseAdapter {
		WelCombo adaptee;

		WelCombo_mouseAdapter(WelCombo adaptee) {
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e) {
			adaptee.this_mouseClicked(e);
		}
	}

	/**
	 * Positions only the popup button, pinned to the right edge; the field's text is not laid out
	 * here and the size queries return fixed values.
	 */
	private class WelComboLayout implements java.awt.LayoutManager2 {

		/**
		 * ポップアップボタンインスタンス参照複製
		 */
		private WelExtButton clsPopupButton = null;

		/**
		 * コンストラクタ
		 */
		public WelComboLayout() {
		}

		/**
		 * 位置を決めるための文字列とコンポーネントを追加します。
		 */
		public void addLayoutComponent(String name, Component comp) {
			synchronized (comp.getTreeLock()) {
				if (comp instanceof WelExtButton) {
					// Remembers the last added WelExtButton; other components are accepted but
					// never positioned.
					clsPopupButton = (WelExtButton)comp;
				}
			}
		}
		/**
		 * 位置を決めるための制約とコンポーネントを追加します。
		 */
		public void addLayoutComponent(Component comp, Object constraints) {
			synchronized (comp.getTreeLock()) {
				// Null or string constraints are passed on and any other type is rejected, which
				// is why jbInit adds the button with BorderLayout.EAST.
				if (constraints == null || (constraints instanceof java.lang.String)) {
					addLayoutComponent((java.lang.String)constraints,comp);
				} else {
					throw new IllegalArgumentException(
						"cannot add to layout: constraint must be a string (or null)");
				}
			}
		}

		/**
		 * コンテナレイアウトの x 方向配置を指定します。
		 */
		public float getLayoutAlignmentX(Container target) {
			return 0.5f;
		}

		/**
		 * コンテナレイアウトの y 方向配置を指定します。
		 */
		public float getLayoutAlignmentY(Container target) {
			return 0.5f;
		}

		public void invalidateLayout(Container target) {
		}

		/**
		 * ポップアップボタンの位置を決定し、右端に配置します。
		 * @param target Container
		 */
		public void layoutContainer(Container target) {
			synchronized (target.getTreeLock()) {

					// With no button there is nothing to place.
					if (clsPopupButton == null) {
						return;
					}
					// Fallback for containers that are not JComponents: one pixel in from top,
					// bottom and right.
					int intT = 1;
					int intB = target.getHeight() - 1;
					int intR = target.getWidth() - 1;
					if (target instanceof JComponent) {
						//ボーダーとマージンを考慮して位置を決める
						JTextField clsJTF = (JTextField)target;
						Insets clsM = clsJTF.getMargin();
						Insets clsBM = ((JComponent)target).getBorder().getBorderInsets(target);

						// Top is the border top less the margin top, bottom the height less the
						// border bottom plus the margin bottom. Example: border top 2 and margin
						// top 1 give a top of 1.
						intT = clsBM.top - clsM.top ;
						intB = target.getHeight() - clsBM.bottom + clsM.bottom;
						intR = target.getWidth() - clsBM.right + clsM.right;

					}
					Dimension d = clsPopupButton.getPreferredSize();
					// The width comes from the button's preferred size and the height fills the
					// span from intT to intB.
					clsPopupButton.setBounds(intR - d.width, intT, d.width, intB - intT);
			}
		}

		/**
		 * 最大サイズを返します。
		 */
		public Dimension maximumLayoutSize(Container target) {
			return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
		}

		/**
		 * 最小サイズを返します。
		 */
		public Dimension minimumLayoutSize(Container target) {
			return new Dimension(0, 0);
		}

		/**
		 * 推奨サイズを返します。
		 */
		public Dimension preferredLayoutSize(Container target) {
			return new Dimension(0, 0);
		}

		/**
		 * 指定したコンポーネントをレイアウト管理の対象から削除します。
		 */
		public void removeLayoutComponent(Component comp) {
		}

		/**
		 * クラス名を返します。
		 */
		public String toString() {
			return getClass().getName();
		}
	}
	/**
	 * Documentのオーバーライドクラスです。
	 */
	private class WelComboTextDocument extends WelTextDocument {
		WelCombo adaptee;

		public WelComboTextDocument(WelCombo adaptee) {
			super(adaptee);
			this.adaptee = adaptee;
		}
		/**
		 * 挿入が許可されている場合のみ文字列を挿入します。
		 * @param pintOffset int
		 * @param pstrInput String
		 * @param pclsAttr AttributeSet
		 * @throws BadLocationException
		 *
		 */
		public void insertString(int pintOffset, String pstrInput, AttributeSet pclsAttr) throws BadLocationException{
			// Insertions are dropped unless the owning combo's flag is up, which only the setText
			// overloads raise; input arriving any other way is ignored.
			if (!adaptee.isInsertEnabled()) {
				//フラグ立っていない場合無効
				return;
			}
			super.insertString(pintOffset,pstrInput,pclsAttr);
		}
	}
}
