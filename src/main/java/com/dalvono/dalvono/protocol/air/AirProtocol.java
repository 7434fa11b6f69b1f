/*
 * Reassembles framed messages from a raw byte stream one byte at a time and passes each frame
 * whose CRC matches to the protocol listener. parseData feeds every byte of a chunk to parseByte,
 * which steps a state machine through a start marker, two length bytes, the message body, two CRC
 * bytes and a closing byte. The state and the partly read frame live in fields, so a frame may
 * arrive split across several parseData calls, and one instance holds the progress of one stream.
 */
package com.dalvono.dalvono.protocol.air;

import com.dalvono.common.logging.Log;
import com.dalvono.common.logging.TaggedLog;
import com.dalvono.communication.base.model.data.ProtocolPacket;
import com.dalvono.communication.base.protocol.BaseProtocol;
import com.dalvono.communication.base.protocol.ProtocolType;
import com.dalvono.communication.utility.ProtocolUtil;
import com.dalvono.dalvono.protocol.air.constants.AirConstants;

import java.util.Arrays;

public class AirProtocol extends BaseProtocol {

    private enum ParseState {
        STATE_SOM(0),
        STATE_LEN_1(1),
        STATE_LEN_2(2),
        STATE_MSG(3),
        STATE_CRC_1(4),
        STATE_CRC_2(5),
        STATE_EOM(6);

        private final int mValue;

        ParseState(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    private static final TaggedLog LOG = Log.tag("AIR");

    /**
     * Starts at STATE_SOM, so any bytes before the first start marker are dropped.
     */
    private ParseState mParseState = ParseState.STATE_SOM;

    private byte mLen1, mLen2;
    /**
     * Decoded from the two length bytes and checked to lie in 2..MAX_MSG_LEN before any buffer is
     * allocated.
     */
    private short mMessageLength;
    private byte mCRC1, mCRC2;
    private byte[] mMessage;
    /**
     * Next write position in mMessage; when it reaches mMessageLength the parser moves on to the
     * CRC bytes.
     */
    private int mMessageIndex;

    public AirProtocol() {
        super(ProtocolType.AIR);
    }

    @Override
    public void parseData(byte[] data) {
        super.parseData(data);

        // A null or empty chunk only logs; the parse state is kept, so a frame in progress resumes
        // with the next chunk.
        if (data != null && data.length > 0) {
            for (byte b : data) {
                parseByte(b);
            }
        } else {
            LOG.d("Failed to process data.");
        }
    }

    private void parseByte(byte rawByte) {
        switch (mParseState) {
            // Bytes other than SOM are skipped here, which is how the parser resynchronises after
            // a bad length or a bad CRC.
            case STATE_SOM:
                //Check for SOM Byte
                if (rawByte == AirConstants.PacketConstants.SOM) {
                    setParseState(ParseState.STATE_LEN_1);
                }
                break;
            case STATE_LEN_1:
                // Clearing on the first byte after SOM zeroes the index and lengths left over from
                // the previous frame before the new one is read.
                reset();
                mLen1 = rawByte;
                setParseState(ParseState.STATE_LEN_2);
                break;
            case STATE_LEN_2:
                mLen2 = rawByte;
                mMessageLength = ProtocolUtil.byteToShort(mLen1, mLen2);
                // The lower bound of 2 leaves room for the two-byte response ID read at dispatch;
                // a decoded length of 1 or 300 is dropped, and the parser waits for the next SOM.
                if (mMessageLength < 2 || mMessageLength > AirConstants.PacketConstants.MAX_MSG_LEN) {
                    LOG.d("Received Invalid Message Length");
                    setParseState(ParseState.STATE_SOM);
                    break;
                }
                mMessage = new byte[mMessageLength];
                setParseState(ParseState.STATE_MSG);
                break;
            case STATE_MSG:
                // The index stays below mMessage.length because the state changes as soon as it
                // reaches mMessageLength.
                mMessage[mMessageIndex] = rawByte;
                mMessageIndex++;
                if(mMessageIndex >= mMessageLength) {
                    setParseState(ParseState.STATE_CRC_1);
                }
                break;
            case STATE_CRC_1:
                mCRC1 = rawByte;
                setParseState(ParseState.STATE_CRC_2);
                break;
            case STATE_CRC_2:
                mCRC2 = rawByte;
                setParseState(ParseState.STATE_EOM);
                break;
            // Whatever byte arrives after the second CRC byte closes the frame; the state goes
            // back to SOM first, so the next byte is treated as a possible start marker whatever
            // the outcome.
            case STATE_EOM:
                setParseState(ParseState.STATE_SOM);
                if(isValidMessage()) {
                    short responseID = ProtocolUtil.array2short(mMessage, 0);
                    ProtocolPacket packetProtocolMessage =
                            new ProtocolPacket(mMessage.clone());
                    packetProtocolMessage.setMessageLength(mMessageLength);
                    packetProtocolMessage.setCommand(ProtocolUtil.shortToBytes(responseID));
                    if (mProtocolListener != null) {
                        mProtocolListener.onMessageReceived(packetProtocolMessage);
                    }
                } else {
                    LOG.d("Received Invalid Message");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The CRC-16 covers only the body, not the length bytes.
     */
    private boolean isValidMessage() {
        int crc = ProtocolUtil.calculate_crc16(mMessage);
        short expectedCrc = ProtocolUtil.byteToShort(mCRC1, mCRC2);
        // The mask turns the signed short into its unsigned value, so bytes forming 0xFFFF give
        // 65535 rather than -1 and can equal the int CRC.
        return (expectedCrc & 0xffff) == crc;
    }

    private void setParseState(ParseState newState) {
        mParseState = newState;
    }

    private void reset() {
        mCRC2 = 0;
        mCRC1 = 0;
        mLen2 = 0;
        mLen1 = 0;
        mMessageLength = 0;
        mMessageIndex = 0;
        // This is null before the first frame; otherwise the old buffer is zeroed, although
        // STATE_LEN_2 allocates a new one.
        if (mMessage != null) {
            Arrays.fill(mMessage, (byte) 0);
        }
    }
}
