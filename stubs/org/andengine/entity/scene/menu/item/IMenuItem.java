// Stand-in for AndEngine's IMenuItem: an item of a MenuScene, known by its id.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.shape.IAreaShape;

public interface IMenuItem extends IAreaShape {
    int getID();

    /** A finger came onto the item. */
    void onSelected();

    /** The finger went off the item or was lifted. */
    void onUnselected();
}
