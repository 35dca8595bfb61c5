/*
 * Check box whose enabled and read-only flags live in a WelInputStatusInner created during
 * construction, with isEnabled, isReadOnly, setEnabled and setReadOnly all going through it
 * instead of the Swing state. changeEnabled and changeReadOnly are what copy that stored state
 * onto the real button. A private WindowsCheckBoxUI subclass installs a button listener that drops
 * mouse presses and releases while read-only. changeReadOnly removes or reinstalls the UI key
 * actions, so read-only mode blocks both mouse and keyboard toggling. At design time a blue corner
 * marker shows the flow-layout line-break flag.
 */
package jp.renraro.print.ui;

import com.sun.java.swing.plaf.windows.WindowsCheckBoxUI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicHTML;

import jp.renraro.print.WelCompConst;
import jp.renraro.print.container.WelFlowLayoutReturner;

/**
 * <p>
 * Title:ウェルチェックボックス
 * </p>
 *
 * <p>
 * Description:通常のチェックボックスコンポーネント（JCheckBox）に以下を追加実装。<BR>
 * ・リードオンリー設定<BR>
 * ・エンターキーフォーカス移動設定
 *
 * </p>
 */

public class WelExtCheckBox
    extends JCheckBox implements Serializable, WelFlowLayoutReturner,
    WelInputStatusInterface ,WelClearDataInterface {

  /**
   * 入力コンポーネントコモンインスタンス。
   */
  private WelInputStatusInner clsWelInputStatusInner;

  /**
   * フローレイアウト時の次行指示。
   */
  private boolean flowReturn;

  /**
   * Stored and returned by the access-level accessors only; nothing else in this class reads it.
   */
  private int intAccessLevel=0;



  /**
   * コンストラクタ。
   */
  public WelExtCheckBox() {
    // Runs after the JCheckBox super constructor, so any overridden method that constructor calls
    // sees a null status object; that is why the state methods below check for null.
    initComponent();
  }

  /**
   * Uses the overridden isEnabled, i.e. the stored state, and calls super.setEnabled to change
   * Swing's own flag. Enabled and not read-only enables the button; disabled disables it; enabled
   * but read-only makes no call, so the Swing flag keeps its previous value.
   */
  public void changeEnabled() {
    if (isEnabled()) {
      if (!isReadOnly()) {
        super.setEnabled(true);
      }
    } else {
      super.setEnabled(false);
    }

  }

  /**
   * Leaving read-only reinstalls the UI key bindings; entering it detaches the UI action map so
   * keys such as space no longer toggle the box. The cast relies on the UI installed in
   * initComponent still being in place.
   */
  public void changeReadOnly() {
    if (!isReadOnly()) {
      ( (WelExtCheckBoxUI) getUI()).installKeyboardActions(this);
    } else {
      SwingUtilities.replaceUIActionMap(this, null);
    }

  }

  public void clearData() {
	  // The Boolean is unboxed to false, so this only unchecks the box.
	  setSelected(Boolean.FALSE);
  }

  public int getAccessLevel() {
    return this.intAccessLevel;
  }

  public WelInputStatusInner getInputStatusInner() {
    return this.clsWelInputStatusInner;
  }

  private void initComponent() {
    // Created before anything else so that the delegating state methods work for the rest of
    // initialization.
    clsWelInputStatusInner = new WelInputStatusInner(this);
    // The custom UI swaps in the listener that ignores mouse clicks while read-only.
    setUI(new WelExtCheckBoxUI());
    setOpaque(false);
    setFont(WelCompConst.DEFAULT_FONT());

    // Registers a WelKeyListener given a single key group holding only VK_ENTER and a null second
    // argument.
    addKeyListener(new WelKeyListener( new int[][] {
                                       {
                                       KeyEvent.VK_ENTER}}
                                   ,
                                   null));
    // A failure in jbInit is only printed; construction still completes.
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * 有効/無効状態を取得。
   * @return 編集可・不可状態
   */
  public boolean isEnabled() {
    // Falls back to the Swing flag only while the status object does not exist yet, as during the
    // super constructor.
    return clsWelInputStatusInner != null
        ? clsWelInputStatusInner.isEnabled()
        : super.isEnabled();
  }

  /**
   * フローレイアウト時の次行指示を取得。
   * @return true 次行への移動
   */
  public boolean isFlowReturn() {
    return flowReturn;
  }

  /**
   * 読み取り可/不可状態を取得。
   * @return 読み取り可・不可状態
   */
  public boolean isReadOnly() {
    // Until the status object exists the box is reported as not read-only.
    return clsWelInputStatusInner != null
        ? clsWelInputStatusInner.isReadOnly()
        : false;
  }

  private void jbInit() throws Exception {
    // Default look: centred alignment, empty tooltip, placeholder text and a horizontal BoxLayout.
    this.setAlignmentX(0.5f);
    this.setToolTipText("");
    this.setText("WelExtCheckBox");
    this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
  }

  /**
   * 再描画時のイベントを処理します。
   * @param g Graphicsオブジェクト
   */
  public void paint(Graphics g) {
    // The normal check box is painted first so the marker is drawn on top of it.
    super.paint(g);

    // Beans.isDesignTime is true only when running inside a builder tool, so the marker never
    // shows at run time.
    if (Beans.isDesignTime()) {
      if (this.isFlowReturn()) {
        g.setColor(Color.blue);
        // For a 100x20 box the points are (100,20), (100,14) and (94,20): a 6-pixel right triangle
        // in the bottom-right corner.
        g.fillPolygon(new int[]{getWidth(), getWidth(), getWidth()-6},
                      new int[]{getHeight(), getHeight()-6, getHeight()},
                      3);
      }
    }

  }

  /**
   * Plain default deserialization of the non-transient fields.
   */
  private void readObject(ObjectInputStream ois) throws ClassNotFoundException,
      IOException {
    ois.defaultReadObject();
  }

  /**
   * Only stores the level; no behaviour here depends on it.
   */
  public void setAccessLevel(int intLevel) {
    this.intAccessLevel = intLevel;
  }

  /**
   * 編集可・不可設定。
   * @param pblnEnabled
   */
  public void setEnabled(boolean pblnEnabled) {
    // Records the state without touching Swing's flag; calls made before the status object exists,
    // such as from the super constructor, are dropped.
    if (clsWelInputStatusInner != null) {
      clsWelInputStatusInner.setEnabled(pblnEnabled);
    }
  }

  /**
   * Read by paint to decide whether to draw the design-time marker.
   */
  public void setFlowReturn(boolean flowReturn) {
    this.flowReturn = flowReturn;
  }

  /**
   * 読み取り可・不可設定。
   * @param pblnReadOnly
   */
  public void setReadOnly(boolean pblnReadOnly) {
    // Same pattern as setEnabled: the flag is stored in the status object, and calls made before
    // it exists are ignored.
    if (clsWelInputStatusInner != null) {
      clsWelInputStatusInner.setReadOnly(pblnReadOnly);
    }
  }

  /**
   * Plain default serialization.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }


  /**
   * <p>
   * Title: WelExtCheckBoxUI
   * </p>
   */
  private class WelExtCheckBoxUI
      extends WindowsCheckBoxUI {
     /**
      * Overridden so changeReadOnly can reach the inherited method through this UI when leaving
      * read-only mode.
      */
     protected void installKeyboardActions(AbstractButton b) {
       super.installKeyboardActions(b);
     }
     @Override
     public void installUI(JComponent c) {
       AbstractButton b = (AbstractButton) c;
       BasicButtonListener listener = new WelExtCheckBoxListener( b );
       if (listener != null) {
         // Stores the listener as a client property keyed by this UI instance.
         b.putClientProperty(this, listener);
         b.addMouseListener(listener);
         b.addMouseMotionListener(listener);
         b.addFocusListener(listener);
         b.addPropertyChangeListener(listener);
         b.addChangeListener(listener);
       }

       super.installDefaults( b );
       super.installKeyboardActions(b);
       // Applies HTML rendering when the button text is HTML.
       BasicHTML.updateRenderer( c, b.getText() );

     }
   }

   /**
   * <p>
   * Title: WelExtCheckBoxListener
   * </p>
   */
  private class WelExtCheckBoxListener
      extends BasicButtonListener {
     /**
      * Typed reference to the owning box so each mouse event can check its read-only state.
      */
     WelExtCheckBox button;
     public WelExtCheckBoxListener( AbstractButton b ) {
       super( b );
       // The cast means this listener can only be attached to a WelExtCheckBox.
       button = ((WelExtCheckBox) b);
     }
   
     public void mousePressed(MouseEvent e) {
       // Skipping the press while read-only leaves the button model unarmed, so the click never
       // toggles the selection.
       if (!button.isReadOnly()) {
         super.mousePressed(e);
       }
     } 
     
     public void mouseReleased(MouseEvent e) {
       // Release is skipped too, so read-only mode gets no press-release sequence and the
       // selection never changes.
       if (!button.isReadOnly()) {
         super.mouseReleased(e);
       }
     }
   
   }



}
