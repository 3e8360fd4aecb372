/*
 * Integer result codes of remote client responses, with formatters that turn one exact code, or a
 * set of flag bits, into readable names for logging.
 */
package vendor.qti.hardware.radio.uim_remote_client.V1_0;

import java.util.ArrayList;

public final class UimRemoteClientRsp {
    public static final int UIM_REMOTE_ERR_INVALID_PARAMETER = 3;
    public static final int UIM_REMOTE_ERR_NOT_SUPPORTED = 2;
    public static final int UIM_REMOTE_ERR_GENERIC_FAILURE = 1;
    public static final int UIM_REMOTE_ERR_SUCCESS = 0;

    /**
     * Codes outside 0 to 3 come back as hex, for example 4 gives "0x4".
     */
    public static final String toString(int o) {
        if (o == UIM_REMOTE_ERR_INVALID_PARAMETER) {
            return "UIM_REMOTE_ERR_INVALID_PARAMETER";
        }
        if (o == UIM_REMOTE_ERR_NOT_SUPPORTED) {
            return "UIM_REMOTE_ERR_NOT_SUPPORTED";
        }
        if (o == UIM_REMOTE_ERR_GENERIC_FAILURE) {
            return "UIM_REMOTE_ERR_GENERIC_FAILURE";
        }
        if (o == UIM_REMOTE_ERR_SUCCESS) {
            return "UIM_REMOTE_ERR_SUCCESS";
        }
        return "0x" + Integer.toHexString(o);
    }

    public static final String dumpBitfield(int o) {
        ArrayList<String> list = new ArrayList<>();
        int flipped = 0;
        // Zero has no bit to test, so the success name is always listed first; an input of 0
        // yields only that name.
        list.add("UIM_REMOTE_ERR_SUCCESS");
        if ((o & UIM_REMOTE_ERR_GENERIC_FAILURE) == UIM_REMOTE_ERR_GENERIC_FAILURE) {
            list.add("UIM_REMOTE_ERR_GENERIC_FAILURE");
            flipped |= UIM_REMOTE_ERR_GENERIC_FAILURE;
        }
        if ((o & UIM_REMOTE_ERR_NOT_SUPPORTED) == UIM_REMOTE_ERR_NOT_SUPPORTED) {
            list.add("UIM_REMOTE_ERR_NOT_SUPPORTED");
            flipped |= UIM_REMOTE_ERR_NOT_SUPPORTED;
        }
        if ((o & UIM_REMOTE_ERR_INVALID_PARAMETER) == UIM_REMOTE_ERR_INVALID_PARAMETER) {
            list.add("UIM_REMOTE_ERR_INVALID_PARAMETER");
            flipped |= UIM_REMOTE_ERR_INVALID_PARAMETER;
        }
        // For 5, only GENERIC_FAILURE matches (5&2 is 0, 5&3 is 1), so the output ends with the
        // leftover "0x4".
        if (o != flipped) {
            list.add("0x" + Integer.toHexString((~flipped) & o));
        }
        return String.join(" | ", list);
    }
}
