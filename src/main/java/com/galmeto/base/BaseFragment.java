/*
 * Fragment base with a view model of the type argument VM. The layout of requestLayoutId becomes
 * rootView; once it is created the view model is made and initData, initView, setViewData and
 * observeLiveData run in that order. initData gets the arguments, or an empty bundle when there are
 * none. supportFM is the fragment's own child manager (for its dialogs and nested pages);
 * registEventBus/unregisterEventBus subscribe a receiver to the default EventBus.
 */
package com.galmeto.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.quararen.frame.mvvm.architecture.BaseViewModel;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment {
    protected VM viewModel;
    protected View rootView;
    protected Context mContext;

    protected abstract int requestLayoutId();

    protected abstract void initData(Bundle argments);

    protected abstract void initView(View rootView);

    protected abstract void setViewData(Bundle savedInstanceState);

    protected abstract void observeLiveData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(requestLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Class<VM> vmClass = ViewModelTypes.of(getClass(), BaseFragment.class);
        viewModel = ViewModelProviders.of(this).get(vmClass);
        initData(getArguments() == null ? new Bundle() : getArguments());
        initView(rootView);
        setViewData(savedInstanceState);
        observeLiveData();
    }

    public FragmentManager getSupportFM() {
        return getChildFragmentManager();
    }

    protected void registEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    protected void unregisterEventBus(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** The hosting activity's window. */
    protected Window getWindow() {
        return requireActivity().getWindow();
    }
}
