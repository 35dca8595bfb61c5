package jp.renraro.print.print;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;

/**
 * 印刷インターフェイス
 */
public class WelPrint extends AbstractSaxReader {

  private boolean canPrint;
  private boolean dialog;

  private Frame frame = null;
  private HashMap paperFormats = null;
  private boolean preview;

  private transient Vector welPrintImageListeners;

  /**
   * WelPrintコンストラクタ
   */
  public WelPrint() {
    this.frame = null;
    this.preview = false;
    this.dialog = false;
    this.canPrint = true;
    paperFormats = new HashMap();
  }

  /**
   * DataSetListenerの追加
   * @param l DataSetListener
   */
  public synchronized void addWelPrintDataListener(WelPrintDataListener l) {
    // Copy-on-write: a new Vector is built and swapped in, so fireDataSetEvent can iterate the old
    // one without locking while listeners are added. A listener already present is not added
    // twice.
    Vector v = welPrintImageListeners == null ? new Vector(2) :
        (Vector) welPrintImageListeners.clone();
    if (!v.contains(l)) {
      v.addElement(l);
      welPrintImageListeners = v;
    }
  }

  //**** 印刷処理

  private String decodeText(String s, int pageno, int pagecount) {
    if (s == null) {
      return null;
    }
    // Each placeholder is replaced only at its first occurrence; a second "%PAGENO%" in the same
    // text stays as is. Text without "%" is returned unchanged, and null stays null.
    if (s.indexOf("%")>=0) {
      // 実際のページ数に変換
      String rtn = s;
      int p = rtn.indexOf("%PAGENO%");
      if (p>=0) {
        // Page numbers are 0-based here and printed 1-based: pageno 0 gives "1". The 8 skipped is
        // the length of "%PAGENO%".
        rtn = rtn.substring(0, p) + String.valueOf(pageno + 1) +
            rtn.substring(p + 8);
      }
      p = rtn.indexOf("%PAGECOUNT%");
      if (p>=0) {
        // The 11 skipped is the length of "%PAGECOUNT%"; pagecount is printed as given, without
        // adding 1.
        rtn = rtn.substring(0, p) + String.valueOf(pagecount) +
            rtn.substring(p + 11);
      }
      // "%DATE%" is tested before "%DATETIME%", but "%DATE%" is not a substring of "%DATETIME%",
      // so the two never clash. The 6 and 10 skipped are their lengths.
      p = rtn.indexOf("%DATE%");
      if (p>=0) {
        // A new formatter is created per call because SimpleDateFormat is not thread-safe. The
        // time is taken when the text is decoded, not when the job starts.
        DateFormat d = new SimpleDateFormat("yyyy/MM/dd");
        String dateText = d.format(Calendar.getInstance().getTime());
        rtn = rtn.substring(0, p) + dateText +
            rtn.substring(p + 6);
      }
      p = rtn.indexOf("%DATETIME%");
      if (p>=0) {
        DateFormat d = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String dateText = d.format(Calendar.getInstance().getTime());
        rtn = rtn.substring(0, p) + dateText +
            rtn.substring(p + 10);
      }


      return rtn;
    } else {
      return s;
    }
  }

  /**
   * データ取得イベントの発行
   * @param e WelPrintDataEvent
   */
  protected void fireDataSetEvent(WelPrintDataEvent e) {
    // The field is read once into a local, so a concurrent add or remove that swaps in a new
    // Vector does not change the list being walked.
    Vector listeners;
    if (welPrintImageListeners == null) {
      return;
    }
    listeners = welPrintImageListeners;
    int count = listeners.size();
    for (int i = 0; i < count; i++) {
      ( (WelPrintDataListener) listeners.elementAt(i)).dataSetEvent(e);
    }

  }

  /**
   * プレビュー画面を指定するためのフレームを取得します。
   * @return フレーム
   */
  public Frame getFrame() {
    return frame;
  }

  /**
   * 指定された印刷制御クラスからテキストあるいはイメージを取り出して印刷情報を作成します。
   * @param printControl 印刷制御クラス。PrintImage、PrintFont、PrintPageの設定を含む。
   * @param dataVo 印刷データ（PrintableDataまたは文字列）
   * @param pageno ページ番号
   * @return 印刷情報クラス
   */
  protected PrintDataSet getImageAndText(AbstractPrintControl printControl,
                                         Object dataVo, int pageno) {

    String ctext = printControl.getText();
    PrintImage cprintImage = printControl.getImage();
    PrintFont cprintFont = printControl.getFont();
    PrintPage cprintPage = printControl.getPrintPage();
    Color back = printControl.getBackColor();
    Color fore = printControl.getForeColor();
    int bStyle = printControl.getBackStyle();
    boolean visible = printControl.isVisible();
    Rectangle2D bounds = printControl.getBounds();
    PrintControlShape shape = printControl.getShape();
    PrintBorders borders = printControl.getBorders();

    // Without a page, the control's own settings are returned as they are: data is not merged, no
    // event is fired and no placeholders are replaced.
    if (cprintPage == null) {
      return new PrintDataSet(ctext, cprintImage, cprintFont, fore, back,
                              bStyle, visible, bounds, shape, borders);
    }


    if (dataVo != null) {
      // PrintableData replaces every control attribute, even ones it leaves null, except the font,
      // which is merged with the control's font. A plain String replaces only the text; any other
      // type is ignored.
      if (dataVo instanceof PrintableData) {
        // データPrintable
        PrintableData pd = (PrintableData) dataVo;
        cprintImage = pd.getImage();
        cprintFont = PrintFont.margeFont(pd.getFont(), cprintFont);
        ctext = pd.getText();
        back = pd.getBackColor();
        fore = pd.getForeColor();
        bStyle = pd.getBackStyle();
        visible = pd.isVisible();
        bounds = pd.getBounds();
        shape = pd.getShape();
        borders = pd.getBorders();
      } else if (dataVo instanceof String) {
        // データ文字列
        ctext = (String) dataVo;
      }

    }

    // 初期化
    Image img = null;
    // Defaults used when there is no image: fit on, ratio off, 72 dpi.
    boolean fit = true;
    boolean ratio = false;
    int dpi = 72;
    String imgsrc = null;
    if (cprintImage != null) {
      img = cprintImage.getImage();
      fit = cprintImage.isFit();
      ratio = cprintImage.isRatio();
      imgsrc = cprintImage.getSrc();
      dpi = cprintImage.getDpi();
    }

    // page
    int pageCount = pageno;
    if (cprintPage.getBook() != null) {
      pageCount = cprintPage.getBook().getNumberOfPages();
    }

    // イベントを発行します。
    WelPrintDataEvent e = new WelPrintDataEvent(this, printControl.getId(),
        ctext,
        imgsrc, img, fit, fore, back, bStyle, pageno, pageCount, visible, bounds);
    // Listeners may change the text, image, source, colours, style, visibility and bounds of the
    // event. Everything below reads back from the event, so their changes take effect. Font,
    // shape, borders, ratio and dpi are not on the event and cannot be changed.
    fireDataSetEvent(e);

    // イメージが存在しない時は、ファイルまたはURLで読んでみる
    img = e.getImage();
    // An image set directly wins over the source path. The path is tried first as a readable local
    // file, then as a URL.
    if (img == null) {
      String path = e.getImageSrc();
      if (path != null) {
        path = path.trim();
        if (!"".equals(path)) {
          try {
            File file = new File(path);
            if (file.canRead()) {
              // ImageIO.read returns null for an unknown format, and that also falls through to
              // the URL attempt.
              img = ImageIO.read(file);
            }

            if (img == null) {
              URL url = new URL(path);
              img = ImageIO.read(url);
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }
    }

    // 表示文字に付随するページ番号を変換します。
    String s = decodeText(e.getText(), pageno, pageCount);

    // Data作成
    PrintDataSet pds = new PrintDataSet(s,
                                        new PrintImage(img, "", e.isImageFit(),
        ratio, dpi),
                                        cprintFont, e.getForeColor(),
                                        e.getBackColor(),
                                        e.getBackStyle(), e.isVisible(),
                                        e.getBounds(), shape, borders);
    return pds;

  }

//**** プロパティ

  /**
   * 使用可能な用紙情報を取得します。
   * @return 用紙情報
   */
  public HashMap getPaperFormats() {
    return paperFormats;
  }

  /**
   * WelPrintModuleデータをSAXでの処理を行う為に、SAXParserクラスを取得する
   * @throws Exception SAXParserクラスの取得に失敗時のエラー
   * @return SAXParser
   */
  private static SAXParser getSaxParser() throws Exception {

    // A new factory is made per call, so each print run gets its own parser.
    SAXParserFactory spfactory = SAXParserFactory.newInstance();
    // 外部エンティティを読み込まない
    spfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    spfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

    return spfactory.newSAXParser();
  }

  /**
   * 印刷ダイアログの設定を取得します。
   * @return ダイアログの設定
   */
  public boolean isDialog() {
    return dialog;
  }

  /**
   * プレビュー形式の設定を取得します。
   * @return プレビュー形式の設定
   */
  public boolean isPreview() {
    return preview;
  }

  /**
   * 印刷許可有無を取得します。
   * true：印刷許可、false：印刷不可
   * @return 印刷許可有無
   */
  public boolean isPrintable() {
    return canPrint;
  }

  /**
   * 指定されたファイルのプレビューを行います。
   * @param file 印刷制御ファイル
   * @param frame プレビュー画面を表示するための親フレーム
   * @param canPrint 印刷許可
   * @return 正常にプレビューを終了した時のみtrueが返ります。
   */
  public boolean preview(String file, Frame frame, boolean canPrint) {
    return this.print(file, true, true, frame, canPrint);
  }

  /**
   * 指定されたファイルのプレビューを行います。
   * @param file 印刷制御ファイル
   * @param frame プレビュー画面を表示するための親フレーム
   * @param canPrint 印刷許可
   * @return 正常にプレビューを終了した時のみtrueが返ります。
   */
  public boolean preview(File file, Frame frame, boolean canPrint) {
    return this.print(file, true, true, frame, canPrint);
  }

  /**
   * 指定された入力ストリームのプレビューを行います。
   * @param stream 印刷制御ストリーム
   * @param frame プレビューを表示するための親フレーム
   * @param canPrint 印刷許可
   * @return 正常にプレビューを終了した時のみtrueが返ります。
   */
  public boolean preview(InputStream stream, Frame frame, boolean canPrint) {
    return this.print(stream, true, true, frame, canPrint);
  }

  /**
   * 指定された入力ストリームのプレビューを行います。
   * @param source 印刷制御データ
   * @param frame プレビューを表示するための親フレーム
   * @param canPrint 印刷許可
   * @return 正常にプレビューを終了した時のみtrueが返ります。
   */
  public boolean preview(InputSource source, Frame frame, boolean canPrint) {
    return this.print(source, true, true, frame, canPrint);
  }

  /**
   * 指定された印刷制御ファイルのプレビューを行います。
   * @param file 印刷制御ファイル
   * @param frame プレビュー画面を表示するための親フレーム
   * @return 正常にプレビューを終了した時のみtrueが返ります。
   */
  public boolean preview(String file, Frame frame) {
    // This overload reuses the current canPrint field. The File, InputStream and InputSource
    // two-argument overloads instead reset it to true.
    return this.print(file, true, true, frame, canPrint);
  }

  /**
   * 指定された印刷制御ファイルのプレビューを行います。
   * @param file 印刷制御ファイル
   * @param frame プレビュー画面を表示するための親フレーム
   * @return 正常にプレビューを終了した時のみtrueが返ります。
   */
  public boolean preview(File file, Frame frame) {
    return this.print(file, true, true, frame);
  }

  /**
   * 指定された印刷制御ストリームのプレビューを行います。
   * @param stream 印刷制御ストリーム
   * @param frame プレビュー画面を表示するための親フレーム
   * @return 正常にプレビューを終了した時のみtrueが返ります。
   */
  public boolean preview(InputStream stream, Frame frame) {
    return this.print(stream, true, true, frame);
  }

  /**
   * 指定された印刷制御データのプレビューを行います。
   * @param source 印刷制御データ
   * @param frame プレビュー画面を表示するための親フレーム
   * @return 正常にプレビューを終了した時のみtrueが返ります。
   */
  public boolean preview(InputSource source, Frame frame) {
    return this.print(source, true, true, frame);
  }

  /**
   * 指定された印刷制御ファイルを印刷します。
   * @param file 印刷制御ファイル
   * @param dialog ダイアログを表示するか
   * @param preview プレビュー画面を表示するか
   * @param frame プレビュー画面の親フレーム
   * @param canPrint 印刷許可
   * @return 正常に印刷された時のみtrueが返ります。
   */
  public boolean print(String file, boolean dialog, boolean preview,
                       Frame frame, boolean canPrint) {
    // The options are stored on the instance before parsing because DoPrint and the readers get
    // them through this object. Two print calls running at once on one instance would overwrite
    // each other's options.
    this.preview = preview;
    this.frame = frame;
    this.dialog = dialog;
    this.canPrint = canPrint;

    try {
      // Any parse or print failure is logged and reported as false. Elements already handled
      // before the failure are not undone.
      this.getSaxParser().parse(file, new SaxReader(this));
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * 指定された印刷制御ファイルを印刷します。
   * @param file 印刷制御ファイル
   * @param dialog ダイアログを表示するか
   * @param preview プレビュー画面を表示するか
   * @param frame プレビュー画面の親フレーム
   * @return 正常に印刷された時のみtrueが返ります。
   */
  public boolean print(String file, boolean dialog, boolean preview,
                       Frame frame) {
    return this.print(file, dialog, preview, frame, true);
  }

  /**
   * 指定された印刷制御ファイルを印刷します。
   * @param file 印刷制御ファイル
   * @return 正常に印刷された時のみtrueが返ります。
   */
  public boolean print(String file) {
    return this.print(file, false, false, null);
  }

  /**
   * 指定された印刷制御ファイルを印刷します。
   * @param file 印刷制御ファイル
   * @param dialog ダイアログを表示するか
   * @param preview プレビュー画面を表示するか
   * @param frame プレビュー画面の親フレーム
   * @param canPrint 印刷許可
   * @return 正常に印刷された時のみtrueが返ります。
   */
  public boolean print(File file, boolean dialog, boolean preview,
                       Frame frame, boolean canPrint) {
    this.preview = preview;
    this.frame = frame;
    this.dialog = dialog;
    this.canPrint = canPrint;

    try {
      this.getSaxParser().parse(file, new SaxReader(this));
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * 指定された印刷制御ファイルを印刷します。
   * @param file 印刷制御ファイル
   * @param dialog ダイアログを表示するか
   * @param preview プレビュー画面を表示するか
   * @param frame プレビュー画面の親フレーム
   * @return 正常に印刷された時のみtrueが返ります。
   */
  public boolean print(File file, boolean dialog, boolean preview,
                       Frame frame) {
    return this.print(file, dialog, preview, frame, true);
  }

  /**
   * 指定された印刷制御ファイルを印刷します。
   * @param file 印刷制御ファイル
   * @return 正常に印刷された時のみtrueが返ります。
   */
  public boolean print(File file) {
    return this.print(file, false, false, null);
  }

  /**
   * 指定された印刷制御ストリームを印刷します。
   * @param stream 印刷制御ストリーム
   * @param dialog ダイアログを表示するか
   * @param preview プレビュー画面を表示するか
   * @param frame プレビュー画面の親フレーム
   * @param canPrint 印刷許可
   * @return 正常に印刷された時のみtrueが返ります。
   */
  public boolean print(InputStream stream, boolean dialog, boolean preview,
                       Frame frame, boolean canPrint) {
    this.preview = preview;
    this.frame = frame;
    this.dialog = dialog;
    this.canPrint = canPrint;

    try {
      this.getSaxParser().parse(stream, new SaxReader(this));
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * 指定された印刷制御ストリームを印刷します。
   * @param source 印刷制御ストリーム
   * @param dialog ダイアログを表示するか
   * @param preview プレビュー画面を表示するか
   * @param frame プレビュー画面の親フレーム
   * @return 正常に印刷された時のみtrueが返ります。
   */
  public boolean print(InputStream source, boolean dialog, boolean preview,
                       Frame frame) {
    return this.print(source, dialog, preview, frame, true);
  }

  /**
   * 指定された印刷制御ストリームを印刷します。
   * @param stream 印刷制御ストリーム
   * @return 正常に印刷された時のみtrueが返ります。
   */
  public boolean print(InputStream stream) {
    return print(stream, false, false, null);
  }

  /**
   * 指定された印刷制御ストリームを印刷します。
   * @param source 印刷制御データ
   * @param dialog ダイアログを表示するか
   * @param preview プレビュー画面を表示するか
   * @param frame プレビュー画面の親フレーム
   * @param canPrint 印刷許可
   * @return 正常に印刷された時のみtrueが返ります。
   */
  public boolean print(InputSource source, boolean dialog, boolean preview,
                       Frame frame,
                       boolean canPrint) {
    this.preview = preview;
    this.frame = frame;
    this.dialog = dialog;
    this.canPrint = canPrint;

    try {
      this.getSaxParser().parse(source, new SaxReader(this));
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * 指定された印刷制御ストリームを印刷します。
   * @param source 印刷制御データ
   * @param dialog ダイアログを表示するか
   * @param preview プレビュー画面を表示するか
   * @param frame プレビュー画面の親フレーム
   * @return 正常に印刷された時のみtrueが返ります。
   */
  public boolean print(InputSource source, boolean dialog, boolean preview,
                       Frame frame) {
    return this.print(source, dialog, preview, frame, true);
  }

  /**
   * 指定された印刷制御データを印刷します。
   * @param source 印刷制御データ
   * @return 正常に印刷された時のみtrueが返ります。
   */
  public boolean print(InputSource source) {
    return print(source, false, false, null);
  }

  /**
   * 指定された印刷制御ファイルを印刷ダイアログを表示します。
   * @param file 印刷制御ファイル
   * @param frame ダイアログの親フレーム
   * @return 正常に印刷された時のみtrueが返ります。
   */
  public boolean printDialog(String file, Frame frame) {
    return this.print(file, true, false, frame);
  }

  /**
   * 指定された印刷制御ファイルを印刷ダイアログを表示します。
   * @param file 印刷制御ファイル
   * @param frame ダイアログの親フレーム
   * @return 正常に印刷された時のみtrueが返ります。
   */
  public boolean printDialog(File file, Frame frame) {
    return this.print(file, true, false, frame);
  }

  /**
   * 指定された印刷制御ストリームを印刷ダイアログを表示します。
   * @param stream 印刷制御ストリーム
   * @param frame ダイアログの親フレーム
   * @return 正常に印刷された時のみtrueが返ります。
   */
  public boolean printDialog(InputStream stream, Frame frame) {
    return this.print(stream, true, false, frame);
  }

  /**
   * 指定された印刷制御データを印刷ダイアログを表示します。
   * @param source 印刷制御データ
   * @param frame ダイアログの親フレーム
   * @return 正常に印刷された時のみtrueが返ります。
   */
  public boolean printDialog(InputSource source, Frame frame) {
    return this.print(source, true, false, frame);
  }

  /**
   * DataSetListenerの削除
   * @param l DataSetListener
   */
  public synchronized void removeWelPrintDataListener(WelPrintDataListener l) {
    if (welPrintImageListeners != null &&
        welPrintImageListeners.contains(l)) {
      // The Vector is replaced, not changed in place, for the same copy-on-write reason as in
      // addWelPrintDataListener.
      Vector v = (Vector) welPrintImageListeners.clone();
      v.removeElement(l);
      welPrintImageListeners = v;
    }
  }

  /**
   * 要素名に応じて用紙情報または印刷処理の読み込み先を返します。
   * @param qName 要素名
   * @param attributes 属性
   * @return 読み込み先（該当しない場合はnull）
   */
  public SaxReadable saxStartElement(String qName,
                                     Attributes attributes) {
    SaxReadable rtn = null;
    // Only "Format" and "Print" elements get a reader. Formats fill the shared paperFormats map,
    // which keeps its entries across later print calls on this instance.
    if ("Format".equals(qName)) {
      rtn = new PrintFormatReader(paperFormats);
    } else if ("Print".equals(qName)) {
      rtn = new DoPrint(this);
    }
    return rtn;
  }

}
