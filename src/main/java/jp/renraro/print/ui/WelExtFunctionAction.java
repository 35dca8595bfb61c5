package jp.renraro.print.ui;

import javax.swing.AbstractAction;

/**
 * 処理内容 キーイベントのアクション抽象クラス ファンクションイベントにアクションを登録するアクションの抽象クラス
 * 
 * 結果 ファンクションキーのアクションを登録する
 * 
 */
public abstract class WelExtFunctionAction
		extends AbstractAction {

	/**
	 * コンストラクタ
	 */
	public WelExtFunctionAction() {

	}

}
