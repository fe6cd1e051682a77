/*
 * Shows a paged list of entries for one classification inside a pager, and opens a detail screen
 * when an entry is tapped. newInstance stores the tab position and the classification list as
 * arguments. onViewCreated reads them, connects the refresh layout to this fragment and calls
 * initView to fetch the first page. Pull-to-refresh and load-more both go through request, whose
 * callback replaces or appends adapter data, and the page and canLoading fields are shared between
 * them. finishWithError closes whichever refresh or load-more animation is running when a request
 * goes wrong.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elsavel.Weddingg.R;
import com.elsavel.Weddingg.ui.activity.MainActivity;
import com.elsavel.Weddingg.ui.service.ApiService;
import com.elsavel.Weddingg.ui.utils.RootUrlUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EncyclopediaLevelFragment2 extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    private View view;
    private RecyclerView recycler;
    private EncyclopediaThreeAdapter mAdapter;
    private ViewPager mViewPager;
    /**
     * One-based number of the page last asked for. It is set to 1 on refresh, raised before each
     * load-more, and lowered again if that load-more fails.
     */
    private int page;
    /**
     * Cleared when a page comes back shorter than the page size. While it is false, a pull-up
     * shows the no-more-data footer and sends no request.
     */
    private boolean canLoading = true;
    /**
     * Rows last handed to the adapter as its whole list. A refresh reassigns this reference to the
     * response list, and the tap handler reads from it by position.
     */
    private List<UserWeddingListClassEntity.DataBean.ListBean> mData = new ArrayList<>();
    private SmartRefreshLayout refresh;
    private ConstraintLayout mIvEmptyLogo;
    private List<QueryWedAllClassEntity2.DataBean.SysClassificationListBean> listBeans;

    /**
     * position must be a decimal index into sysClassificationList, because every request parses it
     * with Integer.parseInt and reads that element. The cast needs the runtime list to implement
     * Serializable, as ArrayList does, or it throws ClassCastException.
     */
    public static EncyclopediaLevelFragment2 newInstance(String position, List<QueryWedAllClassEntity2.DataBean.SysClassificationListBean> sysClassificationList) {
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        bundle.putSerializable("sysClassificationList", (Serializable) sysClassificationList);
        EncyclopediaLevelFragment2 encyclopediaLevelFragment = new EncyclopediaLevelFragment2();
        encyclopediaLevelFragment.setArguments(bundle);
        return encyclopediaLevelFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_encyclopedia_level2, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        recycler = view.findViewById(R.id.recycler);
        mIvEmptyLogo = view.findViewById(R.id.iv_empty_logo);
        refresh = view.findViewById(R.id.refresh);
        // The listeners and listBeans must be in place before initView runs, because initView
        // resets the footer and builds the first request from listBeans.
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        listBeans = (List<QueryWedAllClassEntity2.DataBean.SysClassificationListBean>) getArguments().getSerializable("sysClassificationList");
        initView();

    }

    public void initView() {
        page = 1;
        canLoading = true;
        refresh.resetNoMoreData();
        // The request goes out before the adapter is created. Retrofit on Android delivers the
        // callback on the main thread after this method returns, so mAdapter is already set when
        // the response is handled.
        request(page, 20, listBeans.get(Integer.parseInt(getArguments().getString("position"))).getScId());
        mAdapter = new EncyclopediaThreeAdapter(mData);
        recycler.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.item);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                getActivity().startActivity(new Intent(getContext(), EncyclopediaDetailActivity.class).putExtra("sweId", mData.get(position).getSweId()));
            }
        });
    }

    /**
     * Builds a new Retrofit client on every call and posts the page number, the page size and the
     * id as the request body. Callers pass the selected classification's scId as threeId.
     */
    public void request(int pageNum, int pageSize, String threeId) {
        RootUrlUtil rootUrl = new RootUrlUtil();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(rootUrl.rootUrl).addConverterFactory(GsonConverterFactory.create()).build();
        ApiService apiService = retrofit.create(ApiService.class);
        UserWeddingListEntity entity = new UserWeddingListEntity();
        entity.setPageNum(pageNum);
        entity.setPageSize(pageSize);
        UserWeddingListEntity.TBean tBean = new UserWeddingListEntity.TBean();
        tBean.setThreeId(threeId);
        entity.setT(tBean);
        Call<UserWeddingListClassEntity> queryInfoClassEntityCall = apiService.userWeddingList(entity);
        queryInfoClassEntityCall.enqueue(new Callback<UserWeddingListClassEntity>() {
            @Override
            public void onResponse(Call<UserWeddingListClassEntity> call, Response<UserWeddingListClassEntity> response) {
                // The fragment may be detached by the time the response arrives. getContext() is
                // then null, so the callback returns without touching any view.
                if (getContext() == null) {
                    return;
                }
                if (response.body() == null) {
                    finishWithError();
                    Toast.makeText(getContext(), "发生未知错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getCode() == 10000) {
                    mIvEmptyLogo.setVisibility(View.GONE);
                    // A short page marks the end of the list. For example, with pageSize 20 a
                    // reply of 13 rows sets canLoading to false, so the next pull-up shows
                    // no-more-data instead of requesting another page.
                    if (response.body().getData().getList().size() < pageSize) {
                        canLoading = false;
                    }
                    // The layout's state shows which gesture started this request. Loading means
                    // load-more, so the rows are appended. Any other state, including the first
                    // load from initView, replaces the list.
                    if (refresh.getState() == RefreshState.Loading) {
                        refresh.finishLoadMore(true);
                        mAdapter.addData(response.body().getData().getList());
                    } else {
                        mData = response.body().getData().getList();
                        if (refresh.getState() == RefreshState.Refreshing) {
                            refresh.finishRefresh(true);
                        }
                        if (mData != null) {
                            mAdapter.setNewData(mData);
                        }
                    }
                    // The empty view is decided from mData, which an append does not reassign.
                    if (mData == null || mData.size() == 0) {
                        mIvEmptyLogo.setVisibility(View.VISIBLE);
                    }
                } else if (response.body().getCode() == 10005) {
                    // login expired: send the user back to the main screen
                    finishWithError();
                    Toast.makeText(getContext(), "登录过期", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else {
                    finishWithError();
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserWeddingListClassEntity> call, Throwable t) {
                finishWithError();
            }
        });
    }

    /**
     * Marks the running animation as failed. A failed load-more also steps page back: if page 3
     * fails, page returns to 2 and the next pull-up asks for page 3 again.
     */
    private void finishWithError() {
        if (refresh.getState() == RefreshState.Loading) {
            page--;
            refresh.finishLoadMore(false);
        } else if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh(false);
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets the page to 1, re-enables paging and clears the no-more-data footer so the list
        // starts over, then fetches the first page.
        refresh.autoRefresh();
        page = 1;
        canLoading = true;
        refresh.resetNoMoreData();
        request(page, 20, listBeans.get(Integer.parseInt(getArguments().getString("position"))).getScId());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (canLoading) {
            // page is raised before the call so the request asks for the next page;
            // finishWithError undoes this if the call fails.
            page++;
            request(page, 20, listBeans.get(Integer.parseInt(getArguments().getString("position"))).getScId());
        } else {
            refresh.finishLoadMoreWithNoMoreData();
        }
    }
}
