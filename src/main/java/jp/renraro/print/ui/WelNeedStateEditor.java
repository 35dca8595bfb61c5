/*
 * Lets a property editor show and set an int need state as one of four labels. The value is used
 * as an index into the label and constant-name arrays, and text is turned back into the index of
 * the matching label.
 */
package jp.renraro.print.ui;

import java.beans.PropertyEditorSupport;

import jp.renraro.print.WelNeedItemInterface;

/**
 * <p>
 * タイトル: 必須状態のプロパティエディタ
 * </p>
 *
 * <p>
 * 説明: 設計ツールで needState プロパティを、通常・必須・非表示・警告の4つの選択肢で編集します。
 * </p>
 */
public class WelNeedStateEditor extends PropertyEditorSupport {

	/** 選択肢の表示名（必須状態の値の順） */
	private static final String[] TAGS = { "通常", "必須", "非表示", "警告" };

	/** 選択肢に対応する定数名 */
	private static final String[] NAMES = { "NEED_NORMAL", "NEED_INDISPENSABLE",
			"NEED_HIDDEN", "NEED_WARNING" };

	/** 選択肢の表示名を返します。 */
	public String[] getTags() {
		return TAGS.clone();
	}

	/** 今の値の表示名を返します。 */
	public String getAsText() {
		int state = ((Integer) getValue()).intValue();
		// Values outside the four labels are shown as their number, so 7 gives "7".
		return (state >= 0 && state < TAGS.length) ? TAGS[state] : String.valueOf(state);
	}

	/** 表示名から値を設定します。 */
	public void setAsText(String text) {
		for (int i = 0; i < TAGS.length; i++) {
			if (TAGS[i].equals(text)) {
				setValue(Integer.valueOf(i));
				return;
			}
		}
		throw new IllegalArgumentException(text);
	}

	/** 今の値を表す定数の式を返します。 */
	public String getJavaInitializationString() {
		int state = ((Integer) getValue()).intValue();
		// For 2 this gives the NEED_HIDDEN constant qualified with the WelNeedItemInterface class
		// name; values outside the array fall back to the literal number.
		return (state >= 0 && state < NAMES.length)
				? WelNeedItemInterface.class.getName() + "." + NAMES[state]
				: String.valueOf(state);
	}
}
