/*
 * The fields have no setters; they are filled from the answer's keys, which the field names match,
 * and read through getters only.
 */
package com.torritor.mixture.entity;

import com.torritor.mixture.entity.language.FixedConfig;

/**
 * Common answer envelope: status, info, the payload under "data" and the optional fixed_config.
 * A subclass passes itself as T (VerifiyCode extends BaseEntity&lt;VerifiyCode&gt;), so the payload
 * under "data" is read into an object of that subclass.
 */
public class BaseEntity<T> {

    /**
     * 1 means success, 999 means the session has expired; anything else is a failure.
     */
    private int status;
    /**
     * Text sent with the status.
     */
    private String info;
    /**
     * Null when the answer has no "data".
     */
    private T data;
    /**
     * Null when the answer carries no fixed_config.
     */
    private FixedConfig fixed_config;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }

    public FixedConfig getFixed_config() {
        return fixed_config;
    }
}
