/*
 * Keeps this app bound to an external soft-SIM service identified by a fixed package and class
 * name, as a sticky started service that cannot itself be bound. Each start command binds. A
 * dropped connection triggers one immediate rebind and then a Handler-driven retry loop, which a
 * new connection or onDestroy cancels. RetryRunnable's running flag and attempt counter are the
 * state shared between the connection callbacks and the queued retries. Helpers also read a slot
 * index out of a Message, push a slot id or status into a telephony class looked up by reflection,
 * and check whether a uid owns the target package.
 */
package com.qualcomm.uimremoteclient;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncResult;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.lang.reflect.Method;

public class OplusUimRemoteClientService extends Service{
    private static final String LOG_TAG = "OplusUimRemoteClientService";
    public static final String VCOS_PACKAGE_NAME = "com.redteamobile.roaming";
    public static final String SOFTSIM_SERVICE_NAME = "com.redteamobile.virtual.softsim.client.SoftSimService";
    private static final String REDTEA_PACKAGE = VCOS_PACKAGE_NAME;
    /**
     * Created along with the service, so its Handler uses the looper of the thread that constructs
     * the service.
     */
    private RetryRunnable mRetryRunnable = new RetryRunnable();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(LOG_TAG, "onStartCommand() bindCosService");
        bindCosService();
        // With START_STICKY the system restarts the service after a kill and calls this again with
        // a null intent; the intent is never read, so that restart just binds again.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(LOG_TAG, "onUnbind()");
        return super.onUnbind(intent);
    }

    /** Ends the retries and releases the binding, so nothing rebinds once the service is gone. */
    @Override
    public void onDestroy() {
        mRetryRunnable.stopTimeoutRetry();
        unbindCosService();
        super.onDestroy();
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(LOG_TAG,  "onCosServiceConnected");
            // Cancels any queued retry and resets the counter to 0, so a later disconnect gets a
            // fresh run of attempts.
            mRetryRunnable.stopTimeoutRetry();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(LOG_TAG,  "onCosServiceDisconnected");
            // Rebinds at once and then arms the retries. Trace: disconnect binds now and queues a
            // retry (count 1); the run at 3 s binds and queues one (count 2); 6 s (count 3); at 9
            // s it binds, and scheduling is refused because 3 is not below 3.
            bindCosService();
            mRetryRunnable.scheduleTimeoutRetry();
        }
    };

    /**
     * Posts itself to its own Handler. The counter limits how many delayed rebinds one disconnect
     * can queue.
     */
    private class RetryRunnable implements Runnable {
        private static final long TIME_OUT = 3000;
        private static final int RETRY_TIMES_MAX = 3;
        private int mRetryTimes = 0;
        private boolean mIsRunning = false;
        private Handler mRetryHandler  = new Handler();

        public void run() {
        Log.d(LOG_TAG, "bind cos retry isRunning:" + mIsRunning);
            // A run that fires after stopTimeoutRetry cleared the flag does nothing, so no rebind
            // happens after a connection or teardown.
            if (!mIsRunning) {
                return;
            }
            bindCosService();
            scheduleTimeoutRetry();
        }

        public void scheduleTimeoutRetry() {
            Log.d(LOG_TAG, "scheduleTimeoutRetry retrytimes:" + mRetryTimes);
            // At most RETRY_TIMES_MAX runs are queued per cycle, each TIME_OUT ms after the call
            // that scheduled it; only stopTimeoutRetry resets the count.
            if (mRetryTimes < RETRY_TIMES_MAX) {
                mIsRunning = true;
                mRetryHandler.postDelayed(this, TIME_OUT);
                mRetryTimes++;
            }
        }
        public void stopTimeoutRetry() {
            Log.d(LOG_TAG, "stopTimeoutRetry");
                mIsRunning = false;
                // Also called when nothing is queued, for example on the first connection, so the
                // removal is conditional.
                if (mRetryHandler.hasCallbacks(this)) {
                    mRetryHandler.removeCallbacks(this);
                }
                mRetryTimes = 0;
        }
    }

    /**
     * Binds by explicit component. BIND_AUTO_CREATE creates the target service if it is not
     * running, and BIND_IMPORTANT raises its priority. Returns false if bindService refuses, and
     * also if it throws, because the exception is only logged.
     */
    public boolean bindCosService() {
        boolean result = false;
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(REDTEA_PACKAGE, SOFTSIM_SERVICE_NAME));
            result = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
            Log.i(LOG_TAG, String.format("bindCosService result: %b", result));
        } catch (Exception e) {
            Log.e(LOG_TAG, "bindCosService catch exception:", e);
        }
        return result;
    }
    public void unbindCosService() {
        try {
            // unbindService throws IllegalArgumentException for a connection that is not
            // registered; catching it lets onDestroy finish.
            unbindService(serviceConnection);
        } catch (Exception e) {
            Log.e(LOG_TAG, "unbindCosService catch exception:", e);
        }
    }

    /**
     * Defaults to slot 0. Examples: obj Integer 1 gives 1; an AsyncResult whose userObj is Integer
     * 2 gives 2; a null message, another obj type or a non-Integer userObj gives 0.
     */
    Integer getSlotIndex(Message msg) {
        Integer slotId = 0;
        if (msg == null) {
            return slotId;
        }
        if (msg.obj != null && (msg.obj instanceof Integer)) {
            slotId = (Integer) msg.obj;
        } else if (msg.obj != null && (msg.obj instanceof AsyncResult)) {
            AsyncResult ar = (AsyncResult) msg.obj;
            if (ar.userObj != null && (ar.userObj instanceof Integer)) {
                slotId = (Integer) ar.userObj;
            }
        }
        return slotId;
    }
    // vendor telephony API, reached through reflection
    void setVSimSlotID(int slotId) {
        // Runs the telephony call under this app's identity instead of a binder caller's. Every
        // Exception is caught, so control reaches the restore after a failure as well.
        long ident = Binder.clearCallingIdentity();
        try {
            // The class and its methods are resolved by name at runtime; if any is absent, the
            // exception is logged and the call does nothing.
            Class<?> telephonyManagerClass = Class.forName("android.telephony.OplusTelephonyManager");
            Method getInstance = telephonyManagerClass.getDeclaredMethod("getInstance", Context.class);
            Method setVsimId = telephonyManagerClass.getDeclaredMethod("setVsimId", int.class);
            // getInstance is static, so it is invoked with a null receiver and this service as the
            // Context.
            Object telephonyManager = getInstance.invoke(null, this);
            setVsimId.invoke(telephonyManager, slotId);
        } catch (Exception e) {
            Log.i(LOG_TAG,"setVSimSlotID error :" + e);
        }
        Binder.restoreCallingIdentity(ident);
    }
    void setSoftsimStatus(int status) {
        // Same reflective pattern and identity handling as setVSimSlotID, calling setVsimStatus
        // instead.
        long ident = Binder.clearCallingIdentity();
        try {
            Class<?> telephonyManagerClass = Class.forName("android.telephony.OplusTelephonyManager");
            Method getInstance = telephonyManagerClass.getDeclaredMethod("getInstance", Context.class);
            Method setVsimStatus = telephonyManagerClass.getDeclaredMethod("setVsimStatus", int.class);
            Object telephonyManager = getInstance.invoke(null, this);
            setVsimStatus.invoke(telephonyManager, status);
        } catch (Exception e) {
            Log.i(LOG_TAG,"setSoftsimStatus error :" + e);
        }
        Binder.restoreCallingIdentity(ident);
    }

    /**
     * Returns true as soon as any package sharing the uid equals the target package. A null
     * context, or a uid with no packages, gives false. Only the false path logs.
     */
    private boolean isRedteaSoftsim(int uid, Context context) {
      boolean ret = false;
      if (context != null) {
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        if (packages != null) {
          for (String pkg : packages) {
            if (pkg != null && REDTEA_PACKAGE.equals(pkg)) {
              return true;
            }
          }
        }
      }
      Log.i(LOG_TAG, "isRedteaSoftsim false");
      return ret;
    }
}
