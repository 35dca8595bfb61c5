/*
 * Builds a button whose caption, icon, function-key shortcut and layout come from a short type
 * code such as "Clr" or "Prt". The constructor runs jbInit for defaults. It then either calls
 * setBtnType, which looks up the type's text, icon file and key, or, when an icon is given, uses
 * the code as literal text. getText, getIconType, getIconSize, getMargin and getStyle compute
 * their results from the fields that setBtnType fills. setIconType, setIconSize and setBtnType
 * call resetIcon to reload the image.
 */
package jp.renraro.print.ui;

import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import jp.renraro.print.WelCompConst;
import jp.renraro.print.common.WelImage;
import jp.renraro.print.common.WelImageConstants;

/**
 * <p>タイトル : ウェルシス拡張ボタン</p>
 * <p>説明 : WEL/SIS プログラム用ウェルシス拡張ボタン </p>
 */
public class WelExtButton extends WelButtonBase implements WelImageConstants,
    WelExtFunctionConstants {

  /** 解除ボタン */
  public static final String TYPE_CAN = "Can";
  /** クリアボタン */
  public static final String TYPE_CLR = "Clr";
  /** 決定ボタン */
  public static final String TYPE_DEC = "Dec";
  /** 検索ボタン */
  public static final String TYPE_FIN = "Fin";
  /** 保存ボタン */
  public static final String TYPE_SAV = "Sav";
  /** 確定ボタン */
  public static final String TYPE_DEF = "Def";
  /** 閉じるボタン */
  public static final String TYPE_EXT = "Ext";
  /** 前画面ボタン */
  public static final String TYPE_PRE = "Pre";
  /** 次画面ボタン */
  public static final String TYPE_NXT = "Nxt";
  /** 印刷ボタン */
  public static final String TYPE_PRT = "Prt";
  /** ＦＤ作成ボタン */
  public static final String TYPE_FPD = "FPD";
  /** タイプ削除ボタン */
  public static final String TYPE_DEL = "Del";
  /** タイプ業務選択ボタン */
  public static final String TYPE_GYO = "Gyo";
  /** タイプ設定ボタン */
  public static final String TYPE_SET = "Set";
  /** タイプ算定ボタン */
  public static final String TYPE_CLC = "Clc";
  /** タイプ開始ボタン */
  public static final String TYPE_STA = "Sta";
  /** タイプ追加ボタン */
  public static final String TYPE_INS = "Add";
  /** タイプ詳細表示ボタン */
  public static final String TYPE_DET = "Det";
   /** タイプ掃引ボタン */
  public static final String TYPE_TRA = "Tra";
  /** タイプ修正ボタン */
  public static final String TYPE_UPD = "Cor";
  /** タイプ一覧反映ボタン */
  public static final String TYPE_REF = "Ref";
  /** タイプ業務遷移ボタン */
  public static final String TYPE_MOV = "Mov";
  /** タイプ上ボタン */
  public static final String TYPE_UP = "Up";
  /** タイプ下ボタン */
  public static final String TYPE_DOWN = "Down";
  /** タイプ検索16ボタン */
  public static final String TYPE_FIN16 = "Fin16";
  /** タイプカレンダボタン */
  public static final String TYPE_CAL = "Cal";

  /**
   * Type code currently applied; setBtnType clears it to "" for null or unknown codes, and getText
   * falls back to btnText only while it is non-empty.
   */
  private String btnType = "";

  /**
   * Key code bound in the window input map; 0 means no shortcut, and getText then adds no key
   * prefix.
   */
  private int shortcutKey;

  /**
   * Icon file chosen by setBtnType; when non-empty it overrides iconType in getIconType.
   */
  private String btnIconType = "";

  /**
   * Icon file set through setIconType, used only while btnIconType is empty.
   */
  private String iconType = "";

  /**
   * Icon directory; when empty, getIconSize returns the images/icon/pix16/ default.
   */
  private String iconSize = "";

  /**
   * Caption that setBtnType picks for the type, shown only when the plain button text is empty.
   */
  private String btnText = "";

  /**
   * When true, getMargin returns BUTTON_MARGIN_NONE and getStyle returns 1 in place of the base
   * values.
   */
  private boolean marginNone = false;

  /**
   * コンストラクタ
   * @param btntype ボタン種別
   * @param icontype アイコン種別
   */
  public WelExtButton(String btntype, String icontype) {

    super();

    initComponent(btntype, icontype);
  }

  /**
   * コンストラクタ
   * @param btnType ボタン種別
   */
  public WelExtButton(String btnType) {
    this(btnType, "");
  }

  /**
   * コンストラクタ
   */
  public WelExtButton() {
    this("", "");
  }

  /**
   * オプション無指定時の文字列を参照します。
   * @return String オプション無指定時の文字列
   */
  private String getBtnText() {
    return btnText;
  }
  /**
   * ボタンのタイプを取得します。
   * @return String ボタンのタイプ
   */
  public String getBtnType() {
    return btnType;
  }

  /**
   * 幅を参照します。
   * @return AS400テキストフィールドの長さ分に対する千分率
   */
  public int getColumns() {
    return super.getColumns();
  }

  /**
   * アイコンサイズを取得します。
   * @return アイコンサイズ
   */
  public String getIconSize() {
    if (iconSize == null || iconSize.equals("")) {
      return "images/icon/pix16/";
    }
    else {
      return iconSize;
    }
  }

  /**
   * アイコンと文字の間隔を参照します。
   * @return int アイコンと文字の間隔
   */
  public int getIconTextGap() {
      // Buttons with text centred horizontally, such as business-type buttons whose text sits
      // under the icon, use a fixed gap of 1 instead of the base value.
      if (getHorizontalTextPosition() == CENTER) {
          return 1;
      }
    return super.getIconTextGap();
  }

  /**
   * 表示アイコンを取得します。
   * @return 表示アイコン
   */
  public String getIconType() {
    if (btnIconType == null || btnIconType.equals("")) {
      return iconType;
    }
    else {
      return btnIconType;
    }
  }

  /**
   * マージンを参照します。
   * @return インセット
   */
  public Insets getMargin() {
    if (marginNone) {
      return WelCompConst.BUTTON_MARGIN_NONE();
    }
    else {
        return super.getMargin();
    }
  }

  /**
   * ショートカットキーを参照します。
   * @return int ショートカットキー
   */
  public int getShortcutKey() {
    return shortcutKey;
  }

  /**
   * 描写スタイル設定を参照します。
   * @return 描写スタイル設定
   */
  public int getStyle() {
    if (marginNone) {
      return 1;
    }
    else {
        return super.getStyle();
    }
  }

  /**
   * ボタンのテキストを取得します。
   * @return テキスト
   */
  public String getText() {
    // Example: type "Clr" with no plain text and shortcut F5 gives the F5 key name, a space and
    // クリア, e.g. "F5 クリア". With plain text "OK" and the same key it gives "F5 OK". With no type and
    // no plain text, the empty or null plain text is returned without a key prefix.
    String stdText = super.getText();
    if (stdText == null || stdText.equals("")) {
        String text = null;
        if (btnType == null || btnType.equals("")) {
            return stdText;
        } else {
            text = getBtnText();
        }

        if (getShortcutKey() != 0) {
          return KeyEvent.getKeyText(getShortcutKey()) + " " + text;
      } else {
          return text;
      }
    }else {
        if (getShortcutKey() != 0) {
            return KeyEvent.getKeyText(getShortcutKey()) + " " + stdText;
        } else {
      return stdText;
    }
      }
  }

  /**
   * コンポーネント初期化
   * @param btntype ボタン種別
   * @param icontype アイコン種別
   */
  private void initComponent(String btntype, String icontype) {

    try {
      // Defaults are applied first so that the type settings below can override columns, style and
      // margin.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    //カレンダーボタンの場合はpreferredSizeは設定しない。
    if (btntype.equals(WelExtButton.TYPE_CAL)) {
      super.setPreferredSize(null);
    }
    // Key 0 is set before any type is applied; getText treats 0 as no shortcut, and types without
    // their own key keep it.
    setShortcutKey(0);
    //設定無指定時は処理を行わない。
    if (btntype == null || btntype.equals("")) {
      //処理はここまで
    }
    else {
      //アイコン種別無指定時は表示無し設定へ
      if (icontype.equals("")) {
        // With no icon given, the code is looked up as a type; e.g. "Clr" gives text クリア, icon
        // btn_56.png and key F5.
        setBtnType(btntype);
      }
      else { //アイコン種別指定時はテキストへボタン種別設定
        // With an icon given, the code is shown literally as text and is not looked up; e.g.
        // ("OK", "x.png") shows OK with that icon and no type settings.
        setText(btntype);
        setIconType(icontype);
      }
    }
  }

  public boolean isMarginNone() {
    return marginNone;
  }

  /**
   * 単純初期化メソッド
   * @throws Exception イベント定義メソッド自動生成に伴う例外
   */
  private void jbInit() throws Exception {
    setHorizontalAlignment(SwingConstants.CENTER);
    setHorizontalTextPosition(SwingConstants.TRAILING);
    setVerticalAlignment(SwingConstants.CENTER);
    setVerticalTextPosition(SwingConstants.CENTER);
    setFont(WelCompConst.DEFAULT_FONT());
    setDoubleBuffered(false);
    setAlignmentX(0.5F);

    // Baseline margin, 14 columns and rounded style; setBtnType later replaces these for business
    // and small-icon types.
    setMarginNone(false);
    setColumns(14);
    setStyle(STYLE_ROUNDBOTH);
  }

  /**
   * アイコンを設定します。
   */
  private void resetIcon() {
    String icontype = getIconType();
    String iconsize = getIconSize();
    // getIconSize substitutes the pix16 default for an empty size, so in practice only an empty
    // icon type removes the icon.
    if (icontype == null || icontype.equals("") || iconsize == null ||
        iconsize.equals("")) {
      this.setIcon(null);
    }
    else {
      this.setIcon(WelImage.getImageIcon(icontype, iconsize));
    }
  }

  /**
   * ボタン時の文字列を設定します。
   * @param btnText 項目名
   */
  private void setBtnText(String btnText) {
    this.btnText = btnText;
  }

  /**
   * ボタンの種別を設定します。
   * @param btnType ボタンタイプ
   */
  public void setBtnType(String btnType) {

    //ボタンタイプ無設定時は、処理を行わない。
    this.btnType = "";
    // Both fields are cleared first so that an unknown code leaves no earlier type or icon behind;
    // a null type returns before resetIcon, which leaves the current image on screen.
    this.btnIconType = "";
    if (btnType == null) {
      return;
    }

    //ボタンタイプをセット
    this.btnType = btnType;
    // Starts true, so every type not set to false below gets the business layout, including Up and
    // Down; unknown codes also set it to false.
    boolean typeGyomu = true;

    //ボタンタイプ選択
    if (btnType.equals(WelExtButton.TYPE_GYO)) {
      //業務選択ボタン
      setBtnText("業務");
      btnIconType = "btn_81.png";
      // Gyo through Ext set a function key here; Sta, Set, Pre, Nxt, FPD, Can and all later types
      // set none, so they keep whatever shortcut was bound before.
      setShortcutKey(KeyEvent.VK_F2);
    }
    else if (btnType.equals(WelExtButton.TYPE_CLR)) {
      //クリアボタン
      setBtnText("クリア");
      btnIconType = "btn_56.png";
      setShortcutKey(KeyEvent.VK_F5);
    }
    else if (btnType.equals(WelExtButton.TYPE_DEC)) {
     //決定ボタン
     setBtnText("決定");
     btnIconType = "btn_27.png";
     setShortcutKey(KeyEvent.VK_F9);
   }
   else if (btnType.equals(WelExtButton.TYPE_FIN)) {
      //検索ボタン
      setBtnText("検索");
      btnIconType = "btn_36.png";
      setShortcutKey(KeyEvent.VK_F10);
    }
    else if (btnType.equals(WelExtButton.TYPE_SAV)) {
        //保存ボタン
        setBtnText("保存");
        btnIconType = "btn_54.png";
        setShortcutKey(KeyEvent.VK_F10);
      }
    else if (btnType.equals(WelExtButton.TYPE_DEF)) {
        //確定ボタン
        setBtnText("確定");
        btnIconType = "btn_27.png";
        setShortcutKey(KeyEvent.VK_F10);
    }
    else if (btnType.equals(WelExtButton.TYPE_TRA)) {
       //削除ボタン
       setBtnText("削除");
       btnIconType = "btn_57.png";
       setShortcutKey(KeyEvent.VK_F10);
   }
    else if (btnType.equals(WelExtButton.TYPE_PRT)) {
      //印刷ボタン
      setBtnText("印刷");
      btnIconType = "btn_46.png";
      setShortcutKey(KeyEvent.VK_F11);
    }
    else if (btnType.equals(WelExtButton.TYPE_EXT)) {
      //終了ボタン
      setBtnText("閉じる");
      btnIconType = "btn_58.png";
      setShortcutKey(KeyEvent.VK_F12);
    }
    else if (btnType.equals(WelExtButton.TYPE_STA)) {
    	//開始ボタン
    	setBtnText("開始");
    	btnIconType = "btn_22.png";
   }
    else if (btnType.equals(WelExtButton.TYPE_SET)) {
    	//設定ボタン
    	setBtnText("設定");
    	btnIconType = "btn_42.png";
   }
    else if (btnType.equals(WelExtButton.TYPE_PRE)) {
    	//前ページボタン
    	setBtnText("前ページ");
    	btnIconType = "btn_01.png";
   }
    else if (btnType.equals(WelExtButton.TYPE_NXT)) {
    	//次ページボタン
    	setBtnText("次ページ");
    	btnIconType = "btn_02.png";
   }
    else if (btnType.equals(WelExtButton.TYPE_FPD)) {
        //ＦＤボタン
      setBtnText("ＦＤ作成");
      btnIconType = "btn_29.png";
    }
    else if (btnType.equals(WelExtButton.TYPE_CAN)) {
        //取消ボタン
      setBtnText("取消");
      btnIconType = "btn_26.png";
    }
    else if (btnType.equals(WelExtButton.TYPE_DET)) {
        //詳細ボタン
      setBtnText("詳細表示");
      btnIconType = "btn_43.png";
      typeGyomu = false;
    }
    else if (btnType.equals(WelExtButton.TYPE_CLC)) {
      //算定ボタン
    setBtnText("算定");
    btnIconType = "btn_82.png";
    typeGyomu = false;
    }
    else if (btnType.equals(WelExtButton.TYPE_INS)) {
      //追加ボタン
    setBtnText("追加");
    btnIconType = "btn_51.png";
    typeGyomu = false;
    }
    else if (btnType.equals(WelExtButton.TYPE_UPD)) {
      //修正ボタン
    setBtnText("修正");
    btnIconType = "btn_52.png";
    typeGyomu = false;
    }
    else if (btnType.equals(WelExtButton.TYPE_DEL)) {
      //削除ボタン
    setBtnText("削除");
    btnIconType = "btn_53.png";
    typeGyomu = false;
    }
    else if (btnType.equals(WelExtButton.TYPE_REF)) {
      //一覧反映ボタン
    setBtnText("一覧反映");
    btnIconType = "btn_78.png";
    typeGyomu = false;
    }
    else if (btnType.equals(WelExtButton.TYPE_MOV)) {
      //業務遷移ボタン
    setBtnText("業務遷移");
    btnIconType = "btn_81.png";
    typeGyomu = false;
    }
    else if (btnType.equals(WelExtButton.TYPE_UP)) {
        //上ボタン
      setBtnText("");
      btnIconType = "btn_03.png";
    }
    else if (btnType.equals(WelExtButton.TYPE_DOWN)) {
        //下ボタン
       setBtnText("");
       btnIconType = "btn_04.png";
    }
    else if (btnType.equals(WelExtButton.TYPE_FIN16)) {
        //検索ボタン(16px)
       setBtnText("");
       // Small-icon types use the pix12 directory, no margin and 0 columns, and they stay out of
       // the business layout.
       iconSize = "images/icon/pix12/";
       btnIconType = "btn_83.png";
       setMarginNone(true);
       setColumns(0);
       typeGyomu = false;
    }
    else if (btnType.equals(WelExtButton.TYPE_CAL)) {
      //カレンダボタン
     setBtnText("");
     iconSize = "images/icon/pix12/";
     btnIconType = "btn_65.png";
     setMarginNone(true);
     setColumns(0);
     typeGyomu = false;	
   }
    else{
      // An unknown code is dropped: getText falls back to the plain text, and getIconType falls
      // back to iconType because btnIconType stays empty.
      this.btnType = "";
      typeGyomu = false;
    }

    //業務ボタン
    if (typeGyomu) {
      // Business layout uses the pix24 icon directory, text centred below the icon, 10 columns,
      // rectangular style and no margin; other types leave iconSize as it was, so at construction
      // they use the pix16 default.
      iconSize = "images/icon/pix24/";
      setVerticalTextPosition(BOTTOM);
      setHorizontalTextPosition(CENTER);
      setColumns(10);
      setStyle(STYLE_RECT);
      setMarginNone(true);
    }

    //アイコンを再描写
    resetIcon();
  }

  /**
   * アイコンサイズをセットします。
   * @param iconSize 拡張コンストで指定できるサイズを設定します
   */
  public void setIconSize(String iconSize) {
    // Takes effect at once through resetIcon; a later setBtnType call may replace it.
    this.iconSize = iconSize;
    //アイコンを再描写
    resetIcon();
  }

  /**
   * アイコン設定をセットします。
   * @param iconType 画像ファイルパス
   */
  public void setIconType(String iconType) {
    // Shown only while no button type has supplied btnIconType.
    this.iconType = iconType;
    //アイコンを再描写
    resetIcon();
  }

  /**
   * マージンをなしにするかを変更します。
   * @param flg マージンをなしにする場合true
   */
  public void setMarginNone(boolean flg) {
    // Only stores the flag; getMargin and getStyle read it on their next call, and nothing is
    // repainted here.
    marginNone = flg;
  }

  /**
   * ショートカットキーを設定します。
   * @param shortcutKey int設定キー
   */
  public void setShortcutKey(int shortcutKey) {
    //ショートカットキー設定
    InputMap iMap = this.getInputMap(this.WHEN_IN_FOCUSED_WINDOW);
    // The press binding for the old key is removed before the field changes, since getShortcutKey
    // still returns the previous key at this point.
    iMap.remove(KeyStroke.getKeyStroke(this.getShortcutKey(),0));
    // The bare key, pressed and released, is bound for the whole focused window to the action
    // names pressed and released, which the standard Swing button UI maps to pressing and
    // releasing the button.
    this.getInputMap(this.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(shortcutKey, 0), "pressed");
    this.getInputMap(this.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(shortcutKey, 0, true), "released");
    //ショートカットキーへセット
    this.shortcutKey = shortcutKey;
  }
}
