package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.obdeto.weightlosscoach.R;

/**
 * Theme colours and typefaces. loadThemeColors reads the colours of the activity's theme once per
 * screen (BaseActivity calls it after setTheme); the getters return them. A colour the theme does
 * not set falls back to the palette colour of the same role.
 */
public abstract class ThemeUtils {

    private static final int PRIMARY = 0;
    private static final int ACCENT = 1;
    private static final int ACCENT_LIGHT = 2;
    private static final int ON_ACCENT = 3;
    private static final int BACKGROUND = 4;
    private static final int BACKGROUND_PRIMARY = 5;
    private static final int BACKGROUND_SECONDARY = 6;
    private static final int CARD = 7;
    private static final int PRIMARY_TEXT = 8;
    private static final int SECONDARY_TEXT = 9;
    private static final int PRIMARY_TEXT_INVERSE = 10;
    private static final int SECONDARY_TEXT_INVERSE = 11;
    private static final int DISABLED_TEXT = 12;
    private static final int DISABLED_WIDGET = 13;
    private static final int ICON = 14;
    private static final int ICON_INVERSE = 15;

    /**
     * Theme attribute and fallback colour of each role, indexed by the constants above.
     */
    private static final int[][] THEME_COLORS = {
            {R.attr.colorPrimary, R.color.utils_primary},
            {R.attr.colorAccent, R.color.utils_accent},
            {R.attr.colorAccentLight, R.color.utils_accent_light},
            {R.attr.colorOnSecondary, R.color.utils_primary_text_inverse},
            {R.attr.colorBackground, R.color.utils_background},
            {R.attr.colorBackgroundPrimary, R.color.utils_background_primary},
            {R.attr.colorBackgroundSecondary, R.color.utils_background_secondary},
            {R.attr.colorSurface, R.color.utils_background_primary},
            {R.attr.textColorPrimary, R.color.utils_primary_text},
            {R.attr.textColorSecondary, R.color.utils_secondary_text},
            {R.attr.textColorPrimaryInverse, R.color.utils_primary_text_inverse},
            {R.attr.textColorSecondaryInverse, R.color.utils_secondary_text_inverse},
            {R.attr.textColorDisabled, R.color.utils_disabled_text},
            {R.attr.widgetColorDisabled, R.color.utils_disabled_widget},
            {R.attr.colorIcon, R.color.utils_icon_color},
            {R.attr.colorIconInverse, R.color.utils_icon_color_inverse},
    };

    private static int[] colors;
    private static Typeface boldTypeface, lightTypeface;

    /**
     * Reads the colours of the activity's current theme.
     */
    public static void loadThemeColors(Activity activity) {
        colors = readColors(activity);
    }

    private static int[] readColors(Context context) {
        int[] values = new int[THEME_COLORS.length];
        for (int i = 0; i < THEME_COLORS.length; i++) {
            TypedArray a = context.obtainStyledAttributes(new int[]{THEME_COLORS[i][0]});
            values[i] = a.getColor(0, ContextCompat.getColor(context, THEME_COLORS[i][1]));
            a.recycle();
        }
        return values;
    }

    private static int themeColor(Context context, int role) {
        if (colors == null) colors = readColors(context);
        return colors[role];
    }

    public static int getPrimaryColor(Context context) {
        return themeColor(context, PRIMARY);
    }

    public static int getAccentColor(Context context) {
        return themeColor(context, ACCENT);
    }

    public static int getAccentLightColor(Context context) {
        return themeColor(context, ACCENT_LIGHT);
    }

    /**
     * Colour of icons and progress drawn on an accent background.
     */
    public static int getOnAccentColor(Context context) {
        return themeColor(context, ON_ACCENT);
    }

    /**
     * Colour of text on an accent background.
     */
    public static int getOnAccentTextColor(Context context) {
        return themeColor(context, PRIMARY_TEXT_INVERSE);
    }

    public static int getBackgroundColor(Context context) {
        return themeColor(context, BACKGROUND);
    }

    public static int getBackgroundPrimaryColor(Context context) {
        return themeColor(context, BACKGROUND_PRIMARY);
    }

    public static int getBackgroundSecondaryColor(Context context) {
        return themeColor(context, BACKGROUND_SECONDARY);
    }

    public static int getCardColor(Context context) {
        return themeColor(context, CARD);
    }

    public static int getPrimaryTextColor(Context context) {
        return themeColor(context, PRIMARY_TEXT);
    }

    public static int getSecondaryTextColor(Context context) {
        return themeColor(context, SECONDARY_TEXT);
    }

    public static int getPrimaryTextInverseColor(Context context) {
        return themeColor(context, PRIMARY_TEXT_INVERSE);
    }

    public static int getSecondaryTextInverseColor(Context context) {
        return themeColor(context, SECONDARY_TEXT_INVERSE);
    }

    public static int getDisabledTextColor(Context context) {
        return themeColor(context, DISABLED_TEXT);
    }

    public static int getDisabledWidgetColor(Context context) {
        return themeColor(context, DISABLED_WIDGET);
    }

    public static int getIconColor(Context context) {
        return themeColor(context, ICON);
    }

    public static int getIconInverseColor(Context context) {
        return themeColor(context, ICON_INVERSE);
    }

    /**
     * Returns the colour of a colour resource.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Returns the colour of a colour resource, resolved against the context's theme.
     */
    public static int resolveColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Returns the colour with half of its alpha.
     */
    public static int withHalfAlpha(int color) {
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) / 2);
    }

    public static Typeface getBoldTypeface(Context context) {
        if (boldTypeface == null) boldTypeface = Typeface.create("sans-serif", Typeface.BOLD);
        return boldTypeface;
    }

    public static Typeface getLightTypeface(Context context) {
        if (lightTypeface == null) lightTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        return lightTypeface;
    }

    /**
     * Draws the drawable into a new bitmap of its intrinsic size (1 x 1 px when it has none).
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Gives every tab title of the tab strip the bold typeface.
     */
    public static void applyBoldFont(SmartTabLayout tabLayout) {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; tabStrip != null && i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            if (tab instanceof TextView) {
                ((TextView) tab).setTypeface(getBoldTypeface(tab.getContext()));
            }
        }
    }

    /**
     * Styles the tab strip in the theme: bold titles and an accent indicator.
     */
    public static void styleTabLayout(SmartTabLayout tabLayout) {
        tabLayout.setSelectedIndicatorColors(getAccentColor(tabLayout.getContext()));
        applyBoldFont(tabLayout);
    }

    /**
     * Gives the activity's toolbar the background colour, with its texts (the screens' title view
     * included) and icons in a colour that reads on it. Without elevation the toolbar blends into
     * a page of the same colour.
     */
    public static void applyToolbarThemeById(Activity activity, int toolbarId, int backgroundColor, boolean elevation) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        if (toolbar == null) return;
        int foregroundColor = ColorUtils.calculateLuminance(backgroundColor) > 0.5
                ? getPrimaryTextColor(activity) : getPrimaryTextInverseColor(activity);
        toolbar.setBackgroundColor(backgroundColor);
        toolbar.setTitleTextColor(foregroundColor);
        toolbar.setSubtitleTextColor(foregroundColor);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) {
                ((TextView) toolbar.getChildAt(i)).setTextColor(foregroundColor);
            }
        }
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().mutate().setColorFilter(foregroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (toolbar.getOverflowIcon() != null) {
            toolbar.getOverflowIcon().mutate().setColorFilter(foregroundColor, PorterDuff.Mode.SRC_IN);
        }
        if (!elevation) toolbar.setElevation(0);
    }
}
