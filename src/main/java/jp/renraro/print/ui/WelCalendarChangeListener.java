package jp.renraro.print.ui;

import java.util.EventListener;

/**
 * カレンダー変更イベントリスナーです。
 */
public interface WelCalendarChangeListener
		extends EventListener{

	/**
	 * カレンダーで表示されている月アドレスが変更された時に発生します。
	 * @param e カレンダーチェンジイベント
	 */
	public void displayMonthChanged(WelCalendarChangeEvent e);

	/**
	 * カレンダーで選択する日付が新しく指定された時に発生します。
	 * @param e カレンダーチェンジイベント
	 */
	public void selectedChanged(WelCalendarChangeEvent e);

}
