/*
 * Tests the print UI's wrapped input controls by showing them in real windows and driving them
 * with the keyboard and mouse helpers from UiTestSupport. Each test builds its controls, places
 * them with panel, and opens them with show, which returns the frame. It then moves focus, types,
 * presses keys, clicks or drags, and asserts on the resulting text, selection, focus owner,
 * enabled state or size. After every test, close shuts the windows, so no window is left over for
 * the next one.
 */
package jp.renraro.print.ui;

import static org.junit.Assert.*;
import static jp.renraro.print.ui.UiTestSupport.*;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

import jp.renraro.print.container.WelPanel;

/**
 * テキストエリア、自動補完、チェックボックス、ラジオボタン、ボタン、メニュー、ラベルのテスト。
 */
public class InputControlsTest {

	/**
	 * Reassigned by each test to the window it shows; only the last test reads it again, comparing
	 * its size before and after a drag.
	 */
	private JFrame frame;

	/**
	 * JUnit runs this after each test, including failing ones.
	 */
	@After
	public void close() {
		closeWindows();
	}


	@Test
	public void textAreaInAScrollPaneFollowsItsContainer() throws Exception {
		WelExtTextArea area = new WelExtTextArea("備考", "備考", 20);
		area.setRows(3);
		area.setColumns(20);
		WelTextField next = new WelTextField("次");
		next.setColumns(4);
		frame = show(panel(area, next));
		WelScrollPane scroll = area.getScrollPane();
		assertSame(area.getTextArea(), scroll.getViewport().getView());

		focus(area.getTextArea());
		// With enter-tab still off, Enter inserts a newline, so the text becomes "ab\ncd".
		type("ab");
		press(KeyEvent.VK_ENTER);
		type("cd");
		assertEquals("ab\ncd", area.getText());
		// Enter で次へ移る設定
		area.setEnterTab(true);
		press(KeyEvent.VK_ENTER);
		assertTrue(next.isFocusOwner());

		// 最大長と読取専用、無効は包んだ項目から中のテキストエリアまで届く
		area.setText("");
		focus(area.getTextArea());
		// Typing 25 characters leaves 20, the same 20 passed to the constructor.
		type("0123456789012345678901234");
		assertEquals(20, area.getText().length());
		area.setReadOnly(true);
		assertTrue(area.getTextArea().isReadOnly());
		assertFalse(area.getTextArea().isEditable());
		area.setReadOnly(false);
		area.setEnabled(false);
		assertFalse(area.getTextArea().isEnabled());
	}

	@Test
	public void autoCompleteOffersEarlierEntriesAndNarrows() throws Exception {
		WelExtAutoComplete ac = new WelExtAutoComplete("品名", "品名", 20);
		WelTextField next = new WelTextField("次");
		next.setColumns(4);
		frame = show(panel(ac, next));
		WelAutoComplete combo = ac.getWelAutoComplete();
		// Each word is typed into an emptied field after focus moves to next and back; the later
		// count of 3 shows all three words were kept as entries.
		for (String word : new String[] { "apple", "apricot", "banana" }) {
			focus(next);
			focus(combo.getTextField());
			combo.getTextField().selectAll();
			press(KeyEvent.VK_DELETE);
			type(word);
		}
		focus(next);
		focus(combo.getTextField());
		assertEquals(3, combo.getItemCount());
		assertTrue(combo.isPopupVisible());
		combo.getTextField().selectAll();
		press(KeyEvent.VK_DELETE);
		// Of apple, apricot and banana, only the two starting with "ap" remain, hence 2.
		type("ap");
		assertEquals(2, combo.getItemCount());
		assertTrue(combo.isPopupVisible());
		// 矢印ボタンは取り除かれ、入力欄が幅いっぱいに広がる
		for (Component c : combo.getComponents()) {
			assertFalse(c instanceof javax.swing.JButton);
		}
		// Allows up to 10 pixels between the field width and the combo width.
		assertTrue(combo.getTextField().getWidth() > combo.getWidth() - 10);
	}

	@Test
	public void checkBoxAndRadioButtonReadOnlyWithoutGreying() throws Exception {
		WelExtCheckBox check = new WelExtCheckBox();
		check.setText("同意");
		WelExtRadioButton radio = new WelExtRadioButton();
		radio.setText("選択");
		frame = show(panel(check, radio));

		click(check);
		assertTrue(check.isSelected());
		click(radio);
		assertTrue(radio.isSelected());

		check.setReadOnly(true);
		radio.setReadOnly(true);
		// Read-only ignores both the click and Space: the box stays selected, yet isEnabled stays
		// true.
		click(check);
		focus(check);
		press(KeyEvent.VK_SPACE);
		assertTrue(check.isSelected());
		assertTrue(check.isEnabled());
		// The radio is cleared first so the ignored click is seen as a false selection.
		radio.clearData();
		click(radio);
		assertFalse(radio.isSelected());
		assertTrue(radio.isEnabled());

		check.setReadOnly(false);
		// Once read-only is off, the click toggles the box back to unselected.
		click(check);
		assertFalse(check.isSelected());
	}

	@Test
	public void buttonsMenusAndFunctionKeys() throws Exception {
		WelExtButton dec = new WelExtButton();
		dec.setBtnType(WelExtButton.TYPE_DEC);
		assertEquals("F9 決定", dec.getText());
		assertNotNull(dec.getIcon());
		WelExtButton plain = new WelExtButton("印刷", "btn_45.png");
		assertEquals("印刷", plain.getText());
		// 知らない種別は種別なしになり、前の種別の文字を残さない
		dec.setBtnType("???");
		assertEquals("", dec.getText());
		dec.setBtnType(WelExtButton.TYPE_CLR);
		assertEquals("F5 クリア", dec.getText());

		// Records actions in order. The final list shows that F5 reaches dec, now of type CLR, and
		// F12 reaches ext.
		List<String> pressed = new ArrayList<>();
		dec.addActionListener(e -> pressed.add("clear"));
		// 種別を渡して作ったボタンもファンクションキーを持つ
		WelExtButton ext = new WelExtButton(WelExtButton.TYPE_EXT);
		assertEquals("F12 閉じる", ext.getText());
		ext.addActionListener(e -> pressed.add("close"));
		WelExtLinkButton link = new WelExtLinkButton("リンク");
		link.addActionListener(e -> pressed.add("link"));
		WelExtDropDownButton drop = new WelExtDropDownButton("その他", "btn_01.png");
		JMenuItem item = new WelExtMenuItem("項目");
		drop.addMenuItem(item);
		WelTextField field = new WelTextField("入力");
		field.setColumns(5);
		WelTextField field2 = new WelTextField("入力2");
		field2.setColumns(5);

		WelExtMenu file = new WelExtMenu("ファイル");
		WelExtMenuItem open = new WelExtMenuItem("開く", 'O', true, true);
		WelExtCheckMenuItem flag = new WelExtCheckMenuItem("表示");
		WelExtMenuBar bar = new WelExtMenuBar(e -> pressed.add(e.getActionCommand()),
				new WelExtMenu[] { file }, new javax.swing.JComponent[][] { { open, flag } });
		// Two items are passed for this menu, but it reports 3 components.
		assertEquals(3, file.getMenuComponentCount());

		JPanel p = panel(dec, ext, link, drop, field, field2);
		frame = show(p);
		frame.setJMenuBar(bar);
		frame.validate();

		// Enter は次の項目へ
		focus(field);
		press(KeyEvent.VK_ENTER);
		assertTrue(field2.isFocusOwner());
		// Focus is on field2 here, yet the function keys still fire the buttons.
		press(KeyEvent.VK_F5);
		press(KeyEvent.VK_F12);
		click(link);
		// drop has no listener, so this click adds nothing to pressed; it only shows the menu
		// holding item.
		click(drop);
		assertTrue(item.isShowing());
		// The action command of open, its text "開く", reaches the listener given to the menu bar.
		open.doClick();
		assertEquals(List.of("clear", "close", "link", "開く"), pressed);
	}

	@Test
	public void labelsStatusPanelFaceAndWindowExpander() throws Exception {
		WelExtLabel label = new WelExtLabel();
		label.setText("見出し");
		label.setColumns(20);
		// Expects at least 8 pixels per column for 20 columns.
		assertTrue(label.getPreferredSize().width >= 20 * 8);

		WelExtAgeLabel age = new WelExtAgeLabel("19800515");
		// The expected years come from calcAge on the same number, so the check does not depend on
		// today's date.
		int years = jp.renraro.print.common.WelDateCalc.calcAge(19800515).getYears();
		assertEquals(years + "歳", age.getText());
		// View mode 2 adds months and days after the years, as the regex requires.
		age.setAgeView(2);
		assertTrue(age.getText().matches(years + "歳\\d+ヶ月\\d+日"));

		WelExtFace face = new WelExtFace();
		face.setAge(35);
		face.setSexCode(2);
		assertNotNull(face.getIcon());
		// A negative age leaves the face without an icon.
		face.setAge(-3);
		assertNull(face.getIcon());

		WelExtStatusPanel status = new WelExtStatusPanel();
		status.setMessage("保存しました");
		status.setFirstText("利用者");
		status.setMaximum(10);
		status.setValue(4);
		WelExtWindowExpander expander = new WelExtWindowExpander();
		WelPanel south = new WelPanel();
		south.setLayout(new BorderLayout());
		south.add(status, BorderLayout.CENTER);
		south.add(expander, BorderLayout.EAST);
		JPanel root = new JPanel(new BorderLayout());
		root.add(panel(label, age, face), BorderLayout.CENTER);
		root.add(south, BorderLayout.SOUTH);
		frame = show(root);

		// 右下のつまみを引きずるとウィンドウが広がる
		Dimension before = frame.getSize();
		// Dragging by 40 and 30 pixels must grow the frame by more than 20 and 15. The message
		// shows the sizes before and after.
		drag(expander, 40, 30);
		String sizes = before + " -> " + frame.getSize();
		assertTrue(sizes, frame.getWidth() > before.width + 20);
		assertTrue(sizes, frame.getHeight() > before.height + 15);
	}
}
