package com.tortenix.periodictable.chemistry

import android.widget.Button
import com.tortenix.periodictable.chemistry.activity.CompoundFormulasActivity
import com.tortenix.periodictable.chemistry.activity.ElementsDisplayActivity
import com.tortenix.periodictable.chemistry.activity.HomeActivity
import com.tortenix.periodictable.chemistry.activity.QuizAtomicNumberActivity
import com.tortenix.periodictable.chemistry.activity.QuizElementsActivity
import com.tortenix.periodictable.chemistry.activity.QuizSymbolActivity
import com.tortenix.periodictable.chemistry.activity.ScientistsActivity
import com.tortenix.periodictable.chemistry.activity.StudyCornerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun eachButtonStartsItsScreen() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        mapOf(
            "Elements" to ElementsDisplayActivity::class.java,
            "Compound formulas" to CompoundFormulasActivity::class.java,
            "Scientists" to ScientistsActivity::class.java,
            "Study corner" to StudyCornerActivity::class.java,
            "Quiz: atomic number" to QuizAtomicNumberActivity::class.java,
            "Quiz: element name" to QuizElementsActivity::class.java,
            "Quiz: symbol" to QuizSymbolActivity::class.java
        ).forEach { (label, screen) ->
            val button = home.window.decorView.touchables.filterIsInstance<Button>().single { it.text == label }
            button.performClick()
            assertEquals(label, screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }
}
