/*
 * Holds integer Android resource ids for a UI component kit, grouped by resource kind into nested
 * static classes. Every class here has only a private constructor, so callers use the constants
 * directly and never create an instance. Strings, styles, dimensions, colors, layouts, drawables,
 * animations and fonts are looked up by passing an id to the matching Resources, Context or helper
 * call. AttrResources ids are different: they only yield a value when resolved against a theme,
 * such as a StyleResources theme. StyleableResources groups AttrResources ids into arrays, with
 * position constants for reading the TypedArray they produce.
 */
package com.fsn.nykaa.swatch;

/**
 * Global resources for Swatch (Android UI Components kit).
 */
public final class SwatchResources {

    /**
     * The private constructor stops instantiation of the outer holder; it carries no state, and
     * all access goes through the static nested classes below.
     */
    private SwatchResources() {
    }

    /**
     * String resource ids, meant for Context.getString or Resources.getString. Each constant is a
     * static final int with a literal initializer, so it is a compile-time constant and javac
     * copies the number into every class that reads it. Callers compiled against an older value
     * keep the old number until they are recompiled.
     */
    public static final class StringResources {

            /**
             * A private constructor, as in every other holder here; only the static fields are
             * meant to be used.
             */
            private StringResources() {
            }
        /* Progress String Definitions */

        public final static int progress_bar = 2131952994;
        /**
         * The order of the names does not follow the order of the numbers. For example,
         * progress_small is 2131953001 while progress_medium is 2131953000, so no size or sequence
         * should be inferred by comparing ids.
         */
        public final static int progress_bar_page_level = 2131952995;
        public final static int progress_bar_spinner = 2131952996;
        public final static int progress_bar_spot = 2131952997;
        public final static int progress_small = 2131953001;
        public final static int progress_medium = 2131953000;
        public final static int progress_large = 2131952999;
        public final static int progress_xlarge = 2131953003;
        /**
         * Both constants here use the "public static final" modifier order and the ones above use
         * "final static". Java treats the two orders the same, so this has no effect on the
         * constants.
         */
        public static final int progress_full_width = 2131952998;
        public static final int progress_standalone = 2131953002;
        /**
         * This is a string resource id, not a numeric percentage. Resolve it with getString, or
         * with getString(id, args) when the string holds format placeholders, before showing it.
         */
        public static final int percent = 2131952945;

        /**
         * The ids from here on form a separate group from the progress strings, and their numbers
         * are unrelated to those above. Putting a constant in a different group of this class
         * changes nothing about how it resolves.
         */
        public static final int action_settings = 2131951660;
        public static final int app_name = 2131951706;
        public static final int cancel = 2131951744;
        public static final int coachmark_got_it = 2131951995;
        public static final int loading = 2131952460;
        public static final int menu_gallery = 2131952525;
        public static final int menu_home = 2131952526;
        public static final int menu_slideshow = 2131952527;
        public static final int nav_header_desc = 2131952596;
        public static final int nav_header_subtitle = 2131952597;
        public static final int nav_header_title = 2131952598;
        public static final int navigation_drawer_close = 2131952599;
        public static final int navigation_drawer_open = 2131952600;
        public static final int next = 2131952621;
        /**
         * Like every entry in this class, this id works only if the resource table built for the
         * app has a string with the same id. Otherwise getString throws
         * Resources.NotFoundException or returns a different string.
         */
        public static final int title_activity_main = 2131953218;

    }

    /**
     * Style resource ids. They can be passed where a style res is expected:
     * TextView.setTextAppearance or TextViewCompat.setTextAppearance, the defStyleRes argument of
     * a view constructor, or Activity.setTheme and ContextThemeWrapper for the theme entries at
     * the end.
     */
    public static final class StyleResources {

        private StyleResources() {
        }

        /**
         * These names end in digits and are listed out of numeric order; type242 precedes type241,
         * for instance. Each name maps to exactly one id, and neither the position in this list
         * nor the digits in the name can be used to work out another entry's id.
         */
        public static final int type242 = 2132018604;
        public static final int type241 = 2132018603;
        public static final int type202 = 2132018601;
        public static final int type200 = 2132018599;
        public static final int type201 = 2132018600;
        /**
         * type0 sits between the three-digit entries but has its own id. Its number is one below
         * type082's, which is only an ordering detail of the ids and nothing a caller can rely on.
         */
        public static final int type0 = 2132018582;
        public static final int type082 = 2132018583;
        public static final int type322 = 2132018607;
        public static final int type321 = 2132018606;
        public static final int type320 = 2132018605;
        public static final int type180 = 2132018596;
        public static final int type181 = 2132018597;
        public static final int type182 = 2132018598;
        public static final int type360 = 2132018608;
        public static final int type361 = 2132018609;
        public static final int type362 = 2132018610;
        public static final int type240 = 2132018602;
        public static final int type160 = 2132018593;
        public static final int type161 = 2132018594;
        public static final int type162 = 2132018595;
        public static final int type122 = 2132018589;
        public static final int type120 = 2132018587;
        public static final int type121 = 2132018588;
        public static final int type100 = 2132018584;
        public static final int type101 = 2132018585;
        public static final int type102 = 2132018586;
        public static final int type140 = 2132018590;
        public static final int type141 = 2132018591;
        public static final int type142 = 2132018592;


        /**
         * These are more style ids, held as plain ints. The same style can be applied to many
         * views, and applying it overwrites whatever attributes that style sets on the target.
         */
        public static final int bodySmall = 2132018520;
        public static final int bodyMedium = 2132018519;
        public static final int bodyLarge = 2132018518;
        public static final int bodyXLarge = 2132018521;
        public static final int bodyXSmall = 2132018522;
        public static final int buttonLarge = 2132018524;
        public static final int buttonMedium = 2132018525;
        public static final int buttonSmall = 2132018526;
        /**
         * The compact, label, subtitle and title groups follow the same pattern. Every name is a
         * separate style id, and there is no arithmetic relation between, say, a Small and a
         * Medium id of the same family.
         */
        public static final int compactXSmall = 2132018547;
        public static final int compactSmall = 2132018546;
        public static final int compactMedium = 2132018545;
        public static final int labelSmall = 2132018551;
        public static final int labelMedium = 2132018550;
        public static final int subtitleLarge = 2132018568;
        public static final int subtitleMedium = 2132018569;
        public static final int subtitleSmall = 2132018570;
        public static final int subtitleXSmall = 2132018572;
        public static final int subtitleXLarge = 2132018571;
        public static final int titleMedium = 2132018577;
        public static final int titleXSmall = 2132018580;
        public static final int titleSmall = 2132018578;
        public static final int titleLarge = 2132018576;
        public static final int titleXLarge = 2132018579;
        /**
         * The 2x, 3x and 4x entries were added after the XLarge ones rather than next to them, and
         * each still has its own id.
         */
        public static final int title2xLarge = 2132018575;
        public static final int subtitle2xLarge = 2132018565;
        public static final int body2xLarge = 2132018515;
        public static final int subtitle3xLarge = 2132018566;
        public static final int body3xLarge = 2132018516;
        public static final int body4xLarge = 2132018517;
        public static final int subtitle4xLarge = 2132018567;

        /**
         * This style id sits in a different numeric range from the entries above it, but that has
         * no effect on how setTheme or setTextAppearance treat it.
         */
        public static final int CoachMarkAnimation = 2132017515;
        public static final int nykaaLargeButton = 2132018554;
        public static final int nykaaMediumButton = 2132018555;
        public static final int nykaaSmallButton = 2132018557;
        public static final int nykaaPrimaryButton = 2132018556;
        /**
         * Another style id, kept beside the button styles; it resolves the same way as every entry
         * in this class.
         */
        public static final int simpletooltip_default = 2132018564;

        /**
         * Theme ids. A theme sets the values that AttrResources ids resolve to, so the same attr
         * can give a different color, dimension or font depending on which of these themes the
         * Context uses. Activity.setTheme must be called before the content view is inflated for
         * inflated views to see the theme.
         */
        public static final int Theme_Swatch = 2132018041;
        public static final int Theme_Swatch_Beauty = 2132018042;
        /**
         * The Dialog theme ids can be passed as the themeResId argument of an android.app.Dialog
         * or AlertDialog.Builder, so that dialog content resolves attrs against that theme rather
         * than the activity's.
         */
        public static final int Theme_Swatch_Dialog = 2132018043;
        public static final int Theme_Swatch_Dialog_Beauty = 2132018044;
        public static final int Theme_Swatch_Dialog_Fashion = 2132018045;
        public static final int Theme_Swatch_Dialog_Man = 2132018046;
        public static final int Theme_Swatch_Dialog_SuperStore = 2132018047;
        public static final int Theme_Swatch_Fashion = 2132018048;
        public static final int Theme_Swatch_Man = 2132018049;
        /**
         * The Material variants are separate style ids from the plain and Dialog ones. Switching
         * between them means passing a different int; nothing here derives one id from another.
         */
        public static final int Theme_Swatch_Material = 2132018050;
        public static final int Theme_Swatch_Material_Beauty = 2132018051;
        public static final int Theme_Swatch_Material_Fashion = 2132018052;
        public static final int Theme_Swatch_Material_Man = 2132018053;
        public static final int Theme_Swatch_Material_SuperStore = 2132018054;
        public static final int Theme_Swatch_SuperStore = 2132018055;
    }

    /**
     * View ids for findViewById on views inflated from the LayoutResources layouts. findViewById
     * returns null when the inflated hierarchy holds no view with the given id, so each id has to
     * be present in the layout it is looked up in.
     */
    public static final class IdResources {

        private IdResources() {
        }

        /**
         * These two ids are not tied to any one layout in this class; whichever layout is inflated
         * decides whether they can be found.
         */
        public static final int layout_cta = 2131363509;
        public static final int root_layout = 2131364353;

        /* Snackbar Progress Ids */

        public static final int snackbar_root = 2131364536;
        /**
         * Each snackbar view id must be looked up in a hierarchy that contains it. A lookup in any
         * other hierarchy returns null, which then fails at first use unless it is checked.
         */
        public static final int snackbar_message_textview = 2131364533;
        public static final int snackbar_progress_textview = 2131364535;
        public static final int snackbar_action_text_view = 2131364529;
        public static final int snackbar_icon_imageview = 2131364530;
        public static final int snackbar_progress_circular = 2131364534;
        public static final int snackbar_icon_progress_layout = 2131364531;
        /* radius*/

        public static final int radiusNone = 2131364203;

        public static final int radius10 = 2131364197;

        public static final int radius20 = 2131364198;

        public static final int radius30 = 2131364199;

        public static final int radius35 = 2131364200;

        public static final int radius40 = 2131364201;

        /**
         * Because the radius names repeat in DimenResources, a static import of both classes makes
         * the plain name ambiguous, and javac rejects the unqualified use.
         */
        public static final int radius50 = 2131364202;

        /* Coachmark Ids */
        public static final int coach_mark_content = 2131362452;
        /**
         * Coach-mark view ids, used with findViewById on whichever inflated view holds them.
         */
        public static final int coach_mark_content_layout = 2131362453;
        public static final int coach_mark_top_arrow_imageview = 2131362460;
        public static final int coach_mark_bottom_arrow_imageview = 2131362451;
        public static final int coach_mark_icon_imageview = 2131362458;
        public static final int coach_mark_title_textview = 2131362459;
        public static final int coach_mark_description_textview = 2131362456;
        public static final int coach_mark_count_textview = 2131362454;
        public static final int coach_mark_end_button = 2131362457;
        public static final int coach_mark_cross_imageview = 2131362455;

        /**
         * card_element is a view id like the rest of this class; findViewById returns null unless
         * an inflated hierarchy contains it.
         */
        public static final int card_element = 2131362329;

        /* Loader Progress ids */

        public static final int lottie_loader = 2131363718;
        /**
         * Loader view ids, fetched with findViewById from the inflated loader view. The circular
         * and horizontal entries are separate ids, so each has to exist in the layout it is looked
         * up in.
         */
        public static final int cl_circular_progress = 2131362417;
        public static final int progress_circular = 2131364139;
        public static final int progress_horizontal = 2131364140;
        public static final int cl_horizontal_progress = 2131362424;
        public static final int ll_loader = 2131363671;
        public static final int cl_lottie_loader = 2131362425;
        public static final int tv_horizontal_progress_text = 2131365078;
        public static final int tv_circular_progress_percent = 2131365034;
    }

    /**
     * Animation resource ids. Use AnimationUtils.loadAnimation for animation resources and
     * AnimationUtils.loadInterpolator for interpolator resources, which each parse the XML the id
     * points to.
     */
    public static final class AnimResources {

        private AnimResources() {
        }

        /* Coachmark Animation */
        public static final int coach_mark_overshoot_interpolator = 2130771996;

        /**
         * Show and hide are separate ids, and each resolves on its own. Their numbers sit next to
         * the interpolator id but say nothing about the animation content.
         */
        public static final int coach_mark_show = 2130771997;

        public static final int coach_mark_hide = 2130771995;
    }

    /**
     * Dimension resource ids. Resources.getDimension returns a float in pixels,
     * getDimensionPixelSize rounds it to a whole pixel count (at least 1 for a nonzero size), and
     * getDimensionPixelOffset truncates. The int held here is the id, never the size itself.
     */
    public static final class DimenResources {

        private DimenResources() {
        }
        /**
         * Only the id is stored here; the size it names comes from the dimension resource, not
         * from digits in the field name.
         */
        public static final int dp_minus_8_5 = 2131165538;

        /**
         * These activity, fab and nav-header entries are dimension ids like the rest; resolve them
         * with a Resources getDimension call before using them as pixel values.
         */
        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;
        public static final int fab_margin = 2131165737;
        public static final int nav_header_height = 2131166209;
        public static final int nav_header_vertical_spacing = 2131166210;

        /*medium button padding dimensions*/

        public static final int medium_button_padding_top = 2131166007;
        public static final int medium_button_padding_bottom = 2131166004;
        public static final int medium_button_padding_start = 2131166006;
        public static final int medium_button_padding_end = 2131166005;
        /**
         * Height and width ids for the medium button, resolved with getDimensionPixelSize before
         * they go into LayoutParams.
         */
        public static final int buttonMediumHeight = 2131165286;
        public static final int buttonMediumWidth = 2131165287;

        /*small button padding dimensions*/

        public static final int small_button_padding_top = 2131166422;
        public static final int small_button_padding_bottom = 2131166419;
        public static final int small_button_padding_start = 2131166421;
        public static final int small_button_padding_end = 2131166420;
        public static final int buttonSmallHeight = 2131165288;
        public static final int buttonSmallWidth = 2131165289;

        /*large button padding dimensions*/

        public static final int large_button_padding_top = 2131165773;
        public static final int large_button_padding_bottom = 2131165770;
        public static final int large_button_padding_start = 2131165772;
        public static final int large_button_padding_end = 2131165771;
        public static final int buttonLargeHeight = 2131165284;
        public static final int buttonLargeWidth = 2131165285;

        /**
         * The full-view height and width ids stand apart from the three sized button sets.
         */
        public static final int buttonFullViewHeight = 2131165282;
        public static final int buttonFullViewWidth = 2131165283;


        /**
         * Corner radius dimension ids. Resolved in pixels, they suit
         * GradientDrawable.setCornerRadius or a shape appearance model.
         */
        public static final int button_corner_radius = 2131165290;
        public static final int corner_radius_0 = 2131165377;

        public static final int corner_radius_2 = 2131165381;

        public static final int corner_radius_4 = 2131165383;

        public static final int corner_radius_8 = 2131165384;

        public static final int corner_radius_12 = 2131165379;

        public static final int corner_radius_16 = 2131165380;

        public static final int corner_radius_32 = 2131165382;

        public static final int corner_radius_100 = 2131165378;

        /**
         * The dp constants are listed by the number in their names, but their ids do not rise in
         * that order. dp1 is 2131165484, dp10 is 2131165485 and dp2 is 2131165492, so no id can be
         * worked out from a neighbour's.
         */
        public static final int dp0 = 2131165483;
        public static final int dp1 = 2131165484;
        public static final int dp2 = 2131165492;
        public static final int dp3 = 2131165497;
        public static final int dp4 = 2131165501;
        public static final int dp5 = 2131165505;
        public static final int dp6 = 2131165507;
        public static final int dp7 = 2131165509;
        public static final int dp8 = 2131165511;
        public static final int dp9 = 2131165513;
        public static final int dp10 = 2131165485;
        public static final int dp12 = 2131165487;
        public static final int dp14 = 2131165488;
        public static final int dp15 = 2131165489;
        public static final int dp16 = 2131165490;
        public static final int dp18 = 2131165491;
        public static final int dp20 = 2131165493;
        public static final int dp22 = 2131165494;
        public static final int dp24 = 2131165495;
        public static final int dp25 = 2131165496;
        public static final int dp30 = 2131165498;
        public static final int dp32 = 2131165499;
        public static final int dp40 = 2131165502;
        public static final int dp42 = 2131165503;
        public static final int dp45 = 2131165504;
        public static final int dp50 = 2131165506;
        public static final int dp60 = 2131165508;
        public static final int dp70 = 2131165510;
        public static final int dp80 = 2131165512;
        public static final int dp90 = 2131165514;
        public static final int dp100 = 2131165486;
        /**
         * dp35 is appended after dp100 instead of between dp32 and dp40; its position in the list
         * has no effect on the id it holds.
         */
        public static final int dp35 = 2131165500;

        /**
         * Line-height dimension ids. Resolved with getDimensionPixelSize, the pixel count can be
         * passed to TextView.setLineHeight on API 28 and later, or to
         * TextViewCompat.setLineHeight.
         */
        public static final int line_height_12 = 2131165775;
        public static final int line_height_16 = 2131165776;
        public static final int line_height_20 = 2131165777;
        public static final int line_height_24 = 2131165778;
        public static final int line_height_28 = 2131165779;
        public static final int line_height_36 = 2131165780;
        public static final int line_height_40 = 2131165781;


        /**
         * Font size ids. getDimension returns pixels, so pass the result with
         * TypedValue.COMPLEX_UNIT_PX, for example setTextSize(TypedValue.COMPLEX_UNIT_PX, px).
         * Plain setTextSize(float) reads its argument as sp and would scale an already scaled
         * value a second time.
         */
        public static final int text_font_size_12 = 2131166460;
        public static final int text_font_size_14 = 2131166461;
        public static final int text_font_size_16 = 2131166462;
        public static final int text_font_size_18 = 2131166463;


        /**
         * These are dimension ids that share names with the view ids in IdResources.
         * DimenResources.radius10 is 2131166404 and IdResources.radius10 is 2131364197, so passing
         * the wrong one to getDimension throws Resources.NotFoundException or returns the size of
         * some other resource.
         */
        public static final int radius10 = 2131166404;
        public static final int radius20 = 2131166405;
        public static final int radius30 = 2131166406;
        public static final int radius35 = 2131166407;
        public static final int radius40 = 2131166408;
        public static final int radius50 = 2131166409;
        /**
         * radiusFull and radiusNone are further dimension ids that resolve like the numbered
         * radii. There is also an IdResources.radiusNone with a different value.
         */
        public static final int radiusFull = 2131166410;
        public static final int radiusNone = 2131166411;
        /* Snackbar dimensions */
        public static final int snackbar_max_width = 2131166423;
        public static final int snackbar_padding = 2131166424;
        public static final int snackbar_width_check = 2131166428;
        public static final int snackbar_progress_track_thickness = 2131166426;
        public static final int snackbar_progress_height_width = 2131166425;
        public static final int snackbar_start_end_top_margin = 2131166427;

        /**
         * The last dimension id here. Like the others, its value comes from the resource table,
         * not from this file.
         */
        public static final int coachmark_icon_width = 2131165351;

    }

    /**
     * Layout resource ids, meant for LayoutInflater.inflate(id, parent, attachToRoot) or
     * View.inflate. The view ids in IdResources can only be found in a hierarchy inflated from a
     * layout that declares them.
     */
    public static final class LayoutResources {

        private LayoutResources() {
        }

        /* Progress loader layout */
        public static final int nykaa_loader = 2131559498;

        /**
         * item_snackbar and layout_snackbar further down are separate layout ids, and each
         * inflates its own hierarchy.
         */
        public static final int item_snackbar = 2131558898;

        /* Coachmark screen layout */
        public static final int nykaa_coach_mark = 2131559496;
        /**
         * The coach-mark content layout has its own id separate from the outer coach-mark layout,
         * so the two can be inflated independently.
         */
        public static final int nykaa_coach_mark_content = 2131559497;

        /* Snackbar Layout */
        public static final int layout_nykaa_snackbar = 2131559051;
    }

    /**
     * Color resource ids, resolved with ContextCompat.getColor(context, id) into an ARGB int. They
     * name a color resource directly, unlike the color entries in AttrResources, which go through
     * the current theme.
     */
    public static final class ColorResources {

        private ColorResources() {
        }

        public static final int black600 = 2131099714;
        /**
         * Each suffixed name is its own id, not the base id plus an offset. black600 is 2131099714
         * and black600_8 is 2131099721, a gap of 7 that follows from how ids were assigned, not
         * from the suffix.
         */
        public static final int black600_8 = 2131099721;
        public static final int black600_12 = 2131099715;
        public static final int black600_16 = 2131099716;
        public static final int black600_24 = 2131099717;
        public static final int black600_32 = 2131099718;
        public static final int black600_44 = 2131099719;
        public static final int black600_64 = 2131099720;
        public static final int black600_92 = 2131099722;
        public static final int black500 = 2131099713;
        public static final int black400 = 2131099712;
        public static final int black300 = 2131099711;
        public static final int black200 = 2131099710;
        /**
         * In the black100 family the suffixes include 36, which black600 lacks, so the two
         * families do not offer the same set of names.
         */
        public static final int black100 = 2131099700;
        public static final int black100_8 = 2131099708;
        public static final int black100_12 = 2131099701;
        public static final int black100_16 = 2131099702;
        public static final int black100_24 = 2131099703;
        public static final int black100_32 = 2131099704;
        public static final int black100_36 = 2131099705;
        public static final int black100_44 = 2131099706;
        public static final int black100_64 = 2131099707;
        public static final int black100_92 = 2131099709;
        public static final int blue900 = 2131099762;
        public static final int blue800 = 2131099761;
        public static final int blue700 = 2131099760;
        public static final int blue600_8 = 2131099759;
        public static final int blue600_16 = 2131099758;
        public static final int blue600 = 2131099757;
        public static final int blue500_8 = 2131099756;
        public static final int blue500_16 = 2131099755;
        public static final int blue500 = 2131099754;
        public static final int blue400 = 2131099752;
        public static final int blue300 = 2131099751;
        public static final int blue200 = 2131099750;
        public static final int blue100 = 2131099749;
        public static final int blue50 = 2131099753;
        /**
         * In each color family the suffixed entries are listed next to their base name. The number
         * of suffixed variants differs between families, so a name that exists in one family may
         * not exist in another.
         */
        public static final int gunmetal900 = 2131100131;
        public static final int gunmetal800 = 2131100130;
        public static final int gunmetal700_8 = 2131100129;
        public static final int gunmetal700_16 = 2131100127;
        public static final int gunmetal700_24 = 2131100128;
        public static final int gunmetal700 = 2131100126;
        public static final int gunmetal600 = 2131100125;
        public static final int gunmetal500 = 2131100124;
        public static final int gunmetal400 = 2131100122;
        public static final int gunmetal300 = 2131100121;
        public static final int gunmetal200_8 = 2131100120;
        public static final int gunmetal200_16 = 2131100118;
        public static final int gunmetal200_24 = 2131100119;
        public static final int gunmetal200 = 2131100117;
        public static final int gunmetal100 = 2131100116;
        public static final int gunmetal50 = 2131100123;
        public static final int indigoBlue900 = 2131100151;
        public static final int indigoBlue800 = 2131100150;
        public static final int indigoBlue700 = 2131100149;
        public static final int indigoBlue600 = 2131100148;
        public static final int indigoBlue500_8 = 2131100147;
        public static final int indigoBlue500_16 = 2131100145;
        public static final int indigoBlue500_24 = 2131100146;
        public static final int indigoBlue500 = 2131100144;
        public static final int indigoBlue400 = 2131100142;
        public static final int indigoBlue300_8 = 2131100141;
        public static final int indigoBlue300_16 = 2131100139;
        public static final int indigoBlue300_24 = 2131100140;
        public static final int indigoBlue300 = 2131100138;
        public static final int indigoBlue200 = 2131100137;
        public static final int indigoBlue100 = 2131100136;
        public static final int indigoBlue50 = 2131100143;
        public static final int green900 = 2131100105;
        public static final int green800 = 2131100104;
        public static final int green700_8 = 2131100103;
        public static final int green700_16 = 2131100102;
        public static final int green700 = 2131100101;
        public static final int green600 = 2131100100;
        public static final int green500_8 = 2131100099;
        public static final int green500_16 = 2131100098;
        public static final int green500 = 2131100097;
        public static final int green400 = 2131100095;
        public static final int green300 = 2131100094;
        public static final int green200 = 2131100093;
        public static final int green100 = 2131100092;
        public static final int green50 = 2131100096;
        public static final int orange900 = 2131100756;
        public static final int orange800 = 2131100755;
        public static final int orange700_8 = 2131100754;
        public static final int orange700_16 = 2131100753;
        public static final int orange700 = 2131100752;
        public static final int orange600_8 = 2131100751;
        public static final int orange600_16 = 2131100750;
        public static final int orange600 = 2131100749;
        public static final int orange500 = 2131100748;
        public static final int orange400 = 2131100746;
        public static final int orange300 = 2131100745;
        public static final int orange200 = 2131100744;
        public static final int orange100 = 2131100743;
        public static final int orange50 = 2131100747;
        /**
         * In the pebble family the suffixed names come before pebble900 itself. Their position in
         * the list has no effect on the ids.
         */
        public static final int pebble900_8 = 2131100888;
        public static final int pebble900_16 = 2131100884;
        public static final int pebble900_24 = 2131100885;
        public static final int pebble900_36 = 2131100886;
        public static final int pebble900_64 = 2131100887;
        public static final int pebble900_92 = 2131100889;
        public static final int pebble900 = 2131100883;
        public static final int pebble800 = 2131100882;
        public static final int pebble700 = 2131100881;
        public static final int pebble600 = 2131100880;
        public static final int pebble500 = 2131100879;
        public static final int pebble400 = 2131100878;
        public static final int pebble300 = 2131100877;
        public static final int pebble200 = 2131100876;
        public static final int pebble100 = 2131100875;
        public static final int pink800 = 2131100910;
        public static final int pink700 = 2131100909;
        public static final int pink600_8 = 2131100908;
        public static final int pink600_16 = 2131100906;
        public static final int pink600_24 = 2131100907;
        public static final int pink600 = 2131100905;
        public static final int pink500 = 2131100904;
        /**
         * pink400_16 is listed before pink400_8, yet its id (2131100901) is lower than pink400_8's
         * (2131100903). The listed order and the id order do not match.
         */
        public static final int pink400_16 = 2131100901;
        public static final int pink400_8 = 2131100903;
        public static final int pink400_24 = 2131100902;
        public static final int pink400 = 2131100900;
        public static final int pink300 = 2131100899;
        public static final int pink200 = 2131100898;
        public static final int pink100 = 2131100897;
        public static final int red900 = 2131100965;
        public static final int red800 = 2131100964;
        /**
         * The extra spaces before "=" change nothing; these are ordinary compile-time constants
         * like their neighbours.
         */
        public static final int red700_8  = 2131100963;
        public static final int red700_16  = 2131100962;
        public static final int red700 = 2131100961;
        public static final int red600_8 = 2131100960;
        public static final int red600_16 = 2131100959;
        public static final int red600 = 2131100958;
        public static final int red500 = 2131100957;
        public static final int red400 = 2131100955;
        public static final int red300 = 2131100954;
        public static final int red200 = 2131100953;
        public static final int red100 = 2131100952;
        public static final int red50 = 2131100956;
        public static final int salmon900 = 2131100984;
        public static final int salmon800 = 2131100983;
        public static final int salmon700 = 2131100982;
        public static final int salmon600 = 2131100981;
        public static final int salmon500_24 = 2131100979;
        public static final int salmon500_16 = 2131100978;
        public static final int salmon500_8 = 2131100980;
        public static final int salmon500 = 2131100977;
        public static final int salmon400 = 2131100975;
        public static final int salmon300 = 2131100974;
        public static final int salmon200 = 2131100973;
        public static final int salmon100 = 2131100972;
        public static final int salmon50 = 2131100976;
        /**
         * The skin entries are not in name order, which matters only to someone reading; each
         * still resolves by its own id.
         */
        public static final int skin400 = 2131101019;
        public static final int skin300 = 2131101018;
        public static final int skin500 = 2131101020;
        public static final int skin200 = 2131101017;
        public static final int skin600 = 2131101021;
        public static final int skin100 = 2131101016;
        public static final int skin700 = 2131101022;
        public static final int skin800 = 2131101023;
        public static final int teal800 = 2131101071;
        public static final int teal700 = 2131101070;
        public static final int teal600_8 = 2131101069;
        public static final int teal600_16 = 2131101067;
        public static final int teal600_24 = 2131101068;
        public static final int teal600 = 2131101066;
        public static final int teal500 = 2131101065;
        public static final int teal400 = 2131101064;
        public static final int teal300_8 = 2131101063;
        public static final int teal300_16 = 2131101061;
        public static final int teal300_24 = 2131101062;
        public static final int teal300 = 2131101060;
        public static final int teal200 = 2131101059;
        public static final int teal100 = 2131101058;
        public static final int white600 = 2131101136;
        public static final int white500 = 2131101135;
        public static final int white400 = 2131101134;
        public static final int white300 = 2131101133;
        public static final int white200 = 2131101132;
        public static final int white100 = 2131101121;
        public static final int white100_12 = 2131101122;
        public static final int white100_16 = 2131101123;
        public static final int white100_24 = 2131101124;
        public static final int white100_32 = 2131101125;
        public static final int white100_36 = 2131101126;
        public static final int white100_44 = 2131101127;
        public static final int white100_64 = 2131101128;
        public static final int white100_8 = 2131101130;
        public static final int white100_92 = 2131101131;
        /**
         * white100_72 is listed last but has an id between white100_64 and white100_8.
         */
        public static final int white100_72 = 2131101129;
        public static final int mauve800 = 2131100592;
        public static final int mauve700 = 2131100591;
        public static final int mauve600 = 2131100590;
        public static final int mauve500 = 2131100589;
        public static final int mauve400 = 2131100588;
        public static final int mauve300 = 2131100587;
        public static final int mauve200 = 2131100586;
        public static final int mauve100 = 2131100585;
    }

    /**
     * Theme attribute ids. A value is read with Theme.resolveAttribute(id, typedValue, true),
     * which returns false when the active theme does not define the attribute, or with a
     * TypedArray from obtainStyledAttributes. The result depends on which theme, for example one
     * from StyleResources, the Context carries.
     */
    public static final class AttrResources {

        private AttrResources() {
        }

        /**
         * These first three sit apart from the color token attrs below. Their value comes from
         * whatever the active theme assigns.
         */
        public static final int colorPrimary = 2130968934;
        public static final int colorPrimaryDark = 2130968942;
        public static final int colorAccent = 2130968876;
        //Color (those the app reads are its own attrs, res/values/attrs.xml, valued by its theme)
        public static final int colorTextPrimary = R.attr.colorTextPrimary;
        public static final int colorTextSecondary = R.attr.colorTextSecondary;
        public static final int colorTextDecorative = 2130969020;
        public static final int colorTextDisabled = 2130969021;
        public static final int colorTextOutline = 2130969027;
        /**
         * The numbered surface attrs each have their own id. The numbers in the names are not used
         * in any calculation, so reading colorSurface20 gives exactly what the theme sets for that
         * attr.
         */
        public static final int colorSurface50 = 2130968992;
        public static final int colorSurface40 = 2130968991;
        public static final int colorSurface30 = 2130968990;
        public static final int colorSurface20 = 2130968989;
        public static final int colorSurface10 = 2130968988;
        public static final int colorSurface0 = 2130968987;
        /**
         * The OpacityT attrs are separate attribute ids; resolving one yields whatever color the
         * theme assigns it, with nothing computed from the base attr.
         */
        public static final int colorSurfaceOpacityT08 = 2130969008;
        public static final int colorSurfaceOpacityT12 = 2130969009;
        public static final int colorSurfaceOpacityT16 = 2130969010;
        public static final int colorSurfaceOpacityT24 = 2130969011;
        public static final int colorSurfaceOpacityT32 = 2130969012;
        public static final int colorSurfaceOpacityT44 = 2130969013;
        public static final int colorSurfaceOpacityT64 = 2130969014;
        public static final int colorSurfaceOpacityT92 = 2130969015;
        public static final int colorSurfaceInverseOpacityT08 = 2130969000;
        public static final int colorSurfaceInverseOpacityT12 = 2130969001;
        public static final int colorSurfaceInverseOpacityT16 = 2130969002;
        public static final int colorSurfaceInverseOpacityT24 = 2130969003;
        public static final int colorSurfaceInverseOpacityT32 = 2130969004;
        public static final int colorSurfaceInverseOpacityT44 = 2130969005;
        public static final int colorSurfaceInverseOpacityT64 = 2130969006;
        public static final int colorSurfaceInverseOpacityT92 = 2130969007;
        public static final int colorLightPrimary = 2130968900;
        public static final int colorLightSecondary = 2130968901;
        public static final int colorLightDisabled = 2130968899;
        /**
         * The negative, positive, warning and info groups each follow the same pattern: a primary
         * attr, a 10 attr, two opacity attrs and their inverse counterparts, all with separate
         * ids.
         */
        public static final int colorNegativePrimary = 2130968910;
        public static final int colorNegative10 = 2130968903;
        public static final int colorNegativeOpacityT08 = 2130968908;
        public static final int colorNegativeOpacityT16 = 2130968909;
        public static final int colorNegativeInversePrimary = 2130968907;
        public static final int colorNegativeInverse10 = 2130968904;
        public static final int colorNegativeInverseOpacityT08 = 2130968905;
        public static final int colorNegativeInverseOpacityT16 = 2130968906;
        /**
         * This entry also comes from R, unlike the other positive attrs around it, so it follows
         * the generated id instead of a literal.
         */
        public static final int colorPositivePrimary = R.attr.colorPositivePrimary;
        public static final int colorPositive10 = 2130968926;
        public static final int colorPositiveOpacityT08 = 2130968931;
        public static final int colorPositiveOpacityT16 = 2130968932;
        public static final int colorPositiveInversePrimary = 2130968930;
        public static final int colorPositiveInverse10 = 2130968927;
        public static final int colorPositiveInverseOpacityT08 = 2130968928;
        public static final int colorPositiveInverseOpacityT16 = 2130968929;
        public static final int colorWarningPrimary = 2130969037;
        public static final int colorWarning10 = 2130969030;
        public static final int colorWarningOpacityT08 = 2130969035;
        public static final int colorWarningOpacityT16 = 2130969036;
        public static final int colorWarningInversePrimary = 2130969034;
        public static final int colorWarningInverse10 = 2130969031;
        public static final int colorWarningInverseOpacityT08 = 2130969032;
        public static final int colorWarningInverseOpacityT16 = 2130969033;
        public static final int colorInfoPrimary = 2130968892;
        public static final int colorInfo10 = 2130968885;
        public static final int colorInfoOpacityT08 = 2130968890;
        public static final int colorInfoOpacityT16 = 2130968891;
        public static final int colorInfoInversePrimary = 2130968889;
        public static final int colorInfoInverse10 = 2130968886;
        public static final int colorInfoInverseOpacityT08 = 2130968887;
        public static final int colorInfoInverseOpacityT16 = 2130968888;
        /**
         * The brand attr comes from R, while the numbered primary attrs that follow are literal
         * ids.
         */
        public static final int colorPrimaryBrand = R.attr.colorPrimaryBrand;
        public static final int colorPrimary50 = 2130968939;
        public static final int colorPrimary40 = 2130968938;
        public static final int colorPrimary30 = 2130968937;
        public static final int colorPrimary20 = 2130968936;
        public static final int colorPrimary10 = 2130968935;
        public static final int colorPrimaryOpacityT08 = 2130968953;
        public static final int colorPrimaryOpacityT16 = 2130968954;
        public static final int colorPrimaryOpacityT24 = 2130968955;
        public static final int colorPrimaryInverseBrand = 2130968949;
        public static final int colorPrimaryInverse50 = 2130968948;
        public static final int colorPrimaryInverse40 = 2130968947;
        public static final int colorPrimaryInverse30 = 2130968946;
        public static final int colorPrimaryInverse20 = 2130968945;
        public static final int colorPrimaryInverse10 = 2130968944;
        public static final int colorPrimaryInverseOpacityT08 = 2130968950;
        public static final int colorPrimaryInverseOpacityT16 = 2130968951;
        public static final int colorPrimaryInverseOpacityT24 = 2130968952;
        public static final int colorSecondaryBrand = 2130968965;
        public static final int colorSecondary50 = 2130968964;
        public static final int colorSecondary40 = 2130968963;
        public static final int colorSecondary30 = 2130968962;
        public static final int colorSecondary20 = 2130968961;
        public static final int colorSecondary10 = 2130968960;
        public static final int colorSecondary = 2130968959;
        public static final int colorSecondaryOpacityT08 = 2130968976;
        public static final int colorSecondaryOpacityT16 = 2130968977;
        public static final int colorSecondaryOpacityT24 = 2130968978;
        public static final int colorSecondaryInverseBrand = 2130968972;
        public static final int colorSecondaryInverse50 = 2130968971;
        public static final int colorSecondaryInverse40 = 2130968970;
        public static final int colorSecondaryInverse30 = 2130968969;
        public static final int colorSecondaryInverse20 = 2130968968;
        public static final int colorSecondaryInverse10 = 2130968967;
        public static final int colorSecondaryInverseOpacityT08 = 2130968973;
        public static final int colorSecondaryInverseOpacityT16 = 2130968974;
        public static final int colorSecondaryInverseOpacityT24 = 2130968975;
        /**
         * State attrs for disabled, hover and pressed, plus their inverse forms, each resolved
         * from the theme like the color tokens above.
         */
        public static final int colorStateDisabled = 2130968980;
        public static final int colorStateHover = 2130968981;
        public static final int colorStatePressed = 2130968985;
        public static final int colorStateInverseDisabled = 2130968982;
        public static final int colorStateInverseHover = 2130968983;
        public static final int colorStateInversePressed = 2130968984;
        public static final int colorSurfaceInverse50 = 2130968999;
        public static final int colorSurfaceInverse40 = 2130968998;
        public static final int colorSurfaceInverse30 = 2130968997;
        public static final int colorSurfaceInverse20 = 2130968996;
        public static final int colorSurfaceInverse10 = 2130968995;
        public static final int colorSurfaceInverse0 = 2130968994;
        /**
         * Three of the inverse text attrs take their ids from R and two are literal, so the group
         * mixes both sources.
         */
        public static final int colorTextInverseDisabled = R.attr.colorTextInverseDisabled;
        public static final int colorTextInverseOutline = 2130969024;
        public static final int colorTextInversePrimary = R.attr.colorTextInversePrimary;
        public static final int colorTextInverseSecondary = R.attr.colorTextInverseSecondary;
        public static final int colorTextInverseDecorative = 2130969022;

        //Spacing
        public static final int spacing50 = 2130970077;
        public static final int spacing75 = 2130970079;
        public static final int spacing100 = 2130970073;
        public static final int spacing200 = 2130970074;
        public static final int spacing300 = 2130970075;
        public static final int spacing400 = 2130970076;
        public static final int spacing500 = 2130970078;

        //Radius
        public static final int radiusPrimary = 2130969958;


        //Font
        public static final int fontPrimary2 = 2130969449;

        public static final int fontPrimary1 = 2130969448;

        public static final int fontPrimary0 = 2130969447;


        //DotLoader
        public static final int dotLoader = 2130969191;
        public static final int pageLevelLoader = 2130969895;
        public static final int primary = 2130969940;

        /*
         Button Style Attributes
         */
        public static final int nykaaButtonViewStyle = 2130969865;
        /**
         * buttonCornerRadius is the third entry of StyleableResources.NykaaSmallButton.
         */
        public static final int buttonCornerRadius = 2130968745;

        /*
         Nykaa Loader
        */
        public static final int loaderType = 2130969711;
        public static final int isDeterminate = 2130969543;
        public static final int loaderSize = 2130969710;
        public static final int loaderOverlayColor = 2130969709;
        public static final int supportingText = 2130970131;
        public static final int loadTime = 2130969707;
        public static final int loaderBackground = 2130969708;
        /**
         * These two text color attrs belong to no styleable array here and are only reachable by
         * resolving them directly against a theme.
         */
        public static final int textColorDisabled = 2130970228;
        public static final int textColorDefault = 2130970227;



    }

    /**
     * Attribute arrays for obtainStyledAttributes, each followed by the index constants used to
     * read the returned TypedArray. An index must equal the position of its attr in the array, or
     * a read returns another attribute's value.
     */
    public static final class StyleableResources {
        private StyleableResources() {
        }


        /**
         * The entries are in ascending id order (2130969191 then 2130969895), the same order used
         * by the other arrays here.
         */
        public static final int[] loaderJsonFile = {
                AttrResources.dotLoader,
                AttrResources.pageLevelLoader
        };
        /**
         * With obtainStyledAttributes(attrs, loaderJsonFile), index 0 reads dotLoader and index 1
         * reads pageLevelLoader.
         */
        public static final int loaderJsonFile_dotLoader = 0;
        public static final int loaderJsonFile_pageLevelLoader = 1;

        /**
         * A one-element array, so Color_primary can only be 0.
         */
        public static final int[] Color = {
                AttrResources.primary
        };
        public static final int Color_primary = 0;

        /**
         * This array mixes two framework attrs with one app attr. In id order the framework attrs
         * come first, then buttonCornerRadius.
         */
        public static final int[] NykaaSmallButton = {
                android.R.attr.gravity,
                android.R.attr.colorPrimary,
                AttrResources.buttonCornerRadius
        };
        /**
         * Index 0 reads android:gravity, 1 reads android:colorPrimary and 2 reads
         * buttonCornerRadius. An index constant has to move whenever the array order changes.
         */
        public static final int NykaaSmallButton_android_gravity = 0;
        public static final int NykaaSmallButton_android_colorPrimary = 1;
        public static final int NykaaSmallButton_buttonCornerRadius = 2;

        /**
         * The array is sorted by id, from isDeterminate (2130969543) to supportingText
         * (2130970131), which is not the order in which AttrResources declares these attrs. The
         * trailing comma after the last element is legal Java and adds no element.
         */
        public static final int[] nykaaLoader = {
                AttrResources.isDeterminate,
                AttrResources.loadTime,
                AttrResources.loaderBackground,
                AttrResources.loaderOverlayColor,
                AttrResources.loaderSize,
                AttrResources.loaderType,
                AttrResources.supportingText,
        };

        /**
         * Worked example: reading index 5 of the TypedArray from this array gives loaderType,
         * because loaderType is the sixth element. The seven index constants run 0 to 6, matching
         * the seven elements.
         */
        public static final int nykaaLoader_isDeterminate = 0;
        public static final int nykaaLoader_loadTime = 1;
        public static final int nykaaLoader_loaderBackground = 2;
        public static final int nykaaLoader_loaderOverlayColor = 3;
        public static final int nykaaLoader_loaderSize = 4;
        public static final int nykaaLoader_loaderType = 5;
        public static final int nykaaLoader_supportingText = 6;


    }

    /**
     * Drawable resource ids, resolved with ContextCompat.getDrawable or
     * AppCompatResources.getDrawable.
     */
    public static final class DrawableResources {

        private DrawableResources() {
        }

        public static final int button_drawable = 2131231050;

        /* Snackbar Drawables */

        public static final int snackbar_bg = 2131232541;

        /**
         * The two dismiss icons are separate ids; either one can be loaded on its own.
         */
        public static final int ic_dismiss_action = 2131231666;

        public static final int ic_dismiss_action_new = 2131231667;

        /**
         * These four are blank finals assigned in the static block below, so they are not
         * compile-time constants. They are read at run time instead of being copied into callers,
         * and they cannot be used as switch case labels or annotation values. Each must be
         * assigned exactly once in the block, or the class does not compile.
         */
        public static final int background_corner_radius_8;
        public static final int background_corner_radius_12;
        public static final int background_corner_radius_16;
        public static final int background_corner_radius_24;

        static {
            // The assignments run once, during class initialization, when DrawableResources is
            // first used. Every read after that sees these values.
            background_corner_radius_8 = 2131230922;
            background_corner_radius_12 = 2131230919;
            background_corner_radius_16 = 2131230920;
            background_corner_radius_24 = 2131230921;
        }

        /* Coach Mark Drawables */
        public static final int bg_tooltip = 2131230984;

        public static final int ic_coachmark_pointer = 2131231615;

        public static final int ic_coachmark_pointer_end = 2131231616;

        public static final int rounded_border = 2131232435;
    }

    /**
     * Font resource ids, loaded with ResourcesCompat.getFont(context, id), which may throw
     * Resources.NotFoundException if no font exists under the id.
     */
    public static final class FontResources {

        private FontResources() {
        }

        /**
         * inter has a literal initializer and so is a compile-time constant; every other field in
         * this class is set in a static block and is not.
         */
        public static final int inter = 2131296256;
        /**
         * Each static block assigns one field. The blocks run in the order they appear during
         * class initialization, so every field is set before any code outside the class can read
         * it.
         */
        public static final int inter_medium;

        static {
            inter_medium = 2131296257;
        }

        public static final int inter_medium_ttf;

        static {
            inter_medium_ttf = 2131296258;
        }

        /**
         * Because these are not constant expressions, code that reads them depends on
         * FontResources being initialized at run time, and a case label cannot use them.
         */
        public static final int inter_regular;

        static {
            inter_regular = 2131296259;
        }

        public static final int inter_regular_ttf;

        static {
            inter_regular_ttf = 2131296260;
        }

        public static final int inter_semibold;

        static {
            inter_semibold = 2131296261;
        }

        /**
         * The ttf and non-ttf names are separate ids; which one to load depends on the font
         * resource each names, not on anything computed here.
         */
        public static final int inter_semibold_ttf;

        static {
            inter_semibold_ttf = 2131296262;
        }
    }

}
