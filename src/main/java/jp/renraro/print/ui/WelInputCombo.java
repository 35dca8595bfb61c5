package jp.renraro.print.ui;

import java.awt.Window;

/**
 * <p>タイトル: WelInputCombo</p> <p>説明: 自由入力項目を持つコンボボックスクラスです。</p>
 * <p>詳細説明: 最後の項目を選択した場合に自由入力が可能になるコンボボックスです。
 * </p>
 *
 */
public class WelInputCombo extends WelCombo {

	/**
	 * 自由入力項目の入力文字列です。自由入力項目を選んでいる間は入力欄の文字列が最新です。
	 */
	private String strExtraText;

	public WelInputCombo() {
		super();
	}

	public void clearData() {
		super.clearData();
		// The popup reads the free text back from this combo.
		strExtraText = null;
	}

	protected WelComboPopup createPopupInstance() {
		Window clsPF = getContainerWindow();
		return (clsPF != null) ? new WelInputComboPopup(clsPF, this) : null;
	}

	public String getExtraItemCode() {
		// The last item is always treated as the free-input item. With an empty list, the index
		// passed is -1.
		return getItemCodeAt(getItemCount() - 1);
	}

	public String getExtraItemName(int pintArrayIndex) {
		return getItemNameAt(getItemCount() - 1, pintArrayIndex);
	}

	public String getExtraItemName() {
		return getItemNameAt(getItemCount() - 1);
	}

	public String getExtraText() {
		// While the free-input item is selected, the field holds what the user typed.
		if (isExtraSelect()) {
			return getText();
		}
		return (strExtraText != null) ? strExtraText : "";
	}

	public int getSelectedIndex() {
		return super.getSelectedIndex();
	}

	public boolean isExtraSelect() {
		return getSelectedIndex() == getItemCount() - 1;
	}

	public void setSelectedIndex(int pintIndex, boolean setText) {
		if (pintIndex == getItemCount() - 1) {
			// Selecting the last item shows the stored free-input text instead of the item name
			// and makes the field editable. Any other item locks it again.
			String strText = getExtraText();
			super.setSelectedIndex(pintIndex, false);
			setText(strText);
			setEditable(true);
		} else {
			// Leaving the free-input item keeps what was typed there.
			if (isExtraSelect()) {
				strExtraText = getText();
			}
			super.setSelectedIndex(pintIndex, setText);
			setEditable(false);
		}

	}

	public void setText(String pstrText) {
		super.setText(pstrText);
		if (isExtraSelect()) {
			strExtraText = pstrText;
			// Text set while the free-input item is selected keeps that item as the selection.
			intSelectedIndex = getItemCount() - 1;
		}
	}

	public boolean verify() {
		// Only the free-input item runs the normal check. Every other selection clears the error
		// state and passes.
		if (getSelectedIndex() == getItemCount() - 1) {
			return super.verify();
		}
		super.setError(false);
		return true;
	}

}
