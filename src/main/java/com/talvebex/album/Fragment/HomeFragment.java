/*
 * Shows the home screen with two tiles that open other screens: onCreateView inflates the layout,
 * binds the annotated views through ButterKnife and sets the top title, and one click handler
 * starts the photo-making or the video-editing activity, chosen by the tapped view's id.
 */
package com.talvebex.album.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvebex.album.Activity.MakePhotoActivity;
import com.talvebex.album.R;
import com.talvebex.album.Video.activity.VideoEditActivity;

public class HomeFragment extends Fragment {

    @BindView(R.id.include_top_name_tv)
    TextView tv;
    @BindView(R.id.photo_rl)
    RelativeLayout PhotoRl;
    @BindView(R.id.video_rl)
    RelativeLayout VideoRl;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v =inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before the title is set, because tv is only filled in by this call.
        ButterKnife.bind(this,v);
        tv.setText("首页");
        return v;
    }

    @OnClick({R.id.photo_rl, R.id.video_rl})
    public void OnViewClicked(View view){
        // Ids other than the two tiles match no case and do nothing.
        switch (view.getId()){
            case R.id.photo_rl:
             startActivity(new Intent(getContext(),MakePhotoActivity.class));
             break;
            case R.id.video_rl:
                startActivity(new Intent(getContext(),VideoEditActivity.class));
                break;
        }
    }

}
