/*
 * Stand-in for the JPush Android client: the type of the callback that setTags and setAlias take.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
