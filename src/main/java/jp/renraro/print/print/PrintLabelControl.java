/*
 * Draws one label for a page: a background clipped to the label's shape, then its text, then its
 * border.
 */
package jp.renraro.print.print;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

class PrintLabelControl extends AbstractPrintControl {
	/**
	 * コンストラクタ
	 * 
	 * @param parent
	 *            PrintableDataStructure
	 */
	public PrintLabelControl(PrintableDataStructure parent) {
		super(parent);
	}

	/**
	 * 画面に描画処理を行ないます。
	 * 
	 * @param g2
	 *            Graphics2D
	 * @param pageIndex
	 *            int
	 */
	public void drawPrint(Graphics2D g2, int pageIndex) {
		// The incoming clip is kept so the background can be cut to the shape and the clip
		// restored afterwards.
		Shape clipback = g2.getClip();
		Rectangle cr = clipback.getBounds();
		PrintDataSet pit = getImageAndText(pageIndex);
		Shape s = myShape(pit.getBounds());
		// 出力領域外の場合は何もしない
		if (!intersectsRect(s.getBounds(), cr)) {
			return;
		}
		if (pit.isVisible()) {
			// 印刷範囲の指定。
			g2.setClip(s);
			// Intersecting with the old clip's bounds keeps the background inside the area being
			// drawn as well as inside the shape; text and border are drawn after the restore, so
			// they are not cut to the shape.
			g2.clipRect(cr.x, cr.y, cr.width, cr.height);
			// 背景描画処理
			drawPrintBack(g2, s, pit.getBackColor(), AbstractPrintControl
					.getBorderColor(pit.getShape(), pit.getBackColor()), pit
					.getBackStyle(), pit.getImage(), pit.getBounds());
			// 印刷範囲の解除。
			g2.setClip(clipback);
			// テキストの表示を行なう。
			drawMyText(g2, pit.getText(), pit.getFont(), pit.getForeColor(),
					pit.getBounds());
			// 枠線描画処理。
			drawPrintBorder(g2, s, pit.getShape(), pit.getBorders(), pit
					.getBounds());
		}
	}
}
