/*
 * Shows a fixed list of Study entries, one title and one description per row. onCreateViewHolder
 * inflates the row layout, and onBindViewHolder passes the entry at each position to bindItems.
 */
package com.tortenix.periodictable.chemistry.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortenix.periodictable.chemistry.R
import com.tortenix.periodictable.chemistry.common.Study

import java.util.ArrayList

/**
 * The list is held as given and never changed here, so the row count is always studyList.size.
 */
class StudyCornerDisplayAdapter (private val studyList: ArrayList<Study>) : RecyclerView.Adapter<StudyCornerDisplayAdapter.ViewHolder>(){
    override fun onBindViewHolder(holder: StudyCornerDisplayAdapter.ViewHolder, position: Int) {
        val study = studyList[position]
        holder.bindItems(study)
    }
    override fun getItemCount(): Int {
        return studyList.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_study_display,parent,false)
        return ViewHolder(view)
    }
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

            /**
             * findViewById runs again on every bind, because the holder keeps no fields for its
             * views.
             */
            fun bindItems(study: Study) {
                val title = itemView.findViewById(R.id.title) as TextView
                val discription = itemView.findViewById(R.id.discription) as TextView
                title.text = study.title
                discription.text = study.discription

            }
    }

        }
