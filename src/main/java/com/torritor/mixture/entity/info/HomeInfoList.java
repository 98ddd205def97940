/*
 * Holds one info message from the answer plus a client-side fold flag. The push_type text picks
 * which payload to read: pic for "2" and detail for "3". Picture URLs join pics_path with each
 * file name. Every other value is text shown as sent, and the flags are compared with strings such
 * as "1".
 */
package com.torritor.mixture.entity.info;

import java.util.List;

/**
 * One info message. push_type "2" carries pictures in pic, "3" products in detail. expanded is a
 * client-side flag for the folded text and is not part of the answer.
 */
public class HomeInfoList {

    private String id;
    private String title;
    /**
     * HTML text.
     */
    private String content;
    /**
     * "1" for a message pinned on top.
     */
    private String is_top;
    /**
     * Push time as text, shown as sent.
     */
    private String push_time;
    private String push_type;
    /**
     * Path joined before each file name in pic.
     */
    private String pics_path;
    /**
     * Filled for push_type "2"; otherwise it may be null.
     */
    private List<HomeInfoPic> pic;
    /**
     * Filled for push_type "3"; otherwise it may be null.
     */
    private List<HomeInfoListDetail> detail;
    /**
     * Tile picture; may be null.
     */
    private HomeInfoFirstPic messge_first_pic;
    private String messge_first_pic_path;
    private String dd_product_tag;
    /**
     * False after every parse, so a reloaded list shows all messages folded.
     */
    private boolean expanded;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getPush_time() {
        return push_time;
    }

    public String getPush_type() {
        return push_type;
    }

    public String getPics_path() {
        return pics_path;
    }

    public List<HomeInfoPic> getPic() {
        return pic;
    }

    public List<HomeInfoListDetail> getDetail() {
        return detail;
    }

    public HomeInfoFirstPic getMessge_first_pic() {
        return messge_first_pic;
    }

    public String getMessge_first_pic_path() {
        return messge_first_pic_path;
    }

    public String getDd_product_tag() {
        return dd_product_tag;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The flag lives on the item itself, so a row bound again shows the same folded or open state.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
