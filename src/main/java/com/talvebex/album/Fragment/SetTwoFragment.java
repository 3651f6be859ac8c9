/*
 * Builds photo puzzles with EasyPhotos through two separate flows. The template button uses the
 * callback API: the user picks up to nine photos, the puzzle editor opens with them, and the
 * finished image is shown in img with a toast giving its saved path. The custom button uses
 * request codes instead. The album returns on 102, the picked photos fill selectedPhotoList, which
 * is shown in the horizontal rvImage, and the puzzle starts with code 103. The puzzle result then
 * replaces the list with the single finished photo.
 */
package com.talvebex.album.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvebex.album.R;
import com.talvebex.album.Utils.GlideEngine;
import com.talvebex.sdk.FullandInsert;
import com.talvebex.utils.CsjId;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.PuzzleCallback;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class SetTwoFragment extends Fragment {
    @BindView(R.id.TemplatMake_btn)
    Button teMakeBtn;
    @BindView(R.id.custom_btn)
    Button customBtn;
    @BindView(R.id.setTwo_img)
    ImageView img;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    /**
     * Created in onCreateView over selectedPhotoList; every change to that list is followed by
     * notifyDataSetChanged on this adapter.
     */
    private MainAdapter adapter;
    /**
     * Changed in place and never reassigned, since this instance is the one handed to MainAdapter.
     */
    private ArrayList<Photo> selectedPhotoList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_two, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        adapter = new MainAdapter(getActivity(),selectedPhotoList);
        rvImage.setLayoutManager(manager);
        rvImage.setAdapter(adapter);

        // The pager snap helper makes a fling stop with one item snapped into place instead of
        // coasting freely.
        new PagerSnapHelper().attachToRecyclerView(rvImage);//rv的靠近

        return view;
    }

    @OnClick({R.id.TemplatMake_btn, R.id.custom_btn,R.id.setTwo_img})
    public void OnClickView(View v) {
        switch (v.getId()) {
            // setTwo_img is bound to this method but has no case, so its clicks do nothing.
            // custom_btn opens the album for request 102, handled in onActivityResult.
            case R.id.TemplatMake_btn:
                // Both false flags and the Glide engine are passed to the album; the callback
                // receives the picked photos directly instead of through onActivityResult.
                EasyPhotos.createAlbum(this, false, false,GlideEngine.getInstance())
                        .setCount(9) //拼图数量
                        .setPuzzleMenu(false) //关闭拼图的画框和贴纸入口功能
                        .setFileProviderAuthority("com.talvebex.album.fileProvider")
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                // Passes the external storage root as the save folder and
                                // AlbumBuilder as the file name prefix; this callback form needs
                                // no request code.
                                EasyPhotos.startPuzzleWithPhotos(getActivity(), photos, Environment.getExternalStorageDirectory().getAbsolutePath(), "AlbumBuilder", false, GlideEngine.getInstance(), new PuzzleCallback() {
                                    @Override
                                    public void onResult(Photo photo) {
                                      img.setImageURI(photo.uri);
                                        Toast.makeText(getContext(),"制作完成，保存路径为"+photo.path,Toast.LENGTH_SHORT).show();
                                        // Constructed with the context, the id from getNewIns()
                                        // and the host activity, after the puzzle result has been
                                        // shown.
                                        new FullandInsert(getContext(),CsjId.newCsjId().getNewIns(),getActivity());
                                    }
                                    @Override // 可选监听回调
                                    public void onCancel() {
                                        Toast.makeText(getContext(),"Cancel",Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                            @Override // 可选监听回调
                            public void onCancel() {
                                Toast.makeText(getContext(),"Cancel",Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            case R.id.custom_btn:
                // Uses the same limit of nine photos, but starts with request code 102 and sets
                // neither the puzzle menu nor the file provider.
                EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                        .setCount(9)
                        .start(102);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for both request codes.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 102) {/* requestCode是自己定的，只要跟你传过去时的请求码对应就可以，否则就是其他地方回传来的啦*/
                ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                // A single pick is duplicated, so [A] becomes [A, A] and the puzzle receives two
                // photos; larger picks pass through unchanged.
                if (photos.size() == 1){
                    photos.add(photos.get(0));
                }
                selectedPhotoList.clear();
                selectedPhotoList.addAll(photos);
                adapter.notifyDataSetChanged();
                // Starts the puzzle with the list just shown and tags the result with 103 so the
                // branch below receives it.
                EasyPhotos.startPuzzleWithPhotos(getActivity(), selectedPhotoList, Environment.getExternalStorageDirectory().getAbsolutePath(),
                        "AlbumBuilder", 103, false, GlideEngine.getInstance());
            } else if (requestCode == 103) {
                // The puzzle returns one Photo under the same RESULT_PHOTOS key, and it replaces
                // the picked photos in the strip.
                Photo puzzlePhoto = data.getParcelableExtra(EasyPhotos.RESULT_PHOTOS);
                selectedPhotoList.clear();
                selectedPhotoList.add(puzzlePhoto);
                adapter.notifyDataSetChanged();
                Log.v("KKK",puzzlePhoto.uri+puzzlePhoto.path);
            }
        }
    }
}
