package com.talvebex.album;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Custom permission name, prefixed with the application package.
     */
    public static final class permission {
        public static final String TT_PANGOLIN="com.talvebex.album.openadsdk.permission.TT_PANGOLIN";
    }
}
