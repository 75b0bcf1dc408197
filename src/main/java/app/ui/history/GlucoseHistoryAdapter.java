/*
 * RecyclerView adapter that shows a header row at position 0 followed by one row per
 * GlucoseRecord. The shared diffConfig tells the differ that records with the same entity uid are
 * the same item, and that equal entities need no rebind. onCreateViewHolder inflates a header or
 * glucose layout depending on the view type. onBindViewHolder fills the header from the helper's
 * HeaderStatus, or builds a GlucoseItemStatus for a record row, formats its text, picks a range
 * icon and sets the click listener. Record positions are shifted by the header count.
 */
package app.ui.history;

import app.glucose.core.bus.EventBus;
import app.glucose.db.entity.GlucoseEntity;
import app.glucose.db.entity.GlucoseRecord;
import app.glucose.db.entity.InsulinDose;
import app.glucose.ui.common.GlucoseHelper;
import app.ui.header.model.GlucoseItemStatus;
import app.ui.header.model.HeaderItemStatus;
import app.ui.header.model.HeaderStatus;
import app.glucose.ui.holder.GlucoseHolder;
import app.glucose.ui.holder.GlucoseItemHolder;
import app.glucose.ui.holder.HeaderHolder;
import app.glucose.ui.holder.HolderClicks;
import app.glucose.ui.holder.ItemClickListener;
import app.glucose.ui.list.BaseListAdapter;
import app.ui.color.ThemeColors;

import it.diab.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GlucoseHistoryAdapter extends BaseListAdapter {

    /**
     * Built once in the static block and shared by every adapter instance.
     */
    public static final AsyncDifferConfig<GlucoseRecord> diffConfig;
    public final EventBus bus;
    public final GlucoseHelper helper;

    static {
        AsyncDifferConfig config = new AsyncDifferConfig.Builder<>(new DiffUtil.ItemCallback() {
            @Override
            public boolean areContentsTheSame(Object oldObject, Object newObject) {
                GlucoseRecord oldItem = (GlucoseRecord) oldObject;
                GlucoseRecord newItem = (GlucoseRecord) newObject;
                if (oldItem == null) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    throw null;
                }
                if (newItem == null) {
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    throw null;
                }
                // Only the entities are compared, so a change in the record's insulin lists alone
                // does not count as a content change.
                return Intrinsics.areEqual(oldItem.getEntity(), newItem.getEntity());
            }

            @Override
            public boolean areItemsTheSame(Object oldObject, Object newObject) {
                GlucoseRecord oldItem = (GlucoseRecord) oldObject;
                GlucoseRecord newItem = (GlucoseRecord) newObject;
                if (oldItem == null) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    throw null;
                }
                if (newItem == null) {
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    throw null;
                }
                // Item identity is the entity uid, so an edited record keeps its row and has its
                // contents compared rather than being treated as a removal and an insertion.
                return oldItem.getEntity().uid == newItem.getEntity().uid;
            }
        }).build();
        Intrinsics.checkNotNullExpressionValue(config, "AsyncDifferConfig.Builde\u2026se.uid\n        }).build()");
        diffConfig = config;
    }

    public GlucoseHistoryAdapter(EventBus bus, GlucoseHelper helper) {
        //noinspection unchecked
        super(diffConfig, 1);
        if (bus == null) {
            Intrinsics.checkNotNullParameter(bus, "bus");
            throw null;
        }
        if (helper == null) {
            Intrinsics.checkNotNullParameter(helper, "helper");
            throw null;
        }
        this.bus = bus;
        this.helper = helper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GlucoseHolder holder = (GlucoseHolder) viewHolder;
        Drawable drawable = null;
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        if (holder instanceof HeaderHolder) {
            // The helper's headerStatus must be set before the header row is bound; if it is null,
            // reading header.last throws.
            HeaderStatus header = helper.headerStatus;
            ((HeaderHolder) holder).bind(new HeaderItemStatus(header.last, header.graphData));
        } else if (holder instanceof GlucoseItemHolder) {
            GlucoseItemHolder itemHolder = (GlucoseItemHolder) holder;
            // Positions inside the header range map to null, and the rest map to record index
            // position minus headerCount; with one header row, position 3 reads record 2. The
            // differ can also return null for an entry that is not loaded yet.
            GlucoseRecord item = (GlucoseRecord) (position < headerCount ? null : differ.getItem(position - headerCount));
            if (item == null) {
                View itemView = itemHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                // INVISIBLE keeps the row's space, and replacing the listener stops a recycled row
                // from keeping the click target of its earlier record.
                itemView.setVisibility(View.INVISIBLE);
                itemHolder.itemView.setOnClickListener(HolderClicks.EMPTY);
            } else {
                GlucoseEntity entity = item.getEntity();
                // The first dose of insulins0 is paired with insulinValue0 as the insulin, and the
                // first dose of insulins1 with insulinValue1 as the basal; an empty list gives
                // null.
                final GlucoseItemStatus status = new GlucoseItemStatus(entity.uid, entity.value, entity.date,
                        CollectionsKt.firstOrNull(item.insulins0), entity.insulinValue0, CollectionsKt.firstOrNull(item.insulins1), entity.insulinValue1);
                View itemView = itemHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                itemView.setVisibility(View.VISIBLE);
                AppCompatTextView valueText = itemHolder.valueText;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // Builds the first line as the reading followed by the formatted date in
                // parentheses, for example 110 becomes "110 (" plus the date text plus ")".
                StringBuilder valueBuilder = new StringBuilder().append(status.getValue()).append(" (");
                String valueLine = valueBuilder.append(itemHolder.helper.dateFormatter.format(status.date)).append(')').toString();
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
                int valueStart = spannableStringBuilder.length();
                spannableStringBuilder.append(valueLine);
                // The 1.2x size applies only to the reading-and-date line, from its start offset
                // to the current end.
                spannableStringBuilder.setSpan(sizeSpan, valueStart, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                String doses;
                // The dose line starts with a newline and joins the two doses with ", " only when
                // both are present. With a basal dose alone, it is just the newline followed by
                // the basal text. With neither dose, no second line is added.
                if (status.insulin == null && status.getBasal() == null) {
                    doses = null;
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append('\n');
                    InsulinDose insulin = status.insulin;
                    if (insulin != null) {
                        stringBuilder.append(insulin.format(status.insulinValue));
                    }
                    InsulinDose basal = status.getBasal();
                    if (basal != null) {
                        if (status.insulin != null) {
                            stringBuilder.append(", ");
                        }
                        stringBuilder.append(basal.format(status.basalValue));
                    }
                    doses = stringBuilder.toString();
                }
                if (doses != null) {
                    View view = itemHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(view, "itemView");
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    // The secondary text colour is resolved from the app theme and applied only to
                    // the dose line, so it looks lighter than the reading.
                    int color = ThemeColors.resolve(context, R.style.AppTheme, android.R.attr.textColorSecondary);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    int dosesStart = spannableStringBuilder.length();
                    spannableStringBuilder.append(doses);
                    spannableStringBuilder.setSpan(colorSpan, dosesStart, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                valueText.setText(spannableStringBuilder);
                int glucoseValue = status.getValue();
                GlucoseHelper limits = itemHolder.helper;
                // A reading below the low limit gets the low icon, and one above the high limit
                // gets the high icon. A reading equal to either limit gets no icon: with a low
                // limit of 70, a reading of 70 shows nothing and 69 shows the low icon.
                if (glucoseValue < ((Number) limits.lowLimit.getValue()).intValue()) {
                    drawable = (Drawable) limits.lowIcon.getValue();
                } else if (glucoseValue > ((Number) limits.highLimit.getValue()).intValue()) {
                    drawable = (Drawable) limits.highIcon.getValue();
                }
                // Visibility is set in both branches because holders are reused, and a row would
                // otherwise keep the icon from its previous record.
                if (drawable == null) {
                    itemHolder.trendIcon.setVisibility(View.GONE);
                } else {
                    itemHolder.trendIcon.setVisibility(View.VISIBLE);
                    itemHolder.trendIcon.setImageDrawable(drawable);
                }
                // A new listener is created on each bind so that a click carries this row's
                // current status.
                itemHolder.itemView.setOnClickListener(new ItemClickListener(itemHolder, status));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        GlucoseHolder glucoseHolder;
        View view;
        // View type 0 inflates the header layout; any other type inflates a glucose row wired to
        // the adapter's bus and helper.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026em_header, parent, false)");
            glucoseHolder = new HeaderHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_glucose, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026m_glucose, parent, false)");
            glucoseHolder = new GlucoseItemHolder(view, bus, helper);
        }
        return glucoseHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a record row.
        return position == 0 ? 0 : 1;
    }
}
