/*
 * Holds one object's print values, such as text, image, font, colours, background style,
 * visibility, bounds, shape and border lines, as plain fields with getters and setters.
 * PrintDataReader builds it from a format object with the copying constructor and then overrides
 * single values.
 */
package jp.renraro.print.print;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

/**
 * プリント用データを保持します。
 */
class PrintDataSet implements PrintableData {
	/**
	 * テキストデータです。
	 */
	private String text;
	/**
	 * 画像データです。
	 */
	private PrintImage image;
	/**
	 * フォントデータです。
	 */
	private PrintFont font;
	/**
	 * 前景色です。
	 */
	private Color foreColor;
	/**
	 * 背景色です。
	 */
	private Color backColor;
	/**
	 * 背景色・背景のスタイル指定IDです。
	 */
	private int backStyle;
	/**
	 * コントロールの表示・非表示属性です。
	 */
	private boolean visible;
	/**
	 * コントロールの矩形座標を表します。
	 */
	private Rectangle2D bounds;

	/**
	 * 形状のスタイルです。
	 */
	private PrintControlShape printShape;

	/**
	 * 罫線のスタイルです。
	 */
	private PrintBorders borders;

	/**
	 * Takes every value as given; no argument is checked for null.
	 */
	public PrintDataSet(String text, PrintImage image, PrintFont font,
			Color foreColor, Color backColor, int backStyle, boolean visible,
			Rectangle2D bounds, PrintControlShape printShape,
			PrintBorders borders) {
		super();
		this.text = text;
		this.image = image;
		this.font = font;
		this.foreColor = foreColor;
		this.backColor = backColor;
		this.backStyle = backStyle;
		this.visible = visible;
		this.bounds = bounds;

		this.printShape = printShape;
		this.borders = borders;
	}

	/**
	 * Each field takes what the source's getter returns, so shape and borders may be the source's
	 * own objects; PrintDataReader clones them before it changes them.
	 */
	public PrintDataSet(PrintableData printableData) {
		super();
		this.text = printableData.getText();
		this.image = printableData.getImage();
		this.font = printableData.getFont();
		this.foreColor = printableData.getForeColor();
		this.backColor = printableData.getBackColor();
		this.backStyle = printableData.getBackStyle();
		this.visible = printableData.isVisible();
		this.bounds = printableData.getBounds();

		this.printShape = printableData.getShape();
		this.borders = printableData.getBorders();
	}

	public Color getBackColor() {
		return backColor;
	}

	public int getBackStyle() {
		return backStyle;
	}

	public PrintBorders getBorders() {
		return borders;
	}

	public Rectangle2D getBounds() {
		return bounds;
	}

	public PrintFont getFont() {
		return font;
	}

	public Color getForeColor() {
		return foreColor;
	}

	public PrintImage getImage() {
		return image;
	}

	public PrintControlShape getShape() {
		return printShape;
	}

	public String getText() {
		return text;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setBackColor(Color backColor) {
		this.backColor = backColor;
	}

	public void setBackStyle(int backStyle) {
		this.backStyle = backStyle;
	}

	/**
	 * The new object replaces the old one; the object passed in is kept, not copied, so later
	 * changes to it show here.
	 */
	public void setBorders(PrintBorders borders) {
		this.borders = borders;
	}

	/**
	 * The rectangle passed in is kept as it is; PrintDataReader builds a new one for each element.
	 */
	public void setBounds(Rectangle2D bounds) {
		this.bounds = bounds;
	}

	public void setFont(PrintFont font) {
		this.font = font;
	}

	public void setForeColor(Color foreColor) {
		this.foreColor = foreColor;
	}

	public void setImage(PrintImage image) {
		this.image = image;
	}

	public void setShape(PrintControlShape printShape) {
		this.printShape = printShape;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

}
