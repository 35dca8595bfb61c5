/*
 * This panel is centred on X and top-aligned on Y, and it docks its children with a gapless
 * WelDockLayout.
 */
package jp.renraro.print.container;

/**
 * 分割描写パネル
 */
public class WelDockPanel extends WelPanel {
	public WelDockPanel() {
		super();
		this.setAlignmentX(0.5f);
		this.setAlignmentY(0.0f);
		this.setLayout(new WelDockLayout());
	}

}
