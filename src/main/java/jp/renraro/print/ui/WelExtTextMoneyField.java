package jp.renraro.print.ui;

import java.awt.Color;
import java.io.Serializable;

import jp.renraro.print.container.WelLabelContainer;

/**
 * 
 * <p>
 * Title: EMR/CLAIM共通基盤
 * </p>
 * <p>
 * Description: 金額用テキストフィールド
 * </p>
 * 
 */
public class WelExtTextMoneyField extends WelLabelContainer implements
		Serializable {
	private WelTextMoneyField clsWelTextMoneyField = null;

	/**
	 * コンストラクタです
	 * 
	 * @param leftCaption
	 *            左ラベル文字列
	 * @param dispName
	 *            ダイアログ表示名
	 * @param maxLength
	 *            最大入力可能文字数
	 */
	public WelExtTextMoneyField(String leftCaption, String dispName,
			int maxLength) {
		// The inner field is created in initComponent, so every delegating method below assumes
		// this constructor has run; no method here checks the field for null.
		this.initComponent(leftCaption, dispName, maxLength);
	}

	/**
	 * コンストラクタです
	 * 
	 * @param leftCaption
	 *            左ラベル文字列
	 * @param dispName
	 *            ダイアログ表示名
	 */
	public WelExtTextMoneyField(String leftCaption, String dispName) {
		// Ten is the default maximum input length for every constructor that does not take one.
		this(leftCaption, dispName, 10);

	}

	/**
	 * コンストラクタです
	 * 
	 * @param leftCaption
	 *            左ラベル文字列
	 */
	public WelExtTextMoneyField(String leftCaption) {
		this(leftCaption, "", 10);

	}

	/**
	 * コンストラクタです
	 */
	public WelExtTextMoneyField() {
		this("", "", 10);

	}

	/**
	 * アクセスレベルを返します。
	 * 
	 * @return int
	 */
	public int getAccessLevel() {
		return clsWelTextMoneyField.getAccessLevel();

	}

	/**
	 * テキストフィールドコンポーネントのフォーカスバック色を返します。
	 * 
	 * @return Color
	 */
	public Color getFocusColor() {
		return clsWelTextMoneyField.getFocusColor();
	}

	/**
	 * テキストフィールド内の文字の水平方向の配置を示す定数を返します。
	 * 
	 * @return int
	 */
	public int getHorizontalAlignment() {
		return clsWelTextMoneyField.getHorizontalAlignment();
	}

	/**
	 * テキストフィールドコンポーネントの入力値の長さを返します。
	 * 
	 * @return int
	 */
	public int getLength() {
		return clsWelTextMoneyField.getLength();
	}

	/**
	 * テキストフィールドコンポーネントの入力可能最小文字数を返します。
	 * 
	 * @return int
	 */
	public int getMinlen() {
		return clsWelTextMoneyField.getMinlen();
	}

	/**
	 * テキストフィールドの文字列を返します。
	 * 
	 * @return String
	 */
	public String getText() {
		return clsWelTextMoneyField.getText();
	}

	/**
	 * テキストフィールドの背景色を返します。
	 * 
	 * @return Color
	 */
	public Color getTextBackground() {
		// This reads the inner field's own background, not this container's background.
		return clsWelTextMoneyField.getBackground();
	}

	/**
	 * テキストフィールドコンポーネントを取得します。
	 * 
	 * @return WelTextField
	 */
	public WelTextField getTextField() {
		// The returned field is the live inner component, so changes made through it affect this
		// container directly.
		return clsWelTextMoneyField;
	}

	/**
	 * テキストフィールドの文字列による書式設定を返します。
	 * 
	 * @return String
	 */
	public String getTextFormat() {
		return clsWelTextMoneyField.getTextFormat();
	}

	/**
	 * テキストフィールドの値を置換演算してdouble型で返します。
	 * 
	 * @return double
	 */
	public double getTextToDouble() {
		return clsWelTextMoneyField.getTextToDouble();
	}

	/**
	 * テキストフィールドの値を置換演算してint型で返します。
	 * 
	 * @return int
	 */
	public int getTextToInt() {
		return clsWelTextMoneyField.getTextToInt();
	}

	/**
	 * テキストフィールドの値を置換演算してlong型で返します。
	 * 
	 * @return long
	 */
	public long getTextToLong() {
		return clsWelTextMoneyField.getTextToLong();
	}

	/**
	 * テキストフィールドの値のうちの数値のみを文字列として返します。
	 * 
	 * @return String
	 */
	public String getTextToNum() {
		return clsWelTextMoneyField.getTextToNum();
	}

	/**
	 * テキストフィールドの値を置換演算してdouble型で返します。
	 * 
	 * @return double
	 */
	public double getValueToDouble() {
		return clsWelTextMoneyField.getValueToDouble();
	}

	/**
	 * テキストフィールドの値を置換演算してint型で返します。
	 * 
	 * @return int
	 */
	public int getValueToInt() {
		return clsWelTextMoneyField.getValueToInt();
	}

	/**
	 * テキストフィールドの値を置換演算してlong型で返します。
	 * 
	 * @return long
	 */
	public long getValueToLong() {
		return clsWelTextMoneyField.getValueToLong();
	}

	/**
	 * テキストフィールドの値を文字列で返します。
	 * 
	 * @return String
	 */
	public String getValueToString() {
		return clsWelTextMoneyField.getValueToString();
	}

	/**
	 * コンポーネントを初期化し、設定値をセットします。
	 * 
	 * @param leftCaption
	 *            String
	 * @param dispName
	 *            String
	 * @param maxLength
	 *            int
	 */
	private void initComponent(String leftCaption, String dispName, int maxLength) {
		// The field is created with an empty initial text, before the display name and caption are
		// set.
		this.clsWelTextMoneyField = new WelTextMoneyField("", maxLength);
		this.setDispName(dispName);
		this.setCaption(leftCaption);
		// Any exception from jbInit is only printed, so construction still completes and the field
		// may not be added to the container.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * テキストフィールドコンポーネントが編集状態にあるかを返します。
	 * 
	 * @return boolean
	 */
	public boolean isEditable() {
		return clsWelTextMoneyField.isEditable();
	}

	/**
	 * テキストフィールドコンポーネントが SelectMode か 否かを返します。
	 * 
	 * @return boolean
	 */
	public boolean isSelectMode() {
		return clsWelTextMoneyField.isSelectMode();
	}

	private void jbInit() throws Exception {

		// The money field is the only child added here; the caption is handled through setCaption
		// in the parent container.
		this.add(clsWelTextMoneyField);

	}

	/**
	 * テキストフィールドコンポーネントのアクセスレベルを設定します。
	 * 
	 * @param intLevel
	 *            int
	 */
	public void setAccessLevel(int intLevel) {
		clsWelTextMoneyField.setAccessLevel(intLevel);
	}

	/**
	 * テキストフィールドコンポーネントの編集可能状態を設定します。
	 * 
	 * @param flg
	 *            boolean
	 */
	public void setEditable(boolean flg) {
		clsWelTextMoneyField.setEditable(flg);
	}

	/**
	 * テキストフィールドコンポーネントの動作状態を設定します。
	 * 
	 * @param flg
	 *            boolean
	 */
	public void setEnabled(boolean flg) {
		// The container and the inner field are both switched, so the whole control is enabled or
		// disabled together.
		super.setEnabled(flg);
		clsWelTextMoneyField.setEnabled(flg);
	}

	/**
	 * テキストフィールドコンポーネントのフォーカスバック色を設定します。
	 * 
	 * @param focusColor
	 *            Color
	 */
	public void setFocusColor(Color focusColor) {
		clsWelTextMoneyField.setFocusColor(focusColor);
	}

	/**
	 * テキストフィールド内の文字の水平方向の配置を設定します。
	 * 
	 * @param alignment
	 *            int
	 */
	public void setHorizontalAlignment(int alignment) {
		clsWelTextMoneyField.setHorizontalAlignment(alignment);
	}

	/**
	 * テキストフィールドコンポーネントの入力可能最大文字数を設定します。
	 * 
	 * @param maxLength
	 *            int
	 */
	public void setLength(int maxLength) {
		clsWelTextMoneyField.setLength(maxLength);
	}

	/**
	 * テキストフィールドコンポーネントの入力可能最小文字数を設定します。
	 * 
	 * @param minLength
	 *            int
	 */
	public void setMinlen(int minLength) {
		clsWelTextMoneyField.setMinlen(minLength);
	}

	/**
	 * テキストフィールドコンポーネントのセレクトモードのセットを行います。
	 * 
	 * @param blnSelectMode
	 *            boolean
	 */
	public void setSelectMode(boolean blnSelectMode) {
		clsWelTextMoneyField.setSelectMode(blnSelectMode);
	}

	/**
	 * テキストフィールドの番号を整形し、テキストフィールドにセットします。
	 * 
	 * @param d
	 *            double
	 */
	public void setText(double d) {
		// The numeric overloads pass the value to the inner field, which formats it;
		// setText(String) sets the text as given.
		clsWelTextMoneyField.setText(d);
	}

	/**
	 * テキストフィールドの番号を整形し、テキストフィールドにセットします。
	 * 
	 * @param l
	 *            long
	 */
	public void setText(long l) {
		clsWelTextMoneyField.setText(l);
	}

	/**
	 * テキストフィールドの番号を整形し、テキストフィールドにセットします。
	 * 
	 * @param i
	 *            int
	 */
	public void setText(int i) {
		clsWelTextMoneyField.setText(i);
	}

	/**
	 * テキストフィールドの値を設定します。
	 * 
	 * @param t
	 *            String
	 */
	public void setText(String t) {
		clsWelTextMoneyField.setText(t);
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
		clsWelTextMoneyField.setBackground(textBackground);
	}

	/**
	 * テキストフィールドの文字列による書式設定を設定します。
	 * 
	 * @param formatString
	 *            String
	 */
	public void setTextFormat(String formatString) {
		clsWelTextMoneyField.setTextFormat(formatString);
	}

}
