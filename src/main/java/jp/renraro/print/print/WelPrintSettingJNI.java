/*
 * Wraps a native paper-setting library: selectJNI loads it by name, and open, close, set and apply
 * are native calls that report failure by returning a non-empty message. Each matching JNI wrapper
 * turns that message into a thrown Exception carrying it, so success is a normal return. The
 * native methods need the library loaded first, or calling them throws UnsatisfiedLinkError.
 */
package jp.renraro.print.print;

//******************************************************************************
//　WelPrintSettingJNI
//******************************************************************************
//　印刷設定クラス
//******************************************************************************
public class WelPrintSettingJNI {
  //**************************************************************************
  //　select
  //**************************************************************************
  //　指定されたＤＬＬをロードする
  //**************************************************************************
  //　引数
  //	　pDllName	：用紙設定ＤＬＬ名
  //**************************************************************************
  //　戻り値
  //　　	なし
  //**************************************************************************
  public void selectJNI(String pDLLName) throws SecurityException, UnsatisfiedLinkError, java.lang.NullPointerException
	{
	    // The name is mapped to a platform file name and searched on java.library.path; failures
	    // surface as the declared SecurityException, UnsatisfiedLinkError or NullPointerException.
	    System.loadLibrary(pDLLName);
	}
  //**************************************************************************
  //　open
  //**************************************************************************
  //　ネイティブ処理の戻り値が空文字でない場合は例外をスローする
  //**************************************************************************
  //　引数
  //　	pPrinterName	：対象プリンタ名
  //**************************************************************************
  //　戻り値
  //　　	無し
  //**************************************************************************
  public native String open(String pPrinterName);
  public void openJNI(String pPrinterName) throws Exception
  {
    String strRet = open(pPrinterName);
    // Only an empty string counts as success; a null return also fails this test and throws an
    // Exception whose message is null.
    if (!"".equals(strRet))
    {
      throw new Exception(strRet);
    }
  }
  //**************************************************************************
  //　close
  //**************************************************************************
  //　ネイティブ処理の戻り値が空文字でない場合は例外をスローする
  //**************************************************************************
  //　引数
  //	　なし
  //　戻り値
  //　　なし
  //**************************************************************************
  public native String close();
  public void closeJNI() throws Exception
  {
    String strRet = close();
    if (!"".equals(strRet))
    {
      throw new Exception(strRet);
    }
  }
  //**************************************************************************
  //　set
  //**************************************************************************
  //　ネイティブ処理の戻り値が空文字でない場合は例外をスローする
  //**************************************************************************
  //　引数
  //	　pKey		：	設定対象の用紙設定項目キー名
  //	　pVal		：	設定対象項目に設定する新しい値
  //**************************************************************************
  //　戻り値
  //　　無し
  //**************************************************************************
  public native String set(String pKey, String pVal, String pVer);
  public void setJNI(String pKey, String pVal, String pVer) throws Exception
  {
    // pVer, absent from the argument list above, is passed to the native call unchanged alongside
    // the key and value.
    String strRet = set(pKey, pVal, pVer);
    if (!"".equals(strRet))
    {
      throw new Exception(strRet);
    }
  }
  //**************************************************************************
  //　apply
  //**************************************************************************
  //　ネイティブ処理の戻り値が空文字でない場合は例外をスローする
  //**************************************************************************
  //　引数
  //	　なし
  //**************************************************************************
  //　戻り値
  //　　無し
  //**************************************************************************
  public native String apply();
  public void applyJNI() throws Exception
  {
    // Follows the same empty-string rule as the other wrappers, so a null return also throws.
    String strRet = apply();
    if (!"".equals(strRet))
    {
      throw new Exception(strRet);
    }
  }

}
