/*
 * Forwards zoom combo actions to WelPrintPreview.cboZoom_actionPerformed, which sets the zoom code
 * and redraws.
 */
package jp.renraro.print.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WelPrintPreview_cboZoom_actionAdapter implements ActionListener {
  WelPrintPreview adaptee;
  WelPrintPreview_cboZoom_actionAdapter(WelPrintPreview adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cboZoom_actionPerformed(e);
  }
}
