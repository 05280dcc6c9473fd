// Stand-in for the Baidu OCR SDK: only the members this app calls; the code is the server's error_code, or -1 network, -2 bad answer, -3 no licence, -4 no token.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(int errorCode, String message) {
        super(message);
    }

    public OCRError(int errorCode, String message, Throwable cause) {
        super(message, cause);
    }
}
