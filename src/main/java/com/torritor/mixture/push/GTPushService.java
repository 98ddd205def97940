package com.torritor.mixture.push;

import com.igexin.sdk.PushService;

/**
 * The app's Getui push service, declared in the manifest and started by
 * PushManager.initialize().
 */
public class GTPushService extends PushService {
}
