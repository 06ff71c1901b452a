/*
 * Feeds a RecyclerView with keyboard theme previews and mixes in native ads once they are loaded.
 * Until onNativeReady supplies ads, each row is a theme. After that, rows 2, 5, 8 and so on show
 * ad position/3 while ads remain, and count grows by the number of ads. getItemViewType picks the
 * row kind, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it, using
 * getPosition to turn a row into a 1-based theme number. Clicks report a zero-based theme index,
 * and setSelectedTheme turns it back into the 1-based number that decides which checkbox is
 * ticked.
 */
package com.evbetor.keyboard.template.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.evbetor.keyboard.template.R;
import com.evbetor.keyboard.template.helpers.UIApplication;
import com.evbetor.keyboard.template.start.AdHelper;

import java.util.ArrayList;

public class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_AD = 0;
    private static final int VIEW_TYPE_THEME = 1;
    Activity context;
    ImageLoaderConfiguration loaderConfiguration;
    DisplayImageOptions loaderDisplayOptions;
    ImageLoader imageLoader;
    LayoutInflater inflater;
    /**
     * Static, so the listener passed to the most recently constructed adapter is the one every
     * holder of every instance calls.
     */
    private static ItemClickListener itemClickListener;
    /**
     * count is the total number of rows, themes plus ads; currentTheme is the 1-based number of
     * the theme shown as checked.
     */
    int count, currentTheme;
    /**
     * Stays null until onNativeReady finds a network; null means there are no ad rows and no index
     * shifting anywhere in the adapter.
     */
    ArrayList<UnifiedNativeAd> nativeAds;

    public ThemeListAdapter(Activity context, ItemClickListener itemClickListener, int currentTheme) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemClickListener = itemClickListener;
        this.currentTheme = currentTheme;

        //universal image loader options
        loaderConfiguration = new ImageLoaderConfiguration.Builder(this.context).build();
        // Memory and disk caching are off, so each bind decodes the preview again from the app's
        // drawables; EXIF orientation is honoured.
        loaderDisplayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .build();
        //universal image loader init
        imageLoader = ImageLoader.getInstance();
        // Applies the settings built above to the shared ImageLoader singleton.
        imageLoader.init(loaderConfiguration);

        //count number of items for adapter
        count = UIApplication.getTmpNumber();
    }

    @Override
    public int getItemViewType(int position) {
        if (nativeAds == null){
            return VIEW_TYPE_THEME;
        }

        // With three ads, row 8 is an ad (8 % 3 == 2 and 8 / 3 = 2 < 3), but row 11 is a theme
        // because 11 / 3 = 3 is past the last ad.
        if ((position % 3) == 2 && (position/3) < nativeAds.size())
            return VIEW_TYPE_AD;
        return VIEW_TYPE_THEME;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType){
            case VIEW_TYPE_AD:
                View view = layoutInflater.inflate(R.layout.theme_native_ad, parent, false);
                return new ViewHolderAd(view);
            case VIEW_TYPE_THEME:
                view = layoutInflater.inflate(R.layout.theme_list_item, parent, false);
                return new ViewHolderTheme(view);
            default:
                // Any unexpected view type falls back to a theme row.
                view = layoutInflater.inflate(R.layout.theme_list_item, parent, false);
                return new ViewHolderTheme(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case VIEW_TYPE_AD:
                ViewHolderAd holderAd = (ViewHolderAd) holder;
                // Ad rows sit at 2, 5 and 8, so dividing by three gives ad indexes 0, 1 and 2.
                int pos = position / 3;
                UnifiedNativeAd nativeAd = nativeAds.get(pos);

                holderAd.adTitle.setText(nativeAd.getHeadline());
                holderAd.adButton.setText(nativeAd.getCallToAction());

                // Register the asset views with the native ad view.
                holderAd.container.setHeadlineView(holderAd.adTitle);
                holderAd.container.setCallToActionView(holderAd.adButton);

                // Populate a MediaView for the creative media asset.
                holderAd.container.setMediaView(holderAd.adImage);
                holderAd.container.setNativeAd(nativeAd);

                break;
            case VIEW_TYPE_THEME:
                pos = getPosition(position);
                ViewHolderTheme holderTheme = (ViewHolderTheme) holder;
                imageLoader.displayImage("drawable://" + context.getResources()
                        .getIdentifier("keyboard" + pos, "drawable", context.getPackageName()), holderTheme.themeImage);

                // currentTheme uses the same 1-based numbering as getPosition. The else branch
                // matters because a recycled holder keeps its old check state.
                if (pos == currentTheme)
                    holderTheme.themeCheck.setChecked(true);
                else
                    holderTheme.themeCheck.setChecked(false);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public class ViewHolderTheme extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout holder;
        ImageView themeImage;
        CheckBox themeCheck;

        public ViewHolderTheme(View itemView) {
            super(itemView);

            holder = itemView.findViewById(R.id.row_holder);
            themeCheck = itemView.findViewById(R.id.row_checkbox);
            themeImage = itemView.findViewById(R.id.row_image);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (nativeAds == null) {
                // With ads present, the row index is reduced by the number of ad rows above it,
                // giving a zero-based theme index. With enough ads, row 4 (one ad above) reports 3
                // and row 6 (two ads above) reports 4.
                itemClickListener.listViewClickListener(v, getPosition());
            }
            else if (getPosition() < 2)
                itemClickListener.listViewClickListener(v, getPosition());
            else if (getPosition() < 5)
                itemClickListener.listViewClickListener(v, getPosition() - 1);
            else if (getPosition() < 8)
                itemClickListener.listViewClickListener(v, getPosition() - Math.min(2, nativeAds.size()));
            else
                itemClickListener.listViewClickListener(v, getPosition() - Math.min(3, nativeAds.size()));
        }
    }

    public class ViewHolderAd extends RecyclerView.ViewHolder {
        RelativeLayout adClick;
        TextView adTitle, adButton;
        UnifiedNativeAdView container;
        MediaView adImage;

        public ViewHolderAd(View itemView) {
            super(itemView);
            adClick = itemView.findViewById(R.id.theme_native_ad_click);
            adTitle = itemView.findViewById(R.id.theme_native_ad_title);
            adImage = itemView.findViewById(R.id.theme_native_ad_image);
            adButton = itemView.findViewById(R.id.theme_native_ad_button);
            container = itemView.findViewById(R.id.ad_image_holder);
        }
    }

    public static interface ItemClickListener {
        public void listViewClickListener(View v, int position);
    }

    public void setSelectedTheme(int selectedTheme){
        Log.v("THEME_TEST", "1 ct = "+currentTheme);

        // Clicks report zero-based indexes, while currentTheme and getPosition count themes from
        // 1, so index 3 becomes theme 4.
        currentTheme = selectedTheme + 1;

        Log.v("THEME_TEST", "2 ct = "+currentTheme);

        // Rebinds every row so the old checkbox is cleared and the new one is ticked.
        notifyDataSetChanged();
    }

    public void onNativeReady(){
        // With no network the list stays free of ads and keeps its theme-only count.
        if (UIApplication.isNetworkAvailable(context))
            nativeAds = AdHelper.getInstance(context).getAdMobNativeAds();
        else
            nativeAds = null;

        notifyDataSetChanged();
        // Each ad adds one row to the list.
        if (nativeAds != null)
            count += nativeAds.size();
    }

    public int getPosition(int position){
        // Maps a row to its theme number, which starts at 1. Before position 3 no ad precedes the
        // row. After that, one ad per earlier group of three is skipped while ads last, so position
        // 4 becomes 4 - 1 + 1 = 4 and position 6 becomes 6 - 2 + 1 = 5.
        if (nativeAds == null || position <= 2)
            return position + 1;
        else
            return position - Math.min(position/3, nativeAds.size()) + 1;
    }

}
