/*
 * On click, posts ItemEvent.Open with the bound reading's uid through the holder's bus, on the
 * main dispatcher.
 */
package app.glucose.ui.holder;

import android.view.View;

import app.glucose.core.bus.EventBus;
import app.resources.event.ItemEvent;
import app.ui.header.model.GlucoseItemStatus;

import kotlin.jvm.internal.Reflection;

/**
 * Posts ItemEvent.Open for the reading a row shows.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final GlucoseItemHolder holder;
    public final GlucoseItemStatus status;

    public ItemClickListener(GlucoseItemHolder holder, GlucoseItemStatus status) {
        this.holder = holder;
        this.status = status;
    }

    @Override
    public final void onClick(View view) {
        // defaults 4 replaces the null context with Dispatchers.getMain(). Delivery goes to
        // subscribers of ItemEvent or its supertypes.
        EventBus.post$default(holder.bus, Reflection.getOrCreateKotlinClass(ItemEvent.class), new ItemEvent.Open(status.uid, false), null, 4);
    }
}
