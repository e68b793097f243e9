package gallalix;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK, which is not available here. It keeps what is recorded and, on
 * commit or flush, hands the batch to the system log and starts a new one.
 */
public class StatsClient {
    private static StatsClient instance;
    private final List<String> pending = new ArrayList<String>();
    private int mode;

    public static synchronized StatsClient getInstance(Context appContext) {
        if (instance == null) {
            instance = new StatsClient();
        }
        return instance;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public synchronized void record(String category, String action, Number value) {
        pending.add(category + "/" + action + "=" + value);
    }

    public synchronized void record(String key, int value, JSONObject data) {
        pending.add(key + "=" + data);
    }

    public synchronized void commit() {
        send("commit");
    }

    public synchronized void flush() {
        send("flush");
    }

    private void send(String reason) {
        for (String event : pending) {
            Log.i("StatsClient", reason + " mode " + mode + ": " + event);
        }
        pending.clear();
    }
}
