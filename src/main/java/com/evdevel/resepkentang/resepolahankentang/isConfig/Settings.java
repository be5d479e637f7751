package com.evdevel.resepkentang.resepolahankentang.isConfig;

/**
 * Ad unit ids (Google's sample units) and the spacing of native ads in the recipe lists.
 */
public class Settings {
    /**
     * Each id is passed unchanged to the Mobile Ads SDK, and changing one switches the ad unit
     * used.
     */
    public static final String OPENADS = "ca-app-pub-3940256099942544/9257395921";
    public static final String BANNER = "ca-app-pub-3940256099942544/6300978111";
    public static final String INTER = "ca-app-pub-3940256099942544/1033173712";
    public static final String NATIV = "ca-app-pub-3940256099942544/2247696110";
    /** A native ad row follows every this many recipes. */
    public static final int INTERVAL_NATIVE = 4;
}
