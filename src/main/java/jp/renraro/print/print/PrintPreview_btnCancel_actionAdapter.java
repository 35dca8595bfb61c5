/*
 * Forwards each action event it receives to btnCancel_actionPerformed on the WelPrintPreview given
 * at construction, adding nothing.
 */
package jp.renraro.print.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintPreview_btnCancel_actionAdapter implements ActionListener {
	WelPrintPreview adaptee;

	PrintPreview_btnCancel_actionAdapter(WelPrintPreview adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnCancel_actionPerformed(e);
	}
}
