/*
 * Shows the database's servers for one country code through Adapter_ServerList and opens the
 * connection screen for the row tapped.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.adapter.Adapter_ServerList;
import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;

import java.util.List;

/**
 * The servers of the country given in the "country" extra.
 */
public class Activity_ServersList extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers_list);
        // The list is read once on create, so a list the loader stores later appears only when the
        // screen is opened again. It is final so the click listener indexes the same list the
        // adapter shows.
        final List<AllServerClass> servers = dataBaseHelperClass.getServersByCountry(getIntent().getStringExtra("country"));
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(new Adapter_ServerList(this, servers));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Activity_ServersList.this, Activity_ServerConnection.class);
                // position indexes servers directly, since the adapter was built from that list.
                // The server travels as a Parcelable under its class's canonical name, the key
                // Activity_ServerConnection reads.
                intent.putExtra(AllServerClass.class.getCanonicalName(), servers.get(position));
                startActivity(intent);
            }
        });
    }
}
