package utils;

import okhttp3.OkHttpClient;

/**
 * Starting point of the app's HTTP clients.
 */
public class HttpClientFactory {

    public static OkHttpClient.Builder getClientBuilder() {
        return new OkHttpClient.Builder();
    }
}
