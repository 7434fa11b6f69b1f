/*
 * Holds a received message: the data is fixed at construction, while the length and command start
 * as 0 and null, so getMessageLength returns 0 until a setter is called.
 */
package com.dalvono.communication.base.model.data;

/**
 * One protocol message: its bytes, its length and its command.
 */
public class ProtocolPacket {

    private final byte[] mData;
    private short mMessageLength;
    private byte[] mCommand;

    public ProtocolPacket(byte[] data) {
        mData = data;
    }

    public byte[] getData() {
        return mData;
    }

    public short getMessageLength() {
        return mMessageLength;
    }

    public void setMessageLength(short messageLength) {
        mMessageLength = messageLength;
    }

    public void setCommand(byte[] command) {
        mCommand = command;
    }
}
