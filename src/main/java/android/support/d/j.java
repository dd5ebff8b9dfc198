/*
 * Holds one nested table of view identifier constants. Each is a compile-time int that the
 * compiler copies into the code that reads it. There are no arrays or initializers, so nothing
 * here runs when the class loads, and the class only gives names to numbers.
 */
package android.support.d;

public final class j {

    /**
     * This class repeats every name of android.support.a.a.id with equal values, e.g.
     * action_container = 2131361811 in both. It adds further names such as ghost_view and the
     * transition_* entries. A value changed in one table but not the other makes the two disagree.
     */
    public static final class id {
        public static final int action_container = 2131361811;
        public static final int action_divider = 2131361813;
        public static final int action_image = 2131361814;
        public static final int action_text = 2131361820;
        public static final int actions = 2131361821;
        public static final int async = 2131361831;
        public static final int blocking = 2131361836;
        public static final int chronometer = 2131361848;
        public static final int forever = 2131361892;
        /**
         * The value 2131361894 falls between forever (2131361892) and icon (2131361900), so the
         * table stays in ascending value order as well as alphabetical order.
         */
        public static final int ghost_view = 2131361894;
        public static final int icon = 2131361900;
        public static final int icon_group = 2131361901;
        public static final int info = 2131361912;
        public static final int italic = 2131361914;
        public static final int line1 = 2131361919;
        public static final int line3 = 2131361920;
        public static final int normal = 2131361944;
        public static final int notification_background = 2131361945;
        public static final int notification_main_column = 2131361946;
        public static final int notification_main_column_container = 2131361947;
        public static final int parent_matrix = 2131361953;
        public static final int right_icon = 2131361963;
        public static final int right_side = 2131361964;
        /**
         * The three save_ entries take consecutive values from 2131361968 to 2131361970.
         */
        public static final int save_image_matrix = 2131361968;
        public static final int save_non_transition_alpha = 2131361969;
        public static final int save_scale_type = 2131361970;
        public static final int tag_transition_group = 2131362012;
        public static final int tag_unhandled_key_event_manager = 2131362013;
        public static final int tag_unhandled_key_listeners = 2131362014;
        public static final int text = 2131362019;
        public static final int text2 = 2131362020;
        public static final int time = 2131362030;
        public static final int title = 2131362031;
        /**
         * The five transition_ entries take consecutive values from 2131362038 to 2131362042, all
         * above title at 2131362031.
         */
        public static final int transition_current_scene = 2131362038;
        public static final int transition_layout_save = 2131362039;
        public static final int transition_position = 2131362040;
        public static final int transition_scene_layoutid_cache = 2131362041;
        public static final int transition_transform = 2131362042;
    }
}
