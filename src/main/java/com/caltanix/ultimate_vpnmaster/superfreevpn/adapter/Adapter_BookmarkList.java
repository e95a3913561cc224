/*
 * Lists the user's bookmarked servers in a RecyclerView. Each row shows a flag, a quality icon,
 * the host, the IP, the city and a localized country name. A delete icon removes the bookmark from
 * the database and from the shown list, and tapping the row opens Activity_ServerConnection for
 * that server.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanix.ultimate_vpnmaster.superfreevpn.R;
import com.caltanix.ultimate_vpnmaster.superfreevpn.activity.Activity_ServerConnection;
import com.caltanix.ultimate_vpnmaster.superfreevpn.database.DataBaseHelperClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;
import com.caltanix.ultimate_vpnmaster.superfreevpn.util.ConnectionQuality;
import com.caltanix.ultimate_vpnmaster.superfreevpn.util.CountriesNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Adapter_BookmarkList extends RecyclerView.Adapter<Adapter_BookmarkList.BookmarkHolder> {

    /**
     * The constructor replaces this empty list with the caller's list object, so deletions made
     * here also change the caller's list.
     */
    private List<AllServerClass> allServerClassList = new ArrayList<>();
    private DataBaseHelperClass dataBaseHelperClass;
    private Map<String, String> localeCountries;
    private Context context;

    public Adapter_BookmarkList(List<AllServerClass> allServerClassList, Context context, DataBaseHelperClass dataBaseHelperClass) {
        this.allServerClassList = allServerClassList;
        this.context = context;
        this.dataBaseHelperClass = dataBaseHelperClass;
        this.localeCountries = CountriesNames.getCountries();
    }

    @Override
    public Adapter_BookmarkList.BookmarkHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.bookmark_server_row, viewGroup, false);
        return new Adapter_BookmarkList.BookmarkHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BookmarkHolder holder, final int position) {
        final AllServerClass allServerClass = allServerClassList.get(position);

        //flag
        String flagName = allServerClass.getCountryShort().toLowerCase();
        // Drawable names must be valid Java identifiers and "do" is a reserved word, so that
        // country's flag is looked up as "dom".
        if (flagName.equals("do")) {
            flagName = "dom";
        }
        // getIdentifier returns 0 when no drawable has that name, and setImageResource(0) leaves
        // the flag empty.
        holder.flag.setImageResource(context.getResources().getIdentifier(flagName, "drawable", context.getPackageName()));
        //quality
        holder.quality.setImageResource(context.getResources().getIdentifier(ConnectionQuality.getConnectIcon(allServerClass.getQuality()), "drawable", context.getPackageName()));
        //host
        holder.host.setText(allServerClass.getHostName());
        //ip
        holder.ip.setText(allServerClass.getIp());
        //city
        holder.city.setText(allServerClass.getCity());
        //country
        String countryName = (localeCountries.get(allServerClass.getCountryShort()) != null) ? localeCountries.get(allServerClass.getCountryShort()) : allServerClass.getCountryLong();
        holder.country.setText(countryName);

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes from the database first, then from the list at the position captured
                // when this row was bound. notifyDataSetChanged rebinds every row, which gives
                // each delete listener the position its row now holds.
                dataBaseHelperClass.delBookmark(allServerClass);
                allServerClassList.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return allServerClassList.size();
    }

    /**
     * Inner, non-static, so the click listener can read the adapter's context and list.
     */
    class BookmarkHolder extends RecyclerView.ViewHolder {
        ImageView flag;
        ImageView quality;
        TextView host;
        TextView ip;
        TextView city;
        TextView country;
        ImageView delete;

        public BookmarkHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.bookmarkFlag);
            quality = itemView.findViewById(R.id.bookmarkConnect);
            host = itemView.findViewById(R.id.bookmarkHostName);
            ip = itemView.findViewById(R.id.bookmarkIP);
            city = itemView.findViewById(R.id.bookmarkCity);
            country = itemView.findViewById(R.id.bookmarkCountry);
            delete = itemView.findViewById(R.id.bookmarkDelete);
            // Set once per holder. getAdapterPosition is read at click time, so the server opened
            // matches the row's current place in the list. The server is passed under its class's
            // canonical name as the extra key.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Activity_ServerConnection.class);
                    intent.putExtra(AllServerClass.class.getCanonicalName(), allServerClassList.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });

        }
    }

}
