/*
 * Turns bytes into uppercase hex, two digits per byte; for example {0x0A, -1} gives "0AFF", and a
 * null array throws.
 */
package com.dalvono.common.utility;

/**
 * Byte helpers for logging.
 */
public final class IOUtil {

    private IOUtil() {
    }

    public static String byteArrayToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
