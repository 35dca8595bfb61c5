/*
 * Lets a handler flag a Calendar value as a holiday. The event starts with holiday false, and a
 * WelCalendarHolidayListener.ownerHoliday handler can change it with setHoliday.
 */
package jp.renraro.print.ui;

import java.util.Calendar;
import java.util.EventObject;

/**
 * カレンダーの日付が休日かどうかを問い合わせるイベントです。
 * 休日フラグは初期状態で false です。
 */
public class WelCalendarHolidayEvent extends EventObject {

	private boolean holiday;
	private String holidayText;
	private Calendar calendar;

	public WelCalendarHolidayEvent(Object source, Calendar calendar,String holidayText){
		super(source);
		setCalendar(calendar);
		setHolidayText(holidayText);
		setHoliday(false);
	}

	public Calendar getCalendar() {
		return calendar;
	}

	public String getHolidayText() {
		return holidayText;
	}

	public boolean isHoliday() {
		return holiday;
	}
	public void setCalendar(Calendar calendar) {
		if (calendar==null){
			return;
		}
		this.calendar = calendar;
	}
	/**
	 * Unlike the other setters this has no guard, so a handler can set the flag back to false.
	 */
	public void setHoliday(boolean holiday) {
		this.holiday = holiday;
	}
	/**
	 * A null text is skipped, keeping the earlier value.
	 */
	public void setHolidayText(String holidayText) {
		if (holidayText==null){
			return ;
		}
		this.holidayText = holidayText;
	}
}
