package com.syvilio.tabscan.activity.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.SurfaceView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilio.tabscan.R;
import com.syvilio.tabscan.activity.BaseActivity;

/**
 * 内窥镜: the screen its binding and layout act_nkj describe — a camera surface, an error text and
 * a return button. Nothing in the tree starts it.
 */
public class NKJActivity extends BaseActivity {

    @BindView(R.id.surfaceview)
    SurfaceView surfaceview;
    @BindView(R.id.takeCameraError)
    TextView takeCameraError;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_nkj);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.nkj_btn_return)
    public void onBackClick() {
        finish();
    }
}
