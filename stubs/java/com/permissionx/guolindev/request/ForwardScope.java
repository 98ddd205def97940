// Stand-in for the PermissionX library's ForwardScope (served versions need AndroidX).
package com.permissionx.guolindev.request;

/**
 * Handed to ForwardToSettingsCallback. The app's callbacks show no dialog of their own and call
 * nothing on it, so it offers nothing, and the request ends when the callback returns.
 */
public class ForwardScope {

    /**
     * The library's showForwardToSettingsDialog() is absent.
     */
    ForwardScope() {
    }
}
