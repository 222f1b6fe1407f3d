/*
 * Answers the app's API calls from memory. dispatch serves uploaded or catalogue files for
 * "files/<name>" and catalogue zips for "zip/…". For any other path it looks up the first segment
 * in routes, and each route outside OPEN needs a "Bearer " token that maps to a user, or it gets a
 * 401 envelope. Handlers run under the instance lock and share the user list, token map, OTP maps
 * and one seq counter for every id. uploads is a concurrent map, as file serving reads it outside
 * that lock.
 */
package backend;

import backend.BackendServer.Part;
import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see {@link BackendServer}): the endpoints of retrofit/APIInterface,
 * the server's state in memory (accounts, OTPs, businesses, frames, cards, tickets, orders, export
 * counts) and the catalogue read from the data folder.
 */
final class Api {

    private interface Handler {
        Reply handle(Request r, User u) throws IOException;
    }

    /** Endpoints the app calls without an Authorization header. */
    private static final Set<String> OPEN = Set.of("v2SplashScreenApi", "v2sendLoginOtp", "v2VerifyLoginOtp", "v7UserGmailLogin");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Catalogue cat;
    private final JsonObject settings;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> otpSends = new HashMap<>();
    private final Map<String, String> otpCountry = new HashMap<>();
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<Integer, Integer> shares = new HashMap<>();
    /** Ids of users and everything else; 1 is left out, as the ticket chat reads user id 1 as the support team. */
    private int seq = 2;

    /** One account and everything the server keeps for it. */
    static final class User {
        final int id;
        String token, mobile = "", name = "", email = "", googleId = "", profile, countryCode = "", playerId, language;
        String referCode, usedReferCode, createdAt, exportDay = "";
        boolean paid;
        int cardStatus, webStatus;
        float points;
        JsonObject personal;
        final Map<String, Integer> exports = new HashMap<>();
        final List<JsonObject> businesses = new ArrayList<>(), frames = new ArrayList<>(), cards = new ArrayList<>(),
                tickets = new ArrayList<>(), redeems = new ArrayList<>(), orders = new ArrayList<>(),
                frameRequests = new ArrayList<>(), feedback = new ArrayList<>();

        User(int id) {
            this.id = id;
        }
    }

    Api(File dataDir, String base) throws IOException {
        settings = JsonParser.parseString(Files.readString(new File(dataDir, "settings.json").toPath())).getAsJsonObject();
        cat = new Catalogue(dataDir, base, settings);
        // accounts
        routes.put("v2SplashScreenApi", (r, u) -> ok(settings.get("splash")));
        routes.put("v2sendLoginOtp", this::sendLoginOtp);
        routes.put("v2VerifyLoginOtp", this::verifyLoginOtp);
        routes.put("v7UserGmailLogin", this::gmailLogin);
        routes.put("GetUserData", this::getUserData);
        routes.put("v8select_language", this::selectLanguage);
        routes.put("deleteUserAccount", (r, u) -> {
            users.remove(u);
            byToken.remove(u.token);
            return Reply.envelope(200, true, 2, "Your account has been deleted.", null);
        });
        // catalogue
        routes.put("homeScreenPagination", (r, u) -> ok(cat.homePage(r.i("page", 1), defaultBusiness(u))));
        routes.put("GetPackgeWiseData", (r, u) -> orFail(cat.packageRow(r.f("type", ""), r.f("name", ""), defaultBusiness(u)), "No data found."));
        routes.put("v2paginationApi", (r, u) -> orFail(cat.categoryPage(r.i("category_id", 0), r.i("page_no", 1)), "Category not found."));
        routes.put("v6GetCustomPostData", (r, u) -> ok(cat.customCategories(r.f("page") == null ? 0 : r.i("page", 1))));
        routes.put("v5GetCustomPostData", (r, u) -> ok(cat.customCategories(0)));
        routes.put("customVisitingCard", (r, u) -> ok(cat.visitingCardCategories()));
        routes.put("v6GetAnimatedVideo", (r, u) -> ok(cat.animatedCategories()));
        routes.put("v6AnimatedVideoCategoryWise", (r, u) -> orFail(cat.animatedVideos(r.i("category_id", 0), shares), "Category not found."));
        routes.put("v6AnimatedVideoShareCount", (r, u) -> {
            int id = r.i("video_id", 0);
            if (cat.animatedPaid(id) == null) return fail(0, "Video not found.");
            shares.merge(id, 1, Integer::sum);
            return ok(null);
        });
        routes.put("getAllCategoryList", (r, u) -> ok(cat.allCategoryList()));
        routes.put("GetAllBusinessCategory", (r, u) -> ok(cat.businessCategories()));
        routes.put("GetCustomBusinessCategory", this::customBusinessCategory);
        routes.put("getFrameStoreData", (r, u) -> ok(r.i("type", 0) == 2 ? toArray(u.frames) : cat.frames(r.i("type", 0))));
        routes.put("get_Assetdata", (r, u) -> ok(cat.assets()));
        routes.put("musicList", (r, u) -> ok(cat.music()));
        routes.put("isUserPersonalUsedPost", (r, u) -> ok(cat.personalPosts(r.i("page", 1), 0)));
        routes.put("isUserPersonalUsedPostPagination", (r, u) -> ok(cat.personalPosts(r.i("page", 1), r.i("category_id", 0))));
        routes.put("GetNotificationData", (r, u) -> ok(cat.notifications()));
        routes.put("v2getFaqData", (r, u) -> ok(cat.list("faq")));
        routes.put("getTicketCategory", (r, u) -> ok(cat.list("ticket_categories")));
        routes.put("GetOurProduct", (r, u) -> ok(cat.products()));
        routes.put("ProductDetails", (r, u) -> {
            int product = r.i("product_id", 0);
            return ok(product == 1 ? cat.logoDemos() : product == 2 ? cat.list("website_demos") : product == 3 ? cat.list("card_demos") : new JsonArray());
        });
        routes.put("v5GetPremiumPackages", (r, u) -> ok(cat.list("packages")));
        routes.put("Apply_coupon_code", (r, u) -> orFail(cat.coupon(r.f("coupon_code", "")), "Invalid coupon code."));
        // businesses and frames
        routes.put("v7add_business", this::addBusiness);
        routes.put("v6updateBusiness", this::updateBusiness);
        routes.put("v6SetBusinessDefault", (r, u) -> {
            JsonObject b = business(u, r);
            if (b == null) return fail(0, "Business not found.");
            for (JsonObject o : u.businesses) o.addProperty("is_default", o == b ? "1" : "0");
            return ok(b);
        });
        routes.put("deleteBusiness", (r, u) -> {
            JsonObject b = business(u, r);
            if (b == null) return Reply.envelope(404, false, 0, "Business not found.", null);
            u.businesses.remove(b);
            if ("1".equals(str(b, "is_default")) && !u.businesses.isEmpty()) u.businesses.get(0).addProperty("is_default", "1");
            return Reply.envelope(200, true, 200, "Business deleted.", null);
        });
        routes.put("getAllBusinessList", (r, u) -> ok(toArray(u.businesses)));
        routes.put("ChangeBusinessCategory", (r, u) -> {
            JsonObject b = find(u.businesses, r.i("business_id", 0));
            JsonObject c = cat.byId("business", r.i("business_category_id", 0));
            if (b == null || c == null) return fail(0, "Business or category not found.");
            setCategory(b, c);
            return ok(toArray(u.businesses));
        });
        routes.put("addFrame", this::addFrame);
        routes.put("deleteMyFrame", (r, u) -> {
            JsonObject f = find(u.frames, r.i("id", 0));
            if (f == null) return fail(0, "Frame not found.");
            u.frames.remove(f);
            for (JsonObject b : u.businesses) b.getAsJsonArray("frame").remove(f);
            return ok(null);
        });
        routes.put("v3customFrameRequest", this::customFrameRequest);
        routes.put("v4export_multimedia", this::export);
        // personal posts, cards, support, points, orders
        routes.put("addUserPersonalPost", (r, u) -> {
            Part p = r.file(null);
            JsonObject post = obj("name", r.f("name", ""), "mobile", r.f("mobile", ""),
                    "profile", p != null ? upload(p) : u.personal != null ? str(u.personal, "profile") : null);
            u.personal = post;
            return ok(post);
        });
        routes.put("GetVisitingCardList", (r, u) -> ok(toArray(u.cards)));
        routes.put("addVisitingCard", (r, u) -> {
            JsonObject c = obj("id", seq++);
            u.cards.add(0, c);
            return saveCard(r, c, u);
        });
        routes.put("updateVisitingCard", (r, u) -> {
            JsonObject c = find(u.cards, pathId(r));
            return c == null ? fail(0, "Card not found.") : saveCard(r, c, u);
        });
        routes.put("deleteVisitingCard", (r, u) -> {
            JsonObject c = find(u.cards, pathId(r));
            if (c == null) return Reply.envelope(404, false, 0, "Card not found.", null);
            u.cards.remove(c);
            return Reply.envelope(200, true, 200, "Card deleted.", null);
        });
        routes.put("v2raise_ticket", this::raiseTicket);
        routes.put("getTicketHistory", (r, u) -> {
            int type = r.i("type", 0);
            JsonArray a = new JsonArray();
            for (JsonObject t : u.tickets) if (type == 0 || t.get("status").getAsInt() == type) a.add(t);
            return ok(a);
        });
        routes.put("Get_user_Feedback", (r, u) -> {
            String text = r.f("feedback", "").trim();
            if (text.isEmpty()) return fail(0, "Please write your feedback.");
            u.feedback.add(obj("feedback", text, "date", now()));
            return ok(null);
        });
        routes.put("RedeemRewardPoint", this::redeemRewardPoint);
        routes.put("GetRedeemHistory", (r, u) -> ok(toArray(u.redeems)));
        routes.put("redeemrewardpointHistory", this::pointRedeemHistory);
        routes.put("v6GetReferData", this::referData);
        routes.put("getReferUrl", (r, u) -> ok(obj("refer_code", u.referCode,
                "refer_url", str(settings.getAsJsonObject("splash").getAsJsonObject("AdID"), "web_link") + "refer?code=" + u.referCode)));
        routes.put("redeemDorrorixPointPackages", (r, u) -> ok(cat.list("packages")));
        routes.put("setDorrorixPonitPremium", (r, u) -> {
            JsonObject p = cat.byId("packages", r.i("package_id", 0));
            if (p == null) return fail(0, "Package not found.");
            if (Float.parseFloat(r.f("amount", "0")) > u.points) return fail(0, "You don't have enough points for this package.");
            return fail(0, "Premium can't be activated with points here: it needs a payment the server confirms.");
        });
        routes.put("v2GenerateOrder", this::generateOrder);
        routes.put("Paymenttransaction", (r, u) -> ok(toArray(u.orders)));
        routes.put("cashfreecallback", (r, u) -> fail(0, "Payment not confirmed by the gateway."));
        routes.put("GenerateOtpForActivatePackage", (r, u) -> fail(0, "Invalid activation key."));
        routes.put("VerifyKeyotp", (r, u) -> fail(0, "Invalid activation key."));
        routes.put("GetWebsitePaymentData", (r, u) -> fail(0, "No website plan has been bought on this account."));
        routes.put("getAllDigitalCard", (r, u) -> fail(0, "No digital card has been bought on this account."));
        routes.put("AddCardDetails", (r, u) -> fail(0, "Buy the digital business card first."));
        routes.put("removeBackground", this::removeBackground);
    }

    Reply dispatch(Request r) throws IOException {
        String name = r.path[0];
        if (name.equals("files") && r.path.length == 2) {
            byte[] up = uploads.get(r.path[1]);
            return up != null ? new Reply(200, contentType(r.path[1]), up) : cat.file(r.path[1]);
        }
        if (name.equals("zip") && r.path.length == 3) return cat.zip(r.path[1], r.path[2].replace(".zip", ""));
        Handler h = routes.get(name);
        if (h == null) return Reply.status(404);
        synchronized (this) {
            User u = null;
            if (!OPEN.contains(name)) {
                String auth = r.authorization == null ? "" : r.authorization;
                u = auth.startsWith("Bearer ") ? byToken.get(auth.substring(7).trim()) : null;
                if (u == null) return Reply.envelope(401, false, 401, "Your session has expired. Please log in again.", null);
            }
            return h.handle(r, u);
        }
    }

    // ---- test-facing state -------------------------------------------------------------------

    /** The OTP last "sent" by SMS to this mobile (the SMS gateway stand-in prints it too). */
    synchronized String sentOtp(String mobile) {
        return otps.get(mobile);
    }

    /** Marks the account of this mobile paid or unpaid. Only tests call this; no endpoint does. */
    synchronized void setPaid(String mobile, boolean paid) {
        for (User u : users) if (u.mobile.equals(mobile)) u.paid = paid;
    }

    // ---- accounts ----------------------------------------------------------------------------

    private Reply sendLoginOtp(Request r, User none) {
        JsonObject in = r.json();
        String mobile = str(in, "mobile") == null ? "" : str(in, "mobile").trim();
        String refer = str(in, "refer_code") == null ? "" : str(in, "refer_code").trim();
        if (!mobile.matches("\\d{10}")) return Reply.raw(200, false, 0, "Enter a valid 10-digit mobile number.", null);
        if (!refer.isEmpty()) {
            if (userBy(u -> refer.equalsIgnoreCase(u.referCode)) == null)
                return Reply.raw(200, false, 30, "This refer code is not valid.", null);
            if (userBy(u -> u.mobile.equals(mobile)) != null)
                return Reply.raw(200, false, 50, "This number is already registered, so a refer code can't be applied to it.", null);
        }
        String today = LocalDate.now().toString();
        String[] sent = otpSends.getOrDefault(mobile, today + ":0").split(":");
        int count = sent[0].equals(today) ? Integer.parseInt(sent[1]) : 0;
        if (count >= settings.get("otp_sends_per_day").getAsInt())
            return Reply.raw(200, false, 40, "You have reached today's OTP limit. Please try again tomorrow.", null);
        otpSends.put(mobile, today + ":" + (count + 1));
        String otp = BackendServer.random(4);
        otps.put(mobile, otp);
        otpCountry.put(mobile, str(in, "country_code"));
        System.out.println("[backend SMS] OTP for " + mobile + ": " + otp);
        return Reply.raw(200, true, 200, "OTP sent to " + mobile + ".", obj("refer_code", refer));
    }

    private Reply verifyLoginOtp(Request r, User none) {
        String mobile = r.f("mobile", "").trim();
        String otp = otps.get(mobile);
        if (otp == null || !otp.equals(r.f("otp", "").trim())) return fail(0, "The OTP is not correct.");
        otps.remove(mobile);
        User u = userBy(x -> x.mobile.equals(mobile));
        boolean isNew = u == null;
        if (isNew) {
            u = newUser();
            u.mobile = mobile;
            u.countryCode = otpCountry.getOrDefault(mobile, "");
            String refer = r.f("refer_code", "").trim();
            User referrer = refer.isEmpty() ? null : userBy(x -> refer.equalsIgnoreCase(x.referCode));
            if (referrer != null) {
                u.usedReferCode = referrer.referCode;
                referrer.points += settings.get("refer_bonus_points").getAsFloat();
            }
        }
        return ok(session(u, isNew));
    }

    private Reply gmailLogin(Request r, User none) {
        String googleId = r.f("google_id", "").trim();
        if (googleId.isEmpty()) return fail(0, "Google sign-in failed.");
        User u = userBy(x -> x.googleId.equals(googleId));
        boolean isNew = u == null;
        if (isNew) {
            u = newUser();
            u.googleId = googleId;
            u.mobile = r.f("mobile", "");
        }
        u.name = r.f("name", u.name);
        u.email = r.f("email", u.email);
        u.countryCode = r.f("country_code", u.countryCode);
        u.playerId = r.f("player_id", u.playerId);
        Part photo = r.file(null);
        if (photo != null) u.profile = upload(photo);
        return ok(session(u, isNew));
    }

    private User newUser() {
        User u = new User(seq++);
        u.referCode = "DRX" + u.id + BackendServer.random(3);
        u.createdAt = now();
        users.add(u);
        return u;
    }

    /** Issues a new session token (VerifyOTPModel). */
    private JsonObject session(User u, boolean isNew) {
        byToken.remove(u.token);
        u.token = BackendServer.randomToken();
        byToken.put(u.token, u);
        return obj("token", u.token, "old_new", isNew ? "new" : "old", "language", u.language);
    }

    private Reply getUserData(Request r, User u) {
        if (r.f("player_id") != null) u.playerId = r.f("player_id");
        JsonObject limits = limits(u);
        JsonObject user = obj("id", u.id, "app_id", 1, "name", u.name, "email", u.email, "mobile", u.mobile,
                "google_id", u.googleId, "profile", u.profile, "country_code", u.countryCode, "language", u.language,
                "created_at", u.createdAt, "user_refer_code", u.referCode, "used_refer_code", u.usedReferCode,
                "user_payment_status", u.paid ? 1 : 0, "user_payment_status_with_ads", 0,
                "total_business_add_limit", limits.get("business").getAsInt(), "dorrorix_point_balance", u.points,
                "total_banner_page", cat.homePages(), "total_custom_banner_page", cat.customPages(),
                "care_mobile_no", str(settings, "care_mobile_no"), "care_email", str(settings, "care_email"),
                "card_status", u.cardStatus, "web_status", u.webStatus, "user_block_status", 0,
                "User_personal_post", u.personal, "banner", cat.homePage(1, defaultBusiness(u)),
                "AdBanner", cat.list("ad_banners"), "PopUpBanner", cat.list("popup_banners"), "business", toArray(u.businesses));
        return ok(obj("user", user, "token", u.token, "old_new", "old"));
    }

    private Reply selectLanguage(Request r, User u) {
        List<String> langs = r.fields.getOrDefault("language[]", List.of());
        if (langs.isEmpty()) return fail(0, "Select at least one language.");
        u.language = String.join(",", langs);
        return ok(null);
    }

    // ---- businesses, frames, export gate -----------------------------------------------------

    private Reply addBusiness(Request r, User u) {
        int catId = r.i("business_category_id", 0);
        if (catId == -1 && !u.paid) return fail(101, "A custom business category is a premium feature. Upgrade to premium to use it.");
        int limit = limits(u).get("business").getAsInt();
        if (u.businesses.size() >= limit)
            return fail(201, "You can add up to " + limit + " business" + (limit == 1 ? "" : "es") + " on your plan.");
        JsonObject b = obj("id", seq++, "frame", new JsonArray(), "myframe", new JsonArray(), "frame_portrait", new JsonArray());
        fillBusiness(r, b, catId);
        boolean makeDefault = u.businesses.isEmpty() || "1".equals(r.f("is_default"));
        for (JsonObject o : u.businesses) if (makeDefault) o.addProperty("is_default", "0");
        b.addProperty("is_default", makeDefault ? "1" : "0");
        u.businesses.add(b);
        return ok(b);
    }

    private Reply updateBusiness(Request r, User u) {
        JsonObject b = business(u, r);
        if (b == null) return fail(0, "Business not found.");
        int catId = r.i("business_category_id", 0);
        if (catId == -1 && !u.paid) return fail(101, "A custom business category is a premium feature. Upgrade to premium to use it.");
        fillBusiness(r, b, catId);
        return ok(b);
    }

    private void fillBusiness(Request r, JsonObject b, int catId) {
        for (String k : new String[]{"name", "owner_name", "mobile", "mobile_1", "email", "website", "address", "state_name", "state_code"})
            b.addProperty(k, r.f(k, ""));
        JsonObject c = cat.byId("business", catId);
        if (c != null) setCategory(b, c);
        else {
            b.addProperty("business_category_id", catId);
            b.addProperty("category_name", r.f("category_name", ""));
        }
        Part icon = r.file("icon");
        if (icon != null) b.addProperty("icon", upload(icon));
    }

    private void setCategory(JsonObject b, JsonObject c) {
        b.addProperty("business_category_id", c.get("id").getAsInt());
        b.addProperty("category_name", str(c, "name"));
        b.addProperty("category_icon", cat.url(str(c, "icon")));
    }

    private Reply customBusinessCategory(Request r, User u) {
        JsonObject b = defaultBusiness(u);
        if (b == null) return fail(0, "Add your business first.");
        return ok(toArray(List.of(obj("id", b.get("id").getAsInt(), "business_name", str(b, "name"),
                "category", cat.businessContent(b.get("business_category_id").getAsInt())))));
    }

    private Reply addFrame(Request r, User u) {
        JsonObject b = find(u.businesses, r.i("business_id", 0));
        Part thumb = r.file(null);
        if (b == null || thumb == null) return fail(0, "Business or frame image missing.");
        int type = r.i("type", 0);
        JsonObject f = obj("id", seq++, "business_id", b.get("id").getAsInt(), "user_id", u.id, "type", type, "ftype", type,
                "name", "My frame", "remark", "", "thumb", upload(thumb), "date", now());
        u.frames.add(0, f);
        JsonArray list = new JsonArray();
        list.add(f);
        list.addAll(b.getAsJsonArray("frame"));
        b.add("frame", list);
        return ok(f);
    }

    private Reply customFrameRequest(Request r, User u) {
        if (!u.paid) return fail(100, "Custom frame design is part of premium. Upgrade to request one.");
        int businessId = r.i("business_id", 0);
        for (JsonObject q : u.frameRequests)
            if (q.get("business_id").getAsInt() == businessId)
                return fail(11, "A custom frame request for this business is already in progress.");
        int limit = limits(u).get("custom_frame").getAsInt();
        if (u.frameRequests.size() >= limit) return fail(12, "You have used all " + limit + " custom frame requests of your plan.");
        Part icon = r.file(null);
        JsonObject q = obj("business_id", businessId, "icon", icon == null ? null : upload(icon), "date", now());
        for (String k : new String[]{"business_name", "business_type", "mobile_1", "mobile_2", "email_1", "email_2", "website", "address_1", "address_2", "additional_details"})
            q.addProperty(k, r.f(k, ""));
        u.frameRequests.add(q);
        return ok(null);
    }

    /**
     * The export gate: paid content needs premium (301); otherwise the day's count for the type's
     * limit is checked (315 for posts, custom posts and cards; 316 for frames and animated videos).
     */
    private Reply export(Request r, User u) {
        int type = r.i("type", -1), id = r.i("id", 0);
        String limit;
        Boolean paid;
        switch (type) {
            case 0: limit = "post"; paid = cat.readyPaid(id, false); break;
            case 5: limit = "video"; paid = cat.readyPaid(id, true); break;
            case 1: case 2: case 3: case 4: limit = "post"; paid = cat.personalExists(id) ? false : null; break;
            case 6: limit = "custompost"; paid = cat.customPaid(id); break;
            case 7: limit = "animated_video"; paid = cat.animatedPaid(id); break;
            case 8: limit = "frame"; paid = cat.byId("frames", id) != null ? false : null; break;
            default: return fail(0, "Unknown export type.");
        }
        if (paid == null) return fail(0, "This design was not found.");
        if (paid && !u.paid) return fail(301, "This design is for premium members. Upgrade to premium to download it.");
        String today = LocalDate.now().toString();
        if (!today.equals(u.exportDay)) {
            u.exportDay = today;
            u.exports.clear();
        }
        int max = limits(u).get(limit).getAsInt(), used = u.exports.getOrDefault(limit, 0);
        if (used >= max) {
            boolean frameOrVideo = type == 7 || type == 8;
            return fail(frameOrVideo ? 316 : 315, "You have reached today's limit of " + max + " downloads. Try again tomorrow"
                    + (u.paid ? "." : " or upgrade to premium."));
        }
        u.exports.put(limit, used + 1);
        return ok(null);
    }

    // ---- cards, tickets, points, orders ------------------------------------------------------

    private Reply saveCard(Request r, JsonObject c, User u) {
        for (String k : new String[]{"company_name", "person_name", "mobile_1", "mobile_2", "email", "website", "address_1", "address_2"})
            if (r.f(k) != null || !c.has(k)) c.addProperty(k, r.f(k, ""));
        for (Part p : r.files) c.addProperty(p.name().endsWith("2") ? "image_2" : "image_1", upload(p));
        return ok(toArray(u.cards));
    }

    /**
     * A new ticket opens its conversation with the user's message: the description, the images
     * (comma-joined) and the voice note. In that conversation user id 1 stands for the support team.
     */
    private Reply raiseTicket(Request r, User u) {
        JsonObject main = cat.byId("ticket_categories", r.i("main_id", 0));
        JsonObject sub = main == null ? null : find(toList(main.getAsJsonArray("subcategory")), r.i("sub_id", 0));
        String title = r.f("title", "").trim();
        if (sub == null || title.isEmpty()) return fail(0, "Choose a category and write a title.");
        List<String> media = new ArrayList<>();
        String audio = null;
        for (Part p : r.files) {
            if (p.name().equals("audio")) audio = upload(p);
            else media.add(upload(p));
        }
        int id = seq++;
        String desc = r.f("desc", "");
        LocalDateTime at = LocalDateTime.now();
        JsonArray support = new JsonArray();
        support.add(obj("support_id", id, "user_id", u.id, "desc", desc, "path", media.isEmpty() ? null : String.join(",", media),
                "audio", audio, "date", at.toLocalDate().toString(), "time", at.format(DateTimeFormatter.ofPattern("HH:mm:ss"))));
        u.tickets.add(0, obj("id", id, "ticket_no", 100000 + id, "title", title,
                "main_id", main.get("id").getAsInt(), "sub_id", sub.get("id").getAsInt(), "created_by", u.id, "date", now(), "status", 1,
                "maincategory", obj("id", main.get("id").getAsInt(), "name", str(main, "name"), "icon", cat.url(str(main, "icon"))),
                "subcategory", obj("id", sub.get("id").getAsInt(), "name", str(sub, "name"), "desc", desc),
                "support", support));
        return Reply.envelope(200, true, 200, "Your ticket has been raised.", null);
    }

    private Reply redeemRewardPoint(Request r, User u) {
        int points = r.i("reward_point", 0);
        for (String k : new String[]{"ac_holder_name", "bank_name", "ac_number", "ifsc_code"})
            if (r.f(k, "").isBlank()) return fail(0, "Fill in all bank details.");
        if (points <= 0 || points > u.points) return fail(0, "You don't have enough points to redeem.");
        float before = u.points;
        u.points -= points;
        int id = seq++;
        JsonObject h = obj("id", id, "user_id", u.id, "total_reward_point", (int) before, "redeem_reward_point", points,
                "final_reward_point", (int) u.points, "reward_point", points, "amount", points, "reference_no", "RDM" + id,
                "date", now(), "transaction_status", 0, "remark", "Pending", "ac_holder_name", r.f("ac_holder_name"),
                "bank_name", r.f("bank_name"), "ac_number", r.f("ac_number"), "ifsc_code", r.f("ifsc_code"));
        u.redeems.add(0, h);
        return ok(h);
    }

    /** Refer code, point totals and the users who signed up with this user's refer code. */
    private Reply referData(Request r, User u) {
        int bonus = settings.get("refer_bonus_points").getAsInt(), redeemed = 0;
        JsonArray referred = new JsonArray();
        for (User x : users)
            if (u.referCode.equalsIgnoreCase(x.usedReferCode)) referred.add(obj("name", x.name, "profile", x.profile, "bonus_point_balance", bonus));
        for (JsonObject h : u.redeems) redeemed += h.get("redeem_reward_point").getAsInt();
        return ok(obj("refer_code", u.referCode, "balance", u.points, "earning", u.points + redeemed, "redeem", redeemed,
                "total_referred", referred.size(), "refer_list", referred, "refer_point", bonus));
    }

    /** The premium orders part-paid with points; they stay pending (status 1) as no gateway confirms them. */
    private Reply pointRedeemHistory(Request r, User u) {
        JsonArray a = new JsonArray();
        for (JsonObject o : u.orders) {
            if (!o.has("dorrorix_point")) continue;
            JsonObject p = cat.byId("packages", o.get("package_id").getAsInt());
            a.add(obj("id", a.size() + 1, "user_id", u.id, "package_id", p.get("id").getAsInt(), "total_amount", o.get("subscription_amount"),
                    "dorrorix_point", o.get("dorrorix_point"), "package_final_amount", p.get("final_amount"), "status", 1, "date", str(o, "starttime"),
                    "premium_package", obj("id", p.get("id").getAsInt(), "name", str(p, "name"), "icon", str(p, "icon") == null ? null : cat.url(str(p, "icon")))));
        }
        return ok(a);
    }

    /** transaction_for of a product's orders, by product id: 1 logo 2, 2 website 3, 3 digital card 5, 4 NFC card 4. */
    private static final int[] TRANSACTION_FOR = {0, 2, 3, 5, 4};

    /** Creates an order (premium package, product or digital card); no gateway ever confirms it. */
    private Reply generateOrder(Request r, User u) {
        if (r.fields.isEmpty()) for (Map.Entry<String, JsonElement> e : r.json().entrySet())
            r.fields.put(e.getKey(), List.of(e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        int status = r.i("status", 0);
        JsonObject item = r.f("package_id") != null ? cat.byId("packages", r.i("package_id", 0))
                : cat.byId("products", r.f("card_id") != null ? 3 : status);
        if (item == null) return fail(0, "Nothing to order.");
        double amount = item.has("final_amount") ? item.get("final_amount").getAsDouble() : item.get("amount").getAsDouble();
        JsonObject coupon = cat.coupon(r.f("coupon_code", ""));
        if (coupon != null) amount = Math.round(amount * (100 - coupon.get("Discount").getAsDouble())) / 100.0;
        float points = r.f("reward_point") == null ? 0 : Math.min(u.points, Float.parseFloat(r.f("reward_point")));
        amount = Math.max(0, amount - points);
        String orderId = "ORD" + seq++;
        // countycode is the order's currency; the catalogue's prices are in rupees.
        u.orders.add(0, obj("package_id", r.f("package_id") != null ? r.i("package_id", 0) : null, "dorrorix_point", points > 0 ? points : null,
                "order_id", orderId, "payment_ref_no", "", "paymentState", "PENDING", "subscription_amount", amount,
                "transaction_for", r.f("package_id") != null ? 1 : TRANSACTION_FOR[item.get("id").getAsInt()], "status", 0, "process_status", 0, "starttime", now(),
                "mobile", u.mobile, "countycode", "INR", "payment_source_type", "", "product_details", new JsonArray()));
        return ok(obj("order_id", orderId, "amount", amount));
    }

    /** Clears the pixels that match the border colour (within a tolerance) and returns the PNG. */
    private Reply removeBackground(Request r, User u) throws IOException {
        Part p = r.file(null);
        BufferedImage in = p == null ? null : ImageIO.read(new ByteArrayInputStream(p.data()));
        if (in == null) return fail(0, "Upload an image.");
        int w = in.getWidth(), h = in.getHeight();
        long[] sum = new long[3];
        int n = 0;
        for (int x = 0; x < w; x++) for (int y : new int[]{0, h - 1}) n += add(sum, in.getRGB(x, y));
        for (int y = 0; y < h; y++) for (int x : new int[]{0, w - 1}) n += add(sum, in.getRGB(x, y));
        int br = (int) (sum[0] / n), bg = (int) (sum[1] / n), bb = (int) (sum[2] / n);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = in.getRGB(x, y);
                int d = Math.abs((c >> 16 & 255) - br) + Math.abs((c >> 8 & 255) - bg) + Math.abs((c & 255) - bb);
                out.setRGB(x, y, d <= 60 ? 0 : c | 0xFF000000);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        return ok(obj("image", upload(new Part("image", "cutout.png", png.toByteArray()))));
    }

    private static int add(long[] sum, int c) {
        sum[0] += c >> 16 & 255;
        sum[1] += c >> 8 & 255;
        sum[2] += c & 255;
        return 1;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private JsonObject limits(User u) {
        return settings.getAsJsonObject("limits").getAsJsonObject(u.paid ? "premium" : "free");
    }

    private static JsonObject defaultBusiness(User u) {
        for (JsonObject b : u.businesses) if ("1".equals(str(b, "is_default"))) return b;
        return u.businesses.isEmpty() ? null : u.businesses.get(0);
    }

    private static JsonObject business(User u, Request r) {
        return find(u.businesses, pathId(r));
    }

    private static int pathId(Request r) {
        try {
            return Integer.parseInt(r.path[r.path.length - 1]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private User userBy(java.util.function.Predicate<User> test) {
        for (User u : users) if (test.test(u)) return u;
        return null;
    }

    /** Keeps an uploaded file in memory and returns the URL the server serves it at. */
    private String upload(Part p) {
        String name = p.filename();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".bin";
        String key = "up" + (seq++) + ext;
        uploads.put(key, p.data());
        return cat.url(key);
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".m4a")) return "audio/mp4";
        if (n.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    static JsonObject find(List<JsonObject> list, int id) {
        for (JsonObject o : list) if (o.has("id") && o.get("id").getAsInt() == id) return o;
        return null;
    }

    static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : BackendServer.GSON.toJsonTree(v));
        }
        return o;
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    private static Reply ok(Object data) {
        return Reply.envelope(200, true, 200, "Success", data);
    }

    private static Reply fail(int code, String message) {
        return Reply.envelope(200, false, code, message, null);
    }

    private static Reply orFail(JsonElement data, String message) {
        return data == null ? fail(0, message) : ok(data);
    }
}
