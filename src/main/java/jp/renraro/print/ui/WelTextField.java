/*
 * Text field on WelTextBase that keeps two views of its value: the raw string given to setText and
 * the displayed text. The displayed text is run through a DecimalFormat when a pattern is set and
 * the value parses as a number. Each setText overload stores the raw value and wraps the display
 * update in the data-setting flag, so WelTextDocument's input checks are skipped. getTextTo* parse
 * what is shown while getValueTo* parse the raw value.
 */
package jp.renraro.print.ui;

import java.text.DecimalFormat;

/**
 * 1行のテキストを編集する部品
 * <p>
 * タイトル : テキスト フィールド クラス
 * </p>
 * <p>
 * 説明 : 各種条件を設定可能なテキストフィールドです。修飾子設定は以下の優先順で行ってください。
 * <ol>
 * <li>文字数を設定する</li>
 * <li>入力種別を設定する</li>
 * <li>最小文字数を設定する</li>
 * </ol>
 * </p>
 */
public class WelTextField extends WelTextBase {

	/**
	 * 本クラスが扱う数値を整形するオブジェクトです
	 */
	private DecimalFormat dataFormatObject;

	/**
	 * 自分が保持するデータの文字列
	 * （テキストフィールドに数値を設定された場合、設定された
	 * 数値を文字列化して格納しておく）
	 */
	private String dataValue = "";

	/**
	 * フォーマット文字列
	 */
	private String formatString = "";

	/**
	 * コンストラクタ
	 */
	public WelTextField(String name, int maxLength, int dataType,	String initString, int minLength, int imeMode) {
		super(name, maxLength, dataType, minLength, imeMode);
		// The pattern stays empty until setTextFormat supplies one, and changeText skips the
		// formatter while the format string is empty.
		this.dataFormatObject = new DecimalFormat("");
		// Stored as the text clearData restores; the field's displayed content is not set here.
		setInitText(initString);

	}

	public WelTextField(String name, int maxLength, int dataType, String initString, int imeMode) {
		this(name, maxLength, dataType, initString, 0, imeMode);
	}

	public WelTextField(String name, int maxLength, int dataType, String initString) {
		this(name, maxLength, dataType, initString, 0, 0);
	}

	public WelTextField(String name, int maxLength, int dataType, int imeMode) {
		this(name, maxLength, dataType, "", 0, imeMode);
	}

	public WelTextField(String name, int maxLength, int dataType) {
		this(name, maxLength, dataType, "", 0, 0);
	}

	public WelTextField(String name, int maxLength) {
		this(name, maxLength, 0, "", 0, 0);
	}

	public WelTextField(String name) {
		this(name, 0, 0, "", 0, 0);
	}

	public WelTextField() {
		this("", 0, 0, "", 0, 0);
	}

	/**
	 * 入力されたテキストを現在のフォーマットに変換して返す
	 *
	 * @param t
	 *            String
	 * @return String
	 */
	private String changeText(String t) {
		// Only text Double.parseDouble accepts is formatted. Example: with format "#,##0",
		// "1234567" is shown as "1,234,567", while "abc", or any text under an empty format, is
		// returned unchanged.
		try {
			// 入力された文字列が数値に変換可能であればフォーマットを適用して
			// テキスト表示させる
			double d = Double.parseDouble(t);

			if ("".equals(getTextFormat())) {
				return t;
			} else {
				return this.dataFormatObject.format(d);
			}
		} catch (Exception ex) { // 数値に変換できない
			return t; // そのまま出力
		}
	}

	/**
	 * データタイプを取得します
	 */
	public int getDataType() {
		return super.getDataType();
	}

	/**
	 * 入力モードを取得します
	 */
	public int getImeMode() {
		return super.getImeMode();
	}

	/**
	 * テキストフィールドの入力最大文字数を取得します
	 */
	public int getLength() {
		return super.getLength();
	}

	/**
	 * 最小文字数を取得します
	 */
	public int getMinlen() {
		return super.getMinlen();
	}

	/**
	 * getNeedState Wel必須項目関係処理が行う必須項目状態を取得します。
	 */
	public int getNeedState() {
		return super.getNeedState();
	}

	/**
	 * 数値フォーマットのための文字列を取得します
	 */
	public String getTextFormat() {
		return this.formatString;
	}

	/**
	 * 現在このテキストフィールドが表示している文字列をint型で取得します。 あくまでも、現在テキストフィールドに見えている文字列を数値に変換します。
	 * 文字列からの数値変換に失敗したり、文字列が空白だったりした場合には、0が返ります。
	 */
	public int getTextToInt() {
		try {
			// Parses the displayed text, so formatted output such as "1,234,567" gives 0 here
			// while getValueToInt gives 1234567.
			return Integer.parseInt(super.getText());
		} catch (Exception ex) {
			return 0;
		}
	}

	/**
	 * 現在このテキストフィールドが表示している文字列をLong型で取得します。 あくまでも、現在テキストフィールドに見えている文字列を数値に変換します。
	 * 文字列からの数値変換に失敗したり、文字列が空白だったりした場合には、0が返ります。
	 */
	public long getTextToLong() {
		try {
			return Long.parseLong(super.getText());
		} catch (Exception ex) {
			return 0L;
		}
	}

	/**
	 * setTextで設定された値（フォーマット適用前）をint型に変換して返します。
	 * 変換に失敗した場合には、0が返ります。
	 */
	public int getValueToInt() {
		try {
			// dataValue holds the raw value passed to setText; a null or non-integer value gives
			// 0.
			return Integer.parseInt(this.dataValue);
		} catch (Exception ex) {
			return 0;
		}
	}

	/**
	 * setTextで設定された値（フォーマット適用前）をlong型に変換して返します。
	 * 変換に失敗した場合には、0が返ります。
	 */
	public long getValueToLong() {
		try {
			return Long.parseLong(this.dataValue);
		} catch (Exception ex) {
			return 0L;
		}
	}

	/**
	 * setTextで設定された値（フォーマット適用前）を文字列として返します。
	 */
	public String getValueToString() {
		return this.dataValue;
	}

	/**
	 * データタイプを設定します
	 */
	public void setDataType(int type) {
		// Widens the protected parent setter to public; setImeMode, setLength and setMinlen below
		// do the same.
		super.setDataType(type);
	}

	/**
	 * 入力モードを設定します
	 */
	public void setImeMode(int ime) {
		super.setImeMode(ime);
	}

	/**
	 * テキストフィールドの入力最大文字数を設定します
	 */
	public void setLength(int len) {
		super.setLength(len);
		}

	/**
	 * 最小文字数を設定します
	 */
	public void setMinlen(int len) {
		super.setMinlen(len);
	}

	/**
	 * setNeedState Wel必須項目関係処理が行う必須項目状態を設定します。
	 */
	public void setNeedState(int needState) {
		super.setNeedState(needState);
	}

	/**
	 * long型の数値をテキストフィールドにセットします。 このテキストフィールドが数値に変換可能な文字列を表示させるためのものです。
	 * この時、テキスト形式が決まっている場合は、その形式に整形されて表示されます。
	 */
	public void setText(long t) {
		super.setDataSetting(true);
		// The raw value is kept before formatting so the getValueTo* methods return it unchanged;
		// with data-setting raised, WelTextDocument skips its length and data-type checks, so
		// formatted text is shown even if longer than the maximum length.
		this.dataValue = Long.toString(t); // 設定された数値の文字列を保持
		super.setText(changeText(this.dataValue)); // フォーマットを適用して表示
		super.setDataSetting(false);
	}

	/**
	 * int型の数値をテキストフィールドにセットします。 このテキストフィールドが数値に変換可能な文字列を表示させるためのものです。
	 * この時、テキスト形式が決まっている場合は、その形式に整形されて表示されます。
	 */
	public void setText(int t) {
		super.setDataSetting(true);
		this.dataValue = Integer.toString(t); // 設定された数値の文字列を保持
		super.setText(changeText(this.dataValue)); // フォーマットを適用して表示
		super.setDataSetting(false);
	}

	/**
	 * 文字列をテキストフィールドにセットします。
	 * 数値に変換可能な文字列で、テキスト形式が決まっている場合は、その形式に整形されて表示されます。
	 */
	public void setText(String t) {
		setDataSetting(true);
		// A null t is stored as is and passed to changeText, whose parse failure returns it
		// unchanged.
		this.dataValue = t;
		super.setText(changeText(t));
		setDataSetting(false);
	}

	/**
	 * 数値フォーマットに適用する文字列を設定します。 フォーマットの詳細については、
	 * DecimalFormat#applyLocalizedPattern を御覧ください。
	 */
	public void setTextFormat(String dataformat) {
		// A null pattern is ignored; text already shown is not reformatted, and the new pattern
		// applies from the next setText.
		if (dataformat == null) {
			return;
		}
		this.formatString = dataformat;
		this.dataFormatObject.applyLocalizedPattern(dataformat);
	}
}
