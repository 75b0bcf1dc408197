/*
 * Wires a container's main_list RecyclerView to a GlucoseHistoryAdapter built from the shared bus
 * and helper.
 */
package app.glucose.ui.header.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.glucose.core.bus.EventBus;
import app.glucose.ui.common.GlucoseHelper;
import app.sheet.header.TimeHeaderDecoration;
import app.ui.history.GlucoseHistoryAdapter;

import it.diab.R;

/**
 * The history list of a container, with its adapter and its day headers.
 */
public final class HeaderView {

    public final RecyclerView view;
    public final GlucoseHelper helper;
    public final GlucoseHistoryAdapter adapter;
    /**
     * Null until the first HeaderLayoutListener run replaces it.
     */
    public TimeHeaderDecoration decoration;

    public HeaderView(View container, EventBus bus, GlucoseHelper helper) {
        this.view = container.findViewById(R.id.main_list);
        this.helper = helper;
        this.adapter = new GlucoseHistoryAdapter(bus, helper);
        this.view.setAdapter(this.adapter);
    }
}
