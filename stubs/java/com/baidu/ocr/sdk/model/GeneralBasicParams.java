// Stand-in for the Baidu OCR SDK: only the members this app calls; the form fields of a text recognition request.
package com.baidu.ocr.sdk.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class GeneralBasicParams {

    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setDetectDirection(boolean detectDirection) {
        params.put("detect_direction", String.valueOf(detectDirection));
    }

    public Map<String, String> getStringParams() {
        return params;
    }
}
