/*
 * Shows a Date in a spinner as a fiscal year, a fiscal year with month, a year, or a year and
 * month, in Japanese era or Western form. The private NendoFormatter sends every conversion
 * through format and parse, so the text field, setText and the arrows all read text the same way.
 * setFormatType picks the calendar field the model steps by, and the min and max yyyymm values
 * become the model's start and end bounds. The era and format setters call refresh, so the shown
 * text follows the new settings while the Date stays the same.
 */
package jp.renraro.print.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

import jp.renraro.print.WelCompConst;
import jp.renraro.print.common.WelDateConversion;
import jp.renraro.print.common.WelDateInfo;
import jp.renraro.print.common.WelFormatDate;
import jp.renraro.print.common.WelString;

/**
 * <p>
 * タイトル: 年度・年月スピナー
 * </p>
 *
 * <p>
 * 説明: 年度、年度と月、年、年月を、和暦（DISPYEAR_JP）または西暦（DISPYEAR_EN）で表示し、
 * 矢印で1年または1か月ずつ送ります。年度は4月始まりです。値は日付（java.util.Date）です。
 * </p>
 */
public class WelNendoLabel extends JSpinner implements WelDateFormatInterface {

	private int accessLevel;
	private int dataType;
	private int eraType = DISPYEAR_EN;
	private int formatType = DISPFORMAT_YM;
	/**
	 * Kept as given (yyyy, yyyymm or yyyymmdd); setInitValue only stores it and does not change
	 * the shown value.
	 */
	private int initValue;
	private int length;
	private int minlen;
	/** 表示できる最小の年月（yyyymm、0 は制限なし） */
	private int minDate;
	/** 表示できる最大の年月（yyyymm、0 は制限なし） */
	private int maxDate;
	private Color focusColor = WelCompConst.COLOR_FOCUS();
	private Color normalColor;
	private JButton nextButton;
	private JButton previousButton;

	/**
	 * @param dispName 表示名（未使用。見出しは包む WelExtNendoLabel が持ちます）
	 * @param eraType DISPYEAR_JP または DISPYEAR_EN
	 * @param formatType DISPFORMAT_NENDO、DISPFORMAT_NENDO_YM、DISPFORMAT_YEAR、DISPFORMAT_YM
	 * @param initValue 初期値（yyyy、yyyymm または yyyymmdd）
	 */
	public WelNendoLabel(String dispName, int eraType, int formatType, int initValue) {
		super(new SpinnerDateModel());
		this.eraType = eraType;
		this.initValue = initValue;
		// The editor has to exist before its field gets the formatter, font and focus listener,
		// and before setFormatType, because refresh reads the editor's field.
		setEditor(new JSpinner.DateEditor(this));
		((JSpinner.DateEditor) getEditor()).getTextField()
				.setFormatterFactory(new DefaultFormatterFactory(new NendoFormatter()));
		getTextField().setFont(WelCompConst.DEFAULT_FONT());
		getTextField().addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				// The background is read on each focus gain, so the colour restored on focus loss
				// is whatever was set before focus.
				normalColor = getTextField().getBackground();
				getTextField().setBackground(getFocusColor());
			}

			public void focusLost(FocusEvent e) {
				if (normalColor != null) {
					getTextField().setBackground(normalColor);
				}
			}
		});
		setFormatType(formatType);
		// formatType is set first because isNendo reads it. For a fiscal format a bare year means
		// April, so 2024 becomes 202404 and then 1 April 2024; for other formats 2024 gives 1
		// January 2024.
		setValue(toDate(initValue < 10000 && isNendo() ? initValue * 100 + 4 : initValue));
	}

	/**
	 * 現在の日付（ログイン日付）を yyyymmdd で返します。
	 *
	 * @return int
	 */
	public static int getNowDateValue() {
		return WelDateInfo.getLoginDate();
	}

	/**
	 * yyyy、yyyymm、yyyymmdd を日付にします。
	 */
	private static Date toDate(int value) {
		// Worked: 2024 becomes 20240101, 202405 becomes 20240501, and 20240515 stays as it is.
		if (value < 10000) {
			value = value * 10000 + 101;
		} else if (value < 1000000) {
			value = value * 100 + 1;
		}
		Calendar cal = Calendar.getInstance();
		// Clearing drops the current time of day, so equal inputs give equal Dates and the model
		// bounds compare at midnight.
		cal.clear();
		// Calendar months are zero-based: 20240515 gives year 2024, month index 4, day 15.
		cal.set(value / 10000, value / 100 % 100 - 1, value % 100);
		return cal.getTime();
	}

	private boolean isNendo() {
		return formatType == DISPFORMAT_NENDO || formatType == DISPFORMAT_NENDO_YM;
	}

	private boolean hasMonth() {
		return formatType == DISPFORMAT_NENDO_YM || formatType == DISPFORMAT_YM;
	}

	/**
	 * 表示に使う書式（WelFormatDate の書式）を返します。
	 *
	 * @return String
	 */
	public String getDateFormatString() {
		String year;
		if (eraType == DISPYEAR_JP) {
			year = isNendo() ? "gggn年度" : "ggge年";
		} else {
			year = isNendo() ? "yyyy年度" : "yyyy年";
		}
		return hasMonth() ? year + "M月" : year;
	}

	/**
	 * 日付を表示文字列にします。西暦の年度は3か月前の日付の年です。
	 */
	private String format(Date date) {
		// Western fiscal years start in April, so moving back three months gives the fiscal year:
		// 15 March 2025 becomes 15 December 2024 and shows 2024年度. The month part still comes from
		// the original date, which gives 2024年度3月.
		if (eraType != DISPYEAR_JP && isNendo()) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.MONTH, -3);
			String text = new WelFormatDate("yyyy年度").format(cal.getTime());
			return hasMonth() ? text + new WelFormatDate("M月").format(date) : text;
		}
		return new WelFormatDate(getDateFormatString()).format(date);
	}

	/**
	 * 表示文字列（和暦・西暦、年度を含む）を日付にします。
	 */
	private Date parse(String text) throws ParseException {
		String source = text;
		if (!hasMonth()) {
			// A year alone starts in January, a fiscal year in April. Typed digits alone are the year.
			if (WelString.isNumeric(text)) {
				// Worked: in a fiscal format, "2024" becomes "2024年度" and then "2024年度4月".
				source = text + (isNendo() ? "年度" : "年");
			}
			source = source + (isNendo() ? "4月" : "1月");
		}
		try {
			// Any runtime failure in the conversion is rethrown as ParseException, which is how
			// the formatter and setText recognise unreadable text.
			return toDate(WelDateConversion.toIntDate(source));
		} catch (RuntimeException ex) {
			// 変換できない文字列（入力途中の「203」や数字の無い「令和年度」など）
			throw new ParseException(text, 0);
		}
	}

	/** 権限レベルを返します。 */
	public int getAccessLevel() {
		return accessLevel;
	}

	/** 権限レベルを設定します。 */
	public void setAccessLevel(int accessLevel) {
		this.accessLevel = accessLevel;
	}

	/** データ種別を返します。 */
	public int getDataType() {
		return dataType;
	}

	/** データ種別を設定します。 */
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	/** 和暦・西暦の別を返します。 */
	public int getEraType() {
		return eraType;
	}

	/** 和暦（DISPYEAR_JP）・西暦（DISPYEAR_EN）の別を設定し、表示を書き直します。 */
	public void setEraType(int eraType) {
		this.eraType = eraType;
		refresh();
	}

	/** フォーカス時の色を返します。 */
	public Color getFocusColor() {
		return focusColor;
	}

	/** フォーカス時の色を設定します。 */
	public void setFocusColor(Color focusColor) {
		this.focusColor = focusColor;
	}

	/** 表示形式を返します。 */
	public int getFormatType() {
		return formatType;
	}

	/**
	 * 表示形式を設定します。年度・年は1年ずつ、年月は1か月ずつ送ります。
	 *
	 * @param formatType int
	 */
	public void setFormatType(int formatType) {
		this.formatType = formatType;
		((SpinnerDateModel) getModel()).setCalendarField(hasMonth() ? Calendar.MONTH : Calendar.YEAR);
		refresh();
	}

	/** 初期値を返します。 */
	public int getInitValue() {
		return initValue;
	}

	/** 初期値を設定します。 */
	public void setInitValue(int initValue) {
		this.initValue = initValue;
	}

	/** 最大長を返します。 */
	public int getLength() {
		return length;
	}

	/** 最大長を設定します。 */
	public void setLength(int length) {
		this.length = length;
	}

	/** 最小長を返します。 */
	public int getMinlen() {
		return minlen;
	}

	/** 最小長を設定します。 */
	public void setMinlen(int minlen) {
		this.minlen = minlen;
	}

	/** 送れる最大の年月（yyyymm）を返します。 */
	public int getMaxDate() {
		return maxDate;
	}

	/**
	 * 送れる最大の年月（yyyymm、0 は制限なし）を設定します。
	 *
	 * @param maxDate int
	 */
	public void setMaxDate(int maxDate) {
		this.maxDate = maxDate;
		if (maxDate > 0) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(toDate(maxDate));
			// The end bound is the last day of the maximum month, so every day of that month stays
			// in range: 202402 gives 29 February 2024.
			cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
			((SpinnerDateModel) getModel()).setEnd(cal.getTime());
		} else {
			((SpinnerDateModel) getModel()).setEnd(null);
		}
	}

	/** 送れる最小の年月（yyyymm）を返します。 */
	public int getMinDate() {
		return minDate;
	}

	/**
	 * 送れる最小の年月（yyyymm、0 は制限なし）を設定します。
	 *
	 * @param minDate int
	 */
	public void setMinDate(int minDate) {
		// The start bound is day 1 of the minimum month, so 202404 gives 1 April 2024; zero or a
		// negative value removes the bound.
		this.minDate = minDate;
		((SpinnerDateModel) getModel()).setStart(minDate > 0 ? toDate(minDate) : null);
	}

	/**
	 * 次へ送るボタンを返します。
	 *
	 * @return JButton
	 */
	public JButton getNextButton() {
		// Until a button is set, the default button is looked up among the direct children by its
		// component name.
		return (nextButton != null) ? nextButton : findButton("Spinner.nextButton");
	}

	/** 次へ送るボタンを置き換えます。 */
	public void setNextButton(JButton nextButton) {
		// The old button is removed before the field is replaced, so getNextButton still returns
		// the button that is in the spinner.
		replaceButton(getNextButton(), nextButton, "Next", true);
		this.nextButton = nextButton;
	}

	/**
	 * 前へ戻すボタンを返します。
	 *
	 * @return JButton
	 */
	public JButton getPreviousButton() {
		return (previousButton != null) ? previousButton : findButton("Spinner.previousButton");
	}

	/** 前へ戻すボタンを置き換えます。 */
	public void setPreviousButton(JButton previousButton) {
		replaceButton(getPreviousButton(), previousButton, "Previous", false);
		this.previousButton = previousButton;
	}

	private JButton findButton(String name) {
		Component[] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JButton && name.equals(components[i].getName())) {
				return (JButton) components[i];
			}
		}
		return null;
	}

	/**
	 * スピナーのボタンを置き換え、押すと1つ送る（戻す）ようにします。
	 */
	private void replaceButton(JButton old, JButton button, String constraint, final boolean next) {
		if (old != null) {
			remove(old);
		}
		if (button != null) {
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// At the model's start or end bound these return null, so the click is ignored
					// instead of passing null to setValue.
					Object v = next ? getNextValue() : getPreviousValue();
					if (v != null) {
						setValue(v);
					}
				}
			});
			// The spinner's layout uses the "Next" or "Previous" constraint to place the button as
			// the up or down arrow.
			add(button, constraint);
		}
		revalidate();
	}

	/**
	 * 表示中の文字列を返します。
	 *
	 * @return String
	 */
	public String getText() {
		return getTextField().getText();
	}

	/**
	 * 文字列（和暦・西暦、年度を含む）を値として設定します。読めない文字列は無視します。
	 *
	 * @param text String
	 */
	public void setText(String text) {
		try {
			// Accepts the same strings as typing into the field, including a bare year such as
			// "2024" when no month is shown.
			setValue(parse(text));
		} catch (ParseException ex) {
			// 読めない文字列では値を変えない
		}
	}

	/**
	 * 日付エディタの入力欄を返します。
	 *
	 * @return JTextField
	 */
	public JTextField getTextField() {
		return ((JSpinner.DateEditor) getEditor()).getTextField();
	}

	/** 入力できるかを返します。 */
	public boolean isEditable() {
		return getTextField().isEditable();
	}

	/** 入力できるかを設定します。 */
	public void setEditable(boolean editable) {
		getTextField().setEditable(editable);
	}

	/**
	 * 表示を今の形式で書き直します。
	 */
	private void refresh() {
		JFormattedTextField field = ((JSpinner.DateEditor) getEditor()).getTextField();
		if (field.getValue() != null) {
			// Setting the same Date again makes the field call valueToString, so the text follows
			// the new era or format.
			field.setValue(getValue());
		}
	}

	/**
	 * 表示形式に従って日付と文字列を変換します。JSpinner.DateEditor が DateFormatter を求めるため、その派生です。
	 */
	private class NendoFormatter extends DateFormatter {
		NendoFormatter() {
			super(new SimpleDateFormat());
			setOverwriteMode(false);
			// The value is committed only on a commit action such as Enter, not while a half-typed
			// year is being entered.
			setCommitsOnValidEdit(false);
		}

		public String valueToString(Object value) {
			return (value instanceof Date) ? format((Date) value) : "";
		}

		public Object stringToValue(String text) throws ParseException {
			return parse(text);
		}

		/**
		 * 文字位置から送る単位を選ばせず、表示形式の単位（年または月）で送ります。
		 */
		public java.text.Format.Field[] getFields(int offset) {
			return new java.text.Format.Field[0];
		}
	}
}
