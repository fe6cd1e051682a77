/*
 * Form screen where a user submits or edits a referral-officer application: city, name, phone, an
 * optional superior and an agreement tick. onCreate runs ARouter injection, then initView wires
 * the listeners and pre-fills fields according to the intent's type. Picking a city returns
 * through onActivityResult, which clears the superior and calls request; the result decides
 * whether the superior and agreement rows are shown. confirm recomputes the submit button's
 * selected look after each relevant change. The confirm click validates again on its own, then
 * dispatches to request2, request3 or request4 by type.
 */
package com.elsavel.Weddingg.ui.referralOfficer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsavel.Weddingg.R;
import com.elsavel.Weddingg.bean.mine.Recommender;
import com.elsavel.Weddingg.ui.activity.index.CityPickerActivity;
import com.elsavel.Weddingg.ui.service.ApiService;
import com.elsavel.Weddingg.ui.utils.RootUrlUtil;
import com.elsavel.Weddingg.ui.utils.StringUtil;
import com.elsavel.Weddingg.ui.utils.ToastUtil;
import com.elsavel.Weddingg.utils.MmkvHelper;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApplicationReferralOfficerActivity extends AppCompatActivity implements View.OnClickListener {

    private android.widget.ImageView mImgBack;
    private android.widget.TextView mTitleContent;
    private androidx.constraintlayout.widget.ConstraintLayout mConCity;
    private android.widget.TextView mSelectSuperior;
    private android.widget.LinearLayout mConSuperior;
    private android.widget.ImageView mCheck;
    private androidx.constraintlayout.widget.ConstraintLayout mConXieyi;
    private android.widget.TextView mConfirm;

    /**
     * Left package-visible because the ARouter injector in this package assigns it directly during
     * inject. That happens before initView reads it, and only the type 2 branch reads it.
     */
    Recommender recommender;
    /**
     * An empty string or null both mean no city is chosen yet. Both the superior picker and
     * submission refuse to proceed in that state.
     */
    private String cityId = "";
    private String cityName = "";
    /**
     * Holds the chosen superior's id. It is reset to empty whenever a new city is picked, because
     * superiors are listed per city.
     */
    private String recommendId = "";
    private String recommendName = "";
    /**
     * Only filled for type 1, and only sent by request3 so the server knows which existing
     * application to update.
     */
    private String arId = "";
    private String officerId = "";
    private int type = 0; //0:普通（推荐官申请） 1. 修改(推荐官申请) 2.(市场经理提交团长)
    /**
     * Its visibility works as a mode flag. It is VISIBLE after request finds no superiors for the
     * chosen city; then confirm and the submit click skip the superior and agreement checks.
     */
    private TextView mText;
    private EditText editName;
    private EditText editPhone;
    /**
     * mTextCity is bound to the view with id mText, while the field mText is bound to id text.
     * Keep this crossover in mind when touching the layout.
     */
    private TextView mRead2, mTextCity, mTextSuperior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_referral_officer);

        // Must run before initView, since the type 2 branch there reads the injected recommender.
        ARouter.getInstance().inject(this);

        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .fullScreen(false)
                .statusBarDarkFont(true)
                .init();
        initView();
    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.mImgBack);
        mImgBack.setOnClickListener(this);
        mTitleContent = (TextView) findViewById(R.id.mTitleContent);
        mTitleContent.setText("推荐官申请");

        mText = (TextView) findViewById(R.id.text);

        mTextCity = (TextView) findViewById(R.id.mText);


        mConCity = (ConstraintLayout) findViewById(R.id.con_city);
        mConCity.setOnClickListener(this);
        mSelectSuperior = (TextView) findViewById(R.id.select_superior);
        mTextSuperior = (TextView) findViewById(R.id.text_superior);
        mConSuperior = (LinearLayout) findViewById(R.id.con_superior);
        mConSuperior.setOnClickListener(this);
        mCheck = (ImageView) findViewById(R.id.check);
        mCheck.setOnClickListener(this);
        mRead2 = (TextView) findViewById(R.id.read2);
        mRead2.setOnClickListener(this);

        mConXieyi = (ConstraintLayout) findViewById(R.id.con_xieyi);
        mConfirm = (TextView) findViewById(R.id.confirm);
        mConfirm.setOnClickListener(this);

        // The selected state only changes the button's look. The click handler still runs its own
        // checks, so a tap on an unselected button can still submit if validation passes.
        mConfirm.setSelected(false);
        editName = (EditText) findViewById(R.id.edit_name);
        editPhone = (EditText) findViewById(R.id.edit_phone);

        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputes the button state on every keystroke in either field.
                confirm();
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });

        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                confirm();
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });


        // Defaults to 0 when the extra is absent. Type 0 has no case below, so the form starts
        // empty.
        type = getIntent().getIntExtra("type", 0);
        officerId = getIntent().getStringExtra("officerId");
        switch (type) {
            case 1:
                //修改
                cityName = getIntent().getStringExtra("cityName");
                arId = getIntent().getStringExtra("arId");
                cityId = getIntent().getStringExtra("cityId");
                mTextCity.setText(cityName);
                mTextCity.setTextColor(Color.parseColor("#333333"));
                editName.setText(getIntent().getStringExtra("name"));
                editPhone.setText(getIntent().getStringExtra("phone"));

                recommendName = getIntent().getStringExtra("recommendName");
                recommendId = getIntent().getStringExtra("recommendId");
                mTextSuperior.setText(recommendName);
                // Marks the superior as already chosen, so the picker label reads as an edit.
                mSelectSuperior.setSelected(true);
                mSelectSuperior.setText("修改");
                break;
            case 2:
                //市场申请团长
                if (recommender != null) {
                    cityName = recommender.getCityName();
                    cityId = recommender.getCityId();
                    mTextCity.setText(cityName);
                    mTextCity.setTextColor(Color.parseColor("#333333"));

                    recommendName = recommender.getRecommendName();
                    recommendId = recommender.getRecId();
                    mSelectSuperior.setSelected(true);
                    mSelectSuperior.setText("修改");
                    mTextSuperior.setText(recommendName);


                    // Disabling clicks keeps the city and superior taken from the Recommender
                    // fixed for this submission.
                    mConCity.setClickable(false);
                    mConSuperior.setClickable(false);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.con_city:
                // onActivityResult checks neither this request code 100 nor the result code. Any
                // returned intent carrying a cityId extra is taken as a city choice.
                startActivityForResult(new Intent(this, CityPickerActivity.class)
                        .putExtra("type", 2), 100);

                break;
            case R.id.con_superior:
                // The superior dialog is built for a specific city, so it cannot open without
                // cityId.
                if (cityId == null || cityId.equals("")) {
                    ToastUtil.blackToast("请先选择入驻城市");
                    return;
                }

                ReferralOfficerDialog referralOfficerDialog = new ReferralOfficerDialog(this, cityId);
                referralOfficerDialog.setOnItemClickListener(new ReferralOfficerDialog.OnItemClickListener() {
                    @Override
                    public void onConfirmClick(String text) {
                        // The dialog reports its choice as "name,id". For example, "A,17" splits
                        // into name "A" and id "17". Text without a comma sets nothing but still
                        // closes the dialog. Empty text leaves the dialog open.
                        if (!text.equals("")) {
                            String[] t = text.split(",");
                            if (t.length > 1) {
                                mTextSuperior.setText(t[0]);
                                recommendId = t[1];
                                recommendName = t[0];
                                mSelectSuperior.setText("修改");
                                mSelectSuperior.setSelected(true);

                                confirm();
                            }
                            referralOfficerDialog.cancel();
                        }
                    }

                    @Override
                    public void onCancelClick() {
                        referralOfficerDialog.cancel();
                    }
                });
                referralOfficerDialog.show();
                break;
            case R.id.check:
                // Toggles the agreement tick, then re-evaluates whether the button looks enabled.
                mCheck.setSelected(!mCheck.isSelected());
                confirm();
                break;
            case R.id.confirm:
                // Checks run in order: city, non-blank name, then the phone format via
                // StringUtil.checkPhoneNum. Each failure toasts and stops at the first problem.
                if (cityId == null || cityId.equals("")) {
                    ToastUtil.blackToast("请先选择入驻城市");
                    return;
                }
                if (editName.getText().toString().trim().equals("")) {
                    ToastUtil.blackToast("请输入姓名");
                    return;
                }
                if (!StringUtil.checkPhoneNum(editPhone.getText().toString())) {
                    ToastUtil.blackToast("请正确输入手机号");
                    return;
                }
                // Superior and agreement are only required while the superior row is in use,
                // meaning mText is hidden.
                if (mText.getVisibility() != View.VISIBLE) {

                    if (recommendId == null || recommendId.equals("")) {
                        ToastUtil.blackToast("请选择对应上级");
                        return;
                    }
                    if (!mCheck.isSelected()) {
                        ToastUtil.blackToast("请阅读并勾选用户协议");
                        return;
                    }
                }
                // A type outside 0 to 2 passes validation but sends no request.
                switch (type) {
                    case 0://推荐官申请
                        request2();
                        break;
                    case 1:
                        request3();//修改
                        break;
                    case 2:
                        request4();//市场经理申请
                        break;

                }
                // Runs right after the asynchronous request is queued, before any response
                // arrives. It flips the agreement tick and recomputes the button.
                mCheck.setSelected(!mCheck.isSelected());
                confirm();

                break;
            case R.id.read2:
                // Opens the routed PDF screen with the agreement title and document url as string
                // extras.
                ARouter.getInstance().build("/index/pdf")
                        .withString("title", "婚前婚后服务协议")
                        .withString("url", "https://static.wedding-app.example/婚前婚后服务协议.pdf")
                        .navigation();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no intent leaves every field unchanged.
        if (data != null) {
            if (data.getStringExtra("cityId") != null) {
                cityId = data.getStringExtra("cityId");
                cityName = data.getStringExtra("cityName");
                mTextCity.setText(cityName);
                mTextCity.setTextColor(Color.parseColor("#333333"));
                // Reloads the superior list for the new city. The previous superior is then
                // cleared below, since it belonged to the old city.
                request(cityId);
                mTextSuperior.setText("选择对应上级");
                mSelectSuperior.setText("选择上级");
                mSelectSuperior.setSelected(false);
                recommendId = "";
                recommendName = "";
            }
        }
    }



    /**
     * Builds a fresh Retrofit ApiService on every call, using the base URL from RootUrlUtil and
     * Gson conversion. It posts only cityId with the stored token. Retrofit on Android delivers
     * the callback on the main thread, so views can be touched directly.
     */
    public void request(String cityId) {
        ApiService service = new retrofit2.Retrofit.Builder()
                .baseUrl(new RootUrlUtil().rootUrl) // 服务器的地址
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
        ReferralOfficerSelectListEntity2 entity = new ReferralOfficerSelectListEntity2();
        entity.setCityId(cityId);
        service.referralOfficerSelectList(MmkvHelper.INSTANCE.getToken(), entity).enqueue(new Callback<ReferralOfficerSelectListEntity>() {
            @Override
            public void onResponse(Call<ReferralOfficerSelectListEntity> call, Response<ReferralOfficerSelectListEntity> response) {
                if (response.body() == null) {
                    Toast.makeText(ApplicationReferralOfficerActivity.this, "发生未知错误", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only code 10000 changes the form. Code 10005 routes to /login/OneKey, and any
                // other code toasts the server's message.
                if (response.body().getCode() == 10000) {
                    // No superiors in this city switches the screen to the alternate title. It
                    // hides the superior and agreement rows and shows mText, so only city, name
                    // and phone are then needed.
                    if (response.body().getData().size() <= 0) {
                        mTitleContent.setText("金牌推荐官申请");
                        mConSuperior.setVisibility(View.GONE);
                        mConXieyi.setVisibility(View.GONE);
                        mText.setVisibility(View.VISIBLE);

                        // Shows the custom_toast_red layout as a dialog, then a main-looper
                        // Handler dismisses it after 1000 ms.
                        CustomDialog dialog = CustomDialog.build()
                                .setCustomView(new OnBindView<CustomDialog>(R.layout.custom_toast_red) {
                                    @Override
                                    public void onBind(CustomDialog order, View view) {

                                    }
                                });

                        dialog.show(ApplicationReferralOfficerActivity.this);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);

                    } else {
                        // Superiors exist, so the normal title returns and both rows come back
                        // into use.
                        mTitleContent.setText("推荐官申请");
                        mConSuperior.setVisibility(View.VISIBLE);
                        mConXieyi.setVisibility(View.VISIBLE);
                        mText.setVisibility(View.GONE);

                    }
                    // The mode may have just changed, so the button state is recomputed against
                    // the new rule.
                    confirm();
                } else if (response.body().getCode() == 10005) {
                    ARouter.getInstance().build("/login/OneKey").navigation();
                } else {
                    ToastUtil.blackToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReferralOfficerSelectListEntity> call, Throwable t) {
            }
        });
    }

    /**
     * New application (type 0). The body carries the current city, trimmed name and phone, the
     * superior's id and name, and the userId from MmkvHelper; the token is passed separately.
     */
    public void request2() {
        ApiService service = new retrofit2.Retrofit.Builder()
                .baseUrl(new RootUrlUtil().rootUrl) // 服务器的地址
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
        ReferralOfficerSelectListEntity2 entity = new ReferralOfficerSelectListEntity2();
        entity.setCityId(cityId);
        entity.setName(editName.getText().toString().trim());
        entity.setPhone(editPhone.getText().toString().trim());
        entity.setRecommendId(recommendId);
        entity.setRecommendName(recommendName);
        entity.setUserId(MmkvHelper.INSTANCE.getUserId());


        service.referralOfficerInsert(MmkvHelper.INSTANCE.getToken(), entity).enqueue(new Callback<ReferralOfficerInsertEntity>() {
            @Override
            public void onResponse(Call<ReferralOfficerInsertEntity> call, Response<ReferralOfficerInsertEntity> response) {
                if (response.body() == null) {
                    Toast.makeText(ApplicationReferralOfficerActivity.this, "发生未知错误", Toast.LENGTH_SHORT).show();
                    return;
                }

                // On code 10000 a non-cancelable dialog is shown, and only its OK button finishes
                // the activity.
                if (response.body().getCode() == 10000) {

                    // With no superior (either value empty) a generic "will be contacted" message
                    // is shown. Otherwise the message names the superior; for example,
                    // recommendName "A" gives a text naming "A（团长）" as the reviewer.
                    MessageDialog.show("提示", recommendId.isEmpty() || recommendName.isEmpty() ?
                            "提交成功，3个工作日内会有工作人员联系您。" : "提交成功，“" + recommendName + "（团长）”会尽快审核", "确定")
                            .setOkButton((baseDialog, v) -> {
                                finish();
                                return true;
                            }).setCancelable(false);

                } else if (response.body().getCode() == 10005) {
                    ARouter.getInstance().build("/login/OneKey").navigation();
                } else {
                    ToastUtil.blackToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReferralOfficerInsertEntity> call, Throwable t) {
            }
        });
    }

    /**
     * Edit flow (type 1). It sends the same fields as request2 plus arId, to
     * referralOfficerUpdate.
     */
    public void request3() {
        ApiService service = new retrofit2.Retrofit.Builder()
                .baseUrl(new RootUrlUtil().rootUrl) // 服务器的地址
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
        ReferralOfficerSelectListEntity2 entity = new ReferralOfficerSelectListEntity2();
        entity.setCityId(cityId);
        entity.setName(editName.getText().toString().trim());
        entity.setPhone(editPhone.getText().toString().trim());
        entity.setRecommendId(recommendId);
        entity.setRecommendName(recommendName);
        entity.setArId(arId);
        entity.setUserId(MmkvHelper.INSTANCE.getUserId());


        service.referralOfficerUpdate(MmkvHelper.INSTANCE.getToken(), entity).enqueue(new Callback<ReferralOfficerInsertEntity>() {
            @Override
            public void onResponse(Call<ReferralOfficerInsertEntity> call, Response<ReferralOfficerInsertEntity> response) {
                if (response.body() == null) {
                    // A null body here is reported through the blankj ToastUtils rather than a
                    // plain Toast; the message is the same.
                    ToastUtils.showShort("发生未知错误");
                    return;
                }
                if (response.body().getCode() == 10000) {

                    MessageDialog.show("提示", recommendId.isEmpty() || recommendName.isEmpty() ?
                            "提交成功，3个工作日内会有工作人员联系您。" : "提交成功，“" + recommendName + "（团长）”会尽快审核", "确定")
                            .setOkButton((baseDialog, v) -> {
                                finish();
                                return true;
                            }).setCancelable(false);

                } else if (response.body().getCode() == 10005) {
                    ARouter.getInstance().build("/login/OneKey").navigation();
                } else {
                    ToastUtil.blackToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReferralOfficerInsertEntity> call, Throwable t) {
            }
        });
    }


    /**
     * Market-manager flow (type 2). It sends the same fields as request2 to addRecommender, with
     * the city and superior usually taken from the injected Recommender.
     */
    public void request4() {
        ApiService service = new retrofit2.Retrofit.Builder()
                .baseUrl(new RootUrlUtil().rootUrl) // 服务器的地址
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
        ReferralOfficerSelectListEntity2 entity = new ReferralOfficerSelectListEntity2();
        entity.setCityId(cityId);
        entity.setName(editName.getText().toString().trim());
        entity.setPhone(editPhone.getText().toString().trim());
        entity.setRecommendId(recommendId);
        entity.setRecommendName(recommendName);
        entity.setUserId(MmkvHelper.INSTANCE.getUserId());


        service.addRecommender(MmkvHelper.INSTANCE.getToken(), entity).enqueue(new Callback<ReferralOfficerInsertEntity>() {
            @Override
            public void onResponse(Call<ReferralOfficerInsertEntity> call, Response<ReferralOfficerInsertEntity> response) {
                if (response.body() == null) {
                    Toast.makeText(ApplicationReferralOfficerActivity.this, "发生未知错误", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (response.body().getCode() == 10000) {

                    MessageDialog.show("提示", recommendId.isEmpty() || recommendName.isEmpty() ?
                            "提交成功，3个工作日内会有工作人员联系您。" : "提交成功，“" + recommendName + "（团长）”会尽快审核", "确定")
                            .setOkButton((baseDialog, v) -> {
                                finish();
                                return true;
                            }).setCancelable(false);

                } else if (response.body().getCode() == 10005) {
                    ARouter.getInstance().build("/login/OneKey").navigation();
                } else {
                    ToastUtil.blackToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReferralOfficerInsertEntity> call, Throwable t) {
            }
        });
    }

    /**
     * Sets only the submit button's selected look. It needs a city plus non-blank trimmed name and
     * phone. Then, if mText is visible the button is selected. Otherwise it also needs a
     * recommendId and the agreement tick. The phone format is not checked here, so "1" can select
     * the button while the click still rejects it.
     */
    public void confirm(){
        if (cityId != null && !cityId.equals("") && !editName.getText().toString().trim().equals("") &&
                !editPhone.getText().toString().trim().equals("")) {
            if (mText.getVisibility() == View.VISIBLE){
                mConfirm.setSelected(true);
            }else {
                if (recommendId != null && !recommendId.equals("")) {

                    mConfirm.setSelected(mCheck.isSelected());
                } else {
                    mConfirm.setSelected(false);
                }
            }

        } else {
            mConfirm.setSelected(false);
        }
    }
}
