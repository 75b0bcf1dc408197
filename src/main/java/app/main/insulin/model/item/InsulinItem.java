/*
 * Carries the uid of one insulin row of a list.
 */
package app.main.insulin.model.item;

/**
 * An insulin row of the list, by the insulin's uid.
 */
public final class InsulinItem {
    public final long id;

    public InsulinItem(long id) {
        this.id = id;
    }
}
