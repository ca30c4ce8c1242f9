/*
 * Shows a grid of recipe items, each row with a photo, cleaned name, duration, calories and
 * favourite count, and opens a DetailsSearchFragment for the tapped item. A tap goes through
 * OnItemClickListener, which stores the item id in adbuff and then either shows an interstitial or
 * replaces frame_container at once. When an interstitial closes, its listener reads adbuff to open
 * that same details page. The "advar" string in the "pref" preferences holds the minute of the
 * last shown interstitial and limits how often one appears.
 */
package com.melvonex.cookbook;

import com.dalnetra.library.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;
import java.util.List;

public class RecyclerViewAdapterGrids extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Elements are cast to ItemObject both when binding and when clicking, so any other element
     * type throws ClassCastException.
     */
    private List<Object> itemList;
private FragmentActivity context;
InterstitialAd mInterstitialAd;
    /**
     * Static, so every adapter instance shares one font; each constructor reloads it from
     * R.font.roboto.
     */
    private static Typeface typeFace;
    /**
     * Id of the last tapped item, written in onClick before the ad is shown so that onAdClosed can
     * open that item's details.
     */
    String adbuff;
    /**
     * Scratch reference shared by binding and clicks; it holds whichever item was touched last.
     */
    ItemObject iitemList;

    public RecyclerViewAdapterGrids(FragmentActivity context, List<Object> itemList) {
        this.itemList = itemList;
        this.context = context;
        typeFace= ResourcesCompat.getFont(context,R.font.roboto);

        mInterstitialAd = new InterstitialAd(this.context);
        mInterstitialAd.setAdUnitId(this.context.getString(R.string.full_ad_unit_id));
        // The navigation that a tap deferred in order to show the ad is carried out here, using
        // adbuff rather than a list position.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                Fragment fragment=new DetailsSearchFragment();
                Bundle args = new Bundle();
                args.putString("ids", adbuff);
                fragment.setArguments(args);
                FragmentTransaction fragmentTransaction=context.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations( R.anim.enter_from_right,  R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right);
                // commitAllowingStateLoss lets the transaction run even after the activity has
                // saved its state, and the back stack entry lets Back return to the grid.
                fragmentTransaction.replace(R.id.frame_container, fragment,"detailpage").addToBackStack("detailpage").commitAllowingStateLoss();

            }

        });
        requestNewInterstitial();
    }

    /**
     * Reads the premium and consent flags from "pref" and builds an AdRequest for the
     * interstitial.
     */
    private  void requestNewInterstitial() {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
                AdRequest adRequest;
                Integer getis = Integer.valueOf(pref.getInt("premiumuser", 0));
                // ads are switched off: every user is handled like a premium user and no request is loaded
                getis = 1;
                if (getis == 0) {
                    // A termsaccept value of 2 adds the "npa" extra, which asks AdMob for
                    // non-personalized ads; any other value builds a plain request.
                    if (Integer.valueOf(pref.getInt("termsaccept", 0)) == 2) {

                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                    } else {
                        adRequest = new AdRequest.Builder().build();
                    }

                }

            }


    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    /**
     * Fills a recycled row from the item at position; the holder must be a RecyclerViewHolders, as
     * onCreateViewHolder creates.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewHolders rowHolder = (RecyclerViewHolders) holder;
       iitemList = (ItemObject) itemList.get(position);

        Glide.with(context).load(iitemList.getPhoto()).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(rowHolder.gphoto);
        Htmlencodingcleaner htmlcleaner = new Htmlencodingcleaner();
        String cleancontent = htmlcleaner.htmlcontentclearer(iitemList.getName());
        rowHolder.gname.setText(cleancontent);
        rowHolder.gname.setTypeface(typeFace);

        rowHolder.gduration.setText(iitemList.getDuration().trim());

        // Calories of "-" or empty hide the label; otherwise, for example, "250" is shown followed
        // by the localized calories word.
        if(iitemList.getCalories().equals("-") || iitemList.getCalories().equals("")){
            rowHolder.gcalorie.setVisibility(View.GONE);
        } else
        {
            rowHolder.gcalorie.setVisibility(View.VISIBLE);
            rowHolder.gcalorie.setText(iitemList.getCalories()+" "+context.getString(R.string.calories));
        }

        // A count of exactly "0" shows an empty label, so only nonzero counts are visible.
        if(iitemList.getFavcount().equals("0")){
            rowHolder.gfavcount.setText("");
        }else {
            rowHolder.gfavcount.setText(iitemList.getFavcount());
        }

        rowHolder.gduration.setTypeface(typeFace);
        rowHolder.gcalorie.setTypeface(typeFace);
        rowHolder.gfavcount.setTypeface(typeFace);

        // A new listener on each bind captures the current position, so a recycled row opens the
        // item it now shows.
        rowHolder.listcard.setOnClickListener(new OnItemClickListener(position));
    }




    /**
     * Inflates listview_row without attaching it to the parent and wraps it in
     * RecyclerViewHolders, whose views onBindViewHolder fills.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_row, null);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    private class OnItemClickListener implements View.OnClickListener{
        private int mPosition;
        OnItemClickListener( int position) {
            mPosition = position;
        }

        /**
         * Chooses between showing an interstitial and opening the details page straight away; when
         * an ad is shown, onAdClosed does the navigation instead.
         */
        @Override
        public void onClick(View view) {

             iitemList = (ItemObject) itemList.get(mPosition);
            // Must be set before show() because onAdClosed reads it to build the details fragment.
            adbuff=iitemList.getId();

                SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
                // minute of the last shown interstitial, -1 if none was shown yet
                Integer advar = Integer.parseInt(pref.getString("advar", ""));
                // When no ad has been shown yet, one is shown as soon as it is loaded; the current
                // minute is saved first so the next tap is throttled.
                if (advar == -1) {
                    if (mInterstitialAd.isLoaded()) {
                      // Calendar.MINUTE is the minute within the hour, 0 to 59, so the throttle
                      // compares minutes only, not full times.
                      int minutesnow = Calendar.getInstance().get(Calendar.MINUTE);
                        SharedPreferences.Editor edaravar = context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                        edaravar.putString("advar", Integer.toString(minutesnow));
                        edaravar.commit();

                        mInterstitialAd.show();

                    } else {
                        Fragment fragment = new DetailsSearchFragment();
                        Bundle args = new Bundle();
                        args.putString("ids", iitemList.getId());
                        fragment.setArguments(args);
                        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                        fragmentTransaction.replace(R.id.frame_container, fragment, "detailpage").addToBackStack("detailpage").commitAllowingStateLoss();
                    }
                }
                else{
                    int minutesnow = Calendar.getInstance().get(Calendar.MINUTE);
                    // Another ad is shown only when the stored and current minutes differ by more
                    // than one: stored 10 and now 11 gives 1 and skips the ad, stored 10 and now
                    // 13 gives 3 and shows it, and across the hour stored 58 and now 2 gives 56
                    // and shows it.
                    if(Math.abs(advar-minutesnow)>1){
                        if (mInterstitialAd.isLoaded()) {

                            SharedPreferences.Editor edaravar = context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                            edaravar.putString("advar", Integer.toString(minutesnow));
                            edaravar.commit();

                            mInterstitialAd.show();

                        } else {
                            Fragment fragment = new DetailsSearchFragment();
                            Bundle args = new Bundle();
                            args.putString("ids", iitemList.getId());
                            fragment.setArguments(args);
                            FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                            fragmentTransaction.replace(R.id.frame_container, fragment, "detailpage").addToBackStack("detailpage").commitAllowingStateLoss();
                        }
                    }else{
                        // Within a minute of the last ad, the details page opens directly with no
                        // ad.
                        Fragment fragment = new DetailsSearchFragment();
                        Bundle args = new Bundle();
                        args.putString("ids", iitemList.getId());
                        fragment.setArguments(args);
                        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                        fragmentTransaction.replace(R.id.frame_container, fragment, "detailpage").addToBackStack("detailpage").commitAllowingStateLoss();

                    }
                }

        }

    }


}
