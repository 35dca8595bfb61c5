/*
 * Single-method interface; implementers supply clearData, which takes no arguments and returns
 * nothing.
 */
package jp.renraro.print.ui;

public interface WelClearDataInterface {
	/**
	 * データをクリアする。
	 */
	public void clearData();
}
