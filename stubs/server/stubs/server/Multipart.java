/* Part of the backend stand-in: reads multipart/form-data bodies (text fields and uploaded files). */
package stubs.server;

import java.nio.charset.StandardCharsets;

final class Multipart {
    private Multipart() {}

    static void parse(StubServer.Request request, String contentType) {
        // The boundary is all the text after "boundary=" with quotes removed, and each delimiter
        // is assumed to be followed by CRLF, so a part's headers start two bytes after it.
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] raw = request.raw;
        byte[] sep = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(raw, sep, 0);
        while (start >= 0) {
            int headerStart = start + sep.length + 2;
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(raw, sep, headerStart);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(raw, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(raw, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (headers.contains("filename=")) request.files.put(name, content);
            else if (name != null) request.params.put(name, new String(content, StandardCharsets.UTF_8));
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
