/*
 * Shows two fragment pages in a ViewPager under a title bar, with two text labels acting as tabs.
 * A tap on a label or a swipe selects a page, and setButtomWidget then recolours the labels so the
 * selected one uses textTrue and the other textFalse. The two fragment instances are created once
 * as fields and shared by pageLists, the adapter and the identity checks in setButtomWidget.
 * onActivityResult passes every result down to each fragment in the support FragmentManager and,
 * recursively, to their child fragments.
 */
package com.talvebex.album.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvebex.album.Fragment.SetOneFragment;
import com.talvebex.album.Fragment.SetTwoFragment;
import com.talvebex.album.R;
import com.talvebex.album.Utils.getWindows;
import com.talvebex.sdk.FullandInsert;
import com.talvebex.utils.CsjId;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

public class MakePhotoActivity extends FragmentActivity {

    /**
     * Page order: index 0 is setOneFragment and index 1 is setTwoFragment. It is filled in
     * initData and read by FragmentAdapter for both items and count.
     */
    private List<Fragment> pageLists;
    private FragmentPagerAdapter fragmentAdapter;

    /**
     * These exact instances are compared by reference in setButtomWidget, so they must be the same
     * objects that are placed in pageLists.
     */
    private SetOneFragment setOneFragment = new SetOneFragment();
    private SetTwoFragment setTwoFragment = new SetTwoFragment();

    @BindView(R.id.photo_SetOne_tv)
    TextView setOne;

    @BindView(R.id.photo_SetTwo_tv)
    TextView setTwo;

    @BindView(R.id.set_vp)
    ViewPager setVp;

    //顶部状态栏
    @BindView(R.id.include_top_name_activity_tv)
    TextView tv;
    @BindView(R.id.incl_top_acvtivity_fh)
    RelativeLayout fh;

    ZLoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(MakePhotoActivity.this);
        setContentView(R.layout.activity_make_photo);
        // Must follow setContentView because the bindings look views up in the content that was
        // just set; tv, fh and setVp stay null until this line runs.
        ButterKnife.bind(this);
        tv.setText("相册制作");
        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setHintText("Loading...")
                .create();
        // Runs after binding because it uses setVp and the two label views.
        initData();

        new FullandInsert(MakePhotoActivity.this, CsjId.newCsjId().getNewIns(), MakePhotoActivity.this);


    }

    /**
     * Both labels are routed here by the generated binding class; an id that is not listed falls
     * through the switch and does nothing.
     */
    @OnClick({R.id.photo_SetOne_tv, R.id.photo_SetTwo_tv})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.photo_SetOne_tv:
                setButtomWidget(setOneFragment);
                // If page 1 was current, this change also fires onPageSelected, which recolours
                // the labels a second time with the same result.
                setVp.setCurrentItem(0);
                break;
            case R.id.photo_SetTwo_tv:
                setButtomWidget(setTwoFragment);
                setVp.setCurrentItem(1);
                break;
        }
    }

    private void initData() {
        pageLists = new ArrayList<>();
        pageLists.add(setOneFragment);
        pageLists.add(setTwoFragment);

        FragmentManager fm = getSupportFragmentManager();
        fragmentAdapter = new FragmentAdapter(fm);
        setVp.setAdapter(fragmentAdapter);
        setVp.addOnPageChangeListener(onPageChangeListener);
        //设置当前页面
        setVp.setCurrentItem(0);
        // The labels are coloured directly here rather than left to the page listener for the
        // first page.
        setButtomWidget(setOneFragment);

    }

    /**
     * fragment页面的下标
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            switch (position) {
                case 0:
                    setButtomWidget(setOneFragment);
                    break;
                case 1:
                    setButtomWidget(setTwoFragment);

                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Matches by reference identity. A fragment that is neither field instance leaves both colours
     * as they were.
     */
    public void setButtomWidget(Fragment fragment) {
        if (fragment == setOneFragment) {

            setOne.setTextColor(getResources().getColor(R.color.textTrue));

            setTwo.setTextColor(getResources().getColor(R.color.textFalse));

        } else if (fragment == setTwoFragment) {

            setOne.setTextColor(getResources().getColor(R.color.textFalse));

            setTwo.setTextColor(getResources().getColor(R.color.textTrue));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment list is fetched again on each pass. A null entry is only logged, with the
        // request code in hex, for example 0x10 for 16.
        for (int index = 0; index < fragmentManager.getFragments().size(); index++) {
            Fragment frag = fragmentManager.getFragments().get(index);
            if (frag == null) {
                Log.w("dddd", "Activity result no fragment exists for index: 0x" + Integer.toHexString(requestCode));
            } else {
                handleResult(frag, requestCode, resultCode, data); // 递归
            }
        }
    }

    // 递归调用，对所有子Fragement生效
    private void handleResult(Fragment frag, int requestCode, int resultCode, Intent data) {
        // The fragment gets the result before its children, so the walk is depth-first with
        // parents first.
        frag.onActivityResult(requestCode, resultCode, data);
        Log.e("qqq","MyBaseFragmentActivity");
        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f != null)
                    handleResult(f, requestCode, resultCode, data);
            }
        }
        if(frags ==null){
            Log.e("qqq","MyBaseFragmentActivity1111");
        }
    }

    /**
     * Hands out the stored instances instead of creating new ones, so getCount is 2 and positions
     * 0 and 1 map to the two fields.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return pageLists.get(i);
        }

        @Override
        public int getCount() {
            return pageLists.size();
        }
    }

}
