/*
 * Tests MainActivity's search and book detail screens under Robolectric. search types a keyword,
 * fires the keyboard search action, and waits until the spinner is gone and the not-found, shop or
 * library layout shows. history reads the keywords SearchFragment keeps as a JSON array in
 * preferences. Shop hits come from ShopViewModel's product index and library hits from the
 * account's library rows, so tests needing a library hit first make the account own the product.
 * Detail screens open from a result row or directly by product id or library book id.
 */
package com.lorleren.jyandroid

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorleren.jyandroid.adapters.LibrarySearchAdapter
import com.lorleren.jyandroid.adapters.ShopSearchAdapter
import com.lorleren.jyandroid.database.library.Library
import com.lorleren.jyandroid.fragments.DetailIntroFragment
import com.lorleren.jyandroid.fragments.DetailTocFragment
import com.lorleren.jyandroid.fragments.SearchFragment
import com.lorleren.jyandroid.protocols.TclProductItem
import com.lorleren.jyandroid.viewModels.ShopViewModel
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchDetailTest {
    private lateinit var app: JinyongApplication
    private lateinit var accountId: String

    @Before
    fun setUp() {
        app = TestSupport.app()
        accountId = TestSupport.signIn(app)
    }

    /**
     * setup() takes MainActivity through create, start and resume, so its views can be clicked
     * immediately.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun openSearch(): MainActivity {
        val activity = start()
        activity.findViewById<View>(R.id.search_bar).performClick()
        assertTrue(TestSupport.waitFor { activity.currentFragment() is SearchFragment })
        return activity
    }

    private fun View.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun View.list(id: Int) = findViewById<RecyclerView>(id)

    /** Types [keyword] and presses the keyboard's search key; waits for the results. */
    private fun search(activity: MainActivity, keyword: String): View {
        // The fragment view is taken before typing and returned for assertions. After navigating
        // back, the tests call search again to get the current view.
        val screen = activity.currentFragment()!!.requireView()
        screen.findViewById<EditText>(R.id.search_edit_text).run {
            setText(keyword)
            // IME_ACTION_SEARCH through onEditorAction stands in for pressing the keyboard's
            // search key.
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // Both conditions are needed, because a result layout from an earlier search can still be
        // visible while the spinner shows.
        assertTrue(TestSupport.waitFor {
            !screen.visible(R.id.search_loading_spinner) &&
                (screen.visible(R.id.search_not_found) || screen.visible(R.id.shop_search_layout) || screen.visible(R.id.library_search_layout))
        })
        return screen
    }

    /**
     * A missing key reads as "[]", so the list is empty before any search.
     */
    private fun history() = JSONArray(TestSupport.prefs().getString(SearchFragment.HISTORY_KEY, "[]")).let { array ->
        (0 until array.length()).map { array.getString(it) }
    }

    @Test
    fun searchFindsLibraryAndShopHitsAndOpensTheirDetail() {
        TestSupport.own(app, accountId, "p101")
        val activity = openSearch()

        // The author is in the library row's metadata and in the shop's index.
        var screen = search(activity, "沈雲舟")
        // One library row for the owned book and four shop products match the author's name.
        assertEquals(1, screen.list(R.id.library_search_view).adapter!!.itemCount)
        assertEquals(4, screen.list(R.id.shop_search_view).adapter!!.itemCount)

        // A book whose intro is an empty list is listed without one.
        val fragment = activity.currentFragment() as SearchFragment
        val product = ViewModelProvider(activity)[ShopViewModel::class.java].productSearchIndex.first().product
        // A product copied with an empty intro array and a library row whose metadata has intro as
        // [] both bind and show an empty intro.
        val shop = ShopSearchAdapter(mutableListOf(product.copy(intro = arrayOf())), fragment)
        val library = LibrarySearchAdapter(mutableListOf(Library(accountId, "b109", "無簡介", "", "{\"intro\":[]}", null)), fragment)
        // A bare FrameLayout is the parent, since these adapters are driven directly rather than
        // through a RecyclerView.
        val parent = FrameLayout(activity)
        assertEquals("", shop.createViewHolder(parent, 0).also { shop.bindViewHolder(it, 0) }.intro.text.toString())
        assertEquals("", library.createViewHolder(parent, 0).also { library.bindViewHolder(it, 0) }.intro.text.toString())

        screen = search(activity, "沒有這本書")
        assertTrue(screen.visible(R.id.search_not_found))
        assertTrue(!screen.visible(R.id.library_search_layout) && !screen.visible(R.id.shop_search_layout))
        // The stored JSON's keys and LIKE's wildcards are not the book's text.
        for (keyword in listOf("isbn", "_")) assertTrue(search(activity, keyword).visible(R.id.search_not_found))

        screen = search(activity, "山城")
        val shopHits = screen.list(R.id.shop_search_view)
        assertTrue(TestSupport.waitFor { shopHits.row(0) != null })
        shopHits.row(0)!!.performClick()
        // A shop row opens the detail for a product: true paired with the product id.
        assertEquals(true to "p101", activity.openedDetail())

        // navigateUp returns to SearchFragment, whose view is fetched again by running the search
        // once more.
        activity.navController().navigateUp()
        assertTrue(TestSupport.waitFor { activity.currentFragment() is SearchFragment })
        screen = search(activity, "山城")
        val libraryHits = screen.list(R.id.library_search_view)
        assertTrue(TestSupport.waitFor { libraryHits.row(0) != null })
        libraryHits.row(0)!!.performClick()
        // A library row opens the detail for a book: false paired with the book id.
        assertEquals(false to "b101", activity.openedDetail())
    }

    @Test
    fun historyKeepsTenKeywordsNewestFirstSearchesAgainAndClears() {
        val activity = openSearch()
        search(activity, "山城")
        search(activity, "貓")
        search(activity, "山城")
        // Searching a keyword again does not store it twice; it moves to the front.
        assertEquals(listOf("山城", "貓"), history())

        val screen = activity.currentFragment()!!.requireView()
        screen.findViewById<EditText>(R.id.search_edit_text).setText("")
        // Clearing the field shows the history list instead of results.
        assertTrue(screen.visible(R.id.history_layout))
        val rows = screen.list(R.id.history_view)
        assertTrue(TestSupport.waitFor { rows.row(1) != null })
        assertEquals("貓", rows.row(1)!!.findViewById<TextView>(R.id.history_text).text)
        rows.row(1)!!.performClick()
        assertTrue(TestSupport.waitFor { screen.visible(R.id.shop_search_layout) })
        assertEquals("貓", screen.findViewById<EditText>(R.id.search_edit_text).text.toString())
        // Searching from history moves the tapped keyword to the front.
        assertEquals(listOf("貓", "山城"), history())

        screen.findViewById<EditText>(R.id.search_edit_text).setText("")
        assertTrue(TestSupport.waitFor { rows.row(1) != null })
        // A row's clear button removes only that keyword, from both the stored list and the
        // adapter.
        rows.row(1)!!.findViewById<View>(R.id.clear_history).performClick()
        assertEquals(listOf("貓"), history())
        assertEquals(1, rows.adapter!!.itemCount)

        (1..11).forEach { search(activity, "keyword$it") }
        // Eleven new keywords on top of the one remaining make twelve. Only the newest ten are
        // kept, so the older keyword and keyword1 drop off, leaving keyword11 down to keyword2.
        assertEquals((11 downTo 2).map { "keyword$it" }, history())
    }

    @Test
    fun productIndexCoversAuthorAndContentsAndItsCacheFollowsTheCatalog() {
        // Built directly with the application, outside any activity, so search can be called
        // without a screen.
        val shopViewModel = ShopViewModel(app)
        fun find(keyword: String): List<String> {
            var result: List<TclProductItem>? = null
            // search answers through a callback, so the result is awaited rather than returned.
            shopViewModel.search(keyword) { result = it }
            assertTrue(TestSupport.waitFor { result != null })
            return result!!.map { it.id }
        }
        // The author keyword matches two products and a word from the contents matches one, in
        // that order. A blank keyword returns an empty list.
        assertEquals(listOf("p105", "p106"), find("白貓工作室"))
        assertEquals(listOf("p105"), find("毛線球"))
        assertEquals(emptyList<String>(), find("  "))
        // After a search, the result for that keyword is cached.
        assertNotNull(shopViewModel.getCachedSearchResult("毛線球"))

        // A fresh catalog rebuilds the index and drops the cached results.
        shopViewModel.fetchProducts(true)
        // The cache is emptied only after the forced refetch has run, so the test waits for null
        // before searching the keyword again.
        assertTrue(TestSupport.waitFor { shopViewModel.getCachedSearchResult("毛線球") == null })
        assertEquals(listOf("p105"), find("毛線球"))
    }

    @Test
    fun libraryBookDetailShowsMetadataDownloadsReadsAndOpensIntroAndContents() {
        // Owning p102 creates the library row for b102 that the detail screen reads its metadata
        // from.
        TestSupport.own(app, accountId, "p102")
        val activity = start()
        val detail = activity.openDetail(false, "b102")
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals("青石橋邊", text(R.id.book_title_text))
        assertEquals("沈雲舟", text(R.id.book_author_text))
        assertEquals("範例書房", text(R.id.publisher_text))
        assertEquals("978-0-00-000102-8", text(R.id.isbn_text))
        assertEquals("2021-09-01", text(R.id.publication_date_text))
        assertEquals("zh-Hant", text(R.id.language_text))
        assertEquals("epub", text(R.id.book_format_text))
        assertTrue(text(R.id.intro_summary_text).startsWith("一座青石橋"))
        // A library book shows no price and no buy or trial buttons, and offers download until its
        // files are present.
        assertTrue(!detail.visible(R.id.selling_price_text) && !detail.visible(R.id.product_buttons_layout))
        assertTrue(detail.visible(R.id.book_download_button) && !detail.visible(R.id.book_read_button))

        detail.findViewById<View>(R.id.book_download_button).performClick()
        // The download gets 30 in waitFor. When it ends, the read button replaces download and the
        // progress layout hides.
        assertTrue(TestSupport.waitFor(30) { detail.visible(R.id.book_read_button) })
        assertTrue(!detail.visible(R.id.book_download_button) && !detail.visible(R.id.detail_progress_layout))
        detail.findViewById<View>(R.id.book_read_button).performClick()
        // The read button starts the reader for b102, with true as the flag the helper checks.
        assertReader(activity.startedActivity(), "b102", true)

        detail.findViewById<View>(R.id.intro_layout).performClick()
        assertTrue(TestSupport.waitFor { activity.currentFragment() is DetailIntroFragment })
        assertTrue(activity.currentFragment()!!.requireView().findViewById<TextView>(R.id.intro_book_intro_text)
            .text.startsWith("一座青石橋"))
        // After returning from the intro, toc_layout is looked up on the current fragment's view
        // again instead of the earlier detail view.
        activity.navController().navigateUp()
        assertTrue(TestSupport.waitFor { activity.currentFragment()?.view?.findViewById<View>(R.id.toc_layout) != null })
        activity.currentFragment()!!.requireView().findViewById<View>(R.id.toc_layout).performClick()
        assertTrue(TestSupport.waitFor { activity.currentFragment() is DetailTocFragment })
        assertTrue(activity.currentFragment()!!.requireView().findViewById<TextView>(R.id.toc_book_toc_text)
            .text.startsWith("第一章　渡船人"))
    }

    @Test
    fun productDetailOffersBuyAndTrialUnlessTheAccountOwnsIt() {
        TestSupport.own(app, accountId, "p102")
        val activity = start()
        // text reads the var detail, so once detail is reassigned below it reads the second
        // screen.
        var detail = activity.openDetail(true, "p105")
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        // The product detail fills in after the product loads, so the title is awaited.
        assertTrue(TestSupport.waitFor { text(R.id.book_title_text) == "貓咪偵探社" })
        assertEquals("白貓工作室", text(R.id.book_author_text))
        assertEquals("NT$90", text(R.id.selling_price_text))
        assertTrue(detail.visible(R.id.product_buttons_layout))
        assertTrue(!detail.visible(R.id.book_download_button) && !detail.visible(R.id.book_read_button))

        activity.navController().navigateUp()
        detail = activity.openDetail(true, "p102")
        assertTrue(TestSupport.waitFor { text(R.id.book_title_text) == "青石橋邊" })
        // Owning p102 hides the buy and trial buttons and offers a download instead.
        assertTrue(!detail.visible(R.id.product_buttons_layout) && detail.visible(R.id.book_download_button))
    }
}
