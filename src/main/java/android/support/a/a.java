/*
 * Holds integer resource identifiers in nested constant tables. In styleable, each int[] lists
 * attribute identifiers, and each index constant is a position in one of those arrays. The attr
 * table gives the attribute identifiers on their own, and id gives view identifiers. The arrays
 * are filled once, in a static initializer that runs when styleable is first used. The plain int
 * fields are compile-time constants, so the compiler copies their values into the code that reads
 * them, and callers compiled earlier keep the old numbers after an edit here.
 */
package android.support.a;

public final class a {
	/**
	 * Each int[] here pairs with index constants named <Array>_<attr>, and each constant is a
	 * position in that array. For example, ColorStateListItem_alpha = 2 selects
	 * ColorStateListItem[2] = 2130968615, the same value as attr.alpha.
	 */
	public static final class styleable {
		public static final int[] ColorStateListItem;
		/**
		 * Indices 0 and 1 select the two android_ entries, and index 2 selects the entry equal to
		 * attr.alpha.
		 */
		public static final int ColorStateListItem_android_color = 0;
		public static final int ColorStateListItem_android_alpha = 1;
		public static final int ColorStateListItem_alpha = 2;
		
		public static final int[] FontFamily;
		/**
		 * Indices 0 to 5 follow attr.fontProviderAuthority through attr.fontProviderQuery, whose
		 * values run consecutively from 2130968798 to 2130968803.
		 */
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;
		
		public static final int[] FontFamilyFont;
		/**
		 * These constants are not declared in index order, since android_font is 0 and
		 * android_fontWeight is 1. Each one still matches its array slot; for example
		 * FontFamilyFont_fontWeight = 8 selects 2130968806, which is attr.fontWeight.
		 */
		public static final int FontFamilyFont_android_fontWeight = 1;
		public static final int FontFamilyFont_android_fontStyle = 2;
		public static final int FontFamilyFont_android_ttcIndex = 3;
		public static final int FontFamilyFont_android_fontVariationSettings = 4;
		public static final int FontFamilyFont_android_font = 0;
		public static final int FontFamilyFont_font = 5;
		public static final int FontFamilyFont_fontStyle = 6;
		public static final int FontFamilyFont_fontVariationSettings = 7;
		public static final int FontFamilyFont_fontWeight = 8;
		public static final int FontFamilyFont_ttcIndex = 9;
		
		public static final int[] GradientColor;
		/**
		 * All 12 entries, at indices 0 to 11, are android_ attributes, and none of their values
		 * appears in attr.
		 */
		public static final int GradientColor_android_startColor = 0;
		public static final int GradientColor_android_endColor = 1;
		public static final int GradientColor_android_type = 2;
		public static final int GradientColor_android_centerX = 3;
		public static final int GradientColor_android_centerY = 4;
		public static final int GradientColor_android_gradientRadius = 5;
		public static final int GradientColor_android_tileMode = 6;
		public static final int GradientColor_android_centerColor = 7;
		public static final int GradientColor_android_startX = 8;
		public static final int GradientColor_android_startY = 9;
		public static final int GradientColor_android_endX = 10;
		public static final int GradientColor_android_endY = 11;
		
		public static final int[] GradientColorItem;
		/**
		 * GradientColorItem[0] holds 16843173, the same value as ColorStateListItem[0], and both
		 * index constants are named android_color.
		 */
		public static final int GradientColorItem_android_color = 0;
		public static final int GradientColorItem_android_offset = 1;
		
		static {
			// Each array's length has to cover its highest index constant. For example,
			// FontFamilyFont has 10 values for indices 0 to 9, and a larger index would throw
			// ArrayIndexOutOfBoundsException.
			ColorStateListItem = new int[]{16843173, 16843551, 2130968615};
			FontFamily = new int[]{2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803};
			FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968796, 2130968804, 2130968805, 2130968806, 2130969101};
			GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
			GradientColorItem = new int[]{16843173, 16844052};
		}
	}
	
	/**
	 * Each value here also appears in an array of styleable. For example, font = 2130968796 is
	 * FontFamilyFont[5], matching FontFamilyFont_font = 5.
	 */
	public static final class attr {
		/**
		 * The values of fontStyle, fontVariationSettings and fontWeight, 2130968804 to 2130968806,
		 * fill FontFamilyFont[6] to FontFamilyFont[8].
		 */
		public static final int alpha = 2130968615;
		public static final int font = 2130968796;
		public static final int fontProviderAuthority = 2130968798;
		public static final int fontProviderCerts = 2130968799;
		public static final int fontProviderFetchStrategy = 2130968800;
		public static final int fontProviderFetchTimeout = 2130968801;
		public static final int fontProviderPackage = 2130968802;
		public static final int fontProviderQuery = 2130968803;
		public static final int fontStyle = 2130968804;
		public static final int fontVariationSettings = 2130968805;
		public static final int fontWeight = 2130968806;
		public static final int ttcIndex = 2130969101;
	}
	
	/**
	 * Every name here also appears in android.support.d.j.id with the same value, e.g. title =
	 * 2131362031 in both.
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
		public static final int right_icon = 2131361963;
		public static final int right_side = 2131361964;
		public static final int tag_transition_group = 2131362012;
		public static final int tag_unhandled_key_event_manager = 2131362013;
		public static final int tag_unhandled_key_listeners = 2131362014;
		public static final int text = 2131362019;
		public static final int text2 = 2131362020;
		public static final int time = 2131362030;
		public static final int title = 2131362031;
	}
}
