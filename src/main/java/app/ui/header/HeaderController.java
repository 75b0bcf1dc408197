package app.ui.header;

import app.glucose.core.bus.EventBus;
import app.glucose.core.bus.Presenter;
import app.glucose.data.entity.GlucoseRecord;
import app.glucose.ui.common.GlucoseHelper;
import app.glucose.ui.event.HeaderEvent;
import app.ui.header.model.HeaderStatus;
import app.glucose.ui.header.view.HeaderLayoutListener;
import app.glucose.ui.header.view.HeaderView;

import android.view.View;

import e.a.c0;

import h.k;
import h.q.c.h_2;
import h.q.c.i_2;
import h.q.c.m;

/**
 * Connects the header view to the event bus. Header events received in the given scope update the
 * view's paged list or its status.
 */
public final class HeaderController implements Presenter {

    public final HeaderView content;

    /**
     * All four arguments are required, and a null one ends construction with an exception. The
     * view is built before the subscription, so no event can arrive while content is unset.
     */
    public HeaderController(View container, c0 scope, EventBus bus, GlucoseHelper helper) {
        if (container == null) {
            h_2.a("container");
            throw null;
        }
        if (scope == null) {
            h_2.a("scope");
            throw null;
        }
        if (bus == null) {
            h_2.a("bus");
            throw null;
        }
        if (helper == null) {
            h_2.a("helper");
            throw null;
        }
        this.content = new HeaderView(container, bus, helper);
        // Despite its name, this handles both paged-list events and status events. Any other
        // HeaderEvent kind is ignored.
        final class PagedListObserver extends i_2 implements h.q.b.b {

            @Override
            public Object a(Object headerEvent) {
                HeaderEvent it = (HeaderEvent) headerEvent;
                if (it == null) {
                    h_2.a("it");
                    throw null;
                }
                if (it instanceof HeaderEvent.PagedEvent) {
                    HeaderView headerView = HeaderController.getContent(HeaderController.this);
                    f.o.h_2<GlucoseRecord> pagedList = ((HeaderEvent.PagedEvent) it).pagedList;
                    if (pagedList == null) {
                        h_2.a("pagedList");
                        throw null;
                    }
                    headerView.adapter.differ.a(pagedList);
                } else if (it instanceof HeaderEvent.StatusEvent) {
                    HeaderView headerView = HeaderController.getContent(HeaderController.this);
                    HeaderStatus headerStatus = ((HeaderEvent.StatusEvent) it).status;
                    if (headerStatus == null) {
                        h_2.a("headerStatus");
                        throw null;
                    }
                    // The new status is stored before the layout listener and the adapter call
                    // that follow, so both see it.
                    headerView.header.status = headerStatus;
                    headerView.view.addOnLayoutChangeListener(new HeaderLayoutListener(headerView));
                    headerView.adapter.a_4.a(0, 1, null);
                }
                return k.a;
            }

            public PagedListObserver() {
                super(1);
            }
        }
        // The subscription covers HeaderEvent and its subclasses and is tied to the given scope.
        bus.subscribe(m.a(HeaderEvent.class), scope, new PagedListObserver());
    }

    public static final HeaderView getContent(HeaderController controller) {
        return controller.content;
    }
}
