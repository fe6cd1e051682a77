/*
 * Shows one second-level class from the response the activity passed in: its third-level
 * classifications become EncyclopediaLevelFragment2 pages in a nested ViewPager with a tab strip.
 * The activity calls onShow to open an EncyclopediaDialog and dingwei to jump to a stored tab, and
 * both need initView to have run.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elsavel.Weddingg.R;
import com.elsavel.Weddingg.ui.utils.ToastUtil;
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class EncyclopediaLevelFragment extends Fragment {

    private SlidingTabLayout mTabBox;
    private ViewPager mViewPager;
    private QueryWedAllClassEntity2 data;
    private String position;
    private ConstraintLayout con;

    /**
     * Arguments hold the page index as a string and the full serializable response, so the
     * fragment can be rebuilt from its Bundle.
     */
    public static EncyclopediaLevelFragment newInstance(String position, QueryWedAllClassEntity2 data) {
        Bundle args = new Bundle();
        args.putString("position", position);
        args.putSerializable("data", data);
        EncyclopediaLevelFragment fragment = new EncyclopediaLevelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return view = inflater.inflate(R.layout.fragment_encyclopedia_level, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        data = (QueryWedAllClassEntity2) getArguments().getSerializable("data");
        position = getArguments().getString("position");
        initView();
    }

    public void initView() {
        mTabBox = view.findViewById(R.id.tab_box);
        con = view.findViewById(R.id.con);
        mViewPager = view.findViewById(R.id.view_pager);
        ArrayList<Fragment> mFragments = new ArrayList<>();
        // The "position" argument is parsed back to an int to pick this page's entry; for position
        // "1" with four classifications, four child pages are made, titled by getThreeName.
        String[] str = new String[(data.getData().get(Integer.parseInt(getArguments().getString("position")))).getSysClassificationList().size()];
        for (int i = 0; i < (data.getData().get(Integer.parseInt(getArguments().getString("position")))).getSysClassificationList().size(); i++) {
            mFragments.add(EncyclopediaLevelFragment2.newInstance(String.valueOf(i), (data.getData().get(Integer.parseInt(getArguments().getString("position")))).getSysClassificationList()));
            str[i] = (data.getData().get(Integer.parseInt(getArguments().getString("position")))).getSysClassificationList().get(i).getThreeName();
        }
        con.setVisibility(View.GONE);
        // The child fragment manager ties the nested pages to this fragment rather than to the
        // activity.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        if (str.length > 0) {
            mTabBox.setViewPager(mViewPager, str);
        } else {
            con.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Saves the current inner tab into Util.s2, then opens an EncyclopediaDialog for scId; a tag
     * of "1" from the dialog only shows a toast.
     */
    public void onShow(String scId) {
        Util.s2 = mTabBox.getCurrentTab();
        EncyclopediaDialog dialog = EncyclopediaDialog.newInstance(scId);
        dialog.setDialogItemListener(tags -> {
            switch (tags) {
                case "1":
                    ToastUtil.newToast(getContext(),"做定位");
                    break;
            }
        });
        dialog.show(getFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Jumps the inner tab strip to the index held in Util.m2.
     */
    public void dingwei() {
        mTabBox.setCurrentTab(Util.m2);
    }
}
