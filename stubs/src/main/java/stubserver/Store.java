package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The one data store behind the replacement server (it stands in for the database of the app's SOAP server and for
 * the content of the web hosts the app reads). Rows are kept per kind ("lesson", "post", "like", ...), loaded from
 * one small text file and changed by the operations the app calls while the server runs.
 *
 * File format (UTF-8): "@kind|field|field..." names the fields of a kind, then "kind|value|value..." adds a row;
 * "\n" inside a value is a line break; blank lines and lines starting with "#" are skipped.
 * Callers hold the store's lock (synchronized (store)) while they read or change it.
 */
final class Store {
    private final Map<String, String[]> fields = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> rows = new LinkedHashMap<>();

    static Store load(Path file) throws IOException {
        Store store = new Store();
        if (file != null) {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                store.read(line);
            }
        }
        return store;
    }

    private void read(String line) {
        if (line.isBlank() || line.startsWith("#")) {
            return;
        }
        String[] cells = line.split("\\|", -1);
        if (cells[0].startsWith("@")) {
            fields.put(cells[0].substring(1), Arrays.copyOfRange(cells, 1, cells.length));
            return;
        }
        String[] names = fields.get(cells[0]);
        if (names == null) {
            throw new IllegalArgumentException("no @" + cells[0] + " line before: " + line);
        }
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < names.length; i++) {
            row.put(names[i], i + 1 < cells.length ? cells[i + 1].replace("\\n", "\n") : "");
        }
        table(cells[0]).add(row);
    }

    List<Map<String, String>> table(String kind) {
        return rows.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    Map<String, String> find(String kind, String field, String value) {
        for (Map<String, String> row : table(kind)) {
            if (row.get(field) != null && row.get(field).equals(value)) {
                return row;
            }
        }
        return null;
    }

    List<Map<String, String>> where(String kind, String field, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : table(kind)) {
            if (String.valueOf(row.get(field)).equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** Rows of the kind where any of the fields contains the text, ignoring case. */
    List<Map<String, String>> search(String kind, String text, String... in) {
        String key = String.valueOf(text).trim().toLowerCase(Locale.ROOT);
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : table(kind)) {
            for (String field : in) {
                if (String.valueOf(row.get(field)).toLowerCase(Locale.ROOT).contains(key)) {
                    found.add(row);
                    break;
                }
            }
        }
        return found;
    }

    /** Adds a row from field/value pairs; a row without an "id" gets the next free number. */
    Map<String, String> insert(String kind, String... pairs) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        row.putIfAbsent("id", String.valueOf(nextId(kind)));
        table(kind).add(row);
        return row;
    }

    int nextId(String kind) {
        int max = 0;
        for (Map<String, String> row : table(kind)) {
            String id = row.get("id");
            if (id != null && !id.isEmpty()) {
                max = Math.max(max, Integer.parseInt(id));
            }
        }
        return max + 1;
    }
}
