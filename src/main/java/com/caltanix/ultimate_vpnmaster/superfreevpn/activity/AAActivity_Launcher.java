/*
 * Decides where the app goes on launch. It first sets up the StartApp SDK and turns off its
 * splash, then opens a database helper. With a network, it forwards to the main menu or to the
 * loader screen, based on a process-wide flag and the helper's row count, and finishes itself.
 * Without a network, it only shows an error dialog.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.database.DataBaseHelperClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.util.NetworkState;

public class AAActivity_Launcher extends Activity {
    /**
     * Static, so it outlives this activity and stays set for later launches in the same process.
     * It is set just before the loader is opened, so any later launch goes straight to the main
     * menu.
     */
    private static boolean loadStatus = false;
    DataBaseHelperClass dataBaseHelperClass;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StartAppSDK.init(this, getString(R.string.statapp_id), true);
        StartAppAd.disableSplash();
        dataBaseHelperClass = new DataBaseHelperClass(getApplicationContext());
        if (NetworkState.isOnline()) {
            if (loadStatus) {
                startActivity(new Intent(this, Activity_MainManue.class));
                finish();
            } else {
                // A count of 21 or more skips the loader, while a count of 20 or fewer sends the
                // user through it once.
                if (dataBaseHelperClass.getCount() > 20) {
                    startActivity(new Intent(this, Activity_MainManue.class));
                    finish();
                } else {
                    // Set before the activity switch, so a relaunch during loading does not open
                    // the loader a second time.
                    loadStatus = true;
                    startActivity(new Intent(this, A_Activity_Loader.class));
                    finish();
                }
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.network_error)).setMessage(getString(R.string.network_error_message)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.cancel();
                    // Dismissing the dialog also backs out of the launcher, so the app does not
                    // sit on an empty screen while offline.
                    AAActivity_Launcher.this.onBackPressed();
                }
            });
            builder.create().show();
        }
    }
}
