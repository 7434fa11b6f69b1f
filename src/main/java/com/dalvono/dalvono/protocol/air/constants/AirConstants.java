/*
 * Holds the numeric codes and byte widths used to build and read Air frames and payloads: frame
 * markers, command and response IDs, group IDs, setting codes, bit masks for exceptions, failure
 * codes and file-transfer enums. AirProtocol uses PacketConstants.SOM to find the start of a frame
 * and MAX_MSG_LEN to bound the body length. The three enums pair each constant with its wire byte
 * through getValue, and two of them map bytes back to constants with of().
 */
package com.dalvono.dalvono.protocol.air.constants;

public class AirConstants {
    /**
     * Values that frame a message on the wire, as opposed to the IDs carried inside its body.
     */
    public static class PacketConstants {
        /**
         * The cast makes the value negative as a Java byte (-95), and it still matches because
         * AirProtocol compares it with a byte read from the stream.
         */
        public static final byte SOM = (byte) 0xA1;
        public static final byte EOM = (byte) 0xAF;
        /**
         * This is an inclusive upper limit on the body length, so a body of exactly 255 bytes is
         * accepted and 256 is rejected.
         */
        public static final int MAX_MSG_LEN = 255;
    }

    /**
     * Two-byte command IDs. Every value here is below 0x7FFF, so the short casts keep them
     * positive and unchanged.
     */
    public static class CommandID {
        //Parameter related commands
        public static final short REQUEST_PARAMETER_GROUP = (short) 0x0430;

        //Parameter and Waveform output commands
        public static final short CONFIGURE_PERIODIC_PARAMETER_GROUP_OUTPUT = (short) 0x0440;
        public static final short CONFIGURE_PERIODIC_WAVEFORM_OUTPUT = (short) 0x2820;
        public static final short CANCEL_ALL_PERIODIC_OUTPUT = (short) 0x0450;

        //Environment Setting Commands
        public static final short CONFIGURE_SPO2_AVERAGING_TIME = (short) 0x0820;
        public static final short CONFIGURE_SENSITIVITY_MODE = (short) 0x0821;
        public static final short CONFIGURE_FASTSAT_MODE = (short) 0x0822;
        public static final short CONFIGURE_SMARTTONE_MODE = (short) 0x0823;
        public static final short CONFIGURE_WAVEFORM_MODE = (short) 0x0824;
        public static final short CONFIGURE_PVI_AVERAGING_TIME = (short) 0x0825;
        public static final short CONFIGURE_RRP_AVERAGING_TIME = (short) 0x0826;
        public static final short CONFIGURE_RRP_FRESHNESS_AVERAGING_TIMEOUT = (short) 0x0827;
        public static final short REINITIALIZING_SENSOR = (short) 0x0840;

        //Hub Cloud Configuration Commands
        public static final short CONFIGURE_WIFI_NETWORK = (short) 0x2840;
        public static final short CONFIGURE_ENTERPRISE_WIFI = (short) 0x284a;
        public static final short CLEAR_CLOUD_BROKER_CONFIGURATION = (short) 0x2841;
        public static final short CONFIGURE_CLOUD_BROKER_URI = (short) 0x2842;
        public static final short CONFIGURE_CLOUD_BROKER_TOPIC_BASE_URI = (short) 0x2843;
        public static final short FILE_TRANSFER_WRITE = (short) 0x2844;
        public static final short INITIATE_HUB_ACTION = (short) 0x2848;
        public static final short CONFIGURE_CLOUD_USER_NAME_PASSWORD = (short) 0x2849;

        //Air constants
        public static final short CONFIGURE_NON_CONNECTABLE_ADVERTISING = (short) 0x28B0;
        public static final short CONFIGURE_DEBUG_MODE = (short) 0x08D0;
    }

    /**
     * AirProtocol copies the first two body bytes of each received frame into the packet's command
     * field, so these are the values that field can be compared with.
     */
    public static class ResponseID {
        //Error commands
        public static final short ACK = (short) 0x0601;
        public static final short NAK = (short) 0x0602;

        //Parameter and Waveform Response commands
        public static final short PARAMETER_GROUP = (short) 0x0630;
        public static final short WAVEFORMS = (short) 0x2A20;
    }

    /**
     * Two-byte group IDs, all in the 0x2800 range.
     */
    public static class GroupID {
        public static final short GROUP_PARAMETER = (short) 0x2800;
        public static final short GROUP_SENSOR_CONFIG = (short) 0x2801;
        public static final short GROUP_SENSOR_INFO = (short) 0x2802;
        public static final short GROUP_HUB_INFO = (short) 0x280A;
        public static final short GROUP_HUB_CLOUD_INFO = (short) 0x280B;
        public static final short GROUP_VIOLATION = (short) 0x280D;
    }

    /**
     * Each value is a distinct single bit, so OR-ing several of them, for example AUTOSCALE_DATA |
     * RAW_IR_DATA = 0x41, still lets each one be recovered with a mask.
     */
    public static class WaveformSelection {
        public static final byte AUTOSCALE_DATA = (byte) 0x01;
        public static final byte CLIPPED_AUTOSCALE_DATA = (byte) 0x02;
        public static final byte SIGNAL_IQ_DATA = (byte) 0x04;
        public static final byte RAW_IR_DATA = (byte) 0x40;
        public static final byte RAW_RED_DATA = (byte) 0x80;

    }

    /**
     * The constants are codes, not second counts; for example EIGHT is sent as 0x02.
     */
    public static class Spo2AverageTime {
        public static final byte TWO_TO_FOUR = (byte) 0x00;   // 2-4s
        public static final byte FOUR_TO_SIX = (byte) 0x01;   // 4-6s
        public static final byte EIGHT = (byte) 0x02;         // 8s
        public static final byte TEN = (byte) 0x03;           // 10s
        public static final byte TWELVE = (byte) 0x04;        // 12s
        public static final byte FOURTEEN = (byte) 0x05;      // 14s
        public static final byte SIXTEEN = (byte) 0x06;       // 16s
    }

    public static class SensitivityMode {
        public static final byte MAXIMUM = (byte) 0x00;
        public static final byte NORMAL = (byte) 0x01;
        public static final byte ADAPTIVE_PROBE_OFF_DETECTION = (byte) 0x02;
    }

    public static class FasSatMode {
        public static final byte OFF = (byte) 0x00;
        public static final byte ON = (byte) 0x01;
    }

    /**
     * The polarity is the reverse of FasSatMode: here ON is 0x00 and OFF is 0x01, so the two
     * cannot share a boolean-to-byte conversion.
     */
    public static class SmartToneMode {
        public static final byte ON = (byte) 0x00;
        public static final byte OFF = (byte) 0x01;
    }

    public static class WaveformMode {
        public static final byte RESPIRATION_SIGNAL_FILTERED_OUT = (byte) 0x00;
        public static final byte RESPIRATION_SIGNAL_INCLUDED = (byte) 0x01;
    }

    public static class PViAverageTime {
        public static final byte NORMAL = (byte) 0x00;
        public static final byte FAST = (byte) 0x01;
    }

    /**
     * Sequential codes from 0x00 to 0x04, compared by equality rather than used as bit flags.
     */
    public static class RRpAveragingTime {
        public static final byte NO_AVERAGING = (byte) 0x00;
        public static final byte FAST = (byte) 0x01;
        public static final byte MEDIUM = (byte) 0x02;
        public static final byte SLOW = (byte) 0x03;
        public static final byte TRENDING = (byte) 0x04;
    }

    //Payload Byte lengths
    public static final int PARAMETER_VALUE_BYTE_LENGTH = 2;
    public static final int PARAMETER_CONFIDENCE_BYTE_LENGTH = 1;
    public static final int PARAMETER_EXCEPTION_BYTE_LENGTH = 2;
    public static final int SYSTEM_EXCEPTION_BYTE_LENGTH = 4;
    public static final int ELAPSED_TIME_SINCE_BYTE_LENGTH = 2;
    public static final int BOARD_FAILURE_BYTE_LENGTH = 1;
    public static final int SENSOR_FAILURE_BYTE_LENGTH = 1;
    public static final int AIR_RSSI_BYTE_LENGTH = 1;
    public static final int RECEIVER_RSSI_BYTE_LENGTH = 1;
    public static final int BATTERY_STATUS_BYTE_LENGTH = 1;
    public static final int ALARM_STATUS_BYTE_LENGTH = 4;
    public static final int ALARM_SUSPEND_COUNTDOWN_BYTE_LENGTH = 2;
    public static final int ALARM_PRIORITY_BYTE_LENGTH = 2;
    public static final int ALARM_VALUE_BYTE_LENGTH = 2;
    public static final int ALARM_EXCEPTIONS_BYTE_LENGTH = 2;

    /**
     * Single-bit masks inside a 32-bit word, tested with (value & mask) != 0. The highest is bit
     * 30, so none of them sets the sign bit.
     */
    public static class SystemException {
        public static final int NO_SENSOR_CONNECTED = 0x00000080;
        public static final int SENSOR_LIFE_EXPIRED = 0x00000100;
        public static final int INCOMPATIBLE_SENSOR = 0x00000200;
        public static final int DEFECTIVE_SENSOR = 0x00000800;
        public static final int SENSOR_LIFE_NEAR_EXPIRATION = 0x00004000;
        public static final int SENSOR_OFF_PATIENT = 0x00200000;
        public static final int PULSE_SEARCH = 0x00400000;
        public static final int INTERFERENCE_DETECTED = 0x00800000;
        public static final int LOW_PERFUSION_INDEX = 0x01000000;
        public static final int LOW_SENSOR_BATTERY = 0x40000000;
    }

    /**
     * Single-bit flags, so one exception value can report several conditions, for example 0x05 for
     * LOW_CONFIDENCE together with INVALID.
     */
    public static class ParameterException {
        public static final int LOW_CONFIDENCE = 0x01;
        public static final int LOW_SIGNAL_STRENGTH = 0x02;
        public static final int INVALID = 0x04;
        public static final int INVALID_SMOOTH = 0x08;
        public static final int STARTUP_STATE = 0x10;
        public static final int NO_NEW_CALCULATION = 0x40;
    }

    /**
     * Two-byte NAK reasons, declared as shorts to match the width of the response IDs.
     */
    public static class NakType {
        public static final short BAD_PACKET = 0x0000;
        public static final short INVALID_COMMAND = 0x0001;
    }

    public static class SensorFamilyMember {
        public static final int ADULT = 0;
        public static final int NEONATE = 1;
        public static final int NOT_YET_DETERMINED = 2;
    }

    /**
     * Plain codes rather than bits, since 6 and 8 are not powers of two in sequence with 1 and 2,
     * so they must be compared by equality.
     */
    public static class SensorFailureCode {
        public static final int NO_FAILURE = 0;
        public static final int OPEN_LED = 1;
        public static final int SHORTED_LED = 2;
        public static final int MEMORY_FAILURE = 6;
        public static final int INVALID_SITE_ID = 8;
    }

    /**
     * Sequential codes from 0 to 12 in which 0 means no failure; one value names exactly one
     * failure.
     */
    public static class BoardFailureCode {
        public static final int NO_FAILURE = 0;
        public static final int FLASH_CHECKSUM_FAILURE = 1;
        public static final int HARDWARE_INITIALIZATION_FAILURE = 2;
        public static final int MISSING_FT_DATA = 3;
        public static final int WATCHDOG_FAILURE = 4;
        public static final int SENSOR_FAILURE = 5;
        public static final int ADC_ANALOG_VOLTAGE_DIAGNOSTIC_FAILURE = 6;
        public static final int SYSTEM_VOLTAGE_DIAGNOSTIC_FAILURE = 7;
        public static final int BATTERY_VOLTAGE_DIAGNOSTIC_FAILURE = 8;
        public static final int DSP_RAW_QUEUE_OVERRUN = 9;
        public static final int ADC_COM_FAILURE = 10;
        public static final int DATABASE_FAILURE = 11;
        public static final int INVALID_MASTER_CONTROL_STATE = 12;
    }

    /**
     * One-byte codes telling whether a response was requested once, scheduled or pushed on change.
     */
    public static class OriginatingType {
        public static final byte ONE_TIME_REQUEST_BY_HOST = 0x00;
        public static final byte SCHEDULED_AT_PERIODIC_RATE_BY_HOST = 0x01;
        public static final byte ON_CHANGE_PUSH_FROM_BOARD = 0x02;
    }

    /**
     * One-byte flag for each file-transfer chunk; only the last chunk carries LAST_CHUNK.
     */
    public enum FileTransferFlag {
        NONE((byte) 0x00),
        LAST_CHUNK((byte) 0x01);

        private byte mValue;

        FileTransferFlag(byte value) {
            mValue = value;
        }

        public byte getValue() {
            return mValue;
        }

        /**
         * Only 0x01 maps to LAST_CHUNK; 0x00 and any unknown byte give NONE, so an unexpected
         * value is never read as the last chunk.
         */
        public static FileTransferFlag of(byte state) {
            switch (state) {
                case 0x01:
                    return LAST_CHUNK;
                default:
                    return NONE;
            }
        }
        /**
         * Builds the flag from a boolean, for example when marking the final chunk of a file.
         */
        public static FileTransferFlag of(boolean isLastChunk) {
            if(isLastChunk){
                return LAST_CHUNK;
            } else {
                return NONE;
            }
        }
    }

    /**
     * Wire codes for the kinds of file sent in a file transfer, with NONE at 0x00.
     */
    public enum FileType {
        NONE((byte) 0x00),
        MQTT_CLIENT_X509_CERTIFICATE((byte) 0x01),
        MQTT_CLIENT_PRIVATE_KEY((byte) 0x02),
        MQTT_WPA_CERTIFICATE_AUTHORITY((byte) 0x03),
        MQTT_WPA_CLIENT_CERTIFICATE((byte) 0x04),
        MQTT_WPA_CLIENT_PRIVATE_KEY((byte) 0x05),;

        private byte mValue;

        FileType(byte value) {
            mValue = value;
        }

        public byte getValue() {
            return mValue;
        }

        /**
         * For every constant, of(constant.getValue()) returns that constant; any byte outside
         * 0x01..0x05, including 0x00, gives NONE.
         */
        public static FileType of(byte value) {
            switch (value) {
                case 0x01:
                    return MQTT_CLIENT_X509_CERTIFICATE;
                case 0x02:
                    return MQTT_CLIENT_PRIVATE_KEY;
                case 0x03:
                    return MQTT_WPA_CERTIFICATE_AUTHORITY;
                case 0x04:
                    return MQTT_WPA_CLIENT_CERTIFICATE;
                case 0x05:
                    return MQTT_WPA_CLIENT_PRIVATE_KEY;
                default:
                    return NONE;
            }
        }
    }

    /**
     * The codes start at 0x01, and unlike the other two enums there is no of() method to map a
     * byte back to a constant.
     */
    public enum EnterpriseWifiRequestType {
        CLIENT_KEY_PASSWORD((byte) 0x01),
        IDENTITY((byte) 0x02),
        USERNAME((byte) 0x03),
        PASSWORD((byte) 0x04);

        private byte mValue;

        EnterpriseWifiRequestType(byte value) {
            mValue = value;
        }

        public byte getValue() {
            return mValue;
        }
    }
}
