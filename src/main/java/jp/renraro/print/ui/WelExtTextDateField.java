/*
 * Combines a date text box (WelTextDateBase) with a "Cal" button in a label container, with the
 * text box in the centre and the button to the east. Most accessors pass straight through to the
 * text box, while enabling, editing and read-only changes also switch the button. Pressing the
 * button starts from a Calendar built from the current text, or from the login date when the text
 * is blank. It shows WelCalendarDialog.showSingleDate with that Calendar and writes any non-null
 * result back into the text box. getPreferredSize returns a fixed size when one was set, otherwise
 * it computes one from the layout, label widths, row count and row height.
 */
package jp.renraro.print.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import jp.renraro.print.common.WelDateConversion;
import jp.renraro.print.common.WelDateInfo;
import jp.renraro.print.common.WelString;
import jp.renraro.print.container.WelLabelContainer;

public class WelExtTextDateField extends WelLabelContainer implements
		Serializable {
	private BorderLayout borderLayout1;
	/**
	 * Calendar handed to the date dialog; initComponent sets it to a Japanese-locale instance and
	 * each button press replaces it, so it keeps its last value when the login-date lookup fails.
	 */
	private Calendar ca;

	private WelExtButton clsWelExtButton;

	private WelTextDateBase clsWelTextDateBase = null;
	private Dimension preferredSize;

	/**
	 * The button, layout and text box must exist before initComponent runs, because jbInit adds
	 * them to this container; strName becomes the display name and leftCaption the caption.
	 */
	public WelExtTextDateField(String leftCaption, String strName) {
		clsWelExtButton = new WelExtButton("Cal");
		borderLayout1 = new BorderLayout();
		clsWelTextDateBase = new WelTextDateBase("", -1);
		initComponent(strName, leftCaption);
	}

	public WelExtTextDateField(String leftCaption) {
		this(leftCaption, "");
	}

	public WelExtTextDateField() {
		this("", "");
	}

	/**
	 * actionPerformed_btn
	 * 
	 * @param e
	 *            ActionEvent
	 */
	private void actionPerformed_btn(ActionEvent e) {
		String strDate = null;

		// Text that is blank after trimming falls back to the login date; an exception there is
		// swallowed and ca keeps its previous value.
		strDate = WelString.trim(this.getText());
		if (strDate != null && !strDate.equals("")) {
			ca = this.getTextToCalendar();
		} else {
			try {
				ca = WelDateConversion.toCalendarDate(WelDateInfo
						.getLoginDate());
			} catch (Exception ex) {
			}
		}

		ca = WelCalendarDialog.showSingleDate(null, this.clsWelTextDateBase
				.getDispName(), ca);

		// A null result leaves the text untouched; otherwise the returned Calendar goes through
		// the text box's Calendar setter.
		if (ca != null) {
			clsWelTextDateBase.setText(ca);
		}
	}

	/**
	 * changeReadOnly
	 */
	public void changeReadOnly() {
		// The button is enabled exactly when the field is not read-only, and this is set before
		// the superclass handles its own read-only change.
		setBtnEnabled(!isReadOnly());
		super.changeReadOnly();
	}

	public int getAccessLevel() {
		return clsWelTextDateBase.getAccessLevel();
	}

	public int getColumns() {
		return clsWelTextDateBase.getColumns();
	}

	/**
	 * getFocusColor
	 */
	public java.awt.Color getFocusColor() {
		return clsWelTextDateBase.getFocusColor();
	}

	/**
	 * getFormatType
	 */
	public int getFormatType() {
		return clsWelTextDateBase.getFormatType();
	}

	public int getHorizontalAlignment() {
		return clsWelTextDateBase.getHorizontalAlignment();
	}

	/**
	 * getPreferredSize
	 * 
	 * preferredSize が設定されている場合はそれを返します。
	 * @see java.awt.Component#getPreferredSize()
	 */
	public Dimension getPreferredSize() {
		if (preferredSize != null) {
			return preferredSize;
		}

		Dimension dm;

		if (isLabelHorizontal()) {
			Insets iset = this.getInsets();
			// With a horizontal label and no child components, the width is only the left and
			// right insets because tt stays 0, and the height is one row plus 7.
			if (getComponentCount() == 0) {
				FontMetrics fm = getFontMetrics(getFont());
				int tt = 0;
				dm = new Dimension(iset.left + iset.right + tt,
						getRowHeight() + 7);
			} else {
				if (getLayout() != null) {
					dm = getLayout().preferredLayoutSize(this);
				} else {
					dm = new Dimension(getLabelWidth() + getEndLabelWidth()
							+ 16, getRowHeight() + 7);
				}
				// A positive row count replaces the height with rows times row height plus the top
				// and bottom insets; for example, row height 20, 3 rows and insets of 2 give 64,
				// which the next line keeps because it exceeds the minimum of 27.
				if (getRows() > 0) {
					dm.height = getRowHeight() * getRows() + iset.top
							+ iset.bottom;
				}
				dm.height = Math.max(getRowHeight() + 7, dm.height);
			}
		} else {
			// With a vertical label the width must fit both the label and the end label plus the
			// insets and 14; without a layout the height allows two rows plus 7.
			Insets iset = this.getInsets();
			if (getLayout() != null) {
				dm = getLayout().preferredLayoutSize(this);
				if (getRows() > 0) {
					dm.height = getRowHeight() * getRows() + iset.top
							+ iset.bottom;
				}
				dm.width = Math.max(getLabelWidth() + iset.left + iset.right
						+ 14, dm.width);
				dm.width = Math.max(getEndLabelWidth() + iset.left + iset.right
						+ 14, dm.width);
			} else {
				dm = new Dimension(Math.max(getLabelWidth() + iset.left
						+ iset.right + 14, getEndLabelWidth() + iset.left
						+ iset.right + 14), getRowHeight() * 2 + 7);
			}
		}
		return dm;

	}

	public String getText() {
		return clsWelTextDateBase.getText();
	}

	/**
	 * getTextBackground
	 * 
	 * @return Color
	 */
	public Color getTextBackground() {
		return clsWelTextDateBase.getBackground();
	}

	/**
	 * getTextField
	 * 
	 * @return WelTextDateBase
	 */
	public WelTextDateBase getTextField() {
		return clsWelTextDateBase;
	}

	/**
	 * getTextToCalendar
	 * 
	 * @return Calendar
	 */
	public Calendar getTextToCalendar() {
		return clsWelTextDateBase.getTextToCalendar();
	}

	/**
	 * getTextToInt
	 * 
	 * @return int
	 */
	public int getTextToInt() {
		return clsWelTextDateBase.getTextToInt();
	}

	/**
	 * getTextToNum
	 * 
	 * @return String
	 */
	public String getTextToNum() {
		return clsWelTextDateBase.getTextToNum();
	}

	private void initComponent(String dispname, String leftCaption) {
		ca = Calendar.getInstance(TimeZone.getDefault(), Locale.JAPAN);
		this.setDispName(dispname);
		this.setCaption(leftCaption);
		// Every button press is routed to actionPerformed_btn; if jbInit throws, the trace is
		// printed and construction still completes.
		clsWelExtButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionPerformed_btn(e);
			}
		});

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isBtnEnabled() {
		return clsWelExtButton.isEnabled();
	}

	public boolean isBtnVisible() {
		return clsWelExtButton.isVisible();
	}

	public boolean isEditable() {
		return clsWelTextDateBase.isEditable();
	}

	public boolean isEnabled() {
		return super.isEnabled();
	}

	public boolean isSelectMode() {
		return clsWelTextDateBase.isSelectMode();
	}

	public boolean isVisible() {
		return super.isVisible();
	}

	private void jbInit() throws Exception {
		clsWelExtButton.setContentAreaFilled(false);
		clsWelExtButton.setDebugGraphicsOptions(0);
		// In BorderLayout the centre text box takes the remaining width, while the east button
		// keeps its preferred width.
		this.setLayout(borderLayout1);
		this.add(clsWelTextDateBase, BorderLayout.CENTER);
		this.add(clsWelExtButton, BorderLayout.EAST);
	}

	public void setAccessLevel(int intLevel) {
		clsWelTextDateBase.setAccessLevel(intLevel);
	}

	public void setBtnEnabled(boolean flg) {
		clsWelExtButton.setEnabled(flg);
	}

	public void setBtnVisible(boolean flg) {
		clsWelExtButton.setVisible(flg);
	}

	public void setColumns(int columns) {
		clsWelTextDateBase.setColumns(columns);
	}

	public void setEditable(boolean flg) {
		// The button follows the editable flag, so the calendar dialog cannot be opened on a field
		// that cannot be edited.
		clsWelTextDateBase.setEditable(flg);
		setBtnEnabled(flg);
	}

	public void setEnabled(boolean flg) {
		super.setEnabled(flg);
		clsWelTextDateBase.setEnabled(flg);
		setBtnEnabled(flg);
	}

	/**
	 * setFocusColor
	 * 
	 * @param focusColor
	 *            Color
	 */
	public void setFocusColor(java.awt.Color focusColor) {
		clsWelTextDateBase.setFocusColor(focusColor);
	}

	/**
	 * setFormatType
	 * 
	 * @param formatType
	 *            int
	 */
	public void setFormatType(int formatType) {
		clsWelTextDateBase.setFormatType(formatType);
	}

	public void setHorizontalAlignment(int alignment) {
		clsWelTextDateBase.setHorizontalAlignment(alignment);
	}

	/**
	 * setPreferredSize getPreferredSize が返すサイズを固定します。
	 * null を指定した場合は計算したサイズを返すようになります。
	 * 
	 * @param preferredSize
	 *            Dimension
	 */
	public void setPreferredSize(java.awt.Dimension preferredSize) {
		this.preferredSize = preferredSize;
	}

	public void setSelectMode(boolean blnSelectMode) {
		clsWelTextDateBase.setSelectMode(blnSelectMode);
	}

	public void setText(Calendar calendar) {
		// Null calendars and null strings are ignored and the current text is kept; the int
		// overload passes its value straight through.
		if (calendar == null) {
			return;
		}
		clsWelTextDateBase.setText(calendar);
	}

	public void setText(int i) {
		clsWelTextDateBase.setText(i);
	}

	public void setText(String t) {
		if (t == null) {
			return;
		}
		clsWelTextDateBase.setText(t);
	}

	/**
	 * setTextBackground
	 * 
	 * @param textBackground
	 *            Color
	 */
	public void setTextBackground(Color textBackground) {
		// A null colour is ignored, so the text box keeps its current background.
		if (textBackground == null) {
			return;
		}
		clsWelTextDateBase.setBackground(textBackground);
	}

	public void setVisible(boolean flg) {
		super.setVisible(flg);
	}

}
