/*
 * Adapts a list of country name strings to a ListView-style widget. Each row is item_list_country,
 * with the name at that position in txt_contry.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltanix.ultimate_vpnmaster.superfreevpn.R;

import java.util.List;

public class Adapter_Countries_BaseAdaptor extends BaseAdapter {
    Context context;
    List<String> countryNames;

    public Adapter_Countries_BaseAdaptor(List<String> countryNames, Context context) {
        this.countryNames = countryNames;
        this.context = context;

    }

    public int getCount() {
        return this.countryNames.size();
    }

    /**
     * Always null, so callers read names from the list they passed in rather than through this
     * method.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_list_country, parent, false);
        TextView textView = itemView.findViewById(R.id.txt_contry);

        textView.setText(this.countryNames.get(position));

        return itemView;
    }
}
