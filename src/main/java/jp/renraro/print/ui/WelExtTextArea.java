package jp.renraro.print.ui;

import java.awt.Color;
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

/**
 * WelTextAreaと、ラベルを含むパネルです。
 * WelTextAreaをラップし、インタフェースの機能を備えます。表示、操作はWelTextAreaと同じです。
 * @see jp.renraro.print.container.WelLabelContainer
 * @see jp.renraro.print.ui.WelTextArea
 * @see jp.renraro.print.ui.WelScrollPane
 */
public class WelExtTextArea extends WelLabelContainer
		implements Serializable {
	/**
	 * Created in jbInit around the inner text area; stays null if jbInit throws, since
	 * initComponent only prints the exception.
	 */
	private WelScrollPane clsScrollPane;
	/**
	 * Stays null until initComponent runs, so setFont, which the superclass constructor may call,
	 * must check it before forwarding.
	 */
	private WelTextArea clsWelTextArea = null;

	/**
	 * 基本コンストラクタです。
	 * @param pstrLabelName ラベル文字列を指定します。
	 * @param pstrDispName 表示名称を指定します。
	 * @param pintMaxLength 最大入力文字数(半角文字数)を指定します。
	 * @param pintDataType データタイプを指定します。
	 * @param pstrInitText 初期表示文字列を指定します。
	 * @param pintImeMode IMEモードを指定します。
	 */
	public WelExtTextArea(String pstrLabelName, String pstrDispName, int pintMaxLength, int pintDataType,
			String pstrInitText, int pintImeMode) {
		// Every other constructor funnels here, so all instances are built by initComponent with
		// the same order of steps.
		initComponent(pstrLabelName, pstrDispName, pintMaxLength, pintDataType, pstrInitText, pintImeMode);
	}

	/**
	 * 基本コンストラクタです。
	 * @param pstrLabelName ラベル文字列を指定します。
	 * @param pstrDispName 表示名称を指定します。
	 * @param pintMaxLength 最大入力文字数(半角文字数)を指定します。
	 * @param pintDataType データタイプを指定します。
	 * @param pstrInitText 初期表示文字列を指定します。
	 */
	public WelExtTextArea(String pstrLabelName, String pstrDispName, int pintMaxLength, int pintDataType,
			String pstrInitText) {
		// An IME mode of 0 is passed when none is given; the same default is used by every shorter
		// constructor.
		this(pstrLabelName, pstrDispName, pintMaxLength, pintDataType, pstrInitText, 0);
	}

	/**
	 * 簡易コンストラクタです。
	 * 初期表示文字列を指定しません。
	 * @param pstrLabelName ラベル文字列を指定します。
	 * @param pstrDispName 表示名称を指定します。
	 * @param pintMaxLength 最大入力文字数(半角文字数)を指定します。
	 * @param pintDataType データタイプを指定します。
	 * @param pintImeMode IMEモードを指定します。
	 */
	public WelExtTextArea(String pstrLabelName, String pstrDispName, int pintMaxLength, int pintDataType,
			int pintImeMode) {
		this(pstrLabelName, pstrDispName, pintMaxLength, pintDataType, "", pintImeMode);
	}

	/**
	 * 簡易コンストラクタです。
	 * 初期表示文字列とIME制御をしません。
	 * @param pstrLabelName ラベル文字列を指定します。
	 * @param pstrDispName 表示名称を指定します。
	 * @param pintMaxLength 最大入力文字数(半角文字数)を指定します。
	 * @param pintDataType データタイプを指定します。
	 */
	public WelExtTextArea(String pstrLabelName, String pstrDispName, int pintMaxLength, int pintDataType) {
		this(pstrLabelName, pstrDispName, pintMaxLength, pintDataType, "", 0);
	}

	/**
	 * 簡易コンストラクタです。
	 * 初期表示文字列とデータ型、IME制御をしません。
	 * @param pstrLabelName ラベル文字列を指定します。
	 * @param pstrDispName 表示名称を指定します。
	 * @param pintMaxLength 最大入力文字数(半角文字数)を指定します。
	 */
	public WelExtTextArea(String pstrLabelName, String pstrDispName, int pintMaxLength) {
		this(pstrLabelName, pstrDispName, pintMaxLength, 0, "",
			 0);
	}

	/**
	 * 簡易コンストラクタです。
	 * 初期表示文字列とデータ型、入力文字制限、IME制御をしません。
	 * @param pstrLabelName ラベル文字列を指定します。
	 * @param pstrDispName 表示名称を指定します。
	 */
	public WelExtTextArea(String pstrLabelName, String pstrDispName) {
		this(pstrLabelName, pstrDispName, 0,
			 0, "", 0);
	}

	/**
	 * 簡易コンストラクタです。
	 * ラベルのみを設定されます。
	 * @param pstrLabelName ラベル文字列を指定します。
	 */
	public WelExtTextArea(String pstrLabelName) {
		this(pstrLabelName, "", 0,
			 0, "", 0);
	}

	/**
	 * デフォルトコンストラクタです。
	 */
	public WelExtTextArea() {
		this("", "", 0, 0, "",
			 0);
	}

	/**
	 * フォーカスを受け取った時に WelTextArea へフォーカスを移します。
	 *
	 * @param e FocusEvent
	 */
	public void focusGained(FocusEvent e) {
		super.focusGained(e);
		// Focus arriving at the container is handed straight to the inner text area, which is the
		// component that takes input.
		clsWelTextArea.requestFocus();
	}

	/**
	 * Runs when the inner text area gains focus, so the container shows as selected while the text
	 * area has focus.
	 */
	private void focusGained_Container() {
		super.setSelected(true);
		super.repaint();
	}

	/**
	 * Clears the selected look when the inner text area loses focus, mirroring
	 * focusGained_Container.
	 */
	private void focusLost_Container() {
		super.setSelected(false);
		super.repaint();
	}

	/**
	 * 編集可能時に必要なアクセスレベルを返します。
	 * @return int 編集可能にするアクセスレベル。
	 * @see jp.renraro.print.ui.WelTextArea#getAccessLevel()
	 */
	public int getAccessLevel() {
		return clsWelTextArea.getAccessLevel();
	}

	/**
	 * 指定可能なデータタイプを返します。
	 * @return int データタイプを返します。
	 * @see jp.renraro.print.ui.WelTextArea#getDataType()
	 */
	public int getDataType() {
		return clsWelTextArea.getDataType();
	}

	/**
	 * この WelTextArea のフォーカス色を返します。
	 * @return Color フォーカス色。Colorを返します。
	 * @see jp.renraro.print.ui.WelTextArea#getFocusColor()
	 */
	public Color getFocusColor() {
		return clsWelTextArea.getFocusColor();
	}

	/**
	 * IME制御モードを返します。
	 * @return int
	 * @see jp.renraro.print.ui.WelTextArea#getImeMode()
	 */
	public int getImeMode() {
		return clsWelTextArea.getImeMode();
	}

	/**
	 * 初期表示時の文字列を返します。
	 * @return String 初期表示文字列を返します。
	 * @see jp.renraro.print.ui.WelTextArea#getInitText()
	 */
	public String getInitText() {
		return clsWelTextArea.getInitText();
	}

	/**
	 * 最大入力文字数(半角)を返します。
	 * @return int 最大入力文字数を返します。
	 * @see jp.renraro.print.ui.WelTextArea#getLength()
	 */
	public int getLength() {
		return clsWelTextArea.getLength();
	}

	/**
	 * 行の折り返し(改行)を行うかどうかを返します。
	 * @return boolean 行の折り返しを行う場合は true、行の折り返しを行わない場合は false を返します。
	 * @see jp.renraro.print.ui.WelTextArea#getLineWrap()
	 */
	public boolean getLineWrap() {
		return clsWelTextArea.getLineWrap();
	}

	/**
	 * 最小入力文字数(半角)を返します。
	 * @return 最小入力文字数を返します。
	 * @see jp.renraro.print.ui.WelTextArea#getMinlen()
	 */
	public int getMinlen() {
		return clsWelTextArea.getMinlen();
	}

	/**
	 * 表示行数を取得します。
	 * @return WelTextAreaの表示行数を返します。
	 * @see jp.renraro.print.ui.WelTextArea#getRows()
	 */
	public int getRows() {
		return clsWelTextArea.getRows();
	}

	/**
	 * この WelTextArea の WelScrollPane を返します。
	 * @return WelScrollPane
	 * @see jp.renraro.print.ui.WelTextArea#getScrollPane()
	 */
	public WelScrollPane getScrollPane() {
		// This returns the pane stored on the text area, which is not necessarily the
		// clsScrollPane built in jbInit.
		return clsWelTextArea.getScrollPane();
	}

	/**
	 * 文字列を取得します。
	 * @return String 文字列。
	 * @see jp.renraro.print.ui.WelTextArea#getText()
	 */
	public String getText() {
		return clsWelTextArea.getText();
	}

	/**
	 * この WelExtTextArea の textarea を返します。
	 * @return WelTextArea
	 */
	public WelTextArea getTextArea() {
		return clsWelTextArea;
	}

	/**
	 * この WelTextArea の背景色を返します。
	 * @return Color 背景色。Colorを返します。
	 */
	public Color getTextBackground() {
		return clsWelTextArea.getBackground();
	}

	private void initComponent(String pstrLabelName, String pstrDispName, int pintMaxLength,
							   int pintDataType, String pstrInitText, int pintImeMode) {
		// コンポーネントの初期化
		setCaption(pstrLabelName);
		// Built with an empty label because the caption belongs to this container; the font is
		// applied later in jbInit.
		clsWelTextArea = new WelTextArea("", pintMaxLength, pintDataType, pstrInitText, pintImeMode);
		// Called after the text area exists, in case setDispName reaches the inner component.
		setDispName(pstrDispName);
		try {
			jbInit();
		}
		catch (Exception e) {
			// A failure in jbInit is only printed, so the object can end up with no scroll pane
			// and no listeners.
			e.printStackTrace();
		}
	}

	/**
	 * この WelTextArea が編集可能かどうかを返します。
	 * @return boolean 編集可能の場合は true を返します。
	 * @see jp.renraro.print.ui.WelTextArea#isEditable()
	 */
	public boolean isEditable() {
		return clsWelTextArea.isEditable();
	}

	/**
	 * EnterキーをTab指定にして変換するか否かを返します。
	 * @return boolean EnterキーをTab指定にして変換する場合はtrue、変換しない場合はfalseを返します。
	 * @see jp.renraro.print.ui.WelTextArea#isEnterTab()
	 */
	public boolean isEnterTab() {
		return clsWelTextArea.isEnterTab();
	}

	/**
	 * 選択モードを返します。
	 * @return boolean 選択モード。
	 * @see jp.renraro.print.ui.WelTextArea#isSelectMode()
	 */
	public boolean isSelectMode() {
		return clsWelTextArea.isSelectMode();
	}

	private void jbInit() throws Exception {
		// Copies the container font once at build time; later changes reach the text area through
		// setFont.
		clsWelTextArea.setFont(super.getFont());
		clsScrollPane = new WelScrollPane(clsWelTextArea);
		// Neither the scroll bars nor the pane may take focus, so Tab and clicks go only to the
		// text area.
		clsScrollPane.getHorizontalScrollBar().setFocusable(false);
		clsScrollPane.getVerticalScrollBar().setFocusable(false);
		clsScrollPane.setFocusable(false);
		clsScrollPane.getHorizontalScrollBar().addAdjustmentListener(new
			AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				// Scrolling away from 0 while the text area lacks focus pulls focus into it, so
				// the selected look tracks scrolling. A value of 0 does not trigger this, so
				// resetting the scroll does not steal focus.
				if (clsScrollPane.getHorizontalScrollBar().getValue() != 0 &&
					!clsWelTextArea.isFocusOwner()) {
					welTextArea_requestFocus();
				}
			}
		});
		clsScrollPane.getVerticalScrollBar().addAdjustmentListener(new
			AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				// Same rule as the horizontal bar, applied to vertical scrolling.
				if (clsScrollPane.getVerticalScrollBar().getValue() != 0 &&
					!clsWelTextArea.isFocusOwner()) {
					welTextArea_requestFocus();
				}
			}
		});
		// The container's selected state is driven only by focus events from the inner text area.
		clsWelTextArea.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				focusGained_Container();
			}

			public void focusLost(FocusEvent e) {
				focusLost_Container();
			}
		});
		// Only the scroll pane is added, not the text area itself; the text area is shown through
		// the pane.
		add(clsScrollPane);
	}

	/**
	 * WelExtTextArea が有効な場合に、マウスクリック(リリース)を受け取ります。
	 * @param e MouseEvent
	 */
	public void mouseClicked(MouseEvent e) {
		// Clicks on a disabled field are ignored, so neither the container nor the text area
		// reacts.
		if (clsWelTextArea.isEnabled()) {
			super.mouseClicked(e);
			clsWelTextArea.requestFocus();
		}
	}

	/**
	 * オブジェクトストリームの復元に備えます。
	 * @param ois ObjectInputStream
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	private void readObject(ObjectInputStream ois) throws
		ClassNotFoundException, IOException {
		// Uses default serialization only; the listeners set up in jbInit are anonymous classes.
		ois.defaultReadObject();
	}

	/**
	 * 編集時に必要なアクセスレベルを指定します。
	 * @param intLevel 編集可能にするアクセスレベル。整数を指定します。
	 * @see jp.renraro.print.ui.WelTextArea#setAccessLevel(int)
	 */
	public void setAccessLevel(int intLevel) {
		clsWelTextArea.setAccessLevel(intLevel);
	}

	/**
	 * 指定可能なデータタイプを指定します。
	 * @param pintDataType データタイプを指定します。
	 * @see jp.renraro.print.ui.WelTextArea#setDataType(int)
	 */
	public void setDataType(int pintDataType) {
		clsWelTextArea.setDataType(pintDataType);
	}

	/**
	 * 編集可能にします。
	 * @param flg 編集可能にする場合は true、編集不可にする場合は false
	 */
	public void setEditable(boolean flg) {
		clsWelTextArea.setEditable(flg);
	}

	/**
	 * 有効にします。
	 * @param pblnSetEnabled boolean
	 */
	public void setEnabled(boolean pblnSetEnabled) {
		// Both this container and the text area are set, so the label and the input show the same
		// enabled state.
		super.setEnabled(pblnSetEnabled);
		clsWelTextArea.setEnabled(pblnSetEnabled);
	}

	/**
	 * EnterキーをTab指定に変換する時に指定します。
	 * @param pblnEnterTab EnterキーをTab指定にして変換する場合はtrue、変換しない場合はfalseを指定します。
	 * @see jp.renraro.print.ui.WelTextArea#setEnterTab(boolean)
	 */
	public void setEnterTab(boolean pblnEnterTab) {
		clsWelTextArea.setEnterTab(pblnEnterTab);
	}

	/**
	 * この WelTextArea のフォーカス色を指定します。
	 * @param focusColor フォーカス色。Color を指定します。
	 * @see jp.renraro.print.ui.WelTextArea#setFocusColor(Color)
	 */
	public void setFocusColor(Color focusColor) {
		clsWelTextArea.setFocusColor(focusColor);
	}

	/**
	 * 文字のフォントを指定します。
	 * @param font フォントを指定します。
	 */
	public void setFont(Font font) {
		super.setFont(font);
		// Guards against a call made by the superclass constructor before clsWelTextArea has been
		// created.
		if (clsWelTextArea != null) {
			clsWelTextArea.setFont(font);
		}
	}

	/**
	 * IME制御モードを指定します。
	 * @param pintImeMode IMEモードを指定します。
	 * @see jp.renraro.print.ui.WelTextArea#setImeMode(int)
	 */
	public void setImeMode(int pintImeMode) {
		clsWelTextArea.setImeMode(pintImeMode);
	}

	/**
	 * 初期表示文字列を指定します。
	 * @param text String
	 * @see jp.renraro.print.ui.WelTextArea#setInitText(String)
	 */
	public void setInitText(String text) {
		clsWelTextArea.setInitText(text);
	}

	/**
	 * 最大入力文字数(半角)を指定します。
	 * @param pintMaxLength 最大入力文字数を指定します。
	 * @see jp.renraro.print.ui.WelTextArea#setLength(int)
	 */
	public void setLength(int pintMaxLength) {
		clsWelTextArea.setLength(pintMaxLength);
	}

	/**
	 * 行の折り返し(改行)を設定します。
	 * @param lineWrap boolean 行の折り返しを行う場合は true、行の折り返しを行わない場合は false を指定します。
	 * @see jp.renraro.print.ui.WelTextArea#setLineWrap(boolean)
	 */
	public void setLineWrap(boolean lineWrap) {
		clsWelTextArea.setLineWrap(lineWrap);
	}

	/**
	 * 最小入力文字数(半角)を指定します。
	 * @param pintMinLength 最小入力文字数を指定します。
	 * @see jp.renraro.print.ui.WelTextArea#setMinlen(int)
	 */
	public void setMinlen(int pintMinLength) {
		clsWelTextArea.setMinlen(pintMinLength);
	}

	/**
	 * WelExtTextArea の表示行数を指定します。
	 *
	 * @param intRows 表示行数。
	 */
	public void setRows(int intRows) {
		clsWelTextArea.setRows(intRows);
		// Changing the row count alters the preferred height, so the layout is redone.
		revalidate();
	}

	/**
	 * この WelTextArea の WelScrollPane を指定します。
	 * @param pclsScrollPane WelScrollPane
	 * @see jp.renraro.print.ui.WelTextArea#setScrollPane(WelScrollPane)
	 */
	public void setScrollPane(WelScrollPane pclsScrollPane) {
		clsWelTextArea.setScrollPane(pclsScrollPane);
	}

	/**
	 * 選択モードを設定します。
	 * @param blnSelectMode boolean
	 * @see jp.renraro.print.ui.WelTextArea#setSelectMode(boolean)
	 */
	public void setSelectMode(boolean blnSelectMode) {
		clsWelTextArea.setSelectMode(blnSelectMode);
	}

	/**
	 * 文字列を指定します。
	 * @param pstrText 文字列。
	 * @see jp.renraro.print.ui.WelTextArea#setText(String)
	 */
	public void setText(String pstrText) {
		clsWelTextArea.setText(pstrText);
	}

	/**
	 * この WelTextArea の背景色を指定します。
	 * @param textBackground Color
	 */
	public void setTextBackground(Color textBackground) {
		// A null colour is ignored, so the current background is kept.
		if (textBackground == null) {
			return;
		}
		clsWelTextArea.setBackground(textBackground);
	}

	/**
	 * WelTextArea にフォーカス要求を行います。
	 */
	private void welTextArea_requestFocus() {
		// Passes a null event to the superclass click handler to get the same effect as a click.
		// Any override of mouseClicked reached by this path must accept null.
		super.mouseClicked(null);
		clsWelTextArea.requestFocus();
	}

	/**
	 * オブジェクトストリームの保存に備えます。
	 * @param oos ObjectOutputStream
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

}
