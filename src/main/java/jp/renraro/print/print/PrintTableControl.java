/*
 * Lays out and paints a table whose rows, columns and cells are built from SAX elements.
 * saxStartElement adds a PrintTableRow for each Tr and a PrintTableColumn for each Col, and each
 * row collects its own cells. When the Table element ends, childLayout pads short rows with empty
 * cells, positions every cell relative to the table's origin, sizes the table, and flags the cells
 * hidden under merged cells. drawPrint depends on those positions and flags, so layout must run
 * before any drawing. The standard row height, column width and border lines apply wherever a row,
 * column or cell sets none.
 */
package jp.renraro.print.print;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * 表(Table)を取り扱うクラスです。
 */
class PrintTableControl extends AbstractPrintControl {

	/**
	 * 列の標準幅
	 */
	private double colWidth = 0;

	/**
	 * 列のコレクションです。
	 */
	private ArrayList columns;

	/**
	 * ヘッダー行数
	 */
	private int headerRows = 1;

	/**
	 * 標準の横罫線
	 */
	private PrintBorderStyle horizontalLine;

	/**
	 * 行の標準高さ
	 */
	private double rowHeight = 0;

	/**
	 * 行のコレクションです。
	 */
	private ArrayList rows;

	/**
	 * 標準の縦罫線
	 */
	private PrintBorderStyle verticalLine;

	/**
	 * コンストラクタです。
	 * 
	 * @param parent
	 *            PrintableDataStructure
	 */
	public PrintTableControl(PrintableDataStructure parent) {
		super(parent);
		// colWidth and headerRows are set again here. rowHeight stays 0, so until attributes
		// arrive, any row or column with a negative (unspecified) size gets 0.
		colWidth = 0;
		headerRows = 1;
		columns = new ArrayList();
		rows = new ArrayList();
	}

	/**
	 * 指定IDを使い表セルを所得します。
	 * 
	 * @param id
	 *            String
	 * @return PrintTableCell
	 */
	public PrintTableCell cellFromId(String id) {
		// Matching ignores case and scans rows and then cells in order, so the first match wins.
		// Null slots are skipped, and a null id returns null.
		if (id != null) {
			String uid = id.toUpperCase();
			for (int j = 0; j <= getRows().size() - 1; j++) {
				PrintTableRow ptr = (PrintTableRow) getRows().get(j);
				for (int k = 0; k <= ptr.getCells().size() - 1; k++) {
					Object ob = ptr.getCells().get(k);

					if (ob != null) {
						PrintTableCell ptl = (PrintTableCell) ob;
						if (ptl.getId().toUpperCase().equals(uid)) {
							return ptl;
						}
					}
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * 子供の配置を行います。
	 */
	public void childLayout() {
		// With no rows nothing is laid out, and the table keeps its current bounds.
		if (rows.size() > 0) {

			// Only the origin is kept; the width and height are replaced by the sums computed
			// below.
			Rectangle2D bounds = getBounds();
			double x = bounds.getX();
			double y = bounds.getY();
			// mw tracks the widest row and t the top of the next row, both relative to the table.
			double mw = 0;
			double t = 0;

			// 空セルを作成。
			for (int i = 0; i <= getRows().size() - 1; i++) {
				PrintTableRow ptr = (PrintTableRow) getRows().get(i);

				// 空セルの作成
				if (ptr.getCells().size() < getColumns().size()) {
					int n = getColumns().size() - ptr.getCells().size();
					for (int j = 0; j <= n - 1; j++) {
						PrintTableCell pt = new PrintTableCell(ptr);
						ptr.getCells().add(pt);
					}
				}
			}

			for (int i = 0; i <= rows.size() - 1; i++) {
				PrintTableRow ptr = (PrintTableRow) rows.get(i); // ２次元配列を行ベースで事前処理Start。
				double h = ptr.getBounds().getHeight();
				// A negative row height means unspecified. Example: with a standard height of 10
				// and rows of -1 and 15, the tops are 0 and 10 and the table height is 25.
				if (h < 0) { // 指定が無ければ。
					h = getRowHeight();
				}
				double l = 0;
				for (int j = 0; j <= columns.size() - 1; j++) { // １次元配列を列ベースで事前処理Start。
					PrintTableColumn ptm = (PrintTableColumn) columns.get(j);
					double w = ptm.getWidth();
					if (w < 0) { // 指定が無ければ。
						w = getColWidth();
					}
					PrintTableCell ptc = null;
					if (j < ptr.getCells().size()) {
						ptc = (PrintTableCell) ptr.getCells().get(j);
					}
					if (ptc != null) { // セルが有効な場合は。

						// An unnamed cell gets an id made by joining the table, row and column ids
						// with dots, so cellFromId can find it.
						if (ptc.getId() == null || "".equals(ptc.getId())) {
							ptc.setId(getId() + "." + ptr.getId() + "."
									+ ptm.getId());
						}

						// A merged cell's rectangle and text area span the merged columns and rows,
						// while the x offset advances by one column. With a standard width of 20 and a
						// cell of colspan 2 over columns of width -1 and 30, w is 20 and ww is 50.
						double ww = w;

						// 幅を再計算。
						for (int jj = 1; jj <= ptc.getColSpan() - 1; jj++) {
							// Spans that run past the last column or row are cut off at the table
							// edge instead of failing.
							if (j + jj < columns.size()) {
								double wwc = ((PrintTableColumn) columns
										.get(j + jj)).getWidth();
								if (wwc < 0) { // 指定が無ければ。
									wwc = getColWidth();
								}
								ww += wwc;
							}
						}

						double hh = h;
						// 高さを再計算。
						for (int ii = 1; ii <= ptc.getRowSpan() - 1; ii++)
							if (i + ii < rows.size()) {
								double hhr = ((PrintTableRow) rows.get(i + ii))
										.getHeight();
								if (hhr < 0) { // 指定が無ければ。
									hhr = getRowHeight();
								}
								hh += hhr;
							}

						// These bounds are relative to the table; drawPrint adds the table's own x
						// and y.
						ptc.setBounds(new Rectangle2D.Double(l, t, ww, hh)); // 位置設定。

						Dimension dm = new Dimension();
						dm.setSize(ww, hh);
						// The text area equals the merged rectangle, with each size rounded up to
						// a whole number by Dimension.setSize.
						ptc.setTextSize(dm); // テキスト編集用サイズ設定

					}
					// l advances by this column's own width even for a merged cell, so the next
					// slot keeps its own column position.
					l += w;
				}// １次元配列を列ベースで事前処理End。
				t += h;
				// Every row walks all columns, so mw ends as the sum of the column widths.
				mw = Math.max(l, mw); // 最大幅を合算。
			}// ２次元配列を行ベースで事前処理End。

			setBounds(new Rectangle2D.Double(x, y, mw, t));
			for (int i = 0; i <= rows.size() - 1; i++) {
				PrintTableRow ptr = (PrintTableRow) rows.get(i); // ２次元配列を行ベースでRowSpanColSpanの事前処理Start。
				for (int j = 0; j <= columns.size() - 1; j++) {
					PrintTableColumn ptm = (PrintTableColumn) columns.get(j);
					PrintTableCell ptc = null;
					if (j < ptr.getCells().size()) {
						ptc = (PrintTableCell) ptr.getCells().get(j);

						// Every slot in a visible cell's span is marked covered, and then the
						// cell's own flag is cleared. Slots marked this way are skipped later,
						// both here and in drawPrint. Example: a cell at (0,0) with colspan 2 and
						// rowspan 2 covers (0,1), (1,0) and (1,1).
						if (ptc != null && !ptc.isCoverdCell()) {
							for (int ii = 0; ii <= ptc.getRowSpan() - 1; ii++) { // 重複表示させる
								if (i + ii < rows.size()) {
									PrintTableRow ptr2 = (PrintTableRow) rows
											.get(i + ii);
									if (ptr2 != null) {
										for (int jj = 0; jj <= ptc.getColSpan() - 1; jj++) {
											if (j + jj < columns.size()) {
												PrintTableCell ptc2 = (PrintTableCell) ptr2
														.getCells().get(j + jj);
												if (ptc2 != null) {
													ptc2.setCoverdCell(true);
												}
											}
										}
									}
								}
							}
							// The loops also flagged the cell itself, because ii and jj start at
							// 0; this line undoes that.
							ptc.setCoverdCell(false);
						}
					}
				}
			} // ２次元配列を行ベースでの事前処理順終了。
		} // end なにか行があった場合のみ。
	}

	/**
	 * 描画用の各座標はそのオブジェクト用に透過処理されます。 クローン メソッドをオーバライドします。
	 * 
	 * @throws CloneNotSupportedException
	 * @return Object
	 */
	public Object clone() throws CloneNotSupportedException {
		// Rows and columns are deep-copied and each copy is pointed at the clone, so the clone's
		// layout and drawing work on its own children. Each row clone copies its cells in turn.
		PrintTableControl cln = (PrintTableControl) super.clone();
		cln.columns = new ArrayList(columns.size());
		for (int i = 0; i <= columns.size() - 1; i++) {
			PrintTableColumn pc = (PrintTableColumn) ((PrintTableColumn) columns
					.get(i)).clone();
			pc.setParent(cln);
			cln.columns.add(pc);
		}
		cln.rows = new ArrayList(rows.size());
		for (int i = 0; i <= rows.size() - 1; i++) {
			PrintTableRow pc = (PrintTableRow) ((PrintTableRow) rows.get(i))
					.clone();
			pc.setParent(cln);
			cln.rows.add(pc);
		}
		return cln;
	}

	/**
	 * 指定されたイメージを指定座標に描画します。
	 * 
	 * @param g2
	 *            Graphics2D
	 * @param pageIndex
	 *            int
	 */
	public void drawPrint(Graphics2D g2, int pageIndex) {
		// The incoming clip is saved so it can be restored before the outer border is drawn. Its
		// bounding box, cr, is used for every visibility test.
		Shape clipback = g2.getClip();
		Rectangle2D cr = clipback.getBounds2D();

		// Colors, borders, visibility and position come from the data set for pageIndex, not
		// directly from the control's fields.
		PrintDataSet pit = getImageAndText(pageIndex);
		Shape sp = myShape(pit.getBounds()); // パスを所得
		// The whole table is skipped when its shape lies outside the clip.
		if (!sp.intersects(cr)) {
			return; // 自分が見えなければ何もしない。
		}

		if (pit.isVisible()) {

			// The clip becomes the table's shape intersected with the old clip's bounding
			// rectangle, truncated to ints, so cell painting stays inside both.
			g2.setClip(sp);
			g2.clipRect((int) cr.getX(), (int) cr.getY(), (int) cr.getWidth(),
					(int) cr.getHeight());

			// 背景描画。
			AbstractPrintControl.drawPrintBack(g2, sp, pit.getBackColor(),
					AbstractPrintControl.getBorderColor(pit.getShape(), pit
							.getBackColor()), pit.getBackStyle(),
					pit.getImage(), pit.getBounds());

			double mx = pit.getBounds().getX(); // コントロール座標を絶対座標へ変換するため
			double my = pit.getBounds().getY(); // コントロール座標を絶対座標へ変換するため

			// セルの背景描画
			if (rows.size() > 0) {
				// This first pass paints only cell backgrounds, so every background lies under the
				// lines and text drawn afterward.
				for (int i = 0; i <= rows.size() - 1; i++) {
					PrintTableRow ptr = (PrintTableRow) rows.get(i); // ２次元配列を行ベースで事前処理Start。
					for (int j = 0; j <= columns.size() - 1; j++) {
						PrintTableCell ptc = null;
						if (j < ptr.getCells().size()) {
							ptc = (PrintTableCell) ptr.getCells().get(j);
						}
						// Covered slots are skipped, so a merged cell is painted once across its
						// full rectangle.
						if (ptc != null && !ptc.isCoverdCell()) {
							Rectangle2D cbounds = new Rectangle2D.Double(ptc
									.getBounds().getX()
									+ mx, ptc.getBounds().getY() + my, ptc
									.getBounds().getWidth(), ptc.getBounds()
									.getHeight());
							Shape csp = ptc.myShape(cbounds);

							if (csp.intersects(cr)) {
								PrintDataSet pitc = ptc
										.getImageAndText(pageIndex);
								if (pitc.isVisible()) {
									PrintTableCell.drawPrintBack(g2, csp, pitc
											.getBackColor(),
											AbstractPrintControl.getBorderColor(
													pitc.getShape(), pitc
															.getBackColor()),
											pitc.getBackStyle(), pitc
													.getImage(), cbounds);
								}
							}
						}
					}
				}

				// 枠線及びテキスト描画。 上下左右及び斜線ひき終えてから文字をかきたいので２ルーチンにわける。
				boolean first = true;
				// There are two passes over all cells. Both draw borders and shapes and pass the
				// first flag on; text is drawn only in the pass where first is true.
				for (int k = 0; k <= 1; k++) {
					for (int i = 0; i <= rows.size() - 1; i++) {
						PrintTableRow ptr = (PrintTableRow) rows.get(i); // ２次元配列を行ベースで事前処理Start。
						// A row's own bottom border overrides the table's standard horizontal
						// line. In the same way, a column's right border overrides the standard
						// vertical line below.
						PrintBorderStyle ph = horizontalLine;
						if (ptr.getBorders().getBottomBorder() != null) {
							ph = ptr.getBorders().getBottomBorder();
						}
						for (int j = 0; j <= columns.size() - 1; j++) {
							PrintTableColumn tc = (PrintTableColumn) columns
									.get(j);
							PrintBorderStyle pv = verticalLine;
							if (tc.getBorders().getRightBorder() != null) {
								pv = tc.getBorders().getRightBorder();
							}
							PrintTableCell ptc = null;
							if (j < ptr.getCells().size()) {
								ptc = (PrintTableCell) ptr.getCells().get(j);
							}
							if (ptc != null && !ptc.isCoverdCell()) {
								Rectangle2D cbounds = new Rectangle2D.Double(ptc
										.getBounds().getX()
										+ mx, ptc.getBounds().getY() + my, ptc
										.getBounds().getWidth(), ptc.getBounds()
										.getHeight());
								Shape csp = ptc.myShape(cbounds);

								Rectangle2D ctbounds = new Rectangle2D.Double(
										cbounds.getX(), cbounds.getY(),
										ptc.getTextSize().getWidth(),
										ptc.getTextSize().getHeight());
								// The cell is tested against both its shape and its text area,
								// because the text area is sized separately and may reach the clip
								// when the shape does not.
								if (csp.intersects(cr) || ctbounds.intersects(cr)) {
									PrintDataSet pitc = ptc.getImageAndText(pageIndex);
									if (pitc.isVisible()) { // Only Visible

										PrintBorderStyle pvv = pv;
										PrintBorderStyle phh = ph;
										// The last row and the last column get no standard line,
										// so the outer edge comes only from the table border. A
										// merged cell is tested by the last row and column it covers.
										if (i + ptc.getRowSpan() >= rows.size()) {
											// Example: with 3 rows, a cell in row 1 with rowspan 2
											// gives 1 + 2 = 3, so it gets no standard bottom line.
											phh = null;
										}
										if (j + ptc.getColSpan() >= columns.size()) {
											pvv = null;
										}
										PrintBorders pb = pitc.getBorders();
										PrintBorderStyle rl = pb
												.getRiseLine(); // 斜線
										PrintBorderStyle dl = pb
												.getDownLine();
										// Left and top borders come only from the cell. Right and
										// bottom use the cell's own border first, then the column
										// or row line, then the standard line.
										AbstractPrintControl.drawPrintBorders(g2, pb
												.getLeftBorder(), pb
												.getTopBorder(), (pb
												.getRightBorder() == null) ? pvv : pb
												.getRightBorder(), (pb
												.getBottomBorder() == null) ? phh
												: pb.getBottomBorder(), rl, dl, cbounds,
												first);

										if (ptc.getShape().getShapeType() != PrintControlShape.SHAPE_NONE) { // 加工
											AbstractPrintControl.drawPrintShape(g2, csp,
													ptc.getShape()
															.getBorderStyle(),
													first);
										}

										// テキスト描画。
										if (first) {
											ptc.drawMyText(g2, pitc.getText(), pitc.getFont(),
													pitc.getForeColor(),
													ctbounds);
										}
									}
								}
							}
						}
					}
					first = false;
				}
			} // end 何かあるなら

			// Restoring the clip first keeps the outer border from being cut off by the table's
			// own shape.
			g2.setClip(clipback); // 元に戻す。

			// 枠線描画。
			AbstractPrintControl
					.drawPrintBorder(
							g2, sp, pit.getShape(), pit.getBorders(), pit.getBounds());

		}

	}

	/**
	 * 指定座標からセルを所得します。
	 * 
	 * @param r
	 *            int
	 * @param c
	 *            int
	 * @return PrintTableCell
	 */
	public PrintTableCell getCell(int r, int c) {
		// Returns null when r or c is at or past the end of its list; a slot may also hold null.
		if (r < rows.size()) {
			PrintTableRow ptr = (PrintTableRow) rows.get(r);
			if (c < ptr.getCells().size()) {
				return (PrintTableCell) ptr.getCells().get(c);
			}
		}
		return null;
	}

	/**
	 * 列の標準幅を所得します。
	 * 
	 * @return double
	 */
	public double getColWidth() {
		return colWidth;
	}

	/**
	 * 列のコレクションを所得します。
	 * 
	 * @return ArrayList
	 */
	public ArrayList getColumns() {
		return columns;
	}

	/**
	 * ヘッダー行数を所得します。
	 * 
	 * @return int
	 */
	public int getHeaderRows() {
		return headerRows;
	}

	/**
	 * 水平罫線種類を所得します。
	 * 
	 * @return PrintBorderStyle
	 */
	public PrintBorderStyle getHorizontalLine() {
		return horizontalLine;
	}

	/**
	 * 指定したデータ作成順インデクスにあたるマッピングハッシュから自分をキーとするデータを所得します。
	 * 
	 * @return Object
	 * @param pageRepeatedIndex
	 *            int
	 */
	public Object getMappedData(int pageRepeatedIndex) {
		// The mapped data for this index is a HashMap keyed by controls. This method returns the
		// entry for this table, or null when there is no map.
		HashMap hash = getMappedHash(pageRepeatedIndex);
		if (hash != null) {
			return hash.get(this);
		} else {
			return null;
		}
	}

	/**
	 * 指定したデータ作成順インデクスにあたるマッピングハッシュをキャストの上所得します。
	 * 
	 * @return HashMap
	 * @param pageRepeatedIndex
	 *            int
	 */
	public HashMap getMappedHash(int pageRepeatedIndex) {
		return (HashMap) super.getMappedData(pageRepeatedIndex);
	}

	/**
	 * 行の標準高さを所得します。
	 * 
	 * @return double
	 */
	public double getRowHeight() {
		return rowHeight;
	}

	/**
	 * 行のコレクションを所得します。
	 * 
	 * @return ArrayList
	 */
	public ArrayList getRows() {
		return rows;
	}

	/**
	 * 縦罫線種類を所得します。
	 * 
	 * @return PrintBorderStyle
	 */
	public PrintBorderStyle getVerticalLine() {
		return verticalLine;
	}

	/**
	 * 自分に設定された属性群を再適用します。
	 * 
	 * @param qName
	 *            String
	 * @param attributes
	 *            Attributes
	 */
	public void resetAttribute(String qName, Attributes attributes) {
		// Text elements carry no table attributes, so nothing is reapplied for them.
		if ("Text".equals(qName)) {
			return;
		}
		super.resetAttribute(qName, attributes);
		// Each value is parsed with the current value passed as the fallback.
		setRowHeight(AbstractSaxReader.strToDbl(attributes.getValue("RowHeight"),
				getRowHeight()));
		setColWidth(AbstractSaxReader.strToDbl(attributes.getValue("ColWidth"),
				getColWidth()));
		setHeaderRows(AbstractSaxReader.strToInt(attributes
				.getValue("HeaderRows"),
				getHeaderRows()));

	}

	/**
	 * 指定IDを使い表行を所得します。
	 * 
	 * @param id
	 *            String
	 * @return PrintTableRow
	 */
	public PrintTableRow rowFromId(String id) {
		// This is the same case-insensitive, first-match search as cellFromId, over rows only.
		if (id != null) {
			String uid = id.toUpperCase();
			for (int i = 0; i <= rows.size() - 1; i++) {
				PrintTableRow ptr = (PrintTableRow) rows.get(i);
				if (ptr != null) {
					if (ptr.getId().toUpperCase().equals(uid)) {
						return ptr;
					}
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * 要素終了要求の受信時 本メソッドが起動されるということは対象要素が読み込まれている最中です。
	 * 要素終了要求を処理する要素、内包する属性を検査して必要なアクションが必要な場合は 終了アクション要求をこのメソッドに実装してください。
	 * 
	 * @param qName
	 *            String
	 */
	public void saxEndElement(String qName) {
		if ("Table".equals(qName)) {
			// Layout runs when Table ends because only then have all rows, columns and cells been
			// read. Cell bounds and covered flags do not exist before this call.
			childLayout(); // ここでレイアウト処理をしないとだめ
		}
	}

	/**
	 * 要素開始要求の受信時。 本メソッドが起動されるということは対象要素が読み込まれている最中です。
	 * 要素開始要求を処理する要素、内包する属性を検査して必要であれば、受信用オブジェクトを
	 * 放り投げてください。
	 * 
	 * @param qName
	 *            String
	 * @param attributes
	 *            Attributes
	 * @return SaxReadable
	 */
	public SaxReadable saxStartElement(String qName, Attributes attributes) {
		SaxReadable rtn = null;

		// The superclass gets the first claim on every element.
		if ((rtn = super.saxStartElement(qName, attributes)) != null) {
			return rtn;
		}

		// Returning this makes the Col children inside Columns come back to this method.
		if ("Columns".equals(qName)) {
			// 列定義の子要素は自分で受け取る
			rtn = this;
		} else if ("VerticalLine".equals(qName)) {
			// Line elements set a standard line and return null, so nothing reads them further.
			setVerticalLine(AbstractSaxReader.attrToBorderStyle(attributes, null));
		} else if ("HorizontalLine".equals(qName)) {
			setHorizontalLine(AbstractSaxReader.attrToBorderStyle(attributes, null));
		} else if ("Tr".equals(qName)) {
			// The new row receives the Td elements. Rows and columns are kept in document order,
			// which is their index order during layout and drawing. The row's cell capacity comes
			// from the columns read so far.
			rtn = new PrintTableRow(this);
			rows.add(rtn);
		} else if ("Col".equals(qName)) {
			rtn = new PrintTableColumn(this);
			columns.add(rtn);
		}

		return rtn;

	}

	/**
	 * 列の標準幅を設定します。
	 * 
	 * @param colWidth
	 *            double
	 */
	public void setColWidth(double colWidth) {
		this.colWidth = colWidth;
	}

	/**
	 * ヘッダー行数を設定します。
	 * 
	 * @param headerRows
	 *            int
	 */
	public void setHeaderRows(int headerRows) {
		this.headerRows = headerRows;
	}

	/**
	 * 水平罫線種類を設定します。
	 * 
	 * @param horizontalLine
	 *            PrintBorderStyle
	 */
	public void setHorizontalLine(PrintBorderStyle horizontalLine) {
		this.horizontalLine = horizontalLine;
	}

	/**
	 * 行の標準高さを設定します。
	 * 
	 * @param rowHeight
	 *            double
	 */
	public void setRowHeight(double rowHeight) {
		this.rowHeight = rowHeight;
	}

	/**
	 * 縦罫線種類を設定します。
	 * 
	 * @param verticalLine
	 *            PrintBorderStyle
	 */
	public void setVerticalLine(PrintBorderStyle verticalLine) {
		this.verticalLine = verticalLine;
	}
}
