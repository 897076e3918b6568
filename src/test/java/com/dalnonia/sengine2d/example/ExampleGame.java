/*
 * Wires the engine's GUI, texture and UDP pieces into a runnable demo that main drives by creating
 * the window, running the engine until it stops, then destroying the window. init builds the text,
 * the textured button, and a loopback server and client on one port. Each button click sends a
 * numbered message through the client, the server echoes it back with a prefix, and the client's
 * handler puts the reply into the text. update forwards input to the button, and render draws two
 * quads, then the button, then the text.
 */
package com.dalnonia.sengine2d.example;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;

import org.newdawn.slick.Color;

import com.dalnonia.sengine2d.core.Game;
import com.dalnonia.sengine2d.core.Input;
import com.dalnonia.sengine2d.core.SEngine2D;
import com.dalnonia.sengine2d.gui.GUIButton;
import com.dalnonia.sengine2d.gui.GUIText;
import com.dalnonia.sengine2d.network.UDPClient;
import com.dalnonia.sengine2d.network.UDPServer;
import com.dalnonia.sengine2d.rendering.Renderer;
import com.dalnonia.sengine2d.rendering.Window;
import com.dalnonia.sengine2d.resource.Texture;
import com.dalnonia.sengine2d.utils.Bounds;
import com.dalnonia.sengine2d.utils.math.Vector2i;
import com.dalnonia.sengine2d.utils.math.Vector3f;

/**
 * The example game: a button whose clicks go to a UDP server on this machine, and a text that
 * shows the server's replies. Closing the window ends it.
 */
public class ExampleGame implements Game
{
	/**
	 * Both the server and the client use this port, so it must be free when init runs or the
	 * server constructor throws.
	 */
	private static final int PORT = 47810;
	
	private GUIText m_text;
	private GUIButton m_button;
	private Texture m_texture;
	private UDPServer m_server;
	private UDPClient m_client;
	private int m_clicks;
	
	public static void main(String[] args)
	{
		Window window = new Window(640, 480, "SEngine2D example");
		window.create();
		new SEngine2D(window, new ExampleGame()).start();
		window.destroy();
	}
	
	public void init(SEngine2D engine)
	{
		m_text = new GUIText("DejaVuSans.ttf", 24);
		m_text.setColor(Color.yellow);
		m_text.setAnchorPoint(GUIText.CENTER);
		m_text.setPosition(new Vector2i(320, 80));
		m_text.setText("Click the button");
		
		try
		{
			m_texture = new Texture("button_press.png");
			// m_texture serves as the button's pressed image and is also drawn on its own in
			// render; ++m_clicks numbers the messages from 1, so the first click sends "click 1".
			m_button = new GUIButton(new Vector2i(320, 300), new Vector2i(128, 64), new Texture("button_normal.png"),
					new Texture("button_hover.png"), m_texture, GUIButton.CENTER, () -> send("click " + ++m_clicks));
			
			// The server answers each message to its sender; the client shows each answer.
			m_server = new UDPServer(PORT, (message, address, port) ->
			{
				try
				{
					// The reply goes to the address and port the datagram came from, which is the
					// client's own socket.
					m_server.send(address, port, "The server got: " + message);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			});
			m_client = new UDPClient(InetAddress.getLoopbackAddress(), PORT, message -> m_text.setText(message));
		}
		catch (IOException e)
		{
			// init declares no checked exceptions, so a texture that won't load or a port that
			// can't be bound is rethrown unchecked.
			throw new UncheckedIOException(e);
		}
	}
	
	private void send(String message)
	{
		try
		{
			m_client.send(message);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public void update(Input input, float delta)
	{
		m_button.update(input, delta);
	}
	
	public void render(Renderer renderer)
	{
		// Bounds take left, right, top, bottom, so this is a 200 by 80 blue quad. The textured
		// quad below overlaps it on x 140 to 240 and y 200 to 240, so draw order decides what
		// shows there.
		renderer.drawQuad(new Bounds(40, 240, 160, 240), new Vector3f(0.2f, 0.6f, 0.9f));
		renderer.drawQuad(new Bounds(140, 340, 200, 260), m_texture);
		m_button.render(renderer);
		m_text.render(renderer);
	}
	
	public void destroy()
	{
		m_client.close();
		m_server.close();
	}
}
