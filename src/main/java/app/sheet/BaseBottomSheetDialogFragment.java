/*
 * Base for bottom sheets whose content is inflated under AppTheme. onCreateView wraps the
 * fragment's context in that theme and hands the resulting inflater to the subclass's
 * createContentView, whose returned view becomes the sheet content.
 */
package app.sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import it.diab.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses supply content via createContentView. getTheme() gives the sheet the
 * AppTheme_BottomSheetDialog style.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment
{
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }

        // requireContext throws if the fragment is not attached, so this runs only during normal
        // view creation.
        Context dialogContext = new ContextThemeWrapper(this.requireContext(), R.style.AppTheme);
        LayoutInflater dialogInflater = LayoutInflater.from(dialogContext);

        Intrinsics.checkNotNullExpressionValue(dialogInflater, "dialogInflater");

        // The inflater passed in is not used. Subclasses get the themed one, so their layouts
        // resolve attributes from AppTheme.
        return createContentView(dialogInflater, container, savedInstanceState);
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_BottomSheetDialog;
    }

    public abstract View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);
}
