/*
 * Stand-in for the device's vendor telephony manager, part of the device's framework and not in
 * android-all. It holds only the members that OplusUimRemoteClientService reaches by reflection;
 * the two setters log the value they are given, which is the device's part here.
 */
package android.telephony;

import android.content.Context;
import android.util.Log;

public class OplusTelephonyManager {
    private static final String LOG_TAG = "OplusTelephonyManager";

    public static OplusTelephonyManager getInstance(Context context) {
        return new OplusTelephonyManager();
    }

    public void setVsimId(int slotId) {
        Log.i(LOG_TAG, "setVsimId " + slotId);
    }

    public void setVsimStatus(int status) {
        Log.i(LOG_TAG, "setVsimStatus " + status);
    }
}
