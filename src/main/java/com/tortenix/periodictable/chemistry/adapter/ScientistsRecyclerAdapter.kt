/*
 * Shows a searchable list of scientists and opens a detail screen for the one tapped. Rows are
 * built from scientistsFiltered, while scientistsList stays the source that each search reads. The
 * Filter computes its matches off the main thread, and publishResults swaps scientistsFiltered and
 * calls notifyDataSetChanged, so the row count and the bound data change together. A tapped row's
 * Scientists object is turned into JSON and passed in the Intent to ScientistsDetailActivity.
 */
package com.tortenix.periodictable.chemistry.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.tortenix.periodictable.chemistry.R
import com.tortenix.periodictable.chemistry.activity.ScientistsDetailActivity
import com.tortenix.periodictable.chemistry.model.Scientists

import java.util.ArrayList
import java.util.Locale

/**
 * scientistsFiltered defaults to empty, so unless the caller passes a list there or runs the
 * filter, getItemCount is 0 and nothing is shown.
 */
class ScientistsRecyclerAdapter(
    private var context: Context,
    private var scientistsList: ArrayList<Scientists> = arrayListOf(),
    private var scientistsFiltered: ArrayList<Scientists> = arrayListOf()
) :
    RecyclerView.Adapter<ScientistsRecyclerAdapter.MyViewHolder>(), Filterable {

    /**
     * The four views are looked up once when the holder is created and then reused each time a row
     * is rebound.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var ScientistName: TextView
        internal var ScientistsYear: TextView
        internal var ScientisImage: ImageView
        internal var Linear_scientist: LinearLayout

        init {
            ScientistName = itemView.findViewById(R.id.textView)
            ScientistsYear = itemView.findViewById(R.id.year_tv)
            ScientisImage = itemView.findViewById(R.id.imageView)
            Linear_scientist = itemView.findViewById(R.id.Linear_scientist)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_scientists_display, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // position indexes the filtered list, not scientistsList, which keeps it in step with
        // getItemCount.
        val scientist: Scientists = scientistsFiltered.get(position)
        holder.ScientistName.text = scientist.name
        holder.ScientistsYear.text = scientist.year

        // image holds the name of a drawable resource
        var image:String?=scientist.image
        // getIdentifier returns 0 when no drawable has that name.
        val resId = context.resources.getIdentifier(image, "drawable", context.getPackageName())
        holder.ScientisImage.setImageResource(resId)

        // The listener captures this row's scientist, so the object sent is the one bound at this
        // position.
        holder.Linear_scientist.setOnClickListener(View.OnClickListener {
                val intent: Intent = Intent(context, ScientistsDetailActivity::class.java)
                var gson = Gson()
                // The object travels as a JSON string under the key "scientist", which the detail
                // activity must read with the same key.
                val jsonStringScientists = gson.toJson(scientist)
                intent.putExtra("scientist", jsonStringScientists)
                context.startActivity(intent)

        })
    }

    override fun getItemCount(): Int {
        return scientistsFiltered.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val filtered: ArrayList<Scientists>
                // An empty query hands back scientistsList itself, not a copy, so every row shows
                // again.
                if (charString.isEmpty()) {
                    filtered = scientistsList
                } else {
                    val filteredList = ArrayList<Scientists>()
                    for (row in scientistsList) {

                        // name match condition
                        if (row.name?.toLowerCase(Locale.ROOT)?.contains(charString.toLowerCase(Locale.ROOT))!!) {
                            filteredList.add(row)
                        }
                    }

                    filtered = filteredList

                }

                // This runs on the filter's worker thread: scientistsFiltered changes only in
                // publishResults, together with notifyDataSetChanged.
                val filterResults = FilterResults()
                filterResults.count = filtered.size
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The cast holds because performFiltering always stores an ArrayList<Scientists>
                // in values.
                scientistsFiltered = filterResults.values as ArrayList<Scientists>
                notifyDataSetChanged()
            }
        }
    }


}
