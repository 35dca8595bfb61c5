/*
 * Forwards the window-opened event to WelPrintPreview, whose handler performs the first redraw
 * once the dialog shows.
 */
package jp.renraro.print.print;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WelPrintPreview_this_windowAdapter extends WindowAdapter {
  WelPrintPreview adaptee;
  WelPrintPreview_this_windowAdapter(WelPrintPreview adaptee) {
    this.adaptee = adaptee;
  }
  public void windowOpened(WindowEvent e) {
    adaptee.this_windowOpened(e);
  }
}
