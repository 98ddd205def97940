/*
 * Read-only login answer holding the logged-in user. login_user stays null when the payload has no
 * user, so callers check it before reading the user.
 */
package com.torritor.mixture.entity;

/**
 * Login answer. Passes itself as BaseEntity's type argument, so getData() returns the payload
 * holding the logged-in user.
 */
public class LoginInfo extends BaseEntity<LoginInfo> {

    private LoginUser login_user;

    public LoginUser getLogin_user() {
        return login_user;
    }
}
