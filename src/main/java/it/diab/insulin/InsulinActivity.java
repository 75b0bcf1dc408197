/*
 * Shows the insulin table as a paged grid and highlights the selected insulin. Rows post
 * InsulinAction events on the activity's bus, and the Select action drives select. select animates
 * the visible rows and stores selectedId, so that rows bound later by the adapter also show the
 * accent name colour. The bus subscription lives in the activity's scope and is cancelled in
 * onDestroy.
 */
package it.diab.insulin;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.glucose.core.bus.EventBus;
import app.glucose.db.entity.InsulinDose;
import app.insulin.list.InsulinViewHolder;
import app.insulin.list.ItemClickListener;
import app.insulin.viewmodel.InsulinPagedViewModel;
import app.insulin.viewmodel.InsulinViewModelFactory;
import app.main.data.repository.InsulinRepository;
import app.main.insulin.action.InsulinAction;
import app.main.insulin.model.item.InsulinItem;
import app.ui.color.DrawableTintListener;
import app.ui.color.TextColorListener;

import it.diab.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The insulins in a two-column grid. Selecting one turns its name to the accent colour and tints
 * its background.
 */
public final class InsulinActivity extends AppCompatActivity {

    public final EventBus bus = new EventBus();
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public final InsulinAdapter adapter = new InsulinAdapter();
    public RecyclerView list;
    /**
     * -1 means nothing selected yet.
     */
    public long selectedId = -1L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insulin);
        list = findViewById(R.id.insulin_list);
        list.setAdapter(adapter);
        InsulinPagedViewModel viewModel = new ViewModelProvider(this, new InsulinViewModelFactory(InsulinRepository.Companion.getInstance(this))).get(InsulinPagedViewModel.class);
        // Each new paged list replaces the adapter's list, which diffs it against the old one with
        // the callback below.
        viewModel.pagedList.observe(this, adapter::submitList);
        // Each InsulinAction is treated as Select and passed to select with its id.
        bus.subscribe(Reflection.getOrCreateKotlinClass(InsulinAction.class), scope, (Function1) action -> {
            select(((InsulinAction.Select) action).id);
            return Unit.INSTANCE;
        });
    }

    /**
     * Only rows on screen are changed here; rows bound later get the name colour from
     * onBindViewHolder through selectedId.
     */
    public final void select(long id) {
        selectedId = id;
        int accent = ContextCompat.getColor(this, R.color.colorAccent);
        for (int i = 0; i < list.getChildCount(); i++) {
            InsulinViewHolder holder = (InsulinViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // Maps the child view back to its list position; a null entry is a placeholder and is
            // reset like any unselected row.
            InsulinDose insulin = adapter.getCurrentList().get(holder.getAdapterPosition());
            if (insulin != null && insulin.uid == id) {
                // ofArgb interpolates in ARGB, from the row's normal text colour to the accent.
                ValueAnimator textAnimator = ValueAnimator.ofArgb(holder.textColor, accent);
                textAnimator.addUpdateListener(new TextColorListener(holder.nameText));
                textAnimator.start();
                // The background tint moves from the plain to the selected background colour
                // through a colour filter on the row's drawable.
                ValueAnimator tintAnimator = ValueAnimator.ofArgb(ContextCompat.getColor(this, R.color.insulin_background), ContextCompat.getColor(this, R.color.insulin_selected_background));
                tintAnimator.addUpdateListener(new DrawableTintListener(holder.itemView.getBackground()));
                tintAnimator.start();
            } else {
                // Every other visible row returns to its normal colour and loses the tint, so only
                // one row stays highlighted.
                holder.nameText.setTextColor(holder.textColor);
                holder.itemView.getBackground().clearColorFilter();
            }
        }
    }

    @Override
    protected void onDestroy() {
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    public final class InsulinAdapter extends PagedListAdapter<InsulinDose, InsulinViewHolder> {

        public InsulinAdapter() {
            super(new DiffUtil.ItemCallback<InsulinDose>() {
                @Override
                public boolean areItemsTheSame(@NonNull InsulinDose oldItem, @NonNull InsulinDose newItem) {
                    // Rows are the same insulin when their uids match.
                    return oldItem.uid == newItem.uid;
                }

                @Override
                public boolean areContentsTheSame(@NonNull InsulinDose oldItem, @NonNull InsulinDose newItem) {
                    // A row is redrawn when equals differs.
                    return oldItem.equals(newItem);
                }
            });
        }

        @NonNull
        @Override
        public InsulinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each holder gets the activity's bus, so its clicks reach the subscription in
            // onCreate.
            return new InsulinViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insulin, parent, false), bus);
        }

        @Override
        public void onBindViewHolder(@NonNull InsulinViewHolder holder, int position) {
            InsulinDose insulin = getItem(position);
            // getItem returns null for a placeholder whose page isn't loaded yet; the row then
            // keeps whatever it showed before.
            if (insulin == null) {
                return;
            }
            holder.nameText.setText(insulin.name);
            // Rebinding keeps the accent colour on the selected insulin.
            holder.nameText.setTextColor(insulin.uid == selectedId ? ContextCompat.getColor(InsulinActivity.this, R.color.colorAccent) : holder.textColor);
            // The click carries the insulin's uid.
            holder.itemView.setOnClickListener(new ItemClickListener(holder, new InsulinItem(insulin.uid)));
        }
    }
}
