package it.diab.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.Styleable;
import f.q.d.j;
import h.q.c.e_2;

public final class RecyclerViewExt extends RecyclerView {

    public RecyclerViewExt(Context context) {
        // Flags 6 set both bits, so attrs is dropped and defStyleAttr is 0.
        this(context, (AttributeSet)null, 0, 6, (e_2)null);
    }

    public RecyclerViewExt(Context context, AttributeSet attrs) {
        // Flags 4 keep attrs and only reset defStyleAttr to 0.
        this(context, attrs, 0, 4, (e_2)null);
    }

    public RecyclerViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boolean grid = false;
        int col = 1;
        // Without attributes the list stays linear with one column.
        if(attrs != null) {
            TypedArray styles = context.obtainStyledAttributes(attrs, Styleable.RecyclerViewExt, 0, 0);
            grid = styles.getBoolean(Styleable.RecyclerViewExt_gridLayout, false);
            // The column count only takes effect when gridLayout is true.
            col = styles.getInt(Styleable.RecyclerViewExt_gridColumns, 1);
            // Both values are read before recycling, since the TypedArray must not be used
            // afterwards.
            styles.recycle();
        }

        this.setItemAnimator(new j());
        this.setLayoutManager(grid ? new GridLayoutManager(context, col) : new LinearLayoutManager(1, false));
    }

    // Default-argument bridge: bit 2 drops attrs, bit 4 resets defStyleAttr to 0
    public RecyclerViewExt(Context context, AttributeSet attrs, int defStyleAttr, int defaults, e_2 marker) {
        this(context, (defaults & 2) != 0 ? null : attrs, (defaults & 4) != 0 ? 0 : defStyleAttr);
    }
}
