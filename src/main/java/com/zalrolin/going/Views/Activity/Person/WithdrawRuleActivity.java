/*
 * Shows the withdrawal rules. initView sets the title, reads the rule_of_withdraw.txt asset,
 * renders it as HTML into the content view and wires the back control to onBackPressed. The screen
 * has no presenter, so createPresenter returns null.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.AssetUtils;

@Order(value = R.layout.activity_withdraw_rule)
public class WithdrawRuleActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_left)
    LinearLayout ll_left;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_content)
    TextView tv_content;

    /**
     * Launcher that needs only a Context; no extras are passed, since the screen reads its content
     * from assets.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.apply(this);
        tv_title.setText("规则说明");
        String content = AssetUtils.readAssetText(WithdrawRuleActivity.this, "rule_of_withdraw.txt");
        // Html.fromHtml turns the asset's markup into styled text, so plain line breaks in the
        // file collapse like whitespace in HTML.
        tv_content.setText(Html.fromHtml(content));
        ll_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
        }
    }
}
