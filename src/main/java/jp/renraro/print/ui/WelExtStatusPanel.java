/*
 * Status bar panel laid out by a WelDockLayout holding three text labels, a spacer, an icon label,
 * a progress bar and a message label. A date/time string is painted directly into a right-hand
 * inset. getInsets sizes that inset from sample strings for the enabled auto date and time parts,
 * or from the current text when neither is on. A single Swing Timer ticking every 1000 ms rebuilds
 * the string through setDate while either auto part is on. The timer is stopped in removeNotify
 * and restarted in addNotify.
 */
package jp.renraro.print.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.Icon;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import jp.renraro.print.container.WelDockLayout;
import jp.renraro.print.container.WelPanel;

public class WelExtStatusPanel extends WelPanel {

  private class InnLabel extends WelExtLabel{

        private boolean border3D = true;

        public InnLabel(){
            setHorizontalAlignment(SwingConstants.CENTER);
        }

        /**
         * Size comes from the font height h: empty text gives (h/2+2, h+2), otherwise text width
         * plus h+2; e.g. h=16 and a 40-pixel text give 58 by 18.
         */
        public Dimension getPreferredSize(){
            FontMetrics fm = getFontMetrics(getFont());

            if(getText()==null || getText().equals(""))
                return new Dimension(fm.getHeight()/2 +2,fm.getHeight() +2);

            return new Dimension(fm.stringWidth(getText())+fm.getHeight() +2,fm.getHeight() +2);
        }

        /**
         * When border3D is on, a lowered 3D rectangle is drawn over the label's edge in its
         * background colour.
         */
        public void paint(Graphics g){
            super.paint(g);
            if(border3D){
                g.setColor(getBackground());
                g.draw3DRect(0,0,getWidth()-1,getHeight()-1,false);
            }
        }

        public void setBorder3D(boolean border3D){
            this.border3D = border3D;
        }

  }

    /**
     * blnAutoDate and blnAutoTime choose which parts setDate writes; while either is true the
     * shared timer keeps running.
     */
    private boolean blnAutoDate;
    private boolean blnAutoTime;
  /**
   * Size fixed through setPreferredSize; while null, getPreferredSize computes one.
   */
  private Dimension clsPreferredSize;

    private SimpleDateFormat dateFormatObject = new SimpleDateFormat();

    private InnLabel lblFirst,lblSecond,lblThird,lblSpc,lblIcon;

  private SimpleDateFormat timeFormatObject = new SimpleDateFormat();

    private Timer tmrMain;

    private WelExtLabel lblMessage;

    private JProgressBar prgMain = new JProgressBar();

  /**
   * Text painted in the right inset; its length also sets the inset width when neither auto part
   * is on.
   */
  private String strDatetime = "";

  private WelDockLayout welPanelLayout = new WelDockLayout();

  /**
   * The labels are created before jbInit, which configures and adds them; a jbInit failure is only
   * printed.
   */
  public WelExtStatusPanel() {
    lblFirst = new InnLabel();
    lblThird = new InnLabel();
    lblSecond = new InnLabel();
    lblSpc = new InnLabel();
    lblMessage = new WelExtLabel();
    lblIcon = new InnLabel();
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public String getDateText() {
    return strDatetime;
  }

  public String getFirstText() {
    return lblFirst.getText();
  }

  public Icon getIcon() {
    return lblIcon.getIcon();
  }

  public Insets getInsets() {
    // Reserve room on the right for the date/time text
    FontMetrics fm = getFontMetrics(getFont());
    // The right inset starts at 1 and grows by the width of " 0000/00/00" for the date and "
    // 00:00:00" for the time. Custom text is measured only when neither added width. Any growth
    // gets 8 more pixels; e.g. date only with a sample width of 70 gives 1+70+8 = 79.
    int rw = 1;
        if(blnAutoDate){
        rw += fm.stringWidth(" 0000/00/00");
        }
        if(blnAutoTime){
        rw += fm.stringWidth(" 00:00:00");
        }
        if(strDatetime.length()>0 && rw == 1){
      rw += fm.stringWidth(strDatetime);
        }
        if(rw>1){
        rw += 8;
        }

    return new Insets(1,1,1,rw);
  }

  public int getMaximum() {
    return prgMain.getMaximum();
  }

  public String getMessage() {
    return lblMessage.getText();
  }

  public int getMinimum() {
    return prgMain.getMinimum();
  }

  /**
   * A size given to setPreferredSize wins. Otherwise width is just the horizontal insets, and
   * height is the larger of the layout's preferred height and font height+4 plus vertical insets;
   * e.g. font height 15 gives 15+4+1+1 = 21.
   */
  public Dimension getPreferredSize() {
        if(clsPreferredSize!=null){
            return clsPreferredSize;
        }

        Insets insets = getInsets();

        int h = getFontMetrics(getFont()).getHeight()+4;

        Dimension dm = new Dimension(insets.left +insets.right,insets.top +insets.bottom +h);

        if(getLayout()!=null){
            dm.height = Math.max(getLayout().preferredLayoutSize(this).height, dm.height);
        }

        return dm;
  }

  public String getSecondText() {
    return lblSecond.getText();
  }

  public String getThirdText() {
    return lblThird.getText();
  }

  public int getValue() {
    return prgMain.getValue();
  }

    public boolean isAutoDate(){
        return blnAutoDate;
    }

    public boolean isAutoTime(){
        return blnAutoTime;
    }

  private void jbInit() throws Exception {
    // The pattern letter k gives hours 1 to 24.
    timeFormatObject.applyLocalizedPattern("k:mm:ss");
    dateFormatObject.applyLocalizedPattern("yyyy/M/d");

    prgMain.setAlignmentX(1.0F);
    prgMain.setAlignmentY(0.5F);
    prgMain.setString("0%");

    welPanelLayout.setHgap(1);

    setLayout(welPanelLayout);
    setAlignmentX(0.5F);
    setAlignmentY(1.0F);
        setBorder3D(false);

        lblFirst.setText("");
    lblFirst.setAlignmentX(0.0F);

        lblThird.setText("");
    lblThird.setAlignmentX(0.0F);

        lblSecond.setText("");
    lblSecond.setAlignmentX(0.0F);

    lblSpc.setText("");
    lblSpc.setAlignmentX(0.0F);
    lblSpc.setBorder3D(false);

        lblMessage.setAlignmentX(0.5F);
    lblMessage.setAlignmentY(0.5F);
        lblMessage.setHorizontalAlignment(SwingConstants.LEFT);
        lblMessage.setHorizontalTextPosition(SwingConstants.RIGHT);
        lblMessage.setVerticalAlignment(SwingConstants.CENTER);
        lblMessage.setVerticalTextPosition(SwingConstants.CENTER);

    lblIcon.setAlignmentX(1.0F);
    lblIcon.setText("");
   lblIcon.setBorder3D(false);

    add(lblFirst, null);
    add(lblSecond, null);
    add(lblThird, null);
    add(lblSpc, null);
    add(lblIcon, null);
    add(prgMain, null);
    add(lblMessage, null);

        setText("");

        // A new JProgressBar has value 0, equal to its minimum, so the bar starts hidden with zero
        // preferred width.
        progressVisible();

        // Order matters: setAutoDate(true) creates and starts the timer, so setAutoTime(false)
        // finds the date flag on and leaves it running instead of reaching tmrMain.stop() while
        // the timer is still null.
        setAutoDate(true);
        setAutoTime(false);
  }

    /**
     * When opaque, paints a vertical gradient from getBackground2 at the top to getBackground at
     * the bottom, then the date/time text, then the children through paintComponents rather than
     * super.paint.
     */
    public void paint(Graphics g){
        Graphics2D g2 = (Graphics2D) g;

        if(isOpaque()){
          g2.setPaint(new GradientPaint(0, 0,getBackground2(),0, getHeight(),getBackground()));
            g2.fill(new Rectangle2D.Double(0.0, 0.0, getWidth(), getHeight()));
            if(isBorder3D()){
            g2.setColor(getBackground2());
                g2.drawLine(0,0,getWidth(),0);
            }
        }

        Insets insets = getInsets();

        // Draw the date/time text inside the reserved right inset
        if(strDatetime.length()>0){

            FontMetrics fm = getFontMetrics(getFont());
      g.setFont(getFont());

            // Text starts 2 pixels inside the right inset and is centred on its ascent; e.g.
            // height 20 and ascent 12 give a baseline at y=16.
            int ll = getWidth() -insets.right+2;
            g.setColor(getForeground());
            g.drawString(strDatetime,ll,(getHeight()+fm.getAscent())/2);
        }
    super.paintComponents(g);
  }

    private void progressVisible(){
      // Show the progress bar only while the value lies strictly between minimum and maximum
      if(getValue()!=getMaximum()&&getValue()!=getMinimum()){
          prgMain.setVisible(true);
          // Preferred width drops to 0 when hidden, so a layout that reads preferred sizes
          // reserves no room for the bar.
          prgMain.setPreferredSize(new Dimension(120,16));
      }else{
          prgMain.setVisible(false);
          prgMain.setPreferredSize(new Dimension(0,16));
      }
    }

    /**
     * Turning the flag on rebuilds the text at once and starts, or first creates, the shared
     * 1-second timer. Turning it off stops the timer and clears the text only when the time flag
     * is also off, and that branch needs the timer to exist already.
     */
    public void setAutoDate(boolean blnAutoDate){
        this.blnAutoDate = blnAutoDate;
        if(blnAutoDate){
            setDate();
            if(tmrMain!=null){
                if(!(tmrMain.isRunning())){tmrMain.start();}
            }else{
                tmrMain = new Timer(1000,new TimerListener(this));
                tmrMain.start();
            }
        }else if(!blnAutoTime){
            tmrMain.stop();
            setDateText("");
        }
    }

    /**
     * Same handling as setAutoDate, with the date flag as the one that keeps the timer alive.
     */
    public void setAutoTime(boolean blnAutoTime){
        this.blnAutoTime = blnAutoTime;
        if(blnAutoTime){
            setDate();
            if(tmrMain!=null){
                if(!(tmrMain.isRunning())){tmrMain.start();}
            }else{
                tmrMain = new Timer(1000,new TimerListener(this));
                tmrMain.start();
            }
        }else if(!blnAutoDate){
            tmrMain.stop();
            setDateText("");
        }
    }

    /**
     * Each enabled part is prefixed with a space, and a trailing space is always appended.
     */
    private void setDate(){
        Calendar ca = Calendar.getInstance(TimeZone.getDefault(),Locale.JAPAN);
        String s = "";
        if(blnAutoDate){
            s += " "+dateFormatObject.format(ca.getTime());
        }
        if(blnAutoTime){
        s += " "+timeFormatObject.format(ca.getTime());
    }
        s += " ";
        strDatetime = s;
          repaint();
    }

  /**
   * Manual text first turns off both auto flags, which stops the timer so no tick overwrites
   * pstrVal. revalidate is needed because getInsets sizes the right inset from this text.
   */
  public void setDateText(String pstrVal) {
    if(isAutoDate()){setAutoDate(false);}
        if(isAutoTime()){setAutoTime(false);}
    strDatetime = pstrVal;
        revalidate();
    repaint();
  }

  public void setFirstText(String pstrVal) {
    lblFirst.setText(pstrVal);
  }

  public void setIcon(Icon pclsVal) {
    lblIcon.setIcon(pclsVal);
  }

  public void setMaximum(int pintVal) {
    prgMain.setMaximum(pintVal);
    progressVisible();
  }

  public void setMessage(String pstrVal) {
    lblMessage.setText(pstrVal);
  }

  public void setMinimum(int pintVal) {
    prgMain.setMinimum(pintVal);
    progressVisible();
  }

  /**
   * Stores the size only for getPreferredSize; passing null returns to the computed size.
   */
  public void setPreferredSize(Dimension pclsPreferredSize) {
      clsPreferredSize = pclsPreferredSize;
  }

  public void setSecondText(String pstrVal) {
    lblSecond.setText(pstrVal);
  }

  public void setThirdText(String pstrVal) {
    lblThird.setText(pstrVal);
  }

  /**
   * Every progress setter re-checks visibility; with range 0 to 100, values 1 to 99 show the bar
   * while 0 and 100 hide it.
   */
  public void setValue(int pintVal) {
    prgMain.setValue(pintVal);
    progressVisible();
  }

  /**
   * When the panel is shown again, the text is refreshed before the stopped timer restarts, so a
   * stale string is not shown for up to a second.
   */
  public void addNotify() {
    super.addNotify();
    if((blnAutoDate || blnAutoTime) && tmrMain!=null && !tmrMain.isRunning()){
        setDate();
        tmrMain.start();
    }
  }

  /**
   * Stops the timer so a panel taken out of its hierarchy gets no further ticks.
   */
  public void removeNotify() {
    if(tmrMain!=null){tmrMain.stop();}
    super.removeNotify();
  }

  private void timer_actionPerformed(ActionEvent e) {
        setDate();
  }

  /**
   * Routes each timer tick to the panel's private handler, which calls setDate.
   */
  class TimerListener implements ActionListener{

    WelExtStatusPanel adaptee;

    TimerListener(WelExtStatusPanel adaptee){
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e){
        adaptee.timer_actionPerformed(e);
    }
  }
}
