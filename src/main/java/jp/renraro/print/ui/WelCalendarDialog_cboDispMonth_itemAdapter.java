/*
 * Forwards item changes of the display-count combo to the dialog, which rebuilds the calendar grid
 * and resizes the window.
 */
package jp.renraro.print.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class WelCalendarDialog_cboDispMonth_itemAdapter
	implements ItemListener {
	WelCalendarDialog adaptee;

	WelCalendarDialog_cboDispMonth_itemAdapter(WelCalendarDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.cboDispMonth_itemStateChanged(e);
	}
}
