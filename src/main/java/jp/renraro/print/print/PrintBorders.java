package jp.renraro.print.print;

/**
 * プリント用の枠線情報を保持します。
 */
class PrintBorders implements Cloneable {
	/** 左端線の定義 */
	private PrintBorderStyle leftBorder;
	/** 上端線の定義 */
	private PrintBorderStyle topBorder;
	/** 右端線の定義 */
	private PrintBorderStyle rightBorder;
	/** 下端線の定義 */
	private PrintBorderStyle bottomBorder;
	/** 右上線の定義 */
	private PrintBorderStyle riseLine;
	/** 右下線の定義 */
	private PrintBorderStyle downLine;

	/**
	 * プリント用の枠線情報インスタンスを生成します。
	 */
	public PrintBorders() {
		// All six sides start as null, meaning "not set"; readers replace a null with the default
		// style when they need one.
		this(null, null, null, null, null, null);
	}

	/**
	 * プリント用の枠線情報インスタンスを生成します。
	 * 
	 * @param left 左端
	 * @param top 上端
	 * @param right 右端
	 * @param bottom 下端
	 */
	public PrintBorders(PrintBorderStyle left, PrintBorderStyle top,
			PrintBorderStyle right, PrintBorderStyle bottom) {
		this(left, top, right, bottom, null, null);
	}

	/**
	 * プリント用の枠線情報インスタンスを生成します。
	 * 
	 * @param left 左端
	 * @param top 上端
	 * @param right 右端
	 * @param bottom 下端
	 * @param rise 右上
	 * @param down 右下
	 */
	public PrintBorders(PrintBorderStyle left, PrintBorderStyle top,
			PrintBorderStyle right, PrintBorderStyle bottom,
			PrintBorderStyle rise, PrintBorderStyle down) {
		// The diagonal lines are not covered by the four-argument form and stay null there.
		super();
		this.leftBorder = left;
		this.rightBorder = right;
		this.topBorder = top;
		this.bottomBorder = bottom;
		this.riseLine = rise;
		this.downLine = down;
	}

	/**
	 * このプリント用の枠線情報のクローンを生成します。
	 * 
	 * @return クローン
	 * @throws CloneNotSupportedException クローンに失敗
	 */
	public Object clone() throws CloneNotSupportedException {
		// This is a shallow copy: the clone shares the six PrintBorderStyle objects, so a caller
		// must clone a side before it edits it in place.
		return super.clone();
	}

	/**
	 * 下端の定義を取得します。
	 * 
	 * @return 下端の定義
	 */
	public PrintBorderStyle getBottomBorder() {
		return bottomBorder;
	}

	/**
	 * 右下線の定義を取得します。
	 * 
	 * @return 右下線の定義
	 */
	public PrintBorderStyle getDownLine() {
		return downLine;
	}

	/**
	 * 左端の定義を取得します。
	 * 
	 * @return 左端の定義
	 */
	public PrintBorderStyle getLeftBorder() {
		return leftBorder;
	}

	/**
	 * 右端の定義を取得します。
	 * 
	 * @return 右端の定義
	 */
	public PrintBorderStyle getRightBorder() {
		return rightBorder;
	}

	/**
	 * 右上線の定義を取得します。
	 * 
	 * @return 右上線の定義
	 */
	public PrintBorderStyle getRiseLine() {
		return riseLine;
	}

	/**
	 * 上端の定義を取得します。
	 * 
	 * @return 上端の定義
	 */
	public PrintBorderStyle getTopBorder() {
		return topBorder;
	}

	/**
	 * 下端の定義を設定します。
	 * 
	 * @param bottomBorder 下端の定義
	 */
	public void setBottomBorder(PrintBorderStyle bottomBorder) {
		this.bottomBorder = bottomBorder;
	}

	/**
	 * 右下線の定義を設定します。
	 * 
	 * @param downLine 右下線の定義
	 */
	public void setDownLine(PrintBorderStyle downLine) {
		this.downLine = downLine;
	}

	/**
	 * 左端の定義を設定します。
	 * 
	 * @param leftBorder 左端の定義
	 */
	public void setLeftBorder(PrintBorderStyle leftBorder) {
		this.leftBorder = leftBorder;
	}

	/**
	 * 右端の定義を設定します。
	 * 
	 * @param rightBorder 右端の定義
	 */
	public void setRightBorder(PrintBorderStyle rightBorder) {
		this.rightBorder = rightBorder;
	}

	/**
	 * 右上線の定義を設定します。
	 * 
	 * @param riseLine 右上線の定義
	 */
	public void setRiseLine(PrintBorderStyle riseLine) {
		this.riseLine = riseLine;
	}

	/**
	 * 上端の定義を設定します。
	 * 
	 * @param topBorder 上端の定義
	 */
	public void setTopBorder(PrintBorderStyle topBorder) {
		this.topBorder = topBorder;
	}
}
