/*
 * Wraps a WelTextField inside a label container. The constructors chain down to one seven-argument
 * form, which builds the text field, sets the display name and caption, and adds the field to this
 * container. Every other method forwards to the wrapped field, except setEnabled, which switches
 * both the container and the field, and setTextBackground, which ignores null.
 */
package jp.renraro.print.ui;

import java.awt.Color;
import java.io.Serializable;

import jp.renraro.print.container.WelLabelContainer;

/**
 * <p>
 * タイトル: WelExtTextField
 * </p>
 * <p>
 * 説明: WelTextFieldをラップし、インタフェース機能を付加します。
 * </p>
 */

public class WelExtTextField extends WelLabelContainer implements Serializable {
	/**
	 * Created in initComponent during construction; every delegating method relies on it being
	 * set.
	 */
	private WelTextField clsWelTextField = null;

	/**
	 * Main constructor that every other one reaches; omitted arguments default to 0 for numbers
	 * and to an empty string for the initial text.
	 */
	public WelExtTextField(String leftCaption, String dispname,
			int maxLength, int dataType, String initString, int minLength,
			int imeMode) {
		initComponent(leftCaption, dispname, maxLength, dataType, initString,
				minLength, imeMode);
	}

	public WelExtTextField(String leftCaption, String dispname,
			int maxLength, int dataType, String initString, int imeMode) {
		this(leftCaption, dispname, maxLength, dataType, initString, 0, imeMode);
	}

	public WelExtTextField(String leftCaption, String dispname,
			int maxLength, int dataType, String initString) {
		this(leftCaption, dispname, maxLength, dataType, initString, 0,
				0);
	}

	public WelExtTextField(String leftCaption, String dispname,
			int maxLength, int dataType, int imeMode) {
		this(leftCaption, dispname, maxLength, dataType, "", 0, imeMode);
	}

	public WelExtTextField(String leftCaption, String dispname,
			int maxLength, int dataType) {
		this(leftCaption, dispname, maxLength, dataType, "", 0,
				0);
	}

	public WelExtTextField(String leftCaption, String dispname,
			int maxLength) {
		this(leftCaption, dispname, maxLength, 0,
				"", 0, 0);
	}

	public WelExtTextField(String leftCaption, String dispname) {
		this(leftCaption, dispname,
				0, 0,
				"", 0, 0);
	}

	public WelExtTextField(String leftCaption) {
		this(leftCaption, "", 0,
				0, "", 0, 0);
	}

	public WelExtTextField() {
		this("", "", 0,
				0, "", 0, 0);
	}

	public int getAccessLevel() {
		return clsWelTextField.getAccessLevel();
	}

	public int getDataType() {
		return clsWelTextField.getDataType();
	}

	public java.awt.Color getFocusColor() {
		return clsWelTextField.getFocusColor();
	}

	public int getHorizontalAlignment() {
		return clsWelTextField.getHorizontalAlignment();
	}

	public int getImeMode() {
		return clsWelTextField.getImeMode();
	}

	public String getInitText() {
		return clsWelTextField.getInitText();
	}

	public int getLength() {
		return clsWelTextField.getLength();
	}

	public int getMinlen() {
		return clsWelTextField.getMinlen();
	}

	public String getText() {
		return clsWelTextField.getText();
	}

	/**
	 * Reads the wrapped field's background, not the container's.
	 */
	public Color getTextBackground() {
		return clsWelTextField.getBackground();
	}

	/**
	 * Gives direct access to the wrapped field for settings this class does not forward.
	 */
	public WelTextField getTextField() {
		return clsWelTextField;
	}

	public String getTextFormat() {
		return clsWelTextField.getTextFormat();
	}

	public int getTextToInt() {
		return clsWelTextField.getTextToInt();
	}

	public long getTextToLong() {
		return clsWelTextField.getTextToLong();
	}

	/**
	 * The text-to-number and value conversions are all done by the wrapped field; this class adds
	 * no parsing of its own.
	 */
	public int getValueToInt() {
		return clsWelTextField.getValueToInt();
	}

	public long getValueToLong() {
		return clsWelTextField.getValueToLong();
	}

	public String getValueToString() {
		return clsWelTextField.getValueToString();
	}

	private void initComponent(String leftCaption, String dispname, int maxLength,
							   int dataType, String initString, int minLength, int imeMode) {
		// The wrapped field gets an empty string as its first argument, while leftCaption goes to
		// the container through setCaption.
		clsWelTextField = new WelTextField("", maxLength, dataType,
				initString, minLength, imeMode);

		this.setDispName(dispname);
		this.setCaption(leftCaption);
		// If adding the field fails, the trace is printed and construction still completes,
		// leaving a container that does not show the field.
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isEditable() {
		return clsWelTextField.isEditable();
	}

	public boolean isSelectMode() {
		return clsWelTextField.isSelectMode();
	}

	private void jbInit() throws Exception {

		this.add(clsWelTextField);
	}

	public void setAccessLevel(int intLevel) {
		clsWelTextField.setAccessLevel(intLevel);
	}

	public void setDataType(int dataType) {
		clsWelTextField.setDataType(dataType);
	}

	public void setEditable(boolean flg) {
		clsWelTextField.setEditable(flg);
	}

	public void setEnabled(boolean flg) {
		// The container and the wrapped field are switched together so their enabled states stay
		// in step.
		super.setEnabled(flg);
		clsWelTextField.setEnabled(flg);
	}

	/**
	 * setFocusColor
	 *
	 * @param focusColor Color
	 */
	public void setFocusColor(java.awt.Color focusColor) {
		clsWelTextField.setFocusColor(focusColor);
	}

	public void setHorizontalAlignment(int alignment) {
		clsWelTextField.setHorizontalAlignment(alignment);
	}

	public void setImeMode(int imeMode) {
		clsWelTextField.setImeMode(imeMode);
	}

	public void setInitText(String text) {
		clsWelTextField.setInitText(text);
	}

	public void setLength(int maxLength) {
		clsWelTextField.setLength(maxLength);
	}

	public void setMinlen(int minLength) {
		clsWelTextField.setMinlen(minLength);
	}

	public void setSelectMode(boolean blnSelectMode) {
		clsWelTextField.setSelectMode(blnSelectMode);
	}

	/**
	 * Each setText overload hands its value unchanged to the matching WelTextField overload; a
	 * null String is passed on as it is.
	 */
	public void setText(long l) {
		clsWelTextField.setText(l);
	}

	public void setText(int i) {
		clsWelTextField.setText(i);
	}

	public void setText(String t) {
		clsWelTextField.setText(t);
	}

	/**
	 * setTextBackground
	 *
	 * @param textBackground Color
	 */
	public void setTextBackground(Color textBackground) {
		// A null colour is ignored, keeping the current background.
		if (textBackground == null) {
			return;
		}
		clsWelTextField.setBackground(textBackground);
	}

	/**
	 * 入力できる文字列を制限する表示フォーマットを設定します。
	 */
	public void setTextFormat(String formatString) {
		// formatString is handed over unchanged; the wrapped field decides how it limits input.
		clsWelTextField.setTextFormat(formatString);
	}
}
