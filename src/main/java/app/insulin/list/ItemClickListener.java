/*
 * On click, posts an InsulinAction.Select with the bound item's id to the holder's bus, keyed by
 * the InsulinAction class. Holder and item are fixed at construction, so a row bound to another
 * item needs a new listener.
 */
package app.insulin.list;

import app.glucose.core.bus.EventBus;
import app.main.insulin.action.InsulinAction;
import app.main.insulin.model.item.InsulinItem;

import android.view.View;

import kotlin.jvm.internal.Reflection;

public final class ItemClickListener implements View.OnClickListener {

    public final InsulinViewHolder holder;
    public final InsulinItem item;

    public ItemClickListener(InsulinViewHolder holder, InsulinItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override public final void onClick(View view) {
        EventBus.post$default(holder.bus, Reflection.getOrCreateKotlinClass(InsulinAction.class), new InsulinAction.Select(item.id), null, 4);
    }
}
