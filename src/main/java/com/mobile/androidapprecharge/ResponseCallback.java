/*
 * ApiGetTask posts one of these two methods to the main thread for each request.
 */
package com.mobile.androidapprecharge;

public interface ResponseCallback {
    void onSuccess(String response);

    void onError();
}
