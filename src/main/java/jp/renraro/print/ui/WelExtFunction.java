/*
 * Constants that alias the F1 to F12 key codes and the Shift and Ctrl masks, plus a static helper
 * that binds a key stroke on a component to a WelExtFunctionAction. The helper puts the key stroke
 * into the component's WHEN_IN_FOCUSED_WINDOW input map and the action into its action map under a
 * shared name. The three-argument overload binds the bare key with no modifiers.
 */
package jp.renraro.print.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * 処理内容 キーイベントの定数設定
 * 
 */
public class WelExtFunction {
	/**
	 * F1キー
	 */
    public static final int FUNCTION_F1            = KeyEvent.VK_F1;
    /**
     * F2キー
     */
    public static final int FUNCTION_F2            = KeyEvent.VK_F2;
    /**
     * F3キー
     */
    public static final int FUNCTION_F3            = KeyEvent.VK_F3;
    /**
     * F4キー
     */
    public static final int FUNCTION_F4            = KeyEvent.VK_F4;
    /**
     * F5キー
     */
    public static final int FUNCTION_F5            = KeyEvent.VK_F5;
    /**
     * F6キー
     */
    public static final int FUNCTION_F6            = KeyEvent.VK_F6;
    /**
     * F7キー
     */
    public static final int FUNCTION_F7            = KeyEvent.VK_F7;
    /**
     * F8キー
     */
    public static final int FUNCTION_F8            = KeyEvent.VK_F8;
    /**
     * F9キー
     */
    public static final int FUNCTION_F9            = KeyEvent.VK_F9;
    /**
     * F10キー
     */
    public static final int FUNCTION_F10           = KeyEvent.VK_F10;
    /**
     * F11キー
     */
    public static final int FUNCTION_F11           = KeyEvent.VK_F11;
    /**
     * F12キー
     */
    public static final int FUNCTION_F12           = KeyEvent.VK_F12;
    
    /**
     * Older ActionEvent masks; KeyStroke.getKeyStroke accepts this style of modifier.
     */
    public static final int FUNCTION_SHIFT_MASK          = ActionEvent.SHIFT_MASK;
    public static final int FUNCTION_CTRL_MASK           = ActionEvent.CTRL_MASK;
    /**
     * Combined mask for keys pressed with both Ctrl and Shift held.
     */
    public static final int FUNCTION_CTRL_SHIFT_MASK           = ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK;

    //イベントキーの関連付け処理
    public static void AddWelExtFunctionListener(
    		JComponent clsComponent,int intFunctionKeyCode ,int intModifiers, WelExtFunctionAction clsWelExtFunctionAction) {

      // A null component is ignored and nothing is bound.
      if (clsComponent == null) {
        return;
      }

      // The binding works while any part of the window has focus; the action name carries the key,
      // so each key on the same component keeps its own action.
      KeyStroke ks = KeyStroke.getKeyStroke(intFunctionKeyCode, intModifiers);
      clsComponent.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ks, "FunctionAction" + ks);
      // Binding the same key stroke again on the same component overwrites both map entries, so
      // the newest action replaces the earlier one.
      clsComponent.getActionMap().put("FunctionAction" + ks, clsWelExtFunctionAction);
    }




    //イベントキーの関連付け処理
    public static void AddWelExtFunctionListener(
    		JComponent clsComponent,int intFunctionKeyCode , WelExtFunctionAction clsWelExtFunctionAction) {

    	// A modifier value of 0 binds the plain function key, with no Shift or Ctrl.
    	AddWelExtFunctionListener( clsComponent, intFunctionKeyCode , 0 , clsWelExtFunctionAction );
    }


}
