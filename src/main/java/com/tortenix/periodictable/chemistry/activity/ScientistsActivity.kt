package com.tortenix.periodictable.chemistry.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tortenix.periodictable.chemistry.R
import com.tortenix.periodictable.chemistry.adapter.ScientistsRecyclerAdapter
import com.tortenix.periodictable.chemistry.model.Scientists

/**
 * Lists the scientists of scientists.json, filtered by name as the search box changes.
 */
class ScientistsActivity : AppCompatActivity() {

    lateinit var adapter: ScientistsRecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_elements)

        val recyclerView = findViewById<RecyclerView>(R.id.elements_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)

        val json = assets.open("scientists.json").bufferedReader().use { it.readText() }
        val scientistsList = Gson().fromJson(json, Array<Scientists>::class.java).toCollection(ArrayList())
        // The same list as full and filtered list, as the other list screens pass theirs.
        adapter = ScientistsRecyclerAdapter(this, scientistsList, scientistsList)
        recyclerView.adapter = adapter

        findViewById<EditText>(R.id.edit_search_additems).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                adapter.filter.filter(s.toString())
            }
        })
    }
}
