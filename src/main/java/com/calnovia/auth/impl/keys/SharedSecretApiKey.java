package com.calnovia.auth.impl.keys;

/**
 * A key id and its shared secret as Base64 text. Requests are signed with IDX, an HMAC keyed by
 * the decoded secret.
 */
public class SharedSecretApiKey extends TokenKey {
}
