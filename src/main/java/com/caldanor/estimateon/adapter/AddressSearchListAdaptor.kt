/*
 * Feeds an Android list with Places autocomplete predictions, one row per prediction plus one
 * extra row at the end. getView inflates address_cell only when it has no view to recycle, and
 * keeps the three child views in an AddressViewHolder stored as the view's tag. With no
 * predictions, a single row appears. It shows the current location when the search term is empty,
 * and the missing-address entry otherwise. updateDataSet only replaces the list and the term.
 */
package com.caldanor.estimateon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.caldanor.estimateon.R

class AddressSearchListAdaptor
    (internal var mContext: Context,
     private var dataSource: List<AutocompletePrediction>,
     private var searchTerm: String) : BaseAdapter()
{
    private val inflater: LayoutInflater
            = LayoutInflater.from(mContext)

    inner class AddressViewHolder
    {
        internal var address: TextView? = null
        internal var cityStateZip: TextView? = null
        internal var image: ImageView? = null
    }

    // The count is the number of predictions plus one. For example, 3 predictions give 4 rows:
    // rows 0–2 show predictions and row 3 shows the missing-address entry. An empty list gives 1
    // row.
    override fun getCount(): Int {

        return if (dataSource.isEmpty())
        {
            // should always have at least one element
            1
        }
        else
        {
            dataSource.size + 1
        }

    }

    override fun getItem(position: Int): AutocompletePrediction {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View
    {
        var workingView = view
        var holder: AddressViewHolder

        // A recycled view keeps whatever its last row set, so every branch below resets the text,
        // the secondary-line visibility and the icon.
        if (workingView == null)
        {
            holder = AddressViewHolder()

            workingView      = inflater.inflate(R.layout.address_cell, null)!!
            holder.address   = workingView.findViewById(R.id.street_address) as TextView
            holder.cityStateZip = workingView.findViewById(R.id.city_address) as TextView
            holder.image     = workingView.findViewById(R.id.location_icon) as ImageView

            workingView.tag = holder
        }
        else
        {
            holder = workingView.tag as AddressViewHolder
        }

        if (!dataSource.isEmpty())
        {
            // Any position at or past the list size is the extra trailing row and goes to the else
            // branch.
            if (dataSource.size > position)
            {
                holder.address!!.text = dataSource[position].getPrimaryText(null)
                holder.cityStateZip!!.text = dataSource[position].getSecondaryText(null).toString()
                holder.cityStateZip!!.visibility = View.VISIBLE
                holder.image!!.setImageResource(R.drawable.ic_navigation)
            }
            else
            {
                holder.address?.text      = workingView.context.resources.getString(R.string.missing_addr)
                // The secondary line is hidden because a recycled prediction row may still have it
                // visible.
                holder.cityStateZip!!.visibility    = View.GONE
                holder.image!!.setImageResource(R.drawable.ic_lined_clipboard)
            }
        }
        else
        {
            // The empty-list row depends on the term: an empty term offers the current location,
            // and any other term offers the missing-address entry.
            val showMyLocation = searchTerm.isEmpty()

            if (showMyLocation)
            {
                holder.address?.text = workingView.context.resources.getString(R.string.current_location)
                holder.image!!.setImageResource(R.drawable.ic_navigation)
            }
            else
            {
                holder.address?.text = workingView.context.resources.getString(R.string.missing_addr)
                holder.image!!.setImageResource(R.drawable.ic_lined_clipboard)
            }

            holder.cityStateZip!!.visibility = View.GONE
        }

        return workingView
    }

    // Values are only stored here, so the list shows them only after the adapter is told its data
    // changed.
    fun updateDataSet(newData: List<AutocompletePrediction>, searchTerm: String)
    {
        dataSource      = newData
        this.searchTerm = searchTerm
    }
}
