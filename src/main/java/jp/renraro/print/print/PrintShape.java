/*
 * Draws a standalone shape (rectangle, rounded rectangle, ellipse or none) described by the
 * attributes of one XML element. resetAttribute sets the bounds, background, outline style and
 * custom shape. drawPrint, which needs the bounds already set, builds a path from the bounds and
 * shape, fills its background and draws its outline. The element reads no child elements.
 */
package jp.renraro.print.print;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import org.xml.sax.Attributes;

/**
 * Shape印刷用クラスです。
 * 
 * 
 * 
 */
class PrintShape extends AbstractSaxReader implements PrintableObject,
		Cloneable {

	/**
	 * 背景色です。
	 */
	private Color backColor;

	/**
	 * 背景スタイル 0 背景なし 1 背景色で 2 印字後塗りつぶし 3 印字前塗りつぶし 4 透過
	 */
	private int backStyle;

	/**
	 * Shapeの範囲を設定する境界領域です。
	 */
	private Rectangle2D bounds;

	/**
	 * 外枠線です。
	 */
	private PrintBorderStyle printBorderStyle = null;

	/**
	 * カスタムShapeです。
	 */
	protected PrintControlShape shape;

	public PrintShape() {
		super();
		backColor = null;
		// A value of -1 marks the back style as unset until a BackStyle attribute is read.
		backStyle = -1;
	}

	public Object clone() throws CloneNotSupportedException {
		PrintShape dpc = (PrintShape) super.clone();

		// Only the shape is cloned here, so a copy can change its shape without touching this one.
		if (shape != null) {
			dpc.shape = (PrintControlShape) shape.clone();
		}
		return dpc;
	}

	/**
	 * 印刷を行います。
	 * 
	 * @param g2
	 *            Graphics2D
	 * @param pageIndex
	 *            ページ数
	 */
	public void drawPrint(Graphics2D g2, int pageIndex) {
		// Drawing happens only when the bounds meet the current clip; the bounds are null until
		// resetAttribute has run.
		if (bounds.intersects(g2.getClipBounds())) {
			Shape sp = printShapePath(bounds, shape);
			// The back colour serves as both the fill colour and the edge colour, and no image is
			// passed.
			drawPrintBack(g2, sp, backColor, backColor, backStyle, null, bounds);
			drawPrintShape(g2, sp, printBorderStyle, true);
		}
	}

	public void resetAttribute(String qName, Attributes attributes) {
		// 0 背景なし 1 背景色で 2 印字後塗りつぶし 3 印字前塗りつぶし 4 透過
		String s;
		s = attributes.getValue("BackStyle");
		if (s != null) {
			backStyle = strToBackStyle(s, backStyle);
		}

		s = attributes.getValue("BackColor"); // 背景色で
		if (s != null) {
			backColor = strToColor(s, backColor);
		}

		// shapeを作成する
		bounds = new Rectangle2D.Double(strToDbl((attributes.getValue("X")),
				0d), strToDbl((attributes.getValue("Y")), 0d), strToDbl(
				(attributes.getValue("Width")), 0d), strToDbl(
				(attributes.getValue("Height")), 0d));

		// Without a Shape attribute, the earlier shape is kept, which is null at first.
		s = attributes.getValue("Shape");
		if (s != null) {
			PrintBorderStyle bsShape = null;
			// 形状種別 0:なし 1:矩形 2:角丸 3:楕円
			int shp = PrintControlShape.SHAPE_RECTANGLE;
			int lt = 0, rt = 0, lb = 0, rb = 0;

			// Names match in any case; an unrecognised name gives a rectangle.
			s = s.toUpperCase();
			if ("NONE".equals(s)) {
				shp = PrintControlShape.SHAPE_NONE;
			} else if ("ELLIPSE".equals(s)) {
				shp = PrintControlShape.SHAPE_ELLIPSE;
			} else if ("ROUND".equals(s)) {
				shp = PrintControlShape.SHAPE_ROUNDRECT;
				// Only ROUND reads corner values, each falling back to 4; the other shapes keep 0
				// corners.
				lt = strToInt((attributes.getValue("LT")), 4);
				rt = strToInt((attributes.getValue("RT")), 4);
				lb = strToInt((attributes.getValue("LB")), 4);
				rb = strToInt((attributes.getValue("RB")), 4);
			}
			// The same attributes supply both the shape's border style and the outline style set
			// below.
			bsShape = attrToBorderStyle(attributes, null);
			shape = new PrintControlShape(shp, lt, rt, lb, rb, bsShape);
		}

		// PrintBorderStyle
		printBorderStyle = attrToBorderStyle(attributes, null);

	}

	public void saxEndElement(String qName) {
	}

	public SaxReadable saxStartElement(String qName, Attributes attributes) {
		return null;
	}

}
