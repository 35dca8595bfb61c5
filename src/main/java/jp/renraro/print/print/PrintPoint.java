package jp.renraro.print.print;

import org.xml.sax.Attributes;

class PrintPoint extends AbstractSaxReader implements Cloneable {
	private double x;
	private double y;

	/**
	 * コンストラクタ
	 */
	public PrintPoint() {
		x = 0;
		y = 0;
	}

	/**
	 * cloneします。
	 * 
	 * @return Object
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * 点のX座標を取得します。
	 * 
	 * @return double
	 */
	public double getX() {
		return x;
	}

	/**
	 * 点のY座標を取得します。
	 * 
	 * @return double
	 */
	public double getY() {
		return y;
	}

	/**
	 * タグ属性処理
	 * 
	 * @param qName
	 *            String
	 * @param attributes
	 *            Attributes
	 */
	public void resetAttribute(String qName, Attributes attributes) {
		// A missing or unparsable X or Y falls back to 0.
		x = strToDbl(attributes.getValue("X"), 0);
		y = strToDbl(attributes.getValue("Y"), 0);
	}

	/**
	 * SAX終了タグ解析
	 * 
	 * @param qName
	 *            String
	 */
	public void saxEndElement(String qName) {
	}

	/**
	 * SAX記述要素解析
	 * 
	 * @param qName
	 *            String
	 * @param attributes
	 *            Attributes
	 * @return SaxReadable
	 */
	public SaxReadable saxStartElement(String qName, Attributes attributes) {
		// A point has no child elements.
		return null;
	}
}
