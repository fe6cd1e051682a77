/*
 * Shows one encyclopedia article identified by the sweId intent extra and lets the user share it.
 * onCreate binds the views and reads the id, and initView configures the header and starts
 * request. The asynchronous response fills the title, three name, time and rich-text body. It also
 * stores title and content in fields that the share button passes to ShareDialog, so a share
 * carries these values only after the response has been handled.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elsavel.Weddingg.R;
import com.elsavel.Weddingg.bean.ShareItem;
import com.elsavel.Weddingg.ui.service.ApiService;
import com.elsavel.Weddingg.ui.utils.RootUrlUtil;
import com.elsavel.Weddingg.ui.widget.ShareDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EncyclopediaDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mThirdIcon, mImgBack;
    private TextView title_content;
    private TextView mTextTitle, mTextName, mTextContent,  mTextTime;
    private String sweId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encyclopedia_detail);
        // Transparent status bar with dark status icons.
        ImmersionBar.with(this).transparentStatusBar().fullScreen(false).statusBarDarkFont(true).init();
        title_content = findViewById(R.id.head_title);
        mThirdIcon = findViewById(R.id.head_right_icon);
        mTextTitle = findViewById(R.id.text_title);
        mTextName = findViewById(R.id.text_name);
        mTextContent = findViewById(R.id.text_content);
        mTextTime = findViewById(R.id.text_time);
        mImgBack = findViewById(R.id.head_left_icon);
        // Null when the activity is started without the extra; it is then passed as-is to the
        // request and the share link.
        sweId = getIntent().getStringExtra("sweId");
        initView();
    }

    public void initView() {
        title_content.setText("文章详情");
        mThirdIcon.setImageResource(R.mipmap.encyclopedia_share);
        mThirdIcon.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        request( sweId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_right_icon:
                // The share link is built by inserting sweId into the RootUrlUtil share template
                // with String.format.
                String url = String.format(new RootUrlUtil().h5EncyclopediaDetailShare, sweId);
                ShareItem shareItem = new ShareItem(title, content, "https://assets.example/img/Y2024090974392.jpg", url);
                ShareDialog dialog = new ShareDialog(EncyclopediaDetailActivity.this, shareItem);
                dialog.show();
                break;
            case R.id.head_left_icon:
                finish();
                break;
        }
    }

    public void request(String sweId) {
        // A new Retrofit client is built on each call, using the root URL and a Gson converter for
        // the JSON body.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(new RootUrlUtil().rootUrl).addConverterFactory(GsonConverterFactory.create()).build();
        ApiService s = retrofit.create(ApiService.class);
        QueryInfoEntity q = new QueryInfoEntity();
        q.setSweId(sweId);
        Call<QueryInfoClassEntity> call = s.queryInfo(q);
        // enqueue runs the call off the main thread, and on Android Retrofit delivers onResponse
        // and onFailure on the main thread, which lets the views be set directly.
        call.enqueue(new Callback<QueryInfoClassEntity>() {
            @Override
            public void onResponse(Call<QueryInfoClassEntity> call, Response<QueryInfoClassEntity> response) {
                // A null body, which Retrofit gives for an HTTP error status, shows the error
                // toast; otherwise the data object is read directly.
                if (response.body() != null) {
                    title=response.body().getData().getTitle();
                    content=response.body().getData().getBriefIntroduction();
                    mTextTitle.setText(response.body().getData().getTitle());
                    mTextName.setText(response.body().getData().getThreeName());
                    mTextTime.setText(response.body().getData().getCreateTime());
                    // The detail field is rendered as rich text into the content view, with images
                    // scaled to fill their bounds (fit_xy).
                    RichText.from(response.body().getData().getDetail()).scaleType(ImageHolder.ScaleType.fit_xy).into(mTextContent);


                } else {
                    Toast.makeText(EncyclopediaDetailActivity.this, "发生未知错误", Toast.LENGTH_SHORT).show();
                }
            }

            // Network failures are ignored, leaving the views empty.
            @Override
            public void onFailure(Call<QueryInfoClassEntity> call, Throwable t) {

            }
        });
    }

    /**
     * Filled by the response and read by the share button; null until the response arrives.
     */
    private String title,content;
}
