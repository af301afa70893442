/*
 * Fetches the category list from Constant.API once, when the screen is created, and shows each
 * category's name in a ListView. Tapping a row opens CategoryItemActivity for that category. mIds
 * and mNames are filled in step from the JSON reply. The adapter reads mNames directly, so the
 * rows appear once notifyDataSetChanged runs.
 */
package com.elvatec.odialivetvdekhantu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.elvatec.odialivetvdekhantu.util.Constant;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The launcher: lists the server's categories.
public class MainActivity extends AppCompatActivity {

    /**
     * Parallel to mNames: index i of both lists belongs to the same category, and the click
     * handler relies on that.
     */
    ArrayList<String> mIds = new ArrayList<>();
    ArrayList<String> mNames = new ArrayList<>();
    ArrayAdapter<String> adapter;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        // The adapter is given mNames itself, so names added to that list show up after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, CategoryItemActivity.class);
                intent.putExtra("Id", mIds.get(position));
                intent.putExtra("Name", mNames.get(position));
                startActivity(intent);
            }
        });

        RequestParams params = new RequestParams();
        // An empty value still sends cat_list= in the query, which marks this as the category
        // request.
        params.put("cat_list", "");
        new AsyncHttpClient().get(Constant.API, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] response) {
                try {
                    // Expects {"LIVETV":[{"cid":..,"category_name":..},..]}; e.g. one object with
                    // cid "1" and category_name "News" adds "1" to mIds and "News" to mNames, both
                    // at index 0.
                    JSONArray jsonArray = new JSONObject(new String(response)).getJSONArray("LIVETV");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        mIds.add(jsonArray.getJSONObject(j).getString("cid"));
                        mNames.add(jsonArray.getJSONObject(j).getString("category_name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException, so rows parsed before the bad entry are still
                // shown.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }
}
