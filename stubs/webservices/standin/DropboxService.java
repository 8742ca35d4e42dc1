// Stand-in for the Dropbox API v2 (users/get_current_account, files/list_folder) as the official
// Java SDK calls it, and for the Dropbox shared links of the listed files, used for local runs and
// tests. The folder tree of the data folder is the Dropbox root; it is only read.
package standin;

import static standin.StandInServer.baseUrl;
import static standin.StandInServer.obj;
import static standin.StandInServer.readJson;
import static standin.StandInServer.send;
import static standin.StandInServer.sendEmpty;
import static standin.StandInServer.sendJson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class DropboxService {
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    private final Path root;
    private final String token;

    DropboxService(Path root, String token) throws IOException {
        if (!Files.isDirectory(root)) {
            throw new IOException("Dropbox data folder not found: " + root.toAbsolutePath());
        }
        this.root = root;
        this.token = token;
    }

    /** POST /2/...: the RPC endpoints, all behind the bearer token. */
    void api(HttpExchange exchange) throws IOException {
        // Only the single configured token is accepted, with no expiry or scopes; the real API
        // checks the OAuth tokens it has issued.
        if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            sendJson(exchange, 401, obj("error_summary", "invalid_access_token/...",
                    "error", obj(".tag", "invalid_access_token")));
            return;
        }
        switch (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()) {
            case "POST /2/users/get_current_account" -> currentAccount(exchange);
            case "POST /2/files/list_folder" -> listFolder(exchange);
            default -> send(exchange, 404, "text/plain", "Unknown API function");
        }
    }

    /** GET /s/{link id}/{file name}: the file's bytes, whether ?dl=0 or ?dl=1. */
    void sharedLink(HttpExchange exchange) throws IOException {
        String linkPath = exchange.getRequestURI().getPath().substring("/s/".length());
        String[] idAndName = linkPath.split("/", 2);
        Path file = null;
        if (exchange.getRequestMethod().equals("GET") && idAndName.length == 2) {
            try (Stream<Path> all = Files.walk(root)) {
                file = all.filter(Files::isRegularFile)
                        .filter(p -> p.getFileName().toString().equals(idAndName[1]))
                        .filter(p -> linkId(p).equals(idAndName[0]))
                        .findFirst().orElse(null);
            }
        }
        if (file == null) {
            sendEmpty(exchange, 404);
        } else {
            boolean pdf = idAndName[1].toLowerCase(Locale.ROOT).endsWith(".pdf");
            String type = pdf ? "application/pdf" : "application/octet-stream";
            // Both ?dl=0 and ?dl=1 return the raw file here, while a real Dropbox shared link with
            // dl=0 opens a web preview page and only dl=1 downloads the file.
            send(exchange, 200, type, Files.readAllBytes(file));
        }
    }

    /** The account is derived from the accepted token, so it stays the same across restarts. */
    private void currentAccount(HttpExchange exchange) throws IOException {
        // The name, email, country and locale are fixed values here, and the ids are hashes of the
        // token, whereas the real endpoint describes the account that owns the token.
        String accountId = "dbid:" + hashId("account:" + token, 35);
        String namespace = hashId("namespace:" + token, 10);
        sendJson(exchange, 200, obj(
                "account_id", accountId,
                "name", obj("given_name", "Resource", "surname", "Center",
                        "familiar_name", "Resource", "display_name", "Resource Center",
                        "abbreviated_name", "RC"),
                "email", "resources@example.com",
                "email_verified", true,
                "disabled", false,
                "country", "US",
                "locale", "en",
                "referral_link", baseUrl(exchange) + "/referrals/" + hashId("ref:" + token, 12),
                "is_paired", false,
                "account_type", obj(".tag", "basic"),
                "root_info", obj(".tag", "user",
                        "root_namespace_id", namespace, "home_namespace_id", namespace)));
    }

    private void listFolder(HttpExchange exchange) throws IOException {
        // Only "path" is read from the body, so "recursive" and the other list_folder options are
        // ignored here; the real API lists all descendants when recursive is true.
        JsonElement path = readJson(exchange, JsonObject.class).get("path");
        if (path == null || !path.isJsonPrimitive()) {
            send(exchange, 400, "text/plain", "Error in call to API function \"files/list_folder\":"
                    + " request body: missing required field 'path'");
            return;
        }
        Path folder = resolve(path.getAsString());
        if (folder == null || !Files.isDirectory(folder)) {
            String error = folder == null ? "not_found" : "not_folder";
            sendJson(exchange, 409, obj("error_summary", "path/" + error + "/...",
                    "error", obj(".tag", "path", "path", obj(".tag", error))));
            return;
        }
        List<Path> children;
        try (Stream<Path> list = Files.list(folder)) {
            children = list.sorted(Comparator.comparing((Path p) -> !Files.isDirectory(p))
                    .thenComparing(p -> p.getFileName().toString().toLowerCase(Locale.ROOT)))
                    .collect(Collectors.toList());
        }
        List<Object> entries = new ArrayList<>();
        for (Path child : children) {
            entries.add(metadata(exchange, child));
        }
        // Here the whole folder is always returned at once with has_more false, and
        // list_folder/continue answers 404. The real API may split a large folder into pages,
        // returning has_more true and a cursor to continue from.
        sendJson(exchange, 200, obj("entries", entries,
                "cursor", hashId("cursor:" + displayPath(folder).toLowerCase(Locale.ROOT), 24),
                "has_more", false));
    }

    private Object metadata(HttpExchange exchange, Path path) throws IOException {
        String name = path.getFileName().toString();
        String display = displayPath(path);
        String lower = display.toLowerCase(Locale.ROOT);
        String id = "id:" + hashId("id:" + lower, 22);
        if (Files.isDirectory(path)) {
            return obj(".tag", "folder", "name", name, "id", id,
                    "path_lower", lower, "path_display", display);
        }
        byte[] content = Files.readAllBytes(path);
        String modified = TIME.format(Files.getLastModifiedTime(path).toInstant());
        String linkPath;
        try {
            linkPath = new URI(null, null, "/s/" + linkId(path) + "/" + name, null).toASCIIString();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return obj(".tag", "file", "name", name, "id", id,
                "client_modified", modified,
                "server_modified", modified,
                "rev", hex(sha256(content)).substring(0, 16),
                "size", content.length,
                "path_lower", lower,
                "path_display", display,
                "is_downloadable", true,
                "preview_url", baseUrl(exchange) + linkPath + "?dl=0");
    }

    /** The file or folder at a Dropbox path ("" is the root), case-insensitively; or null. */
    private Path resolve(String dropboxPath) throws IOException {
        // The root is "" in the real API too; a path not starting with "/" gives null and so
        // not_found.
        if (dropboxPath.isEmpty()) {
            return root;
        }
        if (!dropboxPath.startsWith("/")) {
            return null;
        }
        Path current = root;
        for (String name : dropboxPath.substring(1).split("/")) {
            if (current == null || !Files.isDirectory(current)) {
                return null;
            }
            try (Stream<Path> children = Files.list(current)) {
                current = children.filter(p -> p.getFileName().toString().equalsIgnoreCase(name))
                        .findFirst().orElse(null);
            }
        }
        return current;
    }

    /** "/Guides/Marking" for root/Guides/Marking, "" for the root itself. */
    private String displayPath(Path path) {
        StringBuilder display = new StringBuilder();
        for (Path name : root.relativize(path)) {
            if (!name.toString().isEmpty()) {
                display.append('/').append(name);
            }
        }
        return display.toString();
    }

    /** The id in a file's shared link, stable for its path. */
    private String linkId(Path file) {
        return hashId("link:" + displayPath(file).toLowerCase(Locale.ROOT), 15);
    }

    private static String hashId(String seed, int length) {
        byte[] hash = sha256(seed.getBytes(StandardCharsets.UTF_8));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(hash).substring(0, length);
    }

    private static byte[] sha256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
