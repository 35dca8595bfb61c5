/*
 * Wraps a WelList inside a WelScrollPane within a labelled container and forwards almost every
 * list operation to that inner list. The container follows the list's focus: gaining focus marks
 * the container selected and losing it unmarks it, each followed by a repaint. The container also
 * passes its own focus and clicks on to the list. Scrolling either bar away from position 0 while
 * the list lacks focus first runs the container's click handling and then focuses the list.
 * Construction sets the caption, creates the list, sets the display name and only then builds the
 * scroll pane in jbInit, so the list-backed methods need the constructor to have finished.
 */
package jp.renraro.print.ui;

import java.awt.Font;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import jp.renraro.print.container.WelLabelContainer;

public class WelExtList
        extends WelLabelContainer
        implements Serializable {

    /**
     * 表示用スクロールペイン
     */
    private WelScrollPane clsScrollPane;

    /**
     * リストオブジェクトのコンスタント保持
     */
    private WelList clsWelList = null;

    /**
     * 引数つきのコンストラクター
     * @param pstrLabelName String
     * @param pstrDispName String
     */
    public WelExtList(String pstrLabelName, String pstrDispName) {
        initComponent(pstrLabelName, pstrDispName);
    }

    /**
     * 引数つきのコンストラクター
     * @param pstrLabelName String
     */
    public WelExtList(String pstrLabelName) {
        this(pstrLabelName, "");
    }

    /**
     * デフォルトコンストラクター
     */
    public WelExtList() {
        this("", "");
    }

    /**
     * アイテム追加
     * @param pclsItem WelBaseItem
     */
    public void addItem(WelBaseItem pclsItem) {
        // The item methods below hand their arguments to the list with no checks of their own, so
        // null or out-of-range values get WelList's handling.
        clsWelList.addItem(pclsItem);
    }

    /**
     * アイテム追加
     * @param pstrName String
     * @param pstrCode String
     */
    public void addItem(String pstrName, String pstrCode) {
        clsWelList.addItem(pstrName, pstrCode);
    }

    /**
     * アイテム追加
     * @param pstrArray String[]
     */
    public void addItem(String[] pstrArray) {
        clsWelList.addItem(pstrArray);
    }

    public void copyItem(WelExtInputCombo pclsTarget) {
        // Wrapper arguments are unwrapped to their inner combo or list before being handed to
        // WelList.copyItem; plain WelList, WelCombo and input controls are passed through as they
        // are.
        clsWelList.copyItem(pclsTarget.getCombo());
    }

    public void copyItem(WelExtInputList pclsTarget) {
        clsWelList.copyItem(pclsTarget.getList());
    }

    public void copyItem(WelInputList pclsTarget) {
        clsWelList.copyItem(pclsTarget);
    }

    public void copyItem(WelInputCombo pclsTarget) {
        clsWelList.copyItem(pclsTarget);
    }

    public void copyItem(WelExtCombo pclsTarget) {
        clsWelList.copyItem(pclsTarget.getCombo());
    }

    public void copyItem(WelCombo pclsTarget) {
        clsWelList.copyItem(pclsTarget);
    }

    public void copyItem(WelExtList pclsTarget) {
        clsWelList.copyItem(pclsTarget.getList());
    }

    public void copyItem(WelList pclsTarget) {
        clsWelList.copyItem(pclsTarget);
    }

    /**
     * 指定した要素を探します
     * @param pstrName String[]
     * @param pintIndex int[]
     * @return int
     */
    public int findName(String[] pstrName, int[] pintIndex) {
        return clsWelList.findName(pstrName, pintIndex);
    }

    /**
     * 指定した要素を探します
     * @param pstrName String
     * @param pintIndex int
     * @return int
     */
    public int findName(String pstrName, int pintIndex) {
        return clsWelList.findName(pstrName, pintIndex);
    }

    /**
     * フォーカス取得
     * @param e FocusEvent
     */
    public void focusGained(FocusEvent e) {
        super.focusGained(e);
        // Focus given to the container moves on to the list, whose own focus listener then marks
        // the container selected.
        clsWelList.requestFocus();
    }

    /**
     * 枠線色を変更する（フォーカス時）
     */
    private void focusGained_Container() {
        // The selected state sets the frame colour, and the repaint shows the change at once.
        super.setSelected(true);
        super.repaint();
    }

    private void focusLost_Container() {
        super.setSelected(false);
        super.repaint();
    }

    /**
     * 入力可能レベルを返す
     * @return int
     */
    public int getAccessLevel() {
        // The access level is kept on the list, not on this container, so this getter and
        // setAccessLevel act on the same value.
        return clsWelList.getAccessLevel();
    }

    /**
     * アイテムコードと一致する名称を取得する
     * @param pstrCode String
     * @param pintCodeIndex int
     * @param pintArrayIndex int
     * @return String
     */
    public String getCodeName(String pstrCode, int pintCodeIndex, int pintArrayIndex) {
        return clsWelList.getCodeName(pstrCode, pintCodeIndex, pintArrayIndex);
    }

    /**
     * 指定されたコードの名称を返します
     * @param pstrCode String
     * @return String
     */
    public String getCodeName(String pstrCode) {
        return clsWelList.getCodeName(pstrCode);
    }

    /**
     * アイテムコードを返す
     * @return String
     */
    public String getItemCode() {
        return clsWelList.getItemCode();
    }

    /**
     * 指定index位置にある項目のコードを返す
     * @param pintIndex int
     * @return String
     */
    public String getItemCodeAt(int pintIndex) {
        return clsWelList.getItemCodeAt(pintIndex);
    }

    /**
     * アイテムコード配列を返す
     * @return String[]
     */
    public String[] getItemCodes() {
        return clsWelList.getItemCodes();
    }

    /**
     * アイテム数を返す
     * @return int
     */
    public int getItemCount() {
        return clsWelList.getItemCount();
    }

    /**
     * 指定indexの要素を返す
     * @param pintIndex int
     * @return WelBaseItem
     */
    public WelBaseItem getItemIndex(int pintIndex) {
        return clsWelList.getItemIndex(pintIndex);
    }

    /**
     * 指定位置にあるエレメントを返す
     * @param pintIndex int
     * @return String
     */
    public String getItemName(int pintIndex) {
        return clsWelList.getItemName(pintIndex);
    }

    /**
     * アイテムの名称を配列形式で返す（指定インデックスのみ）
     * @param pintElemIndex int
     * @param pintArrayIndex int
     * @return String
     */
    public String getItemNameAt(int pintElemIndex, int pintArrayIndex) {
        return clsWelList.getItemNameAt(pintElemIndex, pintArrayIndex);
    }

    /**
     * 指定位置にある項目の名称を返す
     * @param pintIndex int
     * @return String
     */
    public String getItemNameAt(int pintIndex) {
        return clsWelList.getItemNameAt(pintIndex);
    }

    /**
     * アイテム名称つ配列を返す
     * @return String[][]
     */
    public String[][] getItemNames() {
        return clsWelList.getItemNames();
    }

    /**
     * リストオブジェクトを返す
     * @return WelList
     */
    public WelList getList() {
        return clsWelList;
    }

    /**
     * スクロールペインを返す
     * @return WelScrollPane
     */
    public WelScrollPane getScrollPane() {
        return clsScrollPane;
    }

    /**
     * 選択されたindexを返す
     * @return int
     */
    public int getSelectedIndex() {
        return clsWelList.getSelectedIndex();
    }

    /**
     * 選択されたindex配列を返す
     * @return int[]
     */
    public int[] getSelectedIndices() {
        return clsWelList.getSelectedIndices();
    }

    /**
     * 選択された項目をWelBaseItem配列で返す
     * @return WelBaseItem[]
     */
    public WelBaseItem[] getSelectedItems() {
        return clsWelList.getSelectedItems();
    }

    /**
     * 選択モードを返す
     * @return int
     */
    public int getSelectionMode() {
        return clsWelList.getSelectionMode();
    }

    /**
     * コンポーネント初期化
     * @param pstrLabelName String
     * @param pstrDispName String
     */
    private void initComponent(String pstrLabelName, String pstrDispName) {
        setCaption(pstrLabelName);
        // The list must exist before jbInit wraps it in the scroll pane and copies the font onto
        // it.
        clsWelList = new WelList("");
        setDispName(pstrDispName);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 配列で項目を初期化
     * @param pstrArray String[][]
     */
    public void initItems(String[][] pstrArray) {
        clsWelList.initItems(pstrArray);
    }

    /**
     * init
     */
    private void jbInit() throws Exception {
        // Copies the container's current font so the list text matches the label font from the
        // start.
        clsWelList.setFont(super.getFont());
        clsScrollPane = new WelScrollPane(clsWelList);
        // The scroll bars are kept out of the focus cycle, so focus lands on the list rather than
        // on a bar.
        clsScrollPane.getHorizontalScrollBar().setFocusable(false);
        clsScrollPane.getVerticalScrollBar().setFocusable(false);
        clsScrollPane.getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                // A value of 0 is skipped, so setting a bar back to the top or left does not pull
                // focus. For example, dragging the vertical bar from 0 to 30 focuses the list,
                // while setting it back to 0 does not.
                if (clsScrollPane.getHorizontalScrollBar().getValue() != 0) {
                    // The focus check stops repeated adjustment events from requesting focus again
                    // once the list already has it.
                    if (!clsWelList.isFocusOwner()) {
                        welList_requestFocus();
                    }
                }
            }
        });

        clsScrollPane.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                if (clsScrollPane.getVerticalScrollBar().getValue() != 0) {
                    if (!clsWelList.isFocusOwner()) {
                        welList_requestFocus();
                    }
                }
            }
        });

        // These two listeners keep the container's selected state in step with the list's focus.
        clsWelList.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                focusGained_Container();
            }
        });

        clsWelList.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                focusLost_Container();
            }
        });

        // Only the scroll pane is added to the container; the list is shown through the pane's
        // viewport.
        this.add(clsScrollPane);
    }

    /**
     * Clicks do nothing while the list is disabled; otherwise the container handles the click and
     * focus moves to the list.
     */
    public void mouseClicked(MouseEvent e) {
        if (clsWelList.isEnabled()) {
            super.mouseClicked(e);
            clsWelList.requestFocus();
        }
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
    }

    /**
     * アイテムを全削除する
     */
    public void removeAllItems() {
        clsWelList.removeAllItems();
    }

    /**
     * 指定indexのアイテムを削除する
     * @param pintIndex int
     */
    public void removeItem(int pintIndex) {
        clsWelList.removeItem(pintIndex);
    }

    public void setAccessLevel(int intLevel) {
        clsWelList.setAccessLevel(intLevel);
    }

    /**
     * The enabled state goes to the container, the list and both bars, so a disabled control
     * ignores clicks in mouseClicked and its bars are disabled too.
     */
    public void setEnabled(boolean pblnSetEnabled) {
        super.setEnabled(pblnSetEnabled);
        clsWelList.setEnabled(pblnSetEnabled);
        clsScrollPane.getHorizontalScrollBar().setEnabled(pblnSetEnabled);
        clsScrollPane.getVerticalScrollBar().setEnabled(pblnSetEnabled);
    }

    public void setFont(Font font) {
        super.setFont(font);
        // The list is null until initComponent runs, so a call before then only sets the
        // container's font.
        if (clsWelList != null) {
            clsWelList.setFont(font);
        }
    }
    /**
     * Only swaps the reference: the new pane is not added to this container. getScrollPane,
     * setEnabled and the bar listeners from jbInit read this field afterwards.
     */
    public void setScrollPane(WelScrollPane pclsScrollPane) {
        clsScrollPane = pclsScrollPane;
    }

    public void setSelectedIndex(int pintSelectedIndex) {
        // Selection setters pass straight to the list; whether an unknown code or an out-of-range
        // index changes the selection depends on WelList.
        clsWelList.setSelectedIndex(pintSelectedIndex);
    }
    public void setSelectedIndices(int[] pintSelectedIndices) {
        clsWelList.setSelectedIndices(pintSelectedIndices);
    }
    public void setSelectedItem(String pstrCode, int pintIndex) {
        clsWelList.setSelectedItem(pstrCode, pintIndex);
    }

    public void setSelectedItem(String pstrCode) {
        clsWelList.setSelectedItem(pstrCode);
    }

    public void setSelectedItems(WelBaseItem[] value) {
        clsWelList.setSelectedItems(value);
    }

    public void setSelectedValue(Object pobjCode, boolean pblnShouldScroll) {
        clsWelList.setSelectedValue(pobjCode, pblnShouldScroll);
    }

    public void setSelectionMode(int mode) {
        clsWelList.setSelectionMode(mode);
    }

    private void welList_requestFocus() {
        // Runs the container's click handling with a null event, since a scroll produces no mouse
        // event, before moving focus to the list.
        super.mouseClicked(null);
        clsWelList.requestFocus();
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        // Uses default serialization only; nothing is rebuilt after reading, including the
        // listeners from jbInit.
        oos.defaultWriteObject();
    }

}
