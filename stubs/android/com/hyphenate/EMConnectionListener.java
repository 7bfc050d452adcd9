// Stand-in for the Hyphenate (Easemob) IM SDK, which cannot be had here: the connection listener.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
