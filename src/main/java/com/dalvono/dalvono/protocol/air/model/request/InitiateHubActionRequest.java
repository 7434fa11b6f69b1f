/*
 * Request that starts a hub action, tagged INITIATE_HUB_ACTION; HubUpgradeRequest extends it with
 * a fixed action and extra data.
 */
package com.dalvono.dalvono.protocol.air.model.request;

import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.HubAction;

public class InitiateHubActionRequest extends AirProtocolRequest {
    /**
     * Stored as passed; null is not rejected.
     */
    private final HubAction action;

    public InitiateHubActionRequest(HubAction action) {
        super(AirRequestType.INITIATE_HUB_ACTION);
        this.action = action;
    }

    public HubAction getAction() {
        return action;
    }
}
