/*
 * Wraps a list of ViolationAlarm entries as the GROUP_VIOLATION data group; the list is kept by
 * reference, so the getter returns the caller's own list, empty or null as given.
 */
package com.dalvono.dalvono.protocol.air.model.data.group;

import com.dalvono.dalvono.protocol.air.model.data.DataGroupType;
import com.dalvono.dalvono.protocol.air.model.data.ViolationAlarm;

import java.util.List;

public class ViolationsDataGroup implements IDataGroup
{

    private final List<ViolationAlarm> violationAlarm;

    public ViolationsDataGroup(List<ViolationAlarm> pViolationAlarm)
    {
        violationAlarm = pViolationAlarm;
    }

    @Override
    public DataGroupType getDataGroupType()
    {
        return DataGroupType.GROUP_VIOLATION;
    }

    public List<ViolationAlarm> getViolationAlarm()
    {
        return violationAlarm;
    }
}
