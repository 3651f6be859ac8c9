/*
 * Shows a fixed user-agreement text on the yhxy_layout screen and closes the screen when the back
 * view is tapped.
 */
package com.talvebex.album.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvebex.album.R;
import com.talvebex.album.Utils.getWindows;

/**
 * Screen that shows the user agreement and closes when its back control is tapped.
 */
public class yhxy extends Activity {
    private LinearLayout backButton;
    private TextView agreementText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android refuses window features that are requested
        // after content is added.
        new getWindows(yhxy.this);
        setContentView(R.layout.yhxy_layout);
        backButton = findViewById(R.id.yhxy_fh);
        agreementText = findViewById(R.id.yhxy_nr);
        // The text is set in code and replaces whatever the layout gives yhxy_nr; it must keep the
        // agreement title, which ScreensTest checks.
        agreementText.setText("《用户协议》\n" +
                "欢迎使用奇幻相册。使用本应用即表示您同意本协议。\n" +
                "1. 本应用为您提供相册制作、拼图和视频保存服务，您上传的照片和视频仅用于为您制作相册。\n" +
                "2. 您应保证上传的内容不侵犯他人的合法权益，不含违法信息。\n" +
                "3. 您可以随时在相册页面删除您制作的相册。\n" +
                "4. 我们会依照《隐私政策》保护您的个人信息。\n" +
                "5. 我们可能会更新本协议，更新后的协议将在应用内公布。\n");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the screen without setting a result.
                finish();
            }
        });
    }
}
