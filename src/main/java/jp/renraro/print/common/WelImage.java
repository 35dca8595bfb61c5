/*
 * Resolves image files as classpath resources through the class loader of this class and wraps
 * them as an AWT Image or a Swing ImageIcon. When a resource is not found, or a
 * NullPointerException occurs during lookup, both loaders fall back to images/missing.png.
 */
package jp.renraro.print.common;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * イメージファイルを取得するクラス
 *
 */
public class WelImage implements WelImageConstants {

  /**
   * Set on first use through classForName and reused by each later lookup.
   */
  static Class welImageClass;

  private static WelImage self = new WelImage();

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the inline
   * lookups need no try block for it.
   */
  static Class classForName(String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
      }
  }

  /**
   * 指定されたファイル画像を取得します。
   * @param filename ファイル名(パス)
   * @return 画像(Image)
   */
  public static Image getImage(String filename) {

	  Image ima;
	  Toolkit tk = Toolkit.getDefaultToolkit();

	  try {

		  // A class loader's getResource takes a path from the classpath root, such as
		  // images/missing.png.
		  URL url = (welImageClass == null ? (welImageClass = classForName("jp.renraro.print.common.WelImage")) : welImageClass).getClassLoader().getResource(filename);

		  if (url != null) {
			  // Toolkit.createImage returns at once, and the pixel data is loaded asynchronously.
			  ima = tk.createImage(url);
		  } else {
			  ima = tk.createImage((welImageClass == null ? (welImageClass = classForName("jp.renraro.print.common.WelImage")) : welImageClass).getClassLoader().getResource("images/missing.png"));
		  }

	  } catch (java.lang.NullPointerException e) {
		  ima = tk.createImage((welImageClass == null ? (welImageClass = classForName("jp.renraro.print.common.WelImage")) : welImageClass).getClassLoader().getResource("images/missing.png"));
	  }
	  return ima;
  }

  /**
   * 指定されたファイル画像をImageIcon形式で取得します。
   * @param filename ファイル名
   * @param size 画像サイズ別のディレクトリ
   * @return 画像(ImageIcon)
   */
  public static ImageIcon getImageIcon(String filename,String size){

    ImageIcon imaico;

    try {
        // The path is size followed by filename, so size needs its trailing slash:
        // images/face/big/ plus male30.png gives images/face/big/male30.png.
        URL url = (welImageClass == null ? (welImageClass = classForName("jp.renraro.print.common.WelImage"))
                : welImageClass).getClassLoader().getResource(
                getImagePath(filename, size));
        if (url != null) {
            // The ImageIcon constructor waits for the image to load, unlike createImage above.
            imaico = new ImageIcon(url);
        } else {
            imaico = new ImageIcon(((welImageClass == null ? (welImageClass = classForName("jp.renraro.print.common.WelImage"))
                    : welImageClass).getClassLoader().getResource("images/missing.png")));
        }
    } catch (NullPointerException e) {
        imaico = new ImageIcon(((welImageClass == null ? (welImageClass = classForName("jp.renraro.print.common.WelImage"))
                : welImageClass).getClassLoader().getResource("images/missing.png")));
    }
    return imaico;
}

  /**
   * 指定されたパスを取得する。
   * @param filename ファイル名
   * @param size 画像サイズ別のディレクトリ
   * @return パス
   */
	public static String getImagePath(String filename, String size) {

		// パス
		return size + filename;
	}
}
