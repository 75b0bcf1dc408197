/*
 * Common base for the header row and the reading rows, so the adapter can hold either as one type.
 */
package app.glucose.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the glucose history: the header or a reading.
 */
public abstract class GlucoseHolder extends RecyclerView.ViewHolder {

    public GlucoseHolder(View view) {
        super(view);
    }
}
