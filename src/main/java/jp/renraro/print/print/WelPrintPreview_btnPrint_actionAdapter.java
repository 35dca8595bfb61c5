/*
 * Forwards Print button actions to WelPrintPreview.btnPrint_actionPerformed, which records PRINT
 * and disposes the dialog.
 */
package jp.renraro.print.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WelPrintPreview_btnPrint_actionAdapter implements ActionListener {
  WelPrintPreview adaptee;
  WelPrintPreview_btnPrint_actionAdapter(WelPrintPreview adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrint_actionPerformed(e);
  }
}
