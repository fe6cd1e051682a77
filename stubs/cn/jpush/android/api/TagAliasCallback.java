// Stand-in for JPush's legacy TagAliasCallback (cn.jiguang.sdk:jpush 3.x), not served on Maven
// Central; the push service it reports on cannot run here (see JPushInterface).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
