/*
 * Shows a value above ten digit keys and builds that value as an int from key presses. Each key
 * gets a NumericKeyListener holding its index into KEYS. Through appendDigit, the key's digit is
 * appended to value, and the new number is shown.
 */
package it.diab.glucose.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.diab.R;

import unnamed.NumericKeyListener;

/**
 * A value display above ten digit keys. value is -1 until a digit is typed.
 */
public final class NumericKeyboardView extends LinearLayout {

    /**
     * The keys in listener index order: index 0 types 9, indices 1..9 type 0..8.
     */
    public static final int[] KEYS = {R.id.keyboard_key_9, R.id.keyboard_key_0, R.id.keyboard_key_1,
            R.id.keyboard_key_2, R.id.keyboard_key_3, R.id.keyboard_key_4, R.id.keyboard_key_5,
            R.id.keyboard_key_6, R.id.keyboard_key_7, R.id.keyboard_key_8};

    public final TextView valueText;
    public int value = -1;

    public NumericKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_numeric_keyboard, this, true);
        this.valueText = findViewById(R.id.keyboard_value);
        // The index given to each listener is its position in KEYS, which fixes the digit it
        // types.
        for (int i = 0; i < KEYS.length; i++) {
            findViewById(KEYS[i]).setOnClickListener(new NumericKeyListener(i, this));
        }
    }

    public static void appendDigit(NumericKeyboardView view, int digit) {
        // Math.max turns the empty value -1 into 0, so the first digit starts the number. For
        // example, -1 then 5 gives 5, and 12 then 5 gives 125.
        view.value = Math.max(view.value, 0) * 10 + digit;
        view.valueText.setText(String.valueOf(view.value));
    }
}
