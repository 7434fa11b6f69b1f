/*
 * Bundles one batch of parameter readings with the system-wide exceptions as a PARAMETER_DATA
 * event. Both collections are stored as passed, not copied, so any change the event's creator
 * makes afterwards is seen by every listener holding the event.
 */
package com.dalvono.communication.base.model.event;

import com.dalvono.common.model.event.BaseEvent;
import com.dalvono.common.model.event.IEvent;
import com.dalvono.common.model.universal.ExceptionID;
import com.dalvono.communication.base.model.data.ParameterData;

import java.util.List;
import java.util.Set;

/**
 * Measured parameters with the system exceptions that came with them.
 */
public class ParameterDataEvent extends BaseEvent {

    private final Set<ExceptionID> mSystemExceptions;
    private final List<ParameterData> mParameterData;

    public ParameterDataEvent(Set<ExceptionID> systemExceptions, List<ParameterData> parameterData) {
        super(IEvent.Type.PARAMETER_DATA);
        mSystemExceptions = systemExceptions;
        mParameterData = parameterData;
    }

    public Set<ExceptionID> getSystemExceptions() {
        return mSystemExceptions;
    }

    public List<ParameterData> getParameterData() {
        return mParameterData;
    }
}
