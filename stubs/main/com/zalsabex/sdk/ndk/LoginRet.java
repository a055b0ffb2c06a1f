// Stand-in for the game-platform SDK's native login result (outside code no registry serves).
package com.zalsabex.sdk.ndk;

import java.util.ArrayList;
import java.util.List;

public class LoginRet {
    public int flag;
    public int platform;
    public String openId;
    public List<TokenRet> tokens = new ArrayList<>();
}
