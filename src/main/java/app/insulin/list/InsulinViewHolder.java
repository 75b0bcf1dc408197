package app.insulin.list;

import app.main.common.event.EventBus;
import app.main.insulin.AppStyles;
import app.main.insulin.IdResources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import f.b.k.t;

import h.q.c.h_2;

public final class InsulinViewHolder extends RecyclerView.ViewHolder {

    public final EventBus bus;
    public final AppCompatTextView nameText;
    @SuppressLint(value = {"ResourceType"})
    public final int textColor;

    public InsulinViewHolder(View view, EventBus bus) {
        super(view);

        // A null view or bus throws here, so the fields below are never left unset.
        if (view == null) {
            h_2.a("view");
            throw null;
        }

        if (bus == null) {
            h_2.a("bus");
            throw null;
        }

        this.bus = bus;

        // findViewById returns null instead of throwing if the layout has no item_insulin_name
        // view, so nameText can be null.
        this.nameText = (AppCompatTextView) view.findViewById(IdResources.item_insulin_name);

        Context context = view.getContext();
        h_2.a(context, "view.context");
        // Resolved once per holder from AppTheme rather than from the view's own theme.
        this.textColor = t.d(context, AppStyles.AppTheme, android.R.attr.textColorSecondary);
    }
}
