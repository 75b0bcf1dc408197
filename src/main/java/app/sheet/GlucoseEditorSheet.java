/*
 * Lets the user enter a glucose value on a numeric keyboard inside a bottom sheet and saves it
 * through GlucoseInsulinViewModel. A uid of 0 in the arguments starts a new reading. Any other uid
 * loads that reading first and shows its value as the keyboard's hint. Save is refused while no
 * digit has been typed; a successful save dismisses the sheet from the view model's callback.
 */
package app.sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.DialogWindowStyler;
import app.insulin.viewmodel.GlucoseInsulinViewModel;
import app.insulin.viewmodel.GlucoseInsulinViewModelFactory;
import app.main.data.repository.GlucoseRepository;
import app.main.data.repository.InsulinRepository;

import it.diab.R;
import it.diab.glucose.widget.NumericKeyboardView;

import kotlin.Unit;

/**
 * The glucose editor: a new reading, or the one whose uid the arguments hold (0 for new).
 */
public final class GlucoseEditorSheet extends BaseBottomSheetDialogFragment {

    public static final String ARG_UID = "uid";

    public GlucoseInsulinViewModel viewModel;
    public NumericKeyboardView keyboard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext();
        // ViewModelProvider keeps the same view model for this fragment across configuration
        // changes, so a load already done is not repeated.
        viewModel = new ViewModelProvider(this, new GlucoseInsulinViewModelFactory(GlucoseRepository.Companion.getInstance(context), InsulinRepository.Companion.getInstance(context))).get(GlucoseInsulinViewModel.class);
        long uid = requireArguments().getLong(ARG_UID);
        // With uid 0 nothing is loaded, and the view model starts with no glucose.
        if (uid != 0L) {
            viewModel.load(uid, () -> {
                // keyboard is set only in createContentView, so the callback checks it. The stored
                // value appears only as a hint; value stays -1 until a digit is typed.
                if (viewModel.glucose != null && keyboard != null) {
                    keyboard.valueText.setHint(String.valueOf(viewModel.glucose.value));
                }
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.sheet_glucose_editor, viewGroup, false);
        keyboard = view.findViewById(R.id.glucose_editor_keyboard);
        view.findViewById(R.id.glucose_editor_save).setOnClickListener(button -> save());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DialogWindowStyler.instance.applyDimBackground(requireContext(), getDialog());
    }

    public final void save() {
        // -1 is the keyboard's "nothing typed" value. Editing an existing reading therefore still
        // needs a typed value, even though its old value shows as a hint.
        if (keyboard.value < 0) {
            Toast.makeText(requireContext(), R.string.glucose_editor_value_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The sheet closes only after the view model reports the save done.
        viewModel.save(keyboard.value, () -> {
            dismiss();
            return Unit.INSTANCE;
        });
    }
}
