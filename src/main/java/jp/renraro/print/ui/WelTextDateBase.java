/*
 * Date field on WelTextBase that keeps its value as formatted text, either in the era pattern or
 * in yyyy/M/d. Each setText overload converts its input to an integer date with WelDateConversion,
 * formats it with WelFormatDate for the current pattern and empties the field if either step
 * throws. The data-setting flag is raised around the write so WelTextDocument skips its input
 * checks. An InputVerifier reformats parsable text when focus leaves but never holds focus, and
 * verify adds a date-parse check on top of the parent's checks.
 */
package jp.renraro.print.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Calendar;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import jp.renraro.print.WelStyleDraw;
import jp.renraro.print.common.WelDateConversion;
import jp.renraro.print.common.WelDateInfo;
import jp.renraro.print.common.WelFormatDate;

/**
 * 和暦日付テキストフィールドの基となるクラス。
 * <p>
 * タイトル : 和暦日付テキストフィールド基本クラス
 * </p>
 * <p>
 * 説明： 日付を和暦または西暦の形式で表示します。
 * </p>
 * ソースリスト
 * <table border="0" cellspacing="0" cellpadding="2">
 * <tr>
 * <th class="TableHeadingColor">ソース</th>
 * <th class="TableHeadingColor">解説</th>
 * </tr>
 * <tr>
 * <td>{@link WelDateInfo}</td>
 * <td>ログイン時の日付をYMD形式で保持します</td>
 * </tr>
 * <tr>
 * <td>{@link WelDateConversion}</td>
 * <td>暦の変換を行います</td>
 * </tr>
 * <tr>
 * <td>{@link WelFormatDate}</td>
 * <td>Date型,Int型,Long型：→(フォーマット変換)：→String型を生成</td>
 * </tr>
 * </table>
 */
public class WelTextDateBase extends WelTextBase
		implements WelDateFormatInterface {

	/**
	 * 和暦表示フォーマットです。
	 */
	private static final String DISP_JP = "ggge年M月d日";

	/**
	 * 西暦表示フォーマットです。
	 */
	private static final String DISP_EN = "yyyy/M/d";
	/**
	 * 一文字の幅を算出するのに使用します。
	 */
	private int columnWidth;
	/**
	 * 初期設定値です。（プロパティ）
	 * <p>
	 * 「0」は日付を表示しません。「-1」はログイン日付にします。
	 * </p>
	 */
	private int defaultYMD = 0;

	/**
	 * 表示形式設定です。（0:和暦 1:西暦）
	 */
	private int formatType;

	/**
	 * コンストラクタ
	 */
	public WelTextDateBase(String name, int defaultDateValue, int maxLength) {
		// Data type 5 is passed to the parent with minimum length 0 and IME mode 0; the parent
		// constructor completes before the date setup below.
		super(name, maxLength, 5);
		initComponent(defaultDateValue);
	}

	public WelTextDateBase(String name, int defaultDateValue) {
		this(name, defaultDateValue, 16);
	}

	public WelTextDateBase(String name) {
		// -1 makes the default the login date, and 16 is the default maximum length.
		this(name, -1, 16);
	}

	public WelTextDateBase() {
		this("", -1, 16);
	}

	/**
	 * 一文字の幅を取得します。
	 * <p>
	 * 限定公開プロパティです。 このプロパティは、getMinimumSize()及びgetPreferredSize()の、 Dimension.width算出時に使用されます。
	 * </p>
	 */
	protected int getColumnWidth() {
		// This class keeps its own cache, reset by its own setFont, separate from the parent's
		// field of the same name.
		if (this.columnWidth == 0) {
			this.columnWidth = WelStyleDraw.calcColumnWidth(this);
		}

		return this.columnWidth;
	}

	/**
	 * 表示形式種類に合わせフォーマットを取得します。
	 *
	 * @return String
	 */
	private String getFormatString() {
		return (getFormatType() == 0) ? DISP_JP
				: DISP_EN;
	}

	/**
	 * フォーマットタイプの取得
	 */
	public int getFormatType() {
		return this.formatType;
	}

	/**
	 * コンポーネントのサイズを決定します。
	 * <p>
	 * ・最低限表示テキスト（日付表記）に合わせたサイズに調節します。 ・他のTextとの初期サイズの違いに注意してください。
	 * </p>
	 */
	public Dimension getPreferredSize() {
		int clmns;
		Insets insets;
		Dimension size;

		size = super.getPreferredSize();
		clmns = getColumns();

		// With no column setting the width is fixed at 16 columns for the era pattern and 10 for
		// yyyy/M/d; with width 7 and insets 2 and 2 the era form is 16*7+2+2+4 = 120 pixels.
		if (clmns <= 0) {
			// 設定なし or 0の場合、固定値を設定する。
			clmns = (getFormatType() == 0) ? 16
					: 10;
		}

		if (clmns != 0) {
			insets = getInsets();
			size.width = (clmns * getColumnWidth()) + insets.left
					+ insets.right + 4;
		}

		return size;
	}

	public String getText() {
		return super.getText();
	}

	public Calendar getTextToCalendar() {
		try {
			// Blank text gives null, and any conversion exception also gives null instead of
			// propagating.
			if (super.getText().trim().equals("")) {
				return null;
			} else {
				return WelDateConversion
						.toCalendarDate(WelDateConversion
								.toIntDate(super.getText()));
			}
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Same handling as getTextToCalendar, with 0 for blank or unparsable text.
	 */
	public int getTextToInt() {
		try {
			if (super.getText().trim().equals("")) {
				return 0;
			} else {
				return WelDateConversion.toIntDate(super.getText());
			}
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * テキストを数値文字列で取得
	 */
	public String getTextToNum() {
		try {
			// Unlike the two getters above there is no blank test; a conversion exception gives an
			// empty string.
			return Integer.toString(WelDateConversion.toIntDate(super.getText()));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * コンポーネント初期化
	 * <p>
	 * ・入力チェック用のVerifierを設定します。<br>
	 * ・初期設定値に合わせて日付を表示します。<br>
	 * </p>
	 * @param defaultDateValue int
	 */
	private void initComponent(int defaultDateValue) {

		//インナークラスの入力チェック機能を使うためにVerifierセット
		setInputVerifier(new WelTextDateBaseInputVerifier());

		// 日付表記のフォーマットタイプを和暦に
		this.formatType = 0;
		int dateValue;

		this.defaultYMD = defaultDateValue;

		// -1 takes the login date, falling back to 0 if reading it throws; 0 is passed on as is;
		// any other value is treated as a YMD integer.
		if (defaultDateValue == -1) {
			// ログイン日付を用いる省略形のとき
			try {
				dateValue = WelDateInfo.getLoginDate();
			} catch (Exception ex) {
				dateValue = 0;
			}
		} else if (defaultDateValue == 0) {
			// 何も表示しないとき
			dateValue = 0;
		} else {
			// YMDと考え、そのまま初期値として利用
			dateValue = defaultDateValue;
		}
		// setText(int) formats with the era pattern because formatType was just set to 0.
		setText(dateValue);

	}

	public void setFont(Font f) {
		super.setFont(f);
		this.columnWidth = 0;
	}

	/**
	 * フォーマットタイプの設定
	 */
	public void setFormatType(int type) {
		// Only 0 (era) and 1 (western) are accepted; any other value returns with nothing changed.
		switch (type) {
		case 0:
		case 1:
			break;
		default:
			return;
		}
		this.formatType = type;
		// The preferred size is pinned to the width for the new format, then the current text is
		// read back as a Calendar and rewritten in the new pattern.
		setPreferredSize(this.getPreferredSize());
		setText(getTextToCalendar());
		revalidate();
	}

	/**
	 * カレンダーをコンポーネントの値にセットします。
	 */
	public void setText(Calendar ymd) {
		// The data-setting flag makes WelTextDocument skip its length and character checks while
		// the formatted text is inserted; the same pattern is used by the int and String overloads
		// below.
		super.setDataSetting(true);
		try {
			// 一回IntDateにしてフォーマットする
			int date = WelDateConversion.toIntDate(ymd);
			super.setText((new WelFormatDate(getFormatString())).format(date));
		} catch (Exception e) {
			super.setText("");
		}
		super.setDataSetting(false);
	}

	/**
	 * IntDateをコンポーネントの値にセットします。
	 */
	public void setText(int dateValue) {
		super.setDataSetting(true);
		try {
			super.setText((new WelFormatDate(getFormatString()))
					.format(dateValue));
		} catch (Exception e) {
			super.setText("");
		}
		super.setDataSetting(false);
	}

	/**
	 * 文字列をコンポーネントの値にセットします。
	 * <p>
	 * ・一度文字列でフィールドの日付文字列をIntDateに直したあと、フィールドの値をフォーマットします。 ・フォーマット後の値で、フィールドの値を設定します。
	 * </p>
	 */
	public void setText(String strDateValue) {
		super.setDataSetting(true);
		try {
			// Accepts any form WelDateConversion.toIntDate reads and rewrites it in the current
			// pattern; WelTextBase.clearData's setText call also lands here.
			int date = WelDateConversion.toIntDate(strDateValue);
			super.setText((new WelFormatDate(getFormatString())).format(date));
		} catch (Exception e) {
			super.setText("");
		}
		super.setDataSetting(false);
	}

	/**
	 * 入力テキスト検証
	 * <p>
	 * 親クラスの検証を通過した上で、入力文字列が日付に変換できるかを検証します。
	 * </p>
	 */
	public boolean verify() {
		boolean rtnVerify = true;

		// 親のVerifyメソッドで設定されているParametter確認
		if (super.verify()) {
			// Verifyに必要な、フィールドの文字列がnullじゃないか
			if ( !(getText().equals(null)) && !(getText().equals("")) ) {
				// 現在設定されている文字列を日付に格納
				// 正しい値かどうかの判断は形式を問わない
				try {
					// A parsable date is rewritten in the current pattern; a conversion exception
					// marks the text invalid and the message box below is shown.
					int intYmd = WelDateConversion.toIntDate(getText());
					// テキストフィールド値にYMDが入っていれば問題なし
					// テキストを設定するときは
					// ちゃんと和暦化してあげること
					setText(intYmd);
				} catch (Exception e) {
					rtnVerify = false;
				}
			} else {
				rtnVerify = true;
			}

			if (!rtnVerify) {
				getInputTextInner().showMessageBox(
						this,
						getDispName());
			}
		} else {
			// verify()でfalseの場合
			rtnVerify = false;
		}
		setError( ! rtnVerify);

		return rtnVerify;
	}
private class WelTextDateBaseInputVerifier extends InputVerifier{
	/**
	 * 入力された日付を表示形式に整形するためにオーバーライド
	 */
	public boolean verify(JComponent input) {
		// Runs when focus tries to leave. It only reformats a parsable date and returns true in
		// every case, so focus is never held and unparsable text stays as typed for verify to
		// report.
		WelTextDateBase text = (WelTextDateBase)input;
		try{
			// 現在設定されている文字列を日付に格納
			// 正しい値かどうかの判断は形式を問わない
			if(!text.getText().trim().equals("")){
				int intYmd = WelDateConversion.toIntDate(text.getText());
			// テキストフィールド値にYMDが入っていれば問題なし
			// テキストを設定するときは
			// ちゃんと和暦化してあげること
				text.setText( intYmd );
			}
		}catch(Exception ex){
			return true;
		}

		return true;
	}
}
}
