/*
 * Holds the single plural-string resource ID, with type byte 0x0E and entry index 0.
 */
package com.yx.happy.weather;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 0x7F0E0000;
}
