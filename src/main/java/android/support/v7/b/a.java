/*
 * Holds the resource identifiers for a card widget in nested constant tables: styleable attribute
 * arrays with their index constants, and style, dimen, color and attr identifiers. The CardView
 * array is built slot by slot in a static initializer that runs once, when styleable is first
 * used. The plain int fields are compile-time constants copied into their callers.
 */
package android.support.v7.b;

public final class a {

    /**
     * CardView holds 13 entries, and its index constants run 0 to 12 in the same order. For
     * example, CardView_contentPadding = 8 selects iArr[8] = 2130968738, equal to
     * attr.contentPadding.
     */
    public static final class styleable {
        public static final int[] CardView;
        /**
         * Only the two android_ entries, at indices 0 and 1, have no counterpart in attr.
         */
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_android_minHeight = 1;
        /**
         * Indices 2 to 7 hold attr.cardBackgroundColor through attr.cardUseCompatPadding, which
         * are the consecutive values 2130968666 to 2130968671.
         */
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        static {
            // A size of 13 covers the highest index constant, CardView_contentPaddingTop = 12. Any
            // slot left unassigned would stay 0.
            int[] iArr = new int[13];
            iArr[0] = 16843071;
            iArr[1] = 16843072;
            iArr[2] = 2130968666;
            iArr[3] = 2130968667;
            iArr[4] = 2130968668;
            iArr[5] = 2130968669;
            iArr[6] = 2130968670;
            iArr[7] = 2130968671;
            iArr[8] = 2130968738;
            iArr[9] = 2130968739;
            iArr[10] = 2130968740;
            iArr[11] = 2130968741;
            iArr[12] = 2130968742;
            CardView = iArr;
        }
    }

    public static final class style {
        public static final int Base_CardView = 2131820559;
        public static final int CardView = 2131820743;
        public static final int CardView_Dark = 2131820744;
        public static final int CardView_Light = 2131820745;
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131165261;
        public static final int cardview_default_elevation = 2131165262;
        public static final int cardview_default_radius = 2131165263;
    }

    public static final class color {
        public static final int cardview_dark_background = 2131099690;
        public static final int cardview_light_background = 2131099691;
        public static final int cardview_shadow_end_color = 2131099692;
        public static final int cardview_shadow_start_color = 2131099693;
    }

    public static final class attr {
        public static final int cardBackgroundColor = 2130968666;
        public static final int cardCornerRadius = 2130968667;
        public static final int cardElevation = 2130968668;
        public static final int cardMaxElevation = 2130968669;
        public static final int cardPreventCornerOverlap = 2130968670;
        public static final int cardUseCompatPadding = 2130968671;
        /**
         * The value 2130968672 is not in the CardView array; after iArr[7] = 2130968671, the next
         * slot, iArr[8], jumps to contentPadding at 2130968738.
         */
        public static final int cardViewStyle = 2130968672;
        public static final int contentPadding = 2130968738;
        public static final int contentPaddingBottom = 2130968739;
        public static final int contentPaddingLeft = 2130968740;
        public static final int contentPaddingRight = 2130968741;
        public static final int contentPaddingTop = 2130968742;
    }
}
