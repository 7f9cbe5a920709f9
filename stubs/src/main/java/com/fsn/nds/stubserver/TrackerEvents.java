/*
 * Part of the stand-in for the shop's servers (see StubServer): the tracker's event collector.
 * The tracker SDK (Retina: RetinaEventPusher, or V2 when the config turns it on) POSTs its batches to its host's
 * v1/events/<store type> as a JSON body of common_fields and events. Each batch is kept in memory for the server's life and answered
 * with status "200", which the SDK takes as delivered (anything else it stores for a retry).
 */
package com.fsn.nds.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class TrackerEvents {
    private final List<JsonObject> batches = new ArrayList<>();

    void addRoutes(StubServer s) {
        s.route("POST", "v1/events/{store}", call -> {
            JsonObject batch = call.json();
            if (!batch.has("events") || !batch.get("events").isJsonArray()) {
                return StubServer.Reply.json(400, StubServer.error("no events"));
            }
            batch.addProperty("store", call.params.get("store"));
            synchronized (batches) {
                batches.add(batch);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "200");
            return answer;
        });
    }

    /** The batches received so far, oldest first; each with the store type of its path under "store". */
    List<JsonObject> batches() {
        synchronized (batches) {
            return new ArrayList<>(batches);
        }
    }
}
