/*
 * Converts usage type codes to names, by exact match in toString or as flag bits in dumpBitfield,
 * with unknown values shown in hex.
 */
package vendor.qti.hardware.radio.uim_remote_client.V1_0;

import java.util.ArrayList;

public final class UimRemoteClientUsageType {
    public static final int UIM_REMOTE_USAGE_NORMAL = 1;
    public static final int UIM_REMOTE_USAGE_REDUCED = 0;

    public static final String toString(int val) {
        if (val == UIM_REMOTE_USAGE_REDUCED) {
            return "UIM_REMOTE_USAGE_REDUCED";
        }
        if (val == UIM_REMOTE_USAGE_NORMAL) {
            return "UIM_REMOTE_USAGE_NORMAL";
        }
        return "0x" + Integer.toHexString(val);
    }

    public static final String dumpBitfield(int val) {
        ArrayList<String> list = new ArrayList<>();
        // Listed unconditionally since its value is 0 and no bit test can detect it.
        list.add("UIM_REMOTE_USAGE_REDUCED");
        int flipped = UIM_REMOTE_USAGE_NORMAL;
        if ((val & UIM_REMOTE_USAGE_NORMAL) == UIM_REMOTE_USAGE_NORMAL) {
            list.add("UIM_REMOTE_USAGE_NORMAL");
        } else {
            flipped = 0;
        }
        // Only bits outside NORMAL reach this hex part; for 2 the output is
        // "UIM_REMOTE_USAGE_REDUCED | 0x2".
        if (val != flipped) {
            list.add("0x" + Integer.toHexString((~flipped) & val));
        }
        return String.join(" | ", list);
    }
}
