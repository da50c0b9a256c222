package com.calnovia.auth.client;

import com.calnovia.auth.def.IApiKey;
import com.calnovia.auth.def.ITokenKey;
import com.calnovia.auth.impl.AuthenticationScheme;
import com.calnovia.auth.impl.BasicRequestAuthenticator;
import com.calnovia.auth.impl.IdxRequestAuthenticator;
import com.calnovia.auth.impl.JoseRequestAuthenticator;
import com.calnovia.auth.impl.Proxy;
import com.calnovia.auth.impl.RequestAuthenticator;
import com.calnovia.auth.impl.keys.ADCredentialsKey;
import com.calnovia.auth.impl.keys.AsymmetricApiKey;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;

/**
 * Authenticates each request with its key and sends it with Apache HttpClient, through the proxy
 * and socket factory it was built with. Cookies are left to the caller.
 */
public class HttpClientRequestExecutor {

    private final CloseableHttpClient httpClient;
    private final RequestAuthenticator requestAuthenticator;

    /**
     * Settings are read once here, so later changes to the builder do not reach this executor.
     */
    private HttpClientRequestExecutor(HttpClientRequestExecutorBuilder builder) {
        // The Cookie header comes only from the caller, never from a cookie store of this client.
        HttpClientBuilder clientBuilder = HttpClients.custom().disableCookieManagement();
        if (builder.proxy != null) {
            // The proxy is reached over plain HTTP, the default scheme of an HttpHost.
            clientBuilder.setProxy(new HttpHost(builder.proxy.getHost(), builder.proxy.getPort()));
        }
        if (builder.sslConnectionSocketFactory != null) {
            clientBuilder.setSSLSocketFactory(builder.sslConnectionSocketFactory);
        }
        httpClient = clientBuilder.build();

        // Without a scheme the key's type decides: AD credentials go as BASIC, an asymmetric key
        // signs with JOSE and any other id/secret key with IDX. An asymmetric key has no secret
        // to send, so it signs with JOSE whatever scheme is asked.
        AuthenticationScheme scheme = builder.authenticationScheme;
        // An asymmetric key is not an ITokenKey, so it must never reach the BASIC or IDX casts
        // below.
        if (scheme == null || builder.apiKey instanceof AsymmetricApiKey) {
            scheme = builder.apiKey instanceof AsymmetricApiKey ? AuthenticationScheme.JOSE
                    : builder.apiKey instanceof ADCredentialsKey ? AuthenticationScheme.BASIC : AuthenticationScheme.IDX;
        }
        switch (scheme) {
            case BASIC:
                // A BASIC scheme asked for with a key that is not an ITokenKey fails here with a
                // ClassCastException.
                requestAuthenticator = new BasicRequestAuthenticator((ITokenKey) builder.apiKey);
                break;
            case JOSE:
                requestAuthenticator = new JoseRequestAuthenticator((AsymmetricApiKey) builder.apiKey);
                break;
            default:
                // IDX is also the fallback for any other scheme value and needs an ITokenKey.
                requestAuthenticator = new IdxRequestAuthenticator((ITokenKey) builder.apiKey);
        }
    }

    /**
     * Authenticates the request and sends it; the caller closes the response.
     */
    public CloseableHttpResponse execute(HttpUriRequest request) throws IOException {
        // The authenticator sets its headers last, so they replace any header of the same name the
        // caller set.
        requestAuthenticator.authenticate(request);
        return httpClient.execute(request);
    }

    /**
     * Callers can reach the JOSE authenticator through this to change its algorithm.
     */
    public RequestAuthenticator getRequestAuthenticator() {
        return requestAuthenticator;
    }

    public static class HttpClientRequestExecutorBuilder {

        private IApiKey apiKey;
        /**
         * The key for the server's answers; they come unencrypted, so it is only held.
         */
        private IApiKey responseApiKey;
        private AuthenticationScheme authenticationScheme;
        private Proxy proxy;
        private SSLConnectionSocketFactory sslConnectionSocketFactory;

        public HttpClientRequestExecutorBuilder setApiKey(IApiKey apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public HttpClientRequestExecutorBuilder setResponseApiKey(IApiKey responseApiKey) {
            this.responseApiKey = responseApiKey;
            return this;
        }

        /**
         * Optional: by default the key's type decides.
         */
        public HttpClientRequestExecutorBuilder setAuthenticationScheme(AuthenticationScheme authenticationScheme) {
            this.authenticationScheme = authenticationScheme;
            return this;
        }

        public HttpClientRequestExecutorBuilder setProxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        public HttpClientRequestExecutorBuilder setSSLConnectionSocketFactory(SSLConnectionSocketFactory sslConnectionSocketFactory) {
            this.sslConnectionSocketFactory = sslConnectionSocketFactory;
            return this;
        }

        public HttpClientRequestExecutor build() {
            return new HttpClientRequestExecutor(this);
        }
    }
}
