// Stand-in for the app's trip service, which cannot be had: a small in-memory HTTP server that
// answers the calls of com.brivirel.app.network.Travel98Api from the data in seed.json.
// The app's base URL is http://127.0.0.1:<port>/api/; /member/send_verify_act and the /stream/
// URLs it hands out are served on the same port. Nothing is stored on disk.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TripServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Items per page of the type lists (query) and of keyword search. */
    static final int PAGE_SIZE = 5;
    static final int SEARCH_PAGE_SIZE = 5;
    /** get_poi_ranges: places within this many metres of the centre. */
    static final double RANGE_M = 2000;
    /** get_next: at most NEXT_MAX places within NEXT_RANGE_M metres. */
    static final double NEXT_RANGE_M = 3000;
    static final int NEXT_MAX = 5;
    static final int MAX_DAYS = 60;
    static final String TOKEN_HEADER = "App-cus-x-header";
    /** Poi type codes; the same values as the constants of com.brivirel.app.network.Poi. */
    static final Set<String> POI_TYPES = Set.of("H", "R", "S", "E", "A", "B", "M", "T", "W", "TR", "O");
    static final Map<String, String> PATH_TYPES = Map.of("hotels", "H", "restaurants", "R", "sights", "S");
    /** Average speed per RouteMode string, in km/h. */
    static final Map<String, Double> SPEED_KMH = Map.of("driving", 30.0, "transit", 20.0, "walking", 4.5);
    /** Trip stop fields a client may set with insert_poi and update_poi. */
    static final List<String> STOP_FIELDS = List.of("poi_name", "from_time", "to_time", "note", "poi_cost",
            "poi_currency", "exchange_rate", "trip_cost", "share_col_1", "share_col_2",
            "route_mode", "route_distance", "route_duration");
    /** Summary fields a client may set with update_summary (last_area is handled apart). */
    static final List<String> SUMMARY_FIELDS = List.of("trip_title", "trip_desc", "trip_date", "privacy",
            "trip_type", "trip_status", "trip_currency");
    /** String values under these keys that start with "/" are made absolute with the request's host. */
    static final Set<String> URL_KEYS = Set.of("image_url", "poi_image_url", "avatar_url", "avatar", "member_url",
            "cover_image", "image", "cover", "poi_url", "url");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("uuuu/MM/dd").withResolverStyle(ResolverStyle.STRICT);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("uuuu/MM/dd HH:mm:ss");
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /** 1x1 grey PNG served for place pictures and for members without an avatar. */
    static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Area {
        String id, en, tc, path, continent, parent;
        double lat, lng;
        boolean popular;
        final List<Area> cities = new ArrayList<>();
    }

    static final class Member {
        String id, email, password, nick, desc = "", fbToken, lastToken;
        boolean verified;
        byte[] avatar;
        String avatarType = "image/png", avatarExt = "png";
        int avatarVersion;

        String avatarPath() {
            return "/stream/avatars/" + id + "-" + avatarVersion + "." + avatarExt;
        }
    }

    static final class Day {
        String tdid;
        JsonObject area;
        List<JsonObject> pois = new ArrayList<>();
    }

    static final class Trip {
        int id;
        String owner;
        boolean sample;
        long modified;
        JsonObject summary;
        List<Day> days = new ArrayList<>();

        Trip copy() {
            Trip t = new Trip();
            t.id = id;
            t.owner = owner;
            t.sample = sample;
            t.modified = modified;
            t.summary = summary.deepCopy();
            for (Day d : days) {
                Day c = new Day();
                c.tdid = d.tdid;
                c.area = d.area.deepCopy();
                for (JsonObject p : d.pois) c.pois.add(p.deepCopy());
                t.days.add(c);
            }
            return t;
        }
    }

    /** One request: method, path, query, headers, body, and the base URL built from its Host. */
    static final class Req {
        final HttpExchange ex;
        final String method, path, base;
        final Map<String, String> query = new HashMap<>();
        final List<String> params = new ArrayList<>();
        boolean pathSeen;
        byte[] body;

        Req(HttpExchange ex, int port) {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port : host);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                query.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
            }
        }

        /** Matches "v1/trips/{}" against the path after /api/, filling params; notes a path match. */
        boolean is(String m, String pattern) {
            if (!path.startsWith("/api/")) return false;
            String[] want = pattern.split("/"), got = path.substring(5).split("/", -1);
            if (want.length != got.length) return false;
            List<String> found = new ArrayList<>();
            for (int i = 0; i < want.length; i++) {
                if (want[i].equals("{}")) {
                    if (got[i].isEmpty()) return false;
                    found.add(decode(got[i]));
                } else if (!want[i].equals(got[i])) return false;
            }
            pathSeen = true;
            if (!m.equals(method)) return false;
            params.clear();
            params.addAll(found);
            return true;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        byte[] body(int limit) throws IOException {
            if (body != null) return body;
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    if (out.size() > limit) throw new ApiError(413, "The request is too large.");
                }
                return body = out.toByteArray();
            }
        }

        JsonObject json() throws IOException {
            String text = new String(body(1 << 20), StandardCharsets.UTF_8);
            try {
                JsonElement e = GSON.fromJson(text, JsonElement.class);
                if (e != null && e.isJsonObject()) return e.getAsJsonObject();
            } catch (JsonSyntaxException ignored) {
            }
            throw new ApiError(400, "The request body must be a JSON object.");
        }
    }

    static final class Part {
        String name, filename, type;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final SecureRandom random = new SecureRandom();
    private final List<Area> regions = new ArrayList<>();
    private final Map<String, Area> areas = new HashMap<>();
    private final Map<String, JsonObject> places = new LinkedHashMap<>();
    private final List<JsonObject> coupons = new ArrayList<>();
    private final Map<String, JsonObject> currencies = new LinkedHashMap<>();
    private final JsonArray locations = new JsonArray();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, Member> tokens = new HashMap<>();
    private final Map<Integer, Trip> trips = new TreeMap<>();
    private int nextMemberId = 1, nextTripId = 1, nextTdid = 1, nextTpid = 1;
    private long clock;

    private TripServer(int port) throws IOException {
        loadSeed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    public static TripServer start(int port) {
        try {
            TripServer s = new TripServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the trip server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        TripServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8098);
        System.out.println("Trip service stand-in on http://127.0.0.1:" + s.port() + "/api/");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) {
        try (ex) {
            Req r = new Req(ex, port());
            int status = 200;
            Object result;
            try {
                synchronized (this) {
                    result = route(r);
                }
            } catch (ApiError e) {
                status = e.status;
                result = error(e.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                result = error("Server error: " + e);
            }
            if (result instanceof Part p) {
                send(ex, status, p.type, p.data);
            } else {
                byte[] out = GSON.toJson(absolute((JsonElement) result, r.base)).getBytes(StandardCharsets.UTF_8);
                send(ex, status, "application/json; charset=utf-8", out);
            }
        } catch (IOException ignored) {
            // The client went away.
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error", message);
        return o;
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    /** Copies e, turning "/..." values under URL_KEYS into absolute URLs on base. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x, base));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
            JsonElement v = kv.getValue();
            if (URL_KEYS.contains(kv.getKey()) && v.isJsonPrimitive() && v.getAsString().startsWith("/")) {
                o.addProperty(kv.getKey(), base + v.getAsString());
            } else o.add(kv.getKey(), absolute(v, base));
        }
        return o;
    }

    private Object route(Req r) throws IOException {
        if (r.path.startsWith("/stream/")) {
            if (!r.method.equals("GET")) throw new ApiError(405, "Use GET.");
            return stream(r.path);
        }
        if (r.path.equals("/member/send_verify_act")) {
            if (!r.method.equals("POST")) throw new ApiError(405, "Use POST.");
            return sendVerifyAct(r);
        }
        if (r.is("GET", "v1/areas/app")) return getAreas();
        if (r.is("GET", "v1/pois/search")) return search(r);
        if (r.is("GET", "v1/pois/ranges")) return ranges(r);
        if (r.is("GET", "v1/pois/next")) return next(r);
        if (r.is("GET", "v1/coupons")) return getCoupons();
        if (r.is("GET", "v1/currencies")) return getCurrencies();
        if (r.is("GET", "v1/maps/distance")) return distance(r);
        if (r.is("POST", "v1/session/register")) return register(r);
        if (r.is("POST", "v1/session/forgot")) return forgot(r);
        if (r.is("POST", "v1/session/info")) return uploadUserInfo(r);
        if (r.is("POST", "v1/session")) return session(r);
        if (r.is("GET", "v1/members/{}")) return getMember(r);
        if (r.is("GET", "v1/trips/my")) return myTrips(r);
        if (r.is("DELETE", "v1/trips/{}")) return deleteTrip(r);
        if (r.is("POST", "v2/trips")) return createTrip(r);
        if (r.is("POST", "v2/trips/copy")) return copyTrip(r);
        if (r.is("GET", "v2/trips/samples")) return samples(r);
        if (r.is("GET", "v2/trips/{}")) return getTrip(r);
        if (r.is("PATCH", "v2/trips/{}")) return patchTrip(r);
        if (r.is("GET", "v1/{}")) return query(r);
        if (r.is("GET", "v1/{}/{}")) return poiDetail(r);
        if (r.pathSeen) throw new ApiError(405, r.method + " is not allowed on " + r.path + ".");
        throw new ApiError(404, "No such endpoint: " + r.method + " " + r.path);
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String need(String value, String message) {
        if (value == null || value.isBlank()) throw new ApiError(400, message);
        return value.trim();
    }

    static int intOf(String s, String message) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new ApiError(400, message);
        }
    }

    /** The member whose token the request carries; 401 when there is none. */
    private Member auth(Req r) {
        String token = r.header(TOKEN_HEADER);
        Member m = token == null ? null : tokens.get(token.trim());
        if (m == null) throw new ApiError(401, "Please log in again.");
        return m;
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed() throws IOException {
        InputStream in = TripServer.class.getResourceAsStream("seed.json");
        if (in == null) throw new IOException("seed.json is not on the class path next to TripServer");
        JsonObject seed;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(reader, JsonObject.class);
        }
        for (JsonElement le : seed.getAsJsonArray("areas")) {
            JsonObject lo = le.getAsJsonObject();
            JsonObject loc = new JsonObject();
            loc.addProperty("name", str(lo, "name"));
            loc.addProperty("key", str(lo, "key"));
            JsonArray regionsJson = new JsonArray();
            for (JsonElement re : lo.getAsJsonArray("regions")) {
                Area region = area(re.getAsJsonObject(), str(lo, "key"), null);
                regions.add(region);
                for (JsonElement ce : re.getAsJsonObject().getAsJsonArray("cities"))
                    region.cities.add(area(ce.getAsJsonObject(), region.continent, region));
                regionsJson.add(regionJson(region));
            }
            loc.add("regions", regionsJson);
            locations.add(loc);
        }
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            places.put(str(p, "id"), p);
        }
        for (JsonElement e : seed.getAsJsonArray("currencies"))
            currencies.put(str(e.getAsJsonObject(), "key"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("coupons")) coupons.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            Member m = new Member();
            m.id = str(o, "id");
            m.email = str(o, "email");
            m.password = str(o, "password");
            m.nick = str(o, "nick");
            m.desc = str(o, "desc");
            m.verified = o.get("verified").getAsBoolean();
            members.put(m.id, m);
            nextMemberId = Math.max(nextMemberId, Integer.parseInt(m.id) + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("trips")) seedTrip(e.getAsJsonObject());
    }

    private Area area(JsonObject o, String continent, Area parent) {
        Area a = new Area();
        a.id = str(o, "area_id");
        a.en = str(o, "en");
        a.tc = str(o, "tc");
        a.lat = o.get("lat").getAsDouble();
        a.lng = o.get("lng").getAsDouble();
        a.popular = o.get("popular").getAsBoolean();
        a.continent = continent;
        a.parent = parent == null ? "" : parent.id;
        String slug = a.en.toLowerCase(Locale.ROOT).replace(' ', '-');
        a.path = parent == null ? continent + "/" + slug : parent.path + "/" + slug;
        areas.put(a.id, a);
        return a;
    }

    private JsonObject regionJson(Area a) {
        JsonObject o = new JsonObject();
        o.addProperty("area_name_en", a.en);
        o.addProperty("area_id", a.id);
        o.addProperty("area_name_tc", a.tc);
        o.addProperty("continent", a.continent);
        o.addProperty("is_popular", a.popular ? "1" : "0");
        o.addProperty("area_path", a.path);
        o.addProperty("url", "/api/v1/sights?area=" + a.id + "&page=1");
        JsonArray cities = new JsonArray();
        for (Area c : a.cities) {
            JsonObject co = new JsonObject();
            co.addProperty("area_name_en", c.en);
            co.addProperty("area_name_tc", c.tc);
            co.addProperty("area_id", c.id);
            co.addProperty("is_popular", c.popular ? "1" : "0");
            co.addProperty("p_id", a.id);
            co.addProperty("area_path", c.path);
            co.addProperty("url", "/api/v1/sights?area=" + c.id + "&page=1");
            cities.add(co);
        }
        o.add("cities", cities);
        return o;
    }

    private void seedTrip(JsonObject o) {
        Member owner = members.get(str(o, "owner"));
        Trip t = newTrip(owner, str(o, "title"), str(o, "desc"), str(o, "date"), str(o, "privacy"),
                areas.get(str(o, "area")), 0);
        t.id = o.get("id").getAsInt();
        t.summary.addProperty("trip_id", String.valueOf(t.id));
        t.summary.addProperty("trip_currency", str(o, "currency"));
        t.sample = o.get("sample").getAsBoolean();
        nextTripId = Math.max(nextTripId, t.id + 1);
        for (JsonElement de : o.getAsJsonArray("days")) {
            Day day = addDay(t);
            for (JsonElement pe : de.getAsJsonArray()) {
                JsonObject s = pe.getAsJsonObject();
                JsonObject stop = str(s, "poi") != null ? placePoi(places.get(str(s, "poi"))) : new JsonObject();
                if (str(s, "poi") == null) {
                    stop.addProperty("poi_type", str(s, "type"));
                    stop.addProperty("poi_short_type", str(s, "type"));
                    stop.addProperty("poi_name", str(s, "name"));
                }
                String[][] copy = {{"from", "from_time"}, {"to", "to_time"}, {"note", "note"}, {"cost", "poi_cost"},
                        {"currency", "poi_currency"}, {"share_col_1", "share_col_1"}, {"share_col_2", "share_col_2"},
                        {"mode", "route_mode"}};
                for (String[] kv : copy) if (str(s, kv[0]) != null) stop.addProperty(kv[1], str(s, kv[0]));
                String cur = str(s, "currency");
                if (cur != null) stop.addProperty("exchange_rate", rate(cur, str(o, "currency")));
                addStop(day, stop, null);
            }
        }
        // Route legs from each stop to the next, by the stop's route mode.
        for (Day d : t.days) for (int i = 0; i + 1 < d.pois.size(); i++) {
            JsonObject a = d.pois.get(i), b = d.pois.get(i + 1);
            if (str(a, "lat") == null || str(b, "lat") == null) continue;
            String mode = str(a, "route_mode") == null ? "driving" : str(a, "route_mode");
            JsonObject leg = leg(Double.parseDouble(str(a, "lat")), Double.parseDouble(str(a, "lng")),
                    Double.parseDouble(str(b, "lat")), Double.parseDouble(str(b, "lng")), mode);
            a.addProperty("route_mode", mode);
            a.addProperty("route_distance", str(leg, "distance"));
            a.addProperty("route_duration", str(leg, "duration"));
        }
        touch(t);
        trips.put(t.id, t);
    }

    /** Rate that turns an amount in currency `from` into currency `to`, as text. */
    private String rate(String from, String to) {
        JsonObject f = currencies.get(from), t = currencies.get(to);
        if (f == null || t == null) return "1";
        double r = Double.parseDouble(str(f, "exrate")) / Double.parseDouble(str(t, "exrate"));
        return trimNumber(r);
    }

    static String trimNumber(double d) {
        String s = String.format(Locale.ROOT, "%.4f", d);
        return s.contains(".") ? s.replaceAll("0+$", "").replaceAll("\\.$", "") : s;
    }

    // ---------------------------------------------------------------- places

    /** A place as the app's Poi class reads it. */
    private JsonObject placePoi(JsonObject p) {
        Area city = areas.get(str(p, "city"));
        JsonObject o = new JsonObject();
        o.addProperty("poi_id", str(p, "id"));
        o.addProperty("poi_name", str(p, "name"));
        o.addProperty("poi_name_ch", str(p, "ch"));
        o.addProperty("poi_name_en", str(p, "name"));
        o.addProperty("poi_type", str(p, "type"));
        o.addProperty("poi_short_type", str(p, "type"));
        o.addProperty("lat", str(p, "lat"));
        o.addProperty("lng", str(p, "lng"));
        o.addProperty("addr", str(p, "addr"));
        o.addProperty("area_name", city.tc);
        o.addProperty("image_url", imagePath(p));
        o.addProperty("poi_image_url", imagePath(p));
        o.addProperty("poi_description_orig", str(p, "desc"));
        return o;
    }

    static String imagePath(JsonObject place) {
        return "/stream/places/" + str(place, "id") + ".png";
    }

    static String key(JsonObject place) {
        return str(place, "type") + str(place, "id");
    }

    static double lat(JsonObject place) {
        return place.get("lat").getAsDouble();
    }

    static double lng(JsonObject place) {
        return place.get("lng").getAsDouble();
    }

    /** Whether the place lies in the area (a city, or a region holding its city); blank = anywhere. */
    private boolean inArea(JsonObject place, String area) {
        if (area == null || area.isBlank()) return true;
        Area city = areas.get(str(place, "city"));
        return city.id.equals(area) || city.parent.equals(area);
    }

    private String checkArea(String area) {
        if (area != null && !area.isBlank() && !areas.containsKey(area))
            throw new ApiError(404, "Unknown area " + area + ".");
        return area;
    }

    static double[] latLng(String text, String name) {
        String[] p = need(text, name + " must be \"lat,lng\".").split(",");
        try {
            if (p.length == 2) {
                double la = Double.parseDouble(p[0].trim()), ln = Double.parseDouble(p[1].trim());
                if (Math.abs(la) <= 90 && Math.abs(ln) <= 180) return new double[]{la, ln};
            }
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError(400, name + " must be \"lat,lng\".");
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** GetDistance.Result for a leg: "850 m" / "5.2 km" and "12 mins" / "1 hour 5 mins". */
    static JsonObject leg(double lat1, double lng1, double lat2, double lng2, String mode) {
        Double speed = SPEED_KMH.get(mode);
        if (speed == null) throw new ApiError(400, "mode must be driving, transit or walking.");
        double m = metres(lat1, lng1, lat2, lng2);
        long minutes = Math.max(1, Math.round(m / (speed * 1000 / 60)));
        JsonObject o = new JsonObject();
        o.addProperty("distance", m < 1000 ? Math.round(m) + " m" : String.format(Locale.ROOT, "%.1f km", m / 1000));
        long h = minutes / 60, min = minutes % 60;
        String hours = h == 0 ? "" : h + (h == 1 ? " hour" : " hours");
        String mins = min == 0 ? "" : min + (min == 1 ? " min" : " mins");
        o.addProperty("duration", (hours + " " + mins).trim());
        return o;
    }

    private JsonObject placeByKey(String pkey) {
        for (JsonObject p : places.values()) if (key(p).equals(pkey)) return p;
        throw new ApiError(404, "No place with key " + pkey + ".");
    }

    private JsonObject getAreas() {
        JsonObject o = new JsonObject();
        o.addProperty("success", "true");
        o.add("locations", locations.deepCopy());
        return o;
    }

    /** GET v1/{type}?area=&page= : PagingData<Poi>. */
    private JsonObject query(Req r) {
        String type = PATH_TYPES.get(r.params.get(0));
        if (type == null) throw new ApiError(404, "No such place list: " + r.params.get(0) + ".");
        String area = checkArea(r.query.get("area"));
        String pageText = r.query.get("page");
        int page = pageText == null ? 1 : intOf(pageText, "page must be a number from 1.");
        if (page < 1) throw new ApiError(400, "page must be a number from 1.");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : places.values()) if (str(p, "type").equals(type) && inArea(p, area)) all.add(p);
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++)
            results.add(placePoi(all.get(i)));
        JsonObject o = new JsonObject();
        o.addProperty("page_size", PAGE_SIZE);
        o.addProperty("current_page", String.valueOf(page));
        o.addProperty("count", all.size());
        o.addProperty("total_page", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        o.add("results", results);
        return o;
    }

    /** GET v1/{type}/{poiId}: the place as a Poi. */
    private JsonObject poiDetail(Req r) {
        String type = PATH_TYPES.get(r.params.get(0));
        if (type == null) throw new ApiError(404, "No such place list: " + r.params.get(0) + ".");
        JsonObject p = places.get(r.params.get(1));
        if (p == null || !str(p, "type").equals(type))
            throw new ApiError(404, "No " + r.params.get(0) + " place with id " + r.params.get(1) + ".");
        return placePoi(p);
    }

    /**
     * GET v1/pois/search?area=&cur=&q=&lat=&lng= : ItemKeyPagingData. Matches q in the names and
     * keywords, case-insensitive; nearest first when lat/lng are given. cur is "initial" or the
     * cursor of the previous page (the offset of the next one).
     */
    private JsonObject search(Req r) {
        String area = checkArea(r.query.get("area"));
        String q = r.query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        String cur = r.query.getOrDefault("cur", "initial");
        int start = cur.isEmpty() || cur.equals("initial") ? 0 : intOf(cur, "cur must be \"initial\" or a cursor.");
        if (start < 0) throw new ApiError(400, "cur must be \"initial\" or a cursor.");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : places.values()) {
            if (!inArea(p, area)) continue;
            StringBuilder text = new StringBuilder(str(p, "name") + "\n" + str(p, "ch"));
            for (JsonElement k : p.getAsJsonArray("kw")) text.append('\n').append(k.getAsString());
            if (text.toString().toLowerCase(Locale.ROOT).contains(q)) found.add(p);
        }
        String la = r.query.get("lat"), ln = r.query.get("lng");
        if (la != null && !la.isBlank() && ln != null && !ln.isBlank()) {
            double[] c = latLng(la + "," + ln, "lat and lng");
            found.sort(Comparator.comparingDouble(p -> metres(c[0], c[1], lat(p), lng(p))));
        }
        JsonArray results = new JsonArray();
        int end = Math.min(found.size(), start + SEARCH_PAGE_SIZE);
        for (int i = start; i < end; i++) results.add(placePoi(found.get(i)));
        JsonObject o = ok();
        o.addProperty("cursor", String.valueOf(end));
        o.addProperty("found", found.size());
        o.add("results", results);
        o.addProperty("size", results.size());
        o.addProperty("start", start);
        return o;
    }

    /** GET v1/pois/ranges?center=lat,lng&except=pkey : places within RANGE_M, nearest first. */
    private JsonObject ranges(Req r) {
        double[] c = latLng(r.query.get("center"), "center");
        String except = r.query.getOrDefault("except", "");
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject p : places.values())
            if (!key(p).equals(except) && metres(c[0], c[1], lat(p), lng(p)) <= RANGE_M) near.add(p);
        near.sort(Comparator.comparingDouble(p -> metres(c[0], c[1], lat(p), lng(p))));
        JsonArray pois = new JsonArray();
        for (JsonObject p : near) pois.add(placePoi(p));
        JsonObject o = ok();
        o.add("pois", pois);
        return o;
    }

    /**
     * GET v1/pois/next?pkey=H1001 : up to NEXT_MAX hotels, restaurants and sights within
     * NEXT_RANGE_M, with the distance in metres and a share in percent that favours the nearer ones.
     */
    private JsonObject next(Req r) {
        JsonObject from = placeByKey(need(r.query.get("pkey"), "pkey is required."));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject p : places.values())
            if (p != from && PATH_TYPES.containsValue(str(p, "type"))
                    && metres(lat(from), lng(from), lat(p), lng(p)) <= NEXT_RANGE_M) near.add(p);
        near.sort(Comparator.comparingDouble(p -> metres(lat(from), lng(from), lat(p), lng(p))));
        if (near.size() > NEXT_MAX) near = near.subList(0, NEXT_MAX);
        double total = 0;
        for (JsonObject p : near) total += 1 / (metres(lat(from), lng(from), lat(p), lng(p)) + 100);
        JsonArray packs = new JsonArray();
        for (JsonObject p : near) {
            double d = metres(lat(from), lng(from), lat(p), lng(p));
            JsonObject pack = new JsonObject();
            pack.addProperty("distance", Math.round(d));
            pack.add("poi", placePoi(p));
            pack.addProperty("probability", Math.round(1000 / (d + 100) / total) / 10.0);
            packs.add(pack);
        }
        JsonObject o = ok();
        o.add("pois", packs);
        return o;
    }

    private JsonObject getCoupons() {
        JsonArray list = new JsonArray();
        for (JsonObject c : coupons) {
            JsonObject p = places.get(str(c, "poi"));
            Area city = areas.get(str(p, "city"));
            JsonObject o = new JsonObject();
            o.addProperty("addr", str(p, "addr"));
            o.addProperty("area_id", city.id);
            o.addProperty("area_name", city.tc);
            o.addProperty("area_path", city.path);
            o.addProperty("course", str(c, "course"));
            o.addProperty("cover", imagePath(p));
            o.addProperty("highlight", str(c, "highlight"));
            o.addProperty("id", str(c, "id"));
            o.addProperty("image", imagePath(p));
            o.addProperty("image_id", str(c, "id"));
            o.addProperty("image_type", "png");
            o.addProperty("image_url", imagePath(p));
            o.addProperty("lat", str(p, "lat"));
            o.addProperty("lng", str(p, "lng"));
            o.addProperty("poi_desc", str(p, "desc"));
            o.addProperty("poi_id", str(p, "id"));
            o.addProperty("poi_local_name", str(p, "name"));
            o.addProperty("poi_name_ch", str(p, "ch"));
            o.addProperty("poi_short_type", str(p, "type"));
            o.addProperty("poi_type", str(p, "type"));
            String path = PATH_TYPES.entrySet().stream().filter(e -> e.getValue().equals(str(p, "type")))
                    .map(Map.Entry::getKey).findFirst().orElse("sights");
            o.addProperty("poi_url", "/api/v1/" + path + "/" + str(p, "id"));
            o.addProperty("station_name", c.has("station") ? str(c, "station") : "");
            o.addProperty("wpoint", str(c, "wpoint"));
            list.add(o);
        }
        JsonObject o = ok();
        o.add("coupons", list);
        return o;
    }

    private JsonObject getCurrencies() {
        JsonArray list = new JsonArray();
        for (JsonObject c : currencies.values()) list.add(c.deepCopy());
        JsonObject o = ok();
        o.add("currencies", list);
        return o;
    }

    /** GET v1/maps/distance?origin=lat,lng&destination=lat,lng&mode= */
    private JsonObject distance(Req r) {
        double[] a = latLng(r.query.get("origin"), "origin"), b = latLng(r.query.get("destination"), "destination");
        String mode = r.query.get("mode");
        JsonObject o = ok();
        o.add("result", leg(a[0], a[1], b[0], b[1], mode == null || mode.isBlank() ? "driving" : mode));
        return o;
    }

    private Part stream(String path) {
        Matcher m = Pattern.compile("/stream/avatars/([^/-]+)-\\d+\\.\\w+").matcher(path);
        Part p = new Part();
        if (m.matches() && members.containsKey(m.group(1))) {
            Member member = members.get(m.group(1));
            p.type = member.avatar == null ? "image/png" : member.avatarType;
            p.data = member.avatar == null ? PLACEHOLDER_PNG : member.avatar;
            return p;
        }
        m = Pattern.compile("/stream/places/([^/]+)\\.png").matcher(path);
        if (m.matches() && places.containsKey(m.group(1))) {
            p.type = "image/png";
            p.data = PLACEHOLDER_PNG;
            return p;
        }
        throw new ApiError(404, "Nothing is served at " + path + ".");
    }

    // ---------------------------------------------------------------- sessions and members

    private JsonObject profile(Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("avatar_url", m.avatarPath());
        o.addProperty("desc", m.desc);
        o.addProperty("email", m.email);
        o.addProperty("user_id", m.id);
        o.addProperty("user_nick", m.nick);
        return o;
    }

    /** A new token for m, as SessionResponse; lasttoken is the token of m's previous sign-in. */
    private JsonObject signIn(Member m) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token.toString());
        if (m.lastToken != null) o.addProperty("lasttoken", m.lastToken);
        o.add("profile", profile(m));
        m.lastToken = token.toString();
        tokens.put(token.toString(), m);
        return o;
    }

    private Member byEmail(String email) {
        for (Member m : members.values()) if (email.equalsIgnoreCase(m.email)) return m;
        return null;
    }

    private Member newMember(String email, String password, String nick, boolean verified) {
        Member m = new Member();
        m.id = String.valueOf(nextMemberId++);
        m.email = email;
        m.password = password;
        m.nick = nick;
        m.verified = verified;
        members.put(m.id, m);
        return m;
    }

    static String email(String value) {
        String e = need(value, "Please enter your email.");
        if (!EMAIL.matcher(e).matches()) throw new ApiError(400, "Please enter a valid email.");
        return e;
    }

    /** POST v1/session/register {email, password}: a new, not yet verified account, signed in. */
    private JsonObject register(Req r) throws IOException {
        JsonObject b = r.json();
        String email = email(str(b, "email"));
        String password = str(b, "password");
        if (password == null || password.isEmpty()) throw new ApiError(400, "Please enter a password.");
        Member old = byEmail(email);
        if (old != null) {
            throw new ApiError(409, old.verified
                    ? "This email is already registered. <a href=\"forgot_password\">Forgot your password?</a>"
                    : "This email is already registered but not verified yet. <a href=\"send_verify\">Send the "
                    + "verification mail again</a> or <a href=\"forgot_password\">reset your password</a>.");
        }
        return signIn(newMember(email, password, email.substring(0, email.indexOf('@')), false));
    }

    /**
     * POST v1/session {type|method: "email", email, password} or {type|method: "facebook",
     * fb_token|access_token}. The app's callers send method/access_token, the class type/fb_token.
     */
    private JsonObject session(Req r) throws IOException {
        JsonObject b = r.json();
        String type = str(b, "type") != null ? str(b, "type") : str(b, "method");
        if ("email".equals(type)) {
            String email = email(str(b, "email"));
            String password = need(str(b, "password"), "Please enter your password.");
            Member m = byEmail(email);
            if (m == null || m.password == null || !m.password.equals(password))
                throw new ApiError(401, "Wrong email or password.");
            return signIn(m);
        }
        if ("facebook".equals(type)) {
            String token = str(b, "fb_token") != null ? str(b, "fb_token") : str(b, "access_token");
            token = need(token, "A Facebook token is required.");
            for (Member m : members.values()) if (token.equals(m.fbToken)) return signIn(m);
            Member m = newMember("", null, "Facebook user " + nextMemberId, true);
            m.fbToken = token;
            return signIn(m);
        }
        throw new ApiError(400, "Sign-in type must be \"email\" or \"facebook\".");
    }

    /** POST v1/session/forgot {email}: CommonResponse; 404 for an unknown email. */
    private JsonObject forgot(Req r) throws IOException {
        String email = email(str(r.json(), "email"));
        if (byEmail(email) == null) throw new ApiError(404, "No account uses " + email + ".");
        JsonObject o = ok();
        o.addProperty("error", "");
        return o;
    }

    /** POST /member/send_verify_act, form field email: VerifyActResp. */
    private JsonObject sendVerifyAct(Req r) throws IOException {
        String email = null;
        for (String kv : new String(r.body(1 << 16), StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && decode(kv.substring(0, i)).equals("email")) email = decode(kv.substring(i + 1)).trim();
        }
        Member m = email == null || email.isEmpty() ? null : byEmail(email);
        String problem = email == null || email.isEmpty() ? "Please enter your email."
                : m == null ? "No account uses " + email + "."
                : m.verified ? "This account is already verified." : "";
        JsonObject o = new JsonObject();
        o.addProperty("error_message", problem);
        o.addProperty("validated", problem.isEmpty());
        return o;
    }

    private JsonObject memberJson(Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("mid", m.id);
        o.addProperty("nick", m.nick);
        o.addProperty("desc", m.desc);
        o.addProperty("avatar", m.avatarPath());
        o.addProperty("background", "");
        return o;
    }

    private JsonObject getMember(Req r) {
        auth(r);
        Member m = members.get(r.params.get(0));
        if (m == null) throw new ApiError(404, "No member " + r.params.get(0) + ".");
        return memberJson(m);
    }

    /**
     * POST v1/session/info, multipart/form-data. The photo is the part with a file name (the app
     * names it profilePhoto); nick and desc come from parts of those names or from a JSON part
     * holding them; a prev_img_path part is accepted and not needed.
     */
    private JsonObject uploadUserInfo(Req r) throws IOException {
        Member me = auth(r);
        String nick = null, desc = null;
        Part photo = null;
        for (Part p : multipart(r)) {
            if (p.filename != null || (p.type != null && p.type.startsWith("image/"))) {
                if (photo == null) photo = p;
            } else if ("nick".equals(p.name)) nick = p.text();
            else if ("desc".equals(p.name)) desc = p.text();
            else if (p.text().trim().startsWith("{")) {
                try {
                    JsonObject info = GSON.fromJson(p.text(), JsonObject.class);
                    if (str(info, "nick") != null) nick = str(info, "nick");
                    if (str(info, "desc") != null) desc = str(info, "desc");
                } catch (JsonSyntaxException e) {
                    throw new ApiError(400, "The " + p.name + " part is not valid JSON.");
                }
            }
        }
        if (nick == null && desc == null && photo == null) throw new ApiError(400, "Nothing to update.");
        if (nick != null && nick.isBlank()) throw new ApiError(400, "Please enter a nickname.");
        String[] kind = null;
        if (photo != null) {
            byte[] d = photo.data;
            if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) kind = new String[]{"image/jpeg", "jpg"};
            else if (d.length > 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G')
                kind = new String[]{"image/png", "png"};
            else throw new ApiError(400, "The photo must be a JPEG or PNG image.");
        }
        if (nick != null) me.nick = nick.trim();
        if (desc != null) me.desc = desc.trim();
        if (kind != null) {
            me.avatar = photo.data;
            me.avatarType = kind[0];
            me.avatarExt = kind[1];
            me.avatarVersion++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("avatar_url", me.avatarPath());
        o.addProperty("success", true);
        return o;
    }

    private List<Part> multipart(Req r) throws IOException {
        String type = r.header("Content-Type");
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") || !bm.find())
            throw new ApiError(400, "Expected a multipart/form-data body.");
        byte[] body = r.body(4 << 20);
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') return parts;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || next < 0 || headEnd > next) break;
            Part p = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(line);
                    if (n.find()) p.name = n.group(1);
                    Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
                    if (f.find()) p.filename = f.group(1);
                } else if (lower.startsWith("content-type:")) p.type = line.substring(13).trim();
            }
            p.data = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            parts.add(p);
            at = next + 2;
        }
        throw new ApiError(400, "The multipart body is malformed.");
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- trips

    /** A trip with a full summary (the fields of PatchTrip.Request.UpdateSummary) and no days. */
    private Trip newTrip(Member owner, String title, String desc, String date, String privacy, Area area, int id) {
        Trip t = new Trip();
        t.id = id;
        t.owner = owner.id;
        JsonObject s = new JsonObject();
        String today = LocalDate.now().format(DATE);
        String[][] fields = {{"avatar_url", owner.avatarPath()}, {"copy_from", ""}, {"cover_image", ""},
                {"cover_map", ""}, {"last_updated_by", owner.id}, {"like_cnt", "0"}, {"member_id", owner.id},
                {"member_name", owner.nick}, {"member_url", "/api/v1/members/" + owner.id}, {"og_cover", ""},
                {"privacy", privacy}, {"publish_date", today}, {"reply_cnt", "0"}, {"trip_cost", "0"},
                {"trip_currency", "TWD"}, {"trip_date", date}, {"trip_days", "0"}, {"trip_desc", desc},
                {"trip_id", String.valueOf(id)}, {"trip_status", "1"}, {"trip_title", title}, {"trip_type", "1"},
                {"update_time", ""}, {"update_timestamp", ""}, {"view_cnt", "0"}};
        for (String[] kv : fields) s.addProperty(kv[0], kv[1]);
        t.summary = s;
        setArea(t, area);
        return t;
    }

    private void setArea(Trip t, Area a) {
        t.summary.addProperty("last_area", a == null ? "" : a.id);
        t.summary.addProperty("last_area_name", a == null ? "" : a.tc);
        t.summary.addProperty("last_area_path", a == null ? "" : a.path);
        t.summary.addProperty("last_area_lat", a == null ? "" : String.valueOf(a.lat));
        t.summary.addProperty("last_area_lng", a == null ? "" : String.valueOf(a.lng));
    }

    private Day addDay(Trip t) {
        Day d = new Day();
        d.tdid = String.valueOf(nextTdid++);
        d.area = new JsonObject();
        for (String[] k : new String[][]{{"day_area_name", "name"}, {"day_area_path", "path"}, {"day_lat", "lat"}, {"day_lng", "lng"}})
            d.area.addProperty(k[0], t.summary.get("last_area_" + k[1]).getAsString());
        t.days.add(d);
        return d;
    }

    /** Puts a stop into the day at seq (or at the end), with a new tpid, and renumbers seq. */
    private JsonObject addStop(Day day, JsonObject stop, Integer seq) {
        stop.addProperty("tpid", String.valueOf(nextTpid++));
        stop.addProperty("tdid", day.tdid);
        day.pois.add(seq == null ? day.pois.size() : Math.min(seq, day.pois.size()), stop);
        renumber(day);
        return stop;
    }

    static void renumber(Day day) {
        for (int i = 0; i < day.pois.size(); i++) day.pois.get(i).addProperty("seq", i);
    }

    /** Marks a change: new last-modified time, day count, cost total and cover. */
    private void touch(Trip t) {
        long now = Math.max(System.currentTimeMillis(), clock + 1);
        clock = now;
        t.modified = now;
        JsonObject s = t.summary;
        s.addProperty("update_timestamp", String.valueOf(now));
        s.addProperty("update_time", LocalDateTime.now().format(TIME));
        s.addProperty("trip_days", String.valueOf(t.days.size()));
        long total = 0;
        String cover = "";
        for (Day d : t.days) for (JsonObject p : d.pois) {
            double cost = number(str(p, "poi_cost"), 0);
            String cur = str(p, "poi_currency");
            double rate = cur == null || cur.isEmpty() || cur.equals(str(s, "trip_currency")) ? 1
                    : number(str(p, "exchange_rate"), number(rate(cur, str(s, "trip_currency")), 1));
            total += Math.round(cost * rate);
            if (cover.isEmpty() && str(p, "poi_image_url") != null) cover = str(p, "poi_image_url");
        }
        s.addProperty("trip_cost", String.valueOf(total));
        s.addProperty("cover_image", cover);
    }

    static double number(String s, double otherwise) {
        try {
            return s == null ? otherwise : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private JsonObject tripItem(Trip t, Member viewer) {
        JsonObject s = t.summary, o = new JsonObject();
        o.addProperty("trip_id", String.valueOf(t.id));
        o.addProperty("trip_name", str(s, "trip_title"));
        o.addProperty("trip_description", str(s, "trip_desc"));
        o.addProperty("comment_cnt", str(s, "reply_cnt"));
        o.addProperty("trip_date", str(s, "trip_date"));
        o.addProperty("public_date", str(s, "publish_date"));
        o.addProperty("days", str(s, "trip_days"));
        o.addProperty("status", str(s, "trip_status"));
        o.addProperty("privacy", str(s, "privacy"));
        o.addProperty("member_id", t.owner);
        o.addProperty("cover_image", str(s, "cover_image"));
        o.addProperty("is_owner", viewer != null && viewer.id.equals(t.owner) ? "1" : "0");
        return o;
    }

    private JsonObject tripList(List<Trip> list, Member viewer) {
        JsonArray a = new JsonArray();
        for (Trip t : list) a.add(tripItem(t, viewer));
        JsonObject o = ok();
        o.add("trips", a);
        return o;
    }

    private JsonObject myTrips(Req r) {
        Member me = auth(r);
        List<Trip> mine = new ArrayList<>();
        for (Trip t : trips.values()) if (t.owner.equals(me.id)) mine.add(0, t);
        return tripList(mine, me);
    }

    private JsonObject samples(Req r) {
        String token = r.header(TOKEN_HEADER);
        List<Trip> list = new ArrayList<>();
        for (Trip t : trips.values()) if (t.sample) list.add(t);
        return tripList(list, token == null ? null : tokens.get(token.trim()));
    }

    private Trip findTrip(String id) {
        Trip t = null;
        try {
            t = trips.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (t == null) throw new ApiError(404, "No trip " + id + ".");
        return t;
    }

    /** The trip if the member may read it: own, a sample or public. */
    private Trip readable(String id, Member me) {
        Trip t = findTrip(id);
        if (!t.owner.equals(me.id) && !t.sample && !"P".equals(str(t.summary, "privacy")))
            throw new ApiError(404, "No trip " + id + ".");
        return t;
    }

    private Trip owned(String id, Member me) {
        Trip t = readable(id, me);
        if (!t.owner.equals(me.id)) throw new ApiError(403, "Only the owner can change this trip.");
        return t;
    }

    private JsonObject tripResp(Trip t) {
        JsonArray days = new JsonArray();
        for (Day d : t.days) {
            JsonObject o = d.area.deepCopy();
            JsonArray pois = new JsonArray();
            for (JsonObject p : d.pois) pois.add(p.deepCopy());
            o.add("pois", pois);
            o.addProperty("tdid", d.tdid);
            days.add(o);
        }
        JsonObject o = ok();
        o.add("days", days);
        o.add("summary", t.summary.deepCopy());
        return o;
    }

    private JsonObject created(Trip t) {
        JsonArray dates = new JsonArray();
        LocalDate start = LocalDate.parse(str(t.summary, "trip_date"), DATE);
        for (int i = 0; i < t.days.size(); i++) dates.add(start.plusDays(i).format(DATE));
        JsonObject o = ok();
        o.add("dates", dates);
        o.addProperty("trip_id", t.id);
        return o;
    }

    static String date(String value) {
        try {
            LocalDate.parse(need(value, "trip_date is required (yyyy/MM/dd)."), DATE);
            return value.trim();
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "trip_date must be a date as yyyy/MM/dd.");
        }
    }

    private Area areaOrFail(String id) {
        Area a = areas.get(id);
        if (a == null) throw new ApiError(400, "Unknown area " + id + ".");
        return a;
    }

    /** POST v2/trips {summary: CreateTrip.Summary, days}: CreateTrip.Response. */
    private JsonObject createTrip(Req r) throws IOException {
        Member me = auth(r);
        JsonObject b = r.json();
        JsonObject s = b.has("summary") && b.get("summary").isJsonObject() ? b.getAsJsonObject("summary") : null;
        if (s == null) throw new ApiError(400, "summary is required.");
        String title = need(str(s, "trip_title"), "Please enter a trip title.");
        String date = date(str(s, "trip_date"));
        String privacy = str(s, "privacy") == null || str(s, "privacy").isBlank() ? "I" : str(s, "privacy");
        if (!privacy.equals("P") && !privacy.equals("I")) throw new ApiError(400, "privacy must be P or I.");
        int days = str(b, "days") != null ? intOf(str(b, "days"), "days must be a number.")
                : str(s, "trip_days") != null ? intOf(str(s, "trip_days"), "trip_days must be a number.") : 1;
        if (days < 1 || days > MAX_DAYS) throw new ApiError(400, "A trip has 1 to " + MAX_DAYS + " days.");
        String areaId = str(s, "last_area");
        Area area = areaId == null || areaId.isBlank() ? null : areaOrFail(areaId);
        Trip t = newTrip(me, title, str(s, "trip_desc") == null ? "" : str(s, "trip_desc"), date, privacy, area,
                nextTripId++);
        if (area == null && str(s, "last_area_name") != null) t.summary.addProperty("last_area_name", str(s, "last_area_name"));
        for (String k : List.of("trip_status", "trip_type"))
            if (str(s, k) != null && !str(s, k).isBlank()) t.summary.addProperty(k, str(s, k));
        for (int i = 0; i < days; i++) addDay(t);
        touch(t);
        trips.put(t.id, t);
        return created(t);
    }

    /** POST v2/trips/copy {trip_id, copy_type, copy_version}: a private copy dated today. */
    private JsonObject copyTrip(Req r) throws IOException {
        Member me = auth(r);
        Trip from = readable(need(str(r.json(), "trip_id"), "trip_id is required."), me);
        Trip t = newTrip(me, str(from.summary, "trip_title"), str(from.summary, "trip_desc"),
                LocalDate.now().format(DATE), "I", areas.get(str(from.summary, "last_area")), nextTripId++);
        t.summary.addProperty("copy_from", String.valueOf(from.id));
        t.summary.addProperty("trip_currency", str(from.summary, "trip_currency"));
        for (Day d : from.days) {
            Day c = addDay(t);
            c.area = d.area.deepCopy();
            for (JsonObject p : d.pois) addStop(c, p.deepCopy(), null);
        }
        touch(t);
        trips.put(t.id, t);
        return created(t);
    }

    private JsonObject getTrip(Req r) {
        return tripResp(readable(r.params.get(0), auth(r)));
    }

    private JsonObject deleteTrip(Req r) {
        Trip t = owned(r.params.get(0), auth(r));
        trips.remove(t.id);
        JsonObject o = ok();
        o.addProperty("error", "");
        return o;
    }

    /**
     * PATCH v2/trips/{id}, If-Modified-Since: the update_timestamp the client last got, body
     * PatchTrip.Request {op, value}. A client whose timestamp is older than the trip's last change
     * gets 412. Changes apply to a copy that replaces the trip only when the whole op succeeded.
     */
    private JsonObject patchTrip(Req r) throws IOException {
        Member me = auth(r);
        Trip stored = owned(r.params.get(0), me);
        String since = r.header("If-Modified-Since");
        if (since != null && !since.isBlank() && isStale(since.trim(), stored.modified))
            throw new ApiError(412, "This trip was changed elsewhere. Reload it and try again.");
        JsonObject b = r.json();
        String op = need(str(b, "op"), "op is required.");
        JsonElement value = b.get("value");
        if (value == null || value.isJsonNull()) throw new ApiError(400, "value is required.");
        Trip t = stored.copy();
        JsonObject o = ok();
        switch (op) {
            case "insert_poi" -> o.add("poi", insertPoi(t, object(value, op)));
            case "update_poi" -> {
                JsonObject single = updatePois(t, value);
                if (single != null) o.add("poi", single);
            }
            case "remove_poi" -> removePoi(t, value);
            case "update_summary" -> updateSummary(t, object(value, op), o);
            default -> throw new ApiError(400, "Unknown op " + op
                    + "; use insert_poi, update_poi, remove_poi or update_summary.");
        }
        touch(t);
        trips.put(t.id, t);
        o.addProperty("update_timestamp", str(t.summary, "update_timestamp"));
        if (op.equals("update_summary")) o.add("summary", t.summary.deepCopy());
        if (o.has("poi")) o.add("poi", o.get("poi").deepCopy());
        return o;
    }

    /** If-Modified-Since holds epoch millis (what update_timestamp carries), epoch seconds or an HTTP date. */
    static boolean isStale(String since, long modified) {
        if (since.matches("\\d{1,18}")) {
            long v = Long.parseLong(since);
            return v < 100_000_000_000L ? v < modified / 1000 : v < modified;
        }
        try {
            return ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).toEpochSecond() < modified / 1000;
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "If-Modified-Since must be the trip's update_timestamp.");
        }
    }

    static JsonObject object(JsonElement value, String op) {
        if (!value.isJsonObject()) throw new ApiError(400, op + " takes an object as value.");
        return value.getAsJsonObject();
    }

    private Day day(Trip t, String tdid) {
        for (Day d : t.days) if (d.tdid.equals(tdid)) return d;
        throw new ApiError(404, "No day " + tdid + " in this trip.");
    }

    private JsonObject stop(Trip t, String tpid, Day[] dayOut) {
        for (Day d : t.days)
            for (JsonObject p : d.pois)
                if (tpid.equals(str(p, "tpid"))) {
                    if (dayOut != null) dayOut[0] = d;
                    return p;
                }
        throw new ApiError(404, "No stop " + tpid + " in this trip.");
    }

    /** Copies the STOP_FIELDS present in v onto the stop, checking route modes. */
    private void applyStopFields(JsonObject stop, JsonObject v) {
        for (String k : STOP_FIELDS) {
            String s = str(v, k);
            if (s == null) continue;
            if (k.equals("route_mode") && !s.isEmpty() && !SPEED_KMH.containsKey(s))
                throw new ApiError(400, "route_mode must be driving, transit or walking.");
            if (k.equals("poi_currency") && !s.isEmpty() && !currencies.containsKey(s))
                throw new ApiError(400, "Unknown currency " + s + ".");
            stop.addProperty(k, s);
        }
    }

    static Integer seq(JsonObject v) {
        String s = str(v, "seq");
        if (s == null) return null;
        int n = intOf(s, "seq must be a number from 0.");
        if (n < 0) throw new ApiError(400, "seq must be a number from 0.");
        return n;
    }

    /** insert_poi, value UpsertPoi: a place (poi_id) or an event/transport stop; returns the new stop. */
    private JsonObject insertPoi(Trip t, JsonObject v) {
        Day day = day(t, need(str(v, "tdid"), "tdid is required."));
        String type = need(str(v, "poi_type"), "poi_type is required.");
        if (!POI_TYPES.contains(type)) throw new ApiError(400, "Unknown poi_type " + type + ".");
        JsonObject stop = new JsonObject();
        String poiId = str(v, "poi_id");
        if (poiId != null && !poiId.isBlank()) {
            JsonObject place = places.get(poiId.trim());
            if (place == null) throw new ApiError(404, "No place with id " + poiId + ".");
            if (!str(place, "type").equals(type)) throw new ApiError(400, "Place " + poiId + " is not of type " + type + ".");
            stop = placePoi(place);
        } else {
            stop.addProperty("poi_type", type);
            stop.addProperty("poi_short_type", type);
            need(str(v, "poi_name"), "poi_name is required for a stop that is not a place.");
        }
        applyStopFields(stop, v);
        return addStop(day, stop, seq(v));
    }

    /**
     * update_poi, value one object or an array of them, each with tpid: UpsertPoi (fields),
     * UpdatePoiDistance (route) or UpdatePoiSeq (tdid + seq: move/reorder). Returns the stop when
     * the value was a single object.
     */
    private JsonObject updatePois(Trip t, JsonElement value) {
        List<JsonObject> items = new ArrayList<>();
        if (value.isJsonArray()) for (JsonElement e : value.getAsJsonArray()) items.add(object(e, "update_poi"));
        else items.add(object(value, "update_poi"));
        Map<Day, List<Object[]>> moves = new LinkedHashMap<>();
        JsonObject last = null;
        for (JsonObject v : items) {
            Day[] in = new Day[1];
            JsonObject stop = stop(t, need(str(v, "tpid"), "Each update_poi item needs a tpid."), in);
            String type = str(v, "poi_type");
            if (type != null && !type.equals(str(stop, "poi_type"))) {
                if (str(stop, "poi_id") != null) throw new ApiError(400, "The type of a place cannot change.");
                if (!POI_TYPES.contains(type)) throw new ApiError(400, "Unknown poi_type " + type + ".");
                stop.addProperty("poi_type", type);
                stop.addProperty("poi_short_type", type);
            }
            applyStopFields(stop, v);
            Day target = str(v, "tdid") == null ? in[0] : day(t, str(v, "tdid"));
            if (target != in[0]) {
                in[0].pois.remove(stop);
                renumber(in[0]);
                target.pois.add(stop);
                stop.addProperty("tdid", target.tdid);
            }
            Integer seq = seq(v);
            if (seq != null) moves.computeIfAbsent(target, k -> new ArrayList<>()).add(new Object[]{seq, stop});
            else renumber(target);
            last = stop;
        }
        // Stops given a seq go to those places, lowest seq first; the others keep their order.
        for (Map.Entry<Day, List<Object[]>> e : moves.entrySet()) {
            List<JsonObject> pois = e.getKey().pois;
            e.getValue().sort(Comparator.comparingInt(x -> (Integer) x[0]));
            for (Object[] m : e.getValue()) pois.remove((JsonObject) m[1]);
            for (Object[] m : e.getValue()) pois.add(Math.min((Integer) m[0], pois.size()), (JsonObject) m[1]);
            renumber(e.getKey());
        }
        return value.isJsonArray() ? null : last;
    }

    /** remove_poi, value the tpid. */
    private void removePoi(Trip t, JsonElement value) {
        if (!value.isJsonPrimitive()) throw new ApiError(400, "remove_poi takes the tpid as value.");
        Day[] in = new Day[1];
        JsonObject stop = stop(t, value.getAsString(), in);
        in[0].pois.remove(stop);
        renumber(in[0]);
    }

    /**
     * update_summary, value UpdateSummary (title, description, date, privacy, currency, daysDiff:
     * days added at the end or removed from the end) or UpdateArea.Value {last_area}. Reports the
     * tdids of added and removed days in newDays/removedDays.
     */
    private void updateSummary(Trip t, JsonObject v, JsonObject out) {
        JsonObject s = t.summary;
        for (String k : SUMMARY_FIELDS) {
            String val = str(v, k);
            if (val == null) continue;
            switch (k) {
                case "trip_title" -> val = need(val, "Please enter a trip title.");
                case "trip_date" -> val = date(val);
                case "privacy" -> {
                    if (!val.equals("P") && !val.equals("I")) throw new ApiError(400, "privacy must be P or I.");
                }
                case "trip_currency" -> {
                    if (!currencies.containsKey(val)) throw new ApiError(400, "Unknown currency " + val + ".");
                }
                default -> {
                }
            }
            s.addProperty(k, val);
        }
        if (str(v, "last_area") != null) setArea(t, areaOrFail(str(v, "last_area")));
        int diff = 0;
        if (str(v, "daysDiff") != null) diff = intOf(str(v, "daysDiff"), "daysDiff must be a number.");
        else if (str(v, "trip_days") != null) diff = intOf(str(v, "trip_days"), "trip_days must be a number.") - t.days.size();
        int count = t.days.size() + diff;
        if (count < 1 || count > MAX_DAYS) throw new ApiError(400, "A trip has 1 to " + MAX_DAYS + " days.");
        JsonArray added = new JsonArray(), removed = new JsonArray();
        while (t.days.size() < count) added.add(addDay(t).tdid);
        while (t.days.size() > count) removed.add(t.days.remove(t.days.size() - 1).tdid);
        out.add("newDays", added);
        out.add("removedDays", removed);
    }
}
