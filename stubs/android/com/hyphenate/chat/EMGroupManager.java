// Stand-in for the Hyphenate (Easemob) IM SDK, which cannot be had here: groups live in memory
// only, so there is no stored copy to load.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
