/*
 * Shows gallery projects as square tiles with an image, a shade, a name and a check icon.
 * Selection is held in each GatherProject's isSelected flag, not in the adapter. A tap only
 * reports its position through OnItemClickListener, and the listener decides what happens, for
 * example calling multipleChoose to toggle that project.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.index.GatherProject
import com.facebook.drawee.view.SimpleDraweeView

/**首页-相册-分集-单选/多选项目*/
class ProjectRcAdapter(private var projectList: ArrayList<GatherProject>) : RecyclerView.Adapter<ProjectRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gather_project_rc_item, parent, false)
        val viewHolder = ViewHolder(view)
        return viewHolder
    }

    override fun getItemCount(): Int = projectList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val project = projectList[position]
        holder.projectImage.setImageURI("res://mipmap/${project.image}")
        holder.projectImage.aspectRatio = 1f
        // 设置阴影
        holder.shadeImage.setImageURI("res://mipmap/2131624433")
        holder.shadeImage.aspectRatio = 1f

        holder.projectName.text = project.name
        holder.projectIcon.visibility = if (project.isSelected) View.VISIBLE else View.GONE
        // Selected tiles get a denser shade (alpha 0.8 against 0.4) and show projectIcon.
        if(project.isSelected){
            holder.shadeImage.alpha = 0.8f
        }else {
            holder.shadeImage.alpha = 0.4f
        }

        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(position)
        }
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**多选*/
    fun multipleChoose(position: Int){
        val project = projectList[position]
        project.isSelected = !project.isSelected
        notifyItemChanged(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val projectImage: SimpleDraweeView = view.findViewById(R.id.projectImage)
        val shadeImage: SimpleDraweeView = view.findViewById(R.id.shadeImage)
        val projectName: TextView = view.findViewById(R.id.projectName)
        val projectIcon: ImageView = view.findViewById(R.id.projectIcon)
    }
}
