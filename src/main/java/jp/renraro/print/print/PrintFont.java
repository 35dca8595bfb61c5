/*
 * Holds a requested font name, style and size, read from element attributes or child elements
 * during SAX parsing, and builds the java.awt.Font from them. Each value read sets a change flag,
 * and when the element ends the font is rebuilt and handed to the parent through setFont. A
 * leading '@' on the name marks vertical text and is stripped before the Font is made. margeFont
 * treats a null name, a size at or below zero or a negative style as unset when overlaying one
 * font on another.
 */
package jp.renraro.print.print;

import java.awt.Font;

import org.xml.sax.Attributes;

class PrintFont extends AbstractSaxReader implements Cloneable,
		SaxChildReadEndCallBackable {
	/**
	 * Set once any Name, Size or Style value is read; saxEndElement rebuilds the font and notifies
	 * the parent only when it is set.
	 */
	private boolean change;

	private boolean vertical;

	private String newFontname;
	private int newStyle;
	private int newSize;
	/**
	 * Shared default of Dialog, plain, size 10.
	 */
	private static PrintFont def;
	/**
	 * Shared font with no name, style -1 and size -1; makeFont builds no Font for it, and
	 * margeFont(nullfont, x) returns x itself.
	 */
	private static PrintFont nullfont;
	static {
		def = new PrintFont(new Font("Dialog", Font.PLAIN, 10));
		nullfont = new PrintFont(null, -1, -1);
	}
	private PrintableData parent;
	private Font font;

	PrintFont(Font originalFont) {
		parent = null;
		font = originalFont;
		newFontname = null;
		newSize = -1;
		newStyle = -1;
		change = false;
		vertical = false;
		newFontname = originalFont.getName();
		newSize = originalFont.getSize();
		newStyle = originalFont.getStyle();
	}

	PrintFont(String fontname, int fontstyle, int fontsize) {
		parent = null;
		font = null;
		newFontname = null;
		newSize = -1;
		newStyle = -1;
		change = false;
		vertical = false;
		newFontname = fontname;
		newSize = fontsize;
		newStyle = fontstyle;
		makeFont();
	}

	/**
	 * Copies name, size and style from defFont but leaves font null until saxEndElement rebuilds
	 * it after a change.
	 */
	PrintFont(PrintableData parent, PrintFont defFont) {
		this.parent = null;
		font = null;
		newFontname = defFont.getName();
		newSize = -1;
		newStyle = -1;
		change = false;
		vertical = false;
		newFontname = defFont.getName();
		newSize = defFont.getSize();
		newStyle = defFont.getStyle();
		this.parent = parent;
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Compares only name, size and style; the built Font and the vertical flag are ignored.
	 */
	public boolean equals(Object o) {
		PrintFont pf = (PrintFont) o;
		return (newFontname.equals(pf.getName()) && pf.getSize() == newSize && pf
				.getStyle() == newStyle);
	}

	public static PrintFont getDefaultFont() {
		return def;
	}

	/**
	 * 基本フォントを取得します。
	 * 
	 * @return Font
	 */
	public Font getFont() {
		return font;
	}

	/**
	 * フォント名を取得します。
	 * 
	 * @return String
	 */
	public String getName() {
		return newFontname;
	}

	public static PrintFont getNullFont() {
		return nullfont;
	}

	/**
	 * フォントサイズを取得します。
	 * 
	 * @return int
	 */
	public int getSize() {
		return newSize;
	}

	/**
	 * フォントスタイルを取得します。
	 * 
	 * @return int
	 */
	public int getStyle() {
		return newStyle;
	}

	/**
	 * 縦組みを行うとtrueが返ります。
	 * 
	 * @return boolean
	 */
	public boolean isVertical() {
		return vertical;
	}

	private void makeFont() {
		int st;
		vertical = false;
		st = newStyle & 3;
		if ((newFontname != null) && (newFontname.length() > 1) && (st >= 0)
				&& (newSize > 0)) {
			if (newFontname.charAt(0) == '@') {
				vertical = true;
				font = new Font(newFontname.substring(1), st, newSize);
			} else {
				font = new Font(newFontname, st, newSize);
			}
		}
	}

	/**
	 * 新しいフォントを用意します。
	 * 
	 * @param newfont
	 *            PrintFont 変更するフォント
	 * @param oldfont
	 *            PrintFont 変更前のフォント
	 * @return PrintFont
	 */
	public static PrintFont margeFont(PrintFont newfont, PrintFont oldfont) {
		String fn = oldfont.getName();
		int size = oldfont.getSize();
		int style = oldfont.getStyle();
		boolean change = false;
		if (newfont.getName() != null) {
			fn = newfont.getName();
			change = true;
		}
		if (newfont.getSize() > 0) {
			size = newfont.getSize();
			change = true;
		}
		if (newfont.getStyle() >= 0) {
			style = newfont.getStyle();
			change = true;
		}
		if (change) {
			return new PrintFont(fn, style, size);
		} else {
			return oldfont;
		}

	}

	/**
	 * タグの属性のフォント変更を利用します。
	 * 
	 * @param qName
	 *            String
	 * @param attributes
	 *            Attributes
	 */
	public void resetAttribute(String qName, Attributes attributes) {
		// Each present attribute is parsed with the current value passed as the fallback, and
		// marks the font changed even if the value is the same.
		String s;
		s = attributes.getValue("Name");
		if (s != null) {
			newFontname = strToStr(s, newFontname);
			change = true;
		}
		s = attributes.getValue("Size");
		if (s != null) {
			newSize = strToInt(s, newSize);
			change = true;
		}
		s = attributes.getValue("Style");
		if (s != null) {
			newStyle = strToInt(s, newStyle);
			change = true;
		}
	}

	/**
	 * SAXタグtext読み込み処理
	 * 
	 * @param ch
	 *            char[]
	 * @param offset
	 *            int
	 * @param length
	 *            int
	 */
	public void saxCharacters(char[] ch, int offset, int length) {
	}

	/**
	 * SAXタグ読み込み処理
	 * 
	 * @param qName
	 *            String
	 * @param attributes
	 *            Attributes
	 * @param ptext
	 *            String
	 */
	public void saxChildReadEnd(String qName, Attributes attributes,
			String ptext) {
		// Null or empty text leaves the values and the change flag untouched; Name text is taken
		// as is.
		if ((ptext != null) && !("".equals(ptext))) {
			if ("Name".equals(qName)) {
				newFontname = ptext;
				change = true;
			} else if ("Size".equals(qName)) {
				newSize = strToInt(ptext, newSize);
				change = true;
			} else if ("Style".equals(qName)) {
				newStyle = strToInt(ptext, newStyle);
				change = true;
			}
		}
	}

	/**
	 * SAX終了タグ解析
	 * 
	 * @param qName
	 *            String
	 */
	public void saxEndElement(String qName) {
		// Rebuilding here rather than per value lets a name, size and style given in any order
		// produce one Font.
		if (change) {
			makeFont();
			if (parent != null) {
				parent.setFont(this);
			}
		}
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
		// Other child elements get no reader.
		if ("Name".equals(qName) || "Size".equals(qName) || "Style".equals(qName)) {
			return new SimpleTextReader(this);
		} else {
			return null;
		}
	}

}
