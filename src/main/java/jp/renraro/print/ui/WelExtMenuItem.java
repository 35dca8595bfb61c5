/*
 * Adds two things to JMenuItem: a separator flag, which WelExtMenu and WelExtMenuBar read to place
 * a separator after the item, and a single-key shortcut with no modifiers. The shortcut is bound
 * in the window-wide input map to the click action. getText appends the key name in parentheses
 * whenever a shortcut is set, so the label carries the hint. Every constructor funnels into one
 * that sets the text, mnemonic, enabled state, shortcut 0 and separator flag.
 */
package jp.renraro.print.ui;

import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class WelExtMenuItem
        extends JMenuItem
        implements WelExtFunctionConstants, Serializable {

    /**
     * メニュー項目の下にセパレーターを追加するか判断
     */
    private boolean separator = false;

    /**
     * ショートカットキー
     */
    private int shortcutKey;

    /**
     * このClassの初期化
     * @param text String
     * @param mnemonic char
     * @param enabled boolean
     * @param appendSeparator boolean
     */
    public WelExtMenuItem(String text, char mnemonic, boolean enabled, boolean appendSeparator) {
        super();
        initComponent(text, mnemonic, enabled, appendSeparator);
    }

    public WelExtMenuItem(String text, boolean enabled, boolean appendSeparator) {
        this(text, (char) 0, enabled, appendSeparator);
    }

    public WelExtMenuItem(String text, char mnemonic, boolean enabled) {
        this(text, mnemonic, enabled, false);
    }

    public WelExtMenuItem(String text, boolean enabled) {
        this(text, (char) 0, enabled, false);
    }

    public WelExtMenuItem(String text, char mnemonic) {
        this(text, mnemonic, true, false);
    }

    public WelExtMenuItem(String text) {
        this(text, (char) 0, true, false);
    }

    public WelExtMenuItem() {

        this("", (char) 0, true, false);
    }

    public boolean getSeparator() {
        return separator;
    }

    public int getShortcutKey() {
        return shortcutKey;
    }



    /**
     * ショートカットキー文字列を追加処理
     * @return String
     */
    public String getText(){
        String rtnText = super.getText();
        // Key code 0 counts as no shortcut; with text Print and VK_F5, this returns Print (F5).
        if (this.getShortcutKey() != 0){
            return rtnText + " (" + KeyEvent.getKeyText(this.getShortcutKey()) + ")";
        }else{
            return rtnText;
        }
    }

    private void initComponent(String text, char mnemonic, boolean enabled, boolean appendSeparator) {
        setText(text);
        setMnemonic(mnemonic);
        setEnabled(enabled);
        setShortcutKey(0);
        separator = appendSeparator;
    }


    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
    }

    /**
     * メニュー項目の下にセパレーターを追加するか判断
     * @param appendSeparator boolean
     */
    public void setSeparator(boolean appendSeparator) {
        separator = appendSeparator;
    }

    /**
     * ショートカットキーを設定する
     * @param shortcutKey int
     */
    public void setShortcutKey(int shortcutKey) {
        //既存を解除
        InputMap inputMap = this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        // The old key is read from the field before the field is overwritten below; this order is
        // what clears the previous binding. WHEN_IN_FOCUSED_WINDOW lets the key fire while any
        // component in the item's window has focus, and "doClick" must exist in the item's action
        // map for the key to do anything.
        inputMap.remove(KeyStroke.getKeyStroke(this.getShortcutKey(), 0));

        //新規登録
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(shortcutKey, 0), "doClick");

        // Stored after rebinding so the next call removes this key's binding.
        this.shortcutKey = shortcutKey;
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
    }
}
