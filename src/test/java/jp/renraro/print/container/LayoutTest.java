/*
 * Layout tests that give each child a fixed preferred size and alignment through box, call
 * doLayout on a sized panel, and assert the exact bounds. They cover WelDockLayout docking by
 * alignment, WelBoxFlowLayout row breaks at a flow-return container, and WelFlowLayout dividers,
 * wrapping, vertical and horizontal alignment, grid fitting and label margins.
 */
package jp.renraro.print.container;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

/**
 * WelDockLayout、WelBoxFlowLayout、WelFlowLayout のテスト。
 */
public class LayoutTest {

	/**
	 * The alignment values are what WelDockLayout reads to pick a side: Y 0 or 1 for top or
	 * bottom, X 0 or 1 for left or right, and 0.5 on both for the centre.
	 */
	private static JLabel box(int w, int h, float ax, float ay) {
		JLabel l = new JLabel();
		l.setPreferredSize(new Dimension(w, h));
		l.setAlignmentX(ax);
		l.setAlignmentY(ay);
		return l;
	}

	@Test
	public void dockLayoutDocksChildrenByAlignment() {
		JPanel p = new JPanel(new WelDockLayout());
		Component top = p.add(box(10, 20, 0.5f, 0.0f));
		Component bottom = p.add(box(10, 30, 0.5f, 1.0f));
		Component left = p.add(box(40, 10, 0.0f, 0.5f));
		Component right = p.add(box(50, 10, 1.0f, 0.5f));
		Component center = p.add(box(1, 1, 0.5f, 0.5f));
		p.setSize(300, 200);
		p.doLayout();
		// Top and bottom take the full width 300. Bottom sits at 200 - 30 = 170, and the sides
		// share the remaining height 200 - 20 - 30 = 150 from y 20.
		assertEquals(new Rectangle(0, 0, 300, 20), top.getBounds());
		assertEquals(new Rectangle(0, 170, 300, 30), bottom.getBounds());
		assertEquals(new Rectangle(0, 20, 40, 150), left.getBounds());
		// Right is 50 wide at x 300 - 50 = 250, and the centre fills the width left over, 300 - 40
		// - 50 = 210.
		assertEquals(new Rectangle(250, 20, 50, 150), right.getBounds());
		assertEquals(new Rectangle(40, 20, 210, 150), center.getBounds());
	}

	@Test
	public void boxFlowLayoutStretchesRowsAndBreaksAtReturner() {
		JPanel p = new JPanel(new WelBoxFlowLayout());
		Component a = p.add(box(50, 20, 0, 0));
		WelLabelContainer br = new WelLabelContainer();
		br.setPreferredSize(new Dimension(50, 20));
		br.setFlowReturn(true);
		p.add(br);
		Component c = p.add(box(30, 20, 0, 0));
		p.setSize(200, 100);
		p.doLayout();
		assertEquals(0, a.getY());
		// The flow-return container is stretched to the right edge, 200, and the child after it
		// starts a new row filling width 200 and the remaining height 100 - 20 = 80.
		assertEquals(200, br.getX() + br.getWidth());
		assertEquals(new Rectangle(0, 20, 200, 80), c.getBounds());
	}

	@Test
	public void flowLayoutBreaksAtDividerWrapsAndAligns() {
		WelFlowPanel p = new WelFlowPanel();
		p.setBorder3D(false);
		WelFlowLayout layout = (WelFlowLayout) p.getLayout();
		layout.setHgap(0);
		layout.setVgap(0);
		Component a = p.add(box(50, 20, 0, 0));
		p.add(new WelDivider());
		Component b = p.add(box(50, 10, 0, 0));
		Component c = p.add(box(60, 20, 0, 0));
		Component d = p.add(box(80, 20, 0, 0));
		p.setSize(150, 200);
		p.doLayout();
		// The divider forces a row break after a, so b starts the second row at y 20.
		assertEquals(new Rectangle(0, 0, 50, 20), a.getBounds());
		assertEquals(new Point(0, 20), new Point(b.getX(), b.getY()));
		assertEquals(new Point(50, 20), new Point(c.getX(), c.getY()));
		// 幅に入らない要素は次の行へ
		assertEquals(new Point(0, 40), new Point(d.getX(), d.getY()));
		// 推奨の高さは今の幅での折り返しを反映する
		assertEquals(60, p.getPreferredSize().height);

		layout.setVLineAlign(1);
		layout.setAlignment(FlowLayout.RIGHT);
		p.doLayout();
		// A vertical alignment of 1 centres b (10 high) in its 20-high row: 20 + (20 - 10) / 2 =
		// 25.
		assertEquals(25, b.getY());
		assertEquals(150, d.getX() + d.getWidth());

		layout.setAutoWrap(false);
		// Without wrapping, d stays on the second row, so only two 20-high rows remain.
		assertEquals(40, p.getPreferredSize().height);

		layout.setAlignment(FlowLayout.LEFT);
		layout.setHgrid(40);
		layout.setFitHGrid(true);
		layout.setAutoWrap(true);
		p.setSize(400, 200);
		p.doLayout();
		// With a 40-pixel grid and fitting on, b's width of 50 is raised to the next multiple, 80,
		// and c follows at x 80.
		assertEquals(new Rectangle(0, 25, 80, 10), b.getBounds());
		assertEquals(80, c.getX());
	}

	@Test
	public void labelMarginLinesUpCaptions() {
		WelFlowLayout layout = new WelFlowLayout(FlowLayout.LEFT, 4, 1, 1, 1, false, false);
		layout.setLabelMargin(80);
		JPanel p = new JPanel(layout);
		WelLabelContainer short1 = new WelLabelContainer();
		short1.setCaption("年");
		p.add(short1);
		// Asking for the preferred size makes the layout measure the captions, which is when the
		// label margin is applied.
		p.getPreferredSize();
		// The one-character caption is narrower than 80, but the label margin widens it to 80.
		assertEquals(80, short1.getLabelWidth());
	}
}
