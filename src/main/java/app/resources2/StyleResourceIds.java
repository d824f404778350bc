/*
 * Holds int ids named for styles and themes as compile-time constants in an abstract class with no
 * methods. Base names come with underscore-suffixed variants, such as ButtonRaised and
 * ButtonRaised_Rounded, and every variant has its own value. Values rise with declaration order
 * from 2131951616 to 2131953209 with no repeats. That range lies above every id in the layout,
 * menu and string classes, so none of the four classes shares a value.
 */
package app.resources2;

/**
 * Abstract with only static fields, so it serves as a namespace and is never needed as an
 * instance.
 */
public abstract class StyleResourceIds {

    /**
     * Lowest id here; the next, Button, is 2131951920.
     */
    public static final int AdViewContainer = 2131951616;

    public static final int Button = 2131951920;

    public static final int ButtonFlat = 2131951921;

    public static final int ButtonFlatDialog = 2131951922;

    public static final int ButtonRaised = 2131951923;

    /**
     * A distinct int from ButtonRaised (2131951923), so code must name this field to get the
     * variant's value.
     */
    public static final int ButtonRaised_Rounded = 2131951924;

    public static final int CalendarWeekIndicator = 2131951925;

    public static final int CardLayout = 2131951926;

    public static final int CardLayoutNoPadding = 2131951927;

    public static final int CardRootLayout = 2131951928;

    public static final int CardRootLayout_ExtraPadding = 2131951929;

    public static final int ChatBubbleLayout = 2131951933;

    public static final int CheckBox = 2131951934;

    public static final int CheckBox_Dark = 2131951935;

    public static final int CircularIndeterminateProgressView = 2131951936;

    public static final int CircularIndeterminateProgressView_Simple = 2131951937;

    public static final int CountDownView = 2131951938;

    public static final int CountDownView_Dark = 2131951939;

    public static final int DialogAnimation = 2131951940;

    public static final int DialogAnimation_Bottom = 2131951941;

    public static final int DialogLayout = 2131951942;

    public static final int DialogRootLayout = 2131951943;

    public static final int DisabledLabelView = 2131951944;

    public static final int DisabledLabelView_Dark = 2131951945;

    /**
     * The ValriMexTheme_ fields follow the same dot-to-underscore mapping, giving one base
     * theme and its named variants. Each has its own id and must be applied by that id.
     */
    public static final int ValriMexTheme = 2131951946;

    /**
     * The ValriMexTheme block, 2131951946 to 2131951953, sits by value between
     * DisabledLabelView_Dark and ExpansionPanel, so here name order and value order part ways.
     */
    public static final int ValriMexTheme_AppBarOverlay = 2131951947;

    public static final int ValriMexTheme_Dialog = 2131951948;

    public static final int ValriMexTheme_Dialog_Bottom = 2131951949;

    public static final int ValriMexTheme_Dialog_Transparent = 2131951950;

    public static final int ValriMexTheme_NoActionBar = 2131951951;

    public static final int ValriMexTheme_PopupOverlay = 2131951952;

    public static final int ValriMexTheme_TransparentTheme = 2131951953;

    /**
     * Resumes at 2131951954, directly after the ValriMexTheme block ends at 2131951953.
     */
    public static final int ExpansionPanel = 2131951954;

    public static final int FloatingActionButton = 2131951955;

    public static final int HintView = 2131951956;

    public static final int HintView_Dark = 2131951957;

    public static final int IconView = 2131951958;

    public static final int IconView_Mini = 2131951959;

    public static final int ImageView = 2131951960;

    public static final int InputEmailText = 2131951961;

    public static final int InputText = 2131951962;

    public static final int InputText_Dark = 2131951963;

    /**
     * Follows InputText_Dark (2131951963) at 2131951965; the two are unrelated ints despite the
     * shared base name.
     */
    public static final int InputText_Simple = 2131951965;

    public static final int LabelView = 2131951966;

    public static final int LabelView_Bold = 2131951967;

    public static final int LabelView_Bold_Dark = 2131951968;

    public static final int LabelView_Dark = 2131951969;

    public static final int LineDeterminateProgressView = 2131951970;

    public static final int LinearDeterminateProgressView = 2131951971;

    /**
     * Value jumps to 2131952009 from 2131951971 at LinearDeterminateProgressView while staying
     * ascending.
     */
    public static final int MultilineInputText = 2131952009;

    public static final int RangeSeekBar = 2131952025;

    public static final int RecyclerView = 2131952026;

    public static final int RootLayout = 2131952027;

    public static final int ScrollLayout = 2131952047;

    public static final int SlantedTextView = 2131952185;

    public static final int Spinner = 2131952186;

    public static final int Spinner_Large = 2131952187;

    public static final int Spinner_Large_Dark = 2131952188;

    public static final int Spinner_Mini = 2131952189;

    public static final int Switch = 2131952191;

    public static final int TextSwitch = 2131952342;

    public static final int TitleView = 2131952699;

    public static final int TitleView_Big = 2131952700;

    public static final int TitleView_Dark = 2131952701;

    /**
     * Combines both suffixes yet has its own id, distinct from TitleView_Dark (2131952701) and
     * TitleView_Big (2131952700).
     */
    public static final int TitleView_Dark_Big = 2131952702;

    public static final int TitleView_Dialog = 2131952703;

    /**
     * Largest style id, closing the ascending run at 2131953209.
     */
    public static final int WindowAnimationTransition = 2131953209;

}
