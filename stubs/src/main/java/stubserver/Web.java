package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the web hosts the app reads, answering from the Store in the page shapes the app parses:
 * Google Drive file links (drive.google.com/uc?export=view|download&id=: lesson HTML, lesson sound, quote images),
 * Yahoo image search (img[data-src]), the Cambridge (meta[itemprop=headline]) and coviet (div.m, div.m5t, div.e,
 * div.em) dictionary pages, the Laban dictionary page, the Yandex translate API, the Play Store page (.hAyfc .htlgb)
 * and the Facebook Graph "me" and picture calls. Images are generated PNGs and sounds short generated WAVs.
 */
final class Web {
    private static final String CAMBRIDGE = "/dictionary/english/";
    private static final String COVIET = "/hoc-tieng-anh/tu-dien/lac-viet/ALL/";
    private final Store store;

    Web(Store store) {
        this.store = store;
    }

    static String avatarUrl(String userId) {
        return "https://graph.facebook.com/" + userId + "/picture?type=large";
    }

    void handle(String host, HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        Object[] reply;
        synchronized (store) {
            reply = reply(host, path, q);
        }
        if (reply == null) {
            StubServer.send(exchange, 404, "text/html; charset=utf-8", "<html><body>Not Found</body></html>"
                    .getBytes(StandardCharsets.UTF_8));
        } else {
            StubServer.send(exchange, (Integer) reply[0], (String) reply[1], (byte[]) reply[2]);
        }
    }

    /** {status, content type, body}, or null for a page that does not exist. */
    private Object[] reply(String host, String path, Map<String, String> q) {
        switch (host) {
            case "drive.google.com":
                return path.equals("/uc") ? drive(q.get("id")) : null;
            case "images.search.yahoo.com":
                if (path.startsWith("/search/images")) {
                    return yahoo(String.valueOf(q.get("p")));
                }
                return path.equals("/th") && images("").contains(q.get("id")) ? png(q.get("id"), 200, 150) : null;
            case "dictionary.cambridge.org":
                return path.startsWith(CAMBRIDGE) ? cambridge(word(path.substring(CAMBRIDGE.length()))) : null;
            case "tratu.coviet.vn":
                return path.startsWith(COVIET) && path.endsWith(".html")
                        ? coviet(word(path.substring(COVIET.length(), path.length() - 5))) : null;
            case "dict.laban.vn":
                return path.equals("/find") ? laban(word(q.get("query"))) : null;
            case "translate.yandex.net":
                return path.equals("/api/v1.5/tr.json/translate") ? yandex(q) : null;
            case "play.google.com":
                return path.equals("/store/apps/details") ? play(store.find("app", "id", q.get("id"))) : null;
            case "graph.facebook.com": {
                String[] parts = path.replaceFirst("^/v[0-9.]+/", "/").split("/");
                if (parts.length == 2 && parts[1].equals("me")) {
                    return me(store.find("user", "accessToken", String.valueOf(q.get("access_token"))));
                }
                // like Graph, a picture for any user id (the Facebook stand-in may sign in a user not stored yet)
                return parts.length == 3 && parts[2].equals("picture") && !parts[1].isEmpty()
                        ? png("user" + parts[1], 200, 200) : null;
            }
            default:
                return null;
        }
    }

    private Object[] drive(String id) {
        for (String kind : new String[]{"lesson", "grammar", "speaking"}) {
            Map<String, String> lesson = store.find(kind, "content", id);
            if (lesson != null) {
                StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                        .append(Soap.esc(lesson.get("name"))).append("</title></head><body><h2>")
                        .append(Soap.esc(lesson.get("name"))).append("</h2><p><i>").append(Soap.esc(lesson.get("author")))
                        .append("</i></p>");
                for (String line : lesson.get("text").split("\n")) {
                    html.append("<p class=\"MsoNormal\"><span style=\"font-size:14.0pt\">").append(Soap.esc(line))
                            .append("</span></p>");
                }
                return html(html.append("</body></html>").toString());
            }
            if (!"N/A".equals(id) && store.find(kind, "sound", id) != null) {
                return new Object[]{200, "audio/wav", wav(id)};
            }
        }
        return store.find("topic", "image", id) != null ? png(id, 360, 480) : null;
    }

    /** Image ids of the words whose name and the query contain one another. */
    private List<String> images(String query) {
        String key = query.trim().toLowerCase(Locale.ROOT);
        List<String> ids = new ArrayList<>();
        for (Map<String, String> word : store.table("word")) {
            String name = word.get("name").toLowerCase(Locale.ROOT);
            if (name.contains(key) || key.contains(name)) {
                for (String id : word.get("images").split(",")) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private Object[] yahoo(String query) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(Soap.esc(query))
                .append(" - Yahoo Image Search Results</title></head><body><ul id=\"sres\">");
        for (String id : images(query)) {
            html.append("<li><a href=\"/images/view?id=").append(Soap.esc(id)).append("\"><img data-src=\"")
                    .append(Soap.esc("https://images.search.yahoo.com/th?id=" + id)).append("\" alt=\"")
                    .append(Soap.esc(query)).append("\"></a></li>");
        }
        return html(html.append("</ul></body></html>").toString());
    }

    private Map<String, String> word(String key) {
        for (Map<String, String> word : store.table("word")) {
            if (key != null && word.get("name").equalsIgnoreCase(key.trim())) {
                return word;
            }
        }
        return null;
    }

    private Object[] cambridge(Map<String, String> word) {
        if (word == null) {
            return null;
        }
        StringBuilder meaning = new StringBuilder();
        String[] definitions = word.get("definition").split(";");
        for (int i = 0; i < definitions.length; i++) {
            meaning.append(i + 1).append(". ").append(definitions[i].trim()).append(' ');
        }
        String name = Soap.esc(word.get("name"));
        return html("<html><head><meta charset=\"utf-8\"><title>" + name + " | Cambridge English Dictionary</title>"
                + "<meta itemprop=\"headline\" content=\"" + name + " definition: " + Soap.esc(meaning.toString())
                + "Learn more.\"></head><body><h1 class=\"hw\">" + name + "</h1><div class=\"def\">"
                + Soap.esc(meaning.toString()) + "</div></body></html>");
    }

    private Object[] coviet(Map<String, String> word) {
        if (word == null) {
            return null;
        }
        return html("<html><head><meta charset=\"utf-8\"><title>" + Soap.esc(word.get("name")) + "</title></head><body>"
                + "<div class=\"w fl\">" + Soap.esc(word.get("name")) + "</div>"
                + "<div class=\"p5l fl\"><div class=\"m5t\">[" + Soap.esc(word.get("spell")) + "]</div></div>"
                + "<div class=\"m\">" + Soap.esc(word.get("vi")) + "</div>"
                + "<div class=\"e\">" + Soap.esc(word.get("example")) + "</div>"
                + "<div class=\"em\">" + Soap.esc(word.get("exampleVi")) + "</div></body></html>");
    }

    private Object[] laban(Map<String, String> word) {
        if (word == null) {
            return null;
        }
        return html("<html><head><meta charset=\"utf-8\"><title>" + Soap.esc(word.get("name")) + "</title></head><body>"
                + "<h2>" + Soap.esc(word.get("name")) + "</h2><p>/" + Soap.esc(word.get("spell")) + "/</p>"
                + "<p>" + Soap.esc(word.get("vi")) + "</p><p>" + Soap.esc(word.get("example")) + "</p><p>"
                + Soap.esc(word.get("exampleVi")) + "</p></body></html>");
    }

    /** English to Vietnamese from the store: a known word, phrase or sentence as a whole, else word by word. */
    private Object[] yandex(Map<String, String> q) {
        if (q.get("key") == null || q.get("key").isEmpty()) {
            return json(401, "{\"code\":401,\"message\":\"API key is invalid\"}");
        }
        if (!"en-vi".equals(q.get("lang"))) {
            return json(501, "{\"code\":501,\"message\":\"The specified translation direction is not supported\"}");
        }
        String text = String.valueOf(q.get("text")).trim();
        String translated = meaning(text);
        if (translated == null) {
            StringBuilder sb = new StringBuilder();
            for (String token : text.split("\\s+")) {
                String mean = meaning(token.replaceAll("[^\\p{L}'-]", ""));
                sb.append(sb.length() > 0 ? " " : "").append(mean == null ? token : mean);
            }
            translated = sb.toString();
        }
        return json(200, "{\"code\":200,\"lang\":\"en-vi\",\"text\":[" + js(translated) + "]}");
    }

    private String meaning(String text) {
        Map<String, String> word = word(text);
        if (word != null) {
            return word.get("vi");
        }
        for (String kind : new String[]{"phrase", "crazy"}) {
            for (Map<String, String> row : store.table(kind)) {
                if (row.get("name").equalsIgnoreCase(text)) {
                    return row.get("mean");
                }
            }
        }
        return null;
    }

    private Object[] play(Map<String, String> app) {
        if (app == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(Soap.esc(app.get("title"))).append(" - Apps on Google Play</title></head><body><h1>")
                .append(Soap.esc(app.get("title"))).append("</h1><div class=\"IxB2fe\">");
        String[][] rows = {{"Updated", "updated"}, {"Size", "size"}, {"Installs", "installs"},
                {"Current Version", "version"}, {"Requires Android", "requires"}, {"Offered By", "offeredBy"}};
        for (String[] row : rows) {
            html.append("<div class=\"hAyfc\"><div class=\"BgcNfc\">").append(row[0])
                    .append("</div><span class=\"htlgb\"><div class=\"IQ1z0d\"><span class=\"htlgb\">")
                    .append(Soap.esc(app.get(row[1]))).append("</span></div></span></div>");
        }
        return html(html.append("</div></body></html>").toString());
    }

    private Object[] me(Map<String, String> user) {
        if (user == null) {
            return json(400, "{\"error\":{\"message\":\"Invalid OAuth access token.\",\"type\":\"OAuthException\","
                    + "\"code\":190}}");
        }
        return json(200, "{\"id\":" + js(user.get("userID")) + ",\"name\":" + js(user.get("name"))
                + ",\"picture\":{\"data\":{\"height\":200,\"is_silhouette\":false,\"url\":"
                + js(avatarUrl(user.get("userID"))) + ",\"width\":200}}}");
    }

    private static Object[] html(String page) {
        return new Object[]{200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8)};
    }

    private static Object[] json(int status, String body) {
        return new Object[]{status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8)};
    }

    private static String js(String text) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : String.valueOf(text).toCharArray()) {
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.append('"').toString();
    }

    /** A PNG whose colours come from the id: a main colour with a lighter band at the bottom. */
    static Object[] png(String id, int width, int height) {
        int rgb = id.hashCode() & 0xffffff;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            int c = y < height * 3 / 4 ? rgb : rgb | 0x808080;
            for (int x = 0; x < width; x++) {
                raw.write(c >> 16);
                raw.write(c >> 8);
                raw.write(c);
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(zipped)) {
            raw.writeTo(out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new Object[]{200, "image/png", png.toByteArray()};
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Half a second of an 8 kHz 8-bit mono tone whose pitch comes from the id. */
    private static byte[] wav(String id) {
        int rate = 8000;
        int samples = rate / 2;
        double hz = 300 + Math.floorMod(id.hashCode(), 500);
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            b.put((byte) (128 + 100 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return b.array();
    }
}
