/*
 * Extends JMenu with construction from text, mnemonic and enabled flag in one call. Its add
 * appends a separator after any WelExtMenuItem whose separator flag is set. getComponentItem
 * returns the menu's current children as an array, or null when there are none, and WelExtMenuBar
 * uses it to walk a menu that is already built.
 */
package jp.renraro.print.ui;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

public class WelExtMenu extends JMenu {

    /**
     * Starts false and no member of this class assigns it, so getSeparator reports false for menus
     * built here.
     */
    private boolean separator = false;

    /**
     * WelExtMenuの初期化
     * @param text String
     * @param mnemonic char
     * @param enabled boolean
     */
    public WelExtMenu(String text, char mnemonic, boolean enabled) {
        super(text, true);
        initComponent(mnemonic, enabled);
    }

    public WelExtMenu(String text, javax.swing.JComponent[] items) {
        // A mnemonic of 0 means none. Items added through add(JComponent) skip the separator check
        // in add(JMenuItem).
        this(text, (char) 0, true);
        for (int i = 0; i < items.length; i++) {
            this.add(items[i]);
        }
    }

    public WelExtMenu(String text, boolean enabled) {
        this(text, (char) 0, enabled);
    }

    public WelExtMenu(String text, char mnemonic) {
        this(text, mnemonic, true);
    }

    public WelExtMenu(String text) {
        this(text, (char) 0, true);
    }

    public WelExtMenu() {

        this("", (char) 0, true);
    }

    public JMenuItem add(JMenuItem menuItem) {
        super.add(menuItem);
        if ((menuItem instanceof WelExtMenuItem) && ((WelExtMenuItem) menuItem).getSeparator()) {
            this.addSeparator();
        }
        return menuItem;
    }

    /**
     * WelExtMenuで登録されているアイテム配列を返す
     * @return jComponents
     */
    public JComponent[] getComponentItem() {
        if (this.getMenuComponentCount() > 0) {
            JComponent[] jComponents = new JComponent[this.getMenuComponentCount()];
            for (int i = 0; i < this.getMenuComponentCount(); i++) {
                // Each child is cast to JComponent, so a plain AWT component here would throw
                // ClassCastException.
                jComponents[i] = (JComponent) this.getMenuComponent(i);
            }
            return jComponents;
        } else {
            return null;
        }
    }

    public boolean getSeparator() {
        return separator;
    }

    private void initComponent(char mnemonic, boolean enabled) {
        setMnemonic(mnemonic);
        this.setEnabled(enabled);
    }

    public void processKeyEvent(KeyEvent event, MenuElement path[], MenuSelectionManager manager) {
        super.processKeyEvent(event, path, manager);
    }

    public void processMouseEvent(MouseEvent event, MenuElement[] path, MenuSelectionManager manager){
        super.processMouseEvent(event, path, manager);
    }
}
