// Stand-in for the app's content server: its in-memory state, loaded from stubs/server/data.json and changed by
// the requests (tests may read and change it too).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the server's data as one JSON object of named row arrays, adding an empty array for each
 * request-filled table the constructor finds missing, with load parsing that object from a UTF-8
 * file. Lookups read fields through s, which turns absent or null values into "" and numbers into
 * text, so where, find and the id helpers match numeric and quoted ids alike; find returns the
 * first match or null, and nextId gives one more than the highest id. view deep-copies an item,
 * fills blank text fields and adds data from its app and account, and raw builds on view, renaming
 * reserve slots by dataType and parsing those marked :int, with empty as 0.
 */
public class Store {
    // tables: apps pages items comments users marks follows ads versions cardVisits livePush scans images wechat,
    // and the ones the requests fill: collects likes whiteVotes pays orders sms baiduTokens
    public final JsonObject db;
    public final Map<String, byte[]> uploads = new HashMap<>();

    private static final String[] RUNTIME = {"collects", "likes", "whiteVotes", "pays", "orders", "sms", "baiduTokens"};
    // String fields of a content item that readers expect non-null
    private static final String[] ITEM_TEXT = {"title", "summary", "tag", "thumbHorizontal1", "thumbHorizontal2",
            "thumbHorizontal3", "fee", "password", "pv", "like", "collect", "share", "recommend", "vote", "voteStatus",
            "voteCharge", "reserve1", "reserve2", "reserve3", "reserve4", "reserve5", "reserve6", "reserve7", "reserve8",
            "reserve9", "reserve10", "createTime"};

    public Store(JsonObject db) {
        this.db = db;
        for (String t : RUNTIME) {
            if (!db.has(t)) {
                db.add(t, new JsonArray());
            }
        }
    }

    public static Store load(String path) throws IOException {
        Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8);
        try {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } finally {
            reader.close();
        }
    }

    public List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = db.getAsJsonArray(table);
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    public List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(table)) {
            if (s(o, key).equals(value)) {
                list.add(o);
            }
        }
        return list;
    }

    public JsonObject find(String table, String key, String value) {
        List<JsonObject> list = where(table, key, value);
        return list.isEmpty() ? null : list.get(0);
    }

    public void insert(String table, JsonObject row) {
        db.getAsJsonArray(table).add(row);
    }

    public void remove(String table, JsonObject row) {
        db.getAsJsonArray(table).remove(row);
    }

    public int nextId(String table) {
        int max = 0;
        for (JsonObject o : rows(table)) {
            max = Math.max(max, i(o, "id"));
        }
        return max + 1;
    }

    public JsonObject user(int id) {
        return id == 0 ? null : find("users", "id", id + "");
    }

    public JsonObject app(int appID) {
        return find("apps", "appID", appID + "");
    }

    public JsonObject item(int uniqueID) {
        return find("items", "uniqueID", uniqueID + "");
    }

    public JsonObject mark(int userId) {
        return find("marks", "user_id", userId + "");
    }

    public JsonObject markOfApp(String appID) {
        return find("marks", "appid", appID);
    }

    public boolean follows(int userId, int followId) {
        for (JsonObject f : where("follows", "user_id", userId + "")) {
            if (i(f, "follow_id") == followId) {
                return true;
            }
        }
        return false;
    }

    // a user's row about one item in likes, collects or whiteVotes
    public JsonObject rowOf(String table, int userID, JsonObject item) {
        for (JsonObject o : where(table, "userID", userID + "")) {
            if (i(o, "uniqueID") == i(item, "uniqueID")) {
                return o;
            }
        }
        return null;
    }

    public JsonObject addRow(String table, int userID, JsonObject item) {
        JsonObject row = new JsonObject();
        row.addProperty("userID", userID);
        row.addProperty("uniqueID", i(item, "uniqueID"));
        insert(table, row);
        return row;
    }

    // An item as the lists send it: missing text fields as "", appDB of its app, user_id of its account.
    public JsonObject view(JsonObject item) {
        JsonObject o = item.deepCopy();
        for (String key : ITEM_TEXT) {
            if (!o.has(key) || o.get(key).isJsonNull()) {
                o.addProperty(key, "");
            }
        }
        JsonObject app = app(i(o, "appID"));
        if (app != null && !o.has("appDB")) {
            o.addProperty("appDB", s(app, "DB"));
        }
        JsonObject mark = markOfApp(s(o, "appID"));
        if (mark != null) {
            o.addProperty("user_id", i(mark, "user_id"));
            o.addProperty("appName", s(mark, "user_name"));
            o.addProperty("appIcon", s(mark, "logo"));
        }
        return o;
    }

    // The item's own record: its reserve slots under the names of the content table.
    public JsonObject raw(JsonObject item) {
        JsonObject o = view(item);
        String[] names;
        switch (s(o, "dataType")) {
            case "dir":
                names = new String[]{"type", "hdURL", "purchase", "status:int", "message"};
                break;
            case "video":
                names = new String[]{"duration", "hdURL", "purchase", "freeTime", "message"};
                break;
            case "live":
                names = new String[]{"startTime:int", "status:int", "m3u8URL", "prepareVideo", "hdURL", "duration",
                        "purchase", "freeTime", "message"};
                break;
            case "image":
                names = new String[]{"width:int", "height:int", "url"};
                break;
            case "link":
                names = new String[]{"url"};
                break;
            case "shop":
                names = new String[]{"status:int", "manufacturer", "phone", "address", "website"};
                break;
            case "file":
                names = new String[]{"url", "suffix", "fileSize"};
                break;
            case "vote_entity":
                names = new String[]{"introVideo", "votes:int", "white", "blue", "red"};
                break;
            default:
                names = new String[0];
        }
        for (int n = 0; n < names.length; n++) {
            String value = s(o, "reserve" + (n + 1));
            if (names[n].endsWith(":int")) {
                o.addProperty(names[n].substring(0, names[n].length() - 4), value.isEmpty() ? 0 : Long.parseLong(value));
            } else {
                o.addProperty(names[n], value);
            }
        }
        return o;
    }

    public static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int i(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    // Adds to a counter, keeping it as text when it was text, never below 0.
    public static int add(JsonObject o, String key, int delta) {
        int value = Math.max(0, i(o, key) + delta);
        JsonElement old = o.get(key);
        if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
            o.addProperty(key, value);
        } else {
            o.addProperty(key, value + "");
        }
        return value;
    }
}
