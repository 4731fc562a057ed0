package com.evlevia.mix.uc;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    /** 默认生成的字符串id类，包含 app_name
     */
    public static final class string {
        public static final int app_name=0x7f030000;
    }
}
