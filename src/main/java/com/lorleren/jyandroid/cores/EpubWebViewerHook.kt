/*
 * Connects an Android WebView that runs an EPUB reader script with native reading state. Kotlin
 * methods send JavaScript through callMethod, which posts evaluateJavascript onto the WebView's
 * thread. The page calls back through the @JavascriptInterface methods, which parse JSON strings,
 * update MutableLiveData fields, save progress, notes and bookmarks through the managers, and run
 * the registered action lambdas. The page first calls readyToUse, which opens the book at the
 * saved position, marks stored notes and requests the table of contents. bookReady then fills the
 * lateinit metadata and applies the theme, and locationChanged must run before anything that reads
 * pageIndex.
 */
package com.lorleren.jyandroid.cores

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.lifecycle.MutableLiveData

import com.lorleren.jyandroid.EpubViewerActivity
import com.lorleren.jyandroid.adapters.ContentSearchResultItem
import com.lorleren.jyandroid.database.bookmarks.Bookmarks
import com.lorleren.jyandroid.database.notes.Notes
import com.lorleren.jyandroid.enums.BookDirection
import com.lorleren.jyandroid.enums.EpubLayout
import com.lorleren.jyandroid.enums.NoteType
import com.lorleren.jyandroid.enums.Theme
import com.lorleren.jyandroid.models.TocItem

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.max
import kotlin.math.min

import org.json.JSONObject

/**
 * completeMode chooses the "Books" or "Trial" folder used in the book path; bookId names the book
 * for every manager call.
 */
class EpubWebViewerHook(
    private val bookId: String,
    private val completeMode: Boolean,
    private val context: Context,
    private val webView: WebView
) {


    //public
    public var currentFont: MutableLiveData<Int> = MutableLiveData()
    /**
     * currentTheme holds an index into themes, and currentFont holds an index into fonts;
     * initTheme dereferences both with !!.
     */
    public var currentTheme: MutableLiveData<Int> = MutableLiveData()
    /**
     * Holds a value kept within 0.0..1.0 by relocated.
     */
    public var percentage: MutableLiveData<Double> = MutableLiveData()
    public var chapter: MutableLiveData<String> = MutableLiveData()
    public var chapterHref: MutableLiveData<String> = MutableLiveData()
    /**
     * displayedPage and displayedTotal fall back to 0 when the page omits them.
     */
    public var displayedPage: MutableLiveData<Int> = MutableLiveData()
    public var displayedTotal: MutableLiveData<Int> = MutableLiveData()
    public var isBookmarked: MutableLiveData<Boolean> = MutableLiveData()
    public var searching: MutableLiveData<Boolean> = MutableLiveData()
    public var searched: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * title, publisher, creator, epubLayout, bookDirection and publicationDate are set only in
     * bookReady, so reading them earlier throws UninitializedPropertyAccessException.
     */
    public lateinit var title: String
    public lateinit var publisher: String
    public lateinit var creator: String
    public lateinit var language: String
    /**
     * pageIndex holds the latest location CFI from locationChanged, and toggleBookmark needs it to
     * be set.
     */
    public lateinit var pageIndex: String
    public lateinit var epubLayout: EpubLayout
    public lateinit var bookDirection: BookDirection
    public lateinit var publicationDate: Date
    /**
     * gotToc replaces this list rather than appending to it.
     */
    public var TocData: ArrayList<TocItem> = ArrayList()
    public var imageTapUrl: String? = null
    public var imageTapName: String? = null
    public var BookmarkData: List<Bookmarks> = emptyList()
    public var NoteData: List<Notes> = emptyList()
    public var searchData: List<ContentSearchResultItem> = emptyList()

    //private value
    private var fontSize = 1.2
    /**
     * Multiplies fontSize to get the line height, so 1.2 × 2.0 gives 2.4rem.
     */
    private var lineSpaceLevel = 2.0
    public val isHighlightTap by lazy { MutableLiveData<Boolean>() }
    public val isImageTap by lazy { MutableLiveData<Boolean>() }
    public var highlightTapCfi: String? = null
    private var onReadyToUseAction: (() -> Unit)? = null
    private var onBookReadyAction: (() -> Unit)? = null
    private var onNoteAction: ((JSONObject) -> Unit)? = null
    private var onLocationChangedAction: ((JSONObject) -> Unit)? = null
    private var onPageContentChangeAction: ((String) -> Unit)? = null
    private var onLinkTappedAction: (() -> Unit)? = null
    /**
     * The managers come from getInstance(context), so all hooks created with that context share
     * them.
     */
    private val footprintsManager = FootprintsManager.getInstance(context)
    private val notesManager = NotesManager.getInstance(context)
    private val bookmarksManager = BookmarksManager.getInstance(context)
    /**
     * Only a cleaned CFI from locationChanged is stored here, for flushLastKnownPosition.
     */
    private var lastKnownProgressCfi: String? = null

    //value for setting
    public val fonts = arrayOf(
        Font("宋體", "NotoSerifTC"),
        Font("黑體", "NotoSansTC")
    )
    /**
     * The order must match the saved theme index and Theme.code, because both are used as indexes
     * into this array.
     */
    private val themes = arrayOf("light", "yellowing", "gray", "dark")

    /**
     * The font and theme indexes are set through .value, which applies at once, so initTheme can
     * read them. Because LiveData's setValue needs the main thread, the hook must be built on it.
     * The flags use postValue and apply later.
     */
    init {
        //load saved settings
        val setting = Settings(context)
        currentFont.value = setting.fontIndex
        currentTheme.value = setting.themeIndex
        fontSize = setting.textSize
        isHighlightTap.postValue(false)
        isImageTap.postValue(false)
        searching.postValue(false)
        searched.postValue(false)
    }

    /**
     * Each on* setter keeps one callback and replaces any earlier one.
     */
    public fun onReadyToUse(func: () -> Unit) {
        onReadyToUseAction = func
    }

    public fun onBookReady(func: () -> Unit) {
        onBookReadyAction = func
    }

    public fun onNote(func: (JSONObject) -> Unit) {
        onNoteAction = func
    }

    public fun onLocationChanged(func: (JSONObject) -> Unit) {
        onLocationChangedAction = func
    }

    public fun onPageContentChange(func: (String) -> Unit) {
        onPageContentChangeAction = func
    }

    public fun onLinkTapped(func: () -> Unit) {
        onLinkTappedAction = func
    }

    /**
     * Invoked by the page script. JavascriptInterface calls run off the main thread, which is why
     * this class updates LiveData with postValue here.
     */
    @JavascriptInterface
    fun readyToUse() {
        val epubOpf = EpubReader(bookId, completeMode, context).getOpf()

        if(epubOpf != null){
            // Removes the folder prefix so the OPF path can be placed again under the local book
            // server path. For example, "Books/abc/OEBPS/content.opf" becomes "OEBPS/content.opf".
            val opf = epubOpf.removePrefix((if (completeMode) "Books" else "Trial") + "/$bookId/")
            val path = "http://localhost:6204/book/" + (if (completeMode) "Books" else "Trial") + "/$bookId/$opf"
            val cfi = footprintsManager.getLastPosition(bookId)
            val setting = Settings(context)
            val theme = themes[setting.themeIndex]
            val useSamsungLtrScrollWidthProbe = setting.epubReadingCompatibilityMode
            // These globals are set before open. Both scripts are posted to the same WebView
            // queue, so the flags exist by the time open runs.
            callMethod(
                """
                window.fxlCenterMethod = 'visibility';
                window.enableRtlGoCfiConvergence = true;
                window.enableLtrGoCfiConvergence = true;
                window.enableStrictRtlInitialRestore = true;
                window.enableSuppressProvisionalRestoreLocation = true;
                window.enableDeferHideLoadingUntilRestoreDone = true;
                window.enableFinishInitialRestoreOnStall = false;
                window.enableRetryInitialRestoreOnStall = true;
                window.enableCustomLtrDisplayedPageCalculation = true;
                window.enableRestoreAnchorPreservation = true;
                window.enableSamsungLtrScrollAlignmentCorrection = ${if (useSamsungLtrScrollWidthProbe) "true" else "false"};
                window.enableSamsungLtrScrollWidthProbe = ${if (useSamsungLtrScrollWidthProbe) "true" else "false"};
                window.initialRestoreOpenOptions = {
                    maxDurationMs: 4000,
                    watchdogMs: 5000
                };
                """
            )
            open(path, cfi, theme)
            // Marks stored notes again after opening. Records whose type is neither Highlight nor
            // Note are skipped.
            val notes = notesManager.getNotes(bookId)
            for (note in notes) {
                when (note.type) {
                    NoteType.Highlight.value -> markHighlight(note.cfiRange)

                    NoteType.Note.value -> markNote(note.cfiRange)
                }
            }
        }
        // The table of contents is requested even when no OPF was found.
        this.getToc()
        if (onReadyToUseAction != null) {
            onReadyToUseAction!!()
        }
    }

    /**
     * getString throws a JSONException if any metadata key is missing, and that stops the theme
     * and zoom setup below.
     */
    @JavascriptInterface
    public fun bookReady(args: String) {

        val result = JSONObject(args)
        title = result.getString("title")
        publisher = result.getString("publisher")
        creator = result.getString("creator")
        epubLayout = EpubLayout.fromString(result.getString("layout"))
        bookDirection = BookDirection.fromString(result.getString("direction"))
        publicationDate = SimpleDateFormat("yyyy-MM-dd").parse(result.getString("pubdate")) ?: Date()
        // Fields are assigned first because enableFxlPinchZoom checks epubLayout.
        this.initTheme()
        this.enableFxlPinchZoom()
        if (onBookReadyAction != null) {
            onBookReadyAction!!()
        }
    }

    /**
     * Uses cfiAnchor and falls back to cfiStart. Blank values and the literal strings "null" and
     * "undefined", which optString can return for JSON null, are rejected. If neither value is
     * usable, it returns without changing any state.
     */
    @JavascriptInterface
    public fun locationChanged(args: String) {
        val result = JSONObject(args)
        val currentLocationCfi = result.optString("cfiAnchor").trim()
            .takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) && !it.equals("undefined", ignoreCase = true) }
            ?: result.optString("cfiStart").trim()
                .takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) && !it.equals("undefined", ignoreCase = true) }
            ?: return

        pageIndex = currentLocationCfi
        lastKnownProgressCfi = currentLocationCfi
        isBookmarked.postValue(bookmarksManager.isBookmarked(bookId, pageIndex))
        footprintsManager.keepCfi(bookId, currentLocationCfi)
        onLocationChangedAction?.invoke(result)
    }

    /**
     * Saves the latest CFI again and uses pageIndex only if it has been set. It does nothing when
     * neither holds a usable value.
     */
    fun flushLastKnownPosition() {
        val cfi = lastKnownProgressCfi ?: if (this::pageIndex.isInitialized) pageIndex else null
        val safeCfi = cfi?.trim()
            ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) && !it.equals("undefined", ignoreCase = true) }
        if (safeCfi != null) {
            footprintsManager.keepCfi(bookId, safeCfi)
        }
    }


    /**
     * A negative percentage, such as -1, skips both the progress update and the save, but the
     * chapter and page numbers are still posted. A value of 1.3 is stored as 1.0.
     */
    @JavascriptInterface
    public fun relocated(args: String) {
        val result = JSONObject(args)
        val percentageData = result.getDouble("percentage")
        val keep = percentageData.coerceAtLeast(0.0).coerceAtMost(1.0)
        val currentChapter = result.getString("chapter")
        val currentChapterHref = result.optString("chapterHref", "")

        if(percentageData>=0){
            percentage.postValue(keep)
        }

        chapter.postValue(currentChapter)
        chapterHref.postValue(currentChapterHref)
        displayedPage.postValue(result.optInt("displayedPage", 0))
        displayedTotal.postValue(result.optInt("displayedTotal", 0))

        if(percentageData>=0){
            footprintsManager.updateProgress(bookId, keep.toFloat())
        }
    }

    @JavascriptInterface
    public fun gotToc(args: String) {
        val result = JSONObject(args).getJSONArray("result")
        // A missing "level" defaults to 0.
        TocData = ArrayList()

        for (i in 0 until result.length()) {
            val rec = result.getJSONObject(i)
            TocData.add(TocItem(rec.getString("label"), rec.getString("href"), rec.optInt("level", 0)))
        }
    }

    /**
     * Saves the range and text returned by the page's highlight call.
     */
    @JavascriptInterface
    public fun highlight(args: String) {
        val result = JSONObject(args).getJSONObject("result")
        notesManager.saveHighlight(bookId, result.getString("cfiRange"), result.getString("text"))
    }


    @JavascriptInterface
    public fun pageContent(args: String) {
        val result = JSONObject(args)
        onPageContentChangeAction?.invoke(result.optString("text", ""))
    }

    @JavascriptInterface
    public fun note(args: String) {
        val result = JSONObject(args).getJSONObject("result")
        if (onNoteAction != null) {
            onNoteAction?.invoke(result)
        }
    }

    /**
     * searchData is rebuilt from scratch. An empty array still ends with searching false and
     * searched true, so observers can tell that the search finished with no hits.
     */
    @JavascriptInterface
    public fun gotSearchResult(args: String) {
        val result = JSONObject(args).getJSONArray("result")
        searchData = listOf()

        for (i in 0 until result.length()) {
            val rec = result.getJSONObject(i)
            searchData = searchData.plus(
                ContentSearchResultItem(
                    rec.getString("cfi"),
                    rec.getString("excerpt")
                )
            )
        }
        searching.postValue(false)
        searched.postValue(true)
    }

    /**
     * The CFI is stored before the flag is posted so observers can read highlightTapCfi when they
     * react.
     */
    @JavascriptInterface
    public fun highlightTap(args: String) {
        val cfi = JSONObject(args).getString("result")
        highlightTapCfi = cfi
        isHighlightTap.postValue(true)
    }

    @JavascriptInterface
    public fun clickImage(args: String) {
        val json = JSONObject(args)
        // Blank fields become null instead of empty strings.
        val safeImageHref = json.optString("imageHref", "").ifBlank { null }
        val safeFullUrl = json.optString("fullUrl", "").ifBlank { null }
        imageTapName = safeImageHref
        imageTapUrl = safeFullUrl
        isImageTap.postValue(true)
    }

    @JavascriptInterface
    public fun linkTapped() {
        if(onLinkTappedAction != null){
            onLinkTappedAction?.invoke()
        }
    }

    /**
     * Works only when context is an EpubViewerActivity; any other context throws
     * ClassCastException.
     */
    @JavascriptInterface
    public fun closeViewer() {
        (context as EpubViewerActivity).finish()
    }

    // Pass though JS method
    public fun open(opf: String, cfi: String, theme: String? = null) {
        if (theme == null) {
            callMethod("""open(${JSONObject.quote(opf)}, ${JSONObject.quote(cfi)});""")
        } else {
            callMethod("""open(${JSONObject.quote(opf)}, ${JSONObject.quote(cfi)}, null, ${JSONObject.quote(theme)});""")
        }
    }

    /**
     * Sends theme, font family, size and line height to setPage. With fontSize 1.2, this sends
     * '1.2rem' and '2.4rem'. Values go inside single quotes without escaping and come from the
     * fixed themes and fonts arrays.
     */
    public fun initTheme() {
        val theme = themes[currentTheme.value!!]
        val fontFamily = fonts[currentFont.value!!].family
        val fontSize = "${this.fontSize}rem"
        val lineSpace = "${this.fontSize * this.lineSpaceLevel}rem"
        callMethod(
            """
            setPage('${theme}', '${fontFamily}', '${fontSize}', '${lineSpace}');
            """.trimIndent()
        )
    }

    /**
     * Changes the viewport only when both the native layout and the page's window.epubLayout say
     * the book is fixed-layout, which allows zoom up to 3×.
     */
    private fun enableFxlPinchZoom() {
        // Only apply when we're in FXL mode and the book is pre-paginated
        if (this::epubLayout.isInitialized && epubLayout == EpubLayout.FixedLayout) {
            callMethod(
                """
                (function() {
                    if (window.epubLayout === 'pre-paginated') {
                        var meta = document.querySelector('meta[name="viewport"]');
                        if (meta) {
                            meta.setAttribute('content', 'initial-scale=1.0, minimum-scale=1.0, maximum-scale=3.0, user-scalable=yes');
                        }
                    }
                })();
                """.trimIndent()
            )
        }
    }

    public fun prev() {
        callMethod("prev();")
    }

    public fun next() {
        callMethod("next();")
    }

    public fun getToc() {
        callMethod("getToc();")
    }

    public fun getCurrentPageContent() {
        callMethod("getCurrentPageContent();")
    }

    public fun go(href: String) {
        callMethod("""go(${JSONObject.quote(href)});""")
    }

    public fun goPercentage(percentage: Double) {
        // The double is inserted as a bare JS number.
        callMethod("""goPercentage(${percentage});""")
    }

    /**
     * Asks the page to turn pageIndex into chapter and section numbers, then toggles the bookmark
     * in the callback and posts the new state. The chapter title is read from LiveData when the
     * callback runs.
     */
    public fun toggleBookmark() {
        callMethod(
            """parseCfi(${JSONObject.quote(pageIndex)});"""
        ) {
            val result = JSONObject(it)
            var chapter = result.getInt("chapter")
            var section = result.getInt("section")
            isBookmarked.postValue(
                bookmarksManager.toggle(
                    bookId,
                    pageIndex,
                    chapter,
                    section,
                    this.chapter.value ?: ""
                )
            )
        }
    }

    /**
     * A null range calls highlight with no argument, which leaves the range to the page script.
     */
    public fun markHighlight(cfiRange: String?) {
        if(cfiRange == null) {
            callMethod("""highlight();""")
        } else {
            callMethod("""highlight(${JSONObject.quote(cfiRange)});""")
        }
    }

    public fun markNote(cfiRange: String?) {
        if(cfiRange == null) {
            callMethod("""note();""")
        } else {
            callMethod("""note(${JSONObject.quote(cfiRange)});""")
        }
    }

    /**
     * The choice is saved first, then applied. Setting currentTheme.value means this must run on
     * the main thread.
     */
    public fun setTheme(theme: Theme) {
        Settings(context).setThemeIndex(theme.code)
        currentTheme.value = theme.code
        initTheme()
    }

    public fun textDecrease() {
        // Steps down by 0.2 with a floor of 0.8, so 1.0 becomes 0.8 and a further call stays at
        // 0.8.
        fontSize = max(0.8, fontSize-0.2)
        Settings(context).setTextSize(fontSize)
        initTheme()
    }

    public fun textIncrease() {
        // Steps up by 0.2 with a cap of 3.0.
        fontSize = min(3.0, fontSize+0.2)
        Settings(context).setTextSize(fontSize)
        initTheme()
    }

    public fun setFontIndex(index: Int) {
        Settings(context).setFontIndex(index)
        currentFont.value = index
        this.initTheme()
    }

    public fun countMinutes(minutes: Int) {
        footprintsManager.updateMinutes(bookId, minutes)
    }

    /**
     * Both fetch methods fill their lists synchronously from the managers.
     */
    public fun fetchBookmarkData() {
        BookmarkData = bookmarksManager.getBookmarks(bookId)
    }

    public fun fetchNoteData() {
        NoteData = notesManager.getNotes(bookId)
    }

    /**
     * The flags are reset before the script is posted, and gotSearchResult sets them back.
     */
    public fun search(keyword: String) {
        searching.postValue(true)
        searched.postValue(false)
        // Quote the keyword as a JS string literal so user input cannot break the script
        callMethod("""search(${JSONObject.quote(keyword)});""")
    }

    /**
     * Deletes the stored record first, then removes the mark from the page.
     */
    public fun removeHighlightOrNote(cfiRange: String, type: NoteType) {
        notesManager.delete(bookId, cfiRange, type.value)
        callMethod("""removeNote(${JSONObject.quote(cfiRange)}, 'highlight');""")
    }

    /**
     * evaluateJavascript must run on the WebView's thread, so the call is posted. trimIndent
     * strips the shared indentation, and the result is ignored.
     */
    private fun callMethod(javascript: String) {
        if (webView != null) {
            webView.post {
                webView.evaluateJavascript(javascript.trimIndent()) {}
            }

        }
    }

    /**
     * Passes the JSON-encoded value of the script's last expression to the callback, which the
     * WebView invokes on its UI thread.
     */
    private fun callMethod(javascript: String, callback: (String) -> Unit) {
        if (webView != null) {
            webView.post {
                webView.evaluateJavascript(javascript.trimIndent()) {
                    callback(it)
                }
            }
        }
    }

}
