/*
 * A one-shot layout listener. On the next layout it removes itself and swaps the HeaderView's
 * TimeHeaderDecoration for one built from the helper's current date list and the adapter's
 * headerCount.
 */
package app.glucose.ui.header.view;

import android.view.View;

import app.sheet.header.TimeHeaderDecoration;

/**
 * On the list's next layout, replaces its day headers with ones for the current dates.
 */
public final class HeaderLayoutListener implements View.OnLayoutChangeListener {

    public final HeaderView headerView;

    public HeaderLayoutListener(HeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first, so it runs once per registration.
        view.removeOnLayoutChangeListener(this);
        HeaderView headerView = this.headerView;
        // The old decoration is removed before the new one is added, so the list never holds both.
        if (headerView.decoration != null) {
            headerView.view.removeItemDecoration(headerView.decoration);
        }
        headerView.decoration = new TimeHeaderDecoration(view.getContext(), headerView.helper.headerStatus.dateList, headerView.adapter.headerCount);
        headerView.view.addItemDecoration(headerView.decoration);
    }
}
