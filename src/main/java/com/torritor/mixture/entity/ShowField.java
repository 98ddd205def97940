package com.torritor.mixture.entity;

/**
 * The show_field object of the product detail answer. The app reads none of its values, so it
 * holds no fields; parsing simply skips the object's content.
 */
public class ShowField {
}
