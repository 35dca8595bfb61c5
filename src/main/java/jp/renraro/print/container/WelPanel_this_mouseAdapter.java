/*
 * Forwards four mouse events on a WelPanel (click, press, release and exit) to that panel's
 * matching this_ handler methods; mouseEntered keeps MouseAdapter's empty default.
 */
package jp.renraro.print.container;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * WelPanel 自身のマウス操作（分割境界のリサイズ、ダブルクリックでの復元、ポップアップへのフォーカス返却）をパネルへ伝えます。
 */
class WelPanel_this_mouseAdapter extends MouseAdapter {
	/**
	 * The panel that receives every forwarded event; it is set once by the constructor.
	 */
	WelPanel adaptee;

	WelPanel_this_mouseAdapter(WelPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.this_mouseClicked(e);
	}

	public void mousePressed(MouseEvent e) {
		adaptee.this_mousePressed(e);
	}

	public void mouseReleased(MouseEvent e) {
		adaptee.this_mouseReleased(e);
	}

	public void mouseExited(MouseEvent e) {
		adaptee.this_mouseExited(e);
	}
}
