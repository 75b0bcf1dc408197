/*
 * Sets up a RecyclerView whose layout comes from XML: a boolean attribute selects a grid with a
 * given column count, and otherwise a vertical linear list is used. The one- and two-argument
 * constructors go through the five-argument bridge, which clears arguments by bit mask and then
 * calls the three-argument constructor that does all the setup.
 */
package it.diab.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.diab.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecyclerViewExt extends RecyclerView {

    public RecyclerViewExt(Context context) {
        // Mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public RecyclerViewExt(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs but forces defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public RecyclerViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boolean grid = false;
        int col = 1;
        // Without attributes the defaults hold, which gives a vertical linear list.
        if(attrs != null) {
            TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.RecyclerViewExt, 0, 0);
            grid = styles.getBoolean(R.styleable.RecyclerViewExt_gridLayout, false);
            col = styles.getInt(R.styleable.RecyclerViewExt_gridColumns, 1);
            styles.recycle();
        }

        this.setItemAnimator(new DefaultItemAnimator());
        this.setLayoutManager(grid ? new GridLayoutManager(context, col) : new LinearLayoutManager(context, VERTICAL, false));
    }

    // Default-argument bridge: bit 2 drops attrs, bit 4 resets defStyleAttr to 0
    public RecyclerViewExt(Context context, AttributeSet attrs, int defStyleAttr, int defaults, DefaultConstructorMarker marker) {
        this(context, (defaults & 2) != 0 ? null : attrs, (defaults & 4) != 0 ? 0 : defStyleAttr);
    }
}
