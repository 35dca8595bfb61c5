/*
 * Abstract item store that maps codes to display names over a Swing ListModel whose elements are
 * WelBaseItem rows. Subclasses supply the mutators addItem(WelBaseItem), removeAllItems and
 * removeItem, while this class reads through getModel for counting, lookup, copying into WelCombo,
 * WelInputList and WelList, and export as a string table. In the lookups here, column 0 of an item
 * is its name and column 1 its code. setModel must be given a model before any read, because
 * getItemCount calls getSize on it. A one-entry cache remembers the last code resolved to a name.
 */
package jp.renraro.print.ui;

import javax.swing.ListModel;

/**
 * <p>タイトル: WelItemModelInnerBase</p>
 * <p>説明: このユーザーズデータモデルはアイテムコードとデータ名を結びつくアイテムを処理するデータモデルです。</p>
 */
public abstract class WelItemModelInnerBase {
  /**
   * Stays null until setModel receives a non-null model; setModel ignores null, so the model can't
   * be cleared afterwards.
   */
  private ListModel clsDataModel;
  /**
   * One-entry cache of the last code resolved to a name and that name, filled by getCodeName and
   * tested by isCached.
   */
  private String    strPreCode = "";
  private String    strPreName = "";

  public WelItemModelInnerBase() {
    clsDataModel = null;
  }

  public abstract void addItem(WelBaseItem pclsItem);

  public void addItem(String pstrName, String pstrCode) {
    addItem(new WelBaseItem(pstrName, pstrCode));
  }

  public void addItem(String[] pstrArray) {
    if(pstrArray == null) {
      return;
    }
    // The array is handed whole to a new WelBaseItem; a null array adds nothing.
    addItem(new WelBaseItem(pstrArray));
  }

  public void copyItem(WelCombo pclsTarget) {
    if(pclsTarget == null) {
      return;
    }

    // The target is emptied first, so its old entries don't remain and this model's items are
    // appended in model order.
    pclsTarget.removeAllItems();
    for(int i = 0; i < getItemCount(); i++) {
      pclsTarget.addItem(getItemIndex(i));
    }
  }

  public void copyItem(WelInputList pclsTarget) {
    if(pclsTarget == null) {
      return;
    }

    pclsTarget.removeAllItems();
    for(int i = 0; i < getItemCount(); i++) {
      pclsTarget.addItem(getItemIndex(i));
    }
  }

  public void copyItem(WelList pclsTarget) {
    if(pclsTarget == null) {
      return;
    }

    pclsTarget.removeAllItems();
    for(int i = 0; i < getItemCount(); i++) {
      pclsTarget.addItem(getItemIndex(i));
    }
  }

  /**
   * Matching is left to WelBaseItem.findName; this returns the index of the first matching item,
   * or -1 when either array is null, their lengths differ, or nothing matches.
   */
  public int findName(String[] pstrName, int[] pintIndex) {
    if ( (pstrName == null) || (pintIndex == null)) {
      return -1;
    }

    if (pstrName.length != pintIndex.length) {
      return -1;
    }

    for (int i = 0; i < getItemCount(); i++) {
      if (getItemIndex(i).findName(pstrName, pintIndex)) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Same first-match scan for a single name and column index, without the argument checks of the
   * array form.
   */
  public int findName(String pstrName, int pintIndex) {
    for (int i = 0; i < getItemCount(); i++) {
      if (getItemIndex(i).findName(pstrName, pintIndex)) {
        return i;
      }
    }

    return -1;
  }

  public String getCodeName(String pstrCode) {
    // A repeated lookup of the last resolved code returns the cached name without scanning.
    if (isCached(pstrCode)) {
      return getPreName();
    }

    if (getItemCount() <= 0) {
      return "";
    }

    for (int i = 0; i < getItemCount(); i++) {
      WelBaseItem clsWCItem = getItemIndex(i);

      // Compares the code column (1) and returns the name column (0) of the first match, caching
      // the pair; a miss returns "" and leaves the cache as it was.
      if (clsWCItem.getItemName(1).equals(pstrCode)) {
        String strIName = clsWCItem.getItemName(0);
        setCache(pstrCode, strIName);
        return strIName;
      }
    }

    return "";
  }

  /**
   * This overload never reads the cache, and it only updates it when the code and name columns are
   * the ones getCodeName(String) uses.
   */
  public String getCodeName(String pstrCode, int pintCodeIndex,
                            int pintArrayIndex) {
    if (getItemCount() <= 0) {
      return "";
    }

    for (int i = 0; i < getItemCount(); i++) {
      WelBaseItem clsWCItem = getItemIndex(i);

      if (clsWCItem.getItemName(pintCodeIndex).equals(pstrCode)) {
        String strIName = clsWCItem.getItemName(pintArrayIndex);
        if (pintCodeIndex == 1 && pintArrayIndex == 0) {
          setCache(pstrCode, strIName);
        }
        return strIName;
      }
    }

    return "";
  }

  /**
   * With duplicate codes the earliest item wins; -1 when the model is empty or no code matches.
   */
  public int getIndexOfSetSelectedItem(String pstrCode) {
    if (getItemCount() <= 0) {
      return -1;
    }

    for (int i = 0; i < getItemCount(); i++) {
      if (getItemIndex(i).getItemName(1).equals(pstrCode)) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Same search on any column, so for example pintIndex 0 finds the first item by its name.
   */
  public int getIndexOfSetSelectedItem(String pstrCode, int pintIndex) {
    if (getItemCount() <= 0) {
      return -1;
    }

    for (int i = 0; i < getItemCount(); i++) {
      if (getItemIndex(i).getItemName(pintIndex).equals(pstrCode)) {
        return i;
      }
    }

    return -1;
  }

  public String getItemCode(WelBaseItem pobjSelectedItem) {
    if(pobjSelectedItem == null) {
      return "";
    }
    return pobjSelectedItem.getItemName(1);
  }

  /**
   * A bad index gives "" because getItemIndex returns null for it.
   */
  public String getItemCodeAt(int pintIndex) {
    WelBaseItem clsWCItem = getItemIndex(pintIndex);
    if(clsWCItem == null) {
      return "";
    }

    return clsWCItem.getItemName(1);
  }

  public int getItemCount() {
    return getModel().getSize();
  }

  public WelBaseItem getItemIndex(int pintIndex) {
    // Both ends are checked, so -1 or getItemCount() yields null instead of being passed to the
    // model.
    if ( (getItemCount() <= pintIndex) || (0 > pintIndex)) {
      return null;
    }

    return (WelBaseItem)getModel().getElementAt(pintIndex);
  }

  public String getItemName(WelBaseItem pobjSelectedItem, int pintIndex) {
    if(pobjSelectedItem == null) {
      return "";
    }
    return pobjSelectedItem.getItemName(pintIndex);
  }

  public String getItemNameAt(int pintElemIndex, int pintArrayIndex) {
    WelBaseItem clsWCItem = getItemIndex(pintElemIndex);

    if(clsWCItem == null) {
      return "";
    }

    return clsWCItem.getItemName(pintArrayIndex);
  }

  public String getItemNameAt(int pintIndex) {
    WelBaseItem clsWCItem = getItemIndex(pintIndex);

    if(clsWCItem == null) {
      return "";
    }

    return clsWCItem.getItemName(0);
  }

  /**
   * An empty model gives null, not a zero-length array; otherwise each row is what the item's
   * getItemName() returns, in model order.
   */
  public String[][] getItemNames() {
    int intI = 0;
    int intE = getModel().getSize();

    if (intE == 0) {
      return null;
    }

    String[][] strArr = new String[intE][];

    for (; intI < intE; intI++) {
      strArr[intI] = ( (WelBaseItem)getModel().getElementAt(intI)).getItemName();
    }

    return strArr;
  }

  public ListModel getModel() {
    return clsDataModel;
  }

  public String getPreCode() {
    return strPreCode;
  }

  public String getPreName() {
    return strPreName;
  }

  /**
   * A null table leaves the current items untouched; otherwise all items are removed and each row
   * is added in order through addItem(String[]), which skips null rows.
   */
  public void initItems(String[][] pstrArray) {
    if(pstrArray == null) {
      return;
    }

    removeAllItems();
    for(int i = 0; i < pstrArray.length; i++) {
      addItem(pstrArray[i]);
    }
  }

  /**
   * The stored code is never null, so a null argument never counts as cached.
   */
  public boolean isCached(String pstrCode) {
    return strPreCode.equals(pstrCode);
  }

  public abstract void removeAllItems();

  public abstract void removeItem(int pintIndex);

  /**
   * setPreCode and setPreName each ignore null, so a null argument leaves that half of the cache
   * at its old value.
   */
  public void setCache(String pstrPreCode, String pstrPreName) {
    setPreCode(pstrPreCode);
    setPreName(pstrPreName);
  }

  public void setModel(ListModel pclsDataModel) {
    if(pclsDataModel == null) {
      return;
    }
    clsDataModel = pclsDataModel;
  }

  public void setPreCode(String pstrPreCode) {
    if(pstrPreCode == null) {
      return;
    }
    strPreCode = pstrPreCode;
  }

  public void setPreName(String pstrPreName) {
    if(pstrPreName == null) {
      return;
    }
    strPreName = pstrPreName;
  }
}
