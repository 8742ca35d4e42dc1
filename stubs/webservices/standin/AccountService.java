// Stand-in for the app's account web service (/wsmob/...: registration, login token, profile,
// account deletion), used for local runs and tests. Users and tokens are kept in memory only.
package standin;

import static standin.StandInServer.obj;
import static standin.StandInServer.readJson;
import static standin.StandInServer.sendEmpty;
import static standin.StandInServer.sendJson;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AccountService implements HttpHandler {
    /** A registered user: the registration body (models.RegisterRequest) as the app sent it. */
    private static final class User {
        String username;
        String password;
        String companyName;
        String companyAddress;
        String companyCity;
        String companyState;
        String state;
        String companyZip;
        String companyPhone;
        String companyFax;
        String firstName;
        String lastName;
        String email;
    }

    /** Body of login (models.LoginRequest) and of profile and delete (state and token). */
    private static final class Credentials {
        String username;
        String password;
        String token;
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();    // by lower-case username
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> users key
    private final SecureRandom random = new SecureRandom();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        switch (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()) {
            case "POST /wsmob/registration/json" -> register(exchange);
            case "POST /wsmob/usertoken/json" -> login(exchange);
            case "POST /wsmob/user/profile/view" -> profile(exchange);
            case "DELETE /wsmob/user/account/delete" -> delete(exchange);
            default -> sendEmpty(exchange, 404);
        }
    }

    private void register(HttpExchange exchange) throws IOException {
        User user = readJson(exchange, User.class);
        if (isBlank(user.username) || isBlank(user.password)) {
            fail(exchange, "A username and a password are required.");
        } else if (users.putIfAbsent(key(user.username), user) != null) {
            fail(exchange, "An account with this email already exists.");
        } else {
            sendJson(exchange, 200, obj("success", true,
                    "message", "Your account has been created.",
                    "access", "member",
                    "status", "active"));
        }
    }

    private void login(HttpExchange exchange) throws IOException {
        Credentials credentials = readJson(exchange, Credentials.class);
        User user = credentials.username == null ? null : users.get(key(credentials.username));
        if (user == null || !user.password.equals(credentials.password)) {
            fail(exchange, "Invalid username or password.");
            return;
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), key(user.username));
        sendJson(exchange, 200, obj("success", true, "token", token.toString(), "message", null));
    }

    private void profile(HttpExchange exchange) throws IOException {
        User user = userOfToken(exchange);
        if (user != null) {
            sendJson(exchange, 200, obj(
                    "name", (orEmpty(user.firstName) + " " + orEmpty(user.lastName)).trim(),
                    "email", user.email,
                    "state", user.state,
                    "companyName", user.companyName,
                    "companyAddress", user.companyAddress,
                    "companyCity", user.companyCity,
                    "companyState", user.companyState,
                    "companyZip", user.companyZip,
                    "companyPhone", digits(user.companyPhone),
                    "companyFax", digits(user.companyFax)));
        }
    }

    private void delete(HttpExchange exchange) throws IOException {
        User user = userOfToken(exchange);
        if (user != null) {
            String key = key(user.username);
            users.remove(key);
            tokens.values().removeIf(key::equals);
            sendJson(exchange, 200, obj("success", true));
        }
    }

    /** The user whose token the body carries, or null after answering 401 with an empty body. */
    private User userOfToken(HttpExchange exchange) throws IOException {
        String token = readJson(exchange, Credentials.class).token;
        String key = token == null ? null : tokens.get(token);
        User user = key == null ? null : users.get(key);
        if (user == null) {
            sendEmpty(exchange, 401);
        }
        return user;
    }

    private static void fail(HttpExchange exchange, String message) throws IOException {
        sendJson(exchange, 200, obj("success", false, "message", message));
    }

    private static String key(String username) {
        return username.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String digits(String value) {
        return orEmpty(value).replaceAll("[^0-9]", "");
    }
}
