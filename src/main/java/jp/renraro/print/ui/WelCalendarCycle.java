package jp.renraro.print.ui;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;

/**
 * カレンダー上で周期的に繰り返す日付を制御します。
 */
public class WelCalendarCycle
		implements Serializable {

	private java.awt.Color color;

	private int[] months;

	private int[] weeks;

	private int[] days;

	private int[] weekLines;

	private String text;

	private Calendar startCalendar;

	private Calendar endCalendar;

	/**
	 *
	 * @param startCalendar Calendar
	 * @param endCalendar Calendar
	 * @param months int[]
	 * @param weekLines int[]
	 * @param weeks int[]
	 * @param days int[]
	 * @param text String
	 * @param color Color
	 */
	public WelCalendarCycle(Calendar startCalendar, Calendar endCalendar,
							int[] months, int[] weekLines, int[] weeks,
							int[] days, String text, Color color) {
		// All constructors end up here. Null calendars or arrays leave the matching condition
		// unrestricted.
		setStartCalendar(startCalendar);
		setEndCalendar(endCalendar);
		setMonths(months);
		setWeekLines(weekLines);
		setWeeks(weeks);
		setDays(days);
		setText(text);
		setColor(color);
	}

	/**
	 *
	 * @param months int[]
	 * @param weekLines int[]
	 * @param weeks int[]
	 * @param days int[]
	 * @param text String
	 * @param color Color
	 */
	public WelCalendarCycle(int[] months, int[] weekLines, int[] weeks,
							int[] days, String text, Color color) {
		this(null, null, months, weekLines, weeks, days, text, color);
	}

	/**
	 *
	 * @param weekLines int[]
	 * @param weeks int[]
	 * @param days int[]
	 * @param text String
	 * @param color Color
	 */
	public WelCalendarCycle(int[] weekLines, int[] weeks,
							int[] days, String text, Color color) {
		this(null, null, null, weekLines, weeks, days, text, color);
	}

	/**
	 *
	 * @param weeks int[]
	 * @param days int[]
	 * @param text String
	 * @param color Color
	 */
	public WelCalendarCycle(int[] weeks, int[] days, String text, Color color) {
		this(null, null, null, null, weeks, days, text, color);
	}

	/**
	 *
	 * @param startCalendar Calendar
	 * @param endCalendar Calendar
	 * @param text String
	 * @param color Color
	 */
	public WelCalendarCycle(Calendar startCalendar, Calendar endCalendar,
							String text, Color color) {
		this(startCalendar, endCalendar, null, null, null, null, text, color);
	}

	/**
	 * 配列に値が含まれるかを返します。配列がnullまたは空の場合は常にtrueを返します。
	 * @param src int[]
	 * @param value int
	 * @return boolean
	 */
	private boolean findValue(int[] src, int value) {
		// A null or empty array means "no restriction", so every value counts as a match. Only a
		// non-empty array can reject a value.
		if (src != null) {
			if (src.length == 0) {
				return true;
			}
			for (int i = 0; i <= src.length - 1; i++) {
				if (src[i] == value) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * 色を返します。
	 * @return Color
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * 日の配列を返します。
	 * @return int[]
	 */
	public int[] getDays() {
		return days;
	}

	/**
	 * 終了日を返します。
	 * @return Calendar
	 */
	public Calendar getEndCalendar() {
		return endCalendar;
	}

	/**
	 * 月の配列を返します。
	 * @return int[]
	 */
	public int[] getMonths() {
		return months;
	}

	/**
	 * 開始日を返します。
	 * @return Calendar
	 */
	public Calendar getStartCalendar() {
		return startCalendar;
	}

	/**
	 * テキストを返します。
	 * @return String
	 */
	public String getText() {
		return text;
	}

	/**
	 * 週の行の配列を返します。
	 * @return int[]
	 */
	public int[] getWeekLines() {
		return weekLines;
	}

	/**
	 * 曜日の配列を返します。
	 * @return int[]
	 */
	public int[] getWeeks() {
		return weeks;
	}

	/**
	 * 指定の日が対象かを返します。
	 * @param value int
	 * @return boolean
	 */
	public boolean isDay(int value) {
		// Passing null or an empty array for days makes every day match.
		return findValue(days, value);
	}

	/**
	 * 指定の月が対象かを返します。
	 * @param value int
	 * @return boolean
	 */
	public boolean isMonth(int value) {
		return findValue(months, value);
	}

	/**
	 * 指定の曜日が対象かを返します。
	 * @param value int
	 * @return boolean
	 */
	public boolean isWeek(int value) {
		return findValue(weeks, value);
	}

	/**
	 * 指定の週の行が対象かを返します。
	 * @param value int
	 * @return boolean
	 */
	public boolean isWeekLine(int value) {
		return findValue(weekLines, value);
	}

	/**
	 * シリアライズされた状態を復元します。
	 * @param ois ObjectInputStream
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	private void readObject(ObjectInputStream ois) throws
			ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	/**
	 * 色を設定します。nullを設定しても、警告やNullPointerException等は発生しません。
	 * @param pclsColor Color
	 */
	public void setColor(Color pclsColor) {
		// Null is ignored, so color keeps its previous value, which is null when called from the
		// constructor.
		if (pclsColor == null) {
			return;
		}
		color = pclsColor;
	}

	/**
	 * 日の配列を設定します。
	 * @param days int[]
	 */
	public void setDays(int[] days) {
		// The array is stored by reference, so later changes made by the caller to the array also
		// change which days match.
		this.days = days;
	}

	/**
	 * 終了日を設定します。
	 * @param endCalendar Calendar
	 */
	public void setEndCalendar(Calendar endCalendar) {
		this.endCalendar = endCalendar;
	}

	/**
	 * 月の配列を設定します。
	 * @param months int[]
	 */
	public void setMonths(int[] months) {
		this.months = months;
	}

	/**
	 * 開始日を設定します。
	 * @param startCalendar Calendar
	 */
	public void setStartCalendar(Calendar startCalendar) {
		this.startCalendar = startCalendar;
	}

	/**
	 * テキストを設定します。nullは無視されます。
	 * @param pstrText String
	 */
	public void setText(String pstrText) {
		// Null is ignored, so when null is passed to the constructor, text stays null.
		if (pstrText == null) {
			return;
		}
		text = pstrText;
	}

	/**
	 * 週の行の配列を設定します。
	 * @param weekLines int[]
	 */
	public void setWeekLines(int[] weekLines) {
		this.weekLines = weekLines;
	}

	/**
	 * 曜日の配列を設定します。
	 * @param weeks int[]
	 */
	public void setWeeks(int[] weeks) {
		this.weeks = weeks;
	}

	/**
	 * 状態をシリアライズします。
	 * @param oos ObjectOutputStream
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

}
