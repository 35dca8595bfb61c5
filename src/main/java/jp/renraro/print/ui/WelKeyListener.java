/*
 * Key listener that turns configured keys into focus moves: on each key press, a match in the
 * next-key table moves focus forward and a match in the previous-key table moves it backward. Each
 * table row holds a key code and optionally a modifier mask, and a null table matches nothing.
 */
package jp.renraro.print.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * <p>タイトル : WelKeyListener</p>
 * <p>説明 : このクラスはキーイベントを特殊な処理をします。</p>
 */
public class WelKeyListener extends KeyAdapter {

  private static final int KEY_CODE = 0;
  private static final int KEY_MASK = 1;

  /**
   * テンキートラバース用
   * 進むキーコード[キーコード,キーマスク]
   */
  private int[][] nextTabKeys = null;

  /**
   * テンキートラバース用
   *戻るキーコード[キーコード,キーマスク]
   */
  private int[][] prevTabKeys = null;

public WelKeyListener(int[][] nextTabKeys, int[][] prevTabKeys) {
    setNextTabKeys( nextTabKeys );
    setPrevTabKeys( prevTabKeys );
  }

  public WelKeyListener() {
    this( null, null );
  }

  /**
   * The next table is checked first, so a key listed in both moves focus forward; the key code is
   * replaced with 65535 before focus moves, so listeners that run later see that value instead of
   * the original code.
   */
  private void checkTabKeys(KeyEvent e) {
    if(eqaulKey(e, getNextTabKeys())) {
      e.setKeyCode( 65535 );
      e.getComponent().transferFocus();
      return ;
    }
    if(eqaulKey(e, getPrevTabKeys())) {
      e.setKeyCode( 65535 );
      e.getComponent().transferFocusBackward();
      return ;
    }
  }

  private boolean eqaulKey(KeyEvent e, int[][] keys) {
    int key, mask;
    key = e.getKeyCode();
    mask = -1;
    if(keys == null ) return false;
    for ( int i = 0; i < keys.length; i++ ) {

      int ikey, imask;
      ikey = keys[i][ KEY_CODE ];
      imask = -1;
      // A row with only a key code gets mask -1, meaning it expects no modifier.
      if( keys[i].length > 1 ) {
        imask = keys[i][ KEY_MASK ];
      }

      // When several modifiers are held, control overrides alt and alt overrides shift, so the
      // event is compared as a single modifier.
      if ( e.isShiftDown() ) {
        mask = KeyEvent.SHIFT_DOWN_MASK;
      }
      if ( e.isAltDown() ) {
        mask = KeyEvent.ALT_DOWN_MASK;
      }
      if ( e.isControlDown() ) {
        mask = KeyEvent.CTRL_DOWN_MASK;
      }
      // With a modifier held, the first row whose mask differs ends the search with false, so only
      // rows before it can match; with no modifier held, rows that name a mask are skipped.
      if (mask > 0 ) {
        if( mask != imask )
        {
          return false;
        }
      } else if ( imask > 0 ) {
        continue;
      }

      if(key == ikey) {
        return true;
      }
    }

    return false;
  }

  public int[][] getNextTabKeys() {
    return nextTabKeys;
  }

  public int[][] getPrevTabKeys() {
    return prevTabKeys;
  }

  public void keyPressed(KeyEvent e) {
    checkTabKeys(e);
  }

  public void setNextTabKeys(int[][] nextTabKeys) {
    this.nextTabKeys = nextTabKeys;
  }

  public void setPrevTabKeys(int[][] prevTabKeys) {
    this.prevTabKeys = prevTabKeys;
  }
}
