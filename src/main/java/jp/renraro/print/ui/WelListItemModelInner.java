/*
 * Stores WelList items in a DefaultListModel set up in the constructor; add and remove calls cast
 * the base model back to it.
 */
package jp.renraro.print.ui;

import javax.swing.DefaultListModel;

class WelListItemModelInner extends WelItemModelInnerBase {

	public WelListItemModelInner() {
		// The later DefaultListModel casts depend on this model.
		super.setModel(new DefaultListModel());
	}

	/**
	 * 項目を追加します。
	 * @param pclsItem WelBaseItem
	 */
	public void addItem(WelBaseItem pclsItem) {
		((DefaultListModel)getModel()).addElement(pclsItem);
	}

	/**
	 * すべての項目を削除します。
	 */
	public void removeAllItems() {
		((DefaultListModel)getModel()).removeAllElements();
	}

	/**
	 * 指定したインデックスの項目を削除します。
	 * @param index int
	 */
	public void removeItem(int index) {
		((DefaultListModel)getModel()).removeElementAt(index);
	}

}
