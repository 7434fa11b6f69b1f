package com.dalvono.common.model;

/**
 * State of the link to the device.
 */
public enum ConnectionState {
    DISCONNECTED,
    CONNECTED
}
