package jp.renraro.print.ui;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * <p>
 * タイトル: 入力状態管理を持つスクロールペイン
 * </p>
 *
 * <p>
 * 説明: ビューポートに {@link WelViewport} を使い、有効／読取専用の状態を親から中の項目へ伝えます。
 * </p>
 */
public class WelScrollPane extends JScrollPane implements WelInputStatusInterface {
	/**
	 * Enabled and read-only state is kept in this helper object. JScrollPane's constructor calls
	 * overridden methods before this field is assigned, so they fall back when it is null.
	 */
	private WelInputStatusInner clsWelInputStatusInner = new WelInputStatusInner(this);

	/**
	 * 空のスクロールペインを生成します。
	 */
	public WelScrollPane() {
		super();
	}

	/**
	 * 指定のコンポーネントを表示するスクロールペインを生成します。
	 *
	 * @param view Component
	 */
	public WelScrollPane(Component view) {
		super(view);
		// A WelTextArea keeps a back reference to the pane that shows it.
		if (view instanceof WelTextArea) {
			((WelTextArea) view).setScrollPane(this);
		}
	}

	/**
	 * ビューポートとして WelViewport を生成します。
	 *
	 * @return JViewport
	 */
	protected JViewport createViewport() {
		// Called from JScrollPane's constructor before this class's fields are set, so it must not
		// use them.
		return new WelViewport();
	}

	/**
	 * 有効状態変更処理を行います。
	 */
	public void changeEnabled() {
		// The overridden setEnabled only updates the helper, so the pane's own flag is set here
		// from the helper's state.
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

	/** 有効／読取専用の状態を管理するクラスを返します。 */
	public WelInputStatusInner getInputStatusInner() {
		return clsWelInputStatusInner;
	}

	/** 有効かを返します。 */
	public boolean isEnabled() {
		return clsWelInputStatusInner != null ? clsWelInputStatusInner.isEnabled()
				: super.isEnabled();
	}

	/** 読取専用かを返します。 */
	public boolean isReadOnly() {
		return clsWelInputStatusInner != null ? clsWelInputStatusInner.isReadOnly() : false;
	}

	/** 有効かを設定し、中の項目へ伝えます。 */
	public void setEnabled(boolean pblnEnabled) {
		// Only the helper changes here. JScrollPane's own enabled flag changes in changeEnabled.
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setEnabled(pblnEnabled);
		}
	}

	/** 読取専用かを設定し、中の項目へ伝えます。 */
	public void setReadOnly(boolean pblnReadOnly) {
		if (clsWelInputStatusInner != null) {
			clsWelInputStatusInner.setReadOnly(pblnReadOnly);
		}
	}
}
