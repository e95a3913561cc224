/*
 * Shows a dialog-sized window with the number of basic servers and additional servers stored in
 * the local database, each put into its formatted string resource.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.database.DataBaseHelperClass;

public class ServersInfo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers_info);

        // set dialog size
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The window is sized as a fraction of the screen. In portrait, 1080x1920 becomes 756x576
        // (70% and 30%). In landscape it is 40% of the width and 50% of the height.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().setLayout((int) (width * 0.7), (int) (height * 0.3));
        } else {
            getWindow().setLayout((int) (width * 0.4), (int) (height * 0.5));
        }

        DataBaseHelperClass dataBaseHelperClass = new DataBaseHelperClass(this);

        // set stored servers count
        TextView infoBasic = findViewById(R.id.infoBasic);
        // info_basic is a format string, and the count from the database fills its placeholder.
        String basicCount = String.format(getResources().getString(R.string.info_basic), dataBaseHelperClass.getCountBasic());
        infoBasic.setText(basicCount);

        TextView infoAdditional = findViewById(R.id.infoAdditional);
        String additionalCount = String.format(getResources().getString(R.string.info_additional), dataBaseHelperClass.getCountAdditional());
        infoAdditional.setText(additionalCount);

    }
}
