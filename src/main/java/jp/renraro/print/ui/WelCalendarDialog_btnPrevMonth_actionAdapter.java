/*
 * Forwards each action event to the dialog's previous-month handler, which calls prevMonth on the
 * dialog's main calendar.
 */
package jp.renraro.print.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WelCalendarDialog_btnPrevMonth_actionAdapter
	implements ActionListener {
	WelCalendarDialog adaptee;

	WelCalendarDialog_btnPrevMonth_actionAdapter(WelCalendarDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnPrevMonth_actionPerformed(e);
	}
}
