/*
 * Provides no-op SaxReadable callbacks for subclasses to override. It also turns attribute strings
 * into numbers, booleans, colors, coded ints and javax.print attribute values, and draws
 * backgrounds and shape outlines for the print controls. Name lookups use one static table, NAMES,
 * whose keys start with a one-letter prefix, so the same word, such as NONE, can stand for
 * different codes in different attributes. Names not in that table are resolved by reflection over
 * public static constants. All parsers return the given default on null or unreadable input.
 */
package jp.renraro.print.print;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.print.PrinterJob;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import javax.print.PrintService;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrintQuality;
import javax.print.attribute.standard.SheetCollate;
import javax.print.attribute.standard.Sides;

import org.xml.sax.Attributes;

/**
 * <p>
 * タイトル: SAX 読込みの基本クラス
 * </p>
 *
 * <p>
 * 説明: {@link SaxReadable} の既定の（何もしない）実装と、属性値の解析、図形の描画の共通処理です。
 * 解析はどれも、値が無いか読めないときに既定値を返します。
 * </p>
 *
 * <ul>
 * <li>Alignment: 0～8 の数字（縦位置×3＋横位置。縦 0:上 1:中 2:下、横 0:左 1:中央 2:右）、または
 * TOPLEFT, TOP, TOPRIGHT, LEFT, CENTER, RIGHT, BOTTOMLEFT, BOTTOM, BOTTOMRIGHT。</li>
 * <li>BackStyle: 0:なし 1:背景色 2:印字後塗りつぶし 3:印字前塗りつぶし 4:透過、または NONE, COLOR, AFTER,
 * BEFORE, TRANSPARENT。</li>
 * <li>Format: 0:文字、または文字に代えて描くバーコード CODE39, CODE128, EAN13(JAN13), EAN8(JAN8), ITF,
 * CODABAR(NW7), QRCODE。</li>
 * <li>BorderType: NONE, SOLID, DOT, DASH, DASHDOT, DASHDOTDOT, DOUBLE または 0～6。</li>
 * </ul>
 */
abstract class AbstractSaxReader implements SaxReadable {

	/** 書式：バーコード CODE39 */
	static final int FORMAT_CODE39 = 10;
	/** 書式：バーコード EAN13 (JAN13) */
	static final int FORMAT_EAN13 = 12;
	/** 書式：バーコード EAN8 (JAN8) */
	static final int FORMAT_EAN8 = 13;
	/** 書式：バーコード ITF */
	static final int FORMAT_ITF = 14;
	/** 書式：バーコード CODABAR (NW7) */
	static final int FORMAT_CODABAR = 15;
	/** 書式：二次元コード QR */
	static final int FORMAT_QRCODE = 16;

	/**
	 * Keys are a prefix (A, S, B, F, P or T, then a colon) plus an uppercase name. The value is an
	 * Integer code, or for paper and tray aliases a String naming the library constant to look up
	 * later.
	 */
	private static final HashMap NAMES = new HashMap();

	static {
		String[] align = { "TOPLEFT", "TOP", "TOPRIGHT", "LEFT", "CENTER", "RIGHT",
				"BOTTOMLEFT", "BOTTOM", "BOTTOMRIGHT" };
		for (int i = 0; i < align.length; i++) {
			// The code is the position in the array, so "A:RIGHT" maps to 5 and "S:TRANSPARENT" to
			// 4.
			NAMES.put("A:" + align[i], Integer.valueOf(i));
		}
		String[] back = { "NONE", "COLOR", "AFTER", "BEFORE", "TRANSPARENT" };
		for (int i = 0; i < back.length; i++) {
			NAMES.put("S:" + back[i], Integer.valueOf(i));
		}
		String[] border = { "NONE", "SOLID", "DOT", "DASH", "DASHDOT", "DASHDOTDOT", "DOUBLE" };
		for (int i = 0; i < border.length; i++) {
			NAMES.put("B:" + border[i], Integer.valueOf(i));
		}
		String[][] format = { { "TEXT", "0" }, { "CODE39", "10" }, { "CODE128", "11" },
				{ "EAN13", "12" }, { "JAN13", "12" }, { "JAN", "12" }, { "EAN8", "13" },
				{ "JAN8", "13" }, { "ITF", "14" }, { "CODABAR", "15" }, { "NW7", "15" },
				{ "QRCODE", "16" }, { "QR", "16" } };
		for (int i = 0; i < format.length; i++) {
			// Several aliases share one code; JAN, JAN13 and EAN13 all map to 12, and NW7 and
			// CODABAR both map to 15.
			NAMES.put("F:" + format[i][0], Integer.valueOf(format[i][1]));
		}
		// 用紙名の略称（CPD の PaperType など）
		String[][] paper = { { "A3", "ISO_A3" }, { "A4", "ISO_A4" }, { "A5", "ISO_A5" },
				{ "A6", "ISO_A6" }, { "B4", "JIS_B4" }, { "B5", "JIS_B5" }, { "B6", "JIS_B6" },
				{ "LETTER", "NA_LETTER" }, { "LEGAL", "NA_LEGAL" }, { "POSTCARD", "JAPANESE_POSTCARD" },
				{ "TABLOID", "TABLOID" }, { "LEDGER", "LEDGER" }, { "EXECUTIVE", "EXECUTIVE" },
				{ "FOLIO", "FOLIO" }, { "QUARTO", "QUARTO" }, { "ENV_10", "NA_NUMBER_10_ENVELOPE" },
				{ "ENV_DL", "ISO_DESIGNATED_LONG" }, { "ENV_C5", "ISO_C5" } };
		for (int i = 0; i < paper.length; i++) {
			// The value is the name of a MediaSizeName constant; strToMediaSizeName resolves it,
			// so "A4" ends up at ISO_A4.
			NAMES.put("P:" + paper[i][0], paper[i][1]);
		}
		// CPD のトレイ名
		String[][] tray = { { "CASSETTE", "MAIN" }, { "ONLYONE", "MAIN" }, { "UPPER", "TOP" },
				{ "LOWER", "BOTTOM" }, { "ENVMANUAL", "ENVELOPE" }, { "LARGECAPACITY", "LARGE_CAPACITY" } };
		for (int i = 0; i < tray.length; i++) {
			NAMES.put("T:" + tray[i][0], tray[i][1]);
		}
	}

	/** 要素の属性を読みます。既定では何もしません。 */
	public void resetAttribute(String qName, Attributes attributes) {
	}

	/** 要素の文字を読みます。既定では何もしません。 */
	public void saxCharacters(char[] c, int offset, int len) {
	}

	/** 要素の終わりを受けます。既定では何もしません。 */
	public void saxEndElement(String qName) {
	}

	/** 子要素の読込み先を返します。既定では null（読まない）です。 */
	public SaxReadable saxStartElement(String qName, Attributes attributes) {
		return null;
	}

	// ---------------------------------------------------------------- 属性値の解析

	static String strToStr(String s, String def) {
		return (s != null) ? s : def;
	}

	static int strToInt(String s, int def) {
		try {
			// Leading and trailing blanks are ignored; null or non-numeric text returns def.
			return (s != null) ? Integer.parseInt(s.trim()) : def;
		} catch (NumberFormatException e) {
			return def;
		}
	}

	static double strToDbl(String s, double def) {
		try {
			return (s != null) ? Double.parseDouble(s.trim()) : def;
		} catch (NumberFormatException e) {
			return def;
		}
	}

	static boolean strToBool(String s, boolean def) {
		if (s == null) {
			return def;
		}
		String t = s.trim();
		// Only true, false (any case), 1 and 0 are recognised; "yes" or "2" return def.
		if ("true".equalsIgnoreCase(t) || "1".equals(t)) {
			return true;
		}
		if ("false".equalsIgnoreCase(t) || "0".equals(t)) {
			return false;
		}
		return def;
	}

	/**
	 * 色（#RRGGBB、0xRRGGBB、10進数、または java.awt.Color の色名）を読みます。
	 */
	static Color strToColor(String s, Color def) {
		if (s == null || s.trim().length() == 0) {
			return def;
		}
		try {
			// Color.decode reads #RRGGBB, 0x and decimal forms; for example, "#FF0000" is red.
			// Text it cannot parse is matched by reflection against Color's static constants, so
			// "red" or "RED" also work.
			return Color.decode(s.trim());
		} catch (NumberFormatException e) {
			Object c = constant(Color.class, s);
			return (c != null) ? (Color) c : def;
		}
	}

	/** 数字か、表 NAMES の名前（接頭辞 prefix）を読みます。 */
	private static int code(String prefix, String s, int def, int max) {
		if (s == null) {
			return def;
		}
		// Names are tried first. Numbers are then accepted from -1, meaning unset, up to max. With
		// the alignment table, "center" gives 4, "9" gives def and "-1" gives -1.
		Object v = NAMES.get(prefix + s.trim().toUpperCase());
		if (v instanceof Integer) {
			return ((Integer) v).intValue();
		}
		// Integer.MIN_VALUE marks unparsable text; it is always below -1, so such text returns
		// def.
		int i = strToInt(s, Integer.MIN_VALUE);
		return (i >= -1 && i <= max) ? i : def;
	}

	static int strToAlignment(String s, int def) {
		return code("A:", s, def, 8);
	}

	static int strToBackStyle(String s, int def) {
		return code("S:", s, def, 4);
	}

	static int strToFormat(String s, int def) {
		return code("F:", s, def, FORMAT_QRCODE);
	}

	static int strToBorderType(String s, int def) {
		return code("B:", s, def, PrintBorderStyle.BORDERTYPE_DOUBLE);
	}

	/**
	 * クラスの定数を、定数名または文字列表現（大小文字を区別しない）で探します。
	 */
	private static Object constant(Class c, String s) {
		// Each hyphen becomes an underscore, and the match also compares the constant's toString,
		// so "iso-a4" and "ISO_A4" both find MediaSizeName.ISO_A4.
		String name = s.trim().replace('-', '_');
		Field[] fields = c.getFields();
		for (int i = 0; i < fields.length; i++) {
			Field f = fields[i];
			// Only static fields of the class's own type are candidates, which excludes other
			// public statics such as int constants.
			if (Modifier.isStatic(f.getModifiers()) && c.isAssignableFrom(f.getType())) {
				try {
					Object v = f.get(null);
					if (f.getName().equalsIgnoreCase(name) || String.valueOf(v).equalsIgnoreCase(s.trim())) {
						return v;
					}
				} catch (IllegalAccessException e) {
					// 読めない定数は飛ばす
				}
			}
		}
		return null;
	}

	static MediaSizeName strToMediaSizeName(String s, MediaSizeName def) {
		if (s == null || s.trim().length() == 0) {
			return def;
		}
		// A short paper name is first replaced by its alias; a name without an alias is looked up
		// as given.
		Object alias = NAMES.get("P:" + s.trim().toUpperCase());
		Object v = constant(MediaSizeName.class, alias != null ? (String) alias : s);
		return (v != null) ? (MediaSizeName) v : def;
	}

	static OrientationRequested strToOrientation(String s, OrientationRequested def) {
		if (s == null || s.trim().length() == 0) {
			return def;
		}
		Object v = constant(OrientationRequested.class, s);
		return (v != null) ? (OrientationRequested) v : def;
	}

	/**
	 * 両面印刷（ONE_SIDED、TWO_SIDED_LONG_EDGE、TWO_SIDED_SHORT_EDGE、CPD の SIMPLEX、VERTICAL、
	 * HORIZONTAL、または 1～3）を読みます。
	 */
	static Sides strToSides(String s, Sides def) {
		if (s == null || s.trim().length() == 0) {
			return def;
		}
		String t = s.trim().toUpperCase();
		// The short names and digits are checked before the constants: HORIZONTAL or 2 gives
		// short-edge, and VERTICAL or 3 gives long-edge.
		if ("SIMPLEX".equals(t) || "1".equals(t)) {
			return Sides.ONE_SIDED;
		} else if ("HORIZONTAL".equals(t) || "2".equals(t)) {
			return Sides.TWO_SIDED_SHORT_EDGE;
		} else if ("VERTICAL".equals(t) || "3".equals(t)) {
			return Sides.TWO_SIDED_LONG_EDGE;
		}
		Object v = constant(Sides.class, s);
		return (v != null) ? (Sides) v : def;
	}

	static SheetCollate strToCollate(String s, SheetCollate def) {
		if (s == null || s.trim().length() == 0) {
			return def;
		}
		// The constant names are tried before the boolean forms, so COLLATED and true both give
		// SheetCollate.COLLATED.
		Object v = constant(SheetCollate.class, s);
		if (v != null) {
			return (SheetCollate) v;
		}
		String t = s.trim();
		if ("true".equalsIgnoreCase(t) || "1".equals(t)) {
			return SheetCollate.COLLATED;
		} else if ("false".equalsIgnoreCase(t) || "0".equals(t)) {
			return SheetCollate.UNCOLLATED;
		}
		return def;
	}

	static PrintQuality strToPrintQuality(String s, PrintQuality def) {
		if (s == null || s.trim().length() == 0) {
			return def;
		}
		Object v = constant(PrintQuality.class, s);
		return (v != null) ? (PrintQuality) v : def;
	}

	/**
	 * 給紙トレイを読みます。まずジョブのプリンタが対応する給紙先（Media）の名前と照らし、次に MediaTray の定数と
	 * CPD のトレイ名（CASSETTE、UPPER、LOWER …）を照らします。AUTO は既定値です。
	 */
	static MediaTray strToMediaTray(PrinterJob job, String s, MediaTray def) {
		if (s == null || s.trim().length() == 0 || "AUTO".equalsIgnoreCase(s.trim())) {
			return def;
		}
		PrintService ps = (job != null) ? job.getPrintService() : null;
		if (ps != null) {
			// The trays that the job's printer reports are compared by toString first, so a name
			// the printer reports is returned exactly. Media entries that are not trays are
			// skipped.
			Object media = ps.getSupportedAttributeValues(Media.class, null, null);
			if (media instanceof Media[]) {
				Media[] ms = (Media[]) media;
				for (int i = 0; i < ms.length; i++) {
					if (ms[i] instanceof MediaTray && ms[i].toString().equalsIgnoreCase(s.trim())) {
						return (MediaTray) ms[i];
					}
				}
			}
		}
		// Without a job, or without a match, names from the table are mapped first; for example,
		// UPPER becomes TOP before the MediaTray constants are searched.
		Object alias = NAMES.get("T:" + s.trim().toUpperCase());
		Object v = constant(MediaTray.class, alias != null ? (String) alias : s);
		return (v != null) ? (MediaTray) v : def;
	}

	/**
	 * 属性 BorderType、BorderWidth、BorderColor から線の様式を作ります。どれも無ければ def（null 可）を返します。
	 */
	static PrintBorderStyle attrToBorderStyle(Attributes a, PrintBorderStyle def) {
		String type = a.getValue("BorderType");
		String width = a.getValue("BorderWidth");
		String color = a.getValue("BorderColor");
		// With none of the three attributes, def is returned as is, even when it is null.
		if (type == null && width == null && color == null) {
			return def;
		}
		PrintBorderStyle base = PrintBorderStyle.getDefaultBorderStyle(def);
		// The result is always a new object, so setting its type below does not change def or the
		// default style.
		PrintBorderStyle pbs = new PrintBorderStyle(base.getType(), base.getWidth(), base.getColor());
		if (type == null) {
			// 線種が無く太さや色があれば、実線とします
			pbs.setType(PrintBorderStyle.BORDERTYPE_SOLID);
		}
		pbs.resetAttribute(null, a);
		return pbs;
	}

	// ---------------------------------------------------------------- 図形の描画

	/**
	 * 形状の輪郭を返します。null、なし、矩形は矩形、角丸は4隅の半径で丸めた矩形、楕円は楕円です。
	 */
	static Shape printShapePath(Rectangle2D r, PrintControlShape shape) {
		// A null shape is drawn as a rectangle, and so is SHAPE_NONE; only ELLIPSE and ROUNDRECT
		// take other paths.
		int type = (shape != null) ? shape.getShapeType() : PrintControlShape.SHAPE_RECTANGLE;
		if (type == PrintControlShape.SHAPE_ELLIPSE) {
			return new Ellipse2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight());
		}
		if (type != PrintControlShape.SHAPE_ROUNDRECT) {
			return new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight());
		}
		// Each corner is a quadratic curve through the corner point, using its own radius. With lt
		// 4, the path starts at (x+4, y) and its last curve comes from (x, y+4) through (x, y).
		double x = r.getX(), y = r.getY(), w = r.getWidth(), h = r.getHeight();
		double lt = shape.getLtRound(), rt = shape.getRtRound();
		double lb = shape.getLbRound(), rb = shape.getRbRound();
		GeneralPath gp = new GeneralPath();
		gp.moveTo((float) (x + lt), (float) y);
		gp.lineTo((float) (x + w - rt), (float) y);
		gp.quadTo((float) (x + w), (float) y, (float) (x + w), (float) (y + rt));
		gp.lineTo((float) (x + w), (float) (y + h - rb));
		gp.quadTo((float) (x + w), (float) (y + h), (float) (x + w - rb), (float) (y + h));
		gp.lineTo((float) (x + lb), (float) (y + h));
		gp.quadTo((float) x, (float) (y + h), (float) x, (float) (y + h - lb));
		gp.lineTo((float) x, (float) (y + lt));
		gp.quadTo((float) x, (float) y, (float) (x + lt), (float) y);
		gp.closePath();
		return gp;
	}

	/**
	 * 背景を描きます。背景様式 1～3 は背景色で塗り、画像があれば重ねます。-1（未設定）は何も描きません。
	 *
	 * @param border 輪郭の色（呼び出し側が渡す値で、塗りには使いません）
	 */
	static void drawPrintBack(Graphics2D g2, Shape shape, Color back, Color border,
			int backStyle, PrintImage image, Rectangle2D bounds) {
		// Styles 1 to 3 fill the shape with the background color; 0 and 4 skip the fill but still
		// draw the image.
		if (backStyle < 0) {
			return;
		}
		if (backStyle >= 1 && backStyle <= 3 && back != null) {
			g2.setColor(back);
			g2.fill(shape);
		}
		Image img = (image != null) ? image.getImage() : null;
		if (img == null) {
			return;
		}
		int iw = img.getWidth(null);
		int ih = img.getHeight(null);
		if (iw <= 0 || ih <= 0) {
			return;
		}
		double w, h;
		// A fitting image is stretched to the bounds. Keeping the ratio uses the smaller scale:
		// bounds of 200 by 100 and an image of 400 by 100 give a scale of 0.5, so the image is
		// drawn at 200 by 50.
		if (image.isFit()) {
			w = bounds.getWidth();
			h = bounds.getHeight();
			if (image.isRatio()) {
				double sc = Math.min(w / iw, h / ih);
				w = iw * sc;
				h = ih * sc;
			}
		} else {
			// Otherwise pixels become 1/72-inch units at the image's dpi, or 72 when none is set;
			// 300 pixels at 144 dpi draw 150 units wide.
			int dpi = (image.getDpi() > 0) ? image.getDpi() : 72;
			w = iw * 72d / dpi;
			h = ih * 72d / dpi;
		}
		// The clip is saved and restored, so the image is cut to the shape while later drawing is
		// not.
		Shape clip = g2.getClip();
		g2.clip(shape);
		g2.drawImage(img, (int) Math.round(bounds.getX()), (int) Math.round(bounds.getY()),
				(int) Math.round(w), (int) Math.round(h), null);
		g2.setClip(clip);
	}

	/**
	 * 線の様式で輪郭を描きます。null は既定の様式（線なし）です。二重線は1回目に外側の太線と内側の白線を描き、
	 * 2回目（first が false）に交点を整えるため内側の白線だけを描き直します。
	 */
	static void drawPrintShape(Graphics2D g2, Shape shape, PrintBorderStyle style, boolean first) {
		PrintBorderStyle pbs = PrintBorderStyle.getDefaultBorderStyle(style);
		if (pbs.getType() == PrintBorderStyle.BORDERTYPE_NONE || pbs.getColor() == null) {
			return;
		}
		Stroke back = g2.getStroke();
		float w = (float) Math.max(pbs.getWidth(), 0.1d);
		if (pbs.getType() == PrintBorderStyle.BORDERTYPE_DOUBLE) {
			if (first) {
				g2.setColor(pbs.getColor());
				// A colored stroke 3w wide with a white stroke w wide on top leaves two colored
				// lines, each w wide. In the second pass only the white stroke is redrawn, so it
				// runs through where double lines cross.
				g2.setStroke(new BasicStroke(w * 3));
				g2.draw(shape);
			}
			g2.setColor(Color.white);
			g2.setStroke(new BasicStroke(w));
			g2.draw(shape);
		} else if (first) {
			float[] dash = null;
			switch (pbs.getType()) {
			case PrintBorderStyle.BORDERTYPE_DOT:
				// Dash lengths scale with the width; a width of 1 gives a dot of 1 followed by a
				// gap of 2.
				dash = new float[] { w, w * 2 };
				break;
			case PrintBorderStyle.BORDERTYPE_DASH:
				dash = new float[] { w * 6, w * 3 };
				break;
			case PrintBorderStyle.BORDERTYPE_DASHDOT:
				dash = new float[] { w * 6, w * 2, w, w * 2 };
				break;
			case PrintBorderStyle.BORDERTYPE_DASHDOTDOT:
				dash = new float[] { w * 6, w * 2, w, w * 2, w, w * 2 };
				break;
			default:
				break;
			}
			g2.setColor(pbs.getColor());
			g2.setStroke(dash == null ? new BasicStroke(w)
					: new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0f));
			g2.draw(shape);
		}
		// Only the stroke is restored; the color stays as last set here.
		g2.setStroke(back);
	}
}
