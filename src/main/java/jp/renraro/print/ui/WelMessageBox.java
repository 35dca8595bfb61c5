package jp.renraro.print.ui;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * <p>
 * タイトル: メッセージボックス
 * </p>
 *
 * <p>
 * 説明: 親コンポーネントのウィンドウの上にメッセージを表示し、押されたボタンの番号を返します。
 * </p>
 */
public class WelMessageBox {

	/** OK ボタンだけのメッセージ */
	public static final int TYPE_OK = 0;

	/** はい／いいえ の確認 */
	public static final int TYPE_YES_NO = 1;

	/** 親コンポーネント */
	private Component parent;

	/**
	 * メッセージボックスを生成します。
	 *
	 * @param parent Component 親コンポーネント（null 可）
	 */
	public WelMessageBox(Component parent) {
		this.parent = parent;
	}

	/**
	 * OK ボタンだけのメッセージを表示します。
	 *
	 * @param message String
	 * @return int 0:OK
	 */
	public int show(String message) {
		return show(message, TYPE_OK);
	}

	/**
	 * 種類を指定してメッセージを表示します。
	 *
	 * @param message String
	 * @param type int TYPE_OK または TYPE_YES_NO
	 * @return int 押されたボタンの番号（0:OK／はい、1:いいえ）。閉じられた場合は最後のボタンの番号
	 */
	public int show(String message, int type) {
		Object[] options;
		int messageType;
		String title;
		if (type == TYPE_YES_NO) {
			options = new Object[] { "はい", "いいえ" };
			messageType = JOptionPane.QUESTION_MESSAGE;
			title = "確認";
		} else {
			options = new Object[] { "OK" };
			messageType = JOptionPane.WARNING_MESSAGE;
			title = "入力エラー";
		}
		// With DEFAULT_OPTION and a custom options array, the result is the index in options, so 0
		// means OK or はい.
		int result = JOptionPane.showOptionDialog(parent, message, title,
				JOptionPane.DEFAULT_OPTION, messageType, null, options, options[0]);
		// Closing the dialog returns -1. That becomes 0 for TYPE_OK, so a closed error box still
		// reads as OK.
		if (result < 0) {
			// 閉じるボタンは「いいえ」と同じ扱い
			result = options.length - 1;
		}
		return result;
	}
}
