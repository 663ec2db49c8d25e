package com.tortenix.periodictable.chemistry

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenix.periodictable.chemistry.activity.CompoundFormulasActivity
import com.tortenix.periodictable.chemistry.adapter.CompoundFormulasAdapter
import com.tortenix.periodictable.chemistry.model.CompoundFormulas
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompoundFormulasTest {

    @Test
    fun listsCompoundsAndSearchesThemByName() {
        val activity = Robolectric.buildActivity(CompoundFormulasActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.elements_recycler_view)
        val names = { texts(list, R.id.tv_Compound_name) }
        assertEquals(14, names().size)
        assertEquals(listOf("Water", "Molecular weight : 18.015 g/mol", "H_2O"),
            listOf(R.id.tv_Compound_name, R.id.tv_Molecular_weight, R.id.tv_Molecular_formula).map { texts(list, it)[0] })

        val search = activity.findViewById<EditText>(R.id.edit_search_additems)
        filterOffTheMainThread(list, "OX")
        assertEquals("the list changes only once it is told", 14, list.adapter!!.itemCount)
        search.setText("OX")
        assertEquals(listOf("Carbon dioxide", "Carbon monoxide", "Sodium hydroxide", "Hydrogen peroxide", "Magnesium oxide"),
            names())
        search.setText("")
        assertEquals(14, names().size)
    }

    @Test
    fun aReusedRowShowsNoFormulaForACompoundWithoutOne() {
        val activity = Robolectric.buildActivity(CompoundFormulasActivity::class.java).setup().get()
        val compounds = arrayListOf(CompoundFormulas("Water", "18.015 g/mol", "H_2O"), CompoundFormulas("Brass", "-"))
        val adapter = CompoundFormulasAdapter(activity, compounds, compounds)
        val row = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals("", row.itemView.findViewById<TextView>(R.id.tv_Molecular_formula).text.toString())
    }
}
