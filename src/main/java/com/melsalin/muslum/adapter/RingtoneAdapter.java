/*
 * Shows a list of Ringtone items as card_ringtone_rtl cards. Each bind picks a look from the
 * item's playing state: a playing item shows the VU meter, a stop icon and the selected
 * background. Any other item shows an optional asset thumbnail, a 1-based number, a play icon and
 * a favorite or alternating background. The play, settings and comment buttons all report to one
 * click listener along with the tapped view, and a long press on the card goes to a separate
 * long-click listener.
 */
package com.melsalin.muslum.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalin.muslum.R;
import com.melsalin.muslum.model.Ringtone;
import com.melsalin.muslum.util.ImageLoader;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

import java.util.ArrayList;
import java.util.List;

public class RingtoneAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<Ringtone> ringtones;
    /**
     * Overwritten on every bind; it holds only the item bound last.
     */
    private Ringtone currentRingtone;
    private Context context;
    private RingtoneClickListener clickListener;
    private RingtoneLongClickListener longClickListener;

    public RingtoneAdapter(ArrayList<Ringtone> ringtones, Context context) {
        // Kept by reference, not copied, so getItemCount returns the list's current size.
        this.ringtones = ringtones;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RingtoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.card_ringtone_rtl, parent, false);
        return new RingtoneViewHolder(view, viewType);
    }

    /**
     * Must be set before any button on a card is tapped, since the holder calls this listener
     * without a null check.
     */
    public void setOnItemClickListener(RingtoneClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Must likewise be set before any card is long-pressed.
     */
    public void setOnItemLongClickListener(RingtoneLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RingtoneAdapter.RingtoneViewHolder viewHolder = (RingtoneAdapter.RingtoneViewHolder)holder;

        currentRingtone = ringtones.get(position);
        viewHolder.titleView.setText(currentRingtone.getTitle());

        // Each branch sets every view's visibility, the icon and the card colour explicitly,
        // because a recycled holder still carries the look of the item it showed before.
        if (currentRingtone.isPlaying()) {
            viewHolder.thumbnail.setVisibility(View.GONE);
            viewHolder.numberView.setVisibility(View.GONE);
            viewHolder.vuMeter.setVisibility(View.VISIBLE);
            viewHolder.playButton.setImageResource(R.drawable.ic_stop_black_24dp);
            viewHolder.container.setCardBackgroundColor(ContextCompat.getColor(context, R.color.ringtone_card_selected_bg));
        } else {
            // Check thumbnail
            if (currentRingtone.getImage() != null && !currentRingtone.getImage().equals("")) {
                // The thumbnail is loaded from the images folder of the app's assets by its stored
                // file name, with default_ringtone as placeholder; a null or empty name hides the
                // view instead.
                viewHolder.thumbnail.setVisibility(View.VISIBLE);

                // If there is a thumbnail then load it
                ImageLoader.with(context)
                        .load("file:///android_asset/images/" + currentRingtone.getImage())
                        .placeholder(R.drawable.default_ringtone)
                        .into(viewHolder.thumbnail);
            } else {
                viewHolder.thumbnail.setVisibility(View.GONE);
            }

            viewHolder.numberView.setVisibility(View.VISIBLE);
            // Shows the 1-based position: position 0 displays "1".
            viewHolder.numberView.setText(position + 1 + "");
            viewHolder.vuMeter.setVisibility(View.GONE);
            viewHolder.playButton.setImageResource(R.drawable.ic_play_arrow_24dp);
            // The favorite colour takes precedence over the alternating one; non-favorites use
            // bg_one at even and bg_two at odd positions, so positions 0, 1, 2 get one, two, one.
            if (currentRingtone.isFavorite()) {
                viewHolder.container.setCardBackgroundColor(ContextCompat.getColor(context, R.color.ringtone_card_favorite_bg));
            } else {
                if (position % 2 == 0) {
                    viewHolder.container.setCardBackgroundColor(ContextCompat.getColor(context, R.color.ringtone_card_bg_one));
                } else {
                    viewHolder.container.setCardBackgroundColor(ContextCompat.getColor(context, R.color.ringtone_card_bg_two));
                }
            }
        }

        // The comment button depends only on a non-null, non-empty comment, so it appears in both
        // the playing and the idle look.
        if (currentRingtone.getComment() != null && !currentRingtone.getComment().equals("")) {
            viewHolder.commentButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commentButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return ringtones.size();
    }

    // Callback for clicks on an item
    public interface RingtoneClickListener {
        void onItemClick(int position, View v);
    }

    // Callback for long clicks on an item
    public interface RingtoneLongClickListener {
        void onItemLongClick(int position, View v);
    }

    // Holds the views of a ringtone card item
    public class RingtoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private View itemView;
        private CardView container;
        private ImageView thumbnail;
        private ImageButton playButton, settingsButton, commentButton;
        private TextView titleView, numberView;
        private VuMeterView vuMeter;

        public RingtoneViewHolder(View itemView, int viewType) {
            super(itemView);
            this.itemView = itemView;
            container = (CardView) itemView.findViewById(R.id.containerRingtone);
            thumbnail = (ImageView) itemView.findViewById(R.id.ivRingtone);
            playButton = (ImageButton) itemView.findViewById(R.id.ibPlayer);
            settingsButton = (ImageButton) itemView.findViewById(R.id.ibSettings);
            commentButton = (ImageButton) itemView.findViewById(R.id.ibComment);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            numberView = (TextView) itemView.findViewById(R.id.tvDialing);
            vuMeter = (VuMeterView) itemView.findViewById(R.id.vumeter);

            // The three buttons share one click handler, while the container gets only a
            // long-click handler.
            settingsButton.setOnClickListener(this);
            commentButton.setOnClickListener(this);
            container.setOnLongClickListener(this);
            playButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the tapped view so the listener can tell play, settings and comment apart;
            // the position may be RecyclerView.NO_POSITION (-1) during a removal.
            clickListener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            longClickListener.onItemLongClick(getAdapterPosition(), v);

            // Returning false reports the long press as not consumed, so the framework goes on
            // with its default handling.
            return false;
        }
    }
}
