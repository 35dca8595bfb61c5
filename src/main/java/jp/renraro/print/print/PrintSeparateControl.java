/*
 * Prints one text value as a grid of `rows` by `cols` boxes, one character per box. drawPrint
 * first folds the text into rows of at most `cols` characters. It then takes one of two paths.
 * With no gap between boxes and a rectangular shape, it paints one background, the grid lines, the
 * characters and one outer border. Otherwise it paints each box as its own shape, with its own
 * background, character and border. The counts, gaps and line styles come from XML attributes and
 * child elements through resetAttribute and saxStartElement.
 */
package jp.renraro.print.print;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import org.xml.sax.Attributes;

/**
 * コントロール テキストボックス印刷用コントロールクラスです。
 * 
 * 
 * 
 */
class PrintSeparateControl extends AbstractPrintControl {

	/**
	 * 列数です。
	 */
	private int cols = 1;

	/**
	 * 横線のスタイルです。
	 */
	private PrintBorderStyle horizontalLine;

	/**
	 * 行数です。
	 */
	private int rows = 1;

	/**
	 * 分割の高さです。
	 */
	private double slitHeight = 0d;

	/**
	 * 分割の幅です。
	 */
	private double slitWidth = 0d;

	/**
	 * 縦線のスタイルです。
	 */
	private PrintBorderStyle verticalLine;

	/**
	 * 
	 * コンストラクタです。
	 * 
	 * @param parent
	 */
	public PrintSeparateControl(PrintableDataStructure parent) {
		super(parent);

	}

	/**
	 * 印刷を実行します。
	 * 
	 * @param g2
	 * @param pageIndex
	 */
	@Override
	public void drawPrint(Graphics2D g2, int pageIndex) {
		// 範囲の作成
		Shape clipback = g2.getClip();
		// These are the clip bounds on entry; boxes outside them are skipped, and every clip set
		// below is narrowed to them.
		Rectangle cr = clipback.getBounds();

		PrintDataSet pit = getImageAndText(pageIndex);
		if (pit.isVisible()) { // 印刷するかチェック

			// 印刷文字の調整
			int cnt = 0;
			// Lines are split only on the platform line separator, so text with other line endings
			// stays as one line.
			String[] txt = pit.getText()
					.split(System.getProperty("line.separator"));
			// Holds one entry per printed row; a row left null prints no characters. `cols` must
			// be at least 1, since it divides each line's length below.
			String[] trt = new String[rows];
			int dl, trtc = 0;
			for (int i = 0; i < txt.length; i++) {
				if (txt[i].length() > 0) {
					dl = txt[i].length() / cols;
					// Each full chunk of `cols` characters fills one row. Example: with `cols` 3,
					// `rows` 2 and the line "abcdefg", `dl` is 2, so the rows get "abc" and "def".
					for (int r = 0; r < dl && trtc < rows; r++, trtc++) {
						trt[trtc] = txt[i].substring(r * cols, (r + 1)
								* cols);
					}
					// A shorter tail takes one more row if one is free. In the example the tail
					// "g" finds both rows used, so the outer loop ends and any later lines are
					// dropped.
					if (cols * dl < txt[i].length()) {
						if (trtc < rows) {
							trt[trtc] = txt[i]
									.substring(cols * dl, txt[i].length());
							trtc++;
						} else {
							break;
						}
					}
				} else {
					// An empty line still uses up a row; that row stays null and prints blank.
					trtc++;
				}
			}

			// 通常のカスタマイズ（分割幅なし・矩形）
			PrintControlShape pshape = getShape();
			// The fast path needs no gaps and a rectangle shape: one background for the whole box,
			// with grid lines drawn over it. Casting to int means gaps below one unit count as
			// zero.
			if ((int) getSlitWidth() == 0 && (int) getSlitHeight() == 0
					&& pshape.getShapeType() == PrintControlShape.SHAPE_RECTANGLE) {
				// 背景塗りつぶし
				Shape sp = myShape(pit.getBounds());

				// No part of the box lies in the clip, so the whole control is skipped.
				if (!sp.intersects(cr)) {
					return;
				}

				// Clips to the box shape, then narrows to the entry clip, so the background, lines
				// and characters stay inside both.
				g2.setClip(sp);
				g2.clipRect(cr.x, cr.y, cr.width, cr.height);
				drawPrintBack(g2, sp, pit.getBackColor(), getBorderColor(pit
						.getShape(), pit.getBackColor()), pit.getBackStyle(),
						pit.getImage(), pit.getBounds());

				// 横線・縦線
				PrintBorderStyle defbs = null;
				// A line with no style of its own falls back to the shape's border style.
				if (pshape != null) {
					defbs = getShape().getBorderStyle();
				}
				PrintBorderStyle hb = getHorizontalLine() != null ? getHorizontalLine()
						: defbs;
				PrintBorderStyle vb = getVerticalLine() != null ? getVerticalLine()
						: defbs;

				boolean first = true;
				double dy, dx;
				// Every grid line is drawn twice: first all of them with the flag true, then all
				// of them with it false.
				for (int i = 0; i <= 1; i++) {
					for (int row = 1; row <= rows - 1; row++) {
						// The lines split the height evenly; a height of 30 with 3 rows puts them
						// at y+10 and y+20.
						dy = pit.getBounds().getHeight() / rows * row
								+ pit.getBounds().getY();
						drawLine(g2, pit.getBounds().getX(), dy, pit
								.getBounds().getX()
								+ pit.getBounds().getWidth(), dy, hb, first);
					}
					for (int col = 1; col <= cols - 1; col++) {
						dx = pit.getBounds().getWidth() / cols * col
								+ pit.getBounds().getX();
						drawLine(g2, dx, pit.getBounds().getY(), dx, pit
								.getBounds().getY()
								+ pit.getBounds().getHeight(), vb, first);
					}

					first = false;
				}

				// 文字
				int tr = 0, tt = 0;
				String ts;
				for (int row = 0; row <= rows - 1; row++) {
					for (int col = 0; col <= cols - 1; col++) {
						Rectangle2D rect = new Rectangle2D.Double(pit
								.getBounds().getWidth()
								/ cols
								* col + pit.getBounds().getX(), pit.getBounds()
								.getHeight()
								/ rows
								* row + pit.getBounds().getY(), pit.getBounds()
								.getWidth()
								/ cols, pit.getBounds().getHeight()
								/ rows);

						// Box (row, col) shows the col-th character of that row, or nothing when
						// the row is null or shorter.
						if (trt[row] != null && trt[row].length() > col) {
							ts = trt[row].substring(col, col + 1);
							drawMyText(g2, ts, pit.getFont(), pit
									.getForeColor(), rect);
						}

					}
				}
				// The entry clip is restored first, so the outer border is drawn under it rather
				// than cut to the shape.
				g2.setClip(clipback);

				// 枠線
				drawPrintBorder(g2, sp, pit.getShape(), pit.getBorders(), pit
						.getBounds());
			} else {
				// 背景塗りつぶし

				for (int row = 0; row <= rows - 1; row++) {
					for (int col = 0; col <= cols - 1; col++) {
						// Each box keeps its grid position but shrinks by the gap on its right and
						// bottom. With a width of 100, 4 columns and a gap of 5, boxes start at x,
						// x+25, x+50 and x+75, and each is 20 wide.
						Rectangle2D rect = new Rectangle2D.Double(pit
								.getBounds().getWidth()
								/ cols
								* col + pit.getBounds().getX(), pit.getBounds()
								.getHeight()
								/ rows
								* row + pit.getBounds().getY(), pit.getBounds()
								.getWidth()
								/ cols
								- getSlitWidth(), pit.getBounds().getHeight()
								/ rows - getSlitHeight());
						Shape sp = myShape(rect);
						// Boxes outside the entry clip get no background, character or border.
						if (sp.intersects(cr)) {
							g2.setClip(sp);
							g2.clipRect(cr.x, cr.y, cr.width, cr.height);
							drawPrintBack(g2, sp, pit.getBackColor(),
									getBorderColor(pit.getShape(), pit
											.getBackColor()), pit
											.getBackStyle(), pit.getImage(),
									rect);

							// The clip is reset right after the background, so the character and
							// the border are not cut to the box shape.
							g2.setClip(clipback);
							// 文字
							String ts;
							if (trt[row] != null && trt[row].length() > col) {
								ts = trt[row].substring(col, col + 1);
								drawMyText(g2, ts, pit.getFont(), pit
										.getForeColor(), rect);
							}

							// 枠線
							drawPrintBorder(g2, sp, pit.getShape(), pit
									.getBorders(), rect);

							cnt++;
						}
					}
				}
			}

		}
	}

	public int getCols() {
		return this.cols;
	}

	public PrintBorderStyle getHorizontalLine() {
		return this.horizontalLine;
	}

	public int getRows() {
		return this.rows;
	}

	public double getSlitHeight() {
		return this.slitHeight;
	}

	public double getSlitWidth() {
		return this.slitWidth;
	}

	public PrintBorderStyle getVerticalLine() {
		return this.verticalLine;
	}

	@Override
	public void resetAttribute(String qName, Attributes attributes) {
		// A Text element changes none of the settings here.
		if ("Text".equals(qName)) { // 基本属性
			return;
		}
		super.resetAttribute(qName, attributes);
		// Each value is read with the current one as its fallback, starting from one row, one
		// column and no gap.
		setCols(strToInt(attributes.getValue("Cols"), getCols()));
		setRows(strToInt(attributes.getValue("Rows"), getRows()));

		setSlitWidth(strToDbl(attributes.getValue("SlitWidth"), getSlitWidth()));
		setSlitHeight(strToDbl(attributes.getValue("SlitHeight"),
				getSlitHeight()));
	}

	@Override
	public SaxReadable saxStartElement(String qName, Attributes attributes) {
		SaxReadable rtn = null;
		// The parent's handler takes precedence; the line elements are read only when it returns
		// none.
		rtn = super.saxStartElement(qName, attributes);

		if (rtn != null) {
			return rtn;
		}

		// Each line style is built from that element's own attributes. Null is returned either
		// way, so these elements get no reader of their own.
		if ("VerticalLine".equals(qName)) { // 縦線
			setVerticalLine(attrToBorderStyle(attributes, null));
		} else if ("HorizontalLine".equals(qName)) { // 横線
			setHorizontalLine(attrToBorderStyle(attributes, null));
		}

		return rtn;
	}

	public void setCols(int cols) {
		this.cols = cols;
	}

	public void setHorizontalLine(PrintBorderStyle horizontalLine) {
		this.horizontalLine = horizontalLine;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setSlitHeight(double slitHeight) {
		this.slitHeight = slitHeight;
	}

	public void setSlitWidth(double slitWidth) {
		this.slitWidth = slitWidth;
	}

	public void setVerticalLine(PrintBorderStyle verticalLine) {
		this.verticalLine = verticalLine;
	}

}
