/*
 * Draws a heading bar: a band filling the whole panel, a rounded label holding the title text at
 * the left, and a topic string to the label's right, with child components laid out after the
 * label. The label width comes from getTitleWidth, which both getInsets and paintTitle use, so the
 * insets keep children clear of the drawn label. Two fonts are derived from the component font
 * plus separate size offsets. setFont rebuilds both fonts, and each offset setter calls setFont
 * and then relays out and repaints.
 */
package jp.renraro.print.container;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import jp.renraro.print.WelStyleDraw;

public class WelTitleBar
    extends WelPanel implements Serializable {
  /**
   * Gap in pixels around the label; getPreferredSize adds four of them to the title font height.
   */
  private int innerMargin = 3;
  private int intFontAddSize = 0;
  private int intFontAddSizeTopic = 0;
  private String topicText = "";
  /**
   * Minimum label width; getTitleWidth widens it when the title text needs more room.
   */
  private int titleWidth = 240;
  private BorderLayout borderLayout = new BorderLayout();
  /**
   * Rebuilt by setFont from the component font plus intFontAddSize; topicFont is built the same
   * way with intFontAddSizeTopic.
   */
  protected Font titleFont;
  protected Font topicFont;
  public WelTitleBar() {
    setPreferredSize(new Dimension(titleWidth, 40));
    setLayout(new WelFlowLayout(WelFlowLayout.LEFT, 4, 2, 1, 1, false, false));
    // Both fonts start as the plain component font; jbInit rebuilds them through the offset
    // setters.
    titleFont = getFont();
    topicFont = getFont();
    try {
      // jbInit replaces the flow layout set above with the border layout and makes the title font
      // two points larger than the base font.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public int getFontAddSize() {
    return this.intFontAddSize;
  }

  public int getFontAddSizeTopic() {
    return this.intFontAddSizeTopic;
  }

  public int getInnerMargin() {
    return innerMargin;
  }

  /**
   * The left inset equals the full title width, so laid-out children start to the right of the
   * drawn label.
   */
  public Insets getInsets() {
    return new Insets(getInnerMargin(), getTitleWidth(), getInnerMargin(),
                      getInnerMargin());
  }

  /**
   * getPreferredSize
   * タイトル幅とタイトルフォントの高さから推奨サイズを求める。
   *
   * @return Dimension
   */
  public Dimension getPreferredSize() {
    // Height is the title font height plus four inner margins, so a 15-pixel font with margin 3
    // gives 27; width follows getTitleWidth, not the size set in the constructor.
    FontMetrics fm = getFontMetrics(this.titleFont);
    int tw = getTitleWidth();
    return new Dimension(tw, fm.getHeight() + innerMargin * 4);
  }

  /**
   * タイトル幅をとるメソッド。
   * @return 既存のタイトル幅とテキスト幅のより大きな方
   */
  public int getTitleWidth() {
    int tw = this.titleWidth;
    FontMetrics fm = getFontMetrics(this.titleFont);
    //テキストの描画に必要な幅
    int len = fm.stringWidth(getText()) + innerMargin * 4 + fm.getHeight() * 2;
    if (len > tw) {
      tw = len;
    }
    return tw;
  }

  public String getTopicText() {
    return topicText;
  }

  private void jbInit() throws Exception {
    this.setLayout(borderLayout);
    this.setFillEnhanced(true);
    setFontAddSizeTopic(0);
    setFontAddSize(2);
  }

  public void paint(Graphics g) {
    paintTitle(g,
               new Rectangle(0, 0, getWidth(), getHeight()));
    // The title is drawn first and the children over it; the inherited paint is not called, so
    // paintTitle supplies the whole background.
    super.paintChildren(g);
  }

  protected void paintTitle(Graphics g, Rectangle r) {
    int labelWidth = getTitleWidth();
    int innerMargin = getInnerMargin();
    String text = getText();
    String topicText = getTopicText();
    boolean fillEnhanced = isFillEnhanced();
    boolean gradient = isGradient();
    Color back = getBackground();
    Color back2 = getBackground2();
    Color fore = getForeground();
    Color eBack = getEnhancedBackground();
    Color eBack2 = getEnhancedBackground2();
    Color eFore = getEnhancedForeground();
    Graphics2D g2 = (Graphics2D)g;
    Color c1, ce1, ce2, f;
    // With fillEnhanced the band uses the enhanced colors and the topic uses the enhanced
    // foreground; otherwise the plain background pair is used in reverse order and c1 takes the
    // second enhanced background.
    if (fillEnhanced) {
      c1 = back;
      ce1 = eBack;
      ce2 = eBack2;
      f = eFore;
    }
    else {
      c1 = eBack2;
      ce1 = back2;
      ce2 = back;
      f = fore;
    }
    if (gradient) {
      g2.setPaint(new GradientPaint(0f, 0f, ce1, 0f, r.height, ce2));
    }
    else {
      g2.setColor(ce1);
    }
    // Fills the whole bar; the label drawn next always uses the plain background pair, whichever
    // branch was taken.
    g2.fill(new Rectangle2D.Double(0, 0, r.width, r.height));
    if (gradient) {
      g2.setPaint(new GradientPaint(0f, 0f, back, 0f, r.height, back2));
    }
    else {
      g2.setColor(back);
    }
    FontMetrics fm = g.getFontMetrics(this.titleFont);
    int h = (int)r.getHeight() - innerMargin * 2;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
    // The rectangle stops half a font height before the label's right end, and the ellipse rounds
    // it off there; with width 240, font height 15 and margin 3 the rectangle ends at 230 and the
    // ellipse spans 222 to 237.
    g2.fill(new Rectangle2D.Double(0, innerMargin,
                                   labelWidth - fm.getHeight() / 2 - innerMargin,
                                   h));
    g2.fill(new Ellipse2D.Double(labelWidth - fm.getHeight() - innerMargin,
                                 innerMargin,
                                 fm.getHeight(),
                                 h));
    // Antialiasing is on only for the label shapes; the text that follows is drawn with it off.
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_OFF);
    // The title starts at the inner margin and is placed vertically by half the ascent from the
    // middle.
    WelStyleDraw.drawMarkAndText(g2,
                                 text, true, false, innerMargin,
                                 r.height / 2 - fm.getAscent() / 2,
                                 r.width, this.titleFont, eBack, eBack2, fore, c1,
                                 0);
    g2.setColor(f);
    g2.setFont(topicFont);
    fm = g.getFontMetrics(topicFont);

    // The topic starts half a font height past the label, with its baseline half an ascent below
    // the middle.
    g2.drawString(topicText, labelWidth + fm.getHeight() / 2,
                  r.height / 2 + fm.getAscent() / 2);
  }

  /**
   * setFont
   *
   * @param font Font
   */
  public void setFont(Font font) {
    // Both fonts keep the family and style and differ only by their size offsets; super.setFont
    // still stores the unmodified base font, which getFont returns.
    this.titleFont = new Font(font.getFamily(), font.getStyle(),
                              font.getSize() + getFontAddSize());
    this.topicFont = new Font(font.getFamily(), font.getStyle(),
                              font.getSize() + getFontAddSizeTopic());
    super.setFont(font);
  }

  /**
   * setFontAddSize
   *
   * @param intFontAddSize int
   */
  public void setFontAddSize(int intFontAddSize) {
    this.intFontAddSize = intFontAddSize;
    this.setFont(getFont());
    this.revalidate();
    this.repaint();
  }

  /**
   * setFontAddSizeTopic
   *
   * @param intFontAddSizeTopic int
   */
  public void setFontAddSizeTopic(int intFontAddSizeTopic) {
    this.intFontAddSizeTopic = intFontAddSizeTopic;
    this.setFont(getFont());
    this.revalidate();
    this.repaint();
  }

  public void setInnerMargin(int innerMargin) {
    this.innerMargin = innerMargin;
  }

  /**
   * タイトル幅をとらせるメソッド。
   * タイトルのテキスト幅より小さく設定しても意味を成さない。
   * (テキスト幅が優先される)
   * @param width タイトル幅
   */
  public void setTitleWidth(int width) {
    this.titleWidth = width;
  }

  public void setTopicText(String pstrTopicText) {
    topicText = pstrTopicText;
  }
}
