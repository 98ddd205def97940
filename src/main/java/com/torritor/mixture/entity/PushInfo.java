/*
 * Read-only payload of one push message. Every value is text, so the type and daily flags are
 * compared with strings such as "1". Which screen opens depends on push_type and is_daily,
 * together with id or relation_id.
 */
package com.torritor.mixture.entity;

/**
 * Payload of a push message. push_type "1" is an order message whose relation_id is the order id;
 * is_daily "1" opens the daily message with this id.
 */
public class PushInfo {

    private String id;
    private String push_type;
    /**
     * Order id when push_type is "1"; for other types its meaning depends on the sender.
     */
    private String relation_id;
    private String is_daily;
    private String title;
    private String content;
    /**
     * Time of the push as sent, kept as display text.
     */
    private String push_time;

    public String getId() {
        return id;
    }

    public String getPush_type() {
        return push_type;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public String getIs_daily() {
        return is_daily;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPush_time() {
        return push_time;
    }
}
