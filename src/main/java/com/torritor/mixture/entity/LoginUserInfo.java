package com.torritor.mixture.entity;

/**
 * Answer of the shop-command login and of entering a shop: the same shape as the account login,
 * with the user under data.login_user and the optional fixed_config.
 */
public class LoginUserInfo extends BaseEntity<LoginInfo> {
}
