package jp.renraro.print.ui;

/**
 * <p />タイトル: WEBLIFE/ORCAII<br />
 * 説明: 入力時のIME制御モードをまとめたクラスです。<br />
 * 詳細説明: 入力時のIME制御モードをまとめたクラスです。<br />
 *
 */
public class WelImeMode {
	/**
	 * IME制御なし<br />
	 */
	public static final int IME_NONE = 0 ;

	/**
	 * 全角ひらがなモード<br />
	 */
	public static final int IME_HIRAGANA = 1 ;

	/**
	 * 半角カタカナモード<br />
	 */
	public static final int IME_HALFKANA = 2 ;

	/**
	 * 全角英数モード<br />
	 */
	public static final int IME_FULLASCII = 3 ;

	/**
	 * IMEをオフにするモード<br />
	 */
	public static final int IME_OFF = 4 ;


}
