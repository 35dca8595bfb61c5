package jp.renraro.print.ui;

/**
 *
 * <p>タイトル : class WelTextInputInterface.java </p>
 *
 * <p>説明 : インターフェース </p>
 *
 */
interface WelTextInputInterface {

    /**
     * 表示名称を取得します。
     * @return 表示名称を返します。
     */
    String getDispName();

    /**
     * 入力可能な文字種別を取得します。
     * @return 入力可能な文字種別
     */
    int getDataType();

    /**
     * 入力値を取得します。
     * @return 入力値
     */
    String getText();

    /**
     * 入力値を設定します。
     * @param pstrText 入力値
     */
    void setText(String pstrText);

    /**
     * 論理長を取得します。
     * @return 論理長
     */
    public int getLength();

    /**
     * 最小入力数を取得します。
     * @return 最小入力数
     */
    public int getMinlen();

    /**
     * 入力テキストの内部処理クラスを取得します。
     * @return WelInputTextInnerクラス
     */
    WelInputTextInner getInputTextInner();

    /**
     * データ設定中かどうかを返します。
     * @return データ設定中ならtrue
     */
    public boolean isDataSetting();
}
