/*
 * Wraps a WelAutoComplete input in a captioned WelLabelContainer so that a form can place it as
 * one labelled field. Every constructor funnels into the seven-argument one, which fills gaps with
 * "" and 0. initComponent then sets the caption, builds the inner component, sets the display
 * name, hooks the focus events of the inner editor and lays the input out. Most public methods
 * just forward to that inner component, so the wrapper keeps no input state of its own beyond the
 * reference to it.
 */
package jp.renraro.print.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.FocusEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import jp.renraro.print.container.WelLabelContainer;

public class WelExtAutoComplete extends WelLabelContainer implements Serializable {

    /**
     * Layout installed by jbInit; the inner component is placed at its CENTER position.
     */
    BorderLayout borderLayout1 = new BorderLayout();

    /**
     * Inner input that most public methods delegate to; it stays null until initComponent runs
     * from the constructor, so those methods cannot be used before construction finishes.
     */
    WelAutoComplete clsWelAutoComplete = null;

    /**
     * コンストラクタ
     */
    public WelExtAutoComplete(String pstrLabelName, String dispname, int maxLength,
            int dataType, String initString, int minLength, int imeMode) {
      // All other constructors reach this one, so this is the only place the inner component is
      // built and the caption, display name, focus hook and layout are set.
      initComponent(pstrLabelName, dispname, maxLength, dataType, initString, minLength, imeMode);
    }

    /**
     * コンストラクタ
     */
    public WelExtAutoComplete(String pstrLabelName, String dispname, int maxLength,
                              int dataType, String initString,int imeMode) {
        // Same as the full form, with minLength 0.
        this(pstrLabelName, dispname, maxLength, dataType,initString,0,imeMode);
    }

    /**
     * コンストラクタ
     */
    public WelExtAutoComplete(String pstrLabelName, String dispname, int maxLength,
            int dataType, String initString) {
      // No minimum length and IME mode 0 are passed.
      this(pstrLabelName, dispname, maxLength, dataType,initString,0,0);
    }

    /**
     * コンストラクタ
     */
    public WelExtAutoComplete(String pstrLabelName, String dispname, int maxLength,
                              int dataType, int imeMode) {
        // Starts with an empty initial string; an int as the last argument selects this overload
        // rather than the one taking a String initString.
        this(pstrLabelName, dispname, maxLength, dataType,"",0,imeMode);
    }


    /**
     * コンストラクタ
     */
    public WelExtAutoComplete(String pstrLabelName, String dispname, int maxLength,
      int dataType) {
    // Defaults are an empty initial string, minLength 0 and imeMode 0.
    this(pstrLabelName, dispname, maxLength, dataType,"",0,0);
  }

  /**
     * コンストラクタ
     */
    public WelExtAutoComplete(String pstrLabelName, String dispname, int maxLength) {
      // dataType also defaults to 0 here.
      this(pstrLabelName, dispname, maxLength, 0,"",0,0);
  }

  /**
     * コンストラクタ
     */
    public WelExtAutoComplete(String pstrLabelName, String dispname) {
    // maxLength 0 is passed on to WelAutoComplete as the held length.
    this(pstrLabelName, dispname, 0, 0,"",0,0);
  }

    /**
     * コンストラクタ
     */
    public WelExtAutoComplete(String pstrLabelName) {
        // The display name is left empty.
        this(pstrLabelName, "",0, 0,"",0,0);
    }

    /**
     * コンストラクタ
     */
    public WelExtAutoComplete() {
        // Empty caption and display name, with every numeric setting 0.
        this("", "", 0, 0,"",0,0);
    }

    /**
     * フォーカスを取得した時の処理
     * @param e FocusEvent
     */
    void WelExtAutoComplete_focusGained(FocusEvent e) {
        // Called by WelExtAutoComplete_FocusListener when the inner editor gains focus, so the
        // container's own focusGained handling runs for focus that lands in the text editor.
        super.focusGained(e);
    }

    /**
     * フォーカスを失った時の処理
     * @param e FocusEvent
     */
    void WelExtAutoComplete_focusLost(FocusEvent e) {
        // Counterpart for focus loss, forwarded the same way from the editor.
        super.focusLost(e);
    }

    /**
     * プルダウンに表示させたい名称を追加します。
     */
    public void addToCache() {
      clsWelAutoComplete.addToCache();
    }

    /**
       * 参照更新可能フラグを取得します。
       * @return 参照更新可能フラグ
       */
      public int getAccessLevel() {
          return clsWelAutoComplete.getAccessLevel();
      }


    /**
     * コンボボックスに表示するリストの型を参照します。
     * @return int キャッシュ表示モード
     */
    public int getCacheMode() {
      return clsWelAutoComplete.getCacheMode();
    }

    /**
     * データのタイプを参照します。
     * @return int データのタイプ
     */
    public int getDataType() {
      return clsWelAutoComplete.getDataType();
    }

    /**
     * フォーカスが設定されている時の色を参照します。
     * @return Color フォーカスカラー
     */
    public Color getFocusColor() {
      return clsWelAutoComplete.getFocusColor();
    }

    /**
     * IME設定を参照します。
     * @return ime設定
     */
    public int getImeMode() {
      return clsWelAutoComplete.getImeMode();
    }

    /**
     * 初期文字列を参照します。
     * @return String 初期文字列
     */
    public String getInitText() {
      return clsWelAutoComplete.getInitText();
    }

    /**
    * データ保持長さを参照します。
    * @return int データ保持長さ
    */
   public int getLength(){
       return clsWelAutoComplete.getLength();
   }
   
   /**
    * コンボボックスに表示する最大行数を参照します。
    * @return int 最大行数
    */
   public int getMaximumRowCount() {
      return clsWelAutoComplete.getMaximumRowCount();
   }
   
   /**
       * 保持しているデータを文字列として取得する。
       * @return String 保持しているデータ
       */
      public String getText() {
        return clsWelAutoComplete.getText();
      }


     /**
       * 背景色を参照します。
       * @return 背景色
       */
      public Color getTextBackground() {
          return clsWelAutoComplete.getTextBackground();
      }

      /**
       * 内部で動作を行うコンポーネントを参照します。
       * @return WelAutoComplete 内部のコンポーネント
       */
      public WelAutoComplete getTextField() {
          // Returns the same instance as getWelAutoComplete.
          return clsWelAutoComplete;
      }

      /**
       * 書式形式を参照します。
       * @return string 書式形式
       */
      public String getTextFormat() {
          return clsWelAutoComplete.getTextFormat();
      }

    /**
       * 保持しているデータを整数値として取得する。
       * @return int 保持しているデータ
       */
      public int getTextToInt() {
        return clsWelAutoComplete.getTextToInt();
      }

      /**
       * 保持しているデータを整数値として取得する。
       * @return long 保持しているデータ
       */
      public long getTextToLong() {
        return clsWelAutoComplete.getTextToLong();
      }


    /**
     * 値が選択されている場合はインデックスを返します。
     * 選択されていない場合は未選択を表す -1 を返します。
     * @return インデックス
     */
    public int getValueToInt(){
      return clsWelAutoComplete.getValueToInt();
    }
     /**
       * 保持しているデータを長整数値として取得する。
       * @return long 保持しているデータ
       */
      public long getValueToLong() {
        return clsWelAutoComplete.getValueToLong();
      }


      /**
       * 値が選択されている場合はその文字列を返します。
       * どれも選択されていない場合は入力された文字列を返します。
       * @return String 値
       */
      public String getValueToString() {
          return clsWelAutoComplete.getValueToString();
      }

    /**
     * 内部のWelAutoCompleteを返します。
     * @return 内部のWelAutoComplete
     */
    public WelAutoComplete getWelAutoComplete() {
        return clsWelAutoComplete;
    }

    /**
     * コンポーネント初期化
     */
    private void initComponent(String pstrLabelName, String dispname, int maxLength,
            int dataType, String initString, int minLength, int imeMode) {

        //ラベル
      setCaption(pstrLabelName);

        //入力コンポーネント生成
        clsWelAutoComplete =
                new WelAutoComplete("", maxLength, dataType, initString, minLength, imeMode);

        setDispName(dispname);

         // The listener goes on the combo editor's component rather than on the combo or on this
         // container, so focus changes in the text editor itself reach
         // WelExtAutoComplete_focusGained and WelExtAutoComplete_focusLost.
         clsWelAutoComplete.getEditor().getEditorComponent().addFocusListener(
        		new WelExtAutoComplete_FocusListener(this));

         // A failure in jbInit is printed and swallowed, so the constructor still returns,
         // possibly without the inner component added to the layout.
         try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
         * 編集可能状態を取得します。
         * @return boolean 編集可能な場合true
         */
        public boolean isEditable() {
          // The editor component is cast to WelTextField, so a different editor type would throw
          // ClassCastException here and in setEditable.
          return ((WelTextField)clsWelAutoComplete.getEditor().getEditorComponent()).isEditable();
        }


  /**
       * プルダウン検索機能の動作モードを表します。
       * trueの場合はプルダウン選択モード、 falseの場合は入力予測モードで動作します。
       * @return boolean プルダウン選択モード
       */
      public boolean isSelectMode(){
          return clsWelAutoComplete.isSelectMode();
      }

  private void jbInit() throws Exception {
        // Runs before the add below, so the CENTER constraint is handled by a BorderLayout.
        this.setLayout(borderLayout1);


        // The inner component takes the CENTER slot; nothing else is added here.
        this.add(clsWelAutoComplete, java.awt.BorderLayout.CENTER);

    }

    /**
         * 読込処理
         * @param ois ObjectInputStream
         * @throws ClassNotFoundException クラスが未定義の場合
         * @throws IOException 入出力エラー
         */
        private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
            // Restores the non-transient fields, including borderLayout1 and the inner component,
            // by default serialization with no extra steps.
            ois.defaultReadObject();
        }

   /**
     * 参照更新可能フラグをセットします。
     * @param intLevel 参照更新可能フラグ
     */
    public void setAccessLevel(int intLevel) {
        clsWelAutoComplete.setAccessLevel(intLevel);
    }

  /**
   * コンボボックスに表示するリストの型をセットします。
   * @param iCacheMode コンボボックスに表示するリストの型
   */
  public void setCacheMode(int iCacheMode){
    clsWelAutoComplete.setCacheMode(iCacheMode);
  }

   /**
    * データのタイプをセットする
    * @param dataType データのタイプ
    */
   public void setDataType(int dataType) {
     clsWelAutoComplete.setDataType(dataType);
   }

   /**
    * 編集可能状態を変更します。
    * @param flg 編集可能にする場合true
    */
   public void setEditable(boolean flg) {
     ((WelTextField)clsWelAutoComplete.getEditor().getEditorComponent()).setEditable(flg);
   }

    /**
         * EnableがFalseの場合、内部コンポーネントにもfalseをセットします。
         * @param pblnSetEnabled boolean
         */
        public void setEnabled(boolean pblnSetEnabled) {
          super.setEnabled(pblnSetEnabled);
            // Swing does not pass enabled state down to child components, so the state is set on
            // both the container and the inner input; enabling works the same way.
            clsWelAutoComplete.setEnabled(pblnSetEnabled);
        }

    /**
    * フォーカス時の色をセットします。既定値は、フォーカス設定しない場合です。
    */
    public void setFocusColor(Color focusColor) {
	      clsWelAutoComplete.setFocusColor(focusColor);
    }

  /**
    * IMEの状態設定を行います。
    * @param imeMode WelCompConst.IME_IGONE（何も変更しない）、IME_ON（オンにする）、IME_OFF（オフにする）
    */
   public void setImeMode(int imeMode){
     clsWelAutoComplete.setImeMode(imeMode);
   }


   /**
      * 初期文字列をセットします。
      * @param initText 初期文字列
      */
     public void setInitText(String initText) {
         clsWelAutoComplete.setInitText(initText);
     }

     /**
    * データ保持長さをセットする
    * @param maxLength データ保持長さ
    */
   public void setLength(int maxLength) {
       clsWelAutoComplete.setLength(maxLength);
   }


     /**
      * コンボボックスに表示する最大行数をセットします。
      * @param cnt int 最大行数
      */
     public void setMaximumRowCount(int cnt) {
       clsWelAutoComplete.setMaximumRowCount(cnt);
     }

  /**
       * プルダウン検索機能の動作モードを設定します。
       * trueの場合はプルダウン選択モード、 falseの場合は入力予測モードで動作します。
       * 初期値しかセットしない結合の場合に使用します。動作中のモード変更は行いません。
       * @param blnSelectMode プルダウン選択モード
       */
      public void setSelectMode(boolean blnSelectMode) {
          clsWelAutoComplete.setSelectMode(blnSelectMode);
      }


        /**
       * 対象文字列をセットします。
       * @param l 保持するデータ
       */
      public void setText(long l) {
        clsWelAutoComplete.setText(l);
      }

    /**
       * 対象文字列をセットします。
       * @param i 保持するデータ
       */
      public void setText(int i) {
        clsWelAutoComplete.setText(i);
      }

    /**
         * 対象文字列をセットします。
         * @param t 保持するデータ
         */
        public void setText(String t) {
          clsWelAutoComplete.setText(t);
        }

        /**
   * 背景色をセットします。
   */
  public void setTextBackground(Color textBackground) {
    if(textBackground == null){
      // A null color is ignored, which keeps the current background rather than passing null on.
      return;
    }
      clsWelAutoComplete.setTextBackground(textBackground);
  }

    /**
       * データの書式形式を変更する。
       * 但し、画面表示される文字列のみの変更です。
       *    TEXTFORMAT_WAREKI  和暦
       *    TEXTFORMAT_NORMAL  西暦
       *    TEXTFORMAT_NOSLASH スラッシュ無し
       * @param formatString String 書式形式
       */
      public void setTextFormat(String formatString) {
          clsWelAutoComplete.setTextFormat(formatString);
      }


        /**
         * 保存処理
         * @param oos ObjectOutputStream
         * @throws IOException 入出力エラー
         */
        private void writeObject(ObjectOutputStream oos) throws IOException {
            // Writes the fields by default serialization only; this method and readObject add
            // nothing beyond it.
            oos.defaultWriteObject();
        }
}
