/*
 * JViewport whose enabled and read-only state is kept in a WelInputStatusInner built around it,
 * not in the Swing flags. setEnabled and setReadOnly only record the value there. changeEnabled
 * copies the recorded state into the Swing flag and has the holder update the children;
 * changeReadOnly only does the child update.
 */
package jp.renraro.print.ui;

import java.awt.Font;

import javax.swing.JViewport;

/**
 * 入力状態管理を持つビューポート
 */
public class WelViewport extends JViewport implements WelInputStatusInterface {
	/**
	 * Set only after the JViewport constructor returns, so overridden methods called during that
	 * constructor see null and fall back to Swing behaviour or false.
	 */
	private WelInputStatusInner clsWelInputStatusInner
		= new WelInputStatusInner(this);

	/**
	 * 有効状態変更処理を行います。
	 */
	public void changeEnabled() {
		super.setEnabled(isEnabled());
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.changeChildEnabled();
		}
	}

	/**
	 * 編集可状態変更処理を行います。
	 */
	public void changeReadOnly() {
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.changeChildReadOnly();
		}
	}

	/**
	 * 入力状態管理用インライン保持用オブジェクトを返します。
	 * @return WelInputStatusInner
	 */
	public WelInputStatusInner getInputStatusInner() {
		return this.clsWelInputStatusInner;
	}

	/**
	 * 有効無効を判断します。
	 * @return boolean
	 */
	public boolean isEnabled() {
		return clsWelInputStatusInner!=null ?
				clsWelInputStatusInner.isEnabled(): super.isEnabled();
	}

	/**
	 * 編集可／不可を判断します。
	 * @return boolean
	 */
	public boolean isReadOnly() {
		return clsWelInputStatusInner!=null ?
				clsWelInputStatusInner.isReadOnly(): false;
	}

	/**
	 * 有効／無効を設定します。
	 * @param pblnEnabled boolean
	 */
	public void setEnabled(boolean pblnEnabled) {
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setEnabled(pblnEnabled);
		}
	}

	/**
	 * フォントを設定します。
	 * @param font Font
	 */
	public void setFont(Font font) {
		if (font == null) {
			return;
		}
		super.setFont(font);
		// Applies the font to each child component, such as the viewed component, as well.
		for (int i = 0; i <= getComponentCount() - 1; i++) {
			getComponent(i).setFont(font);
		}
	}

	/**
	 * 読み取り専用かどうかを設定します。
	 * @param pblnReadOnly boolean
	 */
	public void setReadOnly(boolean pblnReadOnly) {
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setReadOnly(pblnReadOnly);
		}
	}

}
