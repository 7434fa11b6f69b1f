/*
 * Response that carries one parameter group, its type and where it came from; the response type is
 * always PARAMETER_GROUP. The constructor stores the three parts without comparing them, so the
 * caller must pass a groupData payload that matches dataGroupType. The payload is kept as an
 * IDataGroup reference and returned unchanged.
 */
package com.dalvono.dalvono.protocol.air.model.response;

import com.dalvono.dalvono.protocol.air.model.data.AirResponseType;
import com.dalvono.dalvono.protocol.air.model.data.DataGroupType;
import com.dalvono.dalvono.protocol.air.model.data.OriginatingType;
import com.dalvono.dalvono.protocol.air.model.data.group.IDataGroup;

public class DataGroupResponse extends AirResponse {
    private final OriginatingType originatingType;
    private final DataGroupType dataGroupType;
    /**
     * The same object the caller passed in; no copy is made.
     */
    private final IDataGroup groupData;

    public DataGroupResponse(OriginatingType originatingType, DataGroupType dataGroupType, IDataGroup groupData) {
        super(AirResponseType.PARAMETER_GROUP);
        this.originatingType = originatingType;
        this.dataGroupType = dataGroupType;
        this.groupData = groupData;
    }

    public OriginatingType getOriginatingType() {
        return originatingType;
    }

    public DataGroupType getDataGroupType() {
        return dataGroupType;
    }

    public IDataGroup getGroupData() {
        return groupData;
    }
}
