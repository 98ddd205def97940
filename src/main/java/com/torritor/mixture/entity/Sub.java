/*
 * Holds one product category from the answer, plus a client-side selection flag. Unlike most
 * answer types, id, name and level have setters, so the client can also build entries itself. A
 * picture URL needs pics_path and pic, and pic may be missing.
 */
package com.torritor.mixture.entity;

/**
 * One product category. The picture URL is the picture base, pics_path, then pic.file_url; pic may
 * be null. select is a client-side flag for the filter grid.
 */
public class Sub {

    private String id;
    private String class_name;
    /**
     * The level is text, so callers compare it with strings, not numbers.
     */
    private String class_level;
    private String pics_path;
    private Pics pic;
    /**
     * False after every parse; the filter grid toggles it through setSelect.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    /**
     * The id can be set on the client, which lets the caller build entries that never came from
     * the answer.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_level() {
        return class_level;
    }

    public void setClass_level(String class_level) {
        this.class_level = class_level;
    }

    public String getPics_path() {
        return pics_path;
    }

    public Pics getPic() {
        return pic;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
