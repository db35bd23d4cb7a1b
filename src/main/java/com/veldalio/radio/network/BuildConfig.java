package com.veldalio.radio.network;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "com.veldalio.radio.network";
    public static final String APP_VERSION_NAME = "6.0.1.36";

}
