package jp.renraro.print.ui;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import jp.renraro.print.container.WelLabelContainer;

/**
 * [部品概要] パスワード入力用のテキストフィールド
 * 
 */
public class WelExtTextPWField extends WelLabelContainer implements
		Serializable {

	private WelTextPWField clsWelTextPWField = null;

	/**
	 * コンストラクタです。
	 * 
	 * @param pstrLabelName
	 *            String
	 * @param pstrDispName
	 *            String
	 */
	public WelExtTextPWField(String pstrLabelName, String pstrDispName) {
		// The shorter constructors all default the maximum length, data type and minimum length to
		// 0, with '*' as the echo character.
		this(pstrLabelName, pstrDispName, 0, 0, 0, '*');

	}

	/**
	 * コンストラクタです。
	 * 
	 * @param pstrLabelName
	 *            String
	 */
	public WelExtTextPWField(String pstrLabelName) {
		this(pstrLabelName, "", 0, 0, 0, '*');

	}

	/**
	 * コンストラクタです。
	 */
	public WelExtTextPWField() {
		this("", "", 0, 0, 0, '*');

	}

	/**
	 * コンストラクタです。
	 * 
	 * @param pstrLabelName
	 *            String
	 * @param pstrDispName
	 *            String
	 * @param pintMaxLength
	 *            int
	 */
	public WelExtTextPWField(String pstrLabelName, String pstrDispName,
			int pintMaxLength) {
		this(pstrLabelName, pstrDispName, pintMaxLength, 0, 0, '*');

	}

	/**
	 * コンストラクタです。
	 * 
	 * @param pstrLabelName
	 *            String
	 * @param pstrDispName
	 *            String
	 * @param pintMaxLength
	 *            int
	 * @param pintDataType
	 *            int
	 * @param pintMinLength
	 *            int
	 * @param pchrEchoChar
	 *            char
	 */
	public WelExtTextPWField(String pstrLabelName, String pstrDispName,
			int pintMaxLength, int pintDataType, int pintMinLength,
			char pchrEchoChar) {
		// All setup is done in initComponent, so every delegating method below relies on the inner
		// field created there.
		this.initComponent(pstrLabelName, pstrDispName, pintMaxLength,
				pintDataType, pintMinLength, pchrEchoChar);
	}

	/**
	 * 表示文字になにか設定されているかを返します。
	 * 
	 * @return boolean
	 */
	public boolean echoCharIsSet() {
		return clsWelTextPWField.echoCharIsSet();

	}

	/**
	 * アクセスレベルを返します。
	 * 
	 * @return int
	 */
	public int getAccessLevel() {
		return clsWelTextPWField.getAccessLevel();
	}

	/**
	 * WelTextPWField型のdataType値を返します。
	 * 
	 * @return int
	 */
	public int getDataType() {
		return clsWelTextPWField.getDataType();

	}

	/**
	 * 表示文字を返します。
	 * 
	 * @return char
	 */
	public char getEchoChar() {
		return clsWelTextPWField.getEchoChar();
	}

	/**
	 * テキストフィールドコンポーネントのフォーカスバック色を返します。
	 * 
	 * @return Color
	 */
	public Color getFocusColor() {
		return clsWelTextPWField.getFocusColor();

	}

	/**
	 * テキストフィールド内の文字の水平方向の配置を示す定数を返します。
	 * 
	 * @return int
	 */
	public int getHorizontalAlignment() {
		return clsWelTextPWField.getHorizontalAlignment();
	}

	/**
	 * テキストフィールドコンポーネントの入力値の長さを返します。
	 * 
	 * @return int
	 */
	public int getLength() {
		return clsWelTextPWField.getLength();
	}

	/**
	 * テキストフィールドコンポーネントの入力可能最小文字数を返します。
	 * 
	 * @return int
	 */
	public int getMinlen() {
		return clsWelTextPWField.getMinlen();

	}

	/**
	 * テキストフィールドの文字列を返します。
	 * 
	 * @return String
	 */
	public String getText() {
		return clsWelTextPWField.getText();
	}

	/**
	 * テキストフィールドの背景色を返します。
	 * 
	 * @return Color
	 */
	public Color getTextBackground() {
		return clsWelTextPWField.getBackground();
	}

	/**
	 * テキストフィールドコンポーネントを取得します。
	 * 
	 * @return WelTextPWField
	 */
	public WelTextPWField getTextPWField() {
		// The returned field is the live inner component, so changes made through it affect this
		// container directly.
		return clsWelTextPWField;
	}

	/**
	 * コンポーネントを初期化し、設定値をセットします。
	 * 
	 * @param pstrLabelName
	 *            String
	 * @param pstrDispName
	 *            String
	 * @param pintMaxLength
	 *            int
	 * @param pintDataType
	 *            int
	 * @param pintMinLength
	 *            int
	 * @param pchrEchoChar
	 *            char
	 */
	private void initComponent(String pstrLabelName, String pstrDispName,
			int pintMaxLength, int pintDataType, int pintMinLength,
			char pchrEchoChar) {
		// The caption is set before the password field exists, and the display name is set only
		// after it has been created.
		this.setCaption(pstrLabelName);
		clsWelTextPWField = new WelTextPWField("", pintMaxLength, pintDataType,
				pintMinLength, pchrEchoChar);
		this.setDispName(pstrDispName);
		// Any exception from jbInit is only printed, so construction still completes and the field
		// may not be added to the container.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * パスワードが一致しているか否か
	 * 
	 * @param pstrTarget
	 *            String
	 * @return boolean
	 */
	public boolean isCoincidencePassword(String pstrTarget) {
		// The comparison is done by the inner field against its current text.
		return clsWelTextPWField.isCoincidencePassword(pstrTarget);
	}

	/**
	 * テキストフィールドコンポーネントが編集状態にあるかを返します。
	 * 
	 * @return boolean
	 */
	public boolean isEditable() {
		return clsWelTextPWField.isEditable();
	}

	/**
	 * テキストフィールドコンポーネントが SelectMode か 否かを返します。
	 * 
	 * @return boolean
	 */
	public boolean isSelectMode() {
		return clsWelTextPWField.isSelectMode();
	}

	private void jbInit() throws Exception {
		// This calls the parent container's add, so the password field is its only child added
		// here.
		super.add(clsWelTextPWField);

	}

	/**
	 * テキストフィールドコンポーネントのアクセスレベルを設定します。
	 * 
	 * @param intLevel
	 *            int
	 */
	public void setAccessLevel(int intLevel) {
		clsWelTextPWField.setAccessLevel(intLevel);

	}

	/**
	 * WelTextPWField型のdataType値を設定します。
	 * 
	 * @param pintDataType
	 *            int
	 */
	public void setDataType(int pintDataType) {
		clsWelTextPWField.setDataType(pintDataType);

	}

	/**
	 * 表示文字を設定します。
	 * 
	 * @param pstrEchoChar
	 *            char
	 */
	public void setEchoChar(char pstrEchoChar) {
		clsWelTextPWField.setEchoChar(pstrEchoChar);

	}

	/**
	 * テキストフィールドコンポーネントの編集可能状態を設定します。
	 * 
	 * @param flg
	 *            boolean
	 */
	public void setEditable(boolean flg) {
		clsWelTextPWField.setEditable(flg);

	}

	/**
	 * テキストフィールドコンポーネントの動作状態を設定します。
	 * 
	 * @param pblnSetEnabled
	 *            boolean
	 */
	public void setEnabled(boolean pblnSetEnabled) {
		// The container and the inner field are both switched, so the whole control is enabled or
		// disabled together.
		super.setEnabled(pblnSetEnabled);
		clsWelTextPWField.setEnabled(pblnSetEnabled);
	}

	/**
	 * テキストフィールドコンポーネントのフォーカスバック色を設定します。
	 * 
	 * @param focusColor
	 *            Color
	 */
	public void setFocusColor(Color focusColor) {
		clsWelTextPWField.setFocusColor(focusColor);
	}

	/**
	 * テキストフィールド内の文字の水平方向の配置を示す定数を指定します。
	 * 
	 * @param pintHorizontalAlignment
	 *            int
	 */
	public void setHorizontalAlignment(int pintHorizontalAlignment) {
		clsWelTextPWField.setHorizontalAlignment(pintHorizontalAlignment);

	}

	/**
	 * テキストフィールドコンポーネントの入力可能最大文字数を設定します。
	 * 
	 * @param pintMaxLength
	 *            int
	 */
	public void setLength(int pintMaxLength) {
		clsWelTextPWField.setLength(pintMaxLength);

	}

	/**
	 * テキストフィールドコンポーネントの入力可能最小文字数を設定します。
	 * 
	 * @param pintMinLength
	 *            int
	 */
	public void setMinlen(int pintMinLength) {
		clsWelTextPWField.setMinlen(pintMinLength);
	}

	/**
	 * テキストフィールドコンポーネントのセレクトモードのセットを行います。
	 * 
	 * @param blnSelectMode
	 *            boolean
	 */
	public void setSelectMode(boolean blnSelectMode) {
		clsWelTextPWField.setSelectMode(blnSelectMode);
	}

	/**
	 * テキストフィールドの値を設定します。
	 * 
	 * @param pstrText
	 *            String
	 */
	public void setText(String pstrText) {
		clsWelTextPWField.setText(pstrText);
	}

	/**
	 * テキストフィールドの背景色を設定します。
	 * 
	 * @param textBackground
	 *            Color
	 */
	public void setTextBackground(Color textBackground) {
		// A null color is ignored, so the current background is kept rather than cleared.
		if (textBackground == null) {
			return;
		}
		clsWelTextPWField.setBackground(textBackground);
	}

	/**
	 * This only performs default deserialization of the fields and adds no extra state.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException,
			IOException {
		ois.defaultReadObject();

	}

	/**
	 * This only performs default serialization of the fields and adds no extra state.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();

	}

}
