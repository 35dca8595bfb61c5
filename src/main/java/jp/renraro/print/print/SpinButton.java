/*
 * Paints a spinner arrow button with its own look instead of the inherited one. The button is a
 * rounded rectangle filled with two gradient layers, whose colours depend on the pressed, rollover
 * and focus states. On top sits a filled triangle that points up or down depending on the flag
 * given at construction.
 */
package jp.renraro.print.print;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import jp.renraro.print.ui.WelButtonBase;

@SuppressWarnings("serial")
class SpinButton extends WelButtonBase {

		private boolean upper;
		public SpinButton(boolean upper) {
			this.upper=upper;
		}


		public void paint(Graphics g){
			if (g == null) {
				return;
			}
			Graphics2D g2 = (Graphics2D) g;
			Color c0 = getBackground2();
			Color c1 = getBackground();
			Color c2 = c1.darker();
			Color c3 = c2.darker();
			Paint p0;
			Paint p1;
			int w = getWidth();
			int h = getHeight();

			// When pressed, both layers use the darker pair of shades, so the button looks sunken.
			if (model.isPressed()) {
				p1 = new GradientPaint(0, 0, c2, 0, h, c1);
				p0 = new GradientPaint(0, 0, c3, 0, h, c2);
			} else {
				// The gradient runs over twice the height, so at the bottom edge it has only gone
				// half way from the light colour toward the background.
				p1 = new GradientPaint(0, 0, c0, 0, h * 2, c1);
				if (model.isRollover()) {
					p0 = getEnterColor();
				} else {
					if (isFocusOwner()) {
						p0 = getFocusedColor();
					} else {
						p0 = new GradientPaint(0, 0, c1, 0, h, c2);
					}
				}
			}

			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setPaint(p0);
			// The outer rounded shape acts as a frame, and the inner one is inset by one pixel on
			// every side and drawn over it.
			g2.fill(new RoundRectangle2D.Double(0, 0, w, h, 3, 3));
			g2.setPaint(p1);
			g2.fill(new RoundRectangle2D.Double(1, 1, w - 2, h - 2, 2, 2));

			if (isEnabled()) {
				g2.setColor(getEnhancedBackground());
			} else {
				g2.setColor(c2);
			}
			if (upper) {
				// For a 12x12 button the points are x 3, 9, 6 and y 10, 10, 2, so the tip of the
				// up arrow is at the top. The down branch swaps the y values so the tip is at the
				// bottom.
				g2.fill(new Polygon(new int[] {w / 2 - w / 4, w / 2 + w / 4, w / 2}, new int[] {h - 2, h - 2, 2}, 3));
			} else {
				g2.fill(new Polygon(new int[] {w / 2 - w / 4, w / 2 + w / 4, w / 2}, new int[] {2, 2, h - 2}, 3));
			}

			// Antialiasing is switched off again so that it does not stay on for later drawing
			// with the same Graphics.
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

		}

}
