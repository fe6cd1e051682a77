/*
 * An open base activity that adds nothing to BaseReactiveActivity.
 */
package com.elsavel.Weddingg.base.activity

import github.leavesc.reactivehttp.base.BaseReactiveActivity

open class BaseActivity: BaseReactiveActivity() {
}
