/*
 * A no-op click listener, with one shared EMPTY instance for rows that react to nothing.
 */
package app.glucose.ui.holder;

import android.view.View;

/**
 * The click listener of a row that shows nothing.
 */
public final class HolderClicks implements View.OnClickListener {

    public static final HolderClicks EMPTY = new HolderClicks();

    @Override
    public final void onClick(View view) {
    }
}
