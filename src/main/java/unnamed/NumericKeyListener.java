/*
 * Forwards a key press on a numeric keyboard to NumericKeyboardView.appendDigit, with one listener
 * instance per key whose which value fixes the digit it sends. target must be the
 * NumericKeyboardView that receives the digits.
 */
package unnamed;

import android.view.View;

import it.diab.glucose.widget.NumericKeyboardView;

public final class NumericKeyListener implements View.OnClickListener {
    /**
     * The valid range is 0 to 9, and the digit sent equals (which + 9) % 10, so which 3 sends 2
     * and which 0 wraps to 9.
     */
    public final int which;
    public final Object target;

    public NumericKeyListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    // Listener index 0 sends the digit 9, indices 1..9 send the digits 0..8
    @Override
    public final void onClick(View view) {
        // target is cast on each click, so a wrong type only fails when a key is pressed.
        switch(this.which) {
        case 0:
            NumericKeyboardView.appendDigit((NumericKeyboardView)this.target, 9);
            break;
        case 1:
            NumericKeyboardView.appendDigit((NumericKeyboardView)this.target, 0);
            break;
        case 2:
            NumericKeyboardView.appendDigit((NumericKeyboardView)this.target, 1);
            break;
        case 3:
            NumericKeyboardView.appendDigit((NumericKeyboardView)this.target, 2);
            break;
        case 4:
            NumericKeyboardView.appendDigit((NumericKeyboardView)this.target, 3);
            break;
        case 5:
            NumericKeyboardView.appendDigit((NumericKeyboardView)this.target, 4);
            break;
        case 6:
            NumericKeyboardView.appendDigit((NumericKeyboardView)this.target, 5);
            break;
        case 7:
            NumericKeyboardView.appendDigit((NumericKeyboardView)this.target, 6);
            break;
        case 8:
            NumericKeyboardView.appendDigit((NumericKeyboardView)this.target, 7);
            break;
        case 9:
            NumericKeyboardView.appendDigit((NumericKeyboardView)this.target, 8);
            break;
        default:
            // Any which outside 0 to 9 throws a NullPointerException on click.
            throw null;
        }

    }
}
