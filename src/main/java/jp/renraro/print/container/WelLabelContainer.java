/*
 * Wraps child input components in a captioned frame, with a caption before or above them and an
 * optional end caption after or below them. It paints a rounded frame, a focus highlight, a hover
 * outline and an invalid or required marker around those children. getInsets turns the caption
 * widths or heights into insets, so the layout places children between the labels and paint finds
 * the label areas from the same numbers. The container listens for focus, mouse and container
 * events on its children as they are added, and recursively on the contents of added panels,
 * scroll panes and viewports. That lets focus or hover anywhere inside flip the selected and
 * entered flags that paint reads. Sizes combine these insets with the columns and rows counts and
 * the cached column width and row height, which setFont clears.
 */
package jp.renraro.print.container;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Arc2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.text.JTextComponent;

import jp.renraro.print.WelStyleDraw;

/**
 * The listener interfaces are implemented on the container itself, so one instance receives events
 * from its own children and from every nested child it registers on.
 */
public class WelLabelContainer extends WelPanel implements Serializable,
    ContainerListener, FocusListener, MouseListener,WelFlowLayoutReturner {
  /**
   * True after the mouse enters this container or any child it listens on, and false after any of
   * them is exited; drives the hover outline.
   */
  private boolean entered = false;
  /**
   * Set by focus gained on this or a listened child and cleared on focus lost; it picks the
   * highlighted fill and suppresses the hover outline.
   */
  private boolean selected = false;
  /**
   * Lower bound for the caption area; getLabelWidth returns the larger of this and the measured
   * width.
   */
  private int labelWidth;

  private String endCaption = "";
  /**
   * Lower bound for the end caption area, applied in getEndLabelWidth.
   */
  private int endLabelWidth = 0;
  /**
   * Mirrors the last verify or needCheck result; paint uses the invalid color only while enabled
   * and not read-only.
   */
  private boolean invalid = false;
  /**
   * Cached value where 0 means not yet computed; setFont resets it to 0.
   */
  protected int columnWidth;
  protected int rowHeight;
  /**
   * A value of 0 means width comes from the layout or labels instead of a column count.
   */
  private int columns = 0;
  WelBoxFlowLayout welBoxFlowLayout = new WelBoxFlowLayout();
  /**
   * A value of 0 means height comes from the layout instead of a row count.
   */
  private int rows = 0;
  /**
   * Text drawn and sized only while there are no child components; the caption itself is kept in
   * the superclass text.
   */
  private String inText = "";
  private Color labelColor;
  private boolean innerBevel;
  private boolean enhancedLabelStyle;
  private boolean flowReturn;
  /**
   * When non-null, getPreferredSize returns it unchanged and skips all computation.
   */
  private Dimension preferredSize;
  private Dimension minimumSize;
  /**
   * Corner size used as the arc radius, in label reserve widths and in marker geometry; jbInit
   * sets 9.
   */
  private int round;
  private boolean labelHorizontal;

  /**
   * A failure in jbInit is only printed, so the object is still constructed with whatever defaults
   * were set before the failure.
   */
  public WelLabelContainer() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void clearData() {
    super.clearData();
    setInvalid(false);
  }

  /**
   * Registering on each new child routes its focus and mouse events here; panels, scroll panes and
   * viewports also get a container listener, and setLis walks what they already hold.
   */
  public void componentAdded(ContainerEvent e) {
    e.getChild().addFocusListener(this);
    e.getChild().addMouseListener(this);
    if (isContainer(e.getChild())) {
      ( (Container) e.getChild()).addContainerListener(this);
      setLis( (Container) e.getChild());
    }
  }

  public void componentRemoved(ContainerEvent e) {
  }

  /**
   * Walks up to the first enclosing JViewport and scrolls this container into view there, using
   * the screen offset between the two as viewport coordinates and 20 extra pixels of height so a
   * margin below also shows.
   */
  public void focusGained(FocusEvent e) {
    selected = true;
    Container pa = this.getParent();
    while (pa != null) {
      if (pa instanceof JViewport) {
        Point p = getLocationOnScreen();
        Point p2 = pa.getLocationOnScreen();
        JViewport vp = (JViewport) pa;
        Rectangle vr = new Rectangle(p.x - p2.x, p.y - p2.y, getWidth(),
                                     getHeight() + 20);
        vp.scrollRectToVisible(vr);
        break;
      }
      else {
        pa = pa.getParent();
      }
    }
    // Focus landing on the container itself is passed on to the first focusable child.
    if (e.getSource() == this) {
      requestChildFocus( (Container) this);
    }
    repaint();
  }

  public void focusLost(FocusEvent e) {
    selected = false;
    repaint();
  }

  public String getCaption() {
    return super.getText();
  }

  /**
   * Sums the left and right insets plus 4 for each text component found at any depth, recursing
   * through other JComponents; two text fields with insets 2 and 2 give (2+2+4)*2 = 16, which is
   * added to column-based widths.
   */
  private int getChildInsetsWidth(JComponent j) {
    int ins = 0;
    for (int i = 0; i <= j.getComponentCount() - 1; i++) {
      if (j.getComponent(i) instanceof JComponent) {
        JComponent jc = (JComponent) j.getComponent(i);
        if (jc instanceof JTextComponent) {
          Insets is = jc.getInsets();
          ins += is.left + is.right + 4;
        }
        else {
          ins += getChildInsetsWidth(jc);
        }
      }
    }
    return ins;
  }

  /**
   * Computed once by WelStyleDraw.calcColumnWidth and reused until setFont clears it.
   */
  protected int getColumnWidth() {
    if (columnWidth == 0) {
      columnWidth = WelStyleDraw.calcColumnWidth(WelLabelContainer.this);
    }
    return columnWidth;
  }

  public int getColumns() {
    return columns;
  }

  /**
   * Falls back to the caption when the superclass name is null or empty.
   */
  public String getDispName() {
    String s = super.getDispName();
    if ( (s != null) && !s.equals("")) {
      return s;
    }
    else {
      return getCaption();
    }
  }

  public String getEndCaption() {
    return endCaption;
  }

  /**
   * A non-empty end caption gets 6 pixels of padding, then round/2+3 is added; with round 9 and a
   * 30-pixel caption that is 36+4+3 = 43, or endLabelWidth if larger.
   */
  public int getEndLabelWidth() {
    FontMetrics fm = getFontMetrics(getFont());
    int ew = fm.stringWidth(getEndCaption());
    if(ew>0){
      ew+=6;
    }
    // Horizontally, even an empty end caption reserves round/2+3, which is 7 for round 9.
    if (isLabelHorizontal()) {
      return Math.max(endLabelWidth, ew + getRound() / 2 + 3);
    }
    else {
      if(getEndCaption().length()>0){
        return Math.max(endLabelWidth, ew + getRound() / 2 + 3);
      }else{
        // Vertically, an empty end caption takes no room and endLabelWidth is ignored.
        return 0;
      }
    }

  }

  /**
   * Horizontal mode puts the labels in the left and right insets with 1 pixel top and bottom.
   * Vertical mode puts them in the top and bottom insets, each one text line plus 4 when its
   * caption is non-empty.
   */
  public java.awt.Insets getInsets() {

    if (isLabelHorizontal()) {
      int l = getLabelWidth();
      int r = getEndLabelWidth();
      return new Insets(1, l, 1, r);
    }
    else {

      FontMetrics fm = getFontMetrics(getFont());
      int t = 1;
      int b = 1;
      if (getCaption().length() > 0) {
        t = fm.getHeight() + 4;
      }
      if (getEndCaption().length() > 0) {
        b = fm.getHeight() + 4;
      }
      int r = 1;
      return new Insets(t, 1, b, r);
    }
  }

  public Color getLabelColor() {
    return labelColor;
  }

  /**
   * needmarkwidth reserves room for the marker triangle and the rounded corner: round 9 gives 20.
   * A 50-pixel caption then needs 70 horizontally, or 90 vertically where the reserve is doubled.
   */
  public int getLabelWidth() {
    FontMetrics fm = getFontMetrics(getFont());
    int needmarkwidth = getRound() * 2 + 2;
    String s = getCaption();
    if (isLabelHorizontal()) { ;
      return Math.max(labelWidth, fm.stringWidth(s) + needmarkwidth);
    }
    else {
      if ( (s != null) && (s.length() > 0)) {
        return Math.max(labelWidth, fm.stringWidth(s) + needmarkwidth * 2);
      }
      else {
        // A vertical layout with no caption needs no label width at all.
        return 0;
      }
    }

  }

  /**
   * An explicit minimumSize wins. With columns set, the width is labels plus half the column span
   * plus 12, so labels 70 and 7 with 10 columns of 8 give 70+7+40+12 = 129, and the height is 8.
   */
  public Dimension getMinimumSize() {
    int clm = getColumns();
    Dimension dm;
    if (minimumSize != null) {
      return minimumSize;
    }
    if (clm > 0) {
      dm = new Dimension(getLabelWidth() + getEndLabelWidth() +
                         getColumnWidth() * clm / 2 + 6 * 2, 8);
    }
    else {
      if (getLayout() != null) {
        dm = getLayout().minimumLayoutSize(this);
      }
      else {
        dm = new Dimension(getLabelWidth() + getEndLabelWidth() +
                           8 * 8, 8);
      }
    }
    return dm;
  }

  /**
   * Horizontal mode with no children sizes to inText between the insets. With children it takes
   * the layout's size, widened by any column count and heightened by any row count. Vertical mode
   * also keeps room for both captions, and every result is at least one row plus 7 high.
   */
  public Dimension getPreferredSize() {
    if (preferredSize != null) {
      return preferredSize;
    }
    Dimension dm;
    if (isLabelHorizontal()) {
      Insets iset = getInsets();
      if (getComponentCount() == 0) {
        FontMetrics fm = getFontMetrics(getFont());
        int tt = 0;
        if (inText != null) {
          tt = fm.stringWidth(inText);
        }
        dm = new Dimension(iset.left + iset.right + tt, getRowHeight() + 7);
        if (columns > 0) {
          // The column width wins only when larger than the inText width.
          dm.width = Math.max(getColumnWidth() * columns + iset.left +
                              iset.right,
                              dm.width);
        }
      }
      else {
        if (getLayout() != null) {
          dm = this.getLayout().preferredLayoutSize(this);
          if (columns > 0) {
            // Replaces the layout width outright: 10 columns of 8, insets 70 and 7 and child
            // insets 16 give 80+77+16 = 173.
            dm.width = getColumnWidth() * columns + iset.left +
                iset.right + getChildInsetsWidth(this);
          }
        }
        else {
          dm = new Dimension(getLabelWidth() + getEndLabelWidth() +
                             2 * 8, getRowHeight() + 7);
        }
        if (rows > 0) {
          // Rows replace the layout height with whole text lines plus the top and bottom insets.
          dm.height = getRowHeight() * rows + iset.top + iset.bottom;
        }
      }

    }
    else {
      Insets iset = getInsets();
      if (getLayout() != null) {
        dm = this.getLayout().preferredLayoutSize(this);
        if (columns > 0) {
          dm.width = getColumnWidth() * columns + iset.left +
              iset.right + getChildInsetsWidth(this);
        }
        if (rows > 0) {
          dm.height = getRowHeight() * rows + iset.top + iset.bottom;
        }
        // Keeps the frame at least wide enough for either caption plus the insets.
        dm.width = Math.max(getLabelWidth() + iset.left + iset.right, dm.width);
        dm.width = Math.max(getEndLabelWidth() + iset.left + iset.right,
                            dm.width);
      }
      else {
        dm = new Dimension(
            Math.max(getLabelWidth() + iset.left + iset.right + 14,
                     getEndLabelWidth() + iset.left + iset.right + 14),
            getRowHeight() * 2 + 7);
      }

    }
    dm.height = Math.max(getRowHeight() + 7, dm.height);
    return dm;
  }

  public int getRound() {
    return round;
  }

  /**
   * Line height of the current font, cached until setFont clears it.
   */
  protected int getRowHeight() {
    if (rowHeight == 0) {
      FontMetrics fm = getFontMetrics(getFont());
      rowHeight = fm.getHeight();
    }
    return rowHeight;
  }

  public int getRows() {
    return rows;
  }

  public String getText() {
    return inText;
  }

  /**
   * Depth-first search for a focus owner, descending only into components isContainer accepts.
   */
  private boolean isChildFocused(Container cntainer) {
    if (cntainer.getComponentCount() > 0) {
      for (int i = 0; i <= cntainer.getComponentCount() - 1; i++) {
        Component c = cntainer.getComponent(i);
        if (c.isFocusOwner()) {
          return true;
        }
        else {
          if (isContainer(c)) {
            if (isChildFocused( (Container) c)) {
              return true;
            }
          }
        }

      }
      return false;
    }
    else {
      return false;
    }
  }

  /**
   * Only JPanel, JScrollPane and JViewport count, so children of other container types are neither
   * searched for focus nor registered on.
   */
  public boolean isContainer(Component c) {
    if (c instanceof javax.swing.JPanel) {
      return true;
    }
    else {
      if (c instanceof javax.swing.JScrollPane) {
        return true;
      }
      else {
        if (c instanceof JViewport) {
          return true;
        }
        else {
          return false;
        }
      }
    }
  }

  public boolean isEnhancedLabelStyle() {
    return enhancedLabelStyle;
  }

  public boolean isEntered() {
    return entered;
  }

  public boolean isFlowReturn() {
    return flowReturn;
  }

  public boolean isInnerBevel() {
    return innerBevel;
  }

  public boolean isInvalid() {
    return invalid;
  }

  public boolean isLabelHorizontal() {
    return labelHorizontal;
  }

  /**
   * Returns false so Swing paints what lies beneath; the opaque fill branch in paint is therefore
   * skipped unless a subclass overrides this.
   */
  public boolean isOpaque() {
    return false;
  }

  public boolean isSelected() {
    return selected;
  }

  /**
   * The container listens to its own events so clicks and focus on the bare frame work too;
   * setOpaque here is the override that always stores false.
   */
  private void jbInit() throws Exception {
    setLabelHorizontal(true);
    setAlignmentY(0.5f);
    this.setBorder3D(false);
    super.setOpaque(false);
    this.setOpaque(false);
    addContainerListener(this);
    this.addMouseListener(this);
    this.addFocusListener(this);
    setInnerBevel(false);
    setEnhancedLabelStyle(true);

    this.setLayout(welBoxFlowLayout);
    setFlowReturn(false);
    setRound(9);

  }

  public void mouseClicked(MouseEvent e) {

  }

  public void mouseEntered(MouseEvent e) {
    entered = true;
    repaint();
  }

  public void mouseExited(MouseEvent e) {
    entered = false;
    repaint();
  }

  /**
   * Acts only while not selected. Presses on non-focusable components are ignored, and a press on
   * the frame itself moves focus to the first focusable child unless a child already owns focus.
   */
  public void mousePressed(MouseEvent e) {
    if (!selected) {
      if (e.getSource() instanceof Component) {
        Component cm = (Component) e.getSource();
        if (!cm.isFocusable()) {
          return;
        }
      }
      if (e.getSource() == this) {
        if (!isChildFocused( (Container) this)) {
          requestChildFocus( (Container) this);
        }
      }
    }
  }

  public void mouseReleased(MouseEvent e) {

  }

  /**
   * A false check result marks the frame invalid and repaints it; true clears the mark.
   */
  public boolean needCheck() {
    boolean rtnNeedCheck = super.needCheck();
    this.setInvalid(! (rtnNeedCheck));
    return rtnNeedCheck;
  }

  /**
   * The painting order is: choose and draw the frame fill, then the marker and captions, then
   * inText, then the hover outline, and last the children on top.
   */
  public void paint(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;

    Insets insets = getInsets();
    g2.setFont(getFont());
    FontMetrics fm = g2.getFontMetrics();
    int w = getWidth();
    int h = getHeight();

    int ellipsewidth = getRound();
    int inellipsewidth = getRound() / 3;
    Color fore = getEnhancedBackground();
    boolean isFrame = false;
    boolean lselected = this.isSelected();

    if (isOpaque()) {
      if (isGradient()) {
        g2.setPaint(new GradientPaint(0, 0, getBackground2(), 0, h,
                                      getBackground()));
      }
      else {
        g2.setColor(getBackground());
      }
      g2.fill(new Rectangle2D.Double(0, 0, w, h));
    }
    int lt = 0;
    int bt = 0;

    // lt and bt are the caption's x and baseline. Horizontally, round 9 gives lt = 9+3+2 = 14 and
    // bt = the line height plus the top inset of 1.
    if (isLabelHorizontal()) {
      lt = ellipsewidth + ellipsewidth / 3 + 2;
      bt = fm.getHeight() + insets.top;
    }
    else {
      lt = insets.left + ellipsewidth + fm.getHeight();
      bt = (insets.top + fm.getAscent()) / 2;
    }

    // The fill color is chosen in priority order: invalid, then selected (drawn only if enhanced
    // opaque), then inner bevel, then label color. When none applies, no fill is drawn.
    if (this.isEnhancedLabelStyle()) {
      boolean panelDraw = true;
      if (invalid && isEnabled() && !isReadOnly()) {
        g2.setColor(this.getInvalidColor());
      }
      else if (lselected && isEnabled()) {
        if (!isEnhancedOpaque()) {
          panelDraw = false;
        }else{

          if (isGradient()) {
            g2.setPaint(new GradientPaint(0, 0, getEnhancedBackground(), 0, h,
                                          this.getEnhancedBackground2()));
          }
          else {
            g2.setColor(getEnhancedBackground());
          }
        }

      }
      else if (isInnerBevel()) {
        if (isGradient()) {
          g2.setPaint(new GradientPaint(0, 0, getBackground2(), 0, h,
                                        getBackground()));
        }
        else {
          g2.setColor(getBackground());
        }
      }
      else if (this.getLabelColor() != null) {
        g2.setColor(this.getLabelColor());
      }
      else {
        panelDraw = false;
      }
      if (panelDraw) {
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
        // The outer rounded shape is painted in the chosen color, and the content area is then
        // painted over it in the background, leaving the label areas colored.
        g2.fill(new RoundRectangle2D.Double(0, 0, w, h, ellipsewidth * 2,
                                            ellipsewidth * 2));

        if (isLabelHorizontal()) {
          if (isGradient()) {
            g2.setPaint(new GradientPaint(0, 0, getBackground(), 0, h,
                                          getBackground2()));
          }
          else {
            g2.setColor(getBackground());
          }

          // The inner shape reaches inellipsewidth into each label area with narrow horizontal
          // arcs so its ends look rounded against the colored labels.
          g2.fill(new RoundRectangle2D.Double(insets.left -
                                              inellipsewidth,
                                              insets.top
                                              , w - insets.left - insets.right + inellipsewidth * 2,
                                              h - insets.top - insets.bottom,
                                              inellipsewidth * 2,
                                              ellipsewidth * 2));
        }
        else {
          // Vertically, a full-width band is filled first, and the inner rectangle is then painted
          // inside it in the background.
          g2.fill(new Rectangle2D.Double(0, insets.top - 1,
                                         w,
                                         h - insets.top - insets.bottom + 2));
          if (isGradient()) {
            g2.setPaint(new GradientPaint(0, 0, getBackground(), 0, h,
                                          getBackground2()));
          }
          else {
            g2.setColor(getBackground());
          }

          g2.fill(new Rectangle2D.Double(insets.left,
                                         insets.top, w - insets.left -
                                         insets.right,
                                         h - insets.top - insets.bottom));
        }
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_OFF);
        // Captions on a filled label area are drawn in the enhanced foreground.
        fore = getEnhancedForeground();
      }
      else {
        // Without a fill, a 3D framed border is drawn twice with light and dark swapped, the inner
        // one shrunk by 1 pixel and its radius reduced by 2. In vertical mode with a caption, the
        // frame starts at mid-caption height, and lbb and lbw come from the caption position and
        // its width plus 8.
        if (this.isBorder3D() && this.isBorderFrame()) {
          isFrame = true;
          int rr = getRound();
          Rectangle rec = new Rectangle(0, 0, w, h);
          int lbb = 0;
          int lbw = 0;
          Color c1 = getBackground();
          if (this.isEntered() && !this.isSelected() && isEnabled()) {
            c1 = getEnterColor();
          }
          if (!isLabelHorizontal() && !this.getCaption().equals("")) {
            rec.y = bt - fm.getAscent() / 2;
            rec.height -= rec.y;
            lbb = lt - rr / 2 - 4;
            lbw = fm.stringWidth(this.getCaption()) + 8;
          }

          this.roundBorder3D(g2, c1.darker(), c1.brighter(), rec, rr, lbb, lbw);
          rec.grow( -1, -1);
          if (rr > 0) {
            rr -= 2;
          }
          this.roundBorder3D(g2, c1.brighter(), c1.darker(), rec, rr, lbb, lbw);
        }
        fore = getEnhancedBackground();
      }
    }
    else {
      // The plain style only underlines the frame, stopping one corner radius short of the right
      // edge.
      g2.setColor(getBackground());
      g2.drawLine(0, h - 1, w - ellipsewidth, h - 1);
      fore = getEnhancedBackground();
    }

    // getNeedState picks the marker: 1 draws a filled triangle, 3 an outlined one, and 0 and 2
    // draw nothing. The triangle points right to lt-2 and is ascent-3 high, starting 2 pixels
    // below the text top.
    int need = getNeedState();
    if (!isEnabled()) {
      fore = WelStyleDraw.blendColor(getForeground(), getBackground(), 40);
    }


    // A vertical frame with an empty caption has nowhere to put a marker, so none is drawn.
    if (isLabelHorizontal() || (!"".equals(this.getCaption()))) {

      switch (need) {
        case 0:
          break;

        case 1:
          g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                              RenderingHints.VALUE_ANTIALIAS_ON);
          g2.setColor(this.getInvalidColor());
          g2.fillPolygon(new int[] {
                         lt - ellipsewidth, lt - 2, lt - ellipsewidth},
                         new int[] {
                         bt - fm.getAscent() + 2,
                         bt - fm.getAscent() + 2 + (fm.getAscent() - 3) / 2,
                         bt - fm.getAscent() + 2 + fm.getAscent() - 3}, 3);
          g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                              RenderingHints.VALUE_ANTIALIAS_OFF);
          break;

        case 2:
          break;

        case 3:
          g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                              RenderingHints.VALUE_ANTIALIAS_ON);
          g2.setColor(this.getInvalidColor());
          g2.drawPolygon(new int[] {
                         lt - ellipsewidth, lt - 2, lt - ellipsewidth},
                         new int[] {
                         bt - fm.getAscent() + 2,
                         bt - fm.getAscent() + 2 + (fm.getAscent() - 3) / 2,
                         bt - fm.getAscent() + 2 + fm.getAscent() - 3}, 3);
          g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                              RenderingHints.VALUE_ANTIALIAS_OFF);
          break;
      }
    }

    g2.setColor(fore);
    if (isLabelHorizontal()) {
      g2.drawString(this.getCaption(), lt, bt);
    }
    else {
      g2.drawString(this.getCaption(), lt, bt);
    }

    if (isLabelHorizontal()) {

      // The end caption starts just inside the right label area, past the inner shape's rounded
      // end.
      g2.drawString(this.getEndCaption(),
                    w - insets.right + inellipsewidth + 2, bt);
    }
    else {
      // Vertically, the end caption is right-aligned one radius from the edge in the bottom inset.
      g2.drawString(getEndCaption(),
                    w - fm.stringWidth(getEndCaption()) - ellipsewidth,
                    h + (fm.getAscent() - insets.bottom) / 2);
    }

    // inText is drawn at the label edge only when there are no children to cover it.
    if (this.getComponentCount() == 0) {
      if (inText != null) {
        g.setColor(this.getForeground());
        g.drawString(this.inText, insets.left, bt);
      }
    }

    if (! (this.isEnhancedLabelStyle())) {
      if (java.beans.Beans.isDesignTime()) {
        g2.setColor(getBackground());
        g2.drawRect(0, 0, w - 1, h - 1);
      }
    }
    else {

      // The hover outline shows when the mouse is over the frame, or always at design time (in
      // white). It is skipped while selected, disabled, or when the 3D frame was drawn.
      if ( (this.isEntered() || java.beans.Beans.isDesignTime()) &&
          !this.isSelected() && this.isEnabled() && !isFrame) {
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
        if (this.isEntered()) {
          g2.setColor(getEnterColor());
        }
        else {
          g2.setColor(Color.white);
        }

        if (isLabelHorizontal()) {
          g2.draw(new RoundRectangle2D.Double(0, 0, w -
                                              1, h - 1, ellipsewidth * 2,
                                              ellipsewidth * 2));
        }
        else {
          // Vertically, the top corners are rounded only when a caption occupies the top inset,
          // and the bottom corners only when an end caption occupies the bottom.
          if (getCaption().length() > 0) {
            g2.draw(new Arc2D.Double(0, 0,
                                     ellipsewidth * 2, ellipsewidth * 2,
                                     90, 90, Arc2D.OPEN));
            g2.drawLine(ellipsewidth, 0, w - ellipsewidth - 1, 0);
            g2.draw(new Arc2D.Double(w - ellipsewidth * 2 - 1,
                                     0, ellipsewidth * 2,
                                     ellipsewidth * 2, 0, 90, Arc2D.OPEN));

            g2.drawLine(0, ellipsewidth, 0, insets.top);
            g2.drawLine(w - 1, ellipsewidth, w - 1, insets.top);
          }
          else {
            g2.drawLine(0, 0, w - 1, 0);
          }
          if (getEndCaption().length() > 0) {

            g2.draw(new Arc2D.Double(0, h - ellipsewidth * 2 - 1,
                                     ellipsewidth * 2, ellipsewidth * 2,
                                     180, 90, Arc2D.OPEN));
            g2.drawLine(ellipsewidth, h - 1, w - ellipsewidth - 1, h - 1);
            g2.draw(new Arc2D.Double(w - ellipsewidth * 2 -
                                     1, h - ellipsewidth * 2 - 1,
                                     ellipsewidth * 2, ellipsewidth * 2,
                                     270, 90, Arc2D.OPEN));
            g2.drawLine(0, h - insets.bottom, 0,
                        h - insets.bottom + ellipsewidth);
            g2.drawLine(w - 1, h - insets.bottom, w - 1,
                        h - insets.bottom + ellipsewidth);

          }
          else {
            g2.drawLine(0, h - 1, w - 1, h - 1);
          }
          g2.drawLine(0, insets.top, 0, h - insets.bottom);
          g2.drawLine(w - 1, insets.top, w - 1, h - insets.bottom);
        }
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_OFF);


      }

    }
    // At design time, a small corner triangle shows that flowReturn is set.
    if (java.beans.Beans.isDesignTime() && isFlowReturn()) {
      g2.setColor(getEnhancedBackground());
      g2.fillPolygon(new int[] {w, w, w - 6}, new int[] {h, h - 6, h}, 3);
    }

    // Only the children are painted after the custom drawing, so they sit above the fill and no
    // superclass paint runs here.
    super.paintChildren(g);
  }

  /**
   * Default serialization is used, covering all non-transient fields including the cached metrics.
   */
  private void readObject(ObjectInputStream ois) throws ClassNotFoundException,
      IOException {
    ois.defaultReadObject();
  }

  /**
   * Depth-first search that focuses the first focusable component that is not a container and
   * reports whether a focus request was made.
   */
  private boolean requestChildFocus(Container cntainer) {
    if (cntainer.getComponentCount() > 0) {
      for (int i = 0; i <= cntainer.getComponentCount() - 1; i++) {
        Component c = cntainer.getComponent(i);

        if (isContainer(c)) {
          if (requestChildFocus( (Container) c)) {
            return true;
          }
        }
        else {
          if (c.isFocusable()) {
            c.requestFocus();
            return true;
          }
        }

      }
      return false;
    }
    else {
      return false;
    }
  }

  /**
   * The caption lives in the superclass text. invalidate lets the next layout pick up the new
   * label width and insets.
   */
  public void setCaption(String Caption) {
    super.setText(Caption);
    invalidate();
  }

  /**
   * A column count changes the preferred width, so the layout is redone.
   */
  public void setColumns(int columns) {
    this.columns = columns;
    revalidate();
  }

  public void setEndCaption(String endCaption) {
    this.endCaption = endCaption;
    invalidate();
  }

  /**
   * This only sets a lower bound and does not relayout; getEndLabelWidth reads it on the next size
   * query.
   */
  public void setEndLabelWidth(int endLabelWidth) {
    this.endLabelWidth = endLabelWidth;

  }

  public void setEnhancedLabelStyle(boolean enhancedLabelStyle) {
    this.enhancedLabelStyle = enhancedLabelStyle;
  }

  public void setFlowReturn(boolean flowReturn) {
    this.flowReturn = flowReturn;
    revalidate();
  }

  /**
   * The cached metrics depend on the font, so clearing them makes the next size query remeasure.
   */
  public void setFont(Font f) {
    super.setFont(f);
    columnWidth = 0;
    rowHeight = 0;
  }

  public void setInnerBevel(boolean innerBevel) {
    this.innerBevel = innerBevel;
  }

  public void setInvalid(boolean invalid) {
    this.invalid = invalid;
    repaint();
  }

  public void setLabelColor(Color labelColor) {
    this.labelColor = labelColor;
  }

  public void setLabelHorizontal(boolean labelHorizontal) {
    this.labelHorizontal = labelHorizontal;
  }

  public void setLabelWidth(int labelWidth) {
    this.labelWidth = labelWidth;

  }

  /**
   * Recursively registers this container on every existing descendant reachable through
   * isContainer, and as a container listener on nested containers so later additions are caught.
   */
  public void setLis(Container c) {
    for (int i = 0; i <= c.getComponentCount() - 1; i++) {
      c.getComponent(i).addFocusListener(this);
      c.getComponent(i).addMouseListener(this);
      if (isContainer(c.getComponent(i))) {
        ( (Container) c.getComponent(i)).addContainerListener(this);
        setLis( (Container) c.getComponent(i));
      }
    }
  }

  public void setMinimumSize(Dimension minimumSize) {
    this.minimumSize = minimumSize;
  }


  /**
   * The argument is ignored and false is always stored, keeping the rounded corners transparent.
   */
  public void setOpaque(boolean labelOpaque) {
    super.setOpaque(false);
  }

  public void setPreferredSize(Dimension preferredSize) {
    this.preferredSize = preferredSize;
  }

  public void setRound(int round) {
    this.round = round;
  }

  /**
   * A row count changes the preferred height, so the layout is redone.
   */
  public void setRows(int rows) {
    this.rows = rows;
    revalidate();
  }

  protected void setSelected(boolean selectFlg) {
    this.selected = selectFlg;
  }

  /**
   * Stores inText rather than the caption; a relayout and repaint happen only without children,
   * since only then is inText sized and drawn.
   */
  public void setText(String Caption) {
    this.inText = Caption;
    if (this.getComponentCount() == 0) {
      revalidate();
      repaint();
    }

  }

  /**
   * Same mapping as needCheck: a failed verify marks the frame invalid and repaints it.
   */
  public boolean verify() {
    boolean rtnVerify = super.verify();
    this.setInvalid(! (rtnVerify));

    return rtnVerify;
  }

  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }
}
