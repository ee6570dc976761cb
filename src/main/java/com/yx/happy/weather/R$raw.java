/*
 * Holds the single raw-file resource ID, with type byte 0x0F and entry index 0.
 */
package com.yx.happy.weather;

public final class R$raw {
    public static final int zeus_keep_res_live = 0x7F0F0000;
}
