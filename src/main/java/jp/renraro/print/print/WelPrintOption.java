/*
 * Stores print request attributes in a hash-based attribute set, keyed by each attribute's
 * category class, and adds typed getters and setters for them. Each getter resolves its category
 * class once by name, caches it in a static field, then looks it up and returns null when absent.
 * Setters ignore null, except the page-range setter, which clears that category. Two static
 * helpers build a PageFormat from the printer default, an orientation and a media size with fixed
 * 5 mm margins, and pick the job's print service by printer name.
 */
package jp.renraro.print.print;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttribute;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Fidelity;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.PrintQuality;
import javax.print.attribute.standard.PrinterResolution;
import javax.print.attribute.standard.SheetCollate;
import javax.print.attribute.standard.Sides;

public class WelPrintOption extends HashPrintRequestAttributeSet {

  //Reflection
  static Class chromaticityClass;
  static Class copiesClass;
  static Class fidelityClass;
  static Class mediaClass;
  static Class mediaPrintableAreaClass;
  static Class orientationRequestedClass;
  static Class pageRangesClass;
  static Class printQualityClass;
  static Class printerResolutionClass;
  static Class sheetCollateClass;
  static Class sidesClass;

  /**
   * Held outside the attribute set, so adding, removing or clearing attributes never changes it;
   * null until setPageFormat is called.
   */
  private PageFormat pageFormat = null;

  public WelPrintOption() {
    super.clear();
  }

  /**
   * Resolves a category class for the lazily filled static fields, which all instances share; a
   * missing class surfaces as the unchecked NoClassDefFoundError rather than a checked exception.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  private PrintRequestAttribute getAttribute(Class pClass) {

    // Looks up by category class, so any attribute whose category is pClass is returned, whatever
    // its concrete subclass.
    if (super.containsKey(pClass)) {
      return (PrintRequestAttribute) super.get(pClass);
    } else {
      return null;
    }
  }

  public Chromaticity getChromaticity() {

    return (Chromaticity) getAttribute( (chromaticityClass == null) ?
                                       chromaticityClass =
                                       classForName(
        "javax.print.attribute.standard.Chromaticity") :
                                       chromaticityClass);
  }

  public SheetCollate getCollate() {

    return (SheetCollate) getAttribute( (sheetCollateClass == null) ?
                                       sheetCollateClass =
                                       classForName(
        "javax.print.attribute.standard.SheetCollate") :
                                       sheetCollateClass);
  }

  public int getCopies() {
    Copies copies = (Copies) getAttribute( (copiesClass == null) ?
                                          copiesClass =
                                          classForName(
        "javax.print.attribute.standard.Copies") : copiesClass);
    // Zero marks "not set"; a stored Copies is never below 1, since the Copies constructor rejects
    // smaller values.
    return copies == null ? 0 : copies.getValue();
  }

  public Fidelity getFidelity() {

    return (Fidelity) getAttribute( (fidelityClass == null) ? fidelityClass =
                                   classForName(
        "javax.print.attribute.standard.Fidelity") : fidelityClass);
  }

  public Media getMedia() {

    return (Media) getAttribute( (mediaClass == null) ? mediaClass =
                                classForName("javax.print.attribute.standard.Media")
                                : mediaClass);
  }

  public MediaPrintableArea getMediaPrintableArea() {
    return (MediaPrintableArea) getAttribute( (mediaPrintableAreaClass == null) ?
        mediaPrintableAreaClass =
        classForName("javax.print.attribute.standard.MediaPrintableArea") :
        mediaPrintableAreaClass);
  }

  public MediaSizeName getMediaSizeName() {

    // MediaSizeName and MediaTray share the Media category, so only one of them can be held: after
    // setMediaTray, this returns null even if a size name was set before.
    Media media = getMedia();
    return (media instanceof MediaSizeName) ? (MediaSizeName) media : null;
  }

  public MediaTray getMediaTray() {

    Media media = getMedia();
    return (media instanceof MediaTray) ? (MediaTray) media : null;
  }

  public OrientationRequested getOrientation() {

    return (OrientationRequested) getAttribute( (orientationRequestedClass == null) ?
        orientationRequestedClass =
        classForName("javax.print.attribute.standard.OrientationRequested") :
        orientationRequestedClass);
  }

  /**
   * Returns a new PageFormat each call, starting from the job's default page; null arguments keep
   * the default orientation or paper size.
   */
  public static PageFormat getPageFormat(PrinterJob pj,
                                         OrientationRequested ori,
                                         MediaSizeName msn) {

    // 向き
    PageFormat pf = pj.defaultPage();

    // Only these three values change the orientation; any other value leaves the default in place.
    if (ori != null) {
      if (ori == OrientationRequested.PORTRAIT) {
        pf.setOrientation(PageFormat.PORTRAIT);
      } else if (ori == OrientationRequested.LANDSCAPE) {
        pf.setOrientation(PageFormat.LANDSCAPE);
      } else if (ori == OrientationRequested.REVERSE_LANDSCAPE) {
        pf.setOrientation(PageFormat.REVERSE_LANDSCAPE);
      }
    }

    Paper paper = pf.getPaper();

    // 紙サイズ
    if (msn != null) {
      MediaSize mediaSize = MediaSize.getMediaSizeForName(msn);
      // Units of 25400 micrometres per inch give the size in inches, and times 72 gives points;
      // for A4 (210 x 297 mm) that is about 8.27 x 11.69 inches, or about 595.3 x 841.9 points.
      float[] sizes = mediaSize.getSize(25400);
      paper.setSize(sizes[0] * 72, sizes[1] * 72);
    }

    // 5 mm is 5 / 25.4 x 72 points; on A4 the imageable area starts at 14.17 points and is about
    // 566.9 x 813.5 points.
    final double margin = 14.173228346456694; // 5mm (ポイント 72ppi)
    paper.setImageableArea(margin, margin,
                           paper.getWidth() - margin * 2,
                           paper.getHeight() - margin * 2);

    pf.setPaper(paper);
    return pf;
  }

  /**
   * @return 設定されたPageFormat
   */
  public PageFormat getPageFormat() {
    return pageFormat;
  }

  public PageRanges getPageRanges() {

    return (PageRanges) getAttribute( (pageRangesClass == null) ? pageRangesClass =
                                     classForName(
        "javax.print.attribute.standard.PageRanges") : pageRangesClass);
  }

  public PrintQuality getPrintQuality() {

    return (PrintQuality) getAttribute( (printQualityClass == null) ?
                                       printQualityClass =
                                       classForName(
        "javax.print.attribute.standard.PrintQuality") :
                                       printQualityClass);
  }

  public PrinterResolution getPrinterResolution() {

    return (PrinterResolution) getAttribute( (printerResolutionClass == null) ?
                                            printerResolutionClass =
                                            classForName(
        "javax.print.attribute.standard.PrinterResolution") :
                                            printerResolutionClass);
  }

  public Sides getSides() {

    return (Sides) getAttribute( (sidesClass == null) ? sidesClass =
                                classForName("javax.print.attribute.standard.Sides") :
                                sidesClass);
  }

  private void removeAttribute(Class pClass) {
    if (super.containsKey(pClass)) {
      super.remove(pClass);
    }
  }

  /**
   * Lower-cases the requested name, then takes the first print service in lookup order whose
   * lower-cased name equals it; if none does, it takes the first whose name contains it. A null or
   * blank name, or no match, leaves the job's current service unchanged.
   */
  public static void selectPrinterJob(String sr, PrinterJob job) {
    if (sr == null || "".equals(sr.trim())) {
      return;
    }
    sr = sr.toLowerCase();
    PrintService[] clsPS = PrinterJob.lookupPrintServices();
    for (int i = 0; i < clsPS.length; i++) {
      try {
        if (clsPS[i] == null) {
          continue;
        }
        String jn = clsPS[i].getName();
        if (jn == null) {
          continue;
        }
        jn = jn.toLowerCase();
        if (!sr.equals(jn)) {
          continue;
        }
        job.setPrintService(clsPS[i]);
        return;
      } catch (Exception ex) {
        continue;
      }
    }
    // 完全一致がなければ、部分一致
    for (int i = 0; i < clsPS.length; i++) {
      try {
        if (clsPS[i] == null) {
          continue;
        }
        String jn = clsPS[i].getName();
        if (jn == null) {
          continue;
        }
        jn = jn.toLowerCase();
        if (jn == null || jn.indexOf(sr) < 0) {
          continue;
        }
        job.setPrintService(clsPS[i]);
        return;
      } catch (Exception ex) {
        continue;
      }
    }
  }

  private void setAttribute(PrintRequestAttribute pAtr) {
    if (pAtr != null) {
      // Adding replaces any attribute already held in the same category, so each category holds at
      // most one value.
      super.add(pAtr);
    }
  }

  public void setChromaticity(Chromaticity pChromaticity) {
    setAttribute(pChromaticity);
  }

  public void setCollate(SheetCollate pCollate) {
    setAttribute(pCollate);
  }

  public void setCopies(int pCopies) {
    // Values below 1 make the Copies constructor throw IllegalArgumentException before anything is
    // stored.
    setAttribute(new Copies(pCopies));
  }

  public void setFidelity(Fidelity pFidelity) {
    setAttribute(pFidelity);
  }

  public void setMedia(Media pMedia) {
    setAttribute(pMedia);
  }

  public void setMediaPrintableArea(MediaPrintableArea pMediaPrintableArea) {
    setAttribute(pMediaPrintableArea);
  }

  public void setMediaSizeName(MediaSizeName pMediaSizeName) {
    setAttribute(pMediaSizeName);
  }

  public void setMediaTray(MediaTray pMediaTray) {
    setAttribute(pMediaTray);
  }

  public void setOrientation(OrientationRequested pOrientation) {
    setAttribute(pOrientation);
  }

  public void setPageFormat(PageFormat pageFormat) {
    this.pageFormat = pageFormat;
  }

  public void setPageRanges(PageRanges pPageRanges) {
    // Null is the only way to clear this category; other setters ignore null and keep the previous
    // value.
    if (pPageRanges == null) {
      removeAttribute( (pageRangesClass == null) ? pageRangesClass =
                      classForName("javax.print.attribute.standard.PageRanges") :
                      pageRangesClass);
    } else {
      setAttribute(pPageRanges);
    }
  }

  public void setPrintQuality(PrintQuality pPrintQuality) {
    setAttribute(pPrintQuality);
  }

  public void setPrinterResolution(PrinterResolution pPrinterResolution) {
    setAttribute(pPrinterResolution);
  }

  public void setSides(Sides pSides) {
    setAttribute(pSides);
  }

}
