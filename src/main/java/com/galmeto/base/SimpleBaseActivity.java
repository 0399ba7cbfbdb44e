/*
 * Activity base without a view model. onCreate runs onActivityCreateStart, puts the layout of
 * requestLayoutId under a toolbar (title from setTitle, back closes) unless isToolBarEnable says
 * no, then initView and setViewData. mInflater is the activity's inflater; supportFM its fragment
 * manager. Subclasses may put themselves on the default EventBus.
 */
package com.galmeto.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;

public abstract class SimpleBaseActivity extends AppCompatActivity {
    protected View toolbar;
    protected LayoutInflater mInflater;

    protected abstract int requestLayoutId();

    protected abstract void setViewData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = getLayoutInflater();
        onActivityCreateStart();
        beforeContentView();
        View contentView;
        if (isToolBarEnable()) {
            setContentView(R.layout.activity_base_toolbar);
            toolbar = findViewById(R.id.base_toolbar);
            findViewById(R.id.base_toolbar_back).setOnClickListener(v -> finish());
            ViewGroup container = findViewById(R.id.base_content);
            contentView = getLayoutInflater().inflate(requestLayoutId(), container, true);
            onTitleChanged(getTitle(), 0);
        } else {
            setContentView(requestLayoutId());
            contentView = findViewById(android.R.id.content);
        }
        initView(contentView);
        setViewData(savedInstanceState);
        afterViewData();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbar != null) {
            ((TextView) findViewById(R.id.base_toolbar_title)).setText(title);
        }
    }

    public FragmentManager getSupportFM() {
        return getSupportFragmentManager();
    }

    protected boolean isToolBarEnable() {
        return true;
    }

    protected void onActivityCreateStart() {
    }

    /** Runs before the layout is set. */
    protected void beforeContentView() {
    }

    protected void initView(View contentView) {
    }

    /** Runs once setViewData is done. */
    protected void afterViewData() {
    }

    /** The subscriber's @Subscribe methods hear the default EventBus from now on. */
    protected void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber);
    }

    protected void unregisterEventBus(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
