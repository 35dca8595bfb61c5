/*
 * Unit tests of the static date helpers. They cover parsing loose strings to yyyyMMdd ints,
 * conversion to the Japanese era and fiscal year, holiday and weekday classification, day
 * arithmetic and age, and WelFormatDate formatting and parsing. Two checks depend on the clock:
 * the year-less parse and the time test compute their expected values at run time.
 */
package jp.renraro.print.common;

import static org.junit.Assert.*;

import java.text.ParseException;
import java.util.Calendar;

import org.junit.Test;

/**
 * 日付の解析・和暦・祝日・日付計算・書式のテスト。
 */
public class WelDateTest {

	@Test
	public void looseDateStringsParseToYyyyMMdd() throws Exception {
		// Results are ints of the form yyyyMMdd, so 2024/2/9 becomes 20240209.
		assertEquals(20240209, WelDateConversion.toIntDate("2024/2/9"));
		assertEquals(19920903, WelDateConversion.toIntDate("19920903"));
		assertEquals(20020903, WelDateConversion.toIntDate("平成14年9月3日"));
		assertEquals(20020903, WelDateConversion.toIntDate("H14.9.3"));
		assertEquals(20020903, WelDateConversion.toIntDate("平成14．9．3"));
		// 元年 is year 1 of the era, so 令和元年 parses to 2019.
		assertEquals(20190501, WelDateConversion.toIntDate("令和元年5月1日"));
		// The seven-digit form is expected to give the same date as H14.9.3 two lines above.
		assertEquals(20020903, WelDateConversion.toIntDate("4140903"));
		int year = WelDateInfo.getLoginDate() / 10000;
		// With no year given, the year is taken from the login date, so the expected value is
		// computed. For example, a 2024 login date gives 20241209.
		assertEquals(year * 10000 + 1209, WelDateConversion.toIntDate("12/9"));
	}

	@Test(expected = ParseException.class)
	public void dayThatIsNotOnTheCalendarIsRefused() throws Exception {
		// 2023 is not a leap year, so February 29 must raise ParseException rather than roll over
		// into March.
		WelDateConversion.toIntDate("2023/2/29");
	}

	@Test
	public void westernDateToEraAndFiscalYear() throws Exception {
		WelDateConversion.WelDateWarekiInfo w = WelDateConversion.toJapanese(20240209);
		assertEquals("令和", w.getGengo());
		assertEquals("R", w.getGengoMark());
		assertEquals(6, w.getYear());
		assertEquals("令和6年2月9日", w.getEditYear());
		assertEquals("平成", WelDateConversion.toJapanese(20190430).getGengo());
		// The fiscal year starts on April 1: March 15 2024 is fiscal 2023, and April 1 2024 is
		// fiscal 2024.
		assertEquals(2023, WelDateInfo.getNendoAD(20240315));
		assertEquals(2024, WelDateInfo.getNendoAD(20240401));
		assertEquals("令和5年度", WelDateInfo.getNendoJapanese(20240315).getEditYear());
	}

	@Test
	public void daysAreClassified() throws Exception {
		assertEquals(WelDateConversion.DATETYPE_WEEKDAY, WelDateConversion.getDateInfo(20240209, true, true).getDayType());
		assertEquals(WelDateConversion.DATETYPE_SATURDAY, WelDateConversion.getDateInfo(20240210, true, true).getDayType());
		assertEquals(WelDateConversion.DATETYPE_SUNDAY, WelDateConversion.getDateInfo(20231231, true, true).getDayType());
		assertEquals("建国記念の日", WelDateConversion.getDateInfo(20240211, true, true).getHolidayName());
		// February 11 2024 is a Sunday, so the Monday after it is the substitute holiday.
		assertEquals("振替休日", WelDateConversion.getDateInfo(20240212, true, true).getHolidayName());
		assertEquals("成人の日", WelDateConversion.getDateInfo(20240108, true, true).getHolidayName());
		// Coming of Age Day was fixed on January 15 in 1999, and is the second Monday, January 8,
		// in 2024.
		assertEquals("成人の日", WelDateConversion.getDateInfo(19990115, true, true).getHolidayName());
		assertEquals("春分の日", WelDateConversion.getDateInfo(20240320, true, true).getHolidayName());
		// September 22 2015 falls between two holidays, which makes it the citizens' holiday.
		assertEquals("国民の休日", WelDateConversion.getDateInfo(20150922, true, true).getHolidayName());
		WelDateConversion.WelDateHolidayInfo user = WelDateConversion.getDateInfo(20240102, true, true);
		assertEquals(WelDateConversion.DATETYPE_USER_HOLIDAY, user.getDayType());
		// With the third argument false, the same day is not a holiday, so that flag switches the
		// user-defined holidays on and off.
		assertFalse(WelDateConversion.getDateInfo(20240102, true, false).isHoliday());
	}

	@Test
	public void dateArithmetic() throws Exception {
		// Adding one month to January 31 clamps to the last day of February, which is the 29th in
		// leap-year 2024.
		assertEquals(20240229, WelDateCalc.addDate(20240131, WelDateCalc.INTERVAL_MONTH, 1, 1, 1, false, "000000", "00000"));
		// 12/29 は銀行の営業日、官公庁の閉庁日
		assertEquals(20231229, WelDateCalc.addBusinessDay(WelDateCalc.MODE_OPEN_BANK, 20231228, 1));
		// In government mode the year-end closure is skipped, so the next open day after 12/28 is
		// 1/4.
		assertEquals(20240104, WelDateCalc.addBusinessDay(WelDateCalc.MODE_OPEN_GOV, 20231228, 1));
		// Mode BOTH needs both to be open, so 12/29 also jumps to 1/4.
		assertEquals(20240104, WelDateCalc.addBusinessDay(WelDateCalc.MODE_OPEN_BOTH, 20231229, 1));
		// A negative count moves backward, to the previous bank business day.
		assertEquals(20231227, WelDateCalc.addBusinessDay(WelDateCalc.MODE_OPEN_BANK, 20231228, -1));
		// 年齢は誕生日の前日に加算される
		assertEquals(43, WelDateCalc.calcAge(19800515, 20240513).getYears());
		assertEquals(44, WelDateCalc.calcAge(19800515, 20240514).getYears());
		// From 2024-01-01 to 2025-03-15 the difference is 1 year and 2 whole months.
		WelDateCalc.WelDateDiff d = WelDateCalc.dateDiff(20240101, 20250315, "000000", "00000");
		assertEquals(1, d.getYears());
		assertEquals(2, d.getMonths());
		// January has 31 days and leap February has 29, so the difference is 60.
		assertEquals(60, WelDateCalc.dateDiffDay(20240101, 20240301));
		assertEquals(24, WelDateCalc.dateDiffYear(20000101, 20240101));
	}

	@Test(expected = ParseException.class)
	public void businessDayWithUnknownModeIsRefused() throws Exception {
		// 9 is outside the defined modes and must raise ParseException.
		WelDateCalc.addBusinessDay(9, 20240101, 1);
	}

	@Test
	public void formatAndParseWithEraTokens() throws Exception {
		// Token g prints the era mark, e the era year and A the short weekday; April 5 2023 is a
		// Wednesday.
		assertEquals("R5.4.5(水)", new WelFormatDate("ge.M.d(A)").format(20230405));
		assertEquals("令和05年04月05日", new WelFormatDate("gggee年MM月dd日").format(20230405));
		assertEquals("令5年水曜日", new WelFormatDate("gge年AAA").format(20230405));
		// Token n prints the fiscal year in era years: March 5 2023 is in fiscal 2022, which is
		// 令和4.
		assertEquals("4年度", new WelFormatDate("n年度").format(20230305));
		assertEquals("令和元年", new WelFormatDate("ggge年").format(20190501));
		Calendar c = Calendar.getInstance();
		c.setTime(new WelFormatDate("gggee年MM月dd日").parse("平成05年04月01日"));
		assertEquals(1993, c.get(Calendar.YEAR));
		c.setTime(new WelFormatDate("gggee年MM月dd日").parse("平成15年04月01日"));
		assertEquals(2003, c.get(Calendar.YEAR));
		c.setTime(new WelFormatDate("ge.M.d").parse("H5.4.1"));
		assertEquals(1993, c.get(Calendar.YEAR));
		assertEquals(Calendar.APRIL, c.get(Calendar.MONTH));
		// 日曜・月曜の曜日も、書式が出力する元年も読める
		java.text.SimpleDateFormat ymd = new java.text.SimpleDateFormat("yyyyMMdd");
		assertEquals("20240211", ymd.format(new WelFormatDate("ggge年M月d日(AAA)").parse("令和6年2月11日(日曜日)")));
		assertEquals("20190502", ymd.format(new WelFormatDate("gggee年MM月dd日").parse("令和元年05月02日")));
		assertEquals("20190502", ymd.format(new WelFormatDate("gge.M.d").parse("令元.5.2")));
		assertEquals("20240513", ymd.format(new WelFormatDate("yyyy/MM/dd(A)").parse("2024/05/13(月)")));
	}

	@Test
	public void nowTimeWithHundredthsKeepsTheTime() throws Exception {
		// The check passes if t / 100 equals either reading, so it holds even when the second
		// changes between the calls.
		int before = WelDateInfo.getNowTime();
		int t = WelDateInfo.getNowTimeSS();
		int after = WelDateInfo.getNowTime();
		assertTrue(String.valueOf(t), t / 100 == before || t / 100 == after);
	}
}
