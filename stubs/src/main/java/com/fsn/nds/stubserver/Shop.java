/*
 * Part of the stand-in for the shop's API server (see StubServer): the shop's state and rules.
 * Loads catalog, users, carts, orders and regions from stubserver/shop.json; carts, orders and guest
 * users then change in memory for the server's life. Each part adds the routes its jobs call in
 * addRoutes, answering from this state in the shapes of the app's response models.
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class Shop {
    /** The app's API base path (Environment2 Release: .../rest/appapi/V1/). */
    public static final String API = "rest/appapi/V1/";
    /** The V2 catalog host's base path that the remote config names. */
    static final String API_V2 = API.replace("V1", "V2");
    /** The V3 catalog host's base path (a product by id, bulk products). */
    static final String API_V3 = API.replace("V1", "V3");

    private final JsonObject data;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> usersByToken = new LinkedHashMap<>();
    private final Map<String, Map<String, Integer>> carts = new LinkedHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final AtomicInteger guestIds = new AtomicInteger(900000);
    private final Map<String, String[]> otps = new LinkedHashMap<>();
    private final Map<String, String> sentOtps = new LinkedHashMap<>();
    private final ExploreFeed explore;
    private final PaytmWallet paytm;
    private final SimplPayLater simpl;
    private final ShopWallet shopWallet;
    private CartOffers offers;
    private ProductPage productPage;
    private Reviews reviews;
    private CartAddress cartAddress;
    private Signups signups;
    private Wishlist wishlist;
    private Shopper shopper;
    private final TrackerEvents tracker = new TrackerEvents();
    final Images images;

    public Shop(JsonObject data) {
        this.data = data;
        this.explore = new ExploreFeed(data);
        this.paytm = new PaytmWallet(data, this::user);
        this.simpl = new SimplPayLater(data);
        this.shopWallet = new ShopWallet(data);
        for (JsonElement p : data.getAsJsonArray("products")) products.put(id(p), p.getAsJsonObject());
        this.images = new Images(data, products);
        for (JsonElement u : data.getAsJsonArray("users")) usersByToken.put(str(u, "acessToken"), u.getAsJsonObject());
        for (Map.Entry<String, JsonElement> cart : data.getAsJsonObject("carts").entrySet()) {
            Map<String, Integer> lines = new LinkedHashMap<>();
            for (JsonElement line : cart.getValue().getAsJsonArray()) {
                lines.put(str(line, "productId"), line.getAsJsonObject().get("quantity").getAsInt());
            }
            carts.put(cart.getKey(), lines);
        }
        for (JsonElement o : data.getAsJsonArray("orders")) orders.add(o.getAsJsonObject());
    }

    /** The shop as the data file shipped with the server describes it. */
    public static Shop load() {
        try (InputStream in = Shop.class.getClassLoader().getResourceAsStream("stubserver/shop.json")) {
            if (in == null) throw new IllegalStateException("stubserver/shop.json is not on the class path");
            return new Shop(StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject network() {
        return data.getAsJsonObject("network");
    }

    /** Makes the region lookup refuse callers from this country (HTTP 403), as the shop does where it is closed. */
    public synchronized void blockCountry(String country) {
        data.getAsJsonObject("regions").getAsJsonArray("blockedCountries").add(country);
    }

    /** Serves callers from this country again. */
    public synchronized void unblockCountry(String country) {
        data.getAsJsonObject("regions").getAsJsonArray("blockedCountries").remove(new JsonPrimitive(country));
    }

    private volatile boolean feedDown;

    /** Makes the widget inventory feed fail (HTTP 503) while down, as when the shop's feed service is out. */
    public void setFeedDown(boolean down) {
        feedDown = down;
    }

    /** Sets the questions that every product's review form asks; returns the ones it asked before. */
    public synchronized JsonElement setReviewQuestions(JsonElement questions) {
        JsonObject questionnaire = data.getAsJsonObject("productPage").getAsJsonObject("reviewQuestionnaire");
        JsonElement before = questionnaire.get("questions");
        questionnaire.add("questions", questions);
        return before;
    }

    void addRoutes(StubServer s) {
        // Launch: country of the caller, its address, guest login.
        s.route("GET", "region", this::region);
        s.route("GET", "ip", call -> StubServer.Reply.text(call.remoteAddress));
        s.route("GET", API + "guest/login", call -> ok(userWithCoupon(newGuest())));
        s.route("GET", API + "getCustomer", call -> {
            // With no session the shop signs the caller in as a new guest, as guest/login does.
            JsonObject user = call.token() == null ? newGuest() : user(call);
            return user == null ? StubServer.Reply.json(401, StubServer.error("not signed in")) : ok(userWithCoupon(user));
        });
        // Home feed (ndn_sdk inventory, both the app's and the SDK's widget hosts).
        s.route("GET", "inventory/data/json", this::inventory);
        // Catalog.
        s.route("GET", API + "search/suggestion", this::searchSuggestions);
        s.route("GET", API + "categories/products", this::categoryProducts);
        s.route("GET", API + "products/id/{productId}", this::productById);
        // The remote config (searchSuggestion, plpAPIConfig, pdpAPIById) sends these calls to
        // its V2 catalog host (the product by id to V3); the same catalog answers them.
        s.route("GET", API_V2 + "search/suggestion", this::searchSuggestions);
        s.route("GET", API_V2 + "categories/products", this::categoryProducts);
        s.route("GET", API_V2 + "products/id/{productId}", this::productById);
        s.route("GET", API_V3 + "products/id/{productId}", this::productById);
        // Cart and orders of the signed-in (or guest) user.
        s.route("GET", API + "carts/mine", call -> withUser(call, (c, u) -> ok(cart(u))));
        s.route("POST", API + "carts/mine/items", this::addToCart);
        s.route("GET", API + "order/list", call -> withUser(call, this::orderList));
        // Deeplinks: a web link's path (path1) resolved into the app's route.
        s.route("GET", API + "categories/idfromurlget", call -> ok(route(call.query.getOrDefault("path1", ""), call.query.get("q"))));
        // Explore feed: posts, tags, influencers, likes and saves (ExploreFeed).
        explore.addRoutes(s);
        // The signed-in customer's profile, read and saved; the gift card page (Account).
        new Account(data, this::user).addRoutes(s);
        // Product page: its offers and recommendations (ProductPage).
        (productPage = new ProductPage(data, products, p -> productView(p, 0))).addRoutes(s);
        // Reviews: ratings and written reviews added to the product's reviews, the review list
        // and its images (Reviews).
        (reviews = new Reviews(data, this::user)).addRoutes(s);
        // Image search: products matched by the picture's colour (ImageSearch).
        new ImageSearch(data, products, p -> productView(p, 0)).addRoutes(s);
        // Wishlist: each signed-in user's wishlist, kept in memory (Wishlist).
        (wishlist = new Wishlist(data, this::user)).addRoutes(s);
        // A wishlisted item moved to the bag (its cartItem's sku) joins the cart, up to its stock, and leaves the
        // wishlist; answered with the cart, as carts/mine is (CartResponse).
        s.route("POST", API + "customer/wishlist/move", call -> withUser(call, (c, user) -> {
            JsonObject item = c.json().getAsJsonObject("cartItem");
            JsonObject p = products.values().stream().filter(x -> str(x, "sku").equals(str(item, "sku"))).findFirst().orElse(null);
            if (p == null) return StubServer.Reply.json(404, StubServer.error("no such product"));
            // A wishlist row holds no quantity (qty "0"): one item moves.
            int qty = Math.max(1, Integer.parseInt(str(item, "qty")));
            synchronized (this) {
                Map<String, Integer> cart = carts.computeIfAbsent(id(user, "userId"), k -> new LinkedHashMap<>());
                setLine(cart, id(p), p, Math.min(cart.getOrDefault(id(p), 0) + qty, p.get("quantity").getAsInt()));
            }
            wishlist.remove(id(user, "userId"), id(p));
            return ok(cart(user));
        }));
        // Order list: the shop's "My orders" web pages for the session's user (Orders).
        new Orders(products, orders, usersByToken, this).addRoutes(s);
        // Live session: the live sessions' web pages (LiveSession).
        new LiveSession(data, products).addRoutes(s);
        // Wallets: linking a Paytm wallet by OTP and its balance (PaytmWallet).
        paytm.addRoutes(s);
        // CRED pay: who may pay with CRED (CredPay).
        new CredPay(data).addRoutes(s);
        // Pay later: Simpl's eligibility for a number and an amount, relinking and its linking page (SimplPayLater).
        simpl.addRoutes(s);
        // Part 6 (dynamic widgets): the offer pages that the dynamic home page draws, e.g. the Sale tab's (OfferPages).
        new OfferPages(data, products).addRoutes(s);
        // The gateway's pages (PayU's EMI checkout) and ZestMoney's eligibility (GatewayPages).
        new GatewayPages(data).addRoutes(s);
        new CardOtp(data).addRoutes(s);
        // The shop's wallet's mobile number verified by OTP (ShopWallet).
        s.route("POST", "user/otp/v2/send-wallet-otp", call -> withUser(call, (c, u) -> shopWallet.otpCall(u, null)));
        s.route("POST", "user/otp/v2/verify-wallet-otp", call -> withUser(call, (c, u) -> shopWallet.otpCall(u, str(c.json(), "otp"))));
        // The cart's free samples and coupons (CartOffers), also carried by the cart answer.
        (offers = new CartOffers(data, this::user, this::cartV1)).addRoutes(s);
        // The addresses the user keeps with the shop's other store, imported into the book (AddressImport).
        new AddressImport(data, this::user, this::addresses).addRoutes(s);
        // The cart's delivery address, one of the user's saved ones (CartAddress).
        (cartAddress = new CartAddress(data, this::user, this::cartV1, this::addresses)).addRoutes(s);
        // Part 5 (tracker): the tracker SDK's event batches, kept in memory (TrackerEvents).
        tracker.addRoutes(s);
        // A new user's sign-up by OTP and the NUPI profile import it offers (Signups).
        (signups = new Signups(data, usersByToken, this::user)).addRoutes(s);
        // A post's products (the explore post's product carousel): the catalog's products by id, in the order asked.
        s.route("GET", API_V3 + "bulk_products", call -> {
            JsonArray list = new JsonArray();
            for (String id : call.query.getOrDefault("product_ids", "").split(",")) {
                if (products.containsKey(id)) list.add(productView(products.get(id), 0));
            }
            JsonObject body = new JsonObject();
            body.add("products", list);
            body.addProperty("count", list.size());
            return ok(body);
        });
        // Cart: the cart service CartActivity calls (cartapi/v1), answering CartResponse2.
        s.route("POST", "cartapi/v1/cart/refresh", call -> withUser(call, (c, u) -> ok(cartV1(u))));
        s.route("POST", "cartapi/v1/item/add", call -> withUser(call, (c, u) -> changeCart(c, u, true)));
        s.route("POST", "cartapi/v1/item/add/refresh", call -> withUser(call, (c, u) -> changeCart(c, u, true)));
        s.route("PATCH", "cartapi/v1/item/update", call -> withUser(call, (c, u) -> changeCart(c, u, false)));
        // Login with OTP: the shop issues an OTP for a user's mobile and checks it at login.
        s.route("POST", "webscripts/api/otp/generate", this::generateOtp);
        s.route("POST", "webscripts/api/pub/customer/login", this::otpLogin);
        // Whether a mobile number is a customer's already (the verification screen asks before it
        // sends an OTP); error 1030 when none has it.
        s.route("POST", API_V2 + "checkCustomerExists", this::customerExists);
        // Addresses: the user's saved addresses; an added one gets an id, is editable and joins the list.
        s.route("GET", API + "customer/addresses", call -> withUser(call, (c, u) -> {
            JsonObject body = new JsonObject();
            body.add("addresses", addresses(u).deepCopy());
            return ok(body);
        }));
        s.route("POST", API + "customer/addresses/add", call -> withUser(call, (c, u) -> {
            JsonObject address = c.json().getAsJsonObject("address");
            synchronized (this) {
                address.addProperty("addressId", "addr-" + guestIds.incrementAndGet());
                address.addProperty("isEditable", 1);
                addresses(u).add(address);
            }
            return ok(address);
        }));
        // An edited address replaces the user's saved one of its id; an id not in the user's book is refused.
        s.route("POST", API + "customer/addresses/edit", call -> withUser(call, (c, u) -> {
            JsonObject address = c.json().getAsJsonObject("address");
            synchronized (this) {
                JsonArray book = addresses(u);
                for (int i = 0; i < book.size(); i++) {
                    if (str(book.get(i).getAsJsonObject(), "addressId").equals(str(address, "addressId"))) {
                        book.set(i, address);
                        return ok(address);
                    }
                }
            }
            return StubServer.Reply.json(404, StubServer.error("no such address"));
        }));
        // The pincode lookup of the address form (PostalDetails of shop.json "postcodes").
        s.route("POST", API + "customer/addresses/postcode", call -> {
            JsonObject place = data.getAsJsonObject("postcodes").getAsJsonObject(str(call.json(), "pincode"));
            return place == null ? StubServer.Reply.json(404, StubServer.error("we do not deliver to this pincode")) : ok(place);
        });
        // Reviews: the products of the user's delivered orders, waiting for a rating (ReviewProduct).
        s.route("GET", "products/nudge", call -> withUser(call, this::reviewProducts));
        s.route("DELETE", "cartapi/v1/item/remove", call -> withUser(call, (c, u) -> {
            synchronized (this) {
                Map<String, Integer> cart = carts.computeIfAbsent(id(u, "userId"), k -> new LinkedHashMap<>());
                for (JsonElement id : c.json().getAsJsonArray("productIds")) cart.remove(id.getAsString());
            }
            return ok(cartV1(u));
        }));
        // Order confirmation: one of the user's orders, as the confirmation page asks for it.
        s.route("GET", "omsApis/v1/order/{orderNo}", call -> withUser(call, (c, u) -> orderDetails(c.params.get("orderNo"), c.header("hashValue"), u)));
        // Payment screen: the payments SDK's own service (ApiBaseResponse: status, data).
        s.route("POST", "vault/system/info/getVaultParamsWithUserDetails", call -> withUser(call, (c, u) -> paid(vaultParams(u))));
        s.route("GET", "payment/info/getInfoForPaymentCreation", call -> withUser(call, (c, u) -> paid(paymentInfo(u))));
        s.route("GET", "cartapi/v1/offer/paymentMethod", call -> withUser(call, (c, u) -> paid(paymentOffers(u))));
        s.route("GET", "offers/terms/{ruleKey}", call -> offerTerms(call.params.get("ruleKey")));
        // The shop's web pages that the app's links open (privacy policy, help, shipping policy, ...): shop.json's "webPages".
        for (String path : data.getAsJsonObject("webPages").keySet()) s.route("GET", path, call -> webPage(path));
        for (String path : data.getAsJsonObject("webPageLinks").keySet()) s.route("GET", path, call -> webPage(webPagePath(path)));
        s.route("GET", "payment/info/card/getByBin", call -> withUser(call, (c, u) -> cardBin(c.query.get("bin"))));
        s.route("POST", "pgFacade/getNykaaCardFingerprint", call -> cardFingerprint(str(call.json(), "cardNumber")));
        s.route("POST", "payment/bankOffer/validate", call -> withUser(call, (c, u) -> paid(validateOffers(c.json()))));
        s.route("POST", "checkout/order/create/v2", call -> withUser(call, this::createOrder));
        s.route("POST", "checkout/payment/response/v2", call -> withUser(call, (c, u) -> checkout(settlePayment(c.json().get("orderId").getAsString()))));
        s.route("POST", "checkout/order/paymentConversion", call -> withUser(call, this::convertPayment));
        s.route("POST", "checkout/offerRollback", call -> withUser(call, this::rollbackOffer));
        s.route("POST", "payment/expressCheckout", call -> withUser(call, (c, u) -> ExpressCheckout.answer(data, u, cartV1(u), shopWallet.balance(u))));
        // The shopper's attributes, recent orders, "Notify me" requests and logout (Shopper).
        (shopper = new Shopper(usersByToken, orders, products, this)).addRoutes(s);
    }

    // ---- rules ----

    private synchronized Object region(StubServer.Call call) {
        JsonObject regions = data.getAsJsonObject("regions");
        JsonObject byAddress = regions.getAsJsonObject("byAddress");
        String country = byAddress.has(call.remoteAddress) ? byAddress.get(call.remoteAddress).getAsString()
                : regions.get("defaultCountry").getAsString();
        boolean blocked = regions.getAsJsonArray("blockedCountries").contains(new JsonPrimitive(country));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Status", blocked ? "blocked" : "success");
        answer.put("Country", country);
        return blocked ? StubServer.Reply.json(403, answer) : answer;
    }

    private synchronized JsonObject newGuest() {
        String id = String.valueOf(guestIds.incrementAndGet());
        JsonObject guest = new JsonObject();
        guest.addProperty("userId", id);
        guest.addProperty("acessToken", "guest-" + id);
        guest.addProperty("newUser", 1);
        usersByToken.put("guest-" + id, guest);
        return guest;
    }

    private synchronized JsonObject user(StubServer.Call call) {
        String token = call.token();
        return token == null ? null : usersByToken.get(token);
    }

    private interface UserHandler {
        Object handle(StubServer.Call call, JsonObject user) throws Exception;
    }

    /** Answers for the user the call's token names; 401 when it names none. */
    private Object withUser(StubServer.Call call, UserHandler handler) throws Exception {
        JsonObject user = user(call);
        return user == null ? StubServer.Reply.json(401, StubServer.error("not signed in")) : handler.handle(call, user);
    }

    private JsonObject userWithCoupon(JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("user", user.deepCopy());
        o.add("couponObj", null);
        return o;
    }

    private Object inventory(StubServer.Call call) {
        if (feedDown) return StubServer.Reply.json(503, StubServer.error("feed unavailable"));
        JsonObject result = new JsonObject();
        result.add("inventory_data", pageItems(call.query.getOrDefault("page_type", ""),
                call.query.getOrDefault("page_section", "*"), call.query.get("inventory_ids")));
        result.add("remaining_inventories_ids", new JsonArray());
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("code", 200);
        answer.add("result", result);
        return answer;
    }

    /**
     * The inventory items (widgets) of a page, in the shape of ndn_sdk's InventoryItem and the app's
     * DynamicHomeWidget: on a home page a category banner and one product widget per category, on a
     * Shop tab's page (shop.json "shopPages") the same for its categories, on a category's page its
     * products; section "*" means every section, inventoryIds (comma separated) keeps only those items.
     */
    public synchronized JsonArray pageItems(String pageType, String section, String inventoryIds) {
        JsonArray all = new JsonArray();
        boolean home = data.getAsJsonArray("homePageTypes").contains(new JsonPrimitive(pageType));
        JsonArray shopPage = data.getAsJsonObject("shopPages").getAsJsonArray(pageType);
        if (home || shopPage != null) {
            JsonArray tiles = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("categories")) {
                if (shopPage != null && !shopPage.contains(c.getAsJsonObject().get("id"))) continue;
                JsonObject tile = new JsonObject();
                tile.addProperty("wid", "cat-" + id(c));
                tile.addProperty("wtype", "IMAGE");
                tile.addProperty("title", str(c, "name"));
                tile.addProperty("imageUrl", str(c, "imageUrl"));
                tile.addProperty("actionUrl", "page_type=" + id(c));
                // Home feed (home/ndn_sdk): a banner tile's picture is its first child's source (an ImageSet).
                JsonObject source = new JsonObject();
                source.addProperty("Mobile", str(c, "imageUrl"));
                source.addProperty("Mobile_aspect_ratio", 2);
                JsonObject picture = new JsonObject();
                picture.addProperty("wid", "cat-image-" + id(c));
                picture.addProperty("wtype", "IMAGE");
                picture.add("source", source);
                JsonArray children = new JsonArray();
                children.add(picture);
                tile.add("children", children);
                // A tap on the tile opens the category's product list (app link type "category").
                JsonObject link = new JsonObject();
                link.addProperty("app_link_type", "category");
                link.addProperty("app_link_data", id(c));
                tile.add("parameters", link);
                tiles.add(tile);
            }
            all.add(inventoryItem("categories", "Shop by category", pageType, "banner", "CAROUSEL", tiles, all.size()));
            // The data file's other home sections, each in its own widget type (one the SDK may not know).
            for (JsonElement w : data.getAsJsonArray("homeWidgets")) {
                JsonObject row = inventoryItem(id(w), str(w, "name"), pageType, id(w), str(w, "wtype"), groupTiles(w), all.size());
                row.getAsJsonObject("widget_data").getAsJsonObject("parameters").addProperty("content_align", str(w, "align"));
                all.add(row);
            }
            for (JsonElement c : data.getAsJsonArray("categories")) {
                if (shopPage != null && !shopPage.contains(c.getAsJsonObject().get("id"))) continue;
                JsonObject row = inventoryItem(id(c), str(c, "name"), pageType, id(c), "PRODUCT_WIDGET_V2", productTiles(id(c)), all.size());
                // Home feed (home/ndn_sdk): a home product section is one row that scrolls sideways.
                row.getAsJsonObject("widget_data").getAsJsonObject("parameters").addProperty("scroll_direction", "horizontal");
                all.add(row);
            }
        } else if (hasCategory(pageType)) {
            all.add(inventoryItem(pageType, pageType, pageType, pageType, "PRODUCT_WIDGET_V2", productTiles(pageType), 0));
        }
        List<String> ids = inventoryIds == null || inventoryIds.isEmpty() ? null : List.of(inventoryIds.split(","));
        JsonArray items = new JsonArray();
        for (JsonElement item : all) {
            boolean inSection = "*".equals(section) || section.equals(str(item, "inventory_page_section"));
            boolean listed = ids == null || ids.contains(str(item, "inventory_id"));
            if (inSection && listed) items.add(item);
        }
        return items;
    }

    private JsonObject inventoryItem(String id, String name, String pageType, String section, String wtype, JsonArray children, int position) {
        JsonObject widget = new JsonObject();
        widget.addProperty("wid", "w-" + id);
        widget.addProperty("wtype", wtype);
        JsonObject parameters = new JsonObject();
        parameters.addProperty("title", name);
        // Home feed (ndn_sdk): a product widget's tiles are styled by its styles (shop.json "productWidgetStyles").
        if ("PRODUCT_WIDGET_V2".equals(wtype)) parameters.add("styles", data.get("productWidgetStyles"));
        widget.add("parameters", parameters);
        widget.add("children", children);
        JsonObject item = new JsonObject();
        item.addProperty("inventory_id", "inv-" + id);
        item.addProperty("inventory_name", name);
        item.addProperty("inventory_page_type", pageType);
        item.addProperty("inventory_page_section", section);
        item.addProperty("position", String.valueOf(position));
        item.addProperty("visibility", "true");
        item.add("widget_data", widget);
        return item;
    }

    /**
     * A group section's children (GROUP_WIDGET): a RECOMMENDATION_WIDGET holding its category's products, then the
     * footer with its label and colour; none for a section without a category.
     */
    private JsonArray groupTiles(JsonElement w) {
        JsonArray children = new JsonArray();
        if (str(w, "category").isEmpty()) return children;
        JsonObject group = new JsonObject();
        group.addProperty("wid", "g-" + id(w));
        group.addProperty("wtype", "RECOMMENDATION_WIDGET");
        group.add("parameters", new JsonObject());
        group.add("children", productTiles(str(w, "category")));
        children.add(group);
        JsonObject footer = new JsonObject();
        footer.addProperty("wid", "g-footer-" + id(w));
        footer.addProperty("wtype", "BUTTON");
        JsonObject parameters = new JsonObject();
        parameters.addProperty("label", str(w, "footer"));
        parameters.addProperty("bkg_color", str(w, "footerColor"));
        footer.add("parameters", parameters);
        children.add(footer);
        return children;
    }

    private JsonArray productTiles(String category) {
        JsonArray tiles = new JsonArray();
        for (JsonObject p : products.values()) {
            if (!category.equals(str(p, "category"))) continue;
            JsonObject t = new JsonObject();
            t.addProperty("wid", "p-" + id(p));
            t.addProperty("wtype", "PRODUCT");
            t.addProperty("id", id(p));
            t.addProperty("sku", str(p, "sku"));
            t.addProperty("brand_ids", str(p, "brandId"));
            t.addProperty("title", str(p, "brand") + " " + str(p, "name"));
            // Home feed (ndn_sdk's fashion product tile): the brand and the name, each on its line.
            t.addProperty("brand_name_text", str(p, "brand"));
            t.addProperty("name", str(p, "name"));
            t.addProperty("price", str(p, "price"));
            t.addProperty("discountedPrice", str(p, "finalPrice"));
            t.addProperty("discount", discountPercent(p));
            t.addProperty("imageUrl", str(p, "imageUrl"));
            t.addProperty("actionUrl", "product_id=" + id(p));
            tiles.add(t);
        }
        return tiles;
    }

    /** p/{productId} opens the product, c/{categoryId} its list, search?q= the results; any other path the home page. */
    private JsonObject route(String path, String query) {
        String[] parts = path.split("/");
        JsonObject route = new JsonObject();
        if (parts.length == 2 && parts[0].equals("p") && products.containsKey(parts[1])) {
            route.addProperty("dl_type", "product");
            route.addProperty("product_id", parts[1]);
        } else if (parts.length == 2 && parts[0].equals("c") && hasCategory(parts[1])) {
            route.addProperty("dl_type", "category");
            route.addProperty("category_id", parts[1]);
        } else if (path.equals("search") && query != null) {
            route.addProperty("dl_type", "search");
            route.addProperty("value", query);
        } else if (webPagePath(path) != null) {
            // One of the shop's web pages: the app's web view route (nfweb) on its link.
            route.addProperty("dl_type", "nfweb");
            route.addProperty("value", "https://www.shop.example/" + path);
        } else {
            route.addProperty("dl_type", "homepage");
        }
        return route;
    }

    private Object productById(StubServer.Call call) {
        JsonObject p = products.get(call.params.get("productId"));
        if (p == null) return StubServer.Reply.json(404, StubServer.error("no such product"));
        // Browse (product page): the product under "product", as ProductWithRelatedResponse reads it.
        JsonObject product = productView(p, 0);
        // The page's image gallery (Product.productMedia): the product's image.
        JsonObject image = new JsonObject();
        image.addProperty("url", str(p, "imageUrl"));
        image.addProperty("mediaType", "image");
        JsonArray media = new JsonArray();
        media.add(image);
        product.add("productMedia", media);
        // The share text: the product's name and its link on the shop's web.
        product.addProperty("shareActionText", str(p, "name") + " " + data.getAsJsonObject("productPage").get("webUrl").getAsString() + id(p));
        // Simple products (the delivery estimate sends the type), but for those in sizes (ProductPage).
        product.addProperty("type", "simple");
        // The page's policies, A+ section and sizes (ProductPage).
        productPage.addTo(p, product);
        JsonObject body = new JsonObject();
        body.add("product", product);
        return ok(body);
    }

    private Object searchSuggestions(StubServer.Call call) {
        String term = call.query.getOrDefault("searchTerm", "").trim().toLowerCase(Locale.ROOT);
        JsonArray suggestions = new JsonArray();
        if (!term.isEmpty()) {
            for (JsonObject p : products.values()) {
                String text = (str(p, "brand") + " " + str(p, "name") + " " + str(p, "category")).toLowerCase(Locale.ROOT);
                if (!text.contains(term)) continue;
                JsonObject s = new JsonObject();
                s.addProperty("suggestionWord", str(p, "name"));
                s.addProperty("query", term);
                s.addProperty("type", "product");
                s.addProperty("id", id(p));
                s.addProperty("sku", str(p, "sku"));
                s.addProperty("suggestionSubtitle", str(p, "brand"));
                suggestions.add(s);
            }
        }
        JsonObject body = new JsonObject();
        body.add("suggestions", suggestions);
        return ok(body);
    }

    private Object categoryProducts(StubServer.Call call) {
        String category = call.query.getOrDefault("category_id", call.query.getOrDefault("id", call.query.getOrDefault("categoryId", "")));
        // Browse (search, product list): a searchTerm matches brand, name or category; sort orders by final price.
        String term = call.query.getOrDefault("searchTerm", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products.values()) {
            String text = (str(p, "brand") + " " + str(p, "name") + " " + str(p, "category")).toLowerCase(Locale.ROOT);
            if (term.isEmpty() ? category.equals(str(p, "category")) : text.contains(term)) found.add(p);
        }
        // Browse (product list filters): the brands of the matches are the filter's values; brand_filter (ids joined by
        // "_", as the filter screen sends them) keeps the products of those brands.
        JsonArray brands = new JsonArray();
        Map<String, Integer> brandCounts = new LinkedHashMap<>();
        for (JsonObject p : found) brandCounts.merge(str(p, "brandId"), 1, Integer::sum);
        for (Map.Entry<String, Integer> b : brandCounts.entrySet()) {
            JsonObject value = new JsonObject();
            value.addProperty("id", b.getKey());
            for (JsonObject p : found) if (b.getKey().equals(str(p, "brandId"))) value.addProperty("name", str(p, "brand"));
            value.addProperty("productCount", b.getValue());
            brands.add(value);
        }
        String brandFilter = call.query.getOrDefault("brand_filter", "");
        if (!brandFilter.isEmpty()) found.removeIf(p -> !List.of(brandFilter.split("_")).contains(str(p, "brandId")));
        String sort = call.query.getOrDefault("sort", "");
        if (sort.equals("low-to-high")) found.sort(java.util.Comparator.comparingInt(p -> p.get("finalPrice").getAsInt()));
        if (sort.equals("high-to-low")) found.sort(java.util.Comparator.comparingInt(p -> -p.get("finalPrice").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject p : found) list.add(productView(p, 0));
        JsonObject body = new JsonObject();
        body.add("products", list);
        body.addProperty("total_found", list.size());
        body.addProperty("count", list.size());
        // A category's list is headed by the category's name.
        for (JsonElement c : data.getAsJsonArray("categories")) if (term.isEmpty() && category.equals(id(c))) body.addProperty("title", str(c.getAsJsonObject(), "name"));
        JsonObject brandFilterSpec = new JsonObject();
        brandFilterSpec.addProperty("key", "brand_filter");
        brandFilterSpec.addProperty("title", "Brand");
        brandFilterSpec.addProperty("type", "multi-select");
        brandFilterSpec.add("values", brands);
        JsonArray filters = new JsonArray();
        filters.add(brandFilterSpec);
        body.add("filters", filters);
        return ok(body);
    }

    private Object addToCart(StubServer.Call call) throws Exception {
        return withUser(call, (c, user) -> {
            JsonObject req = c.json();
            JsonObject item = req.has("cartItem") && req.get("cartItem").isJsonObject() ? req.getAsJsonObject("cartItem") : req;
            String productId = item.has("productId") ? item.get("productId").getAsString()
                    : item.has("product_id") ? item.get("product_id").getAsString() : null;
            JsonObject p = productId == null ? null : products.get(productId);
            if (p == null) return StubServer.Reply.json(404, StubServer.error("no such product"));
            int qty = item.has("qty") ? item.get("qty").getAsInt() : item.has("quantity") ? item.get("quantity").getAsInt() : 1;
            synchronized (this) {
                Map<String, Integer> cart = carts.computeIfAbsent(id(user, "userId"), k -> new LinkedHashMap<>());
                Object refused = setLine(cart, productId, p, cart.getOrDefault(productId, 0) + qty);
                if (refused != null) return refused;
            }
            return ok(cart(user));
        });
    }

    /** Sets a cart line to qty (none left removes it); more than the stock is refused (409), leaving the line as it was. */
    private static Object setLine(Map<String, Integer> cart, String productId, JsonObject p, int qty) {
        if (qty > p.get("quantity").getAsInt()) {
            return StubServer.Reply.json(409, StubServer.error("only " + p.get("quantity").getAsInt() + " in stock"));
        }
        if (qty <= 0) cart.remove(productId);
        else cart.put(productId, qty);
        return null;
    }

    /** A new OTP for the user with the request's mobile (or its sign-up, Signups); the SMS it goes out in is kept in sentOtps. */
    private synchronized Object generateOtp(StubServer.Call call) {
        String mobile = str(call.json(), "customer_mobile");
        // A user's email (customer_email) signs in the same way; only a mobile number signs a new user up.
        String email = str(call.json(), "customer_email");
        JsonObject user = null;
        for (JsonObject u : usersByToken.values()) {
            if (!mobile.isEmpty() && mobile.equals(str(u, "mobile")) || !email.isEmpty() && email.equals(str(u, "email"))) user = u;
        }
        if (mobile.isEmpty() && user == null) return StubServer.Reply.json(400, StubServer.error("no mobile number"));
        String to = mobile.isEmpty() ? email : mobile;
        String otpId = "otp-" + guestIds.incrementAndGet();
        String otp = String.valueOf(100000 + new java.security.SecureRandom().nextInt(900000));
        otps.put(otpId, new String[] {otp, user == null ? Signups.pending(mobile) : id(user, "acessToken")});
        sentOtps.put(to, otp);
        JsonObject body = new JsonObject();
        body.addProperty("message", "OTP sent to " + to);
        body.addProperty("otpId", otpId);
        body.addProperty("otpValidity", 300);
        body.addProperty("resendInterval", 30);
        return ok(body);
    }

    /** The customer with the request's mobile number, or a failure of code 1030 when there is none. */
    private synchronized Object customerExists(StubServer.Call call) {
        String mobile = str(call.json(), "customerMobile");
        for (JsonObject u : usersByToken.values()) {
            if (mobile.equals(str(u, "mobile"))) {
                JsonObject body = new JsonObject();
                body.addProperty("message", "This mobile number is already registered");
                return ok(body);
            }
        }
        Map<String, Object> error = StubServer.error("No customer has this mobile number");
        error.put("code", 1030);
        return error;
    }

    /** Signs the OTP's user in when the request's otpNum is the OTP issued for its otpId. */
    private synchronized Object otpLogin(StubServer.Call call) {
        JsonObject req = call.json();
        String[] issued = otps.get(str(req, "otpId"));
        if (issued == null || !issued[0].equals(str(req, "otpNum"))) {
            return StubServer.Reply.json(400, StubServer.error("Incorrect OTP, please try again"));
        }
        otps.remove(str(req, "otpId"));
        JsonObject body = new JsonObject();
        body.add("user", signups.login(issued[1]));
        return ok(body);
    }

    /** One ReviewProduct per line of the user's delivered orders. */
    private synchronized Object reviewProducts(StubServer.Call call, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject o : orders) {
            if (!id(user, "userId").equals(str(o, "userId")) || !"Delivered".equals(str(o, "status"))) continue;
            for (JsonElement line : o.getAsJsonArray("items")) {
                JsonObject p = products.get(str(line, "productId"));
                if (p == null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("productId", str(p, "id"));
                item.addProperty("parentProductId", str(p, "id"));
                item.addProperty("designCode", str(p, "sku"));
                item.addProperty("orderId", str(o, "orderId"));
                item.addProperty("deliveredAt", str(o, "date"));
                item.addProperty("title", str(p, "name"));
                item.addProperty("subtitle", str(p, "brand"));
                item.addProperty("imageUrl", str(p, "imageUrl"));
                list.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("productDetails", list);
        return ok(body);
    }

    /** The user's address book (shop.json "addresses", by user id), changed in place. */
    private synchronized JsonArray addresses(JsonObject user) {
        JsonObject books = data.has("addresses") ? data.getAsJsonObject("addresses") : new JsonObject();
        data.add("addresses", books);
        if (!books.has(id(user, "userId"))) books.add(id(user, "userId"), new JsonArray());
        return books.getAsJsonArray(id(user, "userId"));
    }

    /** The reviews the user with this id has given the product (by id or sku). */
    public JsonArray reviewsGiven(String product, String userId) {
        return reviews.given(product, userId);
    }

    /** The e-mails that asked the product page's "Notify me" for this product. */
    public java.util.Set<String> notifyRequests(String productId) {
        return shopper.notifyRequests(productId);
    }

    /** The explore live notification setting ("1" or "0") that the user with this token last sent, or null. */
    public String liveNotification(String token) {
        return explore.liveNotification(token);
    }

    /** The tracker's event batches received so far (common_fields, events and the path's store type). */
    public List<JsonObject> trackerBatches() {
        return tracker.batches();
    }

    /** The tokens of the users who like the explore post with this id. */
    public java.util.List<String> exploreLikes(String postId) {
        return explore.likes(postId);
    }

    /** The ids of the explore influencers that the user with this token follows. */
    public java.util.Set<String> exploreFollows(String token) {
        return explore.followed(token);
    }

    /** The last OTP that Paytm texted to a wallet's mobile number, or null. */
    public String paytmOtp(String mobile) {
        return paytm.otp(mobile);
    }

    /** Adds money to a Paytm wallet (a billing stand-in: its wallets hold nothing until a test's own call adds some). */
    public void paytmAddMoney(String mobile, int amount) {
        paytm.addMoney(mobile, amount);
    }

    /** Has Paytm's add-money page take the next top-up as paid (a billing stand-in: else top-ups fail). */
    public void paytmPayNextTopUp() {
        paytm.payNextTopUp();
    }

    /** Adds to a user's balance in the shop's wallet (a billing stand-in: a wallet holds only what the data or a test gives it). */
    public void shopWalletAdd(String userId, int amount) {
        shopWallet.add(userId, amount);
    }

    /** A user's balance in the shop's wallet. */
    public int shopWalletBalance(String userId) {
        return shopWallet.balance(userId);
    }

    /** Has a user's shop wallet wait for (or no longer need) the mobile number's verification by OTP. */
    public void shopWalletRequireVerification(String userId, boolean required) {
        shopWallet.requireVerification(userId, required);
    }

    /** The last OTP the shop sent to verify a user's wallet (what the user reads in the SMS), or null. */
    public String shopWalletOtp(String userId) {
        return shopWallet.otp(userId);
    }

    /** Has Simpl pay the next order charged to it (a payment stand-in: else Simpl declines). */
    public void simplPayNext() {
        simpl.payNext();
    }

    /** Has Simpl's linking page link the next account (a payment stand-in: else linking fails). */
    public void simplApproveNextLink() {
        simpl.approveNextLink();
    }

    /** Has Simpl drop the link of the number's account, as when its user revokes it: the shop must relink it. */
    public void simplLinkExpired(String mobile) {
        simpl.linkExpired(mobile);
    }

    /** Marks the user's saved cards (shop.json savedPaymentMethods) as payable without their CVV, or not. */
    public synchronized void savedCardsCvvLess(String userId, boolean eligible) {
        for (JsonElement m : data.getAsJsonObject("savedPaymentMethods").getAsJsonArray(userId)) m.getAsJsonObject().addProperty("cvvLessEligible", eligible);
    }

    /** Has the server recommend the user's saved way to pay of this mode (savedPaymentMethods, the first recommended). */
    public synchronized void recommendSavedPaymentMethod(String userId, String mode) {
        JsonArray saved = data.getAsJsonObject("savedPaymentMethods").getAsJsonArray(userId);
        for (int i = 0; i < saved.size() && !mode.equals(str(saved.get(0), "mode")); i++) saved.add(saved.remove(0));
    }

    /** The user who signed up with this mobile number (Signups), or null. */
    public JsonObject signedUp(String mobile) {
        return signups.signedUp(mobile);
    }

    /** The last OTP texted to a mobile number or mailed to an email (what the user reads), or null. */
    public synchronized String sentOtp(String mobile) {
        return sentOtps.get(mobile);
    }

    /** Adds the request's items to the cart (add) or sets their quantities (update). */
    private Object changeCart(StubServer.Call call, JsonObject user, boolean add) {
        synchronized (this) {
            Map<String, Integer> cart = carts.computeIfAbsent(id(user, "userId"), k -> new LinkedHashMap<>());
            for (JsonElement line : call.json().getAsJsonArray("items")) {
                String productId = str(line, "productId");
                JsonObject p = products.get(productId);
                if (p == null) return StubServer.Reply.json(404, StubServer.error("no such product"));
                int qty = line.getAsJsonObject().get("quantity").getAsInt() + (add ? cart.getOrDefault(productId, 0) : 0);
                Object refused = setLine(cart, productId, p, qty);
                if (refused != null) return refused;
            }
        }
        return ok(cartV1(user));
    }

    /** The cart in the keys of the app's CartResponse2 (items, quantity, cartTotal). */
    private synchronized JsonObject cartV1(JsonObject user) {
        JsonArray items = new JsonArray();
        int count = 0, mrp = 0, total = 0;
        for (Map.Entry<String, Integer> line : carts.getOrDefault(id(user, "userId"), new LinkedHashMap<>()).entrySet()) {
            JsonObject p = products.get(line.getKey());
            if (p == null) continue;
            int qty = line.getValue(), price = p.get("price").getAsInt(), fin = p.get("finalPrice").getAsInt();
            JsonObject prices = new JsonObject();
            prices.addProperty("price", fin);
            prices.addProperty("mrp", price);
            prices.addProperty("totalMRP", price * qty);
            prices.addProperty("totalPrice", fin * qty);
            prices.addProperty("catalogDiscountRate", discountPercent(p));
            JsonObject item = new JsonObject();
            item.addProperty("productId", id(p));
            item.addProperty("sku", str(p, "sku"));
            item.addProperty("name", str(p, "name"));
            item.addProperty("productTitle", str(p, "name"));
            item.addProperty("brand", str(p, "brand"));
            item.addProperty("brandTitle", str(p, "brand"));
            item.addProperty("brandIds", str(p, "brandId"));
            item.addProperty("imageUrl", str(p, "imageUrl"));
            item.addProperty("quantity", qty);
            item.addProperty("availableQty", p.get("quantity").getAsInt());
            item.addProperty("maxSaleableQty", p.get("quantity").getAsInt());
            item.add("cartItemPriceDTO", prices);
            items.add(item);
            count += qty;
            mrp += price * qty;
            total += fin * qty;
        }
        JsonObject totals = new JsonObject();
        totals.add("totalMrp", amount("Bag total", mrp));
        totals.add("subTotal", amount("Sub total", total));
        totals.add("grandTotal", amount("Grand total", total));
        totals.addProperty("totalSaved", mrp - total);
        JsonObject cart = new JsonObject();
        cart.addProperty("customerId", id(user, "userId"));
        cart.add("items", items);
        cart.addProperty("quantity", count);
        cart.addProperty("itemCount", items.size());
        cart.add("cartTotal", totals);
        checkoutTerms(cart, totals, mrp - total, total);
        shopWallet.offer(user, cart);
        if (offers != null) offers.addTo(user, cart, totals, total);
        cart.add("breakup", breakup(totals));
        if (cartAddress != null) cartAddress.addTo(user, cart);
        return cart;
    }

    private static JsonObject amount(String title, int amount) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("amount", amount);
        return o;
    }

    /**
     * The cart's price breakup in the rows of the app's CartBreakup (by type: 1 the bag's MRP,
     * 2 its discount, 3 the amount to pay, 4 the applied coupon's saving, 8 the savings), from the totals once the
     * offers are taken off.
     */
    private static JsonObject breakup(JsonObject totals) {
        int mrp = totals.getAsJsonObject("totalMrp").get("amount").getAsInt();
        int discount = totals.getAsJsonObject("ruleDiscount").get("amount").getAsInt();
        int coupon = totals.getAsJsonObject("couponDiscount").get("amount").getAsInt();
        int shipping = totals.getAsJsonObject("shipping").get("amount").getAsInt();
        JsonArray items = new JsonArray();
        items.add(breakupRow(1, "Bag total", mrp));
        items.add(breakupRow(2, "Bag discount", discount));
        items.add(breakupRow(3, "Amount to pay", mrp - discount - coupon + shipping));
        if (coupon > 0) items.add(breakupRow(4, "Coupon discount", coupon));
        items.add(breakupRow(8, "You save", discount + coupon));
        JsonObject breakup = new JsonObject();
        breakup.add("items", items);
        return breakup;
    }

    private static JsonObject breakupRow(int type, String title, int amount) {
        JsonObject row = amount(title, amount);
        row.addProperty("type", type);
        return row;
    }

    private synchronized JsonObject cart(JsonObject user) {
        Map<String, Integer> lines = carts.getOrDefault(id(user, "userId"), new LinkedHashMap<>());
        JsonArray items = new JsonArray();
        int count = 0;
        for (Map.Entry<String, Integer> line : lines.entrySet()) {
            JsonObject p = products.get(line.getKey());
            if (p == null) continue;
            items.add(productView(p, line.getValue()));
            count += line.getValue();
        }
        JsonObject cart = new JsonObject();
        cart.add("product", items);
        cart.addProperty("itemQuantity", count);
        cart.addProperty("customerIsGuest", id(user, "acessToken").startsWith("guest-"));
        return cart;
    }

    private synchronized Object orderList(StubServer.Call call, JsonObject user) {
        String userId = id(user, "userId");
        JsonArray list = new JsonArray();
        for (JsonObject o : orders) {
            if (!userId.equals(str(o, "userId"))) continue;
            JsonObject order = o.deepCopy();
            int total = 0;
            for (JsonElement line : o.getAsJsonArray("items")) {
                JsonObject p = products.get(str(line, "productId"));
                if (p != null) total += p.get("finalPrice").getAsInt() * line.getAsJsonObject().get("quantity").getAsInt();
            }
            order.addProperty("grandTotalValue", total);
            list.add(order);
        }
        JsonObject body = new JsonObject();
        body.addProperty("count", list.size());
        body.add("orders", list);
        return ok(body);
    }

    /** One order of the user in the keys of the app's OrderConfirmation (itemList, orderSummary, customerDetails), asked for with its hash value. */
    private synchronized Object orderDetails(String orderNo, String hash, JsonObject user) {
        for (JsonObject o : orders) {
            if (!orderNo.equals(str(o, "orderId")) || !id(user, "userId").equals(str(o, "userId"))) continue;
            if (!orderHash(o).equals(hash)) return StubServer.Reply.json(403, StubServer.error("the order's hash value does not match"));
            JsonArray items = new JsonArray();
            int total = 0, mrp = 0, count = 0;
            for (JsonElement line : o.getAsJsonArray("items")) {
                JsonObject p = products.get(str(line, "productId"));
                int qty = line.getAsJsonObject().get("quantity").getAsInt(), price = p.get("price").getAsInt(), fin = p.get("finalPrice").getAsInt();
                JsonObject item = new JsonObject();
                item.addProperty("productId", id(p));
                item.addProperty("itemSku", str(p, "sku"));
                item.addProperty("itemName", str(p, "name"));
                item.addProperty("imageUrl", str(p, "imageUrl"));
                item.addProperty("itemQuantity", qty);
                item.addProperty("unitPrice", String.valueOf(fin));
                item.addProperty("itemMrp", String.valueOf(price));
                item.addProperty("discount", String.valueOf(discountPercent(p)));
                JsonArray brands = new JsonArray();
                brands.add(str(p, "brand"));
                item.add("brandNames", brands);
                items.add(item);
                total += fin * qty;
                mrp += price * qty;
                count += qty;
            }
            JsonObject summary = new JsonObject();
            summary.add("grandTotal", summaryLine("Grand Total", orderStatus(orderNo).get("totalAmount").getAsInt()));
            summary.add("totalMrp", summaryLine("Bag Total", mrp));
            summary.add("totalSaved", summaryLine("You Saved", mrp - total));
            summary.add("bagDiscount", summaryLine("Bag Discount", mrp - total));
            summary.add("subTotal", summaryLine("Sub Total", total));
            summary.add("shippingCharges", summaryLine("Shipping Charges", 0));
            JsonObject details = new JsonObject();
            details.addProperty("orderNo", orderNo);
            details.addProperty("itemsCount", items.size());
            details.addProperty("itemsQty", count);
            // Orders placed in this run carry no date: they were placed now.
            String date = str(o, "date");
            details.addProperty("createdAt", date.isEmpty() ? System.currentTimeMillis()
                    : java.time.LocalDate.parse(date).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli());
            JsonArray book = addresses(user);
            JsonObject customer = book.size() > 0 ? book.get(0).getAsJsonObject().deepCopy() : new JsonObject();
            customer.addProperty("email", str(user, "email"));
            details.add("customerDetails", customer);
            details.add("itemList", items);
            details.add("orderSummary", summary);
            return ok(details);
        }
        return StubServer.Reply.json(404, StubServer.error("no such order"));
    }

    private static JsonObject summaryLine(String title, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("value", value);
        return o;
    }

    // ---- payments ----

    /**
     * What the cart tells the payments SDK at checkout (AppAndPaymentSdkBridge): the methods of shop.json's
     * "payments", cash on delivery only up to its codLimit, shipping terms and the zero lines of the price breakup.
     */
    private void checkoutTerms(JsonObject cart, JsonObject totals, int saved, int total) {
        JsonObject pay = data.getAsJsonObject("payments");
        boolean cod = total <= pay.get("codLimit").getAsInt();
        JsonArray methods = new JsonArray();
        for (JsonElement m : pay.getAsJsonArray("methods")) if (cod || !"cod".equals(m.getAsString())) methods.add(m);
        JsonObject available = new JsonObject();
        available.add("paymentMethodList", methods);
        available.addProperty("codAvailable", cod);
        available.addProperty("codMessage", cod ? "" : "Cash on delivery is available up to " + pay.get("codLimit").getAsInt());
        available.addProperty("disabledPaymentMethodMessage", "");
        cart.add("availablePaymentMethodDTO", available);
        JsonObject shipping = new JsonObject();
        shipping.addProperty("communicationText", "Free shipping");
        shipping.addProperty("shippingText", "Free shipping");
        shipping.addProperty("shippingChargeLimit", 0);
        cart.add("shippingDataDTO", shipping);
        totals.add("ruleDiscount", amount("Bag discount", saved));
        totals.add("cartDiscount", amount("Bag discount", saved));
        totals.add("shipping", amount("Shipping", 0));
        totals.add("couponDiscount", amount("Coupon discount", 0));
        totals.add("giftWrapCharges", amount("Gift wrap", 0));
    }

    /** The payments SDK's envelope (ApiBaseResponse): status true and the payload under "data". */
    private static JsonObject paid(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("data", payload);
        return o;
    }

    /** The checkout service's answer, read both as ApiBaseResponse (status) and as BasePaymentModel (success). */
    private static JsonObject checkout(JsonElement payload) {
        JsonObject o = paid(payload);
        o.addProperty("success", true);
        return o;
    }

    /** GetVaultParamsResponse: the user's shop wallet (balance, wallet row flags), no saved instruments. */
    private JsonObject vaultParams(JsonObject u) {
        JsonObject o = new JsonObject();
        shopWallet.describe(u, o);
        return o;
    }

    /**
     * GetInfoForPaymentCreationResponse: the banks of shop.json's "payments", the user's saved cards, the ways to pay after a
     * failure or while pending (and how long the app polls a pending payment), the user's linked Paytm wallet and Simpl account.
     */
    private JsonObject paymentInfo(JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("net_banking_list", data.getAsJsonObject("payments").get("netBanks").deepCopy());
        o.add("savedCardDTOList", CardOtp.savedCards(data, user));
        o.add("customer_vpa_list", new JsonArray());
        JsonObject razorpay = new JsonObject();
        razorpay.add("razorpayKey", data.getAsJsonObject("payments").get("razorpayKey"));
        o.add("razorpayInfoDTO", razorpay);
        o.add("fallbackModes", data.getAsJsonObject("paymentFallback").deepCopy());
        paytm.describe(user, o);
        simpl.describe(user, o);
        o.add("paymentExtraParamsMap", GatewayPages.extraParams(data));
        CardOtp.describe(data, user, o);
        return o;
    }

    /**
     * Places the user's cart as an order awaiting payment, paid through the gateway of shop.json's "payments"
     * (OrderResponse with the gateway's request; a UPI app's payment through the UPI intent gateway, with its UPI link).
     * The gateway stand-ins answer unpaid, so the order stays unpaid.
     */
    private synchronized Object createOrder(StubServer.Call call, JsonObject user) {
        JsonObject req = call.json();
        Map<String, Integer> lines = carts.getOrDefault(id(user, "userId"), new LinkedHashMap<>());
        if (lines.isEmpty()) return StubServer.Reply.json(409, StubServer.error("the cart is empty"));
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "ORD-" + (7001 + orders.size()));
        order.addProperty("userId", id(user, "userId"));
        JsonArray items = new JsonArray();
        int total = 0;
        for (Map.Entry<String, Integer> line : lines.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("productId", line.getKey());
            item.addProperty("quantity", line.getValue());
            items.add(item);
            total += products.get(line.getKey()).get("finalPrice").getAsInt() * line.getValue();
        }
        order.add("items", items);
        applyOffer(order, req, total);
        total -= order.has("discount") ? order.get("discount").getAsInt() : 0;
        // The shop's wallet, when applied, pays its part (ShopWallet): the gateway charges the rest, nothing when it pays all.
        if (!shopWallet.apply(user, req, order, total)) return StubServer.Reply.json(409, StubServer.error("The wallet's balance is too low"));
        total -= order.has("walletAmount") ? order.get("walletAmount").getAsInt() : 0;
        boolean shopWalletPaid = total == 0 && order.has("walletAmount");
        // Cash on delivery (up to the COD limit) places the order at once, to be paid to the courier with its charges.
        boolean cod = "cod".equals(str(req, "mode"));
        StubServer.Reply overCodLimit = cod ? cashOnDelivery(order, total) : null;
        if (overCodLimit != null) return overCodLimit;
        // A linked Paytm wallet is debited at once (auto debit): the order is paid only when its balance covers it.
        boolean wallet = "paytm_auto_debit".equals(str(req, "mode"));
        if (wallet && !paytm.debit(user, total)) return StubServer.Reply.json(409, StubServer.error("The Paytm wallet's balance is too low"));
        // Simpl (pay later) is charged at once too, to the account of the number paid with.
        boolean simplPaid = "simpl".equals(str(req, "mode"));
        if (simplPaid && !simpl.charge(str(req, "paymentInfo"), total)) return SimplPayLater.declined();
        order.addProperty("status", cod || wallet || simplPaid || shopWalletPaid ? "Confirmed" : "Payment Pending");
        order.addProperty("paymentStatus", cod ? "cod" : wallet || simplPaid || shopWalletPaid ? "success" : "pending");
        if (shopWalletPaid) shopWallet.debit(order);
        order.addProperty("paymentMode", str(req, "mode"));
        orders.add(order);
        // An order placed at once takes the cart's lines: the cart is empty after it (one awaiting its payment keeps
        // them until it is paid (settlePayment), for the other ways to pay a failed payment order the cart again).
        if (!"Payment Pending".equals(str(order, "status"))) lines.clear();
        JsonObject answer = orderStatus(str(order, "orderId"));
        JsonObject upi = data.getAsJsonObject("payments").getAsJsonObject("upiIntent");
        String gateway = "upi_intent".equals(str(req, "mode")) ? str(upi, "gateway") : data.getAsJsonObject("payments").get("gateway").getAsString();
        answer.addProperty("paymentMode", req.has("mode") ? req.get("mode").getAsString() : "");
        answer.addProperty("paymentGateway", gateway);
        JsonObject razorpay = new JsonObject();
        razorpay.addProperty("amount", String.valueOf(total * 100));
        razorpay.add("key", data.getAsJsonObject("payments").get("razorpayKey"));
        razorpay.addProperty("razorpayOrderId", "rzp_" + str(order, "orderId"));
        // The net banking row names the bank by its PayU code (it lists PayU's banks): Razorpay gets that bank's own code.
        String bank = str(req, "paymentInfo");
        for (JsonElement b : data.getAsJsonObject("payments").getAsJsonArray("netBanks")) if (bank.equals(str(b, "payuCode"))) bank = str(b, "razorpayCode");
        razorpay.addProperty("bankCode", bank);
        answer.add("razorPayPaymentRequestDTO", razorpay);
        if (str(req, "mode").matches("cc|dc")) answer.add("paymentInitiationRequestDTO", CardOtp.initiation(data, user, str(order, "orderId"), total, req, gateway));
        if ("cred".equals(str(req, "mode"))) answer.add("credResponseDTO", CredPay.order(data, str(order, "orderId")));
        if (str(req, "mode").matches("emi|zest_money")) answer.add("payUPaymentRequestDTO", GatewayPages.payuRequest(str(order, "orderId"), total, user, str(req, "mode")));
        if ("upi_intent".equals(str(req, "mode"))) answer.add("paymentExtraParamsDTO", upiIntentLink(upi, str(order, "orderId"), total));
        return paid(answer);
    }

    /** PaymentExtraParamsDTO of an order paid with a UPI app: the UPI link that asks the app to pay the order's amount to the shop's UPI ID. */
    private static JsonObject upiIntentLink(JsonObject upi, String orderId, int amount) {
        JsonObject o = new JsonObject();
        o.addProperty("intentUrlLink", "upi://pay?pa=" + str(upi, "payeeVpa") + "&pn=" + str(upi, "payeeName") + "&tr=" + orderId + "&am=" + amount + "&cu=INR");
        return o;
    }

    /**
     * The app asks for an order's payment once the gateway has answered: paid when the gateway captured a payment
     * for its gateway order, else (the gateway stand-ins capture none unless a test sets them) the pending payment
     * has failed; one still in process at the bank (a test's Razorpay.pendingPaymentId) stays pending.
     */
    private synchronized JsonObject settlePayment(String orderId) {
        for (JsonObject order : orders) {
            if (orderId.equals(str(order, "orderId")) && "pending".equals(str(order, "paymentStatus")) && !com.razorpay.Razorpay.inProcess.containsKey("rzp_" + orderId)) {
                boolean paid = com.razorpay.Razorpay.captured.containsKey("rzp_" + orderId) || GatewayPages.captured.containsKey(orderId);
                order.addProperty("paymentStatus", paid ? "success" : "failed");
                if (paid) order.addProperty("status", "Confirmed");
                if (paid) shopWallet.debit(order);
                // Paid, the order takes the cart's lines, as one placed at once does.
                if (paid) carts.getOrDefault(str(order, "userId"), new LinkedHashMap<>()).clear();
            }
        }
        return orderStatus(orderId);
    }

    /** A payment offer named with the payment (its mode and UPI ID) lowers the amount to pay, as its rule gives: the order's discount. */
    private void applyOffer(JsonObject order, JsonObject req, int total) {
        for (JsonElement e : data.getAsJsonArray("paymentOffers")) {
            JsonObject offer = e.getAsJsonObject();
            if (str(req, "offerKey").equals(str(offer, "ruleKey")) && total >= offer.get("minOrder").getAsInt()
                    && offerHolds(offer, str(req, "mode"), str(req, "paymentInfo"))) order.addProperty("discount", offerDiscount(offer, total));
        }
    }

    /** Cash on delivery up to the COD limit: the order gets the COD charges; over the limit, the refusal (else null). */
    private StubServer.Reply cashOnDelivery(JsonObject order, int total) {
        int codLimit = data.getAsJsonObject("payments").get("codLimit").getAsInt();
        if (total > codLimit) return StubServer.Reply.json(409, StubServer.error("Cash on delivery is available up to " + codLimit));
        order.add("codCharges", data.getAsJsonObject("payments").get("codCharges"));
        return null;
    }

    /**
     * The payment-failure sheet's cash on delivery for an order whose payment is still pending (prevOrderId): the order
     * is placed as COD with its charges (up to the COD limit), its discount kept only for an offer named that holds for COD.
     */
    private synchronized Object convertPayment(StubServer.Call call, JsonObject user) {
        JsonObject req = call.json();
        for (JsonObject order : orders) {
            if (!str(req, "prevOrderId").equals(str(order, "orderId")) || !id(user, "userId").equals(str(order, "userId"))
                    || !"pending".equals(str(order, "paymentStatus")) || !"cod".equals(str(req, "mode"))) continue;
            order.remove("discount");
            applyOffer(order, req, orderStatus(str(order, "orderId")).get("totalAmount").getAsInt());
            StubServer.Reply overCodLimit = cashOnDelivery(order, orderStatus(str(order, "orderId")).get("totalAmount").getAsInt());
            if (overCodLimit != null) return overCodLimit;
            order.addProperty("status", "Confirmed");
            order.addProperty("paymentStatus", "cod");
            order.addProperty("paymentMode", "cod");
            // Placed, the order takes the cart's lines, as one placed at once does.
            carts.getOrDefault(str(order, "userId"), new LinkedHashMap<>()).clear();
            JsonObject answer = orderStatus(str(order, "orderId"));
            answer.addProperty("paymentMode", "cod");
            return checkout(answer);
        }
        return StubServer.Reply.json(409, StubServer.error("No pending payment of this order to pay on delivery"));
    }

    /**
     * OfferRollbackResponse: the payment offer of the user's order whose payment is still pending once the app's
     * countdown ran out is given back (the order's discount dropped); an order without one has nothing to roll back.
     */
    private synchronized Object rollbackOffer(StubServer.Call call, JsonObject user) {
        for (JsonObject order : orders) {
            if (!str(call.json(), "orderId").equals(str(order, "orderId")) || !id(user, "userId").equals(str(order, "userId"))
                    || !"pending".equals(str(order, "paymentStatus"))) continue;
            JsonObject answer = new JsonObject();
            answer.addProperty("rollbackSucceed", order.remove("discount") != null);
            answer.addProperty("remarks", answer.get("rollbackSucceed").getAsBoolean() ? "The offer is given back" : "The order has no offer");
            return checkout(answer);
        }
        return StubServer.Reply.json(409, StubServer.error("No pending payment of this order"));
    }

    /** An order's payment state in the keys of OrderResponse. */
    private synchronized JsonObject orderStatus(String orderId) {
        JsonObject o = new JsonObject();
        for (JsonObject order : orders) {
            if (!orderId.equals(str(order, "orderId"))) continue;
            int total = 0;
            for (JsonElement line : order.getAsJsonArray("items")) {
                total += products.get(str(line, "productId")).get("finalPrice").getAsInt() * line.getAsJsonObject().get("quantity").getAsInt();
            }
            o.addProperty("orderNo", orderId);
            o.addProperty("hashValue", orderHash(order));
            total -= order.has("discount") ? order.get("discount").getAsInt() : 0;
            total += order.has("codCharges") ? order.get("codCharges").getAsInt() : 0;
            o.addProperty("totalAmount", total);
            o.addProperty("paymentStatus", str(order, "paymentStatus"));
            // A failed payment, or one in process at the bank, may be paid another way when shop.json's fallback table
            // ("failure", "pending") has ways for its mode.
            boolean failed = "failed".equals(str(order, "paymentStatus")), pending = "pending".equals(str(order, "paymentStatus"));
            boolean inProcess = pending && com.razorpay.Razorpay.inProcess.containsKey("rzp_" + orderId);
            String mode = str(order, "paymentMode").matches("cc|dc") ? "card" : str(order, "paymentMode");
            o.addProperty("masterPaymentStatus", failed ? "FAILURE" : pending ? "PENDING" : "SUCCESS");
            o.addProperty("showFallbackModes", (failed || inProcess) && data.getAsJsonObject("paymentFallback").getAsJsonObject(failed ? "failure" : "pending").getAsJsonObject("modes").has(mode));
        }
        return o;
    }

    /** The hash value of an order's answers (SHA-256 of its id and user with the server's salt), checked when its details are asked for. */
    private static String orderHash(JsonObject order) {
        try {
            byte[] hash = java.security.MessageDigest.getInstance("SHA-256").digest(String.join("|", str(order, "orderId"), str(order, "userId"), "order_stub_salt")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return String.format("%064x", new java.math.BigInteger(1, hash));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * CartPaymentOffersResponse: the offers of shop.json's "paymentOffers" on the user's cart, each a percent of the
     * cart's total up to its maximumDiscount; an offer whose minOrder the cart doesn't reach is not eligible.
     */
    private synchronized JsonObject paymentOffers(JsonObject user) {
        int total = cartAmount(user);
        JsonArray eligible = new JsonArray(), other = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("paymentOffers")) {
            JsonObject offer = e.getAsJsonObject(), rule = new JsonObject();
            int discount = offerDiscount(offer, total);
            rule.addProperty("ruleKey", str(offer, "ruleKey"));
            rule.addProperty("name", str(offer, "name"));
            rule.addProperty("description", str(offer, "name"));
            rule.addProperty("paymentMethod", str(offer, "paymentMethod"));
            rule.addProperty("priority", offer.get("priority").getAsInt());
            rule.addProperty("orderAmount", total);
            rule.addProperty("discountAmount", discount);
            rule.addProperty("finalOrderAmount", total - discount);
            rule.addProperty("maximumDiscount", offer.get("maximumDiscount").getAsInt());
            rule.addProperty("discountAmountMsg", "You save " + discount);
            rule.addProperty("genericDiscountMsg", offer.get("percent").getAsInt() + "% off");
            rule.addProperty("minPayableAmount", offer.get("minOrder").getAsInt());
            rule.addProperty("termsAndConditionsLink", "https://www.shop.example/offers/terms/" + str(offer, "ruleKey"));
            (total >= offer.get("minOrder").getAsInt() ? eligible : other).add(rule);
        }
        JsonObject o = new JsonObject();
        o.add("paymentRules", eligible);
        o.add("nonEligiblePaymentRules", other);
        return o;
    }

    /** An offer's terms page (what its T&C link opens), from its rule in shop.json's "paymentOffers". */
    private Object offerTerms(String ruleKey) {
        for (JsonElement e : data.getAsJsonArray("paymentOffers")) {
            JsonObject offer = e.getAsJsonObject();
            if (str(offer, "ruleKey").equals(ruleKey)) return new StubServer.Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html>\n<html><body><h1>"
                    + str(offer, "name") + "</h1><p>" + offer.get("percent").getAsInt() + "% off up to " + offer.get("maximumDiscount").getAsInt()
                    + " on orders of " + offer.get("minOrder").getAsInt() + " or more, paid by " + str(offer, "paymentMethod") + ".</p></body></html>\n");
        }
        return StubServer.Reply.json(404, StubServer.error("no such offer"));
    }

    /** The shop.json "webPages" key of the page at the web path (also one of its "webPageLinks"), or null. */
    private String webPagePath(String path) {
        String p = StubServer.trim(path);
        if (data.getAsJsonObject("webPages").has(p)) return p;
        JsonElement page = data.getAsJsonObject("webPageLinks").get(p);
        return page == null ? null : page.getAsString();
    }

    /** One of the shop's web pages: its title and text from shop.json's "webPages". */
    private Object webPage(String path) {
        JsonArray page = data.getAsJsonObject("webPages").getAsJsonArray(path);
        return new StubServer.Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html>\n<html><body><h1>" + page.get(0).getAsString()
                + "</h1><p>" + page.get(1).getAsString() + "</p></body></html>\n");
    }

    /** PaymentOfferValidateResponse: the asked offers that hold for the payment's mode and UPI ID. */
    private JsonObject validateOffers(JsonObject req) {
        JsonArray asked = req.getAsJsonArray("offerKeyList"), eligible = new JsonArray();
        JsonObject instrument = req.getAsJsonObject("paymentInstrumentDTO");
        String vpa = instrument != null && instrument.has("customerVPA") ? instrument.get("customerVPA").getAsString() : "";
        for (JsonElement e : data.getAsJsonArray("paymentOffers")) {
            JsonObject offer = e.getAsJsonObject();
            if (asked.contains(offer.get("ruleKey")) && offerHolds(offer, str(req, "mode"), vpa)) eligible.add(offer.get("ruleKey"));
        }
        JsonObject o = new JsonObject();
        o.add("eligibleOffers", eligible);
        return o;
    }

    /** GetCardType: a card's type (cc, dc) and network by the first digits of its number, from shop.json's card BINs. */
    private Object cardBin(String bin) {
        for (JsonElement e : data.getAsJsonObject("payments").getAsJsonArray("cardBins")) {
            if (bin != null && bin.startsWith(str(e, "bin"))) return paid(e.deepCopy());
        }
        return StubServer.Reply.json(404, StubServer.error("unknown card"));
    }

    /** The card proxy's answer (success, data): the card's fingerprint, a SHA-256 of its number. */
    private static JsonObject cardFingerprint(String number) throws Exception {
        byte[] hash = java.security.MessageDigest.getInstance("SHA-256").digest(number.replace(" ", "").getBytes(StandardCharsets.UTF_8));
        JsonObject fingerprint = new JsonObject(), o = new JsonObject();
        fingerprint.addProperty("nykaaCardFingerprint", String.format("%064x", new java.math.BigInteger(1, hash)));
        o.addProperty("success", true);
        o.add("data", fingerprint);
        return o;
    }

    /** Whether an offer holds for a payment of the mode with the UPI ID: the ID's handle is among the offer's, if it names handles. */
    private static boolean offerHolds(JsonObject offer, String mode, String vpa) {
        return str(offer, "paymentMethod").equalsIgnoreCase(mode) && (!offer.has("vpaHandles")
                || offer.getAsJsonArray("vpaHandles").contains(new JsonPrimitive(vpa.substring(vpa.indexOf('@') + 1))));
    }

    private static int offerDiscount(JsonObject offer, int total) {
        return Math.min(total * offer.get("percent").getAsInt() / 100, offer.get("maximumDiscount").getAsInt());
    }

    /** The total of the user's cart at its final prices. */
    private synchronized int cartAmount(JsonObject user) {
        int total = 0;
        for (Map.Entry<String, Integer> line : carts.getOrDefault(id(user, "userId"), new LinkedHashMap<>()).entrySet()) {
            total += products.get(line.getKey()).get("finalPrice").getAsInt() * line.getValue();
        }
        return total;
    }

    // ---- shapes ----

    /** A product in the keys of the app's Product model. */
    private JsonObject productView(JsonObject p, int quantity) {
        JsonObject v = new JsonObject();
        v.addProperty("id", id(p));
        v.addProperty("sku", str(p, "sku"));
        // A catalog product is its own parent (the review gallery is asked for by the parent's id).
        v.addProperty("parentId", id(p));
        // The app reads title as the brand (designer) and subTitle as the product's name (PDP, lists).
        v.addProperty("title", str(p, "brand"));
        v.addProperty("subTitle", str(p, "name"));
        v.addProperty("brandId", str(p, "brandId"));
        v.addProperty("l1Category", str(p, "category"));
        v.addProperty("price", p.get("price").getAsInt());
        v.addProperty("discountedPrice", p.get("finalPrice").getAsInt());
        v.addProperty("discount", discountPercent(p));
        v.addProperty("availableQuantity", p.get("quantity").getAsInt());
        v.addProperty("isOutOfStock", p.get("quantity").getAsInt() <= 0);
        v.addProperty("imageUrl", str(p, "imageUrl"));
        // A list tile's pictures (PlpImageAdapter's list): the product's image.
        JsonObject media = new JsonObject();
        media.addProperty("url", str(p, "imageUrl"));
        JsonArray pictures = new JsonArray();
        pictures.add(media);
        v.add("metaDataMedia", pictures);
        if (quantity > 0) v.addProperty("quantity", quantity);
        return v;
    }

    private static int discountPercent(JsonObject p) {
        int price = p.get("price").getAsInt(), fin = p.get("finalPrice").getAsInt();
        return price <= 0 ? 0 : Math.round(100f * (price - fin) / price);
    }

    /** The app's envelope (ApiResponse): status "success" and the payload under "response". */
    public static JsonObject ok(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("code", 200);
        o.add("response", payload);
        return o;
    }

    private boolean hasCategory(String id) {
        for (JsonElement c : data.getAsJsonArray("categories")) if (id.equals(id(c))) return true;
        return false;
    }

    private static String id(JsonElement e) {
        return str(e, "id");
    }

    private static String id(JsonObject e, String key) {
        return str(e, key);
    }

    static String str(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
