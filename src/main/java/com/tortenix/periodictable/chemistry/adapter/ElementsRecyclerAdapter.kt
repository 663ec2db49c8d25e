/*
 * Shows a searchable list of elements in a RecyclerView and opens a detail screen when a row's
 * card is tapped. Binding reads from elementItemsFiltered, while elementList is read only by the
 * name filter, and publishResults swaps in the matching list and redraws all rows. Each row shows
 * name, number, symbol, atomic mass and category, with a background chosen from the element's
 * block letter. The tapped element is passed to ElementsDetailActivity as a Gson JSON string in
 * the intent extra "element".
 */
package com.tortenix.periodictable.chemistry.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tortenix.periodictable.chemistry.R
import com.tortenix.periodictable.chemistry.activity.ElementsDetailActivity
import com.tortenix.periodictable.chemistry.model.Elements
import java.util.Locale

/**
 * Until a filter publishes, the rows shown come from the third argument, so passing only the full
 * list shows an empty list until filter is called, even with an empty query.
 */
class ElementsRecyclerAdapter(private var context: Context, private var elementList: ArrayList<Elements> = ArrayList(),
    private var elementItemsFiltered: ArrayList<Elements> = ArrayList()
): RecyclerView.Adapter<ElementsRecyclerAdapter.MyViewHolder>(), Filterable {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_elements_display, parent, false)
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val item = elementItemsFiltered.get(position)
            holder.elementsName.text = item.name
            holder.elementNumber.text = item.number.toString()
            holder.elementSymbol.text = item.symbol
            holder.element_atomic.text = item.atomic_mass.toString()
            holder.tv_elements_type.text = item.category
            // Block letters are compared exactly, so "s" or any value other than S, P, D or F sets
            // no background, and a recycled row keeps the one drawn for its previous item.
            val blockType = item.block
            if(blockType == "S"){
                holder.linear_elements.setBackgroundResource(R.drawable.background_sblock)
            }else if(blockType == "P"){
                holder.linear_elements.setBackgroundResource(R.drawable.background_pblock)
            } else if(blockType == "D"){
                holder.linear_elements.setBackgroundResource(R.drawable.background_dblock)
            }else if(blockType == "F"){
                holder.linear_elements.setBackgroundResource(R.drawable.background_fblock)
            }

            // elementType and tv_elements_type are looked up by the same view id, so this writes
            // the category into the same view a second time.
            holder.elementType.text = item.category

            // The listener is replaced on every bind, so it always captures the item now at this
            // position. A tap starts the detail activity from the context given to the adapter.
            holder.card_elements.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(context, ElementsDetailActivity::class.java)
                    intent.putExtra("element", Gson().toJson(item))
                    context.startActivity(intent)

                }
            })
        }

        override fun getItemCount(): Int {
            return elementItemsFiltered.size
        }

        override fun getFilter(): Filter {
            return object : Filter() {
                /**
                 * This follows the same rule as the compound search: a case-insensitive substring
                 * match on the name, so "iu" keeps "Helium" and "Lithium". An empty query returns
                 * elementList itself rather than a copy.
                 */
                override fun performFiltering(charSequence: CharSequence): FilterResults? {
                    val charString = charSequence.toString()
                    val filtered: ArrayList<Elements>
                    if (charString.isEmpty()) {
                        filtered = elementList
                    } else {
                        val filteredList = ArrayList<Elements>()
                        for (row in elementList) {
                            if (row.name?.lowercase(Locale.ROOT) ?.contains(charString.lowercase(Locale.ROOT))!!) {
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

                /**
                 * Filter calls this on the main thread after performFiltering, and
                 * notifyDataSetChanged rebinds every visible row with the new list.
                 */
                override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                    elementItemsFiltered = filterResults.values as ArrayList<Elements>
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Views are looked up once when the holder is created, so each bind only sets their
         * contents.
         */
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            internal var elementsName: TextView = itemView.findViewById(R.id.tv_elements_name)
            internal var elementNumber: TextView = itemView.findViewById(R.id.tv_number)
            internal var elementSymbol: TextView = itemView.findViewById(R.id.tv_symbol)
            internal var linear_elements : LinearLayout = itemView.findViewById(R.id.linear_elements)
            internal var elementType: TextView = itemView.findViewById(R.id.tv_elements_type)
            internal var card_elements: CardView = itemView.findViewById(R.id.card_elements)
            internal var element_atomic: TextView = itemView.findViewById(R.id.element_atomic)
            internal var tv_elements_type: TextView = itemView.findViewById(R.id.tv_elements_type)

        }
}
