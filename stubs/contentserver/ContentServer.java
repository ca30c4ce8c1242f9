/*
 * Stand-in for the app's content server (shared/gaps/server.md), which can't be had: a small HTTP
 * server on 127.0.0.1 with an ephemeral port that answers every endpoint from the data files in
 * /contentserver/data/ (class path), computed from the request. Mutations (all GETs) change its
 * in-memory state only. Plain JDK sockets: com.sun.net.httpserver answers 400 to the raw '|' that
 * recipefinderprocess.php?obj=a|b| sends, so the request line is read by hand.
 *
 * Configuration:  content_server_new = baseUrl()  ("http://127.0.0.1:<port>/", ends with '/')
 *                 storage_base_url   = storageUrl() ("http://127.0.0.1:<port>/storage", no '/' at the end)
 * Images: any path ending .png/.jpg/.jpeg/.webp/.gif is answered with a small solid-colour PNG (colour
 * from the path), so SB/assets/..., CS+images/profileicons/X.png, the story bubbles, banner ...1.webp all load.
 *
 * Routing is on the script name (last path segment); any folders before it are accepted (the library
 * path LP before /commoncodes/, hbrecipesvideos/). All values are strings; every list ends with {}.
 * lang "" counts as "en"; recipe lists use the recipes of that language, or the English ones when it has
 * none. Paged lists (page=N, from 0) hold 6 items; past the end: {"data":[{}]}.
 *   CS+LP/commoncodes/categories.php?userid&appname&lang&region&catname&appvideos   data (the categories
 *       that have recipes in lang), banner, personaldata (4 recipes picked per userid)
 *   CS+LP/commoncodes/storyviewdata.php?(same)                  videofeed,kitchenstories,userphotos,userrecipes
 *   CS+LP/commoncodes/topbanner.php?lang&region[&page]          grid G, most favourites first
 *   CS+LP/commoncodes/randomrecipes.php?lang&catname&region     grid G, all, shuffled per day
 *   CS+<sub_category>/<encrypt>?category=C&lang&region&sort=0|1|2[&page]   grid G of the recipes whose main
 *       category is C or whose categories list (the detail's tags) holds it
 *       (e.g. sub_category "<LP>/commoncodes", encrypt "category.php": any script name with a category=
 *        parameter is this grid; sort 0 favourites, 1 newest, 2 by name;
 *        "'" in C counts as "-", as the app sends "-" as %27)
 *   CS+LP/commoncodes/recipefinderprocess.php?obj=a|b|&lang&region[&page]   grid G, recipes with any of them, most matches first
 *   CS+LP/commoncodes/recipedetails.php?id&lang                 data:[R,{}], photosdata (approved photos)
 *   CS+LP/commoncodes/community.php?lang&email[&recipeid]       data: comments of the recipe, or without
 *       recipeid the community posts of lang; approved ones plus the asker's own pending/rejected ones
 *   CS+LP/commoncodes/communitydelete.php?email&recipeid&id&lang  deletes the asker's comment id, answers
 *       with the list it was in (as community.php)
 *   CS+LP/commoncodes/communityadd.php?email&displayname&photourl&recipeid&msg&lang  adds the asker's comment
 *       (author displayname, avatar photourl), waiting for review (approvestatus "0"); answers as community.php
 *   CS+LP/commoncodes/recipefinder.php?lang                     vegetables,fruits,non-veg,other,preference
 *   CS+LP/commoncodes/myrecipes.php?email                       data: {id,source,qsource}
 *   CS+LP/commoncodes/myrecipedetail.php?id                     data:[M,{}] (counts a view)
 *   CS+LP/commoncodes/addrecipe.php?email&displayname&photourl&recipename&imageurl&servings&duration
 *       &ingredients&directions&lang&categories&calories&nutritionalfacts   {"status":"success","id":"N"}
 *   CS+LP/commoncodes/updaterecipe.php?email&id&(fields as add, less displayname/photourl/lang)  success
 *   CS+LP/commoncodes/deleterecipe.php?id&email                 "deleted"
 *   CS+LP/commoncodes/myrecipefavoriteadd.php?recipeid, myrecipefavoriteminus.php?recipeid   favcount +-1, "success"
 *   CS+LP/commoncodes/favoriteadd.php?recipeid, favoriteminus.php?recipeid   the same for a recipe of the catalogue
 *   CS+hbrecipesvideos/recipeimages.php?usermail               data: {id,recipeid,imageurl,imagestatus}
 *   CS+hbrecipesvideos/recipeimagedelete.php?usermail&id       "success"
 *   CS+hbrecipesvideos/recipeimageupload.php?usermail&username&userphoto&recipeid&imageurl
 *       (all URL-encoded) -> "success"; the photo waits for review (imagestatus "0")
 *   CS+LP/commoncodes/search.php?q={URLEncoder text}&lang&region[&page]   grid G; page 0 starts with
 *       the row id "top" (the videos strip of SearchResultsAdapter)
 *   CS+hbrecipesvideos/searchvideos.php?q&lang                  videos V
 *   CS+hbrecipesvideos/videos.php?lang[&page]                   videos V; page 0 holds the row storyurl "-"
 *       (the recommendations section of RecommendationsAdapter) after the third video
 *   CS+hbrecipesvideos/recommends.php?lang                      videos V, the recommended ones
 *   CS+hbrecipesvideos/videogrid.php?lang[&page]                videos V, all
 *   CS+LP/commoncodes/videorecipes.php?storyurl&lang            grid G, the recipes shown in that video
 * G = {"data":[{id,source,qsource,duration,calories,favcount},..,{}]} (qsource name, duration summary,
 *     calories the minutes, as the grids show them); V = {"data":[{storyurl,storyimgurl,storytitle,
 *     storydesc,auther,autherimg},..,{}]} (VideoItem(storyurl, storyimgurl, storytitle, storydesc, auther,
 *     autherimg)). A mutation by anyone but the owner (email/usermail) or with a missing field answers "error".
 *     Unknown scripts, and unknown ids on recipedetails/myrecipedetail/videorecipes, answer 404; a fault 500.
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ContentServer {
    private static final int PAGE = 6;
    private static final String NO_IMAGE = "https://images.example/noimage.jpg";
    private static final int[] COLOURS = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xF06292, 0xA1887F};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "content-server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, List<Map<String, String>>> db = new HashMap<>();

    private ContentServer() throws IOException {
        for (String f : new String[]{"recipes.json", "community.json"}) {
            try (Reader r = new InputStreamReader(ContentServer.class.getResourceAsStream("/contentserver/data/" + f), StandardCharsets.UTF_8)) {
                db.putAll(GSON.fromJson(r, new TypeToken<Map<String, List<Map<String, String>>>>() {}.getType()));
            }
        }
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    public static ContentServer start() throws IOException {
        ContentServer s = new ContentServer();
        s.pool.execute(s::acceptLoop);
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public String storageUrl() {
        return baseUrl() + "storage";
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ContentServer s = start();
        System.out.println(s.baseUrl() + "  storage: " + s.storageUrl());
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket c = socket.accept();
                pool.execute(() -> serve(c));
            } catch (IOException ignored) {
            }
        }
    }

    private void serve(Socket c) {
        try (c) {
            c.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(c.getInputStream());
            String line = readLine(in), h;
            do h = readLine(in); while (h != null && !h.isEmpty());
            if (line == null || line.indexOf(' ') == line.lastIndexOf(' ')) return;
            String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' ')).replaceFirst("^https?://[^/]*", "");
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            String script = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
            Map<String, String> p = new HashMap<>();
            if (q >= 0) for (String kv : target.substring(q + 1).split("&")) {
                int e = kv.indexOf('=');
                // Parameter names keep any dots or spaces as sent, whereas PHP's $_GET turns them
                // into underscores.
                if (!kv.isEmpty()) p.put(decode(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : decode(kv.substring(e + 1)));
            }
            byte[] body;
            String type = "image/png", status = "200 OK";
            if (script.matches(".*\\.(png|jpe?g|webp|gif)")) body = png(COLOURS[Math.floorMod(path.hashCode(), COLOURS.length)]);
            else {
                String s;
                try {
                    synchronized (this) {
                        s = route(script, p);
                    }
                    if (s == null) status = "404 Not Found";
                } catch (RuntimeException e) {
                    s = null;
                    status = "500 Internal Server Error";
                }
                body = (s == null ? status : s).getBytes(StandardCharsets.UTF_8);
                type = (s != null && s.startsWith("{") ? "application/json" : "text/plain") + "; charset=utf-8";
            }
            OutputStream out = c.getOutputStream();
            out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        } catch (IOException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) != -1 && ch != '\n') if (ch != '\r') b.write(ch);
        return ch == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
    }

    /** As PHP's $_GET: '+' is a space, %XX a byte, a stray '%' stays. */
    private static String decode(String s) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+') o.write(' ');
            else if (c == '%' && i + 3 <= s.length() && s.substring(i + 1, i + 3).matches("[0-9a-fA-F]{2}")) {
                o.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else o.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
        }
        // Bytes that do not form valid UTF-8 turn into U+FFFD here, whereas PHP's $_GET keeps them
        // unchanged.
        return o.toString(StandardCharsets.UTF_8);
    }

    private static byte[] png(int rgb) throws IOException {
        int w = 48;
        byte[] raw = new byte[w * (1 + 3 * w)];
        for (int y = 0; y < w; y++)
            for (int x = 0; x < w; x++) {
                int o = y * (1 + 3 * w) + 1 + 3 * x;
                raw[o] = (byte) (rgb >> 16);
                raw[o + 1] = (byte) (rgb >> 8);
                raw[o + 2] = (byte) rgb;
            }
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(d, "IDAT", z.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ---- answers ----

    private String route(String script, Map<String, String> p) {
        String ln = p.getOrDefault("lang", "").isEmpty() ? "en" : p.get("lang");
        String email = p.getOrDefault("email", p.getOrDefault("usermail", ""));
        List<Map<String, String>> recipes = pool(ln);
        switch (script) {
            case "categories.php": {
                List<Map<String, String>> cats = new ArrayList<>(), personal = new ArrayList<>();
                for (Map<String, String> c : db.get("categories"))
                    if (recipes.stream().anyMatch(r -> r.get("cat").equals(c.get("q"))))
                        cats.add(row("source", c.get("img"), "qsource", c.get("q"), "lang", tr(ln, c.get("q"))));
                String user = p.getOrDefault("userid", "");
                recipes.stream().sorted(Comparator.comparingInt(r -> new Random((user + r.get("id")).hashCode()).nextInt())).limit(4).forEach(r ->
                        personal.add(row("source", r.get("imageurl"), "qsource", r.get("id"), "lang", r.get("name"), "duration", r.get("summary"))));
                Map<String, String> b = db.get("banner").get(0);
                return json("data", tail(cats), "banner", List.of(row("img", abs(b.get("img")), "idstring", b.get("idstring"), "title", tr(ln, b.get("title")))),
                        "personaldata", tail(personal));
            }
            case "storyviewdata.php":
                return json("videofeed", tail(videos(v -> v.get("tags").contains("feed"))), "kitchenstories", tail(videos(v -> v.get("tags").contains("story"))),
                        "userphotos", tail(db.get("photos").stream().filter(f -> f.get("imagestatus").equals("1")).map(f -> row("recipeid", f.get("recipeid"),
                                "imageurl", abs(f.get("imageurl")), "username", f.get("username"), "userphoto", abs(f.get("userphoto")))).collect(Collectors.toList())),
                        "userrecipes", tail(byIdDesc(db.get("myrecipes")).stream().map(m -> row("id", m.get("id"), "name", m.get("name"), "username", m.get("username"),
                                "photourl", abs(m.get("photourl")), "imageurl", abs(m.get("imageurl")))).collect(Collectors.toList())));
            case "topbanner.php":
                return grid(sorted(recipes, Comparator.comparingInt(r -> -num(r.get("fav")))), p);
            case "randomrecipes.php": {
                List<Map<String, String>> l = new ArrayList<>(recipes);
                Collections.shuffle(l, new Random(LocalDate.now().toEpochDay()));
                return grid(l, null);
            }
            case "recipefinderprocess.php": {
                List<String> chosen = Arrays.asList(p.getOrDefault("obj", "").split("\\|"));
                List<Map<String, String>> l = sorted(recipes, Comparator.comparingInt(r -> -matches(r, chosen) * 1000 - num(r.get("fav"))));
                l.removeIf(r -> matches(r, chosen) == 0);
                return grid(l, p);
            }
            case "search.php": {
                String[] terms = p.getOrDefault("q", "").toLowerCase().trim().split("\\s+");
                List<Map<String, String>> l = sorted(recipes, Comparator.comparingInt(r -> -num(r.get("fav"))));
                l.removeIf(r -> !Arrays.stream(terms).allMatch(t -> (r.get("name") + " " + r.get("cat") + " " + r.get("categories") + " "
                        + r.get("summary") + " " + r.get("ingradiants")).toLowerCase().contains(t)));
                List<Map<String, String>> rows = page(gridRows(l), p);
                if (num(p.get("page")) == 0) rows.add(0, row("id", "top", "source", "", "qsource", "", "duration", "", "calories", "", "favcount", ""));
                return json("data", tail(rows));
            }
            case "videorecipes.php": {
                Map<String, String> v = find("videos", "storyurl", p.get("storyurl"));
                if (v == null) return null;
                List<String> ids = Arrays.asList(v.get("recipes").split(","));
                return grid(db.get("recipes").stream().filter(r -> ids.contains(r.get("id"))).collect(Collectors.toList()), null);
            }
            case "recipedetails.php": {
                Map<String, String> r = find("recipes", "id", p.get("id"));
                if (r == null) return null;
                Map<String, String> d = row("fav", r.get("fav"));
                for (String k : new String[]{"name", "imageurl", "description", "ingradiants", "tduration", "servings", "calories", "nutritionalfacts", "categories", "auther"})
                    d.put(k, r.get(k));
                return json("data", tail(List.of(d)), "photosdata", tail(db.get("photos").stream().filter(f -> f.get("recipeid").equals(r.get("id"))
                        && f.get("imagestatus").equals("1")).map(f -> row("imageurl", abs(f.get("imageurl")), "username", f.get("username"))).collect(Collectors.toList())));
            }
            case "community.php":
                return comments(p.getOrDefault("recipeid", ""), ln, email);
            case "communitydelete.php": {
                Map<String, String> c = find("comments", "id", p.get("id"));
                if (c == null) return comments("", ln, email);
                if (c.get("email").equals(email)) db.get("comments").remove(c);
                return comments(c.get("recipeid"), c.getOrDefault("ln", "en"), email);
            }
            case "communityadd.php": {
                if (email.isEmpty() || p.getOrDefault("msg", "").isEmpty()) return "error";
                String recipeId = p.getOrDefault("recipeid", "");
                db.get("comments").add(row("id", nextId("comments", 0),
                        "recipeid", recipeId, "ln", ln, "msg", p.get("msg"), "source", p.getOrDefault("displayname", ""),
                        "qsource", p.getOrDefault("photourl", ""), "email", email, "approvestatus", "0"));
                return comments(recipeId, ln, email);
            }
            case "recipefinder.php": {
                Map<String, Object> out = new LinkedHashMap<>();
                for (Map<String, String> s : db.get("finder"))
                    out.put(s.get("section"), tail(Arrays.stream(s.get("ings").split(",")).map(i -> row("ing", i,
                            "langing", tr(ln, Character.toUpperCase(i.charAt(0)) + i.substring(1)), "imgurl", "ingredients/" + i + ".png")).collect(Collectors.toList())));
                return GSON.toJson(out);
            }
            case "myrecipes.php":
                return json("data", tail(byIdDesc(db.get("myrecipes")).stream().filter(m -> m.get("email").equals(email))
                        .map(m -> row("id", m.get("id"), "source", abs(m.get("imageurl")), "qsource", m.get("name"))).collect(Collectors.toList())));
            case "myrecipedetail.php": {
                Map<String, String> m = find("myrecipes", "id", p.get("id"));
                if (m == null) return null;
                m.put("recipeviews", String.valueOf(num(m.get("recipeviews")) + 1));
                Map<String, String> d = new LinkedHashMap<>(m);
                d.keySet().removeAll(List.of("email", "username", "photourl"));
                d.put("imageurl", abs(m.get("imageurl")));
                return json("data", tail(List.of(d)));
            }
            case "addrecipe.php":
            case "updaterecipe.php": {
                boolean add = script.startsWith("add");
                Map<String, String> m = add ? row("id", nextId("myrecipes", 500),
                        "email", email, "username", p.getOrDefault("displayname", ""), "photourl", p.getOrDefault("photourl", ""),
                        "ln", ln, "favcount", "0", "recipeviews", "0") : find("myrecipes", "id", p.get("id"));
                if (email.isEmpty() || m == null || !m.get("email").equals(email) || p.getOrDefault("recipename", "").isEmpty()) return "error";
                String[][] fields = {{"recipename", "name"}, {"imageurl", "imageurl"}, {"servings", "servings"}, {"duration", "tduration"},
                        {"ingredients", "ingradiants"}, {"directions", "description"}, {"categories", "categories"}, {"calories", "calories"},
                        {"nutritionalfacts", "nutritionalfacts"}};
                for (String[] f : fields) m.put(f[1], p.getOrDefault(f[0], ""));
                if (m.get("imageurl").isEmpty()) m.put("imageurl", NO_IMAGE);
                if (m.get("calories").isEmpty()) m.put("calories", "-");
                if (!m.get("nutritionalfacts").contains("<br>")) m.put("nutritionalfacts", "-<br>-<br>-<br>-<br>-<br>-<br>-<br>-");
                if (add) db.get("myrecipes").add(m);
                return add ? json("status", "success", "id", m.get("id")) : "success";
            }
            case "deleterecipe.php": {
                Map<String, String> m = find("myrecipes", "id", p.get("id"));
                return m != null && m.get("email").equals(email) && db.get("myrecipes").remove(m) ? "deleted" : "error";
            }
            case "favoriteadd.php":
            case "favoriteminus.php":
            case "myrecipefavoriteadd.php":
            case "myrecipefavoriteminus.php": {
                Map<String, String> m = find(script.startsWith("my") ? "myrecipes" : "recipes", "id", p.get("recipeid"));
                if (m == null) return "error";
                String key = script.startsWith("my") ? "favcount" : "fav";
                m.put(key, String.valueOf(Math.max(0, num(m.get(key)) + (script.contains("add") ? 1 : -1))));
                return "success";
            }
            case "recipeimages.php":
                return json("data", tail(byIdDesc(db.get("photos")).stream().filter(f -> f.get("email").equals(email)).map(f -> row("id", f.get("id"),
                        "recipeid", f.get("recipeid"), "imageurl", abs(f.get("imageurl")), "imagestatus", f.get("imagestatus"))).collect(Collectors.toList())));
            case "recipeimagedelete.php": {
                Map<String, String> f = find("photos", "id", p.get("id"));
                return f != null && f.get("email").equals(email) && db.get("photos").remove(f) ? "success" : "error";
            }
            case "recipeimageupload.php": {
                if (email.isEmpty() || find("recipes", "id", p.get("recipeid")) == null || p.getOrDefault("imageurl", "").isEmpty()) return "error";
                db.get("photos").add(row("id", nextId("photos", 0),
                        "recipeid", p.get("recipeid"), "imageurl", p.get("imageurl"), "email", email, "username", p.getOrDefault("username", ""),
                        "userphoto", p.getOrDefault("userphoto", ""), "imagestatus", "0"));
                return "success";
            }
            case "videos.php": {
                List<Map<String, String>> l = page(videos(v -> v.get("tags").contains("feed")), p);
                if (num(p.get("page")) == 0)
                    l.add(Math.min(3, l.size()), row("storyurl", "-", "storyimgurl", "-", "storytitle", "-", "storydesc", "-", "auther", "-", "autherimg", "-"));
                return json("data", tail(l));
            }
            case "recommends.php":
                return json("data", tail(videos(v -> v.get("tags").contains("rec"))));
            case "videogrid.php":
                return json("data", tail(page(videos(v -> true), p)));
            case "searchvideos.php": {
                String[] terms = p.getOrDefault("q", "").toLowerCase().trim().split("\\s+");
                return json("data", tail(videos(v -> Arrays.stream(terms).allMatch(t -> (v.get("storytitle") + " " + v.get("storydesc") + " " + v.get("auther")).toLowerCase().contains(t)))));
            }
            default:
                if (!p.containsKey("category")) return null;
                String cat = p.get("category").replace('\'', '-').trim();
                int sort = num(p.get("sort"));
                List<Map<String, String>> l = sorted(recipes, sort == 1 ? Comparator.comparingInt(r -> -num(r.get("id")))
                        : sort == 2 ? Comparator.comparing(r -> r.get("name").toLowerCase()) : Comparator.comparingInt(r -> -num(r.get("fav"))));
                l.removeIf(r -> !r.get("cat").equalsIgnoreCase(cat) && Arrays.stream(r.getOrDefault("categories", "").split(",")).noneMatch(cat::equalsIgnoreCase));
                return grid(l, p);
        }
    }

    private List<Map<String, String>> pool(String ln) {
        List<Map<String, String>> l = db.get("recipes").stream().filter(r -> r.getOrDefault("ln", "en").equals(ln)).collect(Collectors.toList());
        return l.isEmpty() && !ln.equals("en") ? pool("en") : l;
    }

    private String tr(String ln, String text) {
        return db.get("i18n").stream().filter(m -> m.get("ln").equals(ln)).findFirst().map(m -> m.getOrDefault(text, text)).orElse(text);
    }

    private String comments(String recipeId, String ln, String email) {
        return json("data", tail(byIdDesc(db.get("comments")).stream().filter(c -> c.get("recipeid").equals(recipeId)
                        && (!recipeId.isEmpty() || c.getOrDefault("ln", "en").equals(ln)) && (c.get("approvestatus").equals("1") || c.get("email").equals(email)))
                .map(c -> row("id", c.get("id"), "recipeid", c.get("recipeid"), "msg", c.get("msg"), "source", c.get("source"), "qsource", abs(c.get("qsource")),
                        "email", c.get("email"), "approvestatus", c.get("approvestatus"))).collect(Collectors.toList())));
    }

    /** Grid G of these recipes: one page of them, or all when p is null. */
    private String grid(List<Map<String, String>> recipes, Map<String, String> p) {
        return json("data", tail(p == null ? gridRows(recipes) : page(gridRows(recipes), p)));
    }

    private static List<Map<String, String>> gridRows(List<Map<String, String>> recipes) {
        return recipes.stream().map(r -> row("id", r.get("id"), "source", r.get("imageurl"), "qsource", r.get("name"),
                "duration", r.get("summary"), "calories", r.get("tduration"), "favcount", r.get("fav"))).collect(Collectors.toList());
    }

    private List<Map<String, String>> videos(Predicate<Map<String, String>> which) {
        return db.get("videos").stream().filter(which).map(v -> row("storyurl", v.get("storyurl"), "storyimgurl", abs(v.get("storyimgurl")),
                "storytitle", v.get("storytitle"), "storydesc", v.get("storydesc"), "auther", v.get("auther"), "autherimg", abs(v.get("autherimg"))))
                .collect(Collectors.toList());
    }

    private static List<Map<String, String>> page(List<Map<String, String>> l, Map<String, String> p) {
        int from = Math.min(l.size(), num(p.get("page")) * PAGE);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + PAGE)));
    }

    private static List<Map<String, String>> tail(List<Map<String, String>> l) {
        List<Map<String, String>> out = new ArrayList<>(l);
        out.add(new LinkedHashMap<>());
        return out;
    }

    private static List<Map<String, String>> sorted(List<Map<String, String>> l, Comparator<Map<String, String>> c) {
        List<Map<String, String>> out = new ArrayList<>(l);
        out.sort(c);
        return out;
    }

    private static List<Map<String, String>> byIdDesc(List<Map<String, String>> l) {
        return sorted(l, Comparator.comparingInt(m -> -num(m.get("id"))));
    }

    private static int matches(Map<String, String> r, List<String> chosen) {
        return (int) Arrays.stream(r.get("ings").split(",")).filter(chosen::contains).count();
    }

    private Map<String, String> find(String list, String key, String value) {
        return db.get(list).stream().filter(m -> m.get(key).equals(value)).findFirst().orElse(null);
    }

    private String abs(String path) {
        return path == null || path.isEmpty() || path.matches("^[a-z]+:.*") ? path : storageUrl() + "/assets/" + path;
    }

    /** One more than the highest id in the table, or than {@code none} when it is empty. */
    private String nextId(String table, int none) {
        return String.valueOf(db.get(table).stream().mapToInt(x -> num(x.get("id"))).max().orElse(none) + 1);
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> row(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static String json(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return GSON.toJson(m);
    }
}
