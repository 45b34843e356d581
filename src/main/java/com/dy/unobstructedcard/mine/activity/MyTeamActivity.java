/*
 * Shows the user's team summary: four totals and a two-column grid of labelled values. initView
 * builds the grid over an empty list shared with TeamDesAdapter, then getInfo posts the token to
 * team/info. On success it writes the totals, appends one TeamBean per entry of the reply's number
 * list and notifies the adapter. Tapping iv_back closes the page, and tapping ll_info opens
 * DirectUserListActivity.
 */
package com.dy.unobstructedcard.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.mine.adapter.TeamDesAdapter;
import com.dy.unobstructedcard.mine.bean.MyTeamInfoBean;
import com.dy.unobstructedcard.mine.bean.TeamBean;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class MyTeamActivity extends BaseActivity {


    @BindView(R.id.tv_achievement)
    TextView tvAchievement;
    @BindView(R.id.tv_benefit)
    TextView tvBenefit;
    @BindView(R.id.tv_team_num)
    TextView tvTeamNum;
    @BindView(R.id.tv_direct_num)
    TextView tvDirectNum;
    @BindView(R.id.rv_team)
    RecyclerView rvTeam;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private TeamDesAdapter adapter;
    /**
     * Shared with adapter: getInfo changes this list in place and then calls notifyDataSetChanged,
     * so the field must not be replaced once the adapter holds it.
     */
    private List<TeamBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Makes the status bar translucent before the layout is set, so the page content can draw
        // beneath it.
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        // Fake bold thickens the glyphs through the paint, without needing a bold typeface.
        tvTitle.getPaint().setFakeBoldText(true);
        list = new ArrayList<>();
        adapter = new TeamDesAdapter(R.layout.item_team, list);
        rvTeam.setLayoutManager(new GridLayoutManager(this, 2));
        rvTeam.setAdapter(adapter);

        getInfo();
    }

    private void getInfo() {
        showProgressDialog();
        MyHttp.postForm("team/info").added("token", getToken()).asDataParser(MyTeamInfoBean.class)
                .as(RxLife.asOnMain(this)).subscribe(myTeamInfoBean -> {
            dismissProgressDialog();
            tvAchievement.setText(myTeamInfoBean.getRepayment_money());
            tvBenefit.setText(myTeamInfoBean.getAll_money());
            // The counts get the "人" suffix, so 12 displays as "12人".
            tvTeamNum.setText(myTeamInfoBean.getAll_member_num() + "人");
            tvDirectNum.setText(myTeamInfoBean.getMember_num() + "人");
            // Entries are appended to the existing list, not replacing it. The fourth argument is
            // the position as text: "0", "1", and so on.
            for (int i = 0; i < myTeamInfoBean.getNumber().size(); i++) {
                list.add(new TeamBean(myTeamInfoBean.getNumber().get(i).getName(), myTeamInfoBean.getNumber().get(i).getValue(), myTeamInfoBean.getNumber().get(i).getInfo(), "" + i));
            }

            adapter.notifyDataSetChanged();
        }, throwable -> {
            dismissProgressDialog();
            // On failure, the dialog is closed and the failure is shown. The grid keeps its
            // previous contents.
            requestFail(throwable, "我的团队");
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_info})
    public void onViewClicked(View view) {
        // Only iv_back and ll_info are bound to this handler, so no other id reaches the switch.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_info:
                jumpToPage(DirectUserListActivity.class);
                break;
        }
    }
}
