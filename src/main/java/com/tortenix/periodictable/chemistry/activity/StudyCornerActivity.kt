package com.tortenix.periodictable.chemistry.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortenix.periodictable.chemistry.R
import com.tortenix.periodictable.chemistry.adapter.StudyCornerDisplayAdapter
import com.tortenix.periodictable.chemistry.common.Study

/**
 * The glossary: every term of Study.getStudyList() with its description.
 */
class StudyCornerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_study_corner)

        val recyclerView = findViewById<RecyclerView>(R.id.study_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        recyclerView.adapter = StudyCornerDisplayAdapter(ArrayList(Study.getStudyList()))
    }
}
