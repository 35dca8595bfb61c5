package jp.renraro.print.ui;

import java.awt.event.KeyEvent;

/**
 * ファンクションキーで使う定数を定義します。
 */
public interface WelExtFunctionConstants{
	/**
	 * 定義無し
	 */
	public static final int FUNCTION_NONE = 0;
	/**
	 * F1キー
	 */
	public static final int FUNCTION_F1 = KeyEvent.VK_F1;
	/**
	 * F2キー
	 */
	public static final int FUNCTION_F2 = KeyEvent.VK_F2;
	/**
	 * F3キー
	 */
	public static final int FUNCTION_F3 = KeyEvent.VK_F3;
	/**
	 * F4キー
	 */
	public static final int FUNCTION_F4 = KeyEvent.VK_F4;
	/**
	 * F5キー
	 */
	public static final int FUNCTION_F5 = KeyEvent.VK_F5;
	/**
	 * F6キー
	 */
	public static final int FUNCTION_F6 = KeyEvent.VK_F6;
	/**
	 * F7キー
	 */
	public static final int FUNCTION_F7 = KeyEvent.VK_F7;
	/**
	 * F8キー
	 */
	public static final int FUNCTION_F8 = KeyEvent.VK_F8;
	/**
	 * F9キー
	 */
	public static final int FUNCTION_F9 = KeyEvent.VK_F9;
	/**
	 * F10キー
	 */
	public static final int FUNCTION_F10 = KeyEvent.VK_F10;
	/**
	 * F11キー
	 */
	public static final int FUNCTION_F11 = KeyEvent.VK_F11;
	/**
	 * F12キー
	 */
	public static final int FUNCTION_F12 = KeyEvent.VK_F12;


}
