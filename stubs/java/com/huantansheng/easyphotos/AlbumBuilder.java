// Stand-in for EasyPhotos (not served by a registry): opens the album from a fragment; the answer
// comes back to a request code or to a callback.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.callback.SelectCallback;

public class AlbumBuilder {
    private final Fragment fragment;
    private int count = 1;

    AlbumBuilder(Fragment fragment) {
        this.fragment = fragment;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * Ignores the flag, which in the library shows or hides the puzzle entry.
     */
    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        return this;
    }

    /**
     * Ignores the authority, which the library uses for files taken with the camera.
     */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    public void start(int requestCode) {
        fragment.startActivityForResult(intent(), requestCode);
    }

    public void start(SelectCallback callback) {
        ResultFragment resultFragment = new ResultFragment();
        resultFragment.intent = intent();
        resultFragment.callback = callback;
        fragment.getChildFragmentManager().beginTransaction().add(resultFragment, "EasyPhotos").commitNow();
    }

    private Intent intent() {
        return new Intent(fragment.getContext(), AlbumActivity.class).putExtra("count", count);
    }

    /** Opens the album and hands its answer to the callback. */
    public static class ResultFragment extends Fragment {
        private static final int REQUEST = 1;
        Intent intent;
        SelectCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startActivityForResult(intent, REQUEST);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                callback.onResult(data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS), false);
            } else {
                callback.onCancel();
            }
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
