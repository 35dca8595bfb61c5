/*
 * A labelled container that holds one time-entry text field and forwards nearly all of its getters
 * and setters to that field. Construction sets the caption, creates the field with the requested
 * maximum length, sets the label, and then adds the field to the container. The shorter
 * constructors chain to the three-argument one with a length of 21. setEnabled updates both the
 * container and the field, while setTextBackground ignores null.
 */
package jp.renraro.print.ui;

import java.awt.Color;
import java.io.Serializable;
import java.util.Calendar;

import jp.renraro.print.container.WelLabelContainer;

/**
 * <p>タイトル: WEBLIFE</p>
 * <p>説明: WelTimeFieldコンポーネントのラベル付コンテナです。</p>
 * <p>詳細説明:
 * WelTimeFieldコンポーネントのラベル付コンテナです。
 * </p>
 *
 */
public class WelExtTextTimeField extends WelLabelContainer implements
		Serializable {
	/**
	 * The wrapped field is assigned only in initComponent during construction, and every delegate
	 * below dereferences it without a null check.
	 */
	private WelTextTimeField clsWelTextTimeField = null;

	/**
	 * コンストラクタです。左寄せキャプションとラベルのキャプションを指定可能です。時刻の最大長さも設定可能です。
	 * @param strLeftCaption キャプション
	 * @param strLabel ラベル名
	 * @param iMaxLength 時刻の最大長さ
	 */
	public WelExtTextTimeField(String strLeftCaption, String strLabel,
			int iMaxLength) {
		super();
		initComponent(strLeftCaption, strLabel, iMaxLength);
	}

	/**
	 * コンストラクタです。左寄せキャプションとラベルのキャプションを指定可能です。
	 * @param strLeftCaption キャプション
	 * @param strLabel ラベル名
	 */
	public WelExtTextTimeField(String strLeftCaption, String strLabel) {
		// Uses 21 as the maximum length, the same value the one-argument and no-argument
		// constructors pass.
		this(strLeftCaption, strLabel, 21);
	}

	/**
	 * コンストラクタです。左寄せキャプションを指定可能です。
	 * @param strLeftCaption キャプション
	 */
	public WelExtTextTimeField(String strLeftCaption) {
		this(strLeftCaption, "", 21);
	}

	/**
	 * コンストラクタです。
	 */
	public WelExtTextTimeField() {
		this("", "", 21);
	}

	public int getAccessLevel() {
		return clsWelTextTimeField.getAccessLevel();
	}

	public Color getFocusColor() {
		return clsWelTextTimeField.getFocusColor();
	}

	public int getHorizontalAlignment() {
		return clsWelTextTimeField.getHorizontalAlignment();
	}

	public String getInitText() {
		return clsWelTextTimeField.getInitText();
	}

	public String getText() {
		return clsWelTextTimeField.getText();
	}

	public Color getTextBackground() {
		// Reads the inner field's background, not the container's, so it mirrors setTextBackground
		// rather than getBackground.
		return clsWelTextTimeField.getBackground();
	}

	/**
	 * このコンポーネントにセットしているWelTextTimeFieldを返します。
	 * @return WelTextTimeField
	 */
	public WelTextField getTextField() {
		// The field is returned under the WelTextField type, so a caller must cast it to reach the
		// time-specific methods.
		return clsWelTextTimeField;
	}

	/**
	 * @return Calendar
	 */
	public Calendar getTextToCalendar() {
		return clsWelTextTimeField.getTextToCalendar();
	}

	public int getTextToInt() {
		return clsWelTextTimeField.getTextToInt();
	}

	public long getTextToLong() {
		return clsWelTextTimeField.getTextToLong();
	}

	public String getTextToNum() {
		return clsWelTextTimeField.getTextToNum();
	}

	public int getTimeFormat() {
		return clsWelTextTimeField.getTimeFormat();
	}

	public int getValueToInt() {
		return clsWelTextTimeField.getValueToInt();
	}

	public long getValueToLong() {
		return clsWelTextTimeField.getValueToLong();
	}

	public String getValueToString() {
		return clsWelTextTimeField.getValueToString();
	}

	/**
	 * コンポーネントの初期化を行います。
	 *
	 * @param strLeftCaption 左に表示するキャプション
	 * @param strLabel ラベル
	 * @param iMaxLength 時刻の最大長さ
	 */
	private void initComponent(String strLeftCaption, String strLabel,
			int iMaxLength) {
		// The caption is applied before the field exists, so this step does not depend on the
		// inner field.
		setCaption(strLeftCaption);
		// Creates the field with empty initial text and the caller's maximum length, for example
		// 21 from the shorter constructors.
		clsWelTextTimeField = new WelTextTimeField("", iMaxLength);
		// The label is set after the field is created, and before the field is added by jbInit.
		setDispName(strLabel);
		// Any exception from jbInit is printed and swallowed, so the constructor still returns
		// even if the field was never added.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isEditable() {
		return clsWelTextTimeField.isEditable();
	}

	public boolean isMilliSecondDisplay() {
		return clsWelTextTimeField.isMilliSecondDisplay();
	}

	public boolean isSecondDisplay() {
		return clsWelTextTimeField.isSecondDisplay();
	}

	public boolean isSelectMode() {
		return clsWelTextTimeField.isSelectMode();
	}

	/**
	 * コンポーネントの初期化を行います。
	 *
	 * @throws Exception 初期化に失敗した場合
	 */
	private void jbInit() throws Exception {
		// Adding the field here places it inside this labelled container, beside the caption
		// handled by the parent class.
		add(clsWelTextTimeField);
	}

	/**
	 * アクセスレベルを設定します。
	 *
	 * @param intLevel アクセスレベル
	 */
	public void setAccessLevel(int intLevel) {
		clsWelTextTimeField.setAccessLevel(intLevel);
	}

	public void setEditable(boolean flg) {
		clsWelTextTimeField.setEditable(flg);
	}

	public void setEnabled(boolean flg) {
		// The container state is updated first and then the field, so both report the same enabled
		// value; the other setters touch only the field.
		super.setEnabled(flg);
		clsWelTextTimeField.setEnabled(flg);
	}

	/**
	 * フォーカス中の背景色を設定します。
	 *
	 * @param focusColor フォーカス中の色
	 */
	public void setFocusColor(Color focusColor) {
		clsWelTextTimeField.setFocusColor(focusColor);
	}

	/**
	 * 水平方向の文字位置を設定します。SwingConstant に定義された値を使用可能です。
	 *
	 * @param alignment 配置指定値
	 */
	public void setHorizontalAlignment(int alignment) {
		clsWelTextTimeField.setHorizontalAlignment(alignment);
	}

	/**
	 * 初期文字列を設定します。
	 *
	 * @param initText 初期文字列
	 */
	public void setInitText(String initText) {
		clsWelTextTimeField.setInitText(initText);
	}

	/**
	 * ミリ秒の入力・表示を行うかどうかを設定します。
	 * @param blnMilliSecondDisplay boolean
	 */
	public void setMilliSecondDisplay(boolean blnMilliSecondDisplay) {
		clsWelTextTimeField.setMilliSecondDisplay(blnMilliSecondDisplay);
	}

	/**
	 * 秒の入力・表示を行うかどうかを設定します。
	 * @param blnSecondDisplay boolean
	 */
	public void setSecondDisplay(boolean blnSecondDisplay) {
		clsWelTextTimeField.setSecondDisplay(blnSecondDisplay);
	}

	/**
	 * フォーカス時の選択モードの設定・解除を行います。
	 *
	 * @param blnSelectMode 選択モード
	 */
	public void setSelectMode(boolean blnSelectMode) {
		clsWelTextTimeField.setSelectMode(blnSelectMode);
	}

	/**
	 * 時刻をセットします。
	 *
	 * @param cal カレンダー
	 */
	public void setText(Calendar cal) {
		clsWelTextTimeField.setText(cal);
	}

	/**
	 * 時刻をセットします。
	 *
	 * @param longValue 時刻値
	 */
	public void setText(long longValue) {
		clsWelTextTimeField.setText(longValue);
	}

	/**
	 * 時刻をセットします。
	 *
	 * @param intValue 時刻値
	 */
	public void setText(int intValue) {
		clsWelTextTimeField.setText(intValue);
	}

	/**
	 * 時刻文字列をセットします。
	 *
	 * @param text 時刻文字列
	 */
	public void setText(String text) {
		clsWelTextTimeField.setText(text);
	}

	/**
	 * テキストの背景色を設定します。nullの場合は何もしません。
	 *
	 * @param textBackground 背景色
	 */
	public void setTextBackground(Color textBackground) {
		// A null argument leaves the current background unchanged instead of clearing it.
		if (textBackground == null) {
			return;
		}
		clsWelTextTimeField.setBackground(textBackground);
	}

	/**
	 * 時刻表記のフォーマットを設定します。
	 *
	 * @param timeFormatNum フォーマット値
	 */
	public void setTimeFormat(int timeFormatNum) {
		clsWelTextTimeField.setTimeFormat(timeFormatNum);
	}

}
