/*
 * Shared UI defaults (margins, colors, line separator, fonts, a 1024 by 768 screen size), each in
 * a private static field returned by a same-named static accessor; no method here changes them.
 */
package jp.renraro.print;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.SystemColor;

public class WelCompConst {
	/**
	 * Each accessor returns the same Insets, Color or Font instance to every caller, so mutating a
	 * returned Insets changes that margin for all later callers too.
	 */
	private static Insets BUTTON_MARGIN = new Insets(1,8,1,8);
	private static Insets BUTTON_MARGIN_NONE = new Insets(0,2,0,2);
	private static Color COLOR_DEFAULT_BACKGROUND=SystemColor.text;
	private static Color COLOR_DISABLE_BACKGROUND=new Color(236,233,216);;
	private static Color COLOR_STRIDE=new Color(220,220,230);
	private static Color COLOR_FOCUS=new Color(255,255,200);
	private static Color COLOR_INDISPENSABLE=new Color(255,255,128);
	private static String CRLF_CODE="\r\n";
	private static Font DEFAULT_FONT= new Font("ＭＳ Ｐゴシック", Font.PLAIN, 12);
	/**
	 * Static initializers run in textual order, so DEFAULT_FONT must stay declared above this
	 * line; this font uses the Dialog logical family at that font's size, 12 points.
	 */
	private static Font DEFAULT_GAIJI_FONT= new Font(Font.DIALOG, Font.PLAIN, DEFAULT_FONT.getSize());
	private static int SCREEN_HEIGHT=768;
	private static int SCREEN_WIDTH=1024;
	private static Insets TEXT_MARGIN = new Insets(0,4,0,4);
	
	public static Insets BUTTON_MARGIN() {
		return BUTTON_MARGIN;
	}
	public static Insets BUTTON_MARGIN_NONE() {
		return BUTTON_MARGIN_NONE;
	}
	public static Color COLOR_DEFAULT_BACKGROUND(){
		return COLOR_DEFAULT_BACKGROUND;
	}
	public static Color COLOR_DISABLE_BACKGROUND(){
		return COLOR_DISABLE_BACKGROUND;
	}
	public static Color COLOR_FOCUS(){
		return COLOR_FOCUS;
	}
	public static Color COLOR_INDISPENSABLE(){
		return COLOR_INDISPENSABLE;
	}
	public static Color COLOR_STRIDE(){
		return COLOR_STRIDE;
	}
	public static String CRLF_CODE() {
		return CRLF_CODE;
	}
	public static Font DEFAULT_FONT() {
		return DEFAULT_FONT;
	}
	public static Font DEFAULT_GAIJI_FONT() {
		return DEFAULT_GAIJI_FONT;
	}
	public static int SCREEN_HEIGHT() {
		return SCREEN_HEIGHT;
	}
	public static int SCREEN_WIDTH() {
		return SCREEN_WIDTH;
	}
	public static Insets TEXT_MARGIN() {
		return TEXT_MARGIN;
	}

}
