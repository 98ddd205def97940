/*
 * Immutable progress step of the update download. Each step is posted as a new instance, and its
 * three values are fixed by the constructor and only read afterwards.
 */
package com.torritor.mixture.entity;

/**
 * Progress of the app update download, posted on EventBus while the new version downloads.
 */
public class VersionUpdate {

    /**
     * Bytes loaded so far.
     */
    private long load_size;
    /**
     * Display text "&lt;total&gt; (&lt;percent&gt;%)", for example "12.5MB (40.0%)".
     */
    private String size;
    /**
     * Percent done, 0 to 100.
     */
    private int progress;

    /**
     * Stores the values as given; nothing clamps progress to 0..100 or checks that size matches
     * load_size.
     */
    public VersionUpdate(long load_size, String size, int progress) {
        this.load_size = load_size;
        this.size = size;
        this.progress = progress;
    }

    public long getLoad_size() {
        return load_size;
    }

    public String getSize() {
        return size;
    }

    public int getProgress() {
        return progress;
    }
}
