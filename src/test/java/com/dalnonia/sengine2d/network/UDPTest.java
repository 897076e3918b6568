/*
 * Tests the UDP client and server over loopback. The first test uses a server whose handler
 * records each message with its sender and echoes it back with a prefix, and a client that queues
 * the replies. It checks that messages arrive in order from one client port other than the
 * server's, and that both sides throw IOException when sending after close. The second test checks
 * that ports 0 and 65536, and a port already bound, are refused with SocketException.
 */
package com.dalnonia.sengine2d.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class UDPTest
{
	private static final int PORT = 47811;

	@Test
	public void serverAnswersEachClientMessage() throws Exception
	{
		final BlockingQueue<String> heard = new LinkedBlockingQueue<String>();
		final BlockingQueue<String> replies = new LinkedBlockingQueue<String>();
		// A one-element array lets the handler lambda reach the server it is passed to, since the
		// server isn't assigned until its constructor returns.
		final UDPServer[] server = new UDPServer[1];
		server[0] = new UDPServer(PORT, (message, address, port) ->
		{
			heard.add(message + " from " + address.getHostAddress() + ":" + port);
			try
			{
				server[0].send(address, port, "re " + message);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		});
		UDPClient client = new UDPClient(InetAddress.getLoopbackAddress(), PORT, replies::add);
		try
		{
			client.send("one");
			// Waits up to five seconds for the reply; if none comes, poll returns null and the
			// assert fails instead of hanging.
			assertEquals("re one", replies.poll(5, TimeUnit.SECONDS));
			client.send("two");
			assertEquals("re two", replies.poll(5, TimeUnit.SECONDS));
			// heard needs no wait, because the handler records a message before it replies, so
			// both entries exist once the second reply has arrived.
			String first = heard.poll();
			assertTrue(first, first.startsWith("one from 127.0.0.1:"));
			int clientPort = Integer.parseInt(first.substring(first.lastIndexOf(':') + 1));
			assertEquals("two from 127.0.0.1:" + clientPort, heard.poll());
			assertTrue(clientPort != PORT);
		}
		finally
		{
			client.close();
			server[0].close();
		}
		assertTrue(!client.isOpen());
		try
		{
			client.send("late");
			fail("send on a closed client");
		}
		catch (IOException expected)
		{
		}
		try
		{
			server[0].send(InetAddress.getLoopbackAddress(), PORT, "late");
			fail("send on a closed server");
		}
		catch (IOException expected)
		{
		}
	}

	@Test
	public void refusesPortsOutOfRangeOrInUse() throws Exception
	{
		// 0 and 65536 lie just outside 1 to 65535, and both the server and the client must reject
		// each of them.
		for (int port : new int[] { 0, 65536 })
		{
			try
			{
				new UDPServer(port, (message, address, from) -> { });
				fail("server port " + port);
			}
			catch (SocketException expected)
			{
			}
			try
			{
				new UDPClient(InetAddress.getLoopbackAddress(), port, message -> { });
				fail("client port " + port);
			}
			catch (SocketException expected)
			{
			}
		}
		// The socket binds a free port and holds it while the server tries to bind the same one;
		// try-with-resources releases it afterwards.
		try (DatagramSocket taken = new DatagramSocket())
		{
			new UDPServer(taken.getLocalPort(), (message, address, from) -> { });
			fail("server on a port in use");
		}
		catch (SocketException expected)
		{
		}
	}
}
