/*
 * Part of the stand-in for the shop's API server (see StubServer): the explore feed.
 * Posts, influencers and tags come from "explore" in stubserver/shop.json; likes and saves
 * (bookmarks) change in memory per caller (the "Auth" token the explore client sends), the live notification
 * setting per Authorization token. Answers are
 * in the explore SDK's envelope (ApiResponse: payload under "data") and model keys (Post, PostsPage,
 * ExploreTab, Influencer).
 */
package com.fsn.nds.stubserver;

import static com.fsn.nds.stubserver.Shop.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExploreFeed {
    private final JsonObject explore;
    /** token -> post id -> reaction type ("r_like", "bookmark") -> time it was set. */
    private final Map<String, Map<String, Map<String, Long>>> reactions = new LinkedHashMap<>();
    private long clock = 1;
    /** token -> ids of the influencers followed. */
    private final Map<String, java.util.Set<String>> follows = new LinkedHashMap<>();
    /** token -> the live notification setting the caller last sent ("1" on, "0" off). */
    private final Map<String, String> settings = new LinkedHashMap<>();

    ExploreFeed(JsonObject data) {
        this.explore = data.getAsJsonObject("explore");
    }

    void addRoutes(StubServer s) {
        s.route("GET", "user/tags", call -> data(explore.getAsJsonArray("tags")));
        s.route("GET", "tag/{id}", call -> {
            JsonObject tag = find("tags", call.params.get("id"));
            return tag == null ? notFound("no such tag") : data(tag);
        });
        s.route("GET", "tag/{id}/posts", call -> page(call, posts(call, "tags", call.params.get("id"))));
        s.route("GET", "user/posts", call -> page(call, posts(call, null, null)));
        s.route("GET", "user/posts/worthsaving", call -> page(call, posts(call, null, null)));
        s.route("GET", "post/{id}", this::post);
        s.route("GET", "deeplink/{id}/ntv", this::post);
        // Posts related to a post: the others that share one of its tags.
        s.route("GET", "post/{id}/posts", call -> {
            JsonObject post = find("posts", call.params.get("id"));
            if (post == null) return notFound("no such post");
            List<JsonObject> related = new ArrayList<>();
            for (JsonElement e : explore.getAsJsonArray("posts")) {
                boolean shares = false;
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tags")) shares |= post.getAsJsonArray("tags").contains(t);
                if (shares && !str(e, "id").equals(str(post, "id"))) related.add(view(call, e.getAsJsonObject()));
            }
            return page(call, related);
        });
        s.route("POST", "post/{id}", this::react);
        s.route("GET", "user/reaction/posts", this::reactionPosts);
        s.route("GET", "influencer/profile", call -> {
            JsonObject influencer = find("influencers", call.query.get("influencer_id"));
            if (influencer != null) influencer.addProperty("following", followed(call.header("Auth")).contains(str(influencer, "id")) ? "1" : "0");
            return influencer == null ? notFound("no such influencer") : data(influencer);
        });
        s.route("GET", "user/get_all_follows", this::follows);
        s.route("POST", "user/follow", this::follow);
        s.route("POST", "user/settings", this::settings);
        s.route("GET", "influencer/posts", call -> page(call, posts(call, "influencer", call.query.get("influencer_id"))));
    }

    /** A post in the caller's view. */
    private Object post(StubServer.Call call) {
        JsonObject post = find("posts", call.params.get("id"));
        return post == null ? notFound("no such post") : data(view(call, post));
    }

    /** Stores the caller's live notification setting (the explore notification sheet's switch). */
    private synchronized Object settings(StubServer.Call call) {
        String token = call.token();
        if (token == null) return StubServer.Reply.json(401, StubServer.error("not signed in"));
        JsonObject req = call.json();
        if (!req.has("live_notification")) return StubServer.Reply.json(400, StubServer.error("no live_notification"));
        settings.put(token, req.get("live_notification").getAsString());
        JsonObject body = new JsonObject();
        body.addProperty("status", 1);
        return data(body);
    }

    /** The live notification setting that the caller with this token last sent, or null. */
    synchronized String liveNotification(String token) {
        return settings.get(token);
    }

    /** The tokens of the callers who like the post. */
    synchronized List<String> likes(String postId) {
        List<String> tokens = new ArrayList<>();
        for (Map.Entry<String, Map<String, Map<String, Long>>> e : reactions.entrySet()) {
            Map<String, Long> r = e.getValue().get(postId);
            if (r != null && r.containsKey("r_like")) tokens.add(e.getKey());
        }
        return tokens;
    }

    /** The ids of the influencers that the caller with this token follows. */
    synchronized java.util.Set<String> followed(String token) {
        return new java.util.LinkedHashSet<>(follows.getOrDefault(token, new java.util.LinkedHashSet<>()));
    }

    /** The influencers the caller follows (FollowsResponse). */
    private synchronized Object follows(StubServer.Call call) {
        JsonArray influencers = new JsonArray();
        follows.getOrDefault(call.header("Auth"), new java.util.LinkedHashSet<>()).forEach(influencers::add);
        JsonObject body = new JsonObject();
        body.add("influencer", influencers);
        body.add("brand", new JsonArray());
        return data(body);
    }

    /** Follows (action "1") or unfollows ("0") an influencer for the caller. */
    private synchronized Object follow(StubServer.Call call) {
        String token = call.header("Auth");
        if (token == null || token.isEmpty()) return StubServer.Reply.json(401, StubServer.error("not signed in"));
        JsonObject req = call.json();
        String id = req.has("entity_id") ? req.get("entity_id").getAsString() : null;
        if (find("influencers", id) == null) return notFound("no such influencer");
        java.util.Set<String> mine = follows.computeIfAbsent(token, t -> new java.util.LinkedHashSet<>());
        if (req.has("action") && "1".equals(req.get("action").getAsString())) mine.add(id);
        else mine.remove(id);
        return new JsonObject();
    }

    /** Sets (value 1) or clears (0) the caller's like or save of a post; a like or save counts on the post. */
    private synchronized Object react(StubServer.Call call) {
        String token = call.header("Auth");
        if (token == null || token.isEmpty()) return StubServer.Reply.json(401, StubServer.error("not signed in"));
        JsonObject post = find("posts", call.params.get("id"));
        if (post == null) return notFound("no such post");
        JsonObject req = call.json();
        String type = req.has("reaction_type") ? req.get("reaction_type").getAsString() : "";
        if (!type.equals("r_like") && !type.equals("bookmark")) {
            return StubServer.Reply.json(400, StubServer.error("unknown reaction_type"));
        }
        Map<String, Long> mine = reactions.computeIfAbsent(token, t -> new LinkedHashMap<>())
                .computeIfAbsent(str(post, "id"), p -> new LinkedHashMap<>());
        boolean set = req.has("reaction_value") && req.get("reaction_value").getAsInt() == 1;
        if (set) mine.put(type, clock++);
        else mine.remove(type);
        return new JsonObject();
    }

    /** The caller's posts with one reaction (bookmark: the saved posts), latest first, after last_reaction_date. */
    private synchronized Object reactionPosts(StubServer.Call call) {
        String type = call.query.getOrDefault("reaction_type", "bookmark");
        String before = call.query.get("last_reaction_date");
        int limit = Integer.parseInt(call.query.getOrDefault("limit", "20"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts(call, null, null)) {
            Long at = reactedAt(call, str(p, "id"), type);
            if (at != null && (before == null || at < Long.parseLong(before))) list.add(p);
        }
        list.sort((a, b) -> Long.compare(reactedAt(call, str(b, "id"), type), reactedAt(call, str(a, "id"), type)));
        JsonArray posts = new JsonArray();
        for (JsonObject p : list.subList(0, Math.min(limit, list.size()))) posts.add(p);
        JsonObject body = new JsonObject();
        body.add("posts", posts);
        body.addProperty("count", posts.size());
        return data(body);
    }

    /** The posts (in the caller's view) whose key ("tags" or "influencer") holds the value; all when key is null. */
    private synchronized List<JsonObject> posts(StubServer.Call call, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : explore.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            boolean match = key == null
                    || ("tags".equals(key) && p.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(value)))
                    || ("influencer".equals(key) && str(p, "influencer").equals(value));
            if (match) list.add(view(call, p));
        }
        return list;
    }

    /** One page (page from 0, count per page) of the posts, as PostsPage. */
    private Object page(StubServer.Call call, List<JsonObject> all) {
        int page = Integer.parseInt(call.query.getOrDefault("page", "0"));
        int count = Integer.parseInt(call.query.getOrDefault("count", "20"));
        JsonArray posts = new JsonArray();
        for (int i = page * count; i < Math.min(all.size(), (page + 1) * count); i++) posts.add(all.get(i));
        JsonObject body = new JsonObject();
        body.add("posts", posts);
        body.addProperty("page", page);
        body.addProperty("count", posts.size());
        return data(body);
    }

    /** A post in the keys of the SDK's Post: its influencer inlined, counts and the caller's own reactions. */
    private JsonObject view(StubServer.Call call, JsonObject p) {
        String id = str(p, "id");
        JsonObject v = p.deepCopy();
        v.remove("tags");
        v.add("influencer", find("influencers", str(p, "influencer")));
        long likes = 0, saves = 0;
        for (Map<String, Map<String, Long>> byPost : reactions.values()) {
            Map<String, Long> r = byPost.get(id);
            if (r != null && r.containsKey("r_like")) likes++;
            if (r != null && r.containsKey("bookmark")) saves++;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("like", likes);
        counts.addProperty("bookmark", saves);
        v.add("reaction_count", counts);
        Long liked = reactedAt(call, id, "r_like"), saved = reactedAt(call, id, "bookmark");
        JsonObject mine = new JsonObject();
        mine.addProperty("post_id", Integer.parseInt(id));
        mine.addProperty("r_like", liked != null ? 1 : 0);
        mine.addProperty("bookmark", saved != null ? 1 : 0);
        if (saved != null) mine.addProperty("bookmark_date", saved);
        v.add("user_reaction", mine);
        return v;
    }

    private Long reactedAt(StubServer.Call call, String postId, String type) {
        Map<String, Map<String, Long>> mine = reactions.get(call.header("Auth"));
        Map<String, Long> r = mine == null ? null : mine.get(postId);
        return r == null ? null : r.get(type);
    }

    private JsonObject find(String list, String id) {
        if (id == null) return null;
        for (JsonElement e : explore.getAsJsonArray(list)) if (id.equals(str(e, "id"))) return e.getAsJsonObject().deepCopy();
        return null;
    }

    private static JsonObject data(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("code", 200);
        o.add("data", payload);
        return o;
    }

    private static StubServer.Reply notFound(String message) {
        return StubServer.Reply.json(404, StubServer.error(message));
    }
}
