/*
 * Backs an ExpandableListView of ToolPlan groups, each holding child tasks. A group row shows an
 * icon, the name, a finished/total count and an expand indicator. A child row shows the task text,
 * a check box, strike-through when the task is done, and a deadline cut to ten characters. Taps on
 * a child are passed to an OnItemClickListener along with the group and child positions.
 * resetSource swaps the whole list, while refresh replaces one group and collapses and re-expands
 * it. The listener must be set before any child is tapped, because each handler dereferences it
 * with !!.
 */
package com.elsavel.Weddingg.ui.adapter.tool

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.tool.ToolPlan
import com.elsavel.Weddingg.bean.tool.ToolPlanGroup
import com.elsavel.Weddingg.ui.widget.SmoothCheckBox

class MarryPlanGroupAdapter(
    context: Context,
    groupList: ArrayList<ToolPlan>,
    listView: ExpandableListView
) :
    BaseExpandableListAdapter() {
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mContext: Context? = null
    /**
     * Holds the caller's list by reference, so refresh writes its replacement group into that same
     * list.
     */
    private var mGroup: ArrayList<ToolPlan>? = null
    private var mInflater: LayoutInflater? = null
    /**
     * Kept only so refresh can collapse and re-expand the group it replaces.
     */
    private var listView: ExpandableListView? = null

    init {
        mContext = context
        mInflater = LayoutInflater.from(mContext)
        mGroup = groupList
        this.listView = listView
    }

    /**
     * Replaces the list reference and redraws every group and child.
     */
    fun resetSource(groupList: ArrayList<ToolPlan>) {
        mGroup = groupList
        notifyDataSetChanged()
    }

    override fun getGroup(groupPosition: Int): Any {
        return mGroup!![groupPosition]
    }

    override fun getGroupCount(): Int {
        // Returns 0 when the list is null or empty, otherwise its size.
        return if (null == mGroup || mGroup!!.isEmpty()) 0 else mGroup!!.size
    }

    /**
     * Ids are just positions, which matches hasStableIds returning false.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        var convertView = convertView
        val group = mGroup!![groupPosition]
        if (convertView == null) {
            convertView = mInflater!!.inflate(R.layout.marry_plan_group_item, parent, false)
        }
        // Recycled views keep old tags, so the group position and a child value of -1 are written
        // again on each call.
        convertView!!.setTag(R.id.parent, groupPosition)
        convertView.setTag(R.id.child, -1)
        val groupName = convertView.findViewById<TextView>(R.id.groupName)
        val groupNum = convertView.findViewById<TextView>(R.id.groupNum)
        val planAddIcon = convertView.findViewById<ImageView>(R.id.planAddIcon)
        val groupIcon = convertView.findViewById<ImageView>(R.id.groupIcon)
        // The group name is compared literally with "我的任务" to pick the icon.
        if (group.name == "我的任务") { //根据返回的数据变化
            groupIcon.setImageResource(R.mipmap.marry_plan_minetask)
        } else {
            groupIcon.setImageResource(R.mipmap.marry_plan_parent_icon)
        }
        // Only status "2" counts as finished. For example, five children with two at "2" show
        // "2/5", and a null or empty child list shows "0/0".
        var finish = 0
        var total = 0
        if (group.child != null && group.child.isNotEmpty()) {
            total = group.child.size
            for (g in group.child) {
                if (g.status == "2") {
                    finish = finish + 1
                }
            }
        }
        groupName.text = group.name
        groupNum.text = "$finish/$total"
        // The indicator image follows the isExpanded flag passed in by the list on each call.
        if (isExpanded) {
            planAddIcon.setImageResource(R.mipmap.marry_plan_expand)
        } else {
            planAddIcon.setImageResource(R.mipmap.marry_plan_collapse)
        }
        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Returns the size of that group's child list.
        return mGroup!![groupPosition].child.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return mGroup!![groupPosition].child.get(childPosition)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        var convertView = convertView
        val child = mGroup!![groupPosition].child.get(childPosition)
        if (convertView == null) {
            convertView = mInflater!!.inflate(R.layout.marry_plan_child_item, parent, false)
        }
        val groupName = convertView!!.findViewById<TextView>(R.id.groupName)
        val planCheck = convertView.findViewById<SmoothCheckBox>(R.id.planCheck)
        val editBox = convertView.findViewById<LinearLayout>(R.id.editBox)
        planCheck.isClickable = false
        val groupTime = convertView.findViewById<TextView>(R.id.groupTime)
        // Uses the same rule as the group count: only status "2" means done.
        var finish=false
        if(child.status=="2"){
            finish=true
        }
        // Both branches set the check state, paint flags and colour, so a recycled row never keeps
        // the strike-through or grey of an earlier task.
        if (finish) {
            planCheck.setChecked(true)
            groupName.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            groupName.setTextColor(Color.parseColor("#BBBBBB"))
        } else {
            planCheck.isChecked = false
            groupName.paintFlags = Paint.ANTI_ALIAS_FLAG
            groupName.setTextColor(ContextCompat.getColor(App.instance(), R.color.font_color))
        }
        groupName.text = child.plansContent
        val time = child.overTime
        // A null or blank overTime hides the time view. Otherwise the text is shown, trimmed
        // below.
        if (!time.isNullOrBlank()) {
            groupTime.visibility = View.VISIBLE
            var t = time
            // Any time longer than 10 characters is cut to its first 10 characters, e.g. 19
            // characters become 10.
            if (time.length > 10)
                t=t.substring(0,10)
            groupTime.text = t
        } else {
            groupTime.visibility = View.GONE
        }
        // A tap on the edit area reports onTextClick with the group and child positions.
        editBox.setOnClickListener {
            mOnItemClickListener!!.onTextClick(
                groupPosition,
                childPosition
            )
        }

        // Returning true consumes the long press, so it reports onDeleteClick without also firing
        // the tap handler.
        editBox.setOnLongClickListener(View.OnLongClickListener {
            mOnItemClickListener!!.onDeleteClick(
                groupPosition,
                childPosition
            )
            true
        })
        // The check box is not toggled here. It shows the new state only after the data changes
        // and the row is bound again.
        planCheck.setOnClickListener {
            mOnItemClickListener!!.onCheckClick(
                groupPosition,
                childPosition
            )
        }
        return convertView
    }

    /**
     * Children are not selectable, so all child interaction goes through the view listeners set in
     * getChildView.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * The no-argument Handler is tied to the looper of the thread that builds the adapter. Its
     * handleMessage redraws the list.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            notifyDataSetChanged()
            super.handleMessage(msg)
        }
    }

    /**
     * Replaces the group in place, then calls handleMessage directly, so notifyDataSetChanged runs
     * right away on the calling thread rather than being queued. Collapsing and then expanding
     * redraws the group's children, and the group is left expanded even if it was collapsed
     * before.
     */
    fun refresh(groupPosition: Int, toolPlan: ToolPlan) {
        mGroup!![groupPosition] = toolPlan
        handler.handleMessage(Message())
        listView!!.collapseGroup(groupPosition)//关闭当前group
        listView!!.expandGroup(groupPosition)//打开当前group
    }

    /**
     * item的操作的处理
     */
    interface OnItemClickListener {
        //选中
        fun onCheckClick(groupPosition: Int, childPosition: Int)

        /**
         * Fired by a long press on a child's edit area.
         */
        fun onDeleteClick(groupPosition: Int, childPosition: Int)

        //跳到编辑
        fun onTextClick(groupPosition: Int, childPosition: Int)

    }

    /**
     * Must be called before a child can be tapped, since every child handler dereferences this
     * listener with !!.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }
}
