// Stand-in for Umeng share's shareboard.ShareBoardConfig (com.umeng.socialize).
package com.umeng.socialize.shareboard;

/** How the share board draws its items: the shape behind each item's icon. */
public class ShareBoardConfig {
    public static final int BG_SHAPE_NONE = 0;

    private int menuItemBackgroundShape = BG_SHAPE_NONE;

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        menuItemBackgroundShape = shape;
        return this;
    }
}
