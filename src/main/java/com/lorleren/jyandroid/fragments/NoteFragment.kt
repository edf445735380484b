/*
 * Lists the open book's highlights and notes in the reader's content panel. initComponents asks
 * the web viewer to fetch note data, then gives the adapter a copy of NoteData taken right after
 * that call. Choosing a note moves the viewer to its CFI range and closes the panel; the continue
 * action closes the panel without moving.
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
import com.lorleren.jyandroid.adapters.NoteAdapter
import com.lorleren.jyandroid.customViews.DividerItemDecorator
import com.lorleren.jyandroid.database.notes.Notes
import com.lorleren.jyandroid.databinding.FragmentNoteBinding

/**
 * The book's highlights and notes; a tap goes to the marked text.
 */
class NoteFragment : Fragment(), NoteAdapter.OnItemClickListener {

    private var _binding: FragmentNoteBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initComponents()
        actions()
    }

    private fun initComponents() {
        val activity = requireActivity() as EpubViewerActivity
        activity.epubWebViewer.fetchNoteData()
        binding.noteView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.noteView.addItemDecoration(
            DividerItemDecorator(ContextCompat.getDrawable(requireContext(), R.drawable.list_divider)!!)
        )
        // toMutableList makes a new list, so later changes to NoteData do not reach this adapter.
        binding.noteView.adapter = NoteAdapter(activity.epubWebViewer.NoteData.toMutableList(), this)
    }

    private fun actions() {
        binding.headerNavBar.onContinue {
            (requireActivity() as EpubViewerActivity).closeContent()
        }
    }

    override fun onItemClick(note: Notes) {
        val activity = requireActivity() as EpubViewerActivity
        // The viewer is moved before the panel closes, so the reader is already at the marked text
        // when it comes back into view.
        activity.epubWebViewer.go(note.cfiRange)
        activity.closeContent()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
