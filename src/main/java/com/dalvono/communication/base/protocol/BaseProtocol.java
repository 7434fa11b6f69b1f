package com.dalvono.communication.base.protocol;

/**
 * Deframes the byte stream from the device into messages for its listener.
 */
public abstract class BaseProtocol {

    private final ProtocolType mProtocolType;

    protected IProtocolListener mProtocolListener;

    public BaseProtocol(ProtocolType protocolType) {
        mProtocolType = protocolType;
    }

    public void setProtocolListener(IProtocolListener protocolListener) {
        mProtocolListener = protocolListener;
    }

    public void parseData(byte[] data) {
    }

    public void initialize() {
    }

    public void deInitialize() {
    }
}
