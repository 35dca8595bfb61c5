package jp.renraro.print.print;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

interface PrintableData {

	/**
	 * 現在のブラシ色を所得します。
	 * 
	 * @return Color
	 */
	public Color getBackColor();

	/**
	 * 現在の背景モードを所得します。
	 * 
	 * @return int
	 */
	public int getBackStyle();

	/**
	 * 現在の枠線の状態を返します。
	 * 
	 * @return PrintBorders
	 */
	public PrintBorders getBorders();

	/**
	 * 現在の表示座標とサイズを返します。
	 * 
	 * @return Rectangle2D
	 */
	public Rectangle2D getBounds();

	/**
	 * 現在のフォントを所得します。
	 * 
	 * @return PrintFont
	 */
	public PrintFont getFont();

	/**
	 * 現在の文字色を所得します。
	 * 
	 * @return Color
	 */
	public Color getForeColor();

	/**
	 * 現在の背景イメージを所得します。
	 * 
	 * @return PrintImage
	 */
	public PrintImage getImage();

	/**
	 * 現在の加工を所得します。
	 * 
	 * @return PrintControlShape
	 */
	public PrintControlShape getShape();

	/**
	 * 現在表示されようとする文字列を返します。
	 * 
	 * @return String
	 */
	public String getText();

	/**
	 * このオブジェクトの表示可否を返します。
	 * 
	 * @return boolean
	 */
	public boolean isVisible();

	/**
	 * 現在のブラシ色を設定します。
	 * 
	 * @param color1
	 *            Color
	 */
	public void setBackColor(Color color1);

	/**
	 * 現在の背景モードを設定します。
	 * 
	 * @param backStyle
	 *            int
	 */
	public void setBackStyle(int backStyle);

	/**
	 * 現在の枠線の状態を設定します。
	 * 
	 * @param borders
	 *            PrintBorders
	 */
	public void setBorders(PrintBorders borders);

	/**
	 * 現在のフォントを設定します。
	 * 
	 * @param font1
	 *            PrintFont
	 */
	public void setFont(PrintFont font1);

	/**
	 * 現在の文字色を設定します。
	 * 
	 * @param c
	 *            Color
	 */
	public void setForeColor(Color c);

	/**
	 * 現在の背景イメージを設定します。
	 * 
	 * @param image
	 *            PrintImage
	 */
	public void setImage(PrintImage image);

	/**
	 * 現在の加工を設定します。
	 * 
	 * @param shape
	 *            PrintControlShape
	 */
	public void setShape(PrintControlShape shape);

	/**
	 * 現在表示されようとする文字列を設定します。
	 * 
	 * @param s
	 *            String
	 */
	public void setText(String s);

	/**
	 * このオブジェクトの表示可否を設定します。
	 * 
	 * @param visible
	 *            boolean
	 */
	public void setVisible(boolean visible);

}
