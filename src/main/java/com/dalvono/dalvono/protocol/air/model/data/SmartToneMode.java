/*
 * ON is declared first here, so its ordinal is 0, the reverse of FastSatMode.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum SmartToneMode {
    ON,
    OFF
}
