/*
 * Base text field that wires three helpers into a JTextField and routes most state through them.
 * WelInputStatusInner holds enabled and read-only, WelInputTextInner holds length, data type,
 * minimum length, IME mode, initial text and the data-setting flag, and WelNeedItemInner holds the
 * display name, need state and required colour. Every constructor funnels into initComponent,
 * which creates the status helper, installs a WelTextDocument and replaces focus traversal with a
 * key listener. getBackground picks a colour on each call from read-only, focus, error and need
 * state. verify and needCheck set the error flag that drives that colour.
 */
package jp.renraro.print.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.font.TextHitInfo;
import java.beans.Beans;
import java.util.Collections;

import javax.swing.JTextField;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;

import jp.renraro.print.WelCompConst;
import jp.renraro.print.WelErrorItemInterface;
import jp.renraro.print.WelNeedItemInterface;
import jp.renraro.print.WelStyleDraw;
import jp.renraro.print.WelTextVerifyInterface;
import jp.renraro.print.common.WelString;
import jp.renraro.print.container.WelFlowLayoutReturner;

/**
 * <p>
 * タイトル: テキスト項目基本クラス
 * </p>
 *
 * <p>
 * 説明: テキスト項目の基本となるクラス
 * </p>
 * <p>
 * 機能：
 * <ul>
 * <li>入力データ種別、文字列長、最小文字列長を設定することができる。
 * </ul>
 * </p>
 *
 */
public abstract class WelTextBase extends JTextField implements
		WelErrorItemInterface, WelNeedItemInterface, WelFlowLayoutReturner,
		WelFocusInputInterface, WelTextInputInterface, WelInputStatusInterface,
		WelClearDataInterface, WelTextVerifyInterface {

	/**
	 * 権限レベルです。
	 */
	private int accessLevel = 0;

	/**
	 * 入力可能を管理するクラス
	 */
	private WelInputStatusInner clsWelInputStatusInner;
	/**
	 * テキスト入力の設定とチェックを管理するクラス
	 */
	private WelInputTextInner clsWelInputTextInner = new WelInputTextInner();
	/**
	 * 必須アイテムを管理するクラス
	 */
	private WelNeedItemInner clsWelNeedItemInner = new WelNeedItemInner(this);

	/**
	 * 一文字の幅を算出するのに使用します。
	 */
	private int columnWidth;
	/**
	 * エラーの可否です。（True:エラーＯＫ（エラー色で表示しないとイケナイ）False：エラーではない）
	 */
	private boolean error;

	/**
	 * 改段指定プロパティです。
	 * <p>
	 * この要素は{@link WelFlowLayoutReturner}インターフェースのプロパティ値の実体を保持します。
	 * </p>
	 */
	private boolean flowReturn;

	/**
	 * フォーカス時の色
	 */
	private Color focusColor;

	/**
	 * 選択モード（フォーカス取得時テキストを選択する）
	 */
	private boolean selectMode;

	/**
	 * コンストラクタ
	 */
	public WelTextBase(String dispname, int maxLength, int dataType,
			int minLength, int imeMode) {
		//最低限の初期化を行う
		this.accessLevel = 0;
		this.selectMode = true;

		// Every constructor overload ends here, so these defaults are in place before
		// initComponent installs the helpers and the document.
		initComponent(dispname, maxLength, dataType, minLength, imeMode);
	}

	public WelTextBase(String dispname, int maxLength, int dataType) {
		this(dispname, maxLength, dataType, 0, 0);
	}

	public WelTextBase(String dispname, int maxLength) {
		this(dispname, maxLength, 0, 0, 0);
	}

	public WelTextBase(String dispname) {
		this(dispname, 0, 0, 0, 0);
	}

	public WelTextBase() {
		this("", 0, 0, 0, 0);
	}

	/**
	 * Copies the enabled state held by WelInputStatusInner, read through the overridden isEnabled,
	 * into the JTextField itself, since setEnabled below only updates the helper; repaint lets
	 * getBackground pick the matching colour.
	 */
	public void changeEnabled() {
		super.setEnabled(this.isEnabled());
		repaint();
	}

	/**
	 * Applies the helper's read-only flag to the editable state; the caret is moved to 0 first so
	 * a read-only field shows the start of its text.
	 */
	public void changeReadOnly() {
		if (isReadOnly()) {
			this.setCaretPosition(0);
			super.setEditable(false);

		} else {
			super.setEditable(true);
		}
		repaint();
	}

	/**
	 * Restores the text stored by setInitText (empty unless set) and clears the error colour;
	 * subclasses that override setText(String) receive this call too.
	 */
	public void clearData() {
		// テキストを初期値に戻す
		this.setText(getInitText());
		// エラーも解除
		this.setError(false);
	}

	public int getAccessLevel() {
		return this.accessLevel;
	}

	/**
	 * 背景色の取得
	 */
	public Color getBackground() {
		// -1 stands for no need state; the null test covers calls made while the JTextField
		// constructor runs, before this class's field initializers have assigned the helper.
		int needState = -1;

		if (!isVisible()) {
			return super.getBackground();
		}

		if (!isEnabled()) {
			return super.getBackground();
		}

		if (this.clsWelNeedItemInner != null) {
			needState = this.getNeedState();
		}

		// Priority is read-only, then focus, then error, then required; only need state 1 gets the
		// required colour, so state 3 falls through to the stored background.
		if (this.isReadOnly()) {
			return WelCompConst.COLOR_DISABLE_BACKGROUND();
		} else if (this.isFocusOwner()) {
			return this.getFocusColor();
		} else if (this.isError()) {
			return ERROR_COLOR;
		} else if (needState == 1) {
			return this.getIndispensableColor();
		} else {
			return super.getBackground();
		}
	}

	/**
	 * 一文字の幅を取得します。
	 * <p>
	 * 限定公開プロパティです。 このプロパティは、getMinimumSize()及びgetPreferredSize()の、 Dimension.width算出時に使用されます。
	 * </p>
	 */
	protected int getColumnWidth() {
		// 0 means not yet measured; setFont resets it to 0 so the width is measured again lazily
		// with the new font.
		if (this.columnWidth == 0) {
			this.columnWidth = WelStyleDraw.calcColumnWidth(this);
		}

		return this.columnWidth;
	}

	/**
	 * データ種別を取得する
	 */
	public int getDataType() {
		return clsWelInputTextInner.getDataType();
	}

	/**
	 * 必須名を取得する
	 */
	public String getDispName() {
		return clsWelNeedItemInner.getDispName();
	}

	/**
	 * フォーカス時の色の取得
	 */
	public Color getFocusColor() {
		return focusColor;
	}

	/**
	 * IMEモードを取得する
	 */
	public int getImeMode() {
		return clsWelInputTextInner.getImeMode();
	}

	/**
	 * 必須アイテムの時の色の取得
	 */
	public Color getIndispensableColor() {
		return clsWelNeedItemInner.getIndispensableColor();
	}

	/**
	 * 初期値の取得
	 */
	public String getInitText() {
		return clsWelInputTextInner.getInitText();
	}

	/**
	 * inputstatus取得
	 */
	public WelInputStatusInner getInputStatusInner() {
		return clsWelInputStatusInner;
	}

	/**
	 * 各種処理を獲得します。
	 */
	public WelInputTextInner getInputTextInner() {
		return clsWelInputTextInner;
	}

	/**
	 * 最大長を取得する
	 */
	public int getLength() {
		return clsWelInputTextInner.getLength();
	}

	/**
	 * 最小コンポーネントサイズをが取得されます。
	 */
	public Dimension getMinimumSize() {
		int clmns;
		Insets insets;
		Dimension size;

		size = super.getMinimumSize();

		clmns = getColumns();

		// Half the column count is used, with integer division: columns 10, column width 7 and
		// insets 2 and 2 give 5*7+2+2+4 = 43 pixels, while columns 1 gives 0*7+8 = 8. With 0
		// columns the superclass size is kept.
		if (clmns != 0) {
			insets = getInsets();
			size.width = ((clmns / 2) * getColumnWidth()) + insets.left
					+ insets.right + 4;
		}
		return size;
	}

	/**
	 * 最小長を取得する
	 */
	public int getMinlen() {
		return clsWelInputTextInner.getMinlen();
	}

	/**
	 * getNeedState 必須項目状態を取得します。
	 */
	public int getNeedState() {

		return clsWelNeedItemInner.getNeedState();
	}

	/**
	 * コンポーネントのサイズを決定します。
	 * <p>
	 * ・最低限必要なサイズは使用するフォントに合わせ自動的に決定されます。 ・それより大きなサイズを望む場合、columnsプロパティを設定することで、
	 * 好きなサイズを決めることができます。ただし、最低限必要なサイズはこのオーバーライドにより割り出されます。
	 * </p>
	 */
	public Dimension getPreferredSize() {
		int clmns;
		Insets insets;
		Dimension size;

		size = super.getPreferredSize();

		clmns = getColumns();

		// The full column count is used here: columns 10, width 7 and insets 2 and 2 give
		// 10*7+2+2+4 = 78 pixels; the height always comes from the superclass.
		if (clmns != 0) {
			insets = getInsets();
			size.width = (clmns * getColumnWidth()) + insets.left
					+ insets.right + 4;
		}

		return size;
	}

	/**
	 * コンポーネントの初期化をします。
	 * <p>
	 * ・入力条件（最大長、データ種別、最小長、IMEモード、初期値）と必須名を設定します。 ・マージンを設定します。
	 * ・フォントを設定します。 ・ドキュメントを設定します。 ・フォーカス移動キーを設定します。
	 * ・フォーカス取得時の色と背景色を設定します。
	 * </p>
	 *
	 * @param dispname
	 *            String
	 * @param maxLength
	 *            int
	 * @param dataType
	 *            int
	 * @param minLength
	 *            int
	 * @param imeMode
	 *            int
	 */
	private void initComponent(String dispname, int maxLength, int dataType,
			int minLength, int imeMode) {
		// Created here rather than at its declaration, so it stays null during the JTextField
		// constructor; isEnabled, isReadOnly, setEnabled, setReadOnly and setInitText all test for
		// that null.
		clsWelInputStatusInner = new WelInputStatusInner(this);

		clsWelInputTextInner.setLength(maxLength);
		clsWelInputTextInner.setDataType(dataType);
		clsWelInputTextInner.setMinlen(minLength);
		clsWelInputTextInner.setImeMode(imeMode);

		// The initial text always starts empty; subclasses set it afterwards through setInitText,
		// which takes effect only once the status helper above exists.
		clsWelInputTextInner.setInitText("");
		clsWelNeedItemInner.setDispName(dispname);

		this.setMargin(WelCompConst.TEXT_MARGIN());

		// setFont is overridden to reset the cached column width, so later size calculations
		// measure this font.
		this.setFont(WelCompConst.DEFAULT_FONT());

		// Installs the document that filters insertions by focus, length and data type;
		// programmatic text must go through setText below to pass its focus check.
		this.setDocument(new WelTextDocument(this));

		// Focusトラバーサーキーを無効にする
		setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
				Collections.EMPTY_SET);
		// Emptying both traversal key sets stops the focus manager from consuming Tab and
		// Shift+Tab, so the key listener below receives them.
		setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
				Collections.EMPTY_SET);
		// フォーカス移動キーを登録する
		int[][] nextTab = { {KeyEvent.VK_TAB}, {KeyEvent.VK_ENTER}};
		// Tab and Enter are given as the next keys and Shift+Tab as the previous key; each inner
		// array is a key code, optionally followed by a modifier mask.
		int[][] prevTab = { {KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK}};
		addKeyListener(new WelKeyListener(nextTab, prevTab));

		this.addFocusListener(new WelTextFocusListener());

		this.setFocusColor(WelCompConst.COLOR_FOCUS());
		// Runs after the status helper exists, so the read-only and error test in setBackground
		// can be evaluated.
		this.setBackground(WelCompConst.COLOR_DEFAULT_BACKGROUND());

	}

	/**
	 * 入力中であるかを取得します
	 */
	public boolean isDataSetting() {
		return clsWelInputTextInner.isDataSetting();
	}

	/**
	 * WelInputStatusInner.isEnabled()を呼ぶ Javaから呼ばれると、まずこのメソッドを呼んで入力可を判断
	 */
	public boolean isEnabled() {
		// Falls back to the superclass only before initComponent has created the status helper.
		return (clsWelInputStatusInner != null ? clsWelInputStatusInner
				.isEnabled() : super.isEnabled());
	}

	/**
	 * エラーを取得します
	 */
	public boolean isError() {
		return this.error;
	}

	/**
	 * 改段の可否を取得します。
	 *
	 * @return boolean
	 */
	public boolean isFlowReturn() {
		return this.flowReturn;
	}

	/**
	 * WelInputStatusInner.isReadOnly() を呼ぶ Javaから呼ばれると, まずこのメソッドを呼んで読取専用を判断
	 */
	public boolean isReadOnly() {
		return (clsWelInputStatusInner != null ? clsWelInputStatusInner
				.isReadOnly() : false);
	}

	/**
	 * セレクトモード（フォーカス取得時テキストを選択するのかどうか）の取得
	 */
	public boolean isSelectMode() {
		return this.selectMode;
	}

	/**
	 * 必須項目をチェックします。
	 */
	public boolean needCheck() {
		// Invisible, disabled and read-only fields always pass and have their error cleared. For
		// need states 1 and 3, null or blank text (after WelString.trim) fails and a message box
		// is shown. Under state 3 a box result of 0 turns the failure into a pass. Any other state
		// always passes, and the error flag ends up as the opposite of the result.
		boolean rtnNeedCheck = true;
		int btnRtn = 0;

		if (!isVisible()) {
			this.setError(false);
			return true;
		}
		if (!isEnabled()) {
			this.setError(false);
			return true;
		}
		if (isReadOnly()) {
			this.setError(false);
			return true;
		}

		switch (getNeedState()) {
		case 1:
			// チェックされた
		case 3:
			// チェックされた(継続)
			// 空白かも…
			if (getText() == null) {
				rtnNeedCheck = false;

			} else if (WelString.trim(getText()).equals("")) {
				rtnNeedCheck = false;

			} else {
				rtnNeedCheck = true;

			}
			break;
		default:
			// 常時OK
			break;
		}
		// 入力チェックエラーの場合の処理
		if (!rtnNeedCheck) {
			// The returned code is consulted only for state 3; under state 1 the field fails
			// whatever button is chosen.
			btnRtn = clsWelNeedItemInner.showMessageBox(this, getDispName());
			// 継続
			if (getNeedState() == 3) {

				if (btnRtn == 0) {
					// 継続 = OKの処理
					rtnNeedCheck = true;
				}
			}
		}

		this.setError(!rtnNeedCheck);

		return rtnNeedCheck;
	}

	/**
	 * コンポーネントの描写をします。 ・描写を定義するにあたりJComponentのprotectedメソッド (super.paint(graphic))を呼びます。
	 * ・デザインモード時改段指定がTrueの場合青三角を描写します。
	 */
	public void paint(Graphics g) {
		// Normal painting comes first so the marker sits on top: a 6-pixel blue triangle in the
		// bottom-right corner, drawn only at design time with flowReturn on.
		super.paint(g);

		// デザインタイムだけ行う
		if (Beans.isDesignTime()) {
			// 改段指定が設定ＯＫ
			if (isFlowReturn()) {
				// ブルー
				g.setColor(Color.blue);
				// 塗りつぶし色＝ブルー右下に三角を描く
				g.fillPolygon(new int[]{getWidth(), getWidth(), getWidth() - 6},
						new int[]{getHeight(), getHeight() - 6, getHeight()},
						3);
			}
		}
	}

	/**
	 * WelTextDocument#isCheckでreturn
	 * falseだった場合の処理<br>対象のテキストコンポーネントに残った日本語未確定文字を削除する
	 */
	protected void removeUndecidedCharacters() {

		// 自分のテキストコンポーネントのドキュメントがWelTextDocumentでない場合は何もしない
		if (!(getDocument() instanceof WelTextDocument)) {
			// superRemove exists only on WelTextDocument, so other documents are left alone.
			return;
		}

		//テキストドキュメント取得
		WelTextDocument doc = (WelTextDocument) getDocument();
		// 日本語未確定文字の開始offset
		int begin = -1;
		// 日本語未確定文字数
		int len = 0;
		//テキストドキュメントの文字数
		int end = doc.getLength();
		// 未確定文字の開始offset取得
		for (int i = 0; i < end; i++) {
			// Finds the first character carrying the composed-text attribute; only this one run is
			// removed. Example: committed "ab", two composing characters, then "c" gives begin 2.
			Element elem = doc.getCharacterElement(i);
			if (elem.getAttributes().isDefined(
					StyleConstants.ComposedTextAttribute)) {
				begin = i;
				break;
			}
		}
		// 未確定文字の長さ取得
		if (begin >= 0) {
			// The run ends at the first character without the attribute; in the example len
			// becomes 2, so offsets 2 and 3 are removed.
			len = 1; // 未確定文字は1桁は存在するので
			for (int i = begin + 1; i < end; i++) {
				Element elem = doc.getCharacterElement(i);
				// 未確定文字以外の文字が現れた時点で終了
				if (!elem.getAttributes().isDefined(
						StyleConstants.ComposedTextAttribute)) {
					break;
				}
				len++;
			}
		}
		// 未確定文字の削除
		if (len != 0) {
			try {
				// superRemove calls DefaultStyledDocument.remove directly.
				doc.superRemove(begin, len);

				// An INPUT_METHOD_TEXT_CHANGED event with no text and zero committed characters
				// tells the component that composition has ended after the run is deleted;
				// exceptions from either step are caught and ignored.
				processInputMethodEvent(new InputMethodEvent(this,
						InputMethodEvent.INPUT_METHOD_TEXT_CHANGED, null,
						0, TextHitInfo.beforeOffset(0), null));
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * 権限レベルです。
	 *
	 * @param level
	 *            int
	 */
	public void setAccessLevel(int level) {
		this.accessLevel = level;
	}

	/**
	 * 背景色設定です。 エラー OR Readonlyの場合は背景色を変更しません。
	 */
	public void setBackground(Color c) {
		// 背景色更新
		if (!(isReadOnly() || isError())) {
			// While read-only or in error the stored colour is left as it was; getBackground
			// supplies the state colour in those cases.
			super.setBackground(c);
		}
	}

	/**
	 * データ設定中かどうかを設定します。
	 */
	protected void setDataSetting(boolean isSetting) {
		clsWelInputTextInner.setDataSetting(isSetting);
	}

	/**
	 * データ種別を設定する
	 */
	protected void setDataType(int pintDataType) {
		clsWelInputTextInner.setDataType(pintDataType);
	}

	/**
	 * 必須名を設定する
	 */
	public void setDispName(String disp) {
		clsWelNeedItemInner.setDispName(disp);
	}

	/**
	 * 編集可否を設定する
	 */
	public void setEditable(boolean b) {
		super.setEditable(b);
		repaint();
	}

	/**
	 * setEnabled() 編集可否を設定する
	 */
	public void setEnabled(boolean pblnEnabled) {

		// Only the helper records the state, and changeEnabled is what copies it into the
		// JTextField; before initComponent the call is dropped.
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setEnabled(pblnEnabled);
		}
	}

	/**
	 * エラーを設定する
	 */
	public void setError(boolean error) {
		// repaint lets getBackground switch to or from ERROR_COLOR.
		this.error = error;
		// 再描画
		repaint();
	}

	/**
	 * 改段の可否を設定します。 設定後、コンポーネントを無効化（invalidate）します。
	 *
	 * @param flowReturn
	 *            boolean
	 */
	public void setFlowReturn(boolean flowReturn) {
		this.flowReturn = flowReturn;
		// invalidate marks this component's layout for recalculation on the next validate pass.
		invalidate();
	}

	/**
	 * フォーカス時の色を設定する
	 */
	public void setFocusColor(Color focusColor) {
		this.focusColor = focusColor;
	}

	/**
	 * フォント設定 フォントを変更した場合、基準文字幅を再計算します。
	 */
	public void setFont(Font f) {
		super.setFont(f);
		// Reset so getColumnWidth measures the new font on next use.
		this.columnWidth = 0;
	}

	/**
	 * IMEモードを設定する
	 */
	protected void setImeMode(int pintImeMode) {
		clsWelInputTextInner.setImeMode(pintImeMode);
	}

	/**
	 * 必須項目の時の色を設定する
	 */
	public void setIndispensableColor(Color indispensableColor) {
		clsWelNeedItemInner.setIndispensableColor(indispensableColor);
	}

	/**
	 * 初期値を設定する
	 */
	public void setInitText(String text) {
		// 入力可不可の設定が決まっているときのみ
		if (clsWelInputStatusInner != null) {
			// A value set before initComponent would be replaced by its empty initial text anyway.
			clsWelInputTextInner.setInitText(text);
		}

	}

	/**
	 * 最大長を設定する
	 */
	protected void setLength(int pintLength) {
		clsWelInputTextInner.setLength(pintLength);
	}

	/**
	 * 最小長を設定する
	 */
	protected void setMinlen(int pintMinlen) {
		clsWelInputTextInner.setMinlen(pintMinlen);
	}

	/**
	 * 必須項目状態を設定します。
	 *
	 * @param needState
	 *            int
	 */
	public void setNeedState(int needState) {
		clsWelNeedItemInner.setNeedState(needState);
		// revalidate lays the component out again after the state change; the background reads the
		// new state on the next paint.
		this.revalidate();
	}

	/**
	 * 読取専用の有無を設定する
	 */
	public void setReadOnly(boolean pblnReadOnly) {

		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setReadOnly(pblnReadOnly);
		}

	}

	/**
	 * セレクトモード設定（フォーカス取得時テキストを選択するのかどうか） 一度フォーカスを失うと選択は解除されるので、それ以後選択するかは、ここでの設定に依存しない
	 */
	public void setSelectMode(boolean blnSelectMode) {
		this.selectMode = blnSelectMode;
	}

	/**
	 * JTextFieldのsetTextをオーバーライドします。
	 * 一時的にドキュメントを編集可能にしてテキストを設定し、
	 * キャレットの位置を先頭に戻します。
	 */
	public void setText(String pstrText) {
		// WelTextDocument normally rejects insertions while the field lacks focus. Raising
		// absoluteEditable lets this programmatic text through, and lowering it afterwards
		// restores filtering of typed input. The caret goes to 0 so the start of the text is
		// shown.
		Document doc = this.getDocument();
		// テキストドキュメント以外では”絶対的編集許可”を行う必要なし
		if (doc instanceof WelTextDocument) {
			// 一時的に編集可能（内部処理）にする
			((WelTextDocument) doc).setAbsoluteEditable(true);
		}

		// テキスト変更
		super.setText(pstrText);
		// キャレット位置を0に（内部処理）
		this.setCaretPosition(0);

		if (doc instanceof WelTextDocument) {
			// 編集禁止（デフォルトに戻す）
			((WelTextDocument) doc).setAbsoluteEditable(false);
		}

	}

	/**
	 * 入力チェック
	 * <p>
	 * 対象： ・表示非表示 ・読取専用 ・使用可否 ・最大文字数 ・最小文字数 ・データタイプ
	 * </p>
	 */
	public boolean verify() {
		// Checks run in order and the first failure stops. Invisible, disabled or read-only fields
		// and empty text pass with the error cleared. Maximum and minimum length follow, each
		// skipped when its limit is 0, and they fail without a message box. Last, the data-type
		// check through WelInputTextInner.isVerify shows a message box on failure. Example: length
		// 5, minlen 3 and text "ab" fail the minimum check.
		boolean rtnVerify = true;

		// 表示しない項目は通す
		if (!isVisible()) {
			setError(false);
			return true;
		}
		// 使用不可の項目は通す
		if (!isEnabled()) {
			setError(false);
			return true;
		}
		// 読取のみ
		if (isReadOnly()) {
			setError(false);
			return true;
		}
		//空は通す
		if (getText().length() == 0) {
			setError(false);
			return true;
		}
		//まず、文字数をチェック
		if (getLength() != 0) {
			//１文字以上、最大長が指定されている
			if (getText().length() > getLength()) {
				//最大文字数を越えている
				setError(true);
				return false;
			}

		}

		if (getMinlen() != 0) {
			//まずは最小長チェック

			if (getText().length() < getMinlen()) {
				//最小文字数以下の場合エラー
				setError(true);
				return false;
			}
		}

		//データ種別のチェック
		rtnVerify = true;
		// Reached only when both length limits are met, so this result alone now sets the error
		// flag.
		rtnVerify = clsWelInputTextInner.isVerify(getText(), getDataType());

		if (!rtnVerify) {
			clsWelInputTextInner.showMessageBox(this, getDispName());
		}
		this.setError(!rtnVerify);

		return rtnVerify;
	}
}
