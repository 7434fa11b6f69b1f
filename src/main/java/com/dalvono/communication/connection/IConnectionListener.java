package com.dalvono.communication.connection;

import com.dalvono.common.model.ConnectionState;

/**
 * Told of the link's state and of the bytes received from the device.
 */
public interface IConnectionListener {

    void onConnectionStateChanged(ConnectionState connectionState);

    void onNewData(String address, byte[] data);
}
