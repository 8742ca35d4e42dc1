/*
 * Keeps one process-wide Dropbox client and the address its requests go to. setApiUrl must run
 * before any request, and init stores the client that getClient returns. Every client from
 * createClient gets an ApiRequestor, which keeps the SDK's request paths but moves them onto
 * apiUrl.
 */
package tasks;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;
import com.dropbox.core.v2.DbxClientV2;

import java.io.IOException;

/**
 * Holds the Dropbox client of the session. Its requests go to the API address that setApiUrl was
 * given (R.string.dropbox_api_url), keeping the SDK's paths.
 */
public class DropboxSession {
    /**
     * Read on every request through toApi and prepended unchanged, so it must be set before the
     * first call and must not end with a slash.
     */
    private static String apiUrl;
    /**
     * Set only by init; getClient returns null until init has run.
     */
    private static DbxClientV2 client;

    public static void setApiUrl(String url) {
        apiUrl = url;
    }

    public static void init(String accessToken) {
        client = createClient(accessToken);
    }

    public static DbxClientV2 getClient() {
        return client;
    }

    static DbxClientV2 createClient(String accessToken) {
        // "occ" is the client identifier passed to the SDK. Each client gets its own ApiRequestor,
        // which delegates to the SDK's standard requestor.
        DbxRequestConfig config = DbxRequestConfig.newBuilder("occ").withHttpRequestor(new ApiRequestor()).build();
        return new DbxClientV2(config, accessToken);
    }

    /**
     * The SDK's requestor, with "https://api.dropboxapi.com/2/..." (or content.dropboxapi.com)
     * turned into apiUrl + "/2/...".
     */
    private static class ApiRequestor extends HttpRequestor {
        private final HttpRequestor requestor = StandardHttpRequestor.INSTANCE;

        private static String toApi(String url) {
            return apiUrl + url.substring(url.indexOf('/', "https://".length()));
        }

        @Override
        public Response doGet(String url, Iterable<Header> headers) throws IOException {
            // GET, POST and PUT all go through toApi, so RPC, upload and download calls reach the
            // same host.
            return requestor.doGet(toApi(url), headers);
        }

        @Override
        public Uploader startPost(String url, Iterable<Header> headers) throws IOException {
            return requestor.startPost(toApi(url), headers);
        }

        @Override
        public Uploader startPut(String url, Iterable<Header> headers) throws IOException {
            return requestor.startPut(toApi(url), headers);
        }
    }
}
