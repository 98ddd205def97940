/*
 * Saves the push client id, and turns each pass-through payload into a notification once it parses
 * as PushInfo.
 */
package com.torritor.mixture.push;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.entity.PushInfo;
import com.torritor.mixture.net.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * Receives Getui events: the client id is saved, and each pass-through message, a PushInfo JSON
 * object, is shown as a notification.
 */
public class GTServiceIntent extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Overwritten every time Getui reports an id.
        AppPreferences.saveGetuiClientId(clientid);
    }

    /**
     * A payload that is not a PushInfo JSON object is ignored.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload == null) {
            return;
        }
        // The payload is decoded as UTF-8. Any text that does not parse makes JsonParser return
        // null.
        PushInfo pushInfo = JsonParser.parserJson(new String(payload, StandardCharsets.UTF_8), PushInfo.class);
        if (pushInfo == null) {
            return;
        }
        PushNotifier.showNotification(context, pushInfo);
    }
}
