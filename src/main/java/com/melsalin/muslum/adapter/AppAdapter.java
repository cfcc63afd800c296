/*
 * Shows a list of App items as card_app cards in a RecyclerView, all of one view type.
 * onBindViewHolder fills each holder's title and thumbnail from the app at that position. Each
 * holder forwards clicks on its card container to the listener set through setOnItemClickListener,
 * passing the adapter position and the clicked view.
 */
package com.melsalin.muslum.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melsalin.muslum.R;
import com.melsalin.muslum.model.App;
import com.melsalin.muslum.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AppAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<App> apps;
    /**
     * Overwritten on every bind, so it only ever holds the item bound last.
     */
    private App currentApp;
    private Context context;
    private AppClickListener clickListener;

    public AppAdapter(ArrayList<App> apps, Context context) {
        // The caller's list is kept by reference, not copied, so getItemCount returns its current
        // size and changes need a notify call to reach the screen.
        this.apps = apps;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the card itself, while parent still supplies
        // the layout params.
        View view = inflater.inflate(R.layout.card_app, parent, false);
        return new AppViewHolder(view, viewType);
    }

    public void setOnItemClickListener(AppClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppAdapter.AppViewHolder viewHolder = (AppAdapter.AppViewHolder)holder;

        currentApp = apps.get(position);
        viewHolder.titleView.setText(currentApp.getTitle());

        // Check thumbnail
        if (currentApp.getImageUrl() == null || currentApp.getImageUrl().equals("")) {
            // A null or empty URL clears any image or pending load on the recycled view, so it
            // does not keep an earlier app's picture.
            Glide.with(context).clear(viewHolder.thumbnail);
        } else {
            // Otherwise the URL is loaded as a bitmap and center-cropped, with no_image_thumbnail
            // shown until it arrives.
            ImageLoader.with(context).asBitmap()
                    .load(currentApp.getImageUrl())
                    .placeholder(R.drawable.no_image_thumbnail)
                    .centerCrop().into(viewHolder.thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0, so all rows share one layout and one pool of holders.
        return 0;
    }

    // Callback for clicks on an item
    public interface AppClickListener {
        void onItemClick(int position, View v);
    }

    // Holds the views of a card_app item
    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View itemView;
        private ImageView thumbnail;
        private CardView container;
        private TextView titleView;

        public AppViewHolder(View itemView, int viewType) {
            super(itemView);
            this.itemView = itemView;
            thumbnail = (ImageView) itemView.findViewById(R.id.ivApp);
            container = (CardView) itemView.findViewById(R.id.containerApp);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);

            // Clicks are taken on the card container, with the holder itself as listener.
            container.setOnClickListener(this);
        }

        // Handle onClick
        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) for an item being removed
            // and is passed on unchanged; the listener must be set before any card is clicked,
            // because it is called without a null check.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}
