package com.tortenix.periodictable.chemistry

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.gson.Gson
import com.tortenix.periodictable.chemistry.activity.HomeActivity
import com.tortenix.periodictable.chemistry.activity.QuizAtomicNumberActivity
import com.tortenix.periodictable.chemistry.activity.QuizElementsActivity
import com.tortenix.periodictable.chemistry.activity.QuizSymbolActivity
import com.tortenix.periodictable.chemistry.model.PeriodictableResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuizTest {

    private val elements = Gson().fromJson(
        RuntimeEnvironment.getApplication().assets.open("periodictable.json").reader(),
        PeriodictableResponse::class.java
    ).getElements()

    @Test
    fun atomicNumberQuiz() = play(QuizAtomicNumberActivity::class.java, "what is the atomic number of (.+)\\?") { asked ->
        elements.single { it.name == asked }.number.toString()
    }

    @Test
    fun elementNameQuiz() = play(QuizElementsActivity::class.java, "What is {2}(.+) on periodic table\\?") { asked ->
        elements.single { it.symbol == asked }.name
    }

    @Test
    fun symbolQuiz() = play(QuizSymbolActivity::class.java, "What is the symbol of (.+)\\?") { asked ->
        elements.single { it.name == asked }.symbol
    }

    /**
     * Answers the 20 questions through the option buttons, every third one wrong, then checks the
     * result dialog and its home and play-again buttons.
     */
    private fun play(quiz: Class<out Activity>, question: String, answerTo: (String) -> String) {
        val activity = Robolectric.buildActivity(quiz).setup().get()
        fun shown(id: Int) = activity.findViewById<TextView>(id).text.toString()
        val options = listOf(R.id.btn_opt_1, R.id.btn_opt_2, R.id.btn_opt_3, R.id.btn_opt_4)
            .map { activity.findViewById<Button>(it) }
        var right = 0
        var wrong = 0
        for (number in 1..20) {
            assertEquals("$number / 20", shown(R.id.txtCount))
            val answer = answerTo(Regex(question).matchEntire(shown(R.id.textView1))!!.groupValues[1])
            val correct = options.single { it.text == answer }
            val pick = if (number % 3 == 0) options.first { it != correct } else correct
            pick.performClick()
            if (pick == correct) right++ else wrong++
            assertEquals(listOf("$right", "$wrong"), listOf(shown(R.id.txtScore), shown(R.id.txtWrong)))
            assertEquals(R.drawable.btn_shadow_green, shadowOf(correct.background).createdFromResId)
            if (pick != correct) assertEquals(R.drawable.btn_shadow_red, shadowOf(pick.background).createdFromResId)
            assertTrue(options.none { it.isEnabled })
            settle(Duration.ofSeconds(4))
        }

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf("14", "6", "20 / 20"),
            listOf(R.id.good_tv, R.id.wrong_tv, R.id.question_tv).map { dialog.findViewById<TextView>(it).text.toString() })
        dialog.findViewById<View>(R.id.btn_home).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        dialog.findViewById<View>(R.id.btn_play_again).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(quiz.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
