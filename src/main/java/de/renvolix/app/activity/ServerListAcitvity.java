/*
 * Builds its list from AppContext.serverKeys, so the list is empty until a servers document is
 * downloaded. Each row shows the key with a flag found by name. A tap stores the position, makes
 * that server the chosen one and sets newServer. It then leaves through MainNavClickListener, the
 * same route as the back arrow.
 */
package de.renvolix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import app.serverconfig.AppContext;
import app.ui.MainNavClickListener;
import de.renvolix.app.R;
import k.h_2;

/**
 * Lists the servers of the downloaded servers document; a tap makes the server the chosen one.
 */
public class ServerListAcitvity extends h_2 {
    /**
     * -1 until a row is tapped; static, so it outlives the screen.
     */
    public static int selectedPosition = -1;
    public ArrayList<String> servers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_list);
        findViewById(R.id.img_back).setOnClickListener(new MainNavClickListener(this));
        servers = AppContext.serverKeys();
        ListView listView = findViewById(R.id.server_list);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_server, R.id.txt_server_name, servers) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((ImageView) row.findViewById(R.id.img_flag)).setImageResource(flag(servers.get(position)));
                return row;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selectedPosition = position;
            AppContext.chooseServer(servers.get(position));
            AppContext.db.putBoolean("newServer", true);
            new MainNavClickListener(this).onClick(view);
        });
    }

    // The flag drawable of a country key such as "unitedkingdom" (ic_flag_united_kingdom).
    public int flag(String country) {
        // For example, "southkorea" becomes "ic_flag_south_korea". A key containing neither word,
        // such as "germany", is used unchanged.
        String name = "ic_flag_" + country.replace("south", "south_").replace("united", "united_");
        int id = getResources().getIdentifier(name, "drawable", getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so an unknown key shows the
        // Germany flag.
        return id != 0 ? id : R.drawable.ic_flag_germany;
    }
}
