package com.dalvono.communication.base.protocol;

/**
 * Protocols spoken with the device.
 */
public enum ProtocolType {
    AIR
}
