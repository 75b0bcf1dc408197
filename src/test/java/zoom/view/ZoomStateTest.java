/*
 * Tests ZoomState directly through its fields, with no view attached. clampMatrix gets a matrix
 * and optional bounds, and the helper reads back the nine matrix values after clamping. The scale
 * test shows that each axis is limited on its own and that the result is written back to scaleX
 * and scaleY. The translation test shows limits that follow from the bounds, the scale and margins
 * scaled by density. The edge checks cover slack, truncation and the minimum-scale rule.
 */
package zoom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomStateTest {
    /**
     * clampMatrix changes the matrix in place, so the values read afterwards are the clamped ones,
     * indexed by the Matrix constants.
     */
    private static float[] clamp(ZoomState state, Matrix matrix, RectF bounds) {
        state.clampMatrix(matrix, bounds);
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    @Test
    public void clampMatrixKeepsScaleBetweenMinAndMax() {
        ZoomState state = new ZoomState();
        state.minScaleX = 0.75f;
        state.minScaleY = 1f;
        state.maxScaleX = 4f;
        state.maxScaleY = 3f;

        Matrix small = new Matrix();
        small.setScale(0.5f, 0.5f);
        // Bounds are null here, so this test checks only the scale limits.
        float[] values = clamp(state, small, null);
        // A scale of 0.5 is below both minimums, and each axis rises to its own: x to 0.75 and y
        // to 1.
        assertEquals(0.75f, values[Matrix.MSCALE_X], 0f);
        assertEquals(1f, values[Matrix.MSCALE_Y], 0f);

        Matrix huge = new Matrix();
        huge.setScale(1000f, 1000f);
        values = clamp(state, huge, null);
        assertEquals(4f, values[Matrix.MSCALE_X], 0f);
        assertEquals(3f, values[Matrix.MSCALE_Y], 0f);
        // The clamped scale is also kept in the state, not only in the matrix.
        assertEquals(4f, state.scaleX, 0f);
        assertEquals(3f, state.scaleY, 0f);
    }

    @Test
    public void clampMatrixKeepsTranslationWithinBoundsPlusMargins() {
        ZoomState state = new ZoomState();
        state.setMarginX(10);
        state.setMarginY(20);
        // The margins are given in dp and stored in pixels: with density 2, setMarginX(10) stores
        // 20.
        float density = Resources.getSystem().getDisplayMetrics().density;
        float marginX = 10 * density;
        float marginY = 20 * density;
        assertEquals(marginX, state.marginX, 1e-4f);
        assertEquals(marginY, state.marginY, 1e-4f);
        // At scale 2 a 100 x 50 bounds allows transX in [-100 - marginX, marginX] and transY in
        // [-marginY, 50 + marginY].
        RectF bounds = new RectF(0, 0, 100, 50);

        Matrix farOut = new Matrix();
        farOut.setScale(2f, 2f);
        farOut.postTranslate(-1000f, -1000f);
        // A translation of -1000 is below both lower limits, so x goes to -100 - marginX and y to
        // -marginY.
        float[] values = clamp(state, farOut, bounds);
        assertEquals(-100 - marginX, values[Matrix.MTRANS_X], 1e-3f);
        assertEquals(-marginY, values[Matrix.MTRANS_Y], 1e-3f);

        Matrix farIn = new Matrix();
        farIn.setScale(2f, 2f);
        farIn.postTranslate(1000f, 1000f);
        // A translation of +1000 is above both upper limits, so x goes to marginX and y to 50 +
        // marginY.
        values = clamp(state, farIn, bounds);
        assertEquals(marginX, values[Matrix.MTRANS_X], 1e-3f);
        assertEquals(50 + marginY, values[Matrix.MTRANS_Y], 1e-3f);
        // As with scale, the clamped translation is written back to transX and transY.
        assertEquals(marginX, state.transX, 1e-3f);
        assertEquals(50 + marginY, state.transY, 1e-3f);
    }

    @Test
    public void edgeChecks() {
        ZoomState state = new ZoomState();
        state.bounds.set(10f, 0f, 100f, 12.34f);

        // One unit of slack on the left: left 10 counts as reached from 9, not from 8.5.
        assertTrue(state.isAtLeftEdge(9f));
        assertFalse(state.isAtLeftEdge(8.5f));

        // maxHeight is truncated to two decimals: 12.349 becomes 12.34, 12.35 stays above.
        assertTrue(state.isBottomReached(12.349f));
        assertFalse(state.isBottomReached(12.35f));

        // A minimum above 1 never counts as reached, even with scaleX below it.
        state.scaleX = 1f;
        state.minScaleX = 1f;
        assertTrue(state.isScaleXAtMinimum());
        state.minScaleX = 2f;
        assertFalse(state.isScaleXAtMinimum());
    }
}
