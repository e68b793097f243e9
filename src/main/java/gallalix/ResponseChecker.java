/*
 * Decides whether a JSON server reply succeeded by requiring 200 in responseHeader.status, or in
 * responseHeader.errcode when status cannot be read.
 */
package gallalix;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseChecker {

    /**
     * Null, empty or unparsable replies give false; for example,
     * {"responseHeader":{"errcode":200}} gives true.
     */
    public static boolean isSuccess(String response) {
        boolean result = true;

        if (response != null && !"".equals(response)) {
            try {
                // 以JSON方式判断
                result = new JSONObject(response).getJSONObject("responseHeader").getInt("status") == 200;
            } catch (Exception e) {
                try {
                    result = new JSONObject(response).getJSONObject("responseHeader").getInt("errcode") == 200;
                } catch (JSONException e1) {
                    e.printStackTrace();
                    result = false;
                } catch (Exception e1) {
                    e1.printStackTrace();
                    result = false;
                }
            }
        } else {
            result = false;
        }

        return result;
    }

}
