/*
 * Holds one measurement: which parameter it is, its value and confidence as floats, and the set of
 * exceptions flagged on it. All four are fixed at construction. The exception set is stored by
 * reference and returned as is, so it stays shared with whoever built it.
 */
package com.dalvono.communication.base.model.data;

import com.dalvono.common.model.universal.ExceptionID;
import com.dalvono.common.model.universal.ParameterID;

import java.util.Set;

/**
 * One measured parameter: its value, confidence and exceptions.
 */
public class ParameterData {

    private final ParameterID mParameterID;
    private final Set<ExceptionID> mExceptions;
    private final float mValue;
    private final float mConfidence;

    public ParameterData(ParameterID parameterID, Set<ExceptionID> exceptions, float value, float confidence) {
        mParameterID = parameterID;
        mExceptions = exceptions;
        mValue = value;
        mConfidence = confidence;
    }

    public ParameterID getParameterID() {
        return mParameterID;
    }

    public Set<ExceptionID> getExceptions() {
        return mExceptions;
    }

    public float getValue() {
        return mValue;
    }

    public float getConfidence() {
        return mConfidence;
    }
}
