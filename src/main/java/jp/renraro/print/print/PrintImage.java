package jp.renraro.print.print;

import java.awt.Image;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.xml.sax.Attributes;

class PrintImage extends AbstractSaxReader implements Cloneable,SaxChildReadEndCallBackable{
	/**
	 * Not read in this class.
	 */
	public static final int MAXPIXCEL = 3145728;
	private Image image;
	private String src;
	private boolean fit;
	private boolean ratio;
	private int dpi;
	private StringBuffer imageBuff;
	PrintImage(Image image, String src, boolean fit, boolean ratio, int dpi) {
		super();
		this.image = image;
		this.src = src;
		this.fit = fit;
		this.ratio = ratio;
		this.dpi = dpi;
	}
	PrintImage(){
		super();
	}
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	/**
	 * 画像の解像度を取得します。
	 * 
	 * @return int
	 */
	public int getDpi() {
		return dpi;
	}
	/**
	 * 画像を取得します。
	 * 
	 * @return Image
	 */
	public Image getImage() {
		return image;
	}
	/**
	 * 画像の場所を取得します。
	 * 
	 * @return String
	 */
	public String getSrc() {
		return src;
	}
	/**
	 * 画面に収まるまで縮小を行うと Trueが返ります。
	 * 
	 * @return boolean
	 */
	public boolean isFit() {
		return fit;
	}
	
	/**
	 * 縦横比を保ったままで印刷を行うと trueが返ります。
	 * @return boolean
	 */
	public boolean isRatio() {
		return ratio;
	}
	/**
	 * タグ属性のイメージ読み込みを利用します。
	 * 
	 * @param qName
	 *            String
	 * @param attributes
	 *            Attributes
	 */
	public void resetAttribute(String qName, Attributes attributes) {
		this.src = strToStr(attributes.getValue("Src"),"");
		this.fit = strToBool(attributes.getValue("Fit"),true);
		// Without attributes the defaults are fit true, ratio false and dpi 72. The buffer is
		// reset here, so saxCharacters relies on resetAttribute running first.
		this.dpi = strToInt(attributes.getValue("Dpi"),72);
		this.ratio = strToBool(attributes.getValue("Ratio"), false);
		imageBuff = new StringBuffer();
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
		imageBuff.append(ch, offset, length);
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
		if ((ptext != null) && !("".equals(ptext))) {
			if ("Src".equals(qName)) {
				this.src = ptext;
			} else if ("Fit".equals(qName)) {
				this.fit = strToBool(ptext, this.fit);
			} else if ("Ratio".equals(qName)) {
				this.ratio = strToBool(ptext, this.ratio);
			} else if ("Dpi".equals(qName)) {
				this.dpi = strToInt(ptext, this.dpi);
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
		String text = imageBuff.toString();
		// Element text holding only whitespace is treated as having no inline image. Otherwise the
		// text is Base64-decoded and read with ImageIO. A decode failure leaves the image
		// unchanged.
		if(!"".equals(text.trim())){
			try {
				byte[] b = java.util.Base64.getMimeDecoder().decode(text);
				this.setImage(ImageIO.read(new ByteArrayInputStream(b)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The buffer is released after the end tag. Later character data would throw until
		// resetAttribute runs again.
		imageBuff = null;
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
		if ("Src".equals(qName) || "Fit".equals(qName) || "Ratio".equals(qName) || "Dpi".equals(qName)) {
			return new SimpleTextReader(this);
		} else {
			return null;
		}
	}

	/**
	 * 画像の解像度を設定します。
	 * 
	 * @param dpi
	 *            int
	 */
	public void setDpi(int dpi) {
		this.dpi = dpi;
	}

	/**
	 * 表示サイズをあわせる場合はtrueにします。
	 * 
	 * @param fit
	 *            boolean
	 */
	public void setFit(boolean fit) {
		this.fit = fit;
	}

	/**
	 * 画像を設定します。
	 * 
	 * @param image
	 *            Image
	 */
	public void setImage(Image image) {
		this.image = image;
	}

	/**
	 * 縦横比を保ったままで印刷する場合に設定します。
	 * @param ratio
	 *            boolean
	 */
	public void setRatio(boolean ratio) {
		this.ratio = ratio;
	}

	/**
	 * 画像場所を設定します。
	 * 
	 * @param src
	 *            String
	 */
	public void setSrc(String src) {
		this.src = src;
	}
}
