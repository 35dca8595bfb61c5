/*
 * Text field for numbers whose shown text is formatted by a DecimalFormat pattern; the default
 * groups thousands with commas and shows no decimals. The String, int and long setText overloads
 * store the raw value in dataValue and show the result of changeText, flagging data setting around
 * the write. On focus gain the text is parsed and shown again as a plain number with focusSetting
 * on, which makes changeText drop the commas from the pattern. The InputVerifier formats the text
 * with the full pattern when focus leaves. verify checks digit counts on the comma-free text, then
 * the data type and the format.
 */
package jp.renraro.print.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

/**
 * <p>タイトル : WelTextMoneyField.java </p>
 * <p>説明 :
 * 数値の表示フォーマットを変更できるWelTextField
 * （数値のフォーマットはDecimalFormatクラスに準ずる） </p>
 */
public class WelTextMoneyField extends WelTextField implements FocusListener {

	// 初期表示フィールド
	private static String INIT_STRING = "0";

	// データ表示オブジェクト
	private DecimalFormat dataFormatObject;

	/**
	 * Separate helper used by verify for the data-type check.
	 */
	private WelInputTextInner clsWelInputTextInner;

	/**
	 * Raw value given to the last setText before formatting; the getValueTo methods parse this
	 * value, not the shown text.
	 */
	private String dataValue = "";

	// フォーカス制御フラグ
	private boolean focusSetting;

	/**
	 * Current DecimalFormat pattern, returned by getTextFormat and applied in changeText.
	 */
	private String strFormat = "";

	/**
	 * 初期値を設定します。
	 */
	public WelTextMoneyField(String pstrDispName, int pintLength) {

		super(pstrDispName, pintLength, 1, INIT_STRING, 1, 0);
		dataFormatObject = new DecimalFormat("");
		clsWelInputTextInner = new WelInputTextInner();

		// 初期化処理
		initComponent();

	}

	public WelTextMoneyField(String pstrDispName) {
		this(pstrDispName, 10);
	}

	public WelTextMoneyField() {
		this("", 10);
	}

	/**
	 *  入力された文字列を数値フォーマットする
	 * @param pstrNum	入力文字列
	 * @return			フォーマット後文字列
	 */
	protected String changeText(String pstrNum) {

		// While focusSetting is on, commas are removed from the pattern so the text being edited
		// has no grouping; for example ###,###,###,##0 becomes ###########0. Otherwise the full
		// pattern is applied.
		if (isFocusSetting()) {
			if (this.getTextFormat() != null) {
				String strNewFormat = this.getTextFormat().replaceAll(",", "");
				dataFormatObject.applyLocalizedPattern(strNewFormat);

				super.setTextFormat(strNewFormat);
			}
		} else {
			if (this.getTextFormat() != null) {
				dataFormatObject.applyLocalizedPattern(this.getTextFormat());
				super.setTextFormat(this.getTextFormat());
			}
		}

		try {

			// Parsing first means text that DecimalFormat cannot read comes back unchanged through
			// the catch; for example 1234.0 under the default pattern is shown as 1,234.
			double dblNum = dataFormatObject.parse(pstrNum).doubleValue();
			if (this.getTextFormat() == "") {
				return pstrNum;
			} else {
				return dataFormatObject.format(dblNum);
			}

		} catch (Exception ex) {
			return pstrNum;
		}

	}

	/**
	 *  フォーカス取得時の制御を行う
	 * @param e	イベント
	 */
	public void focusGained(FocusEvent e) {

		try {


			// Parses the formatted text, so 1,234 gives 1234; if parsing fails the handler returns
			// before it changes the flag or the selection.
			java.lang.Number objNumber = dataFormatObject.parse(getText());
			setFocusSetting(true);

			// String.valueOf gives 1234.0, which changeText, with the flag on, shows as 1234 under
			// the comma-free pattern.
			this.setText(String.valueOf(objNumber.doubleValue()));

			if (isSelectMode()) {
				selectAll();
			}

			setFocusSetting(false);

		} catch (java.text.ParseException e1) {
			// 解析できない場合は表示をそのままにする
		}
	}

	/**
	 *  フォーカス喪失時の制御を行う
	 * @param e	イベント
	 */
	public void focusLost(FocusEvent e) {

	}

	/**
	 * フォーマット書式を返します。
	 * @return データ書式
	 */
	public String getTextFormat() {
			return this.strFormat;
	}

	/**
	 * String型からdouble型へ変換します。
	 * @return String型からdouble型へ変換した値
	 */
	public double getTextToDouble() {

		try {

			// Parses the shown text with the current pattern; unparsable text gives 0.
			return dataFormatObject.parse(getText()).doubleValue();

		} catch (java.text.ParseException e) {

			return 0;

		}

	}

	/**
	 * String(数値)をint型へ変換します。
	 * @return String(数値)をint型へ変換した値
	 */
	public int getTextToInt() {
		try {
			// Only commas are removed, so text with a decimal point or any other character fails
			// parseInt and gives 0.
			return Integer.parseInt(getTextToNum());
		} catch (Exception ex) {

			return 0;

		}
	}

	/**
	 * String(数値)をlong型へ変換します。
	 * @return String(数値)をlong型へ変換した値
	 */
	public long getTextToLong() {

		try {
			return Long.parseLong(getTextToNum());
		} catch (Exception ex) {

			return 0;

		}

	}

	/**
	 * String(数値)から数値文字列を取得します。
	 * @return String(数字のみ)
	 */
	public String getTextToNum() {

		String strInput = getText();

		if (strInput != null) {

			// カンマを除去する
			strInput = strInput.replaceAll(",", "");
		}

		return strInput;

	}

	/**
	 * データ値からdoubleへ変換します。
	 * @return データ値からdoubleへ変換した値
	 */
	public double getValueToDouble() {

		try {

			// Reads the raw value from the last setText, not the display; an empty or unparsable
			// value gives 0.
			return dataFormatObject.parse(dataValue).doubleValue();

		} catch (Exception ex) {

			return 0;

		}

	}

	/**
	 * データ値をint値へ変換します。
	 * @return データ値をint値へ変換した値
	 */
	public int getValueToInt() {

		try {

			return dataFormatObject.parse(dataValue).intValue();

		} catch (Exception ex) {

			return 0;

		}

	}

	/**
	 * データ値をlong値へ変換します。
	 * @return データ値をlong値へ変換した値
	 */
	public long getValueToLong() {

		try {

			return dataFormatObject.parse(dataValue).longValue();

		} catch (Exception ex) {

			return 0;

		}

	}

	/**
	 * データ値をString値へ変換します。
	 * @return データ値をString値へ変換した値
	 */
	public String getValueToString() {
		return dataValue;
	}

	/**
	 * コンポーネントの初期化を行います。
	 */
	private void initComponent() {

		this.setHorizontalAlignment(RIGHT);
		this.setText(INIT_STRING);
		this.setInitText(INIT_STRING);
		// The verifier formats the text again each time focus tries to leave.
		this.setInputVerifier(new WelTextMoneyFieldInputVerifier());
		this.addFocusListener(this);

		// 書式のデフォルトを設定（3桁ごとのカンマ,整数のみ表示）
		strFormat = "###,###,###,##0";

	}

	/**
	 * フォーカス制御フラグを返します。
	 * @return フォーカス制御フラグ
	 */
	private boolean isFocusSetting() {
		return focusSetting;
	}

	/**
	 * フォーカス移動時に入力値をフォーマットし直すInputVerifierです。
	 */
	private class WelTextMoneyFieldInputVerifier extends InputVerifier {

		public boolean verify(JComponent input) {
			try {
				WelTextMoneyField text = (WelTextMoneyField) input;
				// changeText returns its input when parsing fails, so the formatted text or the
				// original text is written back, with data setting flagged.
				String strData = text.changeText(text.getText());
				if (strData != null) {
					text.setDataSetting(true);
					text.setText(strData);
					text.setDataSetting(false);
				}
			} catch (Exception ex) {
			}

			// Always true, so focus may leave even when the text is not a number.
			return true;
		}
	}

	/**
	 * フォーカス制御フラグを設定します。
	 * @param	pblnFocusSetting	フォーカス制御フラグ
	 */
	private void setFocusSetting(boolean pblnFocusSetting) {
		focusSetting = pblnFocusSetting;
	}

	/**
	 * double値をテキストとして設定します。
	 * @param pdouValue	double値
	 */
	public void setText(double pdouValue) {
		super.setDataSetting(true);
		// The double overload shows Double.toString without changeText, for example 1234.0 rather
		// than 1,234.
		dataValue = Double.toString(pdouValue);
		super.setText(dataValue);
		super.setDataSetting(false);
	}

	/**
	 * long値をテキストとして設定します。
	 * @param pintValue	long値
	 */
	public void setText(long pintValue) {
		super.setDataSetting(true);
		dataValue = Long.toString(pintValue);
		super.setText(changeText(dataValue));
		super.setDataSetting(false);
	}

	/**
	 * int値をテキストとして設定します。
	 * @param pintValue	int値
	 */
	public void setText(int pintValue) {
		super.setDataSetting(true);
		dataValue = Integer.toString(pintValue);
		super.setText(changeText(dataValue));
		super.setDataSetting(false);
	}

	/**
	 *  内部で保持している値を設定します。
	 * @param pstrText	設定ベースデータ
	 */
	public void setText(String pstrText) {
		super.setDataSetting(true);
		dataValue = pstrText;
		super.setText(changeText(pstrText));
		super.setDataSetting(false);
	}

	/**
	 *  データ書式を設定します。
	 * @param pstrFormat	数値フォーマット
	 */
	public void setTextFormat(String pstrFormat) {

		// On a new non-null pattern the comma-free text is set again so that it is shown in the
		// new format.
		if (strFormat != pstrFormat && pstrFormat != null) {
				strFormat = pstrFormat;
				super.setTextFormat(pstrFormat);
				setText(getTextToNum());
		}

	}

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
		// Empty text passes with no error.
		if (getText().length() == 0) {
			setError(false);
			return true;
		}

		try {
			// Length limits count characters without grouping commas, so 1,234,567 counts as 7
			// against getLength(); a limit of 0 turns that check off.
			String strData = getText().replaceAll(",", "");

			// 最大桁数チェック
			if(getLength() != 0 && strData.length() > getLength()){
				setError(true);
				return false;
			}
			// 最小桁数チェック
			if(getMinlen() != 0 && strData.length() < getMinlen()){
				setError(true);
				return false;
			}

			boolean rtnVerify = true;
			// The format step below can only turn a passing result into a failure.
			rtnVerify = clsWelInputTextInner.isVerify(getText(), getDataType());
			try {
				// フォーマットチェック
				if (changeText(getText()) == null){
					rtnVerify = false;
				}
			} catch (Exception ex) {
				rtnVerify = false;
			}

			// エラー時のメッセージの表示処理
			if (rtnVerify == false) {
				getInputTextInner().showMessageBox(this, getDispName());
			}

			setError(!rtnVerify);

			return rtnVerify;
		} catch (Exception ex) {
			getInputTextInner().showMessageBox(this, getDispName());
			setError(false);
			return false;
		}

	}

}
