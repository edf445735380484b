/*
 * Robolectric tests of MainActivity's author tab and its bottom navigation bar, run with a
 * signed-in account. The helpers look up the nav host on each access and take the current screen
 * from its primaryNavigationFragment, so every check follows the latest navigation. The section
 * test fetches the config from the server itself and compares the intro, profile and timeline
 * views with it, and the tab test steps through every tab, then retraces them with back presses
 * until the activity finishes.
 */
package com.lorleren.jyandroid

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorleren.jyandroid.fragments.AccountFragment
import com.lorleren.jyandroid.fragments.AuthorFragment
import com.lorleren.jyandroid.fragments.HomeFragment
import com.lorleren.jyandroid.fragments.LibraryFragment
import com.lorleren.jyandroid.fragments.ShopFragment
import com.lorleren.jyandroid.protocols.TclProtocolApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The author tab, and the bottom bar's tabs that lead to it. */
@RunWith(RobolectricTestRunner::class)
class AuthorTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        val app = TestSupport.app()
        TestSupport.signIn(app)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment

    private fun currentFragment(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    /**
     * The !! and requireView throw when no screen or view exists, which fails the test.
     */
    private fun <T : View> view(id: Int): T = currentFragment()!!.requireView().findViewById(id)

    /**
     * Reads only rows attached to the RecyclerView, not the whole adapter, so callers first wait
     * for childCount to reach the expected size.
     */
    private fun recyclerTexts(recycler: RecyclerView, textId: Int): List<String> =
        (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(textId).text.toString() }

    @Test
    fun sectionsShowTheServersIntroProfileAndTimeline() {
        // Fetched straight from the server, so the expectations follow its data rather than fixed
        // strings.
        val config = runBlocking { TclProtocolApi.retrofitService.config().data!! }
        activity.findViewById<View>(R.id.tab_menu_author).performClick()
        // Waits for the name as well as the screen, since the config reaches the fragment
        // asynchronously.
        assertTrue(TestSupport.waitFor {
            currentFragment() is AuthorFragment && view<TextView>(R.id.author_name_text).text == config.authorName
        })

        // Intro first: one text a paragraph, the spare ones hidden.
        assertEquals(View.VISIBLE, view<View>(R.id.author_intro_layout).visibility)
        assertEquals(View.GONE, view<View>(R.id.author_profile_layout).visibility)
        assertEquals(View.GONE, view<View>(R.id.author_timeline_layout).visibility)
        // These lines assume a three-paragraph intro: the first and last paragraphs land in the
        // first and third texts, and the ninth text stays hidden.
        assertEquals(config.intro[0], view<TextView>(R.id.intro_p1_text).text.toString())
        assertEquals(config.intro.last(), view<TextView>(R.id.intro_p3_text).text.toString())
        assertEquals(View.GONE, view<View>(R.id.intro_p9_text).visibility)

        val sections = view<ViewGroup>(R.id.section_layout)
        // Child 1 of the section bar opens the profile and child 2 the timeline.
        sections.getChildAt(1).performClick()
        assertEquals(View.GONE, view<View>(R.id.author_intro_layout).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.author_profile_layout).visibility)
        val profile = view<RecyclerView>(R.id.author_profile_view)
        assertTrue(TestSupport.waitFor { profile.childCount == config.profile.size })
        assertEquals(config.profile.toList(), recyclerTexts(profile, R.id.profile_text))

        sections.getChildAt(2).performClick()
        assertEquals(View.GONE, view<View>(R.id.author_profile_layout).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.author_timeline_layout).visibility)
        val timeline = view<RecyclerView>(R.id.author_timeline_view)
        // One panel a period; the first one shows its years.
        assertEquals(config.chronology.size, timeline.adapter!!.itemCount)
        assertTrue(TestSupport.waitFor { timeline.childCount > 0 })
        assertEquals(config.chronology[0].period, recyclerTexts(timeline, R.id.chronology_year_period_text)[0])
        // Each period row holds its own RecyclerView of year entries.
        val firstPeriod = timeline.getChildAt(0).findViewById<RecyclerView>(R.id.chronology_view)
        assertTrue(TestSupport.waitFor { firstPeriod.childCount == config.chronology[0].items.size })
        assertEquals(config.chronology[0].items.map { it.year }, recyclerTexts(firstPeriod, R.id.chronology_year_text))
        assertEquals(config.chronology[0].items.map { it.content }, recyclerTexts(firstPeriod, R.id.chronology_content))
    }

    @Test
    fun eachTabReachesItsScreenAndBackRetracesThem() {
        val bar = activity.findViewById<BottomNavigationView>(R.id.tab_menu_bar_navigation)
        assertTrue(TestSupport.waitFor { currentFragment() is HomeFragment })
        // Home is last, so the forward loop ends back on the start screen.
        val tabs = listOf(
            Triple(R.id.tab_menu_shop, R.id.shopFragment, ShopFragment::class.java),
            Triple(R.id.tab_menu_library, R.id.libraryFragment, LibraryFragment::class.java),
            Triple(R.id.tab_menu_author, R.id.authorFragment, AuthorFragment::class.java),
            Triple(R.id.tab_menu_account, R.id.accountFragment, AccountFragment::class.java),
            Triple(R.id.tab_menu_home, R.id.homeFragment, HomeFragment::class.java)
        )
        for ((item, destination, screen) in tabs) {
            activity.findViewById<View>(item).performClick()
            assertTrue(TestSupport.waitFor { screen.isInstance(currentFragment()) })
            // The destination id checks the nav graph, and selectedItemId checks that the bar
            // follows it.
            assertEquals(destination, host.navController.currentDestination?.id)
            assertEquals(item, bar.selectedItemId)
            assertEquals(View.VISIBLE, bar.visibility)
        }

        // Back walks the tabs in reverse, the bar's selection following, and leaves from the first.
        for ((item, _, screen) in tabs.dropLast(1).reversed()) {
            // The loop visits the first four tabs reversed: Account, Author, Library, Shop, the
            // forward order undone before Home.
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(TestSupport.waitFor { screen.isInstance(currentFragment()) })
            assertEquals(item, bar.selectedItemId)
        }
        // From Shop, back returns to the Home screen the activity started on.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(TestSupport.waitFor { currentFragment() is HomeFragment })
        // A back press on the start screen finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
