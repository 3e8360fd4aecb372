/*
 * Runs the service under Robolectric to watch its log rather than to check results.
 */
package com.qualcomm.uimremoteclient;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the system's part, which Robolectric plays here. It gives the SoftSim component a
 * binder, starts the service and lets the main looper run, with the service's log on standard
 * output. Its name keeps it out of the plain test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartService {
    @Test
    public void start() {
        // This prints each log line to standard output as it is written.
        ShadowLog.stream = System.out;
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(OplusUimRemoteClientService.VCOS_PACKAGE_NAME,
                        OplusUimRemoteClientService.SOFTSIM_SERVICE_NAME),
                new Binder());
        Robolectric.buildService(OplusUimRemoteClientService.class).create().startCommand(0, 1);
        // idle runs only what is due now and never moves the clock, so delayed rebind retries do
        // not run here.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
