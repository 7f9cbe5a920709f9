/*
 * Part of the stand-in for the shop's API server (see StubServer): the pictures of the shop's image hosts
 * (images.shop.example, images-static.*.example, ...). Each image path is served as a small picture of one
 * colour: a product's images in the product's colour (shop.json "imageSearch" colours), any other path in a
 * colour of its own, the same on each request.
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class Images {
    private static final int SIZE = 96;
    /** The colour of each product picture, by its host and path (what follows the "//" of its URL). */
    private final Map<String, Integer> productColours = new HashMap<>();

    Images(JsonObject data, Map<String, JsonObject> products) {
        JsonObject colours = data.getAsJsonObject("imageSearch").getAsJsonObject("colours");
        for (JsonObject p : products.values()) {
            JsonElement colour = colours.get(p.get("id").getAsString());
            if (colour == null) continue;
            for (String key : new String[] {"imageUrl", "heroImage"}) {
                if (p.has(key)) productColours.put(p.get(key).getAsString().replaceFirst("^.*?//", ""), Integer.parseInt(colour.getAsString().substring(1), 16));
            }
        }
    }

    /** The picture for a GET of an image path (.jpg, .png, ...), or null for any other call. */
    StubServer.Reply picture(StubServer.Call call) throws IOException {
        if (!call.method.equals("GET") || !call.path.toLowerCase().matches(".*\\.(jpe?g|png|webp|gif)")) return null;
        int rgb = colour(call.host + "/" + call.path);
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < SIZE; y++) for (int x = 0; x < SIZE; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new StubServer.Reply(200, "image/png", out.toByteArray());
    }

    private int colour(String url) {
        Integer colour = productColours.get(url);
        return colour != null ? colour : Color.HSBtoRGB((url.hashCode() & 0xffff) / 65536f, 0.45f, 0.8f) & 0xffffff;
    }
}
