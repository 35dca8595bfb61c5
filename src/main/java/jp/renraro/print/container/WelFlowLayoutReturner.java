package jp.renraro.print.container;

/**
 * Lets a component request a line break in a flow layout.
 */
public interface WelFlowLayoutReturner {

	/**
	 * docFlowに於いて改行するか否かを返す。false:改行しない。true:改行する。
	 * @return boolean docFlowの改行指示状態。
	 */
	public boolean isFlowReturn();
}
