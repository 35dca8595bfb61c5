/*
 * Callback interface that receives a WelCalendarHolidayEvent through ownerHoliday.
 */
package jp.renraro.print.ui;

import java.util.EventListener;

public interface WelCalendarHolidayListener extends EventListener {
	public void ownerHoliday(WelCalendarHolidayEvent event);
}
