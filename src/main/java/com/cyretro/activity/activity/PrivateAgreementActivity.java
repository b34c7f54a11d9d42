/*
 * Shows an agreement text with two clickable ranges that open web pages, plus buttons to decline
 * or accept. Declining or pressing back just finishes. Accepting opens LoginProActivity, stores
 * "1" through setFirstLogin and finishes. Both links go through agreementWebPage, which joins
 * BaseConstant.URLBASE with a suffix and opens AgreeMentActivity.
 */
package com.cyretro.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyretro.activity.R;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.SharedPreferencesUtils;

public class PrivateAgreementActivity extends Activity {
    private View view;
    private SharedPreferencesUtils sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_areement);
        sp = new SharedPreferencesUtils(getApplicationContext());

        view = findViewById(R.id.view);
        TextView tvCancel = view.findViewById(R.id.cancel);
        tvCancel.setText("不同意并退出App");
        // Same id as tvCancel, so tvCancel and cancelView are the same TextView.
        TextView cancelView = view.findViewById(R.id.cancel);
        TextView tv_vip = view.findViewById(R.id.tv_vip);
        TextView tv_content = view.findViewById(R.id.tv_content);
        // Spans are set on the text from the layout. The fixed offsets below are character
        // positions in that text, so a shorter layout string makes setSpan throw
        // IndexOutOfBoundsException and a changed one moves the links.
        SpannableString spannableString = new SpannableString(tv_content.getText().toString());

        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                agreementWebPage(BaseConstant.protocol);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);//超链接下划线去掉
            }
        };



        // The range is half-open: characters 12 to 17, six in all, open the protocol page.
        spannableString.setSpan(clickableSpan1, 12, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#1677FF"));
        spannableString.setSpan(colorSpan1, 12, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                agreementWebPage(BaseConstant.privacy);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);//超链接下划线去掉
            }
        };

        // Characters 19 to 24 open the privacy page; character 18 between the two links is not
        // clickable.
        spannableString.setSpan(clickableSpan2, 19, 25, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#1677FF"));
        spannableString.setSpan(colorSpan2, 19, 25, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableString);
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // This replaces the scrolling method set above. LinkMovementMethod extends
        // ScrollingMovementMethod, so the text still scrolls while the spans receive clicks.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_vip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrivateAgreementActivity.this, LoginProActivity.class);
                startActivity(intent);
                // Acceptance is stored only on this path; back and decline finish without writing
                // it.
                sp.setFirstLogin("1");
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // 回退
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void agreementWebPage(String suffix) {
        // The suffix is appended to the base URL as is and passed to AgreeMentActivity under the
        // "url" extra.
        String url = BaseConstant.URLBASE + suffix;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Intent intent = new Intent(PrivateAgreementActivity.this, AgreeMentActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
