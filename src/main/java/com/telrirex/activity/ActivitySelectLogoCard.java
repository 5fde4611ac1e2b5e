/*
 * Lets the user pick one of 17 logo card designs from a list, remembers the choice and moves on to
 * font selection. onCreate fills cardIds with image resource ids in display order and hands them
 * to SelectLogoCardAdapter, and a tap stores the row position as the card type. A banner ad is
 * shown and loaded only for non-pro users, and the lifecycle overrides pause, resume and destroy
 * it when it exists. A second adapter, Aleph0, has its row count grown by the scroll callback.
 */
package com.telrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrirex.R;
import com.telrirex.adapter.SelectLogoCardAdapter;
import com.telrirex.utills.CommonUtils;

import java.util.ArrayList;

public class ActivitySelectLogoCard extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Stays null for pro users because onCreate only assigns it inside the non-pro branch, which
     * is why every lifecycle hook checks for null first.
     */
    private AdView adView;
    private ListView lvSelectCard;
    private ArrayList<Integer> cardIds;

    /**
     * Holds a count that onScroll increases; onCreate gives the list view SelectLogoCardAdapter,
     * not this one.
     */
    Aleph0 adapter = new Aleph0();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_logo_card);
        findViewById(R.id.ibActionBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySelectLogoCard.this.finish();
            }
        });
        ((TextView) findViewById(R.id.tvABTitle)).setText(getString(R.string.logo_cards));

        if (!isPro()) {
            adView = (AdView) findViewById(R.id.adViewSelectLogoCard);
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        }
        lvSelectCard = (ListView) findViewById(R.id.lvSelectCard);
        cardIds = new ArrayList<>();

        // List order is the row order, and onItemClick stores position + 1, so reordering these
        // lines changes which stored card type each image maps to; for example the third row,
        // logocard3, is stored as 3.
        cardIds.add(R.mipmap.logocard1);
        cardIds.add(R.drawable.fulllogocard2);
        cardIds.add(R.mipmap.logocard3);
        cardIds.add(R.mipmap.logocard4);
        cardIds.add(R.drawable.fulllogocard6);
        cardIds.add(R.mipmap.logocard6);
        cardIds.add(R.mipmap.logocard7);
        cardIds.add(R.mipmap.logocard8);
        cardIds.add(R.mipmap.logocard9);
        cardIds.add(R.mipmap.logocard10);
        cardIds.add(R.mipmap.logocard11);
        cardIds.add(R.mipmap.logocard12);
        cardIds.add(R.mipmap.logocard20);
        cardIds.add(R.mipmap.logocard14);
        cardIds.add(R.mipmap.logocard15);
        cardIds.add(R.mipmap.logocard16);
        cardIds.add(R.mipmap.logocard17);
        SelectLogoCardAdapter selectLogoCardAdapter = new SelectLogoCardAdapter(this, cardIds);

        lvSelectCard.setAdapter(selectLogoCardAdapter);
        lvSelectCard.setOnItemClickListener(this);
        lvSelectCard.setOnScrollListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Card types are saved 1-based, so the first row (position 0) is stored as 1.
        preferenceHelper.putCardTypeLogo(position + 1);
        // An empty saved logo is turned into null, so the next screens see either a real path or
        // null and never an empty string.
        ActivityGetDetailsLogo.imageVideoPath = TextUtils.isEmpty(preferenceHelper.getLogo()) ? null : preferenceHelper.getLogo();
        startActivity(new Intent(this, ActivitySelectFont.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
            // The listener is set again on each resume and decides visibility when an ad finishes
            // loading: with no network at that moment the banner is hidden, otherwise it is shown.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (!CommonUtils.isNetworkAvailable(ActivitySelectLogoCard.this)) {
                        adView.setVisibility(View.GONE);
                    } else {
                        adView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause() and destroyed before super.onDestroy(), so it
        // stops while the activity is still in a valid state.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True once the last visible row reaches the end, for example 12 first visible + 5 visible
        // >= 17 total.
        boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;

        if (loadMore) {
            // Grows the Aleph0 row count by the number of visible rows, then notifyDataSetChanged
            // asks any attached list to re-query getCount.
            adapter.count += visibleItemCount;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rows are plain TextViews labelled "entry n"; getItem and getItemId both return the position,
     * and getView builds a new view each time instead of reusing convertView.
     */
    class Aleph0 extends BaseAdapter {

        int count = 4;


        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = new TextView(ActivitySelectLogoCard.this);
            tv.setText("entry " + position);
            return tv;
        }
    }

}
