/*
 * Provides a panel of two stacked arrow buttons that steps an integer held between min and max,
 * optionally linked to a JTextField. Button clicks, the up, down and Enter keys in the field, and
 * the field losing focus all read the field's text and pass the result to changeValue. That method
 * clamps the number, enables or disables each button, writes the number back into the field and
 * notifies ChangeListeners only if the stored value really changed. The listener list is a
 * copy-on-write Vector.
 */
package jp.renraro.print.print;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jp.renraro.print.container.WelPanel;

@SuppressWarnings({"unchecked", "rawtypes", "serial"})
public class ValueSpin extends WelPanel implements ActionListener,	KeyListener, FocusListener {

	//ボタン(上側)
	SpinButton btnUp = new SpinButton(true);
	//ボタン(下側)
	SpinButton btnDown = new SpinButton(false);
	//自レイアウトマネージャ
	GridLayout gridLayout1 = new GridLayout();
	//連動テキスト
	private JTextField textField;
	//値の最大値
	private int max = 100;
	//値の最小値
	private int min = 0;
	//現在値
	private int value = 0;
	//有効サイズ
	private Dimension prefeerdSize = new Dimension(12, 12);
	/** 値変更リスナ */
	private transient Vector changeListeners;
	
	//構築子
	public ValueSpin() {
		// Any setup exception is only printed, and the component is still constructed.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * ボタンのアクションリスナ
	 * @param e デフォルトのボタンイベント
	 */
	public void actionPerformed(ActionEvent e) {
		// Clicks do nothing while no field is linked or the field is disabled.
		if (textField == null || !textField.isEnabled()) {
			return;
		}
		if (e.getSource() == btnUp) {
			// The step starts from the field's text rather than the stored value, so a number
			// typed but not yet committed is the base for the step.
			changeValue(getTextValue() + 1);
		} else if (e.getSource() == btnDown) {
			changeValue(getTextValue() - 1);
		}
		// The buttons cannot take focus, so focus goes back to the field after a click and
		// keyboard stepping keeps working.
		if(!textField.isFocusOwner()&&textField.isFocusable()){
			textField.requestFocus();
		}
	}
	/**
	 * チェンジリスナを追加する。
	 * @param l ChangeListener
	 */
	public synchronized void addChangeListener(ChangeListener l) {
		// A new Vector replaces the old one instead of the old one being changed, so a
		// notification loop that is already iterating the previous Vector is not affected.
		Vector v = (changeListeners == null) ? new Vector(2) :
				(Vector) changeListeners.clone();
		// A listener that is already registered is not added a second time.
		if (!v.contains(l)) {
			v.addElement(l);
			changeListeners = v;
		}
	}
	/**
	 * 値の変更
	 * @param val int
	 */
	private void changeValue(int val) {
		// With min 0 and max 100, a request of 105 becomes 100, the up button is disabled and the
		// down button is enabled. A request of -3 becomes 0.
		int v = val;
		if (v < min) {
			v = min;
		}
		if (v > max) {
			v = max;
		}
		btnDown.setEnabled(v > min);
		btnUp.setEnabled(v < max);
		if(textField!=null){
			String s = String.valueOf(v);
			// The text is written only if it differs, which avoids replacing text that already
			// shows the same number.
			if(!s.equals(textField.getText())){
				textField.setText(s);
			}
		}
		// Listeners hear only real changes, so stepping up while already at max fires nothing.
		if(v != value){
			this.value = v;
			fireStateChanged(new ChangeEvent(this));
		}
	}
	/**
	 * 変更リスナ通知
	 * @param e ChangeEvent
	 */
	protected void fireStateChanged(ChangeEvent e) {
		if (changeListeners != null) {
			// The loop works on the Vector as it was read here; adding or removing a listener
			// during the loop swaps in a new Vector and leaves this one alone.
			Vector listeners = changeListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((ChangeListener) listeners.elementAt(i)).stateChanged(e);
			}
		}
	}
	/**
	 * フォーカス取得
	 * @param e FocusEvent
	 */
	public void focusGained(FocusEvent e) {

	}
	/**
	 * フォーカスはずれ
	 * @param e FocusEvent
	 */
	public void focusLost(FocusEvent e) {
		// Leaving the field commits the typed text, clamped, just as Enter does.
		changeValue(getTextValue());
	}
	/**
	 * @return Returns the max.
	 */
	public int getMax() {
		return max;
	}
	/**
	 * @return Return the maxinum size.
	 */
	public Dimension getMaximumSize() {
		return prefeerdSize;
	}
	/**
	 * @return Returns the min.
	 */
	public int getMin() {
		return min;
	}
	/**
	 * @return minimum size.
	 */
	public Dimension getMinimumSize() {
		return prefeerdSize;
	}
	/**
	 * 有効サイズを取得
	 * @return Dimension
	 */
	public Dimension getPreferredSize() {
		return prefeerdSize;
	}
	/**
	 * テキストを取得する。
	 * @return String
	 */
	public String getText() {
		return null;
	}
	/**
	 * 連動JTextFieldを取得する。
	 * @return JTextField
	 */
	public JTextField getTextField() {
		return textField;
	}
	/**
	 * テキストから値を取得する。
	 * @return int
	 */
	private int getTextValue() {
		// Text " 42 " gives 42. Empty or non-numeric text such as "abc", or a missing field, gives
		// the current value, so a bad entry is put back to the last good number.
		if (textField != null) {
			String s = textField.getText();
			if (s != null) {
				s = s.trim();
				if (s.length() != 0) {
					try {
						return Integer.parseInt(s);
					} catch (Exception ee) {

					}
				}
			}
		}
		return value;
	}
	/**
	 * 値を取得する。
	 * @return int
	 */
	public int getValue() {
		return value;
	}
	//自レイアウト構築
	private void jbInit() throws Exception {
		btnUp.addActionListener(this);
		// Both buttons are kept out of focus so that the keyboard focus stays in the linked field.
		btnUp.setStyle(SpinButton.STYLE_ROUNDBOTH);
		btnUp.setBevel(false);
		btnUp.setColumns(1);
		btnUp.setMargin(new Insets(0, 0, 0, 0));
		btnUp.setFocusable(false);
		// Zero columns and two rows make the GridLayout stack the buttons, with the up button,
		// added first, on top.
		gridLayout1.setColumns(0);
		gridLayout1.setRows(2);
		setBorder3D(false);
		setBottomBorder(0);
		setFillEnhanced(false);
		setLeftBorder(0);
		setRightBorder(0);
		setRound(0);
		setLayout(gridLayout1);
		btnDown.addActionListener(this);
		btnDown.setStyle(SpinButton.STYLE_ROUNDBOTH);
		btnDown.setBevel(false);
		btnDown.setColumns(0);
		btnDown.setMargin(new Insets(0, 0, 0, 0));
		btnDown.setFocusable(false);
		add(btnUp, null);
		add(btnDown, null);
		// The panel's own text is blanked, because setText here always passes an empty string to
		// the superclass.
		setText(null);

	}

	/**
	 * JTextFieldに対するキー入力<br>
	 * 上キー:値を増加<br>
	 * 下キー：値を減少<br>
	 * エンター：値の設定<br>
	 * 
	 * @param e
	 *            KeyEvent
	 */
	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_UP:
			changeValue(getTextValue() + 1);
			break;
		case KeyEvent.VK_DOWN:
			changeValue(getTextValue() - 1);
			break;
		case KeyEvent.VK_ENTER:
			changeValue(getTextValue());
			break;
		}

	}
	/**
	 * キーは無視。
	 * @param e KeyEvent
	 */
	public void keyReleased(KeyEvent e) {

	}
	/**
	 * キーは無視。
	 * @param e KeyEvent
	 */
	public void keyTyped(KeyEvent e) {

	}
	/**
	 * 値変更リスナを削除する。
	 * @param l ChangeListener
	 */
	public synchronized void removeChangeListener(ChangeListener l) {
		if (changeListeners == null ||
			!changeListeners.contains(l)) {
			return;
		}
		Vector v = (Vector) changeListeners.clone();
		v.removeElement(l);
		changeListeners = v;
	}
	/**
	 * フォントの設定
	 * @param font Font
	 */
	public void setFont(Font font) {
		super.setFont(font);
		//有効サイズをフォントのサイズから算定する。
		if (font != null) {
			FontMetrics fm = getFontMetrics(font);
			// For a font 16 pixels high the size becomes 18x16, and it is also returned as the
			// minimum and maximum size.
			prefeerdSize = new Dimension(fm.getHeight() + 2, fm.getHeight());
		}
	}
	/**
	 * 値最大値の設定
	 * @param max int
	 */
	public void setMax(int max) {
		// The fields are changed directly, not through changeValue, so no event fires and the
		// buttons and field text stay as they are until the next change.
		this.max = max;
		if (min > max) {
			min = max;
		}
		if (value > max) {
			value = max;
		}
	}
	/**
	 * 値最小値の設定
	 * @param min int
	 */
	public void setMin(int min) {
		// This mirrors setMax: raising min above max drags max up, and the value is raised to min
		// without any notification.
		this.min = min;
		if (max < min) {
			max = min;
		}
		if (value < min) {
			value = min;
		}
	}
	/**
	 * テキストの設定は無効<br>
	 * この項目の変更は移譲されていません。<br>
	 * @param text String
	 */
	public void setText(String text) {
		// The argument is ignored.
		super.setText("");
	}
	/**
	 * 連動テキストフィールドの設定
	 * @param textField JTextField
	 */
	public void setTextField(JTextField textField) {
		// Listeners are removed from the previous field so that it no longer drives this spinner.
		if (this.textField != null) {
			this.textField.removeFocusListener(this);
			this.textField.removeKeyListener(this);
		}
		this.textField = textField;
		if (this.textField != null) {
			this.textField.addFocusListener(this);
			this.textField.addKeyListener(this);
			// The new field is filled with the current value and the button states are set right
			// away.
			changeValue(value);
		}
	}
	/**
	 * 値の設定。
	 * @param value int
	 */
	public void setValue(int value) {
		changeValue(value);
	}

}
