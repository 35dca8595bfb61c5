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
 * Labelled container that wraps one WelInputCombo; almost every public method forwards straight to
 * that inner combo, so its behaviour defines this class's behaviour.
 */
public class WelExtInputCombo extends WelLabelContainer implements
		ItemSelectable, Serializable {

	/**
	 * Stays null until initComponent runs; every forwarding method dereferences it, so none of
	 * them may be reached before construction finishes.
	 */
	private WelInputCombo clsWelCombo = null;

	/**
	 * WelExtInputComboを生成します。
	 * 
	 * @param pstrLabelName
	 *            String ラベル名称
	 * @param pstrDispName
	 *            String 物理名
	 */
	public WelExtInputCombo(String pstrLabelName, String pstrDispName) {
		// All three constructors end here, so caption, inner combo and display name are always set
		// up the same way; missing labels become empty strings.
		initComponent(pstrLabelName, pstrDispName);
	}

	/**
	 * WelExtInputComboを生成します。
	 * 
	 * @param pstrLabelName
	 *            String ラベル名称
	 */
	public WelExtInputCombo(String pstrLabelName) {
		this(pstrLabelName, "");
	}

	/**
	 * WelExtInputComboを生成します。
	 * 
	 */
	public WelExtInputCombo() {
		this("", "");
	}

	/**
	 * コンポーネントとのアクション連動能の設定を行います。
	 * 
	 * @param pclsListener
	 *            ActionListener
	 */
	public void addActionListener(ActionListener pclsListener) {
		clsWelCombo.addActionListener(pclsListener);
	}

	/**
	 * コンボのアイテムの追加を行います。
	 * 
	 * @param pclsItem
	 *            WelBaseItem
	 */
	public void addItem(WelBaseItem pclsItem) {
		clsWelCombo.addItem(pclsItem);
	}

	/**
	 * コンボのアイテムの追加を行います。
	 * 
	 * @param pstrName
	 *            レコード名
	 * @param pstrCode
	 *            レコードコード
	 */
	public void addItem(String pstrName, String pstrCode) {
		clsWelCombo.addItem(pstrName, pstrCode);
	}

	/**
	 * コンボのアイテムの追加を行います。
	 * 
	 * @param pstrArray
	 *            String[] アイテムの配列
	 */
	public void addItem(String[] pstrArray) {
		clsWelCombo.addItem(pstrArray);

	}

	/**
	 * コンボボックスとのアイテム連動能の設定を行います。
	 * 
	 * @param pclsListener
	 *            ItemListener
	 */
	public void addItemListener(ItemListener pclsListener) {
		clsWelCombo.addItemListener(pclsListener);
	}

	/**
	 * コンボのアイテムコピーを行います。
	 * 
	 * @param pclsTarget
	 *            WelExtInputCombo コピー元
	 */
	public void copyItem(WelExtInputCombo pclsTarget) {
		// The wrapper overloads pass the wrapper's inner component to the copy, so copying works
		// the same whichever form the source is given in; a null source throws
		// NullPointerException here.
		clsWelCombo.copyItem(pclsTarget.getCombo());
	}

	/**
	 * コンボのアイテムコピーを行います。
	 * 
	 * @param pclsTarget
	 *            WelExtInputList コピー元
	 */
	public void copyItem(WelExtInputList pclsTarget) {
		clsWelCombo.copyItem(pclsTarget.getList());
	}

	/**
	 * コンボのアイテムコピーを行います。
	 * 
	 * @param pclsTarget
	 *            WelInputList コピー元
	 */
	public void copyItem(WelInputList pclsTarget) {
		clsWelCombo.copyItem(pclsTarget);
	}

	/**
	 * コンボのアイテムコピーを行います。
	 * 
	 * @param pclsTarget
	 *            WelInputCombo コピー元
	 */
	public void copyItem(WelInputCombo pclsTarget) {
		clsWelCombo.copyItem(pclsTarget);
	}

	/**
	 * Same unwrapping as the other wrapper overloads: the copy is taken from the WelExtCombo's
	 * inner combo.
	 */
	public void copyItem(WelExtCombo pclsTarget) {
		clsWelCombo.copyItem(pclsTarget.getCombo());
	}

	/**
	 * コンボのアイテムコピーを行います。
	 * 
	 * @param pclsTarget
	 *            WelCombo コピー元
	 */
	public void copyItem(WelCombo pclsTarget) {
		clsWelCombo.copyItem(pclsTarget);

	}

	/**
	 * Same unwrapping: the copy is taken from the WelExtList's inner list.
	 */
	public void copyItem(WelExtList pclsTarget) {
		clsWelCombo.copyItem(pclsTarget.getList());
	}

	/**
	 * コンボのアイテムコピーを行います。
	 * 
	 * @param pclsTarget
	 *            WelList コピー元
	 */
	public void copyItem(WelList pclsTarget) {
		clsWelCombo.copyItem(pclsTarget);
	}

	/**
	 * WelComboを生成します。
	 * 
	 * @return WelComboを構成するコンポーネントを生成して返します。
	 */
	protected WelCombo createComboInstance() {
		// Called from the constructor, so an override runs before the subclass's own fields are
		// initialised. It must also return a WelInputCombo (or subclass), because initComponent
		// casts the result and any other WelCombo throws ClassCastException.
		return new WelInputCombo();
	}

	/**
	 * コンボのアイテム名から検索を行います。
	 * 
	 * @param pstrName
	 *            String[] アイテム名称
	 * @param pintIndex
	 *            int[] 項目インデックス
	 * @return int ヒットした場所
	 */
	public int findName(String[] pstrName, int[] pintIndex) {
		return clsWelCombo.findName(pstrName, pintIndex);
	}

	/**
	 * コンボのアイテム名から検索を行います。
	 * 
	 * @param pstrName
	 *            String アイテム名称
	 * @param pintIndex
	 *            int 項目インデックス
	 * @return int ヒットした場所
	 */
	public int findName(String pstrName, int pintIndex) {
		return clsWelCombo.findName(pstrName, pintIndex);
	}

	/**
	 * アクセスレベルを取得します。
	 * 
	 * @return int インスタンスのアクセスレベル値
	 */
	public int getAccessLevel() {
		return clsWelCombo.getAccessLevel();
	}

	/**
	 * コンボのアイテムコードから検索された名称を取得します。
	 * 
	 * @param pstrCode
	 *            String アイテムコード値
	 * @param pintCodeIndex
	 *            int コードの項目インデックス
	 * @param pintArrayIndex
	 *            int 配列インデックス
	 * @return String 検索された名称
	 */
	public String getCodeName(String pstrCode, int pintCodeIndex,
			int pintArrayIndex) {
		return clsWelCombo.getCodeName(pstrCode, pintCodeIndex, pintArrayIndex);
	}

	/**
	 * コンボのアイテムコードから検索された名称を取得します。
	 * 
	 * @param pstrCode
	 *            String アイテムコード値
	 * @return String 検索された名称
	 */
	public String getCodeName(String pstrCode) {
		return clsWelCombo.getCodeName(pstrCode);
	}

	/**
	 * Returns the live inner combo, so changes made through it act directly on this component.
	 */
	public WelInputCombo getCombo() {
		return this.clsWelCombo;
	}

	/**
	 * データ種別を取得します。
	 * 
	 * @return int インスタンスのデータ種別値
	 */
	public int getDataType() {
		return clsWelCombo.getDataType();
	}

	/**
	 * 最後に追加したアイテムコード値を取得します。
	 * 
	 * @return String 最後に追加したアイテムコード値
	 */
	public String getExtraItemCode() {
		// The extra-item methods go through getCombo(), which returns the same field the other
		// methods use directly.
		return getCombo().getExtraItemCode();
	}

	/**
	 * 追加タイトルを取得します。
	 * 
	 * @param pintArrayIndex
	 *            int 配列インデックス
	 * @return String 追加タイトルを取得します
	 */
	public String getExtraItemName(int pintArrayIndex) {
		return getCombo().getExtraItemName(pintArrayIndex);
	}

	/**
	 * 追加タイトルを取得します。
	 * 
	 * @return String 追加タイトルを取得します
	 */
	public String getExtraItemName() {
		return getCombo().getExtraItemName();
	}

	/**
	 * 追加テキストを取得します。
	 * 
	 * @return String 追加テキストを取得します
	 */
	public String getExtraText() {
		return getCombo().getExtraText();
	}

	/**
	 * IMEモードを取得します。
	 * 
	 * @return int IMEモード値
	 */
	public int getImeMode() {
		return clsWelCombo.getImeMode();
	}

	/**
	 * 現在選択されているアイテムコードを返します。
	 * 
	 * @return String 現在選択されているアイテムコード
	 */
	public String getItemCode() {
		return clsWelCombo.getItemCode();
	}

	/**
	 * コンボのアイテムコードの取得を行います。
	 * 
	 * @param pintIndex
	 *            int 項目インデックス
	 * @return String コンボのアイテムコード
	 */
	public String getItemCodeAt(int pintIndex) {
		return clsWelCombo.getItemCodeAt(pintIndex);
	}

	/**
	 * コンボのアイテム数を取得します。
	 * 
	 * @return int コンボのアイテム数
	 */
	public int getItemCount() {
		return clsWelCombo.getItemCount();

	}

	/**
	 * コンボのアイテムを取得します。
	 * 
	 * @param pintIndex
	 *            int 項目インデックス
	 * @return WelBaseItem コンボのアイテム
	 */
	public WelBaseItem getItemIndex(int pintIndex) {
		return clsWelCombo.getItemIndex(pintIndex);
	}

	/**
	 * コンボのアイテム名称の取得を行います。
	 * 
	 * @param pintIndex
	 *            int 項目インデックス
	 * @return String コンボのアイテム名称
	 */
	public String getItemName(int pintIndex) {
		return clsWelCombo.getItemName(pintIndex);
	}

	/**
	 * コンボのアイテム名称の取得を行います。
	 * 
	 * @param pintElemIndex
	 *            int 項目インデックス要素index
	 * @param pintArrayIndex
	 *            int 配列インデックス
	 * @return String コンボのアイテム名称
	 */
	public String getItemNameAt(int pintElemIndex, int pintArrayIndex) {
		return clsWelCombo.getItemNameAt(pintElemIndex, pintArrayIndex);
	}

	/**
	 * コンボのアイテム名称の取得を行います。
	 * 
	 * @param pintIndex
	 *            int インデックス要素index
	 * @return String コンボのアイテム名称
	 */
	public String getItemNameAt(int pintIndex) {
		return clsWelCombo.getItemNameAt(pintIndex);
	}

	/**
	 * コンボのアイテム名称の配列を取得します。
	 * 
	 * @return String[][] コンボのアイテム名の配列
	 */
	public String[][] getItemNames() {
		return clsWelCombo.getItemNames();
	}

	/**
	 * 入力許容文字数を取得します。
	 * 
	 * @return int 入力許容文字数
	 */
	public int getLength() {
		return clsWelCombo.getLength();
	}

	/**
	 * 最大表示記録数を取得します。
	 * 
	 * @return int 最大表示記録数値
	 */
	public int getMaximumRowCount() {
		return clsWelCombo.getMaximumRowCount();
	}

	/**
	 * 入力必要最小文字数を取得します。
	 * 
	 * @return int 入力必要最小文字数
	 */
	public int getMinlen() {
		return clsWelCombo.getMinlen();
	}

	/**
	 * 選択しているインデックス位置を返します。
	 * 
	 * @return 選択しているインデックス位置
	 */
	public int getSelectedIndex() {
		return clsWelCombo.getSelectedIndex();
	}

	/**
	 * 選択されているアイテムを取得します。
	 * 
	 * @return WelBaseItem 選択されているアイテム
	 */
	public WelBaseItem getSelectedItem() {
		return clsWelCombo.getSelectedItem();
	}

	/**
	 * コンポーネントの選択された記録を取得します。
	 * 
	 * @return Object[] コンポーネントの選択された記録
	 */
	public Object[] getSelectedObjects() {
		return clsWelCombo.getSelectedObjects();
	}

	/**
	 * テキストを取得します。
	 * 
	 * @return String テキスト
	 */
	public String getText() {
		return clsWelCombo.getText();
	}

	/**
	 * テキストを整数値に変換して取得します。
	 * 
	 * @return int 整数テキスト
	 */
	public int getTextToInt() {
		return clsWelCombo.getTextToInt();
	}

	/**
	 * テキストを長整数値に変換して取得します。
	 * 
	 * @return long 長整数テキスト
	 */
	public long getTextToLong() {
		return clsWelCombo.getTextToLong();
	}

	/**
	 * Component の初期化を行います。
	 */
	private void initComponent(String pstrLabelName, String pstrDispName) {
		// Turns on action events for this container before the inner combo is created and added.
		enableEvents(AWTEvent.ACTION_EVENT_MASK);
		this.setCaption(pstrLabelName);
		// The cast ties createComboInstance overrides to WelInputCombo; the field must be assigned
		// before jbInit, which adds it and reads its popup button.
		this.clsWelCombo = (WelInputCombo) createComboInstance();
		setDispName(pstrDispName);

		// A failure in jbInit is only printed; the object is still built, possibly without the
		// combo added or the popup listener attached.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * アイテムの初期化を行います。
	 * 
	 * @param pstrArray
	 *            String[][] 項目名の配列
	 */
	public void initItems(String[][] pstrArray) {
		clsWelCombo.initItems(pstrArray);
	}

	/**
	 * コンボがテキストを入力可能か否かの真偽値を取得します。
	 * 
	 * @return boolean コンボがテキストを入力可能か否かの結果
	 */
	public boolean isEditable() {
		return clsWelCombo.isEditable();
	}

	/**
	 * Extraを選択状態にしているか否かを返します。
	 * 
	 * @return boolean Extraを選択状態にしているか否かの真偽値
	 */
	public boolean isExtraSelect() {
		return getCombo().isExtraSelect();
	}

	/**
	 * ポップアップボタンを表示するか否かのステータスを取得します。
	 * 
	 * @return boolean ポップアップボタンを表示するか否かのステータス
	 */
	public boolean isPopupButtonVisible() {
		return clsWelCombo.isPopupButtonVisible();
	}

	/**
	 * Component の初期化を行います。
	 */
	private void jbInit() throws Exception {
		// The combo takes the CENTER region of the container's BorderLayout.
		this.add(clsWelCombo, BorderLayout.CENTER);
		// Mouse events on the popup button go to this container as well as to the combo, so the
		// container reacts to clicks on the button.
		clsWelCombo.getPopupButton().addMouseListener(this);
	}

	/**
	 * Default deserialisation; the inner combo is a non-transient field, so it is restored along
	 * with this object.
	 */
	private void readObject(ObjectInputStream ois)
			throws ClassNotFoundException, IOException {
		// カスタムオブジェクトのデフォルト read メソッド読み込み
		ois.defaultReadObject();
	}

	/**
	 * コンポーネントとのアクション連動能の復帰を行います。
	 * 
	 * @param pclsListener
	 *            ActionListener
	 */
	public void removeActionListener(ActionListener pclsListener) {
		clsWelCombo.removeActionListener(pclsListener);
	}

	/**
	 * コンボのアイテムを全て削除します。
	 */
	public void removeAllItems() {
		clsWelCombo.removeAllItems();
	}

	/**
	 * コンボのアイテムを削除します。
	 * 
	 * @param pintIndex
	 *            int アイテム位置
	 */
	public void removeItem(int pintIndex) {
		clsWelCombo.removeItem(pintIndex);
	}

	/**
	 * コンボボックスとのアイテム連動能の復帰を行います。
	 * 
	 * @param pclsListener
	 *            ItemListener
	 */
	public void removeItemListener(ItemListener pclsListener) {
		clsWelCombo.removeItemListener(pclsListener);
	}

	/**
	 * アクセスレベルを設定します。
	 * 
	 * @param intLevel
	 *            int アクセスレベル値
	 */
	public void setAccessLevel(int intLevel) {
		clsWelCombo.setAccessLevel(intLevel);
	}

	/**
	 * データ種別を設定します。
	 * 
	 * @param dataType
	 *            int データ種別値
	 */
	public void setDataType(int dataType) {
		clsWelCombo.setDataType(dataType);
	}

	/**
	 * コンボがテキストを入力可能か否かの真偽値を設定します。
	 * 
	 * @param flg
	 *            boolean 設定値
	 */
	public void setEditable(boolean flg) {
		clsWelCombo.setEditable(flg);
	}

	/**
	 * The enabled state goes to both the container and the inner combo, so the label and the input
	 * never disagree.
	 */
	public void setEnabled(boolean pblnSetEnabled) {
		super.setEnabled(pblnSetEnabled);
		clsWelCombo.setEnabled(pblnSetEnabled);
	}

	/**
	 * IMEモードを設定します。
	 * 
	 * @param imeMode
	 *            int IMEモード値
	 */
	public void setImeMode(int imeMode) {
		clsWelCombo.setImeMode(imeMode);
	}

	/**
	 * 入力許容文字数の設定を行います。
	 * 
	 * @param maxLength
	 *            int 入力許容文字数
	 */
	public void setLength(int maxLength) {
		clsWelCombo.setLength(maxLength);
	}

	/**
	 * 最大表示記録数を設定します。
	 * 
	 * @param pintMaximumRowCount
	 *            int 最大表示記録数値
	 */
	public void setMaximumRowCount(int pintMaximumRowCount) {
		clsWelCombo.setMaximumRowCount(pintMaximumRowCount);
	}

	/**
	 * 入力必要最小文字数の設定を行います。
	 * 
	 * @param minLength
	 *            int 入力必要最小文字数
	 */
	public void setMinlen(int minLength) {
		clsWelCombo.setMinlen(minLength);
	}

	/**
	 * ポップアップボタンを表示するか否かを設定します。
	 * 
	 * @param pblnVisible
	 *            boolean ポップアップボタンを表示するか否か
	 */
	public void setPopupButtonVisible(boolean pblnVisible) {
		clsWelCombo.setPopupButtonVisible(pblnVisible);
	}

	/**
	 * 読み取り専用か否かを設定します。
	 * 
	 * @param pblnReadOnly
	 *            boolean 読み取り専用か否か
	 */
	public void setReadOnly(boolean pblnReadOnly) {
		// Read-only is applied to the container and to the inner combo, as with setEnabled.
		super.setReadOnly(pblnReadOnly);
		clsWelCombo.setReadOnly(pblnReadOnly);
	}

	/**
	 * 選択のインデックス位置を設定します。
	 * 
	 * @param pintSelectedIndex
	 *            int アイテム位置
	 */
	public void setSelectedIndex(int pintSelectedIndex) {
		clsWelCombo.setSelectedIndex(pintSelectedIndex);
	}

	/**
	 * 選択状態とするアイテムの設定を行います。
	 * 
	 * @param pstrCode
	 *            String アイテムコード
	 * @param pintIndex
	 *            int アイテム位置
	 */
	public void setSelectedItem(String pstrCode, int pintIndex) {
		clsWelCombo.setSelectedItem(pstrCode, pintIndex);
	}

	/**
	 * 選択状態とするアイテムの設定を行います。
	 * 
	 * @param item
	 *            WelBaseItem
	 */
	public void setSelectedItem(WelBaseItem item) {
		clsWelCombo.setSelectedItem(item);
	}

	/**
	 * 選択状態とするアイテムの設定を行います。
	 * 
	 * @param pstrCode
	 *            String アイテムコード
	 */
	public void setSelectedItem(String pstrCode) {
		clsWelCombo.setSelectedItem(pstrCode);
	}

	/**
	 * テキストの設定を行います。
	 * 
	 * @param plngText
	 *            入力値
	 */
	public void setText(long plngText) {
		clsWelCombo.setText(plngText);
	}

	/**
	 * テキストの設定を行います。
	 * 
	 * @param pintText
	 *            入力値
	 */
	public void setText(int pintText) {
		clsWelCombo.setText(pintText);
	}

	/**
	 * テキストの設定を行います。
	 * 
	 * @param pstrText
	 *            入力文字列
	 */
	public void setText(String pstrText) {
		clsWelCombo.setText(pstrText);
	}

	/**
	 * Default serialisation; the inner combo is written as part of this object, so it must itself
	 * be serialisable.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		// カスタムオブジェクトのデフォルト write メソッド書き出し
		oos.defaultWriteObject();
	}
}
