/*
 * Holds the events that name one list item by its id; Open is the only kind shown.
 */
package app.resources.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Events about one item of a list, by its id.
 */
public abstract class ItemEvent {

    public static final class Open extends ItemEvent {
        public final long id;
        public final boolean flag;

        public Open(long id, boolean flag) {
            super(null);
            this.id = id;
            this.flag = flag;
        }
    }

    /**
     * The marker argument is ignored; Open passes null.
     */
    public ItemEvent(DefaultConstructorMarker marker) {
    }
}
