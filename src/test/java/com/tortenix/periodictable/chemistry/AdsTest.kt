package com.tortenix.periodictable.chemistry

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import com.tortenix.periodictable.chemistry.activity.CompoundFormulasActivity
import com.tortenix.periodictable.chemistry.activity.ElementsDetailActivity
import com.tortenix.periodictable.chemistry.activity.ElementsDisplayActivity
import com.tortenix.periodictable.chemistry.activity.HomeActivity
import com.tortenix.periodictable.chemistry.activity.QuizAtomicNumberActivity
import com.tortenix.periodictable.chemistry.activity.QuizElementsActivity
import com.tortenix.periodictable.chemistry.activity.QuizSymbolActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Test
    fun adScreensShowABannerAndGoBackWhileNoInterstitialIsLoaded() {
        val element = Intent().putExtra("element", "{}")
        listOf(
            ElementsDisplayActivity::class.java, CompoundFormulasActivity::class.java, ElementsDetailActivity::class.java,
            QuizAtomicNumberActivity::class.java, QuizElementsActivity::class.java, QuizSymbolActivity::class.java
        ).forEach { screen ->
            val activity: Activity = Robolectric.buildActivity(screen, element).setup().get()
            settle()
            val container = activity.findViewById<FrameLayout>(R.id.ad_view_container)
            assertTrue(screen.name, container.childCount == 1 && container.getChildAt(0) is AdView)
            activity.onBackPressed()
            assertTrue(screen.name, activity.isFinishing)
        }
    }

    @Test
    fun withoutAnInterstitialUnitIdBackAndTheQuizHomeButtonActAtOnce() {
        listOf(
            ElementsDisplayActivity::class.java, QuizAtomicNumberActivity::class.java, QuizElementsActivity::class.java
        ).forEach { screen ->
            val controller = Robolectric.buildActivity(screen)
            val activity: AppCompatActivity = controller.get()
            val resources = activity.resources
            // The screen reads its unit ids from its resources: these give an empty interstitial id.
            AppCompatActivity::class.java.getDeclaredField("mResources").apply { isAccessible = true }.set(activity,
                object : Resources(resources.assets, resources.displayMetrics, resources.configuration) {
                    override fun getString(id: Int) =
                        if (id == R.string.interstitial_ad_unit_id) "" else super.getString(id)
                })
            controller.setup()
            if (screen != ElementsDisplayActivity::class.java) {
                repeat(20) { activity.findViewById<View>(R.id.btn_opt_1).performClick(); settle(Duration.ofSeconds(4)) }
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_home).performClick()
                assertEquals(screen.name, HomeActivity::class.java.name,
                    shadowOf(activity).nextStartedActivity.component!!.className)
            }
            activity.onBackPressed()
            assertTrue(screen.name, activity.isFinishing)
        }
    }
}
