/*
 * Hands every child of a page's data section, whatever its element name, to a new PrintDataReader
 * bound to the page.
 */
package jp.renraro.print.print;

import org.xml.sax.Attributes;

class PrintPageData extends AbstractSaxReader{

	private PrintPage printPage;
	/**
	 * コンストラクタ
	 * @param printPage PrintPage
	 */
	public PrintPageData(PrintPage printPage) {
		this.printPage = printPage;
	}

	public SaxReadable saxStartElement(String qName, Attributes attributes) {
		return new PrintDataReader(printPage, attributes,qName,0);
	}
	

}
