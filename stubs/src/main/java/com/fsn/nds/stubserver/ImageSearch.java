/*
 * Part of the stand-in for the shop's API server (see StubServer): image search.
 * The app posts the picture (base64, form field "image"); the products whose colour in shop.json
 * "imageSearch" is near the picture's average colour are the matches, nearest first. Each search
 * keeps its matches in memory under a new scroll id, which the results list pages through. A picture
 * over "maxBytes" is refused (413).
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;

final class ImageSearch {
    private static final int PAGE_SIZE = 10;
    private final JsonObject config;
    private final Map<String, JsonObject> products;
    private final Function<JsonObject, JsonObject> view;
    /** scroll id -> ids of the matching products. */
    private final Map<String, List<String>> searches = new LinkedHashMap<>();

    ImageSearch(JsonObject data, Map<String, JsonObject> products, Function<JsonObject, JsonObject> view) {
        this.config = data.getAsJsonObject("imageSearch");
        this.products = products;
        this.view = view;
    }

    void addRoutes(StubServer s) {
        s.route("POST", "fashion/v1/image/search", this::search);
    }

    private synchronized Object search(StubServer.Call call) throws Exception {
        JsonObject form = call.json();
        String scrollId = form.has("scroll_id") ? form.get("scroll_id").getAsString() : "";
        List<String> found = searches.get(scrollId);
        if (found == null) {
            if (!form.has("image")) return Shop.ok(page(scrollId, List.of(), 1));
            byte[] bytes = Base64.getMimeDecoder().decode(form.get("image").getAsString());
            if (bytes.length > config.get("maxBytes").getAsInt()) return StubServer.Reply.json(413, StubServer.error("image too large"));
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image == null) return StubServer.Reply.json(400, StubServer.error("not an image"));
            int[] rgb = average(image);
            Map<String, Double> distance = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> c : config.getAsJsonObject("colours").entrySet()) {
                int colour = Integer.parseInt(c.getValue().getAsString().substring(1), 16);
                double d = Math.sqrt(sq(rgb[0] - (colour >> 16 & 255)) + sq(rgb[1] - (colour >> 8 & 255)) + sq(rgb[2] - (colour & 255)));
                if (d <= config.get("maxDistance").getAsDouble() && products.containsKey(c.getKey())) distance.put(c.getKey(), d);
            }
            found = new ArrayList<>(distance.keySet());
            found.sort(Comparator.comparingDouble(distance::get));
            scrollId = "img-" + (searches.size() + 1);
            searches.put(scrollId, found);
        }
        int pageNo = form.has("currentPage") ? Integer.parseInt(form.get("currentPage").getAsString()) : 1;
        return Shop.ok(page(scrollId, found, pageNo));
    }

    private JsonObject page(String scrollId, List<String> found, int pageNo) {
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i >= 0 && i < Math.min(found.size(), pageNo * PAGE_SIZE); i++) {
            list.add(view.apply(products.get(found.get(i))));
        }
        JsonObject body = new JsonObject();
        body.add("products", list);
        body.addProperty("count", found.size());
        body.addProperty("scroll_id", scrollId);
        return body;
    }

    private static int[] average(BufferedImage image) {
        long r = 0, g = 0, b = 0, n = (long) image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int p = image.getRGB(x, y);
                r += p >> 16 & 255;
                g += p >> 8 & 255;
                b += p & 255;
            }
        }
        return new int[] {(int) (r / n), (int) (g / n), (int) (b / n)};
    }

    private static double sq(int v) {
        return (double) v * v;
    }
}
