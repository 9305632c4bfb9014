/*
 * RecyclerView adapter for chat messages kept in mValues. Rows are inflated from item_chat_message
 * and bound by ButterKnife in ViewHolder. onBindViewHolder aligns and colours each row by
 * comparing its sender with the uid given at construction. setData replaces the list with the
 * server history plus unmatched local messages, and addItem appends one message at the end.
 */
package vn.com.quadeno.uod.driver.ChatMess.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.driver.ChatMess.network.getChatmessRespone;
import vn.com.quadeno.uod.driver.R;

/**
 * Chat messages in order; those sent by uid are on the right.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    /**
     * Display order; adapter positions index straight into this list.
     */
    private ArrayList<getChatmessRespone.Message> mValues = new ArrayList<>();
    private long uid;

    public ChatAdapter(long uid) {
        this.uid = uid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        getChatmessRespone.Message item = mValues.get(position);
        boolean mine = item.sender == uid;
        ((LinearLayout) holder.itemView).setGravity(mine ? Gravity.END : Gravity.START);
        holder.bubble.setBackgroundResource(mine ? R.drawable.bg_chat_mine : R.drawable.bg_chat_other);
        holder.tvName.setText(CommonUtils.valueOrDefault(item.senderName, ""));
        holder.tvContent.setText(CommonUtils.valueOrDefault(item.content, ""));
        // time is in seconds.
        holder.tvTime.setText(CommonUtils.CLIENT_DATE_FORMAT.format(new Date(item.time * 1000L)));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void setData(ArrayList<getChatmessRespone.Message> items) {
        // Server items come first in their own order, then local items without a match in their
        // local order. Example: a local "hi" at time 100 is dropped if the server list has the
        // same sender, time and content, but it stays as a second copy if the server time is 101.
        ArrayList<getChatmessRespone.Message> merged = new ArrayList<>(items);
        for (getChatmessRespone.Message local : mValues) {
            if (!containsSame(items, local)) {
                merged.add(local);
            }
        }
        mValues = merged;
        notifyDataSetChanged();
    }

    private static boolean containsSame(ArrayList<getChatmessRespone.Message> list, getChatmessRespone.Message m) {
        for (getChatmessRespone.Message o : list) {
            // TextUtils.equals treats two null contents as equal.
            if (o.sender == m.sender && o.time == m.time && TextUtils.equals(o.content, m.content)) {
                return true;
            }
        }
        return false;
    }

    public void addItem(getChatmessRespone.Message item) {
        mValues.add(item);
        // Only the new row is announced, so existing rows are not rebound.
        notifyItemInserted(mValues.size() - 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bubble)
        public View bubble;
        @Bind(R.id.tvName)
        public TextView tvName;
        @Bind(R.id.tvContent)
        public TextView tvContent;
        @Bind(R.id.tvTime)
        public TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
