/*
 * Draws a borderless button as a link: a small filled square followed by the text, coloured by
 * state and underlined on rollover or focus. jbInit turns off the content area, and paint takes
 * its custom path whenever the content area is off. Enabled and read-only state live in a
 * WelInputStatusInner built in jbInit: setEnabled and setReadOnly write to it, isEnabled and
 * isReadOnly read from it, and changeEnabled copies the result into JButton's own flag.
 * getPreferredSize returns a size set with setPreferredSize, or else one measured from the text
 * plus room for the square.
 */
package jp.renraro.print.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.JButton;

import jp.renraro.print.WelCompConst;

public class WelExtLinkButton extends JButton implements Serializable, WelInputStatusInterface {

    /**
     * クラスが保持する状態検査を行うオブジェクト
     */
    private WelInputStatusInner clsWelInputStatusInner;
    /**
     * Text colour paint uses while the mouse is over the button; jbInit starts it as orange.
     */
    private Color enterForeground;
    /**
     * Text colour paint uses when the button owns focus and is not rolled over; jbInit decodes it
     * from a hex string.
     */
    private Color focusForeground;
    /**
     * Only stored and returned by the access level accessors; nothing in this class reads it for
     * painting or input.
     */
    private int intAccessLevel = 0;
    /**
     * When non-null, getPreferredSize returns this value as it is; setting null goes back to the
     * measured size.
     */
    private Dimension preferredSize;

    /**
     * 標準のコンストラクター
     */
    public WelExtLinkButton(String text) {
        super(text);
        initComponent();
    }

    /**
     * 標準のコンストラクター
     */
    public WelExtLinkButton() {
        this("");
    }

    /**
     * 有効／無効状態が変化したとき動作
     */
    public void changeEnabled() {
        // isEnabled reads the delegated state, so this pushes that state into JButton's own flag,
        // which setEnabled in this class does not touch.
        super.setEnabled(isEnabled());
    }

    /**
     * 読み取り専用状態が変化したとき動作
     */
    public void changeReadOnly() {
    }

    /**
     * 入力不可属性を返す
     * @return 入力不可属性
     */
    public int getAccessLevel() {
        return intAccessLevel;
    }

    public Color getEnterForeground() {
        return this.enterForeground;
    }

    public Color getFocusForeground() {
        return this.focusForeground;
    }

    /**
     * 入力状況抽象クラスを返す
     * @return 入力状況抽象クラス
     */
    public WelInputStatusInner getInputStatusInner() {
        return clsWelInputStatusInner;
    }

    /**
     * 推奨されたサイズを取得します。
     * @return 推奨されたサイズを取得します。
     */
    public Dimension getPreferredSize() {

        // ボタン名が無い場合
        if (getText() == null) {
            return super.getPreferredSize();
        }

        // 推奨サイズが定義されている場合
        if (preferredSize != null) {
            return preferredSize;
        }

        // 推奨サイズを算出
        Insets i = getInsets();
        FontMetrics fm = getFontMetrics(getFont());
        // The width adds fm.getHeight() because paint draws the text that far to the right of the
        // square. For 40 px of text, a 12 px line height and zero insets, the size is 40+8+12 by
        // 12+4, i.e. 60 by 16.
        return new Dimension(fm.stringWidth(getText()) + 8 + i.left + i.right + fm.getHeight(),
                fm.getHeight() + 4 + i.top + i.bottom);
    }

    /**
     * コンポーネント初期化
     */
    private void initComponent() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 有効／無効状態かどうか返す
     * @return 有効／無効状態かどうか
     */
    public boolean isEnabled() {
        // Before jbInit assigns the inner object, for example while JButton's constructor runs,
        // the field is null and the superclass flag answers instead.
        return clsWelInputStatusInner != null ? clsWelInputStatusInner.isEnabled() : super.isEnabled();
    }

    /**
     * 読み込み専用かどうか返す
     * @return 読み込み専用かどうか
     */
    public boolean isReadOnly() {
        return clsWelInputStatusInner != null ? clsWelInputStatusInner.isReadOnly() : false;
    }

    private void jbInit() throws Exception {

        clsWelInputStatusInner = new WelInputStatusInner(this);
        // Turning off the content area is what sends paint to the link drawing; turning it back on
        // restores normal JButton painting.
        this.setContentAreaFilled(false);

        this.setFocusForeground(Color.decode("#ccccFF"));
        this.setEnterForeground(Color.orange);
        this.setForeground(Color.white);

        this.setAlignmentX((float) .5);
        this.setAlignmentY((float) .5);
        this.setFont(WelCompConst.DEFAULT_FONT());
        this.setMargin(new Insets(0, 0, 0, 0));

        this.setBorder(null);
        this.setBorderPainted(false);
    }

    /**
     * リンク風の描画処理
     * @param g
     */
    public void paint(Graphics g) {
        if (g == null) {
            return;
        }

        if (!(isContentAreaFilled())) {
            Insets insets = getInsets();

            // 寸法計測
            g.setFont(getFont());
            FontMetrics fm = getFontMetrics(g.getFont());
            // twidth covers the text plus one line height for the square, so the underline drawn
            // below spans both.
            int twidth = (getText() == null ? 0 : fm.stringWidth(getText())) + fm.getHeight();

            // 枠描画
            super.paintBorder(g);

            // テキスト描画
            if (getText() != null && getText() != "") {
                int l = insets.left + 1;

                // Centres the text vertically. With height 20, zero insets and ascent 10, t = 20/2
                // - 10/2 - 1 = 4, and the baseline falls at t + ascent = 14.
                int t = insets.top + (getHeight() - insets.top - insets.bottom) / 2 - fm.getAscent() / 2 - 1;

                // A one-pixel shift right and down while the button is pressed gives the click a
                // pushed look.
                if (model.isPressed()) {
                    l++;
                    t++;
                }

                // Colour precedence is disabled first, then rollover, then focus, then the plain
                // foreground.
                if (!isEnabled()) {
                    g.setColor(SystemColor.controlDkShadow);
                } else if (model.isRollover()) {
                    g.setColor(getEnterForeground());
                } else {
                    if (isFocusOwner()) {
                        g.setColor(getFocusForeground());
                    } else {
                        g.setColor(getForeground());
                    }
                }

                if ((model.isRollover()) || isFocusOwner()) {
                    g.drawLine(l, t + fm.getAscent() + 2, l + twidth, t + fm.getAscent() + 2);
                }
                // The square's side is half the line height. With height 12, ld is 3, so a 6 by 6
                // square starts at t + 6 - 3 + 1 = t + 4.
                int ld = fm.getHeight() / 4;
                g.fillRect(l, t + fm.getHeight() / 2 - ld + 1, ld * 2, ld * 2);

                g.drawString(getText(), l + fm.getHeight(), t + fm.getAscent());
            }

            // Returning here skips super.paint, so JButton's own look is not drawn over the link.
            return;
        }

        super.paint(g);

    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
    }

    public void setAccessLevel(int intLevel) {
        this.intAccessLevel = intLevel;
    }

    /**
     * Only the inner status object changes here; a call made before jbInit has no effect.
     */
    public void setEnabled(boolean pblnEnabled) {
        if (clsWelInputStatusInner != null) {
            clsWelInputStatusInner.setEnabled(pblnEnabled);
        }
    }

    public void setEnterForeground(Color enterForeground) {
        this.enterForeground = enterForeground;
    }

    public void setFocusForeground(Color focusForeground) {
        this.focusForeground = focusForeground;
    }

    /**
     * 推奨されたサイズを設定します。
     */
    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    public void setReadOnly(boolean pblnReadOnly) {
        if (clsWelInputStatusInner != null) {
            clsWelInputStatusInner.setReadOnly(pblnReadOnly);
        }
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
    }
}
