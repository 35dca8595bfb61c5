package jp.renraro.print.ui;

import java.awt.Container;
import java.awt.event.ContainerListener;
import java.beans.PropertyChangeListener;

/**
 * <p />タイトル: WEBLIFE/ORCAII<br />
 * 説明: 入力状態を示すコンポーネントのインターフェースです。<br />
 * 詳細説明: 入力状態を示すコンポーネントのインターフェースです。<br />
 * 本インターフェースを実装したコンポーネントに設定されたEnabled/ReadOnlyの動作を保証するために<br />
 * 親コンポーネントがEnabled/ReadOnlyを示す場合は子コンポーネントもその状態に従います。<br />
 *
 */
public interface WelInputStatusInterface {

	/**
	 * 指定されたリスナーをこのコンポーネントのリスナー・リストに加えます。
	 *
	 * @param listener コンテナのリスナー
	 * @see java.awt.event.ContainerEvent
	 * @see java.awt.event.ContainerListener
	 */
	public void addContainerListener(ContainerListener listener);

	/**
	 * PropertyChangeListener をこのコンポーネントのリスナー一覧に追加します。
	 *
	 * @param listener PropertyChangeListener
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener);

	/**
	 * 子コンポーネントのEnabledを更新します。
	 */
	void changeEnabled();

	/**
	 * 子コンポーネントのReadOnlyを更新します。
	 */
	void changeReadOnly();

	/**
	 * WelInputStatusInnerを返します。
	 *
	 * @return WelInputStatusInner
	 */
	WelInputStatusInner getInputStatusInner();

	/**
	 * 親コンポーネントを返します。
	 *
	 * @return Container
	 */
	Container getParent();

	/**
	 * Enabledを返します。
	 *
	 * @return 親コンポーネントに対するEnabled
	 */
	boolean isEnabled();

	/**
	 * ReadOnlyを返します。
	 *
	 * @return 親コンポーネントに対するReadOnly
	 */
	boolean isReadOnly();

	/**
	 * 指定した PropertyChangeListener をリスナー一覧から削除します。
	 *
	 * @param listener PropertyChangeListener
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Enabledを設定します。
	 *
	 * @param pblnEnabled Enabled
	 */
	void setEnabled(boolean pblnEnabled);

	/**
	 * ReadOnlyを設定します。
	 *
	 * @param pblnReadOnly ReadOnly
	 */
	void setReadOnly(boolean pblnReadOnly);
}
