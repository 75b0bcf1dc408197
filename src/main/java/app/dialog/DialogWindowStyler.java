/*
 * Replaces a dialog's window background with two stacked rectangles when the light-theme boolean
 * resource is true: a faint dim color over the whole window, and a navigation-bar color pushed
 * down by the display height. The shared instance created in the static block is the entry point.
 * applyDimBackground does all the work in one call and keeps no state between calls.
 */
package app.dialog;

import app.resources3.ResourceIds;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import it.diab.R;

import kotlin.jvm.internal.Intrinsics;

public final class DialogWindowStyler
{
    public static final DialogWindowStyler instance;

    @SuppressLint(value = {"PrivateResource"})
    public final void applyDimBackground(Context context, Dialog dialog) {
        // A null context fails with an exception. A null dialog, or a dialog without a window,
        // returns quietly and leaves the window unchanged.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        if (dialog == null) {
            return;
        }

        // Only light themes are restyled; under other themes the window keeps its existing
        // background.
        if (!context.getResources().getBoolean(ResourceIds.is_light)) return;

        Window window = dialog.getWindow();

        if (window == null) return;

        Intrinsics.checkNotNullExpressionValue(window, "dialog.window ?: return");

        DisplayMetrics metrics = new DisplayMetrics();

        WindowManager windowManager = window.getWindowManager();

        Intrinsics.checkNotNullExpressionValue(windowManager, "window.windowManager");

        // Fills metrics with the default display's size; heightPixels becomes the top inset of the
        // second layer.
        windowManager.getDefaultDisplay().getMetrics(metrics);

        GradientDrawable backgroundGradientDrawable = new GradientDrawable();
        backgroundGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundGradientDrawable.setColor(ContextCompat.getColor(context, R.color.dim_foreground_material_light));
        // Alpha 50 out of 255 leaves the dim color at about a fifth of full opacity.
        backgroundGradientDrawable.setAlpha(50);

        GradientDrawable navbarColorDrawable = new GradientDrawable();
        navbarColorDrawable.setShape(GradientDrawable.RECTANGLE);
        navbarColorDrawable.setColor(ContextCompat.getColor(context, R.color.navigationBar_color));

        // The second layer starts at the screen height, below the dimmed area.
        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[] {backgroundGradientDrawable, navbarColorDrawable});
        // Index 1 is navbarColorDrawable; index 0 keeps zero insets and covers the whole window.
        layerDrawable.setLayerInsetTop(1, metrics.heightPixels);

        window.setBackgroundDrawable(layerDrawable);
    }

    static {
        instance = new DialogWindowStyler();
    }
}
