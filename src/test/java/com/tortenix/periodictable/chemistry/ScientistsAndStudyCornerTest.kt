package com.tortenix.periodictable.chemistry

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenix.periodictable.chemistry.activity.ScientistsActivity
import com.tortenix.periodictable.chemistry.activity.ScientistsDetailActivity
import com.tortenix.periodictable.chemistry.activity.StudyCornerActivity
import com.tortenix.periodictable.chemistry.common.Study
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScientistsAndStudyCornerTest {

    @Test
    fun listsSearchesAndOpensAScientist() {
        val activity = Robolectric.buildActivity(ScientistsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.elements_recycler_view)
        val shown = rows(list)
        assertEquals(10, shown.size)
        assertTrue(shown.all { it.findViewById<TextView>(R.id.year_tv).text.matches(Regex("\\d{4} - \\d{4}")) })
        assertTrue(shown.all { it.findViewById<ImageView>(R.id.imageView).drawable != null })

        filterOffTheMainThread(list, "curie")
        assertEquals("the list changes only once it is told", 10, list.adapter!!.itemCount)
        activity.findViewById<EditText>(R.id.edit_search_additems).setText("curie")
        val row = rows(list).single()
        assertEquals("Marie Curie", row.findViewById<TextView>(R.id.textView).text)
        row.findViewById<android.view.View>(R.id.Linear_scientist).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val detail = Robolectric.buildActivity(ScientistsDetailActivity::class.java, intent).setup().get()
        assertEquals("Marie Curie", detail.findViewById<TextView>(R.id.scientist_name).text)
        assertEquals("1867 - 1934", detail.findViewById<TextView>(R.id.scientist_year).text)
        assertEquals(R.drawable.scientist_curie,
            shadowOf(detail.findViewById<ImageView>(R.id.scientist_image).drawable).createdFromResId)
    }

    @Test
    fun studyCornerShowsEveryTerm() {
        val activity = Robolectric.buildActivity(StudyCornerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.study_recycler_view)
        val titles = texts(list, R.id.title)
        assertEquals(29, titles.size)
        assertEquals(listOf("Acid", "Valence electron"), listOf(titles.first(), titles.last().trim()))
        assertEquals(Study.getStudyList()[0].discription, texts(list, R.id.discription)[0])
    }
}
