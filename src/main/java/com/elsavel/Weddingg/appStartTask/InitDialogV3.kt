package com.elsavel.Weddingg.appStartTask

import com.elsavel.Weddingg.App
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.style.MaterialStyle
import com.wxy.appstartfaster.task.AppStartTask

/**
 * 初始化对话框. WaitDialog, TipDialog, MessageDialog, BottomMenu and CustomDialog all use this
 * global light Material style.
 */
class InitDialogV3 : AppStartTask() {

    override fun run() {
        // The global style and theme apply only to dialogs created after these lines run.
        DialogX.init(App.instance())
        DialogX.globalStyle = MaterialStyle.style()
        DialogX.globalTheme = DialogX.THEME.LIGHT
    }

    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        return ArrayList()
    }
}
