package com.calnolor.video.widgets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the widgets' data: {"contents":[{"img":"http://..."}, ...]}.
 */
public class CJsonAnalysis {
    private final List<CMsgElement> msgList = new ArrayList<CMsgElement>();

    /**
     * False when the text is not such an object or holds no item; the list keeps only what parsed.
     */
    public boolean AnalyWidgetsJson(String strJsonContent) {
        msgList.clear();
        if (strJsonContent == null || strJsonContent.length() == 0) {
            return false;
        }
        try {
            JSONArray contents = new JSONObject(strJsonContent).getJSONArray("contents");
            for (int i = 0; i < contents.length(); i++) {
                msgList.add(new CMsgElement(contents.getJSONObject(i).optString("img")));
            }
        } catch (JSONException e) {
            msgList.clear();
            return false;
        }
        return msgList.size() > 0;
    }

    public List<CMsgElement> getMsgList() {
        return msgList;
    }
}
