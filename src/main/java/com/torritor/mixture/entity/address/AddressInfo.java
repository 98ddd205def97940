/*
 * Read-only delivery address from the answer. Each value is a separate text field that may be null
 * when the server omits it, so callers null-check before joining street, city, province, post code
 * and country into one display line. The default flag and the hide flag are compared as strings.
 */
package com.torritor.mixture.entity.address;

/**
 * One delivery address. Every value is text; is_default is "1" for the default address.
 */
public class AddressInfo {

    private String id;
    private String contact;
    private String street1;
    private String street2;
    private String city;
    private String provinces;
    /**
     * Country id, name and code are kept side by side as sent, and nothing here keeps them
     * consistent with each other.
     */
    private String country_id;
    private String country_name;
    private String country_code;
    private String post_code;
    /**
     * Phone and mobile are separate fields, and either one can be empty.
     */
    private String phone;
    private String mobile;
    private String email;
    /**
     * Compared with the string "1"; any other value, or null, means the address is not the
     * default.
     */
    private String is_default;
    /**
     * Text flag passed through unchanged; nothing in this class reads its meaning.
     */
    private String to_hide;

    public String getId() {
        return id;
    }

    public String getContact() {
        return contact;
    }

    public String getStreet1() {
        return street1;
    }

    public String getStreet2() {
        return street2;
    }

    public String getCity() {
        return city;
    }

    public String getProvinces() {
        return provinces;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getPost_code() {
        return post_code;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getTo_hide() {
        return to_hide;
    }
}
