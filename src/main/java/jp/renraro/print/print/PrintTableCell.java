package jp.renraro.print.print;

import java.awt.Color;
import java.awt.geom.Dimension2D;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * Table内のセル用印刷コントロールです。
 * 
 * 
 */
class PrintTableCell extends PrintLabelControl {
	/**
	 * 配置です。
	 */
	private int alignment;

	/**
	 * セルテキストの背景色です。
	 */
	private Color backColor;

	/**
	 * 結合される列数です。
	 */
	private int colSpan = 1;

	/**
	 * このセルが結合でつぶれたかを返します。
	 */
	private boolean coverdCell;

	/**
	 * セルテキストの文字色です。
	 */
	private Color foreColor;

	/**
	 * 合成データ形式
	 */
	private int format;

	/**
	 * セルの間ア量です。
	 */
	private double margin;

	/**
	 * ペイントスタイルです。
	 */
	private int paintStyle;

	/**
	 * 結合される行数です。
	 */
	private int rowSpan = 1;

	/**
	 * このデータに要求される自動拡張時のサイズです。
	 */
	private Dimension2D textSize;

	/**
	 * コンストラクタです。
	 * 
	 * @param parent
	 */
	public PrintTableCell(PrintTableRow parent) {
		super(parent);
		backColor = null;
		foreColor = null;
		// A negative or null value means unset; the getters then fall back to the row, then the
		// column.
		alignment = -1;

		margin = -1;
		format = -1;
		paintStyle = -1;
		coverdCell = false;
		textSize = null;
	}

	/**
	 * 配置を返します。
	 * 
	 * @return int
	 */
	public int getAlignment() {
		// Order of fallback is cell, then row, then the column at this cell's index. When the
		// parent is not a row, or the index is past the column list so the column lookup returns
		// null, 0 applies.
		if (alignment >= 0) {
			return alignment;
		} else if (getParent() instanceof PrintTableRow) {
			PrintTableRow ptr = (PrintTableRow) getParent();
			if (ptr.getAlignmentOrg() >= 0) {
				return ptr.getAlignment();

			} else {
				PrintTableColumn ptc = getParentColumn();
				return ptc != null ? ptc.getAlignment() : 0;
			}
		}
		return 0;
	}

	/**
	 * 背景色を返します。
	 * 
	 * @return Color
	 */
	public Color getBackColor() {
		if (backColor != null) {
			return backColor;
		} else if (getParent() instanceof PrintTableRow) {
			PrintTableRow ptr = (PrintTableRow) getParent();
			if (ptr.getBackColorOrg() != null) {
				return ptr.getBackColor();

			} else {
				PrintTableColumn ptc = getParentColumn();
				return ptc != null ? ptc.getBackColor() : Color.white;
			}
		}
		return Color.white;
	}

	/**
	 * 背景のスタイルを返します。
	 * 
	 * @return int
	 */
	public int getBackStyle() {
		if (paintStyle >= 0) {
			return paintStyle;
		} else if (getParent() instanceof PrintTableRow) {
			PrintTableRow ptr = (PrintTableRow) getParent();
			if (ptr.getBackStyleOrg() >= 0) {
				return ptr.getBackStyle();

			} else {
				PrintTableColumn ptc = getParentColumn();
				return ptc != null ? ptc.getBackStyle() : 0;
			}
		}
		return 0;
	}

	/**
	 * 結合される列数を返します。
	 * 
	 * @return int
	 */
	public int getColSpan() {
		return colSpan;
	}

	/**
	 * 文字色を返します。
	 * 
	 * @return Color
	 */
	public Color getForeColor() {
		if (foreColor != null) {
			return foreColor;
		} else if (getParent() instanceof PrintTableRow) {
			PrintTableRow ptr = (PrintTableRow) getParent();
			if (ptr.getForeColorOrg() != null) {
				return ptr.getForeColor();

			} else {
				PrintTableColumn ptc = getParentColumn();
				return ptc != null ? ptc.getForeColor() : Color.black;
			}
		}
		return Color.black;
	}

	/**
	 * 合成データ形式を返します。
	 * 
	 * @return int
	 */
	public int getFormat() {
		if (format >= 0) {
			return format;
		} else if (getParent() instanceof PrintTableRow) {
			PrintTableRow ptr = (PrintTableRow) getParent();
			if (ptr.getFormatOrg() >= 0) {
				return ptr.getFormat();

			} else {
				PrintTableColumn ptc = getParentColumn();
				return ptc != null ? ptc.getFormat() : 0;
			}
		}
		return 0;
	}

	/**
	 * マップされたデータを返します。
	 * 
	 * @param pageRepeatedIndex
	 * @return Object
	 */
	public Object getMappedData(int pageRepeatedIndex) {
		// Mapped data is keyed by the cell object itself, per repeated page index; no table map
		// for that index gives null.
		HashMap hash = getParentTable().getMappedHash(pageRepeatedIndex);
		if (hash != null) {
			return hash.get(this);
		} else {
			return null;
		}
	}

	/**
	 * セルの間ア量を返します。
	 * 
	 * @return double
	 */
	public double getMargin() {
		if (margin >= 0) {
			return margin;
		} else if (getParent() instanceof PrintTableRow) {
			PrintTableRow ptr = (PrintTableRow) getParent();
			if (ptr.getMarginOrg() >= 0) {
				return ptr.getMargin();

			} else {
				PrintTableColumn ptc = getParentColumn();
				return ptc != null ? ptc.getMargin() : 1d;
			}
		}
		return 1d;
	}

	/**
	 * 親となるカラムを返します。
	 * 
	 * @return PrintTableColumn
	 */
	private PrintTableColumn getParentColumn() {
		if (getParent() instanceof PrintTableRow) {
			PrintTableRow ptr = (PrintTableRow) getParent();
			if (ptr.getParent() instanceof PrintTableControl) {
				PrintTableControl ptc = (PrintTableControl) ptr.getParent();
				// The column matches the cell's position in its row, so a covered or spanned cell
				// still maps by list index, not by the grid column it shows in.
				int idx = ptr.getCells().indexOf(this);
				if (idx < ptc.getColumns().size()) {
					return (PrintTableColumn) ptc.getColumns().get(idx);
				}
			}
		}
		return null;
	}

	/**
	 * 親となるテーブルを返します。
	 * 
	 * @return PrintTableControl
	 */
	public PrintTableControl getParentTable() {
		// This cast assumes the parent is a row whose parent is a table; any other parent throws
		// ClassCastException.
		return (PrintTableControl) (((PrintTableRow) getParent()).getParent());
	}

	/**
	 * 結合される行数を返します。
	 * 
	 * @return int
	 */
	public int getRowSpan() {
		return rowSpan;
	}

	public Dimension2D getTextSize() {
		return textSize;
	}

	/**
	 * このセルが結合でつぶれたかを返します。
	 * 
	 * @return boolean
	 */
	public boolean isCoverdCell() {
		return coverdCell;
	}

	/**
	 * XMLタグ読取時に属性値を設定します。
	 * 
	 * @param qName
	 * @param attributes
	 */
	@Override
	public void resetAttribute(String qName, Attributes attributes) {
		// Text element attributes are ignored; span values come only from the cell element.
		if ("Text".equals(qName)) { // 基本属性
			return;
		}
		super.resetAttribute(qName, attributes);
		// TableCellのスタイルである
		setColSpan(strToInt(attributes.getValue("ColSpan"), getColSpan()));
		setRowSpan(strToInt(attributes.getValue("RowSpan"), getRowSpan()));
	}

	/**
	 * 配置を設定します。
	 * 
	 * @param alignment
	 *            int
	 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	/**
	 * 背景色を設定します。
	 * 
	 * @param backColor
	 *            Color
	 */
	public void setBackColor(Color backColor) {
		this.backColor = backColor;
	}

	/**
	 * 背景のスタイルを設定します。
	 * 
	 * @param paintStyle
	 *            int
	 */
	public void setBackStyle(int paintStyle) {
		this.paintStyle = paintStyle;
	}

	/**
	 * 結合される列数を設定します。
	 * 
	 * @param colSpan
	 *            int
	 */
	public void setColSpan(int colSpan) {
		this.colSpan = colSpan;
	}

	/**
	 * このセルが結合でつぶれたかを設定します。
	 * 
	 * @param coverdCell
	 *            boolean
	 */
	public void setCoverdCell(boolean coverdCell) {
		this.coverdCell = coverdCell;
	}

	/**
	 * 文字色を設定します。
	 * 
	 * @param foreColor
	 *            Color
	 */
	public void setForeColor(Color foreColor) {
		this.foreColor = foreColor;
	}

	/**
	 * 合成データ形式を設定します。
	 * 
	 * @param format
	 *            int
	 */
	public void setFormat(int format) {
		this.format = format;
	}

	/**
	 * セルの間ア量を設定します。
	 * 
	 * @param margin
	 *            double
	 */
	public void setMargin(double margin) {
		this.margin = margin;
	}

	/**
	 * 結合される行数を設定します。
	 * 
	 * @param rowSpan
	 *            int
	 */
	public void setRowSpan(int rowSpan) {
		this.rowSpan = rowSpan;
	}

	public void setTextSize(Dimension2D textSize) {
		this.textSize = textSize;
	}

}
