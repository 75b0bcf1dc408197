/*
 * Tints the drawable with each color a ValueAnimator produces, replacing its color filter with a
 * SRC_ATOP filter of that color on every frame.
 */
package app.ui.color

import android.animation.ValueAnimator
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build

class DrawableTintListener(
    val drawable: Drawable
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must yield Int colors, such as from ofArgb; any other value type throws
        // ClassCastException.
        val animatedValue = animation.animatedValue as Int
        // API 29 and later use BlendModeColorFilter; older versions fall back to the PorterDuff
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(
                animatedValue,
                BlendMode.SRC_ATOP
            )
        } else {
            drawable.setColorFilter(
                animatedValue,
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }
}
