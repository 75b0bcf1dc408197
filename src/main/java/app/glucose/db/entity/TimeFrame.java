/*
 * Stored by ordinal, so the order of these constants is persistent data.
 */
package app.glucose.db.entity;

/**
 * The part of the day a reading or an insulin belongs to, one for each time_ string.
 */
public enum TimeFrame {
    UNUSED,
    MORNING,
    LATE_MORNING,
    LUNCH,
    AFTERNOON,
    DINNER,
    NIGHT,
    EXTRA
}
