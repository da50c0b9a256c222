/*
 * Makes the IDX Authorization header for a signed request: an HMAC-SHA256 over the string to sign,
 * keyed by the secret, sent Base64-encoded beside the key id.
 */
package com.calnovia.auth.impl;

import com.calnovia.auth.def.ITokenKey;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;

/**
 * Signs with an HMAC-SHA256 keyed by the Base64-decoded secret of the key.
 */
public class IdxRequestAuthenticator extends SignedRequestAuthenticator {

    private final ITokenKey apiKey;

    public IdxRequestAuthenticator(ITokenKey apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    protected String authorization(String stringToSign) {
        // The secret is decoded from Base64 first, so its decoded bytes, not its characters, key
        // the HMAC.
        byte[] signature = new HmacUtils(HmacAlgorithms.HMAC_SHA_256, Base64.decodeBase64(apiKey.getSecret())).hmac(stringToSign);
        return "IDX id=" + apiKey.getId() + ", signature=" + Base64.encodeBase64String(signature);
    }
}
