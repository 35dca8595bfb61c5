/*
 * Shows a list of items as a table whose rows hold a check flag, a display name and a hidden
 * WelBaseItem, and treats the checked rows as the selection. Items enter through addItem or
 * initItems and are kept only in the DefaultTableModel; readers such as getItemCode,
 * getSelectedIndices and getCodeName scan column 0 for TRUE and read the item back from column 2.
 * Mouse clicks and the space key go through setCheckBoxValue, which applies the stored selection
 * mode and keeps lastSelect as the anchor for Shift ranges. The last row doubles as an "other"
 * entry: once it is checked, Enter opens InputListEditor on its name cell, and editingStopped
 * stores the typed text in inputOtherText and shows it in brackets after the row's fixed label.
 * needCheck and verify set the error flag that getBackground and the row renderer use for
 * colouring.
 */
package jp.renraro.print.ui;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jp.renraro.print.WelCompConst;
import jp.renraro.print.WelErrorItemInterface;
import jp.renraro.print.WelNeedItemInterface;
import jp.renraro.print.WelTextVerifyInterface;
import jp.renraro.print.container.WelFlowLayoutReturner;

/**
 * Implements the required-item, error, status, text-input and verify interfaces mostly by
 * delegating to the helper objects held in the fields below; the table itself is a view over three
 * model columns.
 */
public class WelInputList extends JTable implements WelErrorItemInterface,
	WelNeedItemInterface, WelClearDataInterface, FocusListener,
	WelInputStatusInterface, WelFlowLayoutReturner, WelTextInputInterface,
	WelTextVerifyInterface {
    /**
     * Column 0, fixed at 18 pixels wide, holding each row's Boolean check flag.
     */
    private TableColumn booleanCol;

    /**
     * Cache for the CellEditorListener class, resolved on first use by InputListEditor; being
     * static, it is shared by all instances.
     */
    static Class cellEditorListenerClass;

    /**
     * Created in initComponent rather than at declaration, so it is null until then, including
     * while the JTable constructor runs; isEnabled, isReadOnly, setEnabled and setReadOnly fall
     * back when it is null.
     */
    private WelInputStatusInner clsWelInputStatusInner;

    /**
     * Supplies the data-type check and its message box that verify uses.
     */
    private WelInputTextInner clsWelInputTextInner = new WelInputTextInner();

    private WelListItemModelInner clsWelItemModelInner = new WelListItemModelInner();

    /**
     * Holds the display name, required colour and need state read by needCheck and by the row
     * renderer.
     */
    private WelNeedItemInner clsWelNeedItemInner = new WelNeedItemInner(this);

    // WelBaseItemを内部に保持するためのTableColumn
    private TableColumn codeCol;

    // データモデル
    private DefaultTableModel dtm;

    // エラーの時はtrue
    private boolean error;

    /**
     * Read by paint, which draws the blue corner marker at design time when it is set.
     */
    private boolean flowReturn;

    /**
     * Text typed into the last row's editor; when not empty it is shown in brackets after
     * inputStaticOtherText.
     */
    private String inputOtherText;

    /**
     * Fixed label of the last row. addItem overwrites it with each new item's first name, so after
     * loading it holds the name of the most recently added item.
     */
    private String inputStaticOtherText;

    /**
     * When false, Enter does nothing further and isCellEditable refuses the last row.
     */
    private boolean inputText;

    /**
     * Stored by setAccessLevel and returned by getAccessLevel; nothing else in this class reads
     * it.
     */
    private int intAccessLevel;

    /**
     * The hidden header, kept so setTableWidth can keep its size in step with the column widths.
     */
    private JTableHeader jth;

    /**
     * Anchor row for Shift ranges: setCheckBoxValue sets it when it checks a row without Shift and
     * resets it to -1 when it unchecks one.
     */
    private int lastSelect;

    // 項目名を表示するTableColumn
    private TableColumn nameCol;

    /**
     * Scratch row reused by addItem; DefaultTableModel.insertRow copies the array into a new
     * Vector, so the rows do not share this array.
     */
    private Object[] rowDate;

    /**
     * Selection mode 0 to 3: modes 0 and 1 uncheck the other rows on each click, modes 1 and 2
     * extend a range from lastSelect on Shift, mode 3 only toggles. Mode 0 also refuses
     * setSelectedIndex and Ctrl+A.
     */
    private int selectModel;

    // 背景色とか設定するクラス。クラス外で使うことはないのでPrivate
    private MRowColorRenderer welInputBGColor;

    /**
     * コンストラクタ。
     *
     * @param Name
     *            コンボの表示名
     */
    public WelInputList(String Name) {
	// Field initializers run only after this call returns, so overridden methods reached from the
	// JTable constructor see null helpers.
	super();
	welInputBGColor = new MRowColorRenderer();
	// Three slots, one for each of the model columns added in initComponent.
	rowDate = new Object[3];
	inputOtherText = "";
	inputStaticOtherText = "";
	selectModel = 0;
	// -1 means there is no Shift anchor yet.
	lastSelect = -1;
	intAccessLevel = 0;

	initComponent(Name);
    }

    /**
     * コンストラクタ。
     */
    public WelInputList() {
	this("");
    }

    /**
     * リストに項目を挿入する
     *
     * @param pclsItem
     *            追加するアイテム
     */
    public void addItem(WelBaseItem pclsItem) {
	// A null item is ignored instead of adding an empty row.
	if (pclsItem == null) {
	    return;
	}
	String[] Name = pclsItem.getItemName();
	// New rows start unchecked.
	rowDate[0] = Boolean.FALSE;
	// WelBaseItemは2つの要素をとるのでとりあえず1つだけで
	rowDate[1] = Name[0];
	// その他の選択肢の場合はinputStaticOtherTextにすべてを保持する
	inputStaticOtherText = Name[0];
	// The item itself goes into the hidden column 2, where every lookup method reads it back by
	// cast.
	rowDate[2] = pclsItem;

	// Appends at the end, so the most recently added item becomes the last row that serves as the
	// "other" entry.
	dtm.insertRow(dtm.getRowCount(), rowDate);

	// Recomputes the name column width, using the widest rendered name while the component has no
	// usable width yet.
	setTableWidth();
    }

    /**
     * リストに項目を挿入する
     *
     * @param pstrName
     *            追加するアイテムの表示名
     * @param pstrCode
     *            追加するアイテムの設定値
     */
    public void addItem(String pstrName, String pstrCode) {
	addItem(new WelBaseItem(pstrName, pstrCode));
    }

    /**
     * リストに項目を挿入する
     *
     * @param pstrArray
     *            追加するアイテム
     */
    public void addItem(String[] pstrArray) {
	if (pstrArray == null) {
	    return;
	}
	addItem(new WelBaseItem(pstrArray));
    }

    /**
     * プロパティ表示上、Enabledプロパティが変更された場合の描画更新メソッド
     */
    public void changeEnabled() {
	// JTableはsuperでEnabledをデフォルトに戻さないと描画に反映されない。
	super.setEnabled(isEnabled());
	// Repaints so the check colours follow the new enabled state.
	repaint();

    }

    /**
     * プロパティ表示上、ReadOnlyプロパティが変更された場合の描画更新メソッド
     */
    public void changeReadOnly() {
    }

    /**
     * 指定された名前のクラスを取得します。
     *
     * @param className
     *            クラス名
     * @return クラス
     */
    static Class classForName(String className) {
	// Wraps the checked ClassNotFoundException in an error, so the lazy class lookups in
	// InputListEditor need no throws clause.
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException cnfe) {
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
    }

    /**
     * このコンポーネントに設定されたデータをクリアします。
     */
    public void clearData() {
	// Unchecks every row; lastSelect is left as it is.
	for (int i = 0; i < getRowCount(); i++) {
	    setValueAt(Boolean.FALSE, i, 0);
	}
	// Puts the shared colouring renderer back on the name and item columns and repaints.
	reDrowColor();
	// Scrolls back to the first row.
	Rectangle cellBounds = getCellRect(0, 0, false);
	if (cellBounds != null) {
	    scrollRectToVisible(cellBounds);
	}
	// Drops the typed other text first, so the last row's label below is the bare fixed name.
	inputOtherText = "";
	if (getRowCount() > 0) {
	    setValueAt(inputStaticOtherText, getRowCount() - 1, 1);
	}

	// Clearing the data also removes any error colouring.
	setError(false);
    }

    /**
     * Empties the target, then hands it the same WelBaseItem instances read from column 2,
     * including the last row.
     */
    public void copyItem(WelInputCombo pclsTarget) {
	if (pclsTarget == null) {
	    return;
	}
	pclsTarget.removeAllItems();
	for (int i = 0; i < getItemCount(); i++) {
	    pclsTarget.addItem((WelBaseItem) getValueAt(i, 2));
	}
    }

    /**
     * Same steps as the other copyItem overloads, for a WelCombo target.
     */
    public void copyItem(WelCombo pclsTarget) {
	if (pclsTarget == null) {
	    return;
	}
	pclsTarget.removeAllItems();
	for (int i = 0; i < getItemCount(); i++) {
	    pclsTarget.addItem((WelBaseItem) getValueAt(i, 2));
	}
    }

    /**
     * WelInputList に格納されている全ての項目を指定されたWelInputListにコピーします。
     *
     * @param pclsTarget
     *            コピー先のWelInputList
     */
    public void copyItem(WelInputList pclsTarget) {
	// Same steps as the other copyItem overloads; the target's own addItem rebuilds its rows and
	// its fixed "other" label.
	if (pclsTarget == null) {
	    return;
	}
	pclsTarget.removeAllItems();
	for (int i = 0; i < getItemCount(); i++) {
	    pclsTarget.addItem((WelBaseItem) getValueAt(i, 2));
	}
    }

    /**
     * Same steps as the other copyItem overloads, for a WelList target.
     */
    public void copyItem(WelList pclsTarget) {
	if (pclsTarget == null) {
	    return;
	}
	pclsTarget.removeAllItems();
	for (int i = 0; i < getItemCount(); i++) {
	    pclsTarget.addItem((WelBaseItem) getValueAt(i, 2));
	}
    }

    /**
     * 自前のエディタへの変更を通知するメソッド 実際の処理の一部はこのメソッドで行う。
     *
     * @param e
     *            イベント（原因）オブジェクト
     */
    public void editingStopped(ChangeEvent e) {
	// Overrides JTable's listener method; JTable registers itself with InputListEditor when
	// editing starts, so stopCellEditing arrives here through fireEditingStopped.
	TableCellEditor editor = getCellEditor();
	if (editor != null) {
	    Object value = editor.getCellEditorValue();

	    // The raw text is kept apart from the cell. Example: fixed label Other and typed text abc
	    // put Other(abc) into the cell, while empty text puts plain Other.
	    inputOtherText = value.toString();
	    if (inputOtherText.equals("")) {
		setValueAt(inputStaticOtherText, getEditingRow(),
			getEditingColumn());
	    } else {
		setValueAt(inputStaticOtherText + "(" + inputOtherText + ")",
			getEditingRow(), getEditingColumn());
	    }
	    // JTable's own version is not called, so the raw text is never written into the cell; only
	    // the composed label is.
	    removeEditor();
	}
    }

    /**
     * 指定された名称の項目を検索し、見つかった位置を返します。
     *
     * @param pstrName
     *            項目名
     * @param pintIndex
     *            名称の記述段
     * @return 見つかった位置、見つからなければ-1
     */
    public int findName(String[] pstrName, int[] pintIndex) {
	// 引数が不正なら-1を返します。
	if (pstrName == null) {
	    return -1;
	}
	if (pintIndex == null) {
	    return -1;
	}
	// Names and positions pair up one to one, so arrays of different length give -1 without
	// searching.
	if (pstrName.length != pintIndex.length) {
	    return -1;
	}

	WelBaseItem tmpWBI = null;

	// The first row whose item matches wins; WelBaseItem.findName decides what counts as a match.
	for (int i = 0; i < getItemCount(); i++) {
	    tmpWBI = (WelBaseItem) getValueAt(i, 2);
	    if (tmpWBI.findName(pstrName, pintIndex)) {
		return i;
	    }
	}
	return -1;
    }

    /**
     * 指定された名称の項目を検索し、見つかった位置を返します。
     *
     * @param pstrName
     *            項目名
     * @param pintIndex
     *            名称の記述段
     * @return 見つかった位置、見つからなければ-1
     */
    public int findName(String pstrName, int pintIndex) {
	WelBaseItem tmpWBI = null;

	for (int i = 0; i < getItemCount(); i++) {
	    tmpWBI = (WelBaseItem) getValueAt(i, 2);
	    if (tmpWBI.findName(pstrName, pintIndex)) {
		return i;
	    }
	}
	return -1;
    }

    /**
     * フォーカスが得られた場合の処理です。何も行いません。
     *
     * @param e
     *            focusイベントオブジェクト
     */
    public void focusGained(FocusEvent e) {

    }

    /**
     * フォーカスを失った場合には、編集を終了します。
     *
     * @param e
     *            focusイベントオブジェクト
     */
    public void focusLost(FocusEvent e) {
	// Registered on the editor in initComponent, so this runs when the text field loses focus: the
	// field's background is reset and the edit is committed through stopCellEditing, which ends in
	// editingStopped.
	if (getCellEditor() != null) {
	    // The cast relies on the active editor being the InputListEditor set on the name column, a
	    // WelTextField subclass.
	    WelTextField textField = (WelTextField) getCellEditor();
	    // フォーカスロスト時の背景色を初期化する
	    textField.setBackground(WelCompConst.COLOR_DEFAULT_BACKGROUND());
	    getCellEditor().stopCellEditing();
	}

    }

    /**
     * テーブルに対してフォーカスを当てた場合に行う処理です。
     */
    private void focusget() {
	// Moves the table's row highlight onto the first checked row when the table gains focus;
	// getSelectedIndices gives null when nothing is checked, and then the highlight is left alone.
	int[] i = getSelectedIndices();
	if (i != null) {
	    setRowSelectionInterval(i[0], i[0]);
	}
    }

    /**
     * テーブルからフォーカスが外れた場合に行う処理です。
     */
    private void focuslost() {
	// Removing the row highlight on focus loss leaves only the check colours visible.
	clearSelection();
    }

    public int getAccessLevel() {
	return intAccessLevel;
    }

    /**
     * 背景色を取得します。 ReadOnlyやエラーの場合にはそれぞれの色を返します
     *
     * @return Color 背景色
     */
    public Color getBackground() {
	// Hidden or disabled components use the plain background; otherwise read-only is tested before
	// error, so a read-only component in error still shows the disabled colour.
	if (!isVisible()) {
	    return super.getBackground();
	}
	if (!isEnabled()) {
	    return super.getBackground();
	}

	// ReadOnlyなら背景は無効時の背景色
	if (isReadOnly()) {
	    return WelCompConst.COLOR_DISABLE_BACKGROUND();
	}
	// エラーなら背景はエラー色
	if (isError()) {
	    return WelErrorItemInterface.ERROR_COLOR;
	}
	return super.getBackground();

    }

    /**
     * チェック項目の背景色を返します。
     *
     * @return Color チェック項目の背景色
     */
    public Color getCheckBackgroundColor() {
	return welInputBGColor.getCheckBackgroundColor();
    }

    /**
     * WelBaseItemのコード値から名称を取得します。 名称のデフォルト配置は0、設定値のデフォルト配置は1です。
     *
     * @param pstrCode
     *            設定値
     * @return 名称（無ければ""）
     */
    public String getCodeName(String pstrCode) {
	// 登録されているアイテムがなければ以降の処理は行わない
	if (getItemCount() <= 0) {
	    return "";
	}
	// リスト上の全アイテムの設定値を照合
	for (int i = 0; i < getItemCount(); i++) {
	    WelBaseItem clsWCItem = (WelBaseItem) getValueAt(i, 2);
	    // Position 1 holds the code and position 0 the name, so a code of 02 returns the name of
	    // the first item whose code is 02.
	    if (clsWCItem.getItemName(1).equals(pstrCode)) {
		String strIName = clsWCItem.getItemName(0);
		return strIName;
	    }
	}
	return "";
    }

    /**
     * WelBaseItemのコード値から名称を取得します。 設定値が首位ではない場合の処理です。
     *
     * @param pstrCode
     *            設定値
     * @param pintCodeIndex
     *            設定値の格納位置
     * @param pintArrayIndex
     *            取得項目の格納位置
     * @return 名称（無ければ""）
     */
    public String getCodeName(String pstrCode, int pintCodeIndex,
	    int pintArrayIndex) {
	// 登録されているアイテムがなければ以降の処理は行わない
	if (getItemCount() <= 0) {
	    return "";
	}
	// リスト上の全アイテムの設定値を照合
	for (int i = 0; i < getItemCount(); i++) {
	    WelBaseItem clsWCItem = (WelBaseItem) getValueAt(i, 2);
	    // Same search with caller-chosen positions: with code index 2 and array index 0, the first
	    // item whose third entry equals pstrCode gives its first entry.
	    if (clsWCItem.getItemName(pintCodeIndex).equals(pstrCode)) {
		String strIName = clsWCItem.getItemName(pintArrayIndex);
		return strIName;
	    }
	}
	return "";
    }

    /**
     * The class comes from the value in row 0, so column 0 reports Boolean, which JTable paints
     * with its default check-box renderer, and column 1 reports the name's String class.
     */
    public Class getColumnClass(int col) {
	DefaultTableModel dtm = (DefaultTableModel) getModel();
	Vector dataVector = dtm.getDataVector();
	Vector v = (Vector) dataVector.elementAt(0);
	return v.elementAt(col).getClass();
    }

    /**
     * その他項目において取り扱うテキストのデータタイプを取得します<br>
     * セルエディタがWelTextFieldでない場合は0を返します。
     *
     * @return WelTextFieldのデータタイプ
     */
    public int getDataType() {
	if (nameCol.getCellEditor() != null) {
	    if (nameCol.getCellEditor() instanceof WelTextField) {
		return ((WelTextField) nameCol.getCellEditor()).getDataType();
	    } else {
		return 0;
	    }
	} else {
	    return 0;
	}
    }

    /**
     * コンポーネントの必須表示名を取得します。
     *
     * @return String 必須表示名
     */
    public String getDispName() {
	return clsWelNeedItemInner.getDispName();
    }

    /**
     * 追加項目の項目Codeを取得します。
     *
     * @return 項目Code
     */
    public String getExtraItemCode() {
	// The extra item is the last row; with no rows the index is -1, and getItemCodeAt returns ""
	// through its catch.
	return getItemCodeAt(getItemCount() - 1);
    }

    /**
     * 追加項目の項目名を取得します。
     *
     * @param pintArrayIndex
     *            項目名の格納位置
     * @return 項目名（取得できなければ""）
     */
    public String getExtraItemName(int pintArrayIndex) {
	return getItemNameAt(getItemCount() - 1, pintArrayIndex);
    }

    /**
     * 追加項目の項目名を取得します。
     *
     * @return 項目名（取得できなければ""）
     */
    public String getExtraItemName() {
	return getItemNameAt(getItemCount() - 1);
    }

    /**
     * 「その他」項目に入力されたテキストを取得します。
     *
     * @return 「その他」項目に入力されたテキスト
     */
    public String getExtraText() {
	return getInputOtherText();
    }

    /**
     * ImeModeを取得します。
     *
     * @return int ImeMode
     */
    public int getImeMode() {
	// Reads the setting from the InputListEditor put on the name column in initComponent; the
	// other text settings work the same way.
	if (nameCol.getCellEditor() != null) {
	    if (nameCol.getCellEditor() instanceof WelTextField) {
		return ((WelTextField) nameCol.getCellEditor()).getImeMode();
	    } else {
		return 0;
	    }
	} else {
	    return 0;
	}
    }

    /**
     * WelBaseItemのコード値からセットするアイテムの格納位置を取得します。 取得できない場合は、-1を返します。
     *
     * @param pstrCode
     *            設定値
     * @param pintIndex
     *            設定値の格納位置
     * @return セットするアイテムの格納位置
     */
    private int getIndexOfSetSelectedItem(String pstrCode, int pintIndex) {
	// Linear search over column 2 where the first match wins; -1 means no match or no items.
	if (getItemCount() <= 0) {
	    return -1;
	}
	WelBaseItem tmpWBI = null;
	for (int i = 0; i < getItemCount(); i++) {
	    tmpWBI = (WelBaseItem) getValueAt(i, 2);
	    if (tmpWBI.getItemName(pintIndex).equals(pstrCode)) {
		return i;
	    }
	}
	return -1;
    }

    /**
     * 選択項目の設定値からWelBaseItemの格納されている格納位置を取得します。 取得できない場合は、-1を返します。
     *
     * @param pstrCode
     *            設定値
     * @return 格納位置
     */
    private int getIndexOfSetSelectedItem(String pstrCode) {
	if (getItemCount() <= 0) {
	    return -1;
	}
	WelBaseItem tmpWBI = null;
	for (int i = 0; i < getItemCount(); i++) {
	    tmpWBI = (WelBaseItem) getValueAt(i, 2);
	    // Position 1 is the code, the same slot getItemCode returns.
	    if (tmpWBI.getItemName(1).equals(pstrCode)) {
		return i;
	    }
	}
	return -1;
    }

    /**
     * コンポーネントの必須色を取得します。
     *
     * @return Color 必須色
     */
    public Color getIndispensableColor() {
	return clsWelNeedItemInner.getIndispensableColor();
    }

    /**
     * 「その他」項目に入力されたテキストを返します。
     *
     * @return 「その他」項目に入力されたテキスト
     */
    private String getInputOtherText() {
	return inputOtherText;
    }

    /**
     * 「その他」項目の固定の表示名を返します。
     *
     * @return 「その他」項目の固定の表示名
     */
    private String getInputStaticOtherText() {
	return inputStaticOtherText;
    }

    /**
     * WelInputStatus内部引渡しクラスを取得します。
     * <p>
     * このメソッドは使用できるコンポーネントが<code>WelInputStatusInterface</code>を実装したコンポーネントだけです。
     * 原則的にこのクラスから<code>WelInputStatusInner</code>を利用しないでください。
     * </p>
     *
     * @return WelInputStatusInner 内部引渡しクラス
     */
    public WelInputStatusInner getInputStatusInner() {
	return clsWelInputStatusInner;
    }

    /**
     * プロパティ設定画面で必要な内部引渡しクラスを渡します。
     *
     * @return WelInputTextInner
     */
    public WelInputTextInner getInputTextInner() {
	return clsWelInputTextInner;
    }

    /**
     * 設定値を返します。
     *
     * @return item.getItemName(1)に相当する設定値。 無ければ""
     */
    public String getItemCode() {
	// Returns the code of the first checked row only, even when several rows are checked.
	for (int i = 0; i < getItemCount(); i++) {
	    if (((Boolean) getValueAt(i, 0)).booleanValue()) {
		WelBaseItem clsWCItem = (WelBaseItem) getValueAt(i, 2);
		if (clsWCItem == null) {
		    return "";
		}
		return clsWCItem.getItemName(1);
	    }
	}
	return "";
    }

    /**
     * リスト上の指定された位置の項目の設定値を取得します。
     *
     * @param pintIndex
     *            指定された位置
     * @return 設定値（取得できなければ""）
     */
    public String getItemCodeAt(int pintIndex) {
	// Any failure, such as an index out of range, yields "" instead of an exception.
	try {
	    WelBaseItem clsWCItem = (WelBaseItem) getValueAt(pintIndex, 2);
	    if (clsWCItem == null) {
		return "";
	    }
	    return clsWCItem.getItemName(1);
	} catch (Exception ex) {
	    return "";
	}
    }

    /**
     * 複数選択時に選択されている項目の設定値を取得します。
     *
     * @return item.getItemName(1)の一次配列。 選択値が無ければnull
     */
    public String[] getItemCodes() {
	// Collects the codes of the checked rows in row order; rows whose item is null are skipped,
	// and null is returned instead of an empty array when nothing is collected.
	ArrayList al = new ArrayList();
	for (int i = 0; i < getItemCount(); i++) {
	    if (((Boolean) getValueAt(i, 0)).booleanValue()) {
		WelBaseItem pobjSelectedItem = (WelBaseItem) getValueAt(i, 2);
		if (pobjSelectedItem != null) {
		    al.add(pobjSelectedItem.getItemName(1));
		}
	    }
	}
	if (al.size() > 0) {
	    String[] out = (String[]) al.toArray(new String[0]);
	    return out;
	}
	return null;
    }

    /**
     * 項目数を取得します。
     *
     * @return 項目数
     */
    public int getItemCount() {
	// Items are the table rows, so the last ("other") row is counted too.
	return getRowCount();
    }

    /**
     * リスト上の指定された位置の項目を取得します。
     *
     * @param pintIndex
     *            指定された位置
     * @return WelBaseItem 項目（取得できなければnull)
     */
    public WelBaseItem getItemIndex(int pintIndex) {
	if (getItemCount() - 1 > pintIndex && 0 <= pintIndex) {
	    return (WelBaseItem) getValueAt(pintIndex, 2);
	} else {
	    return null;
	}
    }

    /**
     * 選択項目の表示名を返します。
     *
     * @param pintIndex
     *            項目名の格納位置
     * @return 表示名。 無ければ""
     */
    public String getItemName(int pintIndex) {
	// Uses the first checked row, like getItemCode, but returns the name stored at the requested
	// position.
	for (int i = 0; i < getItemCount(); i++) {
	    if (((Boolean) getValueAt(i, 0)).booleanValue()) {
		WelBaseItem pobjSelectedItem = (WelBaseItem) getValueAt(i, 2);
		if (pobjSelectedItem == null) {
		    return "";
		}
		return pobjSelectedItem.getItemName(pintIndex);
	    }
	}
	return "";
    }

    /**
     * リスト上の指定された位置の項目の名称を取得します。
     *
     * @param pintElemIndex
     *            指定位置
     * @param pintArrayIndex
     *            名称の格納位置
     * @return 名称（取得できなければ""）
     */
    public String getItemNameAt(int pintElemIndex, int pintArrayIndex) {
	try {
	    WelBaseItem clsWCItem = (WelBaseItem) getValueAt(pintElemIndex, 2);
	    if (clsWCItem == null) {
		return "";
	    }
	    return clsWCItem.getItemName(pintArrayIndex);
	} catch (Exception ex) {
	    return "";
	}
    }

    /**
     * リスト上の指定された位置の項目の名称を取得します。
     *
     * @param pintIndex
     *            指定位置
     * @return 名称（取得できなければ""）
     */
    public String getItemNameAt(int pintIndex) {
	try {
	    WelBaseItem clsWCItem = (WelBaseItem) getValueAt(pintIndex, 2);
	    if (clsWCItem == null) {
		return "";
	    }
	    return clsWCItem.getItemName(0);
	} catch (Exception ex) {
	    return "";
	}
    }

    /**
     * 全選択肢の表示名・設定値を返します。
     *
     * @return String 二次配列 0が表示名、1が設定値
     */
    public String[][] getItemNames() {
	if (getRowCount() == -1) {
	    return null;
	}
	// Each row becomes {name, code}; an empty list gives a zero-length array.
	int isize = getRowCount();
	String[][] sData = new String[isize][2];
	for (int i = 0; i < getItemCount(); i++) {
	    sData[i][0] = getItemNameAt(i);
	    sData[i][1] = getItemCodeAt(i);
	}
	return sData;
    }

    /**
     * テキストボックスの入力可能文字数を取得します。
     *
     * @return 文字数
     */
    public int getLength() {

	if (nameCol.getCellEditor() != null) {
	    if (nameCol.getCellEditor() instanceof WelTextField) {
		return ((WelTextField) nameCol.getCellEditor()).getLength();
	    } else {
		return 0;
	    }
	} else {
	    return 0;
	}
    }

    /**
     * No minimum length is kept for this component; the value is always 0.
     */
    public int getMinlen() {
	return 0;
    }

    public ListModel getModels() {
	if (clsWelItemModelInner == null) {
	    return (ListModel)super.getModel();
	}
	return clsWelItemModelInner.getModel();
    }

    public int getNeedState() {
	return clsWelNeedItemInner.getNeedState();
    }

    /**
     * リスト中の項目の要素をすべてチェックし、項目の表示部分の高さの最大値を調べます。
     *
     * @return 最大値
     */
    private int getRowMaxHeight() {

	// Renders each row's name cell through its renderer as unselected and unfocused, and keeps the
	// largest maximum height; setFont uses the result as the common row height.
	TableColumn column = nameCol;
	int rowHeight = 0;
	int maxHeight = 0;
	int c = column.getModelIndex();
	for (int i = 0; i < getRowCount(); i++) {
	    TableCellRenderer renderer = getCellRenderer(i, c);
	    Component comp = renderer.getTableCellRendererComponent(this,
		    getValueAt(i, c), false, false, i, c);
	    rowHeight = comp.getMaximumSize().height;
	    maxHeight = (rowHeight > maxHeight) ? rowHeight : maxHeight;
	}
	return maxHeight;

    }

    /**
     * リスト中の項目の要素をすべてチェックし、項目の表示部分の幅の最大値を調べます。
     *
     * @return 最大値
     */
    private int getRowMaxWidth() {

	// Same pass for widths; setTableWidth falls back to it before the component has a usable
	// width.
	TableColumn column = nameCol;
	int rowWidth = 0;
	int maxWidth = 0;
	int c = column.getModelIndex();
	for (int i = 0; i < getRowCount(); i++) {
	    TableCellRenderer renderer = getCellRenderer(i, c);
	    Component comp = renderer.getTableCellRendererComponent(this,
		    getValueAt(i, c), false, false, i, c);
	    rowWidth = comp.getMaximumSize().width;
	    maxWidth = (rowWidth > maxWidth) ? rowWidth : maxWidth;
	}
	return maxWidth;

    }

    /**
     * 関連付けられたWelScrollPaneを取得します
     *
     * @return 常にnull
     */
    public WelScrollPane getScrollPane() {
	// 今んとこ使いどころなし
	return null;
    }

    /**
     * The renderer reset happens even for clicks outside any cell; otherwise the row under the
     * pointer is toggled using the Shift state of the click.
     */
    private void getSelect(MouseEvent e) {
	reDrowColor();
	int r = rowAtPoint(e.getPoint());
	int c = columnAtPoint(e.getPoint());

	if (r == -1 || c == -1) {
	    return;
	}
	setCheckBoxValue(r, e.isShiftDown());
    }

    /**
     * 選択されている項目の位置を取得します。
     *
     * @return 選択位置
     */
    public int getSelectedIndex() {
	// Returns the first checked row, or -1; values in column 0 that are not Boolean are passed
	// over instead of being cast.
	for (int i = 0; i < getItemCount(); i++) {
	    Object value = getValueAt(i, 0);
	    if (value instanceof Boolean) {
		boolean booleanValue = ((Boolean) value).booleanValue();
		if (booleanValue) {
		    return i;
		}
	    }
	}
	return -1;
    }

    /**
     * 選択されている項目の位置をすべて取得します。
     *
     * @return 選択位置
     */
    public int[] getSelectedIndices() {
	// have records whether any row is checked, so null means nothing is checked; checked rows
	// whose item is null are still left out of the array.
	ArrayList al = new ArrayList();
	boolean have = false;
	for (int i = 0; i < getItemCount(); i++) {
	    if (((Boolean) getValueAt(i, 0)).booleanValue()) {
		have = true;
		WelBaseItem pobjSelectedItem = (WelBaseItem) getValueAt(i, 2);
		if (pobjSelectedItem != null) {
		    // Indices are stored as strings here and parsed back into ints below.
		    al.add((new Integer(i)).toString());
		}
	    }
	}
	if (!have) {
	    return null;
	}
	String[] out = (String[]) al.toArray(new String[0]);
	int[] iOut = new int[out.length];
	for (int i = 0; i < out.length; i++) {
	    iOut[i] = Integer.parseInt(out[i]);
	}
	return iOut;
    }

    /**
     * 複数選択時に取得されている項目を取得します。
     *
     * @return 選択されている項目の配列
     */
    public WelBaseItem[] getSelectedItems() {
	// 選択済みindexを取得する。
	int[] intE = getSelectedIndices();
	// 無ければnull
	if (intE == null) {
	    return null;
	}

	WelBaseItem[] clsWBIArr = new WelBaseItem[intE.length];
	for (int i = 0; i < intE.length; i++) {
	    clsWBIArr[i] = (WelBaseItem) getValueAt(intE[i], 2);
	}
	return clsWBIArr;
    }

    /**
     * 設定されている選択方式を返します。
     *
     * @return 選択方式。
     */
    public int getSelectionMode() {
	return selectModel;
    }

    /**
     * その他項目に入力されたテキストを取得します。
     *
     * @return 入力されたテキスト。
     */
    public String getText() {
	return getExtraText();
    }

    private void initComponent(String Name) {
	// Created before the rest of setup, so later status queries go to the helper rather than to
	// JTable's own flags.
	clsWelInputStatusInner = new WelInputStatusInner(this);

	// JTable's default model is a DefaultTableModel; the three columns added here set the row
	// layout used throughout: check flag, name, item.
	dtm = (DefaultTableModel) getModel();
	dtm.addColumn("Boolean");
	dtm.addColumn("Name");
	dtm.addColumn("BaseItem");

	// Columns are looked up by their header names, which are the identifiers given to addColumn.
	booleanCol = getColumn(getColumnName(0));
	nameCol = getColumn(getColumnName(1));
	codeCol = getColumn(getColumnName(2));

	dtm = (DefaultTableModel) getModel();
	// Only the name column gets the colouring renderer here; reDrowColor later puts it on the item
	// column as well.
	nameCol.setCellRenderer(welInputBGColor);
	// The editor reports focus loss to this table's focusLost, which commits the edit.
	InputListEditor editor = new InputListEditor(this);
	editor.addFocusListener(this);
	nameCol.setCellEditor(editor);

	// The 18 pixels here are the same check-column width that setTableWidth subtracts.
	booleanCol.setMinWidth(18);
	booleanCol.setMaxWidth(18);

	// The name column is pinned to its current preferred width until setBounds, setFont or addItem
	// recomputes it.
	int NameWidth = nameCol.getPreferredWidth();
	int TableHeaderWidth = 18 + NameWidth;
	nameCol.setMinWidth(NameWidth);
	nameCol.setMaxWidth(NameWidth);

	// A zero-width item column keeps the WelBaseItem in the model without showing it.
	codeCol.setMinWidth(0);
	codeCol.setMaxWidth(0);

	// The header is hidden and given zero height, so the rows look like a plain list.
	jth = getTableHeader();
	jth.setVisible(false);
	jth.setMaximumSize(new Dimension(TableHeaderWidth, 0));
	jth.setMinimumSize(new Dimension(TableHeaderWidth, 0));
	jth.setSize(new Dimension(TableHeaderWidth, 0));
	jth.setPreferredSize(new Dimension(TableHeaderWidth, 0));

	// The scroll viewport prefers the full column width and a height of 125 pixels.
	setPreferredScrollableViewportSize(new Dimension(TableHeaderWidth, 125));
	super.setShowGrid(false);
	super.setRowSelectionAllowed(true);
	super.setColumnSelectionAllowed(false);
	super.getColumnModel().setColumnMargin(0);
	setSelectionBackground(java.awt.Color.white);
	setSelectionForeground(java.awt.Color.black);
	// 独自の選択方式（2：Shiftで範囲選択可能な複数選択）
	setSelectionMode(2);

	// デフォルトとして、その他テキストは入力可能
	setInputText(true);

	// Only left-button clicks change check states.
	addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		if (e.getButton() != MouseEvent.BUTTON1) {
		    return;
		}
		getSelect(e);
	    }
	});

	// Table focus moves the row highlight onto the first checked row and removes it again when
	// focus leaves.
	addFocusListener(new FocusAdapter() {
	    public void focusGained(FocusEvent e) {
		focusget();
	    }

	    public void focusLost(FocusEvent e) {
		focuslost();
	    }
	});

	// リストの表示名を作成
	setDispName(Name);

	if (getSelectedRow() == -1)
	    selectAll();

	// Enter and plain Tab become forward focus traversal keys, and Shift+Tab the backward one.
	HashSet nextSet = new HashSet();
	nextSet.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_ENTER, 0));
	nextSet.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0));
	HashSet prevSet = new HashSet();
	prevSet
		.add(AWTKeyStroke
			.getAWTKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK));

	setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
		nextSet);
	setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
		prevSet);
    }

    /**
     * WelInputList に項目をまとめて設定します。
     *
     * @param pstrArray
     *            項目名・設定値の格納された配列（String[][]）
     */
    public void initItems(String[][] pstrArray) {
	// Null leaves the current items in place; otherwise the list is replaced, with each inner
	// array becoming one WelBaseItem.
	if (pstrArray == null) {
	    return;
	}
	removeAllItems();
	for (int i = 0; i < pstrArray.length; i++) {
	    addItem(pstrArray[i]);
	}
    }

    public boolean isCellEditable(int row, int col) {
	// 読み取り専用または使用不可なら編集不可
	if (isReadOnly() || !isEnabled()) {
	    return false;
	}

	// チェックボックスのセルは編集不可
	if ((String.valueOf(getValueAt(row, col)).equals("false"))
		|| String.valueOf(getValueAt(row, col)).equals("true")) {
	    return false;
	}
	// チェックされた最終行（その他項目）のみ編集可
	if (String.valueOf(getValueAt(getRowCount() - 1, 0)).equals("true")
		&& (row == getRowCount() - 1)) {
	    // Even a checked last row stays read-only while text input is switched off.
	    if (isInputText()) {
		return true;
	    }
	    return false;
	}
	return false;

    }

    /**
     * コンポーネントにデータが設定されているかを取得します。<br>
     * リストの場合は常にfalseを返します。
     *
     * @return コンポーネントにデータが設定されているかどうか<br>
     *         false:設定されてない<br>
     *         true:設定されている
     */
    public boolean isDataSetting() {
	return false;
    }

    /**
     * 使用可能状態を返します
     *
     * @return true:使用可 false:使用不可
     */
    public boolean isEnabled() {
	// The enabled state is held by the status helper; JTable's own flag is used only before the
	// helper exists.
	if (clsWelInputStatusInner != null) {
	    return clsWelInputStatusInner.isEnabled();
	} else {
	    return super.isEnabled();
	}
    }

    /**
     * エラーの時はtrueを返す
     *
     * @return エラーであるかどうか
     */
    public boolean isError() {
	return error;
    }

    /**
     * チェック時の背景色を塗りつぶすかどうかを取得します。
     */
    public boolean isFillCheckBackground() {
	return welInputBGColor.isFillCheckBackground();
    }

    /**
     * フロー入力時に改行を行うかどうか
     *
     * @return フロー入力時に改行を行うかどうか
     */
    public boolean isFlowReturn() {
	return flowReturn;
    }

    /**
     * その他項目をテキスト入力可能な項目にするかを取得します。
     *
     * @return 「その他」 をテキスト入力可能な項目にするかどうか true:テキスト入力可 false:テキスト入力不可
     */
    public boolean isInputText() {
	return inputText;
    }

    /**
     * Readonly状態を返します。
     *
     * @return true:Readonly false:Readonly解除
     */
    public boolean isReadOnly() {
	if (clsWelInputStatusInner != null) {
	    return clsWelInputStatusInner.isReadOnly();
	} else {
	    return false;
	}
    }

    /**
     * 項目の選択状態を調べ、必須チェックを行います。
     *
     * @return 必須項目を満たすならtrue、満たさないならfalse
     */
    public boolean needCheck() {
	boolean rtnNeedCheck;
	int btnRtn = 0;

	rtnNeedCheck = true;

	// 表示されてないなら常にtrue
	if (!isVisible()) {
	    setError(false);
	    return true;
	}

	// Enabledじゃなければ、常にtrue
	if (!isEnabled()) {
	    setError(false);
	    return true;
	}

	// ReadOnlyなら常にtrue
	if (isReadOnly()) {
	    setError(false);
	    return true;
	}
	// コンポーネント個別に設定されたチェックを実行
	switch (getNeedState()) {
	// Need states 1 and 3 require at least one checked row; any other state passes without
	// scanning.
	case 1:
	case 3:
	    rtnNeedCheck = false;
	    for (int i = 0; i < getRowCount(); i++) {
		if (getValueAt(i, 0).equals(Boolean.TRUE)) {
		    rtnNeedCheck = true;
		}
	    }
	    break;
	}

	// チェック結果が正しくないなら項目の表示名出力
	// メッセージの出力はオーバーロードしているメソッドを利用
	if (!rtnNeedCheck) {
	    // The dialog appears only when no row is checked; its button result is used only for need
	    // state 3.
	    btnRtn = clsWelNeedItemInner.showMessageBox(this, getDispName());

	    // 必須状態が確認付き(3)で返り値が0の場合は
	    // 必須を満たすということで、チェックをtrueにする
	    if (getNeedState() == 3
		    && btnRtn == 0) {
		rtnNeedCheck = true;
	    }
	}
	// The error flag follows the final outcome, so a state-3 dialog answered with 0 leaves no
	// error colour.
	setError(!rtnNeedCheck);
	return rtnNeedCheck;
    }

    /**
     * フロー入力が利用可能の場合、インジケータを表示します。
     *
     * @param g
     *            グラフィックコンテキスト
     */
    public void paint(Graphics g) {
	// Draws a 6-pixel blue triangle in the bottom-right corner, only in a design tool and only
	// when flow return is on.
	super.paint(g);
	if (Beans.isDesignTime()) {
	    if (isFlowReturn()) {
		g.setColor(Color.blue);
		g.fillPolygon(new int[] { getWidth(), getWidth(),
			getWidth() - 6 }, new int[] { getHeight(),
			getHeight() - 6, getHeight() }, 3);
	    }
	}
    }

    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e,
	    int condition, boolean pressed) {
	// Only key presses without Alt are handled here; every other key event is reported as not
	// consumed.
	if (e == null) {
	    return false;
	}
	if (e.getID() != java.awt.event.KeyEvent.KEY_PRESSED) {
	    return false;
	}
	if (e.isAltDown()) {
	    return false;
	}
	int code = e.getKeyCode();

	switch (code) {
	case KeyEvent.VK_SPACE:
	    // スペースキはcheck処理
	    if (getSelectedRow() < 0 || isEditing()) {
		return false;
	    }
	    // Picks the row the keyboard moved to: with anchor 2 and a selection of 2 to 4 after
	    // Shift+Down, the bottom row 4 is toggled; with anchor 2 and a selection of 1 to 2, the
	    // top row 1 is.
	    int imin = getSelectionModel().getMinSelectionIndex();
	    int imax = getSelectionModel().getMaxSelectionIndex();
	    reDrowColor();
	    if (imax > lastSelect) {
		setCheckBoxValue(imax, e.isShiftDown());
	    } else {
		setCheckBoxValue(imin, e.isShiftDown());
	    }
	    return true;
	// Tab and Right move focus on, or back with Shift; returning false reports the key as not
	// consumed.
	case java.awt.event.KeyEvent.VK_TAB:
	case java.awt.event.KeyEvent.VK_RIGHT:
	    if (e.isShiftDown()) {
		e.getComponent().transferFocusBackward();
	    } else {
		e.getComponent().transferFocus();
	    }
	    return false;
	case java.awt.event.KeyEvent.VK_LEFT:
	    e.getComponent().transferFocusBackward();
	    return false;
	// Ctrl+A checks every row except in mode 0; A without Ctrl is still consumed, so it never
	// reaches JTable.
	case KeyEvent.VK_A:
	    reDrowColor();
	    // Ctrl+Aで全項目をチェック
	    if (e.isControlDown() && selectModel != 0) {
		for (int i = 0; i < getItemCount(); i++) {
		    setValueAt(Boolean.TRUE, i, 0);
		}
		return true;
	    }
	    return true;
	// Escape cancels the edit; JTable's editingCanceled removes the editor, and the cell keeps its
	// previous label.
	case KeyEvent.VK_ESCAPE:
	    if (isEditing()) {
		getCellEditor().cancelCellEditing();
	    }
	    return true;
	// Up and Down drop an open edit before JTable moves the row highlight.
	case KeyEvent.VK_UP:
	    if (isEditing()) {
		getCellEditor().cancelCellEditing();
	    }
	    return super.processKeyBinding(ks, e, condition, pressed);
	case KeyEvent.VK_DOWN:
	    if (isEditing()) {
		getCellEditor().cancelCellEditing();
	    }
	    return super.processKeyBinding(ks, e, condition, pressed);
	// With no highlighted row, Enter is left unconsumed; with text input off, it is consumed and
	// does nothing else.
	case KeyEvent.VK_ENTER:
	    if (getSelectedRow() < 0) {
		return false;
	    }
	    reDrowColor();

	    if (!isInputText()) {
		return true;
	    }
	    // 編集中のとき
	    if (isEditing()) {
		resizeAndRepaint();
		return true;
	    }

	    // 現在の処理位置が最後の場合はtable処理
	    if (getSelectedRow() == getItemCount() - 1) {
		// editCellAt starts editing only if isCellEditable agrees, meaning the last row is
		// checked; otherwise getCellEditor stays null and nothing receives focus.
		editCellAt(getRowCount() - 1, 1);
		if (getCellEditor() != null) {
		    ((WelTextField) getCellEditor()).requestFocus();
		}
	    } else {
		// On any row other than the last, Enter moves focus to the next component.
		e.getComponent().transferFocus();
	    }
	    resizeAndRepaint();
	    return true;
	// Unlisted keys are reported as consumed, so JTable's remaining key bindings never see them.
	default:
	    return true;
	}
    }

    /**
     * 全行に対してチェックボックスのフォーマットをデフォルトに戻します。
     */
    private void reDrowColor() {
	// Starts at column 1, so the check column keeps JTable's Boolean renderer while columns 1 and
	// 2 get the shared colouring renderer.
	int columnCount = getColumnCount();
	for (int i = 1; i < columnCount; i++) {
	    TableColumn tableColumn = getColumn(getColumnName(i));
	    tableColumn.setCellRenderer(welInputBGColor);
	}
	repaint();
    }

    /**
     * 登録されているアイテムをすべて削除します。
     */
    public void removeAllItems() {
	// The count is read once and row 0 is removed that many times, because indices shift after
	// each removal; the typed text and the fixed label are not reset.
	int Count = getRowCount();
	for (int i = 0; i < Count; i++) {
	    dtm.removeRow(0);
	}
    }

    /**
     * 指定された位置のアイテムを削除します。
     *
     * @param index
     *            削除するアイテムの位置
     */
    public void removeItem(int index) {
	// No range check here; an invalid index fails inside the model.
	dtm.removeRow(index);
    }

    /**
     * フォームアクセスレベルを設定します。
     *
     * @param intLevel
     *            アクセスレベル
     */
    public void setAccessLevel(int intLevel) {
	intAccessLevel = intLevel;
    }

    /**
     * コンポーネントの背景色を設定します。 ReadOnly時またはエラー時は無視されます。
     *
     * @param c
     *            背景色
     */
    public void setBackground(Color c) {
	// A colour set while read-only or in error is dropped, not kept for later.
	if (!isReadOnly() && !isError()) {
	    super.setBackground(c);
	}
    }

    /**
     * コンポーネントのサイズ、位置を設定します。
     *
     * @param x
     *            コンポーネントの新しい <i>x</i> 座標
     * @param y
     *            コンポーネントの新しい <i>y</i> 座標
     * @param width
     *            コンポーネントの新しい<b>幅</b>
     * @param height
     *            コンポーネントの新しい<b>高さ</b>
     */
    public void setBounds(int x, int y, int width, int height) {
	// Each resize recomputes the name column as the new width minus the 18-pixel check column.
	super.setBounds(x, y, width, height);
	setTableWidth();
    }

    /**
     * チェック項目に対して設定する背景色を設定します。
     *
     * @param checkBGColor
     *            背景色
     */
    public void setCheckBackgroundColor(Color checkBGColor) {
	welInputBGColor.setCheckBackgroundColor(checkBGColor);
    }

    /**
     * 選択方式に従って指定行のチェックボックスの状態を変更します。
     *
     * @param r
     *            指定行
     * @param isShiftDown
     *            シフトキーの押下状態
     */
    private void setCheckBoxValue(int r, boolean isShiftDown) {
	// A read-only or disabled list ignores clicks and the space key.
	if (isReadOnly() || !isEnabled()) {
	    return;
	}
	// Modes 0 and 1 uncheck every other row first, so a click leaves at most this row checked.
	if ((selectModel == 0)
		|| (selectModel == 1)) {
	    for (int i = 0; i < getRowCount(); i++) {
		if (i != r) {
		    setValueAt(Boolean.FALSE, i, 0);
		}
	    }
	}
	// Shift押下時は前回選択行から指定行までをまとめてチェック
	if (((selectModel == 1)
		|| (selectModel == 2))
		&& isShiftDown
		&& lastSelect != -1) {
	    // Checks from the anchor to r inclusive in either direction: anchor 1 and a Shift-click on
	    // row 4 check rows 1 to 4. lastSelect stays put, so later Shift-clicks extend from the
	    // same anchor.
	    if (r < lastSelect) {
		for (int i = r; i <= lastSelect; i++) {
		    setValueAt(Boolean.TRUE, i, 0);
		}
	    } else {
		for (int i = lastSelect; i <= r; i++) {
		    setValueAt(Boolean.TRUE, i, 0);
		}
	    }
	    // A range never changes the last row's label.
	    return;
	}

	// Without Shift the row toggles; unchecking clears the anchor, so the next Shift-click only
	// toggles too.
	if (getValueAt(r, 0).toString().equals("true")) {
	    setValueAt(Boolean.FALSE, r, 0);
	    lastSelect = -1;
	} else {
	    setValueAt(Boolean.TRUE, r, 0);
	    lastSelect = r;
	    // Checking the last row shows its label with any typed text in brackets and skips the
	    // reset below.
	    if (r == getRowCount() - 1) {
		if (inputOtherText.equals("")) {
		    setValueAt(inputStaticOtherText, getRowCount() - 1, 1);
		} else {
		    setValueAt(inputStaticOtherText + "(" + inputOtherText
			    + ")", getRowCount() - 1, 1);
		}

		return;
	    }
	}
	// Otherwise the last row falls back to the bare fixed label whenever it is unchecked, and
	// always in mode 0, where the step above unchecked it.
	if (selectModel == 0
		|| getValueAt(getRowCount() - 1, 0).toString().equals("false")) {
	    setValueAt(inputStaticOtherText, getRowCount() - 1, 1);
	}
    }

    /**
     * その他項目のデータタイプを設定します<br>
     * これはセルエディタのWelTextFieldに設定し、WelTextField#setDataTypeに指定値を反映させます。
     *
     * @param dataType
     *            WelTextFieldのデータタイプ
     */
    public void setDataType(int dataType) {
	if (nameCol.getCellEditor() != null) {
	    if (nameCol.getCellEditor() instanceof WelTextField) {
		((WelTextField) nameCol.getCellEditor()).setDataType(dataType);
	    }
	}
    }

    /**
     * コンポーネントの必須表示名を設定します。
     *
     * @param dispname
     *            必須表示名
     */
    public void setDispName(String dispname) {
	if (dispname == null) {
	    return;
	}
	// Names made only of ASCII spaces are ignored like null, so the constructor's empty default
	// keeps whatever the helper already holds.
	if (dispname.replaceAll(" ", "").equals("")) {
	    return;
	}
	clsWelNeedItemInner.setDispName(dispname);
    }

    /**
     * コンポーネントの使用可能状態を設定します。
     *
     * @param pblnEnabled
     *            使用可能状態 true:使用可能 false:使用不可能
     */
    public void setEnabled(boolean pblnEnabled) {
	// Stored only in the status helper; JTable's own flag is updated separately by changeEnabled.
	if (clsWelInputStatusInner != null) {
	    clsWelInputStatusInner.setEnabled(pblnEnabled);
	}
    }

    /**
     * エラー状態を設定し、再描画します。
     *
     * @param error
     *            エラーかどうか
     */
    public void setError(boolean error) {
	// Repaints so getBackground and the renderer pick up the new state.
	this.error = error;
	repaint();
    }

    /**
     * チェック時の背景色を塗りつぶすかどうかを設定します。
     *
     * @param isFullCheckBGColor
     *            true:塗りつぶす
     */
    public void setFillCheckBackground(boolean isFullCheckBGColor) {
	welInputBGColor.setFillCheckBackground(isFullCheckBGColor);
    }

    /**
     * フローオートリターンを行うかどうか設定します
     *
     * @param flowReturn
     */
    public void setFlowReturn(boolean flowReturn) {
	this.flowReturn = flowReturn;
	invalidate();
    }

    /**
     * コンポーネントに対してフォントを設定します。
     *
     * @param font
     *            新規フォント
     */
    public void setFont(Font font) {
	super.setFont(font);
	// Row height becomes the tallest name rendered in the new font; this is skipped for an empty
	// list, where the measure would be 0.
	if (getRowCount() > 0) {
	    setRowHeight(getRowMaxHeight());
	    setTableWidth();
	}
    }

    /**
     * その他項目のImeModeを設定します<br>
     * これはセルエディタのWelTextFieldに設定し、WelTextField#setImeModeに指定値を反映させます。
     *
     * @param imeMode
     *            int ImeMode
     */
    public void setImeMode(int imeMode) {
	if (nameCol.getCellEditor() != null) {
	    if (nameCol.getCellEditor() instanceof WelTextField) {
		((WelTextField) nameCol.getCellEditor()).setImeMode(imeMode);
	    }
	}
    }

    /**
     * コンポーネントの必須色を設定します。
     *
     * @param indispensableColor
     *            必須色
     */
    public void setIndispensableColor(Color indispensableColor) {
	clsWelNeedItemInner.setIndispensableColor(indispensableColor);
    }

    /**
     * その他項目をテキスト入力可能な項目にするかを設定します。
     *
     * @param inputText
     *            「その他」 をテキスト入力可能な項目にするかどうか true:テキスト入力可 false:テキスト入力不可
     */
    public void setInputText(boolean inputText) {
	this.inputText = inputText;
    }

    /**
     * テキストボックスの入力可能文字数を設定します。<br> 0の時は可能文字数の制限を行いません。
     *
     * @param maxLength
     *            文字数
     */
    public void setLength(int maxLength) {
	if (nameCol.getCellEditor() != null) {
	    if (nameCol.getCellEditor() instanceof WelTextField) {
		((WelTextField) nameCol.getCellEditor()).setLength(maxLength);
	    }
	}
    }

    /**
     * 必須チェックの状態を設定します。
     *
     * @param iNeedState
     *            int 必須チェックの状態
     */
    public void setNeedState(int iNeedState) {
	clsWelNeedItemInner.setNeedState(iNeedState);
    }

    /**
     * コンポーネントがReadOnlyか編集可能かを設定します。
     *
     * @param pblnReadOnly
     *            ReadOnlyか編集可能か true:ReadOnly false:編集可能
     */
    public void setReadOnly(boolean pblnReadOnly) {
	if (clsWelInputStatusInner != null) {
	    clsWelInputStatusInner.setReadOnly(pblnReadOnly);
	}
	revalidate();
    }

    /**
     * コンポーネントと紐付けるWelScrollPaneを設定します。現在は何も行いません。
     *
     * @param pclsScrollPane
     *            関連付けるWelScrollPane
     */
    public void setScrollPane(WelScrollPane pclsScrollPane) {
	if (pclsScrollPane == null) {
	    return;
	}
    }

    /**
     * 登録されているリストを選択状態にします。
     *
     * @param selectedIndex
     *            選択状態にする位置
     * @return 選択状態にしたらtrue
     */
    public boolean setSelectedIndex(int selectedIndex) {
	// Indices outside 0 to count-1 return false with no change.
	if (selectedIndex < 0) {
	    return false;
	}
	if (selectedIndex > getItemCount() - 1) {
	    return false;
	}
	// Mode 0 never accepts a programmatic selection: it unchecks everything and reports false.
	if (selectModel == 0) {
	    clearData();
	    return false;
	}
	// Checks the row without unchecking the others, moving lastSelect or updating the last row's
	// label.
	setValueAt(Boolean.TRUE, selectedIndex, 0);

	nameCol.setCellRenderer(welInputBGColor);
	return true;
    }

    /**
     * 複数項目を選択させます。
     *
     * @param selectIndex
     *            選択にする項目の位置
     */
    public void setSelectedIndices(int[] selectIndex) {
	// Starts from a cleared list, so the array replaces the current checks rather than adding to
	// them; entries out of range are skipped by setSelectedIndex.
	clearData();
	for (int i = 0; i < selectIndex.length; i++) {
	    setSelectedIndex(selectIndex[i]);
	}
    }

    /**
     * 選択項目を設定値から検索し、選択します。
     *
     * @param pstrCode
     *            設定値
     * @param pintIndex
     *            設定値の格納位置
     */
    public void setSelectedItem(String pstrCode, int pintIndex) {
	if (pstrCode == null) {
	    return;
	}
	int intIndex = getIndexOfSetSelectedItem(pstrCode, pintIndex);
	if (intIndex >= 0) {
	    setSelectedIndex(intIndex);
	}
    }

    /**
     * 選択項目を設定値から検索し、選択します。
     *
     * @param pstrCode
     *            設定値
     */
    public void setSelectedItem(String pstrCode) {
	if (pstrCode == null) {
	    return;
	}
	int intIndex = getIndexOfSetSelectedItem(pstrCode);
	if (intIndex >= 0) {
	    setSelectedIndex(intIndex);
	}
    }

    /**
     * 複数選択時に選択する項目を指定します。<br> WelBaseItemをまとめてとって複数項目を選択状態にします。
     *
     * @param value
     *            WelBaseItemの一次配列
     */
    public void setSelectedItems(WelBaseItem[] value) {
	// The list is cleared even when value is null, so null means select nothing; each row equal to
	// an entry is checked, including duplicates.
	clearData();
	if (value == null) {
	    return;
	}
	int c = getRowCount();
	for (int j = 0; j < value.length; j++) {
	    for (int i = 0; i < c; i++) {
		if (value[j].equals((WelBaseItem) getValueAt(i, 2))) {
		    setSelectedIndex(i);
		}
	    }
	}
    }

    /**
     * WelInputList の設定値が Value と等しい項目を選択します。 等しい項目が無い場合は何もしません。
     *
     * @param Value
     *            選択する設定値を表す Object
     * @param pblnShouldScroll
     *            trueの場合のみ選択する
     */
    public void setSelectedValue(Object Value, boolean pblnShouldScroll) {
	for (int i = 0; i < getRowCount(); i++) {
	    WelBaseItem item = (WelBaseItem) getValueAt(i, 2);
	    // The code is compared with String.equals, so only a String Value can match; the first
	    // match ends the loop whether or not it selects.
	    if (item.getItemName(1).equals(Value)) {
		if (pblnShouldScroll) {
		    setSelectedIndex(i);
		}
		return;
	    }
	}
    }

    /**
     * 選択方式を設定します。0～3以外の値は無視されます。
     *
     * @param selectModel
     *            int selectionMode
     */
    public void setSelectionMode(int selectModel) {
	// Replaces JTable's setSelectionMode without calling it, so the table's row selection model
	// keeps its own mode. Example: 5 is ignored, while 3 is stored and unchecks all rows.
	if ((selectModel > 3) || (selectModel < 0)) {
	    return;
	}
	this.selectModel = selectModel;
	for (int i = 0; i < getRowCount(); i++) {
	    setValueAt(Boolean.FALSE, i, 0);
	}
	reDrowColor();
    }

    /**
     * 項目などの幅を調整するメソッド
     */
    private void setTableWidth() {
	// The 18 pixels belong to the check column, so a 200-pixel component gives a 182-pixel name
	// column; before layout the width is 18 or less, and the widest rendered name is used instead.
	int NameWidth = getWidth() - 18;
	if (NameWidth <= 0) {
	    NameWidth = getRowMaxWidth();
	}
	int TableHeaderWidth = 18 + NameWidth;
	nameCol.setMinWidth(NameWidth);
	nameCol.setMaxWidth(NameWidth);
	jth.setMaximumSize(new Dimension(TableHeaderWidth, 0));
	jth.setMinimumSize(new Dimension(TableHeaderWidth, 0));
	jth.setSize(new Dimension(TableHeaderWidth, 0));
	jth.setPreferredSize(new Dimension(TableHeaderWidth, 0));
	setPreferredScrollableViewportSize(new Dimension(TableHeaderWidth, 125));
    }

    /**
     * その他項目に入力するテキストを設定します。
     *
     * @param pstrText
     *            テキスト
     */
    public void setText(String pstrText) {
	// Only the stored text changes; the label is rebuilt the next time the last row is checked or
	// an edit ends.
	inputOtherText = pstrText;
    }

    /**
     * その他項目の入力チェックを行います。
     *
     * @return 入力が正しければtrue、正しくなければfalse
     */
    public boolean verify() {
	if (!isVisible()) {
	    setError(false);
	    return true;
	}
	if (!isEnabled()) {
	    setError(false);
	    return true;
	}
	if (isReadOnly()) {
	    setError(false);
	    return true;
	}
	if (getRowCount() == 0) {
	    setError(false);
	    return true;
	}

	// Only a checked last row is validated; while it is unchecked, the typed text is ignored.
	if (((Boolean) getValueAt(getRowCount() - 1, 0)).booleanValue()) {
	    // Empty text always passes.
	    if (getText().length() == 0) {
		setError(false);
		return true;
	    }

	    // A limit of 0 means no limit; with a limit of 5, six characters fail, and no message box
	    // is shown.
	    if (getLength() != 0 && getText().length() > getLength()) {
		setError(true);
		return false;
	    }

	    boolean rtnVerify = true;
	    // The data-type check comes from the text helper, using the type set on the editor.
	    rtnVerify = clsWelInputTextInner.isVerify(getText(), getDataType());

	    // チェック結果が正しくないなら項目の表示名出力
	    // メッセージの出力はオーバーロードしているメソッドを利用
	    if (!rtnVerify) {
		clsWelInputTextInner.showMessageBox(this, getDispName());
	    }
	    setError(!rtnVerify);
	    return rtnVerify;
	}
        setError(false);
        return true;
    }

    /**
     * Renders the name and item columns; one instance is shared by both columns and all rows, so
     * each call sets both colours from the table's current state.
     */
    private class MRowColorRenderer extends DefaultTableCellRenderer implements
	    TableCellRenderer {
	private Color checkBackgroundColor;

	private boolean fillCheckBackground = true;

	private MRowColorRenderer() {

	    // Checked rows default to light green until setCheckBackgroundColor changes it.
	    checkBackgroundColor = new Color(204, 255, 153);
	}

	public Color getCheckBackgroundColor() {
	    return checkBackgroundColor;
	}

	public Component getTableCellRendererComponent(JTable table,
		Object value, boolean isSelected, boolean hasFocus, int row,
		int column) {

	    super.getTableCellRendererComponent(table, value, isSelected,
		    hasFocus, row, column);

	    // The check flag is read from column 0 of the same row, so the name cell of a checked row
	    // is coloured.
	    boolean blnCheck = ((Boolean) table.getValueAt(row, 0))
		    .booleanValue();

	    // 背景色指定1：読み取り専用・エラーを最優先する
	    if (((WelInputList)table).isReadOnly()) {
		// Read-only and error both take the table's background, which getBackground maps to the
		// disabled or error colour.
		setForeground(UIManager.getColor("List.foreground"));
		// ReadOnly項目の背景色はコンポーネントの背景色
		setBackground(((WelInputList)table).getBackground());
	    } else if (((WelInputList)table).isError()) {
		setForeground(UIManager.getColor("List.foreground"));
		// エラー項目の背景色はコンポーネントの背景色
		setBackground(((WelInputList)table).getBackground());
	    }
	    // 背景色指定2：選択・非選択項目の背景色のロジック
	    else if (isSelected) {
		// After read-only and error come the highlighted row, then checked rows, then need state
		// 1, then the List defaults.
		setForeground(UIManager.getColor("List.selectionForeground"));
		setBackground(UIManager.getColor("List.selectionBackground"));
	    }
	    // 背景色指定3：チェックされていればチェック項目の背景色とする。
	    else if (blnCheck) {
		setForeground(UIManager.getColor("List.foreground"));
		setBackground(checkBackgroundColor);
		// 背景色指定4：チェックが無く必須項目なら必須色
	    } else if (((WelNeedItemInterface) table).getNeedState() == 1) {
		setForeground(UIManager.getColor("List.foreground"));
		// Only need state 1 tints unchecked rows; state 3 also requires a check but keeps the
		// default colours.
		setBackground(((WelInputList) table).getIndispensableColor());
	    }
	    // それ以外はリストの標準色
	    else {
		setForeground(UIManager.getColor("List.foreground"));
		setBackground(UIManager.getColor("List.background"));
	    }
	    // Returns the shared label itself, so the settings above last only until the next call.
	    return this;
	}

	public boolean isFillCheckBackground() {
	    return fillCheckBackground;
	}

	public void setCheckBackgroundColor(Color checkBackgroundColor) {
	    this.checkBackgroundColor = checkBackgroundColor;
	}

	public void setFillCheckBackground(boolean fillCheckBackground) {
	    this.fillCheckBackground = fillCheckBackground;
	}

    }

    /**
     * Text field used as the last row's cell editor; JTable adds itself as a listener when editing
     * starts, which is how stopCellEditing reaches WelInputList.editingStopped.
     */
    private class InputListEditor extends WelTextField implements
	    TableCellEditor, ActionListener {

	/**
	 * One event instance is reused for every notification.
	 */
	private ChangeEvent changeEvent = new ChangeEvent(this);

	private WelInputList component;

	public InputListEditor(WelInputList component) {
	    this.component = component;
	    // Enter in the field fires an action, which commits the edit.
	    addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
	    stopCellEditing();
	}

	public void addCellEditorListener(CellEditorListener listener) {
	    // Listeners go into the field's own listenerList, keyed by the CellEditorListener class,
	    // which is looked up once and cached in the static field.
	    listenerList.add((cellEditorListenerClass == null ? (cellEditorListenerClass = classForName("javax.swing.event.CellEditorListener"))
		    : cellEditorListenerClass), listener);

	}

	public void cancelCellEditing() {
	    fireEditingCanceled();
	}

	protected void fireEditingCanceled() {
	    Object[] listeners = listenerList.getListenerList();
	    // getListenerList holds class and listener pairs, so a matching class at i means the
	    // listener is at i+1.
	    for (int i = 0; i < listeners.length; i++) {
		if (listeners[i] == (cellEditorListenerClass == null ? (cellEditorListenerClass = classForName("javax.swing.event.CellEditorListener"))
			: cellEditorListenerClass)) {
		    CellEditorListener listener = (CellEditorListener) listeners[i + 1];
		    listener.editingCanceled(changeEvent);
		}
	    }
	}

	protected void fireEditingStopped() {
	    Object[] listeners = listenerList.getListenerList();
	    for (int i = 0; i < listeners.length; i++) {
		if (listeners[i] == (cellEditorListenerClass == null ? (cellEditorListenerClass = classForName("javax.swing.event.CellEditorListener"))
			: cellEditorListenerClass)) {
		    CellEditorListener listener = (CellEditorListener) listeners[i + 1];
		    listener.editingStopped(changeEvent);
		}
	    }
	}

	/**
	 * Returns the raw typed text; editingStopped builds the displayed label from it.
	 */
	public Object getCellEditorValue() {
	    return getText();
	}

	public Component getTableCellEditorComponent(JTable table,
		Object value, boolean isSelected, int row, int column) {
	    setFont(table.getFont());
	    // Starts from the stored other text rather than the cell value, which would include the
	    // fixed label and brackets.
	    setText(component.getInputOtherText());
	    return this;
	}

	/**
	 * Any event may start editing here; whether the cell is editable is decided by
	 * WelInputList.isCellEditable.
	 */
	public boolean isCellEditable(EventObject event) {
	    return true;

	}

	public void removeCellEditorListener(CellEditorListener listener) {
	    listenerList.remove((cellEditorListenerClass == null ? (cellEditorListenerClass = classForName("javax.swing.event.CellEditorListener"))
		    : cellEditorListenerClass), listener);

	}

	public boolean shouldSelectCell(EventObject event) {
	    return true;

	}

	/**
	 * 編集を終了し、登録されたCellEditorListenerのeditingStoppedを呼び出します。
	 *
	 * @return 常にtrue
	 */
	public boolean stopCellEditing() {
	    // Always reports success; no validation happens at this point, and verify runs separately.
	    fireEditingStopped();
	    return true;

	}
    }

}
