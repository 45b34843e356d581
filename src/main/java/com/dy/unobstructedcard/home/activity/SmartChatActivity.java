/*
 * Runs a numbered-menu customer service chat. On start it fetches the question list from
 * "question/listing" and appends a greeting that lists each question as "sort、question". Text the
 * user sends is appended as a chat row, parsed as a number and matched against the cached
 * questionList. A match posts that number to "question/info" and appends the answer; anything else
 * fetches and appends the menu again. Every row lives in the list shared with ChatAdapter, and
 * each append is followed by notifyDataSetChanged and a scroll to the last row.
 */
package com.dy.unobstructedcard.home.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dy.mylibrary.base.BaseActivity;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.utils.date.DateFormatUtil;
import com.dy.unobstructedcard.R;
import com.dy.unobstructedcard.home.adapter.ChatAdapter;
import com.dy.unobstructedcard.home.bean.ChatBean;
import com.dy.unobstructedcard.home.bean.QuestionListBean;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class SmartChatActivity extends BaseActivity {

    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.et_msg)
    EditText etMsg;
    /**
     * Kept as a field so that every append can scroll to the newest row.
     */
    private RecyclerView.LayoutManager layoutManager;
    private ChatAdapter adapter;
    /**
     * Backing list handed to ChatAdapter in initView; rows are added to it directly, so the
     * adapter has to be notified after every add.
     */
    private List<ChatBean> list;
    /**
     * Stays null until the first question/listing response arrives, and getChatInfo relies on it
     * to validate numbers.
     */
    private List<QuestionListBean.ListBean> questionList;

    /**
     * 智能客服
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_chat);
        // Binding has to come after setContentView, because the lookups of rv_chat, et_msg and
        // iv_send search the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("智能客服");

        list = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        adapter = new ChatAdapter(R.layout.item_chat, list);
        rvChat.setLayoutManager(layoutManager);
        rvChat.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        getServiceIndex();
    }

    private void getServiceIndex() {
        MyHttp.postForm("question/listing").added("token", getToken())
                .asDataParser(QuestionListBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    StringBuilder builder = new StringBuilder();
                    builder.append("尊敬的客户，您好！我是您的智能小管家。请输入数字序号，我们将快速为您解答问题。");

                    // These sort numbers are what the user's input is later matched against.
                    questionList = bean.getList();
                    for (QuestionListBean.ListBean listBean : bean.getList()) {
                        builder.append("\n");
                        builder.append(listBean.getSort()).append("、").append(listBean.getQuestion());
                    }
                    ChatBean chatBean = new ChatBean(builder.toString(), DateFormatUtil.getDateTime());
                    list.add(chatBean);
                    adapter.notifyDataSetChanged();
                    // list.size() - 1 is the row that was just added.
                    layoutManager.scrollToPosition(list.size() - 1);
                }, throwable -> requestFail(throwable, "智能客服-列表"));
    }

    @OnClick(R.id.iv_send)
    public void onViewClicked() {
        if (StringUtils.isEmpty(etMsg.getText().toString())) {
            ToastUtils.showShort("请输入您的问题");
            return;
        }
        // The field is read three times, and it is cleared only after getChatInfo has taken its
        // copy, so the user's row and the lookup see the same text.
        ChatBean chatBean = new ChatBean(false, etMsg.getText().toString());
        list.add(chatBean);
        adapter.notifyDataSetChanged();
        layoutManager.scrollToPosition(list.size() - 1);
        getChatInfo(etMsg.getText().toString());
        etMsg.setText("");
    }

    private void getChatInfo(String number) {
        // Before the menu has loaded there is nothing to match against. The user's row stays in
        // the chat and the menu is requested again.
        if (questionList == null) {
            ToastUtils.showShort("获取问题详情失败，请稍后再试");
            getServiceIndex();
            return;
        }

        if (StringUtils.isEmpty(number)) {
            ToastUtils.showShort("请输入问题编号");
            return;
        }

        // Input that is not a number is treated like an unknown question number
        int input;
        try {
            input = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            getServiceIndex();
            return;
        }

        // -1 means no match, so typing "-1" lands in the unknown branch even if a question carries
        // that sort. Example: with sorts 1, 2 and 3, input "2" leaves sort at 2 and posts
        // number=2, while "7" leaves -1 and the menu is appended again.
        int sort = -1;
        for (int i = 0; i < questionList.size(); i++) {
            if (questionList.get(i).getSort() == input) {
                sort = questionList.get(i).getSort();
            }
        }

        if (sort == -1) {
            getServiceIndex();
            return;
        }

        showProgressDialog();
        MyHttp.postForm("question/info").add("number", sort)
                .added("token", getToken())
                .asDataParser(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    dismissProgressDialog();
                    if (s != null) {
                        ChatBean chatBean = new ChatBean(s);
                        list.add(chatBean);
                        adapter.notifyDataSetChanged();
                        layoutManager.scrollToPosition(list.size() - 1);
                    } else {
                        // A null answer appends the first row again, which is the greeting menu
                        // when it arrived before any user message, so the choices reappear. On an
                        // empty list nothing is added.
                        if (list.size() > 0) {
                            list.add(list.get(0));
                            adapter.notifyDataSetChanged();
                            layoutManager.scrollToPosition(list.size() - 1);
                        }
                    }
                }, throwable -> requestFail(throwable, "获取问题详情"));
    }
}
