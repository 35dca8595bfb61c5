/*
 * Holds the settings behind a WelInputText field (data type, IME mode, initial text, maximum and
 * minimum length, and a data-setting flag) and checks text against the data type one character at
 * a time. isVerify walks the text and asks isPermit about each character, and isPermit rejects a
 * character that falls in the type's forbidden regex class. showMessageBox shows a fixed error
 * message that names the field and keeps the returned button value for later calls.
 */
package jp.renraro.print.ui;

import java.awt.Component;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.renraro.print.WelTextVerifyInterface;

/**
 * <p>タイトル: WelInputText用内部実装クラス</p>
 * <p>説明: 予期せぬ不具合を防ぐため、変更は行わないで下さい。</p>
 */
class WelInputTextInner {
  /**
   * Private flag that only the accessors below read or write; the class itself never acts on it.
   */
  private boolean dataSetting;
  private int intDataType;
  private int intImeMode;
  /**
   * Both lengths default to 0 and are only stored here; nothing in this class checks text length
   * against them.
   */
  private int intMaxLength = 0;
  private int intMinLength = 0;
    /**
     * Button value from the last showMessageBox call; it keeps that value across calls.
     */
    private int rtnBtn;
  private String strInitText;

  WelInputTextInner() {
    intDataType = WelDataType.TYPE_DEFAULT;
    intImeMode = 0;
    strInitText = "";
        dataSetting = false;
        rtnBtn = 0 ;
  }

  public int getDataType() {
    return intDataType;
  }

  protected int getImeMode() {
    return intImeMode;
  }

  public String getInitText() {
    return strInitText;
  }

  public int getLength() {
    return intMaxLength;
  }

  public int getMinlen () {
      return intMinLength;
  }

  protected boolean isDataSetting () {
    return dataSetting;
  }

  /**
   * matches() requires the whole string to be one character of the class, so only one-character
   * text can be rejected, which is how isVerify calls it; any data type without a case here
   * permits everything.
   */
  public boolean isPermit (String text, int dataType) {
    switch (dataType) {
      case WelDataType.TYPE_NUMERIC: {       // 数値
        // The range from comma to period covers comma, hyphen and period, so digits and those
        // three characters pass.
        Pattern p = Pattern.compile ("[^0-9,-\\x2e]");
        Matcher m = p.matcher (text);

        if (m.matches ()) {
          return false;
        }
        break;
      }

      case WelDataType.TYPE_DIGIT: {        // 算用数字
        Pattern p = Pattern.compile ("[^0-9]");
        Matcher m = p.matcher (text);

        if (m.matches ()) {
          return false;
        }
        break;
      }

      case WelDataType.TYPE_HALFCHAR: {   // 半角
        // Rejects the apostrophe, and anything outside Basic Latin and the halfwidth katakana
        // block U+FF61 to U+FF9F.
        Pattern p = Pattern.compile("[\\x27]|[^\\p{InBasicLatin}\\uff61-\\uff9f]");
        Matcher m = p.matcher (text);

        if (m.matches ()) {
          return false;
        }
        break;
      }

      case WelDataType.TYPE_FULLCHAR: {       // 全角
        // Rejects any Basic Latin or halfwidth katakana character, so only characters outside
        // those blocks pass.
        Pattern p = Pattern.compile("[\\p{InBasicLatin}\\uff61-\\uff9f]");
        Matcher m = p.matcher (text);

        if (m.matches ()) {
          return false;
        }
        break;
      }

      case WelDataType.TYPE_DATE: {         // 日付
        // Digits, the listed punctuation, the listed CJK characters and the letters M, T, S, H and
        // R pass; anything else is rejected.
        Pattern p = Pattern.compile("[^0-9-,/\\x2e\u5e74\u6708\u65e5\u660e\u6cbb\u5927\u6b63\u662d\u548c\u5e73\u6210\u5ea6\u5143\u4ee4MTSHR]");
        Matcher m = p.matcher (text);

        if (m.matches ()) {
          return false;
        }
        break;
      }

      case WelDataType.TYPE_TIME: {     // 時間
        // Digits, colon, period, the listed CJK characters and the letters A, P and M pass.
        Pattern p = Pattern.compile("[^0-9:\\x2e\u6642\u5206\u79d2\u5348\u524d\u5f8cAPM]");
        Matcher m = p.matcher (text);

        if (m.matches ()) {
          return false;
        }
        break;
      }
    }

    return true;
  }

  /**
   * Empty text returns true; the scan stops at the first rejected character, so with TYPE_DIGIT
   * the text "12a" fails on 'a' at index 2.
   */
  public boolean isVerify (String text, int dataType) {
    for (int i = 0; i < text.length (); i++) {
      if (!isPermit (String.valueOf (text.charAt (i)), dataType)) {
        return false;
      }
    }

    return true;
  }

  protected void setDataSetting (boolean pblnDataSetting) {
    dataSetting = pblnDataSetting;
  }

  public void setDataType (int pintDataType) {
    intDataType = pintDataType;
  }

  protected void setImeMode (int pintImeMode) {
    intImeMode = pintImeMode;
  }

  public void setInitText (String pstrInitText) {
    strInitText = pstrInitText;
  }

  public void setLength (int pintMaxLength) {
    intMaxLength = pintMaxLength;
  }

  public void setMinlen (int pintMinLength) {
      intMinLength = pintMinLength;
  }

    /**
     * The WelMessageBox is built for any parent but only shown when the parent implements
     * WelTextVerifyInterface; otherwise the value from the previous call, or 0 the first time, is
     * returned unchanged.
     */
    public int showMessageBox (Component parent,
                                String dispName) {
        WelMessageBox wMsgBox = new WelMessageBox (parent);

        if (parent instanceof WelTextVerifyInterface) {
            rtnBtn = wMsgBox
                          .show
                               ("\u300e"
                                + dispName
                                + "\u300f\u306e\u5185\u5bb9\u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093\u3002");
        }
        return rtnBtn;
    }
}
