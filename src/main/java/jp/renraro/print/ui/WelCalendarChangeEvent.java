package jp.renraro.print.ui;

import java.util.Calendar;
import java.util.EventObject;

/**
 * カレンダーの表示月または選択日が変わったことを知らせるイベントです。
 */
public class WelCalendarChangeEvent extends EventObject {

	private int year;
	private int month;
	private Calendar calendar;
	private Calendar endCalendar;

	/**
	 * @param source 発生元
	 * @param year 表示年
	 * @param month 表示月
	 * @param calendar 選択開始日
	 * @param endCalendar 選択終了日
	 */
	public WelCalendarChangeEvent(Object source, int year, int month,
			Calendar calendar, Calendar endCalendar) {
		super(source);
		this.year = year;
		this.month = month;
		// The two Calendar objects are kept by reference, and the getters return those same
		// objects, so changing them later changes what every listener sees.
		this.calendar = calendar;
		this.endCalendar = endCalendar;
	}

	/** 表示中の年を返します。 */
	public int getYear() {
		return year;
	}

	/** 表示中の月を返します。 */
	public int getMonth() {
		return month;
	}

	/** 選択の開始日を返します。 */
	public Calendar getCalendar() {
		return calendar;
	}

	/** 選択の終了日を返します。 */
	public Calendar getEndCalendar() {
		return endCalendar;
	}
}
