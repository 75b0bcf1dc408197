/*
 * Shared by the history adapter and its rows. It holds the current header status, which callers
 * replace, an HH:mm formatter, and lazily read glucose limits and out-of-range icons.
 */
package app.glucose.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.main.common.time.DateFormatter;
import app.ui.header.model.GraphStatus;
import app.ui.header.model.HeaderStatus;
import app.ui.header.model.ValueStatus;

import it.diab.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * What the history rows share: the header status, the date format, the glucose limits and the
 * icons for readings out of range.
 */
public final class GlucoseHelper {

    /**
     * Starts with no dates and with both the value and the graph loading, until a status is
     * assigned.
     */
    public HeaderStatus headerStatus = new HeaderStatus(CollectionsKt.emptyList(), ValueStatus.LoadingValue.INSTANCE, GraphStatus.LoadingGraph.INSTANCE);
    /**
     * Renders 24-hour time, for example 14:05.
     */
    public final DateFormatter dateFormatter = new DateFormatter("HH:mm");
    public final Lazy lowLimit;
    public final Lazy highLimit;
    public final Lazy lowIcon;
    public final Lazy highIcon;

    public GlucoseHelper(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Each lazy value reads its resource once, on first access, so building the helper touches
        // no resources. The context stays referenced by the lambdas.
        this.lowLimit = LazyKt.lazy(() -> context.getResources().getInteger(R.integer.glucose_low_limit));
        this.highLimit = LazyKt.lazy(() -> context.getResources().getInteger(R.integer.glucose_high_limit));
        this.lowIcon = LazyKt.lazy(() -> ContextCompat.getDrawable(context, R.drawable.ic_glucose_low));
        this.highIcon = LazyKt.lazy(() -> ContextCompat.getDrawable(context, R.drawable.ic_glucose_high));
    }
}
