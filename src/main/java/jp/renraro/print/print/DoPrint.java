/*
 * Handles the root element of a print document read by SAX. The element's attributes choose the
 * printer, the job name and the print options, and each Page child gets a PrintPage handler. When
 * the element ends, the collected Book goes through preview, the option dialog and printing.
 * resetAttribute fills the options and the pending media size and tray in fields, and
 * saxEndElement applies them, so the attributes must be read before the end element.
 */
package jp.renraro.print.print;

import java.awt.print.Book;
import java.awt.print.PrinterJob;

import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;

import org.xml.sax.Attributes;

class DoPrint extends AbstractSaxReader {
  private Book book;
  private PageDataCache pageDataCache;
  private WelPrint welPrint;
  /**
   * Held back from printOption until saxEndElement, which applies them only when they are not
   * null.
   */
  private MediaSizeName mediaSizeName = null;
  private MediaTray mediaTray = null;
  private WelPrintOption printOption = new WelPrintOption();
  private PrinterJob printerJob = PrinterJob.getPrinterJob();
  /**
   * True from the start of saxEndElement until just before printerJob.print is called.
   */
  private boolean previewing = false;
  private int nowpage = -1;
  public DoPrint(WelPrint welPrint) {
    pageDataCache = new PageDataCache();
    book = new Book();
    this.welPrint = welPrint;
  }

  public Book getBook() {
    return book;
  }

  public int getNowPage() {
    return nowpage;
  }

  public PageDataCache getPageDataCache() {
    return pageDataCache;
  }

  public WelPrintOption getPrintOption() {
    return printOption;
  }

  public PrinterJob getPrinterJob() {
    return printerJob;
  }

  public WelPrint getWelPrint() {
    return welPrint;
  }

  /**
   * isPreviewing
   *
   * @return boolean
   */
  public boolean isPreviewing() {
    return previewing;
  }

  public void resetAttribute(String qName, Attributes attributes) {
    PrinterJob printerJob = getPrinterJob();
    //PrintServiceの選択
    WelPrintOption.selectPrinterJob(attributes.getValue("Printer"), printerJob);
    // A fresh option set for each root element, so values from an earlier document do not carry
    // over; the local variable below refers to this new object.
    printOption = new WelPrintOption();
    WelPrintOption printOption = getPrintOption();
    // The job name falls back to the fixed title when the attribute is missing; copies default to
    // 1 and the other options to null.
    String jobName = strToStr(attributes.getValue("Title"), "帳票太郎");
    printerJob.setJobName(jobName);
    mediaSizeName = strToMediaSizeName(attributes.getValue("MediaSizeName"),
        null);
    printOption.setOrientation(strToOrientation(attributes.getValue(
        "Orientation"), null));
    printOption.setSides(strToSides(attributes.getValue("Duplex"),
                                    null));
    printOption.setCopies(strToInt(attributes.getValue("Copies"),
                                   1));
    printOption.setCollate(strToCollate(attributes.getValue("Collate"),
                                        null));
    printOption.setPrintQuality(strToPrintQuality(attributes.getValue("Quality"),
        null));
    mediaTray = strToMediaTray(this.printerJob, attributes.getValue("Tray"),
                               null);
  }

  public void saxEndElement(String qName) {
    printerJob.setPageable(book);
    boolean doPrint = true, showDialog = this.welPrint.isDialog();
    if (mediaSizeName != null) {
      printOption.setMediaSizeName(mediaSizeName);
    }
    if (mediaTray != null) {
      printOption.setMediaTray(mediaTray);
    }
    previewing = true;
    // The preview shows the dialog only when printing is allowed; a result of 0 cancels printing,
    // and after a preview the separate dialog is not shown.
    if (welPrint.isPreview()) {
      WelPrintPreview pv = new WelPrintPreview(welPrint.getFrame(),
          "印刷プレビュー", true, book, printerJob, printOption,
          welPrint.isPrintable(), showDialog & welPrint.isPrintable());
      if (pv.execute() == 0) {
        doPrint = false;
      }
      showDialog = false;
    }
    if (doPrint) {
      try {
        // Starts at 1 so that printing goes ahead when no dialog is shown.
        int res = 1;
        //印刷設定ダイアログを表示するかどうかを判定する
        if (showDialog) {
          WelPrintOptionDialog wpod = new WelPrintOptionDialog(this.
              getWelPrint().getFrame(), printerJob, this.printOption,
              this.getBook(), false);
          res = wpod.execute();
        }
        // When the dialog returns something other than 0, a page format chosen there or in the
        // preview's setting is applied to every page before printing.
        if (res != 0) {
          if (printOption.getPageFormat() != null) {
            for (int j = 0; j <= this.getBook().getNumberOfPages() - 1; j++) {
              this.getBook().setPage(j, this.getBook().getPrintable(j),
                                     printOption.getPageFormat());
            }
          }
          this.previewing = false;
          printerJob.print(printOption);
        }
      }
      catch (Exception ee) {
        // A failure in the dialog or in printing is printed to the error stream and is not passed
        // on to the SAX caller.
        ee.printStackTrace();
      }
    }
  }

  public SaxReadable saxStartElement(String qName, Attributes attributes) {
    SaxReadable rtn = null;
    if ("Page".equals(qName)) {
      // Only Page children get a handler; any other element returns null.
      rtn = new PrintPage(this);
    }
    return rtn;
  }

  public void setNowPage(int nowpage) {
    this.nowpage = nowpage;
  }
}
