/*
 * Drives MainActivity under Robolectric through the home, shop, detail and billing screens for a
 * signed-in account. The top-level helpers are shared with other tests: they find the nav host's
 * current fragment, read the arguments of the detail screen and check reader intents. Each test
 * builds a fresh activity after setUp signs in. Lookups go through TestSupport.waitFor because
 * lists fill only after asynchronous work. A purchase is checked in three places: the local
 * library DAO, the server library read through TclProtocolApi, and the billing lifecycle object
 * the application holds.
 */
package com.lorleren.jyandroid

import android.content.Intent
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lorleren.jyandroid.cores.FootprintsManager
import com.lorleren.jyandroid.fragments.DetailFragment
import com.lorleren.jyandroid.fragments.ShopFragment
import com.lorleren.jyandroid.protocols.TclProtocolApi
import com.lorleren.jyandroid.viewModels.ComplexProduct
import com.lorleren.jyandroid.viewModels.ShopViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

/**
 * Both fragment helpers cast the fragment in main_nav_host_fragment to NavHostFragment, so they
 * throw if that container holds anything else.
 */
internal fun MainActivity.navController() =
    (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController

/**
 * The primary navigation fragment of the host's child manager is the screen being shown, or null
 * before navigation settles.
 */
internal fun MainActivity.currentFragment(): Fragment? =
    (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

/** Waits for the detail screen and answers its (isProduct, id). */
internal fun MainActivity.openedDetail(): Pair<Boolean, String?> {
    // The test fails here instead of returning when no DetailFragment appears within waitFor's
    // default wait.
    assertTrue(TestSupport.waitFor { currentFragment() is DetailFragment })
    val args = currentFragment()!!.requireArguments()
    return args.getBoolean("isProduct") to args.getString("id")
}

/** Navigates to the detail screen and answers its view. */
internal fun MainActivity.openDetail(isProduct: Boolean, id: String): View {
    // These argument keys are the ones openedDetail reads back, so a detail screen can be opened
    // directly without tapping through a list.
    navController().navigate(R.id.detailFragment, bundleOf("isProduct" to isProduct, "id" to id))
    openedDetail()
    return currentFragment()!!.requireView()
}

/**
 * Null while the row at that adapter position is not laid out yet, which is why callers wrap it in
 * waitFor.
 */
internal fun RecyclerView.row(position: Int): View? = findViewHolderForAdapterPosition(position)?.itemView

/** The next activity started, waiting for work that ends on the main looper. */
internal fun MainActivity.startedActivity(): Intent {
    var intent: Intent? = null
    // Polls the shadow's queue of started intents. Each read takes one intent off the queue, so a
    // second call waits for another launch.
    assertTrue(TestSupport.waitFor(30) { intent = shadowOf(this).nextStartedActivity; intent != null })
    return intent!!
}

internal fun assertReader(intent: Intent, bookId: String, completeMode: Boolean) {
    assertEquals(EpubViewerActivity::class.java.name, intent.component?.className)
    assertEquals(bookId, intent.getStringExtra(EpubViewerActivity.BOOK_ID))
    // The default is the opposite of the expected value, so a missing extra fails instead of
    // passing by default.
    assertEquals(completeMode, intent.getBooleanExtra(EpubViewerActivity.COMPLETE_MODE, !completeMode))
}

@RunWith(RobolectricTestRunner::class)
class HomeShopTest {
    private lateinit var app: JinyongApplication
    private lateinit var accountId: String

    @Before
    fun setUp() {
        app = TestSupport.app()
        // signIn answers the account id on which the library, footprint and server checks are
        // keyed.
        accountId = TestSupport.signIn(app)
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist when it is
     * returned.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Through the tab bar, or (an empty library leads to the shop) through home's library row. */
    private fun openShop(fromLibraryRow: Boolean = false): MainActivity {
        val activity = start()
        // my_library_books_title leads to the shop only while the library is empty; with a book
        // owned it opens the library, as the home test shows.
        activity.findViewById<View>(if (fromLibraryRow) R.id.my_library_books_title else R.id.tab_menu_shop).performClick()
        assertTrue(TestSupport.waitFor { activity.currentFragment() is ShopFragment })
        return activity
    }

    private fun grid(activity: MainActivity) = activity.findViewById<GridView>(R.id.product_list_grid)

    private fun titles(activity: MainActivity): List<String> {
        val adapter = grid(activity).adapter ?: return emptyList()
        // A null adapter means the grid is not filled yet and is read as no titles. Items are
        // ComplexProduct, and their catalog title is what gets compared.
        return (0 until adapter.count).map { (adapter.getItem(it) as ComplexProduct).tclProduct.title }
    }

    /** Opens the popup of the grid's first product, once laid out. */
    private fun firstProductPopup(activity: MainActivity): PopupMenu {
        assertTrue(TestSupport.waitFor { grid(activity).childCount > 0 })
        // Clicking the more image of the first cell shows its popup, which ShadowPopupMenu keeps
        // as the latest one.
        grid(activity).getChildAt(0).findViewById<View>(R.id.shop_more_image).performClick()
        return ShadowPopupMenu.getLatestPopupMenu()
    }

    private fun PopupMenu.choose(itemId: Int) {
        // Calls the popup's click listener directly with the item, as a tap on that menu entry
        // would.
        shadowOf(this).onMenuItemClickListener.onMenuItemClick(menu.findItem(itemId))
    }

    /**
     * A blocking call to the server library for the account, reduced to book ids; it throws if
     * data is null.
     */
    private fun serverLibrary() = runBlocking { TclProtocolApi.retrofitService.library(accountId) }.data!!.map { it.id }

    @Test
    fun homeShowsListsRecommendationRecentBookAndLibrary() {
        // Owning p101 puts b101 in the library. The footprints then give b101 a progress of 25%
        // and give b102 a later record.
        TestSupport.own(app, accountId, "p101")
        FootprintsManager.getInstance(app).run {
            keepCfi("b101", "epubcfi(/6/2)")
            updateProgress("b101", 0.25F)
            // A trial read later leaves a newer footprint of a book the library lacks.
            app.database.footprintsDao().run { update(getById(accountId, "b101")!!.apply { lastUpdate -= 60 }) }
            keepCfi("b102", "epubcfi(/6/2)")
        }
        val activity = start()

        val specials = activity.findViewById<RecyclerView>(R.id.special_list_view)
        // Waiting for row 1 means at least two special lists are bound before row 0 is read.
        assertTrue(TestSupport.waitFor { specials.row(1) != null })
        assertEquals("編輯推薦", specials.row(0)!!.findViewById<TextView>(R.id.special_list_title).text)
        val books = specials.row(0)!!.findViewById<RecyclerView>(R.id.special_list_books_view)
        // The first special list holds three books.
        assertEquals(3, books.adapter!!.itemCount)

        assertTrue(TestSupport.waitFor { activity.findViewById<View>(R.id.recommend_book_layout).visibility == View.VISIBLE })
        assertTrue(activity.findViewById<TextView>(R.id.recommend_book_title_text).text.isNotEmpty())

        // The count label and the library row both show the single owned book.
        assertEquals("1 本", activity.findViewById<TextView>(R.id.my_library_count_label).text)
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.my_library_books).adapter!!.itemCount)
        // The recent card shows b101 although b102's footprint is newer, because b102 is not in
        // the library.
        assertEquals("山城雨夜", activity.findViewById<TextView>(R.id.recent_book_title_text).text)
        // A progress of 0.25 is shown as a whole percent: 25%.
        assertEquals("25%", activity.findViewById<TextView>(R.id.recent_progress_text).text)
        activity.findViewById<View>(R.id.recent_read_button).performClick()
        // Reading from the recent card opens b101 in complete mode, the mode of an owned book; the
        // trial test below expects false.
        assertReader(activity.startedActivity(), "b101", true)

        assertTrue(TestSupport.waitFor { books.row(0) != null })
        // The first book of the first special list opens its detail as a product with id p101.
        books.row(0)!!.performClick()
        assertEquals(true to "p101", activity.openedDetail())

        val nav = activity.navController()
        nav.navigateUp()
        // After navigating up, home's views are looked up again because the fragment's view may
        // have been recreated.
        assertTrue(TestSupport.waitFor { activity.findViewById<View>(R.id.search_bar) != null })
        activity.findViewById<View>(R.id.search_bar).performClick()
        assertEquals(R.id.searchFragment, nav.currentDestination?.id)
        nav.navigateUp()
        assertTrue(TestSupport.waitFor { activity.findViewById<View>(R.id.my_library_books_title) != null })
        activity.findViewById<View>(R.id.my_library_books_title).performClick()
        // With a book owned, the library row leads to the library instead of the shop.
        assertEquals(R.id.libraryFragment, nav.currentDestination?.id)
    }

    @Test
    fun shopShowsSectionsLeavesOutProductsWithoutStoreDetailsAndRefreshes() {
        // Entered through the library row, which leads to the shop here because nothing is owned.
        val activity = openShop(fromLibraryRow = true)
        val novels = listOf("山城雨夜", "青石橋邊", "海風與燈塔", "竹林小記")
        // The first section lists four novels once the catalog and the store details have loaded,
        // and the spinner is hidden by then.
        assertTrue(TestSupport.waitFor { titles(activity) == novels })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.shop_loading_spinner).visibility)

        activity.findViewById<LinearLayout>(R.id.section_layout).getChildAt(1).performClick()
        // The second child of the section bar switches the grid to that section's two products.
        assertEquals(listOf("貓咪偵探社", "雲上的郵差"), titles(activity))

        val shopViewModel = ViewModelProvider(activity)[ShopViewModel::class.java]
        // Dropping p105 from the store details removes it from the grid, so a product shows only
        // while it has matching store details.
        shopViewModel.storeProducts.value = shopViewModel.storeProducts.value!!.filter { it.productId != "p105" }
        assertEquals(listOf("雲上的郵差"), titles(activity))
        val notFound = activity.findViewById<View>(R.id.shop_product_not_found_text)
        assertEquals(View.GONE, notFound.visibility)
        shopViewModel.storeProducts.value = emptyList()
        // An empty store list empties the grid and shows the not-found text.
        assertEquals(View.VISIBLE, notFound.visibility)

        // Pull to refresh loads the catalog and the store details again.
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.shop_swipe_refresh)
        // The flag is set first, as a pull would set it, and the refresh is expected to clear it
        // once it is done.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh brings both products back and clears the refreshing flag.
        assertTrue(TestSupport.waitFor { titles(activity) == listOf("貓咪偵探社", "雲上的郵差") && !swipe.isRefreshing })
        assertEquals(View.GONE, notFound.visibility)

        firstProductPopup(activity).choose(R.id.shop_popup_detail)
        // After the refresh the first product is p105, and its detail entry opens it as a product.
        assertEquals(true to "p105", activity.openedDetail())
    }

    @Test
    fun trialDownloadsAndOpensTheReaderInTrialMode() {
        val activity = openShop()
        // The first product of the default section is p101, and its trial entry opens b101 in
        // trial mode, meaning completeMode is false.
        firstProductPopup(activity).choose(R.id.shop_popup_trial)
        assertReader(activity.startedActivity(), "b101", false)
        // Trial books unpack under the Trial external folder rather than under Books.
        assertTrue(File(app.getExternalFilesDir("Trial"), "b101/META-INF/container.xml").exists())
    }

    @Test
    fun unpaidBillingFlowBuysNothing() {
        val activity = openShop()
        firstProductPopup(activity).choose(R.id.shop_popup_buy)
        // waitFor with an always-false condition only lets queued work run for a while; its result
        // is ignored.
        TestSupport.waitFor(2) { false }
        // After an unpaid flow there is no dialog, no local library entry and no server entry.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(app.database.libraryDao().getAll(accountId).isEmpty())
        assertTrue(serverLibrary().isEmpty())
        // The app-wide billing object lets go of the shop once its activity is gone.
        activity.viewModelStore.clear()
        assertNull(app.billingClientLifecycle.listener)
    }

    @Test
    fun paidPurchaseIsSentAcknowledgedAndBroughtIntoTheLibrary() {
        val activity = start()
        val detail = activity.openDetail(true, "p103")
        // The buy button is tapped only after the product buttons show.
        assertTrue(TestSupport.waitFor { detail.findViewById<View>(R.id.product_buttons_layout).visibility == View.VISIBLE })
        detail.findViewById<View>(R.id.detail_buy_button).performClick()
        // The billing stand-in ends every flow unpaid: the test answers as a store would for a paid one.
        val paid = Purchase("GPA.TEST-0001", "token-p103", listOf("p103"), System.currentTimeMillis(), Purchase.PurchaseState.PURCHASED)
        // A PURCHASED purchase for p103 with an OK result goes through onPurchasesUpdated, the
        // path a paid flow's answer takes.
        app.billingClientLifecycle.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK), mutableListOf(paid))
        // The purchase is sent to the server and acknowledged before b103 appears in the local
        // library, so the longer waitFor(30) covers the whole chain.
        assertTrue(TestSupport.waitFor(30) { app.database.libraryDao().getById(accountId, "b103") != null })
        assertEquals(listOf("b103"), serverLibrary())
        // A dialog is showing once the book is in the library.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }
}
