/*
 * Shows a date-picking dialog built around one WelCalendar. The year and month combos and the
 * navigation buttons drive the calendar, and the calendar's events flow back: a display-month
 * change resyncs the combos, a selection change rewrites the comment label, and holiday queries
 * are answered through WelDateConversion. The display-count combo calls reShow, which swaps the
 * calendar grid and resizes and centers the window. OK or a double-click sets the ok flag before
 * disposing, and showSingleDate builds a modal instance, shows it, and reads that flag after it
 * closes to decide what to return.
 */
package jp.renraro.print.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.border.TitledBorder;

import jp.renraro.print.common.WelDateConversion;
import jp.renraro.print.container.WelButtonPanel;
import jp.renraro.print.container.WelDockPanel;
import jp.renraro.print.container.WelFlowLayout;
import jp.renraro.print.container.WelFlowPanel;
import jp.renraro.print.container.WelLabelContainer;

public class WelCalendarDialog extends JDialog {
	private BorderLayout borderLayout1 = new BorderLayout();
	private TitledBorder titledBorder1;
	private TitledBorder titledBorder2;
	/**
	 * Central component: every button and combo ends in a call on calMain, and its change and
	 * holiday events feed back into this dialog.
	 */
	private WelCalendar calMain = new WelCalendar();

	private WelExtButton btnOK = new WelExtButton();
	private WelExtButton btnCancel = new WelExtButton();
	private WelButtonPanel pnlBtn = new WelButtonPanel();
	private WelFlowPanel pnlTop = new WelFlowPanel();
	private WelLabelContainer welLabelContainer1 = new WelLabelContainer();
	/**
	 * Offers the month counts 1, 2, 3, 6 and 12, filled in at the end of jbInit; each selection
	 * goes through reShow.
	 */
	private JComboBox cboDispMonth = new JComboBox();
	private TitledBorder titledBorder3;
	private WelButtonPanel welButtonPanel2 = new WelButtonPanel();
	private WelFlowLayout welFlowLayout1 = new WelFlowLayout();
	private WelDockPanel pnlMain = new WelDockPanel();
	private WelExtButton btnNextYear = new WelExtButton();
	private WelExtButton btnNextMonth = new WelExtButton();
	private WelExtButton btnThisMonth = new WelExtButton();
	private WelExtButton btnPrevMonth = new WelExtButton();
	private WelExtButton btnPrevYear = new WelExtButton();
	private WelLabelContainer welLabelContainer2 = new WelLabelContainer();
	private JComboBox cboMonth = new JComboBox();
	private WelExtLabel lblComment = new WelExtLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	private WelLabelContainer welLabelContainer3 = new WelLabelContainer();
	BorderLayout borderLayout3 = new BorderLayout();
	private JComboBox cboYear = new JComboBox();
	BorderLayout borderLayout4 = new BorderLayout();
	WelFlowLayout welFlowLayout2 = new WelFlowLayout();
	/**
	 * Accepted flag: jbInit resets it to false, and only OK or a double-click sets it to true;
	 * callers read it through isOk after the dialog closes.
	 */
	private boolean ok;

	public WelCalendarDialog() {
		// No owner frame, an empty title and modeless, so a caller must wait for the close itself
		// before reading isOk.
		this(null, "", false);
	}

	public WelCalendarDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		// jbInit and pack share one try, so if jbInit throws, pack is skipped and the stack trace
		// is printed, but the dialog object is still returned.
		try {
			jbInit();
			pack();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		calMain.requestFocus();
	}

	/**
	 * Leaves ok as it is, so after jbInit's setOk(false) a cancelled dialog reports isOk() ==
	 * false.
	 */
	void btnCancel_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	void btnNextMonth_actionPerformed(ActionEvent e) {
		calMain.nextMonth();
	}

	void btnNextYear_actionPerformed(ActionEvent e) {
		calMain.nextYear();
	}

	void btnOK_actionPerformed(ActionEvent e) {
		// The flag is set before dispose so that a modal show() caller sees true once show()
		// returns.
		setOk(true);
		this.dispose();
	}

	void btnPrevMonth_actionPerformed(ActionEvent e) {
		calMain.prevMonth();
	}

	void btnPrevYear_actionPerformed(ActionEvent e) {
		calMain.prevYear();
	}

	void btnThisMonth_actionPerformed(ActionEvent e) {
		calMain.thisMonth();
	}

	/**
	 * setSelectedItem notifies the combos' action listeners, so cboYear_actionPerformed and
	 * cboMonth_actionPerformed run and pass these same values back to setYear and setMonth.
	 */
	void calMain_displayMonthChanged(WelCalendarChangeEvent e) {

		cboYear.setSelectedItem(String.valueOf(calMain.getYear()));
		cboMonth.setSelectedItem(String.valueOf(calMain.getMonth()));

	}




	/**
	 * Only a double-click with a selected start date counts as acceptance; single clicks are left
	 * to the calendar itself.
	 */
	void calMain_mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2
			&& calMain.getCalendar() != null) {
			setOk(true);
			this.dispose();
			return;
		}

	}

	/**
	 * Answers the calendar's per-date holiday query: the event's date is turned into an int date
	 * and looked up, and a day type greater than 3 marks it as a holiday, with the looked-up name
	 * as its text. Any exception leaves the event unchanged, so the date is drawn as an ordinary
	 * day.
	 */
	void calMain_ownerHoliday(WelCalendarHolidayEvent e) {
		try {
			int intCal = WelDateConversion.toIntDate(e.getCalendar());
			WelDateConversion.WelDateHolidayInfo wdateinfo =
				WelDateConversion.getDateInfo(intCal, true, true);
			if (wdateinfo.getDayType() >3) {
				e.setHoliday(true);
				e.setHolidayText(wdateinfo.getHolidayName());
			}
		}
		catch (Exception ex) {

		}

	}

	/**
	 * Rebuilds the comment label from the current selection. With no start date the text stays ""
	 * and the label is cleared. When the select mode is not 0 and an end date exists, "～" and the
	 * end date's description are appended, so a range reads "start～end", and an end date with no
	 * start reads "～end".
	 */
	void calMain_selectedChanged(WelCalendarChangeEvent e) {

		String info = "";

		if (calMain.getCalendar() != null) {
			WelCalendar.DateInfomation ds =
				calMain.getDateInfomation(calMain.getCalendar());
			info = info + ds.getDateAndWeekAndHoliday();
		}

		if (calMain.getSelectMode() != 0
			&& calMain.getEndCalendar() != null) {
			WelCalendar.DateInfomation de =
				calMain.getDateInfomation(calMain.getEndCalendar());
			info = info + "～" + de.getDateAndWeekAndHoliday();
		}

		lblComment.setText(info);

	}

	void cboDispMonth_itemStateChanged(ItemEvent e) {

		// Item listeners get both a deselect and a select event per change, and both see the new
		// index, so reShow can run twice with the same count; it sets fixed sizes, so the result
		// is the same.
		if (cboDispMonth.getSelectedIndex() >= 0) {
			int cals =
				Integer.parseInt(cboDispMonth.getSelectedItem().toString());
			reShow(cals);
		}
	}

	/**
	 * The combo is editable, so the text may not be a number, or the item may be null; either
	 * exception restores the combo to the current month, and setMonth still runs with that
	 * unchanged month. No range is checked here: a typed "13" goes straight to setMonth.
	 */
	void cboMonth_actionPerformed(ActionEvent e) {
		int m = calMain.getMonth();
		try {
			m = Integer.parseInt(cboMonth.getSelectedItem().toString());
		}
		catch (Exception ex) {
			cboMonth.setSelectedItem(String.valueOf(calMain.getMonth()));
		}
		calMain.setMonth(m);

	}

	/**
	 * Same pattern as cboMonth_actionPerformed: text that does not parse, or a null item, restores
	 * the current year, and otherwise the typed year goes to setYear unchecked.
	 */
	void cboYear_actionPerformed(ActionEvent e) {
		int y = calMain.getYear();
		try {
			y = Integer.parseInt(cboYear.getSelectedItem().toString());
		}
		catch (Exception ex) {
			cboYear.setSelectedItem(String.valueOf(calMain.getYear()));
		}
		calMain.setYear(y);
	}

	public boolean isOk() {
		return ok;
	}

	/**
	 * Builds the component tree, wires every listener, then fills the three combos. The listeners
	 * are attached before the models are set, so the setSelectedItem calls at the end already go
	 * through the combo handlers.
	 */
	private void jbInit() throws Exception {
		titledBorder1 = new TitledBorder("");
		titledBorder2 = new TitledBorder("");
		titledBorder3 = new TitledBorder("");
		pnlBtn.setViewStyle(WelButtonPanel.EDGE_NONE);
		pnlBtn.setAlignmentX((float) 0.5);
		pnlBtn.setAlignmentY((float) 1.0);
		pnlBtn.setDebugGraphicsOptions(0);
		pnlBtn.setFillEnhanced(false);
		pnlBtn.setText("");
		this.getContentPane().setLayout(borderLayout1);
		this.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setLocale(Locale.getDefault());
		this.setResizable(true);
		// Matches the size reShow(1) uses for the one-month view.
		this.setSize(new Dimension(400, 340));
		this.setTitle("MCWEL介護保険システム");
		pnlMain.setBorder3D(false);
		pnlMain.setFont(new java.awt.Font("ＭＳ Ｐゴシック", Font.PLAIN, 12));
		btnOK.setBtnType("");
		btnOK.setIconType("btn_27.png");
		btnOK.setStyle(WelExtButton.STYLE_ROUNDBOTH);
		btnOK.setActionCommand("OK");
		btnOK.setText("決定");
		btnOK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOK_actionPerformed(e);
			}
		});
		btnOK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOK_actionPerformed(e);
			}
		});
		btnCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCancel_actionPerformed(e);
			}
		});
		btnCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCancel_actionPerformed(e);
			}
		});
		// Year and month headers are hidden in the one-month view because the combos above already
		// show them; reShow turns them on for multi-month grids.
		calMain.setMonthVisible(false);
		calMain.setOpaque(true);
		calMain.setSaturdayColor(Color.blue);
		// Range selection is the default; showSingleDate switches to single selection before
		// showing.
		calMain.setSelectMode(WelCalendar.SELECT_SPAN);
		calMain.setYearVisible(false);
		calMain.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				calMain_mouseClicked(e);
			}
		});
		calMain
			.addWelCalendarChangeListener(
				new jp.renraro.print.ui.WelCalendarChangeListener() {

			public void displayMonthChanged(WelCalendarChangeEvent e) {
				calMain_displayMonthChanged(e);
			}

			public void selectedChanged(WelCalendarChangeEvent e) {
				calMain_selectedChanged(e);
			}
		});
		calMain
			.addWelCalendarHolidayListener(
				new jp.renraro.print.ui.WelCalendarHolidayListener() {

					public void ownerHoliday(WelCalendarHolidayEvent e) {
						calMain_ownerHoliday(e);
					}
				});

				pnlTop.setBorder3D(false);
				pnlTop.setText("");
				pnlTop.setTopBorder(0);
				pnlTop.setLayout(welFlowLayout2);
				welLabelContainer1.setCaption("表示月数");
				welLabelContainer1.setColumns(8);
				welLabelContainer1.setAlignmentX((float) 0.5);
				welLabelContainer1.setChildFocusGained(false);
				welLabelContainer1.setDebugGraphicsOptions(0);
				welLabelContainer1.setLayout(borderLayout4);
				cboDispMonth
					.addItemListener(
						new java.awt.event.ItemListener() {
							public void itemStateChanged(ItemEvent e) {
								cboDispMonth_itemStateChanged(e);
					}
				});
				welButtonPanel2.setFillEnhanced(false);
				welButtonPanel2.setViewStyle(WelButtonPanel.EDGE_NONE);
				welButtonPanel2.setAlignmentX((float) 0.5);
				welButtonPanel2.setBorder3D(false);
				welButtonPanel2.setEnhancedOpaque(true);
				welButtonPanel2.setText("");
				welButtonPanel2.setToolTipText("");
				welButtonPanel2.setTopBorder(0);
				welButtonPanel2.setLayout(welFlowLayout1);
				welLabelContainer2.setEndLabelWidth(24);
				welLabelContainer2.setLabelWidth(0);
				welLabelContainer2.setAlignmentX((float) 0.5);
				welLabelContainer2.setBottomBorder(0);
				welLabelContainer2.setLayout(borderLayout3);
				welLabelContainer2.setColumns(10);

				welLabelContainer2.setEndCaption("年");
				welLabelContainer3.setColumns(8);
				welLabelContainer3.setEndCaption("月");
				welLabelContainer3.setLabelWidth(0);
				welLabelContainer3.setAlignmentX((float) 0.5);
				welLabelContainer3.setLayout(borderLayout2);

				cboYear
					.addActionListener(
						new java.awt.event.ActionListener() {
							public void actionPerformed(ActionEvent e) {
								cboYear_actionPerformed(e);
					}
				});

				// Editable, so the user can type a month; cboMonth_actionPerformed parses and
				// validates the text.
				cboMonth.setEditable(true);
				cboMonth.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						cboMonth_actionPerformed(e);
					}
				});
				// Editable as well, which also lets the combo display a year outside its five
				// preset items.
				cboYear.setEditable(true);
				pnlMain.setText("");
				btnNextYear.setStyle(WelExtButton.STYLE_ROUNDRIGHT);
				btnNextYear.setAlignmentX((float) 0.5);
				btnNextYear.setColumns(5);
				btnNextYear.setText(">>");
				btnNextYear.setToolTipText("次の年");
				btnNextYear
					.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						btnNextYear_actionPerformed(e);
					}
				});
				btnNextMonth.setStyle(WelExtButton.STYLE_RECT);
				btnNextMonth.setAlignmentX((float) 0.5);
				btnNextMonth.setColumns(5);
				btnNextMonth.setText("＞");
				btnNextMonth.setToolTipText("次の月");
				btnNextMonth
					.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						btnNextMonth_actionPerformed(e);
					}
				});
				btnThisMonth.setStyle(WelExtButton.STYLE_RECT);
				btnThisMonth.setAlignmentX((float) 0.5);
				btnThisMonth.setColumns(5);
				btnThisMonth.setText("■");
				btnThisMonth.setToolTipText("今月");
				btnThisMonth
					.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						btnThisMonth_actionPerformed(e);
					}
				});
				btnPrevMonth.setStyle(WelExtButton.STYLE_RECT);
				btnPrevMonth.setAlignmentX((float) 0.5);
				btnPrevMonth.setColumns(5);
				btnPrevMonth.setText("＜");
				btnPrevMonth.setToolTipText("前の月");
				btnPrevMonth
					.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						btnPrevMonth_actionPerformed(e);
					}
				});
				btnPrevYear.setStyle(WelExtButton.STYLE_ROUNDLEFT);
				btnPrevYear.setAlignmentX((float) 0.5);
				btnPrevYear.setColumns(5);
				btnPrevYear.setText("<<");
				btnPrevYear.setToolTipText("前の年");
				btnPrevYear
					.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						btnPrevYear_actionPerformed(e);
					}
				});
				welFlowLayout1.setAlignment(FlowLayout.CENTER);
				welFlowLayout1.setAutoWrap(false);
				welFlowLayout1.setFitHGrid(false);
				welFlowLayout1.setFitVGrid(false);
				welFlowLayout1.setHgap(0);
				welFlowLayout1.setHgrid(2);
				welFlowLayout1.setVgap(1);
				welFlowLayout1.setVgrid(1);
				welFlowLayout1.setVLineAlign(1);
				lblComment.setAlignmentY((float) 1.0);
				lblComment.setMargin(2);
				lblComment.setOpaque(true);
				btnCancel.setBtnType("");
				btnCancel.setIconType("btn_26.png");
				btnCancel.setText("キャンセル");
				welFlowLayout2.setAutoWrap(false);
				welFlowLayout2.setLabelMargin(40);
				pnlTop.add(welLabelContainer2, null);
				welLabelContainer2.add(cboYear, BorderLayout.CENTER);
				pnlTop.add(welLabelContainer3, null);
				welLabelContainer3.add(cboMonth, BorderLayout.CENTER);
				welButtonPanel2.add(welLabelContainer1, null);
				welLabelContainer1.add(cboDispMonth, BorderLayout.CENTER);
				welButtonPanel2.add(btnPrevYear, null);
				welButtonPanel2.add(btnPrevMonth, null);
				welButtonPanel2.add(btnThisMonth, null);
				welButtonPanel2.add(btnNextMonth, null);
				welButtonPanel2.add(btnNextYear, null);
				pnlMain.add(pnlBtn, null);
				pnlMain.add(lblComment, null);
				this.getContentPane().add(pnlMain, BorderLayout.CENTER);
				pnlMain.add(welButtonPanel2, null);
				pnlMain.add(calMain, null);
				pnlMain.add(pnlTop, null);
				pnlBtn.add(btnOK, null);
				pnlBtn.add(btnCancel, null);
				// reShow has a case for exactly these counts.
				String[] calpanel = { "1", "2", "3", "6", "12" };

				cboDispMonth.setModel(new DefaultComboBoxModel(calpanel));
				// Items "1" to "12" match calMain's 1-based month, the same numbering
				// showSingleDate produces with MONTH + 1.
				String[] months = new String[12];
				for (int i = 0; i <= 11; i++) {
					months[i] = String.valueOf(i + 1);
				}
				cboMonth.setModel(new DefaultComboBoxModel(months));

				// Also notifies cboMonth's action listener, which hands calMain its own month
				// back.
				cboMonth.setSelectedItem(String.valueOf(calMain.getMonth()));
				// current year plus/minus two years
				String[] years = new String[5];
				// With Locale.JAPAN this is a Gregorian calendar, so YEAR is the Western year
				// number.
				Calendar ca =
					Calendar.getInstance(
						TimeZone.getDefault(),
						Locale.JAPAN);
				int y = ca.get(Calendar.YEAR);
				// Fills five years centered on the current year y: y-2, y-1, y, y+1, y+2.
				for (int i = 0; i <= 4; i++) {
					years[i] = String.valueOf( (y + i) - 2);
				}
				cboYear.setModel(new DefaultComboBoxModel(years));
				cboYear.setSelectedItem(String.valueOf(calMain.getYear()));
				// Starts every dialog as not accepted.
				setOk(false);

	}

	/**
	 * Sets the calendar grid and window size for a month count, clamps the size to the screen, and
	 * centers the window. Example: 6 gives 3 columns by 2 rows at 1000x600; on a 1280x800 screen
	 * the window is placed at x=(1280-1000)/2=140, y=(800-600)/2=100. A count with no case keeps
	 * the current grid and size but leaves the headers visible.
	 */
	public void reShow(int calendarCount) {
		int w = this.getWidth();
		int h = this.getHeight();

		// Headers are on for every multi-month layout; only case 1 turns them off again.
		calMain.setYearVisible(true);
		calMain.setMonthVisible(true);

		switch (calendarCount) {
			case 1:
				calMain.setYearVisible(false);
				calMain.setMonthVisible(false);
				calMain.setCols(1);
				calMain.setRows(1);
				w = 400;
				h = 340;
				break;
			case 2:
				calMain.setCols(2);
				calMain.setRows(1);
				w = 700;
				h = 380;
				break;
			case 3:
				calMain.setCols(3);
				calMain.setRows(1);
				w = 1000;
				h = 380;
				break;
			case 6:
				calMain.setCols(3);
				calMain.setRows(2);
				w = 1000;
				h = 600;
				break;
			case 12:
				calMain.setCols(4);
				calMain.setRows(3);
				w = 1000;
				h = 700;
				break;
		}

		// Clamps each side to the screen so the window fits. Example: 12 months asks for a height
		// of 700, which on a 600-high screen becomes 600, giving y=0.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		if (h > screenSize.height) {
			h = screenSize.height;
		}
		if (w > screenSize.width) {
			w = screenSize.width;
		}
		setBounds(
			(screenSize.width - w) / 2,
			(screenSize.height - h) / 2,
			w,
			h);
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	/**
	 * Order matters: single-select mode first, then start and end set to the same date so no range
	 * shows, then the display moved to that date's year and month, with MONTH + 1 because Calendar
	 * months start at 0. A null calendar clears the selection and keeps calMain's own starting
	 * month. reShow(1) sizes and centers the window before it is shown.
	 */
	static public Calendar showSingleDate(Frame frame, String title, Calendar calendar) {
		WelCalendarDialog calendarDialog = new WelCalendarDialog(frame, title, true);
		calendarDialog.calMain.setSelectMode(WelCalendar.SELECT_SINGLE); //日付選択時単一選択にする。
		calendarDialog.calMain.setCalendar(calendar);
		calendarDialog.calMain.setEndCalendar(calendar);
		if (calendar != null) {
			calendarDialog.calMain.setYear(calendar.get(Calendar.YEAR));
			calendarDialog.calMain.setMonth(calendar.get(Calendar.MONTH) + 1);
		}
		calendarDialog.reShow(1);
		
		// The dialog was built modal, so show() blocks until OK, a double-click or Cancel disposes
		// it.
		calendarDialog.show();
		if (calendarDialog.isOk()) {
			// Returns the date selected at close, which can differ from the date passed in; a
			// cancelled or closed dialog returns null.
			return (calendarDialog.calMain.getCalendar());
		}
		return null;
	}	
	
}
