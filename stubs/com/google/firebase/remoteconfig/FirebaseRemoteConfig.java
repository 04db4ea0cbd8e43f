/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (Firebase is not served by the
 * registry), over the real Tasks API. The "server" is a JSON object file on this machine whose
 * path is the Java system property remote.config.file; when the property is unset or the file is
 * missing, the server has no values. fetch reads the server's values (every call: a local file is
 * never stale) and keeps them aside; activate makes the fetched values the active ones and answers
 * whether there were any to activate; getString reads an active value, "" for an unset key (a JSON
 * value that is not a string is given as its JSON text). Active values last for the process.
 * The tasks run on the main thread, as Tasks.call does.
 */
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FirebaseRemoteConfig {
    /** The Java system property that names the server's JSON file. */
    private static final String SERVER_FILE_PROPERTY = "remote.config.file";

    private static FirebaseRemoteConfig instance;

    private Map<String, String> fetched;
    private Map<String, String> active = Collections.emptyMap();

    private FirebaseRemoteConfig() {
    }

    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Completes once the active values can be read; the stand-in keeps them in memory. */
    @NonNull
    public Task<Void> ensureInitialized() {
        return Tasks.forResult(null);
    }

    /** Reads the server's values; they become active only through activate. */
    @NonNull
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.call(() -> {
            Map<String, String> values = readServer();
            synchronized (this) {
                fetched = values;
            }
            return null;
        });
    }

    /** Makes the last fetched values active; true when there were fetched values to activate. */
    @NonNull
    public Task<Boolean> activate() {
        return Tasks.call(() -> {
            synchronized (this) {
                if (fetched == null) return false;
                active = fetched;
                fetched = null;
                return true;
            }
        });
    }

    @NonNull
    public synchronized String getString(@NonNull String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> readServer() throws Exception {
        String path = System.getProperty(SERVER_FILE_PROPERTY);
        if (path == null || path.isEmpty() || !new File(path).isFile()) return Collections.emptyMap();
        JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, String.valueOf(json.get(key)));
        }
        return values;
    }
}
