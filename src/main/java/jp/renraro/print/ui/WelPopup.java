/*
 * A window placed against a target component. move gives it the default size and puts it below the
 * target, or above it when there is no room below, and clamps it horizontally to the screen. It
 * hides itself when it loses window focus.
 */
package jp.renraro.print.ui;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JWindow;

/**
 * <p>
 * Title: WelPopup
 * </p>
 *
 * <p>
 * Description: 対象コンポーネントの下（下に入らなければ上）に表示するポップアップウィンドウ。
 * フォーカスを失うと閉じます。
 * </p>
 */
public class WelPopup extends JWindow {

	/** ポップアップの対象 */
	private JComponent target;

	/** 既定の幅（最小の幅） */
	private int defaultWidth = 100;

	/** 既定の高さ */
	private int defaultHeight = 160;

	/**
	 * ポップアップを生成します。<br>
	 * サブクラスのフィールドが未設定のため、上書きされうる大きさのメソッドはここでは呼びません。
	 *
	 * @param owner Window 所有ウィンドウ（null 可）
	 * @param target JComponent 対象（null 可）
	 */
	public WelPopup(Window owner, JComponent target) {
		super(owner);
		this.target = target;
		addWindowFocusListener(new WindowAdapter() {
			public void windowLostFocus(WindowEvent e) {
				// It is only hidden, not disposed, so the same window can be moved and shown
				// again.
				setVisible(false);
			}
		});
	}

	/**
	 * ポップアップの対象を返します。
	 *
	 * @return JComponent
	 */
	public JComponent getTarget() {
		return target;
	}

	/**
	 * 既定の幅を返します。
	 *
	 * @return int
	 */
	public int getDefaultWidth() {
		return defaultWidth;
	}

	/**
	 * 既定の幅を設定します。
	 *
	 * @param defaultWidth int
	 */
	public void setDefaultWidth(int defaultWidth) {
		this.defaultWidth = defaultWidth;
	}

	/**
	 * 既定の高さを返します。
	 *
	 * @return int
	 */
	public int getDefaultHeight() {
		return defaultHeight;
	}

	/**
	 * 対象の下に既定の大きさで位置付けます。画面の下に入らない場合は対象の上に置きます。
	 *
	 * @param target JComponent
	 */
	public void move(JComponent target) {
		if (target == null) {
			return;
		}
		this.target = target;
		int w = getDefaultWidth();
		int h = getDefaultHeight();
		// A target that is not showing has no screen location, so the screen origin is used.
		Point p = target.isShowing() ? target.getLocationOnScreen() : new Point(0, 0);
		GraphicsConfiguration gc = target.getGraphicsConfiguration();
		Rectangle screen;
		if (gc != null) {
			screen = gc.getBounds();
		} else {
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			screen = new Rectangle(0, 0, d.width, d.height);
		}
		int y = p.y + target.getHeight();
		// It moves above only if it fits there too: a target at y 700 with height 20 and a popup
		// 160 high on a screen 768 high would end at 880, so y becomes 540.
		if (y + h > screen.y + screen.height && p.y - h >= screen.y) {
			y = p.y - h;
		}
		// x is clamped so the right edge stays on screen, and it is never left of the screen's
		// left edge.
		int x = Math.max(screen.x, Math.min(p.x, screen.x + screen.width - w));
		setBounds(x, y, w, h);
		validate();
	}
}
