/*
 * Arranges the visible children of a container left to right in rows, closing a row after any
 * child that is a WelFlowLayoutReturner reporting isFlowReturn. layoutContainer gathers each row's
 * preferred widths and hands the row to ContainerSet. ContainerSet shrinks members toward their
 * minimums, scales growable members up, or widens the gaps, depending on how the total compares
 * with the row width, and it stretches the last member to the right edge. Rows take their tallest
 * member's height, except the last, which takes all remaining height. The size methods sum rows
 * the same way.
 */
package jp.renraro.print.container;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * <p>
 * Title: WelBoxFlowLayout
 * </p>
 *
 * <p>
 * Description: 各要素の幅をサイズに比例して変化させるようにしたフローレイアウト
 * </p>
 */
public class WelBoxFlowLayout
    implements LayoutManager,
    Serializable {
  /**
   * 要素同士の間隔を水平方向に取ります。
   */
  private int hgap;

  /**
   * 要素同士の間隔を垂直方向に取ります。
   */
  private int vgap;

  /**
   * 各要素の幅をサイズに比例して変化させるようにしたフローレイアウトを生成します。
   */
  public WelBoxFlowLayout() {
    this(0, 0);
  }

  /**
   * 各要素の幅をサイズに比例して変化させるようにしたフローレイアウトを生成します。
   *
   * @param hgap int
   * @param vgap int
   */
  public WelBoxFlowLayout(int hgap, int vgap) {
    this.hgap = hgap;
    this.vgap = vgap;
  }

  /**
   * start から end までの要素を1行として、幅を比例配分して配置します。
   * 最後の要素は行の残り幅いっぱいに広げます。
   *
   * @param target Container
   * @param start int
   * @param end int
   * @param x int
   * @param y int
   * @param width int
   * @param height int
   * @param cwidth int[]
   * @param ttwidth int
   * @param gapcount int
   */
  private void ContainerSet(Container target, int start, int end, int x, int y,
                            int width, int height, int[] cwidth,
                            int ttwidth, int gapcount) {
    // Nothing is placed for an empty row: end stays -1 when no child is visible, and gapcount is
    // -1 when the last visible child also closed the previous row.
    if (end < 0 || gapcount < 0) {
      return;
    }
    int xx = x;
    // First case, when the preferred widths alone exceed the row width: each visible member gets
    // its minimum width plus the same fraction of its preferred-minus-minimum slack, and no gaps
    // are used.
    if (ttwidth > width) { // 普通に最小幅にする時にでも入らない
      int[] cmwidth = new int[end - start + 1];
      Component c;
      int mw = 0; // parentMinimumWidth
      int ww;
      for (int i = start; i <= end; i++) {
        c = target.getComponent(i);
        if (cwidth[i] > 0) {
          cmwidth[i - start] = c.getMinimumSize().width;
          mw += cmwidth[i - start];
        }
        else {
          cmwidth[i - start] = 0;
        }
      }
      // Example: width 100, preferred widths 80 and 60 (ttwidth 140), minimum widths 30 and 20 (mw
      // 50). Then dd = 50/90 ≈ 0.56, the first member gets 30 + (int)(0.56×50) = 57, and the last
      // fills the remaining 43.
      double dd = (double) (width - mw) /
          (double) (ttwidth - mw);
      // Invisible members have cwidth 0 and keep their old bounds. The last member is set after
      // the loop; end is always a visible child.
      for (int i = start; i <= end - 1; i++) {
        if (cwidth[i] > 0) {
          c = target.getComponent(i);
          ww = cmwidth[i - start] +
              (int) (dd * (double) (cwidth[i] - cmwidth[i - start]));
          c.setBounds(xx, y, ww, height);
          xx = xx + ww;
        }
      }
      c = target.getComponent(end);
      c.setBounds(xx, y, x + width - xx, height);
      return;
    }
    int gap = hgap;
    double dd = 1.0;
    int[] cmwidth = new int[end - start + 1];
    Component c;
    // Second case, when the preferred widths plus full hgap gaps fit. A member whose maximum width
    // is not above its preferred width keeps its preferred width, which is added to mw. The others
    // keep a non-zero cmwidth and are scaled by dd to take up the spare room.
    if (ttwidth + gapcount * hgap <= width) { // 今の幅でちゃんと入る
      int mw = 0; // parentMinimumWidth
      for (int i = start; i <= end; i++) {
        c = target.getComponent(i);
        if (cwidth[i] > 0) {
          cmwidth[i - start] = c.getMaximumSize().width;
          if (cmwidth[i - start] <= cwidth[i]) {
            cmwidth[i - start] = 0;
            mw += cwidth[i];
          }
        }
        else {
          cmwidth[i - start] = 0;
        }
      }
      // Example: width 200, hgap 4, one gap, preferred widths 60 (large maximum) and 40 (maximum
      // 40). Then mw = 40 and dd = (200-4-40)/(100-40) = 2.6, so the first member becomes 156 and
      // the second starts at 160 and fills the last 40.
      dd = (double) (width - gapcount * hgap - mw) /
          (double) (ttwidth - mw);
    }
    else {
      // Third case, when the preferred widths fit but the full gaps do not: widths stay preferred
      // (dd is 1 and every cmwidth is 0), and the spare room is split into equal gaps. For
      // example, width 100, ttwidth 94 and two gaps give a gap of 3.
      gap = (width - ttwidth) / gapcount;
    }

    int ww;
    for (int i = start; i <= end - 1; i++) {
      if (cwidth[i] > 0) {
        c = target.getComponent(i);
        ww = cwidth[i];
        if (cmwidth[i - start] > 0) {
          ww = (int) (dd * cwidth[i]);
        }
        c.setBounds(xx, y, ww, height);
        xx = xx + ww + gap;
      }
    }
    // Because the last member ends exactly at x + width, integer truncation in the widths before
    // it leaves no strip at the row's end.
    c = target.getComponent(end);
    c.setBounds(xx, y, x + width - xx, height);
  }

  /**
   * 何もしません。
   *
   * @param name String
   * @param comp Component
   * @category LayoutManager
   *
   */
  public void addLayoutComponent(String name, Component comp) {}

  /**
   * 要素同士の間隔を取得します。
   *
   * @return int
   *
   */
  public int getHgap() {
    return hgap;
  }

  /**
   * 要素同士の間隔を取得します。
   *
   * @return int
   *
   */
  public int getVgap() {
    return vgap;
  }

  /**
   * コンポーネントにレイアウトを適用します。
   *
   * @param target Container
   * @category LayoutManager
   *
   */
  public void layoutContainer(Container target) {
    synchronized (target.getTreeLock()) {
      Insets insets  =  target.getInsets();
      int nmembers  =  target.getComponentCount();
      // hgap and vgap also act as an outer margin inside the insets, giving a usable area of wid
      // by hei.
      int cx = insets.left + hgap;
      int cy = insets.top + vgap;
      int cr = insets.right + hgap;
      int cb = insets.bottom + vgap;
      int wid = target.getWidth() - cx - cr;
      int hei = target.getHeight() - cy - cb;
      int w = 0; // parentFullWidth
      int y = 0; // currentHeight
      int sw = 0; // sumWidth
      int sh = 0; // rowHeight
      int ss = 0; // startNo
      int mw = 0; // parentMinimumWidth
      int mg = 0; // parentGap
      int lastno = -1;
      int cWidth[] = new int[nmembers];
      // For the current row, the loop keeps visible children's preferred widths in cWidth and
      // their sum in mw, their count in mg and the tallest preferred height in sh.
      for (int i = 0; i <= nmembers - 1; i++) {
        Component c = target.getComponent(i);
        cWidth[i] = 0;
        if (c.isVisible()) {
          Dimension dm = c.getPreferredSize();
          cWidth[i] = dm.width;
          sw = sw + dm.width + hgap;
          mw = mw + dm.width;
          mg++;
          sh = Math.max(sh, dm.height);
          lastno = i;

          // A returner closes the row after itself: the row is laid out at its tallest height with
          // mg-1 gaps, and the counters restart from the next child.
          if (c instanceof WelFlowLayoutReturner &&
              ( (WelFlowLayoutReturner) c).isFlowReturn()) {
            w = Math.max(w, sw - hgap);
            ContainerSet(target, ss, i, cx, cy + y, wid, sh, cWidth,
                         mw, mg - 1);
            y += sh + vgap;
            ss = i + 1;
            sw = 0;
            mw = 0;
            mg = 0;
            sh = 0;
          }
        }
      }
      w = Math.max(w, sw - hgap);
      // The final row gets all the height left below the earlier rows rather than its preferred
      // height.
      ContainerSet(target, ss, lastno, cx, cy + y, wid, hei - y,
                   cWidth, mw, mg - 1);
    }
  }

  /**
   * 指定されたコンポーネントに必要な最小限のサイズを返します。
   *
   * @param target Container
   * @return Dimension
   * @category LayoutManager
   *
   */
  public Dimension minimumLayoutSize(Container target) {
    synchronized (target.getTreeLock()) {
      Insets insets  =  target.getInsets();
      int nmembers  =  target.getComponentCount();
      int cx = insets.left + hgap;
      int cy = insets.top + vgap;
      int cr = insets.right + hgap;
      int cb = insets.bottom + vgap;
      int w = 0; // parentFullWidth
      int h = 0; // parentHeight
      int sw = 0; // sumWidth
      int sh = 0; // rowHeight
      // Each row's width adds one hgap per visible child and then drops one. Rows stack with vgap
      // between them and on both ends. Example: no insets, hgap 4, vgap 2, one row of minimum
      // widths 30 and 20 and height 10 gives 8+54 by 4+10, that is 62×14.
      for (int i = 0; i <= nmembers - 1; i++) {
        Component c = target.getComponent(i);
        if (c.isVisible()) {
          Dimension dm = c.getMinimumSize();
          sw = sw + dm.width + hgap;
          sh = Math.max(sh, dm.height);

          if (c instanceof WelFlowLayoutReturner &&
              ( (WelFlowLayoutReturner) c).isFlowReturn()) {
            w = Math.max(w, sw - hgap);
            h += sh + vgap;
            sw = 0;
            sh = 0;
          }
        }
      }
      w = Math.max(w, sw - hgap);
      h += sh;
      return new Dimension(cx + cr + w, cy + cb + h);
    }
  }

  /**
   * 指定されたコンポーネントに望ましいサイズを返します。
   *
   * @param target Container
   * @return Dimension
   * @category LayoutManager
   *
   */
  public Dimension preferredLayoutSize(Container target) {
    synchronized (target.getTreeLock()) {
      Insets insets  =  target.getInsets();
      int nmembers  =  target.getComponentCount();
      int cx = insets.left + hgap;
      int cy = insets.top + vgap;
      int cr = insets.right + hgap;
      int cb = insets.bottom + vgap;
      int w = 0; // parentFullWidth
      int h = 0; // parentHeight
      int sw = 0; // sumWidth
      int sh = 0; // rowHeight
      // Same row logic as minimumLayoutSize, with preferred sizes. With no visible child and
      // non-negative gaps, the result is the insets plus 2·hgap by 2·vgap.
      for (int i = 0; i <= nmembers - 1; i++) {
        Component c = target.getComponent(i);
        if (c.isVisible()) {
          Dimension dm = c.getPreferredSize();
          sw = sw + dm.width + hgap;
          sh = Math.max(sh, dm.height);

          if (c instanceof WelFlowLayoutReturner &&
              ( (WelFlowLayoutReturner) c).isFlowReturn()) {
            w = Math.max(w, sw - hgap);
            h += sh + vgap;
            sw = 0;
            sh = 0;
          }
        }
      }
      w = Math.max(w, sw - hgap);
      h += sh;

      return new Dimension(cx + cr + w, cy + cb + h);
    }
  }

//ObjectSerializable
  /**
   * Serialize 対応メソッドです。<br>
   *
   * @param stream ObjectInputStream
   * @throws IOException
   * @throws ClassNotFoundException
   * @category Serializable
   *
   */
  private void readObject(ObjectInputStream stream) throws IOException,
      ClassNotFoundException {
    stream.defaultReadObject();
  }

  /**
   * 何もしません。
   *
   * @param comp Component
   * @category LayoutManager
   *
   */
  public void removeLayoutComponent(Component comp) {}

  /**
   * 要素同士の間隔を設定します。
   *
   * @param hgap int
   *
   */
  public void setHgap(int hgap) {
    this.hgap = hgap;
  }

  /**
   * 要素同士の間隔を設定します。
   *
   * @param vgap int
   *
   */
  public void setVgap(int vgap) {
    this.vgap = vgap;
  }

  /**
   * 文字列化します。
   *
   * @return String
   *
   */
  public String toString() {
    return getClass().getName() + "[hgap=" + hgap + ",vgap=" + vgap + "]";
  }
}
