/*
 * Error-flag contract for items, plus a shared light red ERROR_COLOR.
 */
package jp.renraro.print;

import java.awt.Color;

public interface WelErrorItemInterface {
	public static Color ERROR_COLOR=new Color(255,175,175);
	public boolean isError();
	public void setError(boolean error);
}
