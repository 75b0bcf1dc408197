/*
 * Resolves one colour attribute against a given theme style.
 */
package app.ui.color;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Reads colour attributes of a theme style.
 */
public final class ThemeColors {

    /**
     * The colour that style gives attr, or 0 when the style sets none.
     */
    public static int resolve(Context context, int style, int attr) {
        TypedArray attrs = context.obtainStyledAttributes(style, new int[]{attr});
        int color = attrs.getColor(0, 0);
        // The TypedArray is recycled before returning, and the colour is read first because the
        // array can't be used afterwards.
        attrs.recycle();
        return color;
    }
}
