/*
 * Carries one Calendar value together with a sub text and three colours to
 * WelCalendarDrawListener.calendarDrawing handlers, which can read or replace them through the
 * getters and setters. The constructor routes every argument through its setter, so any field
 * given null stays at its default null.
 */
package jp.renraro.print.ui;

import java.awt.Color;
import java.util.Calendar;
import java.util.EventObject;

/**
 * カレンダーの日付描画時に通知されるイベントです。
 * null を渡された設定値は無視されます。
 */
public class WelCalendarDrawEvent extends EventObject {

	private String subText;
	/**
	 * The setter stores the reference as passed, so changes made through the returned Calendar
	 * affect this event's value.
	 */
	private Calendar calendar;
	private Color selectedColor;
	private Color dateNoColor;
	private Color subTextColor;

	public WelCalendarDrawEvent(Object source, Calendar calendar,String subText,Color selectedColor,Color dateNoColor,Color subTextColor) {
		super(source);
		setCalendar(calendar);
		setSubText(subText);
		setSelectedColor(selectedColor);
		setDateNoColor(dateNoColor);
		setSubTextColor(subTextColor);
	}

	public Calendar getCalendar() {
		return calendar;
	}


	public Color getDateNoColor() {
		return dateNoColor;
	}


	public Color getSelectedColor() {
		return selectedColor;
	}

	public String getSubText() {
		return subText;
	}


	public Color getSubTextColor() {
		return subTextColor;
	}


	/**
	 * Returning early on null keeps the earlier value, so once a field is set it cannot be cleared
	 * back to null through any setter.
	 */
	public void setCalendar(Calendar pclsCalendar) {
		if (pclsCalendar==null){
			return ;
		}
		this.calendar = pclsCalendar;
	}


	public void setDateNoColor(Color pclsDateNoColor) {
		if (pclsDateNoColor==null){
			return ;
		}
		this.dateNoColor = pclsDateNoColor;
	}


	public void setSelectedColor(Color pclsSelectedColor) {
		if (pclsSelectedColor==null){
			return ;
		}
		this.selectedColor = pclsSelectedColor;
	}

	public void setSubText(String pstrSubText) {
		if (pstrSubText==null){
			return ;
		}
		this.subText = pstrSubText;
	}


	public void setSubTextColor(Color pclsSubTextColor) {
		if (pclsSubTextColor==null){
			return ;
		}
		this.subTextColor = pclsSubTextColor;
	}
}
