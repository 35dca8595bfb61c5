/*
 * Check-box menu item that sets its text and enabled state at construction and stores a separator
 * flag; this class never reads that flag itself. Shorter constructors chain down, defaulting to
 * enabled with no separator, and the no-argument one also uses empty text.
 */
package jp.renraro.print.ui;

import javax.swing.JCheckBoxMenuItem;

/**
 * <p>
 * Title:メニューアイテムクラス
 * </p>
 *
 * <p>
 * Description:メニューアイテムクラス
 *
 * </p>
 */
public class WelExtCheckMenuItem extends JCheckBoxMenuItem  {
	private boolean separator =false;

	public WelExtCheckMenuItem(String text,boolean enabled , boolean appendSeparator) {
		super();
		// Called after super() so the settings overwrite the defaults of the empty item.
		initComponent(text, enabled , appendSeparator);
	}

	public WelExtCheckMenuItem(String text,boolean enabled) {
		this(text, enabled , false);
	}

	public WelExtCheckMenuItem(String text) {
		this(text,true , false);
	}

	public WelExtCheckMenuItem() {
		this("",true ,false);
	}

	/**
	 * 区切り線をコンボの下に引くかどうかの真偽を取得
	 * @return
	 */
	public boolean getSeparator(){
		return separator;
	}
  /**
   * コンポーネントを初期化します。
   */
	private void initComponent(String text, boolean enabled , boolean appendSeparator) {
		setText(text);
		setEnabled(enabled);
		// Only recorded here; getSeparator exposes it to whatever builds the menu.
		separator  = appendSeparator;

	}

	/**
	 * 区切り線をコンボの下に引くかどうかの真偽を設定
	 */
	public void setSeparator(boolean appendSeparator) {
		separator = appendSeparator;
	}

}
