package com.quadalio.xiaoyustory.home;

import android.webkit.WebViewClient;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.base.BaseFragment;
import com.quadalio.xiaoyustory.databinding.H5FragmentBinding;

/**
 * Shows the H5 page whose address HomeFragment passes as detailUrl.
 */
public class H5Fragment extends BaseFragment<H5FragmentBinding> {
    private static final String ARG_DETAIL_URL = "detailUrl";

    @Override
    protected void initViews() {
        // H5 pages run scripts; links open inside this view rather than in a browser.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getArguments().getString(ARG_DETAIL_URL));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h5_fragment;
    }
}
