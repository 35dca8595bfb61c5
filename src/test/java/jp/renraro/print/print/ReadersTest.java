/*
 * Unit tests for the static parsers in AbstractSaxReader, which turn template attribute text into
 * colours, numbers, flags, alignments, border, media, orientation and sides values. Text they
 * cannot read gives back the default passed in. A second test reads a template into a PaperFormat,
 * whose searchFromId reaches controls and table cells. Cells are named by a dotted path of table
 * Id, row position and column Id. The test also checks that clone copies every control and points
 * each at the copy.
 */
package jp.renraro.print.print;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.Sides;

import org.junit.Test;
import org.xml.sax.helpers.AttributesImpl;

/**
 * 属性値の解析、テンプレートの読込み、Id による検索の規則のテスト。
 */
public class ReadersTest {

	@Test
	public void attributeValuesFallBackToTheirDefault() {
		assertEquals(Color.red, AbstractSaxReader.strToColor("#FF0000", null));
		assertEquals(Color.blue, AbstractSaxReader.strToColor("blue", null));
		// Unreadable colour text returns the supplied default, here green.
		assertEquals(Color.green, AbstractSaxReader.strToColor("no colour", Color.green));
		assertEquals(7, AbstractSaxReader.strToInt("x", 7));
		assertEquals(2.5, AbstractSaxReader.strToDbl(" 2.5 ", 0), 0);
		assertTrue(AbstractSaxReader.strToBool("1", false));
		assertFalse(AbstractSaxReader.strToBool("FALSE", true));
		// "1" and a case-insensitive "FALSE" are read, while other text such as "maybe" keeps the
		// default.
		assertTrue(AbstractSaxReader.strToBool("maybe", true));
		assertEquals(5, AbstractSaxReader.strToAlignment("right", 0));
		// A number the parser does not accept, here "99", falls back to the default 3.
		assertEquals(3, AbstractSaxReader.strToAlignment("99", 3));
		assertEquals(PrintBorderStyle.BORDERTYPE_DASH, AbstractSaxReader.strToBorderType("DASH", 0));
		assertEquals(4, AbstractSaxReader.strToBackStyle("transparent", 0));
		assertEquals(MediaSizeName.ISO_A4, AbstractSaxReader.strToMediaSizeName("A4", null));
		assertEquals(MediaSizeName.JIS_B5, AbstractSaxReader.strToMediaSizeName("B5", null));
		assertEquals(MediaSizeName.ISO_A3, AbstractSaxReader.strToMediaSizeName("iso-a3", null));
		// An unknown media name returns the default, here null.
		assertNull(AbstractSaxReader.strToMediaSizeName("A99", null));
		assertEquals(OrientationRequested.LANDSCAPE, AbstractSaxReader.strToOrientation("landscape", null));
		assertEquals(Sides.TWO_SIDED_SHORT_EDGE, AbstractSaxReader.strToSides("HORIZONTAL", null));

		// 線の属性が無ければ既定（null）のまま、あれば作る
		AttributesImpl a = new AttributesImpl();
		// With no border attribute, the default is returned unchanged. A width alone is enough to
		// build a solid border of that width.
		assertNull(AbstractSaxReader.attrToBorderStyle(a, null));
		a.addAttribute("", "", "BorderWidth", "CDATA", "2");
		PrintBorderStyle pbs = AbstractSaxReader.attrToBorderStyle(a, null);
		assertEquals(PrintBorderStyle.BORDERTYPE_SOLID, pbs.getType());
		assertEquals(2d, pbs.getWidth(), 0);

		// For an ellipse shape, the path is an Ellipse2D built in the given bounds.
		assertTrue(AbstractSaxReader.printShapePath(new Rectangle2D.Double(0, 0, 10, 10),
				new PrintControlShape(PrintControlShape.SHAPE_ELLIPSE, 0, 0, 0, 0, null)) instanceof Ellipse2D);
	}

	@Test
	public void templateIsReadAndControlsAreFoundByIdPastLinesAndShapes() throws Exception {
		PaperFormat pf = PaperFormat.readPaperFormat("file:examples/invoice.xcht");
		assertEquals("invoice", pf.getId());
		assertEquals(MediaSizeName.ISO_A4, pf.getMediaSizeName());
		PrintableDataStructure footer = pf.searchFromId("footer");
		assertNotNull(footer);
		assertEquals(780, footer.getBounds().getY(), 0);
		// 表：行は位置、列は Id で引け、未指定の値は列・表・用紙からたどる
		PrintableDataStructure cell = pf.searchFromId("Items.2.Qty");
		assertTrue(cell instanceof PrintTableCell);
		assertEquals("Items.2.Qty", cell.getId());
		assertEquals(2, cell.getAlignment() % 3);
		assertEquals(4, cell.getMargin(), 0);
		assertEquals(275, cell.getBounds().getX(), 0);
		assertEquals(24, cell.getBounds().getY(), 0);
		assertEquals(12, cell.getFont().getSize());
		assertNull(pf.searchFromId("Nothing"));

		// 複製は線や図形も持ち、コントロールは新しい親を指す
		PaperFormat copy = (PaperFormat) pf.clone();
		assertEquals(pf.getControls().size(), copy.getControls().size());
		// The cloned control's parent is the copy, not the original PaperFormat.
		assertSame(copy, ((AbstractPrintControl) copy.searchFromId("Title")).getParent());
	}
}
