/*
 * Activity base with a view model of the type argument VM, created before the layout is set and
 * observed through observeLiveData once setViewData is done.
 */
package com.galmeto.base;

import androidx.lifecycle.ViewModelProviders;

import com.quararen.frame.mvvm.architecture.BaseViewModel;

public abstract class BaseActivity<VM extends BaseViewModel> extends SimpleBaseActivity {
    protected VM viewModel;

    protected abstract void observeLiveData();

    @Override
    protected void beforeContentView() {
        Class<VM> vmClass = ViewModelTypes.of(getClass(), BaseActivity.class);
        viewModel = ViewModelProviders.of(this).get(vmClass);
    }

    @Override
    protected void afterViewData() {
        observeLiveData();
    }
}
