package com.lorleren.jyandroid.customViews

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView

import com.lorleren.jyandroid.R

/**
 * A WebView whose text-selection menu is R.menu.note (highlight, note) instead of the system's.
 * A tap on one of its items calls onNoteAction with the item id and closes the menu; the page
 * reads the selection itself.
 */
class CustomActionWebView : WebView {

    var onNoteAction: ((Int) -> Unit)? = null

    // The framework's two-argument constructor applies the widget's default style.
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The one-argument startActionMode ends here too, so wrapping once covers both.
     */
    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
        return super.startActionMode(callback?.let { NoteActionModeCallback(it) }, type)
    }

    /**
     * Lets the WebView's own callback set up and end the selection and place the floating menu,
     * but puts the note menu in place of its items.
     */
    private inner class NoteActionModeCallback(private val original: ActionMode.Callback) : ActionMode.Callback2() {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val created = original.onCreateActionMode(mode, menu)
            menu.clear()
            mode.menuInflater.inflate(R.menu.note, menu)
            return created
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // The original would fill the menu with its own items again.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            onNoteAction?.invoke(item.itemId)
            mode.finish()
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            original.onDestroyActionMode(mode)
        }

        override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect) {
            if (original is ActionMode.Callback2) {
                original.onGetContentRect(mode, view, outRect)
            } else {
                super.onGetContentRect(mode, view, outRect)
            }
        }
    }
}
