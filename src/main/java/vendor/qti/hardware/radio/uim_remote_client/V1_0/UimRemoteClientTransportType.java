/*
 * Turns transport type codes into readable text: toString names one exact code, and dumpBitfield
 * treats the value as flags, naming each set bit and appending any unnamed remainder in hex.
 */
package vendor.qti.hardware.radio.uim_remote_client.V1_0;

import java.util.ArrayList;

public final class UimRemoteClientTransportType {
    public static final int UIM_REMOTE_TRANSPORT_BLUETOOTH = 1;
    public static final int UIM_REMOTE_TRANSPORT_IP = 2;
    public static final int UIM_REMOTE_TRANSPORT_OTHER = 0;

    public static final String toString(int val) {
        if (val == UIM_REMOTE_TRANSPORT_OTHER) {
            return "UIM_REMOTE_TRANSPORT_OTHER";
        }
        if (val == UIM_REMOTE_TRANSPORT_BLUETOOTH) {
            return "UIM_REMOTE_TRANSPORT_BLUETOOTH";
        }
        if (val == UIM_REMOTE_TRANSPORT_IP) {
            return "UIM_REMOTE_TRANSPORT_IP";
        }
        // Unmatched codes fall back to hex, so 3 prints as "0x3" even though it is BLUETOOTH and
        // IP combined.
        return "0x" + Integer.toHexString(val);
    }

    public static final String dumpBitfield(int val) {
        ArrayList<String> list = new ArrayList<>();
        // The zero-valued name is always listed first, so 0 yields just
        // "UIM_REMOTE_TRANSPORT_OTHER".
        list.add("UIM_REMOTE_TRANSPORT_OTHER");
        int flipped = UIM_REMOTE_TRANSPORT_BLUETOOTH;
        if ((val & UIM_REMOTE_TRANSPORT_BLUETOOTH) == UIM_REMOTE_TRANSPORT_BLUETOOTH) {
            list.add("UIM_REMOTE_TRANSPORT_BLUETOOTH");
        } else {
            flipped = 0;
        }
        if ((val & UIM_REMOTE_TRANSPORT_IP) == UIM_REMOTE_TRANSPORT_IP) {
            list.add("UIM_REMOTE_TRANSPORT_IP");
            flipped |= UIM_REMOTE_TRANSPORT_IP;
        }
        // flipped now holds the named bits; for 7 it is 3, so "0x4" follows OTHER, BLUETOOTH and
        // IP.
        if (val != flipped) {
            list.add("0x" + Integer.toHexString((~flipped) & val));
        }
        return String.join(" | ", list);
    }
}
