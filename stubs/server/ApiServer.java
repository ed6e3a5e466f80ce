/*
 * Stand-in for the app's API server, which can't be had here. It serves the routes the app asks
 * for from the JSON files in stubs/server/data, where "{server}" stands for this server's own
 * address; the images those files name are small placeholder PNGs made here. It stores each posted
 * complaint and answers with a new reference. Given an account, it asks for it by basic auth, as
 * the app's server does. Run it by itself with
 * `java stubs/server/ApiServer.java PORT [DATA_DIR]`; the tests start it in-process.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ApiServer {
    private static final Pattern TIPS = Pattern.compile("/cfmapp/Tips/GetAllTips/([^/]+)/([^/]+)");
    private static final Pattern ENTRY = Pattern.compile("\\{[^{}]*\\}");

    private final HttpServer http;
    private final Path data;
    private final List<String> complaints = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile String account;

    public ApiServer(int port, Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** This server's address, ending in "/", as the app's "server" setting takes it. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The bodies of the complaints posted so far, in order. */
    public List<String> complaints() {
        return new ArrayList<>(complaints);
    }

    /** The paths asked for so far, in order. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** From now on, answers only requests that sign in with this account by basic auth. */
    public void requireAccount(String user, String password) {
        account = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        String method = exchange.getRequestMethod();
        Matcher tips = TIPS.matcher(path);
        try {
            if (account != null && !account.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"api\"");
                send(exchange, 401, "text/plain", "sign in");
            } else if (method.equals("POST") && path.equals("/cfmapp/Complain/AddComplain")) {
                addComplaint(exchange);
            } else if (!method.equals("GET")) {
                send(exchange, 405, "text/plain", "method not allowed");
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", placeholder(path));
            } else if (tips.matches()) {
                sendJson(exchange, tips(tips.group(1), tips.group(2)));
            } else {
                String file = route(path);
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found");
                } else {
                    sendJson(exchange, read(file));
                }
            }
        } catch (IOException | RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private static String route(String path) {
        switch (path) {
            case "/cfmapp/Banner/GetAllBanner": return "banner.json";
            case "/cfmapp/AboutUs/GetAboutUs": return "aboutus.json";
            case "/cfmapp/Terms/GetAllTerms": return "terms.json";
            case "/api/Deals/GetAllDeals": return "deals.json";
            case "/api/Provider/GetAllProvider": return "providers.json";
            case "/api/TipsCategory/GetAllTipsCat": return "tipscategories.json";
            case "/wp-json/wp/v2/posts": return "posts.json";
            default: return null;
        }
    }

    /** The articles of one category with one tag; each entry of tips.json is a flat object. */
    private String tips(String category, String tag) throws IOException {
        List<String> found = new ArrayList<>();
        Matcher m = ENTRY.matcher(read("tips.json"));
        while (m.find()) {
            String entry = m.group();
            if (category.equals(field(entry, "CatID")) && tag.equalsIgnoreCase(field(entry, "artTag"))) {
                found.add(entry);
            }
        }
        return "[" + String.join(",", found) + "]";
    }

    /** A top-level field's value in a flat JSON object, as text without quotes. */
    private static String field(String entry, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.]+)").matcher(entry);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private synchronized void addComplaint(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!Json.isObject(body)) {
            send(exchange, 400, "text/plain", "the complaint must be a JSON object");
            return;
        }
        complaints.add(body);
        sendJson(exchange, String.format("\"CFM%06d\"", complaints.size()));
    }

    private String read(String file) throws IOException {
        String base = address();
        return Files.readString(data.resolve(file)).replace("{server}", base.substring(0, base.length() - 1));
    }

    /** A small image of one colour, taken from its name. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (path.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Just enough of a JSON reader to tell whether a text is one JSON object. */
    static final class Json {
        private final String text;
        private int at;

        private Json(String text) {
            this.text = text;
        }

        static boolean isObject(String text) {
            Json json = new Json(text);
            try {
                json.space();
                if (json.peek() != '{') {
                    return false;
                }
                json.value();
                json.space();
                return json.at == text.length();
            } catch (IllegalArgumentException e) {
                return false;
            }
        }

        private char peek() {
            if (at >= text.length()) {
                throw new IllegalArgumentException("end of text");
            }
            return text.charAt(at);
        }

        private void expect(char c) {
            if (peek() != c) {
                throw new IllegalArgumentException("expected " + c + " at " + at);
            }
            at++;
        }

        private void space() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        private void value() {
            space();
            char c = peek();
            if (c == '{') {
                members('}', true);
            } else if (c == '[') {
                members(']', false);
            } else if (c == '"') {
                string();
            } else {
                Matcher m = Pattern.compile("-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?|true|false|null").matcher(text);
                if (!m.find(at) || m.start() != at) {
                    throw new IllegalArgumentException("no value at " + at);
                }
                at = m.end();
            }
            space();
        }

        private void members(char close, boolean named) {
            at++;
            space();
            if (peek() == close) {
                at++;
                return;
            }
            while (true) {
                if (named) {
                    space();
                    string();
                    space();
                    expect(':');
                }
                value();
                if (peek() == close) {
                    at++;
                    return;
                }
                expect(',');
            }
        }

        private void string() {
            expect('"');
            while (peek() != '"') {
                at += peek() == '\\' ? 2 : 1;
            }
            at++;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        ApiServer server = new ApiServer(port, data);
        System.out.println("API server on " + server.address());
    }
}
