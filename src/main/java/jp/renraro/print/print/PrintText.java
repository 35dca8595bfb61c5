/*
 * A single text item read from SAX elements and drawn inside fixed bounds. resetAttribute sets the
 * rectangle and the styling. The text comes from character data, from a Text child gathered by
 * SimpleTextReader and handed back through saxChildReadEnd, or from Br elements that add line
 * breaks. drawPrint passes everything to AbstractPrintControl.drawPrintText when the bounds meet
 * the clip.
 */
package jp.renraro.print.print;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.xml.sax.Attributes;

/**
 * 単純な1つのテキストを表示するクラスです。
 */
class PrintText extends AbstractSaxReader implements PrintableObject,SaxChildReadEndCallBackable,Cloneable{

	/**
	 * 自分の表示座標とサイズです。
	 */
	private Rectangle2D bounds;
	/**
	 * 自分の表示フォントです。
	 */
	private PrintFont font = PrintFont.getDefaultFont();
	/**
	 * 自分の表示テキストです。
	 */
	private String text = "";
	/**
	 * 均等割り付け。
	 */
	private boolean equally = false;
	/**
	 * 縦文字表示フラグ
	 */
	private boolean vertical = false;
	
	/**
	 * テキスト書式
	 */
	private int format = -1;
	
	/**
	 * テキスト配置
	 */
	private int alignment = -1;
	
	/**
	 * フォントの色
	 */
	private Color foreColor = Color.black;
	
	/**
	 * 行間
	 */
	private double lineSpace = 0;	
	
	/**
	 * バーコード幅
	 */
	private double barcodeWidth = 0;	
	
	/**
	 * バーコード高さ
	 */
	private double barcodeHeight = 0;	
	
	/**
	 * コンストラクタです。
	 */
	public PrintText() {
		super();
	}

	/**
	 * クローン メソッドをオーバライドします。
	 * @throws CloneNotSupportedException
	 * @return Object
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * 指定されたイメージを指定座標に描画します。
	 * @param g2 Graphics2D
	 * @param pageIndex int
	 */
	public void drawPrint(Graphics2D g2, int pageIndex) {
		// bounds is set only by resetAttribute, so attributes must be applied before drawing.
		if (bounds.intersects(g2.getClipBounds())) {
			AbstractPrintControl.drawPrintText(g2, text, font, foreColor, vertical, alignment, barcodeWidth, barcodeHeight,lineSpace,equally,format,0,bounds);
		}
	}

	/**
	 * 自分に設定された属性群を再適用します。
	 * @param qName String
	 * @param attributes Attributes
	 */
	public void resetAttribute(String qName, Attributes attributes) {
		// The bounds are rebuilt on every call, and a missing coordinate or size is read as 0.
		bounds = new Rectangle2D.Double(
			strToDbl( attributes.getValue("X"), 0),
			strToDbl( attributes.getValue("Y"), 0),
			strToDbl( attributes.getValue("Width"), 0),
			strToDbl( attributes.getValue("Height"), 0)
		);		
		// The remaining attributes change a field only when present, so absent ones keep their
		// earlier values or the field defaults.
		String s = attributes.getValue("ForeColor");
		if (s!=null) {
			this.foreColor = strToColor(s,this.foreColor); 
		}
		s = attributes.getValue("LineSpace");
		if (s!=null) {
			this.lineSpace = strToDbl(s,this.lineSpace); 
		}
		s = attributes.getValue("Equally");
		if (s!=null) {
			this.equally = strToBool(s,this.equally);
		}
		s = attributes.getValue("Format");
		if (s!=null) {
			this.format = strToFormat(s,this.format);
		}
		s = attributes.getValue("Alignment");
		if (s!=null) {
			this.alignment = strToAlignment(s,this.alignment);
		}
		s = attributes.getValue("Vertical");
		if (s!=null) {
			this.vertical = strToBool(s,this.vertical);
		}
		s = attributes.getValue("BarcodeWidth");
		if (s!=null) {
			this.barcodeWidth = strToDbl(s,this.barcodeWidth);
		}
		s = attributes.getValue("BarcodeHeight");
		if (s!=null) {
			this.barcodeHeight = strToDbl(s,this.barcodeHeight);
		}		
	}

	/**
	 * 要素文字受信時のメソッドです
	 * @param c char[]
	 * @param offset int
	 * @param len int
	 */
	public void saxCharacters(char[] c, int offset, int len) {
		// Character chunks are appended with newline and tab characters dropped; example: "A\n\tB"
		// adds "AB". Line breaks therefore come only from Br.
		if(text!=null){
			StringBuffer sb = new StringBuffer(text);
			char chr;
			for (int i = 0; i < len; i++) {
				chr = c[(i + offset)];
				if(chr=='\n' || chr=='\t'){
					continue;
				}
				sb.append(chr);
			}
			text = sb.toString();
		}
	}

	public void saxChildReadEnd(String qName, Attributes attributes, String text2) {
		// The whole text gathered for the Text child replaces the current text rather than being
		// appended.
		if(text2!=null && "Text".equals(qName)) {
			text = text2;
		}
	}

	/** 
	 * 要素終了要求の受信時
	 * 本メソッドが起動されるということは対象要素が読み込まれている最中です。
	 * 要素終了要求を処理する要素、内包する属性を検査して必要なアクションが必要な場合は
	 * 終了アクション要求をこのメソッドに実装してください。
	 * @param qName String
	 */
	public void saxEndElement(String qName) {
	}

	/** 
	 * 要素開始要求の受信時。
	 * 本メソッドが起動されるということは対象要素が読み込まれている最中です。
	 * 要素開始要求を処理する要素、内包する属性を検査して必要であれば、受信用オブジェクトを
	 * 放り投げてください。
	 * @param qName String
	 * @param attributes Attributes
	 * @return SaxReadable
	 */
	public SaxReadable saxStartElement(String qName, Attributes attributes) {
		SaxReadable rtn = null;
		if ("Font".equals(qName)) {
			// The new font is built with the current font passed in, and it is returned so it
			// reads the Font element's content.
			font = new PrintFont(null, font);
			rtn = font;
		} else if ("Text".equals(qName)) {
			// The text is cleared so the Text child's content replaces whatever came before.
			this.text = "";
			rtn = new SimpleTextReader(this);
		} else if ("Br".equals(qName)) {
			if(text==null){
				text = "";
			}			
			// Br appends the platform line separator, starting from empty text if text is null.
			text = text + (System.getProperty("line.separator"));
		}
		return rtn;
	}

}
