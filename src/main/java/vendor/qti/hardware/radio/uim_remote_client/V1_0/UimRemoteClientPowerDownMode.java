/*
 * Maps the two power-down mode codes to their constant names, either as a single value through
 * toString or as a set of flag bits through dumpBitfield.
 */
package vendor.qti.hardware.radio.uim_remote_client.V1_0;

import java.util.ArrayList;

public final class UimRemoteClientPowerDownMode {
    public static final int UIM_REMOTE_PDOWN_CARD = 1;
    public static final int UIM_REMOTE_PDOWN_TELECOM_INTERFACE = 0;

    public static final String toString(int val) {
        if (val == UIM_REMOTE_PDOWN_TELECOM_INTERFACE) {
            return "UIM_REMOTE_PDOWN_TELECOM_INTERFACE";
        }
        if (val == UIM_REMOTE_PDOWN_CARD) {
            return "UIM_REMOTE_PDOWN_CARD";
        }
        return "0x" + Integer.toHexString(val);
    }

    public static final String dumpBitfield(int val) {
        ArrayList<String> list = new ArrayList<>();
        list.add("UIM_REMOTE_PDOWN_TELECOM_INTERFACE");
        int flipped = UIM_REMOTE_PDOWN_CARD;
        if ((val & UIM_REMOTE_PDOWN_CARD) == UIM_REMOTE_PDOWN_CARD) {
            list.add("UIM_REMOTE_PDOWN_CARD");
        } else {
            flipped = 0;
        }
        // flipped keeps only the bits already named, so for 3 the result is the zero name, then
        // "UIM_REMOTE_PDOWN_CARD", then the leftover "0x2".
        if (val != flipped) {
            list.add("0x" + Integer.toHexString((~flipped) & val));
        }
        return String.join(" | ", list);
    }
}
