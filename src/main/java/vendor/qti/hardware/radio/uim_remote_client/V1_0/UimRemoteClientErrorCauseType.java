/*
 * Integer codes for the cause of a remote card error, with two log formatters: toString names one
 * exact code, and dumpBitfield reads the value as a set of bit flags.
 */
package vendor.qti.hardware.radio.uim_remote_client.V1_0;

import java.util.ArrayList;

public final class UimRemoteClientErrorCauseType {
    public static final int UIM_REMOTE_CARD_ERROR_POWER_DOWN_TELECOM = 4;
    public static final int UIM_REMOTE_CARD_ERROR_POWER_DOWN = 3;
    public static final int UIM_REMOTE_CARD_ERROR_CMD_TIMEOUT = 2;
    public static final int UIM_REMOTE_CARD_ERROR_NO_LINK_EST = 1;
    public static final int UIM_REMOTE_CARD_ERROR_UNKNOWN = 0;

    /**
     * Only an exact match gets a name; any other value falls back to hex, for example 9 gives
     * "0x9".
     */
    public static final String toString(int o) {
        if (o == UIM_REMOTE_CARD_ERROR_POWER_DOWN_TELECOM) {
            return "UIM_REMOTE_CARD_ERROR_POWER_DOWN_TELECOM";
        }
        if (o == UIM_REMOTE_CARD_ERROR_POWER_DOWN) {
            return "UIM_REMOTE_CARD_ERROR_POWER_DOWN";
        }
        if (o == UIM_REMOTE_CARD_ERROR_CMD_TIMEOUT) {
            return "UIM_REMOTE_CARD_ERROR_CMD_TIMEOUT";
        }
        if (o == UIM_REMOTE_CARD_ERROR_NO_LINK_EST) {
            return "UIM_REMOTE_CARD_ERROR_NO_LINK_EST";
        }
        if (o == UIM_REMOTE_CARD_ERROR_UNKNOWN) {
            return "UIM_REMOTE_CARD_ERROR_UNKNOWN";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        // The zero-valued name is always listed first, because a test against 0 would match every
        // input.
        list.add("UIM_REMOTE_CARD_ERROR_UNKNOWN");
        // A constant matches only when all of its bits are set. Codes that are not powers of two
        // therefore overlap: 3 matches 1, 2 and 3 and lists three names.
        if ((o & UIM_REMOTE_CARD_ERROR_NO_LINK_EST) == UIM_REMOTE_CARD_ERROR_NO_LINK_EST) {
            list.add("UIM_REMOTE_CARD_ERROR_NO_LINK_EST");
            flipped |= UIM_REMOTE_CARD_ERROR_NO_LINK_EST;
        }
        if ((o & UIM_REMOTE_CARD_ERROR_CMD_TIMEOUT) == UIM_REMOTE_CARD_ERROR_CMD_TIMEOUT) {
            list.add("UIM_REMOTE_CARD_ERROR_CMD_TIMEOUT");
            flipped |= UIM_REMOTE_CARD_ERROR_CMD_TIMEOUT;
        }
        if ((o & UIM_REMOTE_CARD_ERROR_POWER_DOWN) == UIM_REMOTE_CARD_ERROR_POWER_DOWN) {
            list.add("UIM_REMOTE_CARD_ERROR_POWER_DOWN");
            flipped |= UIM_REMOTE_CARD_ERROR_POWER_DOWN;
        }
        if ((o & UIM_REMOTE_CARD_ERROR_POWER_DOWN_TELECOM) == UIM_REMOTE_CARD_ERROR_POWER_DOWN_TELECOM) {
            list.add("UIM_REMOTE_CARD_ERROR_POWER_DOWN_TELECOM");
            flipped |= UIM_REMOTE_CARD_ERROR_POWER_DOWN_TELECOM;
        }
        // Leftover bits are shown in hex. For 9, only NO_LINK_EST matches (9&3 is 1, not 3), so
        // flipped is 1 and the output ends "| 0x8".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString((~flipped) & o));
        }
        return String.join(" | ", list);
    }
}
