/*
 * Integer constants for date display: four display-format codes, 0 to 3, and two year codes, where
 * 0 is the Japanese era and 1 the Western calendar.
 */
package jp.renraro.print.ui;

public interface WelDateFormatInterface {

	/**
	 * 日付表示フォーマット：和暦年（平成)
	 */
	public static final int DISPFORMAT_NENDO = 0;

	/**
	 * 日付表示フォーマット：年月（和暦／洋暦)
	 */
	public static final int DISPFORMAT_NENDO_YM = 1;

	/**
	 * 日付表示フォーマット：年（和暦／洋暦)
	 */
	public static final int DISPFORMAT_YEAR = 2;

	/**
	 * 日付表示フォーマット：年月（洋暦)
	 */
	public static final int DISPFORMAT_YM = 3;

	/**
	 * 年表示:日本年号
	 */
	public static final int DISPYEAR_JP = 0;

	/**
	 * 年表示:西暦
	 */
	public static final int DISPYEAR_EN = 1;
}
