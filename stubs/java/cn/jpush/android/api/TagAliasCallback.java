// Stand-in for JPush (cn.jpush.android.api): a push cloud service (and an SDK that is not served).
package cn.jpush.android.api;

import java.util.Set;

/** Told whether the alias and tags were registered (code 0) or why not. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
