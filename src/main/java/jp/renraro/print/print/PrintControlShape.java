package jp.renraro.print.print;

/**
 * プリントコントロールの形状情報を保持します。
 */
class PrintControlShape implements Cloneable {
	/** 形状なし（枠のみ表示）を表します。 */
	public final static int SHAPE_NONE = 0;
	/** 矩形・長方形・四角を表します。 */
	public final static int SHAPE_RECTANGLE = 1;
	/** 角丸矩形・四角を表します。 */
	public final static int SHAPE_ROUNDRECT = 2;
	/** 楕円・円を表します。 */
	public final static int SHAPE_ELLIPSE = 3;

	/**
	 * 形状のタイプです。 {@link #SHAPE_NONE},{@link #SHAPE_RECTANGLE},
	 * {@link #SHAPE_ROUNDRECT}, {@link #SHAPE_ELLIPSE}
	 */
	private int shapeType;
	/** 角丸矩形の左上の半径 */
	private double ltRound;
	/** 角丸矩形の右上の半径 */
	private double rtRound;
	/** 角丸矩形の左下の半径 */
	private double lbRound;
	/** 角丸矩形の右下の半径 */
	private double rbRound;
	/** 枠線のスタイルを保持します。 */
	private PrintBorderStyle borderStyle;

	/**
	 * プリントコントロール形状情報インスタンスを生成します。
	 * 
	 * @param shape 形状
	 * @param roundLT 角丸形状時の左上の半径
	 * @param roundRT 角丸形状時の右上の半径
	 * @param roundLB 角丸形状時の左下の半径
	 * @param roundRB 角丸形状時の右下の半径
	 * @param borderStyle 枠線のスタイル
	 */
	public PrintControlShape(int shape, double roundLT, double roundRT,
			double roundLB, double roundRB, PrintBorderStyle borderStyle) {
		// The corner radii are kept for every shape type, but they only mean something for
		// SHAPE_ROUNDRECT.
		this.shapeType = shape;
		this.ltRound = roundLT;
		this.rtRound = roundRT;
		this.lbRound = roundLB;
		this.rbRound = roundRB;
		this.borderStyle = borderStyle;
	}

	/**
	 * このプリントコントロールの形状情報のクローンを生成します。
	 * 
	 * @return クローン
	 * @throws CloneNotSupportedException クローンに失敗
	 */
	public Object clone() throws CloneNotSupportedException {
		// This is a shallow copy that shares borderStyle; a caller that edits the border must
		// replace it with its own clone.
		return super.clone();
	}

	/**
	 * 枠線のスタイルを取得します。
	 * 
	 * @return 枠線のスタイル
	 */
	public PrintBorderStyle getBorderStyle() {
		return borderStyle;
	}

	/**
	 * 角丸形状時の左下の半径を取得します。
	 * 
	 * @return 角丸形状時の左下の半径
	 */
	public double getLbRound() {
		return lbRound;
	}

	/**
	 * 角丸形状時の左上の半径を取得します。
	 * 
	 * @return 角丸形状時の左上の半径
	 */
	public double getLtRound() {
		return ltRound;
	}

	/**
	 * 角丸形状時の右下の半径を取得します。
	 * 
	 * @return 角丸形状時の右下の半径
	 */
	public double getRbRound() {
		return rbRound;
	}

	/**
	 * 角丸形状時の右上の半径を取得します。
	 * 
	 * @return 角丸形状時の右上の半径
	 */
	public double getRtRound() {
		return rtRound;
	}

	/**
	 * 形状のタイプを取得します。 {@link #SHAPE_NONE},
	 * {@link #SHAPE_RECTANGLE}, {@link #SHAPE_ROUNDRECT}, {@link #SHAPE_ELLIPSE}<br>
	 * のいずれかを返します。
	 * 
	 * @return 形状のタイプ
	 */
	public int getShapeType() {
		return shapeType;
	}

	/**
	 * 枠線のスタイルをセットします。
	 * 
	 * @param borderStyle 枠線のスタイル
	 */
	public void setBorderStyle(PrintBorderStyle borderStyle) {
		this.borderStyle = borderStyle;
	}

	/**
	 * 角丸形状時の左下の半径をセットします。
	 * 
	 * @param lbRound 角丸形状時の左下の半径
	 */
	public void setLbRound(double lbRound) {
		this.lbRound = lbRound;
	}

	/**
	 * 角丸形状時の左上の半径をセットします。
	 * 
	 * @param ltRound 角丸形状時の左上の半径
	 */
	public void setLtRound(double ltRound) {
		this.ltRound = ltRound;
	}

	/**
	 * 角丸形状時の右下の半径をセットします。
	 * 
	 * @param rbRound 角丸形状時の右下の半径
	 */
	public void setRbRound(double rbRound) {
		this.rbRound = rbRound;
	}

	/**
	 * 角丸形状時の右上の半径をセットします。
	 * 
	 * @param rtRound 角丸形状時の右上の半径
	 */
	public void setRtRound(double rtRound) {
		this.rtRound = rtRound;
	}

	/**
	 * 形状のタイプをセットします。 {@link #SHAPE_NONE},
	 * {@link #SHAPE_RECTANGLE}, {@link #SHAPE_ROUNDRECT}, {@link #SHAPE_ELLIPSE}<br>
	 * のいずれかを指定します。
	 * 
	 * @param shapeType 形状のタイプ
	 */
	public void setShapeType(int shapeType) {
		this.shapeType = shapeType;
	}
}
