package jp.renraro.print.print;

import java.awt.Graphics2D;

/**
 * テーブルのカラム情報クラスです。
 * 
 * 
 */
class PrintTableColumn extends AbstractPrintControl {
	/**
	 * コンストラクタです。
	 * 
	 * @param parent
	 */
	public PrintTableColumn(PrintTableControl parent) {
		super(parent);
	}

	/**
	 * 印刷処理を行います。
	 * 
	 * @param g2
	 *            Graphics2D
	 * @param pageIndex
	 *            ページ数
	 */
	public void drawPrint(Graphics2D g2, int pageIndex) {

	}

}
