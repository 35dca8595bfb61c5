package jp.renraro.print.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import jp.renraro.print.WelCompConst;
import jp.renraro.print.WelNeedItemInterface;
import jp.renraro.print.container.WelLabelContainer;

/**
 * <p />
 * タイトル: 必須項目補助クラス<br />
 * 説明: 必須状態を持つコンポーネントの表示名、必須状態、必須色を保持し、必須エラーのメッセージを表示します。<br />
 */
class WelNeedItemInner {
	/** 持ち主のコンポーネント */
	private Component clsOwner;

	/** 表示名 */
	private String strDispName = "";

	/** 必須状態 */
	private int intNeedState = WelNeedItemInterface.NEED_NORMAL;

	/** 必須項目の色 */
	private Color clsIndispensableColor = WelCompConst.COLOR_INDISPENSABLE();

	/**
	 * 持ち主を指定して、補助クラスを生成します。
	 *
	 * @param pclsOwner Component
	 */
	WelNeedItemInner(Component pclsOwner) {
		clsOwner = pclsOwner;
	}

	/**
	 * 表示名を返します。自身の表示名が空の場合は、囲んでいる WelLabelContainer の表示名を返します。
	 *
	 * @return String
	 */
	public String getDispName() {
		if (strDispName != null && strDispName.length() > 0) {
			return strDispName;
		}
		// Walks up from the owner's parent to the nearest WelLabelContainer. A null owner, or no
		// such ancestor, falls through to the fallback.
		for (Container c = (clsOwner == null) ? null : clsOwner.getParent(); c != null; c = c.getParent()) {
			if (c instanceof WelLabelContainer) {
				return ((WelLabelContainer) c).getDispName();
			}
		}
		// Reached only when the own name is null or empty. Null becomes "" so the message never
		// shows the text "null".
		return (strDispName == null) ? "" : strDispName;
	}

	/** 表示名を設定します。 */
	public void setDispName(String pstrDispName) {
		strDispName = pstrDispName;
	}

	/** 必須の時の色を返します。 */
	public Color getIndispensableColor() {
		return clsIndispensableColor;
	}

	/** 必須の時の色を設定します。 */
	public void setIndispensableColor(Color pclsColor) {
		clsIndispensableColor = pclsColor;
	}

	/** 必須状態を返します。 */
	public int getNeedState() {
		return intNeedState;
	}

	/**
	 * 必須状態を設定します。非表示（NEED_HIDDEN）なら持ち主を隠し、それ以外は表示します。
	 *
	 * @param pintNeedState int
	 */
	public void setNeedState(int pintNeedState) {
		intNeedState = pintNeedState;
		if (clsOwner != null) {
			// Every state except NEED_HIDDEN makes the owner visible, so leaving the hidden state
			// shows it again.
			clsOwner.setVisible(pintNeedState != WelNeedItemInterface.NEED_HIDDEN);
		}
	}

	/**
	 * 必須エラーのメッセージを表示します。<br>
	 * 必須（NEED_INDISPENSABLE）はエラーを知らせ、警告（NEED_WARNING）は空のまま進むかを尋ねます。
	 *
	 * @param parent Component 親コンポーネント
	 * @param dispName String 表示名（空なら getDispName() の名前）
	 * @return int 0:続行（はい）、それ以外:中止
	 */
	public int showMessageBox(Component parent, String dispName) {
		String name = (dispName == null || dispName.length() == 0) ? getDispName() : dispName;
		WelMessageBox box = new WelMessageBox(parent);
		// The owner's state decides, since an owner may keep its state in another helper.
		int state = (clsOwner instanceof WelNeedItemInterface)
				? ((WelNeedItemInterface) clsOwner).getNeedState() : intNeedState;
		// Only NEED_WARNING asks. Every other state, NEED_NORMAL included, shows the required-item
		// error.
		if (state == WelNeedItemInterface.NEED_WARNING) {
			return box.show("\u300e" + name + "\u300fが入力されていません。よろしいですか？",
					WelMessageBox.TYPE_YES_NO);
		}
		box.show("\u300e" + name + "\u300fは必須項目です。入力してください。");
		// A required-item error always returns 1, so callers never continue. Only a warning
		// answered with はい returns 0.
		return 1;
	}
}
