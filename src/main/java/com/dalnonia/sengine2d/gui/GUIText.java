package com.dalnonia.sengine2d.gui;

import com.dalnonia.sengine2d.rendering.Renderer;
import com.dalnonia.sengine2d.utils.math.Vector2i;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.InputStream;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.opengl.TextureImpl;
import org.newdawn.slick.util.ResourceLoader;

public class GUIText extends GUIComponent
{
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;
	
	private TrueTypeFont font;
	private Font awt_font;
	private Color color;
	
	private Vector2i position;
	private String text;
	
	private int anchor_point;
	private int anchor_offset;
	
	/**
	 * The font is loaded from ./res/fonts/; if loading fails the error is only printed and
	 * awt_font stays null, so setText below then throws.
	 */
	public GUIText(String font, float size)
	{
		this.position = new Vector2i();
		
		try (InputStream is = ResourceLoader.getResourceAsStream("./res/fonts/" + font))
		{
			awt_font = Font.createFont(Font.TRUETYPE_FONT, is).deriveFont(size);
			this.font = new TrueTypeFont(awt_font, true);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (FontFormatException e)
		{
			e.printStackTrace();
		}
		
		setColor(Color.white);
		setText("Sample text");
		setAnchor(LEFT);
	}
	
	public void render(Renderer renderer)
	{
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		font.drawString(position.x - anchor_offset, position.y, text, color);
		// Resets blending and unbinds the texture so later drawing is not affected by the text's
		// GL state; Slick is told of the unbinding, so the font binds its texture again next frame.
		GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_DST_ALPHA);  
		TextureImpl.bindNone();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_BLEND);

	}
	
	/**
	 * Re-applies the anchor; the position object itself is not changed.
	 */
	public void setPosition(Vector2i position)
	{
		this.position = position;
		this.setAnchor(anchor_point);
	}
	
	public void setText(String text)
	{
		this.text = text;
		this.setAnchor(anchor_point);
	}
	
	public void setAnchorPoint(int anchor)
	{
		this.anchor_point = anchor;
		this.setAnchor(anchor);
	}
	
	/**
	 * Centering draws the text half its width left of position.x, RIGHT its whole width, however
	 * often it is called; the anchor is kept for later setText and setPosition calls.
	 */
	public void setAnchor(int anchor)
	{
		anchor_point = anchor;
		AffineTransform at = awt_font.getTransform();
		FontRenderContext frc = new FontRenderContext(at, true, false);
		int width = (int)awt_font.getStringBounds(text, frc).getWidth();
		
		switch (anchor)
		{
		case CENTER: anchor_offset = width / 2; break;
		case RIGHT: anchor_offset = width; break;
		default: anchor_offset = 0;
		}
	}

	public void setColor(Color color)
	{
		this.color = color;
	}
	
	/**
	 * Get the text which is set.
	 * 
	 * @return A string containing the text
	 */
	public String getText()
	{
		return text;
	}
}
