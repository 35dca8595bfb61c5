/*
 * Reads WelDate.properties from the classpath and returns the value stored under one key as an
 * array split on commas. Each getter only passes its own fixed key to getProperty. The file is
 * opened and parsed again on every call, and nothing is kept between calls.
 */
package jp.renraro.print.common;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Properties;

/**
 * プロパティファイルからプロパティ情報を取得し配列にして返す。 WelDateInterfaceインターフェースを実装するクラス
 *
 */
public class WelDateProperty implements WelDateInterface {

	/**
	 * 祝日情報を取得する。
	 *
	 * @return 休日マスタ
	 */
	public String[] getHolidayInfo() {
		return getProperty("JapaneseHoliday");
	}

	/**
	 * 休業日情報を取得する。
	 *
	 * @return 休業日マスタ
	 */
	public String[] getBankHolidayInfo() {
		return getProperty("BankHoliday");
	}

	/**
	 * 休日情報(ユーザー定義 )を取得する。
	 *
	 * @return 休日マスタ
	 */
	public String[] getUserHolidayInfo() {
		return getProperty("UserHoliday");
	}

	/**
	 * 休日情報(振替休日1)を取得する。
	 *
	 * @return 休日マスタ
	 */
	public String[] getShiftHolidayInfo() {
		return getProperty("JapaneseShiftHoliday");
	}

	/**
	 * 休日情報(振替休日2)を取得する。
	 *
	 * @return 休日マスタ
	 */
	public String[] getShiftHolidayInfo2() {
		return getProperty("JapaneseShiftHoliday2");
	}

	/**
	 * 和暦情報を取得する。
	 *
	 * @return 和暦マスタ
	 */
	public String[] getWarekiInfo() {
		return getProperty("JapaneseCalendar");
	}

	/**
	 * プロパティ情報をカンマ区切りで分割して取得する
	 * @param Param プロパティ
	 * @return プロパティ情報
	 */
	public String[] getProperty(String Param){

		// プロパティファイル取得
		Properties configuration = new Properties();

		String strProperties = new String();

		// プロパティファイル読み込み
		InputStream is = null;
		try {

			// If the resource is absent, url is null and openStream throws. The catch swallows
			// this and leaves configuration empty, so the key lookup below yields an empty array.
			URL url = getClass().getClassLoader().getResource(
					"WelDate.properties");
			is = url.openStream();
			configuration.load(is);

		} catch (Exception ex) {

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception ex) {
				}
			}
		}

		// 設定ファイル情報取得
		strProperties = configuration.getProperty(Param);

		if (strProperties == null) {
			return new String[0];
		}

		String[] unicodeStirng = null;

		try {

			// Properties.load reads the stream as ISO-8859-1, so turning the text back into those
			// bytes and decoding them as UTF-8 restores multibyte values. split does not trim, so
			// "a, b" gives "a" and " b".
			unicodeStirng = (new String(strProperties.getBytes("iso-8859-1"), "UTF-8"))
					.split(",");

		} catch (UnsupportedEncodingException ex1) {
		}

		return unicodeStirng;

	}
}
