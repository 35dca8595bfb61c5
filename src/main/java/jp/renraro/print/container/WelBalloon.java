/*
 * Paints a speech-bubble shape: a rounded rectangle filled with the background colour, an optional
 * triangular point reaching out to one edge, and a single text string centred inside, with child
 * components painted on top. The margin drives the whole shape: getInsets returns it on all four
 * sides, paint uses half of each inset as the gap the point crosses, and the same value sets the
 * corner arc and the width of the point's base. The point direction is one of the EDGE_ constants,
 * kept in range by setEdgePoint; the alignment setters only store values that the getters return.
 */
package jp.renraro.print.container;

import java.awt.Color;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 吹き出しのようなものを表示するコンテナ。
 *
 * <p>
 * Title:WelBalloon
 * </p>
 *
 * <p>
 * Description:吹き出し風コンテナ
 * </p>
 */
public class WelBalloon
    extends Container
    implements Serializable {
  /**
   * 左端に尖り
   */
  public static final int EDGE_LEFT = 0;

  /**
   * 右端に尖り
   */
  public static final int EDGE_RIGHT = 1;

  /**
   * 上端に尖り
   */
  public static final int EDGE_TOP = 2;

  /**
   * 底端に尖り
   */
  public static final int EDGE_BOTTOM = 3;

  /**
   * 尖り無し。
   */
  public static final int EDGE_NONE = 4;

  /**
   * テキストフィールド。
   */
  private String text;

  /**
   * マージン。
   */
  private int margin;

  /**
   * 吹き出しの尖り方向を示す。
   */
  private int edgePoint;

  /**
   * 吹き出しの横アライメント設定
   */
  private float alignmentX;

  /**
   * 吹き出しの縦アライメント設定
   */
  private float alignmentY;

  /**
   * 吹き出し風コンテナを生成します。
   */
  public WelBalloon() {
    // Sets a default text, a margin of 16 (which also sizes the corners and the point), a fixed
    // background colour, a left point and centred alignment, then installs WelDockLayout for any
    // children.
    super();
    this.setText("ふきだし");
    this.setMargin(16);
    this.setBackground(Color.decode("#ffffa0"));
    this.setEdgePoint(EDGE_LEFT);
    this.setAlignmentX(0.5f);
    this.setAlignmentY(0.5f);
    this.setLayout(new WelDockLayout());
  }

  /**
   * このコンポーネントの横アライメントを返します。
   * @return float
   */
  public float getAlignmentX() {
    return this.alignmentX;
  }

  /**
   * このコンポーネントの縦アライメントを返します。
   * @return float
   */
  public float getAlignmentY() {
    return this.alignmentY;
  }

  /**
   * 吹き出しの尖り方向を戻します。
   * @return int
   */
  public int getEdgePoint() {
    return this.edgePoint;
  }

  /**
   * 余白を返します。
   * @return Insets
   */
  public Insets getInsets() {
    // A new Insets is built on every call, with the margin on all four sides, so a margin change
    // takes effect at the next paint.
    return new Insets(getMargin(), getMargin(), getMargin(),
                             getMargin());
  }

  /**
   * マージンを取得します。
   * @return int
   */
  public int getMargin() {
    return this.margin;
  }

  /**
   * テキストを取得します。
   * @return String
   */
  public String getText() {
    return this.text;
  }

  /**
   * コンテナが表示される時に呼び出されます。
   * @param g Graphics
   */
  public void paint(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    // Only the width and height of the bounds are kept; x and y are replaced so the body is placed
    // in the component's own coordinates. With margin 16 and a 200×100 component, the body becomes
    // x=10, y=10, 184×84 before the one-pixel trim in the fill below.
    Rectangle r = getBounds();
    Insets in = getInsets();
    r.x = (in.left / 2) + 2;
    r.y = (in.top / 2) + 2;
    r.width = r.width - ( (in.left + in.right) / 2);
    r.height -= ( (in.top + in.bottom) / 2);

    // アンチエリアスを使うことを宣言
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setColor(getBackground());
    g2.fill(new RoundRectangle2D.Double(r.x,
                                        r.y, r.width -
                                        1, r.height - 1, getMargin(),
                                        getMargin()));

    // EDGE_NONE has no case here, so only the body is drawn. The point is a triangle whose tip
    // lies on the component edge and whose base, one margin wide, lies on the body edge. In the
    // 200×100 example EDGE_LEFT gives a tip at (0,52) and a base from (10,44) to (10,60).
    switch (this.edgePoint) {
      case EDGE_LEFT:
        g2.fillPolygon(new int[] {0, r.x, r.x},
                       new int[] {r.y + r.height / 2,
                       r.y + (r.height / 2) - (getMargin() / 2),
                       r.y + (r.height / 2) + (getMargin() / 2)}, 3);

        break;
      case EDGE_RIGHT:
        g2.fillPolygon(new int[] {getWidth(), r.x + r.width, r.x + r.width},
                       new int[] {r.y + r.height / 2,
                       r.y + (r.height / 2) - (getMargin() / 2),
                       r.y + (r.height / 2) + (getMargin() / 2)}, 3);
        break;
      case EDGE_TOP:
        g2.fillPolygon(new int[] {r.x + r.width / 2,
                       r.x + (r.width / 2) - (getMargin() / 2),
                       r.x + (r.width / 2) + (getMargin() / 2)},
                       new int[] {0, r.y, r.y}, 3);

        break;
      case EDGE_BOTTOM:
        g2.fillPolygon(new int[] {r.x + r.width / 2,
                       r.x + (r.width / 2) - (getMargin() / 2),
                       r.x + (r.width / 2) + (getMargin() / 2)},
                       new int[] {getHeight(), r.y + r.height,
                       r.y + r.height}, 3);

        break;
    }

    // アンチエリアスを解除
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_OFF);

    // Shrinking by the full insets turns the example body into a 152×52 text box at (26,26), so
    // the text centre falls on (102,52).
    r.x += in.left;
    r.y += in.top;
    r.width -= (in.left + in.right);
    r.height -= (in.top + in.bottom);

    FontMetrics fm = getFontMetrics(getFont());
    Rectangle2D fs = fm.getStringBounds(getText(), g2);

    g2.setColor(getForeground());
    g2.setFont(getFont());
    // x is half the string width left of the box centre, and the baseline is half the
    // string-bounds height below it.
    g2.drawString(getText(), (int) ( (r.x + r.width / 2) - fs.getWidth() / 2),
                  (int) ( (r.y + r.height / 2) + fs.getHeight() / 2));

    // Children are painted after the bubble and the text, so they cover both where they overlap.
    super.paintComponents(g);
  }

//ObjectSerializable
  /**
   * Serialize 対応メソッドです。<br>
   *
   * @param ois ObjectInputStream
   * @throws ClassNotFoundException
   * @throws IOException
   * @category Serializable
   *
   */
  private void readObject(ObjectInputStream ois) throws
      ClassNotFoundException, IOException {
    ois.defaultReadObject();
  }

  /**
   * このコンポーネントの横アライメントを設定します。
   * @param alignmentX float
   */
  public void setAlignmentX(float alignmentX) {
    this.alignmentX = alignmentX;
  }

  /**
   * このコンポーネントの縦アライメントを設定します。
   * @param alignmentY float
   */
  public void setAlignmentY(float alignmentY) {
    this.alignmentY = alignmentY;
  }

  /**
   * 吹き出しの尖り方向を設定します。<br>
   * 設定可能な値は、EDGE_LEFT、EDGE_RIGHT、EDGE_TOP、EDGE_BOTTOM、EDGE_NONE(尖りなし)です。
   * @param edgePoint int
   */
  public void setEdgePoint(int edgePoint) {
    // A value outside EDGE_LEFT..EDGE_NONE is ignored and the previous direction is kept.
    if (edgePoint >= EDGE_LEFT &&
        edgePoint <= EDGE_NONE) {
      this.edgePoint = edgePoint;
    }
  }

  /**
   * マージンを指定します。
   * @param margin int
   */
  public void setMargin(int margin) {
    this.margin = margin;
  }

  /**
   * テキストを設定します。
   * @param text String
   */
  public void setText(String text) {
    this.text = text;
  }

  /**
   * Serialize 対応メソッドです。<br>
   *
   * @param oos ObjectOutputStream
   * @throws IOException
   * @category Serializable
   *
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }
}
