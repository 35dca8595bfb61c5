/*
 * Forwards each action event to the dialog's OK handler, which sets the accepted flag and then
 * disposes the dialog.
 */
package jp.renraro.print.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WelCalendarDialog_btnOK_actionAdapter
	implements ActionListener {
	WelCalendarDialog adaptee;

	WelCalendarDialog_btnOK_actionAdapter(WelCalendarDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnOK_actionPerformed(e);
	}
}
