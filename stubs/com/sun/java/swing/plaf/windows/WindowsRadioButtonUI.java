/*
 * Stand-in: the JDK's Windows look-and-feel radio button UI exists only in Windows JDKs.
 * This is a plain replacement for other platforms: the Basic radio button UI under the same name,
 * so that WelExtRadioButton's UI can extend it.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicRadioButtonUI;

public class WindowsRadioButtonUI extends BasicRadioButtonUI {
}
