/*
 * Tests WelLabelContainer. It checks the insets that make room for a leading and trailing caption,
 * the preferred size from columns and rows, the red required mark painted in the caption column, a
 * failing needCheck, and the insets once the caption moves to the top.
 */
package jp.renraro.print.container;

import static org.junit.Assert.*;
import static jp.renraro.print.ui.UiTestSupport.answer;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import org.junit.Test;

import jp.renraro.print.ui.WelTextField;

/**
 * 見出し付き入力コンテナ WelLabelContainer のテスト。
 */
public class WelLabelContainerTest {

	/**
	 * Paints at preferred size and counts exact red pixels in the left inset, the caption column
	 * where the required mark is drawn.
	 */
	private static int countRed(WelLabelContainer c) {
		c.setSize(c.getPreferredSize());
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
		c.paint(img.getGraphics());
		int n = 0;
		for (int x = 0; x < c.getInsets().left; x++) {
			for (int y = 0; y < c.getHeight(); y++) {
				if (img.getRGB(x, y) == Color.red.getRGB()) {
					n++;
				}
			}
		}
		return n;
	}

	@Test
	public void captionLeftOrTopEndCaptionColumnsRowsAndNeedMark() {
		WelLabelContainer c = new WelLabelContainer();
		c.setRound(9);
		c.setCaption("氏名");
		FontMetrics fm = c.getFontMetrics(c.getFont());
		// Left inset is the caption width plus 20 with round set to 9.
		assertEquals(fm.stringWidth("氏名") + 20, c.getInsets().left);
		c.setEndCaption("様");
		assertEquals(fm.stringWidth("様") + 6 + 4 + 3, c.getInsets().right);

		WelTextField field = new WelTextField("氏名");
		c.add(field);
		int w10;
		c.setColumns(10);
		w10 = c.getPreferredSize().width;
		c.setColumns(20);
		assertTrue(c.getPreferredSize().width > w10);
		c.setRows(3);
		// Three rows take three line heights plus 2.
		assertEquals(fm.getHeight() * 3 + 2, c.getPreferredSize().height);

		assertEquals(0, countRed(c));
		c.setNeedState(1);
		assertTrue(countRed(c) > 0);
		// The dialog reply is arranged before needCheck, which would otherwise block on the
		// message box.
		answer("OK");
		assertFalse(c.needCheck());
		assertTrue(c.isInvalid());
		assertEquals("氏名", c.getDispName());

		c.setLabelHorizontal(false);
		assertEquals(fm.getHeight() + 4, c.getInsets().top);
		assertEquals(fm.getHeight() + 4, c.getInsets().bottom);
	}
}
