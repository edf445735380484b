/*
 * Runs the reading screen for one book. onCreate builds an EpubWebViewerHook around the WebView,
 * starts EpubHttpServer and loads the reading page from it, then wires the controls (actions) and
 * the hook's LiveData (observe). User requests go to the page through hook calls such as next,
 * setTheme or goPercentage. Results come back as LiveData that updates the bars, slider, icons and
 * dialogs, and as callbacks (onBookReady, onNote) that arrive off the main thread and are moved
 * onto it. The WebView, its JYAndroid bridge, the server and a once-a-minute reading timer live
 * only as long as the activity.
 */
package com.lorleren.jyandroid

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebViewClient
import android.widget.PopupMenu
import android.widget.SeekBar

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.bumptech.glide.Glide

import com.lorleren.jyandroid.cores.EpubHttpServer
import com.lorleren.jyandroid.cores.EpubWebViewerHook
import com.lorleren.jyandroid.cores.NotesManager
import com.lorleren.jyandroid.cores.Settings
import com.lorleren.jyandroid.databinding.ActivityEpubViewerBinding
import com.lorleren.jyandroid.enums.NoteType
import com.lorleren.jyandroid.enums.Theme

import kotlin.math.roundToInt

/**
 * The reader. The reading page (assets/epubWebViewer, served by EpubHttpServer) renders the book
 * and turns pages on taps at the sides; this screen keeps the bars, toolbars, dialogs and panels
 * around it and talks to the page through epubWebViewer.
 */
class EpubViewerActivity : AppCompatActivity() {

    /**
     * BOOK_ID and COMPLETE_MODE are intent extra keys. BOOK_ID is required, because onCreate reads
     * it with !!, while COMPLETE_MODE defaults to true.
     */
    companion object {
        const val BOOK_ID = "bookId"
        const val COMPLETE_MODE = "completeMode"
        /**
         * 60 * 1000 = 60000 ms, the period of the reading timer.
         */
        private const val MINUTE = 60 * 1000L
    }

    /**
     * Set in onCreate and cleared in onDestroy. The binding getter throws outside that span, so
     * every view access must fall between the two.
     */
    private var _binding: ActivityEpubViewerBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned once in onCreate. Other code can read it, but only this class sets it.
     */
    lateinit var epubWebViewer: EpubWebViewerHook
        private set

    lateinit var bookId: String
        private set

    /**
     * True once the page has reported the book's metadata (title, creator ...) to the hook.
     */
    var isBookReady = false
        /**
         * Only the onBookReady callback sets this, and it does so on the main thread.
         */
        private set

    private lateinit var settings: Settings
    private lateinit var contentNavController: NavController
    /**
     * bookTitle and pageText are cached here so showInfoBars can redraw both bars from any
     * observer. noteCfiRange is non-null only while the note editor is open.
     */
    private var bookTitle = ""
    private var pageText = ""
    private var noteCfiRange: String? = null

    /**
     * The handler runs on the main looper, so each tick calls the hook on the UI thread.
     */
    private val minuteHandler = Handler(Looper.getMainLooper())
    /**
     * Re-posts itself after each tick. Example: resumed at 0 s and paused at 150 s, it runs at 60
     * s and 120 s and counts 2 minutes, and onPause drops the remaining 30 s.
     */
    private val countMinute = object : Runnable {
        override fun run() {
            epubWebViewer.countMinutes(1)
            minuteHandler.postDelayed(this, MINUTE)
        }
    }

    /**
     * Lazy because binding only exists after onCreate inflates it. Each Triple pairs a theme with
     * its selector view and its check mark.
     */
    private val themeSelectors by lazy {
        listOf(
            Triple(Theme.Light, binding.themeSelectorLight, binding.themeSelectorLightCheckImage),
            Triple(Theme.Yellowing, binding.themeSelectorYellowing, binding.themeSelectorYellowingCheckImage),
            Triple(Theme.Gray, binding.themeSelectorGray, binding.themeSelectorGrayCheckImage),
            Triple(Theme.Dark, binding.themeSelectorDark, binding.themeSelectorDarkCheckImage)
        )
    }

    /**
     * observe indexes this by the theme code, so the entries must stay in code order.
     */
    private val themeBackgrounds = arrayOf(
        R.color.theme_light_background,
        R.color.theme_yellowing_background,
        R.color.theme_gray_background,
        R.color.theme_dark_background
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityEpubViewerBinding.inflate(layoutInflater)
        // The !! throws when the BOOK_ID extra is missing.
        bookId = intent.getStringExtra(BOOK_ID)!!
        settings = Settings(this)
        // Built before setContentView: the contents panel's first fragment reads it when its view
        // is made.
        epubWebViewer = EpubWebViewerHook(bookId, intent.getBooleanExtra(COMPLETE_MODE, true), this, binding.webView)
        // Once the content is set, the NavHostFragment below can be looked up.
        setContentView(binding.root)

        val host = supportFragmentManager.findFragmentById(R.id.content_nav_host_fragment) as NavHostFragment
        contentNavController = host.navController

        // The server must be started before initWebView loads the page from it.
        EpubHttpServer.start(this)
        initWebView()
        // initComponents sets the toggles before actions attaches their listeners, so the initial
        // isChecked values do not write back into settings.
        initComponents()
        actions()
        observe()

        // Registered with this activity as owner, so the callback is dropped when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this) {
            // Closes the topmost layer first; with none open, the reader.
            when {
                binding.epubImageViewer.visibility == View.VISIBLE -> closeImageViewer()
                binding.noteEditLayout.visibility == View.VISIBLE -> closeNoteEditor()
                binding.contentLayout.visibility == View.VISIBLE -> closeContent()
                binding.upperToolbar.visibility == View.VISIBLE -> showToolbars(false)
                else -> finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first tick comes a full minute after resuming, not at once.
        minuteHandler.postDelayed(countMinute, MINUTE)
    }

    override fun onPause() {
        minuteHandler.removeCallbacks(countMinute)
        // Saves the last reported reading position whenever the screen leaves the foreground,
        // before super.onPause.
        epubWebViewer.flushLastKnownPosition()
        super.onPause()
    }

    override fun onDestroy() {
        minuteHandler.removeCallbacks(countMinute)
        // The bridge is detached and the WebView destroyed before the server stops. _binding is
        // cleared last because these lines still use it.
        binding.webView.removeJavascriptInterface("JYAndroid")
        binding.webView.destroy()
        EpubHttpServer.stop()
        _binding = null
        super.onDestroy()
    }

    /**
     * The volume keys turn pages: up goes back and down forward, or the other way round when the
     * setting says so.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Other keys go to the default handling. Volume keys return true, which consumes them, so
        // the volume does not change.
        val forward = when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> true
            KeyEvent.KEYCODE_VOLUME_UP -> false
            else -> return super.onKeyDown(keyCode, event)
        }
        // Volume down with swap off gives true != false, so next. With swap on it gives true !=
        // true, so prev. Volume up with swap on gives false != true, so next.
        if (forward != settings.swapPhysicalKeyPageTurnOrder) {
            epubWebViewer.next()
        } else {
            epubWebViewer.prev()
        }
        return true
    }

    /**
     * Also hides the soft keyboard, so none stays up over the reading page after the panel closes.
     */
    fun closeContent() {
        hideKeyboard()
        binding.contentLayout.visibility = View.GONE
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun initWebView() {
        // The reading page needs scripts. A plain WebViewClient keeps its navigations inside this
        // WebView instead of handing them to a browser.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        // Exposes the hook's @JavascriptInterface methods to the page as window.JYAndroid.
        binding.webView.addJavascriptInterface(epubWebViewer, "JYAndroid")

        // The page turns pages on taps at its sides; a tap in the middle third shows or hides the
        // toolbars. The page still gets every touch.
        val detector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // Example: a width of 1080 px gives third = 360, so taps with x from 360 to 720
                // toggle the toolbars and a tap at x = 200 is left to the page.
                val third = binding.webView.width / 3f
                if (e.x >= third && e.x <= 2 * third) {
                    showToolbars(binding.upperToolbar.visibility != View.VISIBLE)
                }
                // Returning false keeps the detector from claiming the tap.
                return false
            }
        })
        binding.webView.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
            // Returning false lets the WebView handle every event as well.
            false
        }

        // Menu ids other than these two are ignored.
        binding.webView.onNoteAction = {
            when (it) {
                R.id.highlight_menu -> epubWebViewer.markHighlight(null)
                R.id.note_menu -> epubWebViewer.markNote(null)
            }
        }

        // Loads the page from the local server started in onCreate.
        binding.webView.loadUrl("http://localhost:6204/index.html")
    }

    private fun initComponents() {
        binding.toggleBookInfo.isChecked = settings.showTopInfoBar
        binding.toggleChapterInfo.isChecked = settings.showBottomInfoBar
        binding.toggleSwapInfoBar.isChecked = settings.swapInfoBarPosition
        binding.toggleSwapPhysicalKeyPageTurnOrder.isChecked = settings.swapPhysicalKeyPageTurnOrder
        binding.toggleEpubReadingCompatibilityMode.isChecked = settings.epubReadingCompatibilityMode
        // Redraws the info bars with the stored settings before the book has reported anything.
        showInfoBars()
    }

    private fun actions() {
        // The bridge calls these on its own thread.
        epubWebViewer.onBookReady {
            // The book's title is only available once the page has reported metadata, so the top
            // bar's text waits for this call.
            runOnUiThread {
                isBookReady = true
                bookTitle = epubWebViewer.title
                showInfoBars()
            }
        }

        // The range and text are read on the bridge thread, and only the editor is opened on the
        // UI thread.
        epubWebViewer.onNote { result ->
            val cfiRange = result.getString("cfiRange")
            val text = result.getString("text")
            runOnUiThread { openNoteEditor(cfiRange, text) }
        }

        binding.backImage.setOnClickListener { finish() }

        binding.contentImage.setOnClickListener {
            showToolbars(false)
            // Navigates to the panel of the currently selected tab before the layout becomes
            // visible, so the panel starts fresh each time it opens.
            showPanel(binding.contentNavigation.selectedItemId)
            binding.contentLayout.visibility = View.VISIBLE
        }

        binding.contentNavigation.setOnItemSelectedListener {
            showPanel(it.itemId)
            // Returning true marks the tapped item as selected.
            true
        }

        binding.bookmarkImage.setOnClickListener {
            // The hook knows the position to mark once the page has reported one.
            if (epubWebViewer.isBookmarked.value != null) {
                epubWebViewer.toggleBookmark()
            }
        }

        binding.themeImage.setOnClickListener {
            // The theme and reading-settings dialogs are exclusive. Opening one hides the other,
            // and tapping the same button again closes it.
            binding.readingSettingsDialogLayout.visibility = View.GONE
            toggle(binding.themeDialogLayout)
        }

        binding.settingsImage.setOnClickListener {
            binding.themeDialogLayout.visibility = View.GONE
            toggle(binding.readingSettingsDialogLayout)
        }

        // Each theme selector simply asks the hook for its theme. The check marks update later,
        // when currentTheme is observed.
        for ((theme, selector, _) in themeSelectors) {
            selector.setOnClickListener { epubWebViewer.setTheme(theme) }
        }

        binding.themeFontLayout.setOnClickListener {
            // A new popup is built on each click. Menu items other than font_1 and font_2 are
            // ignored.
            val popup = PopupMenu(this, binding.themeFontLayout)
            popup.menuInflater.inflate(R.menu.font_menu, popup.menu)
            popup.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.font_1 -> epubWebViewer.setFontIndex(0)
                    R.id.font_2 -> epubWebViewer.setFontIndex(1)
                }
                true
            }
            popup.show()
        }

        binding.textDecreaseLayout.setOnClickListener { epubWebViewer.textDecrease() }
        binding.textIncreaseLayout.setOnClickListener { epubWebViewer.textIncrease() }

        binding.toggleBookInfo.setOnCheckedChangeListener { _, checked ->
            settings.setShowTopInfoBar(checked)
            showInfoBars()
        }
        binding.toggleChapterInfo.setOnCheckedChangeListener { _, checked ->
            settings.setShowBottomInfoBar(checked)
            showInfoBars()
        }
        binding.toggleSwapInfoBar.setOnCheckedChangeListener { _, checked ->
            settings.setSwapInfoBarPosition(checked)
            showInfoBars()
        }
        binding.toggleSwapPhysicalKeyPageTurnOrder.setOnCheckedChangeListener { _, checked ->
            settings.setSwapPhysicalKeyPageTurnOrder(checked)
        }
        // Read when the page opens a book, so it holds from the next opening.
        binding.toggleEpubReadingCompatibilityMode.setOnCheckedChangeListener { _, checked ->
            settings.setEpubReadingCompatibilityMode(checked)
        }

        // Dragging only updates the label. The book jumps once, on release, to progress / 100, so
        // 37 becomes 0.37.
        binding.percentageSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic changes made in observe have fromUser false. They neither rewrite
                // the label here nor move the book, because only onStopTrackingTouch does that.
                if (fromUser) {
                    binding.percentageText.text = "$progress%"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                epubWebViewer.goPercentage(seekBar.progress / 100.0)
            }
        })

        binding.epubImageViewerClose.setOnClickListener { closeImageViewer() }

        // Cancel discards the edit. Save stores the note and marks it in the page.
        binding.noteEditHeaderNavBar.onCancel { closeNoteEditor() }
        binding.noteEditHeaderNavBar.onSave {
            // With no open range, save just closes the editor.
            noteCfiRange?.let {
                // saveNote keeps a note already there, so a changed note replaces it.
                NotesManager.getInstance(this).delete(bookId, it, NoteType.Note.value)
                NotesManager.getInstance(this).saveNote(
                    bookId, it, binding.noteQuoteText.text.toString(), binding.noteEditText.text.toString()
                )
                epubWebViewer.markNote(it)
            }
            // Closing clears noteCfiRange, so a later save without a new range does nothing.
            closeNoteEditor()
        }
    }

    private fun observe() {
        // Redraws the bars because showInfoBars reads chapter.value directly.
        epubWebViewer.chapter.observe(this) {
            binding.chapterText.text = it
            showInfoBars()
        }

        epubWebViewer.percentage.observe(this) {
            // roundToInt rounds to the nearest whole percent, so 0.456 becomes 46. The label is
            // set before showInfoBars because that method copies it into the chapter bar.
            val percent = (it * 100).roundToInt()
            binding.percentageText.text = "$percent%"
            binding.percentageSlider.progress = percent
            showInfoBars()
        }

        // A change in either the page or the total rebuilds the same "page / total" text.
        epubWebViewer.displayedPage.observe(this) { showPages() }
        epubWebViewer.displayedTotal.observe(this) { showPages() }

        epubWebViewer.isBookmarked.observe(this) {
            binding.bookmarkImage.setImageResource(
                if (it) R.drawable.ic_baseline_bookmark_24 else R.drawable.ic_baseline_bookmark_border_24
            )
        }

        // Moves the check mark to the selected theme and paints the frame around the page in that
        // theme's background colour.
        epubWebViewer.currentTheme.observe(this) { code ->
            for ((theme, _, check) in themeSelectors) {
                check.visibility = if (theme.code == code) View.VISIBLE else View.INVISIBLE
            }
            binding.epubLayout.setBackgroundColor(ContextCompat.getColor(this, themeBackgrounds[code]))
        }

        epubWebViewer.currentFont.observe(this) {
            // The observed value is an index into the hook's fonts list.
            binding.themeFontText.text = epubWebViewer.fonts[it].name
        }

        epubWebViewer.isImageTap.observe(this) {
            val url = epubWebViewer.imageTapUrl
            // The viewer opens only when the flag is true and a URL is known. closeImageViewer
            // sets the flag back to false.
            if (it && url != null) {
                Glide.with(this).load(url).into(binding.epubImageViewerImage)
                binding.epubImageViewer.visibility = View.VISIBLE
            }
        }

        epubWebViewer.isHighlightTap.observe(this) {
            val cfi = epubWebViewer.highlightTapCfi
            if (it && cfi != null) {
                // Cleared before the dialog opens. LiveData hands its latest value to an observer
                // that becomes active again, so a stale true would reopen the dialog, and clearing
                // it lets the next tap fire again.
                epubWebViewer.isHighlightTap.value = false
                confirmRemoveHighlight(cfi)
            }
        }
    }

    private fun showPages() {
        // With page 3 of 12 the text is "3 / 12". A total of 0 or null gives an empty string.
        val total = epubWebViewer.displayedTotal.value ?: 0
        pageText = if (total > 0) "${epubWebViewer.displayedPage.value ?: 0} / $total" else ""
        showInfoBars()
    }

    /**
     * One bar holds the book (title, page in the chapter), the other the chapter and the
     * percentage read: the book on top unless swapped. Each shows as its setting says.
     */
    private fun showInfoBars() {
        // Example with swap on: the book's title and page go to the bottom bar, and that bar still
        // shows or hides by showTopInfoBar. The setting follows the content, not the screen edge.
        val swap = settings.swapInfoBarPosition
        val bookBar = if (swap) binding.bottomInfoBarLayout else binding.topInfoBarLayout
        val chapterBar = if (swap) binding.topInfoBarLayout else binding.bottomInfoBarLayout
        bookBar.visibility = if (settings.showTopInfoBar) View.VISIBLE else View.GONE
        chapterBar.visibility = if (settings.showBottomInfoBar) View.VISIBLE else View.GONE

        val book = if (swap) binding.bottomInfoBarPrimary to binding.bottomInfoBarSecondary
            else binding.topInfoBarPrimary to binding.topInfoBarSecondary
        val chapter = if (swap) binding.topInfoBarPrimary to binding.topInfoBarSecondary
            else binding.bottomInfoBarPrimary to binding.bottomInfoBarSecondary
        book.first.text = bookTitle
        book.second.text = pageText
        chapter.first.text = epubWebViewer.chapter.value ?: ""
        // Copies the slider label, so the label must be updated before this method runs.
        chapter.second.text = binding.percentageText.text
    }

    private fun showToolbars(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.upperToolbar.visibility = visibility
        binding.lowerToolbar.visibility = visibility
        // Showing or hiding the toolbars always closes both dialogs.
        binding.themeDialogLayout.visibility = View.GONE
        binding.readingSettingsDialogLayout.visibility = View.GONE
    }

    private fun toggle(view: View) {
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Shows the panel of a content bar item afresh, so it reads the hook's current data.
     */
    private fun showPanel(itemId: Int) {
        // Any unknown item id falls back to the table of contents.
        val destination = when (itemId) {
            R.id.content_menu_bookmark -> R.id.bookmarkFragment
            R.id.content_menu_note -> R.id.noteFragment
            R.id.content_menu_search -> R.id.contentSearchFragment
            R.id.content_menu_info -> R.id.infoFragment
            else -> R.id.tocFragment
        }
        // Popping up to and including the graph clears the panel's back stack, so each call
        // creates a new fragment instead of reusing one.
        contentNavController.navigate(
            destination, null,
            NavOptions.Builder().setPopUpTo(contentNavController.graph.id, true).build()
        )
    }

    private fun openNoteEditor(cfiRange: String, text: String) {
        noteCfiRange = cfiRange
        binding.noteQuoteText.text = text
        binding.noteContextText.text = epubWebViewer.chapter.value ?: ""
        // Fills the editor with the saved note for the range, or leaves it empty.
        binding.noteEditText.setText(savedNote(cfiRange) ?: "")
        binding.noteEditLayout.visibility = View.VISIBLE
    }

    /** The text written for the note at this range, if there is one. */
    private fun savedNote(cfiRange: String): String? =
        NotesManager.getInstance(this).getNote(bookId, cfiRange).firstOrNull { it.type == NoteType.Note.value }?.note

    private fun closeNoteEditor() {
        // Hides the keyboard and clears the range before hiding the layout.
        hideKeyboard()
        noteCfiRange = null
        binding.noteEditLayout.visibility = View.GONE
    }

    private fun closeImageViewer() {
        binding.epubImageViewer.visibility = View.GONE
        // Clears the flag so the same image can be opened again by the next tap.
        epubWebViewer.isImageTap.value = false
    }

    /**
     * Removes every highlight and note kept at the tapped range: the page clears both marks.
     */
    private fun confirmRemoveHighlight(cfi: String) {
        // If a note is saved at the range, its text comes first in the message. On confirm, each
        // stored entry at the range is removed through the hook by its NoteType.
        AlertDialog.Builder(this)
            .setMessage(listOfNotNull(savedNote(cfi), "移除這段劃線或筆記？").joinToString("\n\n"))
            .setPositiveButton("移除") { _, _ ->
                for (note in NotesManager.getInstance(this).getNote(bookId, cfi)) {
                    // Entries whose type code matches no NoteType are skipped.
                    NoteType.values().firstOrNull { it.value == note.type }?.let {
                        epubWebViewer.removeHighlightOrNote(cfi, it)
                    }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The root view's window token serves for whichever field in the window has focus.
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }
}
