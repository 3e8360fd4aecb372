/*
 * Integer codes for the voltage classes of a remote card, ordered from C_LOW as 0 up to B_HIGH as
 * 5. The two formatters turn a code into text for logging: toString matches one exact value, while
 * dumpBitfield treats the value as overlapping bit flags.
 */
package vendor.qti.hardware.radio.uim_remote_client.V1_0;

import java.util.ArrayList;

public final class UimRemoteClientVoltageClass {
    public static final int UIM_REMOTE_VOLTAGE_CLASS_B_HIGH = 5;
    public static final int UIM_REMOTE_VOLTAGE_CLASS_B = 4;
    public static final int UIM_REMOTE_VOLTAGE_CLASS_B_LOW = 3;
    public static final int UIM_REMOTE_VOLTAGE_CLASS_C_HIGH = 2;
    public static final int UIM_REMOTE_VOLTAGE_CLASS_C = 1;
    public static final int UIM_REMOTE_VOLTAGE_CLASS_C_LOW = 0;

    /**
     * An exact match is required, so 6, which is beyond the highest class, gives "0x6".
     */
    public static final String toString(int o) {
        if (o == UIM_REMOTE_VOLTAGE_CLASS_B_HIGH) {
            return "UIM_REMOTE_VOLTAGE_CLASS_B_HIGH";
        }
        if (o == UIM_REMOTE_VOLTAGE_CLASS_B) {
            return "UIM_REMOTE_VOLTAGE_CLASS_B";
        }
        if (o == UIM_REMOTE_VOLTAGE_CLASS_B_LOW) {
            return "UIM_REMOTE_VOLTAGE_CLASS_B_LOW";
        }
        if (o == UIM_REMOTE_VOLTAGE_CLASS_C_HIGH) {
            return "UIM_REMOTE_VOLTAGE_CLASS_C_HIGH";
        }
        if (o == UIM_REMOTE_VOLTAGE_CLASS_C) {
            return "UIM_REMOTE_VOLTAGE_CLASS_C";
        }
        if (o == UIM_REMOTE_VOLTAGE_CLASS_C_LOW) {
            return "UIM_REMOTE_VOLTAGE_CLASS_C_LOW";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        // C_LOW is 0, so it is always listed no matter what the input is.
        list.add("UIM_REMOTE_VOLTAGE_CLASS_C_LOW");
        // The classes are ordinals, not single bits, so one value can match several. For 5, C (1),
        // B (4) and B_HIGH (5) match, while C_HIGH (5&2 is 0) and B_LOW (5&3 is 1) do not.
        if ((o & UIM_REMOTE_VOLTAGE_CLASS_C) == UIM_REMOTE_VOLTAGE_CLASS_C) {
            list.add("UIM_REMOTE_VOLTAGE_CLASS_C");
            flipped |= UIM_REMOTE_VOLTAGE_CLASS_C;
        }
        if ((o & UIM_REMOTE_VOLTAGE_CLASS_C_HIGH) == UIM_REMOTE_VOLTAGE_CLASS_C_HIGH) {
            list.add("UIM_REMOTE_VOLTAGE_CLASS_C_HIGH");
            flipped |= UIM_REMOTE_VOLTAGE_CLASS_C_HIGH;
        }
        if ((o & UIM_REMOTE_VOLTAGE_CLASS_B_LOW) == UIM_REMOTE_VOLTAGE_CLASS_B_LOW) {
            list.add("UIM_REMOTE_VOLTAGE_CLASS_B_LOW");
            flipped |= UIM_REMOTE_VOLTAGE_CLASS_B_LOW;
        }
        if ((o & UIM_REMOTE_VOLTAGE_CLASS_B) == UIM_REMOTE_VOLTAGE_CLASS_B) {
            list.add("UIM_REMOTE_VOLTAGE_CLASS_B");
            flipped |= UIM_REMOTE_VOLTAGE_CLASS_B;
        }
        if ((o & UIM_REMOTE_VOLTAGE_CLASS_B_HIGH) == UIM_REMOTE_VOLTAGE_CLASS_B_HIGH) {
            list.add("UIM_REMOTE_VOLTAGE_CLASS_B_HIGH");
            flipped |= UIM_REMOTE_VOLTAGE_CLASS_B_HIGH;
        }
        // Bits outside every matched constant are appended in hex. For 8 nothing matches, so the
        // output ends "| 0x8".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString((~flipped) & o));
        }
        return String.join(" | ", list);
    }
}
