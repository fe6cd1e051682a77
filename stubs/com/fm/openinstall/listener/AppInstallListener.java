// Stand-in for OpenInstall's AppInstallListener (vendor jar, not on Maven Central); install data
// comes from OpenInstall's server, which cannot be reached here (see OpenInstall).
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

public interface AppInstallListener {
    void onInstallFinish(AppData appData, Error error);
}
