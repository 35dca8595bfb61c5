package jp.renraro.print.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;

/**
 * <p>タイトル: ライブラリ ドキュメント クラス</p>
 *
 * <p>説明: </p>
 * 1)機能「入力したテキストに対して指定した文字列長を超えたら入力出来なくする」
 *
 * 2)機能「入力したテキストがこのコンポーネントの持つデータタイプに添っているか
 * 否かで入力制限を行う」
 *
 */

public class WelTextDocument extends DefaultStyledDocument {

	/**
	 * 編集可否を強制的に change アクセスしたいとき用フラグ
	 */
	private boolean absoluteEditable = false;

	/**
	 * 当Documentを持つtextComponentの保持用
	 */
	private JTextComponent textComponent;

	/**
	 * コンストラクタです。<br>
	 * 当ドキュメントを所有するJTextComponentを指定・保持します<br>
	 * @param textBase JTextComponent
	 */
	public WelTextDocument(JTextComponent textBase) {
		super();
		// 自コンポーネントの指定
		textComponent = textBase;
		//
		if (textBase instanceof JTextComponent) {
			// 内容の初期化
			try {
				// The component's existing text is copied in at offset 0. This goes through the
				// overriding insertString, so the focus check applies.
				insertString(0, getTextComponent().getText(),
							 null);
			} catch (Exception ex) {}
		}
	}

	/**
	 * 対象のテキストコンポーネントを返します。
	 * @return JTextComponent
	 */
	public JTextComponent getTextComponent() {
		return this.textComponent;
	}

	/**
	 * このドキュメントにテキスト文字列を挿入します。<br>
	 * StyledDocument.insertString()をオーバーライドし、
	 * コンポーネントのプロパティを参照しながら動作を制御するようにします。
	 * ・このドキュメントを操作(フォーカスが当たっているetc.)できる状態にある
	 * ・IME変換中の文字列である、または
	 * ・文字列長と文字種別のチェックを通過した
	 * の場合にのみ、super.insertString()を呼びます。
	 * @param offs int
	 * @param str String
	 * @param attr AttributeSet
	 * @throws BadLocationException
	 */
	public void insertString(int offs, String str, AttributeSet attr) throws
			BadLocationException {

		if (isInsertDisabled(offs, str, attr)) {
			return;
		}

		// When attributes are present, only composed input-method text is inserted; any other
		// attributed insert is dropped.
		if(attr != null){
			// IMEモード入力中
			//
			if(attr.isDefined(StyleConstants.ComposedTextAttribute)){
				// 変換中の文字列をそのまま追加
				super.insertString(offs, str, attr);
			}
		}else{
			// IMEモードではない
			if(isCheck(getTextComponent(), str)){
				// チェック通過の文字だけ追加
				super.insertString(offs, str, attr);
			}
		}
	}

	/**
	 * 編集可否を強制的に change アクセスしたいとき用フラグを返します
	 * @return boolean
	 */
	public boolean isAbsoluteEditable() {
		return absoluteEditable;
	}

	/**
	 * 入力文字列の全体的なチェックを行う（文字数や入力文字列がデータ種別に適合しているか）<br>
	 * 対象がWelTextInputInterfaceでデータ設定中でない場合のみチェックします。
	 * @param textComponent JTextComponent
	 * @param value String
	 * @return boolean
	 */
	protected boolean isCheck(JTextComponent textComponent, String value) {
		if (getTextComponent() instanceof WelTextInputInterface) {
			WelTextInputInterface textInput = (WelTextInputInterface)
					getTextComponent();
			if(!textInput.isDataSetting()){
				// 文字数チェック
				boolean isLengthCheck = true; // デフォルトはtrue
				if(textInput.getLength() > 0){
					// テキストコンポーネントの現在の文字列長に、
					// 入力された文字列長を加算します
					int maxLength = textInput.getText().length() + value.length();

					if(maxLength > textInput.getLength()){
						// 最大文字数を超える場合
						isLengthCheck = false;
					}
				}

				if (!isLengthCheck) {
					return false;
				}

				//文字列が入力を許可しているのかどうかをチェック
				WelInputTextInner textInner = new WelInputTextInner();
				if(!textInner.isPermit(value, textInput.getDataType())){
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * このドキュメントへの入力が禁止されているかどうかを返します。<br>
	 * “絶対的編集許可”がされていない場合、文字列がnull、
	 * またはコンポーネントがフォーカスを持っていなければ入力を禁止します。
	 * @param offset int
	 * @param str String
	 * @param attr AttributeSet
	 * @throws BadLocationException
	 * @return boolean ドキュメントに対して入力が禁止の場合はtrue
	 */
	protected boolean isInsertDisabled(int offset, String str, AttributeSet attr)
			throws BadLocationException {
		// The unlock flag skips both the null check and the focus check below.
		if(!isAbsoluteEditable()){
			// setAbsoluteEditable(true)されてないときだけ
			if (str == null) {
				// 文字列がnullなら動作しない
				return true;
			}
			// フォーカスを持っていない場合は動作を行わない
			if(!textComponent.hasFocus()){
				return true;
			}
		}

		return false;
	}

	/**
	 * “絶対的編集許可”を行うかどうか設定します。<br>
	 * データ編集時などで一時的にでも編集許可したい場合に
	 * 使用できます。
	 * @param editable boolean
	 */
	public void setAbsoluteEditable(boolean editable) {
		this.absoluteEditable = editable;
	}

	/**
	 * スーパークラスのremoveメソッドを呼び出します。
	 * @param offset int
	 * @param length int
	 * @throws BadLocationException
	 */
	public void superRemove(int offset, int length) throws BadLocationException{
		super.remove(offset, length);
	}
}
