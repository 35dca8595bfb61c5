/*
 * Forwards both calendar change callbacks to the dialog: a display-month change resyncs the year
 * and month combos, and a selection change rewrites the comment label.
 */
package jp.renraro.print.ui;

class WelCalendarDialog_calMain_calendarChangeAdapter
	implements jp.renraro.print.ui.WelCalendarChangeListener {
	WelCalendarDialog adaptee;

	WelCalendarDialog_calMain_calendarChangeAdapter(WelCalendarDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void displayMonthChanged(WelCalendarChangeEvent e) {
		adaptee.calMain_displayMonthChanged(e);
	}

	public void selectedChanged(WelCalendarChangeEvent e) {
		adaptee.calMain_selectedChanged(e);
	}
}
