/*
 * Docks each visible child against an edge picked from its alignments: Y below 0.5 means top,
 * above 0.5 means bottom, otherwise X below or above 0.5 means left or right, and X and Y both
 * exactly 0.5 mark a centre child. Docked children are taken in container order, each one
 * shrinking the free rectangle, and then the centre children share what remains.
 * preferredLayoutSize replays the same walk at the container's current width, measuring children
 * instead of placing them.
 */
package jp.renraro.print.container;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;

public class WelDockLayout implements LayoutManager2, Serializable {
	private int hgap;
	/**
	 * When true, centre children are stacked top to bottom and share the leftover height; when
	 * false, they sit side by side and share the leftover width.
	 */
	private boolean horizontalDivide;
	private int vgap;

	public WelDockLayout(int hgap, int vgap, boolean horizontalDivide) {
		this.hgap = hgap;
		this.vgap = vgap;
		this.horizontalDivide = horizontalDivide;
	}

	public WelDockLayout(int hgap, int vgap) {
		this(hgap, vgap, true);
	}

	/**
	 * コンストラクタ
	 */
	public WelDockLayout() {
		this(0, 0);
	}

	/**
	 * Nothing is stored per child, because placement is read from each child's alignments on every
	 * pass, so these callbacks have nothing to record.
	 */
	public void addLayoutComponent(String name, Component comp) {
	}

	public void addLayoutComponent(Component comp, Object constraints) {
	}

	public int getHgap() {
		return hgap;
	}

	public float getLayoutAlignmentX(Container parent) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container parent) {
		return 0.5f;
	}

	public int getVgap() {
		return vgap;
	}

	public void invalidateLayout(Container target) {
	}

	public boolean isHorizontalDivide() {
		return horizontalDivide;
	}

	public void layoutContainer(Container target) {
		synchronized (target.getTreeLock()) {
			Insets insets = target.getInsets();
			Rectangle ir = new Rectangle(0, 0, target.getWidth(),
										 target.getHeight());
			int w = target.getWidth();
			int h = target.getHeight();
			// cx and cy are the free rectangle's left and top edges, while cr and cb are its right
			// and bottom margins measured in from the container's edges.
			int cx = insets.left + hgap;
			int cy = insets.top + vgap;
			int cr = insets.right + hgap;
			int cb = insets.bottom + vgap;
			// ft and fb stay true until the first top or bottom child is handled, and only that
			// first child can take the corner path below.
			boolean ft = true, fb = true;

			for (int i = 0; i <= target.getComponentCount() - 1; i++) {
				Component c = target.getComponent(i);
				if (c.isVisible()) {
					float alignx = c.getAlignmentX();
					float aligny = c.getAlignmentY();
					if (alignx == 0.5f && aligny == 0.5f) {
						continue; // 中央に来るものは中央チェック時に論理位置を取得後に配置
					}
					if (aligny < 0.5f) {
						// The child is sized to the free rectangle before it is measured, so a
						// child whose preferred height depends on its width is measured at the
						// width it will get.
						c.setSize(w - cr - cx, h - cb - cy);
						Dimension cd = c.getPreferredSize();
						// The first top child with non-centre X starts at y 0, ignoring the inset
						// and vgap, and any left or right top child sits at x 0 or at w minus its
						// width rather than at cx or cr.
						if (ft & alignx != 0.5f) {
							cy = 0;
						}
						if (alignx < 0.5f) {
							c.setBounds(0, cy, cd.width, cd.height);
						}
						else if (alignx > 0.5f) {
							c.setBounds(w - cd.width, cy, cd.width, cd.height);
						}
						else {
							c.setBounds(cx, cy, w - cr - cx, cd.height);
						}
						// With a top inset of 5, a vgap of 2 and a 20-pixel child, cy becomes
						// max(20, 5) + 2 = 22; a 3-pixel child gives 7, which keeps later children
						// below the inset.
						if (ft & alignx != 0.5f) {
                            cy = Math.max(cd.height, insets.top) + vgap;
                        }
						else {
							cy += cd.height + vgap;
						}
						ft = false;
					}
					else if (aligny > 0.5f) {
						c.setSize(w - cr - cx, h - cb - cy);
						Dimension cd = c.getPreferredSize();
						if (fb & alignx != 0.5f) {
							cb = 0;
						}
						if (alignx < 0.5f) {
							c.setBounds(0, h - cb - cd.height, cd.width,
										cd.height);
						}
						else if (alignx > 0.5f) {
							c.setBounds(w - cd.width, h - cb - cd.height,
										cd.width, cd.height);
						}
						else {
							c.setBounds(cx, h - cb - cd.height, w - cr - cx,
										cd.height);
						}
						if (fb & alignx != 0.5f) {
                            cb = Math.max(insets.bottom, cd.height) + vgap;
                        }
						else {
							cb += cd.height + vgap;
						}
						fb = false;
					}
					else if (alignx < 0.5f) {
						// The child is shrunk to 1 x 1 before it is measured, so a size-dependent
						// preferred width comes from a minimal size rather than from earlier
						// bounds, and the child then fills the free height.
						c.setSize(1, 1);
						Dimension cd = c.getPreferredSize();
						c.setBounds(cx, cy, cd.width, h - cb - cy);

						cx += cd.width + hgap;
					}
					else if (alignx > 0.5f) {
						c.setSize(1, 1);
						Dimension cd = c.getPreferredSize();
						c.setBounds(w - cr - cd.width, cy, cd.width,
									h - cb - cy);
						cr += cd.width + hgap;
					}
				}
			}

			// センタリングされている部品の配置。
			ArrayList al = new ArrayList();
			// Centre children are placed after every docked child, whatever their container order,
			// so they get only the leftover rectangle.
			for (int i = 0; i <= target.getComponentCount() - 1; i++) {
				Component c = target.getComponent(i);
				if (c.isVisible() && c.getAlignmentX() == 0.5f &&
					c.getAlignmentY() == 0.5f) {
					al.add(c);
				}
			}
			if (al.size() > 0) {
				int cWidth = w - cr - cx;
				int cHeight = h - cb - cy;
				if (this.isHorizontalDivide()) {
					// A free height of 101, a vgap of 5 and three children give (101 - 10) / 3 =
					// 30 each, placed at cy, cy + 35 and cy + 70, and the 1-pixel remainder stays
					// empty.
					cHeight -= vgap * (al.size() - 1);
					cHeight /= al.size();
					for (int i = 0; i <= al.size() - 1; i++) {
						Component c = (Component) al.get(i);
						c.setBounds(cx, cy + (cHeight + vgap) * i, cWidth,
									cHeight);
					}
				}
				else {
					cWidth -= hgap * (al.size() - 1);
					cWidth /= al.size();
					for (int i = 0; i <= al.size() - 1; i++) {
						Component c = (Component) al.get(i);
						c.setBounds(cx + (cWidth + hgap) * i, cy, cWidth,
									cHeight);
					}
				}
			}
		}
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public Dimension minimumLayoutSize(Container target) {
		synchronized (target.getTreeLock()) {
			return new Dimension(0, 0);
		}
	}

	/**
	 * Only the container's current width is read, and its height plays no part.
	 */
	public Dimension preferredLayoutSize(Container target) {
		synchronized (target.getTreeLock()) {
			Insets insets = target.getInsets();
			int w = target.getWidth();
			int cx = insets.left + hgap;
			int cy = insets.top + vgap;
			int cr = insets.right + hgap;
			int cb = insets.bottom + vgap;
			boolean ft = true, fb = true;

			int keepheight = 0, keepwidth = 0;

			for (int i = 0; i <= target.getComponentCount() - 1; i++) {
				Component c = target.getComponent(i);
				if (c.isVisible()) {
					float alignx = c.getAlignmentX();
					float aligny = c.getAlignmentY();
					if (alignx == 0.5f && aligny == 0.5f) {
						continue; // 中央に来るものは中央チェック時に論理位置を取得後に計算
					}
					if (aligny < 0.5f) {
						Dimension cd = c.getPreferredSize();
						// The child is re-measured at the width layout would give it and then set
						// back to its earlier size, so a width-dependent height is what gets
						// reported.
						if (cd.width != (w - cx - cr)) {
							Dimension ors = c.getSize();
							c.setSize(w - cx - cr, cd.height);
							cd = c.getPreferredSize();
							c.setSize(ors);
						}

						if (ft & alignx != 0.5f) {
							cy = 0;
                            cy = Math.max(cd.height, insets.top) + vgap;
                        }
						else {
							cy += cd.height + vgap;
						}
						ft = false;
						keepwidth = Math.max(keepwidth, cx + cr + cd.width);
					}
					else if (aligny > 0.5f) {
						Dimension cd = c.getPreferredSize();
						if (cd.width != (w - cx - cr)) {
							Dimension ors = c.getSize();
							c.setSize(w - cx - cr, cd.height);
							cd = c.getPreferredSize();
							c.setSize(ors);
						}

						if (fb & alignx != 0.5f) {
							cb = 0;
                            cb = Math.max(insets.bottom, cd.height) + vgap;
                        }
						else {
							cb = cb + cd.height + vgap;
						}
						fb = false;
						keepwidth = Math.max(keepwidth, cx + cr + cd.width);
					}
					else if (alignx < 0.5f) {
						Dimension ors = c.getSize();
						c.setSize(1, 1);
						Dimension cd = c.getPreferredSize();
						c.setSize(ors);

						cx += cd.width + hgap;
						keepheight = Math.max(cd.height + cy + cb, keepheight);
					}
					else if (alignx > 0.5f) {
						Dimension ors = c.getSize();
						c.setSize(1, 1);
						Dimension cd = c.getPreferredSize();
						c.setSize(ors);

						cr += cd.width + hgap;
						keepheight = Math.max(cd.height + cy + cb, keepheight);
					}
				}
			}
			// センタリングされている部品のサイズ計算。
			int cWidth = 0;
			int cHeight = 0;
			ArrayList al = new ArrayList();
			for (int i = 0; i <= target.getComponentCount() - 1; i++) {
				Component c = target.getComponent(i);
				if (c.isVisible() && c.getAlignmentX() == 0.5f &&
					c.getAlignmentY() == 0.5f) {
					al.add(c);
				}
			}

			if (al.size() > 0) {
				// Side-by-side centre children are measured at an equal share of the free width,
				// and stacked ones at the full free width.
				int cliw = w - cx - cr;
				if (!this.isHorizontalDivide()) {
					cliw /= al.size();
				}
				for (int i = 0; i <= al.size() - 1; i++) {
					Component c = (Component) al.get(i);
					Dimension cd = c.getPreferredSize();
					if (cd.width != cliw) {
						Dimension ors = c.getSize();
						c.setSize(cliw, cd.height);
						cd = c.getPreferredSize();
						c.setSize(ors);
					}
					cHeight = Math.max(cd.height, cHeight);
					cWidth = Math.max(cd.width, cWidth);
				}
				if (isHorizontalDivide()) {
					// Three stacked children with a tallest height of 40 and a vgap of 5 add 3 *
					// 40 + 2 * 5 = 130 to cy, and the widest child's width is added to cx.
					cy += cHeight * al.size() + vgap * (al.size() - 1);
					cx += cWidth;
				}
				else {
					cx += (cWidth * al.size()) + hgap * (al.size() - 1);
					cy += cHeight;
				}

			}
			// The result is the larger of the cursor totals and the biggest single-child extents
			// kept in keepheight and keepwidth.
			int ht = cy + cb;
			ht = Math.max(ht, keepheight);
			keepwidth = Math.max(keepwidth, cx + cr);

			return new Dimension(keepwidth, ht);

		}
	}

	public void removeLayoutComponent(Component comp) {
	}

	public void setHgap(int hgap) {
		this.hgap = hgap;
	}

	public void setHorizontalDivide(boolean horizontalDivide) {
		this.horizontalDivide = horizontalDivide;
	}

	public void setVgap(int vgap) {
		this.vgap = vgap;
	}

	public String toString() {
		return getClass().getName() + "[hgap=" + hgap + ",vgap=" + vgap + "]";
	}

}
