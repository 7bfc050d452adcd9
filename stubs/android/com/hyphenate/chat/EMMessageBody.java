// Stand-in for the Hyphenate (Easemob) IM SDK, which cannot be had here: the base of the message
// bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
