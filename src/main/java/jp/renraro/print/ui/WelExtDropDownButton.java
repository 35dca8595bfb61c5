/*
 * Button that acts as its own action listener and, on click, pops up the menu it holds just to the
 * right of itself. The JMenu is created lazily by the first addMenuItem. Each menu helper checks
 * for a missing menu: it does nothing, returns null or returns 0. Before each popup the button's
 * font is pushed recursively through the popup and any submenus, so the menu always matches the
 * button's current font.
 */
package jp.renraro.print.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * <p>Title: ドロップダウンボタン</p>
 */

public class WelExtDropDownButton extends WelExtButton implements ActionListener{


	  /**
	   * Stays null until the first addMenuItem or setMenu call.
	   */
	  private JMenu menu = null;

	  public WelExtDropDownButton(String btntype , String icontype) {
	    super(btntype, icontype);
	    // The other constructors chain here, so every instance opens its own menu on click.
	    addActionListener(this);
	  }

	  public WelExtDropDownButton(String btntype) {
	    this(btntype, "");

  	}

	  public WelExtDropDownButton() {
	    this("", "");

	  }

	  public void actionPerformed(ActionEvent e) {
	    // x equals the width, so the popup's top-left corner sits at the button's top-right
	    // corner; for an 80-pixel-wide button it opens at (80, 0).
	    int x = this.getWidth();
	    int y = 0;
	    // A disabled or hidden button, or one with no menu, ignores the click.
	    if (getMenu() != null && isEnabled() && isVisible()) {

	    	// Applied on every show, so a later setFont on the button still reaches the menu.
	    	setFontEnum(getMenu().getPopupMenu(),getFont());
	    	getMenu().getPopupMenu().show(this, x, y);
	    }
	  }

	  /**
	   * メニューを追加します。
	   * @param menu 追加したいメニュー
	   */
	  public void addMenuItem(JMenu menu) {
	    // A JMenu is a JMenuItem, so the cast routes a submenu to the single-item method and adds
	    // it as one entry.
	    addMenuItem((JMenuItem)menu);
	  }

	  /**
	   * メニューアイテムを追加します。
	   * @param items 追加したいメニューアイテム配列
	   */
	  public void addMenuItem(JMenuItem[] items) {
	    // A null array is ignored; its elements are added one by one in order.
	    if (items == null) {
	      return;
	    }
	    for (int i = 0; i < items.length; i++) {
	      addMenuItem(items[i]);
	    }
	  }

	  /**
	   * メニューアイテムを追加します。
	   * @param item 追加したいメニューアイテム
	   */
	  public void addMenuItem(JMenuItem item) {
	    // The first item creates the menu, so callers never need to call setMenu.
	    if (getMenu() == null) {
	      setMenu(new JMenu());
	    }
	    getMenu().add(item);
	  }

	  /**
	   * メニューセパレータを追加します。
	   */
	  public void addSeparator() {
	    // A separator requested before any item exists is silently dropped.
	    if (getMenu() != null) {
	      getMenu().addSeparator();
	    }
	  }

	  /**
	   * 現在のメニューを取得します。
	   * @return 現在のメニュー
	   */
	  public JMenu getMenu() {
	    return menu;
	  }

	  /**
	   * 指定したインデックスのメニューアイテムを取得します。
	   * @param index メニューインデックス
	   * @return 取得したメニューアイテム
	   */
	  public JMenuItem getMenuItem(int index) {
	    if (getMenu() != null) {
	      // JMenu.getItem returns null when the entry at that index is not a JMenuItem, such as a
	      // separator.
	      return getMenu().getItem(index);
	    }
	    return null;
	  }

	  /**
	   * メニューアイテムの件数を取得します。
	   * @return メニューアイテムの件数
	   */
	  public int getMenuItemCount() {
	    if (getMenu() != null) {
	      return getMenu().getItemCount();
	    }
	    // With no menu the count is zero, not an error.
	    return 0;
	  }

	  /**
	   * メニューアイテムを削除します。
	   * @param item 削除したいメニューアイテム
	   */
	  public void removeMenuItem(JMenuItem item) {
	    if (getMenu() != null) {
	      // Both remove methods do nothing when no menu exists.
	      getMenu().remove(item);
	    }
	  }

	  /**
	   * メニューアイテムを削除します。
	   * @param index 削除したいメニューアイテムのインデックス
	   */
	  public void removeMenuItem(int index) {
	    if (getMenu() != null) {
	      getMenu().remove(index);
	    }
	  }


	  /**
	   * サブメニューが設定されたJMenuの配下を
	   * すべて再帰的にフォント設定するprivateメソッド
	   *
	   * @param clsParent フォントをいじる親コンポーネント
	   * @param clsFont フォント
	   */
	  private void setFontEnum(Component clsParent , Font clsFont){

	    // Null children end the recursion quietly.
	    if(clsParent == null){
	      return;
	    }

	    clsParent.setFont(clsFont);
	    if(!(clsParent instanceof Container)){
	      return;
	    }

	    Container clsContainer = (Container)clsParent;
	    // A container's child components are walked here; for the popup menu these are its
	    // entries.
	    int intE = clsContainer.getComponentCount();

	    if(intE > 0){
	      for(int intI = 0;intI < intE;intI++){
	            setFontEnum(clsContainer.getComponent(intI),clsFont);
	      }
	    }

	    // A JMenu's submenu entries are not its child components, so they are reached through
	    // getMenuComponent; for a popup holding submenu A with two items, the popup, A, and then
	    // A's two items each get the font.
	    if(!(clsParent instanceof JMenu)){
	      return;
	    }

	    JMenu clsMenu = (JMenu)clsParent;
	    intE = clsMenu.getMenuComponentCount();

	    if(intE > 0){
	      for(int intI = 0;intI < intE;intI++){
	            setFontEnum(clsMenu.getMenuComponent(intI),clsFont);
	      }
	    }

	  }

	  /**
	   * メニューを設定します。
	   * @param menu 置き換え先メニュー
	   */
	  public void setMenu(JMenu menu) {
	    // Replaces the whole menu; items of the previous menu are not carried over.
	    this.menu = menu;
	  }
	}
