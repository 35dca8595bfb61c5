/*
 * Registers paper formats under the element's Id in a map shared with the caller, either loaded
 * from the Src location or read from an inline Paper child.
 */
package jp.renraro.print.print;

import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * 用紙指定クラス
 *
 */
class PrintFormatReader extends AbstractSaxReader {
	private HashMap paperFormats;
	private String id;
	public PrintFormatReader(HashMap paperFormats) {
		this.paperFormats = paperFormats;
	}
	
	/**
	 * 用紙指定タグ属性処理
	 * 
	 * @param qName String
	 * @param attributes Attributes
	 */
	public void resetAttribute(String qName, Attributes attributes) {
		id = attributes.getValue("Id");
		String src = attributes.getValue("Src");
		if(id != null && src != null){
			PaperFormat pf = PaperFormat.readPaperFormat(src);
			if(pf != null){
				this.paperFormats.put(id, pf);
			}
		}
	}
	
	public SaxReadable saxStartElement(String qName, Attributes attributes) {
		SaxReadable rtn = null;
		// Without an Id, Paper children are ignored; with one, an inline Paper replaces any format
		// loaded from Src under that Id.
		if(id != null){
			if ("Paper".equals(qName)) {
				rtn = PaperFormat.createPaperFormat(attributes, null);
				this.paperFormats.put(id, rtn);
			}
		}
		return rtn;
	}
}
