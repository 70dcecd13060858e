/* Part of the backend stand-in: the in-memory state (members, their photos, interests, mails, sessions...),
 * loaded afresh from stubs/seed.json. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubState {
    /** The seed's collections by name ("members", "interests", "mails"...), changed by the requests. */
    public final JsonObject data;
    /** Access token → member id. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger counter = new AtomicInteger(1000);

    private StubState(JsonObject data) {
        this.data = data;
    }

    static StubState load() throws IOException {
        Path seed = Path.of(System.getProperty("stub.seed", "stubs/seed.json"));
        return new StubState(JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** A collection of the seed (an empty one is created on first use). */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The member whose matriId (or mobile number) is given, or null. */
    public synchronized JsonObject member(String id) {
        if (id == null) return null;
        for (JsonElement e : list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (id.equalsIgnoreCase(m.get("matriId").getAsString())
                    || (m.has("mobile") && id.equals(m.get("mobile").getAsString()))) return m;
        }
        return null;
    }

    /** The member that the request's bearer token or matriId parameter names, or null. */
    public JsonObject caller(StubServer.Request request) {
        String auth = request.headers.getOrDefault("authorization", request.headers.get("bearer"));
        if (auth != null) {
            String token = auth.replaceFirst("(?i)^bearer\\s*", "");
            if (sessions.containsKey(token)) return member(sessions.get(token));
        }
        String id = request.param("matriId");
        if (id == null) id = request.param("ID");
        return member(id);
    }

    public String newToken(String memberId) {
        String token = "tok-" + memberId + "-" + counter.incrementAndGet();
        sessions.put(token, memberId);
        return token;
    }

    public int nextId() {
        return counter.incrementAndGet();
    }
}
