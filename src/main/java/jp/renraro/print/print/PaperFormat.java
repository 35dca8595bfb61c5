/*
 * Represents a form template: its attributes set the paper, size, colors and margins, and its
 * child elements become the controls drawn on each page. createPaperFormat loads a template from a
 * file, takes one from a map by id (optionally cloned), or builds a blank default. As a Printable,
 * the template scales its logical size onto the printable area and has each drawable control draw
 * itself. searchFromId finds controls, table rows or cells by dotted, case-insensitive ids.
 */
package jp.renraro.print.print;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;

class PaperFormat extends AbstractSaxReader implements Printable,
    PrintableDataStructure, PrintableObject, Cloneable {
  private MediaSizeName mediaSizeName = null;
  private OrientationRequested orientation = null;
  private PrintPage printPage = null;
  private int alignment;
  private int backStyle;
  private boolean realScale;
  private Color backColor;
  private Color foreColor;
  private ArrayList controls = new ArrayList();
  private double margin;
  private int format;
  /**
   * Logical page size in template units; print scales it to the imageable area, and it starts at 1
   * by 1.
   */
  private Dimension2D size;
  private String title = "";
  private String id;
  private PrintFont font = PrintFont.getDefaultFont();
  /**
   * Private, so other classes obtain instances through the static factories or clone.
   */
  private PaperFormat() {
    size = new Dimension(1, 1);
    margin = 1d;
    alignment = 0;
    format = 0;
    backStyle = 0;
    foreColor = Color.black;
    backColor = Color.white;
  }

  /**
   * Data controls are cloned one by one and given the clone as their parent, so edits to the copy
   * do not change the shared template. Lines, shapes, polygons and strings are shared.
   */
  public Object clone() throws CloneNotSupportedException {
    // super.clone copies every field, so the list must be replaced or both objects would add to
    // the same controls.
    PaperFormat cln = (PaperFormat)super.clone();
    cln.controls = new ArrayList();
    for (int i = 0; i <= this.controls.size() - 1; i++) {
      // Lines, shapes, polygons and strings have no parent and are shared with the clone.
      if (!(this.controls.get(i) instanceof AbstractPrintControl)) {
        cln.controls.add(this.controls.get(i));
        continue;
      }
      AbstractPrintControl pc = (AbstractPrintControl)this.controls.get(i);
      pc = (AbstractPrintControl)pc.clone();
      pc.setParent(cln);
      cln.controls.add(pc);
    }
    return cln;
  }

  /**
   * createPaperFormat
   *
   * @param attributes Attributes
   * @param formats HashMap
   * @return PaperFormat
   */
  public static PaperFormat createPaperFormat(Attributes attributes,
                                              HashMap formats) {
    PaperFormat pf = null;
    // Src loads a template file. A SrcId that is given and found in the formats map replaces it,
    // while one that is missing from the map leaves null, so the blank default is used even when
    // Src loaded something.
    String src = attributes.getValue("Src");
    if (src != null) {
      pf = PaperFormat.readPaperFormat(src);
    }
    src = attributes.getValue("SrcId");
    if (src != null && formats != null) {
      pf = (PaperFormat)formats.get(src);
      if (pf != null) {
        // Without Clone=true the map's own instance is returned and shared; if cloning throws, the
        // shared instance is returned as well.
        if (strToBool(attributes.getValue("Clone"),false)) {
          try {
            pf = (PaperFormat) pf.clone();
          }
          catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }
    }
    if (pf == null) {
      // Missing or unreadable sources fall back to a blank 1 by 1 template with margin 1 and black
      // on white.
      pf = new PaperFormat();
    }
    return pf;
  }

  public void drawPrint(Graphics2D g2, int pageIndex) {
    for (int i = 0; i <= controls.size() - 1; i++) {
      // Only entries implementing PrintableObject are drawn, in list order, so later controls
      // paint over earlier ones.
      if (controls.get(i) instanceof PrintableObject) {
        PrintableObject pc = (PrintableObject)controls.get(i);
        pc.drawPrint(g2, pageIndex);
      }
    }
  }

  public int getAlignment() {
    return alignment;
  }

  public Color getBackColor() {
    return backColor;
  }

  public int getBackStyle() {
    return backStyle;
  }

  public PrintBorders getBorders() {
    return null;
  }

  public Rectangle2D getBounds() {
    return new Rectangle2D.Double(0, 0, getSize().getWidth(), getSize().
                                  getHeight());
  }

  public ArrayList getControls() {
    return controls;
  }

  public PrintFont getFont() {
    return font;
  }

  public Color getForeColor() {
    return foreColor;
  }

  public int getFormat() {
    return format;
  }

  public String getId() {
    return id;
  }

  public PrintImage getImage() {
    return null;
  }

  public double getMargin() {
    return margin;
  }

  public MediaSizeName getMediaSizeName() {
    return mediaSizeName;
  }

  public OrientationRequested getOrientation() {
    return orientation;
  }

  public PrintableDataStructure getParent() {
    return null;
  }

  public PrintPage getPrintPage() {
    return printPage;
  }

  public PrintControlShape getShape() {
    return null;
  }

  public Dimension2D getSize() {
    return size;
  }


  public String getText() {
    return title;
  }

  public boolean isRealScale() {
    return realScale;
  }

  public boolean isVisible() {
    return true;
  }

  public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
    Graphics2D g2 = ((Graphics2D)g);
    // Each axis is scaled separately so the logical size exactly fills the imageable area: a
    // 1000-unit width on a 500-point imageable width gives 0.5, and unequal ratios stretch the
    // drawing.
    if (size != null) {
      g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
      double sw = pageFormat.getImageableWidth() / size.getWidth();
      double sh = pageFormat.getImageableHeight() / size.getHeight();
      g2.scale(sw, sh);
    }
    this.drawPrint(g2, pageIndex);
    // Always reports the page as existing, so the page count has to come from elsewhere, such as
    // the Book used in DoPrint.
    return Printable.PAGE_EXISTS;
  }

  /**
   * readPaperFormat
   * 型紙XMLを読み込んで型紙を取得する。
   * @param url 型紙ファイルのパス
   * @return 読み込めなかったときはnull
   */
  public static PaperFormat readPaperFormat(String url) {
    try {
      // The template is taken from the SaxReader handler after parsing; any parse or I/O failure
      // is printed and the method returns null.
      SaxReader sr = new SaxReader(null);
      SAXParserFactory factory = SAXParserFactory.newInstance();
      //外部エンティティを読み込まない
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.newSAXParser().parse(url, sr);
      return sr.getPaperFormat();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public void resetAttribute(String qName, Attributes attributes) {
    // Each attribute falls back to the current value, so absent ones keep the defaults or values
    // already set, for example from a template loaded by Src; Width and Height are read as
    // integers, so fractions are dropped.
    setId(strToStr(attributes.getValue("Id"), getId()));
    setText(strToStr(attributes.getValue("Title"), getText()));
    setMediaSizeName(strToMediaSizeName(attributes.getValue("MediaSizeName"),
                                        getMediaSizeName()));
    setOrientation(strToOrientation(attributes.getValue("Orientation"),
                                    getOrientation()));
    setSize(new Dimension(strToInt(attributes.getValue("Width"),
                                   (int)getSize().getWidth()),
                          strToInt(attributes.getValue("Height"),
                                   (int)getSize().getHeight())));
    setRealScale(strToBool(attributes.getValue("RealScale"), isRealScale()));
    setMargin(strToDbl(attributes.getValue("Margin"), getMargin()));
    setAlignment(strToAlignment(attributes.getValue("Alignment"),
                                getAlignment()));
    setBackStyle(strToBackStyle(attributes.getValue("BackStyle"),
                                getBackStyle()));
    setFormat(strToFormat(attributes.getValue("Format"), getFormat()));
    setBackColor(strToColor(attributes.getValue("BackColor"), getBackColor()));
    setForeColor(strToColor(attributes.getValue("ForeColor"), getForeColor()));
  }

  public void saxCharacters(char[] ch, int offset, int length) {}

  public void saxEndElement(String qName) {}

  public SaxReadable saxStartElement(String qName, Attributes attributes) {
    SaxReadable rtn = null;
    // A Font child gets a handler seeded with the current font, but it is not added to the
    // controls list.
    if ("Font".equals(qName)) {
      PrintFont pf = new PrintFont(this, getFont());
      rtn = pf;
    }
    else if ("Label".equals(qName)) {
      // Label, Separate and Table controls take this template as parent, while Line, Shape,
      // Polygon and String are created without one; each recognised element is appended in
      // document order, and unknown names return null.
      PrintLabelControl dpc = new PrintLabelControl(this);
      rtn = dpc;
      controls.add(dpc);
    }
    else if ("Separate".equals(qName)) {
      PrintSeparateControl dpc = new PrintSeparateControl(this);
      rtn = dpc;
      controls.add(dpc);
    }
    else if ("Table".equals(qName)) {
      PrintTableControl dpc = new PrintTableControl(this);
      rtn = dpc;
      controls.add(dpc);
    }
    else if ("Line".equals(qName)) {
      PrintLine dpc = new PrintLine();
      rtn = dpc;
      controls.add(dpc);
    }
    else if ("Shape".equals(qName)) {
      PrintShape dpc = new PrintShape();
      rtn = dpc;
      controls.add(dpc);
    }
    else if ("Polygon".equals(qName)) {
      PrintPolygon dpc = new PrintPolygon();
      rtn = dpc;
      controls.add(dpc);
    }
    else if ("String".equals(qName)) {
      PrintText dpc = new PrintText();
      rtn = dpc;
      controls.add(dpc);
    }
    return rtn;
  }

  /**
   * ID指定されるコントロールまたは行、セルを取得する。
   * 指定方法:
   * 1.コントロールID直接指定
   * 2.テーブルID.書式演番号指定での行
   * 3.2.の拡張でテーブルID.書式演番号指定での行.列ID
   * @param id String
   * @return PrintableDataStructure
   */
  public PrintableDataStructure searchFromId(String id) {
    if (id != null) {
      // Matching ignores case: the id is upper-cased and split on dots, so t1.2.c3 becomes T1, 2
      // and C3.
      String uid = id.toUpperCase();
      String[] uids = uid.split("\\.");
      for (int i = 0; i <= getControls().size() - 1; i++) {
        // Lines, shapes, polygons and strings have no Id and take no data.
        if (!(getControls().get(i) instanceof AbstractPrintControl)) {
          continue;
        }
        AbstractPrintControl dpc = (AbstractPrintControl) getControls().get(i);
        // Controls are checked in list order, and one whose whole id matches is returned before
        // any table lookup, so the first match wins.
        if (dpc.getId().toUpperCase().equals(uid)) {
          return dpc; //1.コントロールID直接指定
        }
        if (dpc instanceof PrintTableControl) {
          String tid = uid;
          //ID指定されるコントロールまたは行を取得する。
          PrintTableControl ptc = (PrintTableControl) dpc;
          // With at least two parts and a matching table id, the second part names a row; a third
          // part picks the cell for that column, so T1.2.C3 returns the C3 cell of row 2, and that
          // lookup's result is returned as is.
          if ( (uids.length >= 2) &&ptc.getId().toUpperCase().equals(uids[0])) {

            //2.テーブルID.書式演番号指定での行
            PrintTableRow ptr = ptc.rowFromId(uids[1]);
            if (ptr != null) {
              if (uids.length == 2) {
                return ptr; //2.テーブルID.書式演番号指定での行
              } else {
                return ptr.cellFromColumnId(uids[2]); //3.2.の拡張でテーブルID.書式演番号指定での行.列ID
              }
            } else {
              // When no row matches the second part, the second part is tried as a cell id across
              // every row of this table.
              tid = uids[1];

              //行、セル内を直接
              for (int j = 0; j <= ptc.getRows().size() - 1; j++) {
                ptr = (PrintTableRow) ptc.getRows().get(j);
                for (int k = 0; k <= ptr.getCells().size() - 1; k++) {
                  Object ob = ptr.getCells().get(k);
                  // Cell lists can hold null entries, which are skipped.
                  if (ob != null) {
                    PrintTableCell ptl = (PrintTableCell) ob;
                    if (ptl.getId().toUpperCase().equals(tid)) {
                      return ptl;
                    }
                  }
                }
              }

            }
          }

          //行、セル内を直接
          for (int j = 0; j <= ptc.getRows().size() - 1; j++) {
            PrintTableRow ptr = (PrintTableRow) ptc.getRows().get(j);
            for (int k = 0; k <= ptr.getCells().size() - 1; k++) {
              Object ob = ptr.getCells().get(k);
              if (ob != null) {
                PrintTableCell ptl = (PrintTableCell) ob;
                if (ptl.getId().toUpperCase().equals(uid)) {
                  return ptl;
                }
              }
            }
          }
        }
      }
    }
    // A null id, or no match anywhere, gives null.
    return null;
  }

  public void setAlignment(int alignment) {
    this.alignment = alignment;
  }

  public void setBackColor(Color backColor) {
    this.backColor = backColor;
  }

  public void setBackStyle(int backStyle) {
    this.backStyle = backStyle;
  }

  public void setBorders(PrintBorders borders) {
  }

  public void setFont(PrintFont font) {
    this.font = font;
  }

  public void setForeColor(Color foreColor) {
    this.foreColor = foreColor;
  }

  public void setFormat(int format) {
    this.format = format;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImage(PrintImage image) {
  }

  public void setMargin(double margin) {
    this.margin = margin;
  }

  public void setMediaSizeName(MediaSizeName mediaSizeName) {
    this.mediaSizeName = mediaSizeName;
  }

  public void setOrientation(OrientationRequested orientation) {
    this.orientation = orientation;
  }

  public void setPrintPage(PrintPage printPage) {
    this.printPage = printPage;
  }

  public void setRealScale(boolean realScale) {
    this.realScale = realScale;
  }

  public void setShape(PrintControlShape printShape) {
  }

  public void setSize(Dimension2D size) {
    this.size = size;
  }

  public void setText(String text) {
    this.title = text;
  }

  public void setVisible(boolean visible) {
  }
}
