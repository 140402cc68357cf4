/*
 * Holds the token reply: a token string, a head value and a refresh token, each exposed through
 * plain accessors.
 */
package com.elsavan.education.mvp.model.entity.responsebody;

public class TokenBean {
    /**
     * Three Strings with no checks. Any key missing from the reply leaves its field null, so
     * callers must test the values before using them.
     */
    private String TokenString;
    private String TokenHead;
    private String RefreshToken;

    public String getTokenString() {
        return TokenString;
    }

    public void setTokenString(String tokenString) {
        TokenString = tokenString;
    }

    public String getTokenHead() {
        return TokenHead;
    }

    public void setTokenHead(String tokenHead) {
        TokenHead = tokenHead;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        RefreshToken = refreshToken;
    }
}
