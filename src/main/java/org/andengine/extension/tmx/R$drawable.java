/*
 * Holds integer ids for drawable resources, such as the loading background and the launcher icons,
 * with one constant per drawable.
 */
package org.andengine.extension.tmx;

public final class R$drawable {
    /* 2130837504 */
    public static final int bg_loading = 2130837504;
    /* 2130837505 */
    public static final int cross = 2130837505;
    /* 2130837506 */
    public static final int fb_icon = 2130837506;
    /* 2130837507 */
    public static final int ic_launcher = 2130837507;
    /* 2130837508 */
    public static final int icon = 2130837508;
}
