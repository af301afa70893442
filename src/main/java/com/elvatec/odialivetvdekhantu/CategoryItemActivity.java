/*
 * Shows the channels of one category: onCreate reads the category id and name from the launching
 * intent, sets up a vertical list with dividers and, when the device is online, calls
 * getCategoryItem. That method requests the category's channels from Constant.API and parses the
 * LIVETV array into mListItem while showProgress hides the list. displayData then binds the items
 * to a ChannelAdapter or reveals the not-found layout. Both the back key and the toolbar up button
 * go through exitDialog, so the activity finishes only after the user confirms.
 */
package com.elvatec.odialivetvdekhantu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.elvatec.odialivetvdekhantu.adapter.ChannelAdapter;
import com.elvatec.odialivetvdekhantu.item.ItemChannel;
import com.elvatec.odialivetvdekhantu.util.AdOnOff;
import com.elvatec.odialivetvdekhantu.util.Constant;
import com.elvatec.odialivetvdekhantu.util.NetworkUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryItemActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private LinearLayout lyt_not_found;
    /**
     * Category id sent as the request parameter; it is set from the "Id" extra in onCreate before
     * any request starts.
     */
    String Id;
    /**
     * Taken from the "Name" extra and used only as the screen title.
     */
    String Name;

    public RecyclerView recyclerView;
    ChannelAdapter adapter;

    /**
     * Created empty in onCreate and filled only by the success callback, so displayData can bind
     * it even when parsing adds nothing.
     */
    ArrayList<ItemChannel> mListItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_item);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Intent in = getIntent();
        Id = in.getStringExtra("Id");
        Name = in.getStringExtra("Name");

        setTitle(Name);

        AdOnOff.displayFacebookBanner(this,findViewById(R.id.adView));

        mListItem = new ArrayList<>();

        lyt_not_found = findViewById(R.id.lyt_not_found);

        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Offline, no request is made and only a toast is shown; this path does not change the
        // visibility of the progress bar, list or not-found layout.
        if (NetworkUtils.isConnected(CategoryItemActivity.this)) {
            getCategoryItem();
        } else {
            Toast.makeText(CategoryItemActivity.this, getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one asynchronous GET with get_channels_by_cat_id set to Id; the callbacks toggle the
     * progress state and append parsed channels to mListItem.
     */
    private void getCategoryItem() {

        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("get_channels_by_cat_id", Id);
        asyncHttpClient.get(Constant.API, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // While loading, the list and the not-found layout are hidden so only the spinner
                // shows.
                showProgress(true);
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] response) {
                showProgress(false);
                String res = new String(response);
                try {
                    // The body must be an object whose LIVETV array holds one object per channel;
                    // each of the six fields is read with getString, so a missing key throws
                    // JSONException.
                    JSONObject mainJson = new JSONObject(res);
                    JSONArray jsonArray = mainJson.getJSONArray("LIVETV");
                    JSONObject objJson;
                    ItemChannel objItem;
                    for (int j = 0; j < jsonArray.length(); j++) {
                        objJson = jsonArray.getJSONObject(j);

                        objItem = new ItemChannel();
                        objItem.setId(objJson.getString("id"));
                        objItem.setChannelName(objJson.getString("channel_title"));
                        objItem.setChannelUrl(objJson.getString("channel_url"));
                        objItem.setChannelUserAgent(objJson.getString("user_agent"));
                        objItem.setChannelImage(objJson.getString("channel_thumbnail"));
                        objItem.setChannelType(objJson.getString("channel_type"));
                        mListItem.add(objItem);
                    }

                } catch (JSONException e) {
                    // A parse error stops the loop but keeps the items already added, and
                    // displayData still runs below. A partly parsed response therefore shows the
                    // channels read so far, and a body that cannot be parsed at all ends in the
                    // not-found state.
                    e.printStackTrace();
                }
                displayData();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // On a failed request only the not-found layout is shown; displayData is not
                // called, so no adapter is set on the list.
                showProgress(false);
                lyt_not_found.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Wraps the whole mListItem in a new adapter, then sets the not-found layout from the item
     * count: an empty LIVETV array gives 0 items and shows it, while one or more items hide it.
     */
    private void displayData() {
        adapter = new ChannelAdapter(this, mListItem,R.layout.row_item_channel);
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            lyt_not_found.setVisibility(View.VISIBLE);
        } else {
            lyt_not_found.setVisibility(View.GONE);
        }
    }


    /**
     * With true, only the progress bar is visible. With false, the list is shown but lyt_not_found
     * is left as is, so displayData or onFailure decides whether it appears.
     */
    private void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            lyt_not_found.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow goes through the same confirmation as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        exitDialog();
    }

    /**
     * Builds a custom dialog from dialog_exit with an ad slot. OK dismisses it and finishes the
     * activity; cancel only dismisses it and keeps the user on this screen.
     */
    private void exitDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit);
        TextView tv = dialog.findViewById(R.id.title);
        tv.setText(getString(R.string.back_msg));
        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setText(getString(R.string.back));
        Button dialogButtoncancel = dialog.findViewById(R.id.dialogButtoncancel);

        AdOnOff.displayFacebookRectangular(this,dialog.findViewById(R.id.banner_full));
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CategoryItemActivity.this.finish();
            }
        });
        dialogButtoncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
