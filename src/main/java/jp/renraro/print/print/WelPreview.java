/*
 * Shows pages of a java.awt.print.Book as scaled paper sheets inside a scroll pane. setPdata
 * stores the book, the first page, the zoom percentage and a column-by-row grid, then works out
 * the preferred size. paint draws either a single page at the given zoom or, when zoom is 0, a
 * grid of pages scaled to fit. Each page is scaled by getPaperSize and drawn by paintPreview as a
 * white sheet with a shadow, after which the page's own Printable draws into it.
 */
package jp.renraro.print.print;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.AffineTransform;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;

import javax.swing.JLabel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

public class WelPreview extends JLabel implements Scrollable, MouseListener {

    /**
     * The book is null until setPdata is called, and paint draws nothing while it is null.
     */
    private Book book;
    private int col;
    /**
     * Index of the page in the top-left grid cell; later cells show the pages after it.
     */
    private int pageNo = 0;
    private Dimension prefferdSize;
    private int row;
    /**
     * Zoom is a percentage, with 0 meaning fit the pages into the grid.
     */
    private int zoom;

    public WelPreview() {
        super();
        book = null;
        zoom = 100;
        col = 1;
        row = 1;
        prefferdSize = new Dimension(10, 10);
        this.setDoubleBuffered(true);
        this.setFocusable(true);
        this.addMouseListener(this);
    }

    /**
     * getCol
     *
     * @return int
     */
    public int getCol() {
        return col;
    }

    /**
     * 用紙サイズ設定
     *
     * @param pageNo
     *            int 必要なサイズを取得する用紙カウント
     * @return Paper
     */
    private Paper getPaperSize(int pageNo) {
        // In fit mode the scale is the smaller of the width and height ratios per cell, then 98
        // percent of that. For an 800x600 size, 2 columns, 1 row and a 595x842 page, 0.672 beats
        // 0.713 and becomes 0.659, giving a sheet of about 392x555.
        PageFormat pf = book.getPageFormat(pageNo);
        Paper pp = new Paper();

        // ズーム率
        double dw;
        if (zoom == 0) {
            dw = prefferdSize.getWidth() / col / pf.getWidth();
            double dh = prefferdSize.getHeight() / row / pf.getHeight();
            if (dh < dw) {
                dw = dh;
            }
            dw = dw * 0.98;
        } else {
            // Zoom 150 gives a factor of 1.5, whatever the grid.
            dw = (double) zoom / (double) 100;
        }

        pp.setSize(pf.getWidth() * dw, pf.getHeight() * dw);
        // The printable margins are scaled by the same factor, so they stay in proportion to the
        // sheet.
        pp.setImageableArea(pf.getImageableX() * dw, pf.getImageableY() * dw,
                pf.getImageableWidth() * dw, pf.getImageableHeight() * dw);
        return pp;
    }

    /**
     * getPreferredScrollableViewportSize
     *
     * @return Dimension
     */
    public Dimension getPreferredScrollableViewportSize() {
        return null;
    }

    /**
     * getPreferredSize
     *
     * @return Dimension
     */
    public Dimension getPreferredSize() {
        return prefferdSize;
    }

    /**
     * getRow
     *
     * @return int
     */
    public int getRow() {
        return row;
    }

    /**
     * getScrollableBlockIncrement
     *
     * @param visibleRect
     *            Rectangle
     * @param orientation
     *            int
     * @param direction
     *            int
     * @return int
     */
    public int getScrollableBlockIncrement(Rectangle visibleRect,
            int orientation, int direction) {
        if (orientation == SwingConstants.VERTICAL) {
            // One block scroll moves a whole visible height or width, and one unit scroll below
            // moves a fifth of it.
            return visibleRect.height;
        } else {
            return visibleRect.width;
        }
    }

    /**
     * getScrollableTracksViewportHeight
     *
     * @return boolean
     */
    public boolean getScrollableTracksViewportHeight() {
        // Neither dimension tracks the viewport, so the preferred size from setPdata decides when
        // scroll bars appear.
        return false;
    }

    /**
     * getScrollableTracksViewportWidth
     *
     * @return boolean
     */
    public boolean getScrollableTracksViewportWidth() {
        return false;
    }

    /**
     * getScrollableUnitIncrement
     *
     * @param visibleRect
     *            Rectangle
     * @param orientation
     *            int
     * @param direction
     *            int
     * @return int
     */
    public int getScrollableUnitIncrement(Rectangle visibleRect,
            int orientation, int direction) {
        if (orientation == SwingConstants.VERTICAL) {
            return visibleRect.height / 5;
        } else {
            return visibleRect.width / 5;
        }
    }

    public void mouseClicked(MouseEvent e) {

    }

    public void mouseEntered(MouseEvent e) {

    }

    public void mouseExited(MouseEvent e) {

    }

    public void mousePressed(MouseEvent e) {
        // A click takes keyboard focus, which is possible because the constructor made the label
        // focusable.
        this.requestFocus();
    }

    public void mouseReleased(MouseEvent e) {

    }

    /**
     * paint
     *
     * @param g
     *            Graphics
     */
    public void paint(Graphics g) {
        if (book == null) {
            return;
        }
        int cc = getCol();
        int rc = getRow();

        // A fixed zoom always shows exactly one page, so the stored grid is used only in fit mode.
        if (zoom != 0) {
            cc = 1;
            rc = 1;
        }
        int w = this.getWidth() / cc;
        int h = this.getHeight() / rc;
        int c;
        int r;
        int count;
        Graphics2D g2 = (Graphics2D) g;

        AffineTransform saveAT = g2.getTransform();
        for (r = 0; r <= (rc - 1); r++) {
            for (c = 0; c <= (cc - 1); c++) {
                g2.translate(w * c, h * r);
                // Cells are numbered row by row. With 2 columns, 2 rows and pageNo 4, the cell at
                // row 1, column 0 gets count 2 and shows page 6.
                count = r * cc + c;
                // Cells past the last page of the book stay empty.
                if ((pageNo + count) < (book.getNumberOfPages())) {
                    paintPreview(g2, pageNo + count, w, h);
                }
                // The saved transform is restored after each cell so that the translations do not
                // add up across cells.
                g2.setTransform(saveAT);
            }
        }
    }

    /**
     * paintPreview
     *
     * @param g2
     *            Graphics2D
     * @param pageNo
     *            int
     * @param width
     *            int
     * @param height
     *            int
     */
    public void paintPreview(Graphics2D g2, int pageNo, int width, int height) {

        Paper pp = getPaperSize(pageNo);
        int shiftx = 0;
        int shifty = 0;

        PageFormat pf = new PageFormat();
        // The Printable receives a new portrait PageFormat whose Paper is the scaled sheet, not
        // the book's own format for that page.
        pf.setOrientation(PageFormat.PORTRAIT);

        // A sheet smaller than its cell is centred in it; a larger one stays at the top-left
        // corner and is clipped or scrolled.
        if (pp.getWidth() < width) {
            shiftx = (int) (shiftx + (width - pp.getWidth()) / 2);
        }
        if (pp.getHeight() < height) {
            shifty = (int) (shifty + (height - pp.getHeight()) / 2);
        }
        g2.translate(shiftx, shifty);
        pf.setPaper(pp);
        g2.setColor(Color.white);
        g2.fillRect(0, 0, (int) pp.getWidth(), (int) pp.getHeight());
        g2.setColor(Color.gray);
        // The gray strips, 4 pixels wide, just to the right of and below the sheet, offset by 4,
        // form a drop shadow.
        g2.fillRect((int) pp.getWidth(), 4, 4, (int) pp.getHeight());
        g2.fillRect(4, (int) pp.getHeight(), (int) pp.getWidth(), 4);
        g2.setColor(Color.black);
        g2.drawRect(0, 0, (int) pp.getWidth() - 1, (int) pp.getHeight() - 1);
        try {
            Printable ptbl = book.getPrintable(pageNo);
            // Any exception from the page's Printable is caught and dropped, so the remaining
            // cells are still painted.
            ptbl.print(g2, pf, pageNo);
        } catch (Exception ee) {
        }
    }

    /**
     * setCol
     *
     * @param col
     *            int
     */
    public void setCol(int col) {
        this.col = col;
    }

    /**
     * setPdata
     *
     * @param book
     *            Book
     * @param pageNo
     *            int
     * @param zoom
     *            int
     * @param col
     *            int
     * @param row
     *            int
     * @param size
     *            Dimension
     */
    public void setPdata(Book book, int pageNo, int zoom, int col, int row,
            Dimension size) {
        this.book = book;
        this.pageNo = pageNo;
        this.zoom = zoom;
        this.col = col;
        this.row = row;

        // In fit mode the preferred size is exactly the given size. Otherwise it is the scaled
        // sheet of pageNo, widened or heightened to at least the given size, so a small page still
        // fills the viewport.
        if (zoom == 0) {
            prefferdSize = size;
        } else {
            Paper pp = getPaperSize(pageNo);
            prefferdSize = new Dimension((int) pp.getWidth(),
                    (int) pp.getHeight());
            if (prefferdSize.width < size.width) {
                prefferdSize.width = size.width;
            }
            if (prefferdSize.height < size.height) {
                prefferdSize.height = size.height;
            }
        }
        // The size is stored in the field returned by getPreferredSize and is also passed to the
        // superclass, so the scroll pane picks it up before the repaint.
        this.setPreferredSize(prefferdSize);

        repaint();
    }

    /**
     * setRow
     *
     * @param row
     *            int
     */
    public void setRow(int row) {
        this.row = row;
    }

}
