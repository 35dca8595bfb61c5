/*
 * Static painting helpers: channel-wise color blending, a column width taken from the font, and
 * drawing of an optional mark, text and a trailing line whose sizes all derive from the font
 * ascent.
 */
package jp.renraro.print;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;

public class WelStyleDraw {
	public static final int MARKTYPE_BUTTONPANEL = 1;
	public static final int MARKTYPE_CAPTION = 0;
	public static final int MARKTYPE_ELLIPSE = 2;
	public WelStyleDraw() {
		super();
	}
	/**
	 * Weights c1 by blendPercent/100 clamped to 0..1 and c2 by the rest, truncating each channel;
	 * e.g. (200,0,0) and (0,0,100) at 25 give (50,0,75). The result is always opaque.
	 */
	public static Color blendColor(Color c1,Color c2,double blendPercent){
		double br=blendPercent/100.000000;
		if(br>1.0000000){
			br=1.00000000;
		}
		if(br<0.00000000){
			br=0.000000000;
		}
		int red=(int)((double)c1.getRed()*br+(double)c2.getRed()*(1.00000-br));
		int green=(int)((double)c1.getGreen()*br+(double)c2.getGreen()*(1.0000-br));
		int blue=(int)((double)c1.getBlue()*br+(double)c2.getBlue()*(1.0000-br));
		return new Color(red,green,blue);
	}
	/**
	 * Uses the width of the digit 8 in the component's current font as one column unit.
	 */
	public static int calcColumnWidth(Component component){
		FontMetrics fm= component.getFontMetrics(component.getFont());
		return fm.charWidth('8');
	}
	/**
	 * y is the top of the text box because the baseline is y plus ascent, and w is an absolute
	 * right edge, not a width; the paint, color and font of g are left changed.
	 */
	public static void drawMarkAndText(Graphics g,String text,boolean mark,boolean splitline,int x,int y,int w,Font font,Color backcolor,Color backcolor2,Color forecolor,Color linecolor,int markType){
		Graphics2D g2=((Graphics2D)g);
		g2.setFont(font);
		FontMetrics fm=	g2.getFontMetrics();
		// All sizes scale with the ascent: with ascent 10, h is 2, so a mark shifts the text to
		// x+14, even for an unknown markType.
		int h=fm.getAscent()/5;
		int ha=fm.getAscent();
		int l=x;
		if(mark){
			g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			switch(markType){
			case MARKTYPE_CAPTION:
				g2.setPaint(new GradientPaint(0,y,backcolor,0,y+h*5,backcolor2));
				g2.fill(new RoundRectangle2D.Double(x+h/2,y
							,ha,ha,h*2,h*2));
				break;
			case MARKTYPE_BUTTONPANEL:
				g2.setPaint(new GradientPaint(0,y,backcolor2,0,y+h*2,backcolor));
				g2.fill(new Ellipse2D.Double(x,y,h*2,h*2));
				g2.fill(new Ellipse2D.Double(x+h*3,y,h*2,h*2));
				g2.setPaint(new GradientPaint(0,y+h*3,backcolor2,0,y+h*5,backcolor));
				g2.fill(new Ellipse2D.Double(x,y+h*3,h*2,h*2));
				g2.fill(new Ellipse2D.Double(x+h*3,y+h*3,h*2,h*2));
				break;
			case MARKTYPE_ELLIPSE:
				g2.setPaint(new GradientPaint(0,y,backcolor,0,y+ha,backcolor2));
				g2.fill(new Ellipse2D.Double(x+h,y+ha-h*4,h*4,h*4));
				break;
			}
			g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
			l+= ha+h*2;
		}
		if(text.length()>0){
			g2.setColor(forecolor);
			g2.drawString(text,l,y+fm.getAscent());
			if(splitline){
				int st=fm.stringWidth(text);
				g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
				g2.setColor(linecolor);
				g2.fill(new RoundRectangle2D.Double(l+h*2+st,y+h*2,w-(l+h*2+st),h,h,h));
				g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
			}
		}
	}
}
