package com.calnovia.clientSDK.base;

import com.daon.calnovia.rest.model.pojo.ActivityDefinition;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.calnovia.auth.client.HttpClientRequestExecutor;
import com.calnovia.auth.def.IApiKey;
import com.calnovia.auth.impl.AuthenticationScheme;
import com.calnovia.auth.impl.Proxy;
import com.calnovia.auth.impl.QueryString;
import com.calnovia.clientSDK.custom.ActivityDefinitionDeserializer;
import com.calnovia.clientSDK.custom.ActivityDefinitionSerializer;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.queryHolders.QueryHolder;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.util.EntityUtils;

/**
 * Sends the repositories' requests as JSON over HTTP and binds the answers. Every request carries
 * the SDK version header, the client's headers and, when it holds one, the cookie. A non-2xx
 * answer becomes an IdxRestException with the server's message and status.
 */
public class RestClient {

	/**
	 * Default headers of every request; clone() keeps the type, so a copy can go to a new client.
	 */
	public static class Headers extends HashMap<String, String> {

		private static final long serialVersionUID = 1L;

		@Override
		public Headers clone() {
			return (Headers) super.clone();
		}
	}

	/**
	 * Held for getApiKey; the executor keeps its own reference.
	 */
	private IApiKey apiKey;
	private HttpClientRequestExecutor requestExecutor;
	/**
	 * A builder may replace this mapper.
	 */
	private ObjectMapper objectMapper = createObjectMapper();
	private Proxy proxy;
	private SSLConnectionSocketFactory sslConnectionSocketFactory;
	private Headers headers;
	/**
	 * A single name=value pair, sent as the Cookie header while it is not null.
	 */
	private String cookie;
	/**
	 * While false, a cookie the server sets replaces the one held.
	 */
	private boolean ignoreCookies = true;

	/**
	 * Sets up the request executor for the key, through the client's proxy.
	 *
	 * @param apiKey the api key
	 * @param responseApiKey the key used to decrypt the response
	 * @param sslCSF the custom ssl connection socket factory, or null
	 * @param ignoreCookies true to keep only the cookie that is set on the client
	 */
	public void init(IApiKey apiKey, IApiKey responseApiKey, SSLConnectionSocketFactory sslCSF, boolean ignoreCookies) {
		// A null scheme lets the key's type choose how requests are authenticated.
		init(apiKey, responseApiKey, null, sslCSF, ignoreCookies);
	}

	/**
	 * @param useBasicIDX true to send the key with BASIC authentication, false to sign as its type;
	 *        an asymmetric key always signs with JOSE
	 */
	public void init(IApiKey apiKey, boolean useBasicIDX, SSLConnectionSocketFactory sslCSF, boolean ignoreCookies) {
		// The request key also serves as the response key.
		init(apiKey, apiKey, useBasicIDX ? AuthenticationScheme.BASIC : null, sslCSF, ignoreCookies);
	}

	private void init(IApiKey apiKey, IApiKey responseApiKey, AuthenticationScheme scheme, SSLConnectionSocketFactory sslCSF, boolean ignoreCookies) {
		this.apiKey = apiKey;
		this.sslConnectionSocketFactory = sslCSF;
		this.ignoreCookies = ignoreCookies;
		// The proxy field is read now, which is why setProxy waits for the next init.
		this.requestExecutor = new HttpClientRequestExecutor.HttpClientRequestExecutorBuilder().setApiKey(apiKey).setResponseApiKey(responseApiKey)
				.setAuthenticationScheme(scheme).setProxy(proxy).setSSLConnectionSocketFactory(sslCSF).build();
	}

	public <T> T get(QueryString queryString, String href, Class<T> type, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		return execute(new HttpGet(), href, queryString, null, type, requestSpecificHeaders);
	}

	public <T> T post(Object data, String url, Class<T> type, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		return execute(new HttpPost(), url, null, data, type, requestSpecificHeaders);
	}

	/**
	 * Lists a collection with the holder's search values, paging and expand specification.
	 */
	public <T> T list(QueryHolder queryHolder, String collectionUrl, Class<T> type, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		// Search values go in name order, and expand last.
		QueryString queryString = new QueryString();
		if (queryHolder != null) {
			// For example, a limit of 10 is sent as "10".
			queryHolder.getSearchValues().forEach((name, value) -> queryString.put(name, String.valueOf(value)));
			if (queryHolder.getExpandSpec() != null) {
				try {
					// The whole specification becomes one parameter, which URIBuilder URL-encodes.
					queryString.put("expand", objectMapper.writeValueAsString(queryHolder.getExpandSpec()));
				} catch (IOException e) {
					throw new IdxRestException("Failed to convert to JSON", e);
				}
			}
		}
		return get(queryString, collectionUrl, type, requestSpecificHeaders);
	}

	public <T> T delete(String href, Class<T> type) throws IdxRestException {
		return delete(href, type, null);
	}

	public <T> T delete(String href, Class<T> type, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		return delete(href, null, type, requestSpecificHeaders);
	}

	/**
	 * @return the answer, or null when the server answers with no body
	 */
	public <T> T delete(String href, QueryString queryString, Class<T> type, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		return execute(new HttpDelete(), href, queryString, null, type, requestSpecificHeaders);
	}

	private <T> T execute(HttpRequestBase request, String url, QueryString queryString, Object data, Class<T> type,
			HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		try {
			// Parameters are added after any query already in the URL.
			URIBuilder uriBuilder = new URIBuilder(url);
			if (queryString != null) {
				queryString.forEach(uriBuilder::addParameter);
			}
			// The URI must be final before sending, because the signature covers its raw path and
			// query.
			request.setURI(uriBuilder.build());
			// Only post passes data, so the cast holds.
			if (data != null) {
				((HttpPost) request).setEntity(new ByteArrayEntity(objectMapper.writeValueAsBytes(data), ContentType.APPLICATION_JSON));
			}
			// setHeader replaces by name: request-specific headers win over client headers, and
			// those over the cookie and version headers.
			request.setHeader("Accept", ContentType.APPLICATION_JSON.getMimeType());
			request.setHeader(Version.sdkVersionHeaderName, Version.sdkVersionValue);
			if (cookie != null) {
				request.setHeader("Cookie", cookie);
			}
			if (headers != null) {
				headers.forEach(request::setHeader);
			}
			if (requestSpecificHeaders != null) {
				requestSpecificHeaders.forEach(request::setHeader);
			}

			// Closing the response releases its connection.
			try (CloseableHttpResponse response = requestExecutor.execute(request)) {
				Header setCookie = response.getFirstHeader("Set-Cookie");
				if (!ignoreCookies && setCookie != null) {
					// Only the first Set-Cookie is kept, cut to its name=value: "S=abc; Path=/"
					// keeps "S=abc".
					cookie = setCookie.getValue().split(";")[0];
				}
				int status = response.getStatusLine().getStatusCode();
				// The body is read before the status check so an error answer's message can be
				// used.
				String body = response.getEntity() != null ? EntityUtils.toString(response.getEntity()) : "";
				if (status < 200 || status >= 300) {
					// A non-JSON error body makes readTree throw, which ends as a "Failed to call"
					// exception with status 0.
					JsonNode message = body.isEmpty() ? null : objectMapper.readTree(body).get("message");
					throw new IdxRestException(message != null ? message.asText() : response.getStatusLine().getReasonPhrase(), status);
				}
				// An empty body returns null for any type.
				return body.isEmpty() ? null : objectMapper.readValue(body, type);
			}
		} catch (IOException | URISyntaxException e) {
			// Local failures have no status, so getHttpStatus gives 0.
			throw new IdxRestException("Failed to call " + request.getMethod() + " " + url, e);
		}
	}

	private static ObjectMapper createObjectMapper() {
		// Fields the model classes lack are skipped rather than failing the binding.
		ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// ActivityDefinition is bound by its own serializer and deserializer.
		mapper.registerModule(new SimpleModule().addSerializer(ActivityDefinition.class, new ActivityDefinitionSerializer())
				.addDeserializer(ActivityDefinition.class, new ActivityDefinitionDeserializer()));
		return mapper;
	}

	public IApiKey getApiKey() {
		return apiKey;
	}

	public HttpClientRequestExecutor getRequestExecutor() {
		return requestExecutor;
	}

	public ObjectMapper getObjectMapper() {
		return objectMapper;
	}

	public Proxy getProxy() {
		return proxy;
	}

	/**
	 * Takes effect at the next init.
	 */
	public void setProxy(Proxy proxy) {
		this.proxy = proxy;
	}

	public SSLConnectionSocketFactory getSSLConnectionSocketFactory() {
		return sslConnectionSocketFactory;
	}

	public Headers getHeaders() {
		return headers;
	}

	/**
	 * A null cookie stops the Cookie header being sent.
	 */
	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	/**
	 * Builds a client from a key, or around a prepared request executor.
	 */
	public static class RestClientBuilder {

		private IApiKey apiKey;
		private IApiKey responseApiKey;
		/**
		 * False leaves the scheme to the key's type.
		 */
		private boolean basicIDX = false;
		/**
		 * True by default, so server cookies are not taken unless asked.
		 */
		private boolean ignoreCookies = true;
		private HttpClientRequestExecutor requestExecutor;
		private String cookie;
		private ObjectMapper objectMapper;
		private Proxy proxy;
		private SSLConnectionSocketFactory sslConnectionSocketFactory;
		private Headers headers;

		public RestClientBuilder setApiKey(IApiKey apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		public RestClientBuilder setResponseApiKey(IApiKey responseApiKey) {
			this.responseApiKey = responseApiKey;
			return this;
		}

		/**
		 * @param basicIDX true to send the key with BASIC authentication; an asymmetric key always
		 *        signs with JOSE
		 */
		public RestClientBuilder setBasicIDX(boolean basicIDX) {
			this.basicIDX = basicIDX;
			return this;
		}

		public RestClientBuilder setIgnoreCookies(boolean ignoreCookies) {
			this.ignoreCookies = ignoreCookies;
			return this;
		}

		/**
		 * With an executor, the key and socket factory are not used to set one up.
		 */
		public RestClientBuilder setRequestExecutor(HttpClientRequestExecutor requestExecutor) {
			this.requestExecutor = requestExecutor;
			return this;
		}

		public RestClientBuilder setCookie(String cookie) {
			this.cookie = cookie;
			return this;
		}

		public RestClientBuilder setObjectMapper(ObjectMapper objectMapper) {
			this.objectMapper = objectMapper;
			return this;
		}

		public RestClientBuilder setProxy(Proxy proxy) {
			this.proxy = proxy;
			return this;
		}

		public RestClientBuilder setSSLConnectionSocketFactory(SSLConnectionSocketFactory sslConnectionSocketFactory) {
			this.sslConnectionSocketFactory = sslConnectionSocketFactory;
			return this;
		}

		public RestClientBuilder setHeaders(Headers headers) {
			this.headers = headers;
			return this;
		}

		public RestClient build() {
			RestClient restClient = new RestClient();
			// The proxy must be set before init, which reads it.
			restClient.proxy = proxy;
			restClient.headers = headers;
			restClient.cookie = cookie;
			if (objectMapper != null) {
				restClient.objectMapper = objectMapper;
			}
			// With an executor, responseApiKey, basicIDX and the socket factory are left unused,
			// and getSSLConnectionSocketFactory returns null.
			if (requestExecutor != null) {
				restClient.apiKey = apiKey;
				restClient.requestExecutor = requestExecutor;
				restClient.ignoreCookies = ignoreCookies;
			} else {
				restClient.init(apiKey, responseApiKey, basicIDX ? AuthenticationScheme.BASIC : null, sslConnectionSocketFactory, ignoreCookies);
			}
			return restClient;
		}
	}
}
