/*
 * End-to-end tests of the print program. Each test first counts the PDFs already present. It then
 * starts a print through main, the option dialog, the preview, the listener API or a document
 * built in code. Finally it waits for a newer PDF and checks its text, page count or pixels.
 * Output is read with the pdftotext, pdfinfo and pdftoppm commands. Calls that block until a
 * window closes run through CompletableFuture.supplyAsync, while the test thread finds and clicks
 * that window with window, press and dialogButton.
 */
package jp.renraro.print.print;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.print.PrintServiceLookup;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * 印刷プログラムのテスト：起動、スプール、プレビュー、印刷オプション、API、文書の組立て、ファイル選択、プリンタの能力。
 * 既定のプリンタ（CUPS の PDF プリンタ）へ印刷し、できた PDF を読みます。
 */
public class PrintProgramTest {

	/**
	 * Paths are relative to the working directory, so the tests must run from the project root.
	 */
	private static final String TEMPLATE = "examples/invoice.xcht";
	private static final String SPOOL = "examples/invoice.xcpd";
	private static final String CELLS = "src/test/resources/cells.xcht";

	/**
	 * The security manager is removed only when it is the exit-blocking one from
	 * PrintedPdf.startMain, so a manager installed by something else stays in place. Leftover
	 * windows are then closed so the next test's window lookup cannot find them.
	 */
	@After
	@SuppressWarnings("removal")
	public void close() {
		if (System.getSecurityManager() instanceof PrintedPdf.NoExit) {
			System.setSecurityManager(null);
		}
		jp.renraro.print.ui.UiTestSupport.closeWindows();
	}

	/**
	 * Polls up to 200 times, 50 ms apart, which is about 10 seconds. After finding a match it
	 * sleeps 300 ms and runs an empty invokeAndWait, so events already queued, such as the
	 * window's first layout, are handled before the test reads its fields.
	 */
	private static <T extends Window> T window(Class<T> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					Thread.sleep(300);
					SwingUtilities.invokeAndWait(() -> { });
					return type.cast(w);
				}
			}
			Thread.sleep(50);
		}
		throw new IllegalStateException("no " + type.getSimpleName());
	}

	/**
	 * The click is queued with invokeLater rather than run with invokeAndWait, so a modal dialog
	 * opened by the click cannot block the test thread. The empty invokeAndWait afterwards flushes
	 * events queued before it.
	 */
	private static void press(javax.swing.AbstractButton b) throws Exception {
		SwingUtilities.invokeLater(b::doClick);
		Thread.sleep(200);
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** 表示中のダイアログ（except は除く）から、文字が text のボタンを探します。 */
	private static javax.swing.AbstractButton dialogButton(String text, Window except) throws Exception {
		// Polls up to 100 times, 50 ms apart. Skipping except keeps an opener dialog's own button
		// with the same text, such as OK, from being returned instead of the new dialog's button.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w != except && w instanceof javax.swing.JDialog) {
					javax.swing.AbstractButton b = jp.renraro.print.ui.UiTestSupport.findButton(((javax.swing.JDialog) w).getContentPane(), text);
					if (b != null) {
						return b;
					}
				}
			}
			Thread.sleep(50);
		}
		throw new IllegalStateException("no button " + text);
	}

	/** PDF の1ページ目の画像（72 dpi、595 × 842 画素） */
	private static BufferedImage page(File pdf) throws Exception {
		// The temp file's path is only a name prefix. With -singlefile, pdftoppm writes the image
		// to that path plus ".png", and waitFor makes sure the file exists before it is read.
		File png = File.createTempFile("page", "");
		new ProcessBuilder("pdftoppm", "-r", "72", "-f", "1", "-l", "1", "-png", "-singlefile",
				pdf.getPath(), png.getPath()).start().waitFor();
		return ImageIO.read(new File(png.getPath() + ".png"));
	}

	@Test
	public void templateFromTheCommandLinePrintsToTheDefaultPrinter() throws Exception {
		int before = PrintedPdf.count();
		PrintedPdf.startMain(TEMPLATE, "0", "0").join(60000);
		File pdf = PrintedPdf.await(before);
		String text = PrintedPdf.text(pdf);
		// The template prints the current date, so the expected text is today's date formatted as
		// yyyy/MM/dd.
		assertTrue(text, text.contains(new SimpleDateFormat("yyyy/MM/dd").format(new Date())));
		assertEquals(1, PrintedPdf.pages(pdf));
		// 見出しの背景色（#DDEEFF）が塗られている
		BufferedImage img = page(pdf);
		// At 72 dpi, one pixel equals one point, so (60, 60) is the same position on the page.
		// Masking with 0xffffff drops the alpha byte before comparing.
		int rgb = img.getRGB(60, 60);
		assertEquals(Integer.toHexString(rgb), 0xDDEEFF, rgb & 0xffffff);
		// 横の破線（Y 390）：描かれた点と切れ目がある
		int drawn = 0;
		for (int x = 60; x < 540; x++) {
			// A pixel counts as drawn when its blue channel is below 220. Of the 480 pixels
			// sampled, a count between 100 and 400 means a broken line: a solid line would give
			// about 480 and no line about 0.
			drawn += ((img.getRGB(x, 390) & 0xff) < 220) ? 1 : 0;
		}
		assertTrue(String.valueOf(drawn), drawn > 100 && drawn < 400);
	}

	@Test
	public void spoolFileFillsDataTablesOverPagesImagesAndPageNumbers() throws Exception {
		int before = PrintedPdf.count();
		PrintedPdf.startMain(SPOOL, "0", "0").join(60000);
		File pdf = PrintedPdf.await(before);
		assertEquals(2, PrintedPdf.pages(pdf));
		// pdftotext ends each page with a form feed, so the pieces of this split are the pages in
		// order.
		String[] pages = PrintedPdf.text(pdf).split("\f");
		assertTrue(pages[0], pages[0].contains("Yamada Taro") && pages[1].contains("Yamada Taro"));
		assertTrue(pages[0], pages[0].contains("Apple") && pages[0].contains("Grape") && !pages[0].contains("Peach"));
		assertTrue(pages[1], pages[1].contains("Peach"));
		// 線や図形の後ろにあるコントロールにもデータが入る
		assertTrue(pages[0], pages[0].contains("Page 1 / 2"));
		assertTrue(pages[1], pages[1].contains("Page 2 / 2"));
		// 埋め込みの画像（赤）がロゴの位置に描かれる
		int rgb = page(pdf).getRGB(70, 340);
		// Red means the red channel is above 150 and the blue channel is below 80.
		assertTrue(Integer.toHexString(rgb), ((rgb >> 16) & 0xff) > 150 && (rgb & 0xff) < 80);
	}

	@Test
	public void previewPagesZoomsAndPrints() throws Exception {
		int before = PrintedPdf.count();
		CompletableFuture<Boolean> done = CompletableFuture.supplyAsync(
				() -> new WelPrint().preview(SPOOL, null, true));
		WelPrintPreview pv = window(WelPrintPreview.class);
		assertEquals("1", pv.txtPage.getText());
		assertFalse(pv.btnPrev.isEnabled());
		press(pv.btnNext);
		assertEquals("2", pv.txtPage.getText());
		assertFalse(pv.btnNext.isEnabled());
		SwingUtilities.invokeAndWait(() -> pv.cboZoom.setSelectedItem("200"));
		assertEquals(200, pv.getZoom());
		SwingUtilities.invokeAndWait(() -> pv.cboZoom.setSelectedItem("-3"));
		assertEquals(-3, pv.getZoom());
		// 印刷設定 → 詳細で横向きを選び、OK、OK、印刷：横向きで印刷される
		press(pv.btnSetting);
		WelPrintOptionDialog opt = window(WelPrintOptionDialog.class);
		press(opt.btnSetting);
		javax.swing.AbstractButton landscape = dialogButton("Landscape", opt);
		press(landscape);
		press(jp.renraro.print.ui.UiTestSupport.findButton(SwingUtilities.getWindowAncestor(landscape), "OK"));
		press(opt.btnOK);
		press(pv.btnPrint);
		assertTrue(done.get(60, TimeUnit.SECONDS));
		String info = PrintedPdf.run("pdfinfo", PrintedPdf.await(before).getPath());
		// The (?s) flag lets .* cross line breaks in the pdfinfo output. A page rotation of 90 is
		// how the landscape choice shows up in the PDF.
		assertTrue(info, info.matches("(?s).*Pages: +2\\b.*Page rot: +90\\b.*"));
	}

	@Test
	public void tableCellsPrintWithTheirOwnAttributesAndMergedCellsAsOneBox() throws Exception {
		int before = PrintedPdf.count();
		PrintedPdf.startMain(CELLS, "0", "0").join(60000);
		File pdf = PrintedPdf.await(before);
		BufferedImage img = page(pdf);
		assertEquals(0xFF00FF, img.getRGB(60, 60) & 0xffffff);
		// 属性の無いセルは行の背景色
		assertEquals(0xCCCCCC, img.getRGB(300, 60) & 0xffffff);
		// 右寄せの文字はセルの右端（X 40～240）
		String box = PrintedPdf.run("pdftotext", "-bbox", pdf.getPath(), "-");
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("xMin=\"([0-9.]+)\"[^>]*>R<").matcher(box);
		// With -bbox, pdftotext lists each word with its box. The regex takes xMin of the word
		// "R", and a value over 200 puts it against the right edge of a cell spanning 40 to 240.
		assertTrue(box, m.find() && Double.parseDouble(m.group(1)) > 200);
		// 結合したセルは1つの枠：背景が2列に広がり、列の境に線が無く、覆われたセルの文字は出ない
		assertEquals(0x00FF00, img.getRGB(300, 100) & 0xffffff);
		assertNoLine(img, 220, 115, 260, 115);
		assertTrue(box, box.contains(">MERGED<") && !box.contains("COVERED"));
		// 最後の列・行に届く結合セルにも、表の右端・下端の線は無い（外枠は無い）
		assertNoLine(img, 400, 110, 460, 110);
		assertNoLine(img, 140, 180, 140, 240);
	}

	/** (x0, y0)～(x1, y1) の画素に黒い線が掛かっていない（緑の成分が落ちていない）ことを確かめます。 */
	private static void assertNoLine(BufferedImage img, int x0, int y0, int x1, int y1) {
		// Both ranges are inclusive. The check relies on a background whose green channel is full,
		// such as white or the 0x00FF00 merged cell.
		for (int x = x0; x <= x1; x++) {
			for (int y = y0; y <= y1; y++) {
				assertEquals(x + "," + y, 0xFF, (img.getRGB(x, y) >> 8) & 0xff);
			}
		}
	}

	@Test
	public void optionDialogPrintsThePageRangeChosen() throws Exception {
		int before = PrintedPdf.count();
		CompletableFuture<Boolean> done = CompletableFuture.supplyAsync(
				() -> new WelPrint().printDialog(new File(SPOOL), null));
		WelPrintOptionDialog opt = window(WelPrintOptionDialog.class);
		assertTrue(opt.cboPrinters.getText().contains("PDF"));
		SwingUtilities.invokeAndWait(() -> {
			opt.radPageSelect.setSelected(true);
			opt.txtStartPage.setText("2");
			opt.txtEndPage.setText("2");
			opt.chkCollate.setSelected(true);
		});
		// The copy count is read before printing; 1 copy with the range 2 to 2 must give a
		// one-page PDF that holds the second page's Peach row.
		assertEquals(1, opt.getCopies());
		// 詳細（ページ設定）の画面を開き、OK で閉じる
		press(opt.btnSetting);
		press(dialogButton("OK", opt));
		press(opt.btnPrint);
		assertTrue(done.get(60, TimeUnit.SECONDS));
		File pdf = PrintedPdf.await(before);
		assertEquals(1, PrintedPdf.pages(pdf));
		assertTrue(PrintedPdf.text(pdf).contains("Peach"));
	}

	@Test
	public void apiListenerChangesTextColoursAndVisibilityPerPage() throws Exception {
		int before = PrintedPdf.count();
		WelPrint wp = new WelPrint();
		List<String> seen = new ArrayList<>();
		wp.addWelPrintDataListener(e -> {
			// The listener is called for each control on each page. The recorded page numbers
			// start at 0, so page number 1 is the second page.
			seen.add(e.getId() + "@" + e.getPageNo());
			if ("Customer".equals(e.getId()) && e.getPageNo() == 1) {
				e.setText("Second Customer");
			}
			if ("Date".equals(e.getId())) {
				// Hiding Date on every page removes today's date from the output, which the check
				// on the first page relies on.
				e.setVisible(false);
			}
		});
		try (InputStream in = new FileInputStream(SPOOL)) {
			assertTrue(wp.print(in));
		}
		String[] pages = PrintedPdf.text(PrintedPdf.await(before)).split("\f");
		assertTrue(pages[0].contains("Yamada Taro"));
		assertTrue(pages[1], pages[1].contains("Second Customer"));
		assertFalse(pages[0].contains(new SimpleDateFormat("yyyy/MM/dd").format(new Date())));
		assertTrue(seen.toString(), seen.contains("Customer@0") && seen.contains("Customer@1"));
	}

	@Test
	public void documentBuiltFromCode() throws Exception {
		int before = PrintedPdf.count();
		WelSimpleDocument doc = new WelSimpleDocument();
		doc.setFormatId("file:" + TEMPLATE);
		doc.setStringValue("Customer", "Suzuki Hanako");
		doc.setCtrlValue("Title", "Text", "Delivery & Return Note");
		doc.addPage();
		String xml = doc.getXML();
		assertTrue(xml, xml.contains("<Customer>Suzuki Hanako</Customer>"));
		String cpd = doc.getCPD();
		// The CPD text must hold the NewPage and EndPrint markers and the values as Id=value
		// pairs. The & stays literal in the CPD text while the XML form is checked only for the
		// customer element.
		assertTrue(cpd, cpd.contains("NewPage") && cpd.contains("Customer=Suzuki Hanako") && cpd.contains("Title=Delivery & Return Note") && cpd.contains("EndPrint"));
		assertTrue(doc.print(false, false, null));
		String text = PrintedPdf.text(PrintedPdf.await(before));
		assertTrue(text, text.contains("Suzuki Hanako") && text.contains("Delivery & Return Note"));
	}

	@Test
	public void withoutArgumentsAFileChooserPicksTheFile() throws Exception {
		int before = PrintedPdf.count();
		// With no arguments, main asks for a file through a chooser.
		Thread main = PrintedPdf.startMain();
		JFileChooser chooser = null;
		// Polls up to 200 times, 50 ms apart, looking inside each showing dialog for a
		// JFileChooser. The loop stops once one is found.
		for (int i = 0; i < 200 && chooser == null; i++) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof javax.swing.JDialog) {
					chooser = jp.renraro.print.ui.UiTestSupport.find(((javax.swing.JDialog) w).getContentPane(), JFileChooser.class);
				}
			}
			Thread.sleep(50);
		}
		assertNotNull(chooser);
		// The result is copied into a final local so the lambda below can use it.
		JFileChooser fc = chooser;
		SwingUtilities.invokeAndWait(() -> {
			fc.setSelectedFile(new File(TEMPLATE).getAbsoluteFile());
			fc.approveSelection();
		});
		// ファイルを選ぶと印刷オプションの画面が開く（既定で表示）
		WelPrintOptionDialog opt = window(WelPrintOptionDialog.class);
		press(opt.btnPrint);
		main.join(60000);
		assertTrue(PrintedPdf.text(PrintedPdf.await(before)).contains(new SimpleDateFormat("yyyy/MM/dd").format(new Date())));
	}

	@Test
	public void printerCapabilities() {
		// The default print service must exist and support portrait, ISO A4 and colour for this
		// test to pass.
		WelPrintSupportedOption opt = new WelPrintSupportedOption(PrintServiceLookup.lookupDefaultPrintService());
		assertTrue(java.util.Arrays.asList(opt.getOrientation()).contains(OrientationRequested.PORTRAIT));
		assertTrue(java.util.Arrays.asList(opt.getMediaSizeName()).contains(MediaSizeName.ISO_A4));
		assertTrue(opt.isColorSupported());
	}
}
