/*
 * Shows a modal dialog where the user picks a printer, page range, copy count and collation for a
 * printer job and its Book, then writes those choices back into the WelPrintOption. The
 * constructor builds the component tree in jbInit, and initComponent then fills the printer list
 * and seeds the fields from the option's page ranges, collate and copies. Button clicks arrive at
 * actionPerformed. Print, OK and preview first run setParam, which checks the page fields, copies
 * the settings into the option and selects the chosen printer on the job. execute blocks on the
 * modal dialog and returns the code left by the button that closed it, and settingOnly swaps the
 * print and preview buttons for a single OK button.
 */
package jp.renraro.print.print;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.SheetCollate;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import jp.renraro.print.WelNeedItemInterface;
import jp.renraro.print.common.WelImage;
import jp.renraro.print.container.WelButtonPanel;
import jp.renraro.print.container.WelDivider;
import jp.renraro.print.container.WelDockPanel;
import jp.renraro.print.container.WelFlowLayout;
import jp.renraro.print.container.WelFlowPanel;
import jp.renraro.print.container.WelLabelContainer;
import jp.renraro.print.container.WelPanel;
import jp.renraro.print.ui.WelDataType;
import jp.renraro.print.ui.WelExtButton;
import jp.renraro.print.ui.WelExtCombo;
import jp.renraro.print.ui.WelExtLabel;
import jp.renraro.print.ui.WelTextField;

/**
 * 印刷のオプションダイアログウィンドウを管理します。
 */
public class WelPrintOptionDialog extends JDialog implements ActionListener, ItemListener {

   /**
    * 印刷キャンセルを表す定数です。
    */
   public static final int CANCEL = 0;

   /**
    * 印刷を表す定数です。
    */
   public static final int PRINT = 1;

   /**
    * プレビューを表す定数です。
    */
   public static final int PREVIEW = 2;

   /**
    * 印刷設定変更を表す定数です。
    */
   public static final int OK = 3;

   WelExtButton btnCancel = new WelExtButton();

   WelExtButton btnPrint = new WelExtButton();

   WelExtButton btnPreview = new WelExtButton();

   WelFlowPanel pnlPrinter = new WelFlowPanel();

   WelExtCombo cboPrinters = new WelExtCombo();

   WelFlowPanel pnlCopy = new WelFlowPanel();

   /**
    * Uses a null layout, so the six page icons inside it are placed only by the bounds that jbInit
    * and setCollate give them.
    */
   WelPanel pnlCollate = new WelPanel();

   /**
    * These six labels form two sets of pages numbered 1 to 3, and setCollate rearranges them to
    * picture collated or uncollated output.
    */
   WelExtLabel lblP1 = new WelExtLabel();

   WelExtLabel lblP2 = new WelExtLabel();

   WelExtLabel lblP3 = new WelExtLabel();

   WelExtLabel lblP4 = new WelExtLabel();

   WelExtLabel lblP5 = new WelExtLabel();

   WelExtLabel lblP6 = new WelExtLabel();

   ImageIcon docIcon = WelImage.getImageIcon("btn_13.png","images/icon/pix24/");

   /**
    * Holds the last value passed to setCollate.
    */
   private boolean collate = false;

   /**
    * Set only by the detail button from printerJob.pageDialog, so the option's page format is
    * replaced only after the user has opened that dialog.
    */
   private PageFormat pageFormat = null;

   /**
    * Starts at 0 (CANCEL), so closing by the cancel button or the window frame makes execute
    * return CANCEL, and preview leaves the value unchanged.
    */
   private int dialogResult = 0;

   private Book book;

   private WelPrintOption printOption;

   private PrinterJob printerJob;

   private Frame frame;

   WelDivider wd1 = new WelDivider();

   WelDivider wd2 = new WelDivider();

   WelFlowLayout welFlowLayout1 = new WelFlowLayout();

   WelFlowLayout welFlowLayout2 = new WelFlowLayout();

   WelFlowPanel pnlPage = new WelFlowPanel();

   ButtonGroup btnGroup = new ButtonGroup();

   WelLabelContainer pnlPages = new WelLabelContainer();

   WelTextField txtStartPage = new WelTextField();

   WelExtLabel lblKara = new WelExtLabel();

   WelTextField txtEndPage = new WelTextField();

   WelExtButton btnOK = new WelExtButton();

   /**
    * Bound to txtCopies in jbInit and limited there to the range 1 to 100.
    */
   ValueSpin spnCopies = new ValueSpin();

   WelTextField txtCopies = new WelTextField();

   WelLabelContainer pnlCopies = new WelLabelContainer();

   JRadioButton radPageSelect = new JRadioButton();

   JRadioButton radAll = new JRadioButton();

   JCheckBox chkCollate = new JCheckBox();

   WelButtonPanel welButtonPanel1 = new WelButtonPanel();

   WelDockPanel pnlPrintSetting = new WelDockPanel();

   WelExtButton btnSetting = new WelExtButton();

   /**
    * The dialog is modal and takes the job name as its title; any exception from building or
    * seeding the components is printed and swallowed, so the dialog can still be shown with
    * whatever was set up before the failure.
    */
   public WelPrintOptionDialog(Frame owner, PrinterJob printerJob, WelPrintOption printOption, Book book,
         boolean settingOnly) throws HeadlessException {
      super(owner, printerJob.getJobName(), true);
      this.frame = owner;
      this.printerJob = printerJob;
      this.printOption = printOption;
      this.book = book;
      try {
         jbInit();
         initComponent(settingOnly);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Cancel disposes without touching the option, and when setParam rejects the page fields the
    * dialog simply stays open with no message.
    */
   public void actionPerformed(ActionEvent e) {
      if (e.getSource() == btnCancel) {
         dispose();
      } else if (e.getSource() == btnOK) {
         if (!setParam()) {
            return;
         }
         // A page format is copied into the option only if the detail button produced one.
         if (pageFormat != null) {
            printOption.setPageFormat(pageFormat);
         }
         dialogResult = OK;
         dispose();
      } else if (e.getSource() == btnPrint) {
         if (!setParam()) {
            return;
         }
         if (pageFormat != null) {
            printOption.setPageFormat(pageFormat);
         }
         dialogResult = PRINT;
         dispose();
      } else if (e.getSource() == btnPreview) {
         if (!setParam()) {
            return;
         }
         if (pageFormat != null) {
            printOption.setPageFormat(pageFormat);
         }
         // The preview runs modally on the same book, job and option while this dialog stays open,
         // so the user can still print or cancel afterwards.
         WelPrintPreview pv = new WelPrintPreview(frame, "印刷プレビュー", true, book, printerJob, printOption, false,false);
         pv.execute();
      } else if (e.getSource() == btnSetting) {
         // The printer chosen in the combo is applied to the job first so that the page setup
         // dialog works against that printer; pageDialog returns null when the user cancels, which
         // also discards any earlier choice.
         WelPrintOption.selectPrinterJob(cboPrinters.getText(), printerJob);
         pageFormat = printerJob.pageDialog(printOption);
      }
   }

   /**
    * 画面を表示します。
    * 
    * @return キャンセルの場合は0、印刷の場合は1、設定変更の場合は3を返します。
    */
   public int execute() {
      // show() blocks until dispose is called because the dialog is modal, so dialogResult is read
      // only after a button has closed it.
      show();
      return dialogResult;
   }

   /**
    * 指定された印刷部数を返します。
    * 
    * @return 印刷部数を返します。
    */
   public int getCopies() {
      return spnCopies.getValue();
   }

   /**
    * オプションに保存された印刷設定を返します。
    * 
    * @return オプションに保存された印刷設定を返します。
    */
   public WelPrintOption getPrintOption() {
      return printOption;
   }

   /**
    * 保存された印刷環境を返します。
    * 
    * @return 保存された印刷環境を返します。
    */
   public PrinterJob getPrinterJob() {
      return printerJob;
   }

   /**
    * Each combo item is a pair of the service name and its index in the lookup array, and services
    * with null or blank names are skipped.
    */
   private void initComponent(boolean settingOnly) {
      PrintService[] clsPS = PrinterJob.lookupPrintServices();
      int pindex = 0;
      for (int i = 0; i < clsPS.length; i++) {
         // An exception from one service is ignored, so the remaining printers are still listed.
         try {
            if (clsPS[i] != null) {
               String jn = clsPS[i].getName();
               if (jn != null && !jn.trim().equals("")) {
                  cboPrinters.addItem(new String[] { jn, String.valueOf(i) });
                  if (printerJob.getPrintService().equals(clsPS[i])) {
                     // pindex is the position in the combo, not the array index; for services [A,
                     // "", B] with the job on B the combo holds A and B, so pindex is 1 while B's
                     // array index is 2.
                     pindex = cboPrinters.getItemCount() - 1;
                  }
               }
            }
         } catch (Exception ex) {
         }
      }
      // If no service matches the job's printer, pindex stays 0 and the first printer is selected.
      if (cboPrinters.getItemCount() > 0) {
         cboPrinters.setSelectedIndex(pindex);
      }
      int sp = 1;
      int ep = book.getNumberOfPages();
      // Only the first member of the stored ranges is used. With a 5-page book, 3-9 becomes 3-5;
      // 7-9 becomes 7-5, which fails sp > ep and resets to 1-5; and 0-3 resets to 1-5 because sp <
      // 1.
      PageRanges pr = printOption.getPageRanges();
      if (pr != null) {
         int[][] pri = pr.getMembers();
         sp = pri[0][0];
         ep = pri[0][1];
         if (ep > book.getNumberOfPages()) {
            ep = book.getNumberOfPages();
         }
         if (sp > ep) {
            sp = 1;
            ep = book.getNumberOfPages();
         } else if (sp < 1) {
            sp = 1;
            ep = book.getNumberOfPages();
         }
      }
      // "All pages" is chosen only when the range covers the whole book. Selecting radPageSelect
      // fires itemStateChanged, which enables the start and end fields.
      if (sp == 1 && ep == book.getNumberOfPages()) {
         radAll.setSelected(true);
      } else {
         radPageSelect.setSelected(true);
      }
      txtStartPage.setText(sp);
      txtEndPage.setText(ep);
      // The check box and the icon layout are both set from the option, so the picture is correct
      // even when setSelected fires no change event.
      chkCollate.setSelected(printOption.getCollate() == SheetCollate.COLLATED);
      setCollate(printOption.getCollate() == SheetCollate.COLLATED);
      setCopies(printOption.getCopies());

      DocPrintJob dpj = printerJob.getPrintService().createPrintJob();
      PrintJobAttributeSet pja = dpj.getAttributes();
      Attribute[] at = pja.toArray();
      String s = "";
      for (int i = 0; i <= at.length - 1; i++) {
         s = s + at[i].getName() + "\n";
      }

      // In settings-only mode only OK is shown; otherwise print and preview are shown and OK is
      // hidden.
      btnPreview.setVisible(!settingOnly);
      btnPrint.setVisible(!settingOnly);
      btnOK.setVisible(settingOnly);

      // Centers a 480 by 260 window; on a 1920 by 1080 screen its top-left corner lands at (720,
      // 410).
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      int w = 480;
      int h = 260;
      this.setBounds((screenSize.width - w) / 2, (screenSize.height - h) / 2, w, h);
   }

   /**
    * コンポーネント変化を表すイベントを処理します。
    * 
    * @param e
    *           コンポーネント変化を表すイベントです。
    */
   public void itemStateChanged(ItemEvent e) {
      // Printer combo changes are ignored here because the chosen printer is applied only in
      // setParam and by the detail button.
      if (e.getSource() != cboPrinters) {
         if (e.getSource() == chkCollate) {
            setCollate(chkCollate.isSelected());
         } else if (e.getSource() == radPageSelect) {
            // The page fields follow radPageSelect both ways, because choosing "all pages"
            // deselects it and fires an event with isSelected false.
            pnlPages.setEnabled(radPageSelect.isSelected());
         }
      }
   }

   /**
    * Builds and wires the component tree. The starting icon positions are the same as
    * setCollate(false), radAll starts selected and the page fields start disabled.
    */
   private void jbInit() throws Exception {
      pnlPrintSetting.setBorder3D(false);
      pnlPrintSetting.setInnerMargin(2);
      pnlPrintSetting.setSyncParent(true);
      pnlPrintSetting.setText("");
      welButtonPanel1.setViewStyle(WelButtonPanel.EDGE_NONE);
      welButtonPanel1.setAlignmentX((float) 0.5);
      welButtonPanel1.setAlignmentY((float) 1.0);
      welButtonPanel1.setFillEnhanced(false);
      welButtonPanel1.setRound(0);
      welButtonPanel1.setText("");
      btnCancel.setIconType("btn_26.png");
      btnCancel.setActionCommand("cancel");
      btnCancel.setAlignmentX((float) 0.5);
      btnCancel.setText("キャンセル");
      btnCancel.addActionListener(this);
      btnPrint.addActionListener(this);
      btnPreview.addActionListener(this);
      btnPrint.setIconType("btn_46.png");
      btnPrint.setActionCommand("print");
      btnPrint.setAlignmentX((float) 0.5);
      btnPrint.setAlignmentY((float) 0.5);
      btnPrint.setText("印刷");
      btnPreview.setIconType("btn_45.png");
      btnPreview.setActionCommand("preview");
      btnPreview.setAlignmentX((float) 0.5);
      btnPreview.setText("プレビュー");
      btnOK.setIconType("btn_27.png");
      btnOK.setText("OK");
      btnOK.addActionListener(this);
      pnlPrinter.setAlignmentX((float) 0.5);
      pnlPrinter.setAlignmentY((float) 0.0);
      pnlPrinter.setBorder3D(true);
      pnlPrinter.setBorderFrame(true);
      pnlPrinter.setBottomBorder(0);
      pnlPrinter.setOpaque(false);
      pnlPrinter.setText("プリンタ選択");
      pnlPrinter.setLayout(welFlowLayout2);
      cboPrinters.setText("プリンター");
      cboPrinters.setCaption("プリンター");
      cboPrinters.setColumns(40);
      cboPrinters.setFlowReturn(false);
      cboPrinters.setNeedState(WelNeedItemInterface.NEED_INDISPENSABLE);
      cboPrinters.addItemListener(this);
      pnlCopy.setAlignmentX((float) 1.0);
      pnlCopy.setAlignmentY((float) 0.5);
      pnlCopy.setBorderFrame(true);
      pnlCopy.setOpaque(false);
      pnlCopy.setText("部数");
      pnlCopy.setLayout(welFlowLayout1);
      pnlCollate.setAlignmentY((float) 0.5);
      pnlCollate.setBorder3D(false);
      pnlCollate.setOpaque(false);
      pnlCollate.setPreferredSize(new Dimension(120, 60));
      pnlCollate.setText("");
      pnlCollate.setLayout(null);
      lblP1.setHorizontalAlignment(SwingConstants.CENTER);
      lblP1.setHorizontalTextPosition(SwingConstants.CENTER);
      lblP1.setVerticalAlignment(SwingConstants.BOTTOM);
      lblP1.setVerticalTextPosition(SwingConstants.CENTER);
      lblP1.setText("1");
      lblP1.setToolTipText("");
      lblP1.setIcon(docIcon);
      lblP2.setIcon(docIcon);
      lblP2.setToolTipText("");
      lblP2.setText("2");
      lblP2.setHorizontalTextPosition(SwingConstants.CENTER);
      lblP2.setHorizontalAlignment(SwingConstants.CENTER);
      lblP2.setVerticalAlignment(SwingConstants.CENTER);
      lblP2.setVerticalTextPosition(SwingConstants.CENTER);
      lblP3.setHorizontalAlignment(SwingConstants.CENTER);
      lblP3.setHorizontalTextPosition(SwingConstants.CENTER);
      lblP3.setVerticalAlignment(SwingConstants.CENTER);
      lblP3.setVerticalTextPosition(SwingConstants.CENTER);
      lblP3.setText("3");
      lblP3.setToolTipText("");
      lblP3.setIcon(docIcon);
      lblP4.setIcon(docIcon);
      lblP4.setToolTipText("");
      lblP4.setText("1");
      lblP4.setHorizontalTextPosition(SwingConstants.CENTER);
      lblP4.setHorizontalAlignment(SwingConstants.CENTER);
      lblP4.setVerticalAlignment(SwingConstants.CENTER);
      lblP4.setVerticalTextPosition(SwingConstants.CENTER);
      lblP5.setHorizontalAlignment(SwingConstants.CENTER);
      lblP5.setHorizontalTextPosition(SwingConstants.CENTER);
      lblP5.setVerticalAlignment(SwingConstants.CENTER);
      lblP5.setVerticalTextPosition(SwingConstants.CENTER);
      lblP5.setText("2");
      lblP5.setToolTipText("");
      lblP5.setIcon(docIcon);
      lblP6.setIcon(docIcon);
      lblP6.setToolTipText("");
      lblP6.setText("3");
      lblP6.setHorizontalTextPosition(SwingConstants.CENTER);
      lblP6.setHorizontalAlignment(SwingConstants.CENTER);
      lblP6.setVerticalAlignment(SwingConstants.CENTER);
      lblP6.setVerticalTextPosition(SwingConstants.CENTER);
      lblP1.setBounds(new Rectangle(0, 10, 24, 24));
      lblP2.setBounds(new Rectangle(45, 10, 24, 24));
      lblP3.setBounds(new Rectangle(90, 10, 24, 24));
      lblP4.setBounds(new Rectangle(10, 20, 24, 24));
      lblP5.setBounds(new Rectangle(55, 20, 24, 24));
      lblP6.setBounds(new Rectangle(100, 20, 24, 24));
      chkCollate.setAlignmentX((float) 0.5);
      chkCollate.setAlignmentY((float) 0.5);
      chkCollate.setOpaque(false);
      chkCollate.setText("部単位で印刷");
      chkCollate.addItemListener(this);
      welFlowLayout1.setHgap(20);
      welFlowLayout1.setLabelMargin(80);
      welFlowLayout2.setHgrid(100);
      welFlowLayout2.setLabelMargin(80);
      pnlPage.setAlignmentY((float) 0.5);
      pnlPage.setBorderFrame(true);
      pnlPage.setOpaque(false);
      pnlPage.setRightBorder(4);
      pnlPage.setText("ページ範囲");
      radAll.setAlignmentX((float) 0.5);
      radAll.setAlignmentY((float) 0.5);
      radAll.setOpaque(false);
      radAll.setSelected(true);
      radAll.setText("全ページ");
      radPageSelect.setAlignmentX((float) 0.5);
      radPageSelect.setAlignmentY((float) 0.5);
      radPageSelect.setOpaque(false);
      radPageSelect.setText("ページ指定");
      radPageSelect.addItemListener(this);
      pnlPages.setCaption("");
      pnlPages.setText("pnlPages");
      pnlPages.setEnabled(false);
      txtStartPage.setDataType(WelDataType.TYPE_DIGIT);
      txtStartPage.setColumns(4);
      txtStartPage.setText("1");
      lblKara.setMargin(2);
      lblKara.setText("～");
      txtEndPage.setText("1");
      txtEndPage.setColumns(4);
      txtEndPage.setDataType(WelDataType.TYPE_DIGIT);
      spnCopies.setMax(100);
      spnCopies.setMin(1);
      spnCopies.setText("");
      spnCopies.setTextField(txtCopies);
      txtCopies.setSelectMode(true);
      txtCopies.setText("1");
      pnlCopies.setCaption("印刷部数");
      pnlCopies.setColumns(5);
      pnlCopies.setText("welLabelContainer1");
      pnlCopies.setChildFocusGained(false);
      btnSetting.setText("詳細");
      btnSetting.addActionListener(this);
      btnSetting.setActionCommand("setting");
      btnSetting.setMinimumSize(new Dimension(57, 23));
      btnSetting.setBtnType("");
      btnSetting.setColumns(10);
      btnSetting.setIconType("btn_42.png");
      pnlCopy.add(pnlCopies, null);
      pnlCopies.add(txtCopies, null);
      pnlCopies.add(spnCopies, null);
      pnlCopy.add(chkCollate, null);
      pnlCopy.add(wd2, null);
      welButtonPanel1.add(btnOK, null);
      welButtonPanel1.add(btnPrint, null);
      welButtonPanel1.add(btnPreview, null);
      welButtonPanel1.add(btnCancel, null);
      pnlPrintSetting.add(pnlPage, null);
      pnlPrintSetting.add(welButtonPanel1, null);
      pnlPrintSetting.add(pnlPrinter, null);
      this.getContentPane().add(pnlPrintSetting, BorderLayout.CENTER);
      pnlPrinter.add(cboPrinters, null);
      pnlPrinter.add(btnSetting, null);
      pnlPrintSetting.add(pnlCopy, null);
      pnlCopy.add(pnlCollate, null);
      // Swing paints the child at index 0 on top, so adding lblP6 first puts it above the other
      // icons where they overlap.
      pnlCollate.add(lblP6, null);
      pnlCollate.add(lblP5, null);
      pnlCollate.add(lblP4, null);
      pnlCollate.add(lblP3, null);
      pnlCollate.add(lblP2, null);
      pnlCollate.add(lblP1, null);
      pnlPage.add(radAll, null);
      pnlPage.add(wd1, null);
      // The button group makes the two range radios mutually exclusive.
      btnGroup.add(radAll);
      btnGroup.add(radPageSelect);
      pnlPage.add(radPageSelect, null);
      pnlPage.add(pnlPages, null);
      pnlPages.add(txtStartPage, null);
      pnlPages.add(lblKara, null);
      pnlPages.add(txtEndPage, null);
   }

   /**
    * When collated, labels 1, 2 and 3 form one diagonal pile at x 0 to 20 and a second 1, 2, 3
    * pile at x 60 to 80. When not collated, each pair of equal numbers overlaps at x 0/10, 45/55
    * and 90/100.
    */
   private void setCollate(boolean collate) {
      this.collate = collate;
      if (collate) {
         lblP1.setBounds(new Rectangle(0, 10, 24, 24));
         lblP2.setBounds(new Rectangle(10, 20, 24, 24));
         lblP3.setBounds(new Rectangle(20, 30, 24, 24));
         lblP4.setBounds(new Rectangle(60, 10, 24, 24));
         lblP5.setBounds(new Rectangle(70, 20, 24, 24));
         lblP6.setBounds(new Rectangle(80, 30, 24, 24));
      } else {
         lblP1.setBounds(new Rectangle(0, 10, 24, 24));
         lblP2.setBounds(new Rectangle(45, 10, 24, 24));
         lblP3.setBounds(new Rectangle(90, 10, 24, 24));
         lblP4.setBounds(new Rectangle(10, 20, 24, 24));
         lblP5.setBounds(new Rectangle(55, 20, 24, 24));
         lblP6.setBounds(new Rectangle(100, 20, 24, 24));
      }
   }

   /**
    * 印刷部数を設定します。
    * 
    * @param value
    *           部数です。
    */
   public void setCopies(int value) {
      spnCopies.setValue(value);
   }

   /**
    * Returns false, leaving the option untouched, when the page fields cannot be filled in or when
    * start is greater than end or less than 1. For example, 2-4 passes and 5-3 fails. The range is
    * checked even when "all pages" is selected, so bad text in the disabled fields still blocks
    * printing.
    */
   private boolean setParam() {
      try {
         // A blank start becomes 1 and a blank end becomes the book's page count before the
         // numbers are read.
         if (txtStartPage.getText().trim().equals("")) {
            txtStartPage.setText(1);
         }
         if (txtEndPage.getText().trim().equals("")) {
            txtEndPage.setText(book.getNumberOfPages());
         }
      } catch (Exception e) {
         return false;
      }
      int sp = txtStartPage.getTextToInt();
      int ep = txtEndPage.getTextToInt();
      if (sp > ep) {
         return false;
      }
      if (sp < 1) {
         return false;
      }
      WelPrintOption.selectPrinterJob(cboPrinters.getText(), printerJob);
      printOption.setCopies(spnCopies.getValue());
      if (chkCollate.isSelected()) {
         printOption.setCollate(SheetCollate.COLLATED);
      } else {
         printOption.setCollate(SheetCollate.UNCOLLATED);
      }
      // With "all pages" the ranges are cleared to null, which initComponent later reads back as
      // the whole book.
      if (radPageSelect.isSelected()) {
         PageRanges pr = new PageRanges(sp, ep);
         printOption.setPageRanges(pr);
      } else {
         printOption.setPageRanges(null);
      }
      return true;
   }
}
