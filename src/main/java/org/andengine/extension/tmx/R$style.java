/*
 * Holds integer ids for three style resources: the app theme and two pause dialog styles.
 */
package org.andengine.extension.tmx;

public final class R$style {
    /* 2131099648 */
    public static final int AppTheme = 2131099648;
    /* 2131099649 */
    public static final int PauseDialog = 2131099649;
    /* 2131099650 */
    public static final int PauseDialogAnimation = 2131099650;
}
