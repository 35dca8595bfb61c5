/*
 * Callback that hands a reader the text gathered from a finished child element.
 */
package jp.renraro.print.print;

import org.xml.sax.Attributes;

/**
 * AbsractSaxReaderにて読み込んだ子要素をテキストだけにする場合のインターフェイスです
 */
interface SaxChildReadEndCallBackable {

	public void saxChildReadEnd(String qName, Attributes attributes, String text);
}
