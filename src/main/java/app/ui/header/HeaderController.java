/*
 * Builds the header view for a container and keeps it in step with header events published on the
 * event bus. The constructor rejects null arguments, creates a HeaderView, then subscribes one
 * observer for HeaderEvent in the given coroutine scope. A paged event hands its PagedList to the
 * view adapter's differ. A status event stores the HeaderStatus on the view's helper, adds a
 * layout listener and asks the adapter to rebind its first position.
 */
package app.ui.header;

import app.glucose.core.bus.EventBus;
import app.glucose.core.bus.Presenter;
import app.glucose.db.entity.GlucoseRecord;
import app.glucose.ui.common.GlucoseHelper;
import app.glucose.ui.event.HeaderEvent;
import app.ui.header.model.HeaderStatus;
import app.glucose.ui.header.view.HeaderLayoutListener;
import app.glucose.ui.header.view.HeaderView;

import android.view.View;

import androidx.paging.PagedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;

public final class HeaderController implements Presenter {

    public final HeaderView content;

    public HeaderController(View container, CoroutineScope scope, EventBus bus, GlucoseHelper helper) {
        if (container == null) {
            Intrinsics.checkNotNullParameter(container, "container");
            throw null;
        }
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "scope");
            throw null;
        }
        if (bus == null) {
            Intrinsics.checkNotNullParameter(bus, "bus");
            throw null;
        }
        if (helper == null) {
            Intrinsics.checkNotNullParameter(helper, "helper");
            throw null;
        }
        // content is assigned before the subscription is made, because the observer reads this
        // field each time an event arrives.
        this.content = new HeaderView(container, bus, helper);
        final class PagedListObserver extends Lambda implements Function1 {

            @Override
            public Object invoke(Object headerEvent) {
                HeaderEvent it = (HeaderEvent) headerEvent;
                if (it == null) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    throw null;
                }
                // Event types other than PagedEvent and StatusEvent fall through both branches and
                // are ignored, still returning Unit.
                if (it instanceof HeaderEvent.PagedEvent) {
                    HeaderView headerView = content;
                    PagedList<GlucoseRecord> pagedList = ((HeaderEvent.PagedEvent) it).pagedList;
                    if (pagedList == null) {
                        Intrinsics.checkNotNullParameter(pagedList, "pagedList");
                        throw null;
                    }
                    headerView.adapter.differ.submitList(pagedList);
                } else if (it instanceof HeaderEvent.StatusEvent) {
                    HeaderView headerView = content;
                    HeaderStatus headerStatus = ((HeaderEvent.StatusEvent) it).status;
                    if (headerStatus == null) {
                        Intrinsics.checkNotNullParameter(headerStatus, "headerStatus");
                        throw null;
                    }
                    // The status is written to the helper before the rebind of position 0 below,
                    // so a header bind that reads the helper's headerStatus sees the new value
                    // rather than the old one.
                    headerView.helper.headerStatus = headerStatus;
                    // A new layout listener is added on every status event; nothing here removes
                    // earlier ones.
                    headerView.view.addOnLayoutChangeListener(new HeaderLayoutListener(headerView));
                    headerView.adapter.notifyItemRangeChanged(0, 1, null);
                }
                return Unit.INSTANCE;
            }

            public PagedListObserver() {
                super(1);
            }
        }
        bus.subscribe(Reflection.getOrCreateKotlinClass(HeaderEvent.class), scope, new PagedListObserver());
    }

    /**
     * Static accessor that returns the controller's view unchanged.
     */
    public static final HeaderView getContent(HeaderController controller) {
        return controller.content;
    }
}
