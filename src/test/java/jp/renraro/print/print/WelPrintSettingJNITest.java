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
		jni.setJNI("Copies", "3", "1");
		try {
			jni.setJNI("", "x", "1");
			fail("an empty key must raise");
		} catch (Exception e) {
			assertEquals("setting key is empty", e.getMessage());
		}
		jni.applyJNI();
		jni.closeJNI();
		try {
			jni.applyJNI();
			fail("apply after close must raise");
		} catch (Exception e) {
			assertEquals("apply before open", e.getMessage());
		}
	}
}
