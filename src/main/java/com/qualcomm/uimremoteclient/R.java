package com.qualcomm.uimremoteclient;

public final class R {
    public static final class xml {
        public static final int applist = 0x7f010000;
    }
}
