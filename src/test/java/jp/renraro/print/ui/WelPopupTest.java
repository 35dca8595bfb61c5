/*
 * Checks that WelPopup.move puts the popup right under its target at the default size, and above
 * the target when the frame sits near the bottom of the screen. The whole test runs inside one
 * invokeAndWait, on the event thread.
 */
package jp.renraro.print.ui;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * ポップアップ WelPopup の位置付けのテスト。
 */
public class WelPopupTest {

	@Test
	public void popupOpensBelowTheTargetOrAboveWhereThereIsNoRoom() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			JButton target = new JButton("target");
			frame.getContentPane().add(target);
			frame.setUndecorated(true);
			// An undecorated 120×30 frame at (10, 10), so the button fills it and sits near the
			// top of the screen with room below.
			frame.setBounds(10, 10, 120, 30);
			frame.setVisible(true);
			WelPopup popup = new WelPopup(frame, target);
			popup.setDefaultWidth(150);
			popup.move(target);
			Point p = target.getLocationOnScreen();
			assertEquals(p.y + target.getHeight(), popup.getY());
			assertEquals(new Dimension(150, popup.getDefaultHeight()), popup.getSize());

			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			// Only 40 pixels above the screen bottom, the popup must open above: its top is the
			// target's top minus the default height.
			frame.setLocation(10, screen.height - 40);
			frame.validate();
			popup.move(target);
			assertEquals(target.getLocationOnScreen().y - popup.getDefaultHeight(), popup.getY());
			frame.dispose();
		});
	}
}
