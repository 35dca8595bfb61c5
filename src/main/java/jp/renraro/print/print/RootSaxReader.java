package jp.renraro.print.print;

import org.xml.sax.Attributes;

class RootSaxReader extends AbstractSaxReader{

	/*
	 * 紙態
	 */
	private PaperFormat paperFormat;
	
	private WelPrint welPrint;
	/**
	 * コンストラクタ
	 */
	public RootSaxReader(WelPrint welPrint){
		super();
		this.welPrint = welPrint;
	}
	/**
	 * 紙態を所得します。
	 * @return PaperFormat
	 */
	public PaperFormat getPaperFormat() {
		return paperFormat;
	}

	/** 
	 * 要素開始要求の受信時。
	 * 本メソッドが起動されるということは対象要素が読み込まれている最中です。
	 * 要素開始要求を処理する要素、内包する属性を検査して必要であれば、受信用オブジェクトを
	 * 放り投げてください。
	 * 
	 * @param qName String
	 * @param attributes Attributes
	 * @return SaxReadable
	 */
	public SaxReadable saxStartElement(String qName, Attributes attributes) {
		SaxReadable rtn = null;
		if ("PrintData".equals(qName)) {
			rtn = welPrint;
		} else if ("Paper".equals(qName)) {
			// A later Paper element replaces the earlier format.
			paperFormat = PaperFormat.createPaperFormat(attributes,null);
			rtn = paperFormat;
		}
		return rtn;
	}

}
