/*
 * Forwards each item event it receives to cboZoom_itemStateChanged on the WelPrintPreview given at
 * construction, adding nothing.
 */
package jp.renraro.print.print;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PrintPreview_cboZoom_itemAdapter implements ItemListener {
	WelPrintPreview adaptee;

	PrintPreview_cboZoom_itemAdapter(WelPrintPreview adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.cboZoom_itemStateChanged(e);
	}
}
