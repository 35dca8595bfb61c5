package jp.renraro.print.print;

import org.xml.sax.Attributes;

interface SaxReadable {
	/**
	 * 自分に設定された属性群を再適用します。
	 * 
	 * @param qName String
	 * @param attributes Attributes
	 */
	public void resetAttribute(String qName, Attributes attributes);

	/**
	 * 要素文字受信時のメソッドです
	 * 
	 * @param c char[]
	 * @param offset int
	 * @param len int
	 */
	public void saxCharacters(char[] c, int offset, int len);

	/**
	 * 要素終了要求の受信時 本メソッドが起動されるということは対象要素が読み込まれている最中です。
	 * 要素終了要求を処理する要素、内包する属性を検査して必要なアクションが必要な場合は 終了アクション要求をこのメソッドに実装してください。
	 * 
	 * @param qName String
	 */
	public void saxEndElement(String qName);

	/**
	 * 要素開始要求の受信時。 本メソッドが起動されるということは対象要素が読み込まれている最中です。
	 * 要素開始要求を処理する要素、内包する属性を検査して必要であれば、受信用オブジェクトを放り投げてください。
	 * 
	 * @param qName String
	 * @param attributes Attributes
	 * @return SaxReadable
	 */
	public SaxReadable saxStartElement(String qName, Attributes attributes);
}
