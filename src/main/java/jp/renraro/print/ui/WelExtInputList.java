package jp.renraro.print.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import jp.renraro.print.container.WelLabelContainer;

/**
 * Labelled container that holds a WelInputList inside a WelScrollPane and forwards most calls to
 * the list. It also keeps the container's selected look in step with focus on the list and on the
 * list's cell editor.
 */
public class WelExtInputList extends WelLabelContainer implements Serializable {
	
	/**
	 * リストを格納するスクロールペインを保持します。
	 */
	private WelScrollPane clsScrollPane ;
	/**
	 * WelInputListを保持します。
	 */
	private WelInputList clsWelInputList = null;
	
	/**
	 * フォーカス制御用のリスナを設定済みか否か保持するフラグです。
	 */
	private boolean isSetFocus = false ;
	/**
	 * 編集用コンポーネントのインスタンスを保持します。
	 */
	private WelTextField tableJTextField = null;


	/**
	 * WelExtInputListを生成します。
	 * 
	 * @param pstrLabelName
	 *            String ラベル名称
	 * @param pstrDispName
	 *            String 物理名
	 */
	public WelExtInputList(String pstrLabelName, String pstrDispName) {
		clsScrollPane = new WelScrollPane();
		initComponent(pstrLabelName, pstrDispName);
	}

	/**
	 * WelExtInputListを生成します。
	 * 
	 * @param pstrLabelName
	 *            String ラベル名称
	 */
	public WelExtInputList(String pstrLabelName) {
		this(pstrLabelName, "");
	}

	/**
	 * WelExtInputListを生成します。
	 * 
	 */
	public WelExtInputList() {
		this("", "");
	}

	/**
	 * リストのアイテムの追加を行います。
	 * 
	 * @param pclsItem
	 *            WelBaseItem
	 */
	public void addItem(WelBaseItem pclsItem) {
		clsWelInputList.addItem(pclsItem);
	}

	/**
	 * リストのアイテムの追加を行います。
	 * 
	 * @param pstrName
	 *            レコード名
	 * @param pstrCode
	 *            レコードコード
	 */
	public void addItem(String pstrName, String pstrCode) {
		clsWelInputList.addItem(pstrName, pstrCode);
	}

	/**
	 * リストのアイテムの追加を行います。
	 * 
	 * @param pstrArray
	 *            String[] アイテムの配列
	 */
	public void addItem(String[] pstrArray) {
		clsWelInputList.addItem(pstrArray);
	}

	/**
	 * リストのアイテムコピーを行います。
	 * 
	 * @param pclsTarget
	 *            WelExtInputCombo コピー元
	 */
	public void copyItem(WelExtInputCombo pclsTarget) {
		clsWelInputList.copyItem(pclsTarget.getCombo());
	}

	/**
	 * リストのアイテムコピーを行います。
	 * 
	 * @param pclsTarget
	 *            WelExtInputList コピー元
	 */
	public void copyItem(WelExtInputList pclsTarget) {
		clsWelInputList.copyItem(pclsTarget.getList());
	}

	/**
	 * リストのアイテムコピーを行います。
	 * 
	 * @param pclsTarget
	 *            WelInputList コピー元
	 */
	public void copyItem(WelInputList pclsTarget) {
		clsWelInputList.copyItem(pclsTarget);
	}

	/**
	 * リストのアイテムコピーを行います。
	 * 
	 * @param pclsTarget
	 *            WelInputCombo コピー元
	 */
	public void copyItem(WelInputCombo pclsTarget) {
		clsWelInputList.copyItem(pclsTarget);
	}

	/**
	 * リストのアイテムコピーを行います。
	 * 
	 * @param pclsTarget
	 *            WelExtCombo コピー元
	 */
	public void copyItem(WelExtCombo pclsTarget) {
		clsWelInputList.copyItem(pclsTarget.getCombo());
	}

	/**
	 * リストのアイテムコピーを行います。
	 * 
	 * @param pclsTarget
	 *            WelCombo コピー元
	 */
	public void copyItem(WelCombo pclsTarget) {
		clsWelInputList.copyItem(pclsTarget);
	}

	/**
	 * リストのアイテムコピーを行います。
	 * 
	 * @param pclsTarget
	 *            WelExtList コピー元
	 */
	public void copyItem(WelExtList pclsTarget) {
		clsWelInputList.copyItem(pclsTarget.getList());
	}

	/**
	 * リストのアイテムコピーを行います。
	 * 
	 * @param pclsTarget
	 *            WelList コピー元
	 */
	public void copyItem(WelList pclsTarget) {
		clsWelInputList.copyItem(pclsTarget);
	}
	  /** 編集用コンポーネントのフォーカス取得を親クラスへ通知します。 */
		  private void fSuperGained(FocusEvent e) {
		     // Calls the container's own handler directly, skipping this class's focusGained
		     // override, which would otherwise pull focus back to the list and reset its
		     // selection.
		     super.focusGained(e);
		  }
		  /** 編集用コンポーネントのフォーカス喪失を親クラスへ通知します。 */
		  private void fSuperLost(FocusEvent e) {
		     // Calls the container's own focus-lost handler for the cell editor.
		     super.focusLost(e);
		  }


	/**
	 * リストのアイテム名から検索を行います。
	 * 
	 * @param pstrName
	 *            String[] アイテム名称
	 * @param pintIndex
	 *            int[] 項目インデックス
	 * @return int ヒットした場所
	 */
	public int findName(String[] pstrName, int[] pintIndex) {
		return clsWelInputList.findName(pstrName, pintIndex);
	}

	/**
	 * リストのアイテム名から検索を行います。
	 * 
	 * @param pstrName
	 *            String アイテム名称
	 * @param pintIndex
	 *            int 項目インデックス
	 * @return int ヒットした場所
	 */
	public int findName(String pstrName, int pintIndex) {
		return clsWelInputList.findName(pstrName, pintIndex);
	}
	  /**
	   * フォーカス取得時の処理を行います。
	   */
	  public void focusGained(FocusEvent e) {
	    // Focus arriving on the container moves on to the list. The selection is cleared and then
	    // reset to the first row, so each entry starts on row 0.
	    super.focusGained(e);
		clsWelInputList.requestFocus();
		clsWelInputList.clearSelection();
	
	    // The editor listener is attached only once, and only after the list has a cell editor. If
	    // no editor exists yet, the attempt is repeated on a later focus gain. The editor must be
	    // a WelTextField, or the cast throws ClassCastException.
	    if( isSetFocus == false && clsWelInputList.getCellEditor() != null ){
		  isSetFocus = true ;
		  tableJTextField = (WelTextField) clsWelInputList.getCellEditor();
		  tableJTextField.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					fSuperGained(e);
				}
	
				public void focusLost(FocusEvent e) {
					fSuperLost(e);
				}
			});
		  
		}
		// An empty list is left with no selection, because setting the interval (0,0) would be out
		// of range.
		if(clsWelInputList.getRowCount() > 0){
			clsWelInputList.setRowSelectionInterval(0,0);
		}
	}	
	  private void focusGained_Container() {
	    // The list holding focus shows the container as selected.
	    super.setSelected(true);
	    super.repaint();
	  }

	  private void focusLost_Container() {
	    super.setSelected(clsWelInputList.isEditing() ); // 編集中は選択状態を維持
	    super.repaint();
	  }

	
	

	/**
	 * アクセスレベルを取得します。
	 * 
	 * @return int インスタンスのアクセスレベル値
	 */
	public int getAccessLevel() {
		return clsWelInputList.getAccessLevel();
	}

	/**
	 * チェック時の背景色を取得します。
	 * 
	 * @return Color チェック時の背景色
	 */
	public Color getCheckBackgroundColor() {
		return clsWelInputList.getCheckBackgroundColor();
	}

	/**
	 * リストのアイテムコードから検索された名称を取得します。
	 * 
	 * @param pstrCode
	 *            String アイテムコード値
	 * @return String 検索された名称
	 */
	public String getCodeName(String pstrCode) {
		return clsWelInputList.getCodeName(pstrCode);
	}

	/**
	 * リストのアイテムコードから検索された名称を取得します。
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
		return clsWelInputList.getCodeName(pstrCode, pintCodeIndex,
				pintArrayIndex);
	}

	/**
	 * データ種別を取得します。
	 * 
	 * @return int インスタンスのデータ種別値
	 */
	public int getDataType() {
		return clsWelInputList.getDataType();
	}

	/**
	 * 最後に追加したアイテムコード値を取得します。
	 * 
	 * @return String 最後に追加したアイテムコード値
	 */
	public String getExtraItemCode() {
		return clsWelInputList.getExtraItemCode();
	}

	/**
	 * 追加タイトルを取得します。
	 * 
	 * @param pintArrayIndex
	 *            int 配列インデックス
	 * @return String 追加タイトルを取得します
	 */
	public String getExtraItemName(int pintArrayIndex) {
		return clsWelInputList.getExtraItemName(pintArrayIndex);
	}

	/**
	 * 追加タイトルを取得します。
	 * 
	 * @return String 追加タイトルを取得します
	 */
	public String getExtraItemName() {
		return clsWelInputList.getExtraItemName();
	}

	/**
	 * 追加テキストを取得します。
	 * 
	 * @return String 追加テキストを取得します
	 */
	public String getExtraText() {
		return clsWelInputList.getExtraText();
	}

	/**
	 * IMEモードを取得します。
	 * 
	 * @return int IMEモード値
	 */
	public int getImeMode() {
		return clsWelInputList.getImeMode();
	}

	/**
	 * 現在選択されているアイテムコードを返します。
	 * 
	 * @return String 現在選択されているアイテムコード
	 */
	public String getItemCode() {
		return clsWelInputList.getItemCode();
	}

	/**
	 * リストのアイテムコードの取得を行います。
	 * 
	 * @param pintIndex
	 *            int 項目インデックス
	 * @return String リストのアイテムコード
	 */
	public String getItemCodeAt(int pintIndex) {
		return clsWelInputList.getItemCodeAt(pintIndex);
	}
	
	/**
	 * リストのアイテムコードの配列を取得します。
	 * 
	 * @return String[] 全てのアイテムコード値
	 */
	public String[] getItemCodes() {
		return clsWelInputList.getItemCodes();
	}

	/**
	 * リストのアイテム数を取得します。
	 * 
	 * @return int リストのアイテム数
	 */
	public int getItemCount() {
		return clsWelInputList.getItemCount();
	}

	/**
	 * リストのアイテムを取得します。
	 * 
	 * @param pintIndex
	 *            int 項目インデックス
	 * @return WelBaseItem リストのアイテム
	 */
	public WelBaseItem getItemIndex(int pintIndex) {
		return clsWelInputList.getItemIndex(pintIndex);
	}

	/**
	 * リストのアイテム名称の取得を行います。
	 * 
	 * @param pintIndex
	 *            int 項目インデックス
	 * @return String リストのアイテム名称
	 */
	public String getItemName(int pintIndex) {
		return clsWelInputList.getItemName(pintIndex);
	}

	/**
	 * リストのアイテム名称の取得を行います。
	 * 
	 * @param pintElemIndex
	 *            int 項目インデックス要素index
	 * @param pintArrayIndex
	 *            int 配列インデックス
	 * @return String リストのアイテム名称
	 */
	public String getItemNameAt(int pintElemIndex, int pintArrayIndex) {
		return clsWelInputList.getItemNameAt(pintElemIndex, pintArrayIndex);
	}

	/**
	 * リストのアイテム名称の取得を行います。
	 * 
	 * @param pintIndex
	 *            int インデックス要素index
	 * @return String リストのアイテム名称
	 */
	public String getItemNameAt(int pintIndex) {
		return clsWelInputList.getItemNameAt(pintIndex);
	}

	/**
	 * リストのアイテム名称の配列を取得します。
	 * 
	 * @return String[][] リストのアイテム名の配列
	 */
	public String[][] getItemNames() {
		return clsWelInputList.getItemNames();
	}

	/**
	 * 入力許容文字数を取得します。
	 * 
	 * @return int 入力許容文字数
	 */
	public int getLength() {
		return clsWelInputList.getLength();
	}

	/**
	 * WelInputListを返します。
	 * 
	 * @return WelInputList WelInputListを返します。
	 */
	public WelInputList getList() {
		return this.clsWelInputList;
	}

	/**
	 * WelScrollPaneを返します。
	 * 
	 * @return WelScrollPane WelScrollPane
	 */
	public WelScrollPane getScrollPane() {
		return clsScrollPane;
	}

	/**
	 * 選択しているインデックス位置を返します。
	 * 
	 * @return 選択しているインデックス位置
	 */
	public int getSelectedIndex() {
		return clsWelInputList.getSelectedIndex();
	}

	/**
	 * 選択を示すすべてのインデックス位置の配列を返します。
	 * 
	 * @return 選択しているインデックス位置
	 */
	public int[] getSelectedIndices() {
		return clsWelInputList.getSelectedIndices();
	}

	/**
	 * 選択されているアイテムの配列を返します。
	 * 
	 * @return WelBaseItem[] 選択されているアイテムの配列
	 */
	public WelBaseItem[] getSelectedItems() {
		return clsWelInputList.getSelectedItems();
	}

	/**
	 * 選択モードを取得します。
	 * 
	 * @return int 選択モード値
	 */
	public int getSelectionMode() {
		return clsWelInputList.getSelectionMode();
	}

	/**
	 * Component の初期化を行います。
	 */
	private void initComponent(String pstrLabelName, String pstrDispName) {
		this.setCaption(pstrLabelName);
		// The list is built with an empty argument. The display name is set after the list exists.
		this.clsWelInputList = new WelInputList("");
		setDispName(pstrDispName);
		// A failure in jbInit is only printed; the object is still built, possibly without the
		// scroll pane added.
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
		clsWelInputList.initItems(pstrArray);
	}

	/**
	 * チェック情報を背景色に適用させるか否か。
	 * 
	 * @return boolean チェック情報を背景色に適用判定
	 */
	public boolean isFillCheckBackground() {
		return clsWelInputList.isFillCheckBackground();
	}

	/**
	 * リストがテキストを入力可能か否かの真偽値を取得します。
	 * 
	 * @return boolean リストがテキストを入力可能か否かの結果
	 */
	public boolean isInputText() {
		return clsWelInputList.isInputText();
	}

	/**
	 * Component の初期化を行います。
	 */
	private void jbInit() throws Exception {
		// The list takes the container's font before it goes into the scroll pane, so the two
		// match from the start.
		clsWelInputList.setFont(super.getFont());
		// The list is wrapped here, and this pane replaces the one made in the constructor; the
		// listeners below belong to this pane.
		clsScrollPane = new WelScrollPane(clsWelInputList);
		// The scroll bars cannot take focus, so keyboard focus moves straight to the list and
		// never stops on a bar.
		clsScrollPane.getHorizontalScrollBar().setFocusable(false);
		clsScrollPane.getViewport().setBackground(Color.white);
		clsScrollPane.getVerticalScrollBar().setFocusable(false);
		  
		clsScrollPane.getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				// Scrolling away from the origin while the list lacks focus moves focus to the
				// list. A value of 0 is excluded, so a reset to the top does not pull focus.
				if( (clsScrollPane.getHorizontalScrollBar().getValue() != 0 ) &&
		      (clsWelInputList.isFocusOwner() == false )) {
					welList_requestFocus();
				}
			}
		});
		clsScrollPane.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				if( (clsScrollPane.getVerticalScrollBar().getValue() != 0 ) &&
		      (clsWelInputList.isFocusOwner() == false )) {
					welList_requestFocus();
				}
			}
		});

		// Keeps the container's selected state in step with focus on the list; the focus-lost case
		// is handled by the next listener.
		clsWelInputList.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				focusGained_Container();
			}
		});
		clsWelInputList.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				focusLost_Container();
			}
		});
	    // The pane is added with the container's default constraint.
	    this.add(clsScrollPane);
		
	}

	/**
	 * Default deserialisation restores the list, the pane, the editor reference and the listener
	 * flag as written.
	 */
	private void readObject(ObjectInputStream ois)
			throws ClassNotFoundException, IOException {
		// カスタムオブジェクトのデフォルト read メソッド読み込み
		ois.defaultReadObject();
	}

	/**
	 * リストのアイテムを全て削除します。
	 */
	public void removeAllItems() {
		clsWelInputList.removeAllItems();
	}

	/**
	 * リストのアイテムを削除します。
	 * 
	 * @param pintIndex
	 *            int アイテム位置
	 */
	public void removeItem(int pintIndex) {
		clsWelInputList.removeItem(pintIndex);
	}

	/**
	 * アクセスレベルを設定します。
	 * 
	 * @param intLevel
	 *            int アクセスレベル値
	 */
	public void setAccessLevel(int intLevel) {
		clsWelInputList.setAccessLevel(intLevel);
	}

	/**
	 * チェック時の背景色を設定します。
	 * 
	 * @param checkColor
	 *            Color チェック時の背景色
	 */
	public void setCheckBackgroundColor(Color checkColor) {
		clsWelInputList.setCheckBackgroundColor(checkColor);
	}

	/**
	 * データ種別を設定します。
	 * 
	 * @param dataType
	 *            int データ種別値
	 */
	public void setDataType(int dataType) {
		clsWelInputList.setDataType(dataType);
	}

	/**
	 * リスト背景をチェック情報で塗りつぶした状態か否かの判定材料を設定します。
	 * 
	 * @param isFullCheckBGColor
	 *            boolean リスト背景をチェック情報で塗りつぶした状態か否かの判定材料
	 */
	public void setFillCheckBackground(boolean isFullCheckBGColor) {
		clsWelInputList.setFillCheckBackground(isFullCheckBGColor);
	}

	/**
	 * フォントを設定します。
	 * 
	 * @param font
	 *            フォント
	 */
	public void setFont(Font font) {
		super.setFont(font);
		// setFont can run before initComponent assigns the list, for example from the superclass
		// constructor, so the list is updated only once it exists.
		if (clsWelInputList != null) {
			clsWelInputList.setFont(font);
		}
	}

	/**
	 * IMEモードを設定します。
	 * 
	 * @param imeMode
	 *            int IMEモード値
	 */
	public void setImeMode(int imeMode) {
		clsWelInputList.setImeMode(imeMode);
	}

	/**
	 * リストがテキストを入力可能か否かの真偽値を設定します。
	 * 
	 * @param inputText
	 *            boolean 設定値
	 */
	public void setInputText(boolean inputText) {
		clsWelInputList.setInputText(inputText);
	}

	/**
	 * 入力許容文字数の設定を行います。
	 * 
	 * @param maxLength
	 *            int 入力許容文字数
	 */
	public void setLength(int maxLength) {
		clsWelInputList.setLength(maxLength);
	}

	/**
	 * WelScrollPaneを設定します。
	 * 
	 * @param pclsScrollPane
	 *            WelScrollPane
	 */
	public void setScrollPane(WelScrollPane pclsScrollPane) {
		// Only the field changes. The pane already added to the container, and the scroll
		// listeners on it, stay as they are.
		clsScrollPane = pclsScrollPane;
	}

	 /**
	   * 選択する項目のindexを設定します。
	   * @param SelectedIndex 条件
	   * @return boolean 選択状態にできたか否か
	   */
	  public boolean setSelectedIndex(int SelectedIndex) {
		  // Unlike the combo's version, this reports whether the selection was made.
		  return clsWelInputList.setSelectedIndex(SelectedIndex);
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
		clsWelInputList.setSelectedItem(pstrCode, pintIndex);
	}
	
	  /**
	   * 選択する項目のアイテムを設定します。
	   * @param ItemCode アイテムコード
	   */
	  public void setSelectedItem(String ItemCode) {
		  clsWelInputList.setSelectedItem(ItemCode);
	  }
	
	 
	   /**
	   * 複数の項目を選択します。
	   * @param selectIndex 選択する項目の配列
	   */
	  public void setSelectedIndices(int[] selectIndex) {
		  clsWelInputList.setSelectedIndices(selectIndex);
	  }
	/**
	 * 選択状態とするアイテムの配列を設定します。
	 * 
	 * @param value
	 *            WelBaseItem[] 選択状態とするアイテムの配列
	 */
	public void setSelectedItems(WelBaseItem[] value) {
		clsWelInputList.setSelectedItems(value);
	}

	/**
	 * 指定されたObjectを選択状態とします。
	 * 
	 * @param pobjCode
	 *            Object 選択対象
	 * @param pblnShouldScroll
	 *            boolean 選択された項目をビューポート上に表示するか否か
	 */
	public void setSelectedValue(Object pobjCode, boolean pblnShouldScroll) {
		clsWelInputList.setSelectedValue(pobjCode, pblnShouldScroll);
	}

	  /**
	   * リストのスクロールペインへのフォーカス制御を行います。
	   */
	  private void welList_requestFocus() {
	    // Runs the container's click handling with no event before the focus request; the handler
	    // must accept a null event.
	    super.mouseClicked(null); // コンテナのクリック処理を呼び出す
	    clsWelInputList.requestFocus();
	  }
	
	
	/**
	 * 選択モードを設定します。
	 * 
	 * @param model
	 *            int 選択モード値
	 */
	public void setSelectionMode(int model) {
		clsWelInputList.setSelectionMode(model);
	}

	/**
	 * Default serialisation writes the list, the pane and the editor, so all of them must be
	 * serialisable.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		// カスタムオブジェクトのデフォルト write メソッド書き出し
		oos.defaultWriteObject();
	}
}
