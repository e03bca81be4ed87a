/*
 * STAND-IN for the app's own web service, which can't be had here. A small HTTP server that
 * answers the methods the screens call, computed from stubs/data.json, and serves the placeholder
 * pictures in stubs/images. It routes by the method name (the segment after "<Name>.svc"),
 * whatever the host; the last segment of a request is the app's key. Paths in the data (values
 * that start with "/", but for "/Date(...)/" dates) are written back on this server's own address.
 *
 * Alone:    mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stub.ServiceStub -Dexec.args=8080
 * In-process (tests): ServiceStub.start(0) picks a free port.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ServiceStub {

    /** Each site: the data file's list, the HomePage field it fills and the id field it is looked up by. */
    private static final String[][] SITES = {
        {"Instagram", "InstagramList", "InstagramID"},
        {"Vine", "VineList", "VineID"},
        {"Youtube", "YoutubeList", "VideoID"},
        {"Tumblr", "TumblrList", "TumblrID"},
        {"Reddit", "RedditList", "redditID"},
        {"Flickr", "FlickrList", "ID"},
        {"Dailymotion", "Dailymotion", "DailymotionID"},
        {"Hashtags", "TweetList", "HashTagID"},
        {"Tweets", "TwitterList", "TweetID"},
    };
    private static final int HOME_PAGE_POSTS = 6;

    private final HttpServer server;
    private final JsonObject data;
    private final File root;
    private final String base;

    private ServiceStub(HttpServer server, File root) throws IOException {
        this.server = server;
        this.root = root;
        this.data = JsonParser.parseString(
                new String(Files.readAllBytes(new File(root, "data.json").toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        this.base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the given port (0: a free one), reading stubs/ under the working directory. */
    public static ServiceStub start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        return new ServiceStub(server, new File(System.getProperty("soshlapps.stubs", "stubs")));
    }

    /** The address to give the app's soshlapps.service setting. */
    public String address() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ServiceStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Service stand-in on " + stub.address());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        try {
            if (path.startsWith("/images/")) {
                File file = new File(new File(root, "images"), new File(path).getName());
                send(exchange, file.isFile() ? 200 : 404, "image/png",
                        file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
                return;
            }
            List<String> segments = Arrays.asList(path.replaceFirst("^/", "").split("/"));
            int svc = 0;
            while (svc < segments.size() && !segments.get(svc).endsWith(".svc")) {
                svc++;
            }
            if (svc + 2 >= segments.size()) {
                send(exchange, 404, "text/plain", "no method".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String method = segments.get(svc + 1);
            // The parameters lie between the method and the key, which is always last.
            List<String> params = segments.subList(svc + 2, segments.size() - 1);
            String param = params.isEmpty() ? "" : URLDecoder.decode(params.get(0), "UTF-8");
            JsonElement answer = answer(method, param);
            if (answer == null) {
                send(exchange, 404, "text/plain", ("unknown method " + method).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8",
                    new Gson().toJson(withBase(answer)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String method, String param) {
        switch (method) {
            case "GetHomePageFor6Posts": return homePage();
            case "GetInstagram": return list("Instagram");
            case "GetInstagramByID": return byField("Instagram", "InstagramID", param);
            case "GetVine": return list("Vine");
            case "GetVineByID": return byField("Vine", "VineID", param);
            case "GetHashTags": return list("Hashtags");
            case "GetHashTagsByLocation": return byLocation("Hashtags", param);
            case "GetTweetsByHashTagName": return tweetsOf(param);
            case "GetYoutube": return list("Youtube");
            case "GetYoutubeByLocation": return byLocation("Youtube", param);
            case "GetTumblr": return list("Tumblr");
            case "GetTumblrByID": return byField("Tumblr", "TumblrID", param);
            case "GetFlickr": return list("Flickr");
            case "GetFlickrByLocation": return byLocation("Flickr", param);
            case "GetFlickrByID": return byField("Flickr", "ID", param);
            case "GetDailymotion": return list("Dailymotion");
            case "GetDailymotionByLocation": return byLocation("Dailymotion", param);
            case "GetDailymotionByID": return byField("Dailymotion", "DailymotionID", param);
            case "GetReddit": return list("Reddit");
            case "GetYahooWoeid": return list("Locations");
            case "GetSearchResults": return search(param);
            default: return null;
        }
    }

    private JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    private static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonArray byField(String name, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : list(name)) {
            if (text(item.getAsJsonObject(), field).equalsIgnoreCase(value)) {
                found.add(item);
            }
        }
        return found;
    }

    /** The items marked as trending where the place named by its WOEID or country code lies. */
    private JsonArray byLocation(String name, String place) {
        String country = null;
        for (JsonElement location : list("Locations")) {
            JsonObject l = location.getAsJsonObject();
            if (text(l, "Woeid").equals(place) || text(l, "CountryCode").equals(place)) {
                country = text(l, "CountryCode");
            }
        }
        JsonArray found = new JsonArray();
        for (JsonElement item : list(name)) {
            JsonArray where = item.getAsJsonObject().getAsJsonArray("Where");
            if (country != null && where != null && where.contains(new JsonPrimitive(country))) {
                found.add(item);
            }
        }
        return found;
    }

    private JsonArray tweetsOf(String hashtag) {
        JsonArray found = new JsonArray();
        for (JsonElement tag : list("Hashtags")) {
            if (text(tag.getAsJsonObject(), "HashTagText").replace("#", "").equalsIgnoreCase(hashtag)) {
                found.addAll(byField("Tweets", "HashTagID", text(tag.getAsJsonObject(), "HashTagID")));
            }
        }
        return found;
    }

    private JsonObject homePage() {
        JsonObject page = new JsonObject();
        for (String[] site : SITES) {
            if (site[0].equals("Tweets")) {
                continue;
            }
            JsonArray first = new JsonArray();
            JsonArray all = list(site[0]);
            for (int i = 0; i < all.size() && i < HOME_PAGE_POSTS; i++) {
                first.add(all.get(i));
            }
            page.add(site[1], first);
        }
        return page;
    }

    /** Every site's items whose text fields hold the searched text, in one HomePage; [] when none do. */
    private JsonElement search(String text) {
        String wanted = text.replace("#", "").toLowerCase(Locale.ROOT);
        JsonObject page = new JsonObject();
        boolean any = false;
        for (String[] site : SITES) {
            JsonArray found = new JsonArray();
            for (JsonElement item : list(site[0])) {
                for (Map.Entry<String, JsonElement> field : item.getAsJsonObject().entrySet()) {
                    JsonElement value = field.getValue();
                    if (value.isJsonPrimitive() && !value.getAsString().startsWith("/")
                            && value.getAsString().toLowerCase(Locale.ROOT).contains(wanted)) {
                        found.add(item);
                        break;
                    }
                }
            }
            page.add(site[1], found);
            any |= found.size() > 0;
        }
        return any ? page : new JsonArray();
    }

    /** A copy with every path made absolute on this server. */
    private JsonElement withBase(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) {
                copy.add(withBase(e));
            }
            return copy;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), withBase(e.getValue()));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("/") && !element.getAsString().startsWith("/Date(")) {
            return new JsonPrimitive(base + element.getAsString());
        }
        return element;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
