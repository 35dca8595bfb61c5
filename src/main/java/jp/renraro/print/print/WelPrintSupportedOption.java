/*
 * Asks a PrintService what it supports and caches the answers in per-category arrays, filled by
 * apply; the constructor that takes a service calls apply at once, while the no-argument one
 * leaves every field null until apply is called. After querying, apply folds any MediaSizeName and
 * MediaTray values found among the general Media values into those two arrays, so callers see them
 * there as well. The can and is methods and the getters only read these cached results, with
 * isContains doing an equals-based membership test.
 */
package jp.renraro.print.print;

import java.util.Arrays;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.ColorSupported;
import javax.print.attribute.standard.Compression;
import javax.print.attribute.standard.CopiesSupported;
import javax.print.attribute.standard.Fidelity;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaName;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrintQuality;
import javax.print.attribute.standard.PrinterResolution;
import javax.print.attribute.standard.SheetCollate;
import javax.print.attribute.standard.Sides;

/**
 * <p>Title: WelPrint</p>
 * <p>Description:プリントサービスのサポートをチェックするユーティリティクラス</p>
 */
public class WelPrintSupportedOption {

  /**
   * Set by apply; stays null if apply has never run.
   */
  private DocFlavor[] mDocFlavors = null;

  /**
   * コンストラクタ
   * @param pService PrintService
   */
  public WelPrintSupportedOption(PrintService pService) {
    super();
    apply(pService);
  }

  /**
   * Category classes are resolved lazily by the ternaries in apply and then reused by every
   * instance, since these fields are static.
   */
  static Class chromaticityClass;
  static Class colorSupportedClass;
  static Class compressionClass;
  static Class copiesClass;
  static Class fidelityClass;
  static Class mediaClass;
  static Class mediaNameClass;
  static Class mediaSizeClass;
  static Class mediaSizeNameClass;
  static Class mediaTrayClass;
  static Class orientationRequestedClass;
  static Class printQualityClass;

  static Class printerResolutionClass;
  static Class sheetCollateClass;
  static Class sidesClass;

  /**
   * Each array holds what the service returned for its category; getSupportedAttributeValues
   * returns null when the category is not supported, so null here means unsupported or not yet
   * applied.
   */
  private Chromaticity[] mChromaticity=null;
  private ColorSupported[] mColorSupported=null;
  private Compression[] mCompression=null;
  /**
   * Copies is reported as one CopiesSupported range object rather than an array, which is why this
   * field and its cast differ from the others.
   */
  private CopiesSupported mCopies=null;
  private Fidelity[] mFidelity=null;
  private Media[] mMedia=null;
  private MediaName[] mMediaName=null;
  private MediaSize[] mMediaSize=null;
  private MediaSizeName[] mMediaSizeName=null;
  private MediaTray[] mMediaTray=null;
  private OrientationRequested[] mOrientation=null;
  private PrintQuality[] mPrintQuality=null;
  private PrinterResolution[] mPrinterResolution=null;
  private SheetCollate[] mSheetCollate=null;
  private Sides[] mSides=null;
  /**
   * コンストラクタ
   */
  public WelPrintSupportedOption() {
    super();
  }


  /**
   * プリントサービスを適用し、オプション情報を更新します。
   * @param pService PrintService
   */
  public void apply(PrintService pService){
    mDocFlavors=pService.getSupportedDocFlavors();
    // Passing null for flavor and attributes asks for the values supported in general, not for one
    // document type.
    mCopies = (CopiesSupported)pService.getSupportedAttributeValues(copiesClass == null ? (copiesClass = classForName("javax.print.attribute.standard.Copies")) : copiesClass , null, null);
    mSheetCollate = (SheetCollate[])pService.getSupportedAttributeValues(sheetCollateClass == null ? (sheetCollateClass = classForName("javax.print.attribute.standard.SheetCollate")) : sheetCollateClass , null, null);
    mSides = (Sides[])pService.getSupportedAttributeValues(sidesClass == null ? (sidesClass = classForName("javax.print.attribute.standard.Sides")) : sidesClass , null, null);
    mOrientation = (OrientationRequested[])pService.getSupportedAttributeValues(orientationRequestedClass == null ? (orientationRequestedClass = classForName("javax.print.attribute.standard.OrientationRequested")) : orientationRequestedClass , null, null);
    mFidelity= (Fidelity[])pService.getSupportedAttributeValues(fidelityClass == null ? (fidelityClass = classForName("javax.print.attribute.standard.Fidelity")) : fidelityClass , null, null);
    mChromaticity= (Chromaticity[])pService.getSupportedAttributeValues(chromaticityClass == null ? (chromaticityClass = classForName("javax.print.attribute.standard.Chromaticity")) : chromaticityClass, null, null);
    // ColorSupported is a print-service attribute: the service's own value, not a supported value.
    ColorSupported colorSupported = (ColorSupported)pService.getAttribute(colorSupportedClass == null ? (colorSupportedClass = classForName("javax.print.attribute.standard.ColorSupported")) : colorSupportedClass);
    // The single value is wrapped in a one-element array so isColorSupported can reuse isContains;
    // a service without the attribute leaves the field null.
    mColorSupported = (colorSupported != null) ? new ColorSupported[] {colorSupported} : null;
    mCompression= (Compression[])pService.getSupportedAttributeValues(compressionClass == null ? (compressionClass = classForName("javax.print.attribute.standard.Compression")) : compressionClass, null, null);
    mPrintQuality= (PrintQuality[])pService.getSupportedAttributeValues(printQualityClass == null ? (printQualityClass = classForName("javax.print.attribute.standard.PrintQuality")) : printQualityClass, null, null);
    mPrinterResolution= (PrinterResolution[])pService.getSupportedAttributeValues(printerResolutionClass == null ? (printerResolutionClass = classForName("javax.print.attribute.standard.PrinterResolution")) : printerResolutionClass, null, null);
    mMedia = (Media[])pService.getSupportedAttributeValues(mediaClass == null ? (mediaClass = classForName("javax.print.attribute.standard.Media")) : mediaClass, null, null);
    mMediaName = (MediaName[])pService.getSupportedAttributeValues(mediaNameClass == null ? (mediaNameClass = classForName("javax.print.attribute.standard.MediaName")) : mediaNameClass, null, null);
    mMediaSizeName = (MediaSizeName[])pService.getSupportedAttributeValues(mediaSizeNameClass == null ? (mediaSizeNameClass = classForName("javax.print.attribute.standard.MediaSizeName")) : mediaSizeNameClass, null, null);
    mMediaSize = (MediaSize[])pService.getSupportedAttributeValues(mediaSizeClass == null ? (mediaSizeClass = classForName("javax.print.attribute.standard.MediaSize")) : mediaSizeClass, null, null);
    mMediaTray=(MediaTray[])pService.getSupportedAttributeValues(mediaTrayClass == null ? (mediaTrayClass = classForName("javax.print.attribute.standard.MediaTray")) : mediaTrayClass, null, null);

    //Mediaの量を調査し、MSとMTで補完するもの。
    int MSSize=0;
    // The original lengths are kept so the arrays below are rebuilt only when the merge actually
    // added entries.
    int MTSize=0;
    // With no Media values, the MediaSizeName and MediaTray arrays stay exactly as the service
    // returned them.
    if (mMedia!=null&&mMedia.length>0){
      Vector MSV = new Vector();
      Vector MTV = new Vector();
      if(mMediaSizeName!=null){
        MSV.addAll(Arrays.asList(mMediaSizeName));
        MSSize=mMediaSizeName.length;
      }
      if(mMediaTray!=null){
        MTV.addAll(Arrays.asList(mMediaTray));
        MTSize=mMediaTray.length;
      }

      // Example: mMediaSizeName = {A4, LETTER} gives MSSize 2; mMedia = {A4, A5, MAIN} skips A4 as
      // already present, appends A5, and sends the tray MAIN to MTV; MSV then has 3 entries, so
      // mMediaSizeName becomes {A4, LETTER, A5}. Media values of any other kind, such as
      // MediaName, are ignored.
      for(int i=0;i<mMedia.length;i++){
        if (mMedia[i] instanceof MediaSizeName){
          if(!MSV.contains(mMedia[i])) MSV.add((MediaSizeName)mMedia[i]);
        }else if(mMedia[i] instanceof MediaTray){
          if(!MTV.contains(mMedia[i])) MTV.add((MediaTray)mMedia[i]);
        }
      }

      // When nothing new was found, the array returned by the service is kept unchanged.
      if (MSV.size()>MSSize){
        mMediaSizeName = new MediaSizeName[MSV.size()];
        for(int i=0;i<mMediaSizeName.length;i++){
          mMediaSizeName[i]=(MediaSizeName)MSV.get(i);
        }
      }
      if (MTV.size()>MTSize){
        mMediaTray = new MediaTray[MTV.size()];
        for(int i=0;i<mMediaTray.length;i++){
          mMediaTray[i]=(MediaTray)MTV.get(i);
        }
      }
    }
  }

  /**
   * フィデリティ(FIDELITY_TRUE)をサポートするかどうかを調査します。
   * @return boolean
   */
  public boolean canFidelity() {
    // False when the service gave no Fidelity values, because isContains returns false for null.
    return isContains(mFidelity, Fidelity.FIDELITY_TRUE);
  }
  /**
   * 白黒印刷をサポートするかどうかを調査します。
   * @return boolean
   */
  public boolean canMonochrome(){
    // A null chromaticity array yields false.
    return isContains(mChromaticity, Chromaticity.MONOCHROME);
  }
  /**
   * 部単位の丁合い印刷をサポートするかどうかを調査します。
   * @return boolean
   */
  public boolean canSheetCollated(){
    // Only COLLATED is checked, so a service reporting just UNCOLLATED gives false.
    return isContains(mSheetCollate,SheetCollate.COLLATED);
  }
  /**
   * 両面印刷(TUMBLE)をサポートするかどうかを調査します。
   * @return boolean
   */
  public boolean canSideDuplex() {
    // Only TUMBLE, the short-edge two-sided value, is checked; a service listing only
    // TWO_SIDED_LONG_EDGE yields false.
    return isContains(mSides,Sides.TUMBLE);
  }
  /**
   * クラス名からクラスを取得します。見つからない場合はNoClassDefFoundErrorを投げます。
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  /**
   * Getters return the cached arrays themselves, so a caller that writes into one changes what the
   * can and is methods see.
   */
  public Chromaticity[] getChromaticity() {
    return mChromaticity;
  }
  public ColorSupported[] getColorSupported() {
    return mColorSupported;
  }
  public Compression[] getCompression() {
    return mCompression;
  }
  public CopiesSupported getCopies() {
    return mCopies;
  }
  public int getCopiesMax(){
    // Reads the upper bound of the first range in the set; a range of 1 to 99 gives 99. Returns 0
    // when the service reported no Copies support.
    return mCopies==null?0:mCopies.getMembers()[0][1];
  }

  public int getCopiesMin(){
    // Lower bound of the first range, or 0 when no copies range was reported.
    return mCopies==null?0:mCopies.getMembers()[0][0];
  }

  public DocFlavor[] getDocFlavors(){
    return mDocFlavors;
  }

  public Fidelity[] getFidelity() {
    return mFidelity;
  }

  public Media[] getMedia() {
    return mMedia;
  }

  public MediaName[] getMediaName() {
    return mMediaName;
  }
  public MediaSize[] getMediaSize() {
    return mMediaSize;
  }
  public MediaSizeName[] getMediaSizeName() {
    return mMediaSizeName;
  }

  public MediaTray[] getMediaTray() {
    return mMediaTray;
  }

  public OrientationRequested[] getOrientation() {
    return mOrientation;
  }

  public PrintQuality[] getPrintQuality() {
    return mPrintQuality;
  }

  public PrinterResolution[] getPrinterResolution() {
    return mPrinterResolution;
  }

  public SheetCollate[] getSheetCollate() {
    return mSheetCollate;
  }

  public Sides[] getSides() {
    return mSides;
  }

  /**
   * カラーをサポートするかどうかを調査します。
   * @return boolean
   */
  public boolean isColorSupported(){
    // True only when the service's own ColorSupported value equals SUPPORTED; a missing attribute
    // gives a null array and therefore false.
    return isContains(mColorSupported,ColorSupported.SUPPORTED);
  }
  /**
   * Attribute配列を解析し、提示されたAttributeを含むかどうかを調べます。
   * @param pSrc Attribute[]
   * @param Target Attribute
   * @return boolean
   */
  public static boolean isContains(Attribute[] pSrc, Attribute Target) {
    // A null array counts as not containing the target; a null element would throw
    // NullPointerException from equals.
    if (pSrc!=null){
      int E=pSrc.length;
      for (int i=0;i<E;i++){
        if (pSrc[i].equals(Target)) return true;
      }
      return false;
    }
    return false;
  }
}
