/*
 * Shows library books in a list, with each row driven by a BookManager whose status, download
 * progress and reading progress are LiveData. getView reuses the ViewHolder kept in the row's tag
 * and binds it to a book id. It then finds or creates that book's manager and renders the row from
 * the manager's current values. Observers are attached once per book id, and each one re-renders
 * every holder in boundHolders for that id. rebindHolder keeps that map correct as rows are
 * recycled. After clearObservers, the next getView for a book whose manager is still listed
 * attaches its observers again.
 */
package com.lorleren.jyandroid.adapters

import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.cores.BookManager
import com.lorleren.jyandroid.customViews.CircleProgressBar
import com.lorleren.jyandroid.database.library.Library
import com.lorleren.jyandroid.enums.BookStatus

import kotlin.math.roundToInt

class LibraryAdapter(
    private val library: List<Library>,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: OnItemClickListener
) :
    BaseAdapter() {
    /**
     * Keeps a book's three observer instances together so removeObservers can detach exactly the
     * ones that were attached.
     */
    private data class BookObservers(
        val status: Observer<Int>,
        val progress: Observer<Double>,
        val readingProgress: Observer<Double>
    )

    /**
     * getView adds one manager per book id it has not seen before and never removes any, so
     * refreshStatus reaches every book shown so far.
     */
    var managers: ArrayList<BookManager> = arrayListOf()
    /**
     * An entry for a book id means its observers are attached, and bindObservers and getView check
     * it to avoid attaching twice.
     */
    private val observerMap = HashMap<String, BookObservers>()
    /**
     * Maps a book id to the holders that currently display it, so a LiveData change redraws only
     * those rows.
     */
    private val boundHolders = HashMap<String, MutableSet<ViewHolder>>()

    interface OnItemClickListener {
        fun onItemDetailClick(library: Library)

        fun onItemReadClick(library: Library)
    }

    /**
     * boundCoverImage lets getView skip reloading the same cover. renderedProgressPercent starts
     * at -1, which matches no real percent, so the first render always sets the bar.
     */
    private class ViewHolder(
        val root: View,
        val bookTitle: TextView,
        val bookStatus: TextView,
        val coverImage: ImageView,
        val progressLayout: ConstraintLayout,
        val progressBar: CircleProgressBar,
        val progressLabel: TextView,
        val statusImage: ImageView,
        val moreImage: ImageView,
        var boundBookId: String? = null,
        var boundCoverImage: String? = null,
        var renderedProgressPercent: Int = -1
    )

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        /**
         * A null convertView means a new row, so the layout is inflated and its holder is stored
         * in the tag for later reuse.
         */
        val holder = if (convertView == null) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.library_book_item, parent, false)
            ViewHolder(
                root = view,
                bookTitle = view.findViewById(R.id.book_title),
                bookStatus = view.findViewById(R.id.book_status),
                coverImage = view.findViewById(R.id.cover_image),
                progressLayout = view.findViewById(R.id.progress_layout),
                progressBar = view.findViewById(R.id.progress_bar),
                progressLabel = view.findViewById(R.id.progress_label),
                statusImage = view.findViewById(R.id.status_image),
                moreImage = view.findViewById(R.id.library_more_image)
            ).also { view.tag = it }
        } else {
            convertView.tag as ViewHolder
        }

        val libraryData = library[position]
        /**
         * The holder is rebound before rendering so that observer callbacks fired from here on
         * reach this row.
         */
        rebindHolder(holder, libraryData.id)

        val existingManager = managers.find { it.data.id == libraryData.id }
        val manager = if (existingManager != null) {
            // The manager may survive clearObservers while its observers are gone, and this puts
            // them back.
            if (observerMap[libraryData.id] == null) {
                bindObservers(existingManager, libraryData.id)
            }
            existingManager
        } else {
            val application = parent.context.applicationContext as JinyongApplication
            BookManager(libraryData, application).also {
                managers.add(it)
                bindObservers(it, libraryData.id)
                // refresh runs only when a manager is first created, and refreshStatus covers
                // later updates.
                it.refresh()
            }
        }

        holder.bookTitle.text = libraryData.title
        /**
         * Comparing with the last bound cover avoids a Glide reload, and the flicker it would
         * cause, every time the list asks for the row again.
         */
        if (holder.boundCoverImage != libraryData.coverImage) {
            holder.boundCoverImage = libraryData.coverImage
            Glide.with(holder.coverImage)
                .load(libraryData.coverImage)
                .dontAnimate()
                .into(holder.coverImage)
        }

        renderState(manager, holder)

        /**
         * The listener is set on every call because a recycled holder may now show another book.
         * The lambda captures this call's manager and libraryData.
         */
        holder.moreImage.setOnClickListener {
            val popupMenu = PopupMenu(parent.context, holder.coverImage, Gravity.START)
            popupMenu.menuInflater.inflate(R.menu.library_more_menu, popupMenu.menu)

            // Every item that depends on state is hidden first and then shown for the current
            // status, and the detail item always stays visible.
            popupMenu.menu.findItem(R.id.library_popup_download).setVisible(false)
            popupMenu.menu.findItem(R.id.library_popup_read).setVisible(false)
            popupMenu.menu.findItem(R.id.library_popup_remove_download).setVisible(false)
            popupMenu.menu.findItem(R.id.library_popup_mark_readed).setVisible(false)
            popupMenu.menu.findItem(R.id.library_popup_mark_unread).setVisible(false)

            val bookStatus = manager.status.value
            // InCloud offers download, and Downloaded offers read and remove. Reading progress
            // -1.0 offers only mark read, 1.0 only mark unread, and a value such as 0.4 offers
            // both. Any other status, such as Downloading, leaves only detail.
            if (bookStatus == BookStatus.InCloud.code) {
                popupMenu.menu.findItem(R.id.library_popup_download).setVisible(true)
            } else if (bookStatus == BookStatus.Downloaded.code) {
                popupMenu.menu.findItem(R.id.library_popup_read).setVisible(true)
                popupMenu.menu.findItem(R.id.library_popup_remove_download).setVisible(true)

                val readingProgress = manager.readingProgress.value
                if (readingProgress == -1.0) {
                    popupMenu.menu.findItem(R.id.library_popup_mark_readed).setVisible(true)
                } else if (readingProgress == 1.0) {
                    popupMenu.menu.findItem(R.id.library_popup_mark_unread).setVisible(true)
                } else {
                    popupMenu.menu.findItem(R.id.library_popup_mark_readed).setVisible(true)
                    popupMenu.menu.findItem(R.id.library_popup_mark_unread).setVisible(true)
                }
            }

            // setForceShowIcon exists only from API 29 (Q).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                popupMenu.setForceShowIcon(true)
            }
            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.library_popup_detail -> {
                        listener.onItemDetailClick(libraryData)
                    }
                    R.id.library_popup_download -> {
                        manager.download {
                            //nothing to do
                        }
                    }
                    R.id.library_popup_remove_download -> {
                        manager.removeDownload()
                    }
                    R.id.library_popup_read -> {
                        listener.onItemReadClick(libraryData)
                    }
                    R.id.library_popup_mark_readed -> {
                        manager.markRead()
                    }
                    R.id.library_popup_mark_unread -> {
                        manager.markUnread()
                    }
                }
                // Returning true marks every click as handled, including item ids not matched
                // above.
                true
            }
            popupMenu.show()
        }

        return holder.root
    }

    override fun getItem(position: Int): Library {
        return library[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return library.size
    }

    fun refreshStatus() {
        managers.forEach { it.refresh() }
    }

    fun clearObservers() {
        // Observers are removed only for books whose manager is still in managers, and the map is
        // then cleared either way.
        observerMap.forEach { (bookId, observers) ->
            managers.find { it.data.id == bookId }?.let { manager ->
                removeObservers(manager, observers)
            }
        }
        observerMap.clear()
        boundHolders.clear()
    }

    private fun bindObservers(manager: BookManager, bookId: String) {
        // Duplicate calls for one book id return here, so each LiveData gets at most one observer
        // from this adapter per id.
        if (observerMap[bookId] != null) {
            return
        }

        // All three observers ignore the value they receive and redraw the full state from the
        // manager, because the status text and the bar depend on all three values together.
        val statusObserver = Observer<Int> {
            renderBoundHolders(bookId, manager)
        }
        val progressObserver = Observer<Double> {
            renderBoundHolders(bookId, manager)
        }
        val readingProgressObserver = Observer<Double> {
            renderBoundHolders(bookId, manager)
        }

        // Observing with lifecycleOwner means LiveData sends updates only while the owner is
        // active and drops the observers when it is destroyed.
        manager.status.observe(lifecycleOwner, statusObserver)
        manager.progress.observe(lifecycleOwner, progressObserver)
        manager.readingProgress.observe(lifecycleOwner, readingProgressObserver)

        observerMap[bookId] = BookObservers(statusObserver, progressObserver, readingProgressObserver)
    }

    private fun removeObservers(manager: BookManager, observers: BookObservers) {
        manager.status.removeObserver(observers.status)
        manager.progress.removeObserver(observers.progress)
        manager.readingProgress.removeObserver(observers.readingProgress)
    }

    private fun renderState(manager: BookManager, holder: ViewHolder) {
        val context = holder.root.context
        // Null values fall back to InCloud, 0.0 and -1.0, so a manager that has not reported yet
        // shows as in the cloud and unread.
        val status = manager.status.value ?: BookStatus.InCloud.code
        val progress = manager.progress.value ?: 0.0
        val readingProgress = manager.readingProgress.value ?: -1.0
        // For example, progress 0.456 becomes 45.6, which rounds to 46. Progress 1.2 would give
        // 120, which is clamped to 100.
        val progressPercent = (progress * 100).roundToInt().coerceIn(0, 100)

        holder.bookStatus.text = if (status == BookStatus.InCloud.code) {
            context.getString(R.string.in_cloud_status)
        } else if (status == BookStatus.Downloading.code || status == BookStatus.Processing.code) {
            context.getString(R.string.downloading_status)
        } else if (status == BookStatus.Downloaded.code) {
            // A reading progress of 0.375 shows as 38 followed by the reading_status string.
            if (readingProgress == -1.0) {
                context.getString(R.string.unread_status)
            } else if (readingProgress == 1.0) {
                context.getString(R.string.read_completed_status)
            } else {
                "${(readingProgress * 100).roundToInt()}${context.getString(R.string.reading_status)}"
            }
        } else {
            ""
        }

        // INVISIBLE keeps the layout's space, so the row does not change size as downloads start
        // and finish.
        holder.progressLayout.visibility = if (status == BookStatus.Downloading.code || status == BookStatus.Processing.code) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        holder.statusImage.setImageResource(
            if (status == BookStatus.Downloaded.code) {
                R.drawable.btn_instock
            } else {
                R.drawable.btn_download
            }
        )
        // Updates that leave the percent the same, such as a status change at 46%, do not restart
        // the bar animation.
        if (holder.renderedProgressPercent != progressPercent) {
            holder.progressBar.setProgressWithAnimation(progressPercent)
            holder.renderedProgressPercent = progressPercent
        }
        holder.progressLabel.text = "${progressPercent}%"
    }

    private fun rebindHolder(holder: ViewHolder, bookId: String) {
        // The same id keeps its rendered percent, so the progress bar is not animated again; it
        // joins the set again, which clearObservers may have emptied.
        if (holder.boundBookId == bookId) {
            boundHolders.getOrPut(bookId) { mutableSetOf() }.add(holder)
            return
        }

        // The holder leaves the previous book's set, and a set left empty is removed so the map
        // holds only books that are on screen.
        holder.boundBookId?.let { previousBookId ->
            boundHolders[previousBookId]?.remove(holder)
            if (boundHolders[previousBookId].isNullOrEmpty()) {
                boundHolders.remove(previousBookId)
            }
        }
        holder.boundBookId = bookId
        // Resetting to -1 makes sure the new book's progress is drawn even if it equals the old
        // book's percent.
        holder.renderedProgressPercent = -1
        boundHolders.getOrPut(bookId) { mutableSetOf() }.add(holder)
    }

    private fun renderBoundHolders(bookId: String, manager: BookManager) {
        // The loop iterates a copy, so changes to the set while rendering cannot disturb it.
        boundHolders[bookId]?.toList()?.forEach { holder ->
            renderState(manager, holder)
        }
    }
}
