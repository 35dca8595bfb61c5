/*
 * Base Swing button that paints its own outline in place of the look-and-feel border and content
 * fill. paint picks one of seven shapes by style and draws three nested layers (outer frame, rim,
 * face), each with a paint chosen from the pressed, rollover and focus state. Enabled and
 * read-only state live in a WelInputStatusInner helper created at construction; the overrides of
 * isEnabled, setEnabled, isReadOnly and setReadOnly route through it and tolerate its absence.
 * Preferred and maximum widths grow to fit the column count times a per-character width, which is
 * cached until setFont clears it.
 */
package jp.renraro.print.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.JButton;

import jp.renraro.print.WelCompConst;
import jp.renraro.print.WelStyle;
import jp.renraro.print.WelStyleDraw;
import jp.renraro.print.container.WelFlowLayoutReturner;

/**
 * 拡張ボタンコンポーネント用ベースクラスです。<br>
 * 拡張ボタンの特徴を実装しています。<br>
 */
public abstract class WelButtonBase
		extends JButton
		implements Serializable, WelStyle, WelInputStatusInterface ,WelFlowLayoutReturner{

	/**
	 * 楕円形を示します。
	 */
	public final static int STYLE_ELLIPSE = 5;

	/**
	 * フチ無しボタンを示します。
	 */
	public final static int STYLE_NONE = 0;

	/**
	 * 丸みのない角を示します。
	 */
	public final static int STYLE_RECT = 1;

	/**
	 * 両方が丸い角を示します。
	 */
	public final static int STYLE_ROUNDBOTH = 4;

	/**
	 * 左が丸い角を示します。
	 */
	public final static int STYLE_ROUNDLEFT = 2;

	/**
	 * 四角になっていない丸い角を示します。
	 */
	public final static int STYLE_ROUNDRECT = 6;

	/**
	 * 右が丸い角を示します。
	 */
	public final static int STYLE_ROUNDRIGHT = 3;

	/**
	 * Second gradient colour, paired with getBackground in paint; the setter ignores null so it
	 * keeps its previous value.
	 */
	private Color background2;

	/**
	 * When false, paint moves each paint one layer outward: the outer frame takes the rim paint
	 * and the rim takes the face paint.
	 */
	private boolean bevel;

	/**
	 * Holds the enabled and read-only state; it is null until initComponent runs, which is why
	 * every accessor checks it.
	 */
	private WelInputStatusInner clsWelInputStatusInner;

	/**
	 * Cached pixel width of one column; 0 means not yet computed or cleared by setFont.
	 */
	private int columnWidth;

	/**
	 * Zero leaves the Swing size alone; a positive value widens preferred and maximum sizes to fit
	 * this many columns.
	 */
	private int columns = 0;

	/**
	 * Used by paint as the face colour when fillEnhanced is set, and as the colour of the
	 * design-time flow-return marker.
	 */
	private Color enhancedBackground;

	/**
	 * Becomes the base colour c1 in paint when fillEnhanced is set, so it drives the outer frame
	 * and the darker shade.
	 */
	private Color enhancedBackground2;

	private Color enhancedForeground;

	private boolean enhancedOpaque;

	/**
	 * Solid rim paint while the mouse is over the button and it is not pressed.
	 */
	private Color enterColor;

	/**
	 * Switches paint from the normal background colours to the enhanced pair.
	 */
	private boolean fillEnhanced;

	private boolean flowReturn = false;

	/**
	 * Solid rim paint when the button owns focus and is neither pressed nor under the mouse.
	 */
	private Color focusedColor;

	private int intAccessLevel = 0;

	private Color invalidColor;

	private String moduleID = "";

	/**
	 * Expected to be one of the STYLE_ constants; any other value makes paint draw no shape, only
	 * the label.
	 */
	private int style;

	private boolean syncParent;

	/**
	 * デフォルトコンストラクタです。
	 */
	public WelButtonBase() {
		// Runs after the JButton constructor, so the status helper and the colour defaults exist
		// only from this point on.
		initComponent();
	}

	/**
	 * 有効/無効を切り替えます。
	 */
	public void changeEnabled() {
		// The setEnabled override only updates the helper, so this pushes the helper's state into
		// JButton.setEnabled to keep the Swing model and its painting in step.
		super.setEnabled(isEnabled());
	}

	/**
	 * 読み取り専用を切り替えます。
	 * <p>
	 * 原則実装しない。必要であれば、個別に定義してください。
	 * </p>
	 * 
	 */
	public void changeReadOnly() {
	}

	/**
	 * ボタンの利用可能レベルを返します。
	 * 
	 * @return 利用可能レベル
	 */
	public int getAccessLevel() {
		return intAccessLevel;
	}

	/**
	 * 背景の描画色2を取得します。
	 * 
	 * @return 色
	 */
	public Color getBackground2() {
		return background2;
	}

	/**
	 * 現在のフォント状態に於ける一行の文字数から計算された横幅を返します。
	 * 
	 * @return int
	 */
	protected int getColumnWidth() {
		// Computed lazily because it depends on the current font. If the calculation itself
		// returns 0, it is repeated on every call.
		if (this.columnWidth == 0) {
			this.columnWidth = WelStyleDraw.calcColumnWidth(this);
		}
		return this.columnWidth;
	}

	/**
	 * １行に収まる文字の数を返します
	 * 
	 * @return columns
	 */
	public int getColumns() {
		return columns;
	}

	/**
	 * ラベルのフォーカス時の背景色を取得します。
	 * 
	 * @return 強調背景色
	 */
	public Color getEnhancedBackground() {
		return enhancedBackground;
	}

	/**
	 * ラベルのフォーカス時の背景色2を取得します。
	 * 
	 * @return 強調背景色
	 */
	public Color getEnhancedBackground2() {
		return enhancedBackground2;
	}

	/**
	 * ラベルのフォーカス時の前景色を取得します。
	 * 
	 * @return 強調前景色
	 */
	public Color getEnhancedForeground() {
		return enhancedForeground;
	}

	/**
	 * マウスが入った時の色を取得します。
	 * 
	 * @return 色
	 */
	public Color getEnterColor() {
		return enterColor;
	}

	/**
	 * フォーカスされた状態の色を返します。
	 * 
	 * @return フォーカスされた状態の色
	 */
	public Color getFocusedColor() {
		return focusedColor;
	}

	/**
	 * 入力補助クラスインスタンスを返します。
	 * 
	 * @return 入力補助インスタンスです。
	 */
	public WelInputStatusInner getInputStatusInner() {
		return clsWelInputStatusInner;
	}

	/**
	 * 異常時の色を取得します。
	 * 
	 * @return 異常時の色です。
	 */
	public Color getInvalidColor() {
		return invalidColor;
	}

	/**
	 * 得にレイアウトによって正しい値を返します
	 * @return Dimension
	 */
    public Dimension getMaximumSize(){
        // Only widens, never narrows. Example: columns 10, column width 8, insets 5 and 5 give 90;
        // a base width of 60 becomes 90, while a base width of 120 stays 120.
        Dimension objBaseSize=super.getMaximumSize();
        int ic=getColumns();
        if (ic!=0) {
        	Insets objInsets=getInsets();
            objBaseSize.width=Math.max(objBaseSize.width ,
                      (ic*getColumnWidth())+objInsets.left+objInsets.right
                      );
        }
        return objBaseSize;
    }

	/**
	 * リフレクション用モジュールIDを取得します。<br>
	 * このモジュールID はBeanプロパティとして公開しているため、GUI環境でのプロパティの設定列挙などに使用されます。<br>
	 * 既定値は空白文字（""）です。<br>
	 * 
	 * @return リフレクション用のモジュールID
	 */
	public String getModuleID() {
		return moduleID;
	}

	/**
	 * 得にレイアウトによって正しい値を返します
	 * @return Dimension
	 */
    public Dimension getPreferredSize(){
        // Same widening rule as getMaximumSize, so layouts that read either size see a button at
        // least as wide as its columns.
        Dimension objBaseSize=super.getPreferredSize();
        int ic=getColumns();
        if (ic!=0) {
        	Insets objInsets=getInsets();
            objBaseSize.width=Math.max(objBaseSize.width ,
                      (ic*getColumnWidth())+objInsets.left+objInsets.right
                      );
        }
        return objBaseSize;
    }

	/**
	 * ボタンの形状を示す値を取得します。
	 * 
	 * @return 形状を示す値です。
	 * @see jp.renraro.print.WelStyle#getStyle
	 */
	public int getStyle() {
		return style;
	}

	/**
	 * 独自の初期化を実装します。<br>
	 */
	private void initComponent() {
		// Created first so that enable and read-only calls reach the helper from here on instead
		// of falling back.
		clsWelInputStatusInner = new WelInputStatusInner(this);
		setSyncParent(true);
		setEnhancedBackground(Color.decode("#183060"));
		setEnhancedBackground2(Color.black);
		setEnhancedForeground(Color.white);
		setEnhancedOpaque(true);

		setInvalidColor(Color.red);
		setEnterColor(Color.orange);

		setBackground(SystemColor.control);
		setBackground2(SystemColor.control.brighter());
		setFocusedColor(Color.decode("#6666FF"));
		setBevel(true);

		setFillEnhanced(false);

		// Border and content-area painting are turned off so the shapes drawn in paint are the
		// only outline and fill under the text.
		super.setBorderPainted(false);
		super.setContentAreaFilled(false);
		// paint derives the end radii from this margin's left and right values, so this margin
		// also sets the default curvature.
		super.setMargin(WelCompConst.BUTTON_MARGIN());

		setStyle(STYLE_RECT);
	}

	/**
	 * ボタンの立体感が有効かを返します。
	 * 
	 * @return 立体感が有効な場合はtrue、無効な場合はfalse。
	 */
	public boolean isBevel() {
		return bevel;
	}

	/**
	 * 有効か無効かの状態を返します。
	 * 
	 * @return 入力可能な状態であればtrue、そうでないならfalse。
	 */
	public boolean isEnabled() {
		// Falls back to JButton's own flag only while the helper has not been assigned.
		return (clsWelInputStatusInner != null)
				? clsWelInputStatusInner.isEnabled() : super.isEnabled();
	}

	/**
	 * ラベルの値を強調表示している時に不透明モードにするかどうかを取得します。
	 * 
	 * @return 強調表示時に不透明の場合はtrue、そうでない場合はfalseを返します。
	 */
	public boolean isEnhancedOpaque() {
		return enhancedOpaque;
	}

	/**
	 * フォーカス表示の際に背景が通常時と逆転するかどうかを返します。
	 * 
	 * @return フォーカス表示の際に背景が通常時と逆転する場合はtrueが、逆転しない場合はfalseが返されます。
	 */
	public boolean isFillEnhanced() {
		return fillEnhanced;
	}

	/**
	 * flowReturnの状態を返します
	 * 
	 * @return boolean
	 */
	public boolean isFlowReturn() {
		return flowReturn;
	}

	/**
	 * 読み取り専用かどうかを返します。
	 * 
	 * @return 読み取り専用の場合はtrue、そうでないならfalse。
	 */
	public boolean isReadOnly() {
		// Reports false when the helper is absent, since there is no other read-only state.
		return (clsWelInputStatusInner != null)
				? clsWelInputStatusInner.isReadOnly() : false;
	}

	/**
	 * 親コンポーネントと状態を同期するかを返します。
	 * 
	 * @return 同期する場合はtrue、同期しない場合はfalse。
	 */
	public boolean isSyncParent() {
		return syncParent;
	}

	/**
	 * ボタンを描画します。
	 * 
	 * @param g
	 *            Graphics
	 */
	public void paint(Graphics g) {
		// A null Graphics returns without drawing anything, not even the label.
		if (g == null) {
			return;
		}

		Graphics2D g2 = (Graphics2D) g;
		Color c1 = getBackground();
		Color c2 = getBackground2();
		// c3, a darker shade of the base colour, is the bottom end of the rim gradients.
		Color c3 = c1.darker();

		int w = getWidth();
		int h = getHeight();

		int rl=0, rr=0;

		Paint g0;
		Paint g1;
		Paint g2l;
		boolean enter = false;

		// Enhanced fill replaces both gradient colours with the enhanced pair and uses a solid
		// darker colour for the outer frame in place of the vertical gradient.
		if (isFillEnhanced()) {
			c1 = getEnhancedBackground2();
			c2 = getEnhancedBackground();
			g0=c1.darker();
			c3=c1.darker();
		}else{
			g0=new GradientPaint(0, 0, c3,0, h, c3.darker());
		}

		// Pressed wins over rollover and focus. Its face gradient runs from c1 at one sixth of the
		// height to c2 near the bottom, the reverse of the unpressed order, so the face looks
		// sunk.
		if (model.isPressed()) {
			enter = true;
			g1 = new GradientPaint(0, 0, c2, 0, h, c3);
			g2l = new GradientPaint(0, (h / 6), c1, 0, h - 2, c2, true);
		} else {
			// Rollover is tested before focus. Setting enter true is what makes STYLE_NONE draw
			// its outline.
			if (model.isRollover()) {
				enter = true;
				g1 = enterColor;
			} else if (isFocusOwner()) {
				enter = true;
				g1 = getFocusedColor();
			} else {
				g1 = new GradientPaint(0, 0, c2, 0, h, c3);
			}
			// Cyclic gradient from c2 at one sixth of the height to c1 at the bottom, repeating
			// outside that span.
			g2l = new GradientPaint(0, (h / 6), c2, 0, h, c1, true);
		}
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
		Insets objInsets=getMargin();

		// End radii are twice the margin side, capped at the height so an end ellipse is never
		// wider than tall. Example: left margin 7 gives rl 14; with h 10 it is capped to 10.
		rl=objInsets.left*2;
		rr=objInsets.right*2;
		if(rl>h){rl=h;}
		if(rr>h){rr=h;}

		// 立体感が無効な場合は、外枠に縁の塗り、縁に背景の塗りを用います
		if(!isBevel()){
			// Order matters: g0 must take g1 before g1 is replaced by g2l.
			g0 = g1;
			g1 = g2l;
		}

		// Each shape fills three layers inset by 0, 1 and 2 pixels, leaving a 1-pixel outer frame
		// and a 1-pixel rim around the face.
		switch (getStyle()) {
			// No fill at all; only a 1-pixel rounded outline is stroked, and only while pressed,
			// under the mouse or focused.
			case STYLE_NONE:
				if (enter) {
					g2.setPaint(g1);
					g2.draw(new RoundRectangle2D.Double(1, 1, w-2, h-2, 3, 3));
				}
				break;
			// Corner arcs shrink from 6 to 5 to 4 as each layer is inset, so the rim keeps an even
			// width around the corners.
			case STYLE_RECT:
				// 外枠
				g2.setPaint(g0);
				g2.fill(new RoundRectangle2D.Double(0, 0, w, h, 6, 6));

				// 縁
				g2.setPaint(g1);
				g2.fill(new RoundRectangle2D.Double(1, 1, w-2, h-2, 5, 5));

				// 背景
				g2.setPaint(g2l);
				g2.fill(new RoundRectangle2D.Double(2, 2, w-4, h-4, 4, 4));
				break;
			// An ellipse of width rl forms the left end, and a rounded rectangle starts at its
			// centre. The narrow rectangles square off that rectangle's left corners where it
			// meets the ellipse.
			case STYLE_ROUNDLEFT:
				// 外枠
				g2.setPaint(g0);
				g2.fill(new Ellipse2D.Double(0, 0, rl, h));
				g2.fill(new RoundRectangle2D.Double(rl/2, 0, w - (rl/2), h, 6, 6));
				g2.fill(new Rectangle2D.Double(rl/2, 0, 6, h));

				// 縁
				g2.setPaint(g1);
				g2.fill(new Ellipse2D.Double(1, 1, rl - 2, h - 2));
				g2.fill(new RoundRectangle2D.Double(rl/2,
					 1, w - (rl/2) - 1, h - 2, 5, 5));
				g2.fill(new Rectangle2D.Double(rl/2 - 1, 1, 5, h - 2));

				// 背景
				g2.setPaint(g2l);
				g2.fill(new Ellipse2D.Double(2, 2, rl - 4, h - 4));
				g2.fill(new RoundRectangle2D.Double(rl/2, 2, w - (rl/2) - 2, h - 4, 4, 4));
				g2.fill(new Rectangle2D.Double(rl/2 - 2, 2, 4, h - 4));
				break;
			// Two end ellipses with a plain rectangle spanning from the left ellipse's centre to
			// the right one's; an rl or rr of 0 leaves that end square.
			case STYLE_ROUNDBOTH:
				// 外枠
				g2.setPaint(g0);
				g2.fill(new Ellipse2D.Double(w - rr, 0, rr, h));
				g2.fill(new Ellipse2D.Double(0, 0, rl, h));
				g2.fill(new Rectangle2D.Double(rl/2, 0, w-(rl/2)-(rr/2), h));

				// 縁
				g2.setPaint(g1);
				g2.fill(new Ellipse2D.Double(w - rr + 1, 1, rr - 2, h - 2));
				g2.fill(new Ellipse2D.Double(1, 1, rl - 2, h - 2));
				g2.fill(new Rectangle2D.Double(rl/2, 1, w-(rl/2)-(rr/2), h - 2));

				// 背景
				g2.setPaint(g2l);
				g2.fill(new Ellipse2D.Double(w - rr + 2, 2, rr - 4, h - 4));
				g2.fill(new Ellipse2D.Double(2, 2, rl - 4, h - 4));
				g2.fill(new Rectangle2D.Double(rl/2, 2, w-(rl/2)-(rr/2), h - 4));
				break;
			// Mirror of STYLE_ROUNDLEFT: the ellipse sits at the right edge and the filler
			// rectangles square off the rounded rectangle's right corners.
			case STYLE_ROUNDRIGHT:
				// 外枠
				g2.setPaint(g0);
				g2.fill(new Ellipse2D.Double(w - rr, 0, rr, h));
				g2.fill(new RoundRectangle2D.Double(0, 0, w - rr/2,  h, 6, 6));
				g2.fill(new Rectangle2D.Double(w - (rr/2) - 6, 0, 6, h));

				// 縁
				g2.setPaint(g1);
				g2.fill(new Ellipse2D.Double(w - rr + 1, 1, rr - 2, h - 2));
				g2.fill(new RoundRectangle2D.Double(1, 1, w - (rr/2) - 1, h - 2, 5, 5));
				g2.fill(new Rectangle2D.Double(w - (rr/2) - 5, 1, 5, h - 2));

				// 背景
				g2.setPaint(g2l);
				g2.fill(new Ellipse2D.Double(w - rr + 2, 2, rr - 4, h - 4));
				g2.fill(new RoundRectangle2D.Double(2, 2, w - (rr/2) - 2, h - 4, 4, 4));
				g2.fill(new Rectangle2D.Double(w - (rr/2) - 4, 2, 4, h - 4));
				break;
			case STYLE_ELLIPSE:
				// 外枠
				g2.setPaint(g0);
				g2.fill(new Ellipse2D.Double(0, 0, w, h));

				// 縁
				g2.setPaint(g1);
				g2.fill(new Ellipse2D.Double(1, 1, w - 2, h - 2));

				// 背景
				g2.setPaint(g2l);
				g2.fill(new Ellipse2D.Double(2, 2, w - 4, h - 4));
				break;
			case STYLE_ROUNDRECT:
				// The corner arc is the mean of both end radii. Example: margins 4 and 6 give rl 8
				// and rr 12, so lr is 10, then 9 and 8 for the inner layers.
				int lr=(rl+rr)/2;
				// 外枠
				g2.setPaint(g0);
				g2.fill(new RoundRectangle2D.Double(0, 0, w, h, lr, lr));

				// 縁
				g2.setPaint(g1);
				g2.fill(new RoundRectangle2D.Double(1, 1, w-2, h-2, lr-1, lr-1));

				// 背景
				g2.setPaint(g2l);
				g2.fill(new RoundRectangle2D.Double(2, 2, w-4, h-4, lr-2, lr-2));
				break;
			default:
				break;
		}
		// Antialiasing is switched back off on the shared Graphics before super.paint draws the
		// text and icon over the shapes.
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_OFF);
		super.paint(g);
		//フローリターンを描く
		if(Beans.isDesignTime()&&this.isFlowReturn()){
			g2.setColor(this.getEnhancedBackground());
			g2.fillPolygon(new int[]{w,w,w-6},new int[]{h,h-6,h},3);
		}
	}

	/**
	 * シリアライズされた状態を復元します。
	 * 
	 * @param ois
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	private void readObject(ObjectInputStream ois)
			throws ClassNotFoundException, IOException {
		// Plain default restoration; no cached or derived field is recomputed afterwards.
		ois.defaultReadObject();
	}

	/**
	 * ボタンの利用可能レベルを設定します
	 * 
	 * @param intLevel
	 *            利用可能レベル
	 */
	public void setAccessLevel(int intLevel) {
		intAccessLevel = intLevel;
	}

	/**
	 * 背景の描画色2を設定します。<br>
	 * nullを設定しても、警告やNullPointerException等は発生しません。<br>
	 * 
	 * @param background2
	 *            色
	 */
	public void setBackground2(Color background2) {
		// Null is ignored and the previous colour stays, so paint does not receive a null colour
		// from this setter.
		if (background2 == null) {
			return;
		}
		this.background2 = background2;
	}

	/**
	 * ボタンの立体感を有効にします。
	 * 
	 * @param pblnBevel
	 *            立体感を有効にする場合はtrue、無効にする場合はfalse。
	 */
	public void setBevel(boolean pblnBevel) {
		bevel = pblnBevel;
	}

	/**
	 * １行に収まる文字の数を設定します
	 * 
	 * @param pintColumns
	 *            int
	 */
	public void setColumns(int pintColumns) {
		columns = pintColumns;
		// revalidate makes the layout ask again for the preferred and maximum sizes that depend on
		// columns.
		revalidate();
	}

	/**
	 * 有効か無効かの状態をセットします。
	 * 
	 * @param pblnEnabled
	 *            入力可能にする場合はtrue、そうでないならfalse。
	 */
	public void setEnabled(boolean pblnEnabled) {
		// Does not call JButton.setEnabled; call changeEnabled afterwards to push the new state
		// into the Swing model.
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setEnabled(pblnEnabled);
		}
	}

	/**
	 * ラベルの値を強調表示している時に不透明モードにするかどうかを設定します。
	 * 
	 * @param labelFocusOpaque
	 *            不透明にする場合はtrueをそうでない場合はfalseを設定します。
	 */
	public void setEnhancedOpaque(boolean labelFocusOpaque) {
		this.enhancedOpaque = labelFocusOpaque;
	}

	/**
	 * ラベルのフォーカス時の背景色を設定します。
	 * 
	 * @param labelFocusBackground
	 *            背景色
	 */
	public void setEnhancedBackground(Color labelFocusBackground) {
		if (labelFocusBackground == null) {
			return;
		}
		this.enhancedBackground = labelFocusBackground;
	}

	/**
	 * ラベルのフォーカス時の背景色2を設定します。
	 * 
	 * @param labelFocusBackground2
	 *            背景色
	 */
	public void setEnhancedBackground2(Color labelFocusBackground2) {
		if (labelFocusBackground2 == null) {
			return;
		}
		this.enhancedBackground2 = labelFocusBackground2;
	}

	/**
	 * ラベルのフォーカス時の前景色を設定します。
	 * 
	 * @param labelFocusForeground
	 *            前景色
	 */
	public void setEnhancedForeground(Color labelFocusForeground) {
		if (labelFocusForeground == null) {
			return;
		}
		this.enhancedForeground = labelFocusForeground;
	}

	/**
	 * マウスが入った時の色を設定します。
	 * 
	 * @param pclsEnterColor
	 *            Color
	 */
	public void setEnterColor(Color pclsEnterColor) {
		if (pclsEnterColor == null) {
			return;
		}
		this.enterColor = pclsEnterColor;
	}

	/**
	 * フォーカス表示の際に背景が通常時と逆転するかどうかを設定します。
	 * 
	 * @param pblnFillEnhanced
	 *            フォーカス表示の際に背景を逆転表示する場合はtrueを指定します。falseの場合は背景は通常通り表示され枠線による強調のみが行われます。
	 */
	public void setFillEnhanced(boolean pblnFillEnhanced) {
		fillEnhanced = pblnFillEnhanced;
	}

	/**
	 * flowReturnの状態を指定します
	 * 
	 * @param pblnFlowReturn
	 *            boolean
	 */
	public void setFlowReturn(boolean pblnFlowReturn) {
		flowReturn = pblnFlowReturn;
		// Triggers a new layout pass so the container's layout can read the changed flag.
		revalidate();
	}

	/**
	 * フォーカスされた状態の色を設定します。
	 * 
	 * @param pclsFocusedColor
	 *            Color
	 */
	public void setFocusedColor(Color pclsFocusedColor) {
		if (pclsFocusedColor == null) {
			return;
		}
		this.focusedColor = pclsFocusedColor;
	}

	/**
	 * 任意のフォントを設定します
	 * 
	 * @param f
	 *            Font
	 */
	public void setFont(Font f) {
		super.setFont(f);
		// Clears the cached column width so the next size request recomputes it with the new font.
		columnWidth = 0;
	}

	/**
	 * 異常時の色を設定します。
	 * 
	 * @param pclsInvalidColor
	 *            異常時の色です。
	 */
	public void setInvalidColor(Color pclsInvalidColor) {
		if (pclsInvalidColor == null) {
			return;
		}
		this.invalidColor = pclsInvalidColor;
	}

	/**
	 * リフレクション用モジュールIDを設定します。<br>
	 * このモジュールID はBeanプロパティとして公開しているため、GUI環境でのプロパティの設定列挙などに使用されます。<br>
	 * 既定値は空白文字（""）です。<br>
	 * 
	 * @param strModuleID
	 *            リフレクション用モジュールID
	 */
	public void setModuleID(String strModuleID) {
		// Unlike the colour setters, null is stored as given.
		moduleID = strModuleID;
	}

	/**
	 * 親コンポーネントの状態を反映します。<br>
	 * このクラスでは何も行いません。
	 */
	public void setParentProperty() {
	}

	/**
	 * 読み取り専用かどうかをセットします。
	 * 
	 * @param pblnReadOnly
	 *            読み取り専用にする場合はtrue、そうでないならfalse。
	 */
	public void setReadOnly(boolean pblnReadOnly) {
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setReadOnly(pblnReadOnly);
		}
	}

	/**
	 * ボタンの形状を示す値を設定します。第一引数には次の値を指定可能です。<br>
	 * STYLE_NONE：フォーカス時などに枠線のみを描くフチ無しのアウトライン。<br>
	 * STYLE_RECT：角の丸みの小さいアウトライン。<br>
	 * STYLE_ROUNDLEFT：左側だけ丸まった縁のあるアウトライン。<br>
	 * STYLE_ROUNDRIGHT：右側だけ丸まった縁のあるアウトライン。<br>
	 * STYLE_ROUNDBOTH：左右とも丸まった縁のあるアウトライン。<br>
	 * STYLE_ELLIPSE：楕円形のアウトライン。<br>
	 * STYLE_ROUNDRECT：余白に応じて角の丸まったアウトライン。<br>
	 * 
	 * @param intStyle
	 *            ボタンの形状を示す値です。
	 * @see jp.renraro.print.WelStyle
	 */
	public void setStyle(int intStyle) {
		// No range check and no repaint here; an unknown value makes paint skip the shape.
		style = intStyle;
	}

	/**
	 * 親コンポーネントと状態を同期するかを設定します。
	 * 
	 * @param pblnSync
	 *            同期する場合はtrue、同期しない場合はfalseを指定します。
	 */
	public void setSyncParent(boolean pblnSync) {
		syncParent = pblnSync;
	}

	/**
	 * 状態をシリアライズします。
	 * 
	 * @param oos
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}
}
