/*
 * Lists the bookmarks that the hosting EpubViewerActivity's epubWebViewer holds for the open book,
 * and sends the viewer to a bookmark's page when its row is tapped. The fragment works only inside
 * that activity, because it casts requireActivity() and reads epubWebViewer directly. A row tap
 * calls go with the bookmark's pageIndex and then closeContent. The header's continue action only
 * calls closeContent.
 */
package com.lorleren.jyandroid.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorleren.jyandroid.EpubViewerActivity
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.customViews.DividerItemDecorator
import com.lorleren.jyandroid.database.bookmarks.Bookmarks
import com.lorleren.jyandroid.databinding.BookmarkItemBinding
import com.lorleren.jyandroid.databinding.FragmentBookmarkBinding

/**
 * The book's bookmarks by chapter name; a tap goes to the marked page.
 */
class BookmarkFragment : Fragment() {

    private var _binding: FragmentBookmarkBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBookmarkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initComponents()
        actions()
    }

    private fun initComponents() {
        // This cast throws a ClassCastException if the fragment is hosted by any other activity.
        val activity = requireActivity() as EpubViewerActivity
        // Called before BookmarkData is read below, so the adapter is built after the fetch has
        // been requested.
        activity.epubWebViewer.fetchBookmarkData()
        binding.bookmarkView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.bookmarkView.addItemDecoration(
            DividerItemDecorator(ContextCompat.getDrawable(requireContext(), R.drawable.list_divider)!!)
        )
        // The adapter keeps the list object it is given here and is never told of later changes,
        // so rows show what the list holds when they bind.
        binding.bookmarkView.adapter = BookmarkAdapter(activity.epubWebViewer.BookmarkData) {
            // The viewer moves to the marked page before the content panel is closed.
            activity.epubWebViewer.go(it.pageIndex)
            activity.closeContent()
        }
    }

    private fun actions() {
        binding.headerNavBar.onContinue {
            (requireActivity() as EpubViewerActivity).closeContent()
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}

/**
 * Binds one row per Bookmarks entry and reports the tapped entry through onClick.
 */
private class BookmarkAdapter(
    private val bookmarks: List<Bookmarks>,
    private val onClick: (Bookmarks) -> Unit
) : RecyclerView.Adapter<BookmarkAdapter.ViewHolder>() {

    class ViewHolder(val binding: BookmarkItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(BookmarkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bookmark = bookmarks[position]
        /**
         * A bookmark with no chapter name gets a blank row rather than the text "null".
         */
        holder.binding.bookmarkText.text = bookmark.chapterName ?: ""
        /**
         * The listener is set again on every bind, so a recycled row reports the bookmark it now
         * shows.
         */
        holder.binding.root.setOnClickListener { onClick(bookmark) }
    }

    override fun getItemCount(): Int = bookmarks.size
}
