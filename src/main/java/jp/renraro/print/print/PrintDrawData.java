/*
 * Turns each child element of a drawing section into a drawable object and appends it to the
 * owning page's draw list, so the page later draws these objects in document order.
 */
package jp.renraro.print.print;

import org.xml.sax.Attributes;

class PrintDrawData extends AbstractSaxReader {
	private PrintPage printPage;

	/**
	 * コンストラクタ
	 * 
	 * @param printPage
	 *            PrintPage
	 */
	public PrintDrawData(PrintPage printPage) {
		this.printPage = printPage;
	}

	/**
	 * SAXで記述要素解析
	 * 
	 * @param qName
	 *            String
	 * @param attributes
	 *            Attributes
	 * @return SaxReadable
	 */
	public SaxReadable saxStartElement(String qName, Attributes attributes) {
		SaxReadable rtn = null;
		if ("Line".equals(qName)) {
			rtn = new PrintLine();
			printPage.getDrawData().add(rtn);
		} else if ("Shape".equals(qName)) {
			rtn = new PrintShape();
			printPage.getDrawData().add(rtn);
		} else if ("Polygon".equals(qName)) {
			rtn = new PrintPolygon();
			printPage.getDrawData().add(rtn);
		} else if ("String".equals(qName)) {
			rtn = new PrintText();
			printPage.getDrawData().add(rtn);
		}
		// Element names other than these four return null and add nothing to the page.
		return rtn;
	}
}
