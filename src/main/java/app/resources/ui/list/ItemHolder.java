/*
 * Binds a list row's view to the EventBus it posts its events on.
 */
package app.resources.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.glucose.core.bus.EventBus;

/**
 * A list row that posts its events on bus.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
    public final EventBus bus;

    public ItemHolder(View view, EventBus bus) {
        super(view);
        this.bus = bus;
    }
}
