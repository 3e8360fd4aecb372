/*
 * Robolectric tests that drive OplusUimRemoteClientService from outside. setUp gives the SoftSim
 * component a binder and creates the service, and start runs onStartCommand and lets the main
 * looper deliver the bind. Timing is checked by moving the paused main looper's clock with idle
 * and counting the service's log lines, because the service logs each refused bind with a fixed
 * message.
 */
package com.qualcomm.uimremoteclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncResult;
import android.os.Binder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OplusUimRemoteClientServiceTest {
    private static final String TAG = "OplusUimRemoteClientService";
    private static final ComponentName SOFTSIM = new ComponentName(
            OplusUimRemoteClientService.VCOS_PACKAGE_NAME, OplusUimRemoteClientService.SOFTSIM_SERVICE_NAME);

    private ShadowApplication system;
    private ServiceController<OplusUimRemoteClientService> controller;

    @Before
    public void setUp() {
        system = shadowOf(RuntimeEnvironment.getApplication());
        // With a binder registered, binding SOFTSIM succeeds, and its onServiceConnected waits on
        // the main looper until it is idled.
        system.setComponentNameAndServiceForBindService(SOFTSIM, new Binder());
        // Only create runs here, so start can call onStartCommand itself and check its return
        // value.
        controller = Robolectric.buildService(OplusUimRemoteClientService.class).create();
    }

    /** Starts the service as the system does and lets the SoftSim service connect. */
    private ServiceConnection start() {
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(new Intent(), 0, 1));
        // Idling for zero time runs only messages already due, such as the connection callback, so
        // no delayed retry fires yet.
        idle(Duration.ZERO);
        // start makes one bind, so the first recorded connection is the one the service is called
        // back on.
        return system.getBoundServiceConnections().get(0);
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Counts exact matches of priority and message under the service's tag. The log keeps every
     * entry of the current test, so counts only grow.
     */
    private static long logged(int priority, String msg) {
        return ShadowLog.getLogsForTag(TAG).stream()
                .filter(log -> log.type == priority && log.msg.equals(msg)).count();
    }

    private static long refusedBinds() {
        return logged(Log.INFO, "bindCosService result: false");
    }

    @Test
    public void startBindsTheSoftSimServiceAndStaysSticky() {
        start();

        List<Intent> bound = system.getAllStartedServices();
        assertEquals(1, bound.size());
        assertEquals(SOFTSIM, bound.get(0).getComponent());
        assertEquals(1, logged(Log.INFO, "onCosServiceConnected"));
        assertNull(controller.get().onBind(new Intent()));
    }

    @Test
    public void disconnectRebindsAtOnceThenRetriesThreeTimes() {
        ServiceConnection connection = start();
        // From here every bind to SOFTSIM fails, and the service logs each failure, so
        // refusedBinds counts every attempt.
        system.declareComponentUnbindable(SOFTSIM);

        // Timing traced: the drop rebinds at once (1). Nothing more happens by 2999 ms, then one
        // retry every 3 s gives 2, 3 and 4, and 30 s more adds none.
        connection.onServiceDisconnected(SOFTSIM);
        assertEquals(1, refusedBinds());
        idle(Duration.ofMillis(2999));
        assertEquals(1, refusedBinds());
        for (int retry = 1; retry <= 3; retry++) {
            idle(Duration.ofSeconds(3));
            assertEquals(1 + retry, refusedBinds());
        }
        idle(Duration.ofSeconds(30));
        assertEquals(4, refusedBinds());
    }

    @Test
    public void connectionEndsTheRetriesAndResetsTheirCount() {
        ServiceConnection connection = start();
        system.declareComponentUnbindable(SOFTSIM);
        connection.onServiceDisconnected(SOFTSIM);
        idle(Duration.ofSeconds(3));
        assertEquals(2, refusedBinds());

        // A connection while a retry is pending cancels it: the count stays at 2 after 30 s.
        connection.onServiceConnected(SOFTSIM, new Binder());
        idle(Duration.ofSeconds(30));
        assertEquals(2, refusedBinds());

        // A later drop gets its full three retries again.
        connection.onServiceDisconnected(SOFTSIM);
        idle(Duration.ofSeconds(30));
        // The 2 earlier refusals plus one immediate rebind and three retries give 6, so the
        // connection reset the retry count.
        assertEquals(6, refusedBinds());
    }

    @Test
    public void unbindCosServiceUnbindsAndOnlyLogsWhenNothingIsBound() {
        ServiceConnection connection = start();
        controller.get().unbindCosService();
        assertTrue(system.getBoundServiceConnections().isEmpty());
        assertEquals(List.of(connection), system.getUnboundServiceConnections());

        // The shadow now throws on unbind, as the platform does for a connection it does not know,
        // so the second call must catch it and only log.
        system.setUnbindServiceShouldThrowIllegalArgument(true);
        controller.get().unbindCosService();
        assertEquals(1, logged(Log.ERROR, "unbindCosService catch exception:"));
    }

    @Test
    public void getSlotIndexReadsAnIntegerOrAnAsyncResultsUserObject() {
        OplusUimRemoteClientService service = controller.get();
        // Integer obj 2 gives 2, and an AsyncResult whose userObj is Integer 1 gives 1. A String
        // userObj, a String obj or a null message all give 0.
        assertEquals(Integer.valueOf(2), service.getSlotIndex(Message.obtain(null, 0, 2)));
        assertEquals(Integer.valueOf(1),
                service.getSlotIndex(Message.obtain(null, 0, new AsyncResult(1, "result", null))));
        assertEquals(Integer.valueOf(0),
                service.getSlotIndex(Message.obtain(null, 0, new AsyncResult("1", null, null))));
        assertEquals(Integer.valueOf(0), service.getSlotIndex(Message.obtain(null, 0, "1")));
        assertEquals(Integer.valueOf(0), service.getSlotIndex(null));
    }

    @Test
    public void vsimSlotAndSoftsimStatusReachTheTelephonyManager() {
        controller.get().setVSimSlotID(1);
        controller.get().setSoftsimStatus(2);
        // The telephony manager reached here logs each value it is handed, so this list shows that
        // both calls arrived in order.
        List<String> handed = ShadowLog.getLogsForTag("OplusTelephonyManager").stream()
                .map(log -> log.msg).collect(Collectors.toList());
        assertEquals(List.of("setVsimId 1", "setVsimStatus 2"), handed);
    }
}
