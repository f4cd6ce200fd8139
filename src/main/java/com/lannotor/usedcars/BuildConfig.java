package com.lannotor.usedcars;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
