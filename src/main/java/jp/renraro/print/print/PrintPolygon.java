/*
 * Draws a closed polygon from the points of a line element: it reuses the line's point reading and
 * border style, closes the path, fills it with the background settings, then strokes the outline.
 */
package jp.renraro.print.print;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.xml.sax.Attributes;

class PrintPolygon extends PrintLine implements PrintableObject, Cloneable {
	/**
	 * Null color and style -1 stay in place unless the BackColor or BackStyle attribute is
	 * present.
	 */
	private Color backColor;
	private int backStyle;
	/**
	 * コンストラクタ
	 */
	public PrintPolygon() {
		backColor = null;
		backStyle = -1;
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
		if(sp!=null){
			Rectangle2D bounds = sp.getBounds2D();
			if(bounds.intersects(g2.getClipBounds())){
				// backColor serves as both the fill and the border color of the background pass;
				// the outline is drawn afterwards with the line's border style.
				AbstractPrintControl.drawPrintBack(g2, sp, backColor, backColor, backStyle , null, bounds);
				AbstractPrintControl.drawPrintShape(g2,sp,printBorderStyle,true);
			}
		}
	}
	
	/**
	 * 複数点から一つの多角形を形づくります。
	 * 
	 * @return GeneralPath
	 */
	protected GeneralPath getMyShape(){
		// Fewer than two points give no path; with three points A, B and C, closePath adds the
		// edge from C back to A.
		GeneralPath gp =super.getMyShape();
		if(gp != null){
			gp.closePath();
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
		super.resetAttribute(qName,attributes);
		String s = attributes.getValue("BackStyle");
		if(s!=null){
			backStyle = strToBackStyle(s, backStyle);
		}
		s = attributes.getValue("BackColor");
		if(s!=null){
			backColor = strToColor(s, backColor);
		}
	}

}
