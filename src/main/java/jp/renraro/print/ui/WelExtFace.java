/*
 * Label that shows a face icon chosen by WelFaceSelect from the current age, sex and monochrome
 * flags. Every setter for those values fetches the icon again at once. Enabled and read-only
 * states are kept in a WelInputStatusInner; changeEnabled copies the enabled state onto the label,
 * and changeReadOnly does nothing. clearData returns text, colour mode, sex and age to the
 * constructor defaults.
 */
package jp.renraro.print.ui;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.JLabel;

import jp.renraro.print.common.WelFaceSelect;

/**
 * フェイスコンポーネントクラス。
 */
public class WelExtFace extends JLabel implements Serializable, WelInputStatusInterface, WelClearDataInterface{

  //必要コモン
  /**
   * アクセスレベル
   */
  private int intAccessLevel = 0;

  /**
   * 独自コモン
   */
  private int age = -2;
  /**
   * Drives the icon choice; set directly or through setSexCode.
   */
  private boolean male = true; //true=男
  private boolean mono = false; //true=白黒
  /**
   * Raw sex code kept alongside the male flag and returned unchanged by getSexCode.
   */
  private int intSex = 0;

  /**
   * 入力状態クラス
   */
  private WelInputStatusInner clsWelInputStatusInner;

  /**
   * 新しいWelExtFaceを作成します。
   */
  public WelExtFace() {
    // Created first so the delegating state methods work from the start.
    clsWelInputStatusInner = new WelInputStatusInner(this);
    setText("");
    setMono(false);
    setMale(true);
    // Each setter already refreshes the icon, so the values are all in place before the final
    // call.
    setAge(-2);

    //初期状態に設定した後顔画像設定実行
    setFaceIcon();
  }

  /**
   * Enabled状態の変更による影響を与えるコンポーネントを再構築をします。
   *
   */
  public void changeEnabled() {
    // The overridden isEnabled returns the stored state, so this copies it onto the JLabel's own
    // flag before repainting.
    super.setEnabled(this.isEnabled());
    repaint();
  }

  /**
   * ReadOnly状態の変更による影響を与えるコンポーネントを再構築をします。
   */
  public void changeReadOnly() {}

  /**
   * データをクリアします。
   */
  public void clearData() {
    // The raw sex code is left unchanged, so getSexCode still returns the previous value after
    // clearing.
    setText("");
    setMono(false);
    setMale(true);
    setAge(-2);
  }
  /**
   * アクセスレベルを返します｡
   * @return int アクセスレベル
   */
  public int getAccessLevel(){
    return this.intAccessLevel;
  }

  /**
   * 年齢を取得します。
   *
   * @return int
   */
  public int getAge() {
    return age;
  }

  /**
   * 入力状態コンポーネントに操作を移譲します。
   *
   * @return WelInputStatusInner
   */
  public WelInputStatusInner getInputStatusInner() {
    return this.clsWelInputStatusInner;
  }

  public int getSexCode(){
    return this.intSex;
  }

  public boolean isEnabled() {
    // Falls back to the label's own flag only while the status object is not yet created.
    return clsWelInputStatusInner != null
        ? clsWelInputStatusInner.isEnabled()
        : super.isEnabled();
  }

  /**
   * 男性かどうかを取得します。
   * @return boolean true=男
   */
  protected boolean isMale() {
    return male;
  }

  /**
   * モノクロ表示か判定します。
   * @return boolean true=モノクロ
   */
  public boolean isMono() {
    return this.mono;
  }

  /**
   * 読取可否状態を取得します。
   * @return 読取可否状態
   */
  public boolean isReadOnly() {
    // Reports not read-only until the status object exists.
    return clsWelInputStatusInner != null ? clsWelInputStatusInner.isReadOnly() : false;
  }

  private void readObject(ObjectInputStream ois)
      throws ClassNotFoundException, IOException {
    ois.defaultReadObject();
  }

  /**
   * アクセスレベルを設定します。
   * @param intLevel 設定するアクセスレベル
   */
  public void setAccessLevel(int intLevel){
    this.intAccessLevel = intLevel;
  }

  /**
   * 年齢を設定します。
   *
   * @param age int
   */
  public void setAge(int age) {
    // Any age may be stored; setFaceIcon decides whether it produces an icon.
    this.age = age;
     //年齢が変更されたので顔アイコンセット
    setFaceIcon();
  }

  public void setEnabled(boolean pblnEnabled) {
    // Only stored; the label's Swing state changes when changeEnabled runs.
    if (clsWelInputStatusInner != null) {
      clsWelInputStatusInner.setEnabled(pblnEnabled);
    }
  }

  /**
   * 顔アイコンを設定します。
   */
  private void setFaceIcon() {

    // Ages of -2 and above are passed to WelFaceSelect, while anything lower removes the icon,
    // e.g. -3 shows none and the default -2 shows whatever WelFaceSelect returns for it.
    if (age >= -2) {
      setIcon(WelFaceSelect.getFaceImage(age, male, mono, true));
    } else {
      setIcon(null);
    }

  }

  /**
   * 男性かどうかを設定します。
   * @param male boolean true=男
   */
  protected void setMale(boolean male) {
    this.male = male;
     //性別が変更されたので顔アイコンセット
    setFaceIcon();
  }

  /**
   * モノクロ表示にするか設定します。
   * @param mono boolean true=モノクロ
   */
  public void setMono(boolean mono) {
    this.mono = mono;

    //モノクロが変更されたので顔アイコンセット
    setFaceIcon();

  }


  /**
   * 読取可否状態を設定します｡
   * @param pblnReadOnly 設定する読取可否状態
   */
  public void setReadOnly(boolean pblnReadOnly) {
    // Stored only; changeReadOnly makes no visual change for this label.
    if (clsWelInputStatusInner != null) {
      clsWelInputStatusInner.setReadOnly(pblnReadOnly);
    }
  }

  /**
   * 性別コードを設定します。
   * @param intSexCode
   */
  public void setSexCode(int intSexCode){
    this.intSex = intSexCode;
    // Only code 2 selects female; any other value, including the default 0, gives male. The icon
    // is rebuilt in setMale and again below.
    if(intSexCode == 2){
      setMale(false);
    }else{
      setMale(true);
    }
    //性別が変更されたので顔アイコンセット
    setFaceIcon();
  }

  /**
   * Default serialization of the fields.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }

}
