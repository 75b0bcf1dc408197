/*
 * Holds what one insulin row needs: the event bus that ItemClickListener posts to, the name text
 * view, and a secondary text color. The color is resolved from the AppTheme style once, when the
 * holder is built, so every bind of this holder reuses it.
 */
package app.insulin.list;

import app.glucose.core.bus.EventBus;
import app.ui.color.ThemeColors;

import it.diab.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class InsulinViewHolder extends RecyclerView.ViewHolder {

    public final EventBus bus;
    public final AppCompatTextView nameText;
    @SuppressLint(value = {"ResourceType"})
    public final int textColor;

    public InsulinViewHolder(View view, EventBus bus) {
        super(view);

        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }

        if (bus == null) {
            Intrinsics.checkNotNullParameter(bus, "bus");
            throw null;
        }

        this.bus = bus;

        // findViewById returns null if the inflated row has no item_insulin_name view, and the
        // field then stays null.
        this.nameText = view.findViewById(R.id.item_insulin_name);

        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        this.textColor = ThemeColors.resolve(context, R.style.AppTheme, android.R.attr.textColorSecondary);
    }
}
