/*
 * Holds one table row's cells. The table creates the row for each Tr, and the row adds one cell
 * per Td in document order. A cell's index in the list is its column index, which the table's
 * layout and drawing and cellFromColumnId all rely on; slots may hold null.
 */
package jp.renraro.print.print;

import java.awt.Graphics2D;
import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * 表(Table)の行を取り扱うクラスです。
 */
class PrintTableRow extends AbstractPrintControl {

	/**
	 * セルのコレクションです。 null もあり得ることに注意。
	 */
	private ArrayList cells;

	/**
	 * 
	 * 標準コンストラクタです。
	 *
	 * @param parent PrintTableControl
	 */
	public PrintTableRow(PrintTableControl parent) {
		super(parent);
		int initialCapacity = 0;
		// The list is presized to the column count known so far; zero columns uses the default
		// capacity.
		if(parent instanceof PrintTableControl) {
			initialCapacity = parent.getColumns().size();
		}
		if (initialCapacity <= 0) {
			this.cells = new ArrayList();
		} else {
			this.cells = new ArrayList(initialCapacity);
		}
	}

	/**
	 * 指定列IDからセルを所得します。
	 * 
	 * @param id
	 *            String
	 * @return PrintTableCell
	 */
	public PrintTableCell cellFromColumnId(String id) {

		// Finds the column whose id matches, ignoring case, and returns the cell at the same
		// index. Returns null when no column matches or the row is too short.
		if (getParent() instanceof PrintTableControl) {
			PrintTableControl ptc = (PrintTableControl) getParent();
			if (id != null) {
				String uid = id.toUpperCase();
				for (int i = 0; i <= ptc.getColumns().size() - 1; i++) {
					PrintTableColumn ptm = (PrintTableColumn) ptc.getColumns()
							.get(i);
					if (ptm != null && ptm.getId().toUpperCase().equals(uid)) {
						if (i < cells.size()) {
							return (PrintTableCell) cells.get(i);
						}
						return null;
					}
				}
			}
		}
		return null;
	}

	/** 
	 * 描画用の各座標はそのオブジェクト用に透過処理されます。
	 * クローン メソッドをオーバライドします。
	 * @throws CloneNotSupportedException
	 * @return Object
	 */
	public Object clone() throws CloneNotSupportedException {
		PrintTableRow cln = (PrintTableRow) super.clone();

		// Null slots are copied as null so every cell keeps its column index, and each cloned cell
		// points at the cloned row.
		cln.cells = new ArrayList(cells.size());
		for (int i = 0; i <= cells.size() - 1; i++) {
			if (cells.get(i) != null) {
				PrintTableCell pc = (PrintTableCell) ((PrintTableCell) cells
						.get(i)).clone();
				pc.setParent(cln);
				cln.cells.add(pc);
			} else {
				cln.cells.add(null);
			}
		}

		return cln;
	}

	/**
	 * 指定されたイメージを指定座標に描画します。 本クラスでは描画ルーチンはありません。
	 * 
	 * @param g2
	 *            Graphics2D
	 * @param pageIndex
	 *            int
	 */
	public void drawPrint(Graphics2D g2, int pageIndex) {

	}

	/**
	 * セルのコレクションを所得します。
	 * 
	 * @return ArrayList
	 */
	public ArrayList getCells() {
		return cells;
	}
	
	
	/**
	 * 要素開始要求の受信時。
	 * 本メソッドが起動されるということは対象要素が読み込まれている最中です。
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

		if ((rtn = super.saxStartElement(qName, attributes)) != null) {
			return rtn;
		}

		// Each Td is appended, so the nth Td becomes the cell for column n.
		if ("Td".equals(qName)) {
			rtn = new PrintTableCell(this);
			cells.add(rtn);
		}

		return rtn;

	}
}
