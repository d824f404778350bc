package json;

import com.google.gson.Gson;

/**
 * Holds the Gson instance that reads and writes the app's JSON (stored lists, asset files).
 */
public abstract class JsonHelper {

    private static Gson gson;

    public static synchronized Gson getGson() {
        if (gson == null) gson = new Gson();
        return gson;
    }

    public static Gson getInstance() {
        return getGson();
    }

    /**
     * Drops the instance; the next call builds a new one.
     */
    public static synchronized void clear() {
        gson = null;
    }
}
