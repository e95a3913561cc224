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
    Context conx;
    List<String> list_nm;

    public Adapter_Countries_BaseAdaptor(List<String> list_nm, Context conx) {
        this.list_nm = list_nm;
        this.conx = conx;

    }

    public int getCount() {
        return this.list_nm.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(this.conx).inflate(R.layout.item_list_country, viewGroup, false);
        TextView textView = itemView.findViewById(R.id.txt_contry);

        textView.setText(this.list_nm.get(i));

        return itemView;
    }
}
