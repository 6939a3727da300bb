/*
 * Shows the user's system messages as a paged list grouped under date headers, with
 * pull-to-refresh, load-more, deleting one message and clearing all. initView starts an automatic
 * refresh, which resets pageNum to 1 and asks SystemMsgPresenter for a page; the results arrive in
 * showSystemMsgs or showMoreSystemMsgs, which rebuild the list given to MsgAdapter, while
 * showError undoes the page step. Deletions pass through a confirm dialog and deleteMessage;
 * showUnreadCount then removes the entry at the given position locally, or every entry when the
 * position is negative. A "receive_message" event from EventBus reruns the refresh until onDestroy
 * unsubscribes.
 */
package com.zalrolin.going.Views.Activity.Message;

import rx.Observable;
import rx.Subscriber;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.bus.EventBus;
import com.zalrolin.alibrary.util.DensityUtils;
import com.zalrolin.alibrary.util.NetworkUtils;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.SystemMessage;
import com.zalrolin.going.Bean.Response.SystemMsg;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Bean.RxMsg;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.ChineseDateFormat;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.Adapter.MsgAdapter;
import com.zalrolin.going.Views.Adapter.RecycleViewDivider;
import com.zalrolin.going.Views.contract.SystemMsgView;
import com.zalrolin.going.presenter.SystemMsgPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Order(R.layout.activity_system_msg)
public class SystemMsgActivity extends BaseActivity implements View.OnClickListener, SystemMsgView,
        com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, OnRefreshListener {
    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ll_rigth)
    RelativeLayout rl_right;
    @Bind(R.id.tv_rigth)
    TextView tv_right;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.rv_msg)
    RecyclerView rv_msg;
    @Bind(R.id.layout_empty)
    LinearLayout ll_empty;

    /**
     * Set in createPresenter and used for every load, load-more and delete request.
     */
    private SystemMsgPresenter presenter;
    private ClassicsHeader refreshHeader;
    /**
     * Kept so that onDestroy can unsubscribe the same stream under the same key.
     */
    private Observable<RxMsg> rxSubscription;
    private MsgAdapter msgAdapter;
    /**
     * List passed to MsgAdapter; showSystemMsgs and showMoreSystemMsgs clear and refill it in
     * place instead of reassigning the field, then call msgAdapter.refresh().
     */
    private List<SystemMessage> messages;
    /**
     * Page number sent to the server: onRefresh sets it to 1, onLoadmore raises it before
     * requesting, and showError lowers it again when it is above 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Removes the type 0 date entries in place through the iterator, which avoids a
     * ConcurrentModificationException while looping; showMoreSystemMsgs uses it so groupByDate can
     * rebuild headers from plain messages.
     */
    private void removeDateHeaders(List<SystemMessage> msgs) {
        Iterator<SystemMessage> iterator = msgs.iterator();
        while (iterator.hasNext()) {
            SystemMessage msg = iterator.next();
            if (msg.getMessageType() == 0) {
                iterator.remove();
            }
        }
    }

    // Also drops the day's date header when the removed message was the last one of that day.
    private void removeMessage(List<SystemMessage> messages, int position) {
        SystemMessage msg = messages.get(position);
        String date = msg.getTime().split(" ")[0];
        SystemMessage header = null;
        // Counting stops at 2 because the method only needs to know whether the removed message is
        // the sole type 1 entry of its day.
        int count = 0;

        // Example: a day grouped as [header H, M1] with M1 at position 1 gives count 1 and header
        // H, so both go; with [H, M1, M2] the loop breaks at count 2 and H stays.
        for (SystemMessage message : messages) {
            String targetDate = message.getTime().split(" ")[0];
            if (targetDate.equals(date)) {
                if (message.getMessageType() == 1) {
                    count++;
                    if (count > 1) {
                        break;
                    }
                } else {
                    header = message;
                }
            }
        }
        messages.remove(msg);
        msgAdapter.removeMessage(position);
        if (count - 1 == 0) {
            // The header's index is looked up after the message is gone; headers sit before their
            // day's messages, so its index is unchanged by that removal.
            int index = messages.indexOf(header);
            messages.remove(header);
            msgAdapter.removeMessage(index);
        }
    }

    // Sorts newest first and puts a date header (type 0) before each day's messages (type 1).
    private List<SystemMessage> groupByDate(List<SystemMessage> msgs) {
        // Times must match this pattern to sort; the date key used further down is only the text
        // before the first space.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Collections.sort(msgs, new Comparator<SystemMessage>() {
            @Override
            public int compare(SystemMessage lhs, SystemMessage rhs) {
                // Returns 1 when rhs is later, so later times sort first; a time that fails to
                // parse compares as equal.
                try {
                    long lhst = format.parse(lhs.getTime()).getTime();
                    long diff = format.parse(rhs.getTime()).getTime() - lhst;
                    if (diff == 0) {
                        return 0;
                    } else if (diff > 0) {
                        return 1;
                    } else {
                        return -1;
                    }
                } catch (Exception e) {
                    return 0;
                }
            }
        });

        List<SystemMessage> messages = new ArrayList<>();
        if (msgs != null && msgs.size() > 0) {
            String currentDate = "";
            for (SystemMessage msg : msgs) {
                String targetDate = msg.getTime().split(" ")[0];
                // A header is added whenever the date text differs from the previous message's,
                // which works because the sort has put each day's messages together. Example: day
                // A at 18:00 and 09:00 and an earlier day B at 20:00 give [A header, A 18:00, A
                // 09:00, B header, B 20:00], where each header's time holds only the date text.
                if (!currentDate.equals(targetDate)) {
                    SystemMessage time = new SystemMessage();
                    time.setMessageType(0);
                    time.setTime(targetDate);
                    messages.add(time);
                }
                // Each non-header entry is forced to type 1, the value that removeDateHeaders and
                // removeMessage depend on.
                msg.setMessageType(1);
                messages.add(msg);
                currentDate = targetDate;
            }
        }
        return messages;
    }

    private void deleteMessage(int position) {
        // The loading indicator is hidden again in showUnreadCount or showMessage.
        showLoading();
        Map<String, String> params = new ArrayMap<>();
        // A negative position means clear all and sends an empty noticeId instead of looking up an
        // entry; the position also goes to the presenter so the result can be applied to the same
        // row.
        params.put("noticeId", position >= 0 ? msgAdapter.getMessage(position).getNoticeid() : "");
        presenter.deleteMsg(params, position);
    }

    private void showConfirmDialog(final int position) {
        final LayoutDialog dialog = new LayoutDialog(SystemMsgActivity.this, R.style.customDialog,
                R.layout.dialog_ios);
        dialog.show();
        TextView text_tel = (TextView) dialog.findViewById(R.id.text_tel);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        ok.setText("确定");
        // A negative position comes from the clear button in the title bar.
        if (position < 0) {
            text_tel.setText("您确定要清空所有消息吗？");
        } else {
            text_tel.setText("您确定要删除这条消息吗？");
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteMessage(position);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void initViews() {
        // Load-more runs only when the user pulls for it, not automatically when the list reaches
        // its end.
        smartRefreshLayout.setEnableAutoLoadmore(false);
        refreshHeader = (ClassicsHeader) smartRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This call replaces the format set on the line above, so the header's update time comes
        // from ChineseDateFormat.
        refreshHeader.setTimeFormat(new ChineseDateFormat("更新于 %s"));
        messages = new ArrayList<>();
        msgAdapter = new MsgAdapter(this, messages, R.layout.item_system_msg, R.layout.item_msg_content);
        TextView text_content = ((TextView) ll_empty.findViewById(R.id.text_content));
        text_content.setText("暂无系统消息");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_msg.setLayoutManager(layoutManager);
        rv_msg.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(this, 12.0F), 0));
        msgAdapter.setItemListener(new MsgAdapter.MsgItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the message as the "SYSTEM_MESSAGE" extra that SystemMsgDetailActivity
                // reads, then marks it read locally with flag "1"; the detail screen itself
                // reports the read to the server when the flag it receives is "0".
                Intent intent = new Intent(SystemMsgActivity.this, SystemMsgDetailActivity.class);
                intent.putExtra("SYSTEM_MESSAGE", msgAdapter.getMessage(position));
                startActivity(intent);
                msgAdapter.getMessage(position).setFlag("1");
                msgAdapter.refresh();
            }

            @Override
            public void onDelete(int position) {
                showConfirmDialog(position);
            }
        });
        // After each data change, an empty list shows the empty view and hides the clear button,
        // the list and load-more; a list with entries reverses all four.
        msgAdapter.setChangeListener(new MsgAdapter.MsgChangeListener() {
            @Override
            public void onDataChanged() {
                if (msgAdapter.getMessages().size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    tv_right.setVisibility(View.GONE);
                    rv_msg.setVisibility(View.GONE);
                    smartRefreshLayout.setEnableLoadmore(false);
                } else {
                    ll_empty.setVisibility(View.GONE);
                    tv_right.setVisibility(View.VISIBLE);
                    rv_msg.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setEnableLoadmore(true);
                }
            }
        });
        rv_msg.setItemAnimator(new DefaultItemAnimator());
        rv_msg.setAdapter(msgAdapter);
        rxSubscription = EventBus.getInstance().subscribe("receive_message", RxMsg.class);
        // Handles events on the main thread because the handler touches preferences and then the
        // views; onRefresh ignores its argument, so null is passed.
        rxSubscription.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxMsg>() {
            public void onMessageReceived(RxMsg msg) {
                PreferenceHelper.putBoolean(SystemMsgActivity.this, "default",
                        "KEY_HAVE_MESSAGE_NO_READ", false);
                SystemMsgActivity.this.onRefresh(null);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }

            @Override
            public void onNext(RxMsg rxMsg) {
                onMessageReceived(rxMsg);
            }
        });
    }

    private void bindListeners() {
        ll_back.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
    }

    private void requestMessages() {
        // When offline, the request goes straight to showError, which also rolls back pageNum: a
        // load-more that took pageNum from 2 to 3 leaves it at 2 again.
        if (NetworkUtils.isNetworkConnected(this)) {
            Map<String, String> params = new HashMap<>();
            params.put("pageNum", "" + pageNum);
            params.put("pageSize", "" + pageSize);
            presenter.loadSystemMsgs(params);
        } else {
            showError(getString(R.string.error_net));
        }
    }

    @Override
    public Presenter createPresenter() {
        presenter = new SystemMsgPresenter();
        return presenter;
    }

    @Override
    public void showUnreadCount(int position) {
        hideLoading();
        // Clearing all reads the size before clear() so that notifyItemRangeRemoved covers every
        // row that was shown.
        if (position < 0) {
            int size = msgAdapter.getMessages().size();
            msgAdapter.getMessages().clear();
            msgAdapter.notifyItemRangeRemoved(0, size);
        } else {
            removeMessage(msgAdapter.getMessages(), position);
        }
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    protected void initView(View root) {
        StatusBarHelper.setStatusBar(this);
        tv_title.setText("系统消息");
        tv_right.setText("清空");
        // Opening the list clears the stored unread-message flag, the same key that each event
        // resets.
        PreferenceHelper.putBoolean(this, "default", "KEY_HAVE_MESSAGE_NO_READ", false);
        initViews();
        bindListeners();
        // Starts the first load after a 200 ms delay through the refresh header, which ends in
        // onRefresh.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void showSystemMsgs(ResultInfo<SystemMsg> response) {
        smartRefreshLayout.finishRefresh();
        // A first-page result replaces the whole list with the regrouped page.
        messages.clear();
        messages.addAll(groupByDate(response.getRespMap().getList()));
        msgAdapter.refresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        requestMessages();
    }

    @Override
    public void showMoreSystemMsgs(ResultInfo<SystemMsg> response) {
        smartRefreshLayout.finishLoadmore();
        if (response.getRespMap().getList().size() > 0) {
            // Merges the shown messages, minus their headers, with the new page and regroups
            // everything, so a page that continues the last shown day does not get a second header
            // for that day.
            List<SystemMessage> msgs = new ArrayList<>();
            msgs.addAll(msgAdapter.getMessages());
            removeDateHeaders(msgs);
            msgs.addAll(response.getRespMap().getList());
            messages.clear();
            messages.addAll(groupByDate(msgs));
            msgAdapter.refresh();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        pageNum++;
        requestMessages();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(SystemMsgActivity.this, msg);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        // Only a load-more step is undone, so a retry asks for the same page and pageNum never
        // drops below 1.
        if (pageNum > 1) pageNum--;
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
        ToastUtils.showToast(SystemMsgActivity.this, msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.ll_rigth:
                // -1 makes the dialog ask about clearing every message.
                showConfirmDialog(-1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same key and observable that initViews subscribed with.
        EventBus.getInstance().unsubscribe("receive_message", rxSubscription);
    }

}
