/*
 * Text field variant that shows its text in the default gaiji font family and style while keeping
 * the requested size. After the parent constructor has built the wrapped field, it removes that
 * field's top and bottom margins.
 */
package jp.renraro.print.ui;

import java.awt.Font;
import java.awt.Insets;
import java.io.Serializable;

import jp.renraro.print.WelCompConst;

public class WelExtTextGaijiField
		extends WelExtTextField
		implements Serializable {

	/**
	 * Last font derived for the wrapped field.
	 */
	private Font f;

	public WelExtTextGaijiField(String leftCaption, String dispname,
								int maxLength, int dataType, String initString, int minLength, int imeMode) {
		super(leftCaption, dispname, maxLength, dataType, initString, minLength,
			  imeMode);
		initComponent();
	}

	public WelExtTextGaijiField(String leftCaption, String dispname,
								int maxLength, int dataType, String initString, int imeMode) {
		this(leftCaption, dispname, maxLength, dataType, initString, 0, imeMode);
	}

	public WelExtTextGaijiField(String leftCaption, String dispname,
								int maxLength, int dataType, String initString) {
		this(leftCaption, dispname, maxLength, dataType, initString, 0, 0);
	}

	public WelExtTextGaijiField(String leftCaption, String dispname,
								int maxLength, int dataType, int imeMode) {
		this(leftCaption, dispname, maxLength, dataType, "", 0, imeMode);
	}

	public WelExtTextGaijiField(String leftCaption, String dispname,
								int maxLength, int dataType) {
		this(leftCaption, dispname, maxLength, dataType, "", 0, 0);
	}

	public WelExtTextGaijiField(String leftCaption, String dispname,
								int maxLength) {
		this(leftCaption, dispname, maxLength, 0, "", 0,
			 0);
	}

	public WelExtTextGaijiField(String leftCaption, String dispname) {
		this(leftCaption, dispname, 0,
			 0,
			 "", 0, 0);
	}

	public WelExtTextGaijiField(String leftCaption) {
		this(leftCaption, "", 0,
			 0,
			 "", 0, 0);
	}

	public WelExtTextGaijiField() {
		this("", "", 0, 0,
			 "", 0, 0);
	}

	private void initComponent() {
		// Only the top and bottom margins are zeroed, and setMargin applies the changed insets
		// back to the field.
		Insets insets = this.getTextField().getMargin();
		insets.top = 0;
		insets.bottom = 0;
		this.getTextField().setMargin(insets);
		// The call goes through the override below, so both the container and the wrapped field
		// receive the gaiji font.
		setFont(WelCompConst.DEFAULT_GAIJI_FONT());
	}

	/**
	 * setFont
	 *
	 * @param font Font
	 */
	public void setFont(Font font) {
		if (font != null) {
			super.setFont(font);

			// The wrapped field keeps the gaiji family and style but takes the requested size, so
			// a 14-point font gives the gaiji font at 14 points; a null font changes nothing.
			f = new Font(WelCompConst.DEFAULT_GAIJI_FONT().getFamily(),
						 WelCompConst.DEFAULT_GAIJI_FONT().getStyle(), font.getSize());
			// getTextField() returns null until the parent's initComponent has created the field,
			// so a call made before then only updates the container.
			if (getTextField() != null) {
				getTextField().setFont(f);
			}
		}
	}
}
