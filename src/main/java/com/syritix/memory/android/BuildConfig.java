package com.syritix.memory.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
