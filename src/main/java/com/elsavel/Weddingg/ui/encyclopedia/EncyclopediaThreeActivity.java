/*
 * Screen that lists the entries of one category, named by the threeId and threeName intent extras,
 * with pull-to-refresh and paged loading. onCreate styles the status bar, then initView binds
 * views and reads the extras, and initData requests page 1 and attaches the adapter. onRefresh and
 * onLoadMore update the shared page and canLoading fields and call request. Its callback replaces
 * the list on refresh or first load and appends to it on load-more. The back button closes the
 * screen.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavel.Weddingg.R;
import com.elsavel.Weddingg.ui.activity.MainActivity;
import com.elsavel.Weddingg.ui.service.ApiService;
import com.elsavel.Weddingg.ui.utils.RootUrlUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EncyclopediaThreeActivity extends AppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private ImageView mImgBack;
    private TextView mTitleContent;
    private SmartRefreshLayout refresh;
    private RecyclerView mRecycle;
    private EncyclopediaThreeAdapter mAdapter;
    private String threeName;
    private String threeId;
    private int page;
    /**
     * Cleared only when a page comes back with no rows. While it is false, pulling up ends with
     * the no-more-data footer and sends no request.
     */
    private boolean canLoading = true;
    private List<UserWeddingListClassEntity.DataBean.ListBean> mData = new ArrayList<>();
    private ConstraintLayout mIvEmptyLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecyclopedia_three);
        // Makes the status bar transparent with dark text.
        ImmersionBar.with(this).transparentStatusBar().fullScreen(false).statusBarDarkFont(true).init();
        // initView must run first because initData uses refresh and threeId, which initView sets.
        initView();
        initData();
    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mImgBack.setOnClickListener(this);
        mTitleContent = (TextView) findViewById(R.id.title_content);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        mRecycle = (RecyclerView) findViewById(R.id.recycle);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // threeId goes into every request and threeName becomes the title. Both come from the
        // launching intent and are null if it did not supply them.
        threeId = getIntent().getStringExtra("threeId");
        threeName = getIntent().getStringExtra("threeName");
        mIvEmptyLogo = findViewById(R.id.iv_empty_logo);
        mTitleContent.setText(threeName);
    }

    private void initData() {
        page = 1;
        canLoading = true;
        refresh.resetNoMoreData();
        // The request is sent before the adapter exists, but its main-thread callback runs only
        // after this method returns, so mAdapter is ready by then.
        request(page, 20, threeId);
        mAdapter = new EncyclopediaThreeAdapter(mData);
        mRecycle.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Starts over from page 1 with the no-more-data footer cleared, then fetches the first
        // page.
        refresh.autoRefresh();
        page = 1;
        canLoading = true;
        refresh.resetNoMoreData();
        request(page, 20, threeId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (canLoading) {
            page++;
            // page is raised first so the request asks for the next page; onFailure lowers it
            // again if the call fails.
            request(page, 20, threeId);
        } else {
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Creates a new Retrofit client for each call and posts the page number, the page size and
     * threeId as the body.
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
                if (response.body() == null) {
                    Toast.makeText(EncyclopediaThreeActivity.this, "发生未知错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getCode() == 10000) {
                    mIvEmptyLogo.setVisibility(View.GONE);

                    // Only an empty page stops paging. With pageSize 20, a 13-row page still
                    // allows one more pull-up; that request asks for the next page, and canLoading
                    // is cleared only if it returns 0 rows.
                    if (response.body().getData().getList().size() == 0) {
                        canLoading = false;
                    }
                    // Loading means this reply answers a load-more, so its rows are appended.
                    // Otherwise it answers the first load or a refresh and replaces the list.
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
                    if (mData == null || mData.size() == 0) {
                        mIvEmptyLogo.setVisibility(View.VISIBLE);
                    }
                } else if (response.body().getCode() == 10005) {
                    // login expired: send the user back to the main screen
                    Toast.makeText(EncyclopediaThreeActivity.this, "登录过期", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(EncyclopediaThreeActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(EncyclopediaThreeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserWeddingListClassEntity> call, Throwable t) {
                // A failed load-more steps page back so the retry asks for the same page. For
                // example, if page 4 fails, page returns to 3 and the next pull-up raises it to 4
                // again.
                if (refresh.getState() == RefreshState.Loading) {
                    page--;
                    refresh.finishLoadMore(false);
                } else if (refresh.getState() == RefreshState.Refreshing) {
                    refresh.finishRefresh(false);
                }
                Toast.makeText(EncyclopediaThreeActivity.this, "发生未知错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
