package jp.renraro.print.ui;

import java.io.Serializable;

/**
 * <p>
 * タイトル: 日付シリアル値
 * </p>
 *
 * <p>
 * 説明: WelCalendar の選択日を表す、1970年1月1日からの日数です（{@link WelCalendar#calendarToSerialNo}）。
 * </p>
 */
class DateSerialNO implements Serializable {

	/** シリアル値 */
	private final long no;

	/**
	 * シリアル値を保持します。
	 *
	 * @param serial long
	 */
	DateSerialNO(long serial) {
		// Stored as given with no range check, so a day before 1970 stays negative.
		no = serial;
	}

	/**
	 * シリアル値を返します。
	 *
	 * @return long
	 */
	long getNo() {
		return no;
	}
}
