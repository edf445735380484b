/*
 * Lists the open book's contents inside EpubViewerActivity, reading the entries and the current
 * chapter href from the activity's epubWebViewer once, when the view is created. TocAdapter marks
 * the current row, and a tap sends the viewer to that entry's href and closes the contents panel,
 * as the header's continue action also does. The list scrolls to the first entry matching the
 * current chapter.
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
import com.lorleren.jyandroid.databinding.FragmentTocBinding
import com.lorleren.jyandroid.databinding.TocItemBinding
import com.lorleren.jyandroid.models.TocItem

/**
 * The book's contents; the chapter being read is marked, a tap goes to an entry.
 */
class TocFragment : Fragment() {

    private var _binding: FragmentTocBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTocBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initComponents()
        actions()
    }

    private fun initComponents() {
        // The cast throws ClassCastException unless the host is EpubViewerActivity.
        val activity = requireActivity() as EpubViewerActivity
        val items = activity.epubWebViewer.TocData.toList()
        // Read once; a null value marks no row, and indexOfFirst then gives -1, so no scroll
        // happens.
        val current = activity.epubWebViewer.chapterHref.value
        binding.tocView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.tocView.adapter = TocAdapter(items, current) {
            activity.epubWebViewer.go(it.href)
            activity.closeContent()
        }
        // With duplicate hrefs the adapter marks every match, but the scroll goes to the first.
        val currentIndex = items.indexOfFirst { it.href == current }
        if (currentIndex >= 0) {
            binding.tocView.scrollToPosition(currentIndex)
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
 * Rows indented by level; the row whose href is currentHref carries the current label.
 */
private class TocAdapter(
    private val items: List<TocItem>,
    private val currentHref: String?,
    private val onClick: (TocItem) -> Unit
) : RecyclerView.Adapter<TocAdapter.ViewHolder>() {

    class ViewHolder(val binding: TocItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TocItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val context = holder.binding.root.context
        /**
         * Indent is 16 dp per level in pixels, truncated: level 2 at density 2.0 gives 2*16*2 = 64
         * px.
         */
        val indent = (item.level * 16 * context.resources.displayMetrics.density).toInt()
        holder.binding.titleText.text = item.label
        holder.binding.titleText.setPadding(indent, 0, 0, 0)

        val current = item.href == currentHref
        holder.binding.currentLabel.visibility = if (current) View.VISIBLE else View.GONE
        /**
         * Both branches set the background because holders are reused; without the else a recycled
         * row would keep the current-chapter color.
         */
        if (current) {
            holder.binding.tocItemContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.toc_current_background))
        } else {
            holder.binding.tocItemContainer.setBackgroundResource(R.drawable.transparent_button_background)
        }
        /**
         * The listener is set again on each bind so it captures this position's item, not the one
         * from an earlier bind.
         */
        holder.binding.root.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
