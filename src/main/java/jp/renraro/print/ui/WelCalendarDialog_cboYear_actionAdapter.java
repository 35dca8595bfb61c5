/*
 * Forwards each ActionEvent it receives, unchanged, to cboYear_actionPerformed on the
 * WelCalendarDialog passed to its constructor.
 */
package jp.renraro.print.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WelCalendarDialog_cboYear_actionAdapter implements ActionListener{
  WelCalendarDialog adaptee;

  WelCalendarDialog_cboYear_actionAdapter(WelCalendarDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cboYear_actionPerformed(e);
  }
}
