/*
 * Part of the stand-in for the shop's API server (see StubServer): the live sessions' web pages,
 * that the app's live session screen (LiveSessionWebFragment) loads from a "community" link. Each page is made from
 * its session under "liveSessions" in stubserver/shop.json: its title, its host and the catalog's products it shows,
 * with their prices; an unknown session is 404.
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class LiveSession {
    private final JsonObject sessions;
    private final Map<String, JsonObject> products;

    LiveSession(JsonObject data, Map<String, JsonObject> products) {
        this.sessions = data.getAsJsonObject("liveSessions");
        this.products = products;
    }

    void addRoutes(StubServer s) {
        s.route("GET", "live/{id}", call -> {
            JsonElement found = sessions.get(call.params.get("id"));
            if (found == null || !found.isJsonObject()) return StubServer.Reply.json(404, StubServer.error("no such live session"));
            JsonObject session = found.getAsJsonObject();
            StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><title>")
                    .append(session.get("title").getAsString()).append("</title></head><body>\n<h1>")
                    .append(session.get("title").getAsString()).append("</h1>\n<p>Live with ")
                    .append(session.get("host").getAsString()).append("</p>\n");
            for (JsonElement id : session.getAsJsonArray("products")) {
                JsonObject p = products.get(id.getAsString());
                if (p != null) {
                    page.append("<div>").append(p.get("name").getAsString()).append(" Rs. ")
                            .append(p.get("finalPrice").getAsInt()).append("</div>\n");
                }
            }
            return new StubServer.Reply(200, "text/html; charset=utf-8", page.append("</body></html>\n").toString());
        });
    }
}
