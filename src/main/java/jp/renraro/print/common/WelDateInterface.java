/*
 * Supplies the flat string arrays that WelDateInfo.setDateInfo parses into its era and holiday
 * tables.
 */
package jp.renraro.print.common;

/**
 * 日付関連データを取得するinterfaceです
 */
public interface WelDateInterface {

	public String[] getBankHolidayInfo();

	public String[] getHolidayInfo();

	public String[] getShiftHolidayInfo();

	public String[] getShiftHolidayInfo2();

	public String[] getUserHolidayInfo();

	public String[] getWarekiInfo();
}
