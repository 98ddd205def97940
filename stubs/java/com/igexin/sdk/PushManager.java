// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager, which no package registry serves
// (the real one talks to the push vendor's servers). Written from the app's calls only.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starts the app's push service and remembers the app's intent service, to which the push service
 * hands the client id and each received message, as the SDK does.
 */
public class PushManager {

    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentServiceClass;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the app's push service (a PushService subclass declared in the manifest), which
     * assigns this installation its client id.
     */
    public void initialize(Context context, Class<? extends Service> pushServiceClass) {
        context.startService(new Intent(context, pushServiceClass));
    }

    /** Remembers the intent service that receives the client id and the messages. */
    public synchronized void registerPushIntentService(Context context,
                                                       Class<? extends GTIntentService> serviceClass) {
        this.intentServiceClass = serviceClass;
    }

    /**
     * Starts the registered intent service with the given intent's action and extras. Without a
     * registered service the event is dropped.
     */
    synchronized void deliver(Context context, Intent event) {
        if (intentServiceClass == null) {
            Log.w(TAG, "No push intent service registered; dropped " + event.getAction());
            return;
        }
        Intent intent = new Intent(event);
        intent.setClass(context, intentServiceClass);
        context.startService(intent);
    }
}
