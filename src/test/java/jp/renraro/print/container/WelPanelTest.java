/*
 * Tests the decorated WelPanel and its nested children with UiTestSupport's helpers. show, focus
 * and press drive a real window, idle waits for the event queue, and answer replies to dialogs. It
 * covers painting and caption insets, and cascading enabled, read-only, font and required state to
 * children. It also covers needCheck, verify and clearData walking nested panels and moving focus
 * to the failed item, function keys bound on the panel, and dragging the split edge.
 */
package jp.renraro.print.container;

import static org.junit.Assert.*;
import static jp.renraro.print.ui.UiTestSupport.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import jp.renraro.print.WelNeedItemInterface;
import jp.renraro.print.ui.WelDataType;
import jp.renraro.print.ui.WelExtFunction;
import jp.renraro.print.ui.WelExtFunctionAction;
import jp.renraro.print.ui.WelExtLabel;
import jp.renraro.print.ui.WelExtRadioButton;
import jp.renraro.print.ui.WelExtTextField;
import jp.renraro.print.ui.WelTextField;

/**
 * 装飾パネル WelPanel のテスト。
 */
public class WelPanelTest {

	/**
	 * Windows opened by show are closed after each test so focus and dialogs do not leak between
	 * tests.
	 */
	@After
	public void close() {
		closeWindows();
	}

	/**
	 * Paints at preferred size into an offscreen image so pixels can be sampled.
	 */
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
		WelTextField field = new WelTextField("項目");
		inner.add(label);
		inner.add(field);
		panel.add(inner);

		// 見出しは上の余白に入り、丸角の外は強調背景2色で塗られる
		assertTrue(panel.getInsets().top > panel.getFontMetrics(panel.getFont()).getHeight());
		panel.setPreferredSize(new Dimension(120, 60));
		BufferedImage img = paint(panel);
		// The corner pixel lies outside the rounded border.
		assertEquals(Color.black.getRGB(), img.getRGB(0, 0));
		// The low byte of the ARGB value is the blue channel, which must be above 240 near the
		// bottom centre.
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
		// State 2 hides the panel but is not passed on: the field keeps state 1. Setting state 0
		// shows the panel again.
		panel.setNeedState(2);
		assertFalse(panel.isVisible());
		assertEquals(1, field.getNeedState());
		panel.setNeedState(0);
		assertTrue(panel.isVisible());
		panel.setIndispensableColor(Color.pink);
		assertEquals(Color.pink, panel.getIndispensableColor());
	}

	@Test
	public void needCheckVerifyAndClearDataWalkNestedPanels() throws Exception {
		WelTextField other = new WelTextField("他");
		other.setColumns(5);
		WelExtTextField name = new WelExtTextField("氏名", "", 10);
		WelTextField code = new WelTextField("コード", 5, WelDataType.TYPE_DIGIT);
		code.setColumns(5);
		code.setMinlen(3);
		WelExtRadioButton a = new WelExtRadioButton();
		WelExtRadioButton b = new WelExtRadioButton();
		ButtonGroup group = new ButtonGroup();
		group.add(a);
		group.add(b);
		WelPanel inner = new WelPanel();
		inner.add(name);
		inner.add(code);
		inner.add(a);
		inner.add(b);
		WelPanel outer = new WelPanel();
		outer.add(other);
		outer.add(inner);
		show(outer);
		// Nothing is required or filled in yet, so the outer panel passes.
		assertTrue(outer.needCheck());

		// 必須の印（赤）は状態を付け外しするとすぐ出て、すぐ消える
		SwingUtilities.invokeAndWait(() -> name.setNeedState(WelNeedItemInterface.NEED_INDISPENSABLE));
		idle();
		assertTrue(redOnScreen(name) > 0);
		SwingUtilities.invokeAndWait(() -> name.setNeedState(WelNeedItemInterface.NEED_NORMAL));
		idle();
		assertEquals(0, redOnScreen(name));

		// 入れ子の中の失敗した項目にフォーカスが移る
		name.setNeedState(WelNeedItemInterface.NEED_INDISPENSABLE);
		// Focus is first put elsewhere so that the move to the failed field can be observed.
		focus(other);
		// The reply is registered before needCheck opens its modal dialog, and the future then
		// yields the message text.
		CompletableFuture<String> msg = answer("OK");
		assertFalse(outer.needCheck());
		assertTrue(msg.get(5, TimeUnit.SECONDS).contains("『氏名』"));
		// For a WelExtTextField, focus lands on its inner text field.
		assertTrue(focusMovesTo(name.getTextField()));
		inner.setVisible(false);
		assertTrue("隠れた子パネルは検査を通す", inner.needCheck());
		inner.setVisible(true);

		name.setText("山田");
		// Two digits is below code's minimum length of 3, so verify fails and focus moves to code.
		code.setText("12");
		focus(other);
		assertFalse(outer.verify());
		assertTrue(focusMovesTo(code));

		// 消去は文字とラジオボタンのグループの選択を消す
		b.setSelected(true);
		outer.clearData();
		assertEquals("", code.getText());
		assertFalse(a.isSelected() || b.isSelected());
		// Once the fields are cleared, verify passes again.
		assertTrue(outer.verify());
	}

	/**
	 * Actions bound on the panel still run while a child field has focus, in the order the keys
	 * are pressed.
	 */
	@Test
	public void functionKeysBoundFromOutsideRunTheirOwnActions() throws Exception {
		WelPanel panel = new WelPanel();
		List<String> pressed = new ArrayList<>();
		WelExtFunction.AddWelExtFunctionListener(panel, WelExtFunction.FUNCTION_F3, new WelExtFunctionAction() {
			public void actionPerformed(ActionEvent e) {
				pressed.add("F3");
			}
		});
		WelExtFunction.AddWelExtFunctionListener(panel, WelExtFunction.FUNCTION_F4, new WelExtFunctionAction() {
			public void actionPerformed(ActionEvent e) {
				pressed.add("F4");
			}
		});
		WelTextField field = new WelTextField("入力");
		field.setColumns(5);
		panel.add(field);
		show(panel);
		focus(field);
		press(KeyEvent.VK_F3);
		press(KeyEvent.VK_F4);
		assertEquals(List.of("F3", "F4"), pressed);
	}

	/**
	 * Polls up to 40 times at 50 ms, about 2 seconds, because focus changes arrive asynchronously.
	 */
	private static boolean focusMovesTo(java.awt.Component c) throws Exception {
		for (int i = 0; i < 40 && !c.isFocusOwner(); i++) {
			Thread.sleep(50);
		}
		return c.isFocusOwner();
	}

	/**
	 * Captures the real screen over the caption column and counts pixels close to red, using
	 * thresholds instead of an exact match because screen colours can differ from the painted
	 * value.
	 */
	private static int redOnScreen(WelLabelContainer c) throws Exception {
		java.awt.Point at = c.getLocationOnScreen();
		BufferedImage img = new java.awt.Robot().createScreenCapture(
				new java.awt.Rectangle(at.x, at.y, c.getInsets().left, c.getHeight()));
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				Color p = new Color(img.getRGB(x, y));
				n += (p.getRed() > 200 && p.getGreen() < 80 && p.getBlue() < 80) ? 1 : 0;
			}
		}
		return n;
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
		// Hovering on the edge switches the cursor to W_RESIZE before any press.
		assertEquals(java.awt.Cursor.W_RESIZE_CURSOR, panel.getCursor().getType());
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 198, 50, 1, false));
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, 248, 50, 1, false));
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, 248, 50, 1, false));
		// A drag of 50 from 198 to 248 widens the preferred size from 200 to 250 and keeps the
		// height.
		assertEquals(new Dimension(250, 100), panel.getPreferredSize());

		// 境界の外を押しても変わらない
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 100, 50, 1, false));
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, 10, 50, 1, false));
		assertEquals(new Dimension(250, 100), panel.getPreferredSize());

		// A click count of 2 is a double click, which restores the preferred size computed before
		// the drag.
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, 100, 50, 2, false));
		assertEquals(computed, panel.getPreferredSize());
	}
}
