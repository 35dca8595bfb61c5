/*
 * Stand-in: the JDK's Windows look-and-feel check box UI exists only in Windows JDKs.
 * This is a plain replacement for other platforms: the radio button stand-in that reads the
 * "CheckBox." defaults, so that WelExtCheckBox's UI can extend it and paints a check box icon.
 */
package com.sun.java.swing.plaf.windows;

public class WindowsCheckBoxUI extends WindowsRadioButtonUI {

	public String getPropertyPrefix() {
		return "CheckBox.";
	}
}
