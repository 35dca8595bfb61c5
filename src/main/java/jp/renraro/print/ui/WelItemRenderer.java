/*
 * Renders each list cell as the text of a WelBaseItem's column 0, keeping the selection colors and
 * focus styling from DefaultListCellRenderer; elements must be WelBaseItem or null, and null shows
 * as empty text.
 */
package jp.renraro.print.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class WelItemRenderer
           extends DefaultListCellRenderer {

  public Component getListCellRendererComponent(JList pclsList, Object pobjValue, int pintIndex, boolean pblnSelected, boolean pblnCellHasFocus) {
    super.getListCellRendererComponent(pclsList,pobjValue,pintIndex,pblnSelected,pblnCellHasFocus);

    WelBaseItem clsWCItem = (WelBaseItem)pobjValue;
    if(clsWCItem != null) {
      setText(clsWCItem.getItemName(0));
    }
    else {
      setText("");
    }

    return this;
  }
}
