/*
 * Runs an in-memory HTTP or HTTPS server on loopback that keeps JSON resources in a map from path
 * to object. Each request is authenticated first (Basic, IDX as an HMAC-SHA256 over method, path,
 * query, date, nonce and body hash, or JOSE with a registered RSA key), then handled under a lock
 * on the store: POST creates or merges, GET reads or filters a collection, DELETE removes a
 * resource and everything below it, and archived or blocked sub-paths change the parent's status.
 * A POST to sessionTokens issues a random key, RSA-encrypted to the caller, that later requests
 * use as their secret. Each request is logged as one line in log and printed.
 */
package com.calnovia.stubs;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A plain stand-in for the CalnoVia identity server (in memory, for running the SDK's example and
 * tests), not the server itself.
 * <p>
 * Every path below the root is a collection or a resource; nothing is specific to a resource type
 * but the session exchange at {@code .../sessionTokens}. Accepts BASIC, IDX and JOSE authentication.
 */
public class IdentityServerStandIn {

    private static final Set<String> NOT_FILTERS =
            Set.of("limit", "offset", "expand", "sensitiveData", "includeAuthData");
    private static final Set<String> FIXED_FIELDS = Set.of("id", "href", "status");
    /** "METHOD lastSegment" to the status it gives the parent resource. */
    private static final Map<String, String> STATUS_CHANGES =
            Map.of("POST archived", "ARCHIVED", "POST blocked", "BLOCKED", "DELETE blocked", "ACTIVE");
    private static final Pattern IDX_PARAMS = Pattern.compile("id=([^,\\s]+)\\s*,\\s*signature=(\\S+)");

    /** One line per request, the same line that is printed. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    public volatile Headers lastRequestHeaders;

    private final String adId;
    private final String adSecret;
    private final ObjectMapper mapper = new ObjectMapper();
    /** Path to resource (stored without href); guarded by itself. */
    private final Map<String, ObjectNode> store = new LinkedHashMap<>();
    private final Map<String, byte[]> issuedKeys = new ConcurrentHashMap<>();
    private final Map<String, PublicKey> publicKeys = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;
    private String scheme;

    private record Reply(int status, JsonNode body) { }

    private static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        private final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public IdentityServerStandIn(String adId, String adSecret) {
        this.adId = adId;
        this.adSecret = adSecret;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: IdentityServerStandIn port adId adSecret [seedFile]");
            System.exit(2);
        }
        IdentityServerStandIn standIn = new IdentityServerStandIn(args[1], args[2]);
        if (args.length > 3) {
            standIn.seed(Path.of(args[3]));
        }
        System.out.println(standIn.start(Integer.parseInt(args[0]), null, null));
    }

    /** Loads {@code {"collectionPath": [items...]}}; each item is stored under /collectionPath/id. */
    public void seed(Path jsonFile) throws IOException {
        JsonNode root = mapper.readTree(jsonFile.toFile());
        if (root == null || !root.isObject()) {
            throw new IOException("A seed file holds one JSON object: " + jsonFile);
        }
        synchronized (store) {
            for (Map.Entry<String, JsonNode> entry : root.properties()) {
                JsonNode items = entry.getValue();
                if (!items.isArray() || !items.valueStream().allMatch(JsonNode::isObject)) {
                    throw new IOException("Not an array of objects: " + entry.getKey());
                }
                String collection = "/" + entry.getKey().replaceAll("^/+|/+$", "");
                items.forEach(item -> add(collection, (ObjectNode) item));
            }
        }
    }

    public void registerPublicKey(String kid, PublicKey key) {
        publicKeys.put(kid, key);
    }

    /** Port 0 takes a free port; a key store makes it serve HTTPS. Returns the base URL. */
    public String start(int port, KeyStore keyStore, char[] password) throws Exception {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        if (keyStore == null) {
            server = HttpServer.create(address, 0);
        } else {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server = https;
        }
        scheme = keyStore == null ? "http" : "https";
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return scheme + "://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Headers headers = exchange.getRequestHeaders();
        lastRequestHeaders = headers;
        String method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        String rawPath = uri.getRawPath() == null ? "" : uri.getRawPath();
        String rawQuery = uri.getRawQuery();
        String requestScheme = uri.isAbsolute() ? uri.getScheme() : scheme;
        String authority = uri.isAbsolute() ? uri.getRawAuthority()
                : Objects.requireNonNullElse(headers.getFirst("Host"), "localhost:" + server.getAddress().getPort());
        String base = requestScheme + "://" + authority;
        byte[] body = exchange.getRequestBody().readAllBytes();
        Reply reply;
        try {
            if (!authenticated(headers, method, rawPath, rawQuery, body)) {
                throw new Failure(401, "Not authenticated");
            }
            String path = ("/" + rawPath).replaceAll("/+", "/").replaceAll("(.)/$", "$1");
            synchronized (store) {
                reply = dispatch(method, path, rawQuery, body, base);
            }
        } catch (Failure f) {
            reply = new Reply(f.status, mapper.createObjectNode().put("message", f.getMessage()));
        } catch (RuntimeException e) {
            reply = new Reply(500, mapper.createObjectNode().put("message", "Stand-in failure: " + e));
        }
        String line = method + " " + rawPath + (rawQuery == null ? "" : "?" + rawQuery) + " "
                + requestScheme + " " + reply.status();
        System.out.println(line);
        log.add(line);
        byte[] bytes = reply.body() == null || method.equals("HEAD")
                ? new byte[0] : mapper.writeValueAsBytes(reply.body());
        if (bytes.length > 0) {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(reply.status(), bytes.length > 0 ? bytes.length : -1);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private boolean authenticated(Headers headers, String method, String rawPath, String rawQuery,
            byte[] body) {
        String[] authorization = String.valueOf(headers.getFirst("Authorization")).split(" ", 2);
        String date = headers.getFirst("X-Idx-Date");
        String nonce = headers.getFirst("X-Idx-Nonce");
        try {
            String kind = authorization[0];
            String value = authorization.length == 2 ? authorization[1].trim() : "";
            if (kind.equalsIgnoreCase("Basic")) {
                String[] pair = new String(Base64.getDecoder().decode(value), UTF_8).split(":", 2);
                byte[] key = issuedKeys.get(pair[0]);
                return pair.length == 2 && (pair[0].equals(adId) && pair[1].equals(adSecret)
                        || key != null && pair[1].equals(base64(key)));
            }
            if (date == null || nonce == null) {
                return false;
            }
            String toSign = String.join("\n", method, rawPath, rawQuery == null ? "" : rawQuery, date, nonce,
                    base64(MessageDigest.getInstance("SHA-256").digest(body)));
            Matcher idx = IDX_PARAMS.matcher(value);
            if (kind.equals("IDX") && idx.matches() && issuedKeys.containsKey(idx.group(1))) {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(issuedKeys.get(idx.group(1)), "HmacSHA256"));
                return base64(mac.doFinal(toSign.getBytes(UTF_8))).equals(idx.group(2));
            }
            if (kind.equals("JOSE")) {
                JWSObject jws = JWSObject.parse(value);
                String kid = jws.getHeader().getKeyID();
                PublicKey key = kid == null ? null : publicKeys.get(kid);
                return key instanceof RSAPublicKey rsa && jws.verify(new RSASSAVerifier(rsa))
                        && toSign.equals(jws.getPayload().toString());
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private Reply dispatch(String method, String path, String rawQuery, byte[] body, String base)
            throws Failure {
        String parent = path.substring(0, path.lastIndexOf('/'));
        String last = path.substring(path.lastIndexOf('/') + 1);
        String newStatus = STATUS_CHANGES.get(method + " " + last);
        if (newStatus != null && store.containsKey(parent)) {
            store.get(parent).put("status", newStatus);
            return new Reply(200, view(base, parent));
        }
        switch (method) {
            case "POST":
                if (last.equals("sessionTokens")) {
                    return new Reply(201, exchangeSessionKey(path, parse(body), base));
                }
                if (store.containsKey(path)) {
                    JsonNode changes = parse(body);
                    if (!changes.isObject()) {
                        throw new Failure(400, "Bad request body: expected an object");
                    }
                    changes.properties().stream()
                            .filter(f -> !FIXED_FIELDS.contains(f.getKey()) && !f.getValue().isNull())
                            .forEach(f -> store.get(path).set(f.getKey(), f.getValue()));
                    return new Reply(200, view(base, path));
                }
                return new Reply(201, create(path, parse(body), base));
            case "GET":
                if (store.containsKey(path)) {
                    return new Reply(200, view(base, path));
                }
                if (isCollection(path)) {
                    return new Reply(200, list(path, rawQuery, base));
                }
                throw new Failure(404, "Not found: " + path);
            case "DELETE":
                if (store.containsKey(path)) {
                    store.keySet().removeIf(key -> key.equals(path) || key.startsWith(path + "/"));
                    return new Reply(204, null);
                }
                String ancestor = storedAncestor(path);
                if (ancestor != null) {
                    return new Reply(200, view(base, ancestor));
                }
                throw new Failure(404, "Not found: " + path);
            default:
                throw new Failure(405, "Method not allowed: " + method);
        }
    }

    /** Creates one resource per object of the body under the collection {@code path}. */
    private JsonNode create(String path, JsonNode body, String base) throws Failure {
        if (path.equals("/")) {
            throw new Failure(404, "Not found: " + path);
        }
        ArrayNode items = body.isArray() ? (ArrayNode) body : mapper.createArrayNode().add(body);
        if (items.isEmpty() || !items.valueStream().allMatch(JsonNode::isObject)) {
            throw new Failure(400, "Bad request body: expected an object or an array of objects");
        }
        ArrayNode created = mapper.createArrayNode();
        items.forEach(item -> created.add(view(base, add(path, (ObjectNode) item))));
        if (storedAncestor(path) == null && !body.isArray()) {
            return created.get(0);
        }
        return mapper.createObjectNode().set("items", created);
    }

    private ObjectNode list(String path, String rawQuery, String base) throws Failure {
        Map<String, String> query = new LinkedHashMap<>();
        long offset;
        long limit;
        try {
            for (String part : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] pair = part.split("=", 2);
                query.put(URLDecoder.decode(pair[0], UTF_8),
                        URLDecoder.decode(pair.length == 2 ? pair[1] : "", UTF_8));
            }
            offset = Math.max(0, Long.parseLong(query.getOrDefault("offset", "0")));
            limit = Math.max(0, Long.parseLong(query.getOrDefault("limit", String.valueOf(Long.MAX_VALUE))));
        } catch (IllegalArgumentException e) {
            throw new Failure(400, "Bad query: " + rawQuery);
        }
        ArrayNode items = mapper.createArrayNode();
        store.entrySet().stream()
                .filter(e -> e.getKey().substring(0, e.getKey().lastIndexOf('/')).equals(path))
                .filter(e -> query.entrySet().stream().allMatch(q -> NOT_FILTERS.contains(q.getKey())
                        || e.getValue().has(q.getKey())
                        && e.getValue().get(q.getKey()).asText().equals(q.getValue())))
                .skip(offset)
                .limit(limit)
                .forEach(e -> items.add(view(base, e.getKey())));
        return mapper.createObjectNode().set("items", items);
    }

    private ObjectNode exchangeSessionKey(String path, JsonNode body, String base) throws Failure {
        byte[] secret = new byte[32];
        random.nextBytes(secret);
        byte[] encrypted;
        try {
            String der = body.path("publicKey").asText()
                    .replaceAll("-----(BEGIN|END) PUBLIC KEY-----|\\s", "");
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(der)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encrypted = cipher.doFinal(secret);
        } catch (Exception e) {
            throw new Failure(400, "Bad request body: publicKey must be a PEM RSA public key (" + e + ")");
        }
        String id = UUID.randomUUID().toString();
        issuedKeys.put(id, secret);
        store.put(path + "/" + id, mapper.createObjectNode().put("id", id).put("status", "ACTIVE")
                .put("cookie", UUID.randomUUID().toString()));
        return view(base, path + "/" + id).put("encryptedSharedKey", base64(encrypted));
    }

    /** Stores the body's fields with a new id and status ACTIVE under the collection; returns the path. */
    private String add(String collection, ObjectNode body) {
        String id = UUID.randomUUID().toString();
        ObjectNode node = mapper.createObjectNode().put("id", id);
        body.properties().stream()
                .filter(field -> !FIXED_FIELDS.contains(field.getKey()))
                .forEach(field -> node.set(field.getKey(), field.getValue()));
        store.put(collection + "/" + id, node.put("status", "ACTIVE"));
        return collection + "/" + id;
    }

    private ObjectNode view(String base, String path) {
        return store.get(path).deepCopy().put("href", base + path);
    }

    private boolean isCollection(String path) {
        return path.lastIndexOf('/') == 0 && path.length() > 1 || storedAncestor(path) != null
                || store.keySet().stream().anyMatch(key -> key.startsWith(path + "/"));
    }

    private String storedAncestor(String path) {
        for (int i = path.lastIndexOf('/'); i > 0; i = path.lastIndexOf('/', i - 1)) {
            if (store.containsKey(path.substring(0, i))) {
                return path.substring(0, i);
            }
        }
        return null;
    }

    private JsonNode parse(byte[] body) throws Failure {
        try {
            JsonNode node = mapper.readTree(body);
            if (!node.isMissingNode()) {
                return node;
            }
        } catch (IOException e) {
            throw new Failure(400, "Bad request body: "
                    + (e instanceof JsonProcessingException j ? j.getOriginalMessage() : e.getMessage()));
        }
        throw new Failure(400, "Bad request body: empty");
    }

    private static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
