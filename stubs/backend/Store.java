// Stand-in for the app's own backend, for tests and the start command: the data set kept in
// backend/data/ (read from the class path, else from stubs/backend/data/ under the working
// directory) and the state of what users do.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    private final Map<String, JsonElement> data = new ConcurrentHashMap<>();
    /** session id -> user id, for the sessions this server opened */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** user -> what the user follows, as followType:id ("4:7001" an author, "1:101" a series, "5:11" a topic) */
    public final Map<String, Set<String>> follows = new ConcurrentHashMap<>();

    /** A data file, parsed once; callers must not change it. */
    public JsonElement data(String name) throws IOException {
        JsonElement element = data.get(name);
        if (element == null) {
            InputStream in = Store.class.getResourceAsStream("/backend/data/" + name);
            if (in == null) {
                in = new FileInputStream(new File("stubs/backend/data", name));
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                element = JsonParser.parseReader(reader);
            }
            // each file's "_about" says what it is; it is not data
            if (element.isJsonObject()) {
                element.getAsJsonObject().remove("_about");
            }
            data.put(name, element);
        }
        return element;
    }

    /** A binary data file, as it is. */
    public byte[] bytes(String name) throws IOException {
        InputStream in = Store.class.getResourceAsStream("/backend/data/" + name);
        try (InputStream body = in != null ? in : new FileInputStream(new File("stubs/backend/data", name))) {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = body.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }

    /** Opens a session for the user and returns its id. */
    public String openSession(String userId) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, userId);
        return sessionId;
    }

    public boolean isSessionValid(String userId, String sessionId) {
        return !userId.isEmpty() && userId.equals(sessions.get(sessionId));
    }
}
