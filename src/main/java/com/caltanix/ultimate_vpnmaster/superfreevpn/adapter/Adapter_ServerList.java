/*
 * Adapts a list of servers to a ListView. Each row shows the flag, the quality icon, the host, the
 * IP, the city and the localized country. The server the app is connected to is highlighted, and
 * additional servers (type 1) get their own background color.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.activity.BaseActivity;
import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.util.ConnectionQuality;
import com.caltanix.ultimate_vpnmaster.superfreevpn.util.CountriesNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Adapter_ServerList extends BaseAdapter {

    /**
     * Replaced in the constructor by the caller's list, which is used as is.
     */
    private List<AllServerClass> allServerClassList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private Map<String, String> localeCountries;

    public Adapter_ServerList(Context context, List<AllServerClass> allServerClassList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.allServerClassList = allServerClassList;
        this.localeCountries = CountriesNames.getCountries();
    }

    @Override
    public int getCount() {
        return allServerClassList.size();
    }

    @Override
    public AllServerClass getItem(int position) {
        return allServerClassList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list's order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated each time and convertView is ignored. Every row therefore starts
        // with the layout's default background, so a highlight from another server never carries
        // over.
        View serverRow = inflater.inflate(R.layout.layout_server_record_row, parent, false);

        AllServerClass allServerClass = getItem(position);

        // set flag icon
        String flagName = allServerClass.getCountryShort().toLowerCase();
        // "do" is a Java reserved word and can't be a drawable name, so that flag is stored as
        // "dom".
        if (flagName.equals("do")) {
            flagName = "dom";
        }
        ((ImageView) serverRow.findViewById(R.id.imageFlag)).setImageResource(context.getResources().getIdentifier(flagName, "drawable", context.getPackageName()));

        // set quality icon
        ((ImageView) serverRow.findViewById(R.id.imageConnect)).setImageResource(context.getResources().getIdentifier(ConnectionQuality.getConnectIcon(allServerClass.getQuality()), "drawable", context.getPackageName()));

        // set host
        ((TextView) serverRow.findViewById(R.id.textHostName)).setText(allServerClass.getHostName());

        // set IP
        ((TextView) serverRow.findViewById(R.id.textIP)).setText(allServerClass.getIp());

        // set city
        ((TextView) serverRow.findViewById(R.id.textCity)).setText(allServerClass.getCity());

        // set country
        String countryName = (localeCountries.get(allServerClass.getCountryShort()) != null) ? localeCountries.get(allServerClass.getCountryShort()) : allServerClass.getCountryLong();
        ((TextView) serverRow.findViewById(R.id.textCountry)).setText(countryName);

        // highlight active server, else additional servers
        if (BaseActivity.connectedAllServerClass != null && BaseActivity.connectedAllServerClass.getHostName().equals(allServerClass.getHostName())) {
            serverRow.setBackgroundColor(ContextCompat.getColor(context, R.color.activeServer));
        } else if (allServerClass.getType() == 1) {
            serverRow.setBackgroundColor(ContextCompat.getColor(context, R.color.additionalServer));
        }

        return serverRow;
    }

}
