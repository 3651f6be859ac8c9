/*
 * Shows a paged, two-column grid of photo entries fetched from the network and opens a player
 * screen when one is tapped. Pull-to-refresh empties the shared list and restarts at page 1, and
 * load-more asks for the next page, both through ShowPhoto. ShowPhoto requests six items on an io
 * thread and parses the reply on the main thread. It appends the results to the list that both the
 * adapter and the click handler read, and it uses the page field to drop or undo outdated answers.
 */
package com.talvebex.album.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvebex.album.Activity.PlayPhotoActivity;
import com.talvebex.album.Adapter.PhotoShowRvAdapter;
import com.talvebex.album.Bean.PhotoShowItemBean;
import com.talvebex.album.R;
import com.talvebex.album.Utils.NetSubscribe;
import com.talvebex.album.Utils.RetrofitHelper;
import com.talvebex.album.Utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends Fragment {


    @BindView(R.id.include_top_name_tv)
    TextView tv;
    @BindView(R.id.photo_rv)
    RecyclerView rv;
    @BindView(R.id.photo_srl)
    SmartRefreshLayout srl;
    /**
     * The adapter gets this same list object, so adding or clearing here changes what it shows
     * once it is notified.
     */
    List<PhotoShowItemBean> list = new ArrayList<>();
    /**
     * page holds the last page requested, one less once that request fails. onRefresh resets it to
     * 1 and onLoadMore raises it before each request.
     */
    int page = 1;
    PhotoShowRvAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_photo, container, false);
        ButterKnife.bind(this, v);
        tv.setText("相册");
        // Two columns filled top to bottom, in which items may differ in height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        Log.v("DDDUUID", SPUtils.get(getContext(), "uuid", "").toString());
        adapter = new PhotoShowRvAdapter(R.layout.photo_item_rv, list);
        rv.setAdapter(adapter);
        adapter.openLoadAnimation();
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The indicator is told to close after 2000 ms, however long the request takes to
                // answer.
                srl.finishLoadMore(2000);

                // This increments before the request; a failed request moves it back.
                page++;
                ShowPhoto(page, 6);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the grid at once, so old items
                // never show beside the new first page.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                srl.finishRefresh(2000);
                ShowPhoto(page, 6);
            }
        });
        // autoRefresh runs onRefresh, so the first page loads as soon as the view is built.
        srl.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getContext(),PlayPhotoActivity.class);
                // position indexes the same list the adapter draws, so the tapped row maps to its
                // own entry.
                intent.putExtra("url",list.get(position).getUrl());
                intent.putExtra("id",list.get(position).getId());
                startActivity(intent);
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen refreshes from page 1 and drops what was loaded before.
        srl.autoRefresh();
    }

    /**
     * The parameter page hides the field; the callbacks compare the two to tell whether this
     * answer still matches the latest request.
     */
    private void ShowPhoto(int page, int size) {
        // The user id is read from stored preferences under the key uuid on every call.
        String uuid = SPUtils.get(getContext(), "uuid", "").toString();
        RetrofitHelper.getInstance().ShowPhoto(uuid, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscribe<JsonObject>(getContext()) {
                    @Override
                    public void onNext(JsonObject value) {
                        Log.e("MainActivity", "onNext  value=" + value.toString());
                        // A page asked for before the latest refresh or load-more is dropped.
                        if (page != PhotoFragment.this.page) {
                            return;
                        }
                        // The items sit two levels down, at data.list.list in the reply.
                        JsonArray array = value.getAsJsonObject("data").getAsJsonObject("list").getAsJsonArray("list");
                        for (int i = 0; i < array.size(); i++) {
                            PhotoShowItemBean photoShowItemBean = new PhotoShowItemBean();
                            // toString on a JSON string gives its quoted text, and the substring
                            // strips the first and last character: for "v.mp4" (7 characters)
                            // substring(1, 6) gives v.mp4.
                            photoShowItemBean.setUrl(array.get(i).getAsJsonObject().get("videoUrl").toString().substring(1, array.get(i).getAsJsonObject().get("videoUrl").toString().length() - 1));
                            photoShowItemBean.setImgUrl(array.get(i).getAsJsonObject().get("albumUrl").toString().substring(1, array.get(i).getAsJsonObject().get("albumUrl").toString().length() - 1));
                            // The id is kept as raw JSON text without stripping, so a number 42
                            // becomes "42" while a string id keeps its quotes.
                            photoShowItemBean.setId(array.get(i).getAsJsonObject().get("id").toString());
                            Log.v("DDD",array.get(i).getAsJsonObject().get("id").toString());
                            list.add(photoShowItemBean);
                        }
                        // One notify after the loop redraws the grid once per page rather than
                        // once per item.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("MainActivity", "onError  e=" + e);
                        e.printStackTrace();
                        // The next load-more asks for the failed page again.
                        if (page == PhotoFragment.this.page) {
                            PhotoFragment.this.page--;
                        }
                        Toast.makeText(getContext(), "网络出错,请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
