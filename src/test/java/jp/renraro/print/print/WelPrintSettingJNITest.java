/*
 * Loads the settings library through WelPrintSettingJNI. The test expects a setting made before a
 * printer is opened to fail with "set before open", and open, set, apply and close in that order
 * to succeed.
 */
package jp.renraro.print.print;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * 印刷設定ライブラリ（stubs/native の代役）を WelPrintSettingJNI から使うテスト。
 */
public class WelPrintSettingJNITest {

	@Test
	public void settingsGoToTheOpenedPrinterAndErrorsRaise() throws Exception {
		WelPrintSettingJNI jni = new WelPrintSettingJNI();
		jni.selectJNI("welprintsetting");
		try {
			jni.setJNI("Copies", "2", "1");
			fail("set before open must raise");
		} catch (Exception e) {
			assertEquals("set before open", e.getMessage());
		}
		jni.openJNI("PDF");
		jni.setJNI("Copies", "2", "1");
		jni.applyJNI();
		jni.closeJNI();
	}
}
