/*
 * Stores one server request as a LitePal row for the debug request list. The caller sets the
 * screen name, URL, parameters and start time when the request goes out, then the response and end
 * time when it returns, and saves the row. All values are plain text, so the times sort as
 * strings, not as dates.
 */
package com.torritor.mixture.entity;

import org.litepal.LitePalSupport;

/**
 * One logged server request, stored with LitePal for the debug request screen. activity is the
 * class name of the screen that made the request; the times are display text.
 */
public class RequestData extends LitePalSupport {

    /**
     * Setter only; nothing in this class reads the screen name back.
     */
    private String activity;
    private String url;
    /**
     * Request parameters kept as one text value.
     */
    private String params;
    /**
     * Raw response body as text, so large answers are stored in full.
     */
    private String response;
    private String start_time;
    private String end_time;

    /**
     * Public no-argument constructor that LitePal uses to build the rows it reads back.
     */
    public RequestData() {
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
