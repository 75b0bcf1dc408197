/*
 * Saves parsed readings through TestData and waits on the adapter count and the header text. It
 * then walks the view tree to print the row texts and draws views into bitmaps for the PNG files.
 */
package it.diab;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not a test: starts MainActivity under Robolectric, lets it settle,
 * prints the texts of the list's rows and writes a picture of the window to target/start.png.
 * -Dreadings=120,65,200 saves readings first (one an hour back from now); -Dopen=editor also opens
 * the glucose editor and writes target/start-editor.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        TestData.reset();
        // saved both counts the readings and sets their times: with -Dreadings=120,65,200, 120 is
        // stamped now, 65 one hour back and 200 two hours back.
        int saved = 0;
        for (String value : System.getProperty("readings", "").split(",")) {
            // Blank parts, as from an unset property or a trailing comma, are skipped; any other
            // non-number fails in parseInt.
            if (!value.trim().isEmpty()) {
                TestData.save(TestData.reading(0L, Integer.parseInt(value.trim()), System.currentTimeMillis() - saved++ * 3_600_000L, 0L, 0f, 0L, 0f));
            }
        }
        // An effectively final copy of saved for the lambda below.
        int readings = saved;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.main_list);
        String loading = activity.getString(R.string.header_value_loading);
        // Done when the adapter holds the header plus one item per reading, a row is attached, and
        // the first row's header value no longer shows the loading text.
        TestData.settle(() -> list.getAdapter().getItemCount() == 1 + readings && list.getChildCount() > 0
                && !loading.contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.header_value)).getText()));
        // Gives work that follows the load more time before the texts are read and the picture is
        // drawn.
        TestData.idleFor(300);

        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row " + i + ": " + String.join(" | ", texts(list.getChildAt(i), new ArrayList<>())));
        }
        picture(activity.getWindow().getDecorView(), "target/start.png");

        if ("editor".equals(System.getProperty("open"))) {
            activity.findViewById(R.id.main_add).performClick();
            TestData.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("glucose_editor") != null);
            TestData.idleFor(300);
            DialogFragment editor = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("glucose_editor");
            picture(editor.getDialog().getWindow().getDecorView(), "target/start-editor.png");
        }
    }

    private static List<String> texts(View view, List<String> out) {
        // Visible TextViews with text are taken, with newlines turned into spaces so each row
        // prints on one line; other views are searched depth-first when they are groups.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void picture(View view, String path) throws IOException {
        // The bitmap takes the view's current size, so the view must already be laid out; NATIVE
        // graphics mode makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + path + " (" + view.getWidth() + "x" + view.getHeight() + ")");
    }
}
