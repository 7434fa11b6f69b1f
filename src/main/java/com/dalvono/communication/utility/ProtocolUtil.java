/*
 * Converts shorts and multi-byte integers to and from bytes in one process-wide byte order,
 * computes the frames' CRC-16 and formats bytes as hex or text. sBigEndian is static and shared by
 * every caller, so configureEndianness changes all later conversions, including array2short in the
 * test helpers; it starts as big-endian.
 */
package com.dalvono.communication.utility;

import java.nio.charset.StandardCharsets;

/**
 * Byte conversions of the protocols, in the configured byte order, and their CRC.
 */
public final class ProtocolUtil {

    public static final int BIG_ENDIAN = 1;

    /**
     * Volatile so a change made on one thread is seen by conversions on every other thread.
     */
    private static volatile boolean sBigEndian = true;

    private ProtocolUtil() {
    }

    /**
     * Sets the byte order of every multi-byte conversion: 1 big-endian, any other value little-endian.
     */
    public static void configureEndianness(int endianness) {
        sBigEndian = endianness == BIG_ENDIAN;
    }

    public static short byteToShort(byte first, byte second) {
        // For bytes 0x12, 0x34, big-endian gives 0x1234 and little-endian gives 0x3412.
        byte high = sBigEndian ? first : second;
        byte low = sBigEndian ? second : first;
        // Masking with 0xFF stops sign extension: bytes 0xFF, 0x80 read big-endian give 0xFF80,
        // which the cast makes -128.
        return (short) (((high & 0xFF) << 8) | (low & 0xFF));
    }

    public static short array2short(byte[] data, int offset) {
        return byteToShort(data[offset], data[offset + 1]);
    }

    public static void short2array(short value, byte[] data, int offset) {
        byte high = (byte) (value >> 8);
        byte low = (byte) value;
        // Reverses byteToShort in the same order: 0x1234 is stored as 0x12, 0x34 big-endian or as
        // 0x34, 0x12 little-endian.
        data[offset] = sBigEndian ? high : low;
        data[offset + 1] = sBigEndian ? low : high;
    }

    public static byte[] shortToBytes(short value) {
        byte[] bytes = new byte[2];
        short2array(value, bytes, 0);
        return bytes;
    }

    /**
     * Reads a value of 1, 2 or 4 bytes; those of 1 and 2 bytes are unsigned.
     */
    public static int getValueFromBytes(byte[] data, int offset, int length) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            // Big-endian walks forward and little-endian walks back from the last byte. Each step
            // shifts the earlier bytes up 8 bits, so 0x01, 0x02 read big-endian give 258. A 4-byte
            // value with its top bit set comes out negative.
            int index = sBigEndian ? offset + i : offset + length - 1 - i;
            value = (value << 8) | (data[index] & 0xFF);
        }
        return value;
    }

    /**
     * CRC-16/CCITT-FALSE: polynomial 0x1021, initial value 0xFFFF.
     */
    public static int calculate_crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            // The byte goes into the top of the 16-bit register. Bits shifted above bit 15 never
            // reach the low 16 and are dropped by the final mask. Empty input returns 0xFFFF.
            crc ^= (b & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /**
     * The bytes as they are, NULs kept.
     */
    public static String getStringFromBytes(byte[] data, int offset, int length) {
        return new String(data, offset, length, StandardCharsets.UTF_8);
    }

    public static String convertBytesToMacString(byte[] mac) {
        return joinHex(mac, ':');
    }

    public static String getFormattedShort(short value) {
        // Masked so a negative short prints as four hex digits: -1 gives 0xFFFF.
        return String.format("0x%04X", value & 0xFFFF);
    }

    public static String getFormattedByteArray(byte[] data) {
        return joinHex(data, ' ');
    }

    /**
     * Empty input gives an empty string; {0x0A, 0xFF} with ':' gives 0A:FF.
     */
    private static String joinHex(byte[] data, char separator) {
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            if (text.length() > 0) {
                text.append(separator);
            }
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }
}
