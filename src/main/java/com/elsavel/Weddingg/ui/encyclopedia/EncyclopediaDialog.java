/*
 * Bottom-anchored dialog fragment for picking a category in two levels: the first recycler lists
 * groups and the second lists the children of the selected group. Created through newInstance with
 * an scId, it loads the category tree for that id once its view exists. The selected indexes live
 * in static Util fields, which both adapters read to draw highlights and which outlast the dialog,
 * so a new dialog restores the previously chosen group after loading. Picking a child records its
 * index, posts a ShowEvent3 on EventBus and closes the dialog.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavel.Weddingg.R;
import com.elsavel.Weddingg.ui.activity.MainActivity;
import com.elsavel.Weddingg.ui.service.ApiService;
import com.elsavel.Weddingg.ui.utils.RootUrlUtil;
import com.elsavel.Weddingg.utils.ShowEvent3;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EncyclopediaDialog extends AppCompatDialogFragment {


     private RecyclerView recycler,recycler2;
    private List<QueryWedAllClassEntity2.DataBean> mData= new ArrayList<>();
    private EncyclopediaDialogAdapter mAdapter;
    private EncyclopediaDialogAdapter2 mAdapter2;
     private List<QueryWedAllClassEntity2.DataBean.SysClassificationListBean> mData2= new ArrayList<>();
    private ImageView img;
    private DialogItemListener dialogItemListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_encyclopedia, container, false);
        return view;
    }
    View view;
    /**
     * onViewCreated reads scId from the arguments set here, so a dialog built with the plain
     * constructor has no arguments and fails there.
     */
    public static EncyclopediaDialog newInstance(String  scId) {
        Bundle args = new Bundle();
        args.putString("scId",scId);
        EncyclopediaDialog fragment = new EncyclopediaDialog();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Returns the dialog itself so the call can be chained after newInstance.
     */
    public EncyclopediaDialog setDialogItemListener(DialogItemListener listener) {

        this.dialogItemListener = listener;
        return this;
    }
    @Override
    public void onStart() {
        super.onStart();
                // requireNonNull throws when the fragment has no dialog, for example when it is
                // added as an ordinary embedded fragment.
                Window window =  this.getDialog()!=null ? this.getDialog().getWindow() : null;
        Objects.requireNonNull(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setLayout runs after setAttributes, so the fixed height of 300 dp converted by
        // Util.dp2px replaces the WRAP_CONTENT height set above, while the width stays full
        // screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, Util.dp2px(getContext(), 300));
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        img = view.findViewById(R.id.img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss
                        ();
            }
        });
        recycler = view.findViewById(R.id.recycler);
        recycler2 = view.findViewById(R.id.recycler2);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler2.setLayoutManager(new LinearLayoutManager(getContext()));
        // The request starts before the adapters exist. This works because the callback arrives
        // later on the main thread, after this method has set mAdapter and mAdapter2.
        request( getArguments().getString("scId"));
        mAdapter=new EncyclopediaDialogAdapter(mData);
        mAdapter2=new EncyclopediaDialogAdapter2(mData2);
        recycler.setAdapter(mAdapter);
        recycler2.setAdapter(mAdapter2);
        // Only the text view of each row reports clicks, through the child click listeners below.
        mAdapter.addChildClickViewIds(R.id.text);
        mAdapter2.addChildClickViewIds(R.id.text);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.text:

                        // Choosing a group stores its position in Util.m and Util.s and sets
                        // Util.s2 to -1, which matches no row of the second list, so no child is
                        // marked. The first list is fully redrawn to move its highlight.
                        Util.s2=-1;
                        Util.m= position;
                        Util.s= position;
                        mAdapter.notifyDataSetChanged();
                        // The second list switches to the chosen group's children; tapping row 2
                        // shows the classification list of mData.get(2).
                        mData2=mData.get(position).getSysClassificationList();
                        mAdapter2.setNewData(mData2);
                        break;
                }
            }
        });
        mAdapter2.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.text:
                        // Selecting a child stores its position, posts a ShowEvent3 with an empty
                        // payload and closes the dialog; the event itself carries no index.
                        Util.m2= position;

                        EventBus.getDefault().post(ShowEvent3.getInstance(""));

                        dismiss
                                ();
                        break;
                }
            }
        });
    }
    /**
     * Each call builds its own Retrofit client, posts the scId to queryWedAllClass and handles the
     * answer by result code.
     */
    public void request(String scId) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(new RootUrlUtil().rootUrl).addConverterFactory(GsonConverterFactory.create()).build();
        ApiService s = retrofit.create(ApiService.class);
        QueryWedAllClassEntity q=new QueryWedAllClassEntity();
        q.setScId(scId);
        Call<QueryWedAllClassEntity2> call = s.queryWedAllClass(q);
        call.enqueue(new Callback<QueryWedAllClassEntity2>() {
            @Override
            public void onResponse(Call<QueryWedAllClassEntity2> call, Response<QueryWedAllClassEntity2> response) {
                // The fragment may be detached by the time the response arrives; returning early
                // avoids toasts and navigation with a null context.
                if (getContext() == null) {
                    return;
                }
                if (response.body() != null) {
                    // Code 10000 replaces the group list and, if Util.s is still in range,
                    // restores that group's children. With Util.s = 3 and only 3 groups, or with
                    // -1, the second list keeps its current data.
                    if(response.body().getCode()==10000){
                        mData=response.body().getData();
                        mAdapter.setNewInstance(mData);
                        if (Util.s >= 0 && Util.s < mData.size()) {
                            mData2=mData.get(Util.s).getSysClassificationList();
                            mAdapter2.setNewData(mData2);
                        }
                    }else if(response.body().getCode()==10005){
                        Toast.makeText(
                                getContext(), "登录过期", Toast.LENGTH_SHORT
                        ).show();
                        Intent intent = new Intent(getContext(),
                                MainActivity.class);
                        intent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        //回到主页重新登录
                        getContext().startActivity(intent);
                    }else{
                        // Any other code shows the server's own message.
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "发生未知错误", Toast.LENGTH_SHORT).show();
                }
            }

            // Network failures are silent, and both lists keep whatever they showed.
            @Override
            public void onFailure(Call<QueryWedAllClassEntity2> call, Throwable t) {

            }
        });
    }

}
