package com.dalnonia.sengine2d.resource;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.newdawn.slick.util.ResourceLoader;

import static org.lwjgl.opengl.GL11.*;

/**
 * An image from ./res/textures/ in an OpenGL texture of the image's own size, its texels
 * premultiplied by their alpha for Renderer's blending.
 */
public class Texture
{
	private final int m_id;
	private final boolean m_hasAlpha;
	
	/**
	 * Load a texture; needs the context of a created window
	 * @param file The image's file name under ./res/textures/
	 * @throws IOException If the image can't be read
	 */
	public Texture(String file) throws IOException
	{
		BufferedImage image = ImageIO.read(ResourceLoader.getResource("./res/textures/" + file));
		// ImageIO.read returns null, not an exception, when no reader knows the format.
		if (image == null)
			throw new IOException("Unknown image format: " + file);
		
		int width = image.getWidth();
		int height = image.getHeight();
		// Four bytes per texel in RGBA order, rows top to bottom, matching GL_RGBA and
		// GL_UNSIGNED_BYTE below.
		ByteBuffer texels = BufferUtils.createByteBuffer(width * height * 4);
		
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int argb = image.getRGB(x, y);
				// Unsigned shift, so alpha is 0 to 255 and not sign-extended. Red 200 at alpha 128
				// stores 200 * 128 / 255 = 100.
				int alpha = argb >>> 24;
				texels.put((byte)((argb >> 16 & 0xFF) * alpha / 255));
				texels.put((byte)((argb >> 8 & 0xFF) * alpha / 255));
				texels.put((byte)((argb & 0xFF) * alpha / 255));
				texels.put((byte)alpha);
			}
		}
		// Flip sets the limit to the bytes written and the position to 0, so glTexImage2D reads
		// from the start.
		texels.flip();
		
		// Images without alpha still upload four bytes per texel; getRGB gives them alpha 255.
		m_hasAlpha = image.getColorModel().hasAlpha();
		m_id = glGenTextures();
		glBindTexture(GL_TEXTURE_2D, m_id);
		glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
		glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
		glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA8, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, texels);
		// Unbinding keeps later texture calls from changing this texture.
		glBindTexture(GL_TEXTURE_2D, 0);
	}
	
	/**
	 * Get the OpenGL texture name
	 * @return The texture name
	 */
	public int getId()
	{
		return m_id;
	}
	
	/**
	 * Check if the image has an alpha channel
	 * @return Whether or not the image has an alpha channel
	 */
	public boolean hasAlpha()
	{
		return m_hasAlpha;
	}
}
