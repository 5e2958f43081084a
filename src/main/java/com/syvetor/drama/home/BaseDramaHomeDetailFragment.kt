/*
 * Builds the drama home detail grid and can end it with one full-width case-number footer, shown
 * only while the component manager's feature provider reports enabled. When enabled,
 * checkCaseNumberItemAdd appends an empty DramaItem2, getGridLayoutManager makes the last position
 * span every column, and getRecyclerViewItemViewType returns the footer type for that position.
 * The adapter can then test the type with isHolderTypeCaseNumber and build the footer row with
 * getDramaCaseNumberHolder. All three enabled-path checks compare positions against mDramaList's
 * last index, so the placeholder must be appended after the real items.
 */
package com.syvetor.drama.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DramaHomeDetailView
import unnamed.DramaItem2
import unnamed.SourceCache
import unnamed.StringDecoder

abstract class BaseDramaHomeDetailFragment: BasePresenterFragment<DramaHomeDetailPresenter>(), DramaHomeDetailView  {
    /**
     * The span lookup and the view-type lookup read this list's size on every call, so whatever
     * element is last at that moment gets footer treatment.
     */
    val mDramaList: MutableList<DramaItem2> = mutableListOf()
    val holderTypeDefault = 1
    val holderTypeCaseNumber = 2
    /**
     * Each call appends another placeholder, but only the last element is ever laid out as the
     * footer, so call it once, after the real items are in.
     */
    fun checkCaseNumberItemAdd(){
        if (ComponentManager.getInstance().featureProvider.isEnabled){
            mDramaList.add(DramaItem2())
        }
    }
    inner class DramaCaseNumberHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * The lookup runs once per holder, on first access; it yields null if the inflated layout
         * has no case_number_tv.
         */
        val caseNumberTv: TextView? by lazy {
            createCaseNumberTv(itemView)
        }

        override fun onBind(dramaItem: DramaItem2, position: Int) {
            super.onBind(dramaItem, position)
            // The text and click listener are set only inside this callback, so until the cache
            // delivers a value the row keeps the text from its layout.
            SourceCache.instance.withValue { caseNumber ->
                caseNumberTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + caseNumber + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                caseNumberTv?.setOnClickListener { v ->
                    SourceCache.instance.navigateToRoute()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }
    }
    fun createCaseNumberTv(itemView: View): TextView? = itemView.findViewById(R.id.case_number_tv)

    fun getDramaCaseNumberHolder(parent: ViewGroup): BaseViewHolder {
        // Passing false for attachToRoot leaves attaching the view to the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_home_detail_case_number, parent, false)
        return DramaCaseNumberHolder(view)
    }
    fun getGridLayoutManager(spanCount:Int): GridLayoutManager{
        val layoutManager = GridLayoutManager(context, spanCount)
        if (ComponentManager.getInstance().featureProvider.isEnabled){
            // the last item is the case number footer and fills the whole row
            layoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    // With 9 items and spanCount 3, position 8 gets a span of 3 and fills its own
                    // row, while positions 0 to 7 each take one column.
                    return if (mDramaList.size > 0 && mDramaList.size-1 == position){
                        layoutManager.spanCount
                    }else{
                        1
                    }
                }
            }
        }
        return layoutManager
    }
    fun getRecyclerViewItemViewType(position: Int):Int{
        return if (ComponentManager.getInstance().featureProvider.isEnabled){
            // With 5 items, position 4 maps to holderTypeCaseNumber and positions 0 to 3 map to
            // holderTypeDefault.
            if (mDramaList.size > 0 && mDramaList.size-1 == position){
                holderTypeCaseNumber
            }else{
                holderTypeDefault
            }
        }else{
            holderTypeDefault
        }
    }
    fun isHolderTypeCaseNumber(viewType:Int): Boolean{
        return viewType == holderTypeCaseNumber
    }
}
