/*
 * Shows one encyclopedia category: the intent's scId selects the category and its name fills both
 * title views. request fetches the second-level classes for that scId and builds one
 * EncyclopediaLevelFragment per class behind a ViewPager, with a SlidingTabLayout bound to it for
 * the tab titles. Tapping text_title2 records the current tab in static fields of Util and asks
 * the visible page to open its dialog. A later ShowEvent3 restores the tab from Util.m and calls
 * dingwei on the visible page. The pager has no pages until request succeeds, so both paths depend
 * on mFragments having been built.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elsavel.Weddingg.R;
import com.elsavel.Weddingg.ui.activity.MainActivity;
import com.elsavel.Weddingg.ui.service.ApiService;
import com.elsavel.Weddingg.ui.utils.RootUrlUtil;
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter;
import com.elsavel.Weddingg.utils.ShowEvent3;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EncyclopediaLevelActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mImgBack;
    private SimpleDraweeView mTitleImage;
    private ImageView mTitleRight;
    private TextView mTitleContent;
    private TextView mRightTitle, mRightMessage;
    private ImageView mFirstIcon, mSecondIcon, mThirdIcon;
    private View mBottomLine;
    private Button mRightButton;
    private SlidingTabLayout mTabBox;
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragments;
    /**
     * Category id read from the "scId" intent extra; sent with the class query and passed on to
     * the pages' dialog.
     */
    private String scId;
    private LinearLayout mTitleBack;
    private ImageView mImg;
    private TextView mTextTitle;
    private TextView mTextTitle2;
    private String name;
    /**
     * Empty-state view, hidden once classes arrive and shown again when the server returns none.
     */
    private ConstraintLayout con;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encyclopedia_level);
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .fullScreen(false)
                .statusBarDarkFont(true)   //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使状态栏透明度加深
                .init();
        // Registered here and unregistered in onDestroy, so ShowEvent3 is handled for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);
        initView();
    }

    public void initView() {
        mImgBack = findViewById(R.id.img_back);
        mImgBack.setOnClickListener(this);
        mTitleBack = findViewById(R.id.back2);
        mTitleImage = findViewById(R.id.title_image);
        mTitleContent = findViewById(R.id.title_content);
        mTitleRight = findViewById(R.id.title_right);
        mRightTitle = findViewById(R.id.right_title);
        mRightMessage = findViewById(R.id.right_message);
        mFirstIcon = findViewById(R.id.first_icon);
        mSecondIcon = findViewById(R.id.second_icon);
        mThirdIcon = findViewById(R.id.third_icon);
        mBottomLine = findViewById(R.id.bottom_line);
        mImg = findViewById(R.id.img);
        mTextTitle = findViewById(R.id.text_title);
        mTextTitle2 = findViewById(R.id.text_title2);//定位
        con = findViewById(R.id.con);
        // The listener reads mTabBox, which is assigned a few lines below; that order works
        // because a click can only arrive after initView has returned. The current tab index is
        // copied into Util.s and Util.m before the visible page's onShow runs.
        mTextTitle2.setOnClickListener(v -> {
            Util.s = mTabBox.getCurrentTab();
            Util.m = mTabBox.getCurrentTab();
            Log.e(">>>>>>>>>>>>>>>>>>>", "s: " + mTabBox.getCurrentTab());
            // Skips the call when request has not yet produced any pages.
            if (mFragments != null && mFragments.size() != 0) {
                ((EncyclopediaLevelFragment) mFragments.get(mViewPager.getCurrentItem())).onShow(scId);
            }
        });
        mTabBox = findViewById(R.id.tab_box);
        mViewPager = findViewById(R.id.view_pager);
        // Both extras are read before request, because the query body carries scId.
        scId = getIntent().getStringExtra("scId");
        name = getIntent().getStringExtra("name");
        mTitleContent.setText(name);
        mTextTitle.setText(name);
        request();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is wired to this listener; it closes the activity.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Selects the tab stored in Util.m, then calls dingwei on the page now current in the pager;
     * mFragments must already be filled by a successful request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShow(ShowEvent3 event) {
        mTabBox.setCurrentTab(Util.m);
        ((EncyclopediaLevelFragment) mFragments.get(mViewPager.getCurrentItem())).dingwei();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Posts a QueryWedAllClassEntity carrying scId to queryWedAllClass through a Retrofit client
     * built per call; the callback runs on the main thread, so it may update views directly.
     */
    public void request() {
        RootUrlUtil rootUrlUtil = new RootUrlUtil();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(rootUrlUtil.rootUrl)//设置服务器路径
                .addConverterFactory(GsonConverterFactory.create())//设置使用Gson解析(记得加入依赖)
                .build();
        ApiService service = retrofit.create(ApiService.class);
        QueryWedAllClassEntity entity = new QueryWedAllClassEntity();
        entity.setScId(scId);
        Call<QueryWedAllClassEntity2> call = service.queryWedAllClass(entity);
        call.enqueue(new Callback<QueryWedAllClassEntity2>() {
            @Override
            public void onResponse(Call<QueryWedAllClassEntity2> call, Response<QueryWedAllClassEntity2> response) {
                if (response.body() == null) {
                    Toast.makeText(EncyclopediaLevelActivity.this, "发生未知错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Code 10000 means success, 10005 an expired login, and other codes show the
                // server's message.
                if (response.body().getCode() == 10000) {
                    //请求成功
                    mFragments = new ArrayList<>();
                    String[] str = new String[response.body().getData().size()];
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        // Each page gets its index as a string plus the whole response and picks
                        // its own entry from it; with three entries the pages receive "0", "1" and
                        // "2", and the tabs take each entry's getTwoName.
                        mFragments.add(EncyclopediaLevelFragment.newInstance(String.valueOf(i), response.body()));
                        str[i] = (response.body().getData().get(i)).getTwoName();
                    }
                    con.setVisibility(View.GONE);
                    FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), mFragments);
                    mViewPager.setAdapter(adapter);
                    // With no entries the adapter is still set, but the tab strip is left unbound
                    // and the empty view comes back.
                    if (str.length > 0) {
                        mTabBox.setViewPager(mViewPager, str);
                    }else {
                        con.setVisibility(View.VISIBLE);
                    }
                } else if (response.body().getCode() == 10005) {
                    Toast.makeText(EncyclopediaLevelActivity.this, "登录过期", Toast.LENGTH_SHORT).show();
                    // An expired login opens MainActivity in a new task after the toast.
                    final Intent intent = new Intent(EncyclopediaLevelActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(EncyclopediaLevelActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QueryWedAllClassEntity2> call, Throwable t) {

            }
        });
    }

}
