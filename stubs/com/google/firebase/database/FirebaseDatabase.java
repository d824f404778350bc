/*
 * Stand-in for Firebase Realtime Database (a server, replaced by a small working copy): the tree is
 * kept as one JSON file, firebase_database.json, in the app's files folder. A value written at a
 * path replaces what was there (objects are turned into JSON by Gson); null removes it.
 */
package com.google.firebase.database;

import android.app.ActivityThread;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized void write(String path, Object value) throws IOException {
        // The real SDK takes the app's context from FirebaseApp; the stand-in asks the process.
        File file = new File(ActivityThread.currentApplication().getFilesDir(), "firebase_database.json");
        JsonObject root = new JsonObject();
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                root = JsonParser.parseReader(reader).getAsJsonObject();
            }
        }
        JsonObject parent = root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement child = parent.get(keys[i]);
            if (child == null || !child.isJsonObject()) {
                child = new JsonObject();
                parent.add(keys[i], child);
            }
            parent = child.getAsJsonObject();
        }
        String key = keys[keys.length - 1];
        if (value == null) {
            parent.remove(key);
        } else {
            parent.add(key, new Gson().toJsonTree(value));
        }
        try (Writer writer = new FileWriter(file)) {
            new Gson().toJson(root, writer);
        }
    }
}
