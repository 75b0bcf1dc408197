package app.sheet;

import app.main.ui.StyleResources;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import g.c.a.a.o.c;

import h.q.c.h_2;

/**
 * Subclasses supply content via createContentView. b() gives the sheet the
 * AppTheme_BottomSheetDialog style.
 */
public abstract class BaseBottomSheetDialogFragment extends c
{
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            h_2.a("inflater");
            throw null;
        }

        // Content is inflated with AppTheme whatever the host's theme is. The inflater passed in
        // is only null-checked, never used.
        Context dialogContext = new ContextThemeWrapper(this.requireContext(), StyleResources.AppTheme);
        LayoutInflater dialogInflater = LayoutInflater.from(dialogContext);

        h_2.a(dialogInflater, "dialogInflater");

        return createContentView(dialogInflater, container, savedInstanceState);
    }

    @Override
    public int b() {
        return StyleResources.AppTheme_BottomSheetDialog;
    }

    public abstract View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);
}
