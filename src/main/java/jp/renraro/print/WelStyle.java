/*
 * Contract for a stylable item: get/set pairs for two backgrounds, their enhanced counterparts,
 * foreground, enhanced foreground, invalid and enter colors, font and two opacity flags.
 */
package jp.renraro.print;

import java.awt.Color;
import java.awt.Font;

public interface WelStyle {

	public Color getBackground();
	public Color getBackground2();
	public Color getEnhancedBackground();
	public Color getEnhancedBackground2();
	public Color getEnhancedForeground();
	public Color getForeground();
	public Color getInvalidColor();
	public boolean isEnhancedOpaque();
	public boolean isOpaque();

	public boolean isSyncParent();

	public void setBackground(Color background);
	public void setBackground2(Color background2);
	public void setEnhancedBackground(Color enhancedBackground);
	public void setEnhancedBackground2(Color enhancedBackground2);
	public void setEnhancedForeground(Color enhancedForeground);
	public void setEnhancedOpaque(boolean enhancedOpaque);
	public void setForeground(Color foreground);
	public void setInvalidColor(Color invalidColor);
	public void setOpaque(boolean opaque);
	public Font getFont();
	public void setFont(Font font);

	/**
	 * Besides the plain properties, there is a sync-parent flag and a setParentProperty action
	 * that takes no arguments and returns nothing.
	 */
	public void setParentProperty();
	public void setSyncParent(boolean syncParent);
	public Color getEnterColor();
	public void setEnterColor(Color enterColor);

}
