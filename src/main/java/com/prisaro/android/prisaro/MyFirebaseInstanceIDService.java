/*
 * Receives Firebase instance-ID token refreshes and only logs the new token under its tag, without
 * storing or sending it.
 */
package com.prisaro.android.prisaro;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseInsIDService";
    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG,"New Token: " +token );

    }

}
