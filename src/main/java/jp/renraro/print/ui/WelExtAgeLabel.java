package jp.renraro.print.ui;

import java.awt.Color;

import jp.renraro.print.common.WelDateCalc;

/**
 * 
 * <p>
 * タイトル : ウェルシス拡張ラベル年齢表示用
 * </p>
 * <p>
 * 説明 : WEL/SIS プログラム用ウェルシス拡張ラベル年齢表示用
 * setBirthday(String)でウェルシス日付形式を引数に年齢を表示する
 * </p>
 * 
 */

public class WelExtAgeLabel extends WelExtLabel implements WelClearDataInterface {

  /**
   * Display modes for ageView: 0 shows years only, 1 adds months, 2 adds months and days.
   * setAgeView accepts only these three values.
   */
  protected static final int AGE_YEAR = 0; //歳まで
  protected static final int AGE_MONTH = 1; //歳ヶ月まで
  protected static final int AGE_DATE = 2; //歳ヶ月日まで
  /**
   * The mode is applied on the next DisplayDate call. Changing it while no age is held only stores
   * the value.
   */
  private int ageView = AGE_YEAR; //画面表示処理
  private String initAge; //初期生年月日

  /**
   * Null means no valid birthday is held. The label text is then "" and DisplayDate must not be
   * called.
   */
  private WelDateCalc.WelDateDiff welDateDataDiffDate = null; //年齢

  /**
   * コンストラクタ
   * @param iAgeView 年齢表示設定
   * @param text 初期生年月日
   */
  public WelExtAgeLabel(int iAgeView, String text) {
    super();

    //コンポーネント設定
    initComponent(iAgeView, text);
  }

  /**
   * コンストラクタ
   * @param text 初期生年月日
   */
  public WelExtAgeLabel(String text) {
    this(AGE_YEAR, text);
  }

  /**
   * コンストラクタ
   */
  public WelExtAgeLabel() {
    // An empty birthday makes the label start blank, with no age computed.
    this("");
  }

  /**
   * データを画面表示する。
   */
  private void DisplayDate() {

    //表示設定
    switch (ageView) {
      // The years, months and days come from one WelDateDiff, so all parts of the text stay
      // consistent. For example, 35 years, 2 months and 9 days gives "35歳", "35歳2ヶ月" or
      // "35歳2ヶ月9日".
      case AGE_YEAR:
        super.setText(welDateDataDiffDate.getYears() + "歳");
        break;
      case AGE_MONTH:
        super.setText(new StringBuffer().append(String.valueOf(welDateDataDiffDate
            .getYears())).append("歳").append(String.valueOf(welDateDataDiffDate
                .getMonths())).append("ヶ月").toString());
        break;

      case AGE_DATE:
        int intDays = welDateDataDiffDate.getDays();
        super.setText(new StringBuffer().append(String.valueOf(welDateDataDiffDate
            .getYears())).append("歳").append(String.valueOf(welDateDataDiffDate
                .getMonths())).append("ヶ月").append(String.valueOf(intDays))
            .append("日").toString());
        break;
    }
  }

  /**
   * 初期状態へクリアを行います。
   */
  public void clearData() {
    // Restores the birthday given to the constructor, not the last one set. An empty initial value
    // blanks the label.
    setBirthday(getInitAge());
  }

  /**
   * 表示されている年齢表示設定を参照します。
   * @return 年齢表示設定
   */
  public int getAgeView() {
    return ageView;
  }

  /**
   * 初期生年月日を参照します。
   * @return 生年月日
   */
  private String getInitAge() {
    return initAge;
  }

  /**
   * 背景色を取得します。
   * @return 背景色
   */
  public Color getTextBackground() {
    return super.getBackground();
  }

  /**
   * 現在表示されている年齢を返します。
   * @return 年齢
   */
  public WelDateCalc.WelDateDiff getTextToInteger() {
    // Returns null when no birthday is set or the last one failed to parse. Callers must check
    // before reading years, months or days.
    try {
      return this.welDateDataDiffDate;
    }
    catch (Exception ex) {
      return null;
    }
  }

  /**
   * コンポーネント初期化
   * @param iAgeView 年齢表示設定
   * @param text 初期生年月日
   */
  private void initComponent(int iAgeView, String text) {
    //ラベルをクリア
    if (text.equals("")) {
      super.setText("");
    }

    //年齢表示設定
    setAgeView(iAgeView);
    //表示される生年月日設定
    setBirthday(text);
    //初期生年月日設定
    setInitAge(text);
  }

  /**
   * 表示する年齢の設定を行います。
   * @param iAgeView 年齢表示設定
   */
  public void setAgeView(int iAgeView) {

    //設定値が一致しない場合は処理を行わない
    if (iAgeView != AGE_YEAR && iAgeView != AGE_MONTH && iAgeView != AGE_DATE) {
      // An unknown mode is ignored and the previous mode is kept.
      return;
    }

    //年齢表示設定セット
    this.ageView = iAgeView;

    //データが設定されていない場合は処理を行わない。
    if (welDateDataDiffDate == null) {
      return;
    }

    //更新する
    DisplayDate();
  }

  /**
   * 表示する生年月日を設定を行います。
   * @param intDate 表示対象日とする整数値
   */
  public void setBirthday(int intDate) {
    // Any failure in calcAge or DisplayDate clears both the held age and the text, so
    // getTextToInteger never returns a stale age.
    try {
      //表示する生年月日を設定する
      welDateDataDiffDate = WelDateCalc.calcAge(intDate);
      //年齢を表示
      DisplayDate();
    }
    catch (Exception ex) {
      //生年月日取得失敗時画面クリア
      this.welDateDataDiffDate = null;
      super.setText("");
      ex.printStackTrace();
    }
    //画面更新
    repaint();
  }

  /**
   * 表示する生年月日を設定を行います。
   * @param strDate 表示する生年月日
   */
  public void setBirthday(String strDate) {

    // Null or "" clears the age and text without calling calcAge. This path returns early without
    // the repaint below.
    if (strDate == null || strDate.equals("")) {
      this.welDateDataDiffDate = null;
      super.setText("");
      return;
    }

    try {

      //表示する生年月日を設定する
      welDateDataDiffDate = WelDateCalc.calcAge(strDate);
      //年齢を表示
      DisplayDate();
    }
    catch (Exception ex) {
      //生年月日取得失敗時画面クリア
      welDateDataDiffDate = null;
      super.setText("");
      ex.printStackTrace();
    }
    //画面更新
    repaint();
  }

  /**
   * 初期生年月日設定
   * @param newInitAge 初期生年月日
   */
  private void setInitAge(String newInitAge) {
    this.initAge = newInitAge;
  }

  /**
   * 背景色の設定を行います。
   * @param color 背景色
   */
  public void setTextBackground(Color color) {
    // Null is ignored so the current background is kept.
    if(color == null){
      return;
    }
    super.setBackground(color);
  }
}
