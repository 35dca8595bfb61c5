/*
 * UI tests for the calendar widgets, run in shown windows with mouse and keyboard input sent
 * through the UiTestSupport helpers. WelCalendar is checked for paging, single, span and multi
 * selection, its holiday, draw and cycle listeners, painting at local midnight and serial-number
 * round trips. WelCalendarDialog is checked for the date it returns. The date and period fields
 * are checked for era display, validation and picking from the calendar, and the fiscal-year
 * spinner for stepping and typed years. Blocking dialog calls run on another thread while the test
 * clicks their buttons.
 */
package jp.renraro.print.ui;

import static org.junit.Assert.*;
import static jp.renraro.print.ui.UiTestSupport.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

/**
 * カレンダー、カレンダーダイアログ、日付・期間の項目、年度スピナーのテスト。
 */
public class CalendarTest {

	private JFrame frame;

	@After
	public void close() {
		closeWindows();
	}

	private static Calendar day(int y, int m, int d) {
		// clear() zeroes the time fields, so days built here compare equal. The month argument is
		// 1-based, so day(2024, 2, 9) sets MONTH to 1.
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(y, m - 1, d);
		return c;
	}

	private static String ymd(Calendar c) {
		// Formats as yyyymmdd, for example 20240209, so days compare without their time. A null
		// calendar gives null.
		return c == null ? null : String.format("%04d%02d%02d", c.get(Calendar.YEAR),
				c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
	}

	/** 日付の升目（カレンダー上の座標）を探します。 */
	private static Rectangle cell(WelCalendar cal, int y, int m, int d) {
		Rectangle r = null;
		// Scans every second pixel and asks CalendarAtPoint what lies there, keeping hits whose
		// week value is 0 and whose date matches. The union of those points is the day's box, or
		// null when the day is not shown.
		for (int x = 0; x < cal.getWidth(); x += 2) {
			for (int yy = 0; yy < cal.getHeight(); yy += 2) {
				WelCalendar.ClickResult cr = cal.CalendarAtPoint(x, yy);
				if (cr != null && cr.isClecked() && cr.getWeek() == 0
						&& ymd(cr.getCalendar()).equals(ymd(day(y, m, d)))) {
					r = (r == null) ? new Rectangle(x, yy, 1, 1) : r.union(new Rectangle(x, yy, 1, 1));
				}
			}
		}
		return r;
	}

	private static void clickCell(WelCalendar cal, int y, int m, int d, int modifiers) throws Exception {
		Rectangle r = cell(cal, y, m, d);
		// Clicks the centre of the box found by cell, which must not be null.
		clickAt(cal, r.x + r.width / 2, r.y + r.height / 2, modifiers);
	}

	@Test
	public void calendarNavigatesSelectsMarksAndTellsListeners() throws Exception {
		WelCalendar cal = new WelCalendar();
		cal.setPreferredSize(new Dimension(300, 240));
		cal.setYear(2024);
		cal.setMonth(2);
		List<String> events = new ArrayList<>();
		cal.addWelCalendarChangeListener(new WelCalendarChangeListener() {
			public void displayMonthChanged(WelCalendarChangeEvent e) {
				events.add("month " + e.getYear() + "/" + e.getMonth());
			}

			public void selectedChanged(WelCalendarChangeEvent e) {
				events.add("select " + ymd(e.getCalendar()) + "-" + ymd(e.getEndCalendar()));
			}
		});
		cal.addWelCalendarHolidayListener(e -> {
			if (ymd(e.getCalendar()).equals("20240212")) {
				e.setHoliday(true);
				e.setHolidayText("振替休日");
			}
		});
		List<String> drawn = new ArrayList<>();
		cal.addWelCalendarDrawListener(e -> drawn.add(ymd(e.getCalendar())));
		// 14 February 2024 is a Wednesday and the 15th is not, which the cycle checks at the end
		// rely on.
		cal.addCalendarCycle(new WelCalendarCycle(new int[] { Calendar.WEDNESDAY }, new int[0], "水", Color.cyan));
		frame = show(cal);

		cal.nextMonth();
		cal.nextYear();
		cal.prevMonth();
		cal.prevYear();
		assertEquals(2024, cal.getYear());
		assertEquals(2, cal.getMonth());
		// Starting from 2024/2, next month gives 2024/3, next year 2025/3, previous month 2025/2
		// and previous year 2024/2. Each call reports exactly one month change.
		assertEquals(List.of("month 2024/3", "month 2025/3", "month 2025/2", "month 2024/2"), events);
		events.clear();

		// 単一選択：クリックで選び、矢印で動かす
		clickCell(cal, 2024, 2, 9, 0);
		assertEquals("20240209", ymd(cal.getCalendar()));
		assertTrue(events.contains("select 20240209-20240209"));
		press(KeyEvent.VK_RIGHT);
		assertEquals("20240210", ymd(cal.getCalendar()));
		press(KeyEvent.VK_DOWN);
		// Right moves one day, to the 10th. Down moves one week, from the 10th to the 17th.
		assertEquals("20240217", ymd(cal.getCalendar()));

		// 期間選択：Shift+矢印で終わりを延ばす
		cal.setSelectMode(WelCalendar.SELECT_SPAN);
		clickCell(cal, 2024, 2, 5, 0);
		focus(cal);
		// The Robot holds Shift down across two Right presses. This extends the end from the 5th
		// to the 7th while the start stays on the 5th.
		Robot r = new Robot();
		r.keyPress(KeyEvent.VK_SHIFT);
		r.keyPress(KeyEvent.VK_RIGHT);
		r.keyRelease(KeyEvent.VK_RIGHT);
		r.keyPress(KeyEvent.VK_RIGHT);
		r.keyRelease(KeyEvent.VK_RIGHT);
		r.keyRelease(KeyEvent.VK_SHIFT);
		idle();
		assertEquals("20240205", ymd(cal.getCalendar()));
		assertEquals("20240207", ymd(cal.getEndCalendar()));

		// 複数選択：押すたびに加わり、もう一度で外れる
		cal.setSelectMode(WelCalendar.SELECT_MULTI);
		cal.clearSelected();
		clickCell(cal, 2024, 2, 1, 0);
		clickCell(cal, 2024, 2, 20, 0);
		clickCell(cal, 2024, 2, 14, 0);
		clickCell(cal, 2024, 2, 20, 0);
		// The 20th is clicked twice, so it is added and removed again, leaving the 1st and the
		// 14th.
		assertEquals(2, cal.getSelectedCount());

		assertTrue(cal.getDateInfomation(day(2024, 2, 12)).isHoliday());
		assertEquals("振替休日", cal.getDateInfomation(day(2024, 2, 12)).getHolidayText());
		assertFalse(cal.getDateInfomation(day(2024, 2, 13)).isHoliday());
		// 2024 is a leap year, so the draw listener must be called for 29 February.
		assertTrue(drawn.contains("20240229"));
		assertEquals(1, cal.cycledDayFromCalendar(day(2024, 2, 14)).length);
		assertEquals(0, cal.cycledDayFromCalendar(day(2024, 2, 15)).length);
	}

	@Test
	public void dayAtLocalMidnightIsHighlightedOnThatDayInTokyo() throws Exception {
		TimeZone saved = TimeZone.getDefault();
		// The default time zone changes for the whole JVM, so it is restored in finally.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
		try {
			WelCalendar cal = new WelCalendar();
			cal.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			cal.setSize(280, 240);
			cal.setYear(2024);
			cal.setMonth(2);
			// Both highlight colours are set to the distinctive RGB (1, 2, 3) so that count can
			// find highlight pixels by exact match.
			cal.setStartColor(new Color(1, 2, 3));
			cal.setEndColor(new Color(1, 2, 3));
			cal.setCalendar(day(2024, 2, 9));
			cal.setEndCalendar(day(2024, 2, 9));
			BufferedImage img = new BufferedImage(280, 240, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = img.getGraphics();
			g.setClip(0, 0, 280, 240);
			cal.paint(g);
			assertTrue(count(img, cell(cal, 2024, 2, 9), new Color(1, 2, 3)) > 0);
			assertEquals(0, count(img, cell(cal, 2024, 2, 8), new Color(1, 2, 3)));

			Calendar noon = day(2024, 2, 9);
			noon.set(Calendar.HOUR_OF_DAY, 12);
			long serial = WelCalendar.calendarToSerialNo(day(2024, 2, 9));
			// Noon and midnight of the same day give the same serial number, and converting the
			// serial back yields 20240209.
			assertEquals(serial, WelCalendar.calendarToSerialNo(noon));
			assertEquals("20240209", ymd(WelCalendar.serialNoToCalendar(serial)));
		} finally {
			TimeZone.setDefault(saved);
		}
	}

	private static int count(BufferedImage img, Rectangle r, Color c) {
		int n = 0;
		for (int x = r.x; x < r.x + r.width; x++) {
			for (int y = r.y; y < r.y + r.height; y++) {
				if (img.getRGB(x, y) == c.getRGB()) {
					n++;
				}
			}
		}
		return n;
	}

	private static WelCalendarDialog openDialog() throws Exception {
		// Polls up to 60 times, 50 ms apart, then sleeps 300 ms and lets the event queue go idle
		// before returning.
		for (int i = 0; i < 60; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof WelCalendarDialog && w.isShowing()) {
					Thread.sleep(300);
					idle();
					return (WelCalendarDialog) w;
				}
			}
			Thread.sleep(50);
		}
		throw new IllegalStateException("no calendar dialog");
	}

	private static List<JComboBox> combos(Container c, List<JComboBox> out) {
		for (Component k : c.getComponents()) {
			// JComboBox is itself a Container, but it is matched first, so its inner parts are not
			// searched.
			if (k instanceof JComboBox) {
				out.add((JComboBox) k);
			} else if (k instanceof Container) {
				combos((Container) k, out);
			}
		}
		return out;
	}

	@Test
	public void dialogReturnsThePickedDayOrNullOnCancel() throws Exception {
		CompletableFuture<Calendar> picked = CompletableFuture.supplyAsync(
				() -> WelCalendarDialog.showSingleDate(null, "日付", day(2024, 2, 9)));
		WelCalendarDialog dialog = openDialog();
		WelCalendar cal = find(dialog.getContentPane(), WelCalendar.class);
		assertEquals(2024, cal.getYear());
		assertEquals(2, cal.getMonth());
		// 祝日はダイアログが色付けする
		assertTrue(cal.getDateInfomation(day(2024, 2, 12)).isHoliday());
		// 月と年のコンボで表示を移す
		for (JComboBox cb : combos(dialog.getContentPane(), new ArrayList<>())) {
			// The combo showing "2" is the month shown, and setting it to "3" moves the calendar
			// to March.
			if ("2".equals(cb.getSelectedItem())) {
				cb.setSelectedItem("3");
			}
		}
		idle();
		assertEquals(3, cal.getMonth());
		findButton(dialog.getContentPane(), "＜").doClick();
		idle();
		assertEquals(2, cal.getMonth());
		clickCell(cal, 2024, 2, 21, 0);
		click(findButton(dialog.getContentPane(), "決定"));
		assertEquals("20240221", ymd(picked.get(5, TimeUnit.SECONDS)));

		picked = CompletableFuture.supplyAsync(
				() -> WelCalendarDialog.showSingleDate(null, "日付", day(2024, 2, 9)));
		dialog = openDialog();
		// Cancel is clicked through invokeLater, and showSingleDate then returns null.
		javax.swing.SwingUtilities.invokeLater(findButton(dialog.getContentPane(), "キャンセル")::doClick);
		assertNull(picked.get(5, TimeUnit.SECONDS));
	}

	@Test
	public void dateFieldChecksFormatsAndPicksFromTheCalendar() throws Exception {
		WelExtTextDateField date = new WelExtTextDateField("生年月日", "生年月日");
		WelExtTextPeriodField period = new WelExtTextPeriodField("期間", "期間");
		WelTextField next = new WelTextField("次");
		next.setColumns(4);
		JPanel p = new JPanel(new FlowLayout());
		p.add(date);
		p.add(period);
		p.add(next);
		frame = show(p);

		focus(date.getTextField());
		date.getTextField().selectAll();
		press(KeyEvent.VK_DELETE);
		type("R6.2.9");
		focus(next);
		// Leaving the field turns the typed "R6.2.9" into full era text, and getTextToInt gives
		// the day as the number 20240209.
		assertEquals("令和6年2月9日", date.getText());
		assertEquals(20240209, date.getTextToInt());
		// 和暦で表示した日付も検証を通る
		assertTrue(date.getTextField().verify());
		// Format type 1 shows the year, month and day without zero padding, as 2024/2/9.
		date.setFormatType(1);
		assertEquals("2024/2/9", date.getText());
		assertEquals("20240209", ymd(date.getTextToCalendar()));

		// 日付でない入力は通さない
		date.getTextField().setDataSetting(true);
		date.getTextField().setText(new String("2023/2/30"));
		javax.swing.JTextField raw = date.getTextField();
		raw.getDocument().remove(0, raw.getDocument().getLength());
		((WelTextDocument) raw.getDocument()).setAbsoluteEditable(true);
		raw.getDocument().insertString(0, "2023/2/30", null);
		((WelTextDocument) raw.getDocument()).setAbsoluteEditable(false);
		date.getTextField().setDataSetting(false);
		CompletableFuture<String> msg = answer("OK");
		assertFalse(date.getTextField().verify());
		// The message shown by the failing check must name the field's caption in 『』 brackets.
		assertTrue(msg.get(5, TimeUnit.SECONDS).contains("『生年月日』"));

		// ボタンからカレンダーで選んだ日が入る
		date.setText(20240209);
		// The last WelExtButton among the field's children is taken as the calendar button.
		WelExtButton calButton = null;
		for (Component k : date.getComponents()) {
			if (k instanceof WelExtButton) {
				calButton = (WelExtButton) k;
			}
		}
		javax.swing.SwingUtilities.invokeLater(calButton::doClick);
		WelCalendarDialog dialog = openDialog();
		WelCalendar cal = find(dialog.getContentPane(), WelCalendar.class);
		clickCell(cal, 2024, 2, 21, 0);
		click(findButton(dialog.getContentPane(), "決定"));
		idle();
		assertEquals("2024/2/21", date.getText());

		// 期間は2つの日付を「～」でつなぐ
		period.getTextStaField().setText(20240401);
		period.getTextEndField().setText(20250331);
		assertEquals(20240401, period.getTextStaToInt());
		assertEquals(20250331, period.getTextEndToInt());
		boolean tilde = false;
		for (Component k : period.getComponents()) {
			// The period separator is a label holding "～" with an ideographic space (U+3000) on
			// each side.
			tilde |= k instanceof javax.swing.JLabel && "\u3000～\u3000".equals(((javax.swing.JLabel) k).getText());
		}
		assertTrue(tilde);
	}

	@Test
	public void fiscalYearSpinnerStepsAndTakesATypedYear() throws Exception {
		WelExtNendoLabel nendo = new WelExtNendoLabel("年度", "年度", WelDateFormatInterface.DISPYEAR_JP,
				WelDateFormatInterface.DISPFORMAT_NENDO, 20240215);
		frame = show(nendo);
		// The start value 20240215 shows as Reiwa 5, and the bare year 2024 at the end shows as
		// Reiwa 6.
		assertEquals("令和5年度", nendo.getText());
		nendo.getNextButton().doClick();
		assertEquals("令和6年度", nendo.getText());
		nendo.getPreviousButton().doClick();
		nendo.getPreviousButton().doClick();
		assertEquals("令和4年度", nendo.getText());
		// 打った年は年度として読み、読めない文字では変わらない
		focus(nendo.getTextField());
		nendo.getTextField().selectAll();
		// Typing 2030 and pressing Enter shows Reiwa 12. The three setText calls that follow
		// cannot be read as a year, so the value stays.
		type("2030");
		press(KeyEvent.VK_ENTER);
		assertEquals("令和12年度", nendo.getText());
		nendo.setText("abc");
		nendo.setText("203");
		nendo.setText("令和年度");
		assertEquals("令和12年度", nendo.getText());
		nendo.setEraType(WelDateFormatInterface.DISPYEAR_EN);
		assertEquals("2030年度", nendo.getText());
		nendo.setFormatType(WelDateFormatInterface.DISPFORMAT_YM);
		nendo.setText("2024年3月");
		assertEquals("2024年3月", nendo.getText());
		nendo.getNextButton().doClick();
		// In year-month format, the next button steps one month, from 2024年3月 to 2024年4月.
		assertEquals("2024年4月", nendo.getText());
		// 年だけの初期値はその年度
		assertEquals("令和6年度", new WelExtNendoLabel("年度", "年度", WelDateFormatInterface.DISPYEAR_JP,
				WelDateFormatInterface.DISPFORMAT_NENDO, 2024).getText());
	}
}
