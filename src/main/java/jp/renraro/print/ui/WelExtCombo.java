/*
 * Labelled container holding one WelCombo, placed in the centre of the layout, that does the
 * actual combo work. Nearly every public method forwards straight to that inner combo, so its
 * behaviour and return values are those of WelCombo. The inner combo is obtained from
 * createComboInstance, which subclasses may override to supply a WelCombo subclass. setEnabled and
 * setReadOnly update both the container and the inner combo so the two stay in step. The container
 * also registers itself for mouse events from the combo's popup button.
 */
package jp.renraro.print.ui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.ItemSelectable;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import jp.renraro.print.container.WelLabelContainer;

/**
 * <p>
 * Title: コンボ
 * </p>
 *
 * <p>
 * Description: 通常のコンボコンポーネント（JComboBox）に以下を追加実装。<BR>
 * ・値をWelBaseItemクラスで保持<BR>
 * ・文字列とコードを同時に登録<BR>
 * ・コードから項目名を取得(getCodeName())
 * </p>
 *
 */
public class WelExtCombo extends WelLabelContainer implements Serializable,
	ItemSelectable {

    /**
     * Assigned only in initComponent; all forwarding methods dereference it, so they depend on the
     * constructor having completed.
     */
    private WelCombo clsWelCombo = null;

    public WelExtCombo(String pstrLabelName, String pstrDispName) {
    	
	// Every constructor chains here; missing label or display names become empty strings.
	initComponent(pstrLabelName, pstrDispName);

    }

    public WelExtCombo(String pstrLabelName) {
	this(pstrLabelName, "");
    }

    public WelExtCombo() {
	this("", "");
    }

    public void addActionListener(ActionListener pclsListener) {
	clsWelCombo.addActionListener(pclsListener);
    }

    public void addItem(WelBaseItem pclsItem) {
	clsWelCombo.addItem(pclsItem);
    }

    /**
     * 項目名, コードでアイテムを追加します。
     * 
     * @param pstrName
     *            項目名
     * @param pstrCode
     *            コード
     */
    public void addItem(String pstrName, String pstrCode) {
	clsWelCombo.addItem(pstrName, pstrCode);
    }

    /**
     * 配列でアイテムを追加します。
     * 
     * @param pstrArray
     *            [項目名][コード]
     */
    public void addItem(String[] pstrArray) {
	clsWelCombo.addItem(pstrArray);
    }

    public void addItemListener(ItemListener pclsListener) {
	clsWelCombo.addItemListener(pclsListener);
    }

    /**
     * 指定したWelExtCombo内のコンボとの間で内容をコピー。
     * 
     * @param pclsTarget
     *            対象コンポーネント
     */
    public void copyItem(WelExtCombo pclsTarget) {
	// The WelExt wrappers are unwrapped to their inner combo or list before the call, while plain
	// WelCombo, WelInputCombo, WelList and WelInputList targets are passed as they are.
	clsWelCombo.copyItem(pclsTarget.getCombo());
    }

    /**
     * 指定したWelExtInputCombo内のコンボとの間で内容をコピー。
     * 
     * @param pclsTarget
     *            対象コンポーネント
     */
    public void copyItem(WelExtInputCombo pclsTarget) {
	clsWelCombo.copyItem(pclsTarget.getCombo());
    }

    /**
     * 指定したWelExtInputListとの間で内容をコピー。
     * 
     * @param pclsTarget
     *            対象コンポーネント
     */
    public void copyItem(WelExtInputList pclsTarget) {
	// The list wrapper exposes its inner list through getList, which is what WelCombo.copyItem
	// receives.
	clsWelCombo.copyItem(pclsTarget.getList());
    }

    /**
     * 指定したWelInputListとの間で内容をコピー。
     * 
     * @param pclsTarget
     *            対象コンポーネント
     */
    public void copyItem(WelInputList pclsTarget) {
	clsWelCombo.copyItem(pclsTarget);
    }

    /**
     * 指定したWelInputComboとの間で内容をコピー。
     * 
     * @param pclsTarget
     *            対象コンポーネント
     */
    public void copyItem(WelInputCombo pclsTarget) {
	clsWelCombo.copyItem(pclsTarget);
    }

    /**
     * 指定したWelComboとの間で内容をコピー。
     * 
     * @param pclsTarget
     *            対象コンポーネント
     */
    public void copyItem(WelCombo pclsTarget) {
	clsWelCombo.copyItem(pclsTarget);
    }

    /**
     * 指定したWelExtListとの間で内容をコピー。
     * 
     * @param pclsTarget
     *            対象コンポーネント
     */
    public void copyItem(WelExtList pclsTarget) {
	clsWelCombo.copyItem(pclsTarget.getList());
    }

    /**
     * 指定したWelListとの間で内容をコピー。
     * 
     * @param pclsTarget
     *            対象コンポーネント
     */
    public void copyItem(WelList pclsTarget) {
	clsWelCombo.copyItem(pclsTarget);
    }

    /**
     * 内部ComboBox生成の回し口。
     * 
     * @return WelComboまたはそのサブクラス
     */
    protected WelCombo createComboInstance() {
	// Called from the constructor, so an override runs before the subclass's own field
	// initializers have been applied.
	return new WelCombo();
    }

    /**
     * 項目名を検索します。
     * 
     * @param pstrName
     *            項目名文字列配列
     * @param pintIndex
     *            インデックス配列
     * @return 項目名リスト上のインデックス
     */
    public int findName(String[] pstrName, int[] pintIndex) {

	// Both findName overloads return whatever index the inner combo computes; no checks are added
	// here.
	return clsWelCombo.findName(pstrName, pintIndex);
    }

    /**
     * 内部リスト上の項目名を検索します。
     * 
     * @param pstrName
     *            項目名文字列
     * @param pintIndex
     *            インデックス
     * @return 項目名リスト上のインデックス
     */
    public int findName(String pstrName, int pintIndex) {

	return clsWelCombo.findName(pstrName, pintIndex);
    }

    /**
     * アクセスレベルを取得します｡
     * @return アクセスレベル
     */
    public int getAccessLevel() {
      // The access level lives in the inner combo, not in this container.
      return clsWelCombo.getAccessLevel();
    }

    /**
     * コードから項目名を取得します。
     * 
     * @param pstrCode
     *            コード
     * @param pintArrayFirstIndex
     *            コードリストの対象配列インデックス
     * @param pintArraySecondIndex
     *            コードリストの取得配列インデックス
     * @return 項目名文字列
     */
    public String getCodeName(String pstrCode, int pintArrayFirstIndex,
	    int pintArraySecondIndex) {
	// Both getCodeName overloads pass their arguments through unchanged, so the index arguments
	// follow WelCombo's rules.
	return clsWelCombo.getCodeName(pstrCode, pintArrayFirstIndex,
		pintArraySecondIndex);
    }

    /**
     * コードから項目名を取得します。
     * 
     * @param pstrCode
     *            コード
     * @return 項目名文字列
     */
    public String getCodeName(String pstrCode) {
	return clsWelCombo.getCodeName(pstrCode);
    }

    /**
     * 内包するWelComboを取得します。
     * @return WelCombo
     */
    public WelCombo getCombo() {
      // Gives other wrappers direct access to the inner combo, for example for copyItem.
      return clsWelCombo;
    }

    /**
     * データ型を取得します。
     * 
     * @return データ型定数値
     */
    public int getDataType() {
	return clsWelCombo.getDataType();
    }

    /**
     * IMEモードを取得します。
     * 
     * @return IMEモード定数値
     */
    public int getImeMode() {
	return clsWelCombo.getImeMode();
    }

    /**
     * コードを取得します。
     * @return 選択中のコード
     */
    public String getItemCode() {
    	return clsWelCombo.getItemCode();
    }

    /**
     * 指定位置コードを取得します。
     * @return 指定位置のコード
     */
    public String getItemCodeAt(int pintIndex) {
    	// Index arguments here and in the other positional getters are passed to the inner combo
    	// unchanged.
    	return clsWelCombo.getItemCodeAt(pintIndex);
    }

    /**
     * 項目の数を取得
     * @return 項目数
     */
    public int getItemCount() {
	return clsWelCombo.getItemCount();
    }


    /**
     * 存在する項目を取得
     * @param pintIndex
     * @return
     */
    public WelBaseItem getItemIndex(int pintIndex) {
	// Returns the item object itself, which holds both the name and the code.
	return clsWelCombo.getItemIndex(pintIndex);
    }

    /**
     * 項目名を取得
     * @return 項目名
     */
    public String getItemName(int pintIndex) {
	return clsWelCombo.getItemName(pintIndex);
    }
    /**
     * 指定位置行の指定レベル要素を取得します。
     *
     * @param index
     * @param intLevel
     * @return
     */
    public String getItemNameAt(int index, int intLevel) {
      return clsWelCombo.getItemNameAt(index, intLevel);
    }
    /**
     * Single-argument form; the two-argument form above also takes a level.
     */
    public String getItemNameAt(int pintIndex) {
	return clsWelCombo.getItemNameAt(pintIndex);
    }
    /**
     * 項目名の配列を取得します。
     *
     * @return
     */
    public String[][] getItemNames() {
	return clsWelCombo.getItemNames();
    }

    /**
     * 最大入力文字数を取得します。
     * 
     * @return 長さ
     */
    public int getLength() {
	return clsWelCombo.getLength();
    }

    /**
     * リスト部分の最大行数を取得します。
     * 
     * @return 最大行数
     */
    public int getMaximumRowCount() {
	return clsWelCombo.getMaximumRowCount();
    }

    /**
       * 最小入力文字数を取得します。
       *
       * @return 長さ
       */
    public int getMinlen() {
	return clsWelCombo.getMinlen();
    }

    /**
     * 選択中のアイテムのインデックスを取得します。
     * 
     * @return インデックス
     */
    public int getSelectedIndex() {
	return clsWelCombo.getSelectedIndex();
    }

    /**
     * 選択中のアイテムを取得します。
     * 
     * @return WelBaseItem
     */
    public WelBaseItem getSelectedItem() {
	return clsWelCombo.getSelectedItem();
    }

    /**
     * ItemSelectableインターフェースの実装
     * 
     * @return アイテムオブジェクトの配列
     */
    public Object[] getSelectedObjects() {
	// Satisfies ItemSelectable by returning the inner combo's selection.
	return clsWelCombo.getSelectedObjects();
    }

    /**
     * コンボボックス入力部の文字列を取得します。
     * 
     * @return テキスト
     */
    public String getText() {
	return clsWelCombo.getText();
    }

    /**
     * コンボボックス入力部の文字列をintに変換して取得。
     * 
     * @return int値
     */
    public int getTextToInt() {
	// Both numeric getters leave text conversion and any parse failure to the inner combo.
	return clsWelCombo.getTextToInt();
    }

    /**
     * コンボボックス入力部の文字列をlongに変換して取得。
     * 
     * @return long値
     */
    public long getTextToLong() {
	return clsWelCombo.getTextToLong();
    }

    private void initComponent(String pstrLabelName, String pstrDispName) {
	// Turns on delivery of action events for this container.
	enableEvents(AWTEvent.ACTION_EVENT_MASK);

	setCaption(pstrLabelName);

	clsWelCombo = createComboInstance();
	// The inner combo's display name is blanked and the given one is set on the container, so only
	// the container carries it.
	clsWelCombo.setDispName("");
	setDispName(pstrDispName);

	try {
	    // As in the other components, a failure while building the layout is only printed.
	    jbInit();
	} catch (Exception e) {
	    e.printStackTrace();
	}

    }

    /**
     * 要素を初期化します。
     * 
     * @param pstrArray
     *            [項目名][コード]
     */
    public void initItems(String[][] pstrArray) {
	// Each row takes the form name then code, as in addItem(String[]).
	clsWelCombo.initItems(pstrArray);
    }

    /**
     * 編集可能状態を判定します。
     * 
     * @return true:編集可能
     */
    public boolean isEditable() {
	return clsWelCombo.isEditable();
    }

    /**
     * ポップアップボタンの表示状態を取得します。
     * 
     * @return true:表示中
     */
    public boolean isPopupButtonVisible() {
	return clsWelCombo.isPopupButtonVisible();
    }

    private void jbInit() throws Exception {
	// The combo fills the centre of the container's border layout.
	add(clsWelCombo, BorderLayout.CENTER);
	// The container itself receives mouse events from the popup button.
	clsWelCombo.getPopupButton().addMouseListener(this);
    }

    /**
     * Default deserialization; clsWelCombo is restored only if WelCombo is serializable.
     */
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException,
	    IOException {
	ois.defaultReadObject();
    }

    public void removeActionListener(ActionListener pclsListener) {
	clsWelCombo.removeActionListener(pclsListener);
    }

    /**
     * すべての項目をなくします。
     */
    public void removeAllItems() {
	clsWelCombo.removeAllItems();
    }

    /**
     * 指定した項目をなくします。
     */
    public void removeItem(int pintIndex) {
	clsWelCombo.removeItem(pintIndex);
    }

    public void removeItemListener(ItemListener pclsListener) {
	clsWelCombo.removeItemListener(pclsListener);
    }

    /**
     * アクセスレベルを設定します。
     * @param intLevel 設定するアクセスレベル
     */
    public void setAccessLevel(int intLevel){
      // Forwards to the inner combo, which keeps the access level.
      clsWelCombo.setAccessLevel(intLevel);
    }


    /**
     * データ型を設定します。
     * 
     * @param dataType
     *            データ型定数値
     */
    protected void setDataType(int dataType) {
	// Like setImeMode, setLength and setMinlen, this setter is protected while its getter is
	// public, so only subclasses can change these settings.
	clsWelCombo.setDataType(dataType);
    }

    /**
     * 編集可能状態を設定します。
     * 
     * @param flg
     *            true=編集可能
     */
    public void setEditable(boolean flg) {
	clsWelCombo.setEditable(flg);
    }

    public void setEnabled(boolean pblnSetEnabled) {

	// Container first, then inner combo, so the label side and the combo never disagree after the
	// call.
	super.setEnabled(pblnSetEnabled);

	clsWelCombo.setEnabled(pblnSetEnabled);
    }

    /**
     * IMEモードを設定します。
     * 
     * @param imeMode
     *            IMEモード定数値
     */
    protected void setImeMode(int imeMode) {
	clsWelCombo.setImeMode(imeMode);
    }

    /**
     * 最大入力文字数を設定します。
     * 
     * @param maxLength
     *            長さ
     */
    protected void setLength(int maxLength) {
	clsWelCombo.setLength(maxLength);
    }

    /**
     * リスト部分の最大行数を設定します。
     * 
     * @param pintMaximumRowCount
     *            最大行数
     */
    public void setMaximumRowCount(int pintMaximumRowCount) {
	clsWelCombo.setMaximumRowCount(pintMaximumRowCount);
    }

    /**
     * 最小入力文字数を設定します。
     * 
     * @param minLength
     *            長さ
     */
    protected void setMinlen(int minLength) {
	clsWelCombo.setMinlen(minLength);
    }

    /**
     * ポップアップボタンの表示状態を設定します。
     * 
     * @param pblnVisible
     *            true:表示
     */
    public void setPopupButtonVisible(boolean pblnVisible) {
	clsWelCombo.setPopupButtonVisible(pblnVisible);
    }

    public void setReadOnly(boolean pblnReadOnly) {

	// Same order as setEnabled: container state first, then the inner combo.
	super.setReadOnly(pblnReadOnly);

	clsWelCombo.setReadOnly(pblnReadOnly);
    }

    /**
     * 選択中項目のインデックスを設定
     * 
     * @param pintSelectedIndex
     *            項目位置
     */
    public void setSelectedIndex(int pintSelectedIndex) {
	clsWelCombo.setSelectedIndex(pintSelectedIndex);
    }

    /**
     * 内部リスト上のコードから項目を選択します。
     * 
     * @param pstrCode
     *            検索するコード
     * @param pintDefaltIndex
     *            インデックス
     */
    public void setSelectedItem(String pstrCode, int pintDefaltIndex) {
	// The second argument is passed with the code to the inner combo, which decides how it is used
	// when selecting.
	clsWelCombo.setSelectedItem(pstrCode, pintDefaltIndex);
    }

    /**
     * 指定した項目を選択します。
     * 
     * @param item
     *            選択する項目
     */
    public void setSelectedItem(WelBaseItem item) {
	clsWelCombo.setSelectedItem(item);
    }

    /**
     * 内部リスト上のコードから項目を選択します。
     * 
     * @param pstrCode
     *            検索するコード
     */
    public void setSelectedItem(String pstrCode) {
	clsWelCombo.setSelectedItem(pstrCode);
    }

    /**
     * long値を文字列として設定します。
     * 
     * @param plngText
     *            long値
     */
    public void setText(long plngText) {
	// The numeric setText overloads leave formatting of the number to the inner combo.
	clsWelCombo.setText(plngText);
    }

    /**
     * int値を文字列として設定します。
     * 
     * @param pintText
     *            int値
     */
    public void setText(int pintText) {
	clsWelCombo.setText(pintText);
    }

    /**
     * コンボボックス入力部の文字列を設定します。
     * 
     * @param pstrText
     *            設定する文字列
     */
    public void setText(String pstrText) {
	clsWelCombo.setText(pstrText);
    }

    /**
     * Default serialization of this container's fields.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
	oos.defaultWriteObject();
    }

}
