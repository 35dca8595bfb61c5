package jp.renraro.print.container;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;

/**
 * <p>
 * Title: WelFlowLayout
 * </p>
 *
 * <p>
 * Description: 行送り・グリッド・ラベル幅揃えを持つフローレイアウト
 * </p>
 *
 * <ul>
 * <li>7引数のコンストラクタは (align, hgap, vgap, hgrid, vgrid, fitHGrid, fitVGrid) の順です。</li>
 * <li>isFlowReturn() が true の {@link WelFlowLayoutReturner} の後で行を終えます（WelBoxFlowLayout と同じ規則）。</li>
 * <li>autoWrap（既定 true）のときは、次の要素が容器の幅に入らなければ改行します。推奨サイズも容器の現在の幅で折り返して求めます。</li>
 * <li>hgrid / vgrid は要素の位置を揃える格子の間隔（ピクセル、1 で揃えない）です。fitHGrid / fitVGrid は要素の幅 / 高さを覆う格子いっぱいに広げます。</li>
 * <li>vLineAlign は行の中での縦位置です。0:上、1:中央、2:下。</li>
 * <li>labelMargin は子の {@link WelLabelContainer} のラベル幅の下限として与え、パネルをまたいで見出しの位置を揃えます。0 では何もしません（既定）。</li>
 * </ul>
 */
public class WelFlowLayout extends FlowLayout {

	/** 水平方向の格子間隔 */
	private int hgrid = 1;

	/** 垂直方向の格子間隔 */
	private int vgrid = 1;

	/** 幅を格子に合わせて広げるか */
	private boolean fitHGrid;

	/** 高さを格子に合わせて広げるか */
	private boolean fitVGrid;

	/** 幅に入らない要素を次の行へ送るか */
	private boolean autoWrap = true;

	/** 行の中での縦位置 */
	private int vLineAlign = 0;

	/** 子のラベル幅の下限 */
	private int labelMargin = 0;

	/**
	 * 左寄せのフローレイアウトを生成します。
	 */
	public WelFlowLayout() {
		this(LEFT);
	}

	/**
	 * 指定の寄せ方のフローレイアウトを生成します。
	 *
	 * @param align int FlowLayout.LEFT、CENTER、RIGHT
	 */
	public WelFlowLayout(int align) {
		super(align);
	}

	/**
	 * すべての属性を指定してフローレイアウトを生成します。
	 *
	 * @param align int 寄せ方
	 * @param hgap int 水平間隔
	 * @param vgap int 垂直間隔
	 * @param hgrid int 水平格子
	 * @param vgrid int 垂直格子
	 * @param fitHGrid boolean 幅を格子に合わせる
	 * @param fitVGrid boolean 高さを格子に合わせる
	 */
	public WelFlowLayout(int align, int hgap, int vgap, int hgrid, int vgrid,
			boolean fitHGrid, boolean fitVGrid) {
		super(align, hgap, vgap);
		setHgrid(hgrid);
		setVgrid(vgrid);
		setFitHGrid(fitHGrid);
		setFitVGrid(fitVGrid);
	}

	/** 水平方向の格子間隔（1 以上）を設定します。 */
	public void setHgrid(int hgrid) {
		// Values below 1 become 1. This keeps ceilGrid from dividing by zero, and 1 means no grid
		// at all.
		this.hgrid = Math.max(1, hgrid);
	}

	/** 垂直方向の格子間隔（1 以上）を設定します。 */
	public void setVgrid(int vgrid) {
		this.vgrid = Math.max(1, vgrid);
	}

	/** 幅を格子に合わせて広げるかを設定します。 */
	public void setFitHGrid(boolean fitHGrid) {
		this.fitHGrid = fitHGrid;
	}

	/** 高さを格子に合わせて広げるかを設定します。 */
	public void setFitVGrid(boolean fitVGrid) {
		this.fitVGrid = fitVGrid;
	}

	/** 幅に入らない要素を次の行へ送るかを設定します。 */
	public void setAutoWrap(boolean autoWrap) {
		this.autoWrap = autoWrap;
	}

	/** 行の中での縦位置を設定します。 */
	public void setVLineAlign(int vLineAlign) {
		this.vLineAlign = vLineAlign;
	}

	/** 子の WelLabelContainer のラベル幅の下限（0 は指定なし）を設定します。 */
	public void setLabelMargin(int labelMargin) {
		this.labelMargin = labelMargin;
	}

	/**
	 * 格子の倍数に切り上げます。
	 */
	private static int ceilGrid(int value, int grid) {
		// Rounds value up to the next multiple of grid. For example, value 13 with grid 5 gives
		// (13 + 4) / 5 * 5 = 15. With grid 1 the value is unchanged.
		return (value + grid - 1) / grid * grid;
	}

	/**
	 * 子を行に並べ、必要なら配置します。
	 *
	 * @param target Container
	 * @param minimum boolean 最小サイズで並べる
	 * @param apply boolean 子に位置を設定する
	 * @return Dimension 並べた結果の大きさ
	 */
	private Dimension arrange(Container target, boolean minimum, boolean apply) {
		// The tree lock keeps the list of children from changing while they are measured and
		// placed.
		synchronized (target.getTreeLock()) {
			Insets insets = target.getInsets();
			int hgap = getHgap();
			int vgap = getVgap();
			int left = insets.left + hgap;
			// This is the room inside the insets, less hgap on both sides. Rows are wrapped and
			// aligned within this width.
			int maxWidth = target.getWidth() - insets.left - insets.right - hgap * 2;
			// A width of 0 means the container has not been sized yet. Wrapping is off then, so
			// only returners end rows.
			boolean wrap = autoWrap && target.getWidth() > 0;
			ArrayList row = new ArrayList();
			int[] rowState = new int[] { 0, 0 }; // 行の幅, 行の高さ
			int y = insets.top + vgap;
			int width = 0;
			for (int i = 0; i < target.getComponentCount(); i++) {
				Component c = target.getComponent(i);
				if (!c.isVisible()) {
					continue;
				}
				// The label width is set on the child before its size is read, so the measured
				// size already includes it.
				if (labelMargin > 0 && c instanceof WelLabelContainer) {
					((WelLabelContainer) c).setLabelWidth(labelMargin);
				}
				Dimension d = minimum ? c.getMinimumSize() : c.getPreferredSize();
				int w = fitHGrid ? ceilGrid(d.width, hgrid) : d.width;
				int h = fitVGrid ? ceilGrid(d.height, vgrid) : d.height;
				// x is relative to the start of the row, and each element after the first is
				// snapped to the grid. For example, a row width of 37 plus hgap 5 with hgrid 10
				// gives x = 50.
				int x = row.isEmpty() ? 0 : ceilGrid(rowState[0] + hgap, hgrid);
				// The first element of a row never wraps. An element wider than maxWidth sits
				// alone on its row.
				if (wrap && !row.isEmpty() && x + w > maxWidth) {
					width = Math.max(width, rowState[0]);
					y = endRow(row, rowState, left, y, maxWidth, apply);
					x = 0;
				}
				row.add(new Object[] { c, new int[] { x, w, h } });
				rowState[0] = x + w;
				rowState[1] = Math.max(rowState[1], h);
				// The returner is added before the row ends, so it stays on the row it closes.
				if (c instanceof WelFlowLayoutReturner
						&& ((WelFlowLayoutReturner) c).isFlowReturn()) {
					width = Math.max(width, rowState[0]);
					y = endRow(row, rowState, left, y, maxWidth, apply);
				}
			}
			// This counts the last row, which was not ended inside the loop.
			width = Math.max(width, rowState[0]);
			if (!row.isEmpty()) {
				y = endRow(row, rowState, left, y, maxWidth, apply);
			}
			// y already includes the vgap below the last row, so only the bottom inset is added.
			return new Dimension(insets.left + insets.right + hgap * 2 + width,
					y + insets.bottom);
		}
	}

	/**
	 * 1行を寄せ方に従って配置し、次の行の上端を返します。
	 */
	private int endRow(ArrayList row, int[] rowState, int left, int y,
			int maxWidth, boolean apply) {
		if (apply) {
			int offset = 0;
			int align = getAlignment();
			if (align == CENTER) {
				offset = (maxWidth - rowState[0]) / 2;
			} else if (align == RIGHT || align == TRAILING) {
				offset = maxWidth - rowState[0];
			}
			// The offset is clamped to 0, so a row wider than maxWidth starts at the left edge
			// instead of moving past it.
			offset = Math.max(0, offset);
			for (int i = 0; i < row.size(); i++) {
				Object[] item = (Object[]) row.get(i);
				int[] b = (int[]) item[1];
				int dy = 0;
				if (vLineAlign == 1) {
					dy = (rowState[1] - b[2]) / 2;
				} else if (vLineAlign == 2) {
					dy = rowState[1] - b[2];
				}
				((Component) item[0]).setBounds(left + offset + b[0], y + dy, b[1], b[2]);
			}
		}
		// The row height plus vgap is rounded up to vgrid. For example, height 23 plus vgap 5 with
		// vgrid 10 moves down 30.
		int next = y + ceilGrid(rowState[1] + getVgap(), vgrid);
		// The row is cleared and its state reset here, so callers can start the next row at x = 0.
		row.clear();
		rowState[0] = 0;
		rowState[1] = 0;
		return next;
	}

	/**
	 * 容器の現在の幅で折り返したときの推奨サイズを返します。
	 *
	 * @param target Container
	 * @return Dimension
	 */
	public Dimension preferredLayoutSize(Container target) {
		// With apply false the children are only measured and never moved.
		return arrange(target, false, false);
	}

	/**
	 * 容器の現在の幅で折り返したときの最小サイズを返します。
	 *
	 * @param target Container
	 * @return Dimension
	 */
	public Dimension minimumLayoutSize(Container target) {
		return arrange(target, true, false);
	}

	/**
	 * 子を配置します。
	 *
	 * @param target Container
	 */
	public void layoutContainer(Container target) {
		arrange(target, false, true);
	}
}
