package org.andengine.extension.tmx;

public final class R {
}
