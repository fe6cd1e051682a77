// Stand-in for OpenInstall's AppWakeUpAdapter (vendor jar, not on Maven Central); wake-up data comes
// from OpenInstall's server, which cannot be reached here (see OpenInstall).
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
