package com.elsavel.Weddingg.appStartTask

import com.wxy.appstartfaster.task.AppStartTask

/**
 * 初始化富文本. The RichText in use loads its images through Glide, which keeps its own disk
 * cache, so there is no cache directory to set up here.
 */
class InitRichText : AppStartTask() {

    /**
     * Does nothing. The class comment explains why no cache setup is needed.
     */
    override fun run() {
    }

    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        return ArrayList()
    }
}
