/*
 * Makes one 2048-bit RSA key pair per instance and uses it to receive a shared secret. The public
 * half is exported as a PEM "PUBLIC KEY" block for a token request. The private half decrypts the
 * token's base64 encrypted shared key, which becomes a SharedSecretApiKey carrying the token id.
 * Both calls must go to the same instance, since only its private key opens data encrypted for its
 * public key. The instance can also self-sign a one-day X.509 certificate for the same key.
 */
package com.calnovia.clientSDK.base;

import com.daon.calnovia.rest.model.pojo.Token;
import com.calnovia.auth.impl.keys.SharedSecretApiKey;

import java.io.IOException;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.binary.Base64;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.X509Extension;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.util.PrivateKeyFactory;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.operator.bc.BcRSAContentSignerBuilder;
import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemWriter;

@SuppressWarnings("deprecation")
public class KeyHelper {

    /**
     * Set by GenerateKeyPair from the constructor and read by every other method, so the exported
     * public key and the decrypting private key always match.
     */
    private KeyPair keyPair;

    public KeyHelper() throws NoSuchAlgorithmException {
        GenerateKeyPair();
    }

    public String getPublicKeyForTokenRequest(String cn) throws IOException {

        String publicKey = null;
        byte[] publicBytes = keyPair.getPublic().getEncoded();

        // The PemWriter is flushed before the StringWriter is read so its buffered text is
        // present; try-with-resources closes both writers even if writing throws.
        try (StringWriter pemStrWriter = new StringWriter();
             PemWriter pemWriter = new PemWriter(pemStrWriter)) {

            pemWriter.writeObject(new PemObject("PUBLIC KEY", publicBytes));
            pemWriter.flush();
            publicKey = pemStrWriter.toString();
        }

        return publicKey;
    }

    /**
     * The encrypted shared key must have been made with this instance's public key; otherwise
     * doFinal fails, typically with BadPaddingException.
     */
    public SharedSecretApiKey createFromToken(Token token) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {

        // The padding must match the sender's: OAEP with SHA-1 and MGF1. With a 2048-bit key the
        // ciphertext is 256 bytes, and at most 214 plaintext bytes fit (256 - 2*20 - 2).
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        byte[] data = Base64.decodeBase64(token.getEncryptedSharedKey());
        byte[] decryptedData = cipher.doFinal(data);

        SharedSecretApiKey newApiKey = new SharedSecretApiKey();
        newApiKey.setId(token.getId());
        // The raw secret bytes are re-encoded as base64 text, so a 32-byte secret becomes a
        // 44-character string.
        String base64Decrypted = Base64.encodeBase64String(decryptedData);
        newApiKey.setSecret(base64Decrypted);

        return newApiKey;

    }

    /**
     * Overwrites keyPair as well as returning it, so calling it again would orphan any public key
     * already sent.
     */
    protected KeyPair GenerateKeyPair() throws NoSuchAlgorithmException {

        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
        keyPairGenerator.initialize(2048);
        keyPair = keyPairGenerator.generateKeyPair();
        return keyPair;
    }

    protected Certificate generateCertificate(String cn) {

        try {
            byte[] publicKeyBytes = keyPair.getPublic().getEncoded();

            // The encoded public key is already a DER SubjectPublicKeyInfo, so it is parsed back
            // for use as the certificate's subject key.
            SubjectPublicKeyInfo subPkInfo = new SubjectPublicKeyInfo(ASN1Sequence.getInstance(publicKeyBytes));

            // Self-signed, with issuer and subject both CN=cn and a random serial. Validity runs
            // from 10,000 ms before now to 86,400,000 ms (24 hours) after.
            X509v3CertificateBuilder builder = new X509v3CertificateBuilder(
                    new X500Name("CN=" + cn),
                    BigInteger.valueOf(new SecureRandom().nextLong()),
                    new Date(System.currentTimeMillis() - 10000L),
                    new Date(System.currentTimeMillis() + ((1000L * 60 * 60 * 24))),
                    new X500Name("CN=" + cn),
                    subPkInfo);

            // All three extensions are marked critical: the certificate is not a CA, its key usage
            // is data encipherment, and its extended key usage is any.
            builder.addExtension(X509Extension.basicConstraints, true, new BasicConstraints(false));
            builder.addExtension(X509Extension.keyUsage, true, new KeyUsage(KeyUsage.dataEncipherment));
            builder.addExtension(X509Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.anyExtendedKeyUsage));

            // Signed with SHA1withRSA using this instance's own private key; the digest identifier
            // is derived from the signature identifier.
            AlgorithmIdentifier sigAlgId = new DefaultSignatureAlgorithmIdentifierFinder().find("SHA1withRSA");
            AlgorithmIdentifier digAlgId = new DefaultDigestAlgorithmIdentifierFinder().find(sigAlgId);

            AsymmetricKeyParameter privateKeyAsymKeyParam = PrivateKeyFactory.createKey(keyPair.getPrivate().getEncoded());
            ContentSigner sigGen = new BcRSAContentSignerBuilder(sigAlgId, digAlgId).build(privateKeyAsymKeyParam);

            X509CertificateHolder holder = builder.build(sigGen);
            return holder.toASN1Structure();

        } catch (Exception e) {
            // Every checked failure is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException("Cannot generate X509 certificate", e);
        }
    }
}
