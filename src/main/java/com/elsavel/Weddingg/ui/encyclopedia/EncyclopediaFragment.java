/*
 * Shows the encyclopedia tab: a two-row, horizontally scrolling grid of category icons with its
 * own scroll indicator, above a list of encyclopedia entries. Every load goes through request,
 * which fetches the index in one call and fills both the grid and the list from the same response.
 * request runs on first view creation, on pull-to-refresh and whenever a ShowEvent4 arrives over
 * EventBus. The entry list lives in mData and is given to an EncyclopediaAdapter created in
 * initData. The response callback then either appends to that adapter or replaces its contents.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavel.Weddingg.R;
import com.elsavel.Weddingg.ui.activity.MainActivity;
import com.elsavel.Weddingg.ui.activity.index.SearchEngineActivity;
import com.elsavel.Weddingg.ui.adapter.BaiKeIconAdapter;
import com.elsavel.Weddingg.ui.service.ApiService;
import com.elsavel.Weddingg.ui.utils.RootUrlUtil;
import com.elsavel.Weddingg.utils.ShowEvent4;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EncyclopediaFragment extends Fragment implements OnRefreshListener {

    private RecyclerView recycle;
    private SmartRefreshLayout mRefreshLayout;
    private EncyclopediaAdapter mAdapter;
    private int page;
    private TextView serach;
    private boolean canLoading = true;
    /**
     * Given to the adapter when it is created; later loads reassign this field to the server's
     * list and pass it in through setNewData.
     */
    private List<QueryWedIndexEntity.DataBean.WeddingEncyclopediasBean> mData = new ArrayList<>();
    private ConstraintLayout con2;
    /**
     * Root view kept from onCreateView so the asynchronous response can still look up the category
     * grid and indicator views.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return view = inflater.inflate(R.layout.fragment_encyclopedia, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment instance can outlive its view and get onViewCreated again, and EventBus
        // rejects registering the same subscriber twice, so registration is guarded; it is undone
        // only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recycle = view.findViewById(R.id.recycle);
        mRefreshLayout = view.findViewById(R.id.refresh);
        con2 = view.findViewById(R.id.con2);
        mRefreshLayout.setEnableLoadMore(false);
        serach = view.findViewById(R.id.serach);
        serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SearchEngineActivity.class).putExtra("tabIndex", 7));
            }
        });
        // Vertical scrolling is switched off in the layout manager, so this RecyclerView never
        // consumes vertical drags itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle.setLayoutManager(layoutManager);
        mRefreshLayout.setOnRefreshListener(this);
        // request is asynchronous and Retrofit delivers its callback on the main thread, so the
        // adapter set up by initData is in place before any response can touch mAdapter.
        initView();
        initData();
    }

    public void initView() {
        request();
    }

    public void initData() {
        //锁定第一页
        page = 1;
        canLoading = true;
        mRefreshLayout.resetNoMoreData();

        mAdapter = new EncyclopediaAdapter(mData);
        recycle.setAdapter(mAdapter);
    }

    /**
     * Any ShowEvent4 posted on the default bus reloads the whole index on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShow(ShowEvent4 event) {
        request();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mRefreshLayout.autoRefresh();
        //锁定第一页
        page = 1;
        canLoading = true;
        mRefreshLayout.resetNoMoreData();
        request();
    }

    /**
     * Builds a new Retrofit client on every call, with the base URL from RootUrlUtil and Gson for
     * decoding, then queues queryWedIndex.
     */
    public void request() {
        RootUrlUtil rootUrlUtil = new RootUrlUtil();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(rootUrlUtil.rootUrl)//设置服务器路径
                .addConverterFactory(GsonConverterFactory.create())//设置使用Gson解析(记得加入依赖)
                .build();
        ApiService service = retrofit.create(ApiService.class);
        Call<QueryWedIndexEntity> call = service.queryWedIndex();
        call.enqueue(new Callback<QueryWedIndexEntity>() {
            @Override
            public void onResponse(Call<QueryWedIndexEntity> call, @NonNull Response<QueryWedIndexEntity> response) {
                // The fragment may have been detached while the call was in flight; without a
                // context no toast or view update is attempted.
                if (getContext() == null) {
                    return;
                }
                if (response.body() == null) {
                    Toast.makeText(getContext(), "发生未知错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Code 10000 means success, 10005 an expired login, and any other code has its
                // server message shown as a toast.
                if (response.body().getCode() == 10000) {
                    //请求成功
                    con2.setVisibility(View.GONE);
                    List<QueryWedIndexEntity.DataBean.ClassesBean> list = response.body().getData().getClasses();
                    RecyclerView classRecycler = view.findViewById(R.id.class_box);
                    View indicator = view.findViewById(R.id.indicator);
                    View indicatorLine = view.findViewById(R.id.indicator_line);
                    // The indicator track is shown only for more than ten categories, for example
                    // eleven icons in two rows, which span six columns.
                    if (list.size() > 10) {
                        indicator.setVisibility(View.VISIBLE);
                    }
                    // Two rows laid out horizontally, so items fill column by column and the grid
                    // scrolls sideways.
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false);
                    classRecycler.setLayoutManager(layoutManager);
                    BaiKeIconAdapter adapter = new BaiKeIconAdapter(list);
                    classRecycler.setAdapter(adapter);

                    // Maps scroll progress to the indicator line: offset is how far along the
                    // scrollable distance the grid is, from 0 to 1, and the line moves by that
                    // share of the free space in the track. With range 1000, extent 400 and offset
                    // 300 the ratio is 300 / 600 = 0.5; a 100 px track and a 40 px line leave 60
                    // px, so the line shifts 30 px.
                    classRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            int horizontalScrollRange = classRecycler.computeHorizontalScrollRange();
                            int extent = classRecycler.computeHorizontalScrollExtent();
                            float offset = classRecycler.computeHorizontalScrollOffset() * 1.0f / (horizontalScrollRange - extent);
                            int translate = indicator.getWidth() - indicatorLine.getWidth();
                            indicatorLine.setTranslationX(translate * offset);
                        }
                    });

                    // A load-more in progress appends the new page to the adapter; any other state
                    // replaces the list and closes a running refresh.
                    if (mRefreshLayout.getState() == RefreshState.Loading) {
                        mRefreshLayout.finishLoadMore(true);
                        mAdapter.addData(response.body().getData().getWeddingEncyclopedias());
                    } else {
                        mData = response.body().getData().getWeddingEncyclopedias();
                        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                            mRefreshLayout.finishRefresh(true);
                        }
                        // A null list leaves the adapter's previous contents as they are, while
                        // the empty view below still appears.
                        if (mData != null) {
                            mAdapter.setNewData(mData);
                        }
                    }
                    //处理空视图
                    if (mData == null || mData.size() == 0) {
                        con2.setVisibility(View.VISIBLE);
                    }
                } else if (response.body().getCode() == 10005) {
                    Toast.makeText(getContext(), "登录过期", Toast.LENGTH_SHORT).show();
                    // An expired login opens MainActivity in a new task after the toast.
                    final Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getContext().startActivity(intent);

                } else {
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(@NonNull Call<QueryWedIndexEntity> call, Throwable t) {
                // On network failure a running refresh is closed as unsuccessful, and a toast
                // appears only if the fragment is still attached.
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh(false);
                }
                if (getContext() != null) {
                    Toast.makeText(getContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
