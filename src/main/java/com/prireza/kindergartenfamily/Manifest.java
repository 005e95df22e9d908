/*
 * Holds the app's custom message permission name as a string constant.
 */
package com.prireza.kindergartenfamily;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.prireza.kindergartenfamily.permission.JPUSH_MESSAGE";
    }
}
