/*
 * Shows saved images in a two-column grid, or an empty-state card when there are none. getImages
 * rebuilds recyclerViewList from Utils.imgPath, hands it to ImgAdapter and tries to interleave any
 * loaded native ads. It runs when the view is created, when MainActivity reports a tab change, and
 * when an ImagePrev preview returns. loadAds requests ads one after another, appending each to
 * mNativeAds and placing them through insertAdsIntoRecyclerView. The host activity must implement
 * InitCallBack and must be a MainActivity.
 */
package com.lanlemex.instadownloader.frags;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lanlemex.instadownloader.ImagePrev;
import com.lanlemex.instadownloader.MainActivity;
import com.lanlemex.instadownloader.R;
import com.lanlemex.instadownloader.adapters.ImgAdapter;
import com.lanlemex.instadownloader.callBacks.FragChangeListener;
import com.lanlemex.instadownloader.callBacks.InitCallBack;
import com.lanlemex.instadownloader.callBacks.MediaClicks;
import com.lanlemex.instadownloader.utils.AutofitRecyclerGrid;
import com.lanlemex.instadownloader.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ImagesFrag extends Fragment {

    /**
     * Raw list so that media entries and UnifiedNativeAd objects can share it; a new one is built
     * on every reload.
     */
    private List recyclerViewList;
    private AutofitRecyclerGrid autofitRecyclerGrid;
    private View view;
    private InitCallBack initCallBack;
    private ImgAdapter imgAdapter;
    /**
     * Ads collected by loadAds; it keeps them across reloads and is recreated only in
     * onCreateView.
     */
    private List<UnifiedNativeAd> mNativeAds;
    /**
     * Upper bound for the ad chain: loadAds stops requesting once its counter reaches this.
     */
    private int NUMBER_OF_ADS = 5;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement InitCallBack, or this cast throws ClassCastException at
        // attach time.
        initCallBack = (InitCallBack) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_images, container, false);
        // Created before getImages runs, because insertAdsIntoRecyclerView reads its size.
        mNativeAds = new ArrayList<>();
        ((MainActivity)getActivity()).setFragChangeListener(new FragChangeListener() {
            @Override
            public void onFragChanged(int position) {
                initCallBack.onInit(position);
                getImages();
            }
        });

        imgAdapter = new ImgAdapter();
        autofitRecyclerGrid = view.findViewById(R.id.recyclerview);
        autofitRecyclerGrid.setHasFixedSize(true);
        autofitRecyclerGrid.setLayoutManager(new GridLayoutManager(getContext(), 2));
        autofitRecyclerGrid.setAdapter(imgAdapter);
        // Runs only after imgAdapter and autofitRecyclerGrid are assigned, since getImages uses
        // both.
        getImages();
        imgAdapter.setMediaClicks(new MediaClicks() {
            @Override
            public void onClick(String url) {
                Intent intent = new Intent(getContext(), ImagePrev.class);
                intent.putExtra("url",url);
                startActivityForResult(intent,100);
            }
        });
        return view;

    }

    /**
     * Builds a fresh list on each call rather than clearing the old one. An empty result shows
     * cdEmpty and hides the grid; otherwise it shows the grid with the list and any held ads.
     */
    private void getImages() {
        recyclerViewList = new ArrayList();
        recyclerViewList.addAll(Utils.getMediaFiles(Utils.imgPath));
        if(recyclerViewList.isEmpty()){
            view.findViewById(R.id.cdEmpty).setVisibility(View.VISIBLE);
            autofitRecyclerGrid.setVisibility(View.GONE);
        }else{
            view.findViewById(R.id.cdEmpty).setVisibility(View.GONE);
            autofitRecyclerGrid.setVisibility(View.VISIBLE);
            imgAdapter.submitList(recyclerViewList);
            insertAdsIntoRecyclerView();
        }

    }


    private void loadNativeAds() {
        loadAds(0);
    }



    /**
     * Loads ads one at a time. Each successful load adds the ad and requests the next, with
     * adscount rising from 0 to NUMBER_OF_ADS, at which point all held ads are inserted. A failed
     * load ends the chain, because onAdFailedToLoad does nothing.
     */
    private void loadAds(final int adscount) {
        if (adscount >= NUMBER_OF_ADS) {
            insertAdsIntoRecyclerView();
            return;
        }
        // Stops once the fragment is detached, since the builder needs an activity.
        if (getActivity() == null) {
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(getActivity(), "YOUR_IMAGES_NATIVE_AD_UNIT_ID")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {
                            mNativeAds.add(unifiedNativeAd);
                            // The first ad is placed at once, so one can show before the rest
                            // arrive.
                            if (adscount == 0) {
                                insertAdsIntoRecyclerView();
                            }
                            loadAds(adscount + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                .addTestDevice("YOUR_TEST_DEVICE_ID_2").build());
    }

    /**
     * Spreads ads at a stride of list size / ad count + 1. With 10 images and 2 ads the stride is
     * 6: the first ad goes to index 0 and the second to index 6, giving ad, 5 images, ad, 5
     * images. Does nothing when no ads are held.
     */
    private void insertAdsIntoRecyclerView() {
        if (mNativeAds.size() <= 0) {
            return;
        }
        int offset = (recyclerViewList.size() / mNativeAds.size()) + 1;
        int index = 0;
        for (UnifiedNativeAd ad : mNativeAds) {
            recyclerViewList.add(index, ad);

            index = index + offset;
        }
        if (mNativeAds.size() == 1) {
            imgAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getImages();

    }
}
