/*
 * Forwards each holiday query to the dialog, which may mark the event's date as a holiday named by
 * WelDateConversion.
 */
package jp.renraro.print.ui;

class WelCalendarDialog_calMain_calendarHolidayAdapter
	implements jp.renraro.print.ui.WelCalendarHolidayListener {
	WelCalendarDialog adaptee;

	WelCalendarDialog_calMain_calendarHolidayAdapter(WelCalendarDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void ownerHoliday(WelCalendarHolidayEvent e) {
		adaptee.calMain_ownerHoliday(e);
	}
}
