/*
 * Runs the OCR SDK's high-accuracy general text recognition on one image file and passes either
 * the raw JSON reply or the SDK error to a ServiceListener. The call returns at once, and one of
 * the two listener methods runs later.
 */
package com.velmelio.shixunzhongguo.utils;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.File;

/**
 * Text recognition of an image file.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);

        void onError(OCRError error);
    }

    // 通用文字识别（高精度版）
    public static void recAccurateBasic(Context ctx, String filePath, final ServiceListener listener) {
        GeneralBasicParams param = new GeneralBasicParams();
        // Direction detection lets text in rotated images be read.
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeAccurateBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // Only the raw JSON string is passed on; parsing it is left to the listener.
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onError(error);
            }
        });
    }
}
