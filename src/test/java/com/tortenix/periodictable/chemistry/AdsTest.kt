package com.tortenix.periodictable.chemistry

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.tortenix.periodictable.chemistry.activity.CompoundFormulasActivity
import com.tortenix.periodictable.chemistry.activity.ElementsDetailActivity
import com.tortenix.periodictable.chemistry.activity.ElementsDisplayActivity
import com.tortenix.periodictable.chemistry.activity.QuizAtomicNumberActivity
import com.tortenix.periodictable.chemistry.activity.QuizElementsActivity
import com.tortenix.periodictable.chemistry.activity.QuizSymbolActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
}
