/*
 * Need-state contract: four int codes from 0 to 3, a highlight color and a needCheck test;
 * NEED_WARNING is not final, unlike the other codes.
 */
package jp.renraro.print;

import java.awt.Color;

public interface WelNeedItemInterface {
	public static final int NEED_HIDDEN = 2;
	public static final int NEED_INDISPENSABLE = 1;
	public static final int NEED_NORMAL = 0;
	public static int NEED_WARNING=3;
	public static Color INDISPENSABLE_COLOR=new Color(255,255,200);	
	public Color getIndispensableColor();
	
	public void setNeedState(int needState);

	public int getNeedState();

	public void setIndispensableColor(Color indispensableColor);

	public boolean needCheck();
}
