// Stand-in for the outside web services the app talks to (its account web service, the Dropbox
// API v2 and the YouTube Data API v3), as one plain-HTTP server on the loopback address, used for
// local runs and tests.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings (system properties): standin.port (main only, default 18089), standin.dropboxToken
 * (default YOUR_DROPBOX_ACCESS_TOKEN), standin.dropboxDir (default stubs/dropbox) and
 * standin.youtubeData (default stubs/youtube/videos.json), paths relative to the working directory.
 */
public final class StandInServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on the loopback address; port 0 picks any free port. */
    public static StandInServer start(int port) {
        try {
            DropboxService dropbox = new DropboxService(
                    Paths.get(System.getProperty("standin.dropboxDir", "stubs/dropbox")),
                    System.getProperty("standin.dropboxToken", "YOUR_DROPBOX_ACCESS_TOKEN"));
            YouTubeService youtube = new YouTubeService(Paths.get(
                    System.getProperty("standin.youtubeData", "stubs/youtube/videos.json")));
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            route(server, "/wsmob/", new AccountService());
            route(server, "/2/", dropbox::api);
            route(server, "/s/", dropbox::sharedLink);
            route(server, "/youtube/v3/", youtube::api);
            route(server, "/thumbnails/", youtube::thumbnail);
            server.start();
            return new StandInServer(server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        String port = args.length > 0 ? args[0] : System.getProperty("standin.port", "18089");
        StandInServer server = start(Integer.parseInt(port));
        System.out.println("Stand-in web services listening on http://"
                + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort() + "/");
        Thread.currentThread().join();
    }

    /** Bad input (malformed JSON, a non-numeric parameter) answers 400, a bug in here 500. */
    private static void route(HttpServer server, String prefix, HttpHandler handler) {
        server.createContext(prefix, exchange -> {
            try {
                handler.handle(exchange);
            } catch (JsonParseException | IllegalArgumentException e) {
                send(exchange, 400, "text/plain", String.valueOf(e.getMessage()));
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", e.toString());
            } finally {
                exchange.close();
            }
        });
    }

    /** The JSON request body as the given type; an empty body or "null" reads as "{}". */
    static <T> T readJson(HttpExchange exchange, Class<T> type) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        T value = GSON.fromJson(body, type);
        return value != null ? value : GSON.fromJson("{}", type);
    }

    static void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(body));
    }

    static void send(HttpExchange exchange, int status, String contentType, String body)
            throws IOException {
        send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends status and body; an empty body is sent without Content-Type or content. */
    static void send(HttpExchange exchange, int status, String contentType, byte[] body)
            throws IOException {
        if (body.length > 0) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        exchange.getResponseBody().write(body);
    }

    static void sendEmpty(HttpExchange exchange, int status) throws IOException {
        send(exchange, status, null, new byte[0]);
    }

    /** "http://" + the Host the client asked for, so links work through any address or port. */
    static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            InetSocketAddress local = exchange.getLocalAddress();
            host = local.getHostString() + ":" + local.getPort();
        }
        return "http://" + host;
    }

    /** A JSON object literal: obj("a", 1, "b", obj(...)). */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
