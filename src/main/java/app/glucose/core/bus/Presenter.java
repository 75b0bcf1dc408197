package app.glucose.core.bus;

/**
 * Marks a class that connects views to the event bus.
 */
public interface Presenter {
}
