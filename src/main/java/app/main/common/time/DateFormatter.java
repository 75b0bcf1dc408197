/*
 * Wraps one SimpleDateFormat built from the pattern, and converts a LocalDate's milliseconds to a
 * Date for it.
 */
package app.main.common.time;

import app.glucose.core.date.LocalDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Formats a LocalDate with a SimpleDateFormat pattern in the default locale and time zone.
 */
public final class DateFormatter {

    public final SimpleDateFormat format;

    public DateFormatter(String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        // SimpleDateFormat keeps mutable state, so one DateFormatter should serve one thread at a
        // time. The locale is fixed at construction.
        this.format = new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public final String format(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        return this.format.format(new Date(date.time));
    }
}
