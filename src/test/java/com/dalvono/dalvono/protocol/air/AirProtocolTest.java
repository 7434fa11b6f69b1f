package com.dalvono.dalvono.protocol.air;

import com.dalvono.communication.base.model.data.ProtocolPacket;
import com.dalvono.communication.utility.ProtocolUtil;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dalvono.dalvono.protocol.air.AirTestSupport.bytes;
import static com.dalvono.dalvono.protocol.air.AirTestSupport.frame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * Deframing of the hub's byte stream.
 */
public class AirProtocolTest {

    /**
     * These are bare payloads; frame() adds SOM, length, CRC and EOM. The NAK is two bytes longer
     * than the ACK.
     */
    private static final byte[] ACK = bytes(0x06, 0x01, 0x00, 0x28, 0x40);
    private static final byte[] NAK = bytes(0x06, 0x02, 0x00, 0x28, 0x40, 0x00, 0x01);

    private final List<ProtocolPacket> mPackets = new ArrayList<>();
    private final AirProtocol mProtocol = new AirProtocol();

    @Before
    public void setUp() {
        mProtocol.setProtocolListener(mPackets::add);
    }

    @Test
    public void framesArriveWhateverTheSplitOfTheStream() {
        byte[] first = frame(ACK);
        for (byte b : first) {
            // Feeding one byte per call makes the parser keep partial frames between calls.
            mProtocol.parseData(new byte[]{b});
        }
        byte[] both = concat(frame(NAK), frame(ACK));
        // Splitting at 4 cuts the NAK frame just after its first payload byte.
        mProtocol.parseData(Arrays.copyOfRange(both, 0, 4));
        mProtocol.parseData(Arrays.copyOfRange(both, 4, both.length));

        assertEquals(3, mPackets.size());
        assertArrayEquals(ACK, mPackets.get(0).getData());
        assertEquals(5, mPackets.get(0).getMessageLength());
        assertArrayEquals(NAK, mPackets.get(1).getData());
        assertArrayEquals(ACK, mPackets.get(2).getData());
    }

    @Test
    public void badCrcAndLengthOutOfRangeAreDropped() {
        byte[] badCrc = frame(ACK);
        // This flips a bit in the CRC's low byte; EOM is the last byte.
        badCrc[badCrc.length - 2] ^= 0x01;
        // The length fields 0x0100 and 0x0001 are out of range. The parser must drop them and
        // still find the NAK frame that follows.
        byte[] tooLong = bytes(0xA1, 0x01, 0x00);
        byte[] tooShort = bytes(0xA1, 0x00, 0x01);

        mProtocol.parseData(concat(badCrc, tooLong, tooShort, frame(NAK)));

        assertEquals(1, mPackets.size());
        assertArrayEquals(NAK, mPackets.get(0).getData());
    }

    @Test
    public void crcIsCcittFalse() {
        // This is the standard check value of CRC-16/CCITT-FALSE.
        assertEquals(0x29B1, ProtocolUtil.calculate_crc16("123456789".getBytes(StandardCharsets.US_ASCII)));
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            all.write(part, 0, part.length);
        }
        return all.toByteArray();
    }
}
