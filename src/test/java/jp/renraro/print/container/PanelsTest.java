/*
 * Smoke tests that lay out and paint a title bar, a base panel with a status bar, a button panel
 * and a balloon into an offscreen image. Each then checks where children end up: after the title,
 * at the bottom, aligned right, or inset by the margin.
 */
package jp.renraro.print.container;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.JButton;

import org.junit.Test;

/**
 * タイトルバー、ステータスバー付きベースパネル、ボタンパネル、吹き出しのテスト。
 */
public class PanelsTest {

	/**
	 * Sizes, lays out and paints into an image, so the paint code runs without a visible window.
	 */
	private static void paint(java.awt.Container c, int w, int h) {
		c.setSize(w, h);
		c.doLayout();
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		c.paint(img.getGraphics());
	}

	@Test
	public void titleBarBasePanelButtonPanelAndBalloon() {
		WelTitleBar bar = new WelTitleBar();
		bar.setTopicText("トピック");
		JButton b = new JButton("B");
		bar.add(b);
		paint(bar, 500, 40);
		// 子はタイトル幅の右に並ぶ
		assertTrue(b.getX() >= bar.getTitleWidth());

		WelBasePanel base = new WelBasePanel();
		base.setMessage("処理中");
		Component body = base.add(new JButton("本体"));
		body.setPreferredSize(new Dimension(10, 10));
		paint(base, 400, 300);
		// The status bar spans the full 400 width and ends at the bottom edge, 300.
		assertEquals(400, base.pnlStatus.getWidth());
		assertEquals(300, base.pnlStatus.getY() + base.pnlStatus.getHeight());
		base.setStatusVisible(false);
		assertFalse(base.pnlStatus.isVisible());

		WelButtonPanel buttons = new WelButtonPanel();
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel");
		buttons.add(ok);
		buttons.add(cancel);
		paint(buttons, 400, 40);
		// 右寄せで並ぶ
		assertTrue(cancel.getX() > ok.getX());
		assertTrue(cancel.getX() + cancel.getWidth() > 300);

		WelBalloon balloon = new WelBalloon();
		balloon.setText("吹き出し");
		balloon.setFont(bar.getFont());
		balloon.setEdgePoint(WelBalloon.EDGE_LEFT);
		paint(balloon, 200, 80);
		// With the edge on the left, the left inset is expected to equal the margin exactly.
		assertEquals(balloon.getMargin(), balloon.getInsets().left);
	}
}
