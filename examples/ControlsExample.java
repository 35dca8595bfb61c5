/*
 * Builds a small entry form on the Swing event thread. It has a date field, a code and name combo
 * with three choices, a money field and a decision-type button, laid out by WelFlowLayout in a
 * titled WelPanel inside a frame. Each click of the button reads all three controls as they are at
 * that moment and prints one line.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jp.renraro.print.container.WelFlowLayout;
import jp.renraro.print.container.WelPanel;
import jp.renraro.print.ui.WelExtButton;
import jp.renraro.print.ui.WelExtCombo;
import jp.renraro.print.ui.WelExtTextDateField;
import jp.renraro.print.ui.WelExtTextMoneyField;

/**
 * コントロールライブラリの使用例：日付（カレンダーボタン付き）、コード・名称のコンボ、金額、決定ボタンを
 * WelPanel に並べ、ボタンを押すと読み取った値を標準出力へ書きます。
 */
public class ControlsExample {
	public static void main(String[] args) {
		// All components are created and shown inside invokeLater, so every Swing call here runs
		// on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The three input fields are final because the anonymous listener below captures
				// them and reads them on each click.
				final WelExtTextDateField date = new WelExtTextDateField("受付日", "受付日");
				final WelExtCombo kind = new WelExtCombo("区分", "区分");
				kind.addItem("現金", "01");
				kind.addItem("振込", "02");
				kind.addItem("カード", "03");
				kind.setColumns(10);
				final WelExtTextMoneyField amount = new WelExtTextMoneyField("金額");
				amount.setColumns(10);
				WelExtButton ok = new WelExtButton();
				ok.setBtnType(WelExtButton.TYPE_DEC);
				ok.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Values are read when the button is pressed, not when the form is built,
						// so each click prints what the user has typed so far.
						System.out.println("受付日=" + date.getTextToInt()
								+ " 区分=" + kind.getItemCode() + " 金額=" + amount.getValueToLong());
					}
				});

				WelPanel panel = new WelPanel();
				panel.setText("受付");
				panel.setLayout(new WelFlowLayout());
				panel.add(date);
				panel.add(kind);
				panel.add(amount);
				panel.add(ok);

				JFrame frame = new JFrame("コントロールの例");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.getContentPane().add(panel, BorderLayout.CENTER);
				frame.setSize(new Dimension(640, 160));
				frame.setVisible(true);
			}
		});
	}
}
