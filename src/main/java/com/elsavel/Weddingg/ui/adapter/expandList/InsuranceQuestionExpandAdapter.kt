/*
 * Feeds an ExpandableListView with InsuranceQuestion groups, each showing an icon and a question
 * name. Every group has exactly one child. That child is a static layout with no data bound to it,
 * and group 0 uses one layout while all other groups use another. getChildType mirrors the layout
 * choice in getChildView, so the list hands back a recycled view of the matching layout. Group and
 * child ids are plain positions and are not stable.
 */
package com.elsavel.Weddingg.ui.adapter.expandList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.InsuranceQuestion

class InsuranceQuestionExpandAdapter(
    context: Context, groupList: ArrayList<InsuranceQuestion>, listView: ExpandableListView
) : BaseExpandableListAdapter() {

    interface OnItemClickListener {
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    //存放组元素（主条目）的ArrayList变量
    private val mGroup: ArrayList<InsuranceQuestion> = ArrayList()
    private val mContext: Context
    private val mInflater: LayoutInflater
    private val listView: ExpandableListView

    init {
        this.mContext = context
        // The items are copied into the adapter's own list, so adding to or removing from the
        // caller's list later does not change what is shown.
        this.mGroup.addAll(groupList)
        this.mInflater = LayoutInflater.from(context);
        this.listView = listView
    }

    override fun getGroup(groupPosition: Int): Any {
        return mGroup[groupPosition]
    }

    /**
     * 构造组条目各个控件之间的布局，加载组条目的布局
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        // The cast always holds because getGroup returns an element of mGroup.
        var group = getGroup(groupPosition) as InsuranceQuestion
        if (convertView == null) {
            // A layout is inflated only when no recycled view is passed in; otherwise the recycled
            // view is rebound.
            convertView = mInflater.inflate(R.layout.insurance_question_group_item, parent, false)
        }

        val groupIcon = convertView!!.findViewById<ImageView>(R.id.groupIcon)
        val groupName = convertView.findViewById<TextView>(R.id.groupName)

        // The icon field is used as a drawable resource id.
        groupIcon.setImageResource(group.icon)
        groupName.text = group.questionName

        return convertView
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var convertView = convertView
        // 动态加载子条目的布局
        if (convertView == null) {
            // This branch must agree with getChildType. For example, groupPosition 3 gives type 1,
            // so a recycled convertView for it is always an item_2 view.
            if (groupPosition == 0) {
                convertView = mInflater.inflate(R.layout.insurance_question_child_item_1, parent, false)
            } else {
                convertView = mInflater.inflate(R.layout.insurance_question_child_item_2, parent, false)
            }
        }
        // Nothing is bound here, so the child's content comes entirely from the static layout.
        return convertView!!
    }

    override fun getGroupCount(): Int {
        return mGroup.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A constant 1 means childPosition is always 0 and every group expands to one fixed panel.
        return 1
    }

    override fun getChildTypeCount(): Int {
        // Two types keep separate recycle pools for the two child layouts.
        return 2
    }

    override fun getChildType(groupPosition: Int, childPosition: Int): Int {
        return if (groupPosition == 0) 0 else 1
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // There is no child data object, so an empty string is returned.
        return ""
    }

    override fun getGroupId(groupPosition: Int): Long {
        // Ids are positions, which agrees with hasStableIds returning false.
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // Children are not selectable, so tapping the expanded panel does not raise a child click.
        return false
    }

}
