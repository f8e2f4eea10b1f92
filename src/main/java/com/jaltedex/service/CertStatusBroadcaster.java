/*
 * Queries the certificate manager for its verification status, broadcasts that status as the int
 * extra certStatus under a fixed action to all users, then logs the value it sent.
 */
package com.jaltedex.service;

import android.content.Intent;
import android.os.Parcel;
import android.os.UserHandle;

import com.jaltedex.service.posmanagerImpl.rki.CertificateManager;
import com.jaltedex.service.util.WLog;

class CertStatusBroadcaster implements Runnable {

    private final AppServiceApplication application;

    public CertStatusBroadcaster(AppServiceApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        int certStatus = CertificateManager.getInstance().verifyCertStatus();
        Intent intent = new Intent();
        intent.setAction("com.ixritec.pos.rki.ACTION_CERT_VERIFY");
        // setFlags replaces every existing flag, so it has to come before addFlags; in the other
        // order the added flag would be lost.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.addFlags(0x01000000);// FLAG_RECEIVER_INCLUDE_BACKGROUND
        intent.putExtra("certStatus", certStatus);

        // user id -1: deliver to all users
        Parcel parcelId = Parcel.obtain();
        parcelId.writeInt(-1);
        // Rewinds the parcel so the UserHandle constructor reads back the int that was just
        // written instead of starting past it.
        parcelId.setDataPosition(0);
        UserHandle userAll = new UserHandle(parcelId);
        parcelId.recycle();
        AppServiceApplication.getAppContext().sendBroadcastAsUser(intent, userAll);

        WLog.logDefault("Application", "sendBroadcast,certStatus = " + certStatus);
    }
}
