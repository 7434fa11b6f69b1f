/*
 * Two kinds of negative acknowledgement; neither constant carries a numeric code.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum NakType {
    BAD_PACKET,
    INVALID_COMMAND
}
