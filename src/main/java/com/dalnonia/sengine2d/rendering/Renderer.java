package com.dalnonia.sengine2d.rendering;

import com.dalnonia.sengine2d.resource.Texture;
import com.dalnonia.sengine2d.utils.Bounds;
import com.dalnonia.sengine2d.utils.math.Vector2i;
import com.dalnonia.sengine2d.utils.math.Vector3f;

import static org.lwjgl.opengl.GL11.*;

public class Renderer
{
//#################### PUBLIC FUNCTIONS ####################//
	
	/**
	 * Draw a rectangle
	 * @param bounds The bounds of the rectangle
	 * @param texture The texture
	 */
	public final void drawQuad(Bounds bounds, Texture texture)
	{
		// Textured quads are always drawn white, so this magenta color never reaches glColor3f;
		// only the texture tints the quad.
		drawQuad(bounds, texture, new Vector3f(1, 0, 1));
	}
	
	/**
	 * Draw a quad
	 * @param bounds The bounds of the rectangle
	 * @param color The color
	 */
	public final void drawQuad(Bounds bounds, Vector3f color)
	{
		drawQuad(bounds, null, color);
	}

//#################### PRIVATE FUNCTIONS ####################//
	
	private final void drawQuad(Bounds bounds, Texture texture, Vector3f color)
	{
		if (texture != null)
		{
			// Enable texture rendering
			glEnable(GL_TEXTURE_2D);
			glBindTexture(GL_TEXTURE_2D, texture.getId());
			
			if (texture.hasAlpha())
			{
				glEnable(GL_BLEND);
				// Premultiplied-alpha blending: source color is added unscaled and the destination
				// is weighted by one minus source alpha.
				glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
			}
		}
		
		// Plain quads take the caller's color; textured quads use white so the texels show
		// unmodulated.
		if (texture == null)
		{
			// We aren't using a texture, use the given color
			glColor3f(color.x, color.y, color.z);
		}
		else
		{
			// We are using a texture, use white color
			glColor3f(1, 1, 1);
		}
		
		glPushMatrix();
		// The identity load drops any modelview transform set by the caller, so bounds are always
		// in window pixels.
		glLoadIdentity();
		
		// Example: left 10, right 50, top 20, bottom 60 gives a 40 by 40 quad; right before left
		// or bottom before top gives a negative, mirrored size.
		Vector2i size = new Vector2i(bounds.right - bounds.left, bounds.bottom - bounds.top);
		
		// Take care of translation
		glTranslatef(bounds.left, bounds.top, 0);
		// The unit quad below is scaled to the bounds size; z is scaled by 0 because the view is
		// flat.
		glScalef(size.x, size.y, 0);
		
		glBegin(GL_QUADS);
		
		// Draw the vertices
		glTexCoord2f(0, 1);
		// Texture v = 1 sits at the quad's bottom edge (y = 1), since the projection from
		// Window.create puts y = 0 at the top.
		glVertex2f(0, 1);
		glTexCoord2f(1, 1);
		glVertex2f(1, 1);
		glTexCoord2f(1, 0);
		glVertex2f(1, 0);
		glTexCoord2f(0, 0);
		glVertex2f(0, 0);
		
		glEnd();
		glPopMatrix();
		
		if (texture != null)
		{
			if (texture.hasAlpha())
			{
				// Blend state is switched off again so later untextured draws are not blended.
				glBlendFunc(GL_ONE, GL_DST_ALPHA);
				glDisable(GL_BLEND);
			}
			
			glDisable(GL_TEXTURE_2D);
		}
	}
}
