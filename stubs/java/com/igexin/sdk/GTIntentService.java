// Stand-in for the Getui push SDK's com.igexin.sdk.GTIntentService, which no package registry
// serves. Written from the app's calls only.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Base of the app's intent service: PushService starts it with the client id or with a received
 * message, and it calls the matching callback on its worker thread.
 */
public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    /**
     * Only the client id and pass-through messages reach the app here, while the SDK's service
     * also reports its process id, online state, command results and notification events through
     * further callbacks.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (PushService.ACTION_CLIENT_ID.equals(intent.getAction())) {
            onReceiveClientId(this, intent.getStringExtra(PushService.EXTRA_CLIENT_ID));
        } else if (PushService.ACTION_TRANSMIT_MESSAGE.equals(intent.getAction())) {
            byte[] payload = intent.getByteArrayExtra(PushService.EXTRA_PAYLOAD);
            if (payload != null) {
                onReceiveMessageData(this, new GTTransmitMessage(payload));
            }
        }
    }

    /** Called with this installation's client id. */
    public abstract void onReceiveClientId(Context context, String clientid);

    /** Called with each pass-through message. */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);
}
