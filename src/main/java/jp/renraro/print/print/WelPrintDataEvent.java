package jp.renraro.print.print;

import java.awt.Color;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.util.EventObject;

/**
 * 印刷クラスイベント
 */
public class WelPrintDataEvent extends EventObject {

  private Color backColor;
  private int backStyle;
  private Rectangle2D bounds;
  private Color foreColor;
  private String id;
  private Image image;
  private boolean imageFit;
  private String imageSrc;
  /**
   * pageNo is 0-based. pageCount is the book's page count, or equals pageNo when there is no book.
   */
  private int pageCount;
  private int pageNo;
  private String text;
  private boolean visible;

  /**
   * WelPrintDataEventコンストラクタ
   * @param source Objectがイベントのソース
   */
  public WelPrintDataEvent(Object source,
                           String id,
                           String text,
                           String imageSrc,
                           Image image,
                           boolean imageFit,
                           Color foreColor,
                           Color backColor,
                           int backStyle,
                           int pageNo,
                           int pageCount,
                           boolean visible,
                           Rectangle2D bounds) {
    super(source);
    this.id = id;
    this.text = text;
    this.imageSrc = imageSrc;
    this.imageFit = imageFit;
    this.image = image;
    this.pageNo = pageNo;
    this.pageCount = pageCount;
    this.foreColor = foreColor;
    this.backColor = backColor;
    this.backStyle = backStyle;
    this.visible = visible;
    this.bounds = bounds;
  }

  /**
   * 背景色を取得します。
   * @return 背景色
   */
  public Color getBackColor() {
    return backColor;
  }

  /**
   * 背景スタイルを取得します。
   * @return 背景スタイル
   */
  public int getBackStyle() {
    return backStyle;
  }

  /**
   * 要素の表示範囲を取得します。
   * @return 表示範囲
   */
  public Rectangle2D getBounds() {
    return bounds;
  }

  /**
   * 前景色を取得します。
   * @return 前景色
   */
  public Color getForeColor() {
    return foreColor;
  }

  /**
   * 要素の識別子IDの取得をする。
   * @return 識別子ID
   */
  public String getId() {
    return id;
  }

  /**
   * 設定されたイメージ
   * @return 設定されたイメージ
   */
  public Image getImage() {
    // A non-null image set here takes priority over imageSrc when WelPrint builds the page.
    return image;
  }

  /**
   * 設定されたイメージのパスを取得します。
   * @return 設定されたイメージのパス
   */
  public String getImageSrc() {
    return imageSrc;
  }

  /**
   * ページ数を取得します。
   * @return ページ数
   */
  public int getPageCount() {
    return pageCount;
  }

  /**
   * 現在のページを取得します。
   * @return 現在のページ
   */
  public int getPageNo() {
    return pageNo;
  }

  /**
   * テキストを取得します。
   * @return テキスト
   */
  public String getText() {
    return text;
  }

  /**
   * イメージがフィットかどうかの確認をする。
   * @return イメージがフィットかどうか
   */
  public boolean isImageFit() {
    return imageFit;
  }

  /**
   * 表示／非表示を取得します。
   * @return true ：表示、false：非表示
   */
  public boolean isVisible() {
    return visible;
  }

  /**
   * 背景色を設定します。
   * @param backColor 背景色
   */
  public void setBackColor(Color backColor) {
    this.backColor = backColor;
  }

  /**
   * 背景のスタイルを設定します。
   * @param backStyle 背景のスタイル
   */
  public void setBackStyle(int backStyle) {
    this.backStyle = backStyle;
  }

  /**
   * 要素の表示範囲を設定します。
   * @param bounds 要素の表示範囲
   */
  public void setBounds(Rectangle2D bounds) {
    this.bounds = bounds;
  }

  /**
   * 前景色を設定します。
   * @param foreColor 前景色
   */
  public void setForeColor(Color foreColor) {
    this.foreColor = foreColor;
  }

  /**
   * イメージを設定します。
   * @param image イメージ
   */
  public void setImage(Image image) {
    this.image = image;
  }

  /**
   * イメージをコンポーネントサイズに合わせる際に使用します。
   * @param imageFit コンポーネントサイズに合わせる
   */
  public void setImageFit(boolean imageFit) {
    this.imageFit = imageFit;
  }

  /**
   * イメージのパスを設定します。
   * @param imageSrc イメージのパス
   */
  public void setImageSrc(String imageSrc) {
    // Read only when getImage is null. It is then tried first as a local file and then as a URL.
    this.imageSrc = imageSrc;
  }

  /**
   * テキストを設定します。
   * @param text テキスト
   */
  public void setText(String text) {
    // The text may hold placeholders such as "%PAGENO%"; WelPrint replaces them after all
    // listeners have run.
    this.text = text;
  }

  /**
   * 表示／非表示を設定します。
   * @param visible true ：表示、false：非表示
   */
  public void setVisible(boolean visible) {
    this.visible = visible;
  }
}
