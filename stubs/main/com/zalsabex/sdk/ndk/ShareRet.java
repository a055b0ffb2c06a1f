// Stand-in for the game-platform SDK's native share result (outside code no registry serves).
package com.zalsabex.sdk.ndk;

public class ShareRet {
    public int flag;
    public int platform;
    public String desc;
}
