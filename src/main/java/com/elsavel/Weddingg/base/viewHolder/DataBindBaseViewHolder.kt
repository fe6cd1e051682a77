/*
 * Adapter view holder that binds its item view with data binding once, at construction, and
 * returns that binding, possibly null.
 */
package com.elsavel.Weddingg.base.viewHolder

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DataBindBaseViewHolder<V : ViewDataBinding>(view: View) : BaseViewHolder(view) {
    private var dataBinding: V? = DataBindingUtil.bind(itemView)
    fun getDataBind(): V? = dataBinding
}
