/*
 * Backs a grid of media cells: submitList hands in Files, each cell inflates item_media and draws
 * its file through show, and a tap passes that file's path to the MediaClicks callback. show is
 * the only hook a subclass replaces, so pictures and videos share the same binding and click
 * wiring.
 */
package com.lanlemex.instadownloader.adapters;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlemex.instadownloader.R;
import com.lanlemex.instadownloader.callBacks.MediaClicks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list whose items must be File, or onBindViewHolder throws ClassCastException; it starts
     * empty, so the count is 0 before the first submit.
     */
    private List list = new ArrayList();
    private MediaClicks mediaClicks;

    public void setMediaClicks(MediaClicks mediaClicks) {
        this.mediaClicks = mediaClicks;
    }

    /**
     * Keeps the caller's list object itself and redraws every cell; a null list makes getItemCount
     * throw.
     */
    public void submitList(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be an ImageView, because onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final String path = ((File) list.get(position)).getPath();
        show((ImageView) holder.itemView, path);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mediaClicks is read at tap time, so setMediaClicks must run before any cell is
                // tapped.
                mediaClicks.onClick(path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // Fills a cell; a small sample keeps full-size photos out of memory.
    protected void show(ImageView imageView, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 keeps every fourth pixel in each direction: a 4000×3000 photo decodes
        // to 1000×750, one sixteenth of the memory.
        options.inSampleSize = 4;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
