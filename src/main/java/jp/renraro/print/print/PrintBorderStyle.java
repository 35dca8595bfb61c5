package jp.renraro.print.print;

import java.awt.Color;

import org.xml.sax.Attributes;

/**
 * プリント用のボーダー線・罫線定義スタイルを保持します。
 */
class PrintBorderStyle extends AbstractSaxReader
		implements Cloneable, SaxChildReadEndCallBackable {
	/**
	 * ボーダーの線が無いことを表す定数です。
	 */
	public final static int BORDERTYPE_NONE = 0;
	/**
	 * ボーダーの線が実線であることを表す定数です。
	 */
	public final static int BORDERTYPE_SOLID = 1;
	/**
	 * ボーダーの線が点線であることを表す定数です。
	 */
	public final static int BORDERTYPE_DOT = 2;
	/**
	 * ボーダーの線が破線であることを表す定数です。
	 */
	public final static int BORDERTYPE_DASH = 3;
	/**
	 * ボーダーの線が点・破線であることを表す定数です。
	 */
	public final static int BORDERTYPE_DASHDOT = 4;
	/**
	 * ボーダーの線が点・点・破線であることを表す定数です。
	 */
	public final static int BORDERTYPE_DASHDOTDOT = 5;
	/**
	 * ボーダーの線が二重であることを表す定数です。
	 */
	public final static int BORDERTYPE_DOUBLE = 6;

	/**
	 * 既定ボーダースタイルです。
	 */
	private static PrintBorderStyle defaultBorderStyle = new PrintBorderStyle(
			BORDERTYPE_NONE, 1d, Color.black);

	/**
	 * 指定された罫線データが等しいか確認します。
	 * 
	 * @param a 罫線データ
	 * @param b 罫線データ
	 * @return 等しい場合にtrue
	 */
	public static boolean equalBorder(PrintBorderStyle a, PrintBorderStyle b) {
		// Two nulls count as the same border, so an absent border on both sides never reads as a
		// change.
		if (a == null && b == null) {
			return true;
		} else if (a == null || b == null) {
			return false;
		}
		// Width is compared with exact double equality, so 1.0 and 0.9999999 are different
		// borders; color must be non-null on a, or this throws.
		return a.getWidth() == b.getWidth() && a.getType() == b.getType()
				&& a.getColor().equals(b.getColor());
	}

	/**
	 * ボーダー線の色です。
	 */
	private Color color;

	/**
	 * ボーダー線のタイプです。<br>
	 * BORDERTYPE_NONE,<br>
	 * BORDERTYPE_SOLID,<br>
	 * BORDERTYPE_DOT,<br>
	 * BORDERTYPE_DASH,<br>
	 * BORDERTYPE_DASHDOT,<br>
	 * BORDERTYPE_DASHDOTDOT,<br>
	 * BORDERTYPE_DOUBLE<br>
	 * を場合に応じて指定します。
	 */
	private int type;

	/**
	 * ボーダー線の太さです。
	 */
	private double width;

	/**
	 * ボーダースタイルのインスタンスを生成します。
	 * 
	 * @param type ボーダー線のタイプ
	 * @param width ボーダー線の太さ
	 * @param color ボーダー線の色
	 */
	public PrintBorderStyle(int type, double width, Color color) {
		// The values are stored as given, with no range check, so a type outside the BORDERTYPE
		// constants is kept unchanged.
		this.type = type;
		this.width = width;
		this.color = color;
	}

	/**
	 * このプリントボーダースタイルのクローンを生成します。
	 * 
	 * @return クローン
	 * @throws CloneNotSupportedException クローンに失敗
	 */
	public Object clone() throws CloneNotSupportedException {
		// This is a shallow copy: the clone shares the same Color object, which is fine only
		// because Color is immutable.
		return super.clone();
	}

	/**
	 * ボーダー線の色を取得します。
	 * 
	 * @return ボーダー線の色
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * 既定のボーダースタイルを取得します。
	 * 
	 * @param pbs 指定のボーダースタイル
	 * @return pbsが非nullの場合はpbs、nullの場合は既定ボーダースタイル
	 */
	public static PrintBorderStyle getDefaultBorderStyle(PrintBorderStyle pbs) {
		// Passing null gets back the one shared default instance, so a caller that changes the
		// result changes the default for everyone; callers clone it first.
		if (pbs != null) {
			return pbs;
		}
		return getDefaultBorderStyle();
	}

	/**
	 * 既定のボーダースタイルを取得します。
	 * 
	 * @return ボーダースタイル
	 */
	public static PrintBorderStyle getDefaultBorderStyle() {
		return defaultBorderStyle;
	}

	/**
	 * ボーダー線のタイプを取得します。<br>
	 * BORDERTYPE_NONE,<br>
	 * BORDERTYPE_SOLID,<br>
	 * BORDERTYPE_DOT,<br>
	 * BORDERTYPE_DASH,<br>
	 * BORDERTYPE_DASHDOT,<br>
	 * BORDERTYPE_DASHDOTDOT,<br>
	 * BORDERTYPE_DOUBLE<br>
	 * のいずれかを返します。
	 * 
	 * @return ボーダー線のタイプ
	 */
	public int getType() {
		return type;
	}

	/**
	 * ボーダー線の太さを取得します。
	 * 
	 * @return ボーダー線の太さ
	 */
	public double getWidth() {
		return width;
	}

	/**
	 * 属性を再解釈します。
	 * 
	 * @param qName 要素名
	 * @param attributes 属性
	 */
	public void resetAttribute(String qName, Attributes attributes) {
		// Each attribute that is absent, or cannot be parsed, leaves the current value in place,
		// so only the attributes present override earlier settings.
		type = strToBorderType(attributes.getValue("BorderType"), type);
		width = strToDbl(attributes.getValue("BorderWidth"), width);
		color = strToColor(attributes.getValue("BorderColor"), color);
	}

	/**
	 * xmlのテキスト部分を読み取ります。
	 * 
	 * @param qName 要素名
	 * @param attributes 属性
	 * @param data 読み込み対象の文字列
	 */
	public void saxChildReadEnd(String qName, Attributes attributes,
			String data) {
		// Empty text is ignored, so an empty child element such as an empty BorderWidth keeps the
		// previous value and does not reset it.
		if (data == null || "".equals(data)) {
			return;
		} else if ("BorderType".equals(qName)) {
			type = strToBorderType(data, type);
		} else if ("BorderWidth".equals(qName)) {
			width = strToDbl(data, width);
		} else if ("BorderColor".equals(qName)) {
			color = strToColor(data, color);
		}
	}

	/**
	 * xmlのタグ開始処理を行います。
	 * 
	 * @param qName 要素名
	 * @param attributes 属性
	 * @return 子供のxmlリーダー に対応するSaxReadableインスタンス
	 */
	public SaxReadable saxStartElement(String qName, Attributes attributes) {
		// Only these three child elements are read as text; any other child returns null and is
		// not read by this style.
		if ("BorderType".equals(qName) || "BorderWidth".equals(qName)
				|| "BorderColor".equals(qName)) {
			return new SimpleTextReader(this);
		}
		return null;
	}

	/**
	 * ボーダー線の色をセットします。
	 * 
	 * @param color ボーダー線の色
	 */
	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * ボーダー線のタイプをセットします。<br>
	 * BORDERTYPE_NONE,<br>
	 * BORDERTYPE_SOLID,<br>
	 * BORDERTYPE_DOT,<br>
	 * BORDERTYPE_DASH,<br>
	 * BORDERTYPE_DASHDOT,<br>
	 * BORDERTYPE_DASHDOTDOT,<br>
	 * BORDERTYPE_DOUBLE<br>
	 * のいずれかを指定します。
	 * 
	 * @param type ボーダー線のタイプ
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * ボーダー線の太さをセットします。
	 * 
	 * @param width ボーダー線の太さ
	 */
	public void setWidth(double width) {
		this.width = width;
	}
}
