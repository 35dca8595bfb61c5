/*
 * This panel is centred on X and top-aligned on Y, and it flows its children through a
 * WelFlowLayout given FlowLayout.LEFT.
 */
package jp.renraro.print.container;

import java.awt.FlowLayout;

/**
 * 等幅流し込み描写パネル
 *
 */
public class WelFlowPanel extends WelPanel {
	public WelFlowPanel() {
		super();
		this.setAlignmentX(0.5f);
		this.setAlignmentY(0.0f);
		this.setLayout(new WelFlowLayout(FlowLayout.LEFT));
	}
}
