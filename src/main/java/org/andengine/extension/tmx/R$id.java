/*
 * Holds integer ids for views declared in layouts, including the render surface view and several
 * views named for ads, so code can look those views up by id.
 */
package org.andengine.extension.tmx;

public final class R$id {
    /* 2131165184 */
    public static final int rlt_main = 2131165184;
    /* 2131165185 */
    public static final int game_rendersurfaceview = 2131165185;
    /* 2131165186 */
    public static final int bg = 2131165186;
    /* 2131165187 */
    public static final int main_adView = 2131165187;
    /* 2131165188 */
    public static final int ad_view = 2131165188;
    /* 2131165189 */
    public static final int game_ad = 2131165189;
    /* 2131165190 */
    public static final int close_ad = 2131165190;
}
