/*
 * A closed set of actions. Select carries a long id, and subclasses pass null for the ignored
 * marker.
 */
package app.main.insulin.action;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What a row of the insulin list asks of its screen.
 */
public abstract class InsulinAction {

    public static final class Select extends InsulinAction {
        public final long id;

        public Select(long id) {
            super(null);
            this.id = id;
        }
    }

    public InsulinAction(DefaultConstructorMarker marker) {
    }
}
