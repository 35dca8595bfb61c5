/*
 * Helpers that let the UI tests act like a user: show a component in a frame, move focus, type
 * with a Robot, post mouse events, and answer message dialogs from a background thread. The input
 * actions (focus, type, click, drag, press) all end with idle(), which waits until native input
 * and the Swing event queue have settled, so the caller can assert at once. show and focus do
 * their component work on the event thread through invokeAndWait while the test thread waits.
 * answer must be called before the action that opens a dialog, since that action may not return
 * until a button is pressed.
 */
package jp.renraro.print.ui;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.Window;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * 画面を使うテストの補助：表示、フォーカス、キー入力、メッセージへの応答。
 */
public class UiTestSupport {

	/** 部品をフレームに載せて表示します。 */
	public static JFrame show(Component c) throws Exception {
		// The one-element array lets the lambda on the event thread hand the new frame back to the
		// test thread.
		JFrame[] f = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			f[0] = new JFrame("test");
			f[0].getContentPane().add(c);
			// pack sizes the frame to the component's preferred size before it becomes visible.
			f[0].pack();
			f[0].setLocation(20, 20);
			f[0].setVisible(true);
		});
		idle();
		// 窓が表示され、入力を受けられるまで待つ
		Thread.sleep(300);
		return f[0];
	}

	/** 表示中の窓をすべて閉じます（各テストの後片付け）。 */
	public static void closeWindows() {
		// Window.getWindows also returns hidden windows and dialogs; only the ones still showing
		// are disposed.
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				w.dispose();
			}
		}
	}

	/** 部品を左から並べたパネル */
	public static JPanel panel(Component... cs) {
		JPanel p = new JPanel(new java.awt.FlowLayout());
		for (Component c : cs) {
			p.add(c);
		}
		return p;
	}

	/** 部品にフォーカスを移し、移るまで待ちます。 */
	public static void focus(Component c) throws Exception {
		// Up to 50 tries 40 ms apart, about 2 seconds, each one bringing the window to the front
		// first, since a focus request can fail while its window is not active.
		for (int i = 0; i < 50 && !c.isFocusOwner(); i++) {
			SwingUtilities.invokeAndWait(() -> {
				SwingUtilities.getWindowAncestor(c).toFront();
				c.requestFocus();
			});
			Thread.sleep(40);
		}
		// Failing here stops the test before later keystrokes can land in some other component.
		if (!c.isFocusOwner()) {
			throw new IllegalStateException("no focus: " + c);
		}
		idle();
	}

	/** 利用者と同じくキーボードから打ちます（英数字と記号）。 */
	public static void type(String s) throws Exception {
		Robot r = robot();
		for (char ch : s.toCharArray()) {
			// Extended key codes map letters and digits to their keys; upper case letters and ':'
			// need shift, and ':' is sent as shift plus semicolon, as on a US-style keyboard
			// layout.
			int code = KeyEvent.getExtendedKeyCodeForChar(ch);
			boolean shift = Character.isUpperCase(ch) || ":".indexOf(ch) >= 0;
			if (ch == ':') {
				code = KeyEvent.VK_SEMICOLON;
			}
			if (shift) {
				r.keyPress(KeyEvent.VK_SHIFT);
			}
			r.keyPress(code);
			r.keyRelease(code);
			if (shift) {
				r.keyRelease(KeyEvent.VK_SHIFT);
			}
		}
		idle();
	}

	/** 部品の中央をマウスでクリックします。 */
	public static void click(Component c) throws Exception {
		// Integer halves: a 75×20 component is clicked at (37, 10).
		clickAt(c, c.getWidth() / 2, c.getHeight() / 2, 0);
	}

	/**
	 * 部品の中の位置をマウスでクリックします。マウスの出来事はイベントキューから部品へ届きます。
	 *
	 * @param modifiers InputEvent の修飾キー（SHIFT_DOWN_MASK など）
	 */
	public static void clickAt(Component c, int x, int y, int modifiers) throws Exception {
		// Only the press carries the button-down mask; release and click carry just the caller's
		// modifiers, as in real mouse events where the button is already up.
		int b = InputEvent.BUTTON1_DOWN_MASK;
		// The events go onto the system event queue rather than through the Robot, so they reach
		// this component wherever the pointer is.
		post(c, MouseEvent.MOUSE_ENTERED, x, y, modifiers, 0);
		post(c, MouseEvent.MOUSE_PRESSED, x, y, modifiers | b, 1);
		post(c, MouseEvent.MOUSE_RELEASED, x, y, modifiers, 1);
		post(c, MouseEvent.MOUSE_CLICKED, x, y, modifiers, 1);
		idle();
	}

	/** 部品の中央からマウスで引きずります（画面上で dx, dy 動かします）。 */
	public static void drag(Component c, int dx, int dy) throws Exception {
		// The start point is kept in screen coordinates so the release lands where the drag ended,
		// even if the component has moved meanwhile.
		Point start = c.getLocationOnScreen();
		int sx = start.x + c.getWidth() / 2;
		int sy = start.y + c.getHeight() / 2;
		int b = InputEvent.BUTTON1_DOWN_MASK;
		post(c, MouseEvent.MOUSE_PRESSED, c.getWidth() / 2, c.getHeight() / 2, b, 1);
		idle();
		post(c, MouseEvent.MOUSE_DRAGGED, c.getWidth() / 2 + dx, c.getHeight() / 2 + dy, b, 0);
		idle();
		// The position is read again after the drag: at x=100 with width 40, sx is 120; with dx 30
		// and the component moved to x=130, the release is at local x 20, its center again.
		Point p = c.getLocationOnScreen();
		post(c, MouseEvent.MOUSE_RELEASED, sx + dx - p.x, sy + dy - p.y, 0, 1);
		idle();
	}

	/**
	 * Local x, y are paired with matching screen coordinates; button 1 is reported for press,
	 * release and click, no button for enter and drag, and the popup trigger is always false.
	 */
	private static void post(Component c, int id, int x, int y, int modifiers, int clicks) {
		Point p = c.getLocationOnScreen();
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new MouseEvent(c, id,
				System.currentTimeMillis(), modifiers, x, y, p.x + x, p.y + y, clicks, false,
				id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_RELEASED
						|| id == MouseEvent.MOUSE_CLICKED ? MouseEvent.BUTTON1 : MouseEvent.NOBUTTON));
	}

	/** 1つのキーを押します。 */
	public static void press(int keyCode) throws Exception {
		Robot r = robot();
		r.keyPress(keyCode);
		r.keyRelease(keyCode);
		idle();
	}

	private static Robot robot() throws AWTException {
		Robot r = new Robot();
		// The 15 ms auto delay after each generated event gives the application time between
		// keystrokes.
		r.setAutoDelay(15);
		return r;
	}

	/** イベント処理が落ち着くまで待ちます。 */
	public static void idle() throws Exception {
		// waitForIdle lets pending native events from the Robot be handled; the empty
		// invokeAndWait then returns only after everything already queued for the event thread has
		// run.
		new Robot().waitForIdle();
		SwingUtilities.invokeAndWait(() -> { });
	}

	/**
	 * 次に開くメッセージダイアログのボタンを押します。
	 *
	 * @param button 押すボタンの文字列
	 * @return ダイアログに出た文言
	 */
	public static CompletableFuture<String> answer(String button) {
		CompletableFuture<String> result = new CompletableFuture<>();
		Thread t = new Thread(() -> {
			// Polls every 50 ms for up to 10 seconds for a showing dialog that holds a JOptionPane
			// and a button with the given text.
			long end = System.currentTimeMillis() + 10000;
			while (System.currentTimeMillis() < end) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						JOptionPane pane = find(((JDialog) w).getContentPane(), JOptionPane.class);
						AbstractButton b = findButton(w, button);
						if (pane != null && b != null) {
							// The message is taken before the click; the click runs later on the
							// event thread, and the polling thread ends at once.
							result.complete(String.valueOf(pane.getMessage()));
							SwingUtilities.invokeLater(b::doClick);
							return;
						}
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					// An interrupt ends the thread and leaves the future incomplete.
					return;
				}
			}
			// When no dialog matched within 10 seconds, the future fails with an exception.
			result.completeExceptionally(new IllegalStateException("no dialog"));
		});
		// Daemon, so a thread still polling cannot keep the JVM running after the tests end.
		t.setDaemon(true);
		t.start();
		return result;
	}

	/** 子孫から、文字が text のボタンを探します。 */
	public static AbstractButton findButton(Container c, String text) {
		// Depth-first in component order; the first exact text match wins, and null means none was
		// found.
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) {
				return (AbstractButton) k;
			}
			if (k instanceof Container) {
				AbstractButton b = findButton((Container) k, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** 子孫から指定の型の部品を探します。 */
	public static <T> T find(Container c, Class<T> type) {
		// The same depth-first search, by type; the first instance found, possibly a direct child
		// of c, is returned.
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) {
				return type.cast(k);
			}
			if (k instanceof Container) {
				T t = find((Container) k, type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
