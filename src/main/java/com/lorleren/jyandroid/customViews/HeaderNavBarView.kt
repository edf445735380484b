/*
 * A header bar that reads its start and end button types, search mode and title from XML
 * attributes once, in init, and then shows only the matching views. After that, the bar changes
 * only through title and the click setters. Callers attach actions with onBack, onCancel,
 * onContinue, onSave and onSearch, and each call replaces any earlier listener on that view.
 */
package com.lorleren.jyandroid.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText

import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.databinding.ComponentHeaderNavBarViewBinding

/**
 * The screens' top bar: a title (or a search field in searchMode) between a start and an end
 * button. The button types are the R.integer.header_nav_* values; a type shows its view and every
 * view no side asks for stays hidden.
 */
class HeaderNavBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout to this FrameLayout, so the bar's views are its
     * children.
     */
    private val binding = ComponentHeaderNavBarViewBinding.inflate(LayoutInflater.from(context), this, true)

    var title: CharSequence?
        get() = binding.titleText.text
        set(value) {
            binding.titleText.text = value
        }

    /**
     * The search field shown in searchMode.
     */
    val searchText: AppCompatEditText
        get() = binding.searchEditText

    init {
        // The typed array must be recycled once its values are read, which is why every value is
        // copied out before a.recycle().
        val a = context.obtainStyledAttributes(attrs, R.styleable.HeaderNavBarView, defStyleAttr, 0)
        // A side with no attribute falls back to the none type.
        val none = resources.getInteger(R.integer.header_nav_none_button)
        val startType = a.getInt(R.styleable.HeaderNavBarView_startButtonType, none)
        val endType = a.getInt(R.styleable.HeaderNavBarView_endButtonType, none)
        val searchMode = a.getBoolean(R.styleable.HeaderNavBarView_searchMode, false)
        title = a.getString(R.styleable.HeaderNavBarView_title)
        a.recycle()

        // Keys come from integer resources, so the button-type values used in layouts must be
        // these same numbers for a view to show.
        val buttons = mapOf<Int, View>(
            resources.getInteger(R.integer.header_nav_back_button) to binding.backImage,
            resources.getInteger(R.integer.header_nav_cancel_button) to binding.cancelText,
            resources.getInteger(R.integer.header_nav_continue_button) to binding.continueText,
            resources.getInteger(R.integer.header_nav_go_home_button) to binding.goHomeImage,
            resources.getInteger(R.integer.header_nav_save_button) to binding.saveText,
            resources.getInteger(R.integer.header_nav_search_button) to binding.searchImage
        )
        // With start back and end save, backImage and saveText become VISIBLE and the other four
        // GONE. If both sides name the same type, only that one view shows.
        buttons.forEach { (type, view) ->
            view.visibility = if (type == startType || type == endType) View.VISIBLE else View.GONE
        }

        // Title and search field are exclusive: exactly one of the two is visible.
        binding.titleText.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding.searchEditText.visibility = if (searchMode) View.VISIBLE else View.GONE
    }

    /**
     * A GONE button keeps its listener but cannot be tapped, so setting a listener for a hidden
     * type has no visible effect.
     */
    fun onBack(func: () -> Unit) {
        binding.backImage.setOnClickListener { func() }
    }

    fun onCancel(func: () -> Unit) {
        binding.cancelText.setOnClickListener { func() }
    }

    fun onContinue(func: () -> Unit) {
        binding.continueText.setOnClickListener { func() }
    }

    fun onSave(func: () -> Unit) {
        binding.saveText.setOnClickListener { func() }
    }

    fun onSearch(func: () -> Unit) {
        binding.searchImage.setOnClickListener { func() }
    }
}
