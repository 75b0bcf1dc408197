/*
 * Converts dp to pixels using the system display density.
 */
package zoom.view;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the system display density, so no Context is needed.
 */
public class DimensionUtils {
    public static float convert(float dp) {
        // For example, 8 dp at density 2.0 gives 16 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
