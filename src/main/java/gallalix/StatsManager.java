/*
 * Process-wide wrapper around StatsClient, created with the application context and mode 0, that
 * records counters and JSON events; reportAction records and commits in one step.
 */
package gallalix;

import android.content.Context;

import org.json.JSONObject;

public class StatsManager {

    private static StatsManager instance;
    private StatsClient statsClient;

    private StatsManager(Context context) {
        statsClient = StatsClient.getInstance(context.getApplicationContext());
        statsClient.setMode(0);
    }

    /**
     * Creation is synchronized so concurrent first calls share one instance; later context
     * arguments are ignored.
     */
    public static StatsManager getInstance(Context context) {
        synchronized (StatsManager.class) {
            if (instance == null) {
                instance = new StatsManager(context);
            }
        }

        return instance;
    }

    public void flush() {
        statsClient.flush();
    }

    public void commit() {
        statsClient.commit();
    }

    /**
     * Actions 1 to 5 record value 1 under category class as act1 to act5 and commit at once, so 3
     * records act3; other values record nothing.
     */
    public void reportAction(int action) {
        switch (action) {
            case 1:
                reportValue("class", "act1", Integer.valueOf(1));
                commit();
                break;
            case 2:
                reportValue("class", "act2", Integer.valueOf(1));
                commit();
                break;
            case 3:
                reportValue("class", "act3", Integer.valueOf(1));
                commit();
                break;
            case 4:
                reportValue("class", "act4", Integer.valueOf(1));
                commit();
                break;
            case 5:
                reportValue("class", "act5", Integer.valueOf(1));
                commit();
                break;
            default:
                return;
        }
    }

    /**
     * Unlike reportAction, this does not commit.
     */
    public void reportValue(String category, String action, Number value) {
        statsClient.record(category, action, value);
    }

    public void reportJson(String action, JSONObject data) {
        statsClient.record(action, 0, data);
    }

}
