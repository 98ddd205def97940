package com.torritor.mixture.entity;

/**
 * Answer that carries only status and info. Passes itself as BaseEntity's type argument.
 */
public class NoData extends BaseEntity<NoData> {
}
