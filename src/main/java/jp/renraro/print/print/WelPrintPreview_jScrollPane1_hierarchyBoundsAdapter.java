/*
 * Forwards ancestor-resize events of the preview's scroll pane to WelPrintPreview, which redraws
 * the preview to fit the new viewport size.
 */
package jp.renraro.print.print;

import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;

class WelPrintPreview_jScrollPane1_hierarchyBoundsAdapter extends HierarchyBoundsAdapter {
  WelPrintPreview adaptee;
  WelPrintPreview_jScrollPane1_hierarchyBoundsAdapter(WelPrintPreview adaptee) {
    this.adaptee = adaptee;
  }
  public void ancestorResized(HierarchyEvent e) {
    adaptee.jScrollPane1_ancestorResized(e);
  }
}
