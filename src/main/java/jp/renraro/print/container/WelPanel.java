/*
 * Provides a Swing panel that paints its own flat or gradient background, an optional rounded 3D
 * bevel, a caption and an optional split bar, and that walks its child tree to apply and query
 * input rules. getInsets turns the border, rounding, margin, caption and split settings into the
 * space left for children, and paint draws inside that same geometry before painting the children.
 * Recursive helpers visit descendants, stopping at components that implement the relevant
 * interface, to clear data, read or set need states and indispensable colours, and run needCheck
 * and verify, with focus moved to the first failing field. Enabled and read-only state lives in a
 * WelInputStatusInner helper rather than in the inherited flags. When withSplit is on, the press,
 * release and click handlers let the user drag the edge chosen by the alignments to set a stored
 * preferred size.
 */
package jp.renraro.print.container;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.FocusManager;
import javax.swing.JPanel;
import javax.swing.Scrollable;

import jp.renraro.print.WelCompConst;
import jp.renraro.print.WelNeedItemInterface;
import jp.renraro.print.WelStyle;
import jp.renraro.print.WelStyleDraw;
import jp.renraro.print.WelTextVerifyInterface;
import jp.renraro.print.ui.WelClearDataInterface;
import jp.renraro.print.ui.WelInputStatusInner;
import jp.renraro.print.ui.WelInputStatusInterface;
import jp.renraro.print.ui.WelPopup;

/**
 * Implements WelStyle so a parent panel's setParentProperty can copy its colours in. Implements
 * WelNeedItemInterface and WelTextVerifyInterface so a parent's recursive checks ask it as a
 * single item instead of searching its children directly.
 */
public class WelPanel extends JPanel implements Serializable, WelStyle,
		Scrollable, WelNeedItemInterface, WelInputStatusInterface,
		WelClearDataInterface, WelTextVerifyInterface {

	/**
	 * Besides layout alignment, 0 or 1 here picks the right or left edge for the split bar, its
	 * inset and the resize zone. It is checked before alignmentY, and the constructor sets 0.5, so
	 * by default only alignmentY picks an edge.
	 */
	private float alignmentX;

	/**
	 * 0 picks the bottom edge and 1 the top edge for splitting, but only when alignmentX is
	 * neither 0 nor 1. The constructor default of 0 therefore puts any split on the bottom edge.
	 */
	private float alignmentY;

	/**
	 * End colour of the vertical background gradient and the colour of the split bar.
	 * enhancedBackground2 replaces it while fillEnhanced is on.
	 */
	private Color background2;

	/** コンポーネントに3D境界を描画するか */
	private boolean border3D;

	/** コンポーネントの周りに外枠を描画するか */
	private boolean borderFrame;

	/**
	 * getBottomBorder reports 0 while border3D is off, so this width only counts while it is on.
	 */
	private int bottomBorder;

	/**
	 * Only set and read through its accessors in this class.
	 */
	private boolean childFocusGained = false;

	/**
	 * Holds the enabled and read-only state that isEnabled, setEnabled, isReadOnly and setReadOnly
	 * delegate to. The null checks around it cover calls that arrive before this initializer has
	 * run.
	 */
	private WelInputStatusInner clsWelInputStatusInner = new WelInputStatusInner(this);

	/** CONTAINERNAME */
	private String dispName = "";

	/**
	 * Mouse position of the press that started a resize; it has meaning only while resizing is
	 * true.
	 */
	private Point downPoint;

	/**
	 * Panel size captured at that press; the release handler adds the drag distance to it.
	 */
	private Dimension downSize;

	/**
	 * Fill start colour while fillEnhanced is on. It is also passed to every caption drawing call.
	 */
	private Color enhancedBackground;

	/**
	 * Paints the corners outside a rounded fill and the border strips of a square fill. It is also
	 * the gradient end colour while fillEnhanced is on.
	 */
	private Color enhancedBackground2;

	/**
	 * Caption colour while fillEnhanced is on; a disabled panel overrides it.
	 */
	private Color enhancedForeground;

	/**
	 * Not read by painting in this class; it is only stored and copied to synced WelStyle children
	 * in setParentProperty.
	 */
	private boolean enhancedOpaque;

	/**
	 * Like invalidColor, only stored here and handed down to synced children by setParentProperty.
	 */
	private Color enterColor;

	/** 強調色で塗りつぶすか */
	private boolean fillEnhanced;

	/** グラデーション描画をするかどうか */
	private boolean gradient;

	/** コンポーネント内側に与えるマージン */
	private int innerMargin;

	/** 外側を3D凹み表現 */
	private boolean innerSpace;

	private Color invalidColor;

	/**
	 * True puts the caption across the top, which adds a text-high top inset when text is
	 * non-empty. False reserves getLabelWidth on the left instead, even when there is no text.
	 */
	private boolean labelHorizontal;

	/**
	 * Minimum left inset used when the caption is not horizontal; getLabelWidth widens it to fit
	 * the text.
	 */
	private int labelWidth;

	/** コンポーネントの左辺に描画する3Dボーダーの幅 */
	private int leftBorder;

	/**
	 * The opacity that isOpaque reports and paint uses. The inherited Swing flag is set false once
	 * in the constructor and setOpaque does not change it.
	 */
	private boolean opaque;

	/** リサイズ操作でPreferredSizeを保持する */
	private Dimension preferredSize;

	/**
	 * True from a press inside the resize zone until the matching release. While it is true, mouse
	 * moves do not change the cursor.
	 */
	private boolean resizing = false;

	/** コンポーネントの右辺に描画する3Dボーダーの幅 */
	private int rightBorder;

	/** 丸角描画の大きさ */
	private int round;

	/** 親コンポーネントと共通のプロパティを使用するか */
	private boolean syncParent;

	/**
	 * Caption text. Null and empty both mean no caption and no extra inset.
	 */
	private String text = "";

	/** コンポーネントの上辺に描画する3Dボーダーの幅 */
	private int topBorder;

	/**
	 * When true, a 4-pixel bar is reserved and drawn on the edge chosen by the alignments, and a
	 * 5-pixel strip along that edge becomes a drag handle.
	 */
	private boolean withSplit;

	public WelPanel() {

		// With X at 0.5 and Y at 0, turning on withSplit puts the bar and the resize handle on the
		// bottom edge.
		setAlignmentX(0.5f);
		setAlignmentY(0.0f);

		setSyncParent(true);

		// Default border is one pixel on the bottom, left and right and none on top. Corners of 8
		// make getInsets add 8 / 4 = 2 on each side.
		setBottomBorder(1);
		setTopBorder(0);
		setLeftBorder(1);
		setRightBorder(1);
		setRound(8);
		setGradient(true);
		setEnhancedBackground(Color.decode("#183060"));
		setEnhancedBackground2(Color.black);
		setEnhancedForeground(Color.white);
		setEnhancedOpaque(true);
		setInvalidColor(Color.red);
		setEnterColor(Color.orange);
		setBackground2(SystemColor.control.brighter());

		// Clears the inherited Swing opaque flag once. The setOpaque call that follows only sets
		// this class's field, which isOpaque and paint read.
		super.setOpaque(false);
		setOpaque(true);
		setWithSplit(false);
		setBorder3D(true);
		setInnerSpace(false);
		setInnerMargin(0);
		setLabelHorizontal(true);
		setLabelWidth(32);
		setBorderFrame(false);
		setFillEnhanced(false);

		// Children added later receive this font through addImpl.
		setFont(WelCompConst.DEFAULT_FONT());

		// A failure while adding listeners is only printed, so construction still completes.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each added child takes the panel's current font, replacing any font it had.
	 */
	protected void addImpl(Component comp, Object constraints, int index) {
		super.addImpl(comp, constraints, index);
		comp.setFont(getFont());
	}

	/**
	 * Copies the delegated enabled state into the inherited Swing flag, lets the helper update the
	 * children, then repaints, because paint lightens the caption of a disabled panel.
	 */
	public void changeEnabled() {
		super.setEnabled(isEnabled());
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.changeChildEnabled();
		}
		repaint();
	}

	/**
	 * Unlike changeEnabled, no repaint follows; paint in this class does not depend on read-only
	 * state.
	 */
	public void changeReadOnly() {
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.changeChildReadOnly();
		}
	}

	/**
	 * このパネルに割り当てられたデータをクリアします。
	 * 
	 * @param container
	 *            Container
	 */
	private void clearData(Container container) {
		Component component;
		// Depth-first. A child that implements WelClearDataInterface is told to clear itself and
		// is not searched, so a nested WelPanel clears its own subtree; other containers are
		// searched further.
		for (int i = 0; i < container.getComponentCount(); i++) {
			component = container.getComponent(i);
			if (component instanceof WelClearDataInterface) {
				((WelClearDataInterface) component).clearData();
			} else if (component instanceof Container) {
				clearData((Container) component);
			}
		}
	}

	/**
	 * このパネルに割り当てられたデータをクリアします。
	 */
	public void clearData() {
		clearData(this);
	}

	public float getAlignmentX() {
		return alignmentX;
	}

	public float getAlignmentY() {
		return alignmentY;
	}

	public Color getBackground2() {
		return background2;
	}

	/**
	 * All four border getters and getRound return 0 while border3D is off. This removes both the
	 * border strips and the rounding from insets and paint.
	 */
	public int getBottomBorder() {
		if (isBorder3D()) {
			return bottomBorder;
		} else {
			return 0;
		}
	}

	/**
	 * 子ノードに指定の必須状態が設定されているか
	 * 
	 * @param panel
	 *            Container
	 * @return boolean
	 */
	private boolean getChildNeedState(Container panel, int state) {
		// Returns at the first descendant whose need state equals state. A child implementing
		// WelNeedItemInterface is asked directly and not searched, so a nested WelPanel answers
		// through its own getNeedState.
		for (int i = 0, cm = panel.getComponentCount(); i <= cm - 1; i++) {
			if (panel.getComponent(i) instanceof WelNeedItemInterface) {
				if (((WelNeedItemInterface) panel.getComponent(i))
						.getNeedState() == state) {
					return true;
				}
			} else if (panel.getComponent(i) instanceof Container) {
				if (getChildNeedState((Container) panel.getComponent(i), state)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 画面にてこのコンテナに対して付けられたコンテナ名を返します。
	 * 
	 * @return String
	 */
	public String getDispName() {
		return dispName;
	}

	public Color getEnhancedBackground() {
		return enhancedBackground;
	}

	public Color getEnhancedBackground2() {
		return enhancedBackground2;
	}

	public Color getEnhancedForeground() {
		return enhancedForeground;
	}

	public Color getEnterColor() {
		return enterColor;
	}

	public Font getFont() {
		return super.getFont();
	}

	private Color getIndispensableColor(Container container) {
		Component component;
		int count = container.getComponentCount();
		// Returns the colour of the first interface child in depth-first order, even if that
		// colour is null. A plain container ends the search only when it yields a non-null colour.
		for (int i = 0; i <= count - 1; i++) {
			component = container.getComponent(i);
			if (component instanceof WelNeedItemInterface) {
				return ((WelNeedItemInterface) component)
						.getIndispensableColor();
			}
			if (component instanceof Container) {
				Color value = getIndispensableColor((Container) component);
				if (value != null) {
					return value;
				}
			}
		}
		return null;
	}

	/**
	 * このコンポーネントの子コンポーネントが保持する必須表示色を返します。
	 * 
	 * @return Color
	 */
	public Color getIndispensableColor() {

		return getIndispensableColor(this);
	}

	public int getInnerMargin() {
		return innerMargin;
	}

	public WelInputStatusInner getInputStatusInner() {
		return clsWelInputStatusInner;
	}

	/**
	 * ラベル、分割境界、丸角、マージン、3D境界を考慮したInsetsを返します。
	 * 
	 * @return Insets
	 */
	public Insets getInsets() {
		// Insets are summed from separate parts: caption, split bar, rounding, inner margin and 3D
		// border. With the defaults and no text the result is top 3, left 4, bottom 4, right 4.
		// Rounding adds 8 / 4 = 2 on every side, the bevel adds 1 on every side, and the border
		// widths add 0 on top and 1 on the other sides.
		Insets iset = new Insets(0, 0, 0, 0);
		boolean topText = false;
		// A vertical label reserves getLabelWidth on the left whether or not text is set. A
		// horizontal caption reserves a text line plus 3 pixels on top, but only when there is
		// text.
		if (!isLabelHorizontal()) {
			iset.left = getLabelWidth();
		} else if (text != null && text.length() > 0) {

			FontMetrics fm = getFontMetrics(getFont());
			iset.top = fm.getHeight() + 3;
			topText = true;
		}

		// The split bar takes 4 pixels on the edge chosen by the same alignment tests, in the same
		// order, that isResizeZone and paint use.
		if (isWithSplit()) {
			if (getAlignmentX() == 0.0f) {
				iset.right += 4;
			} else if (getAlignmentX() == 1.0f) {
				iset.left += 4;
			} else if (getAlignmentY() == 0.0f) {
				iset.bottom += 4;
			} else if (getAlignmentY() == 1.0f) {
				iset.top += 4;
			}
		}
		// Rounding adds round / 4 on each side, except on top when a horizontal caption already
		// reserves that space.
		if (getRound() > 0) {
			int rr = getRound() / 4;
			iset.left += rr;
			if (!topText) {
				iset.top += rr;
			}
			iset.bottom += rr;
			iset.right += rr;
		}
		iset.left += getInnerMargin();
		iset.top += getInnerMargin();
		iset.bottom += getInnerMargin();
		iset.right += getInnerMargin();
		// The extra 1 on each side holds the bevel line drawn by roundBorder3D, on top of the
		// configured border widths.
		if (isBorder3D()) {
			iset.left++;
			iset.top++;
			iset.bottom++;
			iset.right++;
			iset.bottom += getBottomBorder();
			iset.top += getTopBorder();
			iset.left += getLeftBorder();
			iset.right += getRightBorder();
		}
		return iset;
	}

	public Color getInvalidColor() {
		return invalidColor;
	}

	/**
	 * Never returns less than the text needs. With a font height of 15 and a text width of 40 the
	 * need is 15 + 40 + 8 = 63, which beats the default of 32.
	 */
	public int getLabelWidth() {
		if (text != null && text.length() > 0) {
			FontMetrics fm = getFontMetrics(getFont());
			int wm = fm.getHeight() + fm.stringWidth(text) + 8;
			if (labelWidth < wm) {
				return wm;
			}
		}
		return labelWidth;
	}

	public int getLeftBorder() {
		if (isBorder3D()) {
			return leftBorder;
		} else {
			return 0;
		}
	}

	/**
	 * A hidden panel reports 2 without looking at its children, which matches setNeedState hiding
	 * the panel for 2. Otherwise a 1 anywhere in the tree takes precedence over a 3, and 0 means
	 * neither was found.
	 */
	public int getNeedState() {

		if (isVisible()) {
			if (getChildNeedState(this, 1)) {
				return 1;
			}
			if (getChildNeedState(this, 3)) {
				return 3;
			}
			return 0;
		} else {
			return 2;
		}
	}

	/**
	 * スクロール可能なコンポーネントが表示されるエリアが要求するサイズを取得します。<br>
	 * 親コンポーネントのサイズを返します。
	 * 
	 * @return Dimension
	 */
	public Dimension getPreferredScrollableViewportSize() {
		return getParent().getSize();
	}

	/**
	 * このコンポーネントの推奨するサイズを取得します。
	 * 
	 * @return Dimension
	 */
	public Dimension getPreferredSize() {
		// A size stored by setPreferredSize or by a resize drag is returned as it is, without
		// asking the layout.
		if (preferredSize != null) {
			return preferredSize;
		}
		Dimension prefSize;
		Insets insets = getInsets();
		if (getLayout() != null) {
			// レイアウトマネージャを持っている場合
			prefSize = getLayout().preferredLayoutSize(this);
			// With a caption, the width is at least the text width plus two font heights plus 4,
			// plus one more font height when transparent. Text 40 and height 15 give 74, or 89
			// when transparent.
			if (text != null && text.length() > 0) {
				FontMetrics fm = getFontMetrics(getFont());
				// 文字列が収まる幅を確保する
				prefSize.width = Math
						.max(fm.stringWidth(text) + fm.getHeight() * 2 + 4
								+ (isOpaque() ? 0 : fm.getHeight()), prefSize.width);
			}
		} else {
			// レイアウトマネージャを持っていない場合
			prefSize = new Dimension(insets.left + insets.right, insets.top
					+ insets.bottom);
			// Without a layout the size is just the insets, with the height raised to at least one
			// text line plus 4.
			int h = (getFontMetrics(getFont()).getHeight() + 4);
			if (prefSize.height < h) {
				prefSize.height = h;
			}
		}
		return prefSize;
	}

	public int getRightBorder() {
		if (isBorder3D()) {
			return rightBorder;
		} else {
			return 0;
		}
	}

	public int getRound() {
		if (isBorder3D()) {
			return round;
		} else {
			return 0;
		}
	}

	/**
	 * スクロールペイン等のスクロール時ブロックインクリメントの大きさを取得します。<br>
	 * 表示領域の高さが24ドットを超える場合は、そこから24ドットを引いた値を返します。
	 * 
	 * @param visibleRect
	 *            Rectangle
	 * @param orientation
	 *            int
	 * @param direction
	 *            int
	 * @return int
	 */
	public int getScrollableBlockIncrement(Rectangle visibleRect,
			int orientation, int direction) {
		// Keeps 24 pixels of overlap between pages. A 300-pixel view scrolls by 276, while a view
		// of 24 or less scrolls by its full height.
		int h = visibleRect.height;
		if (h > 24) {
			h -= 24;
		}
		return h;
	}

	/**
	 * ビューポートの高さにこのコンポーネントの高さを合わせるかを取得します。<br>
	 * 常にfalseです。
	 * 
	 * @return boolean
	 */
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}

	/**
	 * ビューポートの幅にこのコンポーネントの幅を合わせるかを取得します。<br>
	 * 常にtrueです。
	 * 
	 * @return boolean
	 */
	public boolean getScrollableTracksViewportWidth() {
		return true;
	}

	/**
	 * スクロールペイン等のスクロール時ユニットインクリメントの大きさを取得します。<br>
	 * ここでは24ドットスクロールされるように設定されています。
	 * 
	 * @param visibleRect
	 *            Rectangle
	 * @param orientation
	 *            int
	 * @param direction
	 *            int
	 * @return int
	 */
	public int getScrollableUnitIncrement(Rectangle visibleRect,
			int orientation, int direction) {
		return 24;
	}

	public String getText() {
		return text;
	}

	public int getTopBorder() {
		if (isBorder3D()) {
			return topBorder;
		} else {
			return 0;
		}
	}

	public boolean isBorder3D() {
		return border3D;
	}

	public boolean isBorderFrame() {
		return borderFrame;
	}

	public boolean isChildFocusGained() {
		return childFocusGained;
	}

	/**
	 * Reads the helper's state, so it can differ from the inherited Swing flag until changeEnabled
	 * copies it across.
	 */
	public boolean isEnabled() {
		return (clsWelInputStatusInner != null) ? clsWelInputStatusInner
				.isEnabled() : super.isEnabled();
	}

	public boolean isEnhancedOpaque() {
		return enhancedOpaque;
	}

	public boolean isFillEnhanced() {
		return fillEnhanced;
	}

	public boolean isGradient() {
		return gradient;
	}

	public boolean isInnerSpace() {
		return innerSpace;
	}

	public boolean isLabelHorizontal() {
		return labelHorizontal;
	}

	/**
	 * 透過/不透過設定を返します。
	 * 
	 * @return boolean
	 */
	public boolean isOpaque() {
		return opaque;
	}

	public boolean isReadOnly() {
		return (clsWelInputStatusInner != null) ? clsWelInputStatusInner
				.isReadOnly() : false;
	}

	/**
	 * Tests alignmentX before alignmentY. With alignmentX at 0, only a point within 5 pixels of
	 * the right edge counts, for example x above 195 on a panel 200 wide. When neither alignment
	 * is 0 or 1, no point counts.
	 */
	private boolean isResizeZone(int x, int y) {

		if (getAlignmentX() == 0.0f) {
			return x > getWidth() - 5;
		} else if (getAlignmentX() == 1.0f) {
			return x < 5;
		} else if (getAlignmentY() == 0.0f) {
			return y > getHeight() - 5;
		} else if (getAlignmentY() == 1.0f) {
			return y < 5;
		}
		return false;
	}

	public boolean isSyncParent() {
		return syncParent;
	}

	public boolean isWithSplit() {
		return withSplit;
	}

	/**
	 * マウスリスナーを登録します。
	 * 
	 * @throws Exception
	 */

	private void jbInit() throws Exception {

		// Registers one mouse adapter and one motion adapter, each built with this panel.
		this.addMouseListener(new WelPanel_this_mouseAdapter(this));
		this.addMouseMotionListener(new WelPanel_this_mouseMotionAdapter(this));
	}

	/**
	 * このコンポーネント内に入力チェックが必要である子要素があれば、その情報を元に検証を行います。
	 * 
	 * @return boolean
	 */
	private boolean needCheck(Container panel) {
		// A container with no checkable descendants passes.
		boolean rtnFlg = true;
		Component component;
		int count = panel.getComponentCount();
		// Stops at the first child that fails, moves focus to it, and returns false. A nested panel
		// or container has already moved focus to its own failing child, so it gets none. Children
		// that neither implement the interface nor are containers keep the previous result, which
		// is true up to this point.
		for (int i = 0; i <= count - 1; i++) {
			if (panel.getComponent(i) instanceof WelNeedItemInterface) {
				component = panel.getComponent(i);
				rtnFlg = ((WelNeedItemInterface) component).needCheck();
			} else if (panel.getComponent(i) instanceof Container) {
				component = panel.getComponent(i);
				rtnFlg = needCheck((Container) component);
			}
			if (!rtnFlg) {
				if (panel.getComponent(i) instanceof WelNeedItemInterface
						&& !(panel.getComponent(i) instanceof WelPanel)) {
					panel.getComponent(i).requestFocus();
				}
				return rtnFlg;
			}
		}
		return rtnFlg;
	}

	/**
	 * このコンポーネント内に入力チェックが必要である子要素があれば、その情報を元に検証を行います。
	 * 
	 * @return boolean
	 */
	public boolean needCheck() {
		// A hidden panel passes without checking, so the fields it hides cannot fail the check.
		if (!isVisible()) {
			return true;
		} else {
			return needCheck(this);
		}
	}

	/**
	 * コンポーネントの描画を行います。
	 * 
	 * @param g
	 *            Graphics
	 */
	public void paint(Graphics g) {

		// Border widths are read through the getters, so they are all 0 while border3D is off.
		int lb = getLeftBorder();
		int rb = getRightBorder();
		int tb = getTopBorder();
		int bb = getBottomBorder();

		Insets insets = getInsets();

		FontMetrics fm = getFontMetrics(getFont());

		// t is the vertical position passed to caption drawing and used for the transparent frame
		// or rule. It is insets.top less ascent + 3, or exactly insets.top for a vertical label.
		int t = insets.top - fm.getAscent() - 3;
		if (!isLabelHorizontal()) {
			t += fm.getAscent() + 3;
		}

		// l is the caption's left position. With the defaults it is 1 + 0 + 8 / 4 + 4 = 7; later
		// steps move it for a left split bar or for a transparent caption.
		int l = lb + getInnerMargin() + getRound() / 4 + 4;

		Graphics2D g2 = (Graphics2D) g;
		Color c1 = getBackground();
		Color c2 = getBackground2();
		Color c3 = getForeground();

		// fillEnhanced swaps all three colours, which also changes the bevel shades derived from
		// c1 below.
		if (isFillEnhanced()) {
			c1 = getEnhancedBackground();
			c2 = getEnhancedBackground2();
			c3 = getEnhancedForeground();
		}

		// A transparent panel skips all background filling and keeps whatever the parent painted.
		if (isOpaque()) {
			if (getRound() > 0) {
				// 丸角描画の場合は特製の描画を行う
				g2
						.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
								RenderingHints.VALUE_ANTIALIAS_ON);
				// The whole rectangle is first filled with enhancedBackground2, so the corners
				// outside the rounded shape show that colour. The rounded fill is then inset by
				// the border widths.
				g2.setColor(getEnhancedBackground2());
				g2.fillRect(0, 0, getWidth(), getHeight());

				if (isGradient()) {

					// The gradient runs vertically, from c1 at the top of the panel to c2 at the
					// bottom.
					g2.setPaint(new GradientPaint(0.0f, 0.0f, c1, 0.0f,
							getHeight(), c2));
				} else {

					g2.setColor(c1);
				}
				g2.fill(new RoundRectangle2D.Double(lb, tb, getWidth() - lb
						- rb, getHeight() - tb - bb, getRound(), getRound()));
				// Antialiasing is switched back off so the straight lines drawn next are not
				// smoothed.
				g2
						.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
								RenderingHints.VALUE_ANTIALIAS_OFF);
			} else {
				// 丸角描画でない場合は迅速に描画
				if (isGradient()) {
					g2.setPaint(new GradientPaint(0.0f, 0.0f, c1, 0.0f,
							getHeight(), c2));
				} else {

					g2.setColor(c1);
				}
				g2.fill(new Rectangle2D.Double(0, 0, getWidth(), getHeight()));
				// The square path fills the whole panel, then paints each nonzero border width
				// over it as a strip in enhancedBackground2.
				if (tb > 0) {
					g2.setColor(getEnhancedBackground2());
					g2.fill(new Rectangle2D.Double(0, 0, getWidth(), tb));
				}
				if (bb > 0) {
					g2.setColor(getEnhancedBackground2());
					g2.fill(new Rectangle2D.Double(0, getHeight() - bb,
							getWidth(), bb));
				}
				if (lb > 0) {
					g2.setColor(getEnhancedBackground2());
					g2.fill(new Rectangle2D.Double(0, 0, lb, getHeight()));
				}
				if (rb > 0) {
					g2.setColor(getEnhancedBackground2());
					g2.fill(new Rectangle2D.Double(getWidth() - rb, 0, rb,
							getHeight()));
				}
			}
		}
		// The split bar is a sunken rectangle 4 pixels wide on the edge that getInsets reserved.
		// For a left-edge bar, l moves 4 pixels right so the caption clears the bar.
		if (isWithSplit()) {
			g2.setColor(c2);
			if (getAlignmentX() == 0.0f) {
				g2.draw3DRect(getWidth() - rb - 4, tb, 3, getHeight() - bb - tb
						- 1, false);
			} else if (getAlignmentX() == 1.0f) {
				l += 4;
				g2.draw3DRect(lb + 1, tb, 3, getHeight() - bb - tb - 1, false);
			} else if (getAlignmentY() == 0.0f) {
				g2.draw3DRect(lb + 1, getHeight() - bb - 4, getWidth() - lb
						- rb - 3, 3, false);
			} else if (getAlignmentY() == 1.0f) {
				g2.draw3DRect(lb + 2, tb, getWidth() - lb - rb - 3, 3, false);
			}
		}

		// innerSpace fills exactly the children's area inside the insets with the system window
		// colour and frames it one pixel outside with a sunken edge.
		if (isInnerSpace()) {
			Rectangle ir = new Rectangle(insets.left, insets.top, getWidth()
					- insets.left - insets.right, getHeight() - insets.top
					- insets.bottom);
			g2.setColor(SystemColor.window);
			g2.fillRect(ir.x, ir.y, ir.width, ir.height);

			g2.setColor(SystemColor.controlShadow);
			g2.draw3DRect(ir.x - 1, ir.y - 1, ir.width + 1, ir.height + 1, false);

		}

		// ////////////////////////
		// 文字表示
		// ////////////////////////
		boolean isDrawText = false;
		if (text != null && text.length() > 0) {
			isDrawText = true;
		}

		if (isBorder3D()) {
			// An opaque panel gets a raised bevel, brighter at top-left and darker at
			// bottom-right, around the area inside the border widths.
			if (isOpaque()) {
				roundBorder3D(g2, c1.brighter(), c1.darker(), new Rectangle(lb,
						tb, getWidth() - rb - lb, getHeight() - bb - tb),
						getRound(), 0, 0);
			} else {
				int tw = 0;
				int tl = 0;
				int rr = getRound();
				Rectangle rec;
				// A transparent panel with a horizontal caption draws its frame or rule through
				// the middle of the caption, because rec starts half an ascent below t. tw is the
				// text width plus one font height and tl is a quarter of the height, so height 15
				// and text width 40 give a gap 55 wide starting 3 pixels in.
				if (isDrawText && isLabelHorizontal()) {
					tw = fm.stringWidth(text) + fm.getHeight();
					l = lb + getRound() / 2 + fm.getHeight() / 4;
					tl = fm.getHeight() / 4;
					rec = new Rectangle(lb, t + fm.getAscent() / 2, getWidth()
							- rb - lb, getHeight() - bb
							- (t + fm.getAscent() / 2));
					// borderFrame draws an etched double frame: a sunken outer bevel, then a
					// raised one one pixel inside with its corner size reduced by 2. Both leave
					// the caption gap open.
					if (borderFrame) {
						l += fm.getHeight() / 2;
						roundBorder3D(g2, c1.darker(), c1.brighter(), rec, rr,
								tl, tw);
						rec.grow(-1, -1);
						if (rr > 0) {
							rr -= 2;
						}
						roundBorder3D(g2, c1.brighter(), c1.darker(), rec, rr,
								tl, tw);
					} else {
						// Without a frame, only a two-pixel etched rule is drawn, from past the
						// caption to 8 pixels plus half the corner size before the right edge, and
						// only if that span is positive. With lb 1, round 8, height 15 and text
						// width 40, l is 8, tl is 3 and tw is 55, so the rule starts at 8 + 6 + 55
						// = 69.
						int linl = l + tl * 2 + tw;
						int linw = rec.x + rec.width - rr / 2 - 1 - 8;
						if (linw > linl) {
							g2.setColor(c1.darker());
							g2.drawLine(linl, rec.y, linw, rec.y);
							g2.setColor(c1.brighter());
							g2.drawLine(linl, rec.y + 1, linw, rec.y + 1);
						}
					}
				} else {
					// Without a horizontal caption, the frame covers the area inside the border
					// widths, or the rule runs along its top edge 8 pixels in from each side.
					rec = new Rectangle(lb, tb, getWidth() - rb - lb,
							getHeight() - bb - tb);
					if (borderFrame) {
						roundBorder3D(g2, c1.darker(), c1.brighter(), rec, rr,
								0, 0);
						rec.grow(-1, -1);
						if (rr > 0) {
							rr -= 2;
						}
						roundBorder3D(g2, c1.brighter(), c1.darker(), rec, rr,
								0, 0);
					} else {
						int linl = rec.x + 8;
						int linw = rec.x + rec.width - 8;
						if (linw > linl) {
							g2.setColor(c1.darker());
							g2.drawLine(linl, rec.y, linw, rec.y);
							g2.setColor(c1.brighter());
							g2.drawLine(linl, rec.y + 1, linw, rec.y + 1);
						}
					}
				}
			}
		}
		if (isDrawText) {
			// A disabled panel draws its caption in a lighter system text colour, whatever
			// fillEnhanced chose.
			if (!isEnabled()) {
				c3 = SystemColor.controlText.brighter();
			}
			// Opaque or borderless panels pass 0 as the last argument. Transparent bevelled panels
			// pass 2, and also pass false as the third argument when a frame is drawn.
			if (isOpaque() || !isBorder3D()) {
				// 通常の文字描画
				WelStyleDraw.drawMarkAndText(g2, text, true, false, l, t,
						getWidth() - l, getFont(), getEnhancedBackground(),
						getEnhancedBackground2(), c3, c1,
						0);
			} else {
				if (!isBorderFrame()) {
					WelStyleDraw.drawMarkAndText(g2, text, true, false, l, t,
							getWidth() - l, getFont(), getEnhancedBackground(),
							getEnhancedBackground2(), c3, c1,
							2);
				} else {
					WelStyleDraw.drawMarkAndText(g2, text, false, false, l, t,
							getWidth() - l, getFont(), getEnhancedBackground(),
							getEnhancedBackground2(), c3, c1,
							2);
				}
			}
		}
		// Children are painted last, over the background, frame and caption. This method does not
		// run the inherited paintComponent or paintBorder steps.
		super.paintChildren(g);
	}

	/**
	 * ObjectInputStreamからコンポーネント情報を読み込みます。<br>
	 * 既定の読み込み以外は何も行っていません。
	 * 
	 * @param ois
	 *            ObjectInputStream
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	/**
	 * 角丸立体境界線を描画します。
	 * 
	 * @param g2
	 *            Graphics2D
	 * @param hilight
	 *            Color
	 * @param shadow
	 *            Color
	 * @param rect
	 *            Rectangle
	 * @param round
	 *            int
	 * @param captionSpaceLeft
	 *            int
	 * @param captionSpaceWidth
	 *            int
	 */
	protected void roundBorder3D(Graphics2D g2, Color hilight, Color shadow,
			Rectangle rect, int round, int captionSpaceLeft,
			int captionSpaceWidth) {
		// Rounded path. The top and left edges and the top-left arc take hilight; the bottom and
		// right edges and the bottom-right arc take shadow. The top-right and bottom-left arcs use
		// a vertical gradient between the two so the shades meet smoothly. Straight edges stop
		// round / 2 short of each corner.
		if (round > 0) {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);

			// 左上
			g2.setColor(hilight);
			g2.drawArc(rect.x, rect.y, round, round, 90, 90);
			// A positive captionSpaceWidth leaves a gap in the top edge, measured from the end of
			// the top-left arc. With rect.x 1, round 8, captionSpaceLeft 3 and captionSpaceWidth
			// 55, the line covers 5 to 7 and resumes at 63.
			if (captionSpaceWidth > 0) {
				g2.drawLine(rect.x + round / 2, rect.y, rect.x + round / 2
						+ captionSpaceLeft - 1, rect.y);
				g2.drawLine(rect.x + round / 2 + captionSpaceLeft
						+ captionSpaceWidth, rect.y, rect.x + rect.width
						- round / 2 - 1, rect.y);
			} else {
				g2.drawLine(rect.x + round / 2, rect.y, rect.x + rect.width
						- round / 2 - 1, rect.y);
			}
			g2.drawLine(rect.x, rect.y + round / 2, rect.x, rect.y
					+ rect.height - round / 2 - 1);

			// 右上
			g2.setPaint(new GradientPaint(0.0f, rect.y, hilight, 0.0f, rect.y
					+ round / 2, shadow));
			g2.drawArc(rect.x + rect.width - round - 1, rect.y, round, round,
					0, 90);

			// 左下
			g2.setPaint(new GradientPaint(0.0f, rect.y + rect.height - round
					/ 2 - 1, hilight, 0.0f, rect.y + rect.height - 1, shadow));
			g2.drawArc(rect.x, rect.y + rect.height - round - 1, round, round,
					180, 90);

			// 右下
			g2.setColor(shadow);
			g2.drawLine(rect.x + round / 2, rect.y + rect.height - 1, rect.x
					+ rect.width - round / 2 - 1, rect.y + rect.height - 1);
			g2.drawLine(rect.x + rect.width - 1, rect.y + round / 2, rect.x
					+ rect.width - 1, rect.y + rect.height - round / 2 - 1);
			g2.drawArc(rect.x + rect.width - round - 1, rect.y + rect.height
					- round - 1, round, round, 270, 90);

			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_OFF);

		} else {
			// Square path: plain lines with the same hilight and shadow split. Here the caption
			// gap is measured from rect.x.
			g2.setColor(hilight);
			// 左上
			if (captionSpaceWidth > 0) {
				g2.drawLine(rect.x, rect.y, rect.x + captionSpaceLeft - 1,
						rect.y);
				g2.drawLine(rect.x + captionSpaceLeft + captionSpaceWidth,
						rect.y, rect.x + rect.width - 1, rect.y);
			} else {
				g2.drawLine(rect.x, rect.y, rect.x + rect.width - 1, rect.y);
			}
			g2.drawLine(rect.x, rect.y, rect.x, rect.y + rect.height - 1);

			// 右下
			g2.setColor(shadow);
			g2.drawLine(rect.x, rect.y + rect.height - 1, rect.x + rect.width
					- 1, rect.y + rect.height - 1);
			g2.drawLine(rect.x + rect.width - 1, rect.y, rect.x + rect.width
					- 1, rect.y + rect.height - 1);

		}
	}

	/**
	 * レイアウト中の水平方向の位置付けを設定します。
	 * 
	 * @param alignmentX
	 *            float
	 */
	public void setAlignmentX(float alignmentX) {
		// Revalidates because the alignment can move the split inset from one edge to another.
		this.alignmentX = alignmentX;
		revalidate();
	}

	/**
	 * レイアウト中の垂直方向の位置付けを設定します。
	 * 
	 * @param alignmentY
	 *            float
	 */
	public void setAlignmentY(float alignmentY) {
		this.alignmentY = alignmentY;
		revalidate();
	}

	public void setBackground2(Color background2) {
		this.background2 = background2;
	}

	/**
	 * コンポーネントに3D境界を描画するかを設定します。<br>
	 * デフォルトではtrueとなります。
	 * 
	 * @param border3D
	 *            boolean
	 */
	public void setBorder3D(boolean border3D) {
		// Like the other style setters, this neither repaints nor revalidates. The new insets and
		// drawing take effect at the next layout and paint.
		this.border3D = border3D;
	}

	/**
	 * コンポーネントの周りに外枠を描画するかを設定します。
	 * 
	 * @param borderFrame
	 *            boolean
	 */
	public void setBorderFrame(boolean borderFrame) {
		this.borderFrame = borderFrame;
	}

	/**
	 * コンポーネントの下辺に描画する3Dボーダーの幅を設定します。
	 * 
	 * @param bottomBorder
	 *            int
	 */
	public void setBottomBorder(int bottomBorder) {
		this.bottomBorder = bottomBorder;
	}

	public void setChildFocusGained(boolean childFocusGained) {
		this.childFocusGained = childFocusGained;
	}

	/**
	 * 子ノードに必須設定を付加します
	 * 
	 * @param panel
	 *            Container
	 * @param state
	 *            int
	 */
	private void setChildNeedState(Container panel, int state) {
		// Same traversal as getChildNeedState. Interface children receive the state and are not
		// searched further, so nested WelPanels apply it through their own setNeedState, which
		// hides them for 2.
		Component component;
		for (int i = 0, cm = panel.getComponentCount(); i <= cm - 1; i++) {
			if (panel.getComponent(i) instanceof WelNeedItemInterface) {
				Component temp = panel.getComponent(i);
				((WelNeedItemInterface) temp).setNeedState(state);
			} else if (panel.getComponent(i) instanceof Container) {
				component = panel.getComponent(i);
				setChildNeedState((Container) component, state);
			}
		}
	}

	/**
	 * 画面にてこのコンテナに対して付けるコンテナ名を設定します。
	 * 
	 * @param strDispName
	 *            String
	 */
	public void setDispName(String strDispName) {
		dispName = strDispName;
	}

	/**
	 * インプットステータスが保持する情報に沿って、コンポーネントの見た目を変化させます。<br>
	 * 
	 * @param pblnEnabled
	 *            boolean
	 */
	public void setEnabled(boolean pblnEnabled) {
		// Only the helper is updated; the inherited Swing flag follows when changeEnabled runs.
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setEnabled(pblnEnabled);
		}
	}

	public void setEnhancedBackground(Color enhancedBackground) {
		this.enhancedBackground = enhancedBackground;
	}

	public void setEnhancedBackground2(Color enhancedBackground2) {
		this.enhancedBackground2 = enhancedBackground2;
	}

	public void setEnhancedForeground(Color enhancedForeground) {
		this.enhancedForeground = enhancedForeground;
	}

	public void setEnhancedOpaque(boolean enhancedOpaque) {
		this.enhancedOpaque = enhancedOpaque;
	}

	public void setEnterColor(Color enterColor) {
		this.enterColor = enterColor;
	}

	/**
	 * 背景と文字を強調色で描画するかを設定します。
	 * 
	 * @param fillEnhanced
	 *            boolean
	 */
	public void setFillEnhanced(boolean fillEnhanced) {
		this.fillEnhanced = fillEnhanced;
	}

	/**
	 * A null font is ignored. The font goes only to direct children; deeper levels get it only if
	 * a child's own setFont passes it on, as this class does.
	 */
	public void setFont(Font font) {
		if (font == null) {
			return;
		}
		super.setFont(font);
		for (int i = 0; i <= getComponentCount() - 1; i++) {
			getComponent(i).setFont(font);
		}
	}

	/**
	 * グラデーション描画をするかを設定します。<br>
	 * 
	 * @param gradient
	 *            boolean
	 */
	public void setGradient(boolean gradient) {
		this.gradient = gradient;
	}

	/**
	 * 指定されたコンテナの子コンポーネントについてIndispensableColorを再帰的に設定します。<br>
	 * 
	 * @param container
	 *            Container
	 * @param indispensableColor
	 *            Color
	 */
	private void setIndispensableColor(Container container,
			Color indispensableColor) {
		Component component;
		// Interface children receive the colour and are not searched further; other containers are
		// searched.
		for (int i = 0; i < container.getComponentCount(); i++) {
			component = container.getComponent(i);
			if (component instanceof WelNeedItemInterface) {
				((WelNeedItemInterface) component)
						.setIndispensableColor(indispensableColor);
			} else if (component instanceof Container) {
				setIndispensableColor((Container) component, indispensableColor);
			}
		}
	}

	/**
	 * このコンポーネントの子コンポーネントが保持する必須表示色を再帰的に設定します。
	 * 
	 * @param indispensableColor
	 *            Color
	 */
	public void setIndispensableColor(Color indispensableColor) {
		setIndispensableColor(this, indispensableColor);
	}

	public void setInnerMargin(int innerMargin) {
		this.innerMargin = innerMargin;
	}

	public void setInnerSpace(boolean innerSpace) {
		this.innerSpace = innerSpace;
	}

	public void setInvalidColor(Color invalidColor) {
		this.invalidColor = invalidColor;
	}

	public void setLabelHorizontal(boolean labelHorizontal) {
		this.labelHorizontal = labelHorizontal;
	}

	public void setLabelWidth(int labelWidth) {
		this.labelWidth = labelWidth;
	}

	/**
	 * コンポーネントの左辺に描画する3Dボーダーの幅を設定します。
	 * 
	 * @param leftBorder
	 *            int
	 */
	public void setLeftBorder(int leftBorder) {
		this.leftBorder = leftBorder;
	}

	/**
	 * 必須状態を設定します。<br>
	 * 非表示状態であれば自身を非表示にし、それ以外は子コンポーネントに状態を設定します。
	 * 
	 * @param state
	 *            int
	 */
	public void setNeedState(int state) {
		// State 2 hides the panel without touching its children. Any other state shows the panel
		// and is pushed to its descendants. Revalidation follows because visibility changes the
		// space the panel takes.
		if (state == 2) {
			setVisible(false);
		} else {
			setVisible(true);
			setChildNeedState(this, state);
		}
		revalidate();
		repaint();
	}

	/**
	 * 透過/不透過設定をします。
	 * 
	 * @param opaque
	 *            boolean
	 */
	public void setOpaque(boolean opaque) {
		this.opaque = opaque;
	}

	/**
	 * このオブジェクトが持つプロパティを、自身の子に再帰的に適用します。<br>
	 * 親のフォントやプロパティを子に引き継ぐ場合このメソッドを使用します。</br>
	 * このメソッドはFONTおよびWelStyleを前提として処理を行います。
	 */
	public void setParentProperty() {
		Component component;
		// Every direct child gets the panel's font. Only WelStyle children with syncParent on get
		// the colours and flags, and they then repeat this for their own children. A child with
		// syncParent off stops the colour sync for its whole subtree.
		for (int i = 0; i <= getComponentCount() - 1; i++) {
			component = getComponent(i);
			component.setFont(getFont());
			if (component instanceof WelStyle) {
				WelStyle wp = (WelStyle) component;
				if (wp.isSyncParent()) {
					wp.setForeground(getForeground());
					wp.setBackground(getBackground());
					wp.setBackground2(getBackground2());
					wp.setEnhancedForeground(getEnhancedForeground());
					wp.setEnhancedBackground(getEnhancedBackground());
					wp.setEnhancedBackground2(getEnhancedBackground2());
					wp.setInvalidColor(getInvalidColor());
					wp.setEnterColor(getEnterColor());
					wp.setEnhancedOpaque(isEnhancedOpaque());
					wp.setParentProperty();
				}
			}
		}
	}

	/**
	 * 推奨サイズを設定します。<br>
	 * 指定のサイズはこの次のgetPreferredSizeから返されます。<br>
	 * setPreferredSizeの引数がnullであったら自動計算します。
	 * 
	 * @param preferredSize
	 *            Dimension
	 */
	public void setPreferredSize(Dimension preferredSize) {
		// Stored without calling the inherited setter and without revalidating. The mouse handlers
		// invalidate and validate the parent themselves after changing it.
		this.preferredSize = preferredSize;
	}

	/**
	 * インプットステータスが保持する情報に沿って、コンポーネントの見た目を変化させます。
	 * 
	 * @param pblnReadOnly
	 *            boolean
	 */
	public void setReadOnly(boolean pblnReadOnly) {
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setReadOnly(pblnReadOnly);
		}
	}

	/**
	 * コンポーネントの右辺に描画する3Dボーダーの幅を設定します。
	 * 
	 * @param rightBorder
	 *            int
	 */
	public void setRightBorder(int rightBorder) {
		this.rightBorder = rightBorder;
	}

	/**
	 * コンポーネントを丸角で描画する際の大きさを設定します。<br>
	 * @param round int
	 */
	public void setRound(int round) {
		// Any positive value selects rounded drawing. Insets grow by round / 4 on each side, so
		// values 1 to 3 round the corners without adding space.
		this.round = round;
	}

	/**
	 * 親コンポーネントと共通のプロパティを使用するかを設定します。
	 * 
	 * @param syncParent
	 *            boolean
	 */
	public void setSyncParent(boolean syncParent) {
		this.syncParent = syncParent;
	}

	/**
	 * コンポーネントに表示する文字列を設定します。
	 * 
	 * @param text
	 *            String
	 */
	public void setText(String text) {
		// Only repaints. The insets and preferred width that depend on the text are recomputed at
		// the next layout, which this call does not request.
		this.text = text;
		repaint();
	}

	/**
	 * コンポーネントの上辺に描画する3Dボーダーの幅を設定します。
	 * 
	 * @param topBorder
	 *            int
	 */
	public void setTopBorder(int topBorder) {
		this.topBorder = topBorder;
	}

	/**
	 * マウスでリサイズできる分割境界を持つかを設定します。<br>
	 * @param withSplit boolean
	 */
	public void setWithSplit(boolean withSplit) {
		this.withSplit = withSplit;
	}

	protected void this_mouseClicked(MouseEvent e) {

		// A double-click on a split panel drops the dragged size so that getPreferredSize computes
		// it again. Invalidating this panel and validating the parent lay it out again at once.
		if (e.getClickCount() == 2 && isWithSplit()) {
			if(preferredSize!=null){
				setPreferredSize(null);
			}
			invalidate();
			getParent().validate();
		}
	}

	protected void this_mouseDragged(MouseEvent e) {
	}

	protected void this_mouseExited(MouseEvent e) {
		// Leaving the panel restores the default cursor that hovering over the resize zone may
		// have changed.
		if (isWithSplit()) {

			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	protected void this_mouseMoved(MouseEvent e) {

		// The cursor changes only while hovering over the resize zone and not during a drag: a
		// horizontal resize cursor when alignmentX is off centre, otherwise a vertical one.
		if (!resizing && isWithSplit() && isResizeZone(e.getX(), e.getY())) {
			if (getAlignmentX() != 0.5f) {
				setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));
			} else if (getAlignmentY() != 0.5f) {
				setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
			} else {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}

	protected void this_mousePressed(MouseEvent e) {
		// resizing is cleared on every press, so a drag can start only from a press inside the
		// resize zone. That press captures the start point and size for the release.
		resizing = false;
		if (isWithSplit()) {
			resizing = isResizeZone(e.getX(), e.getY());
			if (resizing) {
				downPoint = new Point(e.getX(), e.getY());
				downSize = getSize();
			}
		}

		// The rest applies only when the focused window is a WelPopup with a target. The parent
		// chain is walked to the first Window, and if this panel sits outside the popup, focus
		// goes back to the popup's target.
		Window fw = FocusManager.getCurrentManager().getFocusedWindow();
		if (!(fw instanceof WelPopup)) {
			return;
		}
		if (((WelPopup) fw).getTarget() != null) {
			Container c = getParent();
			while (c != null) {
				// 最初に見つかったWindowがポップアップ以外ならポップアップの対象にフォーカスを戻す
				if (c instanceof Window) {
					Window win = (Window) c;

					if (win != fw) {
						((WelPopup) fw).getTarget().requestFocus();
					}
					return;
				}
				c = c.getParent();
			}
		}
	}

	protected void this_mouseReleased(MouseEvent e) {
		// The new size is the pressed size plus the drag distance toward the split edge; the other
		// dimension is kept. With alignmentX 0, width 200, a press at x 197 and a release at 247
		// give a width of 250. With alignmentX 1 the sign flips, so a press at x 2 and a release
		// at -48 also give 250.
		if (resizing) {
			if (getAlignmentX() == 0.0f) {

				setPreferredSize(new Dimension(downSize.width + e.getX()
						- downPoint.x, downSize.height));
			} else if (getAlignmentX() == 1.0f) {

				setPreferredSize(new Dimension(downSize.width - e.getX()
						+ downPoint.x, downSize.height));
			} else if (getAlignmentY() == 0.0f) {

				setPreferredSize(new Dimension(downSize.width, downSize.height
						+ e.getY() - downPoint.y));
			} else if (getAlignmentY() == 1.0f) {

				setPreferredSize(new Dimension(downSize.width, downSize.height
						- e.getY() + downPoint.y));
			}
			// Invalidating this panel and validating the parent apply the stored size at once.
			// resizing is cleared last so the next mouse move can change the cursor again.
			invalidate();
			getParent().validate();
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			resizing = false;
		}
	}

	/**
	 * 指定されたコンテナの子コンポーネントを再帰的に検証します。<br>
	 * 検証に失敗したコンポーネントにフォーカスを移します。
	 * 
	 * @param container
	 *            Container
	 * @return boolean
	 */
	private boolean verify(Container container) {
		Component component;
		boolean rtnFlg = true;
		// Mirrors needCheck. Each WelTextVerifyInterface child is verified without searching
		// inside it, and plain containers are searched. The first failure returns false and moves
		// focus to that child, unless the child is a WelPanel, which has already focused its own
		// failing field. An empty tree passes.
		for (int i = 0, count = container.getComponentCount(); i <= count - 1; i++) {
			if (container.getComponent(i) instanceof WelTextVerifyInterface) {
				component = container.getComponent(i);
				rtnFlg = ((WelTextVerifyInterface) component).verify();
			} else if (container.getComponent(i) instanceof Container) {
				component = container.getComponent(i);
				rtnFlg = verify((Container) component);
			}
			if (!rtnFlg) {
				if (container.getComponent(i) instanceof WelTextVerifyInterface
						&& !(container.getComponent(i) instanceof WelPanel)) {
					container.getComponent(i).requestFocus();
				}
				return rtnFlg;
			}
		}
		return rtnFlg;
	}

	/**
	 * 子コンポーネントの入力内容を検証します。<br>
	 * なお、自動的なキャンセル処理はありません。
	 * 
	 * @return boolean
	 */
	public boolean verify() {
		return verify(this);
	}

	/**
	 * ObjectOutputStreamへコンポーネント情報を書き込みます。<br>
	 * 既定の書き込み以外は何も行っていません。
	 * 
	 * @param oos
	 *            ObjectOutputStream
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

}
