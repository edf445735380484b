/*
 * Shows the author page. onViewCreated sets up the lists and the section bar, then load fetches
 * the config in the view's lifecycle scope, and show fills in the name, photo, intro paragraphs,
 * profile list and nested timeline. showSection keeps the bar's selection and the single visible
 * panel in step. An unsuccessful result or a thrown exception ends in an alert instead of content.
 */
package com.lorleren.jyandroid.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.cores.alert
import com.lorleren.jyandroid.databinding.ChronologyItemBinding
import com.lorleren.jyandroid.databinding.ChronologyPanelBinding
import com.lorleren.jyandroid.databinding.FragmentAuthorBinding
import com.lorleren.jyandroid.databinding.ProfileItemBinding
import com.lorleren.jyandroid.protocols.TclChronologyItem
import com.lorleren.jyandroid.protocols.TclChronologyPeriod
import com.lorleren.jyandroid.protocols.TclConfig
import com.lorleren.jyandroid.protocols.TclProtocolApi
import kotlinx.coroutines.launch

/**
 * The author page from the server's config: intro, profile and timeline, one at a time by the
 * section bar.
 */
class AuthorFragment : Fragment() {
    /**
     * Null outside the view's lifetime; the binding getter below unwraps it.
     */
    private var _binding: FragmentAuthorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAuthorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // load runs last, so both lists already have layout managers when show sets their
        // adapters.
        initComponents()
        actions()
        load()
    }

    private fun initComponents() {
        binding.authorProfileView.layoutManager = LinearLayoutManager(context)
        binding.authorTimelineView.layoutManager = LinearLayoutManager(context)
        // Sets the bar and the panels together, so intro is both marked and shown before any tap.
        showSection(0)
    }

    private fun actions() {
        // The bar has already marked the tapped section; showSection marks it again, which only
        // repaints it.
        binding.sectionBar.onSectionChanged {
            showSection(it)
        }
    }

    /**
     * 0 intro, 1 profile, 2 timeline.
     */
    private fun showSection(index: Int) {
        // The selectedIndex setter does not call the listener, so this cannot loop back into
        // showSection.
        binding.sectionBar.selectedIndex = index
        binding.authorIntroLayout.visibility = if (index == 0) View.VISIBLE else View.GONE
        binding.authorProfileLayout.visibility = if (index == 1) View.VISIBLE else View.GONE
        binding.authorTimelineLayout.visibility = if (index == 2) View.VISIBLE else View.GONE
    }

    private fun load() {
        // The coroutine belongs to the view's lifecycle scope and is cancelled along with the
        // view.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = TclProtocolApi.retrofitService.config()
                val config = result.data
                // Content is shown only when the result reports success and actually carries data.
                if (result.success && config != null) {
                    show(config)
                } else {
                    // The server's status follows the message. With status 1006 the alert reads
                    // the service-exception text, then " #1006".
                    context?.let { alert(it, "${getString(R.string.x_service_exception)} #${result.error?.status}") }
                }
            } catch (e: Exception) {
                // Any thrown exception, from the network or from parsing, shows the network
                // message.
                context?.let { alert(it, getString(R.string.x_network_exception)) }
            }
        }
    }

    private fun show(config: TclConfig) {
        binding.authorNameText.text = config.authorName
        // Glide is bound to the image view, so the load stops when that view goes away.
        Glide.with(binding.authorPhotoImage)
            .load(config.authorPicture)
            .into(binding.authorPhotoImage)

        // The layout holds nine paragraphs; those without text are hidden.
        val paragraphs = listOf(
            binding.introP1Text, binding.introP2Text, binding.introP3Text,
            binding.introP4Text, binding.introP5Text, binding.introP6Text,
            binding.introP7Text, binding.introP8Text, binding.introP9Text
        )
        // With three intro paragraphs, views 1 to 3 show them and views 4 to 9 are hidden.
        // Paragraphs past the ninth are not shown.
        paragraphs.forEachIndexed { index, textView ->
            val paragraph = config.intro.getOrNull(index)
            textView.text = paragraph
            textView.visibility = if (paragraph == null) View.GONE else View.VISIBLE
        }

        // Each load sets fresh adapters over the config's arrays.
        binding.authorProfileView.adapter = ProfileAdapter(config.profile)
        binding.authorTimelineView.adapter = ChronologyPanelAdapter(config.chronology)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}

/**
 * Shows one row for each profile line.
 */
private class ProfileAdapter(private val lines: Array<String>) :
    RecyclerView.Adapter<ProfileAdapter.ViewHolder>() {

    class ViewHolder(val binding: ProfileItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.profileText.text = lines[position]
    }

    override fun getItemCount(): Int = lines.size
}

/**
 * One panel a period, each with its years in a list of its own.
 */
private class ChronologyPanelAdapter(private val periods: Array<TclChronologyPeriod>) :
    RecyclerView.Adapter<ChronologyPanelAdapter.ViewHolder>() {

    class ViewHolder(val binding: ChronologyPanelBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ChronologyPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * Set once per panel when it is created; a RecyclerView needs a layout manager to lay out
         * its rows, and the panel keeps this one when it is reused.
         */
        binding.chronologyView.layoutManager = LinearLayoutManager(parent.context)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val period = periods[position]
        holder.binding.chronologyYearPeriodText.text = period.period
        // A new inner adapter on every bind, so a reused panel shows the years of its new period
        // and not the old ones.
        holder.binding.chronologyView.adapter = ChronologyItemAdapter(period.items)
    }

    override fun getItemCount(): Int = periods.size
}

private class ChronologyItemAdapter(private val items: Array<TclChronologyItem>) :
    RecyclerView.Adapter<ChronologyItemAdapter.ViewHolder>() {

    class ViewHolder(val binding: ChronologyItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ChronologyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Shows one year and its text for each row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.chronologyYearText.text = item.year
        holder.binding.chronologyContent.text = item.content
    }

    override fun getItemCount(): Int = items.size
}
