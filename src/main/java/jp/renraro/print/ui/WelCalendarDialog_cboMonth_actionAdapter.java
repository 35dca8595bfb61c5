/*
 * Forwards each ActionEvent it receives, unchanged, to cboMonth_actionPerformed on the
 * WelCalendarDialog passed to its constructor.
 */
package jp.renraro.print.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WelCalendarDialog_cboMonth_actionAdapter implements ActionListener{
  WelCalendarDialog adaptee;

  WelCalendarDialog_cboMonth_actionAdapter(WelCalendarDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cboMonth_actionPerformed(e);
  }
}
