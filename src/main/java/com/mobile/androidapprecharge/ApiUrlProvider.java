package com.mobile.androidapprecharge;

import android.content.Context;

import com.a1indiapaycoin.app.R;

public class ApiUrlProvider {
    /** The server's base address, ending in "/": MyPrefs "api_base_url", else the string resource. */
    public static String getBaseUrl(Context context) {
        String url = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .getString("api_base_url", context.getString(R.string.api_base_url));
        return url.endsWith("/") ? url : url + "/";
    }
}
