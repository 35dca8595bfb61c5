/*
 * Provides a multi-line text input that stores its settings in three helper objects and asks them
 * for state instead of keeping copies. A WelInputTextInner holds max and min length, data type,
 * IME mode and initial text. A WelNeedItemInner holds the display name, required state and
 * required colour. A WelInputStatusInner holds enabled and read-only, so isEnabled, setEnabled,
 * isReadOnly and setReadOnly delegate to it once it exists. Text goes through a WelTextDocument
 * whose absolute-editable flag setText raises around each programmatic write. needCheck and verify
 * set the error flag, and getBackground reads that flag on each paint to pick the colour.
 */
package jp.renraro.print.ui;

import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.font.TextHitInfo;
import java.util.Collections;

import javax.swing.JTextArea;
import javax.swing.text.Document;
import javax.swing.text.StyleConstants;

import jp.renraro.print.WelCompConst;
import jp.renraro.print.WelErrorItemInterface;
import jp.renraro.print.WelNeedItemInterface;
import jp.renraro.print.WelTextVerifyInterface;
import jp.renraro.print.common.WelString;

/**
 * <p>
 * タイトル: 複数行テキスト項目
 * </p>
 *
 * <p>
 * 説明: WelTextBase の複数行版。入力データ種別、文字列長、最小文字列長、必須状態を持ちます。
 * </p>
 */
public class WelTextArea extends JTextArea implements WelErrorItemInterface,
		WelNeedItemInterface, WelFocusInputInterface,
		WelTextInputInterface, WelInputStatusInterface, WelClearDataInterface,
		WelTextVerifyInterface {

	/** 権限レベル */
	private int accessLevel = 0;

	/** 入力可能を管理するクラス */
	private WelInputStatusInner clsWelInputStatusInner;

	/** テキスト入力の設定とチェックを管理するクラス */
	private WelInputTextInner clsWelInputTextInner = new WelInputTextInner();

	/** 必須アイテムを管理するクラス */
	private WelNeedItemInner clsWelNeedItemInner = new WelNeedItemInner(this);

	/** フォーカス移動キー */
	private WelKeyListener clsKeyListener;

	/** エラーの可否 */
	private boolean error;

	/** フォーカス時の色 */
	private Color focusColor;

	/** 選択モード（フォーカス取得時テキストを選択する） */
	private boolean selectMode;

	/** Enter でフォーカスを移すか */
	private boolean enterTab;

	/** このテキストエリアを表示するスクロールペイン */
	private WelScrollPane scrollPane;

	/**
	 * コンストラクタ
	 *
	 * @param dispName String 表示名
	 * @param maxLength int 最大長
	 * @param dataType int データ種別
	 * @param initText String 初期値
	 * @param imeMode int IMEモード
	 */
	public WelTextArea(String dispName, int maxLength, int dataType,
			String initText, int imeMode) {
		// Created in the body because the helper takes this. If JTextArea's own constructor calls
		// an overridden method before this line, the field is still null, so isEnabled,
		// setEnabled, isReadOnly and setReadOnly all check for null and fall back.
		clsWelInputStatusInner = new WelInputStatusInner(this);
		clsWelInputTextInner.setLength(maxLength);
		clsWelInputTextInner.setDataType(dataType);
		clsWelInputTextInner.setImeMode(imeMode);
		clsWelInputTextInner.setInitText(initText);
		clsWelNeedItemInner.setDispName(dispName);
		this.setMargin(WelCompConst.TEXT_MARGIN());
		this.setFont(WelCompConst.DEFAULT_FONT());
		// The custom document is installed before the initial setText, so even the first text goes
		// through the absolute-editable toggle in this class's setText.
		this.setDocument(new WelTextDocument(this));
		setText(initText);

		// Tab reaches the key listener instead of inserting a tab character.
		setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);
		setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);
		// The listener is given Tab with Shift held as one key combination. setEnterTab below then
		// installs the next-tab keys.
		clsKeyListener = new WelKeyListener(null,
				new int[][] { { KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK } });
		// Must come after clsKeyListener is assigned, because setEnterTab calls it directly and
		// would throw NullPointerException if it were still null.
		setEnterTab(false);
		addKeyListener(clsKeyListener);
		this.addFocusListener(new WelTextFocusListener());
		// Neither read-only nor error is set at this point, so the setBackground override passes
		// this colour through to Swing.
		this.setFocusColor(WelCompConst.COLOR_FOCUS());
		this.setBackground(WelCompConst.COLOR_DEFAULT_BACKGROUND());
	}

	/** 有効状態の変更を画面に反映します。 */
	public void changeEnabled() {
		// setEnabled in this class only records the flag in the helper, so this pushes the
		// helper's value into Swing's own enabled state and repaints.
		super.setEnabled(isEnabled());
		repaint();
	}

	/** 読取専用状態の変更を画面に反映します（編集可否）。 */
	public void changeReadOnly() {
		// Read-only is stored in the helper and applied to Swing as the inverse of editable, so a
		// read-only area still takes focus but refuses typing.
		super.setEditable(!isReadOnly());
		repaint();
	}

	/** 初期値に戻し、エラーを解除します。 */
	public void clearData() {
		// Goes through the setText override below, so the reset is written while the document's
		// absolute-editable flag is raised.
		setText(getInitText());
		setError(false);
	}

	/** 権限レベルを返します。 */
	public int getAccessLevel() {
		return accessLevel;
	}

	/** 権限レベルを設定します。 */
	public void setAccessLevel(int level) {
		accessLevel = level;
	}

	/**
	 * 背景色の取得。読取専用、フォーカス、エラー、必須の順に優先します。
	 */
	public Color getBackground() {
		// clsWelNeedItemInner is null if Swing asks for the background during the superclass
		// constructor. Hidden or disabled items keep the plain Swing colour.
		if (clsWelNeedItemInner == null || !isVisible() || !isEnabled()) {
			return super.getBackground();
		}
		// Each branch returns, so the first match wins. For example, an item in error that has
		// focus shows the focus colour, and switches to ERROR_COLOR once focus leaves.
		if (isReadOnly()) {
			return WelCompConst.COLOR_DISABLE_BACKGROUND();
		} else if (isFocusOwner()) {
			return getFocusColor();
		} else if (isError()) {
			return ERROR_COLOR;
		} else if (getNeedState() == NEED_INDISPENSABLE) {
			return getIndispensableColor();
		}
		return super.getBackground();
	}

	/**
	 * 背景色設定です。エラー または 読取専用の場合は背景色を変更しません。
	 */
	public void setBackground(Color c) {
		// While the item is in error or read-only the call is dropped, not deferred, so a colour
		// set during that time is lost.
		if (!(isReadOnly() || isError())) {
			super.setBackground(c);
		}
	}

	/** 入力データ種別を返します。 */
	public int getDataType() {
		return clsWelInputTextInner.getDataType();
	}

	/** 入力データ種別を設定します。 */
	public void setDataType(int pintDataType) {
		clsWelInputTextInner.setDataType(pintDataType);
	}

	/** 表示名を返します。 */
	public String getDispName() {
		return clsWelNeedItemInner.getDispName();
	}

	/** フォーカス時の色を返します。 */
	public Color getFocusColor() {
		return focusColor;
	}

	/** フォーカス時の色を設定します。 */
	public void setFocusColor(Color focusColor) {
		this.focusColor = focusColor;
	}

	/** IMEモードを返します。 */
	public int getImeMode() {
		return clsWelInputTextInner.getImeMode();
	}

	/** IMEモードを設定します。 */
	public void setImeMode(int pintImeMode) {
		clsWelInputTextInner.setImeMode(pintImeMode);
	}

	/** 必須の時の色を返します。 */
	public Color getIndispensableColor() {
		return clsWelNeedItemInner.getIndispensableColor();
	}

	/** 必須の時の色を設定します。 */
	public void setIndispensableColor(Color indispensableColor) {
		clsWelNeedItemInner.setIndispensableColor(indispensableColor);
	}

	/** 初期値を返します。 */
	public String getInitText() {
		return clsWelInputTextInner.getInitText();
	}

	/** 初期値を設定します。 */
	public void setInitText(String text) {
		clsWelInputTextInner.setInitText(text);
	}

	/** 入力可能を管理するクラスを返します。 */
	public WelInputStatusInner getInputStatusInner() {
		return clsWelInputStatusInner;
	}

	/** テキスト入力の設定とチェックを管理するクラスを返します。 */
	public WelInputTextInner getInputTextInner() {
		return clsWelInputTextInner;
	}

	/** 最大文字数を返します。 */
	public int getLength() {
		return clsWelInputTextInner.getLength();
	}

	/** 最大文字数を設定します。 */
	public void setLength(int pintLength) {
		clsWelInputTextInner.setLength(pintLength);
	}

	/** 最小文字数を返します。 */
	public int getMinlen() {
		return clsWelInputTextInner.getMinlen();
	}

	/** 最小文字数を設定します。 */
	public void setMinlen(int pintMinlen) {
		clsWelInputTextInner.setMinlen(pintMinlen);
	}

	/** 必須状態を返します。 */
	public int getNeedState() {
		return clsWelNeedItemInner.getNeedState();
	}

	/** 必須状態を設定します。 */
	public void setNeedState(int needState) {
		clsWelNeedItemInner.setNeedState(needState);
		// Required state can change the layout, so the component is revalidated.
		revalidate();
	}

	/** このテキストエリアを表示するスクロールペインを返します。 */
	public WelScrollPane getScrollPane() {
		return scrollPane;
	}

	/** このテキストエリアを表示するスクロールペインを設定します。 */
	public void setScrollPane(WelScrollPane pclsScrollPane) {
		scrollPane = pclsScrollPane;
	}

	/** データ設定中かを返します。 */
	public boolean isDataSetting() {
		return clsWelInputTextInner.isDataSetting();
	}

	/** 有効かを返します。 */
	public boolean isEnabled() {
		// Falls back to Swing's flag only while the helper has not been created yet.
		return clsWelInputStatusInner != null ? clsWelInputStatusInner.isEnabled()
				: super.isEnabled();
	}

	/** 有効かを設定します。 */
	public void setEnabled(boolean pblnEnabled) {
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setEnabled(pblnEnabled);
		}
	}

	/** 読取専用かを返します。 */
	public boolean isReadOnly() {
		return clsWelInputStatusInner != null ? clsWelInputStatusInner.isReadOnly() : false;
	}

	/** 読取専用かを設定します。 */
	public void setReadOnly(boolean pblnReadOnly) {
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setReadOnly(pblnReadOnly);
		}
	}

	/** Enter でフォーカスを移すかを返します。 */
	public boolean isEnterTab() {
		return enterTab;
	}

	/**
	 * Enter でフォーカスを次へ移すか（改行しないか）を設定します。
	 *
	 * @param pblnEnterTab boolean
	 */
	public void setEnterTab(boolean pblnEnterTab) {
		enterTab = pblnEnterTab;
		// Each inner array is one key combination for moving focus forward. With true, Enter is
		// listed next to Tab. With false, only Tab is listed.
		clsKeyListener.setNextTabKeys(pblnEnterTab
				? new int[][] { { KeyEvent.VK_TAB }, { KeyEvent.VK_ENTER } }
				: new int[][] { { KeyEvent.VK_TAB } });
	}

	/** エラーかを返します。 */
	public boolean isError() {
		return error;
	}

	/** エラーかを設定します。 */
	public void setError(boolean error) {
		this.error = error;
		// Repaints because getBackground reads this flag to choose the colour.
		repaint();
	}

	/** フォーカス取得時にテキストを選択するかを返します。 */
	public boolean isSelectMode() {
		return selectMode;
	}

	/** フォーカス取得時にテキストを選択するかを設定します。 */
	public void setSelectMode(boolean blnSelectMode) {
		selectMode = blnSelectMode;
	}

	/**
	 * 一時的にドキュメントを編集可能にしてテキストを設定します。
	 */
	public void setText(String pstrText) {
		// The document is taken once and used for both toggles, so the flag is lowered on the same
		// document it was raised on.
		Document doc = getDocument();
		if (doc instanceof WelTextDocument) {
			((WelTextDocument) doc).setAbsoluteEditable(true);
		}
		super.setText(pstrText);
		if (doc instanceof WelTextDocument) {
			((WelTextDocument) doc).setAbsoluteEditable(false);
		}
	}

	/**
	 * 必須項目をチェックします。警告状態でメッセージに「はい」と答えると空のまま通します。
	 */
	public boolean needCheck() {
		boolean rtnNeedCheck = true;
		// Hidden, disabled and read-only items always pass and lose any error mark.
		if (!isVisible() || !isEnabled() || isReadOnly()) {
			setError(false);
			return true;
		}
		// Only blank text, judged after WelString.trim, triggers the dialog. Text that is not
		// blank passes directly.
		if ((getNeedState() == NEED_INDISPENSABLE || getNeedState() == NEED_WARNING)
				&& WelString.trim(getText()).equals("")) {
			// Passes only when the dialog returns 0 and the state is NEED_WARNING. For example, a
			// warning item answered 0 passes, but a required item (NEED_INDISPENSABLE) fails
			// whatever the answer.
			rtnNeedCheck = clsWelNeedItemInner.showMessageBox(this, getDispName()) == 0
					&& getNeedState() == NEED_WARNING;
		}
		setError(!rtnNeedCheck);
		return rtnNeedCheck;
	}

	/**
	 * 入力チェック（最大文字数、最小文字数、データ種別）
	 */
	public boolean verify() {
		// Empty text passes here; a missing value is needCheck's job, not this method's.
		if (!isVisible() || !isEnabled() || isReadOnly() || getText().length() == 0) {
			setError(false);
			return true;
		}
		// A limit of 0 disables that bound. For example, with length 5 and min 3, "12" fails as 2
		// < 3 and "123456" fails as 6 > 5. Length failures show no dialog from this method.
		boolean rtnVerify = !((getLength() != 0 && getText().length() > getLength())
				|| (getMinlen() != 0 && getText().length() < getMinlen()));
		if (rtnVerify) {
			// The data type is checked only after the length check passes, and only this failure
			// shows the helper's message box.
			rtnVerify = clsWelInputTextInner.isVerify(getText(), getDataType());
			if (!rtnVerify) {
				clsWelInputTextInner.showMessageBox(this, getDispName());
			}
		}
		setError(!rtnVerify);
		return rtnVerify;
	}

	/**
	 * フォーカスを失ったときに、残った日本語未確定文字を削除します。
	 */
	void removeUndecidedCharacters() {
		if (!(getDocument() instanceof WelTextDocument)) {
			return;
		}
		WelTextDocument doc = (WelTextDocument) getDocument();
		// begin stays -1 until the first character whose attributes define ComposedTextAttribute,
		// and len counts the characters in that run.
		int begin = -1;
		int len = 0;
		for (int i = 0; i < doc.getLength(); i++) {
			boolean composed = doc.getCharacterElement(i).getAttributes()
					.isDefined(StyleConstants.ComposedTextAttribute);
			if (composed) {
				if (begin < 0) {
					begin = i;
				}
				len++;
			} else if (begin >= 0) {
				break;
			}
		}
		if (len != 0) {
			try {
				// Removes the run through the document's own superRemove method, not through the
				// editable-checked path.
				doc.superRemove(begin, len);
				// Sends an INPUT_METHOD_TEXT_CHANGED event with null text and 0 committed
				// characters, so the component's input-method handling is told the composition is
				// now empty.
				processInputMethodEvent(new InputMethodEvent(this,
						InputMethodEvent.INPUT_METHOD_TEXT_CHANGED, null, 0,
						TextHitInfo.beforeOffset(0), null));
			} catch (Exception ex) {
			}
		}
	}
}
