/*
 * Fixed flags for a communication, made only through Builder: call newInstance, chain any setters,
 * then call build, which copies the flags into final fields. Because the constructor is private,
 * build is the only way to get settings, and setters called on the builder later don't alter
 * settings already built.
 */
package com.dalvono.communication.base;

/**
 * Settings of a communication: console logging of received packets, protocol debug mode.
 */
public class CommunicationSettings {

    public final boolean isConsolePacketLoggingEnabled;
    public final boolean isProtocolDebugModeEnabled;

    private CommunicationSettings(Builder builder) {
        isConsolePacketLoggingEnabled = builder.mConsolePacketLoggingEnabled;
        isProtocolDebugModeEnabled = builder.mProtocolDebugModeEnabled;
    }

    /**
     * Builds the settings; every flag is off unless set.
     */
    public static class Builder {

        private boolean mConsolePacketLoggingEnabled;
        private boolean mProtocolDebugModeEnabled;

        private Builder() {
        }

        public static Builder newInstance() {
            return new Builder();
        }

        public Builder setConsolePacketLoggingEnabled(boolean enabled) {
            mConsolePacketLoggingEnabled = enabled;
            return this;
        }

        public Builder setProtocolDebugModeEnabled(boolean enabled) {
            mProtocolDebugModeEnabled = enabled;
            return this;
        }

        /**
         * Each call creates new settings from the builder's current flags, so one builder can
         * produce several settings objects with different flags.
         */
        public CommunicationSettings build() {
            return new CommunicationSettings(this);
        }
    }
}
