/*
 * Paints a grid of rows × cols consecutive months, starting at the shown year and month, lets the
 * user select days with the mouse and keyboard, and reports changes to registered listeners. Each
 * paint refreshes a cache of holiday text by asking holiday listeners about every shown day, then
 * calls DrawCalendar for each month cell that meets the clip; DrawCalendar lets draw listeners
 * recolour each day and add sub-text. CalendarAtPoint maps a point to a day or weekday header, and
 * the mouse and key handlers use it to update dateCal, endDateCal, the selected list and focusCal.
 * Those handlers bracket their changes with beginUpdate/endUpdate, so selection events, month
 * events and repaints raised inside are held and delivered once when the outermost update ends.
 * Days are compared as serial numbers from calendarToSerialNo, in which consecutive days differ by
 * one.
 */
package jp.renraro.print.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import jp.renraro.print.WelCompConst;
import jp.renraro.print.WelStyle;
import jp.renraro.print.common.WelDateConversion;

/**
 * カレンダーコンポーネント。
 */
public class WelCalendar extends WelExtLabel implements Serializable, WelStyle, MouseListener, MouseMotionListener, KeyListener, FocusListener {

	/**
	 * 単一選択モードを表します。
	 */
	public final static int SELECT_SINGLE = 0;
	/**
	 * 複数日選択モードを表します。
	 */
	public final static int SELECT_SPAN = 1;
	/**
	 * 複数選択モードを表します。
	 */
	public final static int SELECT_MULTI = 2;

	/**
	 * WEEK
	 */
	public final static String[] WEEK = {"SUNDAY","MONDAY","TUESDAY","WEDNESDAY","THURSDAY","FRIDAY","SATURDAY"};

	/**
	 * WEEK_JP
	 */
	public final static String[] WEEK_JP = {"日曜","月曜","火曜","水曜","木曜","金曜","土曜"};

	/**
	 * WEEK_JP_SHORT
	 */
	public final static String[] WEEK_JP_SHORT = {"日","月","火","水","木","金","土"};

	/**
	 * WEEK_SHORT
	 */
	public final static String[] WEEK_SHORT = {"SUN","MON","TUE","WED","THU","FRI","SAT"};

	/**
	 * Set when onDisplayMonthChange runs during an update; endUpdate then fires the held
	 * month-change event.
	 */
	private boolean DisplayMonthChangeEventCalled;

	/**
	 * getAlignmentX and getAlignmentY return these fields in place of the inherited values; jbInit
	 * sets both to 0.5.
	 */
	private float alignmentX;

	private float alignmentY;

	/**
	 * Top colour of the title-band gradient, which blends down into getBackground().
	 */
	private Color background2;
	/**
	 * When true, DrawCalendar draws a raised 3D rectangle around each month cell.
	 */
	private boolean border3D;
	/**
	 * Colour of the focus outline and of the inner grid lines; its setter ignores null and
	 * repaints.
	 */
	private Color borderColor;
	/**
	 * WelCalendarCycle rules checked in list order by cycledDayFromCalendar; in DrawCalendar a
	 * later matching rule with its own colour overrides the colour of earlier ones.
	 */
	private ArrayList calendarCycle;
	/**
	 * Months per row; setCols raises zero or negative values to 1, so the width division in paint
	 * and CalendarAtPoint never divides by zero.
	 */
	private int cols;
	/**
	 * Fill for days matched by cycle rules that all have a null colour.
	 */
	private Color cycleColor;
	/**
	 * Start of the selection, or the only selected day; null means nothing is selected.
	 */
	private Calendar dateCal;
	/**
	 * 日付を中央に配置するか否かです。
	 */
	private boolean dateCenter;
	/**
	 * 日付部の背景色です。
	 */
	private Color dateColor;
	/**
	 * 日付を表示するフォントを取得または設定します。
	 */
	private Font dateFont;
	/**
	 * Both the selection fill and the focus outline use a circle of diameter el centred on the day
	 * number when set, and cell rectangles otherwise.
	 */
	private boolean ellipse; // 選択部分を円にするか

	/**
	 * Fill for the selection end day once no drag is in progress.
	 */
	private Color endColor;
	/**
	 * End of the selection; while dragging it may lie before dateCal, and mouseReleased in
	 * SELECT_SPAN swaps the two into order.
	 */
	private Calendar endDateCal;
	/**
	 * Top and bottom colours of the weekday header gradient.
	 */
	private Color enhancedBackground;
	private Color enhancedBackground2;
	/**
	 * Colour of the weekday header labels.
	 */
	private Color enhancedForeground;
	private boolean enhancedOpaque;
	private Color enterColor;

	/**
	 * The day that gets the focus outline and from which arrow keys step; it starts at the current
	 * moment.
	 */
	private Calendar focusCal = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
	/**
	 * Fill for the end day while a drag is in progress.
	 */
	private Color focusColor;
	/**
	 * dateFontサイズ加算値を取得または設定します。
	 */
	private int fontAddSize;
	/**
	 * Pixels left between month cells, both across and down.
	 */
	private int gap;
	/**
	 * 表示中の期間の休日（シリアル値の文字列をキーとした休日テキスト）
	 */
	private HashMap holidaySet;



	/**
	 * Together with the start year and month below, records what span holidaySet was built for;
	 * month is never 0 after jbInit, so the first paint always rebuilds the cache.
	 */
	private int holidayMonthLength;

	private int holidayStartMonth;

	private int holidayStartYear;

	private boolean innerBorder;
	private Color invalidColor;
	private boolean japaneseWeek;
	/**
	 * Serial of the day the last press or drag acted on, so a drag that stays on one day does not
	 * toggle it again in SELECT_MULTI; starts at -1.
	 */
	private long lastSelectDate;
	/**
	 * Bounds in the form year × 100 + month, matching isCanSelectDate and the move checks; both
	 * ends are inclusive for selection.
	 */
	private int maxDate = 999912;
	private int minDate = 101;
	private int month;

	private boolean monthVisible;
	/**
	 * True from a press on a day until the next release; it enables drag handling and makes
	 * DrawCalendar fill the end day with focusColor.
	 */
	private boolean moving = false;
	/**
	 * isOpaque returns this field instead of the inherited state; jbInit sets it true.
	 */
	private boolean opaque;
	/**
	 * 外枠の背景色を取得または設定します。
	 */
	private Color outsideColor;
	/**
	 * Set when paint is asked for during an update; endUpdate then calls repaint.
	 */
	private boolean paintCalled;
	/**
	 * When null, getPreferredSize computes a size from the date font and grid; setPreferredSize
	 * ignores null.
	 */
	private Dimension preferredSize;
	private int rows;
	private Color saturdayColor;

	/**
	 * Set when onSelectedChanged runs during an update; endUpdate then fires one selection event.
	 */
	private boolean selectChangeEventCalled;

	/**
	 * One of SELECT_SINGLE, SELECT_SPAN or SELECT_MULTI; the handlers treat any other value like
	 * SELECT_SINGLE.
	 */
	private int selectMode;
	/**
	 * 選択範囲の色です。
	 */
	private Color selectedColor;
	/**
	 * DateSerialNO entries in insertion order, not sorted; SELECT_MULTI toggles single entries,
	 * while SELECT_SPAN and SELECT_SINGLE rebuild the list on mouse release.
	 */
	private ArrayList selected = new ArrayList();
	private boolean shortWeek;
	private Color startColor;
	/**
	 * Also used for holidays and for the triangle that marks cut-off sub-text.
	 */
	private Color sundayColor;
	private boolean syncParent;
	/**
	 * 今日を表す色です。
	 */
	private Color todayColor;

	/**
	 * 更新中カウンタ
	 */
	private int updateCount = 0;

	/**
	 * Transient, so these are null after deserialization and the fire methods return at once; add
	 * and remove replace each list with an edited copy.
	 */
	private transient Vector welCalendarChangeListeners;
	private transient Vector welCalendarDrawListeners;

	private transient Vector welCalendarHolidayListeners;
	/**
	 * Kept within 0 to 9999 by setYear.
	 */
	private int year;

	private boolean yearVisible;

	/**
	 * コンストラクタです。
	 */
	public WelCalendar() {
		// Superclass set-up runs before the lists and defaults below exist.
		super();
		// The cycle list and holiday map are created before jbInit, so paint and
		// cycledDayFromCalendar never meet a null collection.
		calendarCycle = new ArrayList();
		lastSelectDate = -1;
		holidaySet = new HashMap();
		// Day numbers start centred in their cells.
		dateCenter = true;
		try {
			// setFont also clears dateFont, so the date font is derived from this default.
			setFont(WelCompConst.DEFAULT_FONT());
			// Any exception from set-up is printed and the constructor returns with whatever
			// defaults were set before it.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * クリックポイントの日付を検出します。
	 * @param x 領域内X位置です。
	 * @param y 領域内Y位置です。
	 * @return 領域内X位置、Y位置にある日付情報を返します。
	 */
	public ClickResult CalendarAtPoint(int x, int y) {

		//一領域当たりの幅高さ
		int cw = (getWidth() - (getCols() - 1) * getGap()) / getCols();
		// Each month cell gets an equal share of the size left after the gaps; with width 300, 2
		// cols and gap 2, cw = (300 - 2) / 2 = 149 and the cells start at x 0 and 151.
		int rh = (getHeight() - (getRows() - 1) * getGap()) / getRows();

		// cy/cm step through months in row-major order, the same order paint uses, so cell i shows
		// the start month plus i.
		int cy = year;
		int cm = month;

		// The title and weekday rows are each fonth + 4 pixels tall, measured with the date font
		// as in DrawCalendar.
		FontMetrics fm = getFontMetrics(getDateFont());
		int fonth = fm.getHeight();

		for (int cr = 0; cr <= getRows() - 1; cr++) {
			for (int cc = 0; cc <= getCols() - 1; cc++) {
				Rectangle rect = new Rectangle(
						(cw + getGap()) * (cc),
						(rh + getGap()) * (cr),
						cw, rh);

				if (rect.contains(x, y)) {
					//カレンダー本体
					Rectangle r = null;

					// The day grid starts below two header rows (title and weekday) when a title
					// is shown, otherwise below the weekday row alone.
					if (isYearVisible() || isMonthVisible()) {
						r = new Rectangle(rect.x,
								rect.y + (fonth + 4) * 2,
								rect.width - 1, rect.height - (fonth + 4) * 2 - 1);
					} else {
						r = new Rectangle(rect.x,
								rect.y + (fonth + 4),
								rect.width - 1, rect.height - (fonth + 4) - 1);
					}

					// Day 1 of the cell's month; this is what a header or non-day hit returns.
					Calendar ca = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
					ca.set(cy, cm - 1, 1);


					// Inside the day grid the point maps to one of 6 rows and 7 columns.
					if (r.contains(x, y)) {

						//日付の週
						int shiftweek = ca.get(Calendar.DAY_OF_WEEK) - 1;
						//最大日数
						int maxday = ca.getActualMaximum(Calendar.DATE);

						//強制的に日付クリックとします。
						int mc = (int) ((x - r.x) / ((double) r.width / 7d));
						// Column from equal sevenths of the width; with width 210 each column is
						// 30 px, so an offset of 95 gives column 3.
						if (mc >= 0 && mc <= 6) {
							int mr = (int) ((y - r.y) / ((double) r.height / 6d));
							if (mr >= 0 && mr <= 5) {
								// Grid position to day of month, shifted by the weekday of day 1;
								// for a month starting on Tuesday (shiftweek 2), row 0 col 2 is
								// day 1 and row 1 col 0 is day 6, while blank cells give values
								// outside 1..maxday.
								int d = mr * 7 + mc - shiftweek + 1;
								if (d >= 1 && d <= maxday) {
									// ca is now the clicked day; week 0 with clicked true marks a
									// day hit.
									ca.set(cy, cm - 1, d); //日付整定

									return new ClickResult(rect, ca, 0, true);
								}
							}
						}
					} else {

						// The weekday header is the fonth + 4 band directly above the day grid.
						if (y > r.y - (fonth + 4) &&
								y < r.y) {

							int mc = (int) ((x - r.x) / ((double) r.width / 7d));
							if (mc >= 0 && mc <= 6) {
								// week is the column plus 1, so 1..7 matches Calendar.DAY_OF_WEEK
								// with Sunday as 1, which mousePressed compares against.
								return new ClickResult(rect, ca, mc + 1, true);
							}
						}
					}
					// Inside a month cell but on neither a day nor a weekday label; callers ignore
					// results with clicked false.
					return new ClickResult(rect, ca, 0, false);
				}
				// Advance to the next cell's month, rolling December over into January of the next
				// year.
				cm++;
				if (cm > 12) {
					cm = 1;
					cy++;
				}
			}
		}

		// Null when the point lies in a gap or outside every cell; callers check for it.
		return null;
	}

	/**
	 * カレンダーを描画します。
	 * @param g2 描画先Graphics2Dオブジェクトです。
	 * @param y 年です。
	 * @param m 月です。
	 * @param rect 領域です。
	 */
	public void DrawCalendar(Graphics2D g2, int y, int m, Rectangle rect) {
		// Nothing is drawn without a target or an area.
		if (g2 == null || rect == null) {
			return;
		}

		g2.setColor(getBackground());
		g2.setFont(getDateFont());

		// fm measures the date font, used for the title, weekday labels and day numbers; fmf
		// measures the component font, used for holiday and sub-text.
		FontMetrics fm = getFontMetrics(getDateFont());
		int fonta = fm.getAscent();
		int fonth = fm.getHeight();

		FontMetrics fmf = getFontMetrics(getFont());
		int fontaf = fmf.getAscent();
		int fonthf = fmf.getHeight();

		// 月選択部の表示
		//カレンダー本体

		Rectangle r = null;

		// With a title, r starts below it and covers the weekday row plus six day rows.
		if (isYearVisible() || isMonthVisible()) {
			r = new Rectangle(rect.x, rect.y + fonth + 4,
					rect.width - 1, rect.height - (fonth + 4) - 1);

			// 背景をグラデーション塗りつぶし
			g2.setPaint(
					new GradientPaint(0, rect.y,
							getBackground2(),
							0, r.y,
							getBackground()));

			// The title band is filled with a vertical gradient from background2 at the top to
			// background where the weekday row starts.
			g2.fill(new Rectangle2D.Double(rect.x, rect.y, rect.width, r.y));

			// 月を表示

			String cap = "";

			// Builds the year and month parts, each followed by a space.
			if (isYearVisible()) {
				cap += String.valueOf(y) + "年 ";
			}

			if (isMonthVisible()) {
				cap += String.valueOf(m) + "月 ";
			}
			// At least one flag is true in this branch, so cap is not empty and removing the
			// trailing space is safe.
			cap = cap.substring(0, cap.length() - 1);

			g2.setColor(getForeground());
			// Centred with the date font's metrics, since that is the font set on g2.
			g2.drawString(cap,
					rect.x + rect.width / 2 - fm.stringWidth(cap) / 2,
					rect.y + fonta + 2);

		} else {
			// Without a title the weekday row starts at the top of the cell.
			r = new Rectangle(rect.x, rect.y,
					rect.width - 1, rect.height - 1);
		}

		// グラデーションの本体を制作
		g2.setPaint(
				new GradientPaint(0, r.y,
						getEnhancedBackground(),
						0, r.y + (fonta + 4),
						getEnhancedBackground2()));

		// The weekday header band, fonth + 4 tall, gets a vertical gradient from
		// enhancedBackground to enhancedBackground2.
		g2.fill(new Rectangle2D.Double(
				r.x, r.y, r.width, fonth + 4));


		boolean flgOutSideColor = false;
		// With no distinct outsideColor, the whole day area takes dateColor; otherwise it takes
		// outsideColor and each real day's cell is repainted with dateColor below, so blank cells
		// before and after the month keep outsideColor.
		if (getOutsideColor() == null || getOutsideColor().equals(getDateColor())) {
			g2.setColor(getDateColor());
		} else {
			g2.setColor(getOutsideColor());
			flgOutSideColor = true;
		}


		g2.fill(new Rectangle2D.Double(
				r.x, r.y + (fonth + 4), r.width, r.height - (fonth + 4)));

		// 曜日を表示

		String[] ws = null;

		// The label arrays are indexed from Sunday at 0, matching the column order of the grid.
		if (isJapaneseWeek()) {
			if (isShortWeek()) {
				ws = WEEK_JP_SHORT;
			} else {
				ws = WEEK_JP;
			}
		} else {
			if (isShortWeek()) {
				ws = WEEK_SHORT;
			} else {
				ws = WEEK;
			}
		}

		int l, w, t, h;
		g2.setColor(getEnhancedForeground());
		for (int i = 0; i <= 6; i++) {
			// Column edges are computed in double and truncated so the seven columns tile the
			// width exactly; for width 100 the edges are 0, 14, 28, 42, 57, 71, 85 and 100.
			l = (int) (r.x + ((double) r.width / 7d) * i);
			w = (int) (r.x + ((double) r.width / 7d) * (i + 1)) - l;
			g2.drawString(ws[i],
					l + w / 2 - fm.stringWidth(ws[i]) / 2,
					r.y + fonth);
		}

		// 最初の週　最初の日付をセット
		int col, row;
		// Day 1 of the month fixes how many blank cells come first.
		Calendar ca = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
		ca.set(y, m - 1, 1);

		// 0 for a Sunday start, up to 6 for a Saturday start.
		int shiftweek = ca.get(Calendar.DAY_OF_WEEK) - 1;
		//最大日数
		int maxday = ca.getActualMaximum(Calendar.DATE);

		// The first day goes into column shiftweek of row 0.
		col = shiftweek;
		row = 0;

		long sil;
		long fd;
		Color dateNoColor;
		Color selectedColor = null;
		int tx, ty;

		// 日付を配置

		Calendar todateCal = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
		// Serials for the focus day, today and the selection ends; a null end gives -1.
		fd = calendarToSerialNo(focusCal);
		long td, sd, ed;
		td = calendarToSerialNo(todateCal);
		sd = calendarToSerialNo(dateCal);
		ed = calendarToSerialNo(endDateCal);

		// Width of "999" is the base size for the today marker and the number area.
		int el2 = fm.stringWidth("999");

		// The six day rows share the day area below the weekday row.
		double cellw = ((double) r.width / 7);
		double cellh = ((double) (r.height - (fonth + 4)) / 6);
		int el = el2 + 4;
		if (isDateCenter()) {
			// When centred, the selection circle's diameter is the smaller of the cell width and
			// half the cell height, raised to el2 + 4 if smaller; with cellw 40 and cellh 30 that
			// is min(40, 15) = 15, raised to 22 when el2 is 18.
			el = (cellw < cellh / 2) ? (int) cellw : (int) (cellh / 2);
			if (el < el2 + 4) {
				el = el2 + 4;
			}
		}

		// One pass per day of the month; col and row advance at the end of each pass.
		for (int i = 1; i <= maxday; i++) {
			String dayno = String.valueOf(i);

			// Cell bounds use the same truncation as the header columns, so cells line up with the
			// labels.
			l = (int) (r.x + cellw * col);
			w = (int) (r.x + cellw * (col + 1)) - l;
			t = (int) (r.y + (fonth + 4) + cellh * (row));
			h = (int) (r.y + (fonth + 4) + cellh * (row + 1)) - t;

			// ca is reused for each day; sil is the serial used for every comparison below.
			ca.set(y, m - 1, i);
			sil = calendarToSerialNo(ca);

			selectedColor = null;
			dateNoColor = getForeground();
			Color subTextColor = getForeground();
			String holidayText = "";
			String subText = "";
			// Any matching cycle rule gives cycleColor; each matching rule with its own colour
			// overrides it, so the last such rule wins, and that rule's text is added as one
			// sub-text line.
			WelCalendarCycle[] wcc = cycledDayFromCalendar(ca);
			if (wcc.length > 0) {
				selectedColor = getCycleColor();
				for (int j = 0; j <= wcc.length - 1; j++) {
					if (wcc[j].getColor() != null) {
						selectedColor = wcc[j].getColor();
						if (wcc[j].getText() != null && wcc[j].getText().length() > 0) {
							subText += wcc[j].getText() + "\n";
						}
					}
				}
			}

			// Column 0 is Sunday and column 6 Saturday.
			if (col == 0) {
				dateNoColor = getSundayColor();
			} else {
				if (col == 6) {
					dateNoColor = getSaturdayColor();
				}
			}

			// 休日イベント
			Object ht = holidaySet.get(String.valueOf(sil));
			// Holidays come from the cache paint built, keyed by serial as a string, and override
			// the weekend colour.
			if (ht != null) {
				dateNoColor = getSundayColor();
				holidayText = (String) ht;
			}
			// Draw listeners may change the sub-text and all three colours, so the values are read
			// back from the event afterwards.
			WelCalendarDrawEvent cde = new WelCalendarDrawEvent(this, ca, subText, selectedColor, dateNoColor, subTextColor);
			fireCalendarDrawing(cde);
			subText = cde.getSubText();
			selectedColor = cde.getSelectedColor();
			dateNoColor = cde.getDateNoColor();
			subTextColor = cde.getSubTextColor();

			// Selection colours are applied after the listeners, so they override a listener's
			// fill for selected days.
			if (getSelectMode() == SELECT_MULTI) {
				if (IndexOfSelectedItem(sil) >= 0) {
					selectedColor =
							getSelectedColor();
				}
			} else {
				// Days strictly between the two ends, in either order, take the span colour.
				if ((sd < sil && sil < ed) || (ed < sil && sil < sd)) {
					selectedColor =
							getSelectedColor();
				}

				// 選択
				if (sil == sd) {
					// The start day's colour is set before the end day's, so when start and end
					// are the same day the end colour wins.
					selectedColor =
							getStartColor();
				}
				// During a drag the moving end is shown with focusColor.
				if (sil == ed) {
					if (moving) {
						selectedColor =
								getFocusColor();
					} else {
						selectedColor =
								getEndColor();

					}
				}
			}

			// tx/ty is the centre of the number and markers; ty is kept at least el/2 below the
			// cell top so the selection circle does not rise above the cell.
			tx = l + w / 2;
			ty = t + h / 2 - el2 / 2;
			if (ty < t + el / 2) {
				ty = t + el / 2;
			}

			// sr* is the area below the number that holiday and sub-text may use.
			int srl = l + 1;
			int srt = ty + el2 / 2;
			int srw = w - 2;
			int srh = t + h - srt;
			// When not centred, the number sits near the top-left and the text area starts just
			// below it.
			if (!isDateCenter()) {
				tx = l + el2 / 2;
				ty = t + el2 / 2;
				srt = t + el2 + 1;
				srh = h - el2;
			}

			// Repaint real-day cells with dateColor over the outsideColor background.
			if (flgOutSideColor) {
				g2.setColor(getDateColor());
				g2.fillRect(l, t, w, h);
			}

			// Days with no fill colour keep the background.
			if (selectedColor != null) {
				g2.setColor(selectedColor);
				//塗りつぶし
				if (isEllipse()) {
					// Antialiasing is turned on only for the oval and back off afterwards, so
					// rectangles and text are drawn without it.
					g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					g2.fillOval(tx - el / 2, ty - el / 2, el, el);
					g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				} else {
					g2.fillRect(l + 1, t + 1, w - 1, h - 1);
				}
			}
			// Only the focus day gets an outline.
			if (sil == fd) {
				if (getBorderColor() != null) {
					g2.setColor(getBorderColor());
					//枠線
					if (isEllipse()) {
						g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
						g2.drawOval(tx - el / 2, ty - el / 2, el - 1, el - 1);
						g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
					} else {
						// The inner-border layout insets the outline by 2 px so it does not sit on
						// the grid lines.
						if (isInnerBorder()) {
							g2.drawRect(l + 2, t + 2, w - 4, h - 4);
						} else {
							g2.drawRect(l, t, w, h);
						}
					}
				}
			}
			// 今日
			if (td == sil) {
				// The today marker, a circle of diameter el2, is drawn after the selection fill so
				// it stays visible, and before the number.
				g2.setColor(getTodayColor());
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2.fillOval(tx - el2 / 2, ty - el2 / 2, el2, el2);
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
			}

			// 日付の描画
			g2.setColor(dateNoColor);
			g2.setFont(getDateFont());
			// The number is centred on tx; adding half the ascent places it roughly centred on ty.
			g2.drawString(dayno,
					tx - fm.stringWidth(dayno) / 2,
					ty + fonta / 2);
			// Holiday and sub-text are measured with the component font.
			g2.setFont(getFont());

			// 休日テキストの描画
			if (holidayText != null && !holidayText.equals("")) {
				// In the centred layout, the holiday text takes one line of height fonta below the
				// number if it fits, and the sub-text area shrinks by that line.
				if (isDateCenter()) {
					if (srt + fonta <= t + h) {
						drawWrapText(g2, new String[]{holidayText}, 1,
								new Rectangle(srl, srt, srw, fonta), 0);
						srt += fonta;
						srh -= fonta;
					}
				} else {
					// Otherwise the holiday text sits to the right of the number, in the same
					// band.
					drawWrapText(g2, new String[]{holidayText}, 0,
							new Rectangle(l + el2, ty - fonta / 2, srw - el2, el2), 0);

				}
			}

			// サブテキストの描画
			g2.setColor(subTextColor);
			// Sub-text is wrapped to the text-area width and drawn in full only if its line count
			// times the line height fits.
			if (subText != null && subText.length() > 0) {
				Rectangle rectST = new Rectangle(srl, srt, srw, srh);
				// Wraps the sub-text into lines that fit the text-area width.
				String[] sl = calcText(g2, subText, getFont(), rectST.width, true, false);
				if (sl.length * fonthf <= rectST.height) {
					//全部描画
					drawWrapText(g2, sl, 0, rectST, 0);
				} else {
					// 一部描画＋テキストがあるマークを表示
					int sls = rectST.height / fonthf;
					// Otherwise only the whole lines that fit are drawn; with a height of 40 and
					// line height 15 that is 2 lines, and sls never exceeds sl.length here.
					if (rectST.height > 0) {
						String[] slt = new String[sls];
						for (int rls = 0; rls <= sls - 1; rls++) {
							slt[rls] = sl[rls];
						}
						drawWrapText(g2, slt, 0, rectST, 0);
					}
					// 右下に三角を表示して、テキストがあることを知らせる
					g2.setColor(getSundayColor());
					// A small triangle in the cell's bottom-right corner, with sides of fontaf -
					// 1, shows that some text did not fit.
					g2.fillPolygon(new int[]{l + w, l + w, l + w - fontaf + 1},
							new int[]{t + h, t + h - fontaf + 1, t + h}, 3);
				}
			}
			// After Saturday the next day starts a new row at column 0.
			col++;
			if (col > 6) {
				col = 0;
				row++;
			}
		}

		// Six vertical lines between columns, five horizontal lines between day rows, then an
		// outline around the cell.
		if (isInnerBorder()) {
			g2.setColor(getBorderColor());
			for (int i = 1; i <= 6; i++) {
				l = (int) (r.x + ((double) r.width / 7d) * i);
				g2.drawLine(l, r.y, l, r.y + r.height);
			}
			for (int i = 1; i <= 5; i++) {
				t = (int) (r.y + ((fonth + 4)) + ((double) (r.height - (fonth + 4)) / 6d) * i);
				g2.drawLine(r.x, t, r.x + r.width, t);
			}

			g2.drawRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
		}

		//加工
		if (isBorder3D()) {
			// A raised 3D edge in the background colour around the whole month cell.
			g2.setColor(getBackground());
			g2.draw3DRect(rect.x, rect.y, rect.width - 1, rect.height - 1, true);
		}
	}


	/**
	 * 指定された日付情報が選択されているかを取得します。
	 * @param plngDateserial 日付情報です。
	 * @return 選択されている場合はインデックス位置を返します。されていない場合は -1 を返します。
	 */
	private int IndexOfSelectedItem(long plngDateserial) {
		// Linear scan of the selected list by serial; returns the first match.
		for (int i = 0; i <= selected.size() - 1; i++) {
			if (((DateSerialNO) selected.get(i)).getNo() == plngDateserial) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 指定された WelCalendarCycle の日付描画を適用するようにします。
	 * @param cycle WelCalendarCycle です。
	 */
	public void addCalendarCycle(WelCalendarCycle cycle) {
		// Null is ignored; the same rule may be added more than once.
		if (cycle == null) {
			return;
		}
		calendarCycle.add(cycle);
		repaint();
	}

	/**
	 * WelCalendarChangeListenerリスナーオブジェクトを追加します。
	 * @param l リスナーオブジェクトです。
	 */
	public synchronized void addWelCalendarChangeListener(WelCalendarChangeListener l) {
		// Copy-on-write: the list is cloned, edited and swapped in, so a fire method already
		// looping over the old list is unaffected; a listener already present is not added twice.
		Vector v = this.welCalendarChangeListeners == null ? new Vector(2) : (Vector) welCalendarChangeListeners.clone();
		if (!v.contains(l)) {
			v.addElement(l);
			welCalendarChangeListeners = v;
		}
	}

	/**
	 * WelCalendarDrawListenerリスナーオブジェクトを追加します。
	 * @param l リスナーオブジェクトです。
	 */
	public synchronized void addWelCalendarDrawListener(WelCalendarDrawListener l) {
		// Same copy-on-write scheme as the change listeners.
		Vector v = this.welCalendarDrawListeners == null ? new Vector(2) : (Vector) welCalendarDrawListeners.clone();
		if (!v.contains(l)) {
			v.addElement(l);
			welCalendarDrawListeners = v;
		}
	}


	/**
	 * WelCalendarHolidayListenerリスナーオブジェクトを追加します。
	 * @param l リスナーオブジェクトです。
	 */
	public synchronized void addWelCalendarHolidayListener(WelCalendarHolidayListener l) {
		// Same copy-on-write scheme as the change listeners.
		Vector v = this.welCalendarHolidayListeners == null ? new Vector(2) : (Vector) welCalendarHolidayListeners.clone();
		if (!v.contains(l)) {
			v.addElement(l);
			welCalendarHolidayListeners = v;
		}
	}

	/**
	 * 更新を開始します。
	 */
	private void beginUpdate() {
		// Updates nest; only the endUpdate that brings the count back to zero delivers the held
		// events.
		updateCount++;
	}

	/**
	 * 指定された WelCalendarCycle の日付描画を適用するようにします。
	 * このメソッドは addCalendarCycle と同じ機能です。
	 * @param cycle WelCalendarCycle です。
	 */
	public void calendarCycleAdd(WelCalendarCycle cycle) {
		addCalendarCycle(cycle);
	}

	/**
	 * 日付描画の適用を解除します。
	 */
	public void calendarCycleClear() {
		// Removes every cycle rule and repaints so cycle fills disappear.
		calendarCycle.clear();
		repaint();
	}

	/**
	 * 日付描画の適用数を返します。
	 * @return 	日付描画の適用数を返します。
	 */
	public int calendarCycleCount() {
		return calendarCycle.size();
	}

	/**
	 * 指定されたインデックス位置の日付描画の適用を解除します。
	 * このメソッドは removeCalendarCycle と同じ機能です。
	 * @param index 対象インデックス位置です。
	 */
	public void calendarCycleRemove(int index) {
		removeCalendarCycle(index);
	}

	/**
	 * Calendar オブジェクトを シリアル値に変換します。
	 * @param cal シリアル値に変換するCalendarオブジェクトです。
	 * @return Calendar から変換したシリアル値を返します。
	 */
	public static long calendarToSerialNo(Calendar cal) {
		// Consecutive days differ by exactly one, which lets paint and mouseReleased step through
		// days with i++ or i <= ed - sd.
		if (cal != null) {
			// Serial number is whole days since 1970-01-01 of the calendar's own year, month and
			// day, whatever its time of day or zone. Null maps to -1.
			return java.time.LocalDate.of(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
					cal.get(Calendar.DATE)).toEpochDay();
		} else {
			return -1;
		}
	}

	/**
	 * 選択日付を解除します。
	 */
	public void clearSelected() {
		// The clearing is bracketed as an update, so the selection events raised by the two
		// setters and the explicit call reach listeners as a single event at endUpdate.
		selected.clear();
		beginUpdate();
		setCalendar(null);
		setEndCalendar(null);
		onSelectedChanged();
		endUpdate();
	}

	/**
	 * 指定された日付に適用されている WelCalendarCycle オブジェクトを返します。
	 * 適用がない場合長さ0の配列が返されます。
	 * @param cal 現在の日付です。
	 * @return 指定された日付に適用されている WelCalendarCycle 配列を返します。
	 */
	public WelCalendarCycle[] cycledDayFromCalendar(Calendar cal) {
		// A null day matches no rules.
		if (cal == null) {
			return new WelCalendarCycle[0];
		}

		ArrayList al = new ArrayList();

		long cno = calendarToSerialNo(cal);

		WelCalendarCycle wcc;
		int max = calendarCycleCount();

		for (int i = 0; i <= max - 1; i++) {
			wcc = getCalendarCycle(i);

			//現在日付と、描画開始日付をシリアル比較し、期間外の場合はこの適用を飛ばす
			if (wcc.getStartCalendar() != null) {
				// A rule with a start day skips days before it; the start day itself still
				// matches.
				long st = WelCalendar.calendarToSerialNo(wcc.getStartCalendar());
				if (cno < st) {
					continue;
				}
			}
			if (wcc.getEndCalendar() != null) {
				// A rule with an end day skips days after it; the end day itself still matches.
				long ed = WelCalendar.calendarToSerialNo(wcc.getEndCalendar());
				if (cno > ed) {
					continue;
				}
			}
			//月
			if (wcc.isMonth(cal.get(Calendar.MONTH) + 1)) {
				//曜日
				if (wcc.isWeek(cal.get(Calendar.DAY_OF_WEEK))) {
					//日
					if (wcc.isDay(cal.get(Calendar.DATE))) {
						//月内で何回目の曜日か
						if (wcc.isWeekLine(cal.get(Calendar.DAY_OF_WEEK_IN_MONTH))) {
							// The rule is kept only when its month, weekday, day-of-month and
							// weekday-ordinal tests all accept this day.
							al.add(wcc);
						}
					}
				}
			}
		}

		// Copied into a typed array in list order.
		WelCalendarCycle[] rtn = new WelCalendarCycle[al.size()];
		for (int i = 0; i <= al.size() - 1; i++) {
			rtn[i] = (WelCalendarCycle) al.get(i);
		}
		return rtn;
	}

	/**
	 * 更新を終了します。
	 */
	private void endUpdate() {
		// A count that drops to zero or below delivers the held selection event, then the month
		// event, then a repaint; the on* methods clear their own flags when they fire.
		updateCount--;
		if (updateCount <= 0) {
			if (selectChangeEventCalled) {
				onSelectedChanged();
			}
			if (DisplayMonthChangeEventCalled) {
				onDisplayMonthChange();
			}
			if (paintCalled) {
				repaint();
			}
		}
	}

	/**
	 * WelCalendarDrawEvent を発生させます。
	 * 
	 * @param e イベントオブジェクトです。
	 */
	protected void fireCalendarDrawing(WelCalendarDrawEvent e) {
		// The list reference is read once, so listeners added or removed during dispatch do not
		// affect this round.
		if (this.welCalendarDrawListeners == null) {
			return;
		}
		Vector listeners = this.welCalendarDrawListeners;
		int count = listeners.size();
		for (int i = 0; i < count; i++) {
			((WelCalendarDrawListener) listeners.elementAt(i)).calendarDrawing(e);
		}
	}

	/**
	 * WelCalendarChangeEvent を発生させます。
	 * 
	 * @param e イベントオブジェクトです。
	 */
	protected void fireDisplayMonthChanged(WelCalendarChangeEvent e) {
		// Sends displayMonthChanged to each change listener in registration order.
		if (this.welCalendarChangeListeners == null) {
			return;
		}
		Vector listeners = this.welCalendarChangeListeners;
		int count = listeners.size();
		for (int i = 0; i < count; i++) {
			((WelCalendarChangeListener) listeners.elementAt(i)).displayMonthChanged(e);
		}
	}

	/**
	 * WelCalendarHolidayEvent を発生させます。
	 * 
	 * @param e イベントオブジェクトです。
	 */
	protected void fireOwnerHoliday(WelCalendarHolidayEvent e) {
		// Listeners mark the event as a holiday and supply its text; paint and getDateInfomation
		// read those back.
		if (this.welCalendarHolidayListeners == null) {
			return;
		}

		Vector listeners = this.welCalendarHolidayListeners;
		int count = listeners.size();
		for (int i = 0; i < count; i++) {
			((WelCalendarHolidayListener) listeners.elementAt(i)).ownerHoliday(e);
		}
	}

	/**
	 * WelCalendarChangeEvent を発生させます。
	 * 
	 * @param e イベントオブジェクトです。
	 */
	protected void fireSelectedChanged(WelCalendarChangeEvent e) {
		// Sends selectedChanged to each change listener in registration order.
		if (this.welCalendarChangeListeners == null) {
			return;
		}
		Vector listeners = this.welCalendarChangeListeners;
		int count = listeners.size();
		for (int i = 0; i < count; i++) {
			((WelCalendarChangeListener) listeners.elementAt(i)).selectedChanged(e);
		}
	}

	/**
	 * フォーカスを受け取ったときに呼び出されます。
	 * 
	 * @param e 発生イベントです。
	 */
	public void focusGained(FocusEvent e) {
		// Repainted so the focus state is redrawn.
		repaint();
	}

	/**
	 * フォーカスを失ったときに呼び出されます。
	 * 
	 * @param e 発生イベントです。
	 */
	public void focusLost(FocusEvent e) {
		repaint();
	}

	/**
	 * アライメント XX 軸の値を取得または設定します。
	 * @return アライメント XX 軸の値です。
	 */
	public float getAlignmentX() {
		return alignmentX;
	}

	/**
	 * アライメント YY 軸の値を取得または設定します。
	 * @return アライメント YY 軸の値です。
	 */
	public float getAlignmentY() {
		return alignmentY;
	}

	/**
	 * 背景色2を取得または設定します。
	 * @return 背景色2です。
	 */
	public Color getBackground2() {
		return background2;
	}

	/**
	 * 枠線の色だけ取得または設定します。
	 * @return 枠線の色です。
	 */
	public Color getBorderColor() {
		return borderColor;
	}

	/**
	 * 選択したカレンダーを取得または設定します。
	 * これは 単一選択モード時か、複数日選択時の開始日です。
	 * @return 選択したカレンダーです。
	 */
	public Calendar getCalendar() {
		return dateCal;
	}

	/**
	 * 指定されたインデックス位置の WelCalendarCycle オブジェクトを返します。
	 * @param index 対象インデックス位置です。
	 * @return 指定されたインデックス位置の WelCalendarCycle を返します。
	 */
	public WelCalendarCycle getCalendarCycle(int index) {
		if (index >= 0 && index < calendarCycle.size()) {
			return (WelCalendarCycle) calendarCycle.get(index);
		} else {
			return null;
		}
	}

	/**
	 * 横に配置するカレンダー数を取得または設定します。
	 * @return 横に配置するカレンダー数です。
	 */
	public int getCols() {
		return cols;
	}

	/**
	 * 日付描画の適用色を取得または設定します。
	 * @return 日付描画の適用色色です。
	 */
	public Color getCycleColor() {
		return cycleColor;
	}

	/**
	 * 選択日時の日付を取得または設定します。
	 * これは  単一選択モード時か、複数日選択時の開始日です。
	 * @return 選択日付です。
	 */
	public Date getDate() {
		// Returns the start day's moment, including whatever time of day the calendar holds.
		if (dateCal != null) {
			return dateCal.getTime();
		} else {
			return null;
		}
	}

	/**
	 * 日付部の背景色を取得または設定します。
	 * @return 日付部の背景色です。
	 */
	public Color getDateColor() {
		return dateColor;
	}

	/**
	 * 日付を表示するフォントを取得または設定します。
	 * @return 日付を表示するフォントです。
	 */
	private Font getDateFont() {
		// While dateFont is null, a new font is built on each call from the component font, with
		// its size raised by fontAddSize; a 12 pt font with 2 gives 14 pt.
		if (dateFont == null) {
			Font f = getFont();
			return new Font(f.getName(), f.getStyle(), f.getSize() + getFontAddSize());
		} else {
			return dateFont;
		}
	}

	/**
	 * 指定された日付の DateInfomation を取得します。
	 * @param calendar 日付です。
	 * @return 日付の DateInfomation を返します。
	 */
	public DateInfomation getDateInfomation(Calendar calendar) {
		// Asks the holiday listeners directly instead of reading paint's cache, so it works for
		// days that are not shown.
		WelCalendarHolidayEvent che = new WelCalendarHolidayEvent(this, calendar, "");
		fireOwnerHoliday(che);
		return new DateInfomation(calendar, che.isHoliday(), che.getHolidayText());
	}

	/**
	 * 選択終了日を取得、または設定します。
	 * @return 選択終了日です。
	 */
	public Calendar getEndCalendar() {
		return endDateCal;
	}

	/**
	 * 選択終了日の背景色を取得または設定します。
	 * @return 選択終了日の背景色です。
	 */
	public Color getEndColor() {
		return endColor;
	}

	/**
	 * 選択終了日を取得、または設定します。
	 * @return 選択終了日です。
	 */
	public Date getEndDate() {
		if (endDateCal != null) {
			return endDateCal.getTime();
		} else {
			return null;
		}
	}

	/**
	 * 拡張色部の背景色を取得または設定します。
	 * @return 拡張色部の背景色です。
	 */
	public Color getEnhancedBackground() {
		return enhancedBackground;
	}

	/**
	 * 拡張色部の背景色を取得または設定します。
	 * @return 拡張色部の背景色2です。
	 */
	public Color getEnhancedBackground2() {
		return enhancedBackground2;
	}

	/**
	 * 拡張色部の前景色を取得または設定します。
	 * @return 拡張色部の前景色です。
	 */
	public Color getEnhancedForeground() {
		return enhancedForeground;
	}

	/**
	 * 入力中の日付色を取得または設定します。
	 * @return 入力中の日付色です。
	 */
	public Color getEnterColor() {
		return enterColor;
	}

	/**
	 * フォーカスのある日付の色を取得または設定します。
	 * @return フォーカスのある日付の色です。
	 */
	public Color getFocusColor() {
		return focusColor;
	}

	/**
	 * dateFontサイズ加算値を取得または設定します。
	 * @return dateFontサイズ加算値です。
	 */
	public int getFontAddSize() {
		return fontAddSize;
	}

	/**
	 * 複数横に配置されたカレンダーの隙間サイズを取得または設定します。
	 * @return 複数横に配置されたカレンダーの隙間サイズです。
	 */
	public int getGap() {
		return gap;
	}

	/**
	 * 表示不可日付の色を取得または設定します。
	 * @return 表示不可日付の色です。
	 */
	public Color getInvalidColor() {
		return invalidColor;
	}

	/**
	 * 入力刻む可能な最大日付を取得または設定します。
	 * @return 入力刻む可能な最大日付です。
	 */
	public int getMaxDate() {
		return maxDate;
	}

	/**
	 * 入力刻む可能な最小日付を取得または設定します。
	 * @return 入力刻む可能な最小日付です。
	 */
	public int getMinDate() {
		return minDate;
	}

	/**
	 * 表示している月を取得または設定します。
	 * @return 表示している月です。
	 */
	public int getMonth() {
		return month;
	}

	/**
	 * 外枠の背景色を取得または設定します。
	 * @return 外枠の背景色です。
	 */
	public Color getOutsideColor() {
		return outsideColor;
	}

	/**
	 * 推奨サイズです。
	 * @return 推奨サイズです。
	 */
	public Dimension getPreferredSize() {
		// Each of seven rows (weekday plus six weeks) is font height + 8 tall, and the title adds
		// one more; with height 16 one month is 193 px tall, and two rows with gap 2 give 388.
		if (preferredSize == null) {

			FontMetrics fm = getFontMetrics(getDateFont());

			// 日付行の高さ
			int fh = (fm.getHeight() + 8) * 7;

			//マージ＋期間行
			if (isMonthVisible() || isYearVisible()) {
				fh += fm.getHeight() + 8;
			}
			return new Dimension(
					((fm.stringWidth("WWW") + 4) * 7 + 1) * getCols() + (getGap() * (getCols() - 1)),
					(fh + 1) * getRows() + (getGap() * (getRows() - 1)));
		} else {
			return preferredSize;
		}
	}

	/**
	 * 縦に配置するカレンダー数を取得または設定します。
	 * @return 縦に配置するカレンダー数です。
	 */
	public int getRows() {
		return rows;
	}

	/**
	 * 土曜を表示する色を取得または設定します。
	 * @return 土曜を表示する色です。
	 */
	public Color getSaturdayColor() {
		return saturdayColor;
	}

	/**
	 * WelCalendarで使用される選択モードを取得または設定します。
	 * @return WelCalendarで使用される選択モードです。
	 */
	public int getSelectMode() {
		return selectMode;
	}

	/**
	 * 選択した日付を取得または設定します。
	 * @param idx 値を取得するインデックス位置です。
	 * @return 選択した日付です。
	 */
	public Date getSelected(int idx) {
		// Index follows insertion order; an out-of-range index gives null.
		if (idx >= 0 && idx < selected.size()) {
			Calendar ca = serialNoToCalendar(((DateSerialNO) selected.get(idx)).getNo());
			return ca.getTime();
		} else {
			return null;
		}
	}

	/**
	 * 複数選択色を取得または設定します。
	 * @return 複数選択色です。
	 */
	public Color getSelectedColor() {
		return selectedColor;
	}

	/**
	 * 選択日付の数を取得します。
	 * @return 選択日付の数です。
	 */
	public int getSelectedCount() {
		return selected.size();
	}

	/**
	 * 選択開始日の背景色を取得または設定します。
	 * @return 選択開始日の背景色です。
	 */
	public Color getStartColor() {
		return startColor;
	}

	/**
	 * 日曜を表示する色を取得または設定します。
	 * @return 日曜を表示する色です。
	 */
	public Color getSundayColor() {
		return sundayColor;
	}
	/**
	 * 今日を表す色を取得または設定します。
	 * @return 今日を表す色です。
	 */
	public Color getTodayColor() {
		return todayColor;
	}

	/**
	 * 表示している年を取得または設定します。
	 * @return カレンダーコンポーネントの現在の年です。
	 */
	public int getYear() {
		return year;
	}

	/**
	 * 3D境界線を使用するかを取得または設定します。
	 * @return 境界線を使用する場合true、そうでない場合falseを返します。
	 */
	public boolean isBorder3D() {
		return border3D;
	}

	/**
	 * 次の月に移動できるかを取得します。
	 * 最大日付以降、及び 9999/12 以降はスクロールさせません。
	 * @return 次の月に移動できる場合は true を、できない場合は false を返します。
	 */
	public boolean isCanMoveNextMonth() {
		// 現在月
		int m = getMonth();
		int y = getYear();
		// Compares the first shown month, as year × 100 + month, against maxDate; year × 100 stays
		// well inside int range since the year is at most 9999.
		if ((long) (y * 100 + m) >= getMaxDate()) {
			return false;
		} else {
			if (y < 9999) {
				return true;
			} else {
				if (y == 9999 && m < 12) {
					return true;
				} else {
					return false;
				}
			}
		}
	}

	/**
	 * 次の年に移動できるかを取得します。
	 * 最大日付以降、はスクロールさせません。
	 * @return 次の年に移動できる場合は true を、できない場合は false を返します。
	 */
	private boolean isCanMoveNextYear() {
		// 現在月
		int m = getMonth();
		int y = getYear();
		// Compares the same month one year later against maxDate; a shown month of 999812 gives
		// 999912, which is still allowed.
		if ((long) (y * 100 + 100 + m) > getMaxDate()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 前の月に移動できるかを取得します。
	 * 最小日付以前、及び0/1以前はスクロールさせません。
	 * @return 前の月に移動できる場合は true を、できない場合は false を返します。
	 */
	public boolean isCanMovePrevMonth() {
		//現在月
		int m = getMonth();
		int y = getYear();
		// Stops when the shown month is at or below minDate.
		if ((long) (y * 100 + m) <= getMinDate()) {
			return false;
		} else {
			if (y > 0) {
				return true;
			} else {
				if (y == 0 && m > 1) {
					return true;
				} else {
					return false;
				}
			}
		}
	}

	/**
	 * 前の年に移動できるかを取得します。
	 * 最小日付より前にはスクロールさせません。
	 * @return 前の年に移動できる場合は true を、できない場合は false を返します。
	 */
	private boolean isCanMovePrevYear() {
		//現在月
		int m = getMonth();
		int y = getYear();
		// Compares the same month one year earlier against minDate, in long arithmetic.
		if (((long) y) * 100l - 100 + ((long) m) < ((long) getMinDate())) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 現在日時が選択可能な日付かを判断します。
	 * @param cr 対象日付です。
	 * @return 選択可能な場合は true を返します。不可能な場合は false を返します。
	 */
	private boolean isCanSelectDate(Calendar cr) {
		// Checks only the year and month against the inclusive min and max, not the day.
		int cc = cr.get(Calendar.YEAR) * 100 + cr.get(Calendar.MONTH) + 1;
		if (cc >= getMinDate() && cc <= getMaxDate()) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * 日付を中央に配置するか否かを取得または設定します。
	 * @return 日付を中央に配置する場合は true を、しない場合は false を返します。
	 */
	public boolean isDateCenter() {
		return dateCenter;
	}

	/**
	 * 表示を楕円にするかを取得または設定します。
	 * @return 表示を楕円にする場合は true を、しない場合は false を返します。
	 */
	public boolean isEllipse() {
		return ellipse;
	}

	/**
	 * 拡張カレンダーコンポーネントのグラデーション部で透過するかを取得または設定します。
	 * @return 拡張カレンダーコンポーネントのグラデーション部で透過する場合は true を、しない場合は false を返します。
	 */
	public boolean isEnhancedOpaque() {
		return enhancedOpaque;
	}

	/**
	 * 内枠線を引くか否かを取得します。
	 * @return 内枠線を引く場合は true を返します。引かない場合は false を返します。
	 */
	public boolean isInnerBorder() {
		return innerBorder;
	}

	/**
	 * 曜日を日本語表示にするかを取得または設定します。
	 * @return 曜日を日本語表示にする場合は true を、しない場合は false を返します。
	 */
	public boolean isJapaneseWeek() {
		return japaneseWeek;
	}

	/**
	 * カレンダーコンポーネントの月が表示されているかを取得または設定します。
	 * @return カレンダーコンポーネントの月が表示されている場合は true を、されていない場合は false を返します。
	 */
	public boolean isMonthVisible() {
		return monthVisible;
	}

	/**
	 * 非透過性を取得または設定します。
	 * @return 非透過の場合は true を、透過の場合は false を返します。
	 */
	public boolean isOpaque() {
		return opaque;
	}

	/**
	 * 短い曜日表示にするかを取得または設定します。
	 * @return 短い曜日表示にする場合は true を、しない場合は false を返します。
	 */
	public boolean isShortWeek() {
		return shortWeek;
	}

	/**
	 * イベント同期を親コンポーネントに対して行うかを取得または設定します。
	 * 現在無視されます。
	 * @return イベント同期を親コンポーネントに対して行う場合は true を、そうでない場合は false を返します。
	 */
	public boolean isSyncParent() {
		return syncParent;
	}

	/**
	 * カレンダーコンポーネントの年が表示されているかを取得または設定します。
	 * @return カレンダーコンポーネントの年が表示されている場合は true を、されていない場合は false を返します。
	 */
	public boolean isYearVisible() {
		return yearVisible;
	}

	/**
	 * 初期化処理を行ないます。
	 * @throws Exception 初期化に失敗した場合の例外です。
	 */
	private void jbInit() throws Exception {
		//イベントを追加
		addMouseListener(this);
		// The component listens to its own mouse, motion, focus and key events.
		addMouseMotionListener(this);
		addFocusListener(this);

		setShortWeek(true);

		setJapaneseWeek(true);

		// One month shown by default.
		setCols(1);
		setRows(1);

		setSyncParent(true);
		// Single-day selection by default.
		setSelectMode(SELECT_SINGLE);

		setEnhancedBackground(Color.decode("#183060"));
		setEnhancedBackground2(Color.black);

		setEnhancedForeground(Color.white);

		setEnhancedOpaque(true);

		setInvalidColor(Color.red);
		setEnterColor(Color.orange);

		setBackground2(SystemColor.control.brighter());
		setOpaque(true);

		setGap(2);

		setAlignmentX(0.5f);
		setAlignmentY(0.5f);

		// 日
		setSundayColor(Color.red);
		// 土
		setSaturdayColor(Color.blue);

		// 選択
		setSelectedColor(Color.orange);
		setCycleColor(Color.pink);

		// 選択開始
		setStartColor(Color.decode("#FF9900"));
		// 選択終了
		setEndColor(Color.decode("#FF9900"));
		// フォーカス
		setFocusColor(Color.decode("#FF6600"));

		/**
		 * 枠線
		 */
		setBorderColor(Color.lightGray);
		/**
		 * 今日
		 */
		setTodayColor(Color.decode("#CCFF00"));

		/**
		 * 日付部の背景色
		 */
		setDateColor(SystemColor.window);

		/**
		 * 枠を3D
		 */
		setBorder3D(true);

		/**
		 * 補助罫線
		 */
		setInnerBorder(false);

		//タイトル部－月
		setMonthVisible(true);

		//タイトル部－年
		setYearVisible(true);

		// Selection and focus drawn as circles by default.
		setEllipse(true);

		//フォーカスをあるようにします。
		setFocusable(true);
		addKeyListener(this);
		Calendar ca = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
		// Fields are set directly rather than through setYear and setMonth, so no month-change
		// event fires during construction.
		year = ca.get(Calendar.YEAR) + 0;
		month = ca.get(Calendar.MONTH) + 1;
	}



	/**
	 * キー操作です。
	 * 
	 * @param e イベント情報を格納する KeyEvent です。
	 */
	public void keyPressed(KeyEvent e) {

		// Page Down shows the previous month and Page Up the next; Home and End move by a year.
		if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
			prevMonth();
		} else if (e.getKeyCode() == KeyEvent.VK_PAGE_UP) {
			nextMonth();
		} else if (e.getKeyCode() == KeyEvent.VK_HOME) {
			prevYear();
		} else if (e.getKeyCode() == KeyEvent.VK_END) {
			nextYear();
		} else {
			//カーソル移動
			if (dateCal != null) {
				// Arrow keys step the focus by d days: one week up or down, one day left or right.
				int d = 0;
				if (e.getKeyCode() == KeyEvent.VK_UP) {
					d = -7;
				} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					d = 7;
				} else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
					d = -1;
				} else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
					d = 1;
				}
				if (d != 0) {
					// In SELECT_SPAN with Shift held and an end present, only the end moves, in
					// place, and the focus follows it; the range check uses the focus day stepped
					// by d.
					if (getSelectMode() == SELECT_SPAN &&
							e.isShiftDown() && endDateCal != null) {
						Calendar cc = (Calendar) focusCal.clone();
						cc.add(Calendar.DATE, d);
						if (isCanSelectDate(cc)) {
							endDateCal.add(Calendar.DATE, d);
							focusCal = (Calendar) endDateCal.clone();
							repaint();
						}
						return;
					} else {
						// Otherwise the selection collapses to the stepped day, with start and end
						// as separate copies.
						Calendar cc = (Calendar) focusCal.clone();
						cc.add(Calendar.DATE, d);
						if (isCanSelectDate(cc)) {
							setCalendar((Calendar) cc.clone());
							setEndCalendar((Calendar) dateCal.clone());
							focusCal = (Calendar) cc.clone();

							int y = focusCal.get(Calendar.YEAR);
							int m = focusCal.get(Calendar.MONTH);
							// Month indices are year × 12 + zero-based month; if the focus falls
							// before the first shown month, that month becomes the first shown.
							if (y * 12 + m < getYear() * 12 + getMonth() - 1) {
								if (isCanMovePrevMonth()) {
									beginUpdate();
									setYear(y);
									setMonth(m + 1);
									endUpdate();
									return;
								}
							} else {
								// If the focus falls after the last shown month, the display
								// scrolls so the focus month is last; with 3 months shown and a
								// focus in January of year 10, n = 120 - 2 = 118, so the display
								// starts at November of year 9.
								if (y * 12 + m > getYear() * 12 + getMonth() - 1 + rows * cols - 1) {
									if (isCanMoveNextMonth()) {
										beginUpdate();
										// yy and mm turn the month index back into a year and a
										// 1-based month.
										int n = y * 12 + m - (rows * cols - 1);
										int yy = (int) Math.floor(n / 12.0);
										int mm = n - yy * 12 + 1;
										setYear(yy);
										setMonth(mm);
										endUpdate();
										return;
									}
								}
							}
							// No scrolling was needed, so only the moved focus and selection are
							// redrawn.
							repaint();
						}

					}
				}
			}
		}
	}

	/**
	 * キー操作です。
	 * 
	 * @param e イベント情報を格納する KeyEvent です。
	 */
	public void keyReleased(KeyEvent e) {

	}

	/**
	 * キー操作です。
	 * 
	 * @param e イベント情報を格納する KeyEvent です。
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * マウス操作です。
	 * 
	 * @param e イベント情報を格納する MouseEvent です。
	 */
	public void mouseClicked(MouseEvent e) {

	}

	/**
	 * マウス操作です。
	 * 
	 * @param e イベント情報を格納する MouseEvent です。
	 */
	public void mouseDragged(MouseEvent e) {
		// Drags count only after a press on a day set moving.
		if (moving) {
			beginUpdate();

			ClickResult cr = CalendarAtPoint(e.getX(), e.getY());
			if (cr != null && (cr.isClecked() && cr.getWeek() == 0 && isCanSelectDate(cr.getCalendar()))) {

				long newsel = WelCalendar.calendarToSerialNo(cr.getCalendar());
				// Work is done only when the pointer reaches a different day than last time.
				if (lastSelectDate != newsel) {
					lastSelectDate = newsel;
					focusCal = (Calendar) cr.getCalendar().clone();

					//イベント
					if (getSelectMode() == SELECT_SPAN) {
						// In SELECT_SPAN the end follows the pointer while the start stays fixed.
						setEndCalendar(cr.getCalendar());

					} else if (getSelectMode() == SELECT_MULTI) {
						// In SELECT_MULTI each newly entered day is toggled.
						int idx = IndexOfSelectedItem(lastSelectDate);
						if (idx >= 0) {
							selected.remove(idx);
							onSelectedChanged();
						} else {
							selected.add(new DateSerialNO(lastSelectDate));
							onSelectedChanged();
						}
					} else {
						// In single mode the selection follows the pointer.
						setCalendar(cr.getCalendar());
						setEndCalendar((Calendar) (cr.getCalendar().clone()));
					}
				}
			}
			// Delivers the events held during the drag step.
			endUpdate();
		}
	}

	/**
	 * マウス操作です。
	 * 
	 * @param e イベント情報を格納する MouseEvent です。
	 */
	public void mouseEntered(MouseEvent e) {
	}

	/**
	 * マウス操作です。
	 * 
	 * @param e イベント情報を格納する MouseEvent です。
	 */
	public void mouseExited(MouseEvent e) {
	}

	/**
	 * マウス操作です。
	 * 
	 * @param e イベント情報を格納する MouseEvent です。
	 */
	public void mouseMoved(MouseEvent e) {
	}

	/**
	 * マウス操作です。
	 * 
	 * @param e イベント情報を格納する MouseEvent です。
	 */
	public void mousePressed(MouseEvent e) {
		// A press takes the keyboard focus, so arrow keys act on this calendar.
		if (isFocusable()) {
			requestFocus();
		}

		// Locates the pressed point before the update bracket opens.
		ClickResult cr = CalendarAtPoint(e.getX(), e.getY());
		beginUpdate();

		// Presses are ignored unless they hit a day or weekday label in a month within the min and
		// max range.
		if (cr != null && (cr.isClecked() && isCanSelectDate(cr.getCalendar()))) {
			if (cr.getWeek() == 0) {

				// A day hit starts drag tracking until mouseReleased.
				moving = true;
				lastSelectDate = WelCalendar.calendarToSerialNo(cr.getCalendar());
				focusCal = (Calendar) cr.getCalendar().clone();

				//イベント
				if (getSelectMode() == SELECT_SPAN) {
					// With no start yet, a one-day span begins at the pressed day.
					if (dateCal == null) {
						setCalendar(cr.getCalendar());
						setEndCalendar((Calendar) cr.getCalendar().clone());
					} else {
						// Pressing the start day swaps the ends, so a drag moves the start side;
						// with a span from serial 5 to 10, pressing 5 makes 10 the start and 5 the
						// moving end.
						if (lastSelectDate == WelCalendar.calendarToSerialNo(dateCal)) {
							setCalendar(endDateCal);
							setEndCalendar(cr.getCalendar());
						} else {
							// Pressing the end day keeps the span so a drag moves the end;
							// pressing any other day begins a new one-day span.
							if (lastSelectDate != WelCalendar.calendarToSerialNo(endDateCal)) {
								setCalendar(cr.getCalendar());
								setEndCalendar((Calendar) cr.getCalendar().clone());
							}
						}
					}
				} else if (getSelectMode() == SELECT_MULTI) {
					// The pressed day is toggled in or out of the selected list.
					int idx = IndexOfSelectedItem(lastSelectDate);
					if (idx >= 0) {
						selected.remove(idx);
						onSelectedChanged();
					} else {
						selected.add(new DateSerialNO(lastSelectDate));
						onSelectedChanged();
					}
					// Only the month cell that was pressed is redrawn.
					repaint(cr.getCalendarBounds().x,
							cr.getCalendarBounds().y,
							cr.getCalendarBounds().width,
							cr.getCalendarBounds().height);

				} else {
					// In single mode the pressed day becomes both start and end, as separate
					// copies.
					setCalendar(cr.getCalendar());
					setEndCalendar((Calendar) (cr.getCalendar().clone()));
				}
			} else {
				//曜日を選択
				if (getSelectMode() == SELECT_MULTI) {
					//最大日数
					int maxday = cr.getCalendar().getActualMaximum(Calendar.DATE);
					// A weekday-header press in SELECT_MULTI is handled in two passes: the first
					// checks whether every such weekday of the month is selected, the second
					// removes them all if so and adds the missing ones otherwise.
					Calendar ca = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
					boolean allselected = true;
					for (int i = 1; i <= maxday; i++) {
						ca.set(cr.getCalendar().get(Calendar.YEAR),
								cr.getCalendar().get(Calendar.MONTH), i);
						if (ca.get(Calendar.DAY_OF_WEEK) == cr.getWeek()) {
							if (IndexOfSelectedItem(WelCalendar.calendarToSerialNo(ca)) < 0) {
								allselected = false;
							}
						}
					}
					// The focus ends on the last matching weekday of the month.
					for (int i = 1; i <= maxday; i++) {
						ca.set(cr.getCalendar().get(Calendar.YEAR),
								cr.getCalendar().get(Calendar.MONTH), i);
						if (ca.get(Calendar.DAY_OF_WEEK) == cr.getWeek()) {
							focusCal = (Calendar) ca.clone();
							long ser = WelCalendar.calendarToSerialNo(ca);
							int idx = IndexOfSelectedItem(ser);
							if (idx >= 0) {
								if (allselected) {
									selected.remove(idx);
									onSelectedChanged();
								}
							} else {
								if (!allselected) {
									selected.add(new DateSerialNO(ser));
									onSelectedChanged();
								}
							}
						}
					}
				}
			}
		}
		// Delivers the events and repaint held during the press.
		endUpdate();
	}

	/**
	 * マウス操作です。
	 * 
	 * @param e イベント情報を格納する MouseEvent です。
	 */
	public void mouseReleased(MouseEvent e) {
		beginUpdate();
		if (moving) {
			// In SELECT_SPAN the list is rebuilt with every day from start to end, after first
			// putting the ends in order.
			if (getSelectMode() == SELECT_SPAN) {
				selected.clear();
				onSelectedChanged();
				if (dateCal != null) {
					long sd;
					long ed;
					sd = WelCalendar.calendarToSerialNo(dateCal);
					ed = WelCalendar.calendarToSerialNo(endDateCal);
					// A backwards drag leaves the start after the end; the ends are swapped and
					// the focus moves to the new end.
					if (sd > ed) {
						Calendar ca = getCalendar();
						setCalendar(getEndCalendar());
						setEndCalendar(ca);
						sd = WelCalendar.calendarToSerialNo(dateCal);
						ed = WelCalendar.calendarToSerialNo(endDateCal);
						focusCal = (Calendar) endDateCal.clone();
					}

					// ed - sd + 1 days are added, so serials 100 to 102 give 3 entries; the
					// per-day selection calls are held and merged by the update bracket.
					Calendar cal = (Calendar) dateCal.clone();
					for (long i = 0; i <= ed - sd; i++) {
						selected.add(
								new DateSerialNO(WelCalendar.calendarToSerialNo(cal)));
						onSelectedChanged();
						cal.add(Calendar.DATE, 1);
					}
				}

			} else if (getSelectMode() == SELECT_MULTI) {

				// In SELECT_MULTI the start and end become the lowest and highest selected
				// serials, so {12, 5, 9} gives start 5 and end 12; an empty list clears both.
				if (selected.size() > 0) {
					//max
					long min = ((DateSerialNO) selected.get(0)).getNo();
					long max = min;
					long ser;
					for (int i = 1; i <= selected.size() - 1; i++) {
						ser = ((DateSerialNO) selected.get(i)).getNo();
						if (ser > max) {
							max = ser;
						}
						if (ser < min) {
							min = ser;
						}
					}
					setCalendar(WelCalendar.serialNoToCalendar(min));
					setEndCalendar(WelCalendar.serialNoToCalendar(max));
				} else {
					setCalendar(null);
					setEndCalendar(null);
				}

			} else {
				// In single mode the list holds only the selected day, if any.
				selected.clear();
				if (dateCal != null) {
					selected.add(new DateSerialNO(WelCalendar.calendarToSerialNo(dateCal)));
				}
				onSelectedChanged();
			}
		}

		// Cleared on every release, even without an earlier press on a day.
		moving = false;
		repaint();
		endUpdate();
	}

	/**
	 * 次の月へ移動します。
	 */
	public void nextMonth() {
		// December rolls over to January of the next year; both setters run inside one update, so
		// listeners get one month-change event.
		if (isCanMoveNextMonth()) {
			beginUpdate();

			int m = getMonth() + 1;
			if (m > 12) {
				m = 1;
				setYear(getYear() + 1);
			}
			setMonth(m);
			// Focus moves to day 1 of the new month.
			focusCal.set(getYear(), getMonth() - 1, focusCal.getActualMinimum(Calendar.DATE));

			endUpdate();
		}
	}

	/**
	 * 次の年へ移動します。
	 */
	public void nextYear() {
		// No update bracket here, so setYear fires its month-change event at once; the focus moves
		// to day 1 of the new year's same month.
		if (isCanMoveNextYear()) {
			setYear(getYear() + 1);
			focusCal.set(getYear(), getMonth() - 1, focusCal.getActualMinimum(Calendar.DATE));
		}
	}

	/**
	 * 表示月の変更を通知します。
	 */
	protected void onDisplayMonthChange() {
		// Inside an update the event is only recorded, for endUpdate to fire.
		if (updateCount > 0) {
			DisplayMonthChangeEventCalled = true;
			return;
		}
		DisplayMonthChangeEventCalled = false;
		fireDisplayMonthChanged(new WelCalendarChangeEvent(this, getYear(), getMonth(), getCalendar(), getEndCalendar()));
	}

	/**
	 * 選択日付の変更を通知します。
	 */
	protected void onSelectedChanged() {
		// Inside an update the event is only recorded, for endUpdate to fire once.
		if (updateCount > 0) {
			selectChangeEventCalled = true;
			return;
		}
		selectChangeEventCalled = false;
		fireSelectedChanged(new WelCalendarChangeEvent(this, getYear(), getMonth(), getCalendar(), getEndCalendar()));
	}

	/**
	 * 再描画します。
	 * 
	 * @param g Graphicsオブジェクトです。
	 */
	public void paint(Graphics g) {
		// Painting during an update is put off; endUpdate calls repaint once the update ends.
		if (updateCount > 0) {
			paintCalled = true;
			return;
		}
		if (g == null) {
			return;
		}
		paintCalled = false;
		// The superclass paints first, and the month cells are drawn over it.
		super.paint(g);

		Graphics2D g2 = (Graphics2D) g;

		// Same cell geometry as CalendarAtPoint, so hit tests match what is drawn.
		int cw = (getWidth() - (getCols() - 1) * getGap()) / getCols();
		int rh = (getHeight() - (getRows() - 1) * getGap()) / getRows();

		int cy = year;
		int cm = month;
		Calendar cal;
		// The holiday cache is rebuilt only when the first shown month or the number of shown
		// months changes.
		if (holidayStartYear != cy
				|| holidayStartMonth != cm || holidayMonthLength != getCols() * getRows()) {
			holidaySet.clear();
			// 最初の日
			Calendar cas = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
			cas.set(cy, cm - 1, 1);

			// 最後の日
			Calendar cae = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
			// Last shown day = day 1 of the first month, plus the number of shown months, minus
			// one day; starting in March with 2 months, that is May 1 minus one day, April 30.
			cae.set(cy, cm - 1, 1);
			cae.add(Calendar.MONTH, getCols() * getRows());
			cae.add(Calendar.DATE, -1);
			long st = WelCalendar.calendarToSerialNo(cas);
			long ed = WelCalendar.calendarToSerialNo(cae);
			// Holiday listeners are asked once per shown day, and only days they mark are stored,
			// with their text.
			for (long i = st; i <= ed; i++) {
				cal = WelCalendar.serialNoToCalendar(i);
				WelCalendarHolidayEvent che = new WelCalendarHolidayEvent(this, cal, "");
				fireOwnerHoliday(che);
				if (che.isHoliday()) {
					holidaySet.put(String.valueOf(i), che.getHolidayText());
				}
			}
			holidayStartYear = cy;
			holidayStartMonth = cm;
			holidayMonthLength = getCols() * getRows();
		}

		// 縦
		Rectangle clip = g.getClipBounds();

		// Only cells meeting the clip are drawn, but the month advances for every cell, so skipped
		// cells keep the month order.
		for (int r = 0; r <= getRows() - 1; r++) {
			for (int c = 0; c <= getCols() - 1; c++) {
				Rectangle calR = new Rectangle(
						(cw + getGap()) * (c),
						(rh + getGap()) * (r),
						cw, rh);

				if (clip.intersects(calR)) {
					DrawCalendar(g2, cy, cm, calR);
				}
				cm++;
				if (cm > 12) {
					cm = 1;
					cy++;
				}
			}
		}
	}


	/**
	 * 前の月へ移動します。
	 */
	public void prevMonth() {
		// January rolls back to December of the previous year, inside one update, as in nextMonth.
		if (isCanMovePrevMonth()) {
			beginUpdate();
			int m = getMonth() - 1;
			if (m < 1) {
				m = 12;
				setYear(getYear() - 1);
			}
			setMonth(m);
			focusCal.set(getYear(), getMonth() - 1, focusCal.getActualMinimum(Calendar.DATE));
			endUpdate();
		}
	}

	/**
	 * 前の年へ移動します。
	 */
	public void prevYear() {
		// Like nextYear, this fires its month-change event at once and moves the focus to day 1.
		if (isCanMovePrevYear()) {
			setYear(getYear() - 1);
			focusCal.set(getYear(), getMonth() - 1, focusCal.getActualMinimum(Calendar.DATE));
		}
	}

	/**
	 * シリアライズ化されたデータを読み込みます。
	 * 
	 * @param ois 入力ストリームです。
	 * @exception ClassNotFoundException 拡張部の構造を読み取る操作を行った場合の例外です。
	 * @exception IOException 入出力関連の例外です。
	 */
	private void readObject(ObjectInputStream ois)
			throws ClassNotFoundException, IOException {
		// Default deserialization; the transient listener lists come back null until listeners are
		// added again.
		ois.defaultReadObject();
	}
	/**
	 * 指定されたインデックス位置の日付描画の適用を解除します。
	 * @param index 対象インデックス位置です。
	 */
	public void removeCalendarCycle(int index) {
		// Out-of-range indexes are ignored.
		if (index >= 0 && index < calendarCycle.size()) {
			calendarCycle.remove(index);
			repaint();
		}
	}

	/**
	 * WelCalendarChangeListenerリスナーオブジェクトを削除します。
	 * @param l リスナーオブジェクトです。
	 */
	public synchronized void removeWelCalendarChangeListener(WelCalendarChangeListener l) {
		// Copy-on-write removal, matching the add methods.
		if (welCalendarChangeListeners != null && welCalendarChangeListeners.contains(l)) {
			Vector v = (Vector) welCalendarChangeListeners.clone();
			v.removeElement(l);
			welCalendarChangeListeners = v;
		}
	}
	/**
	 * WelCalendarDrawListenerリスナーオブジェクトを削除します。
	 * @param l リスナーオブジェクトです。
	 */
	public synchronized void removeWelCalendarDrawListener(WelCalendarDrawListener l) {
		if (welCalendarDrawListeners != null && welCalendarDrawListeners.contains(l)) {
			Vector v = (Vector) welCalendarDrawListeners.clone();
			v.removeElement(l);
			welCalendarDrawListeners = v;
		}
	}

	/**
	 * WelCalendarHolidayListenerリスナーオブジェクトを削除します。
	 * @param l リスナーオブジェクトです。
	 */
	public synchronized void removeWelCalendarHolidayListener(WelCalendarHolidayListener l) {
		if (welCalendarHolidayListeners != null && welCalendarHolidayListeners.contains(l)) {
			Vector v = (Vector) welCalendarHolidayListeners.clone();
			v.removeElement(l);
			welCalendarHolidayListeners = v;
		}
	}
	/**
	 * シリアル値を Calendar オブジェクトに変換します。
	 * @param serial シリアル値です。
	 * @return シリアル値から変換された Calendar オブジェクトを返します。
	 */
	public static Calendar serialNoToCalendar(long serial) {
		if (serial >= java.time.LocalDate.MIN.toEpochDay()) {
			Calendar ca = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
			// Inverse of calendarToSerialNo: local midnight of that day. Serials before the
			// earliest LocalDate give null.
			java.time.LocalDate day = java.time.LocalDate.ofEpochDay(serial);
			// clear() drops the current time that getInstance set, so the result is local midnight
			// and converts back to the same serial.
			ca.clear();
			ca.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
			return ca;
		} else {
			return null;
		}
	}

	/**
	 * アライメント XX 軸の値を取得または設定します。
	 * @param pfltAlignmentX アライメント XX 軸の値です。
	 */
	public void setAlignmentX(float pfltAlignmentX) {
		alignmentX = pfltAlignmentX;
	}

	/**
	 * アライメント YY 軸の値を取得または設定します。
	 * @param pfltAlignmentY アライメントYY軸の値です。
	 */
	public void setAlignmentY(float pfltAlignmentY) {
		alignmentY = pfltAlignmentY;
	}

	/**
	 * 背景色2を取得または設定します。
	 * @param pclsBackground2 背景色2です。
	 */
	public void setBackground2(Color pclsBackground2) {
		// Null is ignored here, as in most colour setters in this class.
		if (pclsBackground2 == null) {
			return;
		}
		background2 = pclsBackground2;
	}

	/**
	 * 3D境界線を使用するかを設定します。
	 * @param pblnBorder3D 境界線を使用する場合は true を、そうでない場合は false を指定して下さい。
	 */
	public void setBorder3D(boolean pblnBorder3D) {
		border3D = pblnBorder3D;
	}

	/**
	 * 枠線の色を取得または設定します。
	 * @param pclsBorderColor 枠線の色です。
	 */
	public void setBorderColor(Color pclsBorderColor) {
		// Unlike most colour setters, this one repaints at once.
		if (pclsBorderColor == null) {
			return;
		}
		borderColor = pclsBorderColor;
		repaint();
	}

	/**
	 * 選択日付を取得または設定します。
	 * @param pclsCalendar 選択日付です。
	 */
	public void setCalendar(Calendar pclsCalendar) {
		// The given object is kept as is, not copied, which is why callers pass clones when start
		// and end must differ.
		dateCal = pclsCalendar;
		onSelectedChanged();
		repaint();
	}

	/**
	 * 横に配置するカレンダー数を取得または設定します。
	 * @param pintCols 横に配置するカレンダー数です。
	 */
	public void setCols(int pintCols) {
		// Values below 1 become 1.
		cols = pintCols;
		if (cols <= 0) {
			cols = 1;
		}
		repaint();
	}

	/**
	 * 日付描画の適用色を取得または設定します。
	 * @param pclsCycleColor 日付描画の適用色です。
	 */
	public void setCycleColor(Color pclsCycleColor) {
		if (pclsCycleColor == null) {
			return;
		}
		cycleColor = pclsCycleColor;
	}

	/**
	 * 選択日付を取得または設定します。
	 * @param date 選択日付の Date オブジェクトです。
	 */
	public void setDate(Date date) {
		// An existing start calendar is reused and its time set from the Date, keeping its time of
		// day.
		if (date != null) {
			if (dateCal == null) {
				dateCal = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
			}
			dateCal.setTime(date);
		} else {
			dateCal = null;
		}
		onSelectedChanged();
		repaint();
	}

	/**
	 * 日付を中央に配置するか否かを取得または設定します。
	 * @param dateCenter 日付を中央に配置する場合は true を、しない場合は false を指定して下さい。
	 */
	public void setDateCenter(boolean dateCenter) {
		this.dateCenter = dateCenter;
	}

	/**
	 * 日付部の背景色を取得または設定します。
	 * @param dateColor 日付部の背景色を指定して下さい。
	 */
	public void setDateColor(Color dateColor) {
		this.dateColor = dateColor;
	}

	/**
	 * 表示を楕円にするかを取得または設定します。
	 * @param pblnEllipse 表示を楕円にする場合は true を、そうでない場合は false を指定して下さい。
	 */
	public void setEllipse(boolean pblnEllipse) {
		ellipse = pblnEllipse;
	}

	/**
	 * 選択終了日を取得または設定します。
	 * @param pclsCalendar 選択終了日です。
	 */
	public void setEndCalendar(Calendar pclsCalendar) {
		// Stores the reference, fires a selection change (held during updates) and repaints.
		endDateCal = pclsCalendar;
		onSelectedChanged();
		repaint();
	}

	/**
	 * 選択終了日の背景色を取得または設定します。
	 * @param pclsEndColor 選択終了日の背景色です。
	 */
	public void setEndColor(Color pclsEndColor) {
		if (pclsEndColor == null) {
			return;
		}
		endColor = pclsEndColor;
	}

	/**
	 * 選択終了日を取得または設定します。
	 * @param pclsEndDate 選択終了日の Date オブジェクトです。
	 */
	public void setEndDate(Date pclsEndDate) {
		// Same reuse rule as setDate, applied to the end calendar.
		if (pclsEndDate != null) {
			if (endDateCal == null) {
				endDateCal = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
			}
			endDateCal.setTime(pclsEndDate);
		} else {
			endDateCal = null;
		}
		onSelectedChanged();
		repaint();
	}

	/**
	 * 拡張色部の背景色を取得または設定します。
	 * @param pclsEnhancedBackground 拡張色部の背景色です。
	 */
	public void setEnhancedBackground(Color pclsEnhancedBackground) {
		if (pclsEnhancedBackground == null) {
			return;
		}
		enhancedBackground = pclsEnhancedBackground;
	}

	/**
	 * 拡張色部の背景色を取得または設定します。
	 * @param pclsEnhancedBackground2 拡張色部の背景色2です。
	 */
	public void setEnhancedBackground2(Color pclsEnhancedBackground2) {
		if (pclsEnhancedBackground2 == null) {
			return;
		}
		enhancedBackground2 = pclsEnhancedBackground2;
	}

	/**
	 * 拡張色部の前景色を取得または設定します。
	 * @param pclsEnhancedForeground 拡張色部の前景色です。
	 */
	public void setEnhancedForeground(Color pclsEnhancedForeground) {
		if (pclsEnhancedForeground == null) {
			return;
		}
		enhancedForeground = pclsEnhancedForeground;
	}

	/**
	 * 拡張カレンダーコンポーネントのグラデーション部で透過するかを取得または設定します。
	 * @param pblnEnhancedOpaque 拡張カレンダーコンポーネントのグラデーション部で透過する場合は true を、しない場合は false を指定して下さい。
	 */
	public void setEnhancedOpaque(boolean pblnEnhancedOpaque) {
		enhancedOpaque = pblnEnhancedOpaque;
	}

	/**
	 * 入力中の日付色を取得または設定します。
	 * @param pclsEnterColor 入力中の日付色です。
	 */
	public void setEnterColor(Color pclsEnterColor) {
		if (pclsEnterColor == null) {
			return;
		}
		enterColor = pclsEnterColor;
	}

	/**
	 * フォーカスのある日付の色を取得または設定します。
	 * @param pclsFocusColor フォーカスのある日付の色です。
	 */
	public void setFocusColor(Color pclsFocusColor) {
		if (pclsFocusColor == null) {
			return;
		}
		focusColor = pclsFocusColor;
	}

	/**
	 * フォントを取得または設定します。
	 * @param font フォントです。
	 */
	public void setFont(Font font) {
		// Clearing dateFont makes getDateFont derive from the new font; invalidate lets layout
		// pick up a new preferred size.
		super.setFont(font);
		dateFont = null;
		invalidate();
	}

	/**
	 * dateFontサイズ加算値を取得または設定します。
	 * @param fontAddSize dateFontサイズ加算値です。
	 */
	public void setFontAddSize(int fontAddSize) {
		// Clearing dateFont makes getDateFont use the new size increase.
		this.fontAddSize = fontAddSize;
		dateFont = null;
		invalidate();
	}

	/**
	 * 複数横に配置されたカレンダーの隙間サイズを取得または設定します。
	 * @param pintGap 複数横に配置されたカレンダーの隙間サイズです。
	 */
	public void setGap(int pintGap) {
		// Takes effect at the next paint.
		gap = pintGap;
	}
	/**
	 * 内枠線を引くか否かを取得します。
	 * @param pblnInnerBorder 内枠線を引く場合は true を、引かない場合は false を指定して下さい。
	 */
	public void setInnerBorder(boolean pblnInnerBorder) {
		innerBorder = pblnInnerBorder;
	}

	/**
	 * 表示不可日付の色を取得または設定します。
	 * @param pclsInvalidColor 表示不可日付の色です。
	 */
	public void setInvalidColor(Color pclsInvalidColor) {
		if (pclsInvalidColor == null) {
			return;
		}
		invalidColor = pclsInvalidColor;
	}

	/**
	 * 日本語曜日にするかを取得または設定します。
	 * @param pblnJapaneseWeek 日本語曜日にする場合は true を、しない場合は false を指定して下さい。
	 */
	public void setJapaneseWeek(boolean pblnJapaneseWeek) {
		japaneseWeek = pblnJapaneseWeek;
		repaint();
	}

	/**
	 * 入力刻む可能な最大日付を取得または設定します。
	 * @param maxDate 入力刻む可能な最大日付です。
	 */
	public void setMaxDate(int maxDate) {
		// Accepts year × 100 + month between 101 and 999912, checks that day 1 of that month
		// converts through WelDateConversion, and keeps it only if it is not below minDate; any
		// rejected value is dropped without notice.
		if (maxDate >= 101 && maxDate <= 999912) {
			try {
				WelDateConversion.toCalendarDate(maxDate * 100 + 1);
				if (maxDate >= getMinDate()) {
					this.maxDate = maxDate;
				}
			} catch (Exception ex) {
			}
		}
	}
	/**
	 * 入力刻む可能な最小日付を取得または設定します。
	 * @param mindate 入力刻む可能な最小日付です。
	 */
	public void setMinDate(int mindate) {
		// Same checks as setMaxDate, with the value required not to exceed maxDate.
		if (mindate >= 101 && mindate <= 999912) {
			try {
				WelDateConversion.toCalendarDate(mindate * 100 + 1);
				if (mindate <= getMaxDate()) {
					this.minDate = mindate;
				}
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * 表示している月を取得または設定します。
	 * @param pintMonth 表示している月です。
	 */
	public void setMonth(int pintMonth) {
		// Months outside 1..12 are ignored, and setting the current month fires nothing.
		if (1 <= pintMonth && pintMonth <= 12) {
			if (month != pintMonth) {
				month = pintMonth;
				onDisplayMonthChange();
				repaint();
			}
		}
	}

	/**
	 * 月を表示するかを設定します。
	 * @param pblnMonthVisible 月を表示する場合は true を、しない場合は false を指定して下さい。
	 */
	public void setMonthVisible(boolean pblnMonthVisible) {
		monthVisible = pblnMonthVisible;
	}

	/**
	 * 非透過性を設定します。
	 * @param pblnOpaque 非透過の場合は true を、透過の場合は false を指定して下さい。
	 */
	public void setOpaque(boolean pblnOpaque) {
		opaque = pblnOpaque;
	}

	/**
	 * 外枠の背景色を取得または設定します。
	 * @param outsideColor 外枠の背景色を指定して下さい。
	 */
	public void setOutsideColor(Color outsideColor) {
		this.outsideColor = outsideColor;
	}

	/*
	 * 何も行いません。
	 */
	public void setParentProperty() {
		return;
	}

	/**
	 * 推奨サイズを取得または設定します。
	 * @param pclsPreferredSize 推奨サイズです。
	 */
	public void setPreferredSize(Dimension pclsPreferredSize) {
		if (pclsPreferredSize == null) {
			return;
		}
		preferredSize = pclsPreferredSize;
	}

	/**
	 * 縦に配置するカレンダー数を取得または設定します。
	 * @param pintRows 縦に配置するカレンダー数です。
	 */
	public void setRows(int pintRows) {
		// Values below 1 become 1.
		rows = pintRows;
		if (rows <= 0) {
			rows = 1;
		}
		repaint();
	}

	/**
	 * 土曜を表示する色を取得または設定します。
	 * @param pclsSaturdayColor 土曜を表示する色です。
	 */
	public void setSaturdayColor(Color pclsSaturdayColor) {
		if (pclsSaturdayColor == null) {
			return;
		}
		saturdayColor = pclsSaturdayColor;
	}

	/**
	 * WelCalendarで使用される選択モードを取得または設定します。
	 * SELECT_SINGLE(単一選択)、SELECT_SPAN(複数日選択)、SELECT_MULTI(複数選択)のいずれかを設定します。
	 * @param pintSelectMode WelCalendarで使用される選択モードです。
	 */
	public void setSelectMode(int pintSelectMode) {
		// Not checked against the three constants.
		selectMode = pintSelectMode;
	}

	/**
	 * 複数選択色を取得または設定します。
	 * @param selectedColor 複数選択色です。
	 */
	public void setSelectedColor(Color selectedColor) {
		if (selectedColor == null) {
			return;
		}
		this.selectedColor = selectedColor;
	}

	/**
	 * 短い曜日表示にするかを取得または設定します。
	 * @param pblnShortWeek 短い曜日表示にする場合は true を、しない場合は false を指定して下さい。
	 */
	public void setShortWeek(boolean pblnShortWeek) {
		shortWeek = pblnShortWeek;
		repaint();
	}

	/**
	 * 選択開始日の背景色を取得または設定します。
	 * @param pclsStartColor 選択開始日の背景色です。
	 */
	public void setStartColor(Color pclsStartColor) {
		if (pclsStartColor == null) {
			return;
		}
		startColor = pclsStartColor;
	}

	/**
	 * 日曜を表示する色を取得または設定します。
	 * @param pclsSundayColor 日曜を表示する色です。
	 */
	public void setSundayColor(Color pclsSundayColor) {
		if (pclsSundayColor == null) {
			return;
		}
		sundayColor = pclsSundayColor;
	}

	/**
	 * イベント同期を親コンポーネントに対して行うかを取得または設定します。
	 * 現在無視されます。
	 * @param pblnSyncParent イベント同期を親コンポーネントに対して行う場合は true を、そうでない場合は false を指定して下さい。
	 */
	public void setSyncParent(boolean pblnSyncParent) {
		syncParent = pblnSyncParent;
	}

	/**
	 * 今日を表す色を取得または設定します。
	 * @param pclsTodayColor 今日を表す色を指定して下さい。
	 */
	public void setTodayColor(Color pclsTodayColor) {
		if (pclsTodayColor == null) {
			return;
		}
		todayColor = pclsTodayColor;
	}

	/**
	 * 表示している年を取得または設定します。
	 * @param pintYear カレンダーコンポーネントの現在の年です。
	 */
	public void setYear(int pintYear) {
		// Years outside 0..9999 are ignored, and setting the current year fires nothing.
		if (0 <= pintYear && pintYear <= 9999) {
			if (year != pintYear) {
				year = pintYear;
				onDisplayMonthChange();
				repaint();
			}
		}
	}

	/**
	 * 年を表示するかを設定します。
	 * @param pblnYearVisible 年を表示する場合は true を、しない場合は false を指定して下さい。
	 */

	public void setYearVisible(boolean pblnYearVisible) {
		yearVisible = pblnYearVisible;
	}

	/**
	 * 今月へリセットします。
	 */
	public void thisMonth() {
		// Year and month change inside one update, so listeners see a single month-change event.
		beginUpdate();
		Calendar ca = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
		setYear(ca.get(Calendar.YEAR) + 0);
		setMonth(ca.get(Calendar.MONTH) + 1);
		endUpdate();
	}

	/**
	 * シリアライズ化されたデータを書き込みます。
	 * 
	 * @param oos 出力ストリームです。
	 * @exception IOException 入出力関連の例外です。
	 */
	private void writeObject(ObjectOutputStream oos)
			throws IOException {
		// Default serialization; the transient listener lists are not written.
		oos.defaultWriteObject();
	}

	/**
	 * 日付のインフォメーション。
	 */
	public class DateInfomation {
		/**
		 * Immutable snapshot of one day's holiday state, built by getDateInfomation.
		 */
		private Calendar calendar;

		private boolean holiday;

		private String holidayText;

		/**
		 * コンストラクタです。
		 * 
		 * @param calendar 日付情報です。
		 * @param holiday 休業日か否かです。
		 * @param holidayText 休業日文字列です。
		 */
		public DateInfomation(Calendar calendar, boolean holiday, String holidayText) {
			super();
			this.calendar = calendar;
			this.holiday = holiday;
			this.holidayText = holidayText;
		}

		/**
		 * 日付を比較します。
		 * 
		 * @param di 比較対象の DateInfomation です。
		 * @return 比較の結果、同じ場合は true を、異なる場合は false を返します。
		 */
		public boolean compare(DateInfomation di) {
			// Equal when year, month and day match; the time of day is ignored.
			return getYear() == di.getYear() &&
					getMonth() == di.getMonth() && getDay() == di.getDay();
		}
		/**
		 * 格納している Calendar オブジェクトを返します。
		 * 
		 * @return 格納している Calendar オブジェクトです。
		 */
		public Calendar getCalendar() {
			return calendar;
		}
		/**
		 * 日付、曜日、休業日文字列を連結した文字列を取得します。
		 * 
		 * @return 日付、曜日、休業日文字列を連結した文字列です。
		 */
		public String getDateAndWeekAndHoliday() {
			// Joins the year, month and day with 年, 月 and 日, then the weekday in full-width
			// brackets, then the holiday text.
			return String.valueOf(getYear()) + "年" +
					String.valueOf(getMonth()) + "月" + String.valueOf(getDay()) + "日（" + getWeek() + "）" + getHolidayText();
		}
		/**
		 * 日付の日に該当する値を取得します。
		 * 
		 * @return 日付の日に該当する値です。
		 */
		public int getDay() {
			return calendar.get(Calendar.DAY_OF_MONTH);
		}

		/**
		 * 休業日である場合の休業日文字列を取得します。
		 * 
		 * @return 休業日である場合の休業日文字列を返します。
		 */
		public String getHolidayText() {
			return holidayText;
		}

		/**
		 * 日付の月に該当する値を取得します。
		 * 
		 * @return 日付の月に該当する値です。
		 */
		public int getMonth() {
			return calendar.get(Calendar.MONTH) + 1;
		}

		/**
		 * 曜日に該当する文字列を取得します。
		 * 
		 * @return 例： "金曜日"
		 */
		public String getWeek() {
			// WEEK_JP entries are like "金曜", so adding "日" gives the full name "金曜日".
			return WEEK_JP[calendar.get(Calendar.DAY_OF_WEEK) - 1] + "日";
		}

		/**
		 * 日付の年に該当する値を取得します。
		 * 
		 * @return 日付の年に該当する値です。
		 */
		public int getYear() {
			return calendar.get(Calendar.YEAR);
		}

		/**
		 * 休日か否かの値を返します。
		 * 
		 * @return 休日か否かの値です。
		 */
		public boolean isHoliday() {
			return holiday;
		}
	}


	/**
	 * クリック位置の判定結果。
	 */
	class ClickResult {
		/**
		 * Result of CalendarAtPoint: the month cell's bounds, a day or that month's day 1, and a
		 * week of 0 for a day hit or 1..7 for a weekday label.
		 */
		private Rectangle bouds;
		private Calendar calendar;
		/**
		 * 0 for a day hit; 1..7 in Calendar.DAY_OF_WEEK numbering for a weekday-header hit.
		 */
		private int week;
		private boolean clicked;

		ClickResult(Rectangle bouds, Calendar calendar, int week, boolean clicked) {
			this.bouds = bouds;
			this.calendar = calendar;
			this.week = week;
			this.clicked = clicked;
		}

		public Calendar getCalendar() {
			return calendar;
		}

		public Rectangle getCalendarBounds() {
			return bouds;

		}

		public int getWeek() {
			return week;
		}

		public boolean isClecked() {
			return clicked;
		}
	}
}
