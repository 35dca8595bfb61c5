/*
 * Listener that prepares text components implementing WelFocusInputInterface when focus changes.
 * On gain, a visible, enabled component has its text selected if its select mode is on, and gets
 * an input-method character subset chosen by its IME mode. On loss, undecided characters are
 * dropped, the subset is cleared, the text is set again and the caret is reset. Both paths end in
 * a repaint so that focus colours are redrawn.
 */
package jp.renraro.print.ui;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.im.InputSubset;

import javax.swing.text.JTextComponent;

public class WelTextFocusListener extends FocusAdapter {
	public void focusGained(FocusEvent e) {
		if (!(e.getSource() instanceof Component)) {
			return;
		}
		if (!(e.getSource() instanceof WelFocusInputInterface)) {
			return;
		}

		Component component = (Component) e.getSource();

		if (component.isVisible() && component.isEnabled()) {
			WelFocusInputInterface focusInput = (WelFocusInputInterface) component;

			if (focusInput.isSelectMode()) {
				focusInput.selectAll();
			}

			// IMEモードに応じて入力可能な文字種を切り替える
			Character.Subset[] chrSubset = null;
			// Mode 1 allows kanji and enables composition, 2 allows half-width katakana, 3
			// full-width Latin and 4 Latin digits; any other mode leaves the input context as it
			// is.
			switch (focusInput.getImeMode()) {
			case 1:
				chrSubset = new Character.Subset[] { InputSubset.KANJI };
				((WelFocusInputInterface) component).getInputContext()
						.setCompositionEnabled(true);
				break;
			case 2:
				chrSubset = new Character.Subset[] { InputSubset.HALFWIDTH_KATAKANA };
				break;
			case 3:
				chrSubset = new Character.Subset[] { InputSubset.FULLWIDTH_LATIN };
				break;
			case 4:
				chrSubset = new Character.Subset[] { InputSubset.LATIN_DIGITS };
				break;
			default:
				chrSubset = null;
			}

			if (chrSubset != null) {
				((WelFocusInputInterface) component).getInputContext()
						.setCharacterSubsets(chrSubset);
			}
		}

		component.repaint();
	}

	public void focusLost(FocusEvent e) {
		if (!(e.getSource() instanceof Component)) {
			return;
		}
		if (!(e.getSource() instanceof WelFocusInputInterface)) {
			return;
		}

		JTextComponent component = (JTextComponent) e.getSource();
		WelFocusInputInterface focusInput = (WelFocusInputInterface)component;

		if (component instanceof WelTextBase) {
			((WelTextBase) component).removeUndecidedCharacters();
		} else
		if (component instanceof WelTextArea) {
			((WelTextArea) component).removeUndecidedCharacters();
		}

		// Mode 0 set no subset on gain, so only the other modes need it cleared.
		if (focusInput.getImeMode() != 0) {
			focusInput.getInputContext().setCharacterSubsets(null);
		}

		if (!(component instanceof WelTextDateBase)) {
			component.setText(component.getText());
		}
		// Text areas keep their caret unless line wrap is on.
		if (!(component instanceof WelTextArea)) {
			component.setCaretPosition(0);
		} else
			if (((WelTextArea)component).getLineWrap()) {
				component.setCaretPosition(0);
			}

		component.repaint();
	}

}
