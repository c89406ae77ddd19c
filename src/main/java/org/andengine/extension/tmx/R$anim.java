/*
 * Holds integer ids for the app's animation resources, one constant per animation, so code can
 * refer to them by name rather than by number.
 */
package org.andengine.extension.tmx;

public final class R$anim {
    /* 2130968576 */
    public static final int bg_anim_out = 2130968576;
    /* 2130968577 */
    public static final int slide_right = 2130968577;
    /* 2130968578 */
    public static final int slide_to_left = 2130968578;
    /* 2130968579 */
    public static final int zoom_enter = 2130968579;
    /* 2130968580 */
    public static final int zoom_exit = 2130968580;
    /* 2130968581 */
    public static final int zoom_exit1 = 2130968581;
}
