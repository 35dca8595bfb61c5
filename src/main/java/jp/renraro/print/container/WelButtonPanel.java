/*
 * Paints a panel whose left end can be square, half-round, slanted at the top or bottom, or round
 * at both ends. It fills the panel with a flat colour or a top-to-bottom gradient, draws its text
 * from just past that end through WelStyleDraw.drawMarkAndText, and paints its children last. The
 * colour pair comes from the enhanced or the plain background settings, and bevelRise decides
 * which of the pair is on top. getInsets reserves left space for the end and the text, and the
 * constructor sets a right-aligned WelFlowLayout and the EDGE_DOWN style.
 */
package jp.renraro.print.container;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import jp.renraro.print.WelStyleDraw;

/**
 * <p>
 * Title:WelButtonPanel
 * </p>
 *
 * <p>
 * Description:ボタンパネル
 * </p>
 */
public class WelButtonPanel
    extends WelPanel {
  /**
   * ボタンパネルの形式を示します。<br>
   * ボタンなどの設定されていない、角の丸くない形式です。
   */
  public static final int EDGE_NONE = 0;

  /**
   * ボタンパネルの形式を示します。<br>
   * 左端に半円形のエッジを追加します。
   */
  public static final int EDGE_ELLIPSE = 1;

  /**
   * ボタンパネルの形式を示します。<br>
   * 上部に傾斜を持ったエッジを追加します。
   */
  public static final int EDGE_UP = 2;

  /**
   * ボタンパネルの形式を示します。<br>
   * 下部に傾斜を持ったエッジを追加します。
   */
  public static final int EDGE_DOWN = 3;

  /**
   * ボタンパネルの形式を示します。<br>
   * 左右に半円形のアウトラインを追加します。
   */
  public static final int EDGE_WELLIPSE = 4;

  /**
   * ボタンパネルの形式
   */
  private int viewStyle;

  /**
   * 3D枠フラグ
   */
  private boolean bevelRise;

  /**
   * ボタンパネルを生成します。
   */
  public WelButtonPanel() {
    super();
    // The constructor leaves the label vertical with label width 8, so getInsets adds nothing to
    // the left for the label and its fixed 8 to the right.
    WelFlowLayout wf = new WelFlowLayout(WelFlowLayout.RIGHT,
                                         4, 1, 1, 1, true, true);
    wf.setLabelMargin(0);
    this.setLayout(wf);
    this.setViewStyle(EDGE_DOWN);
    this.setAlignmentX(1.0F);
    this.setFillEnhanced(true);
    this.setBevelRise(true);
    this.setLabelHorizontal(false);
    this.setLabelWidth(8);
    this.setBorder3D(false);
    this.setInnerMargin(2);
  }

  /**
   * 枠のインセットを取得します。
   * @return Insets
   */
  public Insets getInsets() {
    Insets iset = new Insets(0, 0, 0, 0);
    FontMetrics fm = getFontMetrics(getFont());
    // Example with the constructor's settings and a font 16 high: left = (8-8) + 16+8 + 2 = 26,
    // right = 8+2 = 10, top and bottom = 2. A horizontal label with non-empty text instead adds
    // 16+6 to the top and nothing for the label width.
    if (!isLabelHorizontal()) {
      iset.left += getLabelWidth() - 8;
      iset.right += 8;
    }
    else {
      if (this.getText().length() > 0) {
        iset.top += fm.getHeight() + 6;
      }
    }
    // The left inset always reserves font height plus 8, which is more than the text start offset
    // l that paint uses in any style.
    iset.left += fm.getHeight() + 8;
    iset.left += getInnerMargin();
    iset.top += getInnerMargin();
    iset.bottom += getInnerMargin();
    iset.right += getInnerMargin();
    if (isBorder3D()) {
      iset.left++ ;
      iset.top++ ;
      iset.bottom++ ;
      iset.right++ ;
    }
    return iset;
  }

  /**
   * 推奨サイズを戻します。高さは最低でもフォントの高さ＋4となります。
   * @return Dimension
   */
  public Dimension getPreferredSize() {
    Dimension dm = super.getPreferredSize();
    FontMetrics fm = getFontMetrics(super.getFont());
    // For a font 16 high, the height is at least 20.
    dm.height = Math.max(dm.height, fm.getHeight() + 4);
    return dm;
  }

  /**
   * 形式を示すフラグを戻します。{@link #EDGE_NONE} {@link #EDGE_ELLIPSE} {@link #EDGE_UP}
   * {@link #EDGE_DOWN} {@link #EDGE_WELLIPSE}
   * @return int
   */
  public int getViewStyle() {
    return viewStyle;
  }

  /**
   * 3D枠の形式を戻します。trueならば隆起、falseなら窪みとなります。
   * @return boolean
   */
  public boolean isBevelRise() {
    return bevelRise;
  }

  /**
   * コンポーネントの描画＆アクション関連を定義します。<br>
   *
   * @param g Graphics
   *
   */
  public void paint(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    FontMetrics fm = getFontMetrics(getFont());
    int fh = fm.getHeight();
    // 文字の始点調整
    int l = 0;
    Color tc;
    Color bc;
    Color fc;
    // The two pairs are ordered oppositely. With bevelRise true, tc is the enhanced background in
    // the enhanced branch but background2 in the plain branch. tc is used at the top of the
    // gradient and bc at the bottom.
    if (this.isFillEnhanced()) {
      if (this.isBevelRise()) {
        tc = this.getEnhancedBackground();
        bc = this.getEnhancedBackground2();
      }
      else {
        tc = this.getEnhancedBackground2();
        bc = this.getEnhancedBackground();
      }
      fc = getEnhancedForeground();
    }
    else {
      if (this.isBevelRise()) {
        tc = this.getBackground2();
        bc = this.getBackground();
      }
      else {
        tc = this.getBackground();
        bc = this.getBackground2();
      }
      fc = this.getForeground();
    }

    // When the panel is not opaque, only the children are painted.
    if (isOpaque()) {

      // アンチエリアスを使うことを宣言
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                          RenderingHints.VALUE_ANTIALIAS_ON);

      if (isGradient()) {
        g2.setPaint(new GradientPaint(0, 0, tc,
                                      0, getHeight(), bc));
      }
      else {
        g2.setColor(tc);
      }

      // Example with a font 16 high (fhe 20): a rectangle from x=10 to the right edge plus a
      // 20-wide ellipse at x=0 give a rounded left end, and the text starts at 8.
      if (getViewStyle() == EDGE_ELLIPSE) {
        int fhe = fh + 4;
        g2.fill(new Rectangle2D.Double(fhe / 2, 0, getWidth() - fhe / 2,
                                       getHeight()));
        g2.fill(new Ellipse2D.Double(0, 0, fhe, getHeight()));
        l = fh / 2;
      }
      else if (getViewStyle() == EDGE_UP) {
        // The points run along the top from the right edge to x=fh+4, dip to (fh,2) and then fall
        // to the bottom-left corner, so the left end slants. EDGE_DOWN mirrors this vertically.
        g2.fillPolygon(new int[] {getWidth(), getWidth(), fh + 4, fh, 0},
                       new int[] {getHeight(), 0, 0, 2, getHeight()}, 5);
        l = fh;
      }
      else if (getViewStyle() == EDGE_DOWN) {
        g2.fillPolygon(new int[] {getWidth(), getWidth(), fh + 4, fh, 0},
                       new int[] {0, getHeight() - 1, getHeight() - 1,
                       getHeight() - 3, 0}, 5);
        l = fh;
      }
      else if (getViewStyle() == EDGE_WELLIPSE) {
        int fhe = fh + 4;
        // The rectangle is fhe narrower than the panel so the two ellipses close both ends.
        g2.fill(new Rectangle2D.Double(fhe / 2, 0, getWidth() - fhe,
                                       getHeight()));
        g2.fill(new Ellipse2D.Double(0, 0, fhe, getHeight()));
        g2.fill(new Ellipse2D.Double(getWidth() - fhe, 0, fhe, getHeight()));
        l = fh / 2;
      }
      else {
        // EDGE_NONE, and any value not matched above, gets a plain rectangle; setViewStyle stores
        // any int.
        g2.fill(new Rectangle2D.Double(0, 0, getWidth(), getHeight()));

        if (isBorder3D()) {
          g2.setColor(tc);
          g2.draw3DRect(0, 0, getWidth() - 1, getHeight() - 1, true);
        }
        l = 4;
      }

      // アンチエリアスを解除
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                          RenderingHints.VALUE_ANTIALIAS_OFF);
      // A vertical label is placed around mid-height using half the ascent; a horizontal one is
      // drawn at y=4, inside the top inset reserved for it. Both start at l and get the remaining
      // width.
      if (!isLabelHorizontal()) {
        WelStyleDraw.drawMarkAndText(g2, getText(), true, false, l,
                                     getHeight() / 2 - fm.getAscent() / 2,
                                     getWidth() - l, this.getFont(), tc, bc, fc,
                                     this.getBackground(),
                                     1);

      }
      else {
        WelStyleDraw.drawMarkAndText(g2, getText(), true, false, l, 4,
                                     getWidth() - l, this.getFont(), tc, bc, fc,
                                     this.getBackground(),
                                     1);
      }
    }
    // Children are painted whether or not the panel is opaque.
    super.paintChildren(g);
  }

  /**
   * 3D枠の形式を設定します。trueで隆起、falseで窪みとなります。
   * @param bevelRise boolean
   */
  public void setBevelRise(boolean bevelRise) {
    this.bevelRise = bevelRise;
  }

  /**
   * ボタンパネル形式を指定します。<br>
   * 設定可能な値は、{@link #EDGE_NONE}, {@link #EDGE_ELLIPSE},
   * {@link #EDGE_UP}, {@link #EDGE_DOWN},
   * {@link #EDGE_WELLIPSE}です。
   *
   * @param viewStyle int
   */
  public void setViewStyle(int viewStyle) {
    this.viewStyle = viewStyle;
  }
}
