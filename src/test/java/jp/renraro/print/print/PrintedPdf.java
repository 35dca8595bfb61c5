/*
 * Helpers that find and read the PDFs printed into the PDF folder under the user's home directory.
 * count takes a snapshot before printing, and await waits for a newer file and returns it once its
 * size stops changing. text, pages and run read the file through external commands. startMain runs
 * WelSimpleDocument.main on its own thread under an exit-blocking security manager, so the test
 * JVM survives main's exit call.
 */
package jp.renraro.print.print;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.Permission;

/**
 * 印刷の結果を確かめる補助：既定のプリンタ（CUPS の PDF プリンタ）が ~/PDF に置く PDF を待って読みます。
 * main の System.exit を止めて、同じ JVM で起動することもできます。
 */
class PrintedPdf {

	static final File DIR = new File(System.getProperty("user.home"), "PDF");

	/** 今ある PDF の数 */
	static int count() {
		File[] fs = DIR.listFiles((d, n) -> n.endsWith(".pdf"));
		// listFiles returns null when the folder is missing, which counts as 0.
		return (fs == null) ? 0 : fs.length;
	}

	/** PDF が before 個より増えるまで待ち、いちばん新しいものを返します。 */
	static File await(int before) throws Exception {
		// The wait gives up after 60 seconds. It compares only the number of PDFs, then picks the
		// most recently modified one.
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			File[] fs = DIR.listFiles((d, n) -> n.endsWith(".pdf"));
			if (fs != null && fs.length > before) {
				File newest = fs[0];
				for (File f : fs) {
					if (f.lastModified() > newest.lastModified()) {
						newest = f;
					}
				}
				// Starting at -1 makes the loop run at least once. It returns only after two reads
				// 500 ms apart give the same length, so a file still being written is not read
				// half done.
				long size = -1;
				while (size != newest.length()) {
					size = newest.length();
					Thread.sleep(500);
				}
				return newest;
			}
			Thread.sleep(200);
		}
		throw new IllegalStateException("no PDF printed in " + DIR);
	}

	/** PDF の文字（ページ区切りは \f） */
	static String text(File pdf) throws IOException, InterruptedException {
		return run("pdftotext", "-layout", pdf.getPath(), "-");
	}

	/** PDF のページ数 */
	static int pages(File pdf) throws IOException, InterruptedException {
		for (String line : run("pdfinfo", pdf.getPath()).split("\n")) {
			if (line.startsWith("Pages:")) {
				// "Pages:" is six characters long, so the rest of the line, once trimmed, is the
				// count.
				return Integer.parseInt(line.substring(6).trim());
			}
		}
		return -1;
	}

	/** コマンドを実行し、その出力を返します。 */
	static String run(String... cmd) throws IOException, InterruptedException {
		// Stderr is merged into the output. All output is read before waitFor, so a full pipe
		// cannot stall the child process.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		p.waitFor();
		return out;
	}

	/**
	 * WelSimpleDocument.main を別スレッドで起動します。main の最後の System.exit は止めます。
	 */
	@SuppressWarnings("removal")
	static Thread startMain(String... args) {
		// The manager is installed once and kept across calls, until close in PrintProgramTest
		// removes it.
		if (!(System.getSecurityManager() instanceof NoExit)) {
			System.setSecurityManager(new NoExit());
		}
		Thread t = new Thread(() -> {
			try {
				WelSimpleDocument.main(args);
			} catch (SecurityException ex) {
				// System.exit を止めた
			}
		});
		t.start();
		return t;
	}

	/** System.exit だけを止めるセキュリティマネージャ */
	@SuppressWarnings("removal")
	static class NoExit extends SecurityManager {
		/**
		 * Leaving checkPermission empty allows every other permission, so exit is the only action
		 * refused.
		 */
		public void checkPermission(Permission perm) {
		}

		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}
	}
}
