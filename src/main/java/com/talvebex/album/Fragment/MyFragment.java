/*
 * Shows the personal page: onCreateView inflates its layout, binds the title and three row views
 * through ButterKnife and sets the title text, and a single click handler starts one of three
 * activities chosen by the tapped row's id.
 */
package com.talvebex.album.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvebex.album.Activity.yhxy;
import com.talvebex.album.Activity.yjfk;
import com.talvebex.album.Activity.yszc;
import com.talvebex.album.R;

public class MyFragment extends Fragment {

    @BindView(R.id.include_top_name_tv)
    TextView tv;
    @BindView(R.id.yjfk)
    LinearLayout yjfk;
    @BindView(R.id.yszc)
    LinearLayout yszc;
    @BindView(R.id.yhxy)
    LinearLayout yhxy;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my, container, false);
        // tv is null until this bind call, so the title text can only be set after it.
        ButterKnife.bind(this,v);
        tv.setText("我的");

        return v;
    }
    @OnClick({R.id.yjfk,R.id.yhxy,R.id.yszc})
    public void OnViewChild(View view){
        // Each case starts the activity class that has the same name as the row id; the bound row
        // fields themselves are not read here.
        switch (view.getId()){
            case R.id.yhxy:
                startActivity(new Intent(getContext(), yhxy.class));
                break;
            case R.id.yszc:
                startActivity(new Intent(getContext(), yszc.class));
                break;
            case R.id.yjfk:
                startActivity(new Intent(getContext(), yjfk.class));
                break;

        }
    }

}
