/*
 * Shows a book title and its intro paragraphs, both passed in the fragment arguments, and the
 * header's back action navigates up. onCreate copies the arguments into fields, and onViewCreated
 * writes those fields into the text views.
 */
package com.lorleren.jyandroid.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.lorleren.jyandroid.databinding.FragmentDetailIntroBinding

class DetailIntroFragment : Fragment() {

    companion object {
        const val TITLE = "title"
        const val INTRO = "intro"
    }

    private var _binding: FragmentDetailIntroBinding? = null
    /**
     * This throws a NullPointerException outside the view's lifetime.
     */
    private val binding get() = _binding!!

    private lateinit var title: String

    private lateinit var intro: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // If arguments are null, both fields stay uninitialized and initComponents throws. A
        // missing TITLE becomes the text "null", and a missing INTRO array throws.
        arguments?.let {
            title = it.getString(TITLE).toString()
            intro = it.getStringArray(INTRO)!!.toList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDetailIntroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initComponents()
        actions()
    }

    private fun initComponents() {
        binding.introBookTitleText.text = title
        // The paragraphs are separated by a blank line. For example, ["a", "b"] becomes
        // "a\r\n\r\nb".
        binding.introBookIntroText.text = intro.joinToString("\r\n\r\n")
    }

    private fun actions() {
        binding.headerNavBar.onBack {
            findNavController().navigateUp()
        }
    }
}
