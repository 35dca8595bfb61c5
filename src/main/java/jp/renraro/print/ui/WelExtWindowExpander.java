/*
 * A grip component that resizes the Window containing it when the user drags it. The alignment
 * values choose which edges the grip moves: X 0 is left and 1 is right, Y 0 is top and 1 is
 * bottom. The default is 1,1, the bottom-right corner. mousePressed finds the owning window and
 * records the pointer offset, mouseDragged computes the new size and location on each move, and
 * mouseReleased clears that state. mouseEntered picks a matching resize cursor, and paint draws
 * dots along the active edges.
 */
package jp.renraro.print.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * ドラッグで設置先Windowの大きさを変更するリサイザーです。
 */
public class WelExtWindowExpander extends Component implements
		MouseMotionListener, MouseListener {
	/**
	 * This field is non-null only between a press and its release, so a drag event that arrives
	 * without a preceding press is ignored.
	 */
	private Window clsOwnerWindow = null;

	private float fltAlignmentX;

	private float fltAlignmentY;

	/**
	 * Set on press to the distance from the pointer to the grip's right edge plus 2. For example,
	 * a width of 12 with a press at x=5 gives 12-5+2=9. The value is added to right-edge drags so
	 * the window edge follows the grip's far side.
	 */
	private int intDragAddX;

	private int intDragAddY;

	/**
	 * A drag whose new height or width is not strictly greater than the minimum is dropped. Both
	 * minimums default to 40.
	 */
	private int minimumHeight;

	private int minimumWidth;

	/**
	 * コンストラクタです。
	 */
	public WelExtWindowExpander() {
		super();
		initComponent();
	}

	/**
	 * Componentの横位置の配置方法を返します。 0f(左寄せ)、0.5f(中央揃え)、1.0f(右寄せ)のいずれかの値を返します。
	 *
	 * @return float
	 */
	public float getAlignmentX() {
		return fltAlignmentX;
	}

	/**
	 * Componentの縦位置の配置方法を返します。 0f(上寄せ)、0.5f(中央揃え)、1.0f(下寄せ)のいずれかの値を返します。
	 *
	 * @return float
	 */
	public float getAlignmentY() {
		return fltAlignmentY;
	}

	/**
	 * 該当フォームの高さの最小値を返します。
	 *
	 * @return minimumHeight
	 */
	public int getMinimumHeight() {
		return minimumHeight;
	}

	/**
	 * 該当フォームの幅の最小値を返します。
	 *
	 * @return minimumWidth
	 */
	public int getMinimumWidth() {
		return minimumWidth;
	}

	private Window getOwnerWindow() {
		return getOwnerWindowEnum(WelExtWindowExpander.this);
	}

	/**
	 * 設置されたWindowを返します。
	 *
	 * @param component コンポーネント
	 * @return Window
	 */
	private Window getOwnerWindowEnum(Component component) {
		// The recursion ends at null when the component sits in no Window, for example before it
		// has been added anywhere.
		if (component == null) {
			return null;
		}
		if (component instanceof Window) {
			return (Window) component;
		}
		return getOwnerWindowEnum(component.getParent());
	}

	public Dimension getPreferredSize() {
		// The fixed 12x12 size matches paint: dots start at 0, 4 and 8 and are 3 px wide, so they
		// reach pixel 10.
		return new Dimension(12, 12);
	}

	/**
	 * リサイザーを初期化する。
	 */
	private void initComponent() {
		clsOwnerWindow = null;
		// With both alignments at 1.0f, the default grip resizes from the bottom-right corner.
		fltAlignmentX = 1.0f;
		fltAlignmentY = 1.0f;
		minimumWidth = 40;
		minimumHeight = 40;

		intDragAddX = 0;
		intDragAddY = 0;

		setForeground(new Color(176, 176, 176));
		setBackground(new Color(255, 255, 255));
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * リサイザーが下辺についているかを調べる。
	 *
	 * @return boolean
	 */
	private boolean isBottomDraggable() {
		// This is an exact float comparison, so only 0f or 1f enable an edge; 0.5f disables
		// dragging along that axis.
		return getAlignmentY() == 1f;
	}

	/**
	 * リサイザーが左辺についているかを調べる。
	 *
	 * @return boolean
	 */
	private boolean isLeftDraggable() {
		return getAlignmentX() == 0f;
	}

	/**
	 * リサイザーが右辺についているかを調べる。
	 *
	 * @return boolean
	 */
	private boolean isRightDraggable() {
		return getAlignmentX() == 1f;
	}

	/**
	 * リサイザーが上辺についているかを調べる。
	 *
	 * @return boolean
	 */
	private boolean isTopDraggable() {
		return getAlignmentY() == 0f;
	}

	/**
	 * リスナーを登録する。
	 *
	 * @throws Exception 登録できなかった場合
	 */
	private void jbInit() throws Exception {
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
	}

	/*******************************************************************************
	 * イベントリスナー
	 ******************************************************************************/

	public void mouseClicked(MouseEvent mouseevent) {

	}

	public void mouseDragged(MouseEvent mouseevent) {
		if (clsOwnerWindow == null) {
			return;
		}

		// 現在の状態を取得する。
		Dimension clsNowDim = clsOwnerWindow.getSize();
		Point clsWindowLoc = clsOwnerWindow.getLocationOnScreen();
		Point clsThisLoc = getLocationOnScreen();
		int intThisX = (int) (clsThisLoc.getX());
		int intThisY = (int) (clsThisLoc.getY());
		int intWindowX = (int) (clsWindowLoc.getX());
		int intWindowY = (int) (clsWindowLoc.getY());
		// Mouse coordinates are relative to the grip, not to the screen, so they are combined with
		// the screen locations above.
		int intMouseX = mouseevent.getX();
		int intMouseY = mouseevent.getY();

		int intNewX = (int) (clsWindowLoc.getX());
		int intNewY = (int) (clsWindowLoc.getY());
		int intNewW = (int) (clsNowDim.getWidth());
		int intNewH = (int) (clsNowDim.getHeight());

		// 高さと幅を計算する。
		int intX = mouseevent.getX();
		int intY = mouseevent.getY();
		clsOwnerWindow.getWidth();
		clsOwnerWindow.getHeight();
		// For left and top drags, a pointer 4 px into the grip means no change. For example, x=-6
		// gives intAddX=-10, which moves the window 10 px left and widens it by 10. The check that
		// follows keeps the width above 4 before the minimum check applies.
		int intArea = 4;

		boolean blnSizeModified = false;
		boolean blnLocateModified = false;

		// 左端の判定;
		if (isLeftDraggable()) {
			int intAddX = intX - intArea;
			if (intNewW - intAddX > intArea) {
				intNewX += intAddX;
				intNewW -= intAddX;

				// 位置も変わるので。
				blnLocateModified = true;
				blnSizeModified = true;
			}
		} else if (isRightDraggable()) {
			// The new width is the grip's offset from the window's left edge, plus the pointer x,
			// plus the press offset. For example, grip 588, window 100, mouse 20 and offset 9 give
			// 488+20+9=517.
			intNewW = intThisX - intWindowX + intMouseX + intDragAddX;
			blnSizeModified = true;
		}
		// 上端の判定;
		if (isTopDraggable()) {
			int intAddY = intY - intArea;
			if (intNewH - intAddY > intArea) {
				intNewY += intAddY;
				intNewH -= intAddY;
				// 位置も変わるので。
				blnLocateModified = true;
				blnSizeModified = true;
			}
		} else if (isBottomDraggable()) {
			// The height is computed the same way as the right-edge width, using the grip's
			// vertical offset within the window.
			intNewH = intThisY - intWindowY + intMouseY + intDragAddY;
			blnSizeModified = true;
		}

		// 変更があった場合はそこでサイズ・位置を補正する。
		if (blnSizeModified) {
			// 最小サイズ以下になる場合は何もしない。
			if (getMinimumWidth() < intNewW && getMinimumHeight() < intNewH) {
				clsOwnerWindow.setSize(intNewW, intNewH);
				// Relays out the window's contents for the new size before any move.
				clsOwnerWindow.validate();
			} else {
				// Returning here also skips setLocation, so a left or top drag never moves the
				// window without resizing it.
				return;
			}
		}
		if (blnLocateModified) {
			// The location changes only for left and top drags, and only after the size has been
			// accepted.
			clsOwnerWindow.setLocation(intNewX, intNewY);

		}
	}

	public void mouseEntered(MouseEvent mouseevent) {
		// The cursor reflects the enabled edges: a left or right edge combined with a top or
		// bottom edge gives a diagonal cursor. When neither axis is 0 or 1, the default cursor is
		// used.
		if (isLeftDraggable()) {
			if (isTopDraggable()) {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));
			} else if (isBottomDraggable()) {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR));
			} else {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
			}
		} else if (isRightDraggable()) {
			if (isTopDraggable()) {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR));
			} else if (isBottomDraggable()) {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
			} else {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
			}
		} else {
			if (isTopDraggable()) {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
			} else if (isBottomDraggable()) {
				this.setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
			} else {
				this.setCursor(Cursor.getDefaultCursor());
			}
		}
	}

	public void mouseExited(MouseEvent mouseevent) {
		// Restores the normal cursor once the pointer leaves the grip.
		this.setCursor(Cursor.getDefaultCursor());
	}

	public void mouseMoved(MouseEvent mouseevent) {
	}

	public void mousePressed(MouseEvent mouseevent) {
		// The owner is resolved again on every press, so the grip still works after being moved
		// into a different window.
		clsOwnerWindow = getOwnerWindow();
		intDragAddX = getWidth() - mouseevent.getX()+2;
		intDragAddY = getHeight() - mouseevent.getY()+2;
	}

	public void mouseReleased(MouseEvent mouseevent) {
		// Clearing the window and offsets ensures that later drags without a new press change
		// nothing.
		clsOwnerWindow = null;
		intDragAddX = 0;
		intDragAddY = 0;
	}

	/**
	 * リサイザーを描画する。
	 *
	 * @param g2 Graphics2D
	 * @param intDX int
	 * @param intDY int
	 */
	private void paint(Graphics2D g2, int intDX, int intDY) {
		// Each dot is a 3x3 background square overlaid by a 2x2 foreground square at the same
		// origin, which leaves a one-pixel edge of background on the right and bottom.
		g2.setColor(getBackground());
		g2.fillRect(intDX, intDY, 3, 3);
		g2.setColor(getForeground());
		g2.fillRect(intDX, intDY, 2, 2);
	}

	/**
	 * Draws three dots at 0, 4 and 8 along each active edge, plus a center dot at 4,4. With the
	 * defaults this is the column at x=8 and the row at y=8.
	 */
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// 左端。
		if (isLeftDraggable()) {
			for (int i = 0; i < 3; i++) {
				paint(g2, 0, 0 + i * 4);
			}
		}
		// 右端。
		if (isRightDraggable()) {
			for (int i = 0; i < 3; i++) {
				paint(g2, 8, 0 + i * 4);
			}
		}
		// 上端。
		if (isTopDraggable()) {
			for (int i = 0; i < 3; i++) {
				paint(g2, i * 4, 0);
			}
		}
		// 下端。
		if (isBottomDraggable()) {
			for (int i = 0; i < 3; i++) {
				paint(g2, i * 4, 8);
			}
		}
		paint(g2, 4, 4);
	}

	/**
	 * Componentの横位置の配置方法を設定します。 0f(左寄せ)、0.5f(中央揃え)、1.0f(右寄せ)のいずれかが設定可能な値です。
	 *
	 * @param pfltAlignmentX float
	 */
	public void setAlignmentX(float pfltAlignmentX) {
		fltAlignmentX = pfltAlignmentX;
		// Repaints because the set of drawn edges depends on the alignment.
		repaint();
	}

	/**
	 * Componentの縦位置の配置方法を設定します。 0f(上寄せ)、0.5f(中央揃え)、1.0f(下寄せ)のいずれかが設定可能な値です。
	 *
	 * @param pfltAlignmentY float
	 */
	public void setAlignmentY(float pfltAlignmentY) {
		fltAlignmentY = pfltAlignmentY;
		repaint();
	}

	/**
	 * minimumHeightの設定を行います。
	 *
	 * @param minimumHeight minimumHeight
	 */
	public void setMinimumHeight(int minimumHeight) {
		// A value of zero or less is ignored and the previous minimum is kept; the same applies to
		// the width setter.
		if (minimumHeight > 0) {
			this.minimumHeight = minimumHeight;
		}
	}

	/**
	 * minimumWidthの設定を行います。
	 *
	 * @param minimumWidth minimumWidth
	 */
	public void setMinimumWidth(int minimumWidth) {
		if (minimumWidth > 0) {
			this.minimumWidth = minimumWidth;
		}
	}
}
