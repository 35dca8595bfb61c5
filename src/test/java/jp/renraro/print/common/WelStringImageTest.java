/*
 * Tests WelString's width, kana and case conversion, padding, number formatting and XML escaping.
 * It also tests image and face lookups whose missing files fall back to a placeholder.
 */
package jp.renraro.print.common;

import static org.junit.Assert.*;

import javax.swing.ImageIcon;

import org.junit.Test;

/**
 * 文字列変換と画像取得のテスト。
 */
public class WelStringImageTest {

	@Test
	public void stringConversions() {
		assertEquals("ａｂｃアイウ", WelString.convertString("abcｱｲｳ", WelString.CONVERT_FULL));
		assertEquals("ABCｱｲｳ", WelString.convertString("ＡＢＣアイウ", WelString.CONVERT_HALF));
		assertEquals("アイウ", WelString.convertString("あいう", WelString.CONVERT_KATAKANA));
		assertEquals("あいう", WelString.convertString("アイウ", WelString.CONVERT_HIRAGANA));
		assertEquals("ABC", WelString.convertString("abc", WelString.CONVERT_UPPERCASE));
		assertEquals("00012", WelString.appendLeft("12", 5, "0"));
		assertEquals("ab**", WelString.appendRight("ab", 4, "*"));
		assertEquals("1,234,567", WelString.formatNumber(1234567L, "#,##0"));
		String xml = "<a&\"b'>";
		// All five XML special characters are escaped, and decode must restore the exact input.
		assertEquals("&lt;a&amp;&quot;b&apos;&gt;", WelString.encode(xml));
		assertEquals(xml, WelString.decode(WelString.encode(xml)));
	}

	@Test
	public void missingImagesFallBackToThePlaceholder() {
		// The requested file is not expected to exist, and the placeholder is scaled to the
		// 16-pixel size constant.
		ImageIcon icon = WelImage.getImageIcon("btn_01.png", WelImageConstants.IMAGE_ICON_16);
		assertEquals(16, icon.getIconWidth());
		assertNotNull(WelImage.getImage("images/none.png"));
		// Age 35 maps to the 30s picture. A negative age maps to unknown.png.
		assertEquals("male30.png", WelFaceSelect.getInstance().getFaceFile(35, true, false));
		assertEquals("female0g.png", WelFaceSelect.getInstance().getFaceFile(0, false, true));
		assertEquals("unknown.png", WelFaceSelect.getInstance().getFaceFile(-1, true, false));
		assertEquals(16, WelFaceSelect.getFaceImage(35, true, false, true).getIconWidth());
	}
}
