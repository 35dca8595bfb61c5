/*
 * Relays mouseMoved and mouseDragged events one-to-one to the matching this_ methods of the
 * WelPanel held in adaptee.
 */
package jp.renraro.print.container;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * WelPanel 自身のマウス移動（分割境界上のカーソル変更、ドラッグ）をパネルへ伝えます。
 */
class WelPanel_this_mouseMotionAdapter extends MouseMotionAdapter {
	WelPanel adaptee;

	WelPanel_this_mouseMotionAdapter(WelPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseMoved(MouseEvent e) {
		adaptee.this_mouseMoved(e);
	}

	public void mouseDragged(MouseEvent e) {
		adaptee.this_mouseDragged(e);
	}
}
