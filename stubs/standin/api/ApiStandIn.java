package standin.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's API servers: api, stats and search on *.service.example, the metadata
 * (now playing) service and the songs search. Every answer is computed from the data file and
 * the request; the posts it receives are kept in memory ({@link #registrations},
 * {@link #pushTokens}, {@link #statistics}, {@link #searchFeedback}).
 *
 * <p>A URL is {@code http://127.0.0.1:PORT/<real host>/<real path>}, which is what the app's
 * base URLs become with {@code -Dapi.base.url=http://127.0.0.1:PORT/} (see ApiBaseUrl). Query
 * parameters, form fields and JSON body fields are read alike, so GET and POST both work.
 * Pictures ({@code media/art/...}) and audio ({@code media/stream/...}) are generated.
 */
public final class ApiStandIn {
    static final String API = "api.service.example/api/v2/", STATS = "stats.service.example/api/v2/",
            SEARCH = "search.service.example/api/v2/", META = "metadata-api.example/api/v2/",
            SONGS = "itunes.apple.com/";

    /** Bodies posted to register-device, push-token, statistics and search-feedback. */
    public final List<JsonObject> registrations = new CopyOnWriteArrayList<>(),
            pushTokens = new CopyOnWriteArrayList<>(), statistics = new CopyOnWriteArrayList<>(),
            searchFeedback = new CopyOnWriteArrayList<>();
    private final Set<String> searchUuids = ConcurrentHashMap.newKeySet();

    /** Songs the radios' playlists are moved on by: a test makes the next song start. */
    public volatile int songsAhead;

    private interface Route { Object answer(JsonObject q) throws Exception; }

    private record Reply(int status, String type, byte[] body) {}

    private final JsonObject data;
    private final HttpServer server;
    /**
     * The stations' streams, served as radio servers send them: the JDK's HttpServer capitalises
     * header names ("Icy-metaint"), and players look up {@code icy-metaint} as radio servers spell it.
     */
    private final ServerSocket radioServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    private final Map<String, Route> routes = new HashMap<>();

    private ApiStandIn(JsonObject data, int port) throws IOException {
        this.data = data;
        routes.put(API + "ituner/radios", this::radios);
        routes.put(API + "geolocation", this::geolocation);
        routes.put(API + "home-tabs", this::homeTabs);
        routes.put(API + "podcasts/tops", this::podcastTops);
        routes.put(API + "podcasts/episodes", this::episodes);
        routes.put(API + "podcasts/info", this::podcastInfo);
        routes.put(API + "register-device", q -> store(registrations, q, device(q)));
        routes.put(API + "push-token", q -> store(pushTokens, q, ok()));
        routes.put(STATS + "statistics", q -> store(statistics, q, received(q)));
        routes.put(SEARCH + "search", this::search);
        routes.put(SEARCH + "search-feedback", q -> store(searchFeedback, q, feedback(q)));
        routes.put(META + "metadata", this::metadata);
        routes.put(SONGS + "search", this::songs);
        // The network-diagnostics SDK's measurement targets: its default videos (a tone) and download test file.
        routes.put("video-a.example/test.mp4", q -> media("media/stream/video-a.wav"));
        routes.put("video-b.example/test.mp4", q -> media("media/stream/video-b.wav"));
        routes.put("cdn-e.example/download/testfile", q -> new Reply(200, "application/octet-stream", new byte[2 << 20]));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.createContext("/firebaseremoteconfig.googleapis.com/", this::remoteConfig);
        server.createContext("/" + GEO, this::geoTruth);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                while (true) {
                    Socket listener = radioServer.accept();
                    server.getExecutor().execute(() -> radio(listener));
                }
            } catch (IOException closed) {
                // stop()
            }
        });
    }

    /** Starts on {@code port} (0: a free one) with the data file of {@code -Dstandin.data}. */
    public static ApiStandIn start(int port) throws IOException {
        return start(port, Path.of(System.getProperty("standin.data", "stubs/standin/api/data.json")));
    }

    /** Starts on {@code port} (0: a free one); a missing file falls back to the bundled data.json. */
    public static ApiStandIn start(int port, Path dataFile) throws IOException {
        try (Reader in = Files.exists(dataFile) ? Files.newBufferedReader(dataFile)
                : new InputStreamReader(resource(), StandardCharsets.UTF_8)) {
            return new ApiStandIn(JsonParser.parseReader(in).getAsJsonObject(), port);
        }
    }

    private static InputStream resource() throws IOException {
        InputStream in = ApiStandIn.class.getResourceAsStream("data.json");
        if (in == null) throw new IOException("no data file");
        return in;
    }

    public int port() { return server.getAddress().getPort(); }

    /** The value for {@code -Dapi.base.url}. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        try {
            radioServer.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** Usage: ApiStandIn [port] [data file]; prints the base URL and runs until killed. */
    public static void main(String[] args) throws IOException {
        ApiStandIn s = args.length > 1 ? start(Integer.parseInt(args[0]), Path.of(args[1]))
                : start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        System.out.println("setting: -Dapi.base.url=" + s.baseUrl());
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Reply reply;
            try {
                JsonObject q = params(ex);
                Route route = path.startsWith("media/") ? r -> media(path) : routes.get(path);
                Object out = route == null ? null : route.answer(q);
                reply = out == null ? json(404, error(404, "no such endpoint: " + path))
                        : out instanceof Reply r ? r : json(200, (JsonElement) out);
                JsonObject radio = path.startsWith("media/stream/") ? streamRadio(path) : null;
                boolean icy = radio != null && "1".equals(ex.getRequestHeaders().getFirst("Icy-MetaData"));
                if (icy) {
                    ex.getResponseHeaders().set("icy-metaint", String.valueOf(ICY_METAINT));
                    reply = new Reply(reply.status(), reply.type(), icy(reply.body(), radio));
                }
                if (path.matches("media/stream/\\d+\\.wav")) {
                    live(ex, path, icy ? radio : null);
                    return;
                }
            } catch (Exception e) {
                reply = json(500, error(500, String.valueOf(e)));
            }
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.status(), reply.body().length);
            ex.getResponseBody().write(reply.body());
        } finally {
            ex.close();
        }
    }

    /** Query parameters, then form fields or JSON body fields, in one object. */
    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject q = new JsonObject();
        form(ex.getRequestURI().getRawQuery(), q);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> q.add(e.getKey(), e.getValue()));
        } else {
            form(body, q);
        }
        return q;
    }

    private static void form(String text, JsonObject q) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.addProperty(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_message", message);
        return o;
    }

    private static JsonObject ok() { return error(0, ""); }

    // ---- reading the data and the request

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        if (data.has(name)) data.getAsJsonArray(name).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject find(String name, String key, Object value) {
        for (JsonObject o : list(name)) {
            if (o.has(key) && o.get(key).getAsString().equalsIgnoreCase(String.valueOf(value))) return o;
        }
        return null;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject o, String k, long def) {
        try { return s(o, k) == null ? def : (long) Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return def; }
    }

    static double d(JsonObject o, String k, double def) {
        try { return s(o, k) == null ? def : Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return def; }
    }

    static boolean b(JsonObject o, String k, boolean def) {
        return o.has(k) ? o.get(k).getAsBoolean() : def;
    }

    private static List<String> tokens(String text) {
        return text == null || text.isBlank() ? List.of() : List.of(text.toLowerCase(Locale.ROOT).trim().split("\\s+"));
    }

    private static boolean matches(List<String> tokens, String haystack) {
        String h = haystack.toLowerCase(Locale.ROOT);
        return !tokens.isEmpty() && tokens.stream().allMatch(h::contains);
    }

    private JsonObject country(JsonObject q) {
        JsonObject c = find("countries", "country_code", s(q, "country_code"));
        return c != null ? c : find("countries", "country_code", s(data, "default_country"));
    }

    private List<JsonObject> countryRadios(JsonObject country) {
        return list("radios").stream()
                .filter(r -> b(r, "enabled", true) && !b(r, "hidden", false) && l(r, "country_id", -1) == l(country, "id", -2))
                .sorted(Comparator.comparingLong(r -> l(r, "n_ord", 0))).collect(Collectors.toList());
    }

    private String art(String key) { return baseUrl() + "media/art/" + key + ".png"; }

    private String stream(Object key) { return baseUrl() + "media/stream/" + key + ".wav"; }

    /** A station's stream, on the radio server. */
    private String station(long id) { return "http://127.0.0.1:" + radioServer.getLocalPort() + "/media/stream/" + id + ".wav"; }

    private static JsonArray ids(List<JsonObject> items, String key) {
        JsonArray a = new JsonArray();
        items.forEach(o -> a.add(l(o, key, 0)));
        return a;
    }

    // ---- api.service.example

    /** GET v2/ituner/radios: what changed since {@code timestamp}, everything when full=1 or older than the data. */
    private Object radios(JsonObject q) {
        long ts = l(q, "timestamp", 0), now = System.currentTimeMillis() / 1000;
        if (ts <= 0 || ts > now) return json(404, error(404, "invalid timestamp " + ts));
        String[] tables = {"countries", "states", "cities", "genres", "radios"};
        long version = ts, oldest = Long.MAX_VALUE;
        for (String t : tables) {
            for (JsonObject o : list(t)) {
                version = Math.max(version, l(o, "updated", 0));
                oldest = Math.min(oldest, l(o, "updated", 0));
            }
        }
        boolean full = "1".equals(s(q, "full")) || ts < oldest;
        JsonObject out = ok();
        out.addProperty("timestamp", version);
        out.addProperty("is_full", full);
        for (String t : tables) {
            JsonArray a = new JsonArray();
            for (JsonObject o : list(t)) {
                if (full || l(o, "updated", 0) > ts) a.add(wire(t, o));
            }
            out.add(t, a);
        }
        JsonArray ops = new JsonArray(), lists = new JsonArray(), details = new JsonArray();
        for (JsonObject r : list("radios")) {
            if (!b(r, "enabled", true)) continue;
            JsonObject op = new JsonObject();
            op.add("id", r.get("id"));
            op.add("n_ord", r.get("n_ord"));
            op.addProperty("hidden", b(r, "hidden", false));
            ops.add(op);
        }
        for (JsonObject list : list("radio_app_list")) {
            JsonObject o = list.deepCopy();
            JsonArray radios = (JsonArray) o.remove("radios");
            lists.add(o);
            for (int i = 0; i < radios.size(); i++) {
                JsonObject d = new JsonObject();
                d.add("radio_app_list_id", o.get("id"));
                d.add("radio_id", radios.get(i));
                d.addProperty("rank", i + 1);
                details.add(d);
            }
        }
        out.add("global_ops", ops);
        out.add("radio_app_list", lists);
        out.add("radio_app_list_detail", details);
        return out;
    }

    /** One row of the data as the app reads it: the bookkeeping fields dropped, URLs added. */
    private JsonObject wire(String table, JsonObject row) {
        JsonObject o = row.deepCopy();
        o.remove("updated");
        o.remove("playlist");
        long id = l(o, "id", 0);
        if (table.equals("countries")) o.addProperty("flag_url", art("flag-" + s(o, "country_code")));
        if (table.equals("radios")) {
            o.addProperty("image_url", art("radio-" + id));
            o.addProperty("geolocation_codes", String.join(",", geoCodes(row)));
            o.getAsJsonArray("streams").forEach(st -> st.getAsJsonObject().addProperty("stream_url", station(l(st.getAsJsonObject(), "id", 0))));
        }
        return o;
    }

    /** "CC" and "CC-<state id>" for each city of the radio. */
    private Set<String> geoCodes(JsonObject radio) {
        Set<String> codes = new LinkedHashSet<>();
        for (JsonElement e : radio.getAsJsonArray("cities")) {
            JsonObject city = find("cities", "id", l(e.getAsJsonObject(), "city_id", 0));
            JsonObject country = city == null ? null : find("countries", "id", l(city, "country_id", 0));
            if (country == null) continue;
            codes.add(s(country, "country_code"));
            codes.add(s(country, "country_code") + "-" + l(city, "state_id", 0));
        }
        return codes;
    }

    /** GET v2/geolocation: the country of {@code country_code} (else the default) at its first city. */
    private Object geolocation(JsonObject q) {
        JsonObject country = country(q), out = ok();
        JsonObject city = find("cities", "country_id", l(country, "id", 0));
        String cc = s(country, "country_code");
        out.addProperty("country_code", cc);
        out.addProperty("latitude", city == null ? 0 : d(city, "latitude", 0));
        out.addProperty("longitude", city == null ? 0 : d(city, "longitude", 0));
        JsonArray codes = new JsonArray();
        codes.add(cc);
        if (city != null) codes.add(cc + "-" + l(city, "state_id", 0));
        out.add("geolocation_codes", codes);
        return out;
    }

    /** POST v2/home-tabs: recents, favourites (kept on the device), the country's top, near me. */
    private Object homeTabs(JsonObject q) {
        JsonObject country = country(q), out = ok();
        List<JsonObject> tops = countryRadios(country);
        JsonObject first = find("cities", "country_id", l(country, "id", 0));
        double lat = d(q, "latitude", first == null ? 0 : d(first, "latitude", 0));
        double lon = d(q, "longitude", first == null ? 0 : d(first, "longitude", 0));
        List<JsonObject> near = list("radios").stream().filter(r -> b(r, "enabled", true) && distance(r, lat, lon) < 500)
                .sorted(Comparator.comparingDouble(r -> distance(r, lat, lon))).collect(Collectors.toList());
        JsonArray tabs = new JsonArray();
        tabs.add(tab("Recents", "RECENTS", new JsonArray()));
        tabs.add(tab("Favorites", "FAVORITES", new JsonArray()));
        String topType = s(q, "top_type");
        tabs.add(tab("Top " + s(country, "name"), topType == null || topType.isEmpty() ? "COUNTRY_TOP" : topType, ids(tops, "id")));
        tabs.add(tab("Near me", "NEAR_ME", ids(near, "id")));
        out.add("tabs", tabs);
        return out;
    }

    private static JsonObject tab(String name, String type, JsonArray items) {
        JsonObject t = new JsonObject();
        t.addProperty("name", name);
        t.addProperty("type", type);
        t.add("items", items);
        return t;
    }

    /** Kilometres from (lat, lon) to the radio's nearest city. */
    private double distance(JsonObject radio, double lat, double lon) {
        double best = Double.MAX_VALUE;
        for (JsonElement e : radio.getAsJsonArray("cities")) {
            JsonObject c = find("cities", "id", l(e.getAsJsonObject(), "city_id", 0));
            if (c == null) continue;
            double dy = d(c, "latitude", 0) - lat, dx = (d(c, "longitude", 0) - lon) * Math.cos(Math.toRadians(lat));
            best = Math.min(best, 111.2 * Math.hypot(dx, dy));
        }
        return best;
    }

    private JsonObject podcast(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("country_code");
        o.remove("rank");
        o.addProperty("artwork_url", art("podcast-" + l(p, "podcast_id", 0)));
        return o;
    }

    /** GET v2/podcasts/tops: the country's podcasts by rank, all of them if it has none. */
    private Object podcastTops(JsonObject q) {
        String cc = s(q, "country_code");
        Predicate<JsonObject> inCountry = p -> s(p, "country_code").equalsIgnoreCase(String.valueOf(cc));
        List<JsonObject> ps = list("podcasts");
        if (ps.stream().anyMatch(inCountry)) ps.removeIf(inCountry.negate());
        ps.sort(Comparator.comparingLong(p -> l(p, "rank", 0)));
        JsonArray tops = new JsonArray();
        for (int i = 0; i < ps.size(); i++) {
            JsonObject o = podcast(ps.get(i));
            o.remove("description");
            o.addProperty("position", i);
            tops.add(o);
        }
        JsonObject out = ok();
        out.add("tops", tops);
        return out;
    }

    /** GET v2/podcasts/info?podcast_id=. */
    private Object podcastInfo(JsonObject q) {
        JsonObject p = find("podcasts", "podcast_id", l(q, "podcast_id", -1));
        if (p == null) return error(1, "unknown podcast " + s(q, "podcast_id"));
        JsonObject out = ok();
        out.add("podcast", podcast(p));
        return out;
    }

    /** GET v2/podcasts/episodes?podcast_id=: newest first. */
    private Object episodes(JsonObject q) {
        long id = l(q, "podcast_id", -1);
        if (find("podcasts", "podcast_id", id) == null) return error(1, "unknown podcast " + s(q, "podcast_id"));
        JsonArray eps = new JsonArray();
        list("episodes").stream().filter(e -> l(e, "podcast_id", 0) == id)
                .sorted(Comparator.comparingLong(e -> -l(e, "published_date", 0))).forEach(e -> {
                    JsonObject o = e.deepCopy();
                    o.addProperty("artwork_url", art("episode-" + l(e, "episode_id", 0)));
                    o.addProperty("media_url", stream("episode-" + l(e, "episode_id", 0)));
                    eps.add(o);
                });
        JsonObject out = ok();
        out.add("episodes", eps);
        return out;
    }

    /** Keeps a post when it names its app, and answers {@code answer}. */
    private static Object store(List<JsonObject> into, JsonObject q, JsonObject answer) {
        if (s(q, "app_codename") == null) return error(2, "app_codename missing");
        into.add(q.deepCopy());
        return answer;
    }

    /** POST v2/register-device: a device token that stays the same for the same app and serial number. */
    private static JsonObject device(JsonObject q) {
        JsonObject out = ok();
        String seed = s(q, "app_codename") + ":" + s(q, "serial_number");
        out.addProperty("device_token", UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString());
        return out;
    }

    // ---- geo.service.example: the location SDK's signed API (gt_config names this host and key)

    static final String GEO = "geo.service.example/";

    /** Bodies of the location SDK's geohash posts whose signature held. */
    public final List<JsonObject> geoHashes = new CopyOnWriteArrayList<>();

    /** The private half of the RSA key whose public half is gt_config's "cipher" (PKCS#8, Base64). */
    private static final String GEO_KEY = "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQDBAl3Cu97kOa6F3Et2ZeHCRLOJdWDbLozgplxaC1HwBAG5" +
            "U22gltX2/AGGJ9losbcGBHg/6g6TE24Y2z059MQjhAvX2ltplGr7qusaYN3QW6LJymnuNILQPJyMNwzBYSQ/6Pw0Q7FQ8yQq" +
            "Oupic6fsGph0R/nyVTbT6OTZcCmXNTpmVVSbbnOXOyTOH+XhC7UCsKyaq8SNAKdYa1qar8pzeRNi0M2W/mLIFZiXkyMK+C7D" +
            "t0DgfR+jSdK90pYQeqpyBDGE22WZ8Vh1OTRvWt4aNmzGlVUt6eKDXNOJYYW2UB9QGVmcQIVkzDXw+eLN+BJNlv1QDn/V1CaI" +
            "G+mHHYazAgMBAAECggEAEKWYGaYjjNKuy0vbVFxoMt3DEG2Hy4/BxdSDbZ7BU+68iVP5RhsMXE+TABOqzD1buFClYHnbBPNt" +
            "kQZDyx5h1mBatyTVso8DBS7SNUW6i/CDY10qcsmjqLs5k1xiJMGwozSAoC9geUdnTJ8lPRWVm6cVlB3rIGwaHP/e0SQ76hcd" +
            "+XgFj5/4V46p6mwErbsWy4NwBVFOXRYK42dZe33ULUQt/1vDSYgWGffEjFXxmLpsWvuKg4lkR+sDczFiE0aNU828FEeMooYc" +
            "Ep1pEPnsgyE5HNQ2ezh+nwOkQnF+gBXJuqrRxUyFoURvVwk6u7xHMSRRk6FTFfqkKpEHUFSYpQKBgQD/fHddXMy+DCU1I3zy" +
            "D7mhPjtS3qSY8iEl7TJrMGMbSCi1oy7LgsGAGolIVgi1DIT04cpcjPvGoC6QFnN6/9Hc2KixH82kbpGCRmhrowxJPwECpP5J" +
            "gIjYjIAdcKnKadGwEdkHnSHfOoj4kmlFMmmVRkzrH86rO6ke4WJR2g6gTwKBgQDBZbwK3wBGiXpG2GeeTKesbzCk/pEAVeav" +
            "Y+uEhB+LopdBWaa7+tvS2MKpEH4LxoQ0uUhU+xTXg850fFqWViDFVxiF/MS0x4Wr/EAZJan6AiWqWYIP+5hvdUbEcxTwvK+g" +
            "qAAf/csGXrSG69IAdDjTg0T3T7Ue+g8Ixit6lXGWXQKBgADZjyQWXO/85lrI5W+AseNha50Y9H81vvp7UYGdxZafpNMF2e//" +
            "XVlpvS8qahkAE6kk3yFzrpq4ia8dBAFSvIX5ioYcTvjPDVjblxlUj4Pm28AAgIAKF2pw/TQb3dS4iWQGiyxFT4mIjlAVXJhI" +
            "VKWUeEkH8A4NwsBBi6wuB4JtAoGAXmeB1jCrGsOLG8ARPJWgl6yjKzdUorxL4ju9QK+aEnhoqy7PFB3NZmwHAa4aSTc7W91B" +
            "8LGrp9QgWH5HXfFnB82PHACaKMDogF6fD2dyRKb9qd0Nfy3KaEXwKH8grq78cEjx3qvtigt6xg2hMjWJc741UR/ogtl/s0HB" +
            "AZKnosUCgYBfQLxtKs+vIlQul6WDrwAsrH/qIsT5/jmLLSc2+V3jLGsADRj9YKBgEV0uRtdPKdzmFidq/6K0IjWfNqzsEVXP" +
            "jdwDbNqn7TY8L+8mWArGFdhb5aNg+S0XQ35vUhpQ/uy+04hsT5gdLgBwB6VsvgLKU2NIDs/Tdg3qiOO6CfG7Zg==";

    /**
     * GET v1/settings (the data's {@code geo_settings}) and POST v1/geohash (kept; answers its
     * {@code geoHash}). The request's AES key comes RSA-encrypted in {@code de-authorization}, next
     * to its HMAC of [MD5 of a POST body] + content type + {@code de-timestamp} + path; a request
     * whose HMAC fails gets 401. The answer is signed with that key as the SDK checks it, dated with
     * the request's time, so its age holds whatever the host's clock says.
     */
    private void geoTruth(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(GEO.length()), ts = ex.getRequestHeaders().getFirst("de-timestamp");
            byte[] body = ex.getRequestBody().readAllBytes();
            String[] auth = ex.getRequestHeaders().getFirst("de-authorization").replace("DEApiV1Auth ", "").split(":");
            javax.crypto.Cipher rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(javax.crypto.Cipher.DECRYPT_MODE, java.security.KeyFactory.getInstance("RSA").generatePrivate(
                    new java.security.spec.PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(GEO_KEY))));
            byte[] key = rsa.doFinal(java.util.Base64.getDecoder().decode(auth[0]));
            boolean post = "POST".equals(ex.getRequestMethod());
            JsonObject out = null;
            if (Arrays.equals(geoMac(key, post ? body : null, "application/json" + ts + path), java.util.Base64.getDecoder().decode(auth[1]))) {
                if (path.equals("/v1/settings")) out = data.getAsJsonObject("geo_settings");
                if (path.equals("/v1/geohash") && post) {
                    JsonObject q = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    geoHashes.add(q);
                    out = new JsonObject();
                    out.add("geoHash", q.get("geoHash"));
                }
            }
            byte[] answer = out == null ? new byte[0] : new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("content-type", "application/json");
            ex.getResponseHeaders().set("de-timestamp", ts);
            ex.getResponseHeaders().set("de-signature", "DEApiV1Sig " + java.util.Base64.getEncoder().encodeToString(
                    geoMac(key, answer, "application/json" + ts + path)));
            ex.sendResponseHeaders(out == null ? 401 : 200, answer.length);
            ex.getResponseBody().write(answer);
        } catch (Exception e) {
            ex.sendResponseHeaders(400, -1);
        } finally {
            ex.close();
        }
    }

    /** HMAC-SHA256 under {@code key} of the MD5 of {@code body} (when given) followed by {@code text}. */
    private static byte[] geoMac(byte[] key, byte[] body, String text) throws Exception {
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
        mac.init(new javax.crypto.spec.SecretKeySpec(key, "HmacSHA256"));
        if (body != null) mac.update(java.security.MessageDigest.getInstance("MD5").digest(body));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    // ---- stats.service.example

    /** POST v2/statistics: how many entries of each list arrived. */
    private static JsonObject received(JsonObject q) {
        JsonObject out = ok(), counts = new JsonObject();
        for (String k : new String[]{"plays", "songs", "app_usage", "podcasts", "volume_changes"}) {
            counts.addProperty(k, q.get(k) instanceof JsonArray a ? a.size() : 0);
        }
        out.add("received", counts);
        return out;
    }

    // ---- search.service.example

    /** POST v2/search: radios and podcasts holding every word of {@code search_terms}. */
    private Object search(JsonObject q) {
        List<String> words = tokens(s(q, "search_terms"));
        String uuid = s(q, "search_uuid");
        if (uuid == null || uuid.isEmpty()) uuid = UUID.randomUUID().toString();
        searchUuids.add(uuid);
        String cc = String.valueOf(s(q, "country_code"));
        List<Object[]> hits = new ArrayList<>();
        for (JsonObject r : list("radios")) {
            if (!b(r, "enabled", true)) continue;
            StringBuilder hay = new StringBuilder(s(r, "name"));
            r.getAsJsonArray("genres").forEach(g -> hay.append(' ').append(s(find("genres", "id", g.getAsLong()), "name")));
            r.getAsJsonArray("cities").forEach(c -> hay.append(' ').append(s(find("cities", "id", l(c.getAsJsonObject(), "city_id", 0)), "name")));
            if (!matches(words, hay.toString())) continue;
            JsonObject country = find("countries", "id", l(r, "country_id", 0));
            boolean home = country != null && cc.equalsIgnoreCase(s(country, "country_code"));
            hits.add(new Object[]{score(words, s(r, "name")) * 2 + (home ? 0 : 1), l(r, "n_ord", 0),
                    result("radio", l(r, "id", 0), s(r, "name"), "", art("radio-" + l(r, "id", 0)))});
        }
        for (JsonObject p : list("podcasts")) {
            if (!matches(words, s(p, "name") + " " + s(p, "artist_name"))) continue;
            hits.add(new Object[]{score(words, s(p, "name")) * 2 + 1, l(p, "rank", 0),
                    result("podcast", l(p, "podcast_id", 0), s(p, "name"), s(p, "artist_name"), art("podcast-" + l(p, "podcast_id", 0)))});
        }
        hits.sort(Comparator.<Object[]>comparingInt(h -> (int) h[0]).thenComparingLong(h -> (long) h[1]));
        JsonArray results = new JsonArray();
        hits.forEach(h -> results.add((JsonObject) h[2]));
        JsonObject out = ok();
        out.addProperty("search_uuid", uuid);
        out.add("search_results", results);
        return out;
    }

    /** 0 when the name starts with the words, 1 when it holds them all, 2 otherwise. */
    private static int score(List<String> words, String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.startsWith(String.join(" ", words)) ? 0 : matches(words, n) ? 1 : 2;
    }

    private static JsonObject result(String type, long id, String name, String artist, String artwork) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("artist_name", artist);
        o.addProperty("artwork_url", artwork);
        return o;
    }

    /** POST v2/search-feedback: accepted for a search_uuid this server handed out. */
    private JsonObject feedback(JsonObject q) {
        return searchUuids.contains(String.valueOf(s(q, "search_uuid"))) ? ok() : error(3, "unknown search_uuid");
    }

    // ---- metadata and songs search

    /**
     * GET v2/metadata?radio_id=&artist_name=&track_name=&start_date=: the song named by the
     * stream's own metadata, or else the one the radio's playlist plays at start_date (3 minutes
     * a song; seconds or milliseconds, 0 for now).
     */
    private Object metadata(JsonObject q) {
        JsonObject radio = find("radios", "id", l(q, "radio_id", -1));
        if (radio == null) return error(1, "unknown radio " + s(q, "radio_id"));
        JsonObject track = new JsonObject(), out = ok();
        track.add("radio_id", radio.get("id"));
        String artist = s(q, "artist_name"), title = s(q, "track_name");
        JsonObject song = null;
        if (artist != null && title != null) {
            song = list("songs").stream().filter(x -> s(x, "artist").equalsIgnoreCase(artist.trim())
                    && s(x, "title").equalsIgnoreCase(title.trim())).findFirst().orElse(null);
        } else if (radio.has("playlist") && b(radio, "has_metadata", false)) {
            long t = l(q, "start_date", 0);
            song = playing(radio, t <= 0 ? System.currentTimeMillis() / 1000 : t > 100_000_000_000L ? t / 1000 : t);
        }
        boolean none = song == null && (artist == null || title == null);
        track.addProperty("no_metadata_available", none);
        track.addProperty("artist_name", song != null ? s(song, "artist") : none ? "" : artist);
        track.addProperty("track_name", song != null ? s(song, "title") : none ? "" : title);
        if (!none) track.addProperty("metadata", s(track, "artist_name") + " - " + s(track, "track_name"));
        if (song != null) {
            track.addProperty("itunes_song_id", l(song, "id", 0));
            track.addProperty("preview_url", stream("song-" + l(song, "id", 0)));
            track.addProperty("artwork_url_large", art("song-" + l(song, "id", 0) + "/400x400bb"));
        }
        JsonArray tracks = new JsonArray();
        tracks.add(track);
        out.add("radios_metadata", tracks);
        return out;
    }

    /** The song of the radio's playlist at {@code t} (seconds): 3 minutes a song, {@link #songsAhead} on. */
    private JsonObject playing(JsonObject radio, long t) {
        JsonArray pl = radio.getAsJsonArray("playlist");
        return find("songs", "id", pl.get((int) ((t / 180 + songsAhead) % pl.size())).getAsLong());
    }

    // ---- ICY stream titles, as radio servers send them

    /** Audio bytes between two metadata blocks ({@code icy-metaint}). */
    static final int ICY_METAINT = 2000;

    /** The radio with songs (has_metadata and a playlist) that streams media/stream/ID.wav, else null. */
    private JsonObject streamRadio(String path) {
        String id = path.substring("media/stream/".length()).replace(".wav", "");
        for (JsonObject r : list("radios")) {
            if (!r.has("playlist") || !b(r, "has_metadata", false)) continue;
            for (JsonElement st : r.getAsJsonArray("streams")) if (s(st.getAsJsonObject(), "id").equals(id)) return r;
        }
        return null;
    }

    /** The audio with a metadata block after every ICY_METAINT bytes: StreamTitle='Artist - Title'; of the song playing. */
    private byte[] icy(byte[] audio, JsonObject radio) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < audio.length; i += ICY_METAINT) {
            out.write(audio, i, Math.min(ICY_METAINT, audio.length - i));
            if (i + ICY_METAINT > audio.length) break;
            JsonObject song = playing(radio, System.currentTimeMillis() / 1000);
            byte[] meta = ("StreamTitle='" + s(song, "artist") + " - " + s(song, "title") + "';").getBytes(StandardCharsets.UTF_8);
            int blocks = (meta.length + 15) / 16;
            out.write(blocks);
            out.write(Arrays.copyOf(meta, blocks * 16), 0, blocks * 16);
        }
        return out.toByteArray();
    }

    /**
     * A station's stream (media/stream/STREAM_ID.wav) plays as live radio does, until the listener
     * stops it: the tone again and again under a WAV header without sizes, in ICY blocks of
     * {@code radio}'s songs when it is given. An episode's or a song's audio keeps its length.
     */
    private void live(HttpExchange ex, String path, JsonObject radio) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.sendResponseHeaders(200, 0);
        live(ex.getResponseBody(), path, radio);
    }

    /** The live stream's body, written to {@code out} until the listener stops it. */
    private void live(OutputStream out, String path, JsonObject radio) throws IOException {
        byte[] wav = ((Reply) media(path)).body(), block = new byte[8 * ICY_METAINT];
        ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN).putInt(4, -1).putInt(40, -1);
        try {
            for (long at = 0; ; ) {
                for (int i = 0; i < block.length; i++, at++) block[i] = wav[at < 44 ? (int) at : 44 + (int) ((at - 44) % (wav.length - 44))];
                out.write(radio == null ? block : icy(block, radio));
                Thread.sleep(20);
            }
        } catch (IOException | InterruptedException stopped) {
            // The listener stopped (or the server did).
        }
    }

    /**
     * A request to the radio server: GET media/stream/STREAM_ID.wav, live; asked with
     * {@code Icy-MetaData: 1}, a radio with songs answers {@code icy-metaint} and sends its ICY blocks.
     */
    private void radio(Socket listener) {
        try (listener) {
            BufferedReader in = new BufferedReader(new InputStreamReader(listener.getInputStream(), StandardCharsets.ISO_8859_1));
            String path = in.readLine().split(" ")[1].replaceFirst("^/+", "");
            boolean icy = false;
            for (String h = in.readLine(); h != null && !h.isEmpty(); h = in.readLine()) icy |= h.replace(" ", "").equalsIgnoreCase("Icy-MetaData:1");
            JsonObject radio = icy ? streamRadio(path) : null;
            OutputStream out = listener.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: audio/wav\r\nConnection: close\r\n"
                    + (radio == null ? "" : "icy-metaint: " + ICY_METAINT + "\r\n") + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            live(out, path, radio);
        } catch (Exception stopped) {
            // The listener went away.
        }
    }

    /** GET search?term=&country=&limit=: the songs search's answer form. */
    private Object songs(JsonObject q) {
        List<String> words = tokens(s(q, "term"));
        JsonArray results = new JsonArray();
        for (JsonObject x : list("songs")) {
            if (results.size() >= l(q, "limit", 50) || !matches(words, s(x, "artist") + " " + s(x, "title") + " " + s(x, "album"))) continue;
            JsonObject o = new JsonObject();
            long id = l(x, "id", 0);
            o.addProperty("wrapperType", "track");
            o.addProperty("kind", "song");
            o.addProperty("trackId", id);
            o.addProperty("artistName", s(x, "artist"));
            o.addProperty("trackName", s(x, "title"));
            o.addProperty("collectionName", s(x, "album"));
            o.addProperty("country", String.valueOf(s(q, "country")).toUpperCase(Locale.ROOT));
            o.addProperty("artworkUrl60", art("song-" + id + "/60x60bb"));
            o.addProperty("artworkUrl100", art("song-" + id + "/100x100bb"));
            o.addProperty("previewUrl", stream("song-" + id));
            results.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("resultCount", results.size());
        out.add("results", results);
        return out;
    }

    // ---- firebaseremoteconfig.googleapis.com

    /**
     * POST v1/projects/PROJECT/namespaces/firebase:fetch: the data's "remote_config" as Remote
     * Config's fetch answer, {@code entries} (key to value text; an object or array value is sent as
     * its JSON text) and {@code state} (UPDATE, or NO_TEMPLATE without a "remote_config").
     */
    private void remoteConfig(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            JsonObject out = new JsonObject(), entries = new JsonObject();
            JsonObject config = data.has("remote_config") ? data.getAsJsonObject("remote_config") : null;
            if (config != null) config.keySet().forEach(k -> entries.addProperty(k, s(config, k)));
            out.add("entries", entries);
            out.addProperty("state", config == null ? "NO_TEMPLATE" : "UPDATE");
            Reply reply = path.endsWith("/namespaces/firebase:fetch") ? json(200, out) : json(404, error(404, "no such endpoint: " + path));
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.status(), reply.body().length);
            ex.getResponseBody().write(reply.body());
        } finally {
            ex.close();
        }
    }

    // ---- generated media

    /** media/art/KEY.png: a plain 64x64 picture; media/stream/KEY.wav: a 2-second tone. */
    private static Object media(String path) throws IOException {
        int seed = path.hashCode();
        if (path.startsWith("media/art/")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, seed * 0x9E3779B1 >>> 8);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return new Reply(200, "image/png", png.toByteArray());
        }
        if (!path.startsWith("media/stream/")) return null;
        int rate = 8000, n = rate * 2;
        double hz = 220 + 20 * Math.floorMod(seed, 12);
        ByteBuffer wav = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / rate)));
        return new Reply(200, "audio/wav", wav.array());
    }
}
