package jp.renraro.print.ui;

import java.awt.Color;
import java.awt.im.InputContext;

/**
 * <p />タイトル: WEBLIFE/ORCAII<br />
 * 説明: JTextFieldやJComboBoxのようにフォーカスのある者が入力モードを示すコンポーネントにつける設定をまとめたインターフェースです。<br />
 * 詳細説明: JTextFieldやJComboBoxのようにフォーカスのある者が入力モードを示すコンポーネントにつける設定をまとめたインターフェースです。<br />
 *
 */
public interface WelFocusInputInterface {
	/**
	 * フォーカス中の背景色を返します。
	 *
	 * @return Color
	 */
	Color getFocusColor();

	/**
	 * IME制御モード値を返します。
	 *
	 * @return int
	 */
	int getImeMode();

	/**
	 * 自身のInputContextを返します。
	 *
	 * @return InputContext
	 */
	InputContext getInputContext();

	/**
	 * フォーカス時にテキストを選択状態にするモードかどうかを返します。
	 *
	 * @return 選択状態にするモードの場合
	 */
	boolean isSelectMode();

	/**
	 * テキストを選択状態にします。
	 */
	void selectAll();

	/**
	 * 背景色を設定します。
	 *
	 * @param b Color
	 */
	void setBackground(Color b);
}
