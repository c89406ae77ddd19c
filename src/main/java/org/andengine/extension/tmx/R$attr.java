/*
 * Declares no attribute resource ids; the class is an empty holder.
 */
package org.andengine.extension.tmx;

public final class R$attr {
}
