/*
 * A popup list for a combo whose last model item is a free-input entry, shown as "name（text）" when
 * text is present. When the target is a WelInputCombo, the free text is read from that combo;
 * otherwise it comes from this popup's own field set by setExtraText. remake keeps the model's
 * last item at the end of the rebuilt list, and select falls back to that item when nothing was
 * selected. valueChanged sends a selection of the last row to the combo's text and selection.
 */
package jp.renraro.print.ui;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;

/**
 * <p />タイトル: WEBLIFE/ORCAII<br />
 * 説明: 自由入力可能なコンボボックスを実現するためのポップアップです。<br />
 * 詳細説明: 自由入力可能なコンボボックスを実現するためのポップアップです。<br />
 * ListModelの最後の項目を自由入力項目とみなし、「項目名（入力テキスト）」という形で表記します。<br />
 *
 */
public class WelInputComboPopup extends WelComboPopup {

    /**
     * 自由入力項目のテキストです。
     */
    private String strExtraText;

    /**
     * コンストラクターです。
     * @param pclsOwner Window
     * @param pclsTarget JComponent
     */
    public WelInputComboPopup(Window pclsOwner, JComponent pclsTarget) {
        super(pclsOwner, pclsTarget);
    }

    /**
     * コンストラクターです。
     */
    public WelInputComboPopup() {
        this(null, null);
    }

    /**
     * 既定の幅を返します。
     * @return int
     */
    public int getDefaultWidth() {
        // The base width is widened when the drawn free-input text plus 24 px is longer. For
        // example, a base of 80 and text width of 70 gives 94.
        int intMax = super.getDefaultWidth();
        int intL = getFontMetrics(lstMain.getFont()).stringWidth(
                getDrawingExtraText()) + 24;
        if (intMax < intL) {
            intMax = intL;
        }
        return intMax;
    }

    /**
     * 自由入力セルの描画テキストを返します。
     * @return String
     */
    private String getDrawingExtraText() {
        // An empty list has no free-input row, so nothing is drawn for it.
        if (lstMain.getItemCount() <= 0) {
            return "";
        }
        // Uses the name at array index 0 of the last list item.
        String strLastText = lstMain.getItemNameAt(lstMain.getItemCount() - 1,
                0);
        String strExtra = getExtraText();
        // A null or empty free text falls back to the bare item name, without the full-width
        // brackets.
        if ((strExtra != null) && !"".equals(strExtra)) {
            return new StringBuffer().append(strLastText).append("（").append(
                    strExtra).append("）").toString();
        }
        return strLastText;
    }

    /**
     * 自由入力項目のテキストを返します。
     * @return String
     */
    public String getExtraText() {
        // The combo keeps the free text, including what is typed into its field.
        if (getTarget() instanceof WelInputCombo) {
            return ((WelInputCombo) getTarget()).getExtraText();
        }
        // Targets other than WelInputCombo use the value stored by setExtraText.
        return strExtraText;
    }

    /**
     * コンポーネントを初期化します。
     */
    protected void initComponent() {
        super.initComponent();
        // The renderer changes only the last row; every other row is drawn by the base renderer
        // unchanged.
        lstMain.setCellRenderer(new WelItemRenderer() {
            public Component getListCellRendererComponent(JList pclsList,
                    Object pobjValue, int pintIndex, boolean pblnSelected,
                    boolean pblnCellHasFocus) {
                WelBaseItem clsWCItem = (WelBaseItem) pobjValue;
                if (pintIndex == pclsList.getModel().getSize() - 1) {
                    // Builds a separate item instead of changing the one held by the model, then
                    // puts the drawn text at index 0.
                    clsWCItem = new WelBaseItem(clsWCItem.getItemName());
                    clsWCItem.setItem(getDrawingExtraText(),0);
                }
                return super.getListCellRendererComponent(pclsList,clsWCItem,
                        pintIndex, pblnSelected, pblnCellHasFocus);
            }
        });
    }

    /**
     * 表示を再構築します。
     * @param pstrKey String
     */
    public void remake(String pstrKey) {
        // If the rebuilt list already ends with the model's last item, nothing more is needed.
        // Otherwise that item is appended, so the free-input entry stays offered even when the key
        // leaves it out.
        super.remake(pstrKey);
        if (lstMain.getItemCount() > 0
                && lstMain.getItemIndex(lstMain.getItemCount() - 1).equals(
                        clsModel.getItemIndex(clsModel.getItemCount() - 1))) {
            return;
        }
        if (clsModel != null && clsModel.getItemCount() > 0) {
            lstMain.addItem(clsModel.getItemIndex(clsModel.getItemCount() - 1));
        }
    }

    /**
     * 項目を選択します。
     * @param pstrKey String
     */
    public void select(String pstrKey) {
        super.select(pstrKey);
        // When the base select matches nothing (index below 0), the free-input entry becomes the
        // selection.
        if (lstMain.getSelectedIndex() < 0 && lstMain.getItemCount() > 0) {
            lstMain.setSelectedIndex(lstMain.getItemCount() - 1);
        }
    }

    /**
     * 自由入力項目のテキストを設定します。
     * @param pstrExtraText String
     */
    public void setExtraText(String pstrExtraText) {
        strExtraText = pstrExtraText;
    }

    /**
     * 選択位置が変更された場合に呼び出されます。
     * @param e ListSelectionEvent
     */
    public void valueChanged(ListSelectionEvent e) {
        // For other targets, the base handling applies unchanged.
        if (!(getTarget() instanceof WelInputCombo)) {
            super.valueChanged(e);
            return;
        }
        int intSIndex = lstMain.getSelectedIndex();
        // A cleared or out-of-range selection, such as -1 during a list reset, is ignored.
        if ((intSIndex < 0) || (intSIndex >= lstMain.getItemCount())) {
            return;
        }

        WelInputCombo clsWIC = (WelInputCombo) getTarget();
        if (intSIndex == lstMain.getItemCount() - 1) {
            // On a read-only combo, choosing the free-input row changes neither its text nor its
            // selection.
            if (clsWIC.isReadOnly()) {
                return;
            }
            // The combo keeps the free text itself; selecting the last item shows that text in its
            // field.
            clsWIC.setText(getExtraText());
            clsWIC.setSelectedIndex(intSIndex, false);
        } else {
            super.valueChanged(e);
        }
    }
}
