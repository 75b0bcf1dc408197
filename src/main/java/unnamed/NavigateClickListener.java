/*
 * Handles a click on a list item by posting an ItemEvent.Open with the item's id to the owning
 * holder's event bus. The which value picks the variant: 0 posts the flag false and 1 posts it
 * true.
 */
package unnamed;

import app.resources.ui.list.ItemHolder;

import android.view.View;

import kotlin.jvm.internal.Reflection;

import app.glucose.core.bus.EventBus;
import app.resources.event.ItemEvent;
import app.resources.ui.data.Item;

public final class NavigateClickListener implements View.OnClickListener {
    public final int which;
    public final Object owner;
    public final Object item;

    public NavigateClickListener(int which, Object owner, Object item) {
        this.which = which;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // owner must be an ItemHolder and item must be an Item, or the cast fails on click.
        switch(this.which) {
        case 0:
            EventBus.post$default(((ItemHolder) this.owner).bus, Reflection.getOrCreateKotlinClass(ItemEvent.class), new ItemEvent.Open(((Item) this.item).id, false), null, 4);
            break;
        case 1:
            EventBus.post$default(((ItemHolder) this.owner).bus, Reflection.getOrCreateKotlinClass(ItemEvent.class), new ItemEvent.Open(((Item) this.item).id, true), null, 4);
            break;
        default:
            // Any other which value throws a NullPointerException.
            throw null;
        }

    }
}
