package jp.renraro.print.ui;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.Beans;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;

import jp.renraro.print.WelCompConst;
import jp.renraro.print.WelErrorItemInterface;
import jp.renraro.print.WelNeedItemInterface;
import jp.renraro.print.common.WelString;
import jp.renraro.print.container.WelFlowLayoutReturner;

/**
 * 入力履歴から候補をドロップダウン表示する自動補完コンボボックスです。
 */
public class WelAutoComplete extends JComboBox implements
		WelErrorItemInterface, WelClearDataInterface, WelNeedItemInterface,
		WelInputStatusInterface, WelFlowLayoutReturner, KeyListener,
		FocusListener {

	/**
	 * キャッシュモード フォーマット前の文字列をキャッシュ
	 */
	public static final int BEFORE_FORMAT_CACHE = 0;
	/**
	 * キャッシュモード フォーマット後の文字列をキャッシュ
	 */
	public static final int BEHIND_FORMAT_CACHE = 1;

	private DefaultComboBoxModel initModel;
	private boolean error;
	private WelNeedItemInner clsWelNeedItemInner = new WelNeedItemInner(this);
	private WelInputStatusInner clsWelInputStatusInner;
	private boolean flowReturn;
	private String txtFormat;
	private int cacheMode = 0;
	
	/**
	 * txtFormat starts empty because initComponent calls addToCache, which can read it through
	 * changeText.
	 */
	public WelAutoComplete(String dispname, int maxLength, int dataType,
			String initString, int minLength, int imeMode) {
		super();
		txtFormat = "";
		initComponent(dispname, maxLength, dataType,
				initString, minLength, imeMode);
	}

	public WelAutoComplete(String dispname, int maxLength, int dataType,
			String initString, int imeMode) {
		this(dispname, maxLength, dataType,
				initString, 0, imeMode);
	}

	public WelAutoComplete(String dispname, int maxLength, int dataType,
			String initString) {
		this(dispname, maxLength, dataType,
				initString, 0, 0);
	}

	public WelAutoComplete(String dispname, int maxLength, int dataType, int imeMode) {
		this(dispname, maxLength, dataType,
				"", 0, imeMode);
	}

	public WelAutoComplete(String dispname, int maxLength, int dataType) {
		this(dispname, maxLength, dataType,
				"", 0, 0);
	}

	public WelAutoComplete(String dispname, int maxLength) {
		this(dispname, maxLength, 0,
				"", 0, 0);
	}

	public WelAutoComplete(String dispname) {
		this(dispname, 0, 0,
				"", 0, 0);
	}

	public WelAutoComplete() {
		this("", 0, 0,
				"", 0, 0);
	}

	/**
	 * コンポーネントにキャッシュ(ドロップダウンリスト)を追加します。
	 */
	public void addToCache(String strText) {
		// In after-format mode the cache stores the formatted text, so the dropdown shows the same
		// form the field displays on focus loss.
		if(cacheMode == BEHIND_FORMAT_CACHE){
			strText = changeText(strText);
		}
		// The cache is keyed by this component's identity, so each instance keeps its own history
		// in the shared static list.
		WelAutoCompleteCache.addCacheItem(this, strText);
		// The list is rebuilt, then snapshotted as the initial model, because later filtering
		// removes items from the live model.
		initItemFromCache();
		// 初期モデルの構築
		setInitModel(copyModel(super.getModel()));
	}

	/**
	 * コンポーネントにキャッシュ(ドロップダウンリスト)を追加します。
	 */
	public void addToCache() {
		String strCacheText = getTextField().getText();
		addToCache(strCacheText);
	}

	/**
	 * コンポーネントの設定によって、変更の可否を有効＜－＞無効で切り替えます。
	 */
	public void changeEnabled() {
		super.setEnabled(isEnabled());
		getTextField().setEnabled(isEnabled());
		repaint();
	}

	/**
	 * コンポーネントの設定によって、変更の可否を有効＜－＞無効で切り替えます。
	 */
	public void changeReadOnly() {
		// The caret is moved to the start before the field becomes read-only, so long text shows
		// from its beginning.
		if (isReadOnly())
			getTextField().setCaretPosition(0);
		getTextField().setReadOnly(isReadOnly());
	}

	/**
	 * 後付けフォーマット テキストフィールドとフォーマット文字列を受け取り、出力用にフォーマットされた文字列を返します。
	 * @param t String ソース文字列
	 * @return String フォーマットされた文字列
	 */
	private String changeText(String t){
		DecimalFormat dataFormatObject = new DecimalFormat("");
		dataFormatObject.applyLocalizedPattern(txtFormat);
		try {
			// Non-numeric text throws here and is returned unchanged below, so only numeric input
			// is ever formatted.
			double d = Double.parseDouble(t);
			// もし、フォーマットがセットされていなかったら
			if(getTextFormat() == ""){
				return t;
			}else{
				return dataFormatObject.format(d);
			}
		}catch (Exception ex) {}
		return t;//最終的にエラーのときにソースをそのまま返す
	}
	
	/**
	 * 内包するフィールドをクリアします。
	 */
	public void clearData() {
		getTextField().clearData();
		setError(false);
	}

	/**
	 * 引数のComboBoxModelオブジェクトをコピーしたものを返します。
	 * @param model コピーするComboBoxModel
	 * @return DefaultComboBoxModelオブジェクト 初期モデル
	 */
	private DefaultComboBoxModel copyModel(ComboBoxModel model) {
		ArrayList modelItems = new ArrayList();
		for (int i = 0; i < model.getSize(); i++) {
			Object objElement = model.getElementAt(i);
			modelItems.add(objElement);
		}
		return new DefaultComboBoxModel(modelItems.toArray());
	}

	/**
	 * フォーカス取得時のドロップダウンリストの表示
	 */
	public void focusGained(FocusEvent e) {
		String value = getTextField().getText();
		// The full history is restored from the initial model because typing may have narrowed the
		// list.
		removeAllItems();
		for (int i = 0; i < getInitModel().getSize(); i++) {
			addItem(getInitModel().getElementAt(i));
		}
		// The format is cleared while editing so the raw value is shown and edited; focusLost
		// applies it again.
		getTextField().setTextFormat("");
		getTextField().setText(value);
		getTextField().setCaretPosition(value.length());
		if (isSelectMode())
			getTextField().selectAll();
		hidePopup();
		if (getItemCount() > 0)
			showPopup();
		revalidate();
	}

	/**
	 * フォーカス喪失時の処理
	 */
	public void focusLost(FocusEvent e) {
		// The format is restored before caching so that after-format mode stores the displayed
		// text.
		getTextField().setTextFormat(txtFormat);
		// Empty text is not cached; whitespace-only text is also rejected by the cache.
		if(!getTextField().getText().equals("")){	
			addToCache();
		}
	}

	/**
	 * コンポーネントのアクセスレベルを取得します。
	 * @return int アクセスレベル
	 */
	public int getAccessLevel() {
		return getTextField().getAccessLevel();
	}

	/**
	 * @return Color
	 */
	public Color getBackground() {
		if (!isVisible())
			return super.getBackground();
		if (!isEnabled())
			return super.getBackground();

		int needState = -1;
		// The null check covers calls during construction, before field initializers have run.
		if(clsWelNeedItemInner != null)
			needState = getNeedState();
		// Priority order: read-only colour, then focus colour, then error colour, then required
		// colour.
		if (isReadOnly()) {
			return WelCompConst.COLOR_DISABLE_BACKGROUND();
		} else {
			if (isFocusOwner()) {
				return getFocusColor();
			} else {
				if (isError())
					return WelErrorItemInterface.ERROR_COLOR;

				if (needState == 1)
					return getIndispensableColor();
				else
					return super.getBackground();
			}
		}
	}

	public int getCacheMode() {
		return cacheMode;
	}

	/**
	 * テキストボックス表示領域の幅を取得します。
	 * @return int コンポーネント表示領域の文字数
	 */
	public int getColumns() {
		return getTextField().getColumns();
	}

	/**
	 * テキストフィールドのデータ型を取得します。
	 * @return int データ型
	 */
	public int getDataType() {
		return getTextField().getDataType();
	}

	/**
	 * 表示名の取得
	 * @return String 表示名
	 */
	public String getDispName() {
		return clsWelNeedItemInner.getDispName();
	}

	/**
	 * フォーカスカラーの取得
	 * @return Color フォーカスカラー
	 */
	public Color getFocusColor() {
		return getTextField().getFocusColor();
	}

	/**
	 * 文字入力モードの取得
	 * @return int IME仕様
	 */
	public int getImeMode() {
		return getTextField().getImeMode();
	}

	/**
	 * 必須色の取得
	 * @return Color 必須色
	 */
	public Color getIndispensableColor() {
		return clsWelNeedItemInner.getIndispensableColor();
	}

	/**
	 * コンポーネントの初期モデルを取得します。
	 * @return DefaultComboBoxModel 初期モデル
	 */
	public DefaultComboBoxModel getInitModel() {
		return initModel;
	}

	/**
	 * 初期テキストを取得します。
	 * @return String 初期テキストの内容
	 */
	public String getInitText() {
		return getTextField().getInitText();
	}

	/**
	 * 入力状態管理オブジェクトの取得
	 * @return 入力状態管理オブジェクト
	 */
	public WelInputStatusInner getInputStatusInner() {
		return clsWelInputStatusInner;
	}

	/**
	 * 有効桁数の取得
	 * @return int 長さ
	 */
	public int getLength() {
		return getTextField().getLength();
	}

	/**
	 * 必須フラグの取得
	 * @return int 必須状態
	 */
	public int getNeedState() {
		return clsWelNeedItemInner.getNeedState();
	}

	/**
	 * テキストボックスの値をString型で取得します。
	 * @return String テキストボックスの内容
	 */
	public String getText() {
		return getTextField().getText();
	}

	/**
	 * @return Color
	 */
	public Color getTextBackground() {
		return getTextField().getBackground();
	}

	/**
	 * このクラスで保持している編集可能なテキストコンポーネントを取得します。
	 * @return WelTextField 内包テキストフィールド
	 */
	public WelTextField getTextField() {
		// Returns null whenever the editor is absent or is not a WelTextField, so callers that
		// dereference it need the editor installed.
		if (getEditor() != null) {
			if (getEditor().getEditorComponent() instanceof WelTextField)
				return (WelTextField) getEditor().getEditorComponent();
			else
				return null;
		} else
			return null;
	}

	/**
	 * テキストフォーマットの取得
	 * @return String 表示フォーマット
	 */
	public String getTextFormat() {
		return getTextField().getTextFormat();
	}

	/**
	 * テキストボックスの内容をint型に変換して取得します。
	 * @return int 変換済みの値
	 */
	public int getTextToInt() {
		return getTextField().getTextToInt();
	}

	/**
	 * テキストボックスの内容をlong型に変換して取得します。
	 * @return long 変換済みの値
	 */
	public long getTextToLong() {
		return getTextField().getTextToLong();
	}

	/**
	 * getText の内容をフォーマットせず数値変換します。(int値の取得)
	 * @return int 変換済みの値
	 */
	public int getValueToInt() {
		return getTextField().getValueToInt();
	}

	/**
	 * getText の内容をフォーマットせず数値変換します。(long値の取得)
	 * @return long 変換済みの値
	 */
	public long getValueToLong() {
		return getTextField().getValueToLong();
	}

	/**
	 * getTextの結果をStringとして取得します。
	 * @return String フォーマットなしのString値
	 */
	public String getValueToString() {
		return getTextField().getValueToString();
	}

	/**
	 * コンポーネントの内部的な初期化処理
	 * @param dispname String コンポーネントの表示名
	 * @param maxLength int 最大入力文字数
	 * @param dataType int データ型
	 * @param initString String 初期文字列
	 * @param minLength int 最小入力文字数
	 * @param imeMode int 文字入力モード
	 */
	private void initComponent(String dispname, int maxLength, int dataType,
			String initString, int minLength, int imeMode) {
		// The input status helper must exist before isEnabled and isReadOnly rely on it instead of
		// the superclass.
		clsWelInputStatusInner = new WelInputStatusInner(this);
		clsWelNeedItemInner.setDispName(dispname);

		setUI(new WelAutoCompleteUI());
		setEditor(new WelAutoCompleteEditor(this, dispname, maxLength,
				dataType, initString, minLength, imeMode));
		setEditable(true);
		getTextField().setText(initString);
		getTextField().setInitText(initString);
		// Caching the initial text before the custom document is installed avoids triggering
		// filtering through setDropDownList.
		addToCache();
		getTextField().setDocument(
				new WelAutoCompleteDocument(this, getTextField()));
		// This component listens to its own field to reopen the popup after each key and to
		// rebuild or save the cache on focus changes.
		getTextField().addKeyListener(this);
		getTextField().addFocusListener(this);

		java.util.HashSet nextSet = new java.util.HashSet();
		// Enter moves focus forward like Tab, so it is not used to confirm a selection.
		nextSet.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_ENTER, 0));
		nextSet.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0));
		java.util.HashSet prevSet = new java.util.HashSet();
		prevSet.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB,
				KeyEvent.SHIFT_DOWN_MASK));
		setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, nextSet);
		setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, prevSet);

		// Removes the child at index 0 from this container.
		remove(0);
	}

	/**
	 * キャッシュからアイテムを初期化します
	 */
	private void initItemFromCache() {
		if (super.getItemCount() > 0)
			super.removeAllItems();
		Object cacheItems[] = WelAutoCompleteCache.getCache(this);
		if (cacheItems != null) {
			// The cache keeps the newest entry last, so iterating backwards puts the most recent
			// entry at the top of the dropdown.
			for (int i = cacheItems.length - 1; i >= 0; i--) {
				super.addItem(cacheItems[i]);
			}
		} else {
			return;
		}
	}

	/**
	 * 入力可否状態の取得。(EnabledOnReadOnly参照)
	 * @return true:可、false:不可
	 */
	public boolean isEnabled() {
		return (clsWelInputStatusInner != null) ? clsWelInputStatusInner
				.isEnabled() : super.isEnabled();
	}

	/**
	 * エラーか否かを判定します。
	 * @return boolean エラー状態 true:エラー、false:正常
	 */
	public boolean isError() {
		return error;
	}

	/**
	 * 戻り状態の取得
	 * @return boolean 状態true:戻る、false：戻らない
	 */
	public boolean isFlowReturn() {
		return flowReturn;
	}

	/**
	 * コンポーネントが変更不可(編集不可)状態か否かを取得します。
	 * @return boolean 状態 true:変更不可、false:変更可
	 */
	public boolean isReadOnly() {
		return (clsWelInputStatusInner != null) ? clsWelInputStatusInner
				.isReadOnly() : false;
	}

	/**
	 * 選択モードかどうかを返します。
	 * @return boolean 状態 true:選択モード、false:非選択モード
	 */
	public boolean isSelectMode() {
		return getTextField().isSelectMode();
	}

	/**
	 * @param e KeyEvent
	 */
	public void keyPressed(KeyEvent e) {
	}

	/**
	 * キー離上時にドロップダウンリストを展開します
	 * @param e KeyEvent
	 */
	public void keyReleased(KeyEvent e) {
		// The popup is hidden and shown again so its size follows the current item count; it stays
		// hidden when nothing matches.
		hidePopup();
		if (getItemCount() > 0)
			showPopup();
		revalidate();
	}

	/**
	 * @param e KeyEvent
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * コンポーネントが保持している値が正しい状態か否かをチェックします。
	 * <br>true が返却されたら正しい状態です。
	 * <br>また、必須フラグに応じた確認メッセージ等を表示する場合があります。
	 * @return boolean チェック結果 true:正常 、false:エラー 。
	 */
	public boolean needCheck() {
		boolean rtnNeedCheck = true;
		int btnRtn = 0;
		// Hidden, disabled and read-only fields always pass and have their error cleared.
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

		switch (getNeedState()) {
		case 1:
		// States 1 and 3 treat null or blank text as missing input.
		case 3:
			if (getText() == null)
				rtnNeedCheck = false;
			else {
				if (WelString.trim(getText()).equals(""))
					rtnNeedCheck = false;
				else
					rtnNeedCheck = true;
			}
			break;
		default:
			break;
		}

		if (!rtnNeedCheck) {
			btnRtn = clsWelNeedItemInner.showMessageBox(this, getDispName());
			// For state 3, a return value of 0 from the message box accepts the empty value.
			if ((getNeedState() == 3 && btnRtn == 0)) {
				rtnNeedCheck = true;
			}
		}
		setError(!rtnNeedCheck);
		return rtnNeedCheck;
	}

	/**
	 * コンポーネントを描画します。
	 * <br>設計時に戻り状態が設定されていれば、右下に印を描画します。
	 * @param g Graphics
	 */
	public void paint(Graphics g) {
		super.paint(g);
		if (Beans.isDesignTime() && isFlowReturn()) {
			g.setColor(java.awt.Color.blue);
			// Design-time marker: a 6-pixel triangle in the bottom-right corner.
			g.fillPolygon(new int[] { getWidth(), getWidth(), getWidth() - 6 },
					new int[] { getHeight(), getHeight() - 6, getHeight() }, 3);
		}
	}

	/**
	 * コンポーネントのアクセスレベルを変更します。
	 * @param intLevel int アクセスレベル
	 */
	public void setAccessLevel(int intLevel) {
		getTextField().setAccessLevel(intLevel);
	}

	/**
	 * @param c Color
	 */
	public void setBackground(Color c) {
		// Colour changes are ignored while read-only or in error, so the state colours are not
		// overwritten.
		if (!isReadOnly() && !isError()) {
			super.setBackground(c);
			if (getTextField() != null)
				getTextField().setBackground(c);
		}
	}

	/**
	 * コンポーネントのキャッシュモードを変更します。
	 * @param iCacheMode int
	 */
	public void setCacheMode(int iCacheMode) {
		// Any other value is ignored and the current mode is kept.
		if (iCacheMode == BEFORE_FORMAT_CACHE
				|| iCacheMode == BEHIND_FORMAT_CACHE)
			this.cacheMode = iCacheMode;
	}

	/**
	 * テキストボックス表示領域の幅を変更します。
	 * @param columns int コンポーネント表示領域の文字数
	 */
	public void setColumns(int columns) {
		getTextField().setColumns(columns);
	}

	/**
	 * テキストフィールドのデータ型を変更します。
	 * @param dataType テキストフィールドのデータ型
	 */
	public void setDataType(int dataType) {
		getTextField().setDataType(dataType);
	}

	/**
	 * 表示名の変更
	 * @param dispname String 表示名
	 */
	public void setDispName(String dispname) {
		clsWelNeedItemInner.setDispName(dispname);
	}

	/**
	 * ドロップダウンリストの値をセットするメソッド
	 * @param findString 検索対象の文字列
	 */
	private void setDropDownList(String findString) {
		if (getTextField() == null)
			return;
		// The filtered list is rebuilt from the initial model each time, so it stays a subset of
		// the history.
		removeAllItems();
		// The data-setting flag stops the setText below from re-entering insertString and
		// filtering again recursively.
		getTextField().setDataSetting(true);
		if (findString != null && !findString.trim().equals("")) {
			ComboBoxModel model = this.getInitModel();
			for (int i = 0; i < model.getSize(); i++) {
				String valueString = (String) model.getElementAt(i);
				// This is a case-sensitive prefix match; for example, "12" matches "123" but not
				// "3120".
				if (valueString.length() >= findString.length()) {
					String subValueString = valueString.substring(0, findString
							.length());
					if (subValueString.equals(findString))
						addItem(valueString);
				}
			}
		}
		// The typed text is written back because removing all items can change the editor text.
		getTextField().setText(findString);
		getTextField().setCaretPosition(getTextField().getText().length());
		getTextField().setDataSetting(false);
	}

	/**
	 * 入力可否状態の設定。(EnabledOnReadOnly参照)
	 * @param pblnEnabled true:可、false:不可   【状態】
	 */
	public void setEnabled(boolean pblnEnabled) {
		// Without the status helper this call is ignored; the superclass is never updated here.
		if (clsWelInputStatusInner != null)
			clsWelInputStatusInner.setEnabled(pblnEnabled);
	}

	/**
	 * エラー状態を変更します。
	 * <br>このプロパティがtrueの場合、コンポーネントの色が変わります。
	 * @param error boolean
	 */
	public void setError(boolean error) {
		this.error = error;
		if (getTextField() != null)
			getTextField().setError(error);

		repaint();
	}

	/**
	 * 戻り状態を変更します。
	 * @param flowReturn boolean true:戻る、false：戻らない
	 */
	public void setFlowReturn(boolean flowReturn) {
		this.flowReturn = flowReturn;
		invalidate();
	}

	/**
	 * フォーカスカラーの変更
	 * @param focusColor Color フォーカスカラー
	 */
	public void setFocusColor(Color focusColor) {
		getTextField().setFocusColor(focusColor);
	}

	/**
	 * 文字入力モードの変更
	 * @param imeMode int IME仕様
	 */
	public void setImeMode(int imeMode) {
		getTextField().setImeMode(imeMode);
	}

	/**
	 * 必須色の変更
	 * @param indispensableColor Color 必須色
	 */
	public void setIndispensableColor(Color indispensableColor) {
		clsWelNeedItemInner.setIndispensableColor(indispensableColor);
	}

	/**
	 * コンポーネントの初期モデルを変更します。
	 * @param initModel DefaultComboBoxModel 新しい初期モデル
	 */
	public void setInitModel(DefaultComboBoxModel initModel) {
		this.initModel = initModel;
	}

	/**
	 * コンポーネントの初期テキストを変更します。
	 * @param initText String 初期状態のテキスト文字列
	 */
	public void setInitText(String initText) {
		getTextField().setInitText(initText);
		// The new initial text also becomes the latest cache entry.
		addToCache(initText);
	}

	/**
	 * コンポーネントの最大文字数を変更します。
	 * @param maxLength int 入力最大文字数
	 */
	public void setLength(int maxLength) {
		getTextField().setLength(maxLength);
	}

	/**
	 * 必須入力状態を変更します。
	 * @param needState int 状態
	 * <br>必須入力属性は、以下の3つを指定できます。
	 * <br>【WelCompConst.NEED_NEEDLESS】【WelCompConst.NEED_INDISPENSABLE】
	 * <br>【WelCompConst.NEED_INDISPENSABLE_UNLESS_INIT】
	 */
	public void setNeedState(int needState) {
		clsWelNeedItemInner.setNeedState(needState);
		getTextField().setNeedState(needState);
	}

	/**
	 * コンポーネントの状態を変更します。
	 * @param pblnReadOnly true:変更不可(編集不可)   【状態】
	 */
	public void setReadOnly(boolean pblnReadOnly) {
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setReadOnly(pblnReadOnly);
		}
	}

	/**
	 * 選択モードかどうかを設定します。
	 * @param blnSelectMode boolean 選択モードフラグ  true:選択モード、false:非選択モード
	 */
	public void setSelectMode(boolean blnSelectMode) {
		getTextField().setSelectMode(blnSelectMode);
	}

	/**
	 * コンポーネントに値をセットします。
	 * @param l long コンポーネントにセットする数値
	 */
	public void setText(long l) {
		getTextField().setText(l);
	}

	/**
	 * コンポーネントに値をセットします。
	 * @param i int コンポーネントにセットする数値
	 */
	public void setText(int i) {
		getTextField().setText(i);
	}

	/**
	 * コンポーネントに値をセットします。
	 * @param t String コンポーネントにセットする文字列
	 */
	public void setText(String t) {
		getTextField().setText(t);
	}

	/**
	 * @param textBackground Color
	 */
	public void setTextBackground(Color textBackground) {
		if (textBackground == null)
			return;
		getTextField().setBackground(textBackground);
	}

	/**
	 * テキストフィールドの表示フォーマット状態を変更します。
	 * @param formatString 表示フォーマット書式文字列
	 */
	public void setTextFormat(String formatString) {
		if (formatString != null) {
			getTextField().setTextFormat(formatString);
			this.txtFormat = formatString;
		}
	}

	/**
	 * WelAutoComplete に設定するエディタクラスです。
	 */
	private class WelAutoCompleteEditor extends BasicComboBoxEditor {
		/**
		 * コンストラクタ
		 * @param component WelAutoComplete コンポーネント
		 * @param dispname テキストフィールドの表示名
		 * @param maxLength テキストフィールドの最大文字数
		 * @param dataType テキストフィールドのデータ型
		 * @param initString テキストフィールドの初期文字列 
		 * @param minLength テキストフィールドの最小文字数
		 * @param imeMode 文字入力モード
		 */
		public WelAutoCompleteEditor(WelAutoComplete component, String dispname,
				int maxLength, int dataType, String initString, int minLength,
				int imeMode) {
			super();
			editor = new WelAutoCompleteField(component, dispname, maxLength,
					dataType, initString, minLength, imeMode);
			// This calls the overridden setBorder, which ignores the value, so the field never
			// gets a border.
			editor.setBorder(null);
		}
	}

	/**
	 * WelAutoComplete の自動入力ドロップダウンリストに設定するドキュメントクラスです。
	 */
	private class WelAutoCompleteDocument extends WelTextDocument {
		private WelAutoComplete autoComplete;

		/**
		 * デフォルトコンストラクタ
		 * @param autoComplete WelAutoComplete コンポーネント
		 * @param c 入力時のチェックを追加するテキストコンポーネント
		 */
		public WelAutoCompleteDocument(WelAutoComplete autoComplete,
				JTextComponent c) {
			super(c);
			this.autoComplete = autoComplete;
		}

		/**
		 * 自動入力ドロップダウンリストであることを実装しています。
		 * @param offs int 挿入の位置
		 * @param text String 挿入する文字列
		 * @param attributes Attribute属性セットを含んだ文字集合
		 * @throws BadLocationException 指定外のエラー
		 */
		public void insertString(int offs, String text, AttributeSet attributes)
				throws BadLocationException {
			if (attributes != null) {
				// During IME composition only composed text is inserted, with no check and no
				// filtering, so partial input does not filter the list.
				if (attributes.isDefined(StyleConstants.ComposedTextAttribute))
					super.insertString(offs, text, attributes);
			} else if (isCheck(getTextComponent(), text)) {
				super.insertString(offs, text, attributes);
				// Filtering runs only for user input; programmatic sets done under the
				// data-setting flag are skipped.
				if (getTextComponent() instanceof WelTextInputInterface
						&& !((WelTextInputInterface) getTextComponent())
								.isDataSetting())
					autoComplete.setDropDownList(getTextComponent().getText());
			}
		}
	}

	/**
	 * WelAutoComplete の自動入力ドロップダウンリストに設定するフィールドクラスです。
	 */
	private class WelAutoCompleteField extends WelTextField {
		private WelAutoComplete component;

		/**
		 * デフォルトコンストラクタ
		 * @param component WelAutoComplete コンポーネント
		 * @param dispname テキストフィールドの表示名
		 * @param maxLength テキストフィールドの最大文字数
		 * @param dataType テキストフィールドのデータ型
		 * @param initString テキストフィールドの初期文字列 
		 * @param minLength テキストフィールドの最小文字数
		 * @param imeMode 文字入力モード
		 */
		public WelAutoCompleteField(WelAutoComplete component, String dispname,
				int maxLength, int dataType, String initString, int minLength,
				int imeMode) {
			super(dispname, maxLength, dataType, initString, minLength, imeMode);
			this.component = component;
		}

		/**
		 * 外枠を破棄します。
		 * @param b Border
		 */
		public void setBorder(Border b) {
			return;
		}

		/**
		 * 入力禁止を変更します。
		 * @param readOnly boolean 禁止するとき true
		 */
		public void setReadOnly(boolean readOnly) {
			super.setReadOnly(readOnly);
			if (readOnly) {
				// While read-only, the key listener is removed so keys do not open the popup.
				KeyListener keyListeners[] = getKeyListeners();
				for (int i = 0; i < keyListeners.length; i++) {
					if (keyListeners[i] instanceof WelAutoComplete) {
						removeKeyListener(keyListeners[i]);
					}
				}
			} else {
				// The listener is added again without checking, so repeated calls with false
				// register it more than once.
				addKeyListener(component);
			}
		}
		
	}

}
