package jp.renraro.print.ui;

import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * <p>
 * タイトル: 自動補完コンボの UI
 * </p>
 *
 * <p>
 * 説明: 最初の子は矢印ボタンのまま作ります（WelAutoComplete がそれを取り除きます）。
 * 入力欄は矢印ボタンの幅を取らず、コンボの幅いっぱいに置きます。ポップアップには履歴を並べます。
 * </p>
 */
public class WelAutoCompleteUI extends BasicComboBoxUI {

	/**
	 * 入力欄の領域として、余白を除いた全体を返します。
	 *
	 * @return Rectangle
	 */
	protected Rectangle rectangleForCurrentValue() {
		Insets insets = getInsets();
		// Nothing is held back for an arrow button. A 200-wide combo with 2-pixel insets gives a
		// field 196 wide.
		return new Rectangle(insets.left, insets.top,
				comboBox.getWidth() - insets.left - insets.right,
				comboBox.getHeight() - insets.top - insets.bottom);
	}
}
