// Stand-in for the channel SDK's sign-in result.
package com.hg6kwan.mergeSdk.merge.verify;

public class SDKToken {
    private final boolean suc;
    private final String token;
    private final String userID;
    private final String username;

    public SDKToken(boolean suc, String token, String userID, String username) {
        this.suc = suc;
        this.token = token;
        this.userID = userID;
        this.username = username;
    }

    public boolean isSuc() {
        return suc;
    }

    public String get6kToken() {
        return token;
    }

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }
}
