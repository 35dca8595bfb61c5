/*
 * Forwards each action event to the dialog's this-month handler, which calls thisMonth on the
 * dialog's main calendar.
 */
package jp.renraro.print.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WelCalendarDialog_btnThisMonth_actionAdapter
	implements ActionListener {
	WelCalendarDialog adaptee;

	WelCalendarDialog_btnThisMonth_actionAdapter(WelCalendarDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnThisMonth_actionPerformed(e);
	}
}
