package jp.renraro.print.print;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import org.xml.sax.Attributes;

class PrintLine extends AbstractSaxReader implements PrintableObject, Cloneable {
	protected PrintBorderStyle printBorderStyle;
	private ArrayList points;

	/**
	 * コンストラクタ
	 */
	public PrintLine() {
		printBorderStyle = null;
		points = new ArrayList();
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * 描画処理を行います。
	 * 
	 * @param g2
	 *            Graphics2D
	 * @param pageIndex
	 *            int
	 */
	public void drawPrint(Graphics2D g2, int pageIndex) {
		Shape sp = getMyShape();
		if (sp != null) {
			Rectangle2D bounds = sp.getBounds2D();
			// Shapes outside the clip are skipped; a straight line has zero width or height, which
			// Rectangle2D.intersects would always reject.
			if (AbstractPrintControl.intersectsRect(bounds.getBounds(), g2.getClipBounds())) {
				AbstractPrintControl.drawPrintShape(g2, sp, printBorderStyle,
						true);
			}
		}
	}

	/**
	 * 複数点から一つの線を形づくります。
	 * 
	 * @return GeneralPath
	 */
	protected GeneralPath getMyShape() {
		// Fewer than two points makes no line, and null tells the caller to draw nothing.
		if (points.size() < 2) {
			return null;
		}
		PrintPoint pp;
		GeneralPath gp = new GeneralPath();
		pp = (PrintPoint) points.get(0);
		gp.moveTo((float) pp.getX(), (float) pp.getY());
		// The loop starts at 0, so the first point is also passed to lineTo. This adds a
		// zero-length segment after moveTo.
		for (int i = 0; i < points.size(); i++) {
			pp = (PrintPoint) points.get(i);
			gp.lineTo((float) pp.getX(), (float) pp.getY());
		}
		return gp;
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
		this.printBorderStyle = AbstractSaxReader.attrToBorderStyle(attributes,
				null);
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
		SaxReadable rtn = null;
		// Points are kept in document order, which sets the path order.
		if ("Point".equals(qName)) {
			rtn = new PrintPoint();
			points.add(rtn);
		}
		return rtn;
	}
}
