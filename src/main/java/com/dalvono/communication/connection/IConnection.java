package com.dalvono.communication.connection;

/**
 * Link to the device, handed in by the library's caller: it writes bytes to the device and
 * tells its listener of the link's state and of the bytes it receives.
 */
public interface IConnection {

    void write(byte[] data, int length);

    void setConnectionListener(IConnectionListener listener);
}
