/*
 * Identifies one list item by its id.
 */
package app.resources.ui.data;

/**
 * A list item known by its id.
 */
public class Item {
    public final long id;

    public Item(long id) {
        this.id = id;
    }
}
