/* Part of the backend stand-in: members' photos (list, enlarge, delete, make main) and the actions the photo
 * viewer sends (interest, message, photo access, relationship manager), computed from the state. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PhotoApi {
    private PhotoApi() {}

    static void register(StubServer server) {
        server.path("/ManagePhoto", req -> photos(server, req, true));
        // a stored photo as a PNG: one solid colour per photo (thumbnails "<id>_t.png" smaller)
        server.path(".png", req -> {
            String name = req.path.substring(req.path.lastIndexOf('/') + 1).replace(".png", "");
            boolean thumb = name.endsWith("_t");
            int id = Integer.parseInt(name.replace("_t", ""));
            // The image is generated rather than the uploaded picture: AddPhoto keeps only the
            // photo record and never the file bytes. Each photo gets one solid colour whose hue is
            // photo id × 0.137, wrapped below 1. The image is 300×400, or 60×80 for "_t"
            // thumbnails.
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(thumb ? 60 : 300, thumb ? 80 : 400,
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(java.awt.Color.getHSBColor((id * 0.137f) % 1f, 0.5f, 0.85f));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.dispose();
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
        server.path("/EnlargePhoto", req -> photos(server, req, false));
        server.path("/DeletePhoto", req -> {
            synchronized (server.state) {
                JsonObject photo = ownPhoto(server, req, req.param("PHOTOID"));
                if (photo == null) return status(2, 70);
                server.state.list("photos").remove(photo);
                return status(1, 0);
            }
        });
        server.path("/AddPhoto", req -> {
            JsonObject caller = caller(server, req);
            if (caller == null || !req.files.containsKey("PHOTO") || req.files.get("PHOTO").length == 0) return status(2, 70);
            JsonObject photo = new JsonObject();
            // A new photo starts at status 1. Only status 0 photos are listed for other members by
            // photos() and urls(), and MainPhoto refuses a photo that is not at status 0 with
            // ERRCODE 14.
            photo.addProperty("photoId", server.state.nextId());
            photo.addProperty("matriId", id(caller));
            photo.addProperty("status", 1);
            server.state.list("photos").add(photo);
            Map<String, Object> answer = status(1, 0);
            answer.put("MEMBERSTATS", memberStats(server.state, id(caller)));
            return answer;
        });
        server.path("/MainPhoto", req -> {
            synchronized (server.state) {
                JsonObject photo = ownPhoto(server, req, req.param("ARG1"));
                if (photo == null) return status(2, 70);
                if (photo.get("status").getAsInt() != 0) return status(2, 14);
                JsonArray all = server.state.list("photos");
                all.remove(photo);
                all.add(photo);
                // the main photo is the member's first: move the others behind it
                for (JsonElement e : new ArrayList<>(all.asList())) {
                    if (e != photo && owner(e).equals(owner(photo))) {
                        all.remove(e);
                        all.add(e);
                    }
                }
                return status(1, 0);
            }
        });
        server.path("/Action", req -> {
            JsonObject caller = caller(server, req);
            JsonObject member = MailboxApi.member(server.state, req.param("ARG1"));
            if (caller == null || member == null) return status(2, 70);
            return ProfileApi.interest(server.state, id(caller), id(member));
        });
        server.path("/Shortlist", req -> {
            JsonObject caller = caller(server, req);
            JsonObject member = MailboxApi.member(server.state, req.param("ARG1"));
            if (caller == null || member == null) return status(2, 70);
            ProfileApi.shortlist(server.state, id(caller), id(member), false);
            return status(1, 0);
        });
        server.path("/SendMessage", req -> {
            JsonObject caller = caller(server, req);
            JsonObject member = MailboxApi.member(server.state, req.param("RECEIVERID"));
            if (caller == null || member == null) return status(2, 70);
            return ProfileApi.mail(server.state, id(caller), id(member), req.param("MESSAGE"));
        });
        server.path("/PhotoAllow", req -> {
            JsonObject caller = caller(server, req);
            JsonObject member = MailboxApi.member(server.state, req.param("ARG1"));
            if (caller == null || member == null) return status(2, 70);
            JsonObject allow = new JsonObject();
            allow.addProperty("from", id(caller));
            allow.addProperty("to", id(member));
            server.state.list("photoAllowed").add(allow);
            Map<String, Object> answer = status(1, 0);
            answer.put("RESMESSAGE", name(member) + " can now see your photos");
            return answer;
        });
        server.path("/RelationshipManager", req -> manager(server.state, req.param("ARG1")));
        server.path("/RelationshipManagerTrack", req -> {
            // The reply is fixed: the request's parameters are ignored and no state is recorded.
            Map<String, Object> answer = status(1, 0);
            answer.put("RESMESSAGE", "Your relationship manager will call you back");
            return answer;
        });
    }

    /** The relationship manager of member matriId (name, phone, gender), or ERRCODE 1 when the member has none. */
    static Map<String, Object> manager(StubState state, String matriId) {
        JsonObject managers = state.data.has("relationshipManagers") ? state.data.getAsJsonObject("relationshipManagers") : new JsonObject();
        if (matriId == null || !managers.has(matriId)) return status(2, 1);
        JsonObject rm = managers.getAsJsonObject(matriId);
        Map<String, Object> answer = status(1, 0);
        answer.put("NAME", rm.get("name").getAsString());
        answer.put("PHONENO", rm.get("phone").getAsString());
        answer.put("GENDER", rm.get("gender").getAsString());
        return answer;
    }

    /** The photo list of ARG1: all of one's own (ManagePhoto), the validated ones of another member. */
    private static Object photos(StubServer server, StubServer.Request req, boolean own) {
        JsonObject caller = caller(server, req);
        JsonObject member = MailboxApi.member(server.state, req.param("ARG1"));
        if (caller == null || member == null || (own && caller != member)) return status(2, 70);
        boolean paid = caller.has("paid") && caller.get("paid").getAsBoolean();
        if (!own && server.state.list("photoProtected").contains(new com.google.gson.JsonPrimitive(id(member)))
                && !allowed(server, member, caller)) return status(2, 70);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : server.state.list("photos")) {
            JsonObject p = e.getAsJsonObject();
            if (!owner(p).equals(id(member)) || (!own && p.get("status").getAsInt() != 0)) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("PHOTOID", p.get("photoId").getAsInt());
            item.put("PHOTOSTATUS", p.get("status").getAsInt());
            item.put("PHOTOURL", "http://127.0.0.1:" + StubServer.PORT + "/images/" + p.get("photoId").getAsInt() + ".png");
            item.put("PHOTOTHUMB", "http://127.0.0.1:" + StubServer.PORT + "/images/" + p.get("photoId").getAsInt() + "_t.png");
            list.add(item);
        }
        Map<String, Object> answer = status(1, 0);
        answer.put("TOTALPHOTOS", list.size());
        answer.put("PHOTODET", Map.of("PHOTO", list));
        answer.put("NAME", name(member));
        answer.put("PROFILECREATEDFOR", member.has("createdFor") ? member.get("createdFor").getAsString() : "myself");
        JsonObject sent = findInterest(server, caller, member), received = findInterest(server, member, caller);
        // These are fixed values: LASTCOMMUNICATION is "9" whenever an interest exists in either
        // direction, HIGHLIGHTTYPE is always empty and EIEXPFLAG is always 0.
        answer.put("LASTCOMMUNICATION", sent != null || received != null ? "9" : "");
        answer.put("SENTSTATUS", sent != null ? "1" : received != null ? "2" : "0");
        answer.put("HIGHLIGHTTYPE", "");
        answer.put("EIEXPFLAG", 0);
        if (!paid && !own) {
            String restriction = "Upgrade to see all the photos of " + name(member);
            answer.put("RESTRICTIONPROMOCONTENT", restriction);
            answer.put("RESTRICTIONEXPIRYCONTENT", restriction);
        }
        return answer;
    }

    private static JsonObject ownPhoto(StubServer server, StubServer.Request req, String photoId) {
        JsonObject caller = caller(server, req);
        if (caller == null || photoId == null) return null;
        for (JsonElement e : server.state.list("photos")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("photoId").getAsString().equals(photoId) && owner(p).equals(id(caller))) return p;
        }
        return null;
    }

    /** The caller: "SEDBMMATRIID=<id>~<version>" of the request, else the ID field. */
    private static JsonObject caller(StubServer server, StubServer.Request req) {
        String sed = req.param("SEDBMMATRIID");
        if (sed != null) return server.state.member(sed.split("~")[0]);
        return server.state.caller(req);
    }

    private static JsonObject findInterest(StubServer server, JsonObject from, JsonObject to) {
        for (JsonElement e : server.state.list("mails")) {
            JsonObject i = e.getAsJsonObject();
            if (i.get("from").getAsString().equals(id(from)) && i.get("to").getAsString().equals(id(to))
                    && i.get("type").getAsInt() == VideoCallApi.INTEREST) return i;
        }
        return null;
    }

    /** The signed-in member's photo stats (all own photos, the first being the main one), as the login answer and an upload give them. */
    static Map<String, String> memberStats(StubState state, String matriId) {
        List<Integer> own = new ArrayList<>();
        for (JsonElement e : state.list("photos")) {
            if (owner(e).equals(matriId)) own.add(e.getAsJsonObject().get("photoId").getAsInt());
        }
        Map<String, String> stats = new LinkedHashMap<>();
        stats.put("PHOTOAVAILABLE", own.isEmpty() ? "N" : "Y");
        stats.put("NOOFPHOTOS", String.valueOf(own.size()));
        stats.put("PHOTOTHUMB", own.isEmpty() ? "" : "http://127.0.0.1:" + StubServer.PORT + "/images/" + own.get(0) + "_t.png");
        return stats;
    }

    /** The photo part of a member's profile, from the member's validated photos. */
    static Map<String, Object> photoInfo(StubState state, String matriId) {
        List<String> urls = urls(state, matriId, ".png"), thumbs = urls(state, matriId, "_t.png");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("PHOTOAVAILABLE", urls.isEmpty() ? "N" : "Y");
        info.put("PHOTOCOUNT", String.valueOf(urls.size()));
        // "C": the member's photo opens on an interest ("photoOnInterest")
        info.put("PHOTOPROTECTED", state.list("photoProtected").contains(new com.google.gson.JsonPrimitive(matriId)) ? "Y"
                : state.list("photoOnInterest").contains(new com.google.gson.JsonPrimitive(matriId)) ? "C" : "N");
        info.put("PHOTOURL", urls.isEmpty() ? "" : urls.get(0));
        // a member without photos has no thumbnails at all (the readers take the first of those given)
        if (!thumbs.isEmpty()) {
            info.put("THUMBIMGS", Map.of("THUMBIMG", thumbs));
            info.put("THUMBIMGSDET", thumbs);
        }
        return info;
    }

    /** The addresses of a member's validated photos ("_t.png" the thumbnails). */
    static List<String> urls(StubState state, String matriId, String suffix) {
        List<String> urls = new ArrayList<>();
        for (JsonElement e : state.list("photos")) {
            JsonObject p = e.getAsJsonObject();
            if (owner(p).equals(matriId) && p.get("status").getAsInt() == 0)
                urls.add("http://127.0.0.1:" + StubServer.PORT + "/images/" + p.get("photoId").getAsInt() + suffix);
        }
        return urls;
    }

    private static boolean allowed(StubServer server, JsonObject member, JsonObject viewer) {
        for (JsonElement e : server.state.list("photoAllowed")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("from").getAsString().equals(id(member)) && a.get("to").getAsString().equals(id(viewer))) return true;
        }
        return false;
    }

    private static Map<String, Object> status(int responseCode, int errCode) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("RESPONSECODE", responseCode);
        answer.put("ERRCODE", errCode);
        return answer;
    }

    private static String owner(JsonElement photo) {
        return photo.getAsJsonObject().get("matriId").getAsString();
    }

    private static String id(JsonObject member) {
        return member.get("matriId").getAsString();
    }

    private static String name(JsonObject member) {
        return member.get("name").getAsString();
    }
}
