/*
 * Answers Japanese calendar questions, such as whether a day is a holiday, which era and fiscal
 * year a date falls in, and which Sunday-to-Saturday week holds it. A static initializer calls
 * setDateInfo, which pulls flat string arrays from a WelDateInterface and parses them into static
 * tables for eras, fixed holidays, Monday-shifted holidays, bank holidays and user holidays. Those
 * tables are the shared state that every lookup reads. Holiday checks layer from getHoliday
 * (tables and equinoxes) through isHoliday(Calendar, int, int, int) (substitute and sandwiched
 * days) to isHoliday(Calendar, int, String, String) (weekends plus optional bank and user days).
 * calcConditionDate uses that last layer to roll a date forward or back off non-working days.
 */
package jp.renraro.print.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds only static members, so all callers share one set of tables, and calling setDateInfo again
 * replaces them for everyone.
 */
public class WelDateInfo implements WelDateConstInterface {
	/**
	 * Keeps the class from being instantiated, since every operation is static.
	 */
	private WelDateInfo() {
	}

	/**
	 * flgで指定された条件に基づく日付を計算します。
	 * 
	 * @param date
	 *            int
	 * @param flg
	 *            int
	 * @param wideareacode
	 *            String
	 * @param citycode
	 *            String
	 * @return int
	 * @throws ParseException
	 */
	protected static int calcConditionDate(int date, int flg,
			String wideareacode, String citycode) throws ParseException {
		// Converts the int date to a Calendar and delegates, so the Calendar overload does all the
		// rolling.
		return calcConditionDate(WelDateConversion.toCalendarDate(date), flg,
				wideareacode, citycode);
	}

	/**
	 * flgで指定された条件に基づく日付を計算します。
	 * 
	 * @param cal
	 *            Calendar
	 * @param flg
	 *            int
	 * @param wideareacode
	 *            String
	 * @param citycode
	 *            String
	 * @return int
	 */
	protected static int calcConditionDate(Calendar cal, int flg,
			String wideareacode, String citycode) {
		// Even flags (2, 4, 6) step forward a day at a time and odd flags (3, 5, 7) step back,
		// each while the day is a holiday of the matching kind. Any other flag returns the date
		// unchanged. The passed Calendar is mutated in place. Because weekends always count as
		// holidays, a Saturday with flag 2 moves on to the following Monday, provided that Monday
		// is neither a holiday nor a listed bank day.
		switch (flg) {
		case 2:
			while (isHoliday(cal, FLG_HOLIDAY_BANK, wideareacode, citycode)) {
				cal.add(Calendar.DATE, 1);
			}
			break;
		case 4:
			while (isHoliday(cal, FLG_HOLIDAY_USER, wideareacode, citycode)) {
				cal.add(Calendar.DATE, 1);
			}
			break;
		case 6:
			while (isHoliday(cal, FLG_HOLIDAY_BOTH, wideareacode, citycode)) {
				cal.add(Calendar.DATE, 1);
			}
			break;
		case 3:
			while (isHoliday(cal, FLG_HOLIDAY_BANK, wideareacode, citycode)) {
				cal.add(Calendar.DATE, -1);
			}
			break;
		case 5:
			while (isHoliday(cal, FLG_HOLIDAY_USER, wideareacode, citycode)) {
				cal.add(Calendar.DATE, -1);
			}
			break;
		case 7:
			while (isHoliday(cal, FLG_HOLIDAY_BOTH, wideareacode, citycode)) {
				cal.add(Calendar.DATE, -1);
			}
			break;
		default:
			break;
		}

		return WelDateConversion.toIntDate(cal);
	}

	/**
	 * 引数で指定された西暦の秋分の日を返します。
	 * 
	 * @param year
	 *            int
	 * @return int
	 */
	protected static int getAutumnalEquinoxDay(int year) {
		int wResult;
		int intResult = -1;

		// 1900年から2099年までは固定値により算出
		if (year >= 1900 && 2099 >= year) {
			// Example for 2023: 0.24204*2023 = 489.64692, minus floor(2023/4.0) = 505, plus 39.01
			// gives 23.65692, which floors to the 23rd.
			wResult = (int) Math.floor(0.24204 * year
					- Math.floor(year / 4.0) + 39.01);
			intResult = wResult;
		}
		// Years outside 1900 to 2099 return -1, which never equals a real day, so getHoliday finds
		// no equinox there.
		return intResult;
	}

	/**
	 * 日本時間計算用に持つ元号情報を設定します。
	 * 
	 * @param gengo
	 *            String
	 * @return WelDateGengoInfo
	 */
	public static WelDateGengoInfo getGengoInfo(String gengo) {
		// Stays in its defaults with isFound false when no era matches. A null gengo throws
		// NullPointerException at toUpperCase.
		WelDateGengoInfo gi = new WelDateGengoInfo();
		for (int i = 0; i < jpYear.length; i++) {
			// Matches either the upper-cased short mark or the exact full name, and the first
			// matching table row wins.
			if (gengo.toUpperCase().equals(jpYear[i].gengoMark)
					|| gengo.equals(jpYear[i].gengo)) {
				gi.name = jpYear[i].gengo;
				gi.shortName = jpYear[i].gengoMark;
				gi.firstDay = jpYear[i].firstDay;
				gi.lastDay = jpYear[i].lastDay;
				gi.baseYear = jpYear[i].baseYear;
				// The era number is the 1-based position in jpYear, so it depends on the order of
				// rows supplied by the interface.
				gi.no = i + 1;
				gi.flg = true;
				break;
			}
		}
		return gi;
	}

	/**
	 * 引数で指定された日付（年月日）で日本の祝日にあたる場合にその名称を返します。 祝日ではない場合は、“”を返します。 当メソッドはprivateであるため、
	 * 対外的な祝日判定は isHoliday メソッドをご利用ください。
	 * 
	 * @param cal
	 *            Calendar
	 * @param year
	 *            int
	 * @param month
	 *            int
	 * @param day
	 *            int
	 * @return String
	 */
	private static String getHoliday(Calendar cal, int year, int month, int day) {
		// 固定祝日判定
		for (int i = 0; i < jpHoliday.length; i++) {
			// Fixed holidays match on month and day alone, with no year range, so a row applies to
			// every year.
			if (month == jpHoliday[i].month && day == jpHoliday[i].day) {
				return jpHoliday[i].name;
			}
		}

		// 第n月曜日を基準とした移動祝日判定
		for (int i = 0; i < jpShiftHoliday.length; i++) {
			if (month == jpShiftHoliday[i].month) {
				// From its since year a shifted holiday falls on the Nth Monday of the month,
				// where N is the week field. In earlier years it falls on the fixed day field.
				if (year >= jpShiftHoliday[i].since) {
					if (cal.get(Calendar.DAY_OF_WEEK_IN_MONTH) == jpShiftHoliday[i].week
							&& cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
						return jpShiftHoliday[i].name;
					}
				} else {
					if (day == jpShiftHoliday[i].day) {
						return jpShiftHoliday[i].name;
					}
				}
			}
		}

		// 春分の日
		if (month == 3) {
			// Equinox days come from the formulas rather than from the tables, so they are only
			// recognised for 1900 to 2099.
			int intDay = WelDateInfo.getSpringEquinoxDay(year);
			if (intDay == day) {
				return HOLIDAY_SPRINGEQ;
			}
		}
		// 秋分の日
		else if (month == 9) {
			int intDay = WelDateInfo.getAutumnalEquinoxDay(year);
			if (intDay == day) {
				return HOLIDAY_AUTUMNEQ;
			}
		}

		return "";
	}

	/**
	 * 引数で指定された年月の末日を返します。
	 * 
	 * @param year
	 *            int
	 * @param month
	 *            int
	 * @param flg
	 *            int
	 * @return int
	 */
	public static int getLastDayofMonth(int year, int month, int flg) {
		// Uses the codes that isBankHoliday and isUserHoliday treat as nationwide, so only
		// nationwide bank and user rows can affect the rolling.
		return getLastDayofMonth(year, month, flg, "000000", "00000");
	}

	/**
	 * 引数で指定された年月の末日を返します。
	 * 
	 * @param year
	 *            int
	 * @param month
	 *            int
	 * @param flg
	 *            int
	 * @param wideareacode
	 *            String
	 * @param citycode
	 *            String
	 * @return int
	 */
	public static int getLastDayofMonth(int year, int month, int flg,
			String wideareacode, String citycode) {
		Calendar cal = Calendar.getInstance();
		// Sets day 1 first so getActualMaximum measures the target month and not whatever day the
		// current time left in the Calendar.
		cal.set(year, month - 1, 1);
		int day = cal.getActualMaximum(Calendar.DATE);
		cal.set(Calendar.DATE, day);
		// Example: March 2024 ends on Sunday the 31st, so flag 3 steps back to Friday the 29th,
		// provided that day is not a listed bank day.
		return calcConditionDate(cal, flg, wideareacode, citycode);
	}

	/**
	 * 入力日付で表される日の前週の情報を返します。
	 * 
	 * @param date
	 *            int
	 * @return WelDateWeekInfo
	 * @throws ParseException
	 */
	public static WelDateWeekInfo getLastWeek(int date) throws ParseException {
		// Passes -7 to WelDateCalc.addDate with the nationwide codes, then reports the week
		// holding the result.
		return getWeek(WelDateCalc.addDate(date, 3, -7, "000000", "00000"));
	}

	/**
	 * ログイン時の日付を返します。
	 * 
	 * @return int
	 */
	public static int getLoginDate() {
		// Zero means setLoginDate was never called, or was reset to zero, so the current date in
		// the default zone is used instead.
		if (loginDate != 0) {
			return loginDate;
		}
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		return WelDateCommon.dateConversion(cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
	}

	/**
	 * 引数で指定された日付（yyyymmdd）の年度を西暦表記で返します。
	 * 
	 * @param date
	 *            String
	 * @return int
	 * @throws ParseException
	 */
	public static int getNendoAD(String date) throws ParseException {
		return getNendoAD(WelDateConversion.toIntDate(date));
	}

	/**
	 * 引数で指定された日付（yyyymmdd）の年度を西暦表記で返します。 ※4月始まりの前提で集計としています。
	 * 
	 * @param date
	 *            int
	 * @return int
	 * @throws ParseException
	 */
	public static int getNendoAD(int date) throws ParseException {
		// Example: 20240315 has month 3, which is below April, so the fiscal year is 2023.
		// 20240401 stays 2024.
		WelDateCommon.dateElement de = WelDateCommon.dateDecomposition(date);
		if (de.month < 4) {
			de.year--;
		}
		return de.year;
	}

	/**
	 * 引数で指定された日付（yyyymmdd）の年度を日本元号表記で返します。
	 * 
	 * @param date
	 *            String
	 * @return WelDateGengoInfo
	 * @throws ParseException
	 */
	public static WelDateGengoInfo getNendoJapanese(String date)
			throws ParseException {
		return getNendoJapanese(WelDateConversion.toIntDate(date));
	}

	/**
	 * 引数で指定された日付（yyyymmdd）の年度を日本元号表記で返します。 ※4月始まりの前提で集計としています
	 * 
	 * @param date
	 *            int
	 * @return WelDateGengoInfo
	 * @throws ParseException
	 */
	public static WelDateGengoInfo getNendoJapanese(int date)
			throws ParseException {
		WelDateGengoInfo gi = new WelDateGengoInfo();
		WelDateCommon.dateElement de = WelDateCommon.dateDecomposition(date);

		String strYear;
		if (de.month < 4) {
			// Subtracting 10000 moves a January to March date back one year, for example 20240315
			// becomes 20230315, so the era and year formats describe the fiscal year.
			date -= 10000;
		}

		WelFormatDate sdf = new WelFormatDate("g");
		strYear = sdf.format(date);
		// The formatted era string is looked up by getGengoInfo, so it must match a gengoMark or
		// gengo value in the era table for isFound to be true.
		gi = WelDateInfo.getGengoInfo(strYear);
		WelFormatDate sdf2 = new WelFormatDate("ggge年度");
		gi.editYear = sdf2.format(date);
		WelFormatDate sdf3 = new WelFormatDate("ge年度");
		gi.editYearShort = sdf3.format(date);
		WelFormatDate sdf4 = new WelFormatDate("e");
		// The e pattern output is parsed as an int, so a non-numeric result would throw
		// NumberFormatException.
		gi.year = Integer.parseInt(sdf4.format(date));
		return gi;

	}

	/**
	 * 入力日付で表される日の翌週の情報を返します。
	 * 
	 * @param date
	 *            int
	 * @return WelDateWeekInfo
	 * @throws ParseException
	 */
	public static WelDateWeekInfo getNextWeek(int date) throws ParseException {
		// Passes +7 to WelDateCalc.addDate with the nationwide codes, then reports the week
		// holding the result.
		return getWeek(WelDateCalc.addDate(date, 3, 7, "000000", "00000"));
	}

	/**
	 * 引数で指定された日付で日本の年情報を返します。 該当年を取得できなかった場合、初期値のままの情報を返します。
	 * 
	 * 
	 * @param date
	 *            int
	 * @return WelDateWarekiInfo
	 */
	protected static WelDateWarekiInfo getWarekiInfo(int date) {
		WelDateWarekiInfo wi = new WelDateWarekiInfo();
		for (int i = 0; i < jpYear.length; i++) {
			// Era bounds are inclusive and compared as plain ints, so they must share the date
			// encoding of the argument. The first row whose range holds the date wins.
			if (jpYear[i].firstDay <= date && jpYear[i].lastDay >= date) {
				wi.firstDay = jpYear[i].firstDay;
				wi.lastDay = jpYear[i].lastDay;
				wi.gengo = jpYear[i].gengo;
				wi.gengoMark = jpYear[i].gengoMark;
				wi.baseYear = jpYear[i].baseYear;
				break;
			}
		}
		return wi;
	}

	/**
	 * 入力日付で表される週情報を返します。
	 * 
	 * @param date
	 *            int
	 * @return WelDateWeekInfo
	 * @throws ParseException
	 */
	public static WelDateWeekInfo getWeek(int date) throws ParseException {
		// Only calendar-valid dates are decomposed. Anything else throws ParseException with
		// offset 0.
		if (WelDateConversion.isDate(date)) {
			WelDateCommon.dateElement de = WelDateCommon.dateDecomposition(date);
			GregorianCalendar gCal = new GregorianCalendar(de.year,
					de.month - 1, de.day);
			int intWeek = gCal.get(Calendar.DAY_OF_WEEK);

			WelDateWeekInfo weekInfo = new WelDateWeekInfo();
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one gives the row in
			// JP_WEEK_TBL.
			weekInfo.name = JP_WEEK_TBL[intWeek - 1][JP_WEEK_LONG];
			weekInfo.middleName = JP_WEEK_TBL[intWeek - 1][JP_WEEK_MIDLE];
			weekInfo.shortName = JP_WEEK_TBL[intWeek - 1][JP_WEEK_SHORT];
			weekInfo.no = intWeek;

			// Steps back to the Sunday that starts the week, then forward six days to the
			// Saturday. Example: Wednesday 20240313 has DAY_OF_WEEK 4, so the week runs from
			// 20240310 to 20240316.
			gCal.add(Calendar.DATE, (intWeek - 1) * -1);
			weekInfo.firstDay = WelDateCommon.dateConversion(gCal
					.get(Calendar.YEAR), gCal.get(Calendar.MONTH) + 1, gCal
					.get(Calendar.DATE));
			gCal.add(Calendar.DATE, 6);
			weekInfo.lastDay = WelDateCommon.dateConversion(gCal
					.get(Calendar.YEAR), gCal.get(Calendar.MONTH) + 1, gCal
					.get(Calendar.DATE));
			return weekInfo;
		} else {
			throw new ParseException("入力日付が暦日ではありません。", 0);
		}
	}

	/**
	 * 引数で指定された日付（年月日）で振り替え祝日にあたる場合にtrueを返します。
	 * 対外的な祝日判定は isHoliday メソッドをご利用ください。
	 * 
	 * @param cal
	 *            Calendar
	 * @param wideareacode
	 *            String
	 * @param citycode
	 *            String
	 * @return boolean
	 */
	protected static boolean isBankHoliday(Calendar cal, String wideareacode,
			String citycode) {
		// Reduces the name lookup to a boolean, where an empty name means not a bank holiday.
		if (isBankHoliday(cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE),
				wideareacode, citycode).equals("")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 引数で指定された日付（年月日）で振り替え祝日にあたる場合にその名称を返します。
	 * 祝日ではない場合は、“”を返します。
	 * 対外的な祝日判定は isHoliday メソッドをご利用ください。
	 * 
	 * @param year
	 *            int
	 * @param month
	 *            int
	 * @param day
	 *            int
	 * @param wideareacode
	 *            String
	 * @param citycode
	 *            String
	 * @return String
	 */
	protected static String isBankHoliday(int year, int month, int day,
			String wideareacode, String citycode) {
		// Packs the arguments into the same int form as startDate and endDate for the inclusive
		// range test.
		int date = WelDateCommon.dateConversion(year, month, day);
		for (int i = 0; i < bankHoliday.length; i++) {
			// A row applies if it is nationwide (area 000000, city 00000), covers the whole given
			// area (city 00000), or names the exact area and city. Among applicable rows, the
			// first one that is in range and has a matching month and day supplies the name.
			if ((bankHoliday[i].wideareaCode.equals("000000") && bankHoliday[i].cityCode
					.equals("00000"))
					|| (bankHoliday[i].wideareaCode.equals(wideareacode) && bankHoliday[i].cityCode
							.equals("00000"))
					|| (bankHoliday[i].wideareaCode.equals(wideareacode) && bankHoliday[i].cityCode
							.equals(citycode))) {
				if (bankHoliday[i].startDate <= date
						&& bankHoliday[i].endDate >= date) {
					if (month == bankHoliday[i].month
							&& day == bankHoliday[i].day) {
						return bankHoliday[i].name;
					}
				}
			}
		}

		return "";
	}

	/**
	 * 祝日・日曜・土曜の判定をします。 指定に応じて、ユーザー・振り替え祝日も休日処理されます。
	 * 
	 * @param cal
	 *            Calendar
	 * @param flg
	 *            int
	 * @param wideareacode
	 *            String
	 * @param citycode
	 *            String
	 * @return boolean
	 */
	protected static boolean isHoliday(Calendar cal, int flg,
			String wideareacode, String citycode) {
		// 通常祝日
		if (!isHoliday(cal, cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE)).equals("")) {
			// Table holidays, substitute holidays and sandwiched national holidays are checked
			// first, and they apply regardless of flg.
			return true;
		}

		// 土曜日
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
			return true;
		}

		// 日曜日
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			return true;
		}

		// Only the three FLG_HOLIDAY constants add extra tables. Any other flg value leaves just
		// holidays and weekends.
		switch (flg) {
		// 振り替え祝日のみを対象とする
		case FLG_HOLIDAY_BANK:
			if (isBankHoliday(cal, wideareacode, citycode)) {
				return true;
			}
			break;
		// ユーザー祝日のみを対象とする
		case FLG_HOLIDAY_USER:
			if (isUserHoliday(cal, wideareacode, citycode)) {
				return true;
			}
			break;
		// 振り替え・ユーザー祝日を対象とする
		case FLG_HOLIDAY_BOTH:
			if (isBankHoliday(cal, wideareacode, citycode)) {
				return true;
			}
			if (isUserHoliday(cal, wideareacode, citycode)) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * 引数で指定された日付（年月日）で日本の祝日にあたる場合にその名称を返します。 振替休日・国民の休日も判定します。
	 * 祝日ではない場合は、“”を返します。
	 * 対外的な祝日判定は isHoliday(Calendar, int, String, String) メソッドをご利用ください。
	 * 
	 * @param cal
	 *            Calendar
	 * @param year
	 *            int
	 * @param month
	 *            int
	 * @param day
	 *            int
	 * @return String
	 */
	protected static String isHoliday(Calendar cal, int year, int month, int day) {
		String strW;

		// 通常または移動祝日
		strW = getHoliday(cal, year, month, day);
		if (!strW.equals("")) {
			return strW;
		}

		// 振り替え休日
		Calendar calYesterDay = Calendar.getInstance();
		// Calendar is lenient by default, so day minus one on the 1st rolls back to the last day
		// of the previous month. The same leniency lets day plus one carry into the next month.
		calYesterDay.set(year, month - 1, day - 1);
		// A Monday becomes a substitute holiday only when the day before it is itself a table or
		// equinox holiday.
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
			strW = getHoliday(calYesterDay, calYesterDay.get(Calendar.YEAR),
					calYesterDay.get(Calendar.MONTH) + 1, calYesterDay
							.get(Calendar.DATE));
			if (!strW.equals("")) {
				return HOLIDAY_SUBSTITUTE;
			}
		}

		// 国民の休日
		Calendar calTomorrow = Calendar.getInstance();
		calTomorrow.set(year, month - 1, day + 1);
		// A weekday that is not a Monday, with table or equinox holidays on both neighbouring
		// days, is a national holiday. Example for 2015: if the 21st was a Monday holiday, then
		// Tuesday the 22nd sits between it and the equinox on the 23rd.
		if (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY
				&& cal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY
				&& cal.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
			String strYesterday = getHoliday(calYesterDay, calYesterDay
					.get(Calendar.YEAR),
					calYesterDay.get(Calendar.MONTH) + 1, calYesterDay
							.get(Calendar.DATE));
			String strTomorrow = getHoliday(calTomorrow, calTomorrow
					.get(Calendar.YEAR),
					calTomorrow.get(Calendar.MONTH) + 1, calTomorrow
							.get(Calendar.DATE));
			if (!strYesterday.equals("") && !strTomorrow.equals("")) {
				return HOLIDAY_NATIONAL;
			}
		}

		return "";
	}

	/**
	 * 引数で指定された日付（年月日）でユーザー祝日にあたる場合にtrueを返します。
	 * 対外的な祝日判定は isHoliday メソッドをご利用ください。
	 * 
	 * @param cal
	 *            Calendar
	 * @param wideareacode
	 *            String
	 * @param citycode
	 *            String
	 * @return boolean
	 */
	protected static boolean isUserHoliday(Calendar cal, String wideareacode,
			String citycode) {
		// Reduces the name lookup to a boolean, where an empty name means not a user holiday.
		if (isUserHoliday(cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE),
				wideareacode, citycode).equals("")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 引数で指定された日付（年月日）でユーザー祝日にあたる場合にその名称を返します。
	 * 祝日ではない場合は、“”を返します。
	 * 対外的な祝日判定は isHoliday メソッドをご利用ください。
	 * 
	 * @param year
	 *            int
	 * @param month
	 *            int
	 * @param day
	 *            int
	 * @param wideareacode
	 *            String
	 * @param citycode
	 *            String
	 * @return String
	 */
	protected static String isUserHoliday(int year, int month, int day,
			String wideareacode, String citycode) {
		int date = WelDateCommon.dateConversion(year, month, day);
		for (int i = 0; i < userHoliday.length; i++) {
			// Uses the same three-way area matching as isBankHoliday: nationwide, whole area, or
			// exact area and city.
			if ((userHoliday[i].wideareaCode.equals("000000") && userHoliday[i].cityCode
					.equals("00000"))
					|| (userHoliday[i].wideareaCode.equals(wideareacode) && userHoliday[i].cityCode
							.equals("00000"))
					|| (userHoliday[i].wideareaCode.equals(wideareacode) && userHoliday[i].cityCode
							.equals(citycode))) {
				if (userHoliday[i].startDate <= date
						&& userHoliday[i].endDate >= date) {
					if (month == userHoliday[i].month
							&& day == userHoliday[i].day) {
						return userHoliday[i].name;
					}
				}
			}
		}

		return "";
	}

	/**
	 * 振替祝日データを保持する構造体をセットします。
	 * 
	 * @param param
	 *            String[]
	 */
	private static void setBankHoliday(String[] param) {
		// Each record spans six strings: area code, city code, start date, end date, MMDD and
		// name. Leftover strings that do not fill a whole record are dropped by the integer
		// division.
		bankHoliday = new WelDateHoliday[param.length / 6];
		for (int i = 0; i < bankHoliday.length; i++) {
			bankHoliday[i] = new WelDateHoliday();
			bankHoliday[i].wideareaCode = param[i * 6].trim();
			bankHoliday[i].cityCode = param[i * 6 + 1].trim();
			bankHoliday[i].startDate = Integer
					.parseInt(param[i * 6 + 2].trim());
			bankHoliday[i].endDate = Integer.parseInt(param[i * 6 + 3].trim());
			String strW = param[i * 6 + 4].trim();
			// The fifth field needs at least four characters, with the first two as the month and
			// the next two as the day. Shorter or non-numeric input throws.
			bankHoliday[i].month = Integer.parseInt(strW.substring(0, 2));
			bankHoliday[i].day = Integer.parseInt(strW.substring(2, 4));
			bankHoliday[i].name = param[i * 6 + 5].trim();
		}
	}

	/**
	 * 日付処理に必要な日付情報をセットします。 内部的に、interfaceから一括してデータを取得します。
	 */
	public static void setDateInfo() {
		// デフォルトインタフェースのセット
		if (wdIF == null) {
			// A default property source is created only when setInterface has not supplied one.
			wdIF = new WelDateProperty();
		}
		// 日本年情報
		setJpYear(wdIF.getWarekiInfo());
		// 祝日情報
		setJpHoliday(wdIF.getHolidayInfo());
		// 移動祝日情報
		setJpShiftHoliday(wdIF.getShiftHolidayInfo2());
		// 振り替え祝日
		setBankHoliday(wdIF.getBankHolidayInfo());
		// ユーザー祝日
		setUserHoliday(wdIF.getUserHolidayInfo());
	}

	/**
	 * 取得インタフェースを変更します。
	 * 
	 * @param wdif
	 *            WelDateInterface
	 */
	public static void setInterface(WelDateInterface wdif) {
		// Only swaps the source. The tables change only after setDateInfo runs again.
		wdIF = wdif;
	}

	/**
	 * 日本固定祝日データを保持する構造体をセットします。
	 * 
	 * @param param
	 *            String[]
	 */
	private static void setJpHoliday(String[] param) {
		// Each record spans two strings: MMDD and name.
		jpHoliday = new WelDateHoliday[param.length / 2];
		for (int i = 0; i < param.length / 2; i++) {
			jpHoliday[i] = new WelDateHoliday();
			String strW = param[i * 2].trim();
			jpHoliday[i].month = Integer.parseInt(strW.substring(0, 2));
			jpHoliday[i].day = Integer.parseInt(strW.substring(2, 4));
			jpHoliday[i].name = param[i * 2 + 1].trim();
		}
	}

	/**
	 * 日本移動祝日データを保持する構造体をセットします。
	 * 
	 * @param param
	 *            String[]
	 */
	private static void setJpShiftHoliday(String[] param) {
		// Each record spans five strings: name, month, Nth-Monday index, since year and the fixed
		// day used before that year.
		jpShiftHoliday = new WelDateHoliday[param.length / 5];
		for (int i = 0; i < jpShiftHoliday.length; i++) {
			jpShiftHoliday[i] = new WelDateHoliday();
			jpShiftHoliday[i].name = param[i * 5].trim();
			jpShiftHoliday[i].month = Integer.parseInt(param[i * 5 + 1].trim());
			jpShiftHoliday[i].week = Integer.parseInt(param[i * 5 + 2].trim());
			jpShiftHoliday[i].since = Integer.parseInt(param[i * 5 + 3].trim());
			jpShiftHoliday[i].day = Integer.parseInt(param[i * 5 + 4].trim());
		}
	}

	/**
	 * 日本年データを保持する構造体をセットします。
	 * 
	 * @param param
	 *            String[]
	 */
	private static void setJpYear(String[] param) {
		// Each record spans five strings: first day, last day, era name, era mark and base year.
		jpYear = new WelDateYear[param.length / 5];
		for (int i = 0; i < param.length / 5; i++) {
			jpYear[i] = new WelDateYear();
			jpYear[i].firstDay = Integer.parseInt(param[i * 5].trim());
			jpYear[i].lastDay = Integer.parseInt(param[i * 5 + 1].trim());
			jpYear[i].gengo = param[i * 5 + 2].trim();
			jpYear[i].gengoMark = param[i * 5 + 3].trim();
			// This field is parsed without trim, so it must carry no surrounding spaces.
			jpYear[i].baseYear = Integer.parseInt(param[i * 5 + 4]);
		}
	}

	/**
	 * ログイン時の日付をセットします。
	 * 
	 * @param date
	 *            int
	 */
	public static void setLoginDate(int date) {
		// Any non-zero value overrides the clock in getLoginDate until it is set back to zero.
		loginDate = date;
	}

	/**
	 * ユーザー祝日データを保持する構造体をセットします。
	 * 
	 * @param param
	 *            String[]
	 */
	private static void setUserHoliday(String[] param) {
		userHoliday = new WelDateHoliday[param.length / 6];
		for (int i = 0; i < userHoliday.length; i++) {
			userHoliday[i] = new WelDateHoliday();
			userHoliday[i].wideareaCode = param[i * 6].trim();
			userHoliday[i].cityCode = param[i * 6 + 1].trim();
			userHoliday[i].startDate = Integer
					.parseInt(param[i * 6 + 2].trim());
			userHoliday[i].endDate = Integer.parseInt(param[i * 6 + 3].trim());
			String strW = param[i * 6 + 4].trim();
			userHoliday[i].month = Integer.parseInt(strW.substring(0, 2));
			userHoliday[i].day = Integer.parseInt(strW.substring(2, 4));
			userHoliday[i].name = param[i * 6 + 5].trim();
		}
	}

	/** 休日判定の対象フラグ */
	protected final static int FLG_HOLIDAY_BANK = 1;

	/**
	 * Selects both bank and user tables in isHoliday. These constants are distinct from
	 * calcConditionDate's own 2 to 7 flags.
	 */
	protected final static int FLG_HOLIDAY_BOTH = 3;

	/**
	 * Selects only the user holiday table in isHoliday.
	 */
	protected final static int FLG_HOLIDAY_USER = 2;

	/**
	 * Parsed from getBankHolidayInfo, with area, city and date-range fields filled.
	 */
	private static WelDateHoliday bankHoliday[];

	/**
	 * Parsed from getHolidayInfo, with only month, day and name filled.
	 */
	private static WelDateHoliday jpHoliday[];

	/**
	 * Parsed from getShiftHolidayInfo2, with name, month, week, since and day filled.
	 */
	private static WelDateHoliday jpShiftHoliday[];

	/** 祝日データ */
	private static final String HOLIDAY_AUTUMNEQ = "秋分の日";
	/**
	 * Returned for a weekday sandwiched between two table holidays.
	 */
	private static final String HOLIDAY_NATIONAL = "国民の休日";
	private static final String HOLIDAY_SPRINGEQ = "春分の日";
	/**
	 * Returned for a Monday that follows a table holiday.
	 */
	private static final String HOLIDAY_SUBSTITUTE = "振替休日";

	/** 漢字の日本語情報取得用配列定数 */
	protected final static int JP_WEEK_LONG = 2;
	protected final static int JP_WEEK_MIDLE = 1;
	protected final static int JP_WEEK_SHORT = 0;
	/**
	 * Rows follow DAY_OF_WEEK order starting at Sunday, and columns follow the short, middle and
	 * long indexes above.
	 */
	protected final static String[][] JP_WEEK_TBL = new String[][] {
			{ "日", "日曜", "日曜日" }, { "月", "月曜", "月曜日" }, { "火", "火曜", "火曜日" },
			{ "水", "水曜", "水曜日" }, { "木", "木曜", "木曜日" }, { "金", "金曜", "金曜日" },
			{ "土", "土曜", "土曜日" } };

	/**
	 * Era rows read by getGengoInfo and getWarekiInfo, where their order sets the era number.
	 */
	protected static WelDateYear jpYear[];
	private static WelDateHoliday userHoliday[];
	/**
	 * Null until setDateInfo or setInterface assigns it.
	 */
	private static WelDateInterface wdIF;

	/**
	 * Zero acts as the unset marker.
	 */
	private static int loginDate = 0;

	static {
		// 日付処理に必要な情報をセットします。
		WelDateInfo.setDateInfo();
		// Replaces the instance that setDateInfo created with a new WelDateProperty. This does not
		// reload the tables.
		wdIF = new WelDateProperty();
	}

	public static int getNowDate() throws ParseException {
		// Returns today as an int date from WelDateCommon.dateConversion, using the default time
		// zone.
		Calendar c = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
		return WelDateCommon.dateConversion(c.get(Calendar.YEAR),
				c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
	}

	public static String getNowDate(String format) throws ParseException {
		WelFormatDate sdfDate = new WelFormatDate(format);
		// Formats today's int date with the given WelFormatDate pattern.
		return sdfDate.format(getNowDate());
	}

	public static String getNowTime(String format) throws ParseException {
		Calendar c = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
		// Formats the current moment, including the time of day, using the standard
		// SimpleDateFormat pattern syntax.
		SimpleDateFormat sdfDate = new SimpleDateFormat(format, Locale.JAPANESE);
		return sdfDate.format(c.getTime());
	}

	public static int getNowTime() throws ParseException {
		Calendar c = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
		// Example: 13:05:09 gives 130509.
		return c.get(Calendar.HOUR_OF_DAY) * 10000 + c.get(Calendar.MINUTE)
				* 100 + c.get(Calendar.SECOND);
	}

	public static int getNowTimeSS() throws ParseException {
		Calendar c = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
		// Packs the time as HHMMSS plus hundredths of a second.
		return c.get(Calendar.HOUR_OF_DAY) * 1000000
				+ c.get(Calendar.MINUTE) * 10000
				+ c.get(Calendar.SECOND) * 100 + c.get(Calendar.MILLISECOND) / 10;
	}

	/**
	 * 引数で指定された西暦の春分の日を返します。
	 * 
	 * @param year
	 *            int
	 * @return int
	 */
	protected static int getSpringEquinoxDay(int year) {
		int wResult;
		int intResult = -1;

		// 1900年から2099年までは固定値により算出
		if (year >= 1900 && 2099 >= year) {
			// Example for 2023: 0.24242*2023 = 490.41566, minus 505, plus 35.84 gives 21.25566,
			// which floors to the 21st.
			wResult = (int) Math.floor(0.24242 * year
					- Math.floor(year / 4.0) + 35.84);
			intResult = wResult;
		}

		// Returns -1 outside 1900 to 2099, which never matches a day.
		return intResult;
	}

	/**
	 * 日本祝日データを持つ構造体
	 * 
	 * 
	 */
	protected static class WelDateHoliday {
		/** 祝日が設定された日 */
		protected int day = 0;

		/** 最終設定日 */
		protected int endDate;

		/** 祝日が設定された月 */
		protected int month = 0;

		/** 祝日名称 */
		protected String name = "";

		/** 月内で何回目の月曜日か */
		protected int week = 0;

		/** 基準年 */
		protected int since = 0;

		/** 都道府県コード */
		protected String wideareaCode;

		/** 市町村コード */
		protected String cityCode;

		/** 設定開始日 */
		protected int startDate;

		/**
		 * A single record type serves fixed, shifted, bank and user holidays, and each setter
		 * fills only its own fields. Empty codes and zero dates here mean the field was not
		 * loaded.
		 */
		protected WelDateHoliday() {
			wideareaCode = "";
			cityCode = "";
			startDate = 0;
			endDate = 0;
		}
	}

	/**
	 * 日本年データを持つ構造体
	 * 
	 * 
	 */
	protected static class WelDateYear {
		/** 取り扱い開始日 */
		protected int firstDay = 0;

		/** 取り扱い終了日 */
		protected int lastDay = 0;

		/**
		 * Parsed from the fifth era field and copied into gengo and wareki info.
		 */
		protected int baseYear = 0;

		/** 元号名 */
		protected String gengo = "";

		/** 元号表記省略文字 */
		protected String gengoMark = "";

		protected WelDateYear() {
		}
	}

	/**
	 * 和暦情報構造体
	 * 
	 * 
	 */
	protected static class WelDateWarekiInfo {
		/** 適用開始日 */
		protected int firstDay = 0;

		/** 適用終了日 */
		protected int lastDay = 0;

		/** 基準年 */
		protected int baseYear = 0;

		/** 元号 */
		protected String gengo = "";

		/** 元号略号（大文字） */
		protected String gengoMark = "";

		protected WelDateWarekiInfo() {
		}
	}

	/**
	 * 対外的な元号情報提供クラスです。
	 * 
	 * 
	 */
	public static class WelDateGengoInfo {
		/**
		 * Full era name, filled only when a match is found.
		 */
		protected String name = "";

		protected String shortName = "";

		/**
		 * 1-based era position in jpYear, or 0 when not found.
		 */
		protected int no = 0;

		/**
		 * True only after getGengoInfo matches an era, and reported by isFound.
		 */
		protected boolean flg = false;

		protected int firstDay = 0;

		protected int lastDay = 0;

		protected int baseYear = 0;

		/**
		 * Set only by getNendoJapanese and empty after a plain getGengoInfo call.
		 */
		protected String editYear = "";

		protected String editYearShort = "";

		/**
		 * Set only by getNendoJapanese from the parsed e pattern.
		 */
		protected int year = 0;

		public WelDateGengoInfo() {
		}

		public int getBaseYear() {
			return baseYear;
		}

		public String getEditYear() {
			return editYear;
		}

		public String getEditYearShort() {
			return editYearShort;
		}

		public int getFirstDay() {
			return firstDay;
		}

		public int getLastDay() {
			return lastDay;
		}

		public String getMark() {
			return shortName;
		}

		public String getName() {
			return name;
		}

		public int getNo() {
			return no;
		}

		public int getYear() {
			return year;
		}

		public boolean isFound() {
			return flg;
		}
	}

	/**
	 * 
	 * 対外的な週情報取り扱い構造体
	 * 
	 * 
	 */
	public static class WelDateWeekInfo {
		protected String name = "";

		protected String middleName = "";

		protected String shortName = "";

		/**
		 * DAY_OF_WEEK value, from 1 for Sunday to 7 for Saturday, exposed by getWeekCode.
		 */
		protected int no = 0;

		/**
		 * Sunday that starts the week, as an int date.
		 */
		protected int firstDay = 0;

		/**
		 * Saturday that ends the week, as an int date.
		 */
		protected int lastDay = 0;

		public WelDateWeekInfo() {
		}

		public int getFirstDay() {
			return firstDay;
		}

		public int getLastDay() {
			return lastDay;
		}

		public String getMiddleName() {
			return middleName;
		}

		public int getWeekCode() {
			return no;
		}

		public String getWeekName() {
			return name;
		}

		public String getWeekShortName() {
			return shortName;
		}
	}
}
