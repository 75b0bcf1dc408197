/*
 * Draws date headers over a RecyclerView's rows. For each day in the given dates, the first row of
 * that day gets a two-line label: the day in bold above the month and year. The constructor does
 * all the text work once, turning dates into StaticLayouts keyed by adapter position. onDrawOver
 * then only looks them up, drawing each visible header at its row and pinning the nearest earlier
 * header over the top row, both through drawHeader. Color, sizes, width and padding come from the
 * AppTheme_TimeHeaders style.
 */
package app.sheet.header;

import app.glucose.core.date.LocalDate;
import app.main.common.time.DateFormatter;

import it.diab.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TimeHeaderDecoration extends RecyclerView.ItemDecoration {

    public final StyleSpan boldSpan;
    public final TextPaint textPaint;
    public final AbsoluteSizeSpan dayTextSizeSpan;
    public final AbsoluteSizeSpan monthTextSizeSpan;
    public final DateFormatter dayFormat;
    public final DateFormatter monthFormat;
    /**
     * headerPadding is the gap kept above a header and, when pushed, below it; headerWidth is the
     * width the text is centered in. Both become 0 when the style lacks them.
     */
    public final int headerPadding;
    public final int headerWidth;
    /**
     * Maps an adapter position to the layout for the first row of a day; other positions have no
     * entry.
     */
    public final Map<Integer, StaticLayout> headersByPosition;
    /**
     * Added to each data index to get its adapter position; with an offset of 2, data index 0 is
     * position 2.
     */
    public final int positionOffset;

    public TimeHeaderDecoration(Context context, List<LocalDate> data, int positionOffset) {
        super();

        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else if (data == null) {
            Intrinsics.checkNotNullParameter(data, "data");
            throw null;
        }

        this.positionOffset = positionOffset;
        this.dayFormat = new DateFormatter("dd");
        this.monthFormat = new DateFormatter("MMM yyyy");

        this.boldSpan = new StyleSpan(Typeface.BOLD);

        TypedArray attrs = context.obtainStyledAttributes(R.style.AppTheme_TimeHeaders, R.styleable.TimeHeader);

        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Black is used if the style has no text color.
        paint.setColor(attrs.getColor(R.styleable.TimeHeader_android_textColor, Color.BLACK));

        this.textPaint = paint;
        this.headerWidth = attrs.getDimensionPixelSize(R.styleable.TimeHeader_android_width, 0);
        this.headerPadding = attrs.getDimensionPixelSize(R.styleable.TimeHeader_android_padding, 0);

        int dayTextSize = attrs.getDimensionPixelSize(R.styleable.TimeHeader_dayTextSize, 0);
        int monthTextSize = attrs.getDimensionPixelSize(R.styleable.TimeHeader_monthTextSize, 0);

        this.dayTextSizeSpan = new AbsoluteSizeSpan(dayTextSize);
        this.monthTextSizeSpan = new AbsoluteSizeSpan(monthTextSize);

        // Every attribute is read before this recycle; the typed array must not be used after it.
        attrs.recycle();

        // Pairs each date with its adapter position. With positionOffset 1 and dates [3 Mar, 3
        // Mar, 2 Mar], this gives (1, 3 Mar), (2, 3 Mar), (3, 2 Mar).
        Collection indexed = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));
        int index = 0;

        for (Iterator iterator = data.iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            int next = index + 1;

            // index turns negative only after int overflow, which the Kotlin helper reports as an
            // error.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            LocalDate item = (LocalDate)element;
            int position = index + this.positionOffset;
            Pair pair = new Pair(position, item);

            indexed.add(pair);

            index = next;
        }

        // Keeps only the first entry of each day.
        HashSet seenDays = new HashSet();
        // In the example, only positions 1 and 3 survive, since position 2 repeats 3 Mar. The
        // order of data therefore decides which row of a day carries the header.
        ArrayList distinct = new ArrayList();

        for (Iterator iterator = indexed.iterator(); iterator.hasNext();) {
            Object entry = iterator.next();

            LocalDate date = (LocalDate)((Pair)entry).getSecond();
            // The key is the year * 1000 + the day of the year, so 2024 and 45 give 2024045.
            // Distinct days stay distinct only while the day of the year is below 1000.
            int yearKey = date.get(Calendar.YEAR) * 1000;

            if (seenDays.add(date.get(Calendar.DAY_OF_YEAR) + yearKey)) {
                distinct.add(entry);
            }
        }

        ArrayList headers = new ArrayList(CollectionsKt.collectionSizeOrDefault(distinct, 10));

        for (Iterator iterator = distinct.iterator(); iterator.hasNext();) {
            Pair pair = (Pair)iterator.next();

            Object position = pair.getFirst();

            LocalDate first = (LocalDate)pair.getSecond();
            SpannableStringBuilder header = new SpannableStringBuilder();

            int startBold = header.length();
            int startDay = header.length();

            header.append(dayFormat.format(first));

            int endDay = header.length();

            // Bold covers only the day part, since startBold and startDay are both 0.
            header.setSpan(dayTextSizeSpan, startDay, endDay, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            header.setSpan(boldSpan, startBold, endDay, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The newline splits the layout into two lines: day on top, month and year below.
            header.append("\n");

            int startMonth = header.length();

            header.append(monthFormat.format(first));

            int endMonth = header.length();

            header.setSpan(monthTextSizeSpan, startMonth, endMonth, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Each layout is measured once here with textPaint and headerWidth, centered, with no
            // extra line spacing or font padding. Drawing reuses it as built.
            StaticLayout staticLayout = StaticLayout.Builder
                    .obtain(header, 0, header.length(), textPaint, this.headerWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0.0f, 1.0f)
                    .setIncludePad(false)
                    .build();

            Intrinsics.checkNotNullExpressionValue(staticLayout, "StaticLayout.Builder.obt…lse)\n            .build()");

            headers.add(new Pair(position, staticLayout));
        }

        // Empty input gives an empty map, one header a singleton map, and more a LinkedHashMap.
        // onDrawOver returns at once on the empty map.
        int size = headers.size();

        if (size != 0) {
            if (size != 1) {
                Map map = new LinkedHashMap(MapsKt.mapCapacity(headers.size()));
                // Keys keep ascending position order here, which the reversed key walk in onDrawOver
                // relies on.
                MapsKt.toMap(headers, map);

                this.headersByPosition = map;
                return;
            }

            Pair pair = (Pair)headers.get(0);

            if (pair != null) {
                this.headersByPosition = (Map)Collections.singletonMap(pair.getFirst(), pair.getSecond());

                Intrinsics.checkNotNullExpressionValue(this.headersByPosition, "java.util.Collections.si…(pair.first, pair.second)");

                return;
            }

            Intrinsics.checkNotNullParameter(pair, "pair");
            throw null;
        }

        this.headersByPosition = MapsKt.emptyMap();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (c == null) {
            Intrinsics.checkNotNullParameter(c, "c");
            throw null;
        }

        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }

        if (state == null) {
            Intrinsics.checkNotNullParameter(state, "state");
            throw null;
        }

        // Returning before the RTL save keeps every save paired with the restore at the end.
        if (this.headersByPosition.isEmpty() || parent.getChildCount() == 0) return;

        boolean isRtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        if (isRtl) {
            c.save();
            // Shifts the drawing origin by the parent's width minus the canvas's width, until the
            // restore at the end.
            c.translate(parent.getWidth() - c.getWidth(), 0.0f);
        }

        // Starting at Integer.MAX_VALUE lets the first visible child with a valid position replace
        // it.
        int topChildPosition = Integer.MAX_VALUE;
        View topChild = null;
        int previousHeaderPosition = -1;
        boolean stackHeaders = false;

        // Children are walked from last to first index, so stackHeaders tells whether the child
        // handled just before, the next one in child order, had a header. drawHeader uses that
        // flag to keep a header inside its row instead of overlapping the header beneath.
        for (int i = parent.getChildCount() - 1; i >= 0; --i) {
            View child = parent.getChildAt(i);

            // Children wholly above or below the parent are skipped, as are children whose adapter
            // position is negative (NO_POSITION).
            if (child == null ||
                    child.getY() > parent.getHeight() ||
                    child.getY() + child.getHeight() < 0) {

                continue;
            }

            int childPosition = parent.getChildAdapterPosition(child);

            if (childPosition < 0) continue;

            // The top row is the visible child with the smallest adapter position, whatever its
            // child index.
            if (childPosition < topChildPosition) {
                topChildPosition = childPosition;
                topChild = child;
            }

            StaticLayout layout = this.headersByPosition.get(childPosition);

            if (layout == null) {
                // A row without a header clears the flag, so only a header row directly followed
                // by another header row is pushed.
                stackHeaders = false;
            } else {
                // The header fades with its row by taking the child's alpha.
                this.drawHeader(c, child, layout, child.getAlpha(), stackHeaders);

                // After the loop this holds the header position drawn at the lowest child index,
                // or -1 if no header was drawn.
                previousHeaderPosition = childPosition;
                stackHeaders = true;
            }
        }

        // A top row with its own header was already drawn in the loop. Otherwise the header of the
        // day the top row falls in is pinned above it.
        if (topChild != null && topChildPosition != previousHeaderPosition) {
            Collection keys = this.headersByPosition.keySet();

            if (keys == null) {
                Intrinsics.checkNotNullParameter(keys, "$this$reversed");
                throw null;
            }

            Iterator keyIterator;
            int key;

            List reversed;

            // Walking keys from largest to smallest makes the first key below topChildPosition the
            // nearest earlier header; with keys 1, 3 and 7 and a top row at 5, this picks 3.
            if (keys.size() <= 1) {
                reversed = CollectionsKt.toList(keys);
            } else {
                reversed = CollectionsKt.toMutableList(keys);

                if (reversed == null) {
                    Intrinsics.checkNotNullParameter(reversed, "$this$reverse");
                    throw null;
                }

                Collections.reverse(reversed);
            }

            keyIterator = reversed.iterator();

            StaticLayout layout = null;

            while (keyIterator.hasNext()) {
                key = ((Number)keyIterator.next()).intValue();

                // Keys at or after the top row are passed over; if none is smaller, layout stays
                // null and nothing is pinned.
                if (key < topChildPosition) {
                    layout = this.headersByPosition.get(key);
                    break;
                }
            }

            if (layout != null) {
                // offset is true only when the next header is at topChildPosition + 1, so the
                // pinned header gets pushed up by it.
                boolean offset = previousHeaderPosition - topChildPosition == 1;

                // The pinned header is drawn fully opaque, whatever the top row's alpha.
                this.drawHeader(c, topChild, layout, 1.0f, offset);
            }
        }

        if (isRtl) c.restore();
    }

    /**
     * Draws one layout at the canvas's left edge, placed vertically against child. The translate
     * is undone by restoreToCount even if drawing throws.
     */
    public final void drawHeader(Canvas c, View child, StaticLayout layout, float alpha, boolean offset) {
        int childTop = (int) child.getY();
        int childBottom = childTop + child.getHeight();
        int margin = this.headerPadding;

        int top = childTop + margin;

        // Keep the header below the top edge, and inside its child when offset.
        if (top < margin) {
            // With padding 8 and a child at y -40 and 100 high, top is -32 and becomes 8, so the
            // header stays in view while its row scrolls off.
            top = margin;
        }

        if (offset) {
            int bottom = childBottom - layout.getHeight() - this.headerPadding;

            if (top > bottom) {
                // In the same case with a 60-pixel layout, bottom is 60 - 60 - 8 = -8, so top
                // becomes -8 and the header rides up with its row's bottom edge.
                top = bottom;
            }
        }

        // Alpha 0.5 gives 127 after truncation. The layouts were built with this paint, so the
        // value set here is the one layout.draw uses, replacing whatever the previous call set.
        textPaint.setAlpha((int)(alpha * 255));

        int save = c.save();
        c.translate(0.0f, top);

        try {
            layout.draw(c);
        }
        finally {
            c.restoreToCount(save);
        }
    }
}
