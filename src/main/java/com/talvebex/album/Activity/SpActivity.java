/*
 * Startup screen that decides from two stored ids whether to ask for consent, log in, or go
 * straight to the splash ad. On first run "Aduuid" is empty, so a non-cancelable dialog is shown.
 * Confirming waits 3000 ms and calls Login, and declining closes the screen. Login saves the
 * returned id under both keys and posts message 1 to mHandler, whose handler fills the CsjId ad
 * settings, initializes TTAdManagerHolder and starts the splash inside the sp frame. When both ids
 * are already stored, the message is posted at once, with no dialog and no network call.
 */
package com.talvebex.album.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvebex.album.Bean.LoginBean;
import com.talvebex.album.MainActivity;
import com.talvebex.album.R;
import com.talvebex.album.Utils.NetSubscribe;
import com.talvebex.album.Utils.RetrofitHelper;
import com.talvebex.album.Utils.SPUtils;
import com.talvebex.album.Utils.getWindows;
import com.talvebex.sdk.SplashActivity;
import com.talvebex.utils.CsjId;
import com.talvebex.utils.TTAdManagerHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SpActivity extends Activity {
    @BindView(R.id.sp)
    FrameLayout sp;

    /**
     * Created in onCreate on the main thread, so its messages and delayed runnables run there;
     * message 1 is the only code it acts on.
     */
    Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_sp);
        ButterKnife.bind(this);
        // Handler() without a Looper binds to the current thread's looper, here the main one,
        // which is why the delayed runnable and the message it handles may touch views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Handled only after onCreate has bound sp, which the splash ad uses as its
                // container.
                if (msg.what == 1) {
                    CsjId csjId = CsjId.newCsjId();
                    csjId.setAppName("奇幻相册");
                    csjId.setSplId("YOUR_SPLASH_ID");
                    csjId.setNewIns("YOUR_INTERSTITIAL_ID");
                    csjId.setNewFull("YOUR_FULLSCREEN_ID");
                    csjId.setAppId("YOUR_APP_ID");
                    csjId.setAddTh("com.talvebex.album");
                    csjId.setMain(MainActivity.class);
                    csjId.setRewardId("YOUR_REWARD_ID");
                    // The CsjId values are set before the ad manager is initialized and the splash
                    // is started, so both run after they are in place.
                    TTAdManagerHolder.init(SpActivity.this);
                    new SplashActivity().Splash(SpActivity.this, sp, SpActivity.this);

                }
            }
        };
        // Both default to an empty string, so the length checks below mean "not stored yet".
        String uuid = SPUtils.get(SpActivity.this, "uuid", "").toString();
        String Aduuid = SPUtils.get(SpActivity.this, "Aduuid", "").toString();
        View view = LayoutInflater.from(SpActivity.this).inflate(R.layout.alert, null);
        final AlertDialog.Builder alert = new AlertDialog.Builder(SpActivity.this).setView(view);
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons below
        // leave it.
        alert.setCancelable(false);
        alert.setTitle("");
        AlertDialog dialog = alert.create();

        // Three cases: no Aduuid shows the dialog; Aduuid without uuid logs in directly; both
        // present posts message 1 without any request.
        if (Aduuid.length() > 0) {
            if (uuid.length() == 0) {
                Login();
            } else {
                // sendMessage only queues the message, so handleMessage runs after onCreate has
                // returned.
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        } else {
            dialog.show();
        }
        // The listeners are attached after show(), which still works because no click can be
        // handled before onCreate returns.
        Button ok = view.findViewById(R.id.true_ok);
        Button no = view.findViewById(R.id.false_no);
        //内容滚动
        TextView v = view.findViewById(R.id.ys);
        v.setMovementMethod(ScrollingMovementMethod.getInstance());
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Login() starts about 3000 ms after the dialog is dismissed, without holding up
                // the UI thread meanwhile.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Login();
                    }
                }, 3000);
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Declining stores nothing, so the dialog appears again on the next start.
                finish();
            }
        });
    }

    /**
     * Requests a user id with argument "1". On success it stores the id under "uuid" and "Aduuid"
     * and posts message 1. On error it shows the network toast and closes the screen, so the next
     * start tries again.
     */
    private void Login() {
        RetrofitHelper.getInstance().Login("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscribe<JsonObject>(SpActivity.this) {
                    @Override
                    public void onNext(JsonObject value) {
                        Log.e("MainActivity", "onNext  value=" + value.toString());
                        LoginBean loginBean = new Gson().fromJson(value.toString(), LoginBean.class);
                        Log.v("DDD",loginBean.getData().getUuid());
                        // Writing both keys makes every later start take the direct message-1
                        // branch.
                        SPUtils.put(SpActivity.this,"uuid",loginBean.getData().getUuid());
                        SPUtils.put(SpActivity.this,"Aduuid",loginBean.getData().getUuid());
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("MainActivity", "onError  e=" + e);
                        e.printStackTrace();
                        Toast.makeText(SpActivity.this, "网络出错,请检查网络", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

}
