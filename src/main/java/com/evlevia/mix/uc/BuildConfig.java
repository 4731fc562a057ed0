package com.evlevia.mix.uc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
