package jp.renraro.print.container;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;

import jp.renraro.print.ui.WelExtStatusPanel;

/**
 * <P>Title : WelBasePanel</P>
 *
 * <P>Description : ベースパネルコンポーネント</P>
 */

public class WelBasePanel extends WelTitleBar {
  /**
   * ベースとなる下部コンポーネントパネル
   */
  WelExtStatusPanel pnlStatus = new WelExtStatusPanel();

  /**
   * レイアウトマネージャ
   *
   */
  WelDockLayout welDockLayout1 = new WelDockLayout();

  /**
   * Read by getInsets and paint to decide whether the top title strip is reserved and drawn.
   */
  private boolean titleVisible = true;

  /**
   * コンストラクタ
   */
  public WelBasePanel() {
    this(true, true);
  }

  /**
   * コンストラクタ
   *
   * @param titleVisible タイトル領域の表示／非表示
   * @param statusVisible ステータス領域の表示／非表示
   */
  public WelBasePanel(boolean titleVisible, boolean statusVisible) {
    // The status panel's visibility is set before jbInit adds it, so it starts hidden when
    // requested.
    super();
    this.titleVisible = titleVisible;
    this.pnlStatus.setVisible(statusVisible);

    try {
      // Exceptions during setup are only printed. The panel is still constructed, possibly only
      // partly configured.
      this.jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 日付テキストを取得します。
   *
   * @return String
   *
   */
  public String getDateText() {
    return pnlStatus.getDateText();
  }

  /**
   * 第1テキストを取得します。
   *
   * @return String
   *
   */
  public String getFirstText() {
    return pnlStatus.getFirstText();
  }

  /**
   * アイコンを取得します。
   *
   * @return Icon
   *
   */
  public Icon getIcon() {
    return pnlStatus.getIcon();
  }

  /**
   * 余白を返します。タイトル表示時は上部にタイトル領域分の余白を取ります。
   *
   * @return Insets
   */
  public Insets getInsets() {
    int topmgn = 0;
    if (isTitleVisible()) {
      // The title strip height is the title font's line height plus four inner margins. With a
      // 16-pixel font and inner margin 2 that is 24 pixels.
      FontMetrics fm = getFontMetrics(this.titleFont);
      topmgn = fm.getHeight() + this.getInnerMargin() * 4;
    }

    // Only the top inset is non-zero, so children span the full width and run to the bottom.
    return new java.awt.Insets(topmgn, 0, 0, 0);
  }

  /**
   * Maximum プロパティ値を返します。
   *
   * @return int
   * @see #setMaximum(int)
   *
   */
  public int getMaximum() {
    return pnlStatus.getMaximum();
  }

  /**
   * メッセージを返します。
   *
   * @return String
   * @see #setMessage(String)
   *
   */
  public String getMessage() {
    return pnlStatus.getMessage();
  }

  /**
   * Minimum プロパティ値を返します。
   *
   * @return int
   * @see #setMinimum(int)
   *
   */
  public int getMinimum() {
    return pnlStatus.getMinimum();
  }

  /**
   * 第2テキストを取得します。
   *
   * @return String
   *
   */
  public String getSecondText() {
    return pnlStatus.getSecondText();
  }

  /**
   * 第3テキストを取得します。
   *
   * @return String
   *
   */
  public String getThirdText() {
    return pnlStatus.getThirdText();
  }

  /**
   * 値を取得します。
   *
   * @return int
   *
   */
  public int getValue() {
    return pnlStatus.getValue();
  }

  /**
   * 日付自動更新が適用されているならtrueを戻します。
   *
   * @return boolean
   *
   */
  public boolean isAutoDate() {
    return pnlStatus.isAutoDate();
  }

  /**
   * 時間自動更新が適用されているならtrueを戻します。
   *
   * @return boolean
   *
   */
  public boolean isAutoTime() {
    return pnlStatus.isAutoTime();
  }

  /**
   * ステータス領域が表示状態であるかを取得します。
   *
   * @return boolean
   *
   */
  public boolean isStatusVisible() {
    return pnlStatus.isVisible();
  }

  /**
   * タイトル領域が表示状態であるかを取得します。
   *
   * @return boolean
   */
  public boolean isTitleVisible() {
    return titleVisible;
  }

  /**
   * 内部設定です。<br>
   *
   * @throws Exception
   */
  private void jbInit() throws Exception {
    // All borders and rounding are cleared, so the title strip and body fill edge to edge.
    this.setLayout(welDockLayout1);
    this.setBorder3D(false);
    this.setBottomBorder(0);
    this.setTopBorder(0);
    this.setLeftBorder(0);
    this.setRightBorder(0);
    this.setRound(0);
    this.setFillEnhanced(true);
    this.setAlignmentX(0.5f);
    this.setAlignmentY(0.5f);
    this.add(pnlStatus, null);
  }

  /**
   * コンポーネントの描画＆アクション関連を定義します。<br>
   *
   * @param g Graphics
   *
   */
  public void paint(Graphics g) {
    Insets insets  =  getInsets();

    if (this.titleVisible) {
      // The title is painted into exactly the reserved top inset.
      paintTitle(g, new Rectangle(0, 0, this.getWidth(), insets.top));
    }

    g.setColor(this.getBackground());
    // The area below the title is filled with the background before the children are painted over
    // it.
    g.fillRect(0, insets.top, this.getWidth(),
               this.getHeight() - insets.top);
    // Only the children are painted here, not the inherited body painting, so the title and fill
    // above are the whole background.
    super.paintChildren(g);
  }

  /**
   * 日付自動更新を設定します。
   *
   * @param autoDate boolean true：日付自動更新を行う／false：日付自動更新を行わない
   *
   */
  public void setAutoDate(boolean autoDate) {
    pnlStatus.setAutoDate(autoDate);
  }

  /**
   * 時間自動更新を設定します。
   *
   * @param autoTime boolean true：時刻自動更新を行う／false：時刻自動更新を行わない
   *
   */
  public void setAutoTime(boolean autoTime) {
    pnlStatus.setAutoTime(autoTime);
  }

  /**
   * 日付テキストを設定します。
   *
   * @param dateText Stringテキスト
   *
   */
  public void setDateText(String dateText) {
    pnlStatus.setDateText(dateText);
  }

  /**
   * 第1テキストを設定します。
   *
   * @param firstText Stringテキスト
   *
   */
  public void setFirstText(String firstText) {
    pnlStatus.setFirstText(firstText);
  }

  /**
   * アイコンを設定します。
   *
   * @param icon Iconアイコン
   *
   */
  public void setIcon(Icon icon) {
    pnlStatus.setIcon(icon);
  }

  /**
   * Maximum プロパティ値を設定します。
   *
   * @param maximum int
   * @see #getMaximum()
   *
   */
  public void setMaximum(int maximum) {
    pnlStatus.setMaximum(maximum);
  }

  /**
   * メッセージを設定します。
   *
   * @param message String
   * @see #getMessage()
   *
   */
  public void setMessage(String message) {
    pnlStatus.setMessage(message);
  }

  /**
   * Minimum プロパティ値を設定します。
   *
   * @param minimum int
   * @see #getMinimum()
   *
   */
  public void setMinimum(int minimum) {
    pnlStatus.setMinimum(minimum);
  }

  /**
   * 第2テキストを設定します。
   *
   * @param secondText Stringテキスト
   *
   */
  public void setSecondText(String secondText) {
    pnlStatus.setSecondText(secondText);
  }

  /**
   * ステータス領域の表示／非表示を設定します。
   *
   * @param statusVisible boolean
   *
   */
  public void setStatusVisible(boolean statusVisible) {
    pnlStatus.setVisible(statusVisible);
  }

  /**
   * 第3テキストを設定します。
   *
   * @param thirdText Stringテキスト
   *
   */
  public void setThirdText(String thirdText) {
    pnlStatus.setThirdText(thirdText);
  }

  /**
   * タイトル領域の表示／非表示を設定します。
   *
   * @param titleVisible boolean
   */
  public void setTitleVisible(boolean titleVisible) {
    this.titleVisible = titleVisible;
    // The top inset depends on titleVisible, so the layout has to be redone, not just repainted.
    revalidate();
    repaint();
  }

  /**
   * 値を設定します。
   *
   * @param value int
   *
   */
  public void setValue(int value) {
    pnlStatus.setValue(value);
  }
}
