/*
 * A Swing label that paints itself instead of relying on JLabel's look. paint fills an optional
 * background, which is either a flat colour or a top-to-bottom gradient, with a separate
 * "enhanced" colour set. It then draws the border and lays out an optional icon or drawn shape
 * mark beside text that may span several lines. calcText turns the text into lines and
 * drawWrapText draws them, while getAbsoluteSize measures the same lines to give minimum and
 * preferred sizes unless explicit ones were set. Enabled and read-only state live in a
 * WelInputStatusInner, and isEnabled/setEnabled go through it rather than through JLabel's own
 * flag.
 */
package jp.renraro.print.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.geom.Rectangle2D;
import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;

import jp.renraro.print.WelCompConst;
import jp.renraro.print.WelStyle;
import jp.renraro.print.WelStyleDraw;
import jp.renraro.print.container.WelFlowLayoutReturner;

@SuppressWarnings("serial")
public class WelExtLabel extends JLabel implements Serializable, WelStyle, WelFlowLayoutReturner, WelInputStatusInterface {
	/**
	 * Values for shapeMark; any non-zero value makes paintForeground draw a filled shape in the
	 * icon slot when no icon is set, sized as a square of half the font's line height.
	 */
	public static final int SHAPE_NONE = 0;

	public static final int SHAPE_RECT = 1;

	public static final int SHAPE_ELLIPSE = 2;

	public static final int SHAPE_UP = 3;

	public static final int SHAPE_DOWN = 4;

	private int intAccessLevel=0;
	/**
	 * Extra pixels kept clear on every side inside the insets, applied both when painting and when
	 * measuring.
	 */
	private int margin=0;

	private boolean blnSyncParent;

	/**
	 * Enhanced colours replace the normal ones when enhancedFill is true: top and bottom of the
	 * background gradient, and the text colour.
	 */
	private Color clrEnhancedBackground;
	private Color clrEnhancedBackground2;
	private Color clrEnhancedForeground;
	private boolean blnEnhancedFill;
	private boolean blnEnhancedOpaque;
	private Color clrInvalidColor;
	private Color clrEnterColor;
	/**
	 * Bottom colour of the normal gradient; for disabled text it is the second, offset colour.
	 */
	private Color clrBackground2;

	/**
	 * Holds the enabled and read-only state; isEnabled, setEnabled, isReadOnly and setReadOnly
	 * delegate to it.
	 */
	private WelInputStatusInner clsWelInputStatusInner;
	/**
	 * Kept here so getAlignmentX/Y return these values instead of JLabel's; the constructor sets
	 * both to 0.5.
	 */
	private float fltAlignmentX;
	private float fltAlignmentY;
	private boolean gradient;
	/**
	 * When not wrapping: true joins all newlines into spaces for one line, false splits the text
	 * at newlines.
	 */
	private boolean returnToSpace;
	private int shapeMark;

	/**
	 * Cached pixel width of one column; 0 means not yet computed, and setFont resets it to 0.
	 */
	private int columnWidth;
	/**
	 * When above 0, the preferred width is at least columns times the column width plus the left
	 * and right insets.
	 */
	private int columns;
	private boolean flowReturn;

	private boolean wrap = false;

	/**
	 * Explicit sizes; while null, the getters compute a size from the text via getAbsoluteSize.
	 */
	private Dimension minimumSize;
	private Dimension preferredSize;

	public WelExtLabel() {
		super();
		columns = 0;
		// Created before any setter runs, since setEnabled and isEnabled depend on it; while
		// JLabel's own constructor runs it is still null.
		clsWelInputStatusInner = new WelInputStatusInner(this);
		setFont(WelCompConst.DEFAULT_FONT());
		setSyncParent(true);
		setEnhancedBackground(Color.decode("#183060"));
		setEnhancedBackground2(Color.black);
		setEnhancedForeground(Color.white);
		setEnhancedOpaque(false);
		setInvalidColor(Color.red);
		setEnterColor(Color.orange);
		setBackground2(SystemColor.control.brighter());
		setOpaque(false);
		setGradient(true);
		setReturnToSpace(true);
		setShapeMark(SHAPE_NONE);
		setFlowReturn(false);
		setAlignmentX(0.5F);
		setAlignmentY(0.5F);

	}

	/**
	 * Returns the lines to draw. Null text gives no lines and empty text gives one empty line.
	 * Without wrap, the text becomes one space-joined line or a split at newlines. With wrap and a
	 * width of at least 1, each newline-separated line is further broken by LineBreakMeasurer into
	 * pieces that fit the width, and blank lines stay as "". getAbsoluteSize passes width 0, which
	 * yields only the newline split.
	 */
	protected String[] calcText(Graphics g, String text, Font font, double width, boolean wrap,
			boolean returnToSpc) {

		Graphics2D g2 = (Graphics2D) g;
		if (text == null) {
			return new String[0];
		} else if (text.length() == 0) {
			return new String[] { "" };
		}
		g2.setFont(font);
		ArrayList<String> al = new ArrayList<String>();

		if (!wrap) {
			if (returnToSpc) {
				String[] textl = new String[1];
				textl[0] = text.replace('\n', ' ');
				return textl;
			} else {
				// String.split drops trailing empty strings, so "a\n\n" gives just ["a"].
				String[] textl = text.split("\n");
				return textl;
			}
		}

		String[] textl = text.split("\n");

		if (width <= 0) {
			return textl;
		} else {

			// Measuring with the font's attributes makes the break points match the glyph widths
			// used for drawing.
			Map attrMap = font.getAttributes();
			FontRenderContext frc = g2.getFontRenderContext();
			int oldpos;
			int newpos;
			int tl;
			g2.getFontMetrics();
			for (int i = 0; i <= textl.length - 1; i++) {
				tl = textl[i].length();
				if (tl > 0) {
					AttributedString attrStr = new AttributedString(textl[i], attrMap);
					AttributedCharacterIterator it = attrStr.getIterator();
					LineBreakMeasurer lbm = new LineBreakMeasurer(it, frc);
					lbm.setPosition(0);
					oldpos = 0;
					newpos = lbm.nextOffset((float) width);

					// nextOffset stops advancing only at the end of the line, so each pass emits
					// one piece, e.g. "abc def" at a narrow width may yield "abc " then "def".
					while (oldpos != newpos) {
						String s = textl[i].substring(oldpos, newpos);
						lbm.setPosition(newpos);
						oldpos = newpos;
						newpos = lbm.nextOffset((float) width);
						al.add(s);
					}
				} else {
					al.add("");
				}
			}
			// Text made only of newlines splits into no elements, so a single empty line is
			// returned instead.
			if (al.size() == 0) {
				return new String[] { "" };
			} else {
				String[] textl2 = new String[al.size()];
				for (int i = 0; i <= al.size() - 1; i++) {
					textl2[i] = al.get(i);
				}
				return textl2;
			}

		}

	}

	/**
	 * Copies the status holder's enabled state into JLabel's own flag via super, which bypasses
	 * the overridden setEnabled, then repaints.
	 */
	public void changeEnabled() {
		super.setEnabled(isEnabled());
		repaint();
	}

	public void changeReadOnly() {

	}

	// halign: 0 = left, 1 = center, 2 = right
	protected void drawWrapText(Graphics g, String[] text, int halign, Rectangle rect,
			int lineSpace) {
		// Metrics come from the font already set on g, so callers set the font first, as
		// paintForeground does. Each line's baseline starts at rect.y plus the ascent and moves
		// down by the line height plus lineSpace; null entries move down by the line height only.
		FontMetrics fm = g.getFontMetrics();
		g.setFont(getFont());

		if (text == null) {
			return;
		}

		int hm = fm.getAscent();
		int base = rect.y + hm;
		for (int i = 0; i <= text.length - 1; i++) {
			if (text[i] != null) {

				String line = text[i];

				if (line.length() > 0) {
					int head = rect.x;
					switch (halign) {
					case 1:
						head =
								(int) ((rect.getWidth() - fm.stringWidth(line)) / 2 + rect.getX());
						break;
					case 2:
						head = (int) (rect.getWidth() - fm.stringWidth(line) + rect.getX());
					}

					// An overflowing line is cut character by character and drawn at rect.x
					// whatever halign is. Example: width 40, "..." is 9 wide, each character is 7:
					// totals 16, 23, 30, 37 fit, the next reaches 44, so 4 characters and "..."
					// are drawn.
					if (fm.stringWidth(line) > rect.width) {
						StringBuffer sb = new StringBuffer();
						int tl = fm.stringWidth("...");
						int cw;
						for (int j = 0; j <= line.length() - 1; j++) {
							cw = fm.charWidth(line.charAt(j));
							if (tl + cw >= rect.width) {
								sb.append("...");
								break;
							} else {
								tl += cw;
								sb.append(line.charAt(j));
							}
						}
						g.drawString(sb.toString(), rect.x, base);
					} else {
						g.drawString(line, head, base);
					}
				}
				base += fm.getHeight() + lineSpace;
			} else {
				base += fm.getHeight();
			}
		}
	}

	/**
	 * Without graphics, as when the label is not displayable, this falls back to JLabel's
	 * preferred size. Otherwise the size comes from the unwrapped lines plus the icon or shape
	 * mark, placed by text position, then twice the margin and the insets. Example: 2 lines of
	 * height 16, widest 50, a 16x16 icon with text RIGHT and gap 4: 70 by 32, plus margin and
	 * insets.
	 */
	public Dimension getAbsoluteSize(Graphics g) {
		if (g == null) {
			return super.getPreferredSize();
		} else {
			g.setFont(getFont());
			FontMetrics fm = g.getFontMetrics();
			String[] txt = calcText(g, getText(), getFont(), 0, wrap, returnToSpace);
			int h = fm.getHeight() * txt.length;
			int w = 0;
			for (int i = 0; i <= txt.length - 1; i++) {
				w = Math.max(w, fm.stringWidth(txt[i]));
			}

			// Uses the same icon choice as paintForeground, so the measured and painted sizes
			// agree.
			Icon icon = isEnabled() ? getIcon() : getDisabledIcon();
			if ((icon != null) || (getShapeMark() != SHAPE_NONE)) {
				int iconWidth = fm.getHeight() / 2;
				int iconHeight = iconWidth;
				if (icon != null) {
					iconWidth = icon.getIconWidth();
					iconHeight = icon.getIconHeight();
				}
				switch (getHorizontalTextPosition()) {
				case CENTER:
					switch (getVerticalTextPosition()) {
					case CENTER:
						w = Math.max(w, iconWidth);
						h = Math.max(h, iconHeight);
						break;
					case TOP:
					case BOTTOM:
						h += iconHeight + getIconTextGap();
						w = Math.max(w, iconWidth);
						break;
					}
					break;
				case LEFT:
				case RIGHT:
				case TRAILING:
				case LEADING:
					w += iconWidth + getIconTextGap();
					h = Math.max(h, iconHeight);
					break;
				default:
					break;
				}
			}

			Dimension rtn = new Dimension(w + (getMargin() * 2), h + (getMargin() * 2));
			Insets is = getInsets();
			rtn.width += is.left + is.right;
			rtn.height += is.top + is.bottom;
			return rtn;
		}
	}

	public int getAccessLevel() {
		return intAccessLevel;
	}

	public float getAlignmentX() {
		return fltAlignmentX;
	}

	public float getAlignmentY() {
		return fltAlignmentY;
	}

	public Color getBackground2() {
		return clrBackground2;
	}

	/**
	 * Computed lazily on first use and reused until setFont clears it.
	 */
	protected int getColumnWidth() {
		if (columnWidth == 0) {
			columnWidth = WelStyleDraw.calcColumnWidth(this);
		}
		return columnWidth;
	}

	public int getColumns() {
		return columns;
	}

	public Color getEnhancedBackground() {
		return clrEnhancedBackground;
	}

	public Color getEnhancedBackground2() {
		return clrEnhancedBackground2;
	}

	public Color getEnhancedForeground() {
		return clrEnhancedForeground;
	}

	public Color getEnterColor() {
		return clrEnterColor;
	}

	public WelInputStatusInner getInputStatusInner() {
		return clsWelInputStatusInner;
	}

	public Color getInvalidColor() {
		return clrInvalidColor;
	}

	public int getMargin() {
		return margin;
	}

	public Dimension getMinimumSize() {
		if (minimumSize != null) {
			return minimumSize;
		} else {
			// getGraphics is null while not displayable, which selects JLabel's own preferred
			// size.
			return getAbsoluteSize(getGraphics());
		}
	}

	public Dimension getPreferredSize() {
		if (preferredSize != null) {
			return preferredSize;
		} else {

			Dimension rtn = getAbsoluteSize(getGraphics());

			int clmns = getColumns();
			if (clmns > 0) {
				Insets insets = getInsets();
				rtn.width = Math.max(rtn.width, (clmns * getColumnWidth() + insets.left
						+ insets.right));
			}
			// Keeps an empty label at least 4 pixels wide rather than zero.
			if (rtn.width == 0) {
				rtn.width = 4;
			}

			return rtn;
		}
	}

	public int getShapeMark() {
		return shapeMark;
	}

	public boolean isEnabled() {
		// Falls back to JLabel's flag while the status holder is still null during construction.
		return (clsWelInputStatusInner != null) ? clsWelInputStatusInner.isEnabled() : super
				.isEnabled();
	}

	public boolean isEnhancedFill() {
		return blnEnhancedFill;
	}

	public boolean isEnhancedOpaque() {
		return blnEnhancedOpaque;
	}

	public boolean isFlowReturn() {
		return flowReturn;
	}

	public boolean isGradient() {
		return gradient;
	}

	public boolean isReadOnly() {
		return (clsWelInputStatusInner != null) ? clsWelInputStatusInner.isReadOnly() : false;
	}

	public boolean isReturnToSpace() {
		return returnToSpace;
	}

	public boolean isSyncParent() {
		return blnSyncParent;
	}

	public boolean isWrap() {
		return wrap;
	}

	/**
	 * Replaces JLabel's painting completely: background and border first, then icon and text
	 * inside the insets. At design time a white outline is added, plus a small corner triangle
	 * when flowReturn is set.
	 */
	public void paint(Graphics g) {
		int w = getWidth();
		int h = getHeight();
		paintBackground(g);

		Insets is = getInsets();
		Rectangle rect = new Rectangle(is.left, is.top, w - is.left - is.right, h - is.top
				- is.bottom);
		paintForeground(g, rect, getText());

		if (Beans.isDesignTime()) {
			g.setColor(Color.white);
			g.drawRect(0, 0, w - 1, h - 1);
			if (isFlowReturn()) {
				g.setColor(getEnhancedBackground());
				g.fillPolygon(new int[] { w, w, w - 6 }, new int[] { h, h - 6, h }, 3);
			}
		}

	}

	/**
	 * Fills only when opaque, which the constructor turns off. paintBorder runs before the colour
	 * is chosen, so g is left holding the text colour that paintForeground uses for the text and
	 * the shape mark.
	 */
	protected void paintBackground(Graphics g) {
		if (isOpaque()) {
			if (isEnhancedFill()) {
				if (isGradient()) {
					Graphics2D g2 = (Graphics2D) g;
					g2.setPaint(new GradientPaint(0, 0, getEnhancedBackground(), 0, getHeight(),
							getEnhancedBackground2()));
					g2.fill(new Rectangle2D.Double(0, 0, getWidth(), getHeight()));
				} else {
					g.setColor(getEnhancedBackground());
					g.fillRect(0, 0, getWidth(), getHeight());
				}
			} else {
				if (isGradient()) {
					Graphics2D g2 = (Graphics2D) g;
					g2.setPaint(new GradientPaint(0, 0, getBackground(), 0, getHeight(),
							getBackground2()));
					g2.fill(new Rectangle2D.Double(0, 0, getWidth(), getHeight()));
				} else {
					g.setColor(getBackground());
					g.fillRect(0, 0, getWidth(), getHeight());
				}
			}
		}
		paintBorder(g);
		if (isEnhancedFill()) {
			g.setColor(getEnhancedForeground());
		} else {
			g.setColor(getForeground());
		}
	}

	/**
	 * Lays out text and icon inside the margin. Available text width drops by the icon width when
	 * they sit side by side. l and t offset the text within the block, il and it offset the icon,
	 * ww and hh are the block size, and mw and mh are the text box. Example: text 50 wide to the
	 * RIGHT of a 16-wide icon with gap 4 gives l = 20 and ww = 70.
	 */
	protected void paintForeground(Graphics g, Rectangle rectangle, String drawText) {
		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();

		Rectangle rect =
				new Rectangle(rectangle.x + margin, rectangle.y + margin, rectangle.width
						- (margin * 2), rectangle.height - (margin * 2));

		Icon icon = isEnabled() ? getIcon() : getDisabledIcon();
		int iconWidth = 0;
		int iconHeight = 0;
		int itGap = 0;
		if (icon != null) {
			iconWidth = icon.getIconWidth();
			iconHeight = icon.getIconHeight();
			itGap = getIconTextGap();
		} else if (getShapeMark() != SHAPE_NONE) {
			iconWidth = fm.getHeight() / 2;
			iconHeight = iconWidth;
			itGap = getIconTextGap();
		}

		int cw = rect.width;
		switch (getHorizontalTextPosition()) {
		case LEFT:
		case RIGHT:
		case TRAILING:
		case LEADING:
			cw -= iconWidth;
			break;
		}

		String[] txt = calcText(g, drawText, getFont(), cw, wrap, returnToSpace);

		int h = fm.getHeight() * txt.length;
		int w = 0;
		for (int i = 0; i <= txt.length - 1; i++) {
			w = Math.max(w, fm.stringWidth(txt[i]));
		}

		int l = 0;
		int t = 0;
		int mw = w;
		int mh = h;
		int il = 0;
		int it = 0;
		int halign = 0;
		int iw = iconWidth;
		int ih = iconHeight;
		int ww = Math.max(w, iconWidth);
		int hh = Math.max(h, iconHeight);
		switch (getHorizontalTextPosition()) {
		case CENTER:
			switch (getVerticalTextPosition()) {
			case TOP:
				it = h + itGap;
				hh = h + iconHeight + itGap;
				iw = ww;
				break;
			case BOTTOM:
				t = iconHeight + itGap;
				hh = h + iconHeight + itGap;
				iw = ww;
				break;
			case CENTER:
				iw = ww;
				ih = hh;
				break;
			}
			mw = ww;
			// halign 1 centres each line under or over the icon; text to the LEFT of the icon uses
			// 2 so lines align against it.
			halign = 1;
			break;
		case LEFT:
		case LEADING:
			il = w + itGap;
			ww = w + iconWidth + itGap;
			ih = hh;
			mh = hh;
			halign = 2;
			break;
		case RIGHT:
		case TRAILING:
			l = iconWidth + itGap;
			ww = w + iconWidth + itGap;
			ih = hh;
			mh = hh;
			break;
		default:
			break;
		}

		int lmgn = 0;
		switch (getHorizontalAlignment()) {
		case CENTER:
			// Example: width 100 and block 60 give an offset of 20; a block wider than the area
			// gives a negative offset, clamped below.
			lmgn = (int) ((rect.width - ww) / 2d);
			break;
		case RIGHT:
		case TRAILING:
			lmgn = rect.width - ww;
			break;
		default:
			break;
		}
		// The clamp keeps the block from starting left of the area inside the insets; the shift
		// lands it at that edge rather than at the margin.
		if ((rect.x + lmgn) < rectangle.x) {
			lmgn = rectangle.x - rect.x;
		}
		int tmgn = 0;
		switch (getVerticalAlignment()) {
		case CENTER:
			tmgn = (int) ((rect.height - hh) / 2d);
			break;
		case BOTTOM:
			tmgn = rect.height - hh;
			break;
		default:
			break;
		}
		if ((rect.y + tmgn) < rectangle.y) {
			tmgn = rectangle.y - rect.y;
		}

		if ((icon != null) || (getShapeMark() != SHAPE_NONE)) {
			// Centres the icon horizontally in its cell and places it vertically by the text
			// position.
			int ilmgn = (iw - iconWidth) / 2;
			int itmgn = 0;
			switch (getVerticalTextPosition()) {
			case CENTER:
				itmgn = (int) ((ih - iconHeight) / 2d);
				break;
			case BOTTOM:
				itmgn = ih - iconHeight;
				break;
			default:
				break;
			}
			int dx = rect.x + il + lmgn + ilmgn;
			int dy = rect.y + it + tmgn + itmgn;
			if (icon != null) {
				icon.paintIcon(this, g, dx, dy);
			} else {
				int iconWidthh = iconWidth / 2;
				switch (getShapeMark()) {
				case SHAPE_RECT:
					g.fillRect(dx, dy, iconWidth, iconHeight);
					break;
				case SHAPE_ELLIPSE:
					g.fillOval(dx, dy, iconWidth, iconHeight);
					break;
				// The up triangle has its apex at the top centre and its base one pixel below the
				// cell; the down triangle has its apex at the bottom centre.
				case SHAPE_UP:
					g.fillPolygon(new int[] { dx + iconWidthh, dx + iconWidthh * 2, dx },
							new int[] { dy, dy + iconHeight + 1, dy + iconHeight + 1 }, 3);
					break;
				case SHAPE_DOWN:
					g.fillPolygon(new int[] { dx, dx + iconWidthh * 2, dx + iconWidthh }, new int[] {
							dy, dy, dy + iconHeight }, 3);
					break;
				}
			}
		}

		int ttmgn = 0;
		switch (getVerticalTextPosition()) {
		case CENTER:
			ttmgn = (int) ((mh - h) / 2d);
			break;
		case BOTTOM:
			ttmgn = mh - h;
			break;
		default:
			break;
		}

		// Intersecting with the unmargined area bounds the text box, and drawWrapText truncates to
		// that box's width.
		Rectangle rct =
				rectangle.intersection(new Rectangle(rect.x + l + lmgn, rect.y + t + tmgn + ttmgn,
						mw, h));
		if (isEnabled()) {
			drawWrapText(g, txt, halign, rct, 0);
		} else {
			// disabled text is drawn twice with a one pixel offset for an engraved look
			Color c1 = getBackground2();
			Color c2 = getBackground();
			if (isEnhancedFill()) {
				c1 = getEnhancedBackground();
				c2 = getEnhancedBackground2();
			}
			g.setColor(c2);
			drawWrapText(g, txt, halign, rct, 0);
			g.setColor(c1);
			rct.x++;
			rct.y++;
			drawWrapText(g, txt, halign, rct, 0);
		}

	}

	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	public void setAccessLevel(int intLevel) {
		intAccessLevel = intLevel;
	}

	public void setAlignmentX(float pfltAlignmentX) {
		fltAlignmentX = pfltAlignmentX;
	}

	public void setAlignmentY(float pfltAlignmentY) {
		fltAlignmentY = pfltAlignmentY;
	}

	public void setBackground2(Color pclrBackground2) {
		if (pclrBackground2 == null) {
			return;
		}
		clrBackground2 = pclrBackground2;
	}

	/**
	 * revalidate lets the layout pick up the new column-based preferred width.
	 */
	public void setColumns(int pintColumns) {
		columns = pintColumns;
		revalidate();
	}

	public void setEnabled(boolean pblnEnabled) {
		// Only the status holder is updated; JLabel's own flag follows when changeEnabled runs.
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setEnabled(pblnEnabled);
		}
	}

	public void setEnhancedBackground(Color pclrEnhancedBackground) {
		// A null colour is ignored and the previous one kept, as in the other colour setters.
		if (pclrEnhancedBackground == null) {
			return;
		}
		clrEnhancedBackground = pclrEnhancedBackground;
	}

	public void setEnhancedBackground2(Color pclrEnhancedBackground2) {
		if (pclrEnhancedBackground2 == null) {
			return;
		}
		clrEnhancedBackground2 = pclrEnhancedBackground2;
	}

	public void setEnhancedFill(boolean pblnEnhancedFill) {
		blnEnhancedFill = pblnEnhancedFill;
	}

	public void setEnhancedForeground(Color pclrEnhancedForeground) {
		if (pclrEnhancedForeground == null) {
			return;
		}
		clrEnhancedForeground = pclrEnhancedForeground;
	}

	public void setEnhancedOpaque(boolean pblnEnhancedOpaque) {
		blnEnhancedOpaque = pblnEnhancedOpaque;
	}

	public void setEnterColor(Color pclrEnterColor) {
		if (pclrEnterColor == null) {
			return;
		}
		clrEnterColor = pclrEnterColor;
	}

	public void setFlowReturn(boolean flowReturn) {
		this.flowReturn = flowReturn;
	}

	public void setFont(Font f) {
		super.setFont(f);
		// Clears the cached column width so it is recomputed for the new font.
		columnWidth = 0;
	}

	public void setGradient(boolean gradient) {
		this.gradient = gradient;
	}

	public void setInvalidColor(Color pclrInvalidColor) {
		if (pclrInvalidColor == null) {
			return;
		}
		clrInvalidColor = pclrInvalidColor;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public void setMinimumSize(Dimension minimumSize) {
		// Stored here and returned as the same instance; null restores the computed size.
		this.minimumSize = minimumSize;
	}

	public void setParentProperty() {}

	public void setPreferredSize(Dimension preferredSize) {
		this.preferredSize = preferredSize;
	}

	public void setReadOnly(boolean pblnReadOnly) {
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setReadOnly(pblnReadOnly);
		}
	}

	public void setReturnToSpace(boolean returnToSpace) {
		this.returnToSpace = returnToSpace;
	}

	public void setShapeMark(int shapeMark) {
		this.shapeMark = shapeMark;
	}

	public void setSyncParent(boolean pblnSyncParent) {
		blnSyncParent = pblnSyncParent;
	}

	public void setWrap(boolean wrap) {
		// Only stores the flag; it takes effect at the next paint or size query.
		this.wrap = wrap;
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

}
