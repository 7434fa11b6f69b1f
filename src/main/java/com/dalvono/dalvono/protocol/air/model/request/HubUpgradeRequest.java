/*
 * Hub action request fixed to FIRMWARE_UPGRADE that also carries a firmware URL, so its request
 * type is INITIATE_HUB_ACTION.
 */
package com.dalvono.dalvono.protocol.air.model.request;

import com.dalvono.dalvono.protocol.air.model.data.HubAction;

public class HubUpgradeRequest extends InitiateHubActionRequest{
    /**
     * Byte limit for the trimmed URL; the check rejects lengths at or above it, so 127 bytes pass
     * and 128 throw.
     */
    public static final int FIRMWARE_URL_LENGTH = 128;
    private final String firmwareURL;

    public HubUpgradeRequest(String firmwareURL) {
        super(HubAction.FIRMWARE_UPGRADE);
        // Counts bytes in the platform default charset, not characters, so multi-byte characters
        // use more of the limit; a null URL skips the check.
        if(firmwareURL!=null && firmwareURL.trim().getBytes().length>=FIRMWARE_URL_LENGTH){
            throw new IllegalArgumentException(String.format("firmware URL length should less than %d", FIRMWARE_URL_LENGTH));
        }
        // Stores the trimmed form that was measured, or null when none was given.
        this.firmwareURL = firmwareURL != null ? firmwareURL.trim() : null;
    }

    public String getFirmwareURL() {
        return firmwareURL;
    }
}
