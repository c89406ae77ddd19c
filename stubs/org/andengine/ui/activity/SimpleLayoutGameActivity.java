// Stand-in for AndEngine's SimpleLayoutGameActivity: a layout game activity that creates its
// resources and scene in the plain onCreateResources() and onCreateScene() forms, the only forms
// this stand-in's BaseGameActivity has.
package org.andengine.ui.activity;

public abstract class SimpleLayoutGameActivity extends LayoutGameActivity {
}
