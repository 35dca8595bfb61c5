package jp.renraro.print.container;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;

import jp.renraro.print.WelNeedItemInterface;
import jp.renraro.print.WelTextVerifyInterface;
import jp.renraro.print.ui.WelClearDataInterface;

/**
 * テスト用の入力項目：空のとき必須で不合格、内容 "NG" で検証不合格。
 */
class NeedField extends JComponent implements WelNeedItemInterface,
		WelTextVerifyInterface, WelClearDataInterface {
	String text = "";
	int needState;
	Color color;

	NeedField(String text) {
		this.text = text;
		setPreferredSize(new Dimension(40, 20));
	}

	public Color getIndispensableColor() {
		return color;
	}

	public void setIndispensableColor(Color c) {
		color = c;
	}

	public int getNeedState() {
		return needState;
	}

	public void setNeedState(int s) {
		needState = s;
	}

	public boolean needCheck() {
		return needState != NEED_INDISPENSABLE || text.length() > 0;
	}

	public boolean verify() {
		return !"NG".equals(text);
	}

	public void clearData() {
		text = "";
	}
}
