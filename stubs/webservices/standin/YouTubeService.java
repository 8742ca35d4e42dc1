// Stand-in for the YouTube Data API v3 (playlistItems.list, videos.list) and for the video
// thumbnail images, used for local runs and tests. Videos come from a JSON data file; thumbnails
// are generated.
package standin;

import static standin.StandInServer.GSON;
import static standin.StandInServer.baseUrl;
import static standin.StandInServer.obj;
import static standin.StandInServer.send;
import static standin.StandInServer.sendEmpty;
import static standin.StandInServer.sendJson;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class YouTubeService {
    private static final int THUMBNAIL_SIZE = 120;

    /** One video of the data file. */
    private static final class Video {
        String id;
        String playlistId;
        String title;
        String description;
        String channelTitle;
        String publishedAt;
        String duration;
        String viewCount;
    }

    private final List<Video> videos;

    YouTubeService(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            videos = Arrays.asList(GSON.fromJson(reader, Video[].class));
        }
    }

    /** GET /youtube/v3/...: the list endpoints, all needing a key and a part. */
    void api(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI());
        // Any non-empty key is accepted here; the real API rejects keys that it did not issue or
        // that are not enabled for it.
        if (query.getOrDefault("key", "").isEmpty()) {
            error(exchange, 403, "The request is missing a valid API key.", "forbidden");
            return;
        }
        if (query.getOrDefault("part", "").isEmpty()) {
            error(exchange, 400, "Required parameter: part", "required");
            return;
        }
        Set<String> parts = new HashSet<>(Arrays.asList(query.get("part").split(" *, *")));
        switch (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()) {
            case "GET /youtube/v3/playlistItems" -> playlistItems(exchange, query, parts);
            case "GET /youtube/v3/videos" -> videos(exchange, query, parts);
            default -> error(exchange, 404, "Not Found", "notFound");
        }
    }

    /** GET /thumbnails/{video id}.png: a square in a colour spread from the id's hash. */
    void thumbnail(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/thumbnails/".length());
        Video video = name.endsWith(".png") ? find(name.substring(0, name.length() - 4)) : null;
        if (video == null || !exchange.getRequestMethod().equals("GET")) {
            sendEmpty(exchange, 404);
        } else {
            // Thumbnails here are generated solid-colour PNGs, not the video frames that the real
            // service serves.
            int rgb = (video.id.hashCode() * 0x9e3779b1) >>> 8;
            send(exchange, 200, "image/png", solidPng(THUMBNAIL_SIZE, rgb));
        }
    }

    /** The playlist's videos in file order, maxResults (default 5) at a time. */
    private void playlistItems(HttpExchange exchange, Map<String, String> query, Set<String> parts)
            throws IOException {
        String playlistId = query.getOrDefault("playlistId", "");
        List<Video> playlist = videos.stream()
                .filter(v -> playlistId.equals(v.playlistId))
                .collect(Collectors.toList());
        // Here pageToken is a plain decimal offset into the playlist and nextPageToken is the next
        // offset, whereas the real API uses opaque token strings. A non-numeric value throws
        // NumberFormatException, an IllegalArgumentException, which the router answers with 400.
        int from = Integer.parseInt(query.getOrDefault("pageToken", "0"));
        int maxResults = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        if (from < 0 || maxResults < 0 || maxResults > 50) {
            throw new IllegalArgumentException("Invalid pageToken or maxResults (0 to 50)");
        }
        int to = Math.min(playlist.size(), from + maxResults);
        List<Object> items = new ArrayList<>();
        for (Video video : playlist.subList(Math.min(from, to), to)) {
            String id = Base64.getEncoder().encodeToString(
                    (video.playlistId + "." + video.id).getBytes(StandardCharsets.UTF_8));
            Map<String, Object> item = obj("kind", "youtube#playlistItem", "id", id);
            if (parts.contains("snippet")) {
                item.put("snippet", obj("title", video.title, "publishedAt", video.publishedAt,
                        "playlistId", video.playlistId));
            }
            if (parts.contains("contentDetails")) {
                item.put("contentDetails", obj("videoId", video.id));
            }
            items.add(item);
        }
        // The response carries no pageInfo, etag or prevPageToken here, unlike the real list
        // responses, which report totalResults and resultsPerPage in pageInfo.
        Map<String, Object> response = obj("kind", "youtube#playlistItemListResponse");
        if (to < playlist.size()) {
            response.put("nextPageToken", String.valueOf(to));
        }
        response.put("items", items);
        sendJson(exchange, 200, response);
    }

    /** The videos asked for that exist, in the order asked. */
    private void videos(HttpExchange exchange, Map<String, String> query, Set<String> parts)
            throws IOException {
        List<Object> items = new ArrayList<>();
        for (String id : query.getOrDefault("id", "").split(",")) {
            Video video = find(id.trim());
            if (video == null) {
                continue;
            }
            Map<String, Object> item = obj("kind", "youtube#video", "id", video.id);
            if (parts.contains("snippet")) {
                String url = baseUrl(exchange) + "/thumbnails/" + video.id + ".png";
                // Here "default" and "high" share one 120-pixel square image, while the real API
                // gives them different sizes.
                Map<String, Object> thumbnail = obj("url", url,
                        "width", THUMBNAIL_SIZE, "height", THUMBNAIL_SIZE);
                item.put("snippet", obj("publishedAt", video.publishedAt, "title", video.title,
                        "description", video.description, "channelTitle", video.channelTitle,
                        "thumbnails", obj("default", thumbnail, "high", thumbnail)));
            }
            if (parts.contains("contentDetails")) {
                item.put("contentDetails", obj("duration", video.duration));
            }
            if (parts.contains("statistics")) {
                item.put("statistics", obj("viewCount", video.viewCount));
            }
            items.add(item);
        }
        sendJson(exchange, 200, obj("kind", "youtube#videoListResponse", "items", items));
    }

    private Video find(String id) {
        return videos.stream().filter(v -> v.id.equals(id)).findFirst().orElse(null);
    }

    private static void error(HttpExchange exchange, int code, String message, String reason)
            throws IOException {
        sendJson(exchange, code, obj("error", obj("code", code, "message", message,
                "errors", List.of(obj("reason", reason)))));
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> params = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] nameAndValue = pair.split("=", 2);
                String value = nameAndValue.length > 1 ? nameAndValue[1] : "";
                params.putIfAbsent(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** A size x size PNG of one RGB colour: 8-bit RGB rows, filter 0, zlib-compressed. */
    private static byte[] solidPng(int size, int rgb) throws IOException {
        byte[] row = new byte[1 + 3 * size];
        for (int x = 0; x < size; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream zlib = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                zlib.write(row);
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(size);
        ihdr.writeInt(size);
        ihdr.write(new byte[] {8, 2, 0, 0, 0}); // depth 8, RGB, deflate, no filter, no interlace
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
