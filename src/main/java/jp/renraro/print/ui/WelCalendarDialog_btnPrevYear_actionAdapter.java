/*
 * Forwards each action event to the dialog's previous-year handler, which calls prevYear on the
 * dialog's main calendar.
 */
package jp.renraro.print.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WelCalendarDialog_btnPrevYear_actionAdapter
	implements ActionListener {
	WelCalendarDialog adaptee;

	WelCalendarDialog_btnPrevYear_actionAdapter(WelCalendarDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnPrevYear_actionPerformed(e);
	}
}
