// Stand-in for the update-app library (com.vector.update_app): only the members this app calls.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
