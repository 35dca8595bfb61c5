/*
 * Radio button whose enabled and read-only state are held in a WelInputStatusInner helper rather
 * than in the button itself. A custom Windows look-and-feel UI installs a listener that drops
 * mouse presses and releases while read-only. changeReadOnly removes or reinstalls the keyboard
 * action map to match. The button lays out horizontally, is transparent and uses the default
 * component font. At design time it draws a blue corner marker when its flowReturn flag is set.
 */
package jp.renraro.print.ui;

import com.sun.java.swing.plaf.windows.WindowsRadioButtonUI;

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
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicHTML;

import jp.renraro.print.WelCompConst;
import jp.renraro.print.container.WelFlowLayoutReturner;

public class WelExtRadioButton extends JRadioButton
implements Serializable,WelFlowLayoutReturner ,WelInputStatusInterface,WelClearDataInterface {

	/**
	 * Null until initComponent runs, including while the JRadioButton constructor may call the
	 * overridden methods; hence the null checks in isEnabled, isReadOnly and the setters.
	 */
	private WelInputStatusInner clsWelInputStatusInner;

	private class WelExtRadioButtonUI
	extends WindowsRadioButtonUI{

		/**
		 * Overridden here so that changeReadOnly, in the enclosing class, can invoke it on the UI
		 * instance.
		 */
		protected void installKeyboardActions(AbstractButton b) { super.installKeyboardActions(b); }

		/**
		 * Registers the read-only aware listener in place of a standard BasicButtonListener, keyed
		 * in the client properties by this UI instance, then installs defaults, keyboard actions
		 * and the HTML renderer for the text.
		 */
		public void installUI(JComponent c) {
			AbstractButton b = (AbstractButton) c;

			// Custom listener that ignores mouse presses while read-only
			BasicButtonListener listener = new WelExtRadioButtonListener(b);

			if (listener != null) {
				b.putClientProperty(this, listener);
				b.addMouseListener(listener);
				b.addMouseMotionListener(listener);
				b.addFocusListener(listener);
				b.addPropertyChangeListener(listener);
				b.addChangeListener(listener);
			}

			super.installDefaults(b);
			super.installKeyboardActions(b);
			BasicHTML.updateRenderer(c, b.getText());
	  }
	}

	/**
	 * Passes presses and releases to the standard handling only when not read-only, so a read-only
	 * button cannot be armed or selected by mouse.
	 */
	private class WelExtRadioButtonListener extends BasicButtonListener{
		  WelExtRadioButton button;
		  public WelExtRadioButtonListener(AbstractButton b) {
			  super(b);
			  button = (WelExtRadioButton) b;
		  }

		  public void mousePressed(MouseEvent e){
			  if(!button.isReadOnly()){
				  super.mousePressed(e);
			  }
		  }

		  public void mouseReleased(MouseEvent e){
			  if(!button.isReadOnly()){
				  	super.mouseReleased(e);
			  }
		  }

	}

	/**
	 * Pushes the stored state down to JComponent: disabled always applies, but enabled is applied
	 * only when not read-only, so an enabled, read-only button keeps its current JComponent state.
	 */
	public void changeEnabled() {
		if (isEnabled()) {
			if (!isReadOnly()) {
				super.setEnabled(true);
			}
		}
		else {
			super.setEnabled(false);
		}
	}
	/**
	 * Read-only drops the UI action map so keyboard activation stops; leaving read-only reinstalls
	 * the actions through the custom UI, and the cast throws ClassCastException if a different UI
	 * has since been set.
	 */
	public void changeReadOnly() {
		if (isReadOnly()) {
			SwingUtilities.replaceUIActionMap(this, null);
		}
		else {
			WelExtRadioButtonUI ui = (WelExtRadioButtonUI) (this.getUI());
			ui.installKeyboardActions(this);
		}
	}

	/**
	 * 選択を外します。ButtonGroup の中の選択はグループから外します（setSelected(false) は無視されるため）。
	 */
	public void clearData(){
		// Only a DefaultButtonModel exposes its group; any other model is treated as ungrouped.
		ButtonGroup group = (getModel() instanceof DefaultButtonModel) ? ((DefaultButtonModel) getModel()).getGroup() : null;
		if (group != null && isSelected()) {
			group.clearSelection();
		} else {
			// Not selected or not grouped, so a plain setSelected(false) is enough.
			setSelected(Boolean.FALSE);
		}
	}

	/**
	 * Exposed through WelFlowLayoutReturner; paint also reads it for the design-time marker.
	 */
	private boolean flowReturn;

	/**
	 * Only stored and returned; nothing in this class acts on it.
	 */
	private int intAccessLevel = 0;

	public WelExtRadioButton(){initComponent();}

	public int getAccessLevel(){
		return intAccessLevel;
	}

	public WelInputStatusInner getInputStatusInner() {
		return clsWelInputStatusInner;
	}

	/**
	 * The status helper is created first so isEnabled and isReadOnly report real state from here
	 * on. The key listener is built with a table holding only VK_ENTER.
	 */
	private void initComponent(){
		clsWelInputStatusInner = new WelInputStatusInner(this);
		setAlignmentX(CENTER_ALIGNMENT);
		setUI(new WelExtRadioButtonUI());
		setOpaque(false);
		setFont(WelCompConst.DEFAULT_FONT());
		addKeyListener(new WelKeyListener(new int[][]{{KeyEvent.VK_ENTER}},null));

		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reports the helper's state once it exists, falling back to JComponent's flag during
	 * construction.
	 */
	public boolean isEnabled(){
		return ((clsWelInputStatusInner!=null)?
				clsWelInputStatusInner.isEnabled() :super.isEnabled());}

	public boolean isFlowReturn() {
		return flowReturn;
	}

	/**
	 * False until the helper exists.
	 */
	public boolean isReadOnly(){
		return ((clsWelInputStatusInner!=null)? clsWelInputStatusInner.isReadOnly() :false);}

	private void jbInit() throws Exception {

		BoxLayout boxLayout = new BoxLayout(this, BoxLayout.X_AXIS);
		this.setLayout(boxLayout);
	}

	public void paint(Graphics g) {
		super.paint(g);
		// At design time, mark flow-return components with a triangle in the bottom-right corner
		if(Beans.isDesignTime()){
			if(isFlowReturn()){
				g.setColor(Color.blue);
				// Vertices (w,h), (w,h-6) and (w-6,h) form a 6-pixel right triangle; for an 80 by
				// 20 button it spans x 74 to 80 and y 14 to 20.
				g.fillPolygon(	new int[]{
											getWidth(),
											getWidth(),
											getWidth()-6
										},
								new int[]{
											getHeight(),
											getHeight()-6,
											getHeight()
										}
										, 3 );
			}
		}
	}

	private void readObject(ObjectInputStream ois)
	throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	public void setAccessLevel(int intLevel){intAccessLevel = intLevel;}

	/**
	 * Records the value in the helper only; JComponent's own enabled flag is not touched here.
	 */
	public void setEnabled(boolean pblnEnabled){
		if(clsWelInputStatusInner!=null){clsWelInputStatusInner.setEnabled(pblnEnabled);}
	}

	public void setFlowReturn(boolean flowReturn) {
		this.flowReturn = flowReturn;
	}

	public void setReadOnly(boolean pblnReadOnly){
		if(clsWelInputStatusInner!=null){clsWelInputStatusInner.setReadOnly(pblnReadOnly);}
	}

	/**
	 * Default serialization only; the hooks add nothing beyond defaultWriteObject and
	 * defaultReadObject.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

}
