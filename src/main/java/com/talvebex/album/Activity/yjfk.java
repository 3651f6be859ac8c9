/*
 * Feedback screen: submitting non-empty text shows a success toast and closes the screen, while
 * empty text only shows a prompt. The back area closes without any check.
 */
package com.talvebex.album.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talvebex.album.R;
import com.talvebex.album.Utils.getWindows;

public class yjfk extends Activity {
    private Button tj;

    /**
     * Holds the last submitted text; only its length decides what happens.
     */
    String nr;
    private LinearLayout fh;
    private EditText edt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new getWindows(this);
        setContentView(R.layout.yjfk_layout);

        edt = findViewById(R.id.yjfk_edt);
        tj = findViewById(R.id.yjfk_tj);
        fh = findViewById(R.id.yjfk_fh);
        tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nr = edt.getText().toString();
                // The text is not trimmed, so input made only of spaces counts as content.
                if (nr.length() > 0){
                    Toast.makeText(yjfk.this, "提交成功！", Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    Toast.makeText(yjfk.this, "请输入内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
