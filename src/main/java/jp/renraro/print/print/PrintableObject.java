package jp.renraro.print.print;

import java.awt.Graphics2D;

interface PrintableObject {

	/**
	 * 指定されたイメージを指定座標に描画します。
	 * 
	 * @param g2
	 *            Graphics2D
	 * @param pageIndex
	 *            int
	 */
	public void drawPrint(Graphics2D g2, int pageIndex);
}
