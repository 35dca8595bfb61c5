package jp.renraro.print.container;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * <p>
 * Title: WelDivider
 * </p>
 *
 * <p>
 * Description: WelFlowLayout の行をここで終わらせる、大きさを持たない改行要素
 * </p>
 */
public class WelDivider extends JComponent implements WelFlowLayoutReturner {

	/**
	 * 改行要素を生成します。
	 */
	public WelDivider() {
		super();
	}

	/**
	 * 常に改行します。
	 *
	 * @return boolean true
	 */
	public boolean isFlowReturn() {
		return true;
	}

	/**
	 * 推奨サイズは幅・高さとも0です。
	 *
	 * @return Dimension
	 */
	public Dimension getPreferredSize() {
		// A zero size means the divider takes no room. It only ends the row, through isFlowReturn.
		return new Dimension(0, 0);
	}
}
