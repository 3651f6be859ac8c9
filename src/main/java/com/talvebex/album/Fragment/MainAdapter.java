/*
 * RecyclerView adapter that shows each Photo of a list as one full-size image loaded by Glide. The
 * list is kept by reference, so callers that change it must notify the adapter.
 */
package com.talvebex.album.Fragment;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Shows each photo of the list, one image per item.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.PhotoHolder> {
    private final Activity activity;
    private final ArrayList<Photo> photos;

    public MainAdapter(Activity activity, ArrayList<Photo> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item views are plain ImageViews built in code; MATCH_PARENT in both directions makes
        // each item as large as the RecyclerView.
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new PhotoHolder(imageView);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes ImageViews; Glide loads the
        // uri asynchronously and ties the request to the activity's lifecycle.
        Glide.with(activity).load(photos.get(position).uri).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        PhotoHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
