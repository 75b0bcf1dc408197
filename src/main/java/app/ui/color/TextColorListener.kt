/*
 * Sets a TextView's text color on each animation frame, so the animator must produce Int color
 * values.
 */
package app.ui.color

import android.animation.ValueAnimator
import android.widget.TextView

class TextColorListener(
    val textView: TextView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val color = animation.animatedValue as Int
        textView.setTextColor(color)
    }
}
