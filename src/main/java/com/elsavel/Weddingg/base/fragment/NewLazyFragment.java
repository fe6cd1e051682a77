package com.elsavel.Weddingg.base.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * A fragment that loads lazily: the first time it is resumed (shown) with a view, it runs
 * initView(view), initData() and initEvent(), once per view. Subclasses may inflate their own view;
 * otherwise getContentViewId() is inflated.
 */
public abstract class NewLazyFragment extends Fragment {

    /**
     * Both flags reset with each new view, so a recreated view is initialised again.
     */
    private boolean isViewCreated = false;
    private boolean isLoaded = false;
    private ProgressDialog progressDialog;

    /** The layout of this fragment. */
    public abstract int getContentViewId();

    /** Called once per view, before initData, with the fragment's view. */
    public void initView(View view) {
    }

    /** Loads the fragment's data; called on the first show and again by subclasses to reload. */
    public void initData() {
    }

    /** Wires listeners; called once per view after initData. */
    public void initEvent() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        isLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again through hide/show, load only if resumed. onResume covers the other
        // case.
        if (!hidden && isResumed()) lazyLoad();
    }

    private void lazyLoad() {
        // A hidden fragment waits. isLoaded limits the three init calls to once per view.
        if (isViewCreated && !isLoaded && !isHidden()) {
            isLoaded = true;
            initView(getView());
            initData();
            initEvent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoaded = false;
    }

    /** Shows a non-cancelable loading dialog over the given activity. */
    public void showProgressDialog(AppCompatActivity activity) {
        // No dialog is shown for a null or finishing activity.
        if (activity == null || activity.isFinishing()) return;
        // The dialog is built once, bound to the first activity passed in, and then reused.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    /** Closes the dialog of showProgressDialog, if it shows. */
    public void hideProgressDialog(AppCompatActivity activity) {
        // Skipped when the activity is null or finishing.
        if (progressDialog != null && progressDialog.isShowing() && activity != null && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
    }
}
