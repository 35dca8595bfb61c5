/*
 * Builds a menu bar from WelExtMenu objects. It registers one ActionListener on each
 * WelExtMenuItem and WelExtCheckMenuItem it places, and adds separators where items ask for them.
 * The first constructor walks menus that already hold items again, recursing into submenus; the
 * second fills the menus from a parallel array of item rows. A null or mismatched input leaves the
 * bar empty.
 */
package jp.renraro.print.ui;

import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

public class WelExtMenuBar extends JMenuBar {

    public WelExtMenuBar(ActionListener l, WelExtMenu[] pWelExtMenu) {
        if (pWelExtMenu == null) {
            return;
        }

        for (int i = 0; i < pWelExtMenu.length; i++) {
            addMenu(l, pWelExtMenu[i]);
            this.add(pWelExtMenu[i]);
        }
    }

    public WelExtMenuBar(ActionListener l, WelExtMenu[] pWelExtMenu, JComponent[][] menuItems) {
        // Rows must match menus one to one; otherwise nothing is added.
        if ((pWelExtMenu == null) || (menuItems == null) || (pWelExtMenu.length != menuItems.length)) {
            return;
        }

        for (int i = 0; i < pWelExtMenu.length; i++) {
            for (int j = 0; j < menuItems[i].length; j++) {
                if (menuItems[i][j] instanceof WelExtMenu) {
                    // 続く項目をサブメニューの子として登録する
                    int itemCount = ((WelExtMenu) menuItems[i][j]).getItemCount();
                    for (int k = j + 1; k <= j + itemCount; k++) {
                        addWelMenuItems(l, (WelExtMenu) menuItems[i][j], menuItems[i][k]);
                    }
                    addWelMenuItems(l, pWelExtMenu[i], menuItems[i][j]);
                    j = j + itemCount;
                } else {
                    addWelMenuItems(l, pWelExtMenu[i], menuItems[i][j]);
                }
            }
            this.add(pWelExtMenu[i]);
        }
    }

    private void addMenu(ActionListener l, WelExtMenu pWelExtMenu) {
        JComponent[] item = pWelExtMenu.getComponentItem();
        if (item == null) {
            return;
        }

        for (int i = 0; i < item.length; i++) {
            addWelMenuItems(l, pWelExtMenu, item[i]);
            if (item[i] instanceof WelExtMenu) {
                addMenu(l, (WelExtMenu) item[i]);
            }
        }
    }

    private void addWelMenuItems(ActionListener l, WelExtMenu pWelExtMenu, JComponent menuItem) {
        pWelExtMenu.add(menuItem);
        if (menuItem instanceof WelExtMenuItem) {
            ((WelExtMenuItem) menuItem).addActionListener(l);
            if (((WelExtMenuItem) menuItem).getSeparator()) {
                pWelExtMenu.addSeparator();
            }
        } else if (menuItem instanceof WelExtCheckMenuItem) {
            ((WelExtCheckMenuItem) menuItem).addActionListener(l);
            if (((WelExtCheckMenuItem) menuItem).getSeparator()) {
                pWelExtMenu.addSeparator();
            }
        } else if (menuItem instanceof WelExtMenu) {
            if (((WelExtMenu) menuItem).getSeparator()) {
                pWelExtMenu.addSeparator();
            }
        }
    }
}
