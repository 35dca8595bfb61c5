/*
 * Forwards calendar mouse clicks to the dialog, where a double-click with a selected date accepts
 * and closes it.
 */
package jp.renraro.print.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class WelCalendarDialog_calMain_mouseAdapter extends MouseAdapter {
	WelCalendarDialog adaptee;

	WelCalendarDialog_calMain_mouseAdapter(WelCalendarDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.calMain_mouseClicked(e);
	}
}
