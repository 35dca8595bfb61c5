package jp.renraro.print.container;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Test;

import jp.renraro.print.ui.WelExtLabel;

/**
 * 装飾パネル WelPanel のテスト。
 */
public class WelPanelTest {

	private static BufferedImage paint(javax.swing.JComponent c) {
		c.setSize(c.getPreferredSize());
		c.doLayout();
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
		c.paint(img.getGraphics());
		return img;
	}

	@Test
	public void captionRoundCornersAndCascadeToChildren() {
		WelPanel panel = new WelPanel();
		panel.setLayout(new WelFlowLayout());
		panel.setText("見出し");
		panel.setGradient(false);
		panel.setBackground(Color.white);
		WelPanel inner = new WelPanel();
		WelExtLabel label = new WelExtLabel();
		label.setText("ラベル");
		NeedField field = new NeedField("");
		inner.add(label);
		inner.add(field);
		panel.add(inner);

		// 見出しは上の余白に入り、丸角の外は強調背景2色で塗られる
		assertTrue(panel.getInsets().top > panel.getFontMetrics(panel.getFont()).getHeight());
		panel.setPreferredSize(new Dimension(120, 60));
		BufferedImage img = paint(panel);
		assertEquals(Color.black.getRGB(), img.getRGB(0, 0));
		assertTrue((img.getRGB(60, 55) & 0xff) > 240);

		panel.setEnabled(false);
		assertFalse(inner.isEnabled());
		assertFalse(label.isEnabled());
		panel.setEnabled(true);
		assertTrue(label.isEnabled());
		panel.setReadOnly(true);
		assertTrue(inner.isReadOnly());

		Font f = new Font("Dialog", Font.BOLD, 20);
		panel.setFont(f);
		assertEquals(f, inner.getFont());

		panel.setNeedState(1);
		assertEquals(1, field.getNeedState());
		assertEquals(1, panel.getNeedState());
		panel.setNeedState(2);
		assertFalse(panel.isVisible());
		assertEquals(1, field.getNeedState());
		panel.setNeedState(0);
		assertTrue(panel.isVisible());
		panel.setIndispensableColor(Color.pink);
		assertEquals(Color.pink, panel.getIndispensableColor());
	}

	@Test
	public void needCheckVerifyAndClearDataWalkTheChildren() {
		WelPanel panel = new WelPanel();
		WelPanel inner = new WelPanel();
		NeedField ok = new NeedField("a");
		NeedField empty = new NeedField("");
		NeedField bad = new NeedField("NG");
		panel.add(ok);
		panel.add(inner);
		inner.add(empty);
		inner.add(bad);
		assertTrue(panel.needCheck());
		empty.setNeedState(1);
		assertFalse(panel.needCheck());
		inner.setVisible(false);
		assertFalse("隠れた子パネルも自分では検査を通す", !inner.needCheck());
		inner.setVisible(true);
		assertFalse(panel.verify());
		panel.clearData();
		assertEquals("", ok.text);
		assertEquals("", bad.text);
		assertTrue(panel.verify());
	}

	@Test
	public void splitEdgeIsDraggedAndDoubleClickRestores() {
		JPanel parent = new JPanel(null);
		WelPanel panel = new WelPanel();
		panel.setWithSplit(true);
		panel.setAlignmentX(0.0f);
		parent.add(panel);
		panel.setBounds(0, 0, 200, 100);
		Dimension computed = panel.getPreferredSize();

		// 右端の境界をつかんで 50 ドット右へ
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, 198, 50, 0, false));
		assertEquals(java.awt.Cursor.W_RESIZE_CURSOR, panel.getCursor().getType());
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 198, 50, 1, false));
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, 248, 50, 1, false));
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, 248, 50, 1, false));
		assertEquals(new Dimension(250, 100), panel.getPreferredSize());

		// 境界の外を押しても変わらない
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 100, 50, 1, false));
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, 10, 50, 1, false));
		assertEquals(new Dimension(250, 100), panel.getPreferredSize());

		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, 100, 50, 2, false));
		assertEquals(computed, panel.getPreferredSize());
	}
}
