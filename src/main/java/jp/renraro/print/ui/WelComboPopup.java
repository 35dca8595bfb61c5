/*
 * Shows a drop-down list for a target component, with a toolbar that holds a search toggle button
 * and a window expander, and a search panel with a key field. setData loads a model, and remake
 * fills the list with the items that contain the key. show preselects the row whose column 1 value
 * equals the given key. Choosing a row by key or mouse pushes its value to the target through
 * setTargetValueEnum and hides the popup. blnNowRemaking mutes selection events while the list is
 * rebuilt, and intWordFocusFlag and blnNowIMEUse coordinate focus and IME input between the search
 * field and the list.
 */
package jp.renraro.print.ui;

import java.awt.AWTPermission;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.im.InputSubset;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyleConstants;

import jp.renraro.print.container.WelDockPanel;
import jp.renraro.print.container.WelFlowLayout;
import jp.renraro.print.container.WelLabelContainer;
import jp.renraro.print.container.WelPanel;

public class WelComboPopup extends WelPopup implements ListSelectionListener,
		WelClearDataInterface {

	// コンポーネント *********************************************************
	protected WelItemModelInnerBase clsModel;

	/**
	 * Created in jbInit around lstMain, so initComponent can attach listeners only after jbInit
	 * has run.
	 */
	private WelScrollPane clsScrollPane;

	private WelExtWindowExpander clsExpander;

	private WelExtButton cmdShowFind;

	private WelDockPanel pnlFind ;

	private WelTextField txtFindKey ;

	// プロパティ *************************************************************
	private boolean blnNowIMEUse = false ;

	/**
	 * True while the list is refilled or selected by code, so valueChanged ignores those events
	 * and the target keeps its value.
	 */
	private boolean blnNowRemaking = false;

	/**
	 * Set true when a chosen row closes the popup; show resets it to false only when it preselects
	 * a matching row.
	 */
	private boolean blnSelectClosed = false ;

	/**
	 * Takes OFF, READY or ON; when ON, the next Enter, Escape, Left or Right in the list sends
	 * focus back to the search field instead of closing.
	 */
	private int intWordFocusFlag = WEL_FOCUS_FLAG_OFF ;
	protected WelList lstMain = new WelList();

	private WelDockPanel pnlMain = new WelDockPanel();
	private WelDockPanel pnlTool = new WelDockPanel();
	static private final int WEL_FOCUS_FLAG_OFF = 0;
	static private final int WEL_FOCUS_FLAG_READY = -1;
	static private final int WEL_FOCUS_FLAG_ON = 1;
	private BorderLayout layFind;
	private WelFlowLayout layTool;
	private WelExtLabel lblKey;
	/**
	 * Shared by all instances: -1 means not yet checked, 0 means no banner, and 26 is the height
	 * added for a window warning banner.
	 */
	private static int intBannerHeight = -1 ;

	public WelComboPopup(Window pclsOwner,JComponent pclsTarget) {
		super(pclsOwner,pclsTarget);
		layTool = new WelFlowLayout() ;
		cmdShowFind = new WelExtButton() ;
		clsModel = null;
		pnlFind = new WelDockPanel() ;
		lblKey = new WelExtLabel() ;
		layFind = new BorderLayout() ;
		txtFindKey = new WelTextField() ;
		clsScrollPane = null;
		clsExpander = new WelExtWindowExpander();
		initComponent();
	}

	public WelComboPopup() {
		this(null,null);
	}

	
	/**
	 * 表示しているデータをクリアします。
	 */
	public void clearData() {
		if(lstMain != null){
			lstMain.clearSelection();
			lstMain.setSelectedIndex(-1);
		}

	}

	/**
	 * Takes the smaller of the requested rows' height and all items' height, then adds the toolbar
	 * or border height and the banner. Example: with a 16 px cell, 8 max rows and 20 items,
	 * min(128, 320) = 128, plus 22 for the toolbar gives 150.
	 */
	public int getDefaultHeight() {
		int intNeedH = getRequestHeight();
		int intItemH = getItemTotalHeight();

		// 項目が少ない場合は項目の高さに合わせる
		if (intItemH < intNeedH) {
			intNeedH = intItemH;
		}

		// ツールバーの表示・非表示
		if(pnlTool.isVisible()){
			// ツールバーの高さ
			intNeedH += 22;
		} else {
			intNeedH += 4;
		}
		// Only the first call checks the permission; later calls reuse the cached result.
		if(intBannerHeight >= 0){
			intNeedH += intBannerHeight ;
		} else {
			try {
			     // A denied permission throws SecurityException, which is caught and counted as a
			     // 26 px banner.
			     SecurityManager clsSM = System.getSecurityManager();
			     if( clsSM != null )
			         clsSM.checkPermission( new AWTPermission("showWindowWithoutWarningBanner") );
			     intBannerHeight = 0 ;
			} catch(Exception ex)
			{
			     intBannerHeight = 26 ;
				intNeedH += intBannerHeight ;
			}
		}
		return intNeedH ;
	}

	/**
	 * Measures the widest column 0 name in the list font, starting from 1, and adds 24 for the
	 * scroll bar; the superclass width, which move sets from the target, is the floor. Example:
	 * widest 80 px gives 104, but a 120 px target gives 120.
	 */
	public int getDefaultWidth() {
		FontMetrics clsFM = getFontMetrics(lstMain.getFont());
		int intI, intL, intMax = 1, intE;
		intE = clsModel.getItemCount();
		for (intI = 0; intI < intE; intI++) {
			intL = clsFM.stringWidth(clsModel.getItemNameAt(intI, 0));
			if (intMax < intL)
				intMax = intL;
		}
		//スクロールバー分を加算
		intMax+=24;
		
		if(super.getDefaultWidth() > intMax){
			intMax = super.getDefaultWidth();
		}
		
		return intMax ;
	}

	/**
	 * Assumes every row has the first row's height; an empty list has no cell bounds and gives 0.
	 */
	private int getItemTotalHeight() {
		Rectangle clsR = lstMain.getCellBounds(0, 0);
		if (clsR == null) {
			return 0;
		}
		return (int) clsR.getHeight() * lstMain.getItemCount();
	}

	/**
	 * Height of the target WelCombo's maximum row count; if there is no cell height or the target
	 * is not a WelCombo, the superclass default is used.
	 */
	private int getRequestHeight() {
		Rectangle clsR = lstMain.getCellBounds(0, 0);
		if ((clsR == null) || !(getTarget() instanceof WelCombo)) {
			// 高さが取得できない、またはターゲットがWelComboでない
			// 場合は標準サイズ
			return super.getDefaultHeight();
		}
		return (int) clsR.getHeight()
				* ((WelCombo) getTarget()).getMaximumRowCount();
	}

	protected void initComponent() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Scrolling away from position 0 moves focus to the list, so key handling stays there.
		clsScrollPane.getHorizontalScrollBar().addAdjustmentListener(
				new AdjustmentListener() {
					public void adjustmentValueChanged(AdjustmentEvent e) {
						// 横スクロール時、フォーカスをリストへ移動
						if (clsScrollPane.getHorizontalScrollBar().getValue() != 0
								&& !lstMain.isFocusOwner()) {
							lstMain.requestFocus();
						}
					}

				});
		clsScrollPane.getVerticalScrollBar().addAdjustmentListener(
				new AdjustmentListener() {
					public void adjustmentValueChanged(AdjustmentEvent e) {
						// 縦スクロール時、フォーカスをリストへ移動
						if (clsScrollPane.getVerticalScrollBar().getValue() != 0
								&& !lstMain.isFocusOwner()) {
							lstMain.requestFocus();
						}
					}

				});
		cmdShowFind.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				swapFindPanelVisible();
			}
		});
		
		

		// Limits the list's input method to Latin digits once the scroll pane gains focus.
		clsScrollPane.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				lstMain.getInputContext().setCharacterSubsets(
						new Character.Subset[] { InputSubset.LATIN_DIGITS });
			}
		});

		// Turning off traversal keys lets Tab reach the key listeners; lstMain_keyReleased moves
		// focus itself.
		txtFindKey.setFocusTraversalKeysEnabled(false);
		lstMain.setFocusTraversalKeysEnabled(false);
		// Empties the tab key sets of any WelKeyListener on the list, so Tab is left to
		// lstMain_keyReleased.
		java.awt.event.KeyListener[] listeners = lstMain.getKeyListeners();
		for (int i = 0; i < listeners.length; i++) {
			java.awt.event.KeyListener clsKL = listeners[i];
			if (clsKL instanceof WelKeyListener) {
				((WelKeyListener) clsKL).setNextTabKeys(new int[0][]);
				((WelKeyListener) clsKL).setPrevTabKeys(new int[0][]);
			}
		}
		txtFindKey.removeKeyListener(txtFindKey.getKeyListeners()[0]);
		
		// The custom document refilters the list on each committed insert and tracks IME
		// composition.
		txtFindKey.setDocument(new WelComboPopupTextDocument(txtFindKey,this));

		// clsModel is still null here, so the remake this may trigger does nothing.
		setFindPanelVisible(false);
		setParentFocusListenerEnum(getTarget());

		// The search field takes the target's IME mode, data type and length, so typed keys match
		// what the target accepts.
		if(getTarget() instanceof WelFocusInputInterface){
			txtFindKey.setImeMode(((WelFocusInputInterface)getTarget()).getImeMode());
		}
		if(getTarget() instanceof WelTextInputInterface){
			WelTextInputInterface clsTI = (WelTextInputInterface)getTarget() ;
			txtFindKey.setDataType(clsTI.getDataType());
			txtFindKey.setLength(clsTI.getLength());
		}
	}
	
	public boolean isFindPanelVisible() {
		return pnlFind.isVisible();
	}
	public boolean isMyComponent(Component pclsComp) {
		return isMyComponentEnum(pclsComp, this);
	}
	
	/**
	 * Searches the component tree depth first, returning true as soon as a node equals pclsComp.
	 */
	private boolean isMyComponentEnum(Component pclsComp, Component pclsParent) {
		if (pclsComp.equals(pclsParent)) {
			return true;
		}
		if (!(pclsParent instanceof Container)) {
			return false;
		}
		// 検索
		for (int intI = 0, intE = ((Container) pclsParent).getComponentCount(); intI < intE; intI++) {

			if (isMyComponentEnum(pclsComp, ((Container) pclsParent)
					.getComponent(intI))) {
				return true;
			}
		}
		return false;
	}
	public boolean isNowIMEUsing() {
		return blnNowIMEUse;
	}

	public boolean isSelectClosed() {
		return blnSelectClosed;
	}

	/**
	 * pnlMain holds the scroll pane, toolbar and search panel; the toolbar holds the search button
	 * and the expander.
	 */
	private void jbInit() throws Exception {
		lstMain.setAlignmentX((float) 0.5);
		lstMain.setAlignmentY((float) 0.5);
		lstMain.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstMain
				.addMouseListener(new WelComboPopup_lstMain_mouseAdapter(this));
		lstMain.addListSelectionListener(this);
		lstMain
		.addKeyListener(new WelComboPopup_lstMain_keyAdapter(this));
		

		pnlTool.setAlignmentX((float) 0.5);
		pnlTool.setAlignmentY((float) 1.0);
		pnlTool.setBorder(null);
		
		pnlTool.setBorder3D(false);
		pnlTool.setInnerMargin(0);
		pnlTool.setLeftBorder(0);
		
		pnlTool.setPreferredSize(new Dimension(43, 18));
		pnlTool.setText("");
		pnlTool.setLabelWidth(4);
		pnlTool.setLayout(layTool);
		pnlMain.setAlignmentY((float) 0.5);
		pnlMain.setBorder3D(true);
		pnlMain.setBottomBorder(0);
		pnlMain.setLeftBorder(0);
		pnlMain.setPreferredSize(new Dimension(2, 100));
		pnlMain.setRightBorder(0);
		pnlMain.setRound(0);
		pnlMain.setText("");
		pnlMain.setTopBorder(0);
		cmdShowFind.setIconSize("images/icon/pix12/");
		cmdShowFind.setBtnType("Fin16");
		cmdShowFind.setIconType("btn_36.png");
		cmdShowFind.setAlignmentX((float) 0.0);
		cmdShowFind.setBevel(false);
		cmdShowFind.setBorder(null);
		cmdShowFind.setMaximumSize(new Dimension(17, 17));
		cmdShowFind.setMinimumSize(new Dimension(17, 17));
		cmdShowFind.setPreferredSize(new Dimension(17, 17));
		cmdShowFind.setText("");
		pnlFind.setLayout(layFind);
		pnlFind.setAlignmentX((float)0.5) ;
		pnlFind.setAlignmentY((float)0) ;
		pnlFind.setBorder3D(false);
		lblKey.setText("検索");
		txtFindKey
				.addKeyListener(new WelComboPopup_txtFindKey_keyAdapter(this));
		clsScrollPane = new WelScrollPane(lstMain);
		// Scroll bars can't take focus, so focus stays on the list.
		clsScrollPane.getHorizontalScrollBar().setFocusable(false);
		clsScrollPane.getVerticalScrollBar().setFocusable(false);
		clsExpander.setAlignmentY((float) 1.0);

		getContentPane().add(pnlMain,BorderLayout.CENTER) ;
		pnlFind.add(txtFindKey, BorderLayout.CENTER) ;
		pnlFind.add(lblKey, BorderLayout.WEST) ;
		pnlMain.add(clsScrollPane, null) ;
		pnlMain.add(pnlTool, null) ;
		pnlMain.add(pnlFind, null) ;
		pnlTool.add(cmdShowFind, null);
		pnlTool.add(clsExpander, null);
	}

	/**
	 * Enter, Escape, Right and Left commit the row: valueChanged is called with an adjusting event
	 * so its check passes, then the popup hides and focus returns to the target.
	 */
	public void lstMain_keyReleased(KeyEvent e) {
		switch(e.getKeyCode()){
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_ESCAPE:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_LEFT:
			// The first such key after typing a search only returns focus to the search field and
			// resets the flag.
			if(intWordFocusFlag == WEL_FOCUS_FLAG_ON){
				txtFindKey.requestFocus();
				intWordFocusFlag = WEL_FOCUS_FLAG_OFF ;
				return ;
			}
			valueChanged(new ListSelectionEvent(lstMain,lstMain.getSelectedIndex(),lstMain.getSelectedIndex(),true)) ;
			hide();
			setSelectClosed(true);
			getTarget().requestFocus();
			break ;
		// Since traversal keys are off, Tab moves focus on from the target, backward when Shift is
		// held.
		case KeyEvent.VK_TAB:
			if(e.isShiftDown()){
				getTarget().transferFocusBackward();
			} else {
				getTarget().transferFocus();
			}
			break ;
		case KeyEvent.VK_SPACE:
			// 検索ワード
			swapFindPanelVisible();
			break ;
		default:
			break ;
		}
	}

	/**
	 * Called on mouse release; closes only when a row is selected.
	 */
	public void lstMain_mouseClicked(MouseEvent e) {
		if(lstMain.getSelectedIndex() >= 0){
			hide();
			setSelectClosed(true);
			getTarget().requestFocus();
		}
	}
	/**
	 * Takes the target's font and width before placing the popup; a null target is ignored.
	 */
	public void move(JComponent pclsTarget) {
		if(pclsTarget == null){
			return ;
		}
		pnlMain.setFont(pclsTarget.getFont());
		setDefaultWidth(pclsTarget.getWidth()) ;
		super.move(pclsTarget);
	}
	/**
	 * Lists the items whose column 0 name contains the key; an empty key or no match lists all of
	 * them. The old selection is kept by position only: index 5 is not restored if the filter
	 * leaves 3 items.
	 */
	public void remake(String pstrKey) {
		if (clsModel == null) {
			return;
		}
		blnNowRemaking = true;
		int intSelIndex = lstMain.getSelectedIndex();
		lstMain.removeAllItems();
		int intI = 0 ;
		int intE = clsModel.getItemCount();
		if(pstrKey != null && !"".equals(pstrKey)){
			for (; intI < intE; intI++) {
				if (clsModel.getItemNameAt(intI, 0).indexOf(pstrKey) >= 0) {
					lstMain.addItem(clsModel.getItemIndex(intI));
				}
			}
		}
		if(lstMain.getItemCount() == 0){
			for (intI = 0; intI < intE; intI++) {
				lstMain.addItem(clsModel.getItemIndex(intI));
			}
		}
		if (intSelIndex >= 0 && intSelIndex < lstMain.getItemCount()) {
			lstMain.setSelectedIndex(intSelIndex);
		}
		lstMain.validate();
		blnNowRemaking = false;
	}

	public void remake() {
		remake(txtFindKey.getText());
	}
	/**
	 * Searches forward from the row after the selection and then wraps from the top up to the
	 * selection. Example: with matches at 1 and 4 and row 2 selected, it picks 4, and the next
	 * call picks 1. With no match, row intS is reselected, which is row 0 when nothing was
	 * selected.
	 */
	public void select(String pstrKey) {
		if (pstrKey == null) {
			lstMain.setSelectedIndex(-1);
			return;
		}

		int intI;
		int intS = lstMain.getSelectedIndex();
		int intE = lstMain.getItemCount();
		if (intS < 0) {
			intS = 0;
			intI = 0;
		} else {
			intI = intS + 1;
		}

		for (; intI < intE; intI++) {
			if (lstMain.getItemNameAt(intI, 0).indexOf(pstrKey) >= 0) {
				lstMain.setSelectedIndex(intI);
				lstMain.requestFocus();
				return;
			}
		}
		if (intS > 0) {
			for (intI = 0; intI <= intS; intI++) {
				if (lstMain.getItemNameAt(intI, 0).indexOf(pstrKey) >= 0) {
					lstMain.setSelectedIndex(intI);
					lstMain.requestFocus();
					return;
				}
			}
		}
		lstMain.setSelectedIndex(intS);
	}

	/**
	 * Wraps the combo's model; the toolbar is shown only when the items need scrolling.
	 */
	public void setData(WelCombo pclsData) {
		clsModel = new WelComboItemModelInner() ;
		clsModel.setModel(pclsData.getModel());
		remake("");

		// スクロールで表示しなければならない場合にツールバーを表示する
		pnlTool.setVisible(getRequestHeight() < getItemTotalHeight());
	}
	/**
	 * Uses the given model directly; the toolbar shows under the same scrolling rule.
	 */
	public void setData(WelItemModelInnerBase pclsData) {
		clsModel = pclsData;

		remake("");
		
		// スクロールで表示しなければならない場合にツールバーを表示する
		pnlTool.setVisible(getRequestHeight() < getItemTotalHeight());
	}




	/**
	 * Does nothing when already in the requested state; showing clears and focuses the key field,
	 * and hiding clears it and restores the full list.
	 */
	public void setFindPanelVisible(boolean pblnVisible) {
		if (pblnVisible) {
			if(isFindPanelVisible()){
				return ;
			}
			pnlFind.setVisible(true);
			txtFindKey.setText("");
			txtFindKey.requestFocus();
		} else {
			if (!isFindPanelVisible()) {
				return;
			}
			pnlFind.setVisible(false);
			txtFindKey.setText("");
			remake("");
		}
	}
	public void setNowIMEUsing(boolean pblnNowIMEUse) {
		this.blnNowIMEUse = pblnNowIMEUse;
	}
	/**
	 * Walks up the parents to the first WelLabelContainer and registers it as a focus listener on
	 * the list, the search field and the button; a null parent ends the walk.
	 */
	private void setParentFocusListenerEnum(Component pclsComp) {
		if (pclsComp == null) {
			return;
		}
		if (pclsComp instanceof WelLabelContainer) {
			WelLabelContainer clsLC = (WelLabelContainer) pclsComp;
			lstMain.addFocusListener(clsLC);
			txtFindKey.addFocusListener(clsLC);
			cmdShowFind.addFocusListener(clsLC);
		} else {
			setParentFocusListenerEnum(pclsComp.getParent());
		}
	}
	
	public void setSelectClosed(boolean pblnSelectClosed) {
		this.blnSelectClosed = pblnSelectClosed;
	}


	/**
	 * The specific types are tested before Container, since each Swing component is also a
	 * Container. A read-only target is left unchanged, and a WelCombo is set by its column 1
	 * value.
	 */
	private void setTargetValueEnum(Component pclsComp, String pstrVal){
		if (pclsComp instanceof WelInputStatusInterface
				&& ((WelInputStatusInterface) pclsComp).isReadOnly()) {
			// 読み込み専用の場合は設定しない
			return;
		} else if (pclsComp instanceof WelCombo) {
			((WelCombo) pclsComp).setSelectedItem(pstrVal,1);
		} else if (pclsComp instanceof WelList) {
			WelList clsTag = (WelList) pclsComp;
			int intFPos = clsTag.findName(pstrVal, 0) ;
			clsTag.setSelectedIndex(intFPos);
			clsTag.ensureIndexIsVisible(intFPos);
		} else if (pclsComp instanceof WelTextBase) {
			((WelTextBase) pclsComp).setText(pstrVal);
		} else if (pclsComp instanceof WelExtLabel) {
			((WelExtLabel) pclsComp).setText(pstrVal);
		} else if (pclsComp instanceof WelPanel) {
			((WelPanel) pclsComp).setText(pstrVal);
		} else if (pclsComp instanceof Container) {
			// Only the first child is tried.
			setTargetValueEnum(((Container)pclsComp).getComponent(0),pstrVal) ;
		}
	}
	/**
	 * 表示します。
	 */
	public void show(String pstrKey) {
		// Clears the search flag, then places the toolbar at 1.0 when the popup lies below the
		// target and at 0.0 when it lies above, revalidating only on a change.
		intWordFocusFlag = WEL_FOCUS_FLAG_OFF ;
		super.show();
		if(getLocationOnScreen().getY() > getTarget().getLocationOnScreen().getY()){
			if(pnlTool.getAlignmentY() != 1f){
				pnlTool.setAlignmentY((float)1.0);
				clsExpander.setAlignmentY((float)1.0) ;
				pnlTool.revalidate() ;
			}
		} else {
			if(pnlTool.getAlignmentY() != 0f){
				pnlTool.setAlignmentY((float)0.0);
				clsExpander.setAlignmentY((float)0.0) ;
				pnlTool.revalidate() ;
			}
		}
		setFindPanelVisible(false);
		setFocusableWindowState(true);

		txtFindKey.setText("");

		// リスト上に選択された値が存在するか検索する
		int intE = lstMain.getItemCount();
		// Preselects and scrolls to the row whose column 1 equals the key; with no match the
		// selection is cleared and blnSelectClosed is left unchanged.
		for(int intI=0 ; intI<intE ; intI++){
			if(pstrKey.equals(lstMain.getItemNameAt(intI, 1))){
				lstMain.setSelectedIndex(intI);
				lstMain.ensureIndexIsVisible(intI);
				lstMain.requestFocus();
				setSelectClosed(false) ;
				return ;
			}
		}
		lstMain.setSelectedIndex(-1);

	}
	public void swapFindPanelVisible() {
		setFindPanelVisible(!isFindPanelVisible());
	}
	/**
	 * Every key release marks the flag READY. Backspace refilters, since deletions don't pass
	 * through insertString. Down and Space are ignored while the IME is composing.
	 */
	public void txtFindKey_keyReleased(KeyEvent e) {
		intWordFocusFlag = WEL_FOCUS_FLAG_READY ;
		switch(e.getKeyCode()){
		case KeyEvent.VK_BACK_SPACE:
			remake();
			break ;
		case KeyEvent.VK_DOWN:
			if(isNowIMEUsing()){
				return ;
			}
			// Selecting row 0 with blnNowRemaking set moves into the list without changing the
			// target.
			blnNowRemaking = true ;
			lstMain.setSelectedIndex(0) ;
			blnNowRemaking = false;
			lstMain.requestFocus();
			break ;
		case KeyEvent.VK_SPACE:
			if(isNowIMEUsing()){
				return ;
			}
			// 検索ワードを閉じる
			setFindPanelVisible(false);
			break ;
		}
	}
	/**
	 * Acts only on adjusting events outside remake; an empty value from lstMain.getItemName(1) is
	 * not pushed to the target.
	 */
	public void valueChanged(ListSelectionEvent e) {
		if(blnNowRemaking){
			return ;
		}
		if (!e.getValueIsAdjusting()) {
			return;
		}
		String strSVal = lstMain.getItemName(1);
		if("".equals(strSVal)){
			return ;
		}
		setTargetValueEnum(getTarget(),strSVal) ;
	}

	private class WelComboPopupTextDocument extends WelTextDocument {
		WelComboPopup adaptee;
		public WelComboPopupTextDocument(WelTextBase pclsTextInputInterface,
				WelComboPopup adaptee) {
			super(pclsTextInputInterface);
			this.adaptee = adaptee;
		}
		/**
		 * Composed text means the IME is still converting, so there is no filtering yet. A
		 * committed half- or full-width space is skipped, because Space toggles the panel. Other
		 * text refilters the list.
		 */
		public void insertString(int pintOffset,String pstrInput,AttributeSet pclsAttr) throws BadLocationException {
			super.insertString(pintOffset,pstrInput,pclsAttr) ;
			if(pclsAttr != null && pclsAttr.isDefined(StyleConstants.ComposedTextAttribute)){
				adaptee.setNowIMEUsing(true);
			} else {
				adaptee.setNowIMEUsing(false);
				if(" ".equals(pstrInput) || "　".equals(pstrInput)){
					return ;
				}
				adaptee.remake();
				// Sets ON only when the popup window has no focus owner and the flag was OFF;
				// otherwise it resets to OFF.
				if(adaptee.getFocusOwner() == null && adaptee.intWordFocusFlag == WEL_FOCUS_FLAG_OFF){
					adaptee.intWordFocusFlag = WEL_FOCUS_FLAG_ON;
				} else {
					adaptee.intWordFocusFlag = 0;
				}
			}

		}
	}
	/**
	 * lstMainに対する<code>MouseListener</code>実装クラス
	 */
	private class WelComboPopup_lstMain_mouseAdapter extends
			java.awt.event.MouseAdapter {
		WelComboPopup adaptee;
		WelComboPopup_lstMain_mouseAdapter(WelComboPopup adaptee) {
			this.adaptee = adaptee;
		}
		public void mouseReleased(MouseEvent e) {
			adaptee.lstMain_mouseClicked(e);
		}
	}
	/**
	 * txtFindKeyに対する<code>KeyAdapter</code>実装クラス
	 */
	private class WelComboPopup_txtFindKey_keyAdapter extends
			java.awt.event.KeyAdapter {
		private WelComboPopup adaptee;
		public WelComboPopup_txtFindKey_keyAdapter(WelComboPopup adaptee) {
			this.adaptee = adaptee;
		}
		public void keyReleased(KeyEvent e) {
			adaptee.txtFindKey_keyReleased(e);
		}
	}
	/**
	 * lstMainに対する<code>KeyListener</code>実装クラス
	 */
	 private class WelComboPopup_lstMain_keyAdapter extends
			java.awt.event.KeyAdapter {
		WelComboPopup adaptee;
		WelComboPopup_lstMain_keyAdapter(WelComboPopup adaptee) {
			this.adaptee = adaptee;
		}
		public void keyReleased(KeyEvent e) {
			adaptee.lstMain_keyReleased(e);
		}
	}
}
