/*
 * Groups fixed integer resource ids by kind. ArrowPopupWindow uses them to inflate the container
 * layout, find the container and arrow views, read the arrow offset dimension and pick animation
 * styles.
 */
package com.solnorix.popup;

/**
 * Resource ids used by the popup windows.
 */
public final class PopupResources {
    public static final class Layout {
        public static final int popup_list_view = 0x7f03006e;
        public static final int popup_content_container = 0x7f03006c;

        public static final int popup_grid_view = 0x7f03006d;
    }

    /**
     * updateArrowPosition compares against the two arrow ids to choose which arrow to show.
     */
    public static final class Id {
        public static final int popup_pointer_arrow_down = 0x7f0a021f;
        public static final int popup_pointer_arrow_up = 0x7f0a0220;

        public static final int popup_content_container = 0x7f0a021c;

        public static final int popup_list_view = 0x7f0a021e;

        public static final int popup_grid_view = 0x7f0a021d;
    }

    public static final class Dimen {
        public static final int popup_default_arrow_offset = 0x7f090076;
    }

    public static final class Animation2 {
        public static final int Animations = 0x7f070005;
        public static final int AppBaseTheme = 0x7f070000;

        public static final int AppTheme = 0x7f07000e;

        public static final int Animations_PopDownWindow = 0x7f070006;
        /**
         * PopDown styles apply when the window sits below the anchor. Left, Center or Right
         * follows whether the anchor centre lies in the screen's left quarter, middle or right
         * quarter.
         */
        public static final int Animations_PopDownWindow_Center = 0x7f070007;
        public static final int Animations_PopDownWindow_Left = 0x7f070008;
        public static final int Animations_PopDownWindow_Right = 0x7f070009;
        public static final int Animations_PopUpWindow = 0x7f07000a;
        public static final int Animations_PopUpWindow_Center = 0x7f07000b;
        public static final int Animations_PopUpWindow_Left = 0x7f07000c;
        public static final int Animations_PopUpWindow_Right = 0x7f07000d;
    }
}
