/*
 * Serves an in-memory HTTPS sign-in and API server on a loopback port. GET on the authorize
 * endpoint shows a login form, and its POST stores a one-time code under the S256 challenge. The
 * token endpoint trades that code, after checking the verifier against the challenge, or a refresh
 * token for a new random access token. Each /api/ request then goes to Backend under the identity
 * its bearer token maps to. Codes and tokens live only in three concurrent maps and are lost when
 * the server stops.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend and its sign-in server (OpenID Connect identity provider), as
 * described by BACKEND.md: one in-memory HTTPS server on a free loopback port serving discovery,
 * a login form at the authorization endpoint, the token endpoint (code with PKCE S256, refresh),
 * a settings page and every API endpoint (see {@link Backend}). TLS uses the self-signed
 * `localhost` certificate in stubs/server/localhost.p12, which the test JVM trusts through
 * javax.net.ssl.trustStore. Paths are relative to the project root (the working directory).
 *
 * <pre>StandInServer server = StandInServer.start(); ... server.url() ... server.stop();</pre>
 */
public final class StandInServer {
    public static final String CLIENT_ID = "android";
    public static final String REDIRECT_URI = "com.caldanor.estimateon:/oauth2redirect";
    static final String KEY_STORE = "stubs/server/localhost.p12", KEY_STORE_PASSWORD = "standin";
    static final String DATA = "stubs/server/standin-data.json";
    static final long ACCESS_TOKEN_SECONDS = 3600, CODE_SECONDS = 300;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** What a code, access token or refresh token stands for. */
    private static final class Grant {
        final String identityId, scope, codeChallenge;
        final long expires;

        Grant(String identityId, String scope, String codeChallenge, long expires) {
            this.identityId = identityId;
            this.scope = scope;
            this.codeChallenge = codeChallenge;
            this.expires = expires;
        }

        boolean expired() {
            return System.currentTimeMillis() / 1000 >= expires;
        }
    }

    private final HttpsServer server;
    private final ExecutorService executor;
    private final String issuer;
    private final Backend backend;
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, Grant> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();
    private volatile int minimumClientVersion;

    private StandInServer() throws IOException, GeneralSecurityException {
        // The JDK's own TLS classes, since Robolectric puts Conscrypt first among the providers.
        KeyStore keyStore = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keyStore.load(in, KEY_STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, KEY_STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keys.getKeyManagers(), null, null);
        // The JDK's TLS classes fail to set themselves up while Conscrypt (lacking some EC curves)
        // is the first provider, so the first engine is made without it.
        Provider conscrypt = Security.getProvider("Conscrypt");
        int position = Arrays.asList(Security.getProviders()).indexOf(conscrypt) + 1;
        if (conscrypt != null) Security.removeProvider("Conscrypt");
        try {
            tls.createSSLEngine();
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, position);
        }
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        issuer = "https://localhost:" + server.getAddress().getPort();
        backend = new Backend(JsonParser.parseString(new String(
                java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject(), url());
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free loopback port. */
    public static StandInServer start() throws IOException {
        try {
            return new StandInServer();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The API base URL, {@code https://localhost:PORT/}; the issuer is the same without the slash. */
    public String url() {
        return issuer + "/";
    }

    /** API calls from an app whose client-version is lower get 400 with a client-version message. */
    public void setMinimumClientVersion(int version) {
        minimumClientVersion = version;
    }

    /** What the app sent to POST api/{kind}: "recon", "feedback", "contractorRequest" or "jobSearchFinding", as JSON (for tests). */
    public String received(String kind) {
        return backend.received(kind);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) {
        try {
            Call call = new Call(exchange);
            String path = call.path;
            if (path.equals("/.well-known/openid-configuration")) call.json(200, discovery());
            else if (path.equals("/.well-known/jwks")) call.json(200, Map.of("keys", List.of()));
            else if (path.equals("/connect/authorize")) authorize(call);
            else if (path.equals("/connect/token") && call.method.equals("POST")) token(call);
            else if (path.equals("/settings")) call.send(200, "text/html; charset=utf-8", page("Account settings",
                    "<p>The stand-in keeps no account settings. Signing out in the app drops its tokens; "
                    + "the next sign-in shows the login form again.</p>"));
            else if (path.startsWith("/api/") && clientVersion(call) < minimumClientVersion)
                call.json(400, Map.of("client-version", List.of("Please update the app")));
            else if (path.startsWith("/api/")) {
                Grant grant = accessTokens.get(bearer(call));
                if (grant == null || grant.expired()) {
                    exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
                    call.send(401, null, null);
                }
                else backend.handle(call, grant.identityId);
            } else call.send(404, null, null);
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | ClassCastException e) {
            respondQuietly(exchange, 400, "{\"body\":[\"invalid\"]}");
        } catch (Exception e) {
            e.printStackTrace();
            respondQuietly(exchange, 500, GSON.toJson(Map.of("error", List.of(String.valueOf(e)))));
        } finally {
            exchange.close();
        }
    }

    private static void respondQuietly(HttpExchange exchange, int status, String json) {
        try {
            new Call(exchange).send(status, "application/json; charset=utf-8", json);
        } catch (IOException | RuntimeException ignored) {
            // the response was already under way
        }
    }

    private static int clientVersion(Call call) {
        try {
            return Integer.parseInt(call.exchange.getRequestHeaders().getFirst("client-version"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String bearer(Call call) {
        String header = call.exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") && header.length() > 7 ? header.substring(7).trim() : "";
    }

    private Map<String, Object> discovery() {
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("issuer", issuer);
        doc.put("authorization_endpoint", issuer + "/connect/authorize");
        doc.put("token_endpoint", issuer + "/connect/token");
        doc.put("jwks_uri", issuer + "/.well-known/jwks");
        doc.put("response_types_supported", List.of("code"));
        doc.put("subject_types_supported", List.of("public"));
        // Discovery names RS256, but the JWKS endpoint serves an empty key list and the token
        // response never carries an id_token. An OpenID Connect provider returns a signed id_token
        // when the openid scope is granted with an authorization code.
        doc.put("id_token_signing_alg_values_supported", List.of("RS256", "none"));
        doc.put("scopes_supported", List.of("openid", "profile", "email", "phone", "offline_access", "rw_api"));
        doc.put("grant_types_supported", List.of("authorization_code", "refresh_token"));
        doc.put("code_challenge_methods_supported", List.of("S256"));
        doc.put("token_endpoint_auth_methods_supported", List.of("none"));
        return doc;
    }

    /** GET shows the login form; its POST signs the user in by e-mail and redirects with a code. */
    private void authorize(Call call) throws IOException {
        boolean post = call.method.equals("POST");
        Map<String, String> params = post ? call.form() : call.firstQueryValues();
        if (!CLIENT_ID.equals(params.get("client_id")) || !REDIRECT_URI.equals(params.get("redirect_uri"))) {
            call.send(400, "text/html; charset=utf-8", page("Sign-in refused", "<p>Unknown client or redirect URI.</p>"));
            return;
        }
        String email = params.getOrDefault("email", "").trim();
        String error = !"code".equals(params.get("response_type")) ? "unsupported_response_type"
                : params.get("code_challenge") == null || !"S256".equals(params.get("code_challenge_method")) ? "invalid_request"
                : post && !email.matches("[^@\\s]+@[^@\\s]+") ? "access_denied" : null;
        String state = params.get("state") == null ? "" : "&state=" + encode(params.get("state"));
        if (error == null && !post) {
            StringBuilder form = new StringBuilder("<form method=\"post\" action=\"/connect/authorize\">");
            params.forEach((name, value) -> {
                if (!name.equals("email") && !name.equals("name")) {
                    form.append("<input type=\"hidden\" name=\"").append(escape(name)).append("\" value=\"")
                            .append(escape(value)).append("\">");
                }
            });
            form.append("<p><label>E-mail <input type=\"email\" name=\"email\" required></label></p>")
                    .append("<p><label>Name <input type=\"text\" name=\"name\"></label></p>")
                    .append("<p><button type=\"submit\">Sign in</button></p></form>")
                    .append("<p>The first sign-in with an e-mail address creates that user.</p>");
            call.send(200, "text/html; charset=utf-8", page("Sign in", form.toString()));
        } else if (error != null) {
            call.redirect(REDIRECT_URI + "?error=" + error + state);
        } else {
            String identityId = backend.signIn(email, params.getOrDefault("name", "").trim());
            String code = randomToken();
            codes.put(code, new Grant(identityId, params.get("scope"), params.get("code_challenge"),
                    System.currentTimeMillis() / 1000 + CODE_SECONDS));
            call.redirect(REDIRECT_URI + "?code=" + code + state);
        }
    }

    private void token(Call call) throws IOException, GeneralSecurityException {
        Map<String, String> form = call.form();
        if (!CLIENT_ID.equals(form.get("client_id"))) {
            call.json(401, Map.of("error", "invalid_client"));
            return;
        }
        String grantType = String.valueOf(form.get("grant_type")), refreshToken = form.get("refresh_token");
        Grant grant;
        if (grantType.equals("authorization_code")) {
            grant = codes.remove(String.valueOf(form.get("code")));
            String verifier = form.get("code_verifier");
            if (grant != null && (grant.expired() || verifier == null || !REDIRECT_URI.equals(form.get("redirect_uri"))
                    || !grant.codeChallenge.equals(Base64.getUrlEncoder().withoutPadding().encodeToString(
                            MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)))))) {
                grant = null;
            }
            refreshToken = grant != null && grant.scope != null && grant.scope.contains("offline_access") ? randomToken() : null;
            if (refreshToken != null) refreshTokens.put(refreshToken, new Grant(grant.identityId, grant.scope, null, Long.MAX_VALUE));
        } else if (grantType.equals("refresh_token")) {
            grant = refreshTokens.get(String.valueOf(refreshToken));
        } else {
            call.json(400, Map.of("error", "unsupported_grant_type"));
            return;
        }
        if (grant == null) {
            call.json(400, Map.of("error", "invalid_grant", "error_description", "The code or refresh token is not valid."));
            return;
        }
        String accessToken = randomToken();
        accessTokens.put(accessToken, new Grant(grant.identityId, grant.scope, null,
                System.currentTimeMillis() / 1000 + ACCESS_TOKEN_SECONDS));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("token_type", "Bearer");
        response.put("access_token", accessToken);
        response.put("expires_in", ACCESS_TOKEN_SECONDS);
        if (refreshToken != null) response.put("refresh_token", refreshToken);
        if (grant.scope != null) response.put("scope", grant.scope);
        call.exchange.getResponseHeaders().set("Cache-Control", "no-store");
        call.json(200, response);
    }

    private static String randomToken() {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** One request: its method, path, query and body, and the ways to answer it. */
    static final class Call {
        final HttpExchange exchange;
        final String method, path;
        final Map<String, List<String>> query;
        private String body;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = parse(exchange.getRequestURI().getRawQuery());
        }

        String query(String name) {
            List<String> values = query.get(name);
            return values == null ? null : values.get(0);
        }

        Map<String, String> firstQueryValues() {
            Map<String, String> first = new LinkedHashMap<>();
            query.forEach((name, values) -> first.put(name, values.get(0)));
            return first;
        }

        String body() throws IOException {
            if (body == null) body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            return body;
        }

        Map<String, String> form() throws IOException {
            Map<String, String> first = new LinkedHashMap<>();
            parse(body()).forEach((name, values) -> first.put(name, values.get(0)));
            return first;
        }

        /** The JSON body; an empty body is JSON null. */
        JsonElement json() throws IOException {
            return JsonParser.parseString(body());
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        void send(int status, String contentType, String text) throws IOException {
            byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
            if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }

        void json(int status, Object value) throws IOException {
            send(status, "application/json; charset=utf-8", GSON.toJson(value));
        }

        void noContent() throws IOException {
            send(204, null, null);
        }

        void redirect(String location) throws IOException {
            exchange.getResponseHeaders().set("Location", location);
            send(302, null, null);
        }

        private static Map<String, List<String>> parse(String encoded) {
            Map<String, List<String>> values = new LinkedHashMap<>();
            if (encoded == null || encoded.isEmpty()) return values;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                values.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
            return values;
        }
    }
}
