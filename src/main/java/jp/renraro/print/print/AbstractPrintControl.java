/*
 * Base for printable controls. SAX callbacks fill its fields: resetAttribute for attributes,
 * saxStartElement for child elements and saxCharacters for text. At print time it resolves unset
 * values through the parent chain and looks up the page's data through PrintPage. The static
 * helpers then render text or barcodes, backgrounds, border lines and shape outlines with
 * Graphics2D. A null color or font, or a negative style, alignment, format or margin, means unset:
 * getters then ask the parent and fall back to black, white, 0 or the default font when there is
 * no parent.
 */
package jp.renraro.print.print;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import org.xml.sax.Attributes;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

/**
 * <p>
 * タイトル: 印刷コントロールの基本クラス
 * </p>
 *
 * <p>
 * 説明: Label、Separate、Table、Tr、Col、Td の共通の属性と子要素（Id、X、Y、Width、Height、Visible、色、
 * BackStyle、Alignment、Format、Margin、Shape、Text、Br、Font、Image、6本の線）を読み、親をたどって
 * 未設定の値を補い、ページのデータを引き当てて、文字・枠線・背景・画像を描きます。
 * 幅と高さの未設定は負の値です。
 * </p>
 */
abstract class AbstractPrintControl extends AbstractSaxReader implements
		PrintableDataStructure, PrintableObject, Cloneable {

	/**
	 * Every inherited value (font, colors, back style, alignment, format, margin) and the page
	 * lookup go through this link.
	 */
	private PrintableDataStructure parent;
	private String id = "";
	/**
	 * A width and height of -1 mark the size as not given; resetAttribute keeps them unless Width
	 * or Height is present.
	 */
	private Rectangle2D bounds = new Rectangle2D.Double(0, 0, -1, -1);
	private boolean visible = true;
	private String text = "";
	private PrintFont font = null;
	private PrintImage image = null;
	private Color foreColor = null;
	private Color backColor = null;
	/**
	 * These four ints, like margin below, use -1 for unset, so their getters fall through to the
	 * parent.
	 */
	private int backStyle = -1;
	private int alignment = -1;
	private int format = -1;
	private double margin = -1;
	private PrintBorders borders = new PrintBorders();
	/**
	 * Starts as a plain rectangle with all corner radii 0 and its own copy of the default border
	 * style.
	 */
	private PrintControlShape shape = new PrintControlShape(
			PrintControlShape.SHAPE_RECTANGLE, 0, 0, 0, 0, defaultStyle());

	AbstractPrintControl(PrintableDataStructure parent) {
		super();
		this.parent = parent;
	}

	/**
	 * Returns a new object built from the default's type, width and color, so later edits to this
	 * control's shape style do not change the object getDefaultBorderStyle returned.
	 */
	private static PrintBorderStyle defaultStyle() {
		PrintBorderStyle d = PrintBorderStyle.getDefaultBorderStyle();
		return new PrintBorderStyle(d.getType(), d.getWidth(), d.getColor());
	}

	/** ページに描画します。 */
	public abstract void drawPrint(Graphics2D g2, int pageIndex);

	/** 親を返します。 */
	public PrintableDataStructure getParent() {
		return parent;
	}

	/** 親を設定します。 */
	public void setParent(PrintableDataStructure parent) {
		this.parent = parent;
	}

	/** 親をたどって、属するページを返します。 */
	public PrintPage getPrintPage() {
		// Recurses up the parent chain; a control with no parent, or an ancestor with no page,
		// yields null, and data lookups then return null or an empty data set.
		return (parent != null) ? parent.getPrintPage() : null;
	}

	/**
	 * Id を返します（null にはなりません）。Id の無い行と列は、表の中の1から数えた位置です。
	 */
	public String getId() {
		// Only an empty id inside a table gets a positional name. Rows are searched before
		// columns, and the index is 1-based, so the third row with no Id returns "3". A control
		// found in neither list returns "".
		if ((id == null || "".equals(id)) && parent instanceof PrintTableControl) {
			PrintTableControl ptc = (PrintTableControl) parent;
			int idx = ptc.getRows().indexOf(this);
			if (idx < 0) {
				idx = ptc.getColumns().indexOf(this);
			}
			if (idx >= 0) {
				return String.valueOf(idx + 1);
			}
		}
		return (id != null) ? id : "";
	}

	/** Id を設定します。 */
	public void setId(String id) {
		this.id = id;
	}

	/** 位置と大きさを返します。 */
	public Rectangle2D getBounds() {
		return bounds;
	}

	/** 位置と大きさを設定します。 */
	public void setBounds(Rectangle2D bounds) {
		this.bounds = bounds;
	}

	/** 幅を返します（負は未設定）。 */
	public double getWidth() {
		return bounds.getWidth();
	}

	/** 高さを返します（負は未設定）。 */
	public double getHeight() {
		return bounds.getHeight();
	}

	/** 表示するかを返します。 */
	public boolean isVisible() {
		return visible;
	}

	/** 表示するかを設定します。 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** 文字を返します。 */
	public String getText() {
		return text;
	}

	/** 文字を設定します。 */
	public void setText(String text) {
		this.text = text;
	}

	/** フォントを返します。未設定なら親の、親にも無ければ既定のフォントです。 */
	public PrintFont getFont() {
		if (font != null) {
			return font;
		}
		// An own font wins; otherwise the parent's resolved font, which may itself be inherited;
		// with no parent, the default font.
		return (parent != null && parent.getFont() != null) ? parent.getFont() : PrintFont.getDefaultFont();
	}

	/** フォントを設定します。 */
	public void setFont(PrintFont font) {
		this.font = font;
	}

	/** 画像を返します。 */
	public PrintImage getImage() {
		return image;
	}

	/** 画像を設定します。 */
	public void setImage(PrintImage image) {
		this.image = image;
	}

	/** 文字色を返します。未設定なら親の、親にも無ければ黒です。 */
	public Color getForeColor() {
		if (foreColor != null) {
			return foreColor;
		}
		return (parent != null && parent.getForeColor() != null) ? parent.getForeColor() : Color.black;
	}

	/** 自分に設定された文字色を返します（null は未設定）。 */
	public Color getForeColorOrg() {
		return foreColor;
	}

	/** 文字色を設定します。 */
	public void setForeColor(Color foreColor) {
		this.foreColor = foreColor;
	}

	/** 背景色を返します。未設定なら親の、親にも無ければ白です。 */
	public Color getBackColor() {
		if (backColor != null) {
			return backColor;
		}
		return (parent != null && parent.getBackColor() != null) ? parent.getBackColor() : Color.white;
	}

	/** 自分に設定された背景色を返します（null は未設定）。 */
	public Color getBackColorOrg() {
		return backColor;
	}

	/** 背景色を設定します。 */
	public void setBackColor(Color backColor) {
		this.backColor = backColor;
	}

	/** 背景の塗り方を返します。未設定なら親の値です。 */
	public int getBackStyle() {
		if (backStyle >= 0) {
			return backStyle;
		}
		// With no parent, an unset value resolves to 0; the same rule holds for alignment, format
		// and margin below.
		return (parent != null) ? parent.getBackStyle() : 0;
	}

	/** 自分に設定された背景の塗り方を返します（負は未設定）。 */
	public int getBackStyleOrg() {
		return backStyle;
	}

	/** 背景の塗り方を設定します。 */
	public void setBackStyle(int backStyle) {
		this.backStyle = backStyle;
	}

	/** 配置を返します。未設定なら親の値です。 */
	public int getAlignment() {
		if (alignment >= 0) {
			return alignment;
		}
		return (parent != null) ? parent.getAlignment() : 0;
	}

	/** 自分に設定された配置を返します（負は未設定）。 */
	public int getAlignmentOrg() {
		return alignment;
	}

	/** 配置を設定します。 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	/** 書式を返します。未設定なら親の値です。 */
	public int getFormat() {
		if (format >= 0) {
			return format;
		}
		return (parent != null) ? parent.getFormat() : 0;
	}

	/** 自分に設定された書式を返します（負は未設定）。 */
	public int getFormatOrg() {
		return format;
	}

	/** 書式を設定します。 */
	public void setFormat(int format) {
		this.format = format;
	}

	/** 余白を返します。未設定なら親の値です。 */
	public double getMargin() {
		if (margin >= 0) {
			return margin;
		}
		return (parent != null) ? parent.getMargin() : 0;
	}

	/** 自分に設定された余白を返します（負は未設定）。 */
	public double getMarginOrg() {
		return margin;
	}

	/** 余白を設定します。 */
	public void setMargin(double margin) {
		this.margin = margin;
	}

	/** 枠線を返します。 */
	public PrintBorders getBorders() {
		return borders;
	}

	/** 枠線を設定します。 */
	public void setBorders(PrintBorders borders) {
		this.borders = borders;
	}

	/** 形状を返します。 */
	public PrintControlShape getShape() {
		return shape;
	}

	/** 形状を設定します。 */
	public void setShape(PrintControlShape shape) {
		this.shape = shape;
	}

	/**
	 * このコントロールに割り当てられたページのデータを返します。ページごとの一覧なら繰返し番号の要素（無ければ null）、
	 * そうでなければどの繰返しにも同じ値です。
	 */
	public Object getMappedData(int pageRepeatedIndex) {
		// If the page maps this control to an ArrayList, each element serves one repeat of the
		// page. With a list of 3 items, index 2 returns the third item, while index 3 or -1
		// returns null. Any other mapped value is returned for every index.
		PrintPage page = getPrintPage();
		if (page == null) {
			return null;
		}
		Object data = page.getDataMap().get(this);
		if (data instanceof ArrayList) {
			ArrayList list = (ArrayList) data;
			return (pageRepeatedIndex >= 0 && pageRepeatedIndex < list.size())
					? list.get(pageRepeatedIndex) : null;
		}
		return data;
	}

	/**
	 * 印刷するページの文字・画像・色などを返します。ページのデータとデータイベントの変更を反映し、同じページの
	 * 間はキャッシュします。
	 */
	public PrintDataSet getImageAndText(int pageIndex) {
		// Without a page, a fresh PrintDataSet is built from this control alone and nothing is
		// cached.
		PrintPage page = getPrintPage();
		if (page == null) {
			return new PrintDataSet(this);
		}
		PageDataCache cache = page.getPageDataCache();
		Object cached = cache.getCache(this, pageIndex);
		// A cache hit for the same control and page index skips the data events in
		// getImageAndText.
		if (cached instanceof PrintDataSet) {
			return (PrintDataSet) cached;
		}
		// The repeat index is the page index minus the page's start page; for example, start page
		// 5 and page index 7 select element 2 of a mapped list.
		PrintDataSet pds = page.getWelPrint().getImageAndText(this,
				getMappedData(pageIndex - page.getStartPage()), pageIndex);
		cache.setCash(this, pageIndex, pds);
		return pds;
	}

	Shape myShape(Rectangle2D r) {
		return printShapePath(r, getShape());
	}

	/**
	 * 矩形の重なりを調べます。幅や高さが0の矩形（線）も重なりとして扱います。
	 */
	static boolean intersectsRect(Rectangle a, Rectangle b) {
		// Edges that only touch count as overlapping, and a zero-width or zero-height rectangle
		// still overlaps. For example, a vertical line at x=10 meets a box spanning x 0 to 10,
		// where java.awt.Rectangle.intersects would reject the empty line.
		return a.x <= b.x + b.width && b.x <= a.x + a.width
				&& a.y <= b.y + b.height && b.y <= a.y + a.height;
	}

	/**
	 * 形状の輪郭の色を返します。無ければ背景色です。
	 */
	static Color getBorderColor(PrintControlShape shape, Color back) {
		// Falls back to the given background color whenever the shape, its border style or that
		// style's color is null.
		if (shape != null && shape.getBorderStyle() != null && shape.getBorderStyle().getColor() != null) {
			return shape.getBorderStyle().getColor();
		}
		return back;
	}

	static void drawLine(Graphics2D g2, double x1, double y1, double x2, double y2,
			PrintBorderStyle style, boolean first) {
		// A null style means the side has no line, so nothing is drawn and no default is applied
		// here.
		if (style != null) {
			drawPrintShape(g2, new Line2D.Double(x1, y1, x2, y2), style, first);
		}
	}

	/**
	 * 四辺と2本の斜線（右上がり rise、右下がり down）を描きます。null の線は描きません。
	 */
	static void drawPrintBorders(Graphics2D g2, PrintBorderStyle left, PrintBorderStyle top,
			PrintBorderStyle right, PrintBorderStyle bottom, PrintBorderStyle rise,
			PrintBorderStyle down, Rectangle2D r, boolean first) {
		// The top-left and bottom-right corners of r. The rise line runs from bottom-left to
		// top-right and the down line from top-left to bottom-right.
		double x1 = r.getX(), y1 = r.getY(), x2 = r.getMaxX(), y2 = r.getMaxY();
		drawLine(g2, x1, y1, x1, y2, left, first);
		drawLine(g2, x1, y1, x2, y1, top, first);
		drawLine(g2, x2, y1, x2, y2, right, first);
		drawLine(g2, x1, y2, x2, y2, bottom, first);
		drawLine(g2, x1, y2, x2, y1, rise, first);
		drawLine(g2, x1, y1, x2, y2, down, first);
	}

	/**
	 * 枠線（四辺と斜線）と、形状が「なし」以外なら輪郭を、2回に分けて描きます。
	 */
	static void drawPrintBorder(Graphics2D g2, Shape s, PrintControlShape shape,
			PrintBorders borders, Rectangle2D r) {
		// Runs two passes. In the first pass, every line type is drawn. In the second pass, only
		// double lines redraw their inner white stroke, so crossing double lines look joined
		// instead of being cut by each other's outer stroke.
		for (int i = 0; i <= 1; i++) {
			boolean first = (i == 0);
			if (borders != null) {
				drawPrintBorders(g2, borders.getLeftBorder(), borders.getTopBorder(),
						borders.getRightBorder(), borders.getBottomBorder(),
						borders.getRiseLine(), borders.getDownLine(), r, first);
			}
			if (shape != null && shape.getShapeType() != PrintControlShape.SHAPE_NONE) {
				drawPrintShape(g2, s, shape.getBorderStyle(), first);
			}
		}
	}

	/**
	 * このコントロールの配置、書式、余白で文字を描きます。
	 */
	void drawMyText(Graphics2D g2, String text, PrintFont font, Color fore, Rectangle2D r) {
		// Passes a barcode size of 0 (fill the area), no extra line spacing and no even spacing,
		// and takes alignment, format and margin from the resolved, possibly inherited values.
		drawPrintText(g2, text, font, fore, font != null && font.isVertical(), getAlignment(),
				0, 0, 0, false, getFormat(), getMargin(), r);
	}

	/**
	 * 文字を描きます。複数行、配置（{@link AbstractSaxReader} の Alignment）、行間、均等割付、縦書き、
	 * バーコード（Format）に対応します。
	 */
	static void drawPrintText(Graphics2D g2, String text, PrintFont font, Color fore,
			boolean vertical, int alignment, double barcodeWidth, double barcodeHeight,
			double lineSpace, boolean equally, int format, double margin, Rectangle2D bounds) {
		// Null or empty text, or null bounds, draws nothing, not even a barcode.
		if (text == null || text.length() == 0 || bounds == null) {
			return;
		}
		// A negative margin counts as 0. Bounds of 100 by 40 with margin 5 give an inner box of 90
		// by 30, moved 5 right and 5 down.
		double m = Math.max(margin, 0);
		Rectangle2D r = new Rectangle2D.Double(bounds.getX() + m, bounds.getY() + m,
				bounds.getWidth() - m * 2, bounds.getHeight() - m * 2);
		// Alignment is encoded as row*3+column. For example, 5 gives ha 2 (right) and va 1
		// (middle). An unset alignment is treated as 0, top left.
		int align = (alignment >= 0) ? alignment : 0;
		int ha = align % 3;
		int va = align / 3;
		g2.setColor(fore != null ? fore : Color.black);
		// Formats 10 to 16 draw a barcode instead of text, with the same alignment; value 11
		// reaches the switch's default branch, which is CODE_128.
		if (format >= FORMAT_CODE39 && format <= FORMAT_QRCODE) {
			drawBarcode(g2, text, format, barcodeWidth, barcodeHeight, ha, va, r);
			return;
		}
		g2.setFont(awtFont(font));
		FontMetrics fm = g2.getFontMetrics();
		// The -1 limit keeps trailing empty strings, so "A\n" gives two lines and a trailing line
		// break still takes up one line of height.
		String[] lines = text.split("\r\n|\r|\n", -1);
		// Vertical text is laid out in columns that run from right to left. By default the first
		// column sits against the right edge (ha 2).
		if (vertical || (font != null && font.isVertical())) {
			double colw = fm.getHeight() + lineSpace;
			// The total width leaves out the spacing after the last column. With 2 lines, a column
			// width of 12 and left alignment, x0 is r.x+12, so the columns sit at r.x+12 and r.x.
			double total = colw * lines.length - lineSpace;
			double x0 = r.getMaxX() - colw;
			if (ha == 1) {
				x0 = r.getCenterX() + total / 2 - colw;
			} else if (ha == 0) {
				x0 = r.getX() + total - colw;
			}
			for (int i = 0; i < lines.length; i++) {
				String line = lines[i];
				double step = fm.getHeight();
				double colh = step * line.length();
				double y = r.getY();
				if (equally && line.length() > 1) {
					// With even spacing, the characters are spread from the top edge to the bottom
					// edge. A height of 100, a font height of 10 and 4 characters give a step of
					// 30, so the tops are at 0, 30, 60 and 90.
					step = (r.getHeight() - fm.getHeight()) / (line.length() - 1);
				} else if (va == 1) {
					y = r.getCenterY() - colh / 2;
				} else if (va == 2) {
					y = r.getMaxY() - colh;
				}
				double x = x0 - colw * i;
				for (int k = 0; k < line.length(); k++) {
					String ch = line.substring(k, k + 1);
					// Each character is centered in its column, leaving out the extra line
					// spacing.
					float cx = (float) (x + (colw - lineSpace - fm.stringWidth(ch)) / 2);
					g2.drawString(ch, cx, (float) (y + step * k + fm.getAscent()));
				}
			}
			return;
		}
		double lineh = fm.getHeight() + lineSpace;
		// As in the vertical case, the block height leaves out the spacing after the last line, so
		// middle and bottom placement use only the inked height.
		double total = lineh * lines.length - lineSpace;
		double y = r.getY();
		if (va == 1) {
			y = r.getCenterY() - total / 2;
		} else if (va == 2) {
			y = r.getMaxY() - total;
		}
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			float base = (float) (y + lineh * i + fm.getAscent());
			if (equally && line.length() > 1) {
				// The spare width is split between the characters. A width of 100, a string width
				// of 40 and 5 characters give gaps of 15, so the first character starts at the
				// left edge and the last one ends at the right edge.
				double gap = (r.getWidth() - fm.stringWidth(line)) / (line.length() - 1);
				double x = r.getX();
				for (int k = 0; k < line.length(); k++) {
					String ch = line.substring(k, k + 1);
					g2.drawString(ch, (float) x, base);
					x += fm.stringWidth(ch) + gap;
				}
				continue;
			}
			double w = fm.stringWidth(line);
			double x = r.getX();
			if (ha == 1) {
				x = r.getCenterX() - w / 2;
			} else if (ha == 2) {
				x = r.getMaxX() - w;
			}
			g2.drawString(line, (float) x, base);
		}
	}

	/**
	 * PrintFont の AWT フォントを返します。無ければ名前・大きさ・スタイルから作ります。
	 */
	private static Font awtFont(PrintFont font) {
		if (font == null) {
			return PrintFont.getDefaultFont().getFont();
		}
		if (font.getFont() != null) {
			return font.getFont();
		}
		String name = font.getName();
		// A name of one character or less becomes Dialog. A leading '@' is stripped, so "@X" is
		// looked up as "X".
		if (name == null || name.length() <= 1) {
			name = "Dialog";
		} else if (name.charAt(0) == '@') {
			name = name.substring(1);
		}
		// Only the BOLD and ITALIC bits (the values 1 and 2) are kept; a negative style becomes
		// PLAIN, and a size of 0 or less becomes 10.
		int style = (font.getStyle() >= 0) ? (font.getStyle() & 3) : Font.PLAIN;
		int size = (font.getSize() > 0) ? font.getSize() : 10;
		return new Font(name, style, size);
	}

	/**
	 * バーコードを描きます。大きさは BarcodeWidth、BarcodeHeight（0 なら領域いっぱい）です。
	 */
	private static void drawBarcode(Graphics2D g2, String text, int format, double bw,
			double bh, int ha, int va, Rectangle2D r) {
		BarcodeFormat bf;
		switch (format) {
		case FORMAT_CODE39:
			bf = BarcodeFormat.CODE_39;
			break;
		case FORMAT_EAN13:
			bf = BarcodeFormat.EAN_13;
			break;
		case FORMAT_EAN8:
			bf = BarcodeFormat.EAN_8;
			break;
		case FORMAT_ITF:
			bf = BarcodeFormat.ITF;
			break;
		case FORMAT_CODABAR:
			bf = BarcodeFormat.CODABAR;
			break;
		case FORMAT_QRCODE:
			bf = BarcodeFormat.QR_CODE;
			break;
		default:
			// CODE128 and any other format value without its own case are encoded as CODE_128.
			bf = BarcodeFormat.CODE_128;
			break;
		}
		// A width or height of 0 or less fills the margin-reduced area along that axis.
		double w = (bw > 0) ? bw : r.getWidth();
		double h = (bh > 0) ? bh : r.getHeight();
		BitMatrix bm;
		try {
			Map hints = new EnumMap(EncodeHintType.class);
			hints.put(EncodeHintType.MARGIN, Integer.valueOf(0));
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			// Asks for a 1 by 1 size with no quiet zone, so the writer returns its own minimum
			// matrix, which the loop below stretches to w by h.
			bm = new MultiFormatWriter().encode(text, bf, 1, 1, hints);
		} catch (Exception e) {
			// 符号化できない文字はバーコードにしない
			e.printStackTrace();
			// Text that the chosen symbology cannot encode leaves the area blank; the error is
			// only printed.
			return;
		}
		double x = r.getX();
		double y = r.getY();
		if (ha == 1) {
			x = r.getCenterX() - w / 2;
		} else if (ha == 2) {
			x = r.getMaxX() - w;
		}
		if (va == 1) {
			y = r.getCenterY() - h / 2;
		} else if (va == 2) {
			y = r.getMaxY() - h;
		}
		// The size of one module. For example, w=200 across a matrix 100 wide gives cells 2 wide.
		// Only the set cells are filled, so the background under the code is left as drawn.
		double mw = w / bm.getWidth();
		double mh = h / bm.getHeight();
		for (int j = 0; j < bm.getHeight(); j++) {
			for (int i = 0; i < bm.getWidth(); i++) {
				if (bm.get(i, j)) {
					g2.fill(new Rectangle2D.Double(x + i * mw, y + j * mh, mw, mh));
				}
			}
		}
	}

	// ---------------------------------------------------------------- SAX

	/**
	 * 共通の属性を読みます。無い属性は今の値のままです。
	 */
	public void resetAttribute(String qName, Attributes a) {
		// Each parser gets the current value as its default, so a missing or unreadable attribute
		// keeps what an earlier element or the constructor set.
		setId(strToStr(a.getValue("Id"), id));
		bounds = new Rectangle2D.Double(strToDbl(a.getValue("X"), bounds.getX()),
				strToDbl(a.getValue("Y"), bounds.getY()),
				strToDbl(a.getValue("Width"), bounds.getWidth()),
				strToDbl(a.getValue("Height"), bounds.getHeight()));
		visible = strToBool(a.getValue("Visible"), visible);
		// 表のセルは自分の設定値を持つので、属性のあるときだけ設定メソッドを通します。
		if (a.getValue("BackStyle") != null) {
			setBackStyle(strToBackStyle(a.getValue("BackStyle"), backStyle));
		}
		if (a.getValue("BackColor") != null) {
			setBackColor(strToColor(a.getValue("BackColor"), backColor));
		}
		if (a.getValue("ForeColor") != null) {
			setForeColor(strToColor(a.getValue("ForeColor"), foreColor));
		}
		if (a.getValue("Alignment") != null) {
			setAlignment(strToAlignment(a.getValue("Alignment"), alignment));
		}
		if (a.getValue("Format") != null) {
			setFormat(strToFormat(a.getValue("Format"), format));
		}
		if (a.getValue("Margin") != null) {
			setMargin(strToDbl(a.getValue("Margin"), margin));
		}
		// An unrecognised Shape name gives a rectangle. ROUND reads LT, RT, LB and RB, each
		// defaulting to 4. The old border style stays the fallback unless BorderType, BorderWidth
		// or BorderColor is present.
		String s = a.getValue("Shape");
		if (s != null) {
			int type = PrintControlShape.SHAPE_RECTANGLE;
			double lt = 0, rt = 0, lb = 0, rb = 0;
			s = s.trim().toUpperCase();
			if ("NONE".equals(s)) {
				type = PrintControlShape.SHAPE_NONE;
			} else if ("ELLIPSE".equals(s)) {
				type = PrintControlShape.SHAPE_ELLIPSE;
			} else if ("ROUND".equals(s)) {
				type = PrintControlShape.SHAPE_ROUNDRECT;
				lt = strToDbl(a.getValue("LT"), 4);
				rt = strToDbl(a.getValue("RT"), 4);
				lb = strToDbl(a.getValue("LB"), 4);
				rb = strToDbl(a.getValue("RB"), 4);
			}
			shape = new PrintControlShape(type, lt, rt, lb, rb,
					attrToBorderStyle(a, shape.getBorderStyle()));
		} else {
			// Without a Shape attribute, the type and radii are kept and only the outline style
			// can change.
			shape.setBorderStyle(attrToBorderStyle(a, shape.getBorderStyle()));
		}
	}

	/**
	 * 共通の子要素（Text、Br、Font、Image、LeftLine～DownLine）の読込み先を返します。それ以外は null です。
	 */
	public SaxReadable saxStartElement(String qName, Attributes a) {
		if ("Text".equals(qName)) {
			// Clears the text and returns this, so the element's characters are appended by
			// saxCharacters.
			text = "";
			return this;
		} else if ("Br".equals(qName)) {
			// Appends the platform line separator; drawPrintText splits on \r\n, \r or \n, so the
			// separator becomes a line break on any platform.
			text = text + System.getProperty("line.separator");
			return null;
		} else if ("Font".equals(qName)) {
			// The new font reader is given the font currently in effect (own, parent's or default)
			// as its starting point.
			return new PrintFont(this, getFont());
		} else if ("Image".equals(qName)) {
			// Each Image element replaces any earlier image; the new PrintImage then reads the
			// element itself.
			image = new PrintImage();
			return image;
		}
		// For a line element, the side's style is copied, or a solid default is made, and
		// installed on the borders before it is returned, so the attributes read into it apply to
		// that side directly. Any other element name leaves pbs null and is skipped.
		PrintBorderStyle pbs = null;
		if ("LeftLine".equals(qName)) {
			borders.setLeftBorder(pbs = lineStyle(borders.getLeftBorder()));
		} else if ("TopLine".equals(qName)) {
			borders.setTopBorder(pbs = lineStyle(borders.getTopBorder()));
		} else if ("RightLine".equals(qName)) {
			borders.setRightBorder(pbs = lineStyle(borders.getRightBorder()));
		} else if ("BottomLine".equals(qName)) {
			borders.setBottomBorder(pbs = lineStyle(borders.getBottomBorder()));
		} else if ("RiseLine".equals(qName)) {
			borders.setRiseLine(pbs = lineStyle(borders.getRiseLine()));
		} else if ("DownLine".equals(qName)) {
			borders.setDownLine(pbs = lineStyle(borders.getDownLine()));
		}
		return pbs;
	}

	/**
	 * 編集用の線の様式。未設定なら実線です。
	 */
	private static PrintBorderStyle lineStyle(PrintBorderStyle old) {
		// Makes a new object from the old style's type, width and color, so reading attributes
		// into it does not change the previous instance.
		if (old != null) {
			return new PrintBorderStyle(old.getType(), old.getWidth(), old.getColor());
		}
		PrintBorderStyle d = PrintBorderStyle.getDefaultBorderStyle();
		return new PrintBorderStyle(PrintBorderStyle.BORDERTYPE_SOLID, d.getWidth(), d.getColor());
	}

	/**
	 * 文字を集めます。改行とタブは捨て、空白だけの字下げは無視します。
	 */
	public void saxCharacters(char[] c, int offset, int len) {
		// Newlines, carriage returns and tabs are dropped. A chunk of "\n\t\tABC" adds "ABC",
		// while a chunk made only of spaces adds nothing. Spaces inside a chunk that has other
		// characters are kept.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++) {
			char chr = c[offset + i];
			if (chr != '\n' && chr != '\r' && chr != '\t') {
				sb.append(chr);
			}
		}
		if (sb.toString().trim().length() > 0) {
			text = text + sb.toString();
		}
	}

	/**
	 * 変更できる部品（枠、フォント、画像、線、形状）も複製します。
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies fields shallowly, so each mutable part that a clone might edit is
		// replaced below; the parent reference stays shared.
		AbstractPrintControl cln = (AbstractPrintControl) super.clone();
		cln.bounds = (Rectangle2D) bounds.clone();
		if (font != null) {
			cln.font = (PrintFont) font.clone();
		}
		if (image != null) {
			cln.image = (PrintImage) image.clone();
		}
		cln.borders = (PrintBorders) borders.clone();
		// Each of the six lines is replaced by its own copy, so editing a line in the clone leaves
		// this control's lines unchanged.
		cln.borders.setLeftBorder(copy(borders.getLeftBorder()));
		cln.borders.setTopBorder(copy(borders.getTopBorder()));
		cln.borders.setRightBorder(copy(borders.getRightBorder()));
		cln.borders.setBottomBorder(copy(borders.getBottomBorder()));
		cln.borders.setRiseLine(copy(borders.getRiseLine()));
		cln.borders.setDownLine(copy(borders.getDownLine()));
		cln.shape = (PrintControlShape) shape.clone();
		// The outline style is copied too, because the shape clone would otherwise still point at
		// this control's style object.
		cln.shape.setBorderStyle(copy(shape.getBorderStyle()));
		return cln;
	}

	private static PrintBorderStyle copy(PrintBorderStyle pbs) throws CloneNotSupportedException {
		// A side with no line stays null in the copy.
		return (pbs != null) ? (PrintBorderStyle) pbs.clone() : null;
	}
}
