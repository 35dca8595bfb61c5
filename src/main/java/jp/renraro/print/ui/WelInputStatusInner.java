/*
 * Holds the component's own enabled and read-only flags and combines them with its parent's state.
 * The effective enabled value is the own flag AND the parent's, and the effective read-only value
 * is the own flag OR the parent's. This applies only when the parent also implements the status
 * interface. The setters store the flag and call the owner's change hook. The changeChild methods
 * walk descendants and call the hook on the first implementing component on each branch, without
 * descending past it.
 */
package jp.renraro.print.ui;

import java.awt.Component;
import java.awt.Container;

/**
 * <p />
 * タイトル: WEBLIFE/ORCAII<br />
 * 説明: 入力状態を示すコンポーネントのクラス継承負担を軽減するための補助クラスです。<br />
 * 詳細説明: 入力状態を示すコンポーネントのクラス継承負担を軽減するための補助クラスです。<br />
 *
 */
public class WelInputStatusInner {
	private boolean blnEnabled;
	private boolean blnReadOnly;
	/**
	 * The owner must be non-null, since isEnabled and isReadOnly call getParent on it directly.
	 */
	private WelInputStatusInterface clsThis;

	/**
	 * 親コンポーネントを指定して、補助クラスを生成します。
	 *
	 * @param pclsThis WelInputStatusInterface
	 */
	public WelInputStatusInner(WelInputStatusInterface pclsThis) {
		super();
		blnEnabled = true;
		blnReadOnly = false;
		clsThis = pclsThis;
	}

	/**
	 * 自身の子コンポーネントのEnabledを再設定します。
	 */
	public void changeChildEnabled() {
		// An owner that is not an AWT Component has no children to walk, so this does nothing.
		if (clsThis instanceof Component) {
			changeChildEnabledEnum((Component) clsThis);
		}
	}

	/**
	 * 自身の子コンポーネントのEnabledを再設定します。
	 *
	 * @param pclsParent Component
	 */
	private void changeChildEnabledEnum(Component pclsParent) {
		if (pclsParent instanceof Container) {
			Container clsCont = ((Container) pclsParent);
			int intE = clsCont.getComponentCount();
			for (int intI = 0; intI < intE; intI++) {
				Component clsComp = clsCont.getComponent(intI);
				// The walk stops at an implementing child; that child's own changeEnabled decides
				// whether to go deeper.
				if (clsComp instanceof WelInputStatusInterface) {
					((WelInputStatusInterface) clsComp).changeEnabled();
				} else {
					changeChildEnabledEnum(clsComp);
				}
			}
		}
	}

	/**
	 * 自身の子コンポーネントのReadOnlyを再設定します。
	 */
	public void changeChildReadOnly() {
		if (clsThis instanceof Component) {
			changeChildReadOnlyEnum((Component) clsThis);
		}
	}

	/**
	 * 自身の子コンポーネントのReadOnlyを再設定します。
	 *
	 * @param pclsParent Component
	 */
	private void changeChildReadOnlyEnum(Component pclsParent) {
		if (pclsParent instanceof Container) {
			Container clsCont = ((Container) pclsParent);
			int intE = clsCont.getComponentCount();
			for (int intI = 0; intI < intE; intI++) {
				Component clsComp = clsCont.getComponent(intI);
				if (clsComp instanceof WelInputStatusInterface) {
					((WelInputStatusInterface) clsComp).changeReadOnly();
				} else {
					changeChildReadOnlyEnum(clsComp);
				}
			}
		}
	}

	/**
	 * 自身のEnabledを返します。
	 *
	 * @return 親コンポーネントに対するEnabled
	 */
	public boolean isEnabled() {
		Container clsParent = clsThis.getParent();
		if ((clsParent == null) || !(clsParent instanceof WelInputStatusInterface)) {
			return blnEnabled;
		}
		// Uses a non-short-circuit AND, so the parent is always queried. For example, own true and
		// parent false gives false.
		return blnEnabled & clsParent.isEnabled();
	}

	/**
	 * 自身のReadOnlyを返します。
	 *
	 * @return 親コンポーネントに対するReadOnly
	 */
	public boolean isReadOnly() {
		Container clsParent = clsThis.getParent();
		if ((clsParent == null) || !(clsParent instanceof WelInputStatusInterface)) {
			return blnReadOnly ;
		}
		// Read-only is inherited by OR. For example, own false with a read-only parent gives true,
		// so a child cannot be editable inside a read-only parent.
		return blnReadOnly || ((WelInputStatusInterface) clsParent).isReadOnly();
	}

	/**
	 * Enabledを設定します。
	 *
	 * @param pblnEnabled Enabled
	 */
	public void setEnabled(boolean pblnEnabled) {
		blnEnabled = pblnEnabled;
		// The hook runs after the flag is stored, so it sees the new value.
		clsThis.changeEnabled();
	}

	/**
	 * ReadOnlyを設定します。
	 *
	 * @param pblnReadOnly ReadOnly
	 */
	public void setReadOnly(boolean pblnReadOnly) {
		blnReadOnly = pblnReadOnly;
		// As with setEnabled, the flag is stored first so that changeReadOnly sees the updated
		// state.
		clsThis.changeReadOnly();
	}

}
