/*
 * Tests the text-like input items by driving them through real focus changes and keystrokes from
 * UiTestSupport, then asserting on what the fields display and report. Each test shows its items
 * in a frame and stores that frame in the shared field. The @After hook disposes every showing
 * window, so each test starts with an empty screen. The tests need a desktop session where a Robot
 * can type into the focused window.
 */
package jp.renraro.print.ui;

import static org.junit.Assert.*;
import static jp.renraro.print.ui.UiTestSupport.*;

import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

import jp.renraro.print.WelErrorItemInterface;
import jp.renraro.print.WelNeedItemInterface;

/**
 * テキスト、パスワード、金額、時刻の入力項目のテスト。
 */
public class TextFieldsTest {

	private JFrame frame;

	@After
	public void close() {
		// Disposing every showing window also removes a message dialog left open by a failed
		// assertion, so it cannot stay on screen into the next test.
		closeWindows();
	}


	@Test
	public void textFieldChecksTypeLengthMinimumAndNeedState() throws Exception {
		WelTextField code = new WelTextField("コード", 5, WelDataType.TYPE_DIGIT);
		code.setColumns(8);
		WelExtTextField name = new WelExtTextField("氏名", "", 10);
		WelExtTextGaijiField gaiji = new WelExtTextGaijiField("外字");
		frame = show(panel(code, name, gaiji));

		// 数字の項目では文字は入らず、最大長を超える分も入らない
		focus(code);
		// With digit type and a maximum length of 5, the letter a is dropped and 1, 2, 3, 4, 5 are
		// kept, so the 6, 7 and 8 past the limit never appear.
		type("12a345678");
		assertEquals("12345", code.getText());

		// With a minimum length of 3, the two-character text must fail verify and mark the field
		// as in error.
		code.setMinlen(3);
		code.setText("12");
		assertFalse(code.verify());
		assertTrue(code.isError());
		// The background is checked only after focus has moved on to another field.
		focus(gaiji.getTextField());
		assertEquals(WelErrorItemInterface.ERROR_COLOR, code.getBackground());
		code.setText("123");
		assertTrue(code.verify());

		// 必須の空欄は、包んでいる項目の名前でエラーを知らせ、通さない
		name.setNeedState(WelNeedItemInterface.NEED_INDISPENSABLE);
		// The answer is armed before needCheck because needCheck shows a dialog and must not
		// return until a button is pressed; the helper thread finds the dialog and clicks OK.
		CompletableFuture<String> msg = answer("OK");
		assertFalse(name.needCheck());
		// The message must name the item by the caption given to the wrapping field, enclosed in
		// 『』.
		assertTrue(msg.get(5, TimeUnit.SECONDS).contains("『氏名』"));
		assertTrue(name.isInvalid());
		assertEquals(WelErrorItemInterface.ERROR_COLOR, name.getTextField().getBackground());

		// 警告の空欄は、尋ねて「はい」なら通し、「いいえ」なら通さない
		name.setNeedState(WelNeedItemInterface.NEED_WARNING);
		// In the warning state, answering はい lets the empty field pass; the next call answers いいえ
		// and must fail.
		msg = answer("はい");
		assertTrue(name.needCheck());
		assertTrue(msg.get(5, TimeUnit.SECONDS).contains("『氏名』"));
		answer("いいえ");
		assertFalse(name.needCheck());
		// Once the field has text, needCheck must return true without any dialog, since no answer
		// is armed.
		name.setText("山田");
		assertTrue(name.needCheck());

		// The hidden state must make both the wrapped field and the plain field invisible.
		name.setNeedState(WelNeedItemInterface.NEED_HIDDEN);
		assertFalse(name.isVisible());
		code.setNeedState(WelNeedItemInterface.NEED_HIDDEN);
		assertFalse(code.isVisible());

		// 数値の表示書式
		code.setTextFormat("#,##0");
		// The pattern #,##0 groups thousands, so 1234567 is shown as 1,234,567.
		code.setText(1234567);
		assertEquals("1,234,567", code.getText());

		// A variant kanji set through the gaiji field must appear unchanged in its inner text
		// field.
		gaiji.setText("髙");
		assertEquals("髙", gaiji.getTextField().getText());
	}

	@Test
	public void passwordComparesTheEnteredText() throws Exception {
		WelExtTextPWField pw = new WelExtTextPWField("パスワード", "パスワード");
		frame = show(pw);
		// Focus goes to the inner password field because the Robot types into whichever component
		// owns focus.
		focus(pw.getTextPWField());
		type("Secret1");
		// The comparison is case-sensitive, so the lowercase variant must not match.
		assertTrue(pw.isCoincidencePassword("Secret1"));
		assertFalse(pw.isCoincidencePassword("secret1"));
	}

	@Test
	public void moneyShowsSeparatorsAndStripsThemWhileEditing() throws Exception {
		WelExtTextMoneyField money = new WelExtTextMoneyField("金額");
		WelTextField next = new WelTextField("次");
		next.setColumns(4);
		frame = show(panel(money, next));
		money.setText(1234567L);
		assertEquals("1,234,567", money.getTextField().getText());
		assertEquals(1234567L, money.getValueToLong());

		// Focusing another field first makes the next focus a real focus gain for the money field,
		// which must then show the value without separators for editing.
		focus(next);
		focus(money.getTextField());
		assertEquals("1234567", money.getTextField().getText());
		// Selecting all makes the typed digits replace the old value rather than add to it.
		money.getTextField().selectAll();
		type("98765");
		// Leaving the field reformats 98765 as 98,765, and the int getter reads the number without
		// separators.
		focus(next);
		assertEquals("98,765", money.getTextField().getText());
		assertEquals(98765, money.getValueToInt());
	}

	@Test
	public void timeInItsFourFormats() throws Exception {
		WelExtTextTimeField time = new WelExtTextTimeField("時刻");
		WelTextField next = new WelTextField("次");
		next.setColumns(4);
		frame = show(panel(time, next));
		// The value 1305 is shown in four formats; in the 12-hour forms hour 13 becomes 01 with a
		// 午後 or PM prefix.
		time.setText("1305");
		time.setTimeFormat(WelTextTimeField.FORMAT_EN_24H);
		assertEquals("13:05", time.getText());
		time.setTimeFormat(WelTextTimeField.FORMAT_JP_24H);
		assertEquals("13時05分", time.getText());
		time.setTimeFormat(WelTextTimeField.FORMAT_JP_12H);
		assertEquals("午後01時05分", time.getText());
		time.setTimeFormat(WelTextTimeField.FORMAT_EN_12H);
		assertEquals("PM01:05", time.getText());

		// 12時間表記の PM も午後として読む
		time.setText("PM02:10");
		// PM02:10 is read as 14:10, so the digit form is 1410 and the Calendar holds hour 14,
		// minute 10.
		assertEquals("1410", time.getTextToNum());
		Calendar c = time.getTextToCalendar();
		assertEquals(14, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(10, c.get(Calendar.MINUTE));
		// 午前の時刻も Calendar から読める
		c.set(Calendar.HOUR_OF_DAY, 1);
		c.set(Calendar.MINUTE, 5);
		// A Calendar at 01:05 must give 0105, keeping the leading zero of the hour.
		time.setText(c);
		assertEquals("0105", time.getTextToNum());

		// 入力はフォーカスを離れると書式に整う。PM12 は正午
		time.setTimeFormat(WelTextTimeField.FORMAT_EN_24H);
		// Select-all then Delete empties the field, so the typed text is not merged with the old
		// value.
		focus(time.getTextField());
		time.getTextField().selectAll();
		press(KeyEvent.VK_DELETE);
		type("PM12:30");
		// Leaving focus turns PM12:30 into the 24-hour format as 12:30, not 24:30, because 12 PM
		// is noon.
		focus(next);
		assertEquals("12:30", time.getText());
		assertEquals("1230", time.getTextToNum());
	}
}
