/*
 * Shows a print preview dialog for a Book: a zoom combo, a page spinner with previous and next
 * buttons, a scrollable WelPreview panel, and optional Print and print-settings buttons. Every
 * change of zoom, page, window size or window opening ends in redraw. redraw passes the current
 * zero-based page, the zoom code and the viewport size to the preview, then refreshes the page
 * label and button states. Dragging on the preview scrolls the viewport. Callers construct the
 * dialog and call execute, which returns PRINT or CANCEL.
 */
package jp.renraro.print.print;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.print.Book;
import java.awt.print.PrinterJob;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jp.renraro.print.container.WelButtonPanel;
import jp.renraro.print.container.WelFlowLayout;
import jp.renraro.print.container.WelFlowPanel;
import jp.renraro.print.container.WelLabelContainer;
import jp.renraro.print.ui.WelDataType;
import jp.renraro.print.ui.WelExtButton;
import jp.renraro.print.ui.WelExtCombo;
import jp.renraro.print.ui.WelTextField;

public class WelPrintPreview
    extends JDialog
    implements MouseMotionListener, MouseListener, ChangeListener {

/**
 * Result codes returned by execute; CANCEL is also the initial value, so any close other than the
 * Print button yields it.
 */
public static final int CANCEL = 0;
public static final int PRINT = 1;
  public WelPrintPreview() {
    this(null, "", false, null, null, null, false, false);
  }
  /**
   * Builds the layout in jbInit, sizes it with pack, then applies screen-relative bounds and
   * button choices in initComponent; an exception from any step is printed and setup stops at that
   * step.
   */
  public WelPrintPreview(Frame frame, String title, boolean modal,
                         Book book, PrinterJob printerJob,
                         WelPrintOption printOption, boolean print,
                         boolean setting) {
    super(frame, title, modal);

    this.book = book;
    this.printOption = printOption;
    this.printerJob = printerJob;
    this.frame = frame;
    try {
      jbInit();
      pack();
      initComponent(print, setting);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  ///////////////declear/////////////////////////////////////////////////////
  private Book book;
  private PrinterJob printerJob;
  private WelPrintOption printOption;

  /////////////////design///////////////////////////////////////////////////
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  WelButtonPanel welButtonPanel1 = new WelButtonPanel();
  WelExtButton btnCancel = new WelExtButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  WelFlowPanel welFlowPanel1 = new WelFlowPanel();
  WelExtButton btnNext = new WelExtButton();
  WelExtButton btnPrev = new WelExtButton();
  WelFlowLayout welFlowLayout1 = new WelFlowLayout();
  WelPreview preView = new WelPreview();
  WelExtCombo cboZoom = new WelExtCombo();
  /**
   * Zoom code: 0, -1, -2 and -3 select the fixed page layouts listed in initComponent; any other
   * value is a percentage read from the combo text and passed to the preview.
   */
  private int zoom = 0;
  WelLabelContainer lblPage = new WelLabelContainer();
  /**
   * Screen position of the mouse and viewport position at the moment of a press; both are null
   * when no drag is in progress, which mouseDragged checks.
   */
  private Point downMousePos = null;
  private Point downPos = null;
  WelExtButton btnPrint = new WelExtButton();
  private int dialogResult = CANCEL;
  WelExtButton btnSetting = new WelExtButton();
  private Frame frame = null;
  WelTextField txtPage = new WelTextField();
  ValueSpin spnPage = new ValueSpin();

  ///////////////private function////////////////////////////////////////////
  void btnCancel_actionPerformed(ActionEvent e) {
    dispose();

  }

  void btnNext_actionPerformed(ActionEvent e) {
    // Steps by the number of pages shown at once, e.g. 4 in the 2-by-2 layout; the spinner's
    // change event then reaches redraw through stateChanged.
    spnPage.setValue(spnPage.getValue() + preView.getCol() * preView.getRow());
  }

  void btnPrev_actionPerformed(ActionEvent e) {
    spnPage.setValue(spnPage.getValue() - preView.getCol() * preView.getRow());
  }

  void btnPrint_actionPerformed(ActionEvent e) {
    // Recorded before dispose so that execute, once the modal show returns, reports PRINT.
    dialogResult = PRINT;
    dispose();
  }

  void btnSetting_actionPerformed(ActionEvent e) {
    // Opens the option dialog on the same printer job, option object and book; its return value is
    // not used here.
    WelPrintOptionDialog wpod = new WelPrintOptionDialog(frame, printerJob,
        printOption, book, true);
    wpod.execute();
  }

  void cboZoom_itemStateChanged(ItemEvent e) {
  }

  void cboZoom_actionPerformed(ActionEvent e) {
   // Maps the four fixed combo captions to layout codes 0 to -3; any other text is read as a
   // number, so choosing 75 sets zoom to 75.
   if ("全体".equals(cboZoom.getText())) {
     zoom = 0;
     redraw();
   }else if ("左右".equals(cboZoom.getText())){
     zoom = -1;
     redraw();
   }else if ("上下".equals(cboZoom.getText())){
     zoom = -2;
     redraw();
   }else if ("四面".equals(cboZoom.getText())){
     zoom = -3;
     redraw();
   }
   else{
     zoom = cboZoom.getTextToInt();
     redraw();
   }
  }

  void jScrollPane1_ancestorResized(HierarchyEvent e) {
    redraw();
  }

 //////////////////////public function//////////////////////////////////

  public int execute() {
    // When the dialog is modal, show blocks until dispose, so the returned value reflects which
    // button closed it.
    show();
    return dialogResult;
  }

  public WelPrintOption getPrintOption() {
    return printOption;
  }

  public int getZoom() {
    return zoom;
  }

  private void initComponent(boolean print, boolean setting) {
    // Sizes the dialog to 90 percent of the screen and centres it: on a 1920 by 1080 screen that
    // is 1728 by 972 at offset 96, 54.
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int h = (int) (0.9 * screenSize.height);
    int w = (int) (0.9 * screenSize.width);
    setBounds( (screenSize.width - w) / 2, (screenSize.height - h) / 2, w, h);

    //ボタンテキストの編集
    if (print || setting) {
      // The caption depends on whether Print or Settings is offered.
      btnCancel.setText("キャンセル");
    }
    else {
      btnCancel.setText("閉じる");
    }

    btnPrint.setVisible(print);
    btnSetting.setVisible(setting);

    // The spinner holds the one-based page number, bounded by the book's page count.
    spnPage.setMin(1);
    spnPage.setMax(book.getNumberOfPages());

    // Each item pairs a display caption with a value string; the value strings match the zoom
    // codes that cboZoom_actionPerformed assigns.
    cboZoom.addItem(new String[] {"400", "400"});
    cboZoom.addItem(new String[] {"200", "200"});
    cboZoom.addItem(new String[] {"100", "100"});
    cboZoom.addItem(new String[] {"75", "75"});
    cboZoom.addItem(new String[] {"50", "50"});
    cboZoom.addItem(new String[] {"全体", "0"});
    cboZoom.addItem(new String[] {"左右", "-1"});
    cboZoom.addItem(new String[] {"上下", "-2"});
    cboZoom.addItem(new String[] {"四面", "-3"});

    cboZoom.setSelectedItem("0");

  }

  /**
   * Builds the component tree and registers the listeners: button adapters, the zoom combo, the
   * spinner (this dialog), resizes of the scroll pane's ancestors, and presses and drags on the
   * preview.
   */
  private void jbInit() throws Exception {
    this.setSize(640, 480);
    this.addWindowListener(new WelPrintPreview_this_windowAdapter(this));
    panel1.setLayout(borderLayout1);
    welButtonPanel1.setViewStyle(WelButtonPanel.EDGE_NONE);
    welButtonPanel1.setAlignmentX(0.5F);
    welButtonPanel1.setAlignmentY(1.0F);
    welButtonPanel1.setFillEnhanced(false);
    welButtonPanel1.setText("");
    welButtonPanel1.setToolTipText("");
    btnCancel.setIconType("btn_26.png");
    btnCancel.setText("キャンセル");
    btnCancel.addActionListener(new PrintPreview_btnCancel_actionAdapter(this));
    welFlowPanel1.setBorder3D(false);
    welFlowPanel1.setText("");
    welFlowPanel1.setLayout(welFlowLayout1);
    btnNext.setIconType("btn_02.png");
    btnNext.setStyle(WelExtButton.STYLE_ROUNDRIGHT);
    btnNext.setText("次のページ");
    btnNext.addActionListener(new PrintPreview_btnNext_actionAdapter(this));
    btnPrev.setIconType("btn_01.png");
    btnPrev.setStyle(WelExtButton.STYLE_ROUNDLEFT);
    btnPrev.setText("前のページ");
    btnPrev.addActionListener(new PrintPreview_btnPrev_actionAdapter(this));
    welFlowLayout1.setHgap(4);
    welFlowLayout1.setLabelMargin(0);
    cboZoom.setCaption("倍率");
    cboZoom.setColumns(4);
    cboZoom.setRightBorder(0);
    cboZoom.addActionListener(new WelPrintPreview_cboZoom_actionAdapter(this));
    cboZoom.addItemListener(new PrintPreview_cboZoom_itemAdapter(this));
    lblPage.setCaption("");
    lblPage.setEndCaption("/ 1 ページ");
    lblPage.setText("0");
    lblPage.setBottomBorder(0);
    // A resize of any ancestor changes the viewport extent, so the preview is recomputed.
    jScrollPane1.addHierarchyBoundsListener(new
                                            WelPrintPreview_jScrollPane1_hierarchyBoundsAdapter(this));
    btnPrint.setIconType("btn_46.png");
    btnPrint.setText("印刷");
    btnPrint.addActionListener(new WelPrintPreview_btnPrint_actionAdapter(this));
    btnSetting.setIconType("btn_42.png");
    btnSetting.setText("印刷設定");
    btnSetting.addActionListener(new WelPrintPreview_btnSetting_actionAdapter(this));
    txtPage.setColumns(4);
    txtPage.setDataType(WelDataType.TYPE_DIGIT);
    txtPage.setText("0");
    spnPage.setText("");
    spnPage.setTextField(txtPage);
    spnPage.addChangeListener(this);
    // Stays hidden until the dialog's first paint, which makes it visible.
    preView.setVisible(false);
    this.getContentPane().add(panel1);
    welFlowPanel1.add(btnPrev, null);
    welFlowPanel1.add(btnNext, null);
    welFlowPanel1.add(lblPage, null);
    welButtonPanel1.add(btnPrint, null);
    welButtonPanel1.add(btnSetting, null);
    welButtonPanel1.add(btnCancel, null);
    panel1.add(welButtonPanel1, BorderLayout.SOUTH);
    jScrollPane1.getViewport().add(preView, null);
    panel1.add(welFlowPanel1, BorderLayout.NORTH);
    panel1.add(jScrollPane1, BorderLayout.CENTER);
    lblPage.add(txtPage, null);
    lblPage.add(spnPage, null);
    welFlowPanel1.add(cboZoom, null);
    preView.addMouseMotionListener(this);
    preView.addMouseListener(this);

    preView.setCursor(new Cursor(Cursor.
                                 HAND_CURSOR));
  }

  /**
   * redraw does nothing until isShowing is true, so this call is what first fills the preview.
   */
  void this_windowOpened(WindowEvent e) {
    redraw();
  }

  public void mouseClicked(MouseEvent e) {

  }

  public void mouseDragged(MouseEvent e) {
    if (downPos != null) {
      // New offset is the press-time offset minus the cursor's screen movement: pressed at view
      // 100,50 with cursor 400,300, moving the cursor to 420,310 gives 80,40, so the page follows
      // the cursor.
      Point mp = new Point(downPos.x -
                           (e.getX() +
                            (int) preView.getLocationOnScreen().getX()) +
                           downMousePos.x,
                           downPos.y -
                           (e.getY() +
                            (int) preView.getLocationOnScreen().getY()) +
                           downMousePos.y);
      if (mp.x < 0) {
        mp.x = 0;
      }
      if (mp.y < 0) {
        mp.y = 0;
      }
      // Clamps to the largest scroll offset, preferred size minus visible extent; when the preview
      // fits inside the viewport that limit is not positive, so the offset becomes 0.
      if (mp.x > (preView.getPreferredSize().getWidth() -
                  jScrollPane1.getViewport().getExtentSize().getWidth())) {
        if ( (int) preView.getPreferredSize().getWidth() >
            (int) jScrollPane1.getViewport().getExtentSize().getWidth()) {
          mp.x = (int) preView.getPreferredSize().getWidth() -
              (int) jScrollPane1.getViewport().getExtentSize().getWidth();
        }
        else {
          mp.x = 0;
        }
      }

      if (mp.y > (preView.getPreferredSize().getHeight() -
                  jScrollPane1.getViewport().getExtentSize().getHeight())) {
        if ( (int) preView.getPreferredSize().getHeight() >
            (int) jScrollPane1.getViewport().getExtentSize().getHeight()) {
          mp.y = (int) preView.getPreferredSize().getHeight() -
              (int) jScrollPane1.getViewport().getExtentSize().getHeight();
        }
        else {
          mp.y = 0;
        }
      }

      jScrollPane1.getViewport().setViewPosition(mp);
    }
  }

  public void mouseEntered(MouseEvent e) {

  }

  public void mouseExited(MouseEvent e) {
  }

  public void mouseMoved(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
    // Screen coordinates are used because the preview's own coordinates shift as the viewport
    // scrolls during the drag.
    downPos = jScrollPane1.getViewport().getViewPosition();
    downMousePos = new Point(e.getX() +
                             (int) preView.getLocationOnScreen().getX(),
                             e.getY() +
                             (int) preView.getLocationOnScreen().getY());
  }

  public void mouseReleased(MouseEvent e) {
    downPos = null;
    downMousePos = null;
  }

  public void paint(Graphics g) {
    super.paint(g);
    preView.setVisible(true);
  }

  /**
   * Skipped while the dialog is not showing, since the viewport extent sizes the layout. Codes -1,
   * -2 and -3 pass 2,1 then 1,2 then 2,2 as the two layout arguments with zoom 0; a percentage
   * passes itself with 1,1.
   */
  private void redraw() {
    if (isShowing()) {
      if (book != null) {
        int nowPage = spnPage.getValue() - 1;
        if (zoom == 0){
          preView.setPdata(book, nowPage, 0, 1,1,
                           jScrollPane1.getViewport().getExtentSize());
        }else if (zoom == -1){
          preView.setPdata(book, nowPage, 0, 2,1,
                 jScrollPane1.getViewport().getExtentSize());
        }else if (zoom == -2){
           preView.setPdata(book, nowPage, 0, 1,2,
                  jScrollPane1.getViewport().getExtentSize());
        }else if (zoom == -3){
          preView.setPdata(book, nowPage, 0, 2,2,
                 jScrollPane1.getViewport().getExtentSize());
        }else{
          preView.setPdata(book, nowPage, zoom, 1,1,
                           jScrollPane1.getViewport().getExtentSize());
        }


        // Resizing to the preferred size lets the scroll range follow the new zoom.
        preView.setSize(preView.getPreferredSize());
        txtPage.setText(nowPage + 1);
        lblPage.setEndCaption("/ " + String.valueOf(book.getNumberOfPages()) +
                              " ページ");
        lblPage.revalidate();
        // Next stays enabled while another full step fits: with 10 pages in the 2-by-2 layout,
        // index 5 gives 5 < 6 so Next is on, and index 9 turns it off.
        btnPrev.setEnabled(nowPage > 0);
        btnNext.setEnabled(nowPage < book.getNumberOfPages() -
                           (preView.getCol() * preView.getRow()));
      }
    }
  }

  public void setPrintOption(WelPrintOption printOption) {
    this.printOption = printOption;
  }

  /**
   * Also calls redraw, which has effect only once the dialog is showing.
   */
  public void setZoom(int zoom) {
    this.zoom = zoom;
    redraw();
  }

  /**
   * Fired by spnPage, including after Next and Previous set its value.
   */
  public void stateChanged(ChangeEvent e) {
    redraw();
  }

}
