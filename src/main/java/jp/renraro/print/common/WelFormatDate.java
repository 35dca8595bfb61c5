/*
 * Formats dates and date numbers with a pattern that extends SimpleDateFormat with Japanese era
 * tokens and weekday tokens. The era tokens are g, gg and ggg for the era mark, the first
 * character of the era name and the era name; e and ee for the era year; and n for the fiscal era
 * year starting in April. The weekday tokens are A, AA and AAA. The format overloads turn an 8, 6
 * or 4 digit number into a Date, then replace these tokens with text before SimpleDateFormat
 * handles the rest. parse works in reverse: it lines up runs of the input with runs of the
 * pattern, rebuilds year, month and day itself, and uses SimpleDateFormat only to check the text.
 */
package jp.renraro.print.common;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日付フォーマットクラス。
 *
 */
public class WelFormatDate extends Format {

	// 最大日付
	private static final int MAX_DATE_VALUE = 99999999;

	//フォーマット
	private String Pattern = "";

	/**
	 * WelFormatDateのコンストラクター。
	 *
	 * @param inputPattern フォーマット
	 */
	public WelFormatDate(String inputPattern) {
		// A null pattern throws NullPointerException here; surrounding blanks are dropped before
		// any token search.
		Pattern = inputPattern.trim();
	}

	/**
	 * 日付文字列(８桁、６桁または４桁)の書式変換。
	 *
	 * @param strDate 日付文字列
	 * @return 日付
	 * @exception ParseException 変換に失敗した場合
	 */
	public String format(String strDate) throws ParseException {

		boolean blnResult = WelString.isNumeric(strDate);

		if (blnResult) {
			// Only 8, 6 or 4 character strings go on, converted to numbers, so leading zeros
			// vanish. A numeric "0101" becomes 101, a 3 digit value for which the int overload
			// returns null. "00000000" becomes 0 and gives an empty string.
			switch (strDate.length()) {
			case 8:
			case 6:
			case 4:
				return format(Integer.valueOf(strDate));

			default:
				break;
			}
		}
		return "";
	}

	/**
	 * 日付(YYYYMMDD)の書式変換。
	 *
	 * @param intDate 日付
	 * @return 変換後文字列
	 * @exception ParseException 変換に失敗した場合
	 */
	public String format(Integer intDate) throws ParseException {
		return format(intDate.intValue());
	}

	/**
	 * 日付(YYYYMMDD)の書式変換。
	 *
	 * @param intDate 日付
	 * @return 変換後文字列
	 * @exception ParseException 変換に失敗した場合
	 */
	public String format(int intDate) throws ParseException {

		String strDate = Integer.toString(intDate);
		String pattern = Pattern;
		int intMonth = 0;
		int intDay = 0;

		// clear() resets every field, so fields not set below keep their defaults rather than
		// taking the current time.
		Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
		cal.clear();

		if (MAX_DATE_VALUE == intDate) {
			return String.valueOf(MAX_DATE_VALUE);
		}

		switch (strDate.length()) {

			// 8桁はyyyyMMddとみなす
			case 8:

				cal.set(Calendar.YEAR, Integer.valueOf(strDate.substring(0, 4)).intValue());
				intMonth = Integer.valueOf(strDate.substring(4, 6)).intValue();

				// Months outside 1..12 give null; Calendar months are zero based, hence the minus
				// one.
				if (intMonth <= 12 && intMonth >= 1) {
					cal.set(Calendar.MONTH, Integer.valueOf(strDate.substring(4, 6)).intValue() - 1);
				} else {
					return null;
				}

				intDay = Integer.valueOf(strDate.substring(6, 8)).intValue();

				// With year and month set, the actual maximum checks the day against that month.
				// 20230229 returns null because February 2023 has 28 days.
				if (!((cal.getActualMaximum(Calendar.DATE) >= intDay) && (cal
						.getActualMinimum(Calendar.DATE) <= intDay))) {
					return null;
				} else {
					cal.set(Calendar.DATE, Integer.valueOf(strDate.substring(6, 8)).intValue());
				}
				break;

			// 6桁はyyyyMMとみなす
			case 6:

				cal.set(Calendar.YEAR, Integer.valueOf(strDate.substring(0, 4)).intValue());
				intMonth = Integer.valueOf(strDate.substring(4, 6)).intValue();

				if (intMonth <= 12 && intMonth >= 1) {
					cal.set(Calendar.MONTH, Integer.valueOf(strDate.substring(4, 6)).intValue() - 1);
					cal.set(Calendar.DATE, 1);
				} else {
					return null;
				}
				break;

			// 4桁はyyyyとみなす
			case 4:
				// Four digits give 1 April of that year when the pattern has the fiscal token n,
				// otherwise 1 January. For example, 2020 becomes 2020-04-01 or 2020-01-01.
				if (pattern.indexOf("n") != -1) {
					cal.set(intDate,3,1);
				}else{
					cal.set(intDate,0,1);
				}
				break;

			// 8・6・4桁以外の場合、0なら空文字、それ以外はnullを返す
			default:
				// Lengths other than 8, 6 or 4, such as 12345, yield null, except 0, which yields
				// an empty string.
				if (intDate == 0) {
					return "";
				}
				return null;
		}
		return format(cal.getTime());
	}

	/**
	 * 日付の書式変換。
	 *
	 * @param date 日付
	 * @return 変換後文字列
	 */
	public String format(Date date) {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append(Pattern);
		String strEra = new String();

		// バターンに和暦が含まれるか?
		//旧暦・フラグ
		boolean blnFlg = false;

		// Era handling switches on when g, e or n appears anywhere in the pattern.
		for (int i = 0; i < strBuf.length(); i++) {
			if (strBuf.charAt(i) == 'g' || strBuf.charAt(i) == 'e'
					|| strBuf.charAt(i) == 'n') {
				blnFlg = true;
				break;
			}
		}
		Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
		cal.setTime(date);
		// DAY_OF_WEEK counts Sunday as 1, so minus one picks the table row. The column is 0, 1 or
		// 2 for A, AA or AAA.
		int intWeek = cal.get(Calendar.DAY_OF_WEEK);

		// 曜日の設定
		String strpattern = Pattern;

		// Only the longest weekday token found is replaced, wherever it occurs.
		if (strpattern.indexOf("AAA") != -1) {
			strpattern = strpattern.replaceAll("AAA", WelDateInfo.JP_WEEK_TBL[intWeek - 1][2]);
		} else if (strpattern.indexOf("AA") != -1) {
			strpattern = strpattern.replaceAll("AA", WelDateInfo.JP_WEEK_TBL[intWeek - 1][1]);
		} else if (strpattern.indexOf("A") != -1) {
			strpattern = strpattern.replaceAll("A", WelDateInfo.JP_WEEK_TBL[intWeek - 1][0]);
		}

		if (blnFlg) {

			// 和暦設定
			if (strpattern.indexOf("ee") != -1) {
				String strPat = getJapaneseYear(date, 2);
				if (strPat.equals("1") && strpattern.indexOf("gg") != -1) {
					strPat = "元";
				} else if (strPat.length() < 2) {
					strPat = "0" + strPat;
				}
				strpattern = strpattern.replaceAll("ee", strPat);
			}
			if (strpattern.indexOf("e") != -1) {
				String strPat = getJapaneseYear(date, 2);
				if (strPat.equals("1") && strpattern.indexOf("gg") != -1) {
					strPat = "元";
				}
				strpattern = strpattern.replaceAll("e", strPat);
			}
			// n takes the fiscal era year, in which January to March count toward the previous
			// year.
			if (strpattern.indexOf("n") != -1) {
				String strPat = getJapaneseYear(date, 3);
				if (strPat.equals("1") && strpattern.indexOf("gg") != -1) {
					strPat = "元";
				}
				strpattern = strpattern.replaceAll("n", strPat);
			}

			// ggg is handled before gg, because "gg" also matches the first two letters of "ggg".
			if (strpattern.indexOf("ggg") != -1) {
				strpattern = strpattern.replaceAll("ggg",
						getJapaneseYear(date, 0));
			}
			if (strpattern.indexOf("gg") != -1) {
				strpattern = strpattern.replaceAll("gg",
						(getJapaneseYear(date, 0)).substring(0, 1));
			}

			// A lone g is removed from the pattern, and its era mark is put in front of the whole
			// result at the end, wherever the g stood.
			if (strpattern.indexOf("g") != -1) {
				strEra = getJapaneseYear(date, 1);
				strpattern = strpattern.replaceAll("g", "");
			}
		}

		SimpleDateFormat sdfDate = null;
		String strDate = new String();
		try {
			// If SimpleDateFormat rejects the rewritten pattern, the result is null.
			sdfDate = new SimpleDateFormat(strpattern, Locale.JAPANESE);
			strDate = new String(sdfDate.format(date));
		} catch (Exception ex) {
			return null;
		}
		// strEra starts as an empty string, so this adds nothing unless a g token was found.
		if (strEra != null) {
			strDate = strEra + strDate;
		}
		return strDate;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @See java.text.Format#format(java.lang.Object, java.lang.StringBuffer,
	 *      java.text.FieldPosition)
	 */
	public final StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition fieldPosition) {
		// The result goes into a new buffer. Strings and numbers use the digit overloads, with
		// numbers cut to int, and a ParseException gives empty text. Any other type throws
		// IllegalArgumentException.
		StringBuffer sb = new StringBuffer();
		if (obj instanceof Date) {
			return sb.append(format((Date) obj));
		} else if (obj instanceof String) {
			try {
				return sb.append(format((String) obj));
			} catch (ParseException ex) {
				return sb.append("");
			}
		} else if (obj instanceof Number) {
			try {
				return sb.append(format(((Number) obj).intValue()));
			} catch (ParseException ex) {
				return sb.append("");
			}
		}
		throw new IllegalArgumentException("Cannot format given Object as a Date");

	}

	/**
	 * 和暦指定の実装
	 * @param date 日付情報
	 * @param type 元号の種類<br>
	 *                 0：元号名文字 ... 昭和<br>
	 *                 1：元号記号   ... M、T、S<br>
	 *                 2：元号年     ... 昭和10年→"10"<br>
	 *                 3：年度（4月始まり）の元号年
	 * @return 和暦年月日の文字列
	 */
	private String getJapaneseYear(Date date, int type) {
		String strReturn = new String();
		Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
		cal.setTime(date);

		int intReturn = 0;
		int intYear = cal.get(Calendar.YEAR);
		int intMonth = cal.get(Calendar.MONTH);
		// Packs the date as YYYYMMDD, e.g. 2019-05-01 as 20190501, the key
		// WelDateInfo.getWarekiInfo uses to find the era in force.
		int intYmd = cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DATE);

		WelDateInfo.WelDateWarekiInfo info = WelDateInfo.getWarekiInfo(intYmd);

		switch (type) {
		case 0:
			strReturn = info.gengo;
			break;
		case 1:
			strReturn = info.gengoMark;
			break;
		case 2:
			// The era year is the Western year minus the era's baseYear.
			intReturn = intYear - info.baseYear;
			strReturn = Integer.toString(intReturn);
			break;
		case 3:
			intReturn = intYear - info.baseYear;
			// MONTH is zero based, so 0 to 2 means January to March, which belong to the fiscal
			// year begun the April before. February of era year 5 gives 4.
			if (intMonth < 3) {
				intReturn = intReturn - 1;
			}
			strReturn = Integer.toString(intReturn);
			break;
		default:
			strReturn = info.gengo;
			break;
		}
		return strReturn;
	}

	/**
	 * 日付文字列をパターンに従って解析する。
	 *
	 * @param date 日付文字列
	 * @return 日付
	 * @exception ParseException 解析に失敗した場合
	 */
	public Date parse(String date) throws ParseException {

		// 整数の取り出し

		int intCount = 0;
		int intIndex = 0;
		SimpleDateFormat sdf = null;
		StringBuffer strBuf = null;
		StringBuffer strBuf2 = null;

		// パターンの文字列に和暦が含まれるか?
		// 和暦旧暦・フラグ
		String[] strCheck = { "g", "e", "n", "A" };
		boolean blnFlg = false;

		// Any of g, e, n or A sends the text through the manual path; otherwise SimpleDateFormat
		// parses it directly.
		for (int i = 0; i < strCheck.length; i++) {
			if (Pattern.indexOf(strCheck[i]) != -1) {
				blnFlg = true;
				break;
			}
		}

		if (!blnFlg) {
			sdf = new SimpleDateFormat(Pattern);
			return sdf.parse(date);
		} else {
			// 和暦指定→西暦変換処理
			// 元（元年）は、パターンの年と同じ桁の数字にする
			date = date.replaceAll("元", Pattern.indexOf("ee") != -1 ? "01" : "1");

			ArrayList numberWorks = new ArrayList();
			ArrayList charWorks = new ArrayList();
			ArrayList allWorks = new ArrayList();

			strBuf = new StringBuffer();

			for (intCount = 0; intCount < date.length(); intCount++) {

				char chrNum = date.charAt(intCount);
				if (Character.isDigit(chrNum)) {
					strBuf.append(chrNum);

				} else {
					if (!strBuf.toString().equals("")) {
						numberWorks.add(strBuf.toString());
					}
					strBuf = new StringBuffer();
				}
			}
			if (!strBuf.toString().equals("")) {
				numberWorks.add(strBuf.toString());
			}

			// charWorks collects the runs of non-digits, such as separators and era text.
			strBuf = new StringBuffer();
			for (intCount = 0; intCount < date.length(); intCount++) {
				char chrSt = date.charAt(intCount);
				if (!Character.isDigit(chrSt)) {
					strBuf.append(chrSt);
				} else {
					if (!strBuf.toString().equals("")) {
						charWorks.add(strBuf.toString());
					}
					strBuf = new StringBuffer();
				}
			}

			if (!strBuf.toString().equals("")) {
				charWorks.add(strBuf.toString());
			}

			// パターン分け
			strBuf = new StringBuffer();
			strBuf2 = new StringBuffer();

			blnFlg = false;
			// allWorks keeps digit and non-digit runs in input order, with spaces dropped from
			// text runs. After a space, an empty entry is added once the next run closes. "12年3月"
			// gives 12, 年, 3, 月.
			for (intCount = 0; intCount < date.length(); intCount++) {
				char chrSt = date.charAt(intCount);
				if (!Character.isDigit(chrSt)) {
					if (Character.isSpaceChar(chrSt)) {
						// スペースの場合、Flgを用いて空白を挿入する
						blnFlg = true;
					} else {
						strBuf.append(chrSt);
					}
				} else {
					if (!strBuf.toString().equals("")) {
						allWorks.add(strBuf.toString());
						if (blnFlg) {
							allWorks.add("");
							blnFlg = false;
						}
					}
					strBuf = new StringBuffer();
				}

				if (Character.isDigit(chrSt)) {
					strBuf2.append(chrSt);
				} else {
					if (!strBuf2.toString().equals("")) {
						allWorks.add(strBuf2.toString());
						if (blnFlg) {
							allWorks.add("");
							blnFlg = false;
						}
					}
					strBuf2 = new StringBuffer();
				}
			}

			if (!strBuf2.toString().equals("")) {
				allWorks.add(strBuf2.toString());
			}

			if (!strBuf.toString().equals("")) {
				allWorks.add(strBuf.toString());
			}

			// パターン処理
			String strpattern = Pattern;
			ArrayList strbfPattern = new ArrayList();
			int intYear = 0;
			intCount = 0;

			// Splits the pattern into runs. A new run starts where two neighbouring characters
			// differ, unless both are non-word characters, so "ee年MM月dd日" yields ee, 年, MM, 月, dd,
			// 日. The loop stops two short of the end, and the tail is handled below.
			for (int i = 0; i < strpattern.length() - 2; i++) {
				if ((strpattern.substring(i, i + 1).equals(strpattern
						.substring(i + 1, i + 2)) == false)
						&& (!strpattern.substring(i, i + 1).matches("\\W") || !strpattern
								.substring(i + 1, i + 2).matches("\\W"))) {
					strbfPattern.add(strpattern.substring(intCount, i + 1));
					intCount = i + 1;
				}
			}

			// The tail run is kept whole if its last character repeats its first; otherwise the
			// last character becomes a run of its own, as with dd and 日 above.
			if (intCount <= strpattern.length() - 1) {
				if (strpattern.substring(intCount, intCount + 1).equals(
						strpattern.substring(strpattern.length() - 1))) {
					strbfPattern.add(strpattern.substring(intCount));
				} else {
					strbfPattern.add(strpattern.substring(intCount,
							strpattern.length() - 1));
					strbfPattern.add(strpattern.substring(strpattern.length()
							- 1));
				}
			}

			// 和暦の設定
			for (int j = 0; j < strbfPattern.size(); j++) {
				if (strbfPattern.get(j).equals("ggg")) {
					for (int i = 0; i < WelDateInfo.jpYear.length; i++) {
						if ((WelDateInfo.jpYear[i].gengo)
								.equals((String) allWorks.get(j))) {
							intYear = WelDateInfo.jpYear[i].baseYear;
							strpattern = strpattern.replaceAll("ggg",
									(WelDateInfo.jpYear[i].gengo));
						}
					}
				} else if (strbfPattern.get(j).equals("gg")) {
					for (int i = 0; i < WelDateInfo.jpYear.length; i++) {
						if ((WelDateInfo.jpYear[i].gengo.substring(0, 1))
								.equals((String) allWorks.get(j))) {
							intYear = WelDateInfo.jpYear[i].baseYear;
							strpattern = strpattern.replaceAll("gg",
									WelDateInfo.jpYear[i].gengo.substring(0, 1));
						}
					}
				} else if (strbfPattern.get(j).equals("g")) {

					for (int i = 0; i < WelDateInfo.jpYear.length; i++) {
						if ((WelDateInfo.jpYear[i].gengoMark)
								.equals((String) allWorks.get(j))) {
							intYear = WelDateInfo.jpYear[i].baseYear;
							String strEra = WelDateInfo.jpYear[i].gengoMark;
							strpattern = strpattern.replaceAll("g", "");
							date = date.replaceAll(strEra, "");
						}
					}
				}
			}

			// 曜日設定処理
			intIndex = -1;
			if (strpattern.indexOf("AAA") != -1) {
				strpattern = strpattern.replaceAll("AAA", "A");
				intIndex = 2;
			} else if (strpattern.indexOf("AA") != -1) {
				strpattern = strpattern.replaceAll("AA", "A");
				intIndex = 1;
			} else if (strpattern.indexOf("A") != -1) {
				intIndex = 0;
			}

			// 曜日削除処理
			StringBuffer strList = new StringBuffer();
			// Joins the non-digit runs after the first one; the weekday name is searched for in
			// this text.
			for (int i = 1; i < charWorks.size(); i++) {
				strList.append((String) charWorks.get(i));
			}

			if (intIndex > -1) {
				for (int i = 0; i < WelDateInfo.JP_WEEK_TBL.length; i++) {

					// The first table row whose name appears in strList is taken, and its text
					// replaces A in the pattern.
					if (strList.lastIndexOf(WelDateInfo.JP_WEEK_TBL[i][intIndex]) != -1) {

						if ((i == 0) || (i == 1)) {
							// 日と月は日付の文字にもあるので、入力にパターンより多くあるときだけ曜日とする
							if (strList.toString().split(WelDateInfo.JP_WEEK_TBL[i][intIndex], -1).length > strpattern
									.split(WelDateInfo.JP_WEEK_TBL[i][intIndex], -1).length) {
								strpattern = strpattern.replaceAll("A",
										WelDateInfo.JP_WEEK_TBL[i][intIndex]);
								strList.delete(strList
										.indexOf(WelDateInfo.JP_WEEK_TBL[i][intIndex]),
										strList.indexOf(WelDateInfo.JP_WEEK_TBL[i][intIndex]) + 1);
								break;
							}
						} else {
							strpattern = strpattern.replaceAll("A",
									WelDateInfo.JP_WEEK_TBL[i][intIndex]);
							strList.delete(strList
									.indexOf(WelDateInfo.JP_WEEK_TBL[i][intIndex]),
									strList.indexOf(WelDateInfo.JP_WEEK_TBL[i][intIndex]) + 1);
							break;
						}
					}
				}
			}

			Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
			int intMonth = 0;
			int intDay = 0;

			// Defaults when the pattern lacks a field: month April (index 3) for a fiscal pattern,
			// otherwise January, and day 1.
			if (strpattern.indexOf("M") == -1) {
				if (strpattern.indexOf("n") != -1) {
					intMonth = 3;
				} else {
					intMonth = 0;
				}
			}

			if (strpattern.indexOf("d") == -1) {
				intDay = 1;
			}

			int intYears = 0;
			try {
				// Month, day and era year are read from allWorks at the index of their pattern
				// run. A non-number or a missing index becomes a ParseException. The year is
				// baseYear plus the era year.
				for (int i = 0; i < strbfPattern.size(); i++) {
					if (strbfPattern.get(i).equals("MM")
							|| strbfPattern.get(i).equals("M")) {
						intMonth = Integer.valueOf(
								(String) allWorks.get(i)).intValue() - 1;
					}
					if (strbfPattern.get(i).equals("dd")
							|| strbfPattern.get(i).equals("d")) {
						intDay = Integer.valueOf((String) allWorks.get(i)).intValue();
					}
					if (strbfPattern.get(i).equals("ee")
							|| strbfPattern.get(i).equals("e")) {
						intYears = intYear
								+ Integer.valueOf((String) allWorks.get(i)).intValue();
					}
					if (strbfPattern.get(i).equals("n")) {
						intYears = intYear
								+ Integer.valueOf((String) allWorks.get(i)).intValue();
					}
				}
			} catch (Exception ex2) {
				// 月、日整数の例外処理
				throw new ParseException("", 0);
			}

			// Year tokens are replaced by their era-year digits, which SimpleDateFormat treats as
			// literals that the input must match. ee is zero-padded to two digits, as in format.
			if (strpattern.indexOf("e") != -1) {
				cal.set(intYears,intMonth,intDay,0,0,0);
				String strPat = getJapaneseYear(cal.getTime(), 2);
				strpattern = strpattern.replaceAll("ee",
						strPat.length() < 2 ? "0" + strPat : strPat);
				strpattern = strpattern.replaceAll("e", strPat);
			}

			// n counts from April, so for January to March the calendar year is one more. For
			// fiscal era year 5 in February, intYears becomes baseYear + 6, and getJapaneseYear
			// type 3 gives back 5.
			if (strpattern.indexOf("n") != -1) {
				if (intMonth < 3) {
					intYears = intYears + 1;
				}
				cal.set(intYears,intMonth,intDay,0,0,0);
				strpattern = strpattern.replaceAll("n",
						getJapaneseYear(cal.getTime(), 3));
			}

			cal.clear();

			sdf = new SimpleDateFormat(strpattern.trim());

			try {
				// This parse checks that the text fits the pattern, and gives the year when the
				// pattern has no era year. The date returned comes from intYears, intMonth and
				// intDay, and a lenient Calendar rolls over a day such as 31 April.
				cal.setTime(sdf.parse(date));
				if (Pattern.indexOf("e") == -1 && Pattern.indexOf("n") == -1) {
					intYears = cal.get(Calendar.YEAR);
				}
			} catch (Exception ex1) {
				// 年の例外処理
				throw new ParseException("", 0);
			}
			cal.set(intYears, intMonth, intDay);
			return cal.getTime();
		}
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see java.text.Format#parseObject(java.lang.String,
	 *      java.text.ParsePosition)
	 */
	public Object parseObject(String source) {
		// Any failure comes back as null instead of an exception.
		try {
			return parse(source);
		} catch (Exception ex) {
			return null;
		}
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see java.text.Format#parseObject(java.lang.String,
	 *      java.text.ParsePosition)
	 */
	public Object parseObject(String source, ParsePosition pos) {
		// The whole source is parsed; pos is neither read nor updated, and failure returns null.
		try {
			return parse(source);
		} catch (Exception ex) {
			return null;
		}
	}
}
