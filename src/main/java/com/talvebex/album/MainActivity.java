/*
 * Sets up the main screen: four fragment pages in a ViewPager that is linked to a BottomBarLayout,
 * so each bottom item selects a page. A native banner is then loaded into the banner frame.
 */
package com.talvebex.album;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chaychan.library.BottomBarLayout;
import com.talvebex.album.Fragment.HomeFragment;
import com.talvebex.album.Fragment.MyFragment;
import com.talvebex.album.Fragment.PhotoFragment;
import com.talvebex.album.Fragment.VideoFragment;
import com.talvebex.album.Utils.getWindows;
import com.talvebex.sdk.NativeBanner;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    /**
     * Page order is Home, Photo, Video, My; the bottom bar items follow this order.
     */
    private List<Fragment> pageLists;

    @BindView(R.id.bbl)
    BottomBarLayout bb;

    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.banner)
    FrameLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(MainActivity.this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Runs after binding because it uses vp and bb.
        initData();
        //原生banner广告
        new NativeBanner().NativeBanner(this, banner, MainActivity.this);

    }

    private void initData() {
        pageLists = new ArrayList<>();
        pageLists.add(new HomeFragment());
        pageLists.add(new PhotoFragment());
        pageLists.add(new VideoFragment());
        pageLists.add(new MyFragment());
        vp.setAdapter(new fragmentAdapter(getSupportFragmentManager()));
        // The pager needs its adapter before it is handed to the bottom bar, which is why
        // setAdapter comes first.
        bb.setViewPager(vp);
        bb.setSmoothScroll(true);


    }

    /**
     * Returns the stored fragment instances, so getCount is 4 and no page is recreated here.
     */
    public class fragmentAdapter extends FragmentPagerAdapter {

        public fragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pageLists.get(position);
        }

        @Override
        public int getCount() {
            return pageLists.size();
        }
    }
}
