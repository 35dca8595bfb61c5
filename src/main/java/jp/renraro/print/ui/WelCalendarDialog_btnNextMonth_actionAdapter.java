/*
 * Forwards each action event to the dialog's next-month handler, which calls nextMonth on the
 * dialog's main calendar.
 */
package jp.renraro.print.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WelCalendarDialog_btnNextMonth_actionAdapter
	implements ActionListener {
	WelCalendarDialog adaptee;

	WelCalendarDialog_btnNextMonth_actionAdapter(WelCalendarDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnNextMonth_actionPerformed(e);
	}
}
