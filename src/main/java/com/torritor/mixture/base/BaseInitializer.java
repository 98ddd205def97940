/*
 * Runs the subclass's init with the constructor argument during construction.
 */
package com.torritor.mixture.base;

/**
 * Function: 初始化基类
 */

public abstract class BaseInitializer {

    public BaseInitializer(Object param) {
        init(param);
    }

    protected abstract void init(Object param);

}
