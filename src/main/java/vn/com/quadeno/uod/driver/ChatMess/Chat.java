/*
 * One trip's chat screen. onCreate reads the trip and passenger from the intent, sets up
 * ChatAdapter and loads the history from the server. onClickSend hands new text to
 * grpcservicePartner and shows it locally, and while the screen is started a receiver for
 * "txtMess" adds incoming messages. Both paths go through addMessage, which stamps the current
 * time in seconds and scrolls to the end. onStart and onStop pair the receiver registration with
 * the CheckContext count, so messages broadcast while the screen is stopped are not added here.
 */
package vn.com.quadeno.uod.driver.ChatMess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;

import retrofit2.Response;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.ChatMess.adapter.ChatAdapter;
import vn.com.quadeno.uod.driver.ChatMess.network.getChatmessRespone;
import vn.com.quadeno.uod.driver.GrpcService.grpcservicePartner;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.network.v2.callback.AbstractCallback;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;

/**
 * Chat of one trip with its passenger: the history from the server, messages sent through the
 * realtime service (SENTMESS) and those it broadcasts as "txtMess".
 */
public class Chat extends AbstractActivity {

    /**
     * Number of chat screens showing. grpcservicePartner opens a chat for an incoming message
     * only while this is 0.
     */
    public static int CheckContext = 0;

    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.edtMessage)
    EditText edtMessage;

    /**
     * The trip and passenger ids default to 0 when the intent lacks them.
     */
    private long idTrip;
    private long idPassenger;
    private String namePassenger;

    private ChatAdapter adapter;

    /**
     * The broadcast carries only the text and the receiver; a message to this driver is shown as
     * coming from the passenger of this chat.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing receiver extra reads as 0, and messages addressed to anyone else are
            // ignored.
            if (intent.getLongExtra("receiver", 0) == UserConfigs.getInstance().getUid()) {
                addMessage(idPassenger, namePassenger, intent.getStringExtra("textMess"));
            }
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        idTrip = getIntent().getLongExtra("idTrip", 0);
        idPassenger = getIntent().getLongExtra("idPassenger", 0);
        namePassenger = CommonUtils.valueOrDefault(getIntent().getStringExtra("namePassenger"), "");
        setTitle(namePassenger);

        adapter = new ChatAdapter(UserConfigs.getInstance().getUid());
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        MAPI.instance().getChatmess(UserConfigs.getInstance().getSession(), idTrip, new AbstractCallback<getChatmessRespone>() {
            @Override
            public void onSuccess(Response<getChatmessRespone> response) {
                // History can arrive after local messages were added. setData keeps those local
                // ones that the server list does not already contain.
                if (response.body().data != null && response.body().data.messages != null) {
                    adapter.setData(response.body().data.messages);
                    scrollToLast();
                }
            }

            @Override
            public void onError(int code, Response<getChatmessRespone> response) {
                ToastUtil.showSimpleToast(Chat.this, "Lỗi tải tin nhắn (" + code + ")");
            }

            @Override
            public void onFail(Throwable throwable) {
                ToastUtil.showSimpleToast(Chat.this, "Lỗi tải tin nhắn");
            }

            @Override
            protected Context getContext() {
                return Chat.this;
            }

            @Override
            public String getRequestName() {
                return "Get chat messages";
            }

            @Override
            public boolean shouldHandleNetworkTimeout() {
                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each increment here is matched by the decrement in onStop.
        CheckContext++;
        IntentFilter filter = new IntentFilter("txtMess");
        // From API 33 a receiver for app broadcasts must say whether other apps may reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    @Override
    protected void onStop() {
        // This must mirror the registration in onStart, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
        CheckContext--;
        super.onStop();
    }

    @OnClick(R.id.btnSend)
    void onClickSend(View view) {
        // Blank or whitespace-only text is not sent; otherwise the trimmed text is sent.
        String content = edtMessage.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        // The send is handed to the service and not awaited. The text is shown at once as the
        // driver's own message, with the driver's display name.
        Intent intent = new Intent(this, grpcservicePartner.class);
        intent.setAction("SENTMESS");
        intent.putExtra("receiver", idPassenger);
        intent.putExtra("content", content);
        intent.putExtra("data", "");
        intent.putExtra("tripid", idTrip);
        startService(intent);

        addMessage(UserConfigs.getInstance().getUid(), UserConfigs.getInstance().getUser().getDplname(), content);
        edtMessage.setText("");
    }

    private void addMessage(long sender, String senderName, String content) {
        getChatmessRespone.Message message = new getChatmessRespone.Message();
        message.sender = sender;
        message.senderName = senderName;
        message.content = content;
        message.tripID = idTrip;
        // Time is in seconds, the unit the server history uses, so setData's sender/time/content
        // match can recognise this message if a later history load contains it with the same
        // second.
        message.time = System.currentTimeMillis() / 1000;
        adapter.addItem(message);
        scrollToLast();
    }

    private void scrollToLast() {
        // Guards the empty list, where the last index would be -1.
        if (adapter.getItemCount() > 0) {
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
