/*
 * Forwards settings button actions to WelPrintPreview.btnSetting_actionPerformed, which opens the
 * print option dialog.
 */
package jp.renraro.print.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WelPrintPreview_btnSetting_actionAdapter implements ActionListener {
  WelPrintPreview adaptee;
  WelPrintPreview_btnSetting_actionAdapter(WelPrintPreview adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSetting_actionPerformed(e);
  }
}
