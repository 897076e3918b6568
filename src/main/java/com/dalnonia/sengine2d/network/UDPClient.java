package com.dalnonia.sengine2d.network;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * Sends to one fixed remote and receives replies on a background thread.
 */
public class UDPClient extends UDPConnection
{
	private ClientMessageHandler m_handler;
	private DatagramSocket m_socket;
	private InetAddress m_address;
	private Thread m_thread;
	private int m_port;
	
	public UDPClient(InetAddress address, int port, ClientMessageHandler handler) throws SocketException
	{
		// Ports must be 1 to 65535.
		if(port <= 0 || port > MAX_PORT_NUMBER)
			throw new SocketException("The port " + port + " is out of range");
		
		m_handler = handler;
		m_address = address;
		m_port = port;
		m_thread = new Thread(this);
		
		// If socket creation fails the SocketException reaches the caller.
		m_socket = new DatagramSocket();
		m_thread.start();
	}
	
	@Override
	public void run()
	{
		// Runs until close; closing the socket unblocks receive, and the IOException it causes is
		// not printed then.
		while(isOpen())
		{
			byte[] buffer = new byte[BUFFER_SIZE_BYTES];
			
			try
			{
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				m_socket.receive(packet);
				
				byte[] data = packet.getData();
				// Decodes only the received length, since the buffer is reused at its full size.
				String message = new String(data, packet.getOffset(), packet.getLength(), "UTF-8");
				m_handler.onMessageReceived(message);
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
	 * @param message A string containing the message to be sent
	 * @throws IOException
	 */
	public void send(String message) throws IOException
	{
		if(!isOpen())
			throw new IOException("You can't send messages if the UDP client socket is closed.");
		
		byte[] data = message.getBytes("UTF-8");
		DatagramPacket packet = new DatagramPacket(data, data.length, m_address, m_port);
		m_socket.send(packet);
	}
	
	/**
	 * Stop the connection.
	 */
	public void close()
	{
		if(m_socket == null)
			return;
		
		// Closing first lets the receiving thread leave receive so join can return.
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
	 * A UDPClient message handler
	 *
	 */
	public static interface ClientMessageHandler
	{
		/**
		 * Called every message received from the server.
		 * 
		 * @param message A string containing the message
		 */
		public abstract void onMessageReceived(String message);
	}
}
