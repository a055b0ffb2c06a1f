/*
 * Holds the signed-in user's profile, chat credentials and currency balances, with Gson names for
 * JSON. A normal login reply fills it through applyLoginUserInfo, a Zalsabex login through
 * applyZalsabexLogin, and balances come from currency replies. reset returns it to a guest state
 * with userId -1, and copyFrom copies every field from another profile.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import android.text.TextUtils;

import com.ixtefen.android.talktalk.protocol.LoginUserInfo;
import com.ixtefen.android.talktalk.protocol.TencentInfo;
import com.ixtefen.android.talktalk.protocol.UserCurrencyReply;
import com.ixtefen.android.talktalk.protocol.zalsabex.ZalsabexLoginResponse;

public class UserProfile {

    @com.google.gson.annotations.SerializedName("is_guest")
    protected boolean guest = true;

    @com.google.gson.annotations.SerializedName("is_streaming")
    protected boolean streaming = false;

    @com.google.gson.annotations.SerializedName("uid")
    protected int userId = -1;

    @com.google.gson.annotations.SerializedName("name")
    protected String name = "";

    @com.google.gson.annotations.SerializedName("nick_name")
    protected String nickName;

    @com.google.gson.annotations.SerializedName("profile_img_url")
    protected String avatarUrl;

    /**
     * tencentIdentifier is never set by either login method; it changes only through JSON, reset
     * or copyFrom. getChatIdentifier returns it for guests.
     */
    @com.google.gson.annotations.SerializedName("tencent_sig")
    String tencentSignature = "";

    @com.google.gson.annotations.SerializedName("tencent_id")
    String tencentIdentifier = "";

    @com.google.gson.annotations.SerializedName("tencent_account")
    String tencentAccountType = "";

    /**
     * Stays null until a login supplies it, but reset sets it to 0 rather than null.
     */
    @com.google.gson.annotations.SerializedName("tencent_app_id")
    Integer tencentAppId;

    @com.google.gson.annotations.SerializedName("shell")
    protected int shells;

    @com.google.gson.annotations.SerializedName("gold")
    protected long gold;

    @com.google.gson.annotations.SerializedName("silver")
    protected long silver;

    /**
     * A null reply changes only the guest flag. MyInfo must be non-null. Tencent fields, avatarUrl
     * and streaming keep their old values when Tencent, Icon or IsMobileSinger is absent. The
     * avatar id packs the user id above the icon, as userId 2 and icon 3 give 8589934595.
     */
    public void applyLoginUserInfo(final LoginUserInfo loginUserInfo, final boolean guest) {
        if (loginUserInfo != null) {
            TencentInfo tencentInfo = loginUserInfo.Tencent;
            if (tencentInfo != null) {
                tencentSignature = tencentInfo.Signature;
                tencentAccountType = tencentInfo.AccountType;
                tencentAppId = tencentInfo.AppId;
            }

            name = loginUserInfo.MyInfo.Name;
            nickName = loginUserInfo.MyInfo.NickName;
            if (loginUserInfo.MyInfo.Icon != null) {
                avatarUrl = new AvatarInfo(1, ((long) loginUserInfo.MyInfo.UserId << 32) | loginUserInfo.MyInfo.Icon).buildUrl();
            }

            userId = loginUserInfo.MyInfo.UserId;
            if (loginUserInfo.IsMobileSinger != null) {
                streaming = loginUserInfo.IsMobileSinger;
            }
        }
        this.guest = guest;
    }

    /**
     * A Zalsabex login always counts as a non-guest account that is streaming.
     */
    public void applyZalsabexLogin(ZalsabexLoginResponse response) {
        name = response.UserName;

        nickName = response.NickName;

        userId = response.UserId;

        streaming = true;

        guest = false;

        // An empty icon keeps the previous avatarUrl, and a missing Tencent block keeps the
        // previous credentials.
        if (!TextUtils.isEmpty(response.Icon)) {
            avatarUrl = com.ixtefen.android.talktalk.plugin.util.UrlResolver.resolveAvatarUrl(response.Icon, response.UserId);
        }

        if (response.Tencent != null) {
            tencentSignature = response.Tencent.Signature;
            tencentAccountType = response.Tencent.AccountType;
            tencentAppId = response.Tencent.AppId;
        }
    }

    public String getTencentSignature() {
        return tencentSignature;
    }

    /**
     * A guest gets the stored Tencent identifier; any other account gets its user id in decimal,
     * so id 42 yields "42".
     */
    public String getChatIdentifier() {
        if (isGuest()) {
            return tencentIdentifier;
        } else {
            return String.valueOf(getUserId());
        }
    }

    public int getUserId() {
        return userId;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Falls back to name when nickName is null or empty, so after reset both give the empty
     * string.
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(nickName)) {
            return name;
        }
        return nickName;
    }

    public boolean isGuest() {
        return guest;
    }

    /**
     * All three balances are overwritten, and a null field becomes 0 instead of keeping the old
     * value.
     */
    public void applyCurrency(final UserCurrencyReply userCurrencyReply) {
        gold   = (userCurrencyReply.Gold == null)   ? 0 : userCurrencyReply.Gold;
        silver = (userCurrencyReply.Silver == null) ? 0 : userCurrencyReply.Silver;
        shells = (userCurrencyReply.Shells == null) ? 0 : userCurrencyReply.Shells;
    }

    /**
     * A null argument keeps the current balance, and shells is never touched.
     */
    public void applyGoldAndSilver(final Long gold, final Long silver) {
        if(gold != null) {
            this.gold = gold;
        }
        if(silver != null) {
            this.silver = silver;
        }
    }

    /*******************************************************************************
     *
     * Methods: POJO
     *
     *******************************************************************************/

    public int getShells() {
        return shells;
    }

    public long getGold() {
        return gold;
    }

    public long getSilver() {
        return silver;
    }

    /**
     * Sets strings to the empty string rather than null and restores the same guest defaults that
     * the field initializers give.
     */
    public void reset() {
        nickName = "";
        name = "";
        avatarUrl = "";
        guest = true;
        streaming = false;
        userId = -1;
        tencentSignature = "";
        tencentAccountType = "";
        tencentIdentifier = "";
        tencentAppId = 0;
        shells = 0;
        gold = 0;
        silver = 0;
    }

    /**
     * Copies every field, tencentIdentifier included, so the two profiles afterwards share the
     * same String and Integer references.
     */
    public void copyFrom(final UserProfile other) {
        nickName = other.nickName;
        name = other.name;
        avatarUrl = other.avatarUrl;
        guest = other.isGuest();
        streaming = other.isStreaming();
        userId = other.userId;
        tencentSignature = other.tencentSignature;
        tencentIdentifier = other.tencentIdentifier;
        tencentAccountType = other.tencentAccountType;
        tencentAppId = other.tencentAppId;
        shells = other.shells;
        gold = other.gold;
        silver = other.silver;
    }

    @Override
    public String toString() {
        // The labels differ from the field names; streaming, for example, is printed as mIsSinger.
        return "MyProfile{" +
                "mId=" + userId +
                ", mAvatarURL='" + avatarUrl + '\'' +
                ", mIsGuest=" + guest +
                ", mIsSinger=" + streaming +
                ", mName='" + name + '\'' +
                ", mNickName='" + nickName + '\'' +
                ", mGold=" + gold +
                ", mSilver=" + silver +
                ", mShell=" + shells +
                ", mTencentSignature='" + tencentSignature + '\'' +
                ", mTencentIdentifierForGuest='" + tencentIdentifier + '\'' +
                ", mTencentAccountType='" + tencentAccountType + '\'' +
                ", mTencentAppId=" + tencentAppId +
                '}';
    }
}
