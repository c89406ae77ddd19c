/*
 * Holds the integer id of the single layout resource, main_game.
 */
package org.andengine.extension.tmx;

public final class R$layout {
    /* 2130903040 */
    public static final int main_game = 2130903040;
}
