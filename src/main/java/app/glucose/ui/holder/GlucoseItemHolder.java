/*
 * Holds a reading row's value text and trend icon, looked up once at construction, plus the bus
 * and helper the row needs when it is bound and clicked.
 */
package app.glucose.ui.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import app.glucose.core.bus.EventBus;
import app.glucose.ui.common.GlucoseHelper;

import it.diab.R;

/**
 * A reading's row: its text and the icon shown when it is out of range.
 */
public final class GlucoseItemHolder extends GlucoseHolder {

    /**
     * ItemClickListener posts through this bus.
     */
    public final EventBus bus;
    public final GlucoseHelper helper;
    public final AppCompatTextView valueText;
    public final ImageView trendIcon;

    public GlucoseItemHolder(View view, EventBus bus, GlucoseHelper helper) {
        super(view);
        this.bus = bus;
        this.helper = helper;
        this.valueText = view.findViewById(R.id.item_glucose_value);
        this.trendIcon = view.findViewById(R.id.item_glucose_trend);
    }
}
