/*
 * Wraps a WelNendoLabel date spinner in a captioned WelLabelContainer and forwards its getters and
 * setters to that inner label. The constructors chain down to the five-argument one, which fills
 * in era type 1, format type 3 and WelNendoLabel.getNowDateValue() for omitted arguments. The
 * container's selected highlight follows keyboard focus. A listener on the spinner editor's text
 * field sets and clears the highlight. Focus that lands on the container itself is passed on to
 * that text field.
 */
package jp.renraro.print.ui;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import jp.renraro.print.container.WelLabelContainer;

public class WelExtNendoLabel extends WelLabelContainer implements Serializable {

	/**
	 * The wrapped spinner, created in initComponent before anything else touches it; every
	 * delegating accessor below dereferences it.
	 */
	private WelNendoLabel label = null;
	
	public WelExtNendoLabel(String caption,String dispName,int eraType,int formatType,int initValue) {
		super();
		initComponent(caption, dispName, eraType, formatType, initValue);
	}
	public WelExtNendoLabel(String caption,String dispName,int eraType,int formatType) {
		this(caption,dispName,eraType,formatType,WelNendoLabel.getNowDateValue());
	}
	public WelExtNendoLabel(String caption,String dispName,int eraType) {
		this(caption,dispName,eraType,3,WelNendoLabel.getNowDateValue());
	}
	public WelExtNendoLabel(String caption,String dispName) {
		this(caption,dispName,1,3,WelNendoLabel.getNowDateValue());
	}
	public WelExtNendoLabel(String caption) {
		this(caption,"",1,3,WelNendoLabel.getNowDateValue());
	}
	public WelExtNendoLabel() {
		this("","",1,3,WelNendoLabel.getNowDateValue());
	}
	/**
	 * Focus reaching the container is handed to the spinner's editor text field, whose own
	 * listener then turns the highlight on; the cast assumes the spinner uses a
	 * JSpinner.DateEditor and throws ClassCastException otherwise.
	 */
	public void focusGained(FocusEvent e) {
		super.focusGained(e);
		JSpinner.DateEditor editor = (JSpinner.DateEditor)label.getEditor();
		JTextField jtf = (JTextField)editor.getTextField();
		jtf.requestFocusInWindow();
	}

	/**
	 * Called from the text-field listener installed in jbInit; repaints right away so the
	 * highlight change is visible without waiting for another paint.
	 */
	private void focusGained_Container(){
		super.setSelected(true);
		super.repaint();
	}

	/**
	 * When the container loses focus, the highlight stays on only if the inner label itself owns
	 * focus; otherwise it is cleared.
	 */
	public void focusLost(FocusEvent e) {
		if(label.isFocusOwner()){
			super.setSelected(true);
			super.repaint();
		}else{
			super.setSelected(false);
			super.repaint();
		}
	}
	
	private void focusLost_Container(){
		super.setSelected(false);
		super.repaint();
	}
	public int getAccessLevel() {return label.getAccessLevel();}
	public int getDataType() {return label.getDataType();}
	public String getDateFormatString() {return label.getDateFormatString();}
	public int getEraType() {return label.getEraType();}
	public Color getFocusColor() {return label.getFocusColor();}
	public int getFormatType() {return label.getFormatType();}
	public int getInitValue() {return label.getInitValue();}
	public int getLength() {return label.getLength();}
	public int getMaxDate() {return label.getMaxDate();}
	public int getMinDate() {return label.getMinDate();}
	public int getMinlen() {return label.getMinlen();}
	public WelNendoLabel getNendoLabel() {return label;}
	public JButton getNextButton() {return label.getNextButton();}
	public JButton getPreviousButton() {return label.getPreviousButton();}
	public String getText() {return label.getText();}
	/**
	 * Reads the colour from the inner label's text field, the same component setTextBackground
	 * writes to.
	 */
	public Color getTextBackground() {return getTextField().getBackground();}
	public JTextField getTextField() {return label.getTextField();}
	public Object getValue() {return label.getValue();}
	/**
	 * Order matters: label must exist before jbInit casts its editor and adds it. An exception
	 * from jbInit is only printed, so construction still finishes, possibly without the label
	 * added to the container.
	 */
	private void initComponent(String caption,String dispName,int eraType,int formatType,int initValue){
		setCaption(caption);
		label = new WelNendoLabel("",eraType,formatType,initValue);
		setDispName(dispName);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean isEditable() {return label.isEditable();}
	
	private void jbInit() throws Exception {
		
		JSpinner.DateEditor editor = (JSpinner.DateEditor)label.getEditor();
		
		// Mirror the editor's focus state onto the container's selection highlight
		JTextField jtf = (JTextField)editor.getTextField();
		jtf.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
				focusGained_Container();
			}
			public void focusLost(FocusEvent e) {
				focusLost_Container();
			}
		});
		
		add(label);
	}
	public void setAccessLevel(int intLevel) {label.setAccessLevel(intLevel);}
	public void setDataType(int dataType) {label.setDataType(dataType);}
	
	public void setEditable(boolean b) {label.setEditable(b);}
	
	/**
	 * Overrides the container's setEnabled so the inner spinner follows it; calling only super
	 * would leave the spinner in its previous state.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		label.setEnabled(enabled);
	}
	public void setEraType(int eraType) {label.setEraType(eraType);}
	public void setFocusColor(Color focusColor) {label.setFocusColor(focusColor);}
	public void setFormatType(int formatType) {label.setFormatType(formatType);}
	
	public void setInitValue(int initValue) {label.setInitValue(initValue);}
	public void setLength(int maxLength) {label.setLength(maxLength);}
	public void setMaxDate(int maxDate) {label.setMaxDate(maxDate);}
	public void setMinDate(int minDate) {label.setMinDate(minDate);}
	public void setMinlen(int minLength) {label.setMinlen(minLength);}
	public void setNextButton(JButton nextButton) {label.setNextButton(nextButton);}
	
	public void setPreviousButton(JButton previousButton) {label.setPreviousButton(previousButton);}

	public void setText(String text) {label.setText(text);}
	
	/**
	 * A null colour is ignored, leaving the current background in place instead of passing null to
	 * the text field.
	 */
	public void setTextBackground(Color textBackground) {
		if(textBackground == null){return;}
		getTextField().setBackground(textBackground);
	}
	public void setValue(Object value) {label.setValue(value);}
	
	
	
}
