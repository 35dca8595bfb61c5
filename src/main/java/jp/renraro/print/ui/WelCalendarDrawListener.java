/*
 * Callback interface that receives a WelCalendarDrawEvent through calendarDrawing.
 */
package jp.renraro.print.ui;

import java.util.EventListener;

public interface WelCalendarDrawListener extends EventListener {
	public void calendarDrawing(WelCalendarDrawEvent event);
}
