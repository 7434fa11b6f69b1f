/*
 * Immutable request asking for one data group type, tagged PARAMETER_GROUP by its constructor.
 */
package com.dalvono.dalvono.protocol.air.model.request;

import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.DataGroupType;

public class ParameterGroupRequest extends AirProtocolRequest {
    /**
     * The constructor parameter is named dataGroupType, but it is stored here and returned
     * unchanged by getGroupType.
     */
    private final DataGroupType groupType;

    public ParameterGroupRequest(DataGroupType dataGroupType) {
        super(AirRequestType.PARAMETER_GROUP);
        this.groupType = dataGroupType;
    }

    public DataGroupType getGroupType() {
        return groupType;
    }
}
