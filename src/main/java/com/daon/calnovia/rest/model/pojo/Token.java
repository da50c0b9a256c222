/*
 * Adds three strings to RestResource: a public key, an encrypted shared key and a cookie. Its
 * getters and setters store them exactly as given, with no decoding or checks.
 */
package com.daon.calnovia.rest.model.pojo;

public class Token extends RestResource {

    private String publicKey;
    private String encryptedSharedKey;
    private String cookie;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getEncryptedSharedKey() {
        return encryptedSharedKey;
    }

    public void setEncryptedSharedKey(String encryptedSharedKey) {
        this.encryptedSharedKey = encryptedSharedKey;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
