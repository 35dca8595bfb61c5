/*
 * Password field that takes part in the application's shared input behaviour: required-input
 * checks, error state, read-only and enabled status, length and data-type checks, key-driven focus
 * movement and background colours that depend on focus. Status, required-item data and text rules
 * are handed to three helper objects. getBackground picks among the read-only, focus, error and
 * required colours in that order of priority. getText builds a String from the password characters
 * so the shared checks can read it. setText switches on the document's absolute editing and flags
 * data setting only while it writes.
 */
package jp.renraro.print.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.beans.Beans;

import javax.swing.JPasswordField;
import javax.swing.text.Document;

import jp.renraro.print.WelCompConst;
import jp.renraro.print.WelErrorItemInterface;
import jp.renraro.print.WelNeedItemInterface;
import jp.renraro.print.WelTextVerifyInterface;
import jp.renraro.print.common.WelString;
import jp.renraro.print.container.WelFlowLayoutReturner;

public class WelTextPWField extends JPasswordField implements WelErrorItemInterface,
		WelNeedItemInterface, 
		WelTextInputInterface,
		WelFocusInputInterface,
		WelClearDataInterface,
		WelInputStatusInterface,
		WelFlowLayoutReturner,
		WelTextVerifyInterface {

	/**
	 * Holds the display name, the required state and the required colour. Field initialisers run
	 * after the JPasswordField constructor, so overridden methods called during that constructor
	 * see this as null; getBackground checks for that.
	 */
	private WelNeedItemInner clsWelNeedItemInner = new WelNeedItemInner(this);

	private Color focusColor;
	/**
	 * フォーカスが当たった際に、選択状態とするかどうかを設定するフラッグを表します。
	 */
	private boolean blnSelectMode;
	private int intAccessLevel;

	private boolean error;

	/**
	 * Created in initComponent; until then isEnabled and isReadOnly fall back, and setEnabled and
	 * setReadOnly do nothing.
	 */
	private WelInputStatusInner clsWelInputStatusInner;

	private WelInputTextInner clsWelInputTextInner = new WelInputTextInner();

    /**
     * paint draws a blue corner triangle at design time when this is set.
     */
    private boolean flowReturn;	

	/**
	 * 表示名称、最大長、文字種別、最小長、エコー文字を指定して生成します。
	 */
	public WelTextPWField(String pstrDispName,int pintMaxLength,
			int pintDataType,int pintMinLength,char pstrEchoChar) {
		super();
		intAccessLevel = 0;
        blnSelectMode = true;
		initComponent(pstrDispName,pintMaxLength,pintDataType,
				pintMinLength,pstrEchoChar);
	}

	public WelTextPWField(String pstrDispName,int pintMaxLength) {
		this(pstrDispName,pintMaxLength,0,0,'*');
	}

	public WelTextPWField(String pstrDispName) {
		this(pstrDispName,0,0,0,'*');
	}

	public WelTextPWField() {
		this("",0,0,0,'*');
	}

	/**
	 * isEnabled reads the status helper, so this copies that status into Swing's own enabled
	 * state.
	 */
	public void changeEnabled() {
		boolean blnEnabled = isEnabled();
		super.setEnabled(blnEnabled);
		repaint();

	}

	/**
	 * When the status helper marks the field read-only, the caret moves to the start and editing
	 * is turned off.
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

	public void clearData() {
		// Puts back the helper's initial text through setText and clears the error mark.
		this.setText(clsWelInputTextInner.getInitText());
		setError(false);
	}

	public int getAccessLevel() {
		return this.intAccessLevel;
	}

	/**
	 * 背景色を取得します。 ReadOnly時、フォーカス時、エラー時、入力必須時はそれぞれの色を返します。
	 * 
	 * @return 背景色
	 */
	public Color getBackground() {
		// Invisible or disabled fields keep the normal background.
		if(!isVisible() ){return super.getBackground();}
		if(!isEnabled() ){return super.getBackground();}

		int needState = -1;
		if (clsWelNeedItemInner != null) {
			needState = this.getNeedState();
		}

		// The order sets priority: read-only over focus, focus over error, and error over required
		// (need state 1).
		if (isReadOnly()) {
			return WelCompConst.COLOR_DISABLE_BACKGROUND();
		} else if ( this.isFocusOwner()){
				return getFocusColor();
		} else if ( this.isError()){
			return WelErrorItemInterface.ERROR_COLOR;
		} else if (needState == 1) {
				return getIndispensableColor();
		} else {
			return super.getBackground();
		}
	}

	public int getDataType() {
		return clsWelInputTextInner.getDataType();
	}

	public String getDispName() {
		return clsWelNeedItemInner.getDispName();
	}

	/**
	 * フォーカスが当たっている際の背景色を取得します。
	 * 
	 * @return フォーカスが当たっている際の背景色
	 */
	public Color getFocusColor() {
		return this.focusColor;
	}

	/**
	 * このコンポーネントにてサポートされるIMEモードを表します。
	 * 
	 * @return IMEモード
	 */
	public int getImeMode() {
		// Fixed at 0, so WelTextFocusListener sets and clears no character subset for this field.
		return 0;
	}

	/**
	 * 入力必須色を取得します。
	 * 
	 * @return 入力必須色
	 */
	public Color getIndispensableColor() {
		return clsWelNeedItemInner.getIndispensableColor();
	}

	/* (非 Javadoc)
	 * @see jp.renraro.print.ui.WelInputStatusInterface#getInputStatusInner()
	 */
	public WelInputStatusInner getInputStatusInner() {
		return clsWelInputStatusInner;
	}

	/**
	 * 本コンポーネントにて使用されるWelInputTextInnerを参照します。
	 * 
	 * @return 本コンポーネントにて使用されるWelInputTextInner
	 */
	public WelInputTextInner getInputTextInner() {
		return clsWelInputTextInner;
	}

	public int getLength() {
		return clsWelInputTextInner.getLength();
	}

	public int getMinlen() {
		return clsWelInputTextInner.getMinlen();
	}

	public int getNeedState() {
		return clsWelNeedItemInner.getNeedState();
	}

	/**
	 * パスワードとして入力されている文字列を返します。
	 * 
	 * @return 文字列
	 */
	public String getText() {
		// Builds a String from the password's char array so that the checks and the comparison can
		// use it.
		return new String(super.getPassword());
	}

	/**
	 * コンポーネントの初期化を行います。
	 * 
	 * @param pstrDispName
	 * @param pintMaxLength
	 * @param pintDataType
	 * @param pintMinLength
	 * @param pstrEchoChar
	 */
	private void initComponent(String pstrDispName,int pintMaxLength,
			int pintDataType,int pintMinLength,char pstrEchoChar) {
		clsWelInputStatusInner = new WelInputStatusInner(this);
		clsWelNeedItemInner.setDispName(pstrDispName);
		clsWelInputTextInner.setLength(pintMaxLength);
		clsWelInputTextInner.setDataType(pintDataType);
		clsWelInputTextInner.setMinlen(pintMinLength);
		// マージンを設定
		this.setMargin(WelCompConst.TEXT_MARGIN());
		// フォントを設定
		this.setFont(WelCompConst.DEFAULT_FONT());
		// パスワードのエコー文字を設定
		super.setEchoChar(pstrEchoChar);
		// Uses WelTextDocument, whose absolute-editable switch setText turns on only while it
		// writes.
		this.setDocument(new WelTextDocument(this));
		// Enter時にフォーカス遷移を行うようにする。
		this.addKeyListener(new WelKeyListener(
				new int[][] { { KeyEvent.VK_TAB },
						{ KeyEvent.VK_ENTER } },
				new int[][] { { KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK } }));
		// The shared focus listener handles select-all, removal of undecided characters and the
		// caret reset.
		this.addFocusListener(new WelTextFocusListener());
		this.setFocusColor(WelCompConst.COLOR_FOCUS());
		// Goes through the overridden setBackground, which ignores the colour while the field is
		// read-only or in error.
		this.setBackground(WelCompConst.COLOR_DEFAULT_BACKGROUND());


	}

	/**
	 * 与えられたパスワードが入力されたパスワードと一致するかを判定します。
	 * 
	 * @param pstrTarget
	 *            対象パスワード
	 * @return 一致する場合はtrue
	 */
	public boolean isCoincidencePassword(String pstrTarget) {
		// Exact comparison; a null target gives false.
		return getText().equals(pstrTarget);
	}

	public boolean isDataSetting() {
		return clsWelInputTextInner.isDataSetting();
	}

	public boolean isEnabled() {
		// Before initComponent creates the status helper, as during superclass construction, this
		// falls back to Swing's own state.
		return clsWelInputStatusInner!=null ? clsWelInputStatusInner.isEnabled() : super.isEnabled();
	}

	public boolean isError() {
		return error;
	}

	/* (非 Javadoc)
	 * @see jp.renraro.print.container.WelFlowLayoutReturner#isFlowReturn()
	 */
	public boolean isFlowReturn() {
		return flowReturn;
	}

	public boolean isReadOnly() {
		return clsWelInputStatusInner!=null ? clsWelInputStatusInner.isReadOnly() : false;
	}

	/**
	 * フォーカスが当たった際にテキストが選択状態となるかどうかを真偽値で返します。
	 * 
	 * @return 選択状態となるならtrue
	 */
	public boolean isSelectMode() {
		return this.blnSelectMode;
	}

	/**
	 * 自分自身を検査し、チェック結果を返します。
	 * 
	 * @return 検査結果： 問題なければtrue
	 */
	public boolean needCheck() {
		// 入力必須の状態
		boolean rtnNeedCheck = true;
		// 警告メッセージの戻り値
		int btnRtn = 0;

		// 不可視の場合はチェック対象外
		if(!isVisible() ){
            setError(false);
            return true;
        }
		// 不可の場合もチェック対象外
		if(!isEnabled() ){
            setError(false);
            return true;
        }
		// 参照のみの場合もチェック対象外
		if(isReadOnly() ){
            setError(false);
            return true;
        }

		// Need states 1 and 3 require text that is not blank after WelString.trim; any other state
		// passes.
		switch (getNeedState()) {
		case 1:
		case 3:
			if(getText() == null){
				rtnNeedCheck = false;
			} else if (WelString.trim(getText()).equals("")) {
			// 空白の場合も入力必須
			rtnNeedCheck =  false;
			} else {
				rtnNeedCheck =  true;
			}
			break;
		default:
			// 処理無し
			break;
		}
		if(!rtnNeedCheck){
			// The message box is shown only when the required check failed.
			btnRtn = clsWelNeedItemInner.showMessageBox(this,getDispName());

			// For state 3, a message box result of 0 accepts the field, so blank text then gives
			// true and no error mark.
			if ((getNeedState()==3)&&(btnRtn==0)) {
				rtnNeedCheck = true;
			}
		}
		
		setError(!rtnNeedCheck);

		return rtnNeedCheck;
	}

	/* (非 Javadoc)
	 * @see java.awt.Container#paint(java.awt.Graphics)
	 */
	public void paint(Graphics g) {
		super.paint(g);

		// At design time only, a 6-pixel blue triangle in the bottom-right corner marks a field
		// with flowReturn set.
		if (Beans.isDesignTime() && isFlowReturn()) {
			g.setColor(Color.blue);
			g.fillPolygon(
				new int[] { getWidth(), getWidth(), getWidth() - 6 },
				new int[] { getHeight(), getHeight() - 6, getHeight() },
				3);
		}
	}

	public void setAccessLevel(int intLevel) {
		this.intAccessLevel = intLevel;

	}

	/* (非 Javadoc)
	 * @see java.awt.Component#setBackground(java.awt.Color)
	 */
	public void setBackground(Color c) {
		// Colour changes are ignored while read-only or in error; getBackground supplies its own
		// colours in those states.
		if ((!this.isReadOnly()) && (!this.isError())) {
			super.setBackground(c);
		}
	}

	private void setDataSetting(boolean pblnDataSetting) {
		clsWelInputTextInner.setDataSetting(pblnDataSetting);
	}

	public void setDataType(int pintDataType) {
		clsWelInputTextInner.setDataType(pintDataType);
	}

	public void setDispName(String pstrDispName) {
		clsWelNeedItemInner.setDispName(pstrDispName);
	}

	/* (非 Javadoc)
	 * @see javax.swing.text.JTextComponent#setEditable(boolean)
	 */
	public void setEditable(boolean flg) {
		super.setEditable(flg);
		repaint();
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see jp.renraro.print.ui.WelInputStatusInterface#setEnabled(boolean)
	 */
	public void setEnabled(boolean pblnEnabled) {
		// Status is kept in the helper; Swing's own enabled flag changes only through
		// changeEnabled.
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setEnabled(pblnEnabled);
		}
	}

	/**
	 * 検査結果の更新を行います。
	 * 
	 * @param error
	 *            真偽値： trueはエラー
	 * 
	 */
	public void setError(boolean error) {
		this.error = error;

		// Repaints so that getBackground's error colour shows straight away.
		repaint();
	}

	/* (非 Javadoc)
	 * @see jp.renraro.print.container.WelFlowLayoutReturner#setFlowReturn(boolean)
	 */
	public void setFlowReturn(boolean flowReturn) {
		this.flowReturn = flowReturn;
        // Invalidates so that the enclosing layout is worked out again with the new flag.
        invalidate();		
		
	}

	/**
	 * フォーカスが当たっている際の背景色を設定します。
	 * 
	 * @param pclsFocusColor
	 *            フォーカスが当たっている際の背景色
	 */
	public void setFocusColor(Color pclsFocusColor) {
		// Null is ignored, so once initComponent has set a focus colour it always has one.
		if (pclsFocusColor == null) {
			return;
		}
		focusColor = pclsFocusColor;
	}

	/**
	 * 入力必須色を設定します。
	 * 
	 * @param indispensableColor
	 *            入力必須色
	 *  
	 */
	public void setIndispensableColor(Color indispensableColor) {
		clsWelNeedItemInner.setIndispensableColor(indispensableColor);
	}

	public void setLength(int pintMaxLength) {
		clsWelInputTextInner.setLength(pintMaxLength);
	}

	public void setMinlen(int pintMinLength) {
		clsWelInputTextInner.setMinlen(pintMinLength);
	}

	public void setNeedState(int pintNeedState) {
		clsWelNeedItemInner.setNeedState(pintNeedState);
	}

	/* (非 Javadoc)
	 * @see jp.renraro.print.ui.WelInputStatusInterface#setReadOnly(boolean)
	 */
	public void setReadOnly(boolean pblnReadOnly) {
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setReadOnly(pblnReadOnly);
		}
	}

	/**
	 * フォーカスが当たった際に、テキストの選択状態を設定します。
	 * 
	 * @param pblnSelectMode
	 *            選択状態としたいならtrue
	 */
	public void setSelectMode(boolean pblnSelectMode) {
		this.blnSelectMode = pblnSelectMode;
	}

	/**
	 * パスワードとして表示するテキストを設定します。
	 * 
	 * @param pstrText
	 *            表示するテキスト
	 */
	public void setText(String pstrText) {
		// Absolute editing is on only for this write, and data setting is flagged for the same
		// span; the caret is then put at the start.
		Document doc = getDocument();

		if (doc instanceof WelTextDocument) {
			((WelTextDocument) doc).setAbsoluteEditable(true);
		}
		this.setDataSetting(true);
		super.setText(pstrText);
		this.setDataSetting(false);
		this.setCaretPosition(0);
		if (doc instanceof WelTextDocument) {
			((WelTextDocument) doc).setAbsoluteEditable(false);
		}
	}

	// Password用
	public boolean verify() {

		// 不可視の場合はチェック対象外
		if (!isVisible()) {
			setError(false);
			return true;
		}
		// 不可の場合もチェック対象外
		if (!isEnabled()) {
			setError(false);
			return true;
		}

		if (isReadOnly()) {
			setError(false);
			return true;
		}
		// 文字列の長さ確認
		if (getText().length() == 0) {
			setError(false);
			return true;
		}
		// 最大桁数チェック
		if (getLength() != 0 && getText().length() > getLength()) {
			setError(true);
			return false;
		}

		boolean rtnVerify = true;
		// 最小桁数チェック
		if (getMinlen() != 0 && getText().length() < getMinlen()) {
			setError(true);
			return false;
		} else {
			// Only a data-type failure shows a message box.
			rtnVerify = clsWelInputTextInner.isVerify(getText(), getDataType());
			// エラー時のメッセージの表示処理
			if (rtnVerify == false) {
				clsWelInputTextInner.showMessageBox(this, getDispName());
			}

			setError(!rtnVerify);
			return rtnVerify;
		}

	}


}
