/*
 * Reads one element of the print data XML and turns it into data for the matching object of the
 * page's paper format. The constructor looks that object up by its dotted path. Attributes arrive
 * through resetAttribute and simple child elements through saxChildReadEnd, and both override
 * bounds, colours, visibility or the shape border on a PrintDataSet that is created lazily as a
 * copy of the format object. saxStartElement hands nested elements to new readers with a longer
 * path, and saxEndElement stores the result in the page's data map, spreading repeated or table
 * data over pages.
 */
package jp.renraro.print.print;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * プリントデータを読み込みます。<br>
 * PrintDataSetのbuilderです。
 */
class PrintDataReader extends AbstractSaxReader
		implements SaxChildReadEndCallBackable {
	/**
	 * 用紙Xマップ書式定義からオブジェクトを指定されたidから検索して参照用に保持します。
	 */
	private PrintableDataStructure printableObjct;

	/**
	 * 印刷用データです。
	 */
	private PrintDataSet printdata;

	/**
	 * 参照先のプリントページです。
	 */
	private PrintPage printPage;

	/**
	 * 処理中のページ位置です。
	 */
	private int pageIndex = 0;

	/**
	 * 参照元の親階層のパスです。（HTMLのDOM構造でのXPath相当）
	 */
	private String path;
	/**
	 * X座標データです。
	 */
	private double x = 0;
	/**
	 * Y座標データです。
	 */
	private double y = 0;
	/**
	 * 幅データです。
	 */
	private double width = 0;
	/**
	 * 高さデータです。
	 */
	private double height = 0;

	/**
	 * 形状のデータ集です。
	 */
	private PrintControlShape printshape = null;

	/**
	 * 罫線のデータ集です。
	 */
	private PrintBorders borders = null;
	/**
	 * テキスト変更フラグです。
	 */
	private boolean textChange = false;
	/**
	 * オブジェクト矩形変更フラグです。
	 */
	private boolean rectChange = false;
	/**
	 * 表の行インデックスです。
	 */
	private int tableRowIndex = 0;

	/**
	 * 文字列データです。
	 */
	private String text = "";

	/**
	 * PrintDataSetのbuilderです。<br>
	 * 
	 * @param printPage 参照先のプリントページです。
	 * @param attributes 現在の属性情報です。
	 * @param path 親のXパス情報です。<id>.<id>形式で来る予定です。
	 * @param pageIndex 現在処理中のページ位置です。
	 */
	public PrintDataReader(PrintPage printPage, Attributes attributes,
			String path, int pageIndex) {
		// printdata stays null until some value is really overridden, so an element that only
		// carries text is stored as a plain String.
		super();
		this.printPage = printPage;
		this.path = path;
		this.pageIndex = pageIndex;
		this.printdata = null;
		// If the path matches nothing, printableObjct stays null; resetAttribute, saxStartElement
		// and saxEndElement then do nothing, so the whole subtree is ignored.
		this.printableObjct = printPage.getPaperFormat().searchFromId(path);
		if (printableObjct != null) {
			if (printableObjct instanceof PrintTableControl) {
				// Data rows are counted from the first row after the header rows, so header rows
				// are never filled from the data.
				tableRowIndex = ((PrintTableControl) printableObjct)
						.getHeaderRows();
			}
			// The bounds start from the format values, so an element that gives only X="10" ends
			// up with bounds (10, y, width, height), the other three taken from the format.
			x = printableObjct.getBounds().getX();
			y = printableObjct.getBounds().getY();
			width = printableObjct.getBounds().getWidth();
			height = printableObjct.getBounds().getHeight();
		}
	}

	/**
	 * 罫線情報を複製して取得します。
	 * 
	 * @return borders:PrintBorders
	 */
	private PrintBorders getBorders() {
		// The PrintDataSet copy holds the format's PrintBorders, so it is cloned once and put back
		// on the data before any line is changed. If the clone throws, the trace is printed,
		// borders stays null and the next call tries again.
		if (borders == null) {
			try {
				borders = (PrintBorders) getPrintData().getBorders().clone();
				getPrintData().setBorders(borders);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return borders;
	}

	/**
	 * 形状カスタム設定がされていない場合の既定ボーダースタイルを取得します。
	 * 
	 * @param pbs 既定ボーダースタイル
	 * @return 形状カスタム設定が有効な場合:カスタム設定ボーダー、無効な場合:既定ボーダー
	 */
	private PrintBorderStyle getDefaultShapeBorder(PrintBorderStyle pbs) {
		// Falls back first to the shape's border style, then to the static default style.
		// getPrintShape here may clone the shape as a side effect.
		if (pbs == null) {
			pbs = getPrintShape().getBorderStyle();
		}
		pbs = PrintBorderStyle.getDefaultBorderStyle(pbs);
		return pbs;
	}

	/**
	 * テキスト・画像などのデータホルダに対応するクラスのインスタンスを取得します。
	 * 
	 * @return printdata:PrintDataSet
	 */
	private PrintDataSet getPrintData() {
		// Created on first use from the format object, so every later override starts from the
		// format's values.
		if (printdata == null) {
			printdata = new PrintDataSet(printableObjct);
		}
		return printdata;
	}

	/**
	 * 形状情報を取得します。
	 * 
	 * @return printshape:PrintControlShape
	 */
	private PrintControlShape getPrintShape() {
		// Both the shape and its border style are cloned, so that setType, setWidth and setColor
		// in getShapeBorderStyle change only this data and not the paper format.
		if (printshape == null) {
			try {
				printshape = (PrintControlShape) getPrintData().getShape()
						.clone();
				if (printshape.getBorderStyle() != null) {
					printshape.setBorderStyle(
							(PrintBorderStyle) printshape.getBorderStyle()
									.clone());
				} else {
					printshape.setBorderStyle(null);
				}
				getPrintData().setShape(printshape);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return printshape;
	}

	/**
	 * 形状のボーダースタイルを取得します。未設定の場合は既定ボーダーの複製を設定します。
	 * 
	 * @return 形状のボーダースタイル
	 */
	private PrintBorderStyle getShapeBorderStyle() {
		// The shared static default is cloned here, never handed out, so changing this border
		// cannot alter the default that every other object falls back to.
		if (getPrintShape().getBorderStyle() == null) {
			try {
				getPrintShape().setBorderStyle((PrintBorderStyle) PrintBorderStyle
						.getDefaultBorderStyle(null).clone());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return getPrintShape().getBorderStyle();
	}

	/**
	 * 属性情報再設定呼び出しです。<br>
	 * 親クラスからも暗黙的に呼び出されます。
	 * 
	 * @param qName 完全名要素名です。
	 * @param attrs 属性情報です。
	 */
	public void resetAttribute(String qName, Attributes attrs) {
		String s;
		// Attribute values that are present replace fields one by one. X, Y, Width and Height only
		// set rectChange, and the rectangle is built once in saxEndElement.
		if (printableObjct != null) {
			s = attrs.getValue("X");
			if (s != null) {
				x = strToDbl(s, x);
				rectChange = true;
			}
			s = attrs.getValue("Y");
			if (s != null) {
				y = strToDbl(s, y);
				rectChange = true;
			}
			s = attrs.getValue("Width");
			if (s != null) {
				width = strToDbl(s, width);
				rectChange = true;
			}
			s = attrs.getValue("Height");
			if (s != null) {
				height = strToDbl(s, height);
				rectChange = true;
			}
			s = attrs.getValue("Visible");
			if (s != null) {
				getPrintData().setVisible(strToBool(s, true));
			}
			s = attrs.getValue("BackStyle");
			if (s != null) {
				getPrintData()
						.setBackStyle(strToBackStyle(s, getPrintData().getBackStyle()));
			}
			s = attrs.getValue("BackColor");
			if (s != null) {
				getPrintData().setBackColor(strToColor(s, getPrintData().getBackColor()));
			}
			s = attrs.getValue("ForeColor");
			if (s != null) {
				getPrintData().setForeColor(strToColor(s, getPrintData().getForeColor()));
			}
			// getShapeBorderStyle() is evaluated as the call target before the arguments, so
			// getPrintShape().getBorderStyle() in the argument is already non-null when it is
			// read.
			s = attrs.getValue("BorderType");
			if (s != null) {
				// If the format's shape has no border style, a copy of the default style is used.
				getShapeBorderStyle()
						.setType(strToBorderType(s,
								getPrintShape().getBorderStyle().getType()));
			}
			s = attrs.getValue("BorderWidth");
			if (s != null) {
				getShapeBorderStyle()
						.setWidth(strToDbl(s,
								getPrintShape().getBorderStyle().getWidth()));
			}
			s = attrs.getValue("BorderColor");
			if (s != null) {
				getShapeBorderStyle()
						.setColor(strToColor(s,
								getPrintShape().getBorderStyle().getColor()));
			}
		}
	}

	/**
	 * textの値を読み込みます。改行とタブは取り除きます。
	 */
	public void saxCharacters(char ch[], int start, int length) {
		if (text != null) {
			StringBuffer sb = new StringBuffer(text);
			char chr;
			// Characters may arrive in several chunks, so each chunk is appended to the text built
			// so far. Carriage returns are kept; only newline and tab are dropped.
			for (int i = 0; i < length; i++) {
				chr = ch[i + start];
				// Line breaks in the content come only from Br elements, never from raw newlines.
				if (chr == '\n' || chr == '\t') {
				} else {
					sb.append(chr);
				}
			}
			text = sb.toString();
		}
	}

	/**
	 * 子供の読み取りが終了した際に呼び出されます。
	 * 
	 * @param qName 完全名要素名です。
	 * @param attrs 属性情報です。
	 * @param data 文字列です。
	 */
	public void saxChildReadEnd(String qName, Attributes attrs, String data) {
		// An empty child such as an empty X element leaves the current value unchanged. Each
		// branch passes the current value as the second argument of the same converter that
		// resetAttribute uses.
		if (data == null || "".equals(data)) {
			return;
		}
		if ("X".equals(qName)) {
			x = strToDbl(data, x);
			rectChange = true;
		} else if ("Y".equals(qName)) {
			y = strToDbl(data, y);
			rectChange = true;
		} else if ("Width".equals(qName)) {
			width = strToDbl(data, width);
			rectChange = true;
		} else if ("Height".equals(qName)) {
			height = strToDbl(data, height);
			rectChange = true;
		} else if ("Visible".equals(qName)) {
			getPrintData().setVisible(strToBool(data, true));
		} else if ("BackStyle".equals(qName)) {
			getPrintData()
					.setBackStyle(strToBackStyle(data, getPrintData().getBackStyle()));
		} else if ("BackColor".equals(qName)) {
			getPrintData().setBackColor(strToColor(data, getPrintData().getBackColor()));
		} else if ("ForeColor".equals(qName)) {
			getPrintData().setForeColor(strToColor(data, getPrintData().getForeColor()));
		} else if ("BorderType".equals(qName)) {
			getShapeBorderStyle()
					.setType(strToBorderType(data,
							getPrintShape().getBorderStyle().getType()));
		} else if ("BorderWidth".equals(qName)) {
			getShapeBorderStyle()
					.setWidth(strToDbl(data,
							getPrintShape().getBorderStyle().getWidth()));
		} else if ("BorderColor".equals(qName)) {
			getShapeBorderStyle()
					.setColor(strToColor(data,
							getPrintShape().getBorderStyle().getColor()));
		}
	}

	/**
	 * タグの終了時の処理を要求します。
	 * 
	 * @param qName 完全名要素名です。
	 */
	public void saxEndElement(String qName) {
		// Text is read by this same reader (see saxStartElement), so its end tag only closes the
		// text run and nothing is stored yet.
		if ("Text".equals(qName)) {
			return;
		}
		if (printableObjct == null) {
			return;
		}
		Object add = null;
		// Built from all four fields together, so partial overrides from attributes and child
		// elements are merged into one rectangle.
		if (rectChange) {
			getPrintData().setBounds(new Rectangle2D.Double(x, y, width, height));
		}
		// A reader that changed anything stores its PrintDataSet; one with only text stores the
		// bare String. Text is set when it is non-blank or when a Text element was seen, so an
		// empty Text element still clears the format text.
		if (printdata != null) {
			if (text.trim().length() > 0 || textChange) {
				printdata.setText(text);
			}
			add = printdata;
		} else if (text.trim().length() > 0 || textChange) {
			add = text;
		}

		if (add != null) {
			// For a table, the data map holds a list with one HashMap per page. The list is grown
			// to pageIndex + 1 entries, and the table's own data is put into every page map that
			// exists.
			if (printableObjct instanceof PrintTableControl) {
				PrintTableControl ptc = (PrintTableControl) printableObjct;
				Object old = printPage.getDataMap().get(ptc);
				ArrayList al;
				if (old instanceof ArrayList) {
					al = (ArrayList) old;
				} else {
					al = new ArrayList();
					printPage.getDataMap().put(ptc, al);
				}
				int j = al.size();
				for (int i = j; i < pageIndex + 1; i++) {
					al.add(new HashMap());
				}
				for (int i = 0; i < al.size(); i++) {
					((HashMap) al.get(i)).put(printableObjct, add);
				}

			} else if (printableObjct instanceof PrintTableCell) {
				// A cell's data goes into the per-page list of its parent table, in the map for
				// this reader's page.
				PrintTableControl ptc = ((PrintTableCell) printableObjct)
						.getParentTable();
				Object old = printPage.getDataMap().get(ptc);
				Object orgPtc = null;
				ArrayList al;
				// The table's own data is read from page 0, or taken from a plain value stored
				// earlier, and copied into this page's map next to the cell.
				if (old instanceof ArrayList) {
					al = (ArrayList) old;
					if (al.size() > 0) {
						orgPtc = ((HashMap) al.get(0)).get(ptc);
					}
				} else {
					al = new ArrayList();
					printPage.getDataMap().put(ptc, al);
					orgPtc = old;
				}
				int j = al.size();
				for (int i = j; i < pageIndex + 1; i++) {
					al.add(new HashMap());
				}
				HashMap hm = (HashMap) al.get(pageIndex);
				hm.put(printableObjct, add);
				hm.put(ptc, orgPtc);
				// Only cells raise the page count, for example to 3 when a cell lands on pageIndex
				// 2.
				if (printPage.getPages() < pageIndex + 1) {
					printPage.setPages(pageIndex + 1);
				}
			} else {
				// The first value for an object is stored directly. A second one turns the entry
				// into a list [first, second], and the page count is raised to the list size, so
				// the third occurrence needs at least 3 pages.
				Object old = printPage.getDataMap().get(printableObjct);
				if (old == null) {
					printPage.getDataMap().put(printableObjct, add);
				} else {
					ArrayList pages;
					if (old instanceof ArrayList) {
						pages = (ArrayList) old;
					} else {
						pages = new ArrayList();
						pages.add(old);
						printPage.getDataMap().put(printableObjct, pages);
					}
					pages.add(add);
					if (printPage.getPages() < pages.size()) {
						printPage.setPages(pages.size());
					}
				}
			}
		}
	}

	/**
	 * タグの開始時の処理を要求します。
	 * 
	 * @param qName 完全名要素名です。
	 * @param attrs 属性情報です。
	 * @return 対処しているリーダーです。複数の場合もあり得ます。
	 */
	public SaxReadable saxStartElement(String qName, Attributes attrs) {
		// Children of an unknown object are not read at all.
		if (printableObjct == null) {
			return null;
		}
		if ("Text".equals(qName)) {
			// textChange records that a Text element was present even if it turns out empty.
			text = "";
			textChange = true;
			return this;
		} else if ("Br".equals(qName)) {
			// The platform line separator is added only here; raw newlines in the character data
			// are dropped by saxCharacters.
			text = text + System.getProperty("line.separator");
			return null;
		} else if ("Image".equals(qName)) {
			// The new image replaces any image from the format and reads its own child elements.
			getPrintData().setImage(new PrintImage());
			return getPrintData().getImage();
		} else if ("Font".equals(qName)) {
			// Returned as the reader for the Font subtree; it is given this reader's PrintDataSet.
			PrintFont pf = new PrintFont(getPrintData(), PrintFont.getNullFont());
			return pf;
		} else if ("LeftLine".equals(qName)) {
			try {
				// The current line style, or the shape or default style when there is none, is
				// cloned and stored before it is returned as the reader, so the nested BorderType,
				// BorderWidth and BorderColor change only this copy. The other five line elements
				// follow the same steps.
				PrintBorderStyle pbs = getBorders().getLeftBorder();
				pbs = getDefaultShapeBorder(pbs);
				pbs = (PrintBorderStyle) pbs.clone();
				getBorders().setLeftBorder(pbs);
				return pbs;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("TopLine".equals(qName)) {
			try {
				PrintBorderStyle pbs = getBorders().getTopBorder();
				pbs = getDefaultShapeBorder(pbs);
				pbs = (PrintBorderStyle) pbs.clone();
				getBorders().setTopBorder(pbs);
				return pbs;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("RightLine".equals(qName)) {
			try {
				PrintBorderStyle pbs = getBorders().getRightBorder();
				pbs = getDefaultShapeBorder(pbs);
				pbs = (PrintBorderStyle) pbs.clone();
				getBorders().setRightBorder(pbs);
				return pbs;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("BottomLine".equals(qName)) {
			try {
				PrintBorderStyle pbs = getBorders().getBottomBorder();
				pbs = getDefaultShapeBorder(pbs);
				pbs = (PrintBorderStyle) pbs.clone();
				getBorders().setBottomBorder(pbs);
				return pbs;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("RiseLine".equals(qName)) {
			try {
				PrintBorderStyle pbs = getBorders().getRiseLine();
				pbs = getDefaultShapeBorder(pbs);
				pbs = (PrintBorderStyle) pbs.clone();
				getBorders().setRiseLine(pbs);
				return pbs;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("DownLine".equals(qName)) {
			try {
				PrintBorderStyle pbs = getBorders().getDownLine();
				pbs = getDefaultShapeBorder(pbs);
				pbs = (PrintBorderStyle) pbs.clone();
				getBorders().setDownLine(pbs);
				return pbs;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("X".equals(qName) || "Y".equals(qName)
				|| "Width".equals(qName) || "Height".equals(qName)
				|| "Visible".equals(qName) || "BackStyle".equals(qName)
				|| "BackColor".equals(qName) || "ForeColor".equals(qName)
				|| "BorderType".equals(qName) || "BorderWidth".equals(qName)
				|| "BorderColor".equals(qName)) {
			// SimpleTextReader collects the element text and returns it through saxChildReadEnd.
			return new SimpleTextReader(this);
		}
		if (printableObjct instanceof PrintTableControl) {
			PrintTableControl ptc = (PrintTableControl) printableObjct;
			// An element named after a row id falls through to the generic reader below, where
			// path + "." + qName is that row's path.
			PrintTableRow ptr = ptc.rowFromId(qName);
			if (ptr == null) {
				PrintTableCell ptcc = ptc.cellFromId(qName);
				if (ptcc != null) {
					return new PrintDataReader(printPage, attrs,
							path + "." + ptcc.getId(), pageIndex);
				} else {
					// An element that names neither a row nor a cell fills the next data row. When
					// the rows run out, the page advances and counting restarts after the header
					// rows. For example, with 5 rows and 1 header row, the fifth such element
					// moves to pageIndex + 1 and row 1.
					if (tableRowIndex >= ptc.getRows().size()) {
						pageIndex++;
						tableRowIndex = ptc.getHeaderRows();
					}
					ptr = (PrintTableRow) ptc.getRows().get(tableRowIndex);
					tableRowIndex++;
					return new PrintDataReader(printPage, attrs,
							path + "." + ptr.getId(), pageIndex);
				}
			}
		}
		// Any other element is looked up as a child of this object by its extended path.
		return new PrintDataReader(printPage, attrs, path + "." + qName,
				pageIndex);
	}
}
