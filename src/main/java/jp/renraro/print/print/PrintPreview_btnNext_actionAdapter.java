/*
 * Forwards each action event it receives to btnNext_actionPerformed on the WelPrintPreview given
 * at construction, adding nothing.
 */
package jp.renraro.print.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintPreview_btnNext_actionAdapter implements ActionListener {
	WelPrintPreview adaptee;

	PrintPreview_btnNext_actionAdapter(WelPrintPreview adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnNext_actionPerformed(e);
	}
}
