/*
 * An image view that moves the image only through imageMatrix, with scaleType MATRIX. fitImage
 * builds the fitted, centred matrix whenever the drawable or the view size changes. Each gesture
 * works on a copy of the current matrix and hands it to applyMatrix, which shifts it back over the
 * view before storing it. The scale detector sees every touch event first. Panning runs only when
 * no pinch is in progress and one finger is down. fitScale, set by fitImage, is the lower bound
 * for zooming out.
 */
package com.lorleren.jyandroid.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that starts with the image fitted and centred, zooms with two fingers (from the
 * fitted size up to MAX_ZOOM times it) and pans with one, never showing space beside an image
 * edge that could be on screen.
 */
class ImageZoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // Plain floats: setImageDrawable runs from the super constructor, before initialisers.
    private var fitScale = 1f
    /**
     * lastX and lastY hold the last touch point in view coordinates; each move pans by the
     * distance from them.
     */
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Matrix(imageMatrix) makes a new matrix, so the view's matrix changes only when
            // applyMatrix assigns it.
            val m = Matrix(imageMatrix)
            val current = currentScale(m)
            // With fitScale 0.5 the allowed range is 0.5 to 2. From current 1.8 and scaleFactor
            // 1.25 the target 2.25 is clamped to 2, so factor is about 1.11.
            val target = (current * detector.scaleFactor).coerceIn(fitScale, fitScale * MAX_ZOOM)
            val factor = target / current
            // Scaling about the focus point keeps the spot between the fingers in place, before
            // applyMatrix corrects any gap at the edges.
            m.postScale(factor, factor, detector.focusX, detector.focusY)
            applyMatrix(m)
            return true
        }
    })

    init {
        // ImageView applies imageMatrix only in MATRIX mode.
        scaleType = ScaleType.MATRIX
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // A new drawable resets zoom and pan. Before layout the size is 0, so fitImage returns
        // early and onSizeChanged does the fitting later.
        fitImage()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImage()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector needs every event, downs and ups included, to track a pinch.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Pan on from the finger that stays down.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
            MotionEvent.ACTION_MOVE -> {
                // Skipping pans during a pinch stops finger movement from both scaling and
                // translating the image.
                if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                    val m = Matrix(imageMatrix)
                    m.postTranslate(event.x - lastX, event.y - lastY)
                    applyMatrix(m)
                }
                // Updated even when no pan ran, so the next pan step starts from the current point
                // instead of jumping.
                lastX = event.x
                lastY = event.y
            }
        }
        // Returning true claims the gesture, so the view keeps receiving the move and up events.
        return true
    }

    private fun fitImage() {
        val d = drawable ?: return
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        // An unsized view or a drawable without intrinsic size leaves the matrix and fitScale
        // unchanged.
        if (viewWidth <= 0 || viewHeight <= 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        // For a 1000x500 content area and a 2000x2000 image, fitScale is min(0.5, 0.25) = 0.25.
        // The image becomes 500x500 and is shifted by (250, 0).
        fitScale = minOf(viewWidth.toFloat() / d.intrinsicWidth, viewHeight.toFloat() / d.intrinsicHeight)
        val m = Matrix()
        m.setScale(fitScale, fitScale)
        m.postTranslate(
            (viewWidth - d.intrinsicWidth * fitScale) / 2f,
            (viewHeight - d.intrinsicHeight * fitScale) / 2f
        )
        imageMatrix = m
    }

    /**
     * Keeps the image over the view: centred on an axis where it is smaller than the view, edge
     * to edge where it is larger.
     */
    private fun applyMatrix(m: Matrix) {
        val d = drawable ?: return
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        val bounds = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        // mapRect turns the drawable's own bounds into where the image lands under m.
        m.mapRect(bounds)
        val dx = when {
            // For a 1000-wide area and an image 600 wide at left 50, dx = (1000 - 600) / 2 - 50 =
            // 150. A wider image with left at 20 gets dx -20, so no space shows at its left edge.
            bounds.width() <= viewWidth -> (viewWidth - bounds.width()) / 2f - bounds.left
            bounds.left > 0f -> -bounds.left
            bounds.right < viewWidth -> viewWidth - bounds.right
            else -> 0f
        }
        val dy = when {
            bounds.height() <= viewHeight -> (viewHeight - bounds.height()) / 2f - bounds.top
            bounds.top > 0f -> -bounds.top
            bounds.bottom < viewHeight -> viewHeight - bounds.bottom
            else -> 0f
        }
        m.postTranslate(dx, dy)
        imageMatrix = m
    }

    /**
     * Reading only the x scale is enough because the matrices here are only scaled uniformly and
     * translated, never rotated.
     */
    private fun currentScale(m: Matrix): Float {
        val values = FloatArray(9)
        m.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    companion object {
        private const val MAX_ZOOM = 4f
    }
}
