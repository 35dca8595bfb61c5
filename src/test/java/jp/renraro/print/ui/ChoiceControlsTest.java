/*
 * UI tests for the choice controls. They cover the code-and-name combo with its popup and search
 * box, and the input combo whose last item takes free text. They also cover the multi-select list
 * with its read-only mode and the check list with an extra text row. Items are added as name and
 * code pairs, and selections are read back by code. Required-field checks are run with the answer
 * helper on the message they show.
 */
package jp.renraro.print.ui;

import static org.junit.Assert.*;
import static jp.renraro.print.ui.UiTestSupport.*;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.ListSelectionModel;

import org.junit.After;
import org.junit.Test;

/**
 * コード・名称のコンボ、自由入力付きコンボ、リスト、チェックリストのテスト。
 */
public class ChoiceControlsTest {

	private JFrame frame;

	@After
	public void close() {
		closeWindows();
	}


	private static WelComboPopup openPopup() throws Exception {
		// Polls up to 40 times, 50 ms apart. It returns null instead of throwing, so callers
		// assert the result is not null.
		for (int i = 0; i < 40; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof WelComboPopup && w.isShowing()) {
					idle();
					return (WelComboPopup) w;
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void comboOpensFiltersAndPicksByCode() throws Exception {
		WelExtCombo ext = new WelExtCombo("血液型", "血液型");
		ext.addItem("A型", "1");
		ext.addItem("B型", "2");
		ext.addItem("AB型", "3");
		ext.addItem("O型", "4");
		WelTextField next = new WelTextField("次");
		next.setColumns(4);
		frame = show(panel(ext, next));
		WelCombo combo = ext.getCombo();
		List<String> events = new ArrayList<>();
		// Records getItemName(1) of each item event, with "?" for a deselect. The expected list
		// shows one select and then one action event for the first pick.
		combo.addItemListener(e -> events.add("item:" + ((WelBaseItem) e.getItem()).getItemName(1)
				+ (e.getStateChange() == ItemEvent.SELECTED ? "" : "?")));
		combo.addActionListener(e -> events.add("action"));

		// ボタンで開き、クリックで選ぶ
		click(combo.getPopupButton());
		WelComboPopup popup = openPopup();
		assertNotNull(popup);
		assertEquals(4, popup.lstMain.getItemCount());
		// Row 1 is B型, the second item.
		java.awt.Rectangle cell = popup.lstMain.getCellBounds(1, 1);
		clickAt(popup.lstMain, cell.x + 5, cell.y + cell.height / 2, 0);
		assertFalse(popup.isShowing());
		assertEquals("B型", combo.getText());
		assertEquals("2", combo.getItemCode());
		assertEquals(List.of("item:2", "action"), events);

		// 下矢印で開き、検索欄で絞り込み、Enter で選ぶ
		focus(combo);
		press(KeyEvent.VK_DOWN);
		popup = openPopup();
		assertNotNull(popup);
		// Space in the open popup shows the search box. Typing AB leaves one row, which Down and
		// Enter then pick.
		press(KeyEvent.VK_SPACE);
		assertTrue(popup.isFindPanelVisible());
		type("AB");
		assertEquals(1, popup.lstMain.getItemCount());
		press(KeyEvent.VK_DOWN);
		press(KeyEvent.VK_ENTER);
		assertEquals("AB型", combo.getText());
		assertEquals("3", ext.getItemCode());

		ext.setSelectedItem("4");
		assertEquals("O型", combo.getText());

		// 必須で未選択は通さない
		combo.setSelectedIndex(-1);
		ext.setNeedState(1);
		CompletableFuture<String> msg = answer("OK");
		assertFalse(ext.needCheck());
		assertTrue(msg.get(5, TimeUnit.SECONDS).contains("『血液型』"));
	}

	@Test
	public void inputComboKeepsTheFreeText() throws Exception {
		WelExtInputCombo ext = new WelExtInputCombo("職業", "職業");
		ext.addItem("会社員", "1");
		ext.addItem("自営業", "2");
		ext.addItem("その他", "9");
		WelTextField next = new WelTextField("次");
		next.setColumns(4);
		frame = show(panel(ext, next));
		WelInputCombo combo = ext.getCombo();

		// 最後の項目を選ぶと入力でき、打った文字が「その他」の内容になる
		combo.setSelectedIndex(2);
		assertTrue(ext.isExtraSelect());
		assertTrue(combo.isEditable());
		focus(combo);
		combo.selectAll();
		press(KeyEvent.VK_DELETE);
		type("writer");
		assertEquals("writer", ext.getExtraText());

		// 別の項目に移っても残り、ポップアップには「その他（writer）」と出る
		combo.setSelectedIndex(0);
		assertFalse(combo.isEditable());
		assertEquals("会社員", combo.getText());
		assertEquals("writer", ext.getExtraText());
		click(combo.getPopupButton());
		WelComboPopup popup = openPopup();
		assertNotNull(popup);
		assertTrue(popup instanceof WelInputComboPopup);
		// The popup widens to fit the extra item shown with its text, as その他（writer）.
		assertTrue(popup.getDefaultWidth() > popup.getFontMetrics(popup.lstMain.getFont()).stringWidth("その他（writer）"));
		popup.lstMain.setSelectedIndex(2);
		press(KeyEvent.VK_ENTER);
		assertEquals("writer", combo.getText());
		assertTrue(ext.isExtraSelect());

		ext.clearData();
		assertEquals("", ext.getExtraText());
	}

	@Test
	public void listReturnsSelectedCodesAndStaysReadableWhenReadOnly() throws Exception {
		WelExtList ext = new WelExtList("趣味", "趣味");
		ext.addItem("読書", "01");
		ext.addItem("音楽", "02");
		ext.addItem("旅行", "03");
		ext.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		frame = show(ext);
		WelList list = ext.getList();
		assertTrue(list.getParent() instanceof WelViewport);

		list.setSelectedIndices(new int[] { 0, 2 });
		// getItemCodes gives the codes of the selected rows, 01 and 03 for rows 0 and 2.
		assertArrayEquals(new String[] { "01", "03" }, list.getItemCodes());
		ext.setReadOnly(true);
		assertTrue(list.isReadOnly());
		// Read-only keeps the list enabled so its text stays readable, while clicks leave the
		// selection unchanged.
		assertTrue(list.isEnabled());
		// 読取専用ではクリックしても選択は変わらない
		java.awt.Rectangle cell = list.getCellBounds(1, 1);
		clickAt(list, cell.x + 5, cell.y + cell.height / 2, 0);
		assertArrayEquals(new String[] { "01", "03" }, list.getItemCodes());
		ext.setReadOnly(false);

		list.clearSelection();
		list.setNeedState(1);
		answer("OK");
		// With need state 1 and no row selected, needCheck fails, and it passes once a row is
		// chosen by code.
		assertFalse(list.needCheck());
		list.setSelectedItem("02");
		assertTrue(list.needCheck());
	}

	@Test
	public void checkListWithAnOtherRow() throws Exception {
		WelExtInputList ext = new WelExtInputList("連絡方法", "連絡方法");
		ext.addItem("電話", "1");
		ext.addItem("メール", "2");
		ext.addItem("その他", "9");
		frame = show(ext);
		WelInputList list = ext.getList();
		// setInputText(true) turns on the extra text, and setText stores 手紙 for the other row,
		// readable from both the list and its wrapper.
		list.setInputText(true);
		list.setSelectedIndices(new int[] { 0, 2 });
		list.setText("手紙");
		assertArrayEquals(new String[] { "1", "9" }, list.getItemCodes());
		assertEquals("手紙", list.getExtraText());
		assertEquals("手紙", ext.getExtraText());
		ext.clearData();
		// After clearData, getItemCodes returns null rather than an empty array.
		assertNull(list.getItemCodes());
	}
}
