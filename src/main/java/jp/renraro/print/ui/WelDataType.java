/*
 * Integer codes for input data types, 0 to 6: default, numeric, digit, half-width, full-width,
 * date and time.
 */
package jp.renraro.print.ui;

public class WelDataType {

	public WelDataType() {
	}

	public static final int TYPE_DEFAULT = 0;

	public static final int TYPE_NUMERIC = 1;

	public static final int TYPE_DIGIT = 2;

	public static final int TYPE_HALFCHAR = 3;

	public static final int TYPE_FULLCHAR = 4;

	public static final int TYPE_DATE = 5;

	public static final int TYPE_TIME = 6;
}
