/*
 * Backs the combo's items with a DefaultComboBoxModel created in the constructor, and passes add,
 * remove-all and remove-at calls straight to it; the casts rely on the base class returning that
 * same model.
 */
package jp.renraro.print.ui;

import javax.swing.DefaultComboBoxModel;

/**
 * 内部的なコンボのデータモデルです。
 * データモデルを一貫して操作します。
 *
 *
 */
class WelComboItemModelInner extends WelItemModelInnerBase {

	/**
	 * コンストラクタ
	 *
	 */
	public WelComboItemModelInner() {
		super.setModel(new DefaultComboBoxModel());
	}

	/**
	 * データモデルにアイテムを追加します。
	 * @param pclsItem WelBaseItem
	 */
	public void addItem(WelBaseItem pclsItem){
		((DefaultComboBoxModel)getModel()).addElement(pclsItem);
	}

	/**
	 * データモデルから全てのアイテムを削除します。
	 */
	public void removeAllItems() {
		((DefaultComboBoxModel)getModel()).removeAllElements();
	}

	/**
	 * データモデルから指定されたインデックスのアイテムを削除します。
	 * @param pintIndex int
	 */
	public void removeItem(int pintIndex){
		((DefaultComboBoxModel)getModel()).removeElementAt(pintIndex);
	}
}
