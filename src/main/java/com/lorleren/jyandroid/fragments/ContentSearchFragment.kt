/*
 * Runs a search panel that sends the typed query to the host activity's epubWebViewer and shows
 * either a "searching" text or a result list, depending on that viewer's searching and searched
 * states. Each completed search wraps epubWebViewer.searchData in a new ContentSearchAdapter, with
 * this fragment as its click listener. Clicking a result moves the viewer to that item's cfi and
 * closes the panel. The host activity must be an EpubViewerActivity. All view access goes through
 * a binding that exists only between onCreateView and onDestroyView.
 */
package com.lorleren.jyandroid.fragments

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorleren.jyandroid.EpubViewerActivity
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.adapters.ContentSearchAdapter
import com.lorleren.jyandroid.adapters.ContentSearchResultItem
import com.lorleren.jyandroid.customViews.DividerItemDecorator
import com.lorleren.jyandroid.databinding.FragmentContentSearchBinding

class ContentSearchFragment : Fragment(), ContentSearchAdapter.OnItemClickListener {

    private var _binding: FragmentContentSearchBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws a NullPointerException,
     * because the backing field is null then.
     */
    private val binding get() = _binding!!

    /**
     * Rebuilt on every completed search and set to null in onDestroyView.
     */
    private var contentSearchAdapter: ContentSearchAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentContentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindResultList()
        actions()
    }

    private fun actions() {
        val application = requireContext().applicationContext as JinyongApplication
        // This cast throws a ClassCastException unless the hosting activity is an
        // EpubViewerActivity.
        val activity = requireActivity() as EpubViewerActivity

        binding.headerNavBar.onContinue {
            activity.closeContent()
        }

        // The keyboard is hidden before the search starts, and the query is the edit text's
        // content at that moment. Enter searches once, on key down, and is consumed; other keys
        // reach the edit text.
        binding.contentSearchEditText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                val imm = application.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                imm.hideSoftInputFromWindow(requireView().windowToken, 0)
                activity.epubWebViewer.search(binding.contentSearchEditText.text.toString())
                return@setOnKeyListener true
            }
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_ENTER
        }

        // Both observers are bound to the view lifecycle, so they stop together with the binding.
        // When searching ends, only the progress text is hidden, and the searched observer below
        // decides whether the list becomes visible.
        activity.epubWebViewer.searching.observe(viewLifecycleOwner) {
            if (it) {
                binding.contentSearchResultView.visibility = View.GONE
                binding.contentSearchingText.visibility = View.VISIBLE
            } else {
                binding.contentSearchingText.visibility = View.GONE
            }
        }

        activity.epubWebViewer.searched.observe(viewLifecycleOwner) {
            if (it) {
                binding.contentSearchResultView.visibility = View.VISIBLE
                binding.contentSearchingText.visibility = View.GONE

                // The adapter is built from searchData when the search completes, so each finished
                // search shows that moment's results.
                contentSearchAdapter = ContentSearchAdapter(
                    activity.epubWebViewer.searchData, this
                )
                binding.contentSearchResultView.adapter = contentSearchAdapter
            } else {
                binding.contentSearchResultView.visibility = View.GONE
            }
        }
    }

    private fun bindResultList() {
        // These checks keep a repeated call on the same list from adding a second layout manager
        // or a duplicate divider.
        if (binding.contentSearchResultView.layoutManager == null) {
            binding.contentSearchResultView.layoutManager = LinearLayoutManager(
                context, RecyclerView.VERTICAL, false
            )
        }

        if (binding.contentSearchResultView.itemDecorationCount == 0) {
            val dividerItemDecoration: RecyclerView.ItemDecoration = DividerItemDecorator(
                ContextCompat.getDrawable(requireContext(), R.drawable.list_divider)!!
            )
            binding.contentSearchResultView.addItemDecoration(dividerItemDecoration)
        }
    }

    override fun onItemClick(item: ContentSearchResultItem) {
        val activity = requireActivity() as EpubViewerActivity
        // The viewer moves to the result before the panel closes.
        activity.epubWebViewer.go(item.cfi)
        activity.closeContent()
    }

    override fun onDestroyView() {
        // The adapter is released together with the binding so nothing keeps the destroyed view's
        // list alive.
        contentSearchAdapter = null
        _binding = null
        super.onDestroyView()
    }

}
