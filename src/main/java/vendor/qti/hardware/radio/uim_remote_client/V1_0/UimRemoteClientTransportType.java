package vendor.qti.hardware.radio.uim_remote_client.V1_0;

import java.util.ArrayList;

public final class UimRemoteClientTransportType {
    public static final int UIM_REMOTE_TRANSPORT_BLUETOOTH = 1;
    public static final int UIM_REMOTE_TRANSPORT_IP = 2;
    public static final int UIM_REMOTE_TRANSPORT_OTHER = 0;

    /**
     * Only 0 to 2 have names. Other values print as hex.
     */
    public static final String toString(int val) {
        if (val == 0) {
            return "UIM_REMOTE_TRANSPORT_OTHER";
        }
        if (val == 1) {
            return "UIM_REMOTE_TRANSPORT_BLUETOOTH";
        }
        if (val == 2) {
            return "UIM_REMOTE_TRANSPORT_IP";
        }
        return "0x" + Integer.toHexString(val);
    }

    /**
     * OTHER, the zero value, always comes first. Bits 1 and 2 add BLUETOOTH and IP, and anything
     * else is appended in hex, so 7 ends with "UIM_REMOTE_TRANSPORT_IP | 0x4".
     */
    public static final String dumpBitfield(int val) {
        ArrayList<String> list = new ArrayList<>();
        list.add("UIM_REMOTE_TRANSPORT_OTHER");
        int flipped = 0 | 1;
        if ((val & 1) == 1) {
            list.add("UIM_REMOTE_TRANSPORT_BLUETOOTH");
        } else {
            flipped = 0;
        }
        if ((val & 2) == 2) {
            list.add("UIM_REMOTE_TRANSPORT_IP");
            flipped |= 2;
        }
        if (val != flipped) {
            list.add("0x" + Integer.toHexString((~flipped) & val));
        }
        return String.join(" | ", list);
    }
}
