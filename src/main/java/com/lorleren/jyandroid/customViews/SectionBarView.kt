/*
 * Builds one item view for each name in init, in attribute order. Each item has weight 1 inside
 * sectionLayout, which gives equal widths. items keeps them in that same order, so an index names
 * the same section in the views, the setter and the listener. A tap sets selectedIndex, which
 * repaints every item's background, and then calls the listener registered with onSectionChanged,
 * if one is set.
 */
package com.lorleren.jyandroid.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.databinding.ComponentSectionBarViewBinding
import com.lorleren.jyandroid.databinding.ComponentSectionItemViewBinding

/**
 * A row of equal-width sections named by the comma-separated `sections` attr. One is active at a
 * time; the first is active at the start.
 */
class SectionBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ComponentSectionBarViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val items = mutableListOf<ComponentSectionItemViewBinding>()
    /**
     * Holds a single listener; a later onSectionChanged call replaces the earlier one.
     */
    private var onSectionChangedAction: ((Int) -> Unit)? = null

    /**
     * The active section. Setting it marks that section without calling the listener; a tap
     * marks it and calls the listener.
     */
    var selectedIndex = 0
        set(value) {
            // There is no range check. An index outside 0 until items.size leaves every item on
            // the inactive background.
            field = value
            items.forEachIndexed { index, item ->
                item.root.setBackgroundResource(
                    if (index == value) R.drawable.section_active_background else R.drawable.section_bar_background
                )
            }
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SectionBarView, defStyleAttr, 0)
        // A missing attribute gives an empty string, which yields no items.
        val sections = a.getString(R.styleable.SectionBarView_sections).orEmpty()
        a.recycle()

        val inflater = LayoutInflater.from(context)
        // "Intro, Profile,,Timeline" yields "Intro", "Profile" and "Timeline" at indices 0, 1 and
        // 2. Blank entries are dropped, so they take no index.
        sections.split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEachIndexed { index, name ->
            val item = ComponentSectionItemViewBinding.inflate(inflater, binding.sectionLayout, false)
            item.sectionText.text = name
            item.root.setOnClickListener {
                selectedIndex = index
                onSectionChangedAction?.invoke(index)
            }
            binding.sectionLayout.addView(
                item.root,
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            )
            items += item
        }
        // The initial value of 0 was stored without running the setter. Assigning it again now
        // that items exist paints the first section active.
        selectedIndex = 0
    }

    fun onSectionChanged(listener: (Int) -> Unit) {
        onSectionChangedAction = listener
    }
}
