/*
 * Converts free-form date strings (digit groups with separators, era-prefixed Japanese dates,
 * fiscal-year notation) into YYYYMMDD integers, converts between those integers, Calendar and
 * Japanese era data, and classifies a date as weekday, weekend, national holiday or user holiday.
 * A Japanese-era string is rewritten by convertJptoInt to a Western year and handed on to
 * convertAdtoInt, which fills a missing year or month from the login date in WelDateInfo. Dates
 * are checked by setting them on a lenient Calendar and comparing the fields back. Holiday queries
 * pass through the getDateInfo overloads into the private isDate, which asks WelDateInfo for
 * national holidays first and user holidays second.
 */
package jp.renraro.print.common;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * このクラスは、日付変換メソッドをもっています。　
 * コンストラクタが隠ぺいされているので、 各メソッドは直接クラスをコールして使用します。
 *  例：<br>
 *  WelDateConversion.hogehoge();
 */
public class WelDateConversion {

  /**
   * Initial day type of a new WelDateHolidayInfo; it has the same value as DATETYPE_WEEKDAY, so a
   * fresh info object reads as an ordinary weekday.
   */
  public static final int DATE_TYPE = 1;

  /**
   * Day-type codes stored in WelDateHolidayInfo by isHoliday and isUserHoliDay.
   */
  public static final int DATETYPE_WEEKDAY = 1;

  public static final int DATETYPE_SATURDAY = 2;

  public static final int DATETYPE_SUNDAY = 3;

  public static final int DATETYPE_HOLIDAY = 4;

  public static final int DATETYPE_USER_HOLIDAY = 5;

  /**
   * デフォルトのコンストラクタはprivate宣言されています。
   * このクラスのメソッドはstaticメソッドとして提供されているためです。
   */
  private WelDateConversion() {
  }

  /**
   * 西暦表記日付型を内部日付型に変換します。
   * 「年度」を含む場合は年度指定の日付として扱います。<br>
   * 入力されていない年、月は、ログイン日付の値を使用します。
   *
   * @param wkString 日付文字列
   * @param requireDate trueの場合、求まった日付が暦日かを検証します
   * @return 内部日付
   * @throws ParseException 暦日でない場合
   *
   */
  private static int convertAdtoInt(String wkString, boolean requireDate)
      throws ParseException {
    // Digits are packed right to left into eight slots, so the result ends up right-aligned; input
    // that needs more than eight characters drives index below zero and throws
    // ArrayIndexOutOfBoundsException.
    char[] chrBuffer = new char[8];

    // 年度 is shortened to 年 only for scanning; the original wkString is checked again further down
    // to decide whether fiscal-year handling applies.
    char[] chrW = wkString.replaceAll("年度", "年").toCharArray();

    boolean flgYear = false;
    boolean flgMonth = false;
    boolean flgDay = false;
    int index = 8;
    // Scanning from the end lets each one-digit group be padded as it is met: 2002年9月3日 packs to
    // 20020903.
    for (int i = chrW.length - 1; i > -1; i--) {
      if (Character.isDigit(chrW[i])) {
        index--;
        chrBuffer[index] = chrW[i];
      } else {
        // A separator whose next-but-one character is not a digit stands before a one-digit group,
        // so a 0 is inserted to widen that group to two digits, as 9 in 年9月 becomes 09.
        if (i + 2 < chrW.length) {
          if (!Character.isDigit(chrW[i + 2])) {
            index--;
            chrBuffer[index] = "0".charAt(0);

          }
        } else if (i + 2 == chrW.length) {
          // A separator followed by one final digit is padded too, so 12/9 packs to 1209.
          index--;
          chrBuffer[index] = "0".charAt(0);
        }
        //----「年」「月」「日」有無のフラグ--------
        if (String.valueOf(chrW[i]).equals("年")) {
          flgYear = true;
        } else if (String.valueOf(chrW[i]).equals("月")) {
          flgMonth = true;
        } else if (String.valueOf(chrW[i]).equals("日")) {
          flgDay = true;

        }
      }
    }

    // Unfilled leading slots hold char 0, which trim removes because it is below the space
    // character, leaving only the packed digits.
    String dateBuffer = String.valueOf(chrBuffer).trim();
    // A lone digit or three digits get a leading 0 so the cases below see 2 or 4 digits: 9 becomes
    // 09, and 915 becomes 0915 (September 15).
    if ( (dateBuffer.length() == 1) || (dateBuffer.length() == 3)) {
      dateBuffer = "0" + dateBuffer;
    }

    int resultYear = 0;
    int resultMonth = 0;
    int resultDay = 0;

    // A year or month absent from the input is taken from the login date held by WelDateInfo.
    WelDateCommon.dateElement element = WelDateCommon.dateDecomposition(
        WelDateInfo.getLoginDate());

    int len = dateBuffer.length();

    // Two digits are a month when 月 appeared (9月 gives month 9, day 1 of the login year);
    // otherwise they are a day in the login year and month (15 gives day 15).
    if (len == 2) {
      if (flgMonth) {
        resultYear = element.year;
        resultMonth = Integer.parseInt(dateBuffer);
        resultDay = 1;
      } else {
        //-----日として判断、月、年はログイン日付の年、月を使用 --------------
        resultYear = element.year;
        resultMonth = element.month;
        resultDay = Integer.parseInt(dateBuffer);
      }
    } else if (len == 4) {
      // Four digits are MMDD in the login year unless 年 marked them without both 月 and 日, in which
      // case they are a year with the login month and day 1; 1209 alone gives December 9.
      if (flgDay && flgMonth) {
        //日付判断
        resultYear = element.year;
        resultMonth = Integer.parseInt(dateBuffer.substring(0, 2));
        resultDay = Integer.parseInt(dateBuffer.substring(2, 4));
      } else if (flgYear) {
        //年として判断、月はログイン日付の月、日は1としてセット
        resultYear = Integer.parseInt(dateBuffer);
        resultMonth = element.month;
        resultDay = 1;
      } else {
        //日付判断
        resultYear = element.year;
        resultMonth = Integer.parseInt(dateBuffer.substring(0, 2));
        resultDay = Integer.parseInt(dateBuffer.substring(2, 4));
      }

    } else if (len == 6) {
      //年月が入力の場合、日は１にセット
      resultYear = Integer.parseInt(dateBuffer.substring(0, 4));
      // For example 200209 gives year 2002, month 9, day 1.
      resultMonth = Integer.parseInt(dateBuffer.substring(4, 6));
      resultDay = 1;

    } else if (len == 7) {
      //元号番号＋和暦年月日として判断
      int intGengo = Integer.parseInt(dateBuffer.substring(0, 1)) - 1;
      // Seven digits are an era number from 1 to 4, then two digits each for the era year, month
      // and day: 4140903 maps era 4 to 平成, year 14, month 9, day 3. Any other leading digit leaves
      // year, month and day at zero.
      String strGengo = "";
      if ( (intGengo < 0) || (intGengo > 3)) {
      } else {
        switch (intGengo) {
          case 0: //明治
            strGengo = "明治";
            break;
          case 1: //大正
            strGengo = "大正";
            break;
          case 2: //昭和
            strGengo = "昭和";
            break;
          case 3: //平成
            strGengo = "平成";
            break;
        }

        // The era name is looked up in WelDateInfo.jpYear to get its index; the loop stops before
        // the last entry, and if no name matches, the era number itself stays as the index.
        Object[] obj = WelDateInfo.jpYear;
        for (int i = 0; i < obj.length - 1; i++) {
          if (WelDateInfo.jpYear[i].gengo.equals(strGengo)) {
            intGengo = i;
            break;
          }
        }

        // toADYear adds the era's baseYear to the two-digit year and throws ParseException for an
        // unknown era.
        resultYear = toADYear(WelDateInfo.jpYear[intGengo].gengo,
                              dateBuffer.substring(1, 3));
        resultMonth = Integer.parseInt(dateBuffer.substring(3, 5));
        resultDay = Integer.parseInt(dateBuffer.substring(5, 7));

      }
    } else {
      //年月日として判断
      resultYear = Integer.parseInt(dateBuffer.substring(0, 4));
      // Any other length, normally eight, is read as YYYYMMDD, as in 20020903 from 2002年9月3日.
      resultMonth = Integer.parseInt(dateBuffer.substring(4, 6));
      resultDay = Integer.parseInt(dateBuffer.substring(6, 8));
    }

    int resultDate = 0;

    // Example: 2002年度2月1日 packs to 20020201, and toNendoAdDate moves it to 20030201.
    if (wkString.indexOf("年度") != -1) {
      //対象日付が年度指定の場合
      //--年度は４月からなので、対象月が4月未満の場合は、年をインクリメントする--
      resultDate = toNendoAdDate(resultYear, resultMonth, resultDay);
    } else {
      //年度指定ではない場合
      resultDate = WelDateCommon.dateConversion(resultYear, resultMonth,
                                                resultDay);
    }

    // ----- 求まった日付の妥当性を検証 --------
    if (requireDate && !isDate(resultDate)) {
      // When requireDate is false, the value is returned even if it does not form a real date,
      // such as month 13.
      throw new ParseException("入力日付が暦日ではありません。", 0);
    }
    return resultDate;
  }

  /**
   * 和暦表記日付型を内部日付型に変換します。
   * 日付文字列の最初が数字でない場合に呼ばれます。
   *
   * @param date 日付文字列
   * @param requireDate trueの場合、求まった日付が暦日かを検証します
   * @return int 内部日付
   * @throws ParseException 暦日でない場合
   *
   */
  private static int convertJptoInt(String date, boolean requireDate) throws
      ParseException {

    int index = 0;
    char[] chrW = date.toCharArray();
    char[] chrBuffer = new char[8];

    // Characters are copied up to the first /, -, ., ． or 年, so for 平成14年9月3日 the buffer holds
    // 平成14; more than eight such characters overflow the buffer and throw.
    for (int i = 0; i < chrW.length; i++) {
      if (! (Character.isDigit(chrW[i]))) {
        String work = String.valueOf(chrW[i]);
        if (work.equals("/") || work.equals("-") || work.equals(".") ||
            work.equals("．") || work.equals("年")) {
          break;
        }
      }
      chrBuffer[index] = chrW[i];
      index++;
    }
    String dateBuffer = String.valueOf(chrBuffer).trim();
    // 元 as a year means year 1, so 平成元 becomes 平成1.
    dateBuffer = dateBuffer.replaceAll("元", "1");
    char[] chrWW = dateBuffer.toCharArray();
    String strYear = "";
    String strGengo = "";

    // Digits form the era year and all other characters form the era name, in whatever order they
    // appear.
    for (int i = 0; i < dateBuffer.length(); i++) {
      if (Character.isDigit(chrWW[i])) {
        strYear = strYear + String.valueOf(chrWW[i]);
      } else {
        strGengo = strGengo + String.valueOf(chrWW[i]);
      }
    }
    int yearAD = toADYear(strGengo, strYear);

    // The Western year replaces the era prefix and the rest of the original string is kept, so
    // 平成14年9月3日 becomes the Western year followed by 年9月3日, which convertAdtoInt then parses.
    String ymdAd = String.valueOf(yearAD) + date.substring(dateBuffer.length());

    return convertAdtoInt(ymdAd, requireDate);

  }

  /**
   * 形式の整っていない投入された日付文字列に対して、YYYYMMDD　整形済み内部日付を返します。
   * Parse可能なパターン例：<br>
   * 12/9<br>
   * 12.9<br>
   * 12-9<br>
   * 12年9月<br>
   * 平成14年9月3日<br>
   * 平成14年度3月1日<br>
   * 19920903<br>
   * @param invalidDate 日付文字列
   * @return 西暦YYYYMMDDの内部日付
   * @throws ParseException 暦日でない場合
   */
  public static int toIntDate(String invalidDate) throws ParseException {
    // The public form always validates the result.
    return toIntDate(invalidDate, true);
  }

  /**
   * 日付文字列を内部日付に変換します。
   * @param invalidDate 日付文字列
   * @param requireDate trueの場合、求まった日付が暦日かを検証します
   * @return 西暦YYYYMMDDの内部日付
   * @throws ParseException 暦日でない場合
   */
  protected static int toIntDate(String invalidDate, boolean requireDate) throws
      ParseException {

    // Digit-only input shorter than eight characters is completed from the login date by
    // convertAdtoInt; eight or more digits are taken as YYYYMMDD and must be a real date whatever
    // requireDate says.
    if (WelString.isNumeric(invalidDate)) {
      //数字のみの場合、八桁入力前提

      if (invalidDate.length() < 8) {
        //入力が八桁より小さい場合、投入日付による、日付整合判別を行う。
        return convertAdtoInt(invalidDate, requireDate);
      } else {
        //Parseできる投入日付の場合
        if (!isDate(Integer.parseInt(invalidDate))) {
          //入力日付が不適切な場合
          throw new ParseException("入力日付が暦日ではありません。", 0);
        } else {
          //正常にParseされた場合、そのまま内部日付とする。
          return Integer.parseInt(invalidDate);
        }
      }

    } else {
      //和暦、または、不適切な文字列を含む可能性
      String strW = invalidDate.substring(0, 1);
      // Non-numeric input that starts with a digit or with 年, 月 or 日 is Western notation; anything
      // else is taken to start with an era name.
      if (WelString.isNumeric(strW)) {
        //先頭が数字の場合
        return convertAdtoInt(invalidDate, requireDate);
      }
      else if (strW.equals("年") ||
               strW.equals("月") ||
               strW.equals("日")) {
        return convertAdtoInt(invalidDate, requireDate);
      } else {
        //和暦として処理
        return convertJptoInt(invalidDate, requireDate);
      }
    }
  }

  ///////////////////////////////////////////////////////////////////
  // Calendarへの変換メソッド

  /**
   * 投入日付を妥当な場合はCalendarとして返します。
   * 無効な投入日付の場合は、ParseExceptionが発生します。
   *
   * @see java.util.Calendar
   * @param weldate 投入日付
   * @return wordking Calendar
   * @throws ParseException
   *
   */
  public static Calendar toCalendarDate(int weldate) throws ParseException {
    //内部日付妥当性のcheck
    if (!isDate(weldate)) {
      throw new ParseException("入力日付が暦日ではありません。", 0);
    }

    WelDateCommon.dateElement element = WelDateCommon.dateDecomposition(weldate);
    Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
    // set(year, month, day) changes only the date fields, so the returned Calendar keeps the
    // current time of day; Calendar months are zero-based, hence month - 1.
    cal.set(element.year, element.month - 1, element.day);
    return cal;
  }

  /////////////////////////////////////////////////////////////////////////////////////
  //Integerへの変換メソッド

  /**
   * Calendarの日付を内部整形日付として返します
   *
   * @param cal Calendarから内部整形日付に変更します。
   *  @return 内部日付
   */
  public static int toIntDate(Calendar cal) {
    // Calendar months are zero-based, so one is added before building YYYYMMDD.
    return WelDateCommon.dateConversion(cal.get(Calendar.YEAR),
                                        cal.get(Calendar.MONTH) + 1,
                                        cal.get(Calendar.DATE));
  }

  /**
   * Warekiクラスへの変換
   */
  public static WelDateWarekiInfo toJapanese(int intDate) throws ParseException {

    WelDateInfo.WelDateWarekiInfo warekiInfo = WelDateInfo.getWarekiInfo(
        intDate);

    // The era year is the Western year, intDate / 10000, minus the era's baseYear, which is the
    // inverse of toADYear; 20020903 gives 2002 minus that base.
    WelDateWarekiInfo result = new WelDateWarekiInfo();

    result.gengo = warekiInfo.gengo;
    result.gengoMark = warekiInfo.gengoMark;

    // 和暦の年を計算
    result.year = intDate / 10000 - warekiInfo.baseYear;
    // 編集表記
    result.editYear = new WelFormatDate("ggge年M月d日").format(intDate);
    result.editShortYear = new WelFormatDate("ge.M.d").format(intDate);

    return result;
  }

  //////////////////////////////////////////////////////////////
  // 祝日、平日判断メソッド

  /**
   * 特定の日付の種別を得る
   *
   * @param invalidDate - int 投入日付
   * @param useCommonHoliday - boolean 国民の休日使用
   * @param useUserHoliday - boolean ユーザー休日使用
   * @return 日付の種別情報
   * @throws ParseException 暦日でない場合
   *
   */
  public static WelDateHolidayInfo getDateInfo(int invalidDate,
                                               boolean useCommonHoliday,
                                               boolean useUserHoliday) throws
      ParseException {
    // Without area codes, the all-wide-area and all-city codes from WelDateConstInterface are
    // used.
    return getDateInfo(invalidDate, useCommonHoliday, useUserHoliday,
                       WelDateConstInterface.ALL_WIDEAREA, WelDateConstInterface.ALL_CITYCODE);
  }

  /**
   * 特定の日付の種別を得る
   *
   * @param invalidDate - int 投入日付
   * @param useCommonHoliday - boolean 国民の休日使用
   * @param useUserHoliday - boolean ユーザー休日使用
   * @param wideareacode - 広域連合コード
   * @param citycode - 市町村コード
   * @return 日付の種別情報
   * @throws ParseException 暦日でない場合
   *
   */
  public static WelDateHolidayInfo getDateInfo(int invalidDate,
                                               boolean useCommonHoliday,
                                               boolean useUserHoliday,
                                               String wideareacode,
                                               String citycode) throws
      ParseException {
    // Both int overloads end in the private isDate, which validates the date and classifies it.
    return isDate(invalidDate, useCommonHoliday, useUserHoliday, wideareacode,
                  citycode);
  }

  /**
   * 特定の日付の種別を得る
   *
   * @param invalidDate - String 投入日付
   * @param useCommonHoliday - boolean 国民の休日使用
   * @param useUserHoliday - boolean ユーザー休日使用
   * @return 日付の種別情報
   * @throws ParseException 暦日でない場合
   *
   */
  public static WelDateHolidayInfo getDateInfo(String invalidDate,
                                               boolean useCommonHoliday,
                                               boolean useUserHoliday) throws
      ParseException {

    // The String forms parse with toIntDate, so unparsable or non-calendar input throws
    // ParseException before any holiday lookup.
    int weldate = toIntDate(invalidDate);

    return getDateInfo(weldate, useCommonHoliday, useUserHoliday);
  }

  /**
   * 特定の日付の種別を得る
   *
   * @param invalidDate - String 投入日付
   * @param useCommonHoliday - boolean 国民の休日使用
   * @param useUserHoliday - boolean ユーザー休日使用
   * @param wideareacode - 広域連合コード
   * @param citycode - 市町村コード
   * @return 日付の種別情報
   * @throws ParseException 暦日でない場合
   *
   */
  public static WelDateHolidayInfo getDateInfo(String invalidDate,
                                               boolean useCommonHoliday,
                                               boolean useUserHoliday,
                                               String wideareacode,
                                               String citycode) throws
      ParseException {

    int weldate = toIntDate(invalidDate);

    return getDateInfo(weldate, useCommonHoliday, useUserHoliday, wideareacode,
                       citycode);
  }

  /**
   * 投入日付が祝日、平日の判別
   *
   * @param invalidDate - int 投入日付
   * @param useCommonHoliday - boolean 国民の休日使用
   * @param useUserHoliday - boolean ユーザー休日使用
   * @param wideareacode - 広域連合コード
   * @param citycode - 市町村コード
   * @return 日付の種別情報
   * @throws ParseException 暦日でない場合
   *
   */
  private static WelDateHolidayInfo isDate(int invalidDate,
                                           boolean useCommonHoliday,
                                           boolean useUserHoliday,
                                           String wideareacode,
                                           String citycode) throws
      ParseException {
    // Validation relies on Calendar's default lenient mode: an impossible date such as 20020230
    // rolls over to March 2, so the fields no longer match and ParseException is thrown.
    Calendar cal = Calendar.getInstance();

    WelDateCommon.dateElement element = WelDateCommon.dateDecomposition(invalidDate);
    cal.set(element.year, element.month - 1, element.day);

    //内部日付妥当性のcheck
    if (!isDate(invalidDate, cal, element.year, element.month, element.day)) {
      throw new ParseException("入力日付が暦日ではありません。", 0);
    }

    WelDateHolidayInfo weldateinfo;

    // National holidays and weekends are checked first, so they win over a user holiday on the
    // same day; when useCommonHoliday is false, Saturdays and Sundays are reported as weekdays
    // unless a user holiday applies.
    if (useCommonHoliday) {
      //国民の休日を使用する場合
      weldateinfo = isHoliday(cal, element.year, element.month, element.day);
      if (weldateinfo.isHoliday()) {
        return weldateinfo;
      }
    }

    if (useUserHoliday) {
      weldateinfo = isUserHoliDay(element.year, element.month, element.day,
                                  wideareacode, citycode);
      if (weldateinfo.isHoliday()) {
        return weldateinfo;
      }
    }

    //平日判断
    return new WelDateHolidayInfo();
  }

  /**
   * 投入日付の妥当性検証
   * Calendarに投入日付をセットした結果と、投入日付の年月日を比較します。<br>
   * @param invalidDate 整形済み日付
   * @param wkCal Calendarの日付クラス
   * @param wkYear 年
   * @param wkMonth 月
   * @param wkDay 日
   * @return true：妥当な場合
   */
  protected static boolean isDate(int invalidDate, Calendar wkCal, int wkYear,
                                  int wkMonth,
                                  int wkDay) {
    // Returns true only when the Calendar kept the exact year, month and day, meaning no lenient
    // rollover took place.
    if ( (wkYear == wkCal.get(Calendar.YEAR)) &&
        (wkMonth == wkCal.get(Calendar.MONTH) + 1) &&
        (wkDay == wkCal.get(Calendar.DATE))) {
      return true;
    }

    return false;
  }

  /**
   * Builds a Calendar in the default time zone from the decomposed date and compares it back
   * through the five-argument isDate.
   */
  protected static boolean isDate(int invalidDate) {
    Calendar cal = Calendar.getInstance(TimeZone.getDefault());
    WelDateCommon.dateElement dateElement = WelDateCommon.dateDecomposition(
        invalidDate);
    cal.set(dateElement.year, dateElement.month - 1, dateElement.day);
    return isDate(invalidDate, cal, dateElement.year, dateElement.month,
                  dateElement.day);
  }

  /**
   * 日付が休日かを調査します。
   * ここの判断は国民の休日と土日です。<br>
   * <i>１．休日名<br>
   * <i>２．土日休日<br>
   * @param wkCal Calendorオブジェクト
   * @param wkYear 年
   * @param wkMonth 月
   * @param wkDay 日
   * @return WelDateHolidayInfo 日付の種別情報
   */
  private static WelDateHolidayInfo isHoliday(Calendar wkCal, int wkYear,
                                              int wkMonth, int wkDay) {
    WelDateHolidayInfo weldateinfo = new WelDateHolidayInfo();

    // The date is set on the Calendar again before the national-holiday lookup, which returns an
    // empty string for an ordinary day.
    wkCal.set(wkYear, wkMonth - 1, wkDay);
    String strW = WelDateInfo.isHoliday(wkCal, wkYear, wkMonth, wkDay);
    // A national holiday that falls on a weekend is reported as DATETYPE_HOLIDAY with its name;
    // weekend results carry no name.
    if (!strW.equals("")) {
      // 国民の休日の場合
      weldateinfo.holiday = true;
      weldateinfo.intDayType = DATETYPE_HOLIDAY;
      weldateinfo.strDayName = strW;
      return weldateinfo;
    }

    // 土日の判断を行う
    if (wkCal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
      // 休日の場合
      weldateinfo.holiday = true;
      weldateinfo.intDayType = DATETYPE_SATURDAY;
      return weldateinfo;

    } else if (wkCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
      // 休日の場合
      weldateinfo.holiday = true;
      weldateinfo.intDayType = DATETYPE_SUNDAY;
      return weldateinfo;
    }

    return weldateinfo;
  }

  /**
   * 日付がユーザーの休日かを調査します。
   * @param newYear int 年
   * @param newMonth int 月
   * @param newDay int 日
   * @param wideareacode - 広域連合コード
   * @param citycode - 市町村コード
   * @return WelDateHolidayInfo 日付の種別情報
   */
  private static WelDateHolidayInfo isUserHoliDay(int newYear,
                                                  int newMonth, int newDay,
                                                  String wideareacode,
                                                  String citycode) {
    WelDateHolidayInfo weldateinfo = new WelDateHolidayInfo();

    // An empty string from WelDateInfo means there is no user holiday for that date and area.
    String strW = WelDateInfo.isUserHoliday(newYear, newMonth, newDay,
                                            wideareacode, citycode);
    if (!strW.equals("")) {
      // ユーザーの休日の場合
      weldateinfo.holiday = true;
      weldateinfo.strDayName = strW;
      weldateinfo.intDayType = DATETYPE_USER_HOLIDAY;
    }
    return weldateinfo;
  }

  /**
   * 入力された和暦から西暦に変換します。<br>
   * <p>
   * @param strGengo String 元号
   * @param strYear String 元号のない年
   * @return int 西暦年
   * @throws ParseException 元号でない場合
   */
  private static int toADYear(String strGengo, String strYear) throws ParseException {
    WelDateInfo.WelDateGengoInfo wkGengoInfo = WelDateInfo.getGengoInfo(
        strGengo);
    // flg is false when the era name is not known to WelDateInfo.
    if (!wkGengoInfo.flg) {
      throw new ParseException("元号が正しくありません。", 0);
    }
    // A non-numeric or empty year string makes Integer.parseInt throw NumberFormatException rather
    // than ParseException.
    return Integer.parseInt(strYear) + wkGengoInfo.baseYear;
  }

  /**
   * Fiscal years run from April to March, so months 1 to 3 belong to the following calendar year:
   * fiscal 2002, February 1 becomes 20030201, while fiscal 2002, May 1 stays 20020501.
   */
  private static int toNendoAdDate(int year, int month, int day) {
    if (month < 4) {
      //この場合の時は指定年度の次の年として扱う（4・3月管理）
      year = year + 1;
    }
    return WelDateCommon.dateConversion(year, month, day);
  }

  /////////////////////////////////////////////////////////////////////////////////////
  //getterクラス

  /**
   * 日付に関する共通情報を管理するクラスです。
   */
  public static class WelDateHolidayInfo {
    /**
     * The enclosing class's holiday checks write these fields directly; the constructor's defaults
     * describe an ordinary weekday with no name.
     */
    protected boolean holiday;
    protected int intDayType;
    protected String strDayName;
    /**
     * コンストラクタ。
     */
    public WelDateHolidayInfo() {
      strDayName = "";
      intDayType = DATE_TYPE;
      holiday = false;
    }

    public int getDayType() {
      return intDayType;
    }

    public String getHolidayName() {
      return strDayName;
    }

    public boolean isHoliday() {
      return holiday;
    }

  }

  /**
   * 日付に関する共通情報を管理するクラスです。
   */
  public static class WelDateWarekiInfo {

    /**
     * Filled by toJapanese; until then the values are zero and empty strings.
     */
    protected int year;
    protected String gengo;
    protected String gengoMark;
    /**
     * Formatted by WelFormatDate with the patterns ggge年M月d日 and ge.M.d.
     */
    protected String editYear;
    protected String editShortYear;

    /**
     * コンストラクタ。
     */
    public WelDateWarekiInfo() {
      year = 0;
      gengo = "";
      gengoMark = "";
      editYear = "";
      editShortYear = "";
    }

    public String getEditShortYear() {
      return editShortYear;
    }

    public String getEditYear() {
      return editYear;
    }

    public String getGengo() {
      return gengo;
    }

    public String getGengoMark() {
      return gengoMark;
    }

    public int getYear() {
      return year;
    }
  }

}
