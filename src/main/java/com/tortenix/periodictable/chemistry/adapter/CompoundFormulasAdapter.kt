/*
 * Shows a searchable list of chemical compounds in a RecyclerView, with each row giving a name, a
 * molecular weight line and a formula in a KatexView. Two lists are kept. The full list is read
 * only by the filter, and the filtered list drives binding and the item count, so the visible rows
 * change only after a filter pass publishes.
 */
package com.tortenix.periodictable.chemistry.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sample.katexview.KatexView
import com.tortenix.periodictable.chemistry.R
import com.tortenix.periodictable.chemistry.model.CompoundFormulas
import java.util.Locale

/**
 * Until a filter publishes, the rows shown are whatever was passed as the third argument, so a
 * caller passing only the full list sees no rows at first.
 */
class CompoundFormulasAdapter(
    private val context: Context,
    private var compoundformulasList: ArrayList<CompoundFormulas> = ArrayList(),
    private var compoundformulasFiltered: ArrayList<CompoundFormulas> = ArrayList()
) :
    RecyclerView.Adapter<CompoundFormulasAdapter.MyViewHolder>(), Filterable {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_compound_display, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = compoundformulasFiltered[position]
        holder.tv_Compound_name.text = item.compoundname
        holder.tv_Molecular_weight.text = "Molecular weight : " + item.molecularweight
        // Rows are recycled, so a null formula must clear the view explicitly. Otherwise the
        // formula of an earlier item would stay on screen.
        if (item.molecularformula != null) {
            holder.tv_Molecular_formula.text= (item.molecularformula)
        } else {
            holder.tv_Molecular_formula.text = ""
        }
    }

    override fun getItemCount(): Int {
        return compoundformulasFiltered.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filter runs this off the main thread, so it only builds a new list and leaves the
             * displayed one untouched.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults? {
                val charString = charSequence.toString()
                val filtered: ArrayList<CompoundFormulas>
                // An empty query hands back the full list object itself, not a copy, so the two
                // fields then share one list.
                if (charString.isEmpty()) {
                    filtered = compoundformulasList
                } else {
                    val filteredList = ArrayList<CompoundFormulas>()
                    for (row in compoundformulasList) {
                        // Matching is a case-insensitive substring test on the name: the query
                        // "SOD" keeps "Sodium chloride", since both sides are lowercased with
                        // Locale.ROOT rather than the device locale.
                        if (row.compoundname?.lowercase(Locale.ROOT)
                                ?.contains(charString.lowercase(Locale.ROOT))!!
                        ) {
                            filteredList.add(row)
                        }
                    }
                    filtered = filteredList
                }
                val results = FilterResults()
                results.count = filtered.size
                results.values = filtered
                return results
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // This runs on the main thread, and the whole data set is reported changed because
                // the new list may differ at any position.
                compoundformulasFiltered = filterResults.values as ArrayList<CompoundFormulas>
                notifyDataSetChanged()
            }
        }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var tv_Compound_name: TextView = itemView.findViewById(R.id.tv_Compound_name)
        internal var tv_Molecular_weight: TextView = itemView.findViewById(R.id.tv_Molecular_weight)
        internal var tv_Molecular_formula: KatexView = itemView.findViewById(R.id.tv_Molecular_formula)
    }
}
