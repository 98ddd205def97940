package com.torritor.mixture.net;

/**
 * Result of one request made through NetManager. Both methods are called on the main thread.
 */
public interface NetCallBack {

    /**
     * The server answered with a 2xx status; response is the body as text.
     */
    void onSuccess(String response);

    /**
     * The request could not be made or the server answered with a non-2xx status.
     */
    void onFail(Throwable error);
}
