/*
 * Bound service whose onBind gives each binding client a new UdidBinder built around this service.
 */
package com.garlano.mytuner.dataprovider.helpers.openudid;

import udid.UdidBinder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OpenUDID_service extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        return new UdidBinder(this);
    }
}
