package zoom.view;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * The state of the Zoom. The current scale amount, translation amount, etc.
 */
public class ZoomState {
    public final Matrix displayMatrix;
    public final float[] matrixValues;
    public Matrix tempMatrix;
    // The bounds the viewport imposes on the content
    public RectF bounds;
    public float viewWidth, viewHeight;
    // The min x scale allowed when scaling in the x axis
    public float minScaleX;
    // The max y scale allowed when scaling in the y axis
    public float maxScaleY = Float.MAX_VALUE;
    // The min y scale allowed when scaling in the y axis, default: 1
    public float minScaleY;
    // The max x scale allowed when scaling in the x axis
    public float maxScaleX = Float.MAX_VALUE;
    // The current amount of scale on the x axis
    public float scaleX;
    // The current amount of scale on the y axis
    public float scaleY;
    // The current translation on the x axis
    public float transX;
    // The current translation on the y axis
    public float transY;
    // x and y margins for drawing area
    public float marginX;
    public float marginY;

    public ZoomState() {
        displayMatrix = new Matrix();
        bounds = new RectF();
        viewWidth = 0;
        viewHeight = 0;
        minScaleY = 1;
        minScaleX = 1;
        scaleX = 1;
        scaleY = 1;
        transX = 0;
        transY = 0;
        marginX = 0;
        marginY = 0;
        tempMatrix = new Matrix();
        // Scratch buffer that every clampMatrix call overwrites.
        this.matrixValues = new float[9];
    }

    public float getBoundsWidth() {
        return bounds.width();
    }

    /**
     * Transform a matrix after any drawing space modifications are needed. Copies the matrix and then
     * overwrites it
     *
     * @param matrix The matrix values to modify
     * @param view   The view this happens in
     * @return The matrix including any modifications
     */
    public Matrix applyMatrix(Matrix matrix, View view, boolean invalidate) {
        // Clamping runs on displayMatrix, and the result is then copied back. The caller's matrix
        // is overwritten, and displayMatrix keeps the last applied state for computeScaledMatrix.
        displayMatrix.set(matrix);
        clampMatrix(displayMatrix, bounds);
        if (invalidate) {
            view.invalidate();
        }
        matrix.set(displayMatrix);
        return matrix;
    }

    public void setBounds(float left, float top, float width, float height) {
        // Right and bottom hold the view size minus the given size, not left + width. With
        // viewWidth 1080 and width 80, right becomes 1000 and getRightSpace() returns 80.
        bounds.set(left, top, viewWidth - width, viewHeight - height);
    }

    /**
     * Starts from the last applied displayMatrix and scales around the pivot. The result is not
     * clamped here.
     */
    public void computeScaledMatrix(float scaleX, float scaleY, float pivotX, float pivotY, Matrix outMatrix) {
        outMatrix.reset();
        outMatrix.set(displayMatrix);
        outMatrix.postScale(scaleX, scaleY, pivotX, pivotY);
    }

    /**
     * Clamps only the scale and translation entries; skew and perspective entries pass through
     * unchanged. It also stores the clamped values in this.scaleX/scaleY/transX/transY, so calling
     * it on any matrix overwrites this state.
     */
    public void clampMatrix(Matrix matrix, RectF clampBounds) {
        // Fetch the matrix values
        matrix.getValues(this.matrixValues);
        // Make sure they're within the proper extents
        float transX = this.matrixValues[Matrix.MTRANS_X];
        float scaleX = this.matrixValues[Matrix.MSCALE_X];

        float transY = this.matrixValues[Matrix.MTRANS_Y];
        float scaleY = this.matrixValues[Matrix.MSCALE_Y];


        // The min bound is applied before the max bound, so if a minimum is set above the maximum,
        // the maximum wins.
        this.scaleX = Math.min(Math.max(minScaleX, scaleX), maxScaleX);
        this.scaleY = Math.min(Math.max(minScaleY, scaleY), maxScaleY);
        // With null clampBounds both sizes stay 0, so the translation can move only within the
        // margins.
        float boundsWidth = 0;
        float boundsHeight = 0;
        if (clampBounds != null) {
            boundsWidth = clampBounds.width();
            boundsHeight = clampBounds.height();
        }
        // For example, boundsWidth 100 and scaleX 2 give -100, so transX is held within [-100 -
        // marginX, marginX]. At scale 1 the range is [-marginX, marginX].
        float translationRight = -boundsWidth * (this.scaleX - 1); // How far off the right side we can translate

        this.transX = Math.min(Math.max(transX, translationRight - marginX), marginX);

        float translationBottom = boundsHeight * (this.scaleY - 1);
        this.transY = Math.max(Math.min(transY, translationBottom + marginY), -marginY);
        // Put them back into the matrix
        this.matrixValues[Matrix.MTRANS_X] = this.transX;
        this.matrixValues[Matrix.MSCALE_X] = this.scaleX;
        this.matrixValues[Matrix.MTRANS_Y] = this.transY;
        this.matrixValues[Matrix.MSCALE_Y] = this.scaleY;
        matrix.setValues(this.matrixValues);
    }

    public boolean isBottomReached(float maxHeight) {

        // Truncates toward zero to two decimals before comparing, so 12.349 becomes 12.34.
        float boundHeight = ((int) (maxHeight * 100)) / 100.0f;

        if (bounds.bottom >= boundHeight) {
            return true;
        }
        return false;
    }

    public boolean isAtLeftEdge(float left) {
        // Allows one unit of slack; isAtRightEdge does the same on the other side.
        return bounds.left <= left + 1;
    }

    public boolean isScaleXAtMinimum() {
        // True only when scaleX is at or below minScaleX and minScaleX is at most 1. A minimum
        // above 1 never counts as reached.
        return !((scaleX > minScaleX) || (minScaleX > 1));
    }

    public boolean isScaleYAtMinimum() {
        return !((scaleY > minScaleY) || (minScaleY > 1));
    }

    public boolean isAtRightEdge(float right) {

        float boundWidth = ((int) (right * 100)) / 100.0f;

        return bounds.right >= boundWidth - 1;
    }

    public float getBottomSpace() {
        return viewHeight - bounds.bottom;
    }

    public boolean isAtTopEdge(float top) {
        return bounds.top <= top;
    }

    public float getRightSpace() {
        return viewWidth - bounds.right;
    }

    public boolean isHorizontallyVisible(float width) {
        return isAtLeftEdge(width) && isAtRightEdge(width);
    }

    public boolean isVerticallyVisible(float height) {
        return isAtTopEdge(height) && isBottomReached(height);
    }

    /**
     * Callers pass dp; the stored margin is the converted value.
     */
    public void setMarginX(float dp) {
        this.marginX = DimensionUtils.convert(dp);
    }

    public void setMarginY(float dp) {
        this.marginY = DimensionUtils.convert(dp);
    }
}
