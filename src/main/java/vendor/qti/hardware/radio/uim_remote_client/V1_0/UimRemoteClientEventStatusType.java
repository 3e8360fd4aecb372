/*
 * Integer codes for the connection and card status events of a remote SIM client. toString gives
 * the name of one exact code and hex for others, while dumpBitfield lists every constant whose
 * bits are all set in the value, plus any unmatched bits. Both are pure string formatters for
 * logging.
 */
package vendor.qti.hardware.radio.uim_remote_client.V1_0;

import java.util.ArrayList;

public final class UimRemoteClientEventStatusType {
    public static final int UIM_REMOTE_STATUS_CARD_WAKEUP = 6;
    public static final int UIM_REMOTE_STATUS_CARD_RESET = 5;
    public static final int UIM_REMOTE_STATUS_CARD_ERROR = 4;
    public static final int UIM_REMOTE_STATUS_CARD_REMOVED = 3;
    public static final int UIM_REMOTE_STATUS_CARD_INSERTED = 2;
    public static final int UIM_REMOTE_STATUS_CONN_AVAILABLE = 1;
    public static final int UIM_REMOTE_STATUS_CONN_UNAVAILABLE = 0;

    /**
     * Unknown codes fall back to hex, for example 7 gives "0x7".
     */
    public static final String toString(int o) {
        if (o == UIM_REMOTE_STATUS_CARD_WAKEUP) {
            return "UIM_REMOTE_STATUS_CARD_WAKEUP";
        }
        if (o == UIM_REMOTE_STATUS_CARD_RESET) {
            return "UIM_REMOTE_STATUS_CARD_RESET";
        }
        if (o == UIM_REMOTE_STATUS_CARD_ERROR) {
            return "UIM_REMOTE_STATUS_CARD_ERROR";
        }
        if (o == UIM_REMOTE_STATUS_CARD_REMOVED) {
            return "UIM_REMOTE_STATUS_CARD_REMOVED";
        }
        if (o == UIM_REMOTE_STATUS_CARD_INSERTED) {
            return "UIM_REMOTE_STATUS_CARD_INSERTED";
        }
        if (o == UIM_REMOTE_STATUS_CONN_AVAILABLE) {
            return "UIM_REMOTE_STATUS_CONN_AVAILABLE";
        }
        if (o == UIM_REMOTE_STATUS_CONN_UNAVAILABLE) {
            return "UIM_REMOTE_STATUS_CONN_UNAVAILABLE";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        // The zero-valued status heads every result, because a zero mask cannot be tested.
        list.add("UIM_REMOTE_STATUS_CONN_UNAVAILABLE");
        // Each check needs every bit of the constant. For 6 the checks pass for 2, 4 and 6 but
        // fail for 1, 3 (6&3 is 2) and 5 (6&5 is 4).
        if ((o & UIM_REMOTE_STATUS_CONN_AVAILABLE) == UIM_REMOTE_STATUS_CONN_AVAILABLE) {
            list.add("UIM_REMOTE_STATUS_CONN_AVAILABLE");
            flipped |= UIM_REMOTE_STATUS_CONN_AVAILABLE;
        }
        if ((o & UIM_REMOTE_STATUS_CARD_INSERTED) == UIM_REMOTE_STATUS_CARD_INSERTED) {
            list.add("UIM_REMOTE_STATUS_CARD_INSERTED");
            flipped |= UIM_REMOTE_STATUS_CARD_INSERTED;
        }
        if ((o & UIM_REMOTE_STATUS_CARD_REMOVED) == UIM_REMOTE_STATUS_CARD_REMOVED) {
            list.add("UIM_REMOTE_STATUS_CARD_REMOVED");
            flipped |= UIM_REMOTE_STATUS_CARD_REMOVED;
        }
        if ((o & UIM_REMOTE_STATUS_CARD_ERROR) == UIM_REMOTE_STATUS_CARD_ERROR) {
            list.add("UIM_REMOTE_STATUS_CARD_ERROR");
            flipped |= UIM_REMOTE_STATUS_CARD_ERROR;
        }
        if ((o & UIM_REMOTE_STATUS_CARD_RESET) == UIM_REMOTE_STATUS_CARD_RESET) {
            list.add("UIM_REMOTE_STATUS_CARD_RESET");
            flipped |= UIM_REMOTE_STATUS_CARD_RESET;
        }
        if ((o & UIM_REMOTE_STATUS_CARD_WAKEUP) == UIM_REMOTE_STATUS_CARD_WAKEUP) {
            list.add("UIM_REMOTE_STATUS_CARD_WAKEUP");
            flipped |= UIM_REMOTE_STATUS_CARD_WAKEUP;
        }
        // For 6, flipped ends at 6 and equals the input, so nothing is appended; for 8 nothing
        // matches and "| 0x8" is added after the zero name.
        if (o != flipped) {
            list.add("0x" + Integer.toHexString((~flipped) & o));
        }
        return String.join(" | ", list);
    }
}
