/*
 * Adapter that passes focus-gained and focus-lost events from the auto-complete editor to the
 * package-private handlers of the WelExtAutoComplete it was built with.
 */
package jp.renraro.print.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class WelExtAutoComplete_FocusListener extends FocusAdapter {
    WelExtAutoComplete adaptee;

    WelExtAutoComplete_FocusListener(WelExtAutoComplete adaptee) {
        this.adaptee = adaptee;
    }

    public void focusGained(FocusEvent e) {
        adaptee.WelExtAutoComplete_focusGained(e);
    }

    public void focusLost(FocusEvent e) {
        adaptee.WelExtAutoComplete_focusLost(e);
    }
}
