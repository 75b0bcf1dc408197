/*
 * A closed set of events for the history header. PagedEvent carries a new page list of records and
 * StatusEvent carries a new header status; both reject null payloads.
 */
package app.glucose.ui.event;

import androidx.paging.PagedList;

import app.glucose.db.entity.GlucoseRecord;
import app.ui.header.model.HeaderStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * What the history screen's header controller receives: a new page list or a new status.
 */
public abstract class HeaderEvent {

    public static final class PagedEvent extends HeaderEvent {
        public final PagedList<GlucoseRecord> pagedList;

        public PagedEvent(PagedList<GlucoseRecord> pagedList) {
            super(null);
            // A null list throws before the field is set.
            Intrinsics.checkNotNullParameter(pagedList, "pagedList");
            this.pagedList = pagedList;
        }
    }

    public static final class StatusEvent extends HeaderEvent {
        public final HeaderStatus status;

        public StatusEvent(HeaderStatus status) {
            super(null);
            Intrinsics.checkNotNullParameter(status, "status");
            this.status = status;
        }
    }

    /**
     * Takes the marker and ignores it; the nested subclasses pass null.
     */
    public HeaderEvent(DefaultConstructorMarker marker) {
    }
}
