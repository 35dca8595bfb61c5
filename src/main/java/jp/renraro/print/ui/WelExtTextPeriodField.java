/*
 * Builds a labelled period input from a start date field, a start calendar button, a separator
 * label, an end date field and an end calendar button, laid out by WelDockLayout. Each button
 * opens a single-date calendar dialog. The dialog starts from its field's current date, or from
 * the login date if the field is empty, and a chosen date is written back to that field. Most
 * getters read only the start field, while several setters apply to both fields. The editable,
 * enabled, visible and need-state setters keep each button in step with its own field, and the
 * separator shows only while both fields are visible. The container's own getText and setText
 * carry no value, so dates go through the Sta and End accessors.
 */
package jp.renraro.print.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JLabel;

import jp.renraro.print.common.WelDateConversion;
import jp.renraro.print.common.WelDateInfo;
import jp.renraro.print.container.WelDockLayout;
import jp.renraro.print.container.WelLabelContainer;

/**
 * <p> Description:  期間指定フィールド </p>
 * 日付フィールド２つとボタン２つを持ったコンテナとして動作します。
 */
public class WelExtTextPeriodField extends WelLabelContainer implements Serializable {
  /**
   * Stays null until initComponent creates it; the end field follows the same rule.
   */
  private WelTextDateBase clsTextDateSta;
  private WelExtButton clsBtnSta;
  private JLabel jLabel1;
  private WelTextDateBase clsTextDateEnd;
  private WelExtButton clsBtnEnd;
  private WelDockLayout welDockLayout1 = new WelDockLayout();
  /**
   * Scratch calendar shared by both buttons and overwritten on every press; initComponent gives it
   * the default time zone and the Japanese locale.
   */
  private Calendar ca;


  /**
   * コンストラクタです。
   * @param leftCaption 左ラベル文字列
   * @param strName 日付フィールド１に表示するダイアログタイトル名
   */
  public WelExtTextPeriodField (String leftCaption, String strName) {
    // The buttons and the label must exist before initComponent runs, because it attaches the
    // button listeners and jbInit adds all five components.
    clsTextDateSta = null;
    clsBtnSta = new WelExtButton("Cal");
    clsTextDateEnd = null;
    clsBtnEnd = new WelExtButton("Cal");
    jLabel1 = new JLabel();
    initComponent(leftCaption, strName);

  }
  /**
   * コンストラクタです。
   * @param leftCaption 左ラベル文字列
   */
  public WelExtTextPeriodField (String leftCaption) {
    this(leftCaption, "");

  }
  /**
   * コンストラクタです。
   */
  public WelExtTextPeriodField () {
    this("", "");

  }

  /**
   * staFlg is true for the start button and false for the end button, and it picks which field is
   * read and then written.
   */
  private void actionPerformed_btn(ActionEvent e, boolean staFlg) {
    String strDate = "";

    // 日付選択ダイアログ起動
    if (staFlg)
      strDate = getTextSta();
    else
      strDate = getTextEnd();

    // For a null or empty field the dialog is seeded from the login date. If that conversion
    // throws, the exception is swallowed and ca keeps whatever it held before, such as the last
    // picked date or the instance made in initComponent.
    if (strDate == null || strDate.equals("")) {
      try {
        // カレンダーをログイン日に合わせる
        ca = WelDateConversion.toCalendarDate(WelDateInfo.getLoginDate());
      } catch (Exception ex) {
      }
    }
    else
    {
        if (staFlg)
          ca = this.getTextStaToCalendar();
        else
          ca = this.getTextEndToCalendar();
    }

    // Both buttons use the start field's display name as the dialog title. A null result leaves
    // the field untouched.
    ca = WelCalendarDialog.showSingleDate(null, clsTextDateSta.getDispName(), ca);
    if (ca != null)
    {
        // テキストフィールドに日付をセット
        if (staFlg)
          this.setTextSta(ca);
        else
          this.setTextEnd(ca);
    }

  }



  // //////////////////////////////////////////////////////////////////////////////////////////
  // 以下プロパティ取得・設定　メソッド
  // //////////////////////////////////////////////////////////////////////////////////////////

  public void changeReadOnly()
  {
      // Both buttons are disabled whenever the container is read-only, and this happens before the
      // superclass applies its own read-only change.
      this.clsBtnSta.setEnabled(!this.isReadOnly());
      this.clsBtnEnd.setEnabled(!this.isReadOnly());
      super.changeReadOnly();
  }


  /**
   * Reads the start field only, although setAccessLevel writes both fields.
   */
  public int getAccessLevel() {
    return clsTextDateSta.getAccessLevel();
  }
  public int getColumns() {
    return clsTextDateSta.getColumns();
  }
  public String getDispName() {
    return clsTextDateSta.getDispName();
  }
  public String getDispNameEnd() {
    return clsTextDateEnd.getDispName();
  }
  public int getEndHorizontalAlignment() {
    return clsTextDateEnd.getHorizontalAlignment();
  }

  public int getFormatType() {
    return clsTextDateSta.getFormatType();
  }

  public int getStaHorizontalAlignment() {
    return clsTextDateSta.getHorizontalAlignment();
  }


  /**
   * The container has no single value of its own, so this always returns an empty string.
   */
  public String getText() {
    return "";
  }

  public String getTextEnd() {
    return clsTextDateEnd.getText();
  }

  /**
   * 終了日フィールドの色を返します。。
   * @return Color
   */
  public Color getTextEndBackground() {
    return clsTextDateEnd.getBackground();
  }

  /**
   * 終了日フィールドを返します。
   * @return WelTextDateBase
   */
  public WelTextDateBase getTextEndField(){
    return this.clsTextDateEnd;
  }

  /**
   * 終了日フィールドの色を返します。
   * @return Color
   */
  public Color getTextEndFocusColor() {
    return clsTextDateEnd.getFocusColor();
  }

  /**
   * 終了日フィールドの入力必須状態を返します。
   * @return int
   */
  public int getTextEndNeedState() {
    return clsTextDateEnd.getNeedState();
  }
  /**
   * テキストフィールドの値を置換演算してcalendar型で返します。
   * @return Calendar
   */
  public Calendar getTextEndToCalendar(){
    return clsTextDateEnd.getTextToCalendar();
  }
  /**
   * 終了日フィールドの値を置換演算してint型で返します。
   * @return int
   */
  public int getTextEndToInt(){
    return clsTextDateEnd.getTextToInt();
  }
  /**
   * テキストフィールドの値のうちの数値のみを文字列として返します。
   * @return String
   */
  public String getTextEndToNum(){
    return clsTextDateEnd.getTextToNum();
  }


  public String getTextSta() {
    return clsTextDateSta.getText();
  }

  public Color getTextStaBackground() {
    return clsTextDateSta.getBackground();
  }

  public WelTextDateBase getTextStaField(){
    return this.clsTextDateSta;
  }

  public Color getTextStaFocusColor() {
    return clsTextDateSta.getFocusColor();
  }

  public int getTextStaNeedState() {
    return clsTextDateSta.getNeedState();
  }
  /**
   * テキストフィールドの値を置換演算してcalendar型で返します。
   * @return Calendar
   */
  public Calendar getTextStaToCalendar(){
    return clsTextDateSta.getTextToCalendar();
  }
  /**
   * 開始日フィールドの値を置換演算してint型で返します。
   * @return int
   */
  public int getTextStaToInt(){
    return clsTextDateSta.getTextToInt();
  }
  /**
   * テキストフィールドの値のうちの数値のみを文字列として返します。
   * @return String
   */
  public String getTextStaToNum(){
    return clsTextDateSta.getTextToNum();
  }


  /**
   * A null strName becomes an empty title, so the dialog title and getDispName never start out
   * null. Both fields are created with the same arguments apart from that title.
   */
  private void initComponent(String leftCaption, String strName) {
    if (strName != null)
      clsTextDateSta = new WelTextDateBase(strName, -1);
    else
      clsTextDateSta = new WelTextDateBase("", -1);
    clsTextDateEnd = new WelTextDateBase("", -1);
    ca = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
    setCaption(leftCaption);
    // Each listener hard-codes its side, passing true for the start button and false for the end
    // button.
    clsBtnSta.addActionListener(
      new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                actionPerformed_btn(e, true);
            }
        }
    );
    clsBtnEnd.addActionListener(
      new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                actionPerformed_btn(e, false);
            }
        }
    );
    // A failure in jbInit is printed and swallowed, so the constructor still returns even if the
    // components were not all added.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public boolean isBtnEndEnabled() {
    return clsBtnEnd.isEnabled();
  }
  public boolean isBtnEndVisible() {
    return clsBtnEnd.isVisible();
  }

  public boolean isBtnStaEnabled() {
    return clsBtnSta.isEnabled();
  }

  public boolean isBtnStaVisible() {
    return clsBtnSta.isVisible();
  }

  /**
   * WelTextField#isEditable
   */
  public boolean isEditable()
  {
    // Reports the start field alone, even though setEditable changes both fields.
    return this.isTextStaEditable();
  }

  public boolean isEnabled() {
    return super.isEnabled();
  }

  public boolean isSelectMode() {
    return clsTextDateSta.isSelectMode();
  }

  public boolean isTextEndEditable() {
    return clsTextDateEnd.isEditable();
  }

  public boolean isTextEndEnabled() {
    return clsTextDateEnd.isEnabled();
  }

  public boolean isTextEndVisible() {
    return clsTextDateEnd.isVisible();
  }

  public boolean isTextStaEditable() {
    return clsTextDateSta.isEditable();
  }

  public boolean isTextStaEnabled() {
    return clsTextDateSta.isEnabled();
  }

  public boolean isTextStaVisible() {
    return clsTextDateSta.isVisible();
  }

  public boolean isVisible() {
    return super.isVisible();
  }


  private void jbInit() throws Exception {
    this.setLayout(welDockLayout1);
    jLabel1.setAlignmentX(Component.LEFT_ALIGNMENT);
    // This text is shown by the separator label that sits between the two date groups.
    jLabel1.setText("\u3000\uff5e\u3000");
    clsTextDateSta.setAlignmentX(Component.LEFT_ALIGNMENT);
    clsBtnSta.setAlignmentX(Component.LEFT_ALIGNMENT);
    clsTextDateEnd.setAlignmentX(Component.LEFT_ALIGNMENT);
    clsBtnEnd.setAlignmentX(Component.LEFT_ALIGNMENT);
    // Components are added with null constraints, in the order start field, start button,
    // separator, end field, end button.
    this.add(clsTextDateSta, null);
    this.add(clsBtnSta, null);
    this.add(jLabel1, null);
    this.add(clsTextDateEnd, null);
    this.add(clsBtnEnd, null);
  }

  /**
   * Writes both fields, while getAccessLevel reads back the start field only.
   */
  public void setAccessLevel(int intLevel) {
    clsTextDateSta.setAccessLevel(intLevel);
    clsTextDateEnd.setAccessLevel(intLevel);
  }

  public void setBtnEndEnabled(boolean flg) {
    clsBtnEnd.setEnabled(flg);
  }

  public void setBtnEndVisible(boolean flg) {
    clsBtnEnd.setVisible(flg);
  }

  public void setBtnStaEnabled(boolean flg) {
    clsBtnSta.setEnabled(flg);
  }

  public void setBtnStaVisible(boolean flg) {
    clsBtnSta.setVisible(flg);
  }

  public void setColumns(int columns) {
    clsTextDateSta.setColumns(columns);
    clsTextDateEnd.setColumns(columns);
  }

  /**
   * Sets the start field's name only. That name is also the title of the dialog opened by either
   * button.
   */
  public void setDispName(String strDispName) {
    clsTextDateSta.setDispName(strDispName);
  }

  public void setDispNameEnd(String strDispName) {
    clsTextDateEnd.setDispName(strDispName);
  }
  /**
   * Each field setter also enables or disables its matching button, so a non-editable field cannot
   * be filled from the dialog.
   */
  public void setEditable(boolean flg)
  {
      this.setTextStaEditable(flg);
      this.setTextEndEditable(flg);
  }

  /**
   * The container is enabled or disabled first, then each field together with its button.
   */
  public void setEnabled(boolean flg) {
    super.setEnabled(flg);
    this.setTextStaEnabled(flg);
    this.setTextEndEnabled(flg);
  }

  public void setEndHorizontalAlignment(int alignment) {
    clsTextDateEnd.setHorizontalAlignment(alignment);
  }

  public void setFormatType(int formatType) {
    clsTextDateSta.setFormatType(formatType);
    clsTextDateEnd.setFormatType(formatType);
  }

  /**
   * The separator shows only when both fields are visible. For example, hiding the end field also
   * hides the separator.
   */
  private void setLabelVisible() {
    this.jLabel1.setVisible(this.isTextStaVisible() && this.isTextEndVisible());
  }

  public void setSelectMode(boolean blnSelectMode) {
    clsTextDateSta.setSelectMode(blnSelectMode);
    clsTextDateEnd.setSelectMode(blnSelectMode);
  }

  public void setStaHorizontalAlignment(int alignment) {
    clsTextDateSta.setHorizontalAlignment(alignment);
  }

  /**
   * Whatever is passed in is ignored; values must be set through setTextSta or setTextEnd.
   */
  public void setText(String strData) {
      return;
  }

  /**
   * A null calendar is ignored, so a cancelled dialog or a failed conversion never clears the
   * field.
   */
  public void setTextEnd(Calendar calendar) {
      if(calendar == null) return;
      clsTextDateEnd.setText(calendar);
  }

  /**
   * Unlike the Calendar and String overloads, this one has no guard and passes the value straight
   * to the field.
   */
  public void setTextEnd(int i) {
      clsTextDateEnd.setText(i);
  }

  /**
   * A null string leaves the current text unchanged instead of clearing it.
   */
  public void setTextEnd(String t) {
      if(t == null) return;
      clsTextDateEnd.setText(t);
  }

  public void setTextEndBackground(Color textBackground) {
    clsTextDateEnd.setBackground(textBackground);
  }

  /**
   * The end button follows the field's editable state, so a read-only field cannot be filled
   * through the dialog.
   */
  public void setTextEndEditable(boolean flg) {
    clsTextDateEnd.setEditable(flg);
    clsBtnEnd.setEnabled(flg);
  }

  public void setTextEndEnabled(boolean flg) {
    clsTextDateEnd.setEnabled(flg);
    this.setBtnEndEnabled(flg);
  }

  public void setTextEndFocusColor(Color focusColor) {
    clsTextDateEnd.setFocusColor(focusColor);
  }

  /**
   * After the need state is applied, the button takes on the field's current visibility and the
   * separator is re-evaluated.
   */
  public void setTextEndNeedState(int needState) {
    clsTextDateEnd.setNeedState(needState);
    this.setBtnEndVisible(clsTextDateEnd.isVisible());
    this.setLabelVisible();
  }
  /**
   * Field and button are shown or hidden together, and then the separator is updated.
   */
  public void setTextEndVisible(boolean flg) {
    clsTextDateEnd.setVisible(flg);
    this.setBtnEndVisible(flg);
    this.setLabelVisible();
  }

  /**
   * A null calendar is ignored in the same way as in setTextEnd.
   */
  public void setTextSta(Calendar calendar) {
      if(calendar == null) return;
      clsTextDateSta.setText(calendar);
  }

  public void setTextSta(int i) {
      clsTextDateSta.setText(i);
  }

  public void setTextSta(String t) {
      if(t == null) return;
      clsTextDateSta.setText(t);
  }

  public void setTextStaBackground(Color textBackground) {
      clsTextDateSta.setBackground(textBackground);
  }

  /**
   * The start button follows the field's editable state, in the same way as on the end side.
   */
  public void setTextStaEditable(boolean flg) {
    clsTextDateSta.setEditable(flg);
    clsBtnSta.setEnabled(flg);
  }
  public void setTextStaEnabled(boolean flg) {
    clsTextDateSta.setEnabled(flg);
    this.setBtnStaEnabled(flg);
  }

  public void setTextStaFocusColor(Color focusColor) {
    clsTextDateSta.setFocusColor(focusColor);
  }

  /**
   * Mirrors setTextEndNeedState for the start side.
   */
  public void setTextStaNeedState(int needState) {
    clsTextDateSta.setNeedState(needState);
    this.setBtnStaVisible(clsTextDateSta.isVisible());
    this.setLabelVisible();
  }
  public void setTextStaVisible(boolean flg) {
    clsTextDateSta.setVisible(flg);
    this.setBtnStaVisible(flg);
    this.setLabelVisible();
  }

  /**
   * Only the container's own visibility changes; the fields' visible flags stay as they were, so
   * isTextStaVisible is unaffected.
   */
  public void setVisible(boolean flg) {
    super.setVisible(flg);
  }
}
