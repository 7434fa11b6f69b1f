/*
 * Immutable request pairing a data group type with an output rate, tagged
 * CONFIGURE_PERIODIC_PARAMETER_GROUP_OUTPUT by the constructor.
 */
package com.dalvono.dalvono.protocol.air.model.request;

import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.DataGroupType;

public class ConfigurePeriodicParameterGroupRequest extends  AirProtocolRequest {
    private final DataGroupType groupType;
    /**
     * A short here, while the periodic waveform request keeps its rate as an int; neither value is
     * range-checked in these classes.
     */
    private final short outputRate;

    public ConfigurePeriodicParameterGroupRequest(DataGroupType groupType, short outputRate) {
        super(AirRequestType.CONFIGURE_PERIODIC_PARAMETER_GROUP_OUTPUT);
        this.groupType = groupType;
        this.outputRate = outputRate;
    }

    public DataGroupType getGroupType() {
        return groupType;
    }

    public short getOutputRate() {
        return outputRate;
    }
}
