/*
 * Answers every lookup from catalogue.json and layouts.json, which the constructor reads once, so
 * later edits to the data folder need a new instance. It turns file names into URLs under base and
 * builds the app's model shapes from the data. Pagination starts at page 1 and uses perPage from
 * settings. pages reports at least 1 even for an empty list: 0 items with a size of 10 gives 1.
 * The synchronized zip method builds each ZIP on its first request and caches it by kind and id,
 * so listing a ZIP's size also builds it. A missing or non-numeric id, or an unknown kind, gives a
 * 404 Reply.
 */
package backend;

import static backend.Api.obj;
import static backend.Api.str;
import static backend.Api.toList;

import backend.BackendServer.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see {@link BackendServer}): the catalogue from data/catalogue.json
 * in the shapes of the app's models, pagination computed from it, the data files and the ZIPs the
 * app unpacks (response.json in PosterInfoCustom form, Lottie data.json, sticker packs), built on
 * the fly from the data folder.
 */
final class Catalogue {

    private static final String[] IMAGE_KEYS = {"icon", "thumb", "image", "logo"};

    private final File dir;
    private final String base;
    private final JsonObject c, layouts, settings;
    private final int perPage;
    private final Map<String, byte[]> zips = new HashMap<>();

    Catalogue(File dir, String base, JsonObject settings) throws IOException {
        this.dir = dir;
        this.base = base;
        this.settings = settings;
        c = read("catalogue.json").getAsJsonObject();
        layouts = read("layouts.json").getAsJsonObject();
        perPage = settings.get("perpage").getAsInt();
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(new File(dir, name).toPath()));
    }

    String url(String file) {
        return file == null ? null : file.startsWith("http") ? file : base + "files/" + file;
    }

    private String zipUrl(String kind, int id) {
        return base + "zip/" + kind + "/" + id + ".zip";
    }

    List<JsonObject> all(String section) {
        return toList(c.getAsJsonArray(section));
    }

    JsonObject byId(String section, int id) {
        return Api.find(all(section), id);
    }

    /** A data list as it is, with image file names turned into URLs. */
    JsonArray list(String section) {
        JsonArray out = new JsonArray();
        for (JsonObject o : all(section)) out.add(withUrls(o.deepCopy()));
        return out;
    }

    private JsonObject withUrls(JsonObject o) {
        for (String k : IMAGE_KEYS) if (o.has(k) && o.get(k).isJsonPrimitive()) o.addProperty(k, url(o.get(k).getAsString()));
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getValue().isJsonArray())
                for (JsonElement x : e.getValue().getAsJsonArray()) if (x.isJsonObject()) withUrls(x.getAsJsonObject());
        return o;
    }

    private static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static boolean paid(JsonObject o) {
        return o.has("paid") && o.get("paid").getAsInt() == 1;
    }

    // ---- ready-made and business templates (BannerVideoModel.Category / BusinessPostDataModel) ----

    /** One page of a ready or business category: banners, story banners, videos, story videos and their page counts. */
    private JsonObject templatePage(JsonObject cat, int page, int type) {
        int id = cat.get("id").getAsInt();
        JsonObject o = obj("id", id, "name", str(cat, "name"), "type", type, "keyword", str(cat, "keyword"),
                "icon", url(str(cat, "thumb") != null ? str(cat, "thumb") : str(cat, "icon")), "thumb", url(str(cat, "thumb")),
                "status", 1, "is_clickable", 1, "page", page, "perpage", perPage);
        String[][] parts = {{"banners", "total_page", "banners_count"}, {"story_banners", "story_total_page", "story_banners_count"},
                {"video", "v_total_page", "video_count"}, {"story_video", "story_v_total_page", "story_video_count"}};
        for (String[] p : parts) {
            List<JsonObject> items = all(cat, p[0]);
            JsonArray a = new JsonArray();
            int order = (page - 1) * perPage;
            for (JsonObject it : page(items, page, perPage)) {
                boolean video = it.has("video");
                a.add(obj("id", it.get("id").getAsInt(), "category_id", id, "order", ++order, "language_id", "13",
                        video ? "video" : "banner", url(str(it, video ? "video" : "image")), "icon", url(str(it, "image")),
                        "tiniicon", video ? null : url(str(it, "image")), video ? "video_type" : "banner_type", paid(it) ? 1 : 0,
                        "img_type", video ? null : 0));
            }
            o.add(p[0], a);
            o.addProperty(p[1], pages(items.size(), perPage));
            o.addProperty(p[2], items.size());
        }
        o.addProperty("post_count", all(cat, "banners").size());
        return o;
    }

    private static List<JsonObject> all(JsonObject o, String key) {
        return toList(o.getAsJsonArray(key));
    }

    /** paginationApi: the shape depends on the kind of category the id belongs to. */
    JsonObject categoryPage(int id, int page) {
        JsonObject k = byId("ready", id);
        if (k != null) return templatePage(k, page, k.get("type").getAsInt());
        k = byId("business", id);
        if (k != null) return templatePage(k, page, 0);
        k = customCategory(id);
        return k == null ? null : customPage(k, page);
    }

    private JsonObject customCategory(int id) {
        JsonObject k = byId("custom", id);
        return k != null ? k : byId("visiting_card", id);
    }

    /** CustomPostModel: one page of a custom-post (or visiting-card) category. */
    private JsonObject customPage(JsonObject cat, int page) {
        int id = cat.get("id").getAsInt(), ctype = cat.get("ctype").getAsInt();
        List<JsonObject> items = all(cat, "templates");
        JsonArray a = new JsonArray();
        int order = (page - 1) * perPage;
        for (JsonObject t : page(items, page, perPage)) {
            int tid = t.get("id").getAsInt();
            a.add(obj("id", tid, "category_id", id, "icon", url(str(t, "back")), "size", str(t, "size"), "zip", zipUrl("custom", tid),
                    "zip_size", String.valueOf(zip("custom", String.valueOf(tid)).body.length), "paid_free", paid(t) ? 1 : 0,
                    "ctype", ctype, "status", 1, "order", ++order));
        }
        return obj("id", id, "name", str(cat, "name"), "keyword", str(cat, "keyword"), "icon", url(str(cat, "icon")), "type", 3,
                "ctype", ctype, "custompost", a, "page", page, "perpage", perPage, "post_count", items.size(),
                "total_page", pages(items.size(), perPage));
    }

    /** CustomPostDataModel; page 0 gives every category. */
    JsonObject customCategories(int page) {
        List<JsonObject> cats = all("custom");
        if (page > 0) cats = page(cats, page, settings.get("custom_categories_per_page").getAsInt());
        JsonArray a = new JsonArray();
        for (JsonObject k : cats) a.add(customPage(k, 1));
        return obj("category", a);
    }

    int customPages() {
        return pages(all("custom").size(), settings.get("custom_categories_per_page").getAsInt());
    }

    JsonObject visitingCardCategories() {
        JsonArray a = new JsonArray();
        for (JsonObject k : all("visiting_card")) a.add(customPage(k, 1));
        return obj("category", a);
    }

    // ---- animated videos --------------------------------------------------------------------

    private JsonObject animatedCategory(JsonObject k) {
        return obj("id", k.get("id").getAsInt(), "name", str(k, "name"), "keyword", str(k, "keyword"), "thumb", url(str(k, "thumb")),
                "icon", url(str(k, "thumb")), "type", k.get("type").getAsInt(), "status", 1, "order", k.get("id").getAsInt(), "trending", 0);
    }

    JsonObject animatedCategories() {
        JsonArray a = new JsonArray();
        for (JsonObject k : all("animated")) a.add(animatedCategory(k));
        return obj("animated_category", a);
    }

    private JsonArray videos(JsonObject k, Map<Integer, Integer> shares) {
        JsonArray a = new JsonArray();
        int order = 0;
        for (JsonObject v : all(k, "videos")) {
            int id = v.get("id").getAsInt();
            a.add(obj("id", id, "a_category_id", k.get("id").getAsInt(), "a_type", paid(v) ? 1 : 0, "thumb", url(str(v, "thumb")),
                    "preview_video", url("clip.mp4"), "zip_file", zipUrl("animated", id),
                    "zip_size", String.valueOf(zip("animated", String.valueOf(id)).body.length),
                    "video_size", String.valueOf(new File(dir, "files/clip.mp4").length()),
                    "status", 1, "order", ++order, "total_download", shares.getOrDefault(id, 0)));
        }
        return a;
    }

    JsonObject animatedVideos(int categoryId, Map<Integer, Integer> shares) {
        JsonObject k = byId("animated", categoryId);
        return k == null ? null : obj("animated_video", videos(k, shares));
    }

    // ---- home rows (List<BannerVideoModel>) -------------------------------------------------

    private JsonObject row(JsonObject r, int order, JsonObject business) {
        JsonArray cats = new JsonArray();
        if (r.has("trending")) for (JsonObject t : all("trending")) cats.add(obj("id", t.get("id").getAsInt(), "name", str(t, "name"), "type", 6));
        if ("8".equals(str(r, "type")) && business != null) {
            JsonObject k = byId("business", business.get("business_category_id").getAsInt());
            if (k != null) cats.add(templatePage(k, 1, 0));
        }
        for (JsonElement id : array(r, "ready")) {
            JsonObject k = byId("ready", id.getAsInt());
            cats.add(templatePage(k, 1, k.get("type").getAsInt()));
        }
        for (JsonElement id : array(r, "custom")) cats.add(customPage(byId("custom", id.getAsInt()), 1));
        for (JsonElement id : array(r, "animated")) {
            JsonObject k = byId("animated", id.getAsInt());
            JsonObject o = animatedCategory(k);
            o.addProperty("type", 4);
            o.addProperty("a_cat_type", k.get("type").getAsInt());
            o.add("animated_video", videos(k, Map.of()));
            cats.add(o);
        }
        return obj("name", str(r, "name"), "order", order, "bundle_type", r.get("bundle_type").getAsInt(), "type", str(r, "type"),
                "design_type", str(r, "design_type"), "category", cats);
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    JsonArray homePage(int page, JsonObject business) {
        int size = settings.get("home_rows_per_page").getAsInt();
        List<JsonObject> rows = all("home");
        JsonArray a = new JsonArray();
        int order = (page - 1) * size;
        for (JsonObject r : page(rows, page, size)) a.add(row(r, ++order, business));
        return a;
    }

    int homePages() {
        return pages(all("home").size(), settings.get("home_rows_per_page").getAsInt());
    }

    JsonObject packageRow(String type, String name, JsonObject business) {
        int order = 0;
        for (JsonObject r : all("home")) {
            order++;
            if (name.equalsIgnoreCase(str(r, "name")) && type.equals(str(r, "type"))) return row(r, order, business);
        }
        return null;
    }

    JsonObject allCategoryList() {
        JsonArray ready = new JsonArray(), custom = new JsonArray(), animated = new JsonArray();
        for (JsonObject k : all("ready")) ready.add(obj("id", k.get("id").getAsInt(), "name", str(k, "name"), "total_pages", pages(all(k, "banners").size(), perPage)));
        for (JsonObject k : all("custom")) custom.add(obj("id", k.get("id").getAsInt(), "name", str(k, "name"), "total_pages", pages(all(k, "templates").size(), perPage)));
        for (JsonObject k : all("animated")) animated.add(obj("id", k.get("id").getAsInt(), "name", str(k, "name"), "total_pages", 1));
        return obj("radymade", ready, "custom", custom, "animated", animated);
    }

    // ---- business categories ----------------------------------------------------------------

    JsonArray businessCategories() {
        JsonArray a = new JsonArray();
        for (JsonObject k : all("business")) {
            JsonObject o = templatePage(k, 1, 0);
            for (String drop : new String[]{"banners", "story_banners", "video", "story_video"}) o.remove(drop);
            a.add(o);
        }
        return a;
    }

    /** BusinessCustomCategoryFragmentModel.Category for a business category. */
    JsonObject businessContent(int businessCategoryId) {
        JsonObject k = byId("business", businessCategoryId);
        JsonArray biz = new JsonArray(), normal = new JsonArray(), custom = new JsonArray(), animated = new JsonArray();
        if (k != null) {
            biz.add(templatePage(k, 1, 0));
            for (JsonElement id : array(k, "ready")) {
                JsonObject r = byId("ready", id.getAsInt());
                normal.add(templatePage(r, 1, r.get("type").getAsInt()));
            }
            for (JsonElement id : array(k, "custom")) custom.add(customPage(byId("custom", id.getAsInt()), 1));
            for (JsonElement id : array(k, "animated")) animated.add(animatedCategory(byId("animated", id.getAsInt())));
        }
        return obj("business_category", biz, "normal_category", normal, "custom_category", custom, "animated_video", animated);
    }

    // ---- frames, assets, music, personal posts, products ------------------------------------

    JsonArray frames(int type) {
        JsonArray a = new JsonArray();
        for (JsonObject f : all("frames")) {
            if (f.get("type").getAsInt() != type) continue;
            int id = f.get("id").getAsInt();
            a.add(obj("id", id, "name", str(f, "name"), "thumb", url(str(f, "thumb")), "zip", zipUrl("frame", id), "type", type, "ftype", type));
        }
        return a;
    }

    JsonArray assets() {
        JsonArray a = new JsonArray();
        for (JsonObject g : all("assets")) {
            JsonArray packs = new JsonArray();
            int order = 0;
            for (JsonObject p : all(g, "packs")) {
                int id = p.get("id").getAsInt();
                packs.add(obj("id", id, "assets_id", g.get("id").getAsInt(), "app_id", 1, "name", str(p, "name"),
                        "thumbnail", url(p.getAsJsonArray("images").get(0).getAsString()), "zip_file", zipUrl("asset", id),
                        "zip_size", zip("asset", String.valueOf(id)).body.length, "pro_free", p.has("pro") ? p.get("pro").getAsInt() : 0,
                        "status", 1, "order", ++order));
            }
            a.add(obj("id", g.get("id").getAsInt(), "name", str(g, "name"), "assets", packs));
        }
        return a;
    }

    JsonArray music() {
        JsonArray a = new JsonArray();
        for (JsonObject m : all("music")) {
            JsonArray audio = new JsonArray();
            for (JsonObject t : all(m, "audio"))
                audio.add(obj("id", t.get("id").getAsInt(), "music_id", m.get("id").getAsInt(), "name", str(t, "name"),
                        "duration", str(t, "duration"), "audio_file", url(str(t, "file")), "size", (int) new File(dir, "files/" + str(t, "file")).length()));
            a.add(obj("id", m.get("id").getAsInt(), "name", str(m, "name"), "music_audio", audio));
        }
        return a;
    }

    /** PersonalPostModel: a page of personal-post banners, of one category or of all. */
    JsonObject personalPosts(int page, int categoryId) {
        JsonArray cats = new JsonArray();
        List<JsonObject> banners = new java.util.ArrayList<>();
        for (JsonObject k : all("personal")) {
            cats.add(obj("id", k.get("id").getAsInt(), "name", str(k, "name")));
            if (categoryId != 0 && k.get("id").getAsInt() != categoryId) continue;
            for (JsonObject b : all(k, "banners"))
                banners.add(obj("id", b.get("id").getAsInt(), "category_id", k.get("id").getAsInt(), "name", str(k, "name"),
                        "banner", url(str(b, "image")), "img_type", b.get("img_type").getAsInt(), "language_id", "13"));
        }
        JsonArray a = new JsonArray();
        page(banners, page, perPage).forEach(a::add);
        return obj("total_page", pages(banners.size(), perPage), "banner", a, "category", cats);
    }

    boolean personalExists(int id) {
        for (JsonObject k : all("personal")) if (Api.find(all(k, "banners"), id) != null) return true;
        return false;
    }

    JsonArray notifications() {
        JsonArray a = list("notifications");
        for (JsonElement e : a) {
            e.getAsJsonObject().addProperty("schedule_date", java.time.LocalDate.now().toString());
            e.getAsJsonObject().addProperty("schedule_time", java.time.LocalTime.now().withNano(0).toString());
        }
        return a;
    }

    JsonArray products() {
        JsonArray a = list("products");
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("mobile_no", str(settings, "care_mobile_no"));
            o.addProperty("whatsup_mobile_no", str(settings, "care_mobile_no"));
            o.addProperty("email_id", str(settings, "care_email"));
        }
        return a;
    }

    JsonArray logoDemos() {
        return list("logo_demos");
    }

    JsonObject coupon(String code) {
        for (JsonObject k : all("coupons")) if (code.equalsIgnoreCase(str(k, "coupon_code"))) return k;
        return null;
    }

    // ---- paid flags for the export gate (null = no such item) -------------------------------

    Boolean readyPaid(int id, boolean video) {
        for (String section : new String[]{"ready", "business"})
            for (JsonObject k : all(section))
                for (String key : video ? new String[]{"video", "story_video"} : new String[]{"banners", "story_banners"}) {
                    JsonObject it = Api.find(all(k, key), id);
                    if (it != null) return paid(it);
                }
        return null;
    }

    Boolean customPaid(int id) {
        for (String section : new String[]{"custom", "visiting_card"})
            for (JsonObject k : all(section)) {
                JsonObject t = Api.find(all(k, "templates"), id);
                if (t != null) return paid(t);
            }
        return null;
    }

    Boolean animatedPaid(int id) {
        for (JsonObject k : all("animated")) {
            JsonObject v = Api.find(all(k, "videos"), id);
            if (v != null) return paid(v);
        }
        return null;
    }

    // ---- files and ZIPs ---------------------------------------------------------------------

    Reply file(String name) throws IOException {
        File f = new File(dir, "files/" + name);
        return name.contains("..") || !f.isFile() ? Reply.status(404) : Reply.file(f, Api.contentType(name));
    }

    /** Builds (once) the ZIP of a custom-post template, frame, animated video or asset pack. */
    synchronized Reply zip(String kind, String idText) {
        byte[] cached = zips.get(kind + idText);
        if (cached != null) return new Reply(200, "application/zip", cached);
        try {
            int id = Integer.parseInt(idText);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bytes)) {
                switch (kind) {
                    case "custom": {
                        JsonObject t = null;
                        String layout = "post";
                        for (String section : new String[]{"custom", "visiting_card"})
                            for (JsonObject k : all(section)) if (t == null) t = Api.find(all(k, "templates"), id);
                        if (t == null) return Reply.status(404);
                        if (t.has("layout")) layout = str(t, "layout");
                        poster(z, id, layouts.getAsJsonObject(layout), str(t, "back"));
                        break;
                    }
                    case "frame": {
                        JsonObject f = byId("frames", id);
                        if (f == null) return Reply.status(404);
                        poster(z, id, layouts.getAsJsonObject("frame"), str(f, "thumb"));
                        break;
                    }
                    case "animated": {
                        JsonObject v = null;
                        for (JsonObject k : all("animated")) if (v == null) v = Api.find(all(k, "videos"), id);
                        if (v == null) return Reply.status(404);
                        put(z, "data.json", Files.readAllBytes(new File(dir, "animated/data.json").toPath()));
                        put(z, "images/img_0.png", Files.readAllBytes(new File(dir, "files/" + str(v, "thumb")).toPath()));
                        font(z, "fonts/font.ttf");
                        put(z, "audio.mp3", Files.readAllBytes(new File(dir, "files/tone.mp3").toPath()));
                        break;
                    }
                    case "asset": {
                        JsonObject pack = null;
                        for (JsonObject g : all("assets")) if (pack == null) pack = Api.find(all(g, "packs"), id);
                        if (pack == null) return Reply.status(404);
                        int n = 0;
                        for (JsonElement img : pack.getAsJsonArray("images"))
                            put(z, (++n) + "_" + img.getAsString(), Files.readAllBytes(new File(dir, "files/" + img.getAsString()).toPath()));
                        break;
                    }
                    default:
                        return Reply.status(404);
                }
            }
            zips.put(kind + idText, bytes.toByteArray());
            return new Reply(200, "application/zip", bytes.toByteArray());
        } catch (NumberFormatException e) {
            return Reply.status(404);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** response.json (PosterInfoCustom form), back_image.png at the layout's size, sticker images, font. */
    private void poster(ZipOutputStream z, int id, JsonObject layout, String back) throws IOException {
        JsonObject page = obj("post_id", String.valueOf(id), "back_image", "back_image.png", "text_info", layout.get("text_info"));
        JsonArray stickers = new JsonArray();
        int n = 0;
        for (JsonObject s : toList(layout.getAsJsonArray("sticker_info"))) {
            JsonObject o = s.deepCopy();
            String file = "sticker_img" + (++n) + ".png";
            put(z, file, Files.readAllBytes(new File(dir, "files/" + str(s, "image")).toPath()));
            o.remove("image");
            o.addProperty("src", file);
            stickers.add(o);
        }
        page.add("sticker_info", stickers);
        JsonArray data = new JsonArray();
        data.add(page);
        put(z, "response.json", obj("data", data).toString().getBytes(StandardCharsets.UTF_8));
        BufferedImage colour = ImageIO.read(new File(dir, "files/" + back));
        BufferedImage img = new BufferedImage(layout.get("width").getAsInt(), layout.get("height").getAsInt(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(colour.getRGB(0, 0)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        put(z, "back_image.png", png.toByteArray());
        font(z, "font.ttf");
    }

    /** Adds the machine's font named in settings.template_font, when the machine has it. */
    private void font(ZipOutputStream z, String name) throws IOException {
        File f = new File(str(settings, "template_font"));
        if (f.isFile()) put(z, name, Files.readAllBytes(f.toPath()));
    }

    private static void put(ZipOutputStream z, String name, byte[] data) throws IOException {
        z.putNextEntry(new ZipEntry(name));
        z.write(data);
        z.closeEntry();
    }
}
