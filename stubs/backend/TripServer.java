// Stand-in for the app's trip service, which cannot be had: a small in-memory HTTP server that
// answers the calls of com.brivirel.app.network.Travel98Api from the data in seed.json.
// The app's base URL is http://127.0.0.1:<port>/api/; /member/send_verify_act and the /stream/
// URLs it hands out are served on the same port. Nothing is stored on disk.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.*;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TripServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Items per page of the type lists (query) and of keyword search. */
    static final int PAGE_SIZE = 5, SEARCH_PAGE_SIZE = 5;
    /** get_poi_ranges: places within RANGE_M metres; get_next: at most NEXT_MAX within NEXT_RANGE_M. */
    static final double RANGE_M = 2000, NEXT_RANGE_M = 3000;
    static final int NEXT_MAX = 5, MAX_DAYS = 60;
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
    /** Summary fields a client may set with update_summary (last_area and the day count apart). */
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
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR42mOYBwAAoACfYvittwAAAABJRU5ErkJggg==");

    /** Answered as HTTP `status` with the CommonResponse body {"success": false, "error": message}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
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
        JsonObject area; // day_area_name, day_area_path, day_lat, day_lng
        final List<JsonObject> pois = new ArrayList<>();
    }

    static final class Trip {
        int id;
        String owner;
        boolean sample;
        long modified;
        JsonObject summary;
        final List<Day> days = new ArrayList<>();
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

    static final class Part {
        String name, filename, type;
        byte[] data;
        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** One request: method, path, query, body, and the base URL built from its Host header. */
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
            String host = header("Host");
            base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port : host);
            query.putAll(form(ex.getRequestURI().getRawQuery()));
        }

        /** Matches a pattern like "v1/trips/{}" against the path after /api/, filling params. */
        boolean is(String m, String pattern) {
            if (!path.startsWith("/api/")) return false;
            String[] want = pattern.split("/"), got = path.substring(5).split("/", -1);
            if (want.length != got.length) return false;
            List<String> found = new ArrayList<>();
            for (int i = 0; i < want.length; i++) {
                if (want[i].equals("{}") && !got[i].isEmpty()) found.add(decode(got[i]));
                else if (!want[i].equals(got[i])) return false;
            }
            pathSeen = true;
            if (!m.equals(method)) return false;
            params.clear();
            params.addAll(found);
            return true;
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? null : v.trim();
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
            try {
                JsonElement e = GSON.fromJson(new String(body(1 << 20), StandardCharsets.UTF_8), JsonElement.class);
                if (e != null && e.isJsonObject()) return e.getAsJsonObject();
            } catch (JsonSyntaxException ignored) {
                // answered below
            }
            throw new ApiError(400, "The request body must be a JSON object.");
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Area> areas = new HashMap<>();
    private final JsonArray locations = new JsonArray();
    private final Map<String, JsonObject> places = new LinkedHashMap<>();
    private final List<JsonObject> coupons = new ArrayList<>();
    private final Map<String, JsonObject> currencies = new LinkedHashMap<>();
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

    /** Starts a server with fresh state from seed.json; port 0 picks a free port. */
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
            byte[] out = result instanceof Part p ? p.data
                    : GSON.toJson(absolute((JsonElement) result, r.base)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type",
                    result instanceof Part p ? p.type : "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(out);
            }
        } catch (IOException ignored) {
            // The client went away.
        }
    }

    /** A JsonObject of key, value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement e) o.add(k, e);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    /** {"success": true, ...kv}. */
    static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        JsonObject r = obj("success", true);
        o.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        return r;
    }

    static JsonObject error(String message) {
        return obj("success", false, "error", message);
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
            boolean url = URL_KEYS.contains(kv.getKey()) && v.isJsonPrimitive() && v.getAsString().startsWith("/");
            o.add(kv.getKey(), url ? new JsonPrimitive(base + v.getAsString()) : absolute(v, base));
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
        if (r.is("GET", "v1/areas/app")) return ok("success", "true", "locations", locations.deepCopy());
        if (r.is("GET", "v1/pois/search")) return search(r);
        if (r.is("GET", "v1/pois/ranges")) return ranges(r);
        if (r.is("GET", "v1/pois/next")) return next(r);
        if (r.is("GET", "v1/coupons")) return getCoupons();
        if (r.is("GET", "v1/currencies")) return ok("currencies", GSON.toJsonTree(currencies.values()));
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
        if (r.is("GET", "v2/trips/{}")) return tripResp(readable(r.params.get(0), auth(r)));
        if (r.is("PATCH", "v2/trips/{}")) return patchTrip(r);
        if (r.is("GET", "v1/{}")) return query(r);
        if (r.is("GET", "v1/{}/{}")) return poiDetail(r);
        if (r.pathSeen) throw new ApiError(405, r.method + " is not allowed on " + r.path + ".");
        throw new ApiError(404, "No such endpoint: " + r.method + " " + r.path);
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Parses "a=1&b=2" (query strings and form bodies). */
    static Map<String, String> form(String text) {
        Map<String, String> m = new HashMap<>();
        if (text != null) for (String kv : text.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) m.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
        return m;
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

    static double number(String s, double otherwise) {
        try {
            return s == null ? otherwise : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The member whose token the request carries in App-cus-x-header; 401 when there is none. */
    private Member auth(Req r) {
        String token = r.header(TOKEN_HEADER);
        Member m = token == null ? null : tokens.get(token);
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
            JsonArray regions = new JsonArray();
            for (JsonElement re : lo.getAsJsonArray("regions")) {
                Area region = area(re.getAsJsonObject(), str(lo, "key"), null);
                JsonArray cities = new JsonArray();
                for (JsonElement ce : re.getAsJsonObject().getAsJsonArray("cities")) {
                    Area c = area(ce.getAsJsonObject(), region.continent, region);
                    cities.add(obj("area_name_en", c.en, "area_name_tc", c.tc, "area_id", c.id,
                            "is_popular", c.popular ? "1" : "0", "p_id", region.id, "area_path", c.path,
                            "url", "/api/v1/sights?area=" + c.id + "&page=1"));
                }
                regions.add(obj("area_name_en", region.en, "area_id", region.id, "area_name_tc", region.tc,
                        "continent", region.continent, "is_popular", region.popular ? "1" : "0",
                        "area_path", region.path, "url", "/api/v1/sights?area=" + region.id + "&page=1",
                        "cities", cities));
            }
            locations.add(obj("name", str(lo, "name"), "key", str(lo, "key"), "regions", regions));
        }
        for (JsonElement e : seed.getAsJsonArray("places")) places.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("currencies"))
            currencies.put(str(e.getAsJsonObject(), "key"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("coupons")) coupons.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            nextMemberId = Integer.parseInt(str(o, "id"));
            Member m = newMember(str(o, "email"), str(o, "password"), str(o, "nick"), o.get("verified").getAsBoolean());
            m.desc = str(o, "desc");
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
        a.path = (parent == null ? continent : parent.path) + "/" + slug;
        areas.put(a.id, a);
        return a;
    }

    /** A seed trip: stops name a place ("poi") or a type and name; legs get a route by "mode". */
    private void seedTrip(JsonObject o) {
        Trip t = newTrip(members.get(str(o, "owner")), str(o, "title"), str(o, "desc"), str(o, "date"),
                str(o, "privacy"), areas.get(str(o, "area")));
        t.id = o.get("id").getAsInt();
        nextTripId = Math.max(nextTripId, t.id + 1);
        t.sample = o.get("sample").getAsBoolean();
        t.summary.addProperty("trip_id", String.valueOf(t.id));
        t.summary.addProperty("trip_currency", str(o, "currency"));
        String[][] copy = {{"from", "from_time"}, {"to", "to_time"}, {"note", "note"}, {"cost", "poi_cost"},
                {"currency", "poi_currency"}, {"share_col_1", "share_col_1"}, {"share_col_2", "share_col_2"},
                {"mode", "route_mode"}};
        for (JsonElement de : o.getAsJsonArray("days")) {
            Day day = addDay(t);
            for (JsonElement pe : de.getAsJsonArray()) {
                JsonObject s = pe.getAsJsonObject();
                JsonObject stop = str(s, "poi") != null ? placePoi(places.get(str(s, "poi")))
                        : obj("poi_type", str(s, "type"), "poi_short_type", str(s, "type"), "poi_name", str(s, "name"));
                for (String[] kv : copy) if (str(s, kv[0]) != null) stop.addProperty(kv[1], str(s, kv[0]));
                if (str(s, "currency") != null) stop.addProperty("exchange_rate", rate(str(s, "currency"), str(o, "currency")));
                addStop(day, stop, null);
            }
            for (int i = 0; i + 1 < day.pois.size(); i++) {
                JsonObject a = day.pois.get(i), b = day.pois.get(i + 1);
                if (str(a, "lat") == null || str(b, "lat") == null) continue;
                String mode = str(a, "route_mode") == null ? "driving" : str(a, "route_mode");
                JsonObject leg = leg(number(str(a, "lat"), 0), number(str(a, "lng"), 0),
                        number(str(b, "lat"), 0), number(str(b, "lng"), 0), mode);
                a.addProperty("route_mode", mode);
                a.addProperty("route_distance", str(leg, "distance"));
                a.addProperty("route_duration", str(leg, "duration"));
            }
        }
        touch(t);
        trips.put(t.id, t);
    }

    /** Rate that turns an amount in currency `from` into currency `to`, as text. */
    private String rate(String from, String to) {
        JsonObject f = currencies.get(from), t = currencies.get(to);
        if (f == null || t == null) return "1";
        String s = String.format(Locale.ROOT, "%.4f", number(str(f, "exrate"), 1) / number(str(t, "exrate"), 1));
        return s.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    // ---------------------------------------------------------------- places

    /** A place as the app's Poi class reads it. */
    private JsonObject placePoi(JsonObject p) {
        return obj("poi_id", str(p, "id"), "poi_name", str(p, "name"), "poi_name_ch", str(p, "ch"),
                "poi_name_en", str(p, "name"), "poi_type", str(p, "type"), "poi_short_type", str(p, "type"),
                "lat", str(p, "lat"), "lng", str(p, "lng"), "addr", str(p, "addr"),
                "area_name", areas.get(str(p, "city")).tc, "image_url", imagePath(p), "poi_image_url", imagePath(p),
                "poi_description_orig", str(p, "desc"));
    }

    static String imagePath(JsonObject place) {
        return "/stream/places/" + str(place, "id") + ".png";
    }

    /** The key get_next and get_poi_ranges use: type code and id, e.g. "H1001". */
    static String key(JsonObject place) {
        return str(place, "type") + str(place, "id");
    }

    static double metres(JsonObject a, JsonObject b) {
        return metres(a.get("lat").getAsDouble(), a.get("lng").getAsDouble(), b.get("lat").getAsDouble(), b.get("lng").getAsDouble());
    }

    static double metres(double[] c, JsonObject p) {
        return metres(c[0], c[1], p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** GetDistance.Result of a leg at the mode's speed: "850 m" / "5.2 km" and "12 mins" / "1 hour 5 mins". */
    static JsonObject leg(double lat1, double lng1, double lat2, double lng2, String mode) {
        Double speed = SPEED_KMH.get(mode);
        if (speed == null) throw new ApiError(400, "mode must be driving, transit or walking.");
        double m = metres(lat1, lng1, lat2, lng2);
        long minutes = Math.max(1, Math.round(m / (speed * 1000 / 60))), h = minutes / 60, min = minutes % 60;
        String hours = h == 0 ? "" : h + (h == 1 ? " hour" : " hours");
        String mins = min == 0 ? "" : min + (min == 1 ? " min" : " mins");
        return obj("distance", m < 1000 ? Math.round(m) + " m" : String.format(Locale.ROOT, "%.1f km", m / 1000),
                "duration", (hours + " " + mins).trim());
    }

    static double[] latLng(String text, String name) {
        String[] p = need(text, name + " must be \"lat,lng\".").split(",");
        try {
            if (p.length == 2) {
                double la = Double.parseDouble(p[0].trim()), ln = Double.parseDouble(p[1].trim());
                if (Math.abs(la) <= 90 && Math.abs(ln) <= 180) return new double[]{la, ln};
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new ApiError(400, name + " must be \"lat,lng\".");
    }

    /** Whether the place lies in the area (its city, or the region of its city); blank = anywhere. */
    private boolean inArea(JsonObject place, String area) {
        Area city = areas.get(str(place, "city"));
        return area == null || area.isBlank() || city.id.equals(area) || city.parent.equals(area);
    }

    private String checkArea(String area) {
        if (area != null && !area.isBlank() && !areas.containsKey(area))
            throw new ApiError(404, "Unknown area " + area + ".");
        return area;
    }

    /** GET v1/{hotels|restaurants|sights}?area=&page= : PagingData<Poi>, pages from 1. */
    private JsonObject query(Req r) {
        String type = PATH_TYPES.get(r.params.get(0));
        if (type == null) throw new ApiError(404, "No such place list: " + r.params.get(0) + ".");
        String area = checkArea(r.query.get("area"));
        int page = r.query.get("page") == null ? 1 : intOf(r.query.get("page"), "page must be a number from 1.");
        if (page < 1) throw new ApiError(400, "page must be a number from 1.");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : places.values()) if (str(p, "type").equals(type) && inArea(p, area)) all.add(p);
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) results.add(placePoi(all.get(i)));
        return obj("page_size", PAGE_SIZE, "current_page", String.valueOf(page), "count", all.size(),
                "total_page", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE, "results", results);
    }

    /** GET v1/{hotels|restaurants|sights}/{poiId}: the place as a Poi. */
    private JsonObject poiDetail(Req r) {
        String type = PATH_TYPES.get(r.params.get(0));
        JsonObject p = places.get(r.params.get(1));
        if (type == null || p == null || !str(p, "type").equals(type))
            throw new ApiError(404, "No " + r.params.get(0) + " place with id " + r.params.get(1) + ".");
        return placePoi(p);
    }

    /**
     * GET v1/pois/search?area=&cur=&q=&lat=&lng= : ItemKeyPagingData. Matches q in the names and
     * keywords, case-insensitive, nearest first when lat and lng are given. cur is "initial" or the
     * cursor of the previous page (the offset of the next one); past the end the page is empty.
     */
    private JsonObject search(Req r) {
        String area = checkArea(r.query.get("area"));
        String q = r.query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        String cur = r.query.getOrDefault("cur", "initial");
        int start = cur.isEmpty() || cur.equals("initial") ? 0 : intOf(cur, "cur must be \"initial\" or a cursor.");
        if (start < 0) throw new ApiError(400, "cur must be \"initial\" or a cursor.");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : places.values()) {
            String text = str(p, "name") + "\n" + str(p, "ch") + "\n" + str(p, "kw");
            if (inArea(p, area) && text.toLowerCase(Locale.ROOT).contains(q)) found.add(p);
        }
        String la = r.query.get("lat"), ln = r.query.get("lng");
        if (la != null && !la.isBlank() && ln != null && !ln.isBlank()) {
            double[] c = latLng(la + "," + ln, "lat and lng");
            found.sort(Comparator.comparingDouble(p -> metres(c, p)));
        }
        JsonArray results = new JsonArray();
        int end = Math.min(found.size(), start + SEARCH_PAGE_SIZE);
        for (int i = start; i < end; i++) results.add(placePoi(found.get(i)));
        return ok("cursor", String.valueOf(end), "found", found.size(), "results", results,
                "size", results.size(), "start", start);
    }

    /**
     * GET v1/pois/ranges?center=lat,lng&except=pkey : GetRanges, the hotels, restaurants and sights
     * within RANGE_M, nearest first.
     */
    private JsonObject ranges(Req r) {
        double[] c = latLng(r.query.get("center"), "center");
        String except = r.query.getOrDefault("except", "");
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject p : places.values())
            if (!key(p).equals(except) && PATH_TYPES.containsValue(str(p, "type")) && metres(c, p) <= RANGE_M) near.add(p);
        near.sort(Comparator.comparingDouble(p -> metres(c, p)));
        JsonArray pois = new JsonArray();
        for (JsonObject p : near) pois.add(placePoi(p));
        return ok("pois", pois);
    }

    /**
     * GET v1/pois/next?pkey=H1001 : GoNext.Response, up to NEXT_MAX hotels, restaurants and sights
     * within NEXT_RANGE_M, with the distance in metres and a share in percent favouring nearer ones.
     */
    private JsonObject next(Req r) {
        String pkey = need(r.query.get("pkey"), "pkey is required.");
        JsonObject from = places.values().stream().filter(p -> key(p).equals(pkey)).findFirst()
                .orElseThrow(() -> new ApiError(404, "No place with key " + pkey + "."));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject p : places.values())
            if (p != from && PATH_TYPES.containsValue(str(p, "type")) && metres(from, p) <= NEXT_RANGE_M) near.add(p);
        near.sort(Comparator.comparingDouble(p -> metres(from, p)));
        near = near.subList(0, Math.min(NEXT_MAX, near.size()));
        double total = 0;
        for (JsonObject p : near) total += 1 / (metres(from, p) + 100);
        JsonArray packs = new JsonArray();
        for (JsonObject p : near) {
            double d = metres(from, p);
            packs.add(obj("distance", Math.round(d), "poi", placePoi(p),
                    "probability", Math.round(1000 / (d + 100) / total) / 10.0));
        }
        return ok("pois", packs);
    }

    /** GET v1/coupons: GetCoupons, each coupon with its place's fields. */
    private JsonObject getCoupons() {
        JsonArray list = new JsonArray();
        for (JsonObject c : coupons) {
            JsonObject p = places.get(str(c, "poi"));
            Area city = areas.get(str(p, "city"));
            String path = PATH_TYPES.entrySet().stream().filter(e -> e.getValue().equals(str(p, "type")))
                    .map(Map.Entry::getKey).findFirst().orElse("sights");
            list.add(obj("addr", str(p, "addr"), "area_id", city.id, "area_name", city.tc, "area_path", city.path,
                    "course", str(c, "course"), "cover", imagePath(p), "highlight", str(c, "highlight"),
                    "id", str(c, "id"), "image", imagePath(p), "image_id", str(c, "id"), "image_type", "png",
                    "image_url", imagePath(p), "lat", str(p, "lat"), "lng", str(p, "lng"), "poi_desc", str(p, "desc"),
                    "poi_id", str(p, "id"), "poi_local_name", str(p, "name"), "poi_name_ch", str(p, "ch"),
                    "poi_short_type", str(p, "type"), "poi_type", str(p, "type"),
                    "poi_url", "/api/v1/" + path + "/" + str(p, "id"),
                    "station_name", c.has("station") ? str(c, "station") : "", "wpoint", str(c, "wpoint")));
        }
        return ok("coupons", list);
    }

    /** GET v1/maps/distance?origin=lat,lng&destination=lat,lng&mode= : GetDistance.Response. */
    private JsonObject distance(Req r) {
        double[] a = latLng(r.query.get("origin"), "origin"), b = latLng(r.query.get("destination"), "destination");
        String mode = r.query.get("mode");
        return ok("result", leg(a[0], a[1], b[0], b[1], mode == null || mode.isBlank() ? "driving" : mode));
    }

    /** GET /stream/avatars/{mid}-{version}.{ext} (a member's avatar) or /stream/places/{id}.png. */
    private Part stream(String path) {
        Matcher m = Pattern.compile("/stream/avatars/([^/-]+)-\\d+\\.\\w+").matcher(path);
        Part p = new Part();
        p.type = "image/png";
        p.data = PLACEHOLDER_PNG;
        if (m.matches() && members.containsKey(m.group(1))) {
            Member member = members.get(m.group(1));
            if (member.avatar != null) {
                p.type = member.avatarType;
                p.data = member.avatar;
            }
            return p;
        }
        m = Pattern.compile("/stream/places/([^/]+)\\.png").matcher(path);
        if (m.matches() && places.containsKey(m.group(1))) return p;
        throw new ApiError(404, "Nothing is served at " + path + ".");
    }

    // ---------------------------------------------------------------- sessions and members

    /** A new token for m, as SessionResponse; lasttoken is the token of m's previous sign-in. */
    private JsonObject signIn(Member m) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        JsonObject o = obj("access_token", token, "lasttoken", m.lastToken,
                "profile", obj("avatar_url", m.avatarPath(), "desc", m.desc, "email", m.email, "user_id", m.id,
                        "user_nick", m.nick));
        m.lastToken = token.toString();
        tokens.put(m.lastToken, m);
        return o;
    }

    private Member byEmail(String email) {
        return members.values().stream().filter(m -> email.equalsIgnoreCase(m.email)).findFirst().orElse(null);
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

    /**
     * POST v1/session/register {email, password}: a new, not yet verified account, signed in. A
     * taken email gets 409 with an HTML message whose links the register screen handles.
     */
    private JsonObject register(Req r) throws IOException {
        JsonObject b = r.json();
        String email = email(str(b, "email"));
        String password = str(b, "password");
        if (password == null || password.isEmpty()) throw new ApiError(400, "Please enter a password.");
        Member old = byEmail(email);
        if (old != null) throw new ApiError(409, old.verified
                ? "This email is already registered. <a href=\"forgot_password\">Forgot your password?</a>"
                : "This email is already registered but not verified yet. <a href=\"send_verify\">Send the "
                + "verification mail again</a> or <a href=\"forgot_password\">reset your password</a>.");
        return signIn(newMember(email, password, email.substring(0, email.indexOf('@')), false));
    }

    /**
     * POST v1/session {type|method: "email", email, password} or {type|method: "facebook",
     * fb_token|access_token}: SessionResponse. The app's callers send method/access_token, the
     * SessionRequest class type/fb_token; both are read. A new Facebook token makes a new account.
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
            String token = need(str(b, "fb_token") != null ? str(b, "fb_token") : str(b, "access_token"),
                    "A Facebook token is required.");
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
        return ok("error", "");
    }

    /** POST /member/send_verify_act, form field email: VerifyActResp, validated when a mail was sent. */
    private JsonObject sendVerifyAct(Req r) throws IOException {
        String email = form(new String(r.body(1 << 16), StandardCharsets.UTF_8)).getOrDefault("email", "").trim();
        Member m = email.isEmpty() ? null : byEmail(email);
        String problem = email.isEmpty() ? "Please enter your email." : m == null ? "No account uses " + email + "."
                : m.verified ? "This account is already verified." : "";
        return obj("error_message", problem, "validated", problem.isEmpty());
    }

    /** GET v1/members/{id}: Member. */
    private JsonObject getMember(Req r) {
        auth(r);
        Member m = members.get(r.params.get(0));
        if (m == null) throw new ApiError(404, "No member " + r.params.get(0) + ".");
        return obj("mid", m.id, "nick", m.nick, "desc", m.desc, "avatar", m.avatarPath(), "background", "");
    }

    /**
     * POST v1/session/info, multipart/form-data: UploadUserInfoResponse. The photo is the part with
     * a file name or an image type (the app names it profilePhoto; JPEG or PNG); nick and desc come
     * from parts of those names or from a JSON part holding them; other parts (prev_img_path) are
     * not needed. Each upload gives the avatar a new URL.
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
        byte[] d = photo == null ? null : photo.data;
        boolean jpeg = d != null && d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8;
        boolean png = d != null && d.length > 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G';
        if (d != null && !jpeg && !png) throw new ApiError(400, "The photo must be a JPEG or PNG image.");
        if (nick != null) me.nick = nick.trim();
        if (desc != null) me.desc = desc.trim();
        if (d != null) {
            me.avatar = d;
            me.avatarType = jpeg ? "image/jpeg" : "image/png";
            me.avatarExt = jpeg ? "jpg" : "png";
            me.avatarVersion++;
        }
        return obj("avatar_url", me.avatarPath(), "success", true);
    }

    private List<Part> multipart(Req r) throws IOException {
        String type = r.header("Content-Type");
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") || !bm.find())
            throw new ApiError(400, "Expected a multipart/form-data body.");
        byte[] body = r.body(4 << 20);
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        for (int at = indexOf(body, delimiter, 0); at >= 0; ) {
            int start = at + delimiter.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') return parts;
            int headEnd = indexOf(body, crlf2, start);
            int next = indexOf(body, ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || next < 0 || headEnd > next) break;
            Part p = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(line);
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
                if (lower.startsWith("content-disposition:") && n.find()) p.name = n.group(1);
                if (lower.startsWith("content-disposition:") && f.find()) p.filename = f.group(1);
                if (lower.startsWith("content-type:")) p.type = line.substring(13).trim();
            }
            p.data = Arrays.copyOfRange(body, headEnd + 4, next);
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
    private Trip newTrip(Member owner, String title, String desc, String date, String privacy, Area area) {
        Trip t = new Trip();
        t.id = nextTripId++;
        t.owner = owner.id;
        t.summary = obj("avatar_url", owner.avatarPath(), "copy_from", "", "cover_image", "", "cover_map", "",
                "last_updated_by", owner.id, "like_cnt", "0", "member_id", owner.id, "member_name", owner.nick,
                "member_url", "/api/v1/members/" + owner.id, "og_cover", "", "privacy", privacy,
                "publish_date", LocalDate.now().format(DATE), "reply_cnt", "0", "trip_cost", "0",
                "trip_currency", "TWD", "trip_date", date, "trip_days", "0", "trip_desc", desc,
                "trip_id", String.valueOf(t.id), "trip_status", "1", "trip_title", title, "trip_type", "1",
                "update_time", "", "update_timestamp", "", "view_cnt", "0");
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

    /** Appends a day placed in the trip's area. */
    private Day addDay(Trip t) {
        Day d = new Day();
        d.tdid = String.valueOf(nextTdid++);
        JsonObject s = t.summary;
        d.area = obj("day_area_name", str(s, "last_area_name"), "day_area_path", str(s, "last_area_path"),
                "day_lat", str(s, "last_area_lat"), "day_lng", str(s, "last_area_lng"));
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

    /**
     * Marks a change: a new last-modified time (update_timestamp, epoch millis, always increasing),
     * the day count, the cost total in the trip currency (each stop rounded, as the app sums it) and
     * the cover (the first stop picture).
     */
    private void touch(Trip t) {
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        t.modified = clock;
        JsonObject s = t.summary;
        long total = 0;
        String cover = "";
        for (Day d : t.days) for (JsonObject p : d.pois) {
            String cur = str(p, "poi_currency");
            double rate = cur == null || cur.isEmpty() || cur.equals(str(s, "trip_currency")) ? 1
                    : number(str(p, "exchange_rate"), number(rate(cur, str(s, "trip_currency")), 1));
            total += Math.round(number(str(p, "poi_cost"), 0) * rate);
            if (cover.isEmpty() && str(p, "poi_image_url") != null) cover = str(p, "poi_image_url");
        }
        s.addProperty("update_timestamp", String.valueOf(clock));
        s.addProperty("update_time", LocalDateTime.now().format(TIME));
        s.addProperty("trip_days", String.valueOf(t.days.size()));
        s.addProperty("trip_cost", String.valueOf(total));
        s.addProperty("cover_image", cover);
    }

    /** MyTripsResponse of the trips, as the Trip class reads them. */
    private JsonObject tripList(List<Trip> list, Member viewer) {
        JsonArray a = new JsonArray();
        for (Trip t : list) {
            JsonObject s = t.summary;
            a.add(obj("trip_id", String.valueOf(t.id), "trip_name", str(s, "trip_title"),
                    "trip_description", str(s, "trip_desc"), "comment_cnt", str(s, "reply_cnt"),
                    "trip_date", str(s, "trip_date"), "public_date", str(s, "publish_date"), "days", str(s, "trip_days"),
                    "status", str(s, "trip_status"), "privacy", str(s, "privacy"), "member_id", t.owner,
                    "cover_image", str(s, "cover_image"), "is_owner", viewer != null && viewer.id.equals(t.owner) ? "1" : "0"));
        }
        return ok("trips", a);
    }

    /** GET v1/trips/my: the member's trips, newest first. */
    private JsonObject myTrips(Req r) {
        Member me = auth(r);
        List<Trip> mine = new ArrayList<>();
        for (Trip t : trips.values()) if (t.owner.equals(me.id)) mine.add(0, t);
        return tripList(mine, me);
    }

    /** GET v2/trips/samples: the sample trips; no token needed. */
    private JsonObject samples(Req r) {
        String token = r.header(TOKEN_HEADER);
        List<Trip> list = new ArrayList<>();
        for (Trip t : trips.values()) if (t.sample) list.add(t);
        return tripList(list, token == null ? null : tokens.get(token));
    }

    /** The trip if the member may read it: own, a sample or public (privacy "P"); else 404. */
    private Trip readable(String id, Member me) {
        Trip t = id.matches("\\d{1,9}") ? trips.get(Integer.parseInt(id)) : null;
        if (t == null || (!t.owner.equals(me.id) && !t.sample && !"P".equals(str(t.summary, "privacy"))))
            throw new ApiError(404, "No trip " + id + ".");
        return t;
    }

    private Trip owned(String id, Member me) {
        Trip t = readable(id, me);
        if (!t.owner.equals(me.id)) throw new ApiError(403, "Only the owner can change this trip.");
        return t;
    }

    /** GetTripResp: days (with their stops as Poi) and the summary. */
    private JsonObject tripResp(Trip t) {
        JsonArray days = new JsonArray();
        for (Day d : t.days) {
            JsonObject o = d.area.deepCopy();
            o.add("pois", GSON.toJsonTree(d.pois));
            o.addProperty("tdid", d.tdid);
            days.add(o);
        }
        return ok("days", days, "summary", t.summary.deepCopy());
    }

    /** CreateTrip.Response: the dates of the days and the trip id. */
    private JsonObject created(Trip t) {
        JsonArray dates = new JsonArray();
        LocalDate start = LocalDate.parse(str(t.summary, "trip_date"), DATE);
        for (int i = 0; i < t.days.size(); i++) dates.add(start.plusDays(i).format(DATE));
        return ok("dates", dates, "trip_id", t.id);
    }

    static String date(String value) {
        try {
            return LocalDate.parse(need(value, "trip_date is required (yyyy/MM/dd)."), DATE).format(DATE);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "trip_date must be a date as yyyy/MM/dd.");
        }
    }

    static String privacy(String value) {
        if (!"P".equals(value) && !"I".equals(value)) throw new ApiError(400, "privacy must be P (public) or I (private).");
        return value;
    }

    private Area areaOrFail(String id) {
        Area a = areas.get(id);
        if (a == null) throw new ApiError(400, "Unknown area " + id + ".");
        return a;
    }

    private void checkDays(int days) {
        if (days < 1 || days > MAX_DAYS) throw new ApiError(400, "A trip has 1 to " + MAX_DAYS + " days.");
    }

    /**
     * POST v2/trips {summary: CreateTrip.Summary, days}: CreateTrip.Response. Reads trip_title,
     * trip_date, trip_desc, privacy (default I), last_area (an area id), trip_status, trip_type;
     * the day count is `days`, else summary.trip_days, else 1.
     */
    private JsonObject createTrip(Req r) throws IOException {
        Member me = auth(r);
        JsonObject b = r.json();
        JsonObject s = b.get("summary") instanceof JsonObject o ? o : null;
        if (s == null) throw new ApiError(400, "summary is required.");
        String title = need(str(s, "trip_title"), "Please enter a trip title.");
        String date = date(str(s, "trip_date"));
        String privacy = privacy(str(s, "privacy") == null || str(s, "privacy").isBlank() ? "I" : str(s, "privacy"));
        int days = str(b, "days") != null ? intOf(str(b, "days"), "days must be a number.")
                : str(s, "trip_days") != null ? intOf(str(s, "trip_days"), "trip_days must be a number.") : 1;
        checkDays(days);
        String areaId = str(s, "last_area");
        Area area = areaId == null || areaId.isBlank() ? null : areaOrFail(areaId);
        Trip t = newTrip(me, title, str(s, "trip_desc") == null ? "" : str(s, "trip_desc"), date, privacy, area);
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
        JsonObject fs = from.summary;
        Trip t = newTrip(me, str(fs, "trip_title"), str(fs, "trip_desc"), LocalDate.now().format(DATE), "I",
                areas.get(str(fs, "last_area")));
        t.summary.addProperty("copy_from", String.valueOf(from.id));
        t.summary.addProperty("trip_currency", str(fs, "trip_currency"));
        for (Day d : from.days) {
            Day c = addDay(t);
            c.area = d.area.deepCopy();
            for (JsonObject p : d.pois) addStop(c, p.deepCopy(), null);
        }
        touch(t);
        trips.put(t.id, t);
        return created(t);
    }

    /** DELETE v1/trips/{id}: CommonResponse. */
    private JsonObject deleteTrip(Req r) {
        trips.remove(owned(r.params.get(0), auth(r)).id);
        return ok("error", "");
    }

    /**
     * PATCH v2/trips/{id}, If-Modified-Since: the update_timestamp the client last got, body
     * PatchTrip.Request {op, value}: PatchTrip.Response with the new update_timestamp. A timestamp
     * older than the trip's last change gets 412. The op works on a copy that replaces the trip
     * only when the whole op succeeded.
     */
    private JsonObject patchTrip(Req r) throws IOException {
        Trip stored = owned(r.params.get(0), auth(r));
        String since = r.header("If-Modified-Since");
        if (since != null && !since.isEmpty() && isStale(since, stored.modified))
            throw new ApiError(412, "This trip was changed elsewhere. Reload it and try again.");
        JsonObject b = r.json();
        String op = need(str(b, "op"), "op is required.");
        JsonElement value = b.get("value");
        if (value == null || value.isJsonNull()) throw new ApiError(400, "value is required.");
        Trip t = stored.copy();
        JsonObject o = ok();
        switch (op) {
            case "insert_poi" -> o.add("poi", insertPoi(t, object(value, op)));
            case "update_poi" -> o.add("poi", updatePois(t, value));
            case "remove_poi" -> removePoi(t, value);
            case "update_summary" -> updateSummary(t, object(value, op), o);
            default -> throw new ApiError(400, "Unknown op " + op
                    + "; use insert_poi, update_poi, remove_poi or update_summary.");
        }
        touch(t);
        trips.put(t.id, t);
        o.addProperty("update_timestamp", str(t.summary, "update_timestamp"));
        if (op.equals("update_summary")) o.add("summary", t.summary.deepCopy());
        if (o.get("poi") instanceof JsonObject p) o.add("poi", p.deepCopy());
        else o.remove("poi");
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

    /** The day holding stop tpid. */
    private Day dayOf(Trip t, String tpid) {
        for (Day d : t.days) for (JsonObject p : d.pois) if (tpid.equals(str(p, "tpid"))) return d;
        throw new ApiError(404, "No stop " + tpid + " in this trip.");
    }

    static JsonObject stop(Day d, String tpid) {
        return d.pois.stream().filter(p -> tpid.equals(str(p, "tpid"))).findFirst().orElseThrow();
    }

    /** Copies the STOP_FIELDS present in v onto the stop, checking route modes and currencies. */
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
        if (str(v, "seq") == null) return null;
        int n = intOf(str(v, "seq"), "seq must be a number from 0.");
        if (n < 0) throw new ApiError(400, "seq must be a number from 0.");
        return n;
    }

    /** insert_poi, value UpsertPoi: a place (poi_id) or an event or transport stop (poi_name); the new stop. */
    private JsonObject insertPoi(Trip t, JsonObject v) {
        Day day = day(t, need(str(v, "tdid"), "tdid is required."));
        String type = need(str(v, "poi_type"), "poi_type is required.");
        if (!POI_TYPES.contains(type)) throw new ApiError(400, "Unknown poi_type " + type + ".");
        String poiId = str(v, "poi_id");
        JsonObject stop;
        if (poiId != null && !poiId.isBlank()) {
            JsonObject place = places.get(poiId.trim());
            if (place == null) throw new ApiError(404, "No place with id " + poiId + ".");
            if (!str(place, "type").equals(type)) throw new ApiError(400, "Place " + poiId + " is not of type " + type + ".");
            stop = placePoi(place);
        } else {
            need(str(v, "poi_name"), "poi_name is required for a stop that is not a place.");
            stop = obj("poi_type", type, "poi_short_type", type);
        }
        applyStopFields(stop, v);
        return addStop(day, stop, seq(v));
    }

    /**
     * update_poi, value one object or an array of them, each with a tpid: UpsertPoi (fields),
     * UpdatePoiDistance (route) or UpdatePoiSeq (tdid and seq: move between days, reorder).
     * Returns the stop when the value was a single object.
     */
    private JsonObject updatePois(Trip t, JsonElement value) {
        List<JsonObject> items = new ArrayList<>();
        if (value.isJsonArray()) for (JsonElement e : value.getAsJsonArray()) items.add(object(e, "update_poi"));
        else items.add(object(value, "update_poi"));
        Map<Day, List<JsonObject>> moved = new LinkedHashMap<>();
        Map<JsonObject, Integer> seqs = new IdentityHashMap<>(); // JsonObject hashes its changing content
        JsonObject last = null;
        for (JsonObject v : items) {
            String tpid = need(str(v, "tpid"), "Each update_poi item needs a tpid.");
            Day from = dayOf(t, tpid);
            JsonObject stop = stop(from, tpid);
            String type = str(v, "poi_type");
            if (type != null && !type.equals(str(stop, "poi_type"))) {
                if (str(stop, "poi_id") != null) throw new ApiError(400, "The type of a place cannot change.");
                if (!POI_TYPES.contains(type)) throw new ApiError(400, "Unknown poi_type " + type + ".");
                stop.addProperty("poi_type", type);
                stop.addProperty("poi_short_type", type);
            }
            applyStopFields(stop, v);
            Day to = str(v, "tdid") == null ? from : day(t, str(v, "tdid"));
            if (to != from) {
                from.pois.remove(stop);
                renumber(from);
                to.pois.add(stop);
                stop.addProperty("tdid", to.tdid);
            }
            Integer seq = seq(v);
            if (seq != null) {
                seqs.put(stop, seq);
                moved.computeIfAbsent(to, k -> new ArrayList<>()).add(stop);
            }
            renumber(to);
            last = stop;
        }
        // Stops given a seq go to those places, lowest seq first; the other stops keep their order.
        for (Map.Entry<Day, List<JsonObject>> e : moved.entrySet()) {
            List<JsonObject> pois = e.getKey().pois, list = e.getValue();
            list.sort(Comparator.comparingInt(seqs::get));
            pois.removeAll(list);
            for (JsonObject s : list) pois.add(Math.min(seqs.get(s), pois.size()), s);
            renumber(e.getKey());
        }
        return value.isJsonArray() ? null : last;
    }

    /** remove_poi, value the tpid. */
    private void removePoi(Trip t, JsonElement value) {
        if (!value.isJsonPrimitive()) throw new ApiError(400, "remove_poi takes the tpid as value.");
        Day d = dayOf(t, value.getAsString());
        d.pois.remove(stop(d, value.getAsString()));
        renumber(d);
    }

    /**
     * update_summary, value UpdateSummary (title, description, date, privacy, currency, and daysDiff:
     * days added at the end or removed from the end; without it a changed trip_days) or
     * UpdateArea.Value {last_area}. newDays/removedDays list the tdids of the days added/removed.
     */
    private void updateSummary(Trip t, JsonObject v, JsonObject out) {
        for (String k : SUMMARY_FIELDS) {
            String val = str(v, k);
            if (val == null) continue;
            if (k.equals("trip_title")) val = need(val, "Please enter a trip title.");
            if (k.equals("trip_date")) val = date(val);
            if (k.equals("privacy")) privacy(val);
            if (k.equals("trip_currency") && !currencies.containsKey(val)) throw new ApiError(400, "Unknown currency " + val + ".");
            t.summary.addProperty(k, val);
        }
        if (str(v, "last_area") != null) setArea(t, areaOrFail(str(v, "last_area")));
        int diff = str(v, "daysDiff") != null ? intOf(str(v, "daysDiff"), "daysDiff must be a number.")
                : str(v, "trip_days") != null ? intOf(str(v, "trip_days"), "trip_days must be a number.") - t.days.size() : 0;
        int count = t.days.size() + diff;
        checkDays(count);
        JsonArray added = new JsonArray(), removed = new JsonArray();
        while (t.days.size() < count) added.add(addDay(t).tdid);
        while (t.days.size() > count) removed.add(t.days.remove(t.days.size() - 1).tdid);
        out.add("newDays", added);
        out.add("removedDays", removed);
    }
}
