/* Part of the backend stand-in: the member's profile video (upload, and the texts shown once it is sent). */
package stubs.server;

import com.google.gson.JsonObject;
import java.util.Base64;
import java.util.Map;

final class VideoApi {
    private VideoApi() {}

    static void register(StubServer server) {
        server.path("/appvideos/addvideo.php", req -> {
            JsonObject member = server.state.member(req.param("ID"));
            if (member == null) return Map.of("RESPONSECODE", 2, "ERRCODE", 1, "MSG", "Unknown member");
            byte[] video = req.files.get("VIDEOFILE");
            if (video == null || video.length == 0) return Map.of("RESPONSECODE", 2, "ERRCODE", 2, "MSG", "No video file");
            if (member.has("video") && !"1".equals(req.param("REPLACEVIDEO")))
                return Map.of("RESPONSECODE", 2, "ERRCODE", 3, "MSG", "A video is already added");
            JsonObject stored = new JsonObject();
            stored.addProperty("id", server.state.nextId());
            stored.addProperty("size", video.length);
            stored.addProperty("data", Base64.getEncoder().encodeToString(video));
            member.add("video", stored);
            return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "MSG", "Video added");
        });
        server.path("/appvideos/getvideocontent", req -> {
            JsonObject member = server.state.caller(req);
            if (member == null) return Map.of("RESPONSECODE", 2, "ERRCODE", 1);
            boolean has = member.has("video");
            return Map.of("RESPONSECODE", 1, "ERRCODE", 0, "RECORDINGSUCCESS", Map.of(
                    "HEADING", has ? "Your video is being reviewed" : "Your video is on its way",
                    "CONTENT", has ? "Video " + member.getAsJsonObject("video").get("id").getAsString() + " ("
                            + member.getAsJsonObject("video").get("size").getAsInt() / 1024 + " KB) shows on your profile once approved."
                            : "It shows on your profile once it is uploaded and approved."));
        });
    }
}
