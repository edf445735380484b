/*
 * Draws a circular progress ring as a custom View. init reads min, max, progress, thickness and
 * colour from XML attributes, then sets up two stroke paints: a faint full circle and a
 * round-capped arc. onDraw fits the circle into the padded area and sweeps the arc by the share of
 * progress within min..max. Setting progress, directly or through setProgressWithAnimation,
 * redraws the view.
 */
package com.lorleren.jyandroid.customViews

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.core.graphics.ColorUtils

import com.lorleren.jyandroid.R

import kotlin.math.min

/**
 * A ring whose arc, clockwise from the top, shows progress between min and max. The ring behind
 * the arc is the same colour, faint.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var minValue = 0f
    private var maxValue = 100f
    /**
     * The default thickness is 4 dp, converted to pixels.
     */
    private var thickness = 4f * resources.displayMetrics.density
    private var color = Color.DKGRAY
    private val rect = RectF()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Also the property the animator drives.
     */
    var progress = 0f
        set(value) {
            // invalidate schedules onDraw, so every new value is redrawn.
            field = value
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, defStyleAttr, 0)
        minValue = a.getFloat(R.styleable.CircleProgressBar_min, minValue)
        maxValue = a.getFloat(R.styleable.CircleProgressBar_max, maxValue)
        progress = a.getFloat(R.styleable.CircleProgressBar_progress, progress)
        thickness = a.getDimension(R.styleable.CircleProgressBar_progressBarThickness, thickness)
        color = a.getColor(R.styleable.CircleProgressBar_progressbarColor, color)
        a.recycle()

        // An alpha of 0x40 (64 of 255, about 25%) gives the faint track in the same colour.
        backgroundPaint.color = ColorUtils.setAlphaComponent(color, 0x40)
        backgroundPaint.strokeWidth = thickness
        foregroundPaint.color = color
        foregroundPaint.strokeWidth = thickness
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        // Subtracting the stroke thickness keeps the stroke, which is centred on the circle,
        // inside the content area. Example: 100 x 80 px with no padding and a thickness of 10
        // gives radius 35 and centre (50, 40).
        val radius = (min(contentWidth, contentHeight) - thickness) / 2f
        if (radius <= 0f) return
        val cx = paddingLeft + contentWidth / 2f
        val cy = paddingTop + contentHeight / 2f
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius)

        canvas.drawOval(rect, backgroundPaint)
        // When max is not above min, no arc is drawn. Otherwise the share is clamped to 0..1, so
        // with min 0, max 100 and progress 25 the arc sweeps 90 degrees from the top to the right.
        val range = maxValue - minValue
        val fraction = if (range > 0f) ((progress - minValue) / range).coerceIn(0f, 1f) else 0f
        canvas.drawArc(rect, -90f, 360f * fraction, false, foregroundPaint)
    }

    fun setProgressWithAnimation(progress: Int) {
        // ObjectAnimator drives the progress setter by the name "progress", and each frame
        // redraws. It runs from the current value to the target over 500 ms, slowing towards the
        // end.
        ObjectAnimator.ofFloat(this, "progress", progress.toFloat()).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
        }.start()
    }
}
