package com.dalnonia.sengine2d.network;

/**
 * Shared constants for the UDP client and server.
 */
public abstract class UDPConnection implements Runnable
{
	public static final byte PING_BYTE = 0;
	
	/** The maximum number of bytes in a UDP message package */
	protected static final int BUFFER_SIZE_BYTES = 1024;
	
	/** The maximum allowed port number */
	protected static final int MAX_PORT_NUMBER = 65535;
}
