package jp.renraro.print.print;

interface PrintableDataStructure extends PrintableData{

	/**
	 * 現在の文字整列を所得します。
	 * 
	 * @return int
	 */
	public int getAlignment();

	/**
	 * 現在の表示書式を所得します。
	 * 
	 * @return int
	 */
	public int getFormat();

	/**
	 * 自分のIDを所得します。
	 * 
	 * @return String
	 */
	public String getId();

	/**
	 * メモ類の開始位置マージンを所得します。
	 * 
	 * @return double
	 */
	public double getMargin();

	/**
	 * 親を所得します。
	 * 
	 * @return PrintableDataStructure
	 */
	public PrintableDataStructure getParent();

	/**
	 * 親PrintPageを所得します。
	 * 
	 * @return PrintPage
	 */
	public PrintPage getPrintPage();

}
