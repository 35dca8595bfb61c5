package jp.renraro.print.print;

import org.xml.sax.Attributes;

/**
 * サックスリーダに解析を依頼されるXMLデータを簡単に受け取れるクラスです。<br>
 * <Br/>タグは改行に置き換わります。配下のタグは解析しません。<br>
 */
class SimpleTextReader extends AbstractSaxReader implements Cloneable{

	/**
	 * 読込終了を通知するコールバック先です。
	 */
	private SaxChildReadEndCallBackable callBackable;
	private String text;
	/**
	 * 自タグの属性値
	 */
	private Attributes attributes;


	private StringBuffer buff ;

	/**
	 * @param callBackable 親への返還用
	 */
	SimpleTextReader(SaxChildReadEndCallBackable callBackable){
		this.callBackable = callBackable;
	}

	/**
	 * cloneを返します。
	 * @return Object
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * @param qName タグ名
	 * @param attributes 自タグの属性値一覧
	 */
	public void resetAttribute(String qName, Attributes attributes) {
		this.attributes = attributes;
		// A fresh buffer per element; saxCharacters and saxStartElement assume this ran first,
		// since saxEndElement sets buff to null.
		buff = new StringBuffer();
	}

	/**
	 * @param ch tagが持つ文字配列
	 * @param offset 配列の開始位置
	 * @param length 長さ
	 */
	public void saxCharacters(char[] ch, int offset, int length) {
		char chr;
		for(int i = 0, cnt = length; i < cnt; i++){
			chr = ch[i+offset];
			// Newlines and tabs from the XML source are dropped; only Br elements add line breaks
			// to the text.
			if(chr != '\n' && chr !='\t'){
				buff.append(chr);
			}
		}
	}

	/**
	 * @param qName タグ名
	 */
	public void saxEndElement(String qName) {
		text = buff.toString();
		//データ返還
		callBackable.saxChildReadEnd(qName,attributes,text);
		//バッファの解放
		buff = null;
	}

	/**
	 * @param qName タグ名文字列
	 * @param attributes 属性値一覧
	 * @return 下位タグリーダー
	 */
	public SaxReadable saxStartElement(String qName, Attributes attributes) {
		if("Br".equals(qName)){
			buff.append(System.getProperty("line.separator"));
		}
		// Returning null makes SaxReader push null, so children of this element get no reader and
		// only their Br tags are seen here.
		return null;
	}

}
