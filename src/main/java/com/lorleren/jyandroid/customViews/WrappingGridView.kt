package com.lorleren.jyandroid.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * A GridView that measures all its rows, so inside a ScrollView it takes its full height instead
 * of one row.
 */
class WrappingGridView : GridView {

    // The framework's two-argument constructor applies the widget's default style.
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
