package com.lorleren.jyandroid

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every view binding of the app inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun everyBindingInflates() {
        TestSupport.app()
        // The nav hosts' FragmentContainerViews take a FragmentActivity.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val context = controller.get().apply { setTheme(R.style.Theme_JinyongOmnibusAndroid) }
        controller.create()
        val inflater = LayoutInflater.from(context)
        val bound = R.layout::class.java.fields.map { layout ->
            val name = layout.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            val binding = Class.forName("com.lorleren.jyandroid.databinding.$name")
            // A <merge> layout's binding takes the parent it is inflated into.
            binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 1 }?.invoke(null, inflater)
                ?: binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(context))
            name
        }
        assertEquals(43, bound.size)
    }
}
