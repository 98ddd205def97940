// Stand-in for the Getui push SDK's com.igexin.sdk.message.GTTransmitMessage, which no package
// registry serves. Written from the app's calls only.
package com.igexin.sdk.message;

/**
 * A pass-through message: the bytes the sender pushed.
 */
public class GTTransmitMessage {

    /**
     * Holds only the payload, while the SDK's message also carries task and message ids.
     */
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
