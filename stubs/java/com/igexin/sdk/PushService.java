// Stand-in for the Getui push SDK's com.igexin.sdk.PushService, which no package registry serves
// (the real one keeps a connection to the push vendor's servers). Written from the app's calls.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.UUID;

/**
 * The push service the app subclasses and declares in its manifest. Started by
 * PushManager.initialize(), it assigns this installation a client id (kept across starts) and
 * hands it to the app's intent service. Started with ACTION_TRANSMIT_MESSAGE and the message
 * bytes in EXTRA_PAYLOAD, the way the push connection receives a message, it hands the message to
 * the app's intent service.
 */
public class PushService extends Service {

    /** Action of an intent carrying a pass-through message. */
    public static final String ACTION_TRANSMIT_MESSAGE = "com.igexin.sdk.action.TRANSMIT_MESSAGE";
    /** Action of an intent carrying the client id. */
    public static final String ACTION_CLIENT_ID = "com.igexin.sdk.action.CLIENT_ID";
    /** byte[] extra: the message payload. */
    public static final String EXTRA_PAYLOAD = "payload";
    /** String extra: the client id. */
    public static final String EXTRA_CLIENT_ID = "clientid";

    private static final String PREFS = "igexin_push";
    private static final String KEY_CLIENT_ID = "client_id";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_TRANSMIT_MESSAGE.equals(intent.getAction())) {
            byte[] payload = intent.getByteArrayExtra(EXTRA_PAYLOAD);
            if (payload != null) {
                Intent event = new Intent(ACTION_TRANSMIT_MESSAGE);
                event.putExtra(EXTRA_PAYLOAD, payload);
                PushManager.getInstance().deliver(this, event);
            }
        } else {
            Intent event = new Intent(ACTION_CLIENT_ID);
            event.putExtra(EXTRA_CLIENT_ID, clientId());
            PushManager.getInstance().deliver(this, event);
        }
        return START_NOT_STICKY;
    }

    /** This installation's client id: 32 hex digits, made on first start and kept. */
    private String clientId() {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            // The id is made locally from a random UUID with its dashes taken out, while the SDK's
            // client id is handed out by the push servers.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        return id;
    }
}
