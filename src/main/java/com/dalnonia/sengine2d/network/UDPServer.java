package com.dalnonia.sengine2d.network;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * Listens on a fixed local port and reports each message with its sender's address and port.
 */
public class UDPServer extends UDPConnection
{
	private ServerMessageHandler m_handler;
	private DatagramSocket m_socket;
	private Thread m_thread;
	private int m_port;
	
	public UDPServer(int port, ServerMessageHandler handler) throws SocketException
	{
		// Ports must be 1 to 65535.
		if(port <= 0 || port > MAX_PORT_NUMBER)
			throw new SocketException("The port " + port + " is out of range");
		
		m_handler = handler;
		m_port = port;
		m_thread = new Thread(this);
		
		// Binding fails with a SocketException if the port is already in use.
		m_socket = new DatagramSocket(m_port);
		m_thread.start();
	}

	@Override
	public void run()
	{
		// Loops until close; the exception from receive after close is not printed.
		while(isOpen())
		{
			byte[] buffer = new byte[BUFFER_SIZE_BYTES];
			
			try
			{
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				m_socket.receive(packet);
				
				byte[] data = packet.getData();
				String message = new String(data, packet.getOffset(), packet.getLength(), "UTF-8");
				// Sender address and port are passed on so the handler can reply with send.
				m_handler.onMessageReceived(message, packet.getAddress(), packet.getPort());
			}
			catch (IOException e)
			{
				if(isOpen())
					e.printStackTrace();
			}
		}
	}
	
	/**
	 * Send a string UDP message to the remote.
	 * 
	 * @param address An InetAddress object
	 * @param port A remote port
	 * @param message A string containing the message
	 * @throws IOException
	 */
	public void send(InetAddress address, int port, String message) throws IOException
	{
		if(!isOpen())
			throw new IOException("You can't send messages if the UDP server socket is closed.");
		
		byte[] data = message.getBytes("UTF-8");
		DatagramPacket packet = new DatagramPacket(data, data.length, address, port);
		m_socket.send(packet);
	}
	
	/**
	 * Stop the connection.
	 */
	public void close()
	{
		if(m_socket == null)
			return;
		
		// Close comes before join because the thread is blocked in receive until the socket
		// closes.
		try
		{
			m_socket.close();
			m_thread.join();
			m_socket = null;
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Check if the connection is open.
	 * 
	 * @return True if open, false otherwise
	 */
	public boolean isOpen()
	{
		return m_socket != null && !m_socket.isClosed();
	}

	/**
	 * 
	 * A UDPServer message handler
	 *
	 */
	public static interface ServerMessageHandler
	{
		/**
		 * Called every message received from the client.
		 * 
		 * @param message A string containing the message
		 * @param address An InetAddress object
		 * @param port An integer representing the port
		 */
		public abstract void onMessageReceived(String message, InetAddress address, int port);
	}
}
