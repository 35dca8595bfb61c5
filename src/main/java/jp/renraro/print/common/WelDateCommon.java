/*
 * Holds the error texts that the date methods pass to ParseException, and converts between
 * separate year, month and day values and one int whose digits read year, then two-digit month,
 * then two-digit day. dateConversion packs the parts and dateDecomposition unpacks them into a
 * dateElement.
 */
package jp.renraro.print.common;

/**
 * 日付計算クラスにおける共通処理を定義します。<br>
 */
public class WelDateCommon {

	/**
	 * 入力日付が暦日ではない場合のエラーメッセージ
	 */
	protected static final String ERR_NOT_CALENDARDAY = "入力日付が暦日ではありません。";

	/**
	 * 基準日（文字列）が暦日ではない場合のエラーメッセージ
	 */
	protected static final String ERR_BASEYMD = "基準日が暦日ではありません。";

	/**
	 * 対象日（文字列）が暦日ではない場合のエラーメッセージ
	 */
	protected static final String ERR_TARGETYMD = "対象日が暦日ではありません。";


	/**
	 * フォーマット形式の文字列がnullもしくは空文字の場合のエラーメッセージ
	 */
	protected static final String ERR_FORMAT_NOTSTRING =
		"フォーマット形式にnullもしくは、空白が設定されています。";
	/**
	 * 処理結果休日フラグに範囲外の値が指定された場合のエラーメッセージ
	 */
	protected static final String ERR_FLG_RESULT =
		"処理結果休日フラグに範囲外の値が設定されています。";

	/**
	 * 日付区分（引数）に範囲外の値が指定された場合のエラーメッセージ
	 */
	protected static final String ERR_PARA_INTERVAL =
		"日付区分に範囲外の値が設定されています。";

	/**
	 * 最初の引数に定義されているモードが範囲外の場合のエラーメッセージ
	 */
	protected static final String ERR_PARA_MODE =
		"モードに範囲外の値が設定されています。";


	/**
	 * 生年月日が暦日でない場合のエラーメッセージ
	 */
	protected static final String ERR_BIRTHDAY = "生年月日が暦日ではありません。";

	/**
	 * 基準日休日フラグに範囲外の値が指定された場合のエラーメッセージ
	 */
	protected static final String ERR_FLG_BASE =
		"基準日休日フラグに範囲外の値が設定されています。";
	/**
	 * 対象日休日フラグに範囲外の値が指定された場合のエラーメッセージ
	 */
	protected static final String ERR_FLG_TARGET =
		"対象日休日フラグに範囲外の値が設定されています。";

	/**
	 * コンストラクタです。
	 */
	private WelDateCommon() {}

	/**
	 * 年、月、日の数値をintに変換して返します。
	 *
	 * @param year 年
	 * @param month 月
	 * @param day 日
	 * @return int 変換後の日付
	 */
	protected static int dateConversion(int year, int month, int day) {
		// Packs by place value: year 12, month 3, day 4 gives 120000 + 300 + 4 = 120304, and no
		// range check is made.
		int intDate = year * 10000 + month * 100 + day;
		return intDate;
	}

	/**
	 * int型のカレンダー日から年月日を要素としたdateElement型を生成して返します。
	 *
	 * @param date 日数（数値）
	 * @return 年月日に分解したdateElement型
	 */
	protected static dateElement dateDecomposition(int date) {
		dateElement element = new dateElement();
		// Integer division drops the last four digits, so 120304 yields year 12.
		element.year = date / 10000;
		// Strips the year from the first six digits: 1203 - 1200 = 3.
		element.month = (date / 100) - (element.year * 100);
		// Keeps the last two digits: 120304 - 120000 - 300 = 4.
		element.day = date - (element.year * 10000) - (element.month * 100);

		return element;
	}

	/**
	 * Callers read these fields directly.
	 */
	protected static class dateElement {

		/**
		 * 年
		 */
		int year = 0;
		/**
		 * 月
		 */
		int month = 0;
		/**
		 * 日
		 */
		int day = 0;

		/**
		 * コンストラクタ
		 */
		protected dateElement() {
		}

	}
}
