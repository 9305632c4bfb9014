package vn.com.quadeno.uod.driver.notification.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.notification.NotificationConstants;
import vn.com.quadeno.uod.driver.notification.model.Notification;
import vn.com.quadeno.uod.driver.schedule.common.ScheduleConstants;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Notification} and makes a call to the
 * specified {@link NotificationListFragment.OnListFragmentInteractionListener}.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Notification> mValues;

    private final NotificationListFragment.OnListFragmentInteractionListener mListener;
    private Context context;

    public NotificationAdapter(Context context, ArrayList<Notification> items, NotificationListFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_notification_item_general, parent, false);
        layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_notification_item_general, parent, false);
        ViewHolderGeneral holder = new ViewHolderGeneral(layoutView);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Notification mItem = mValues.get(position);

        ViewHolderGeneral holderInfo = (ViewHolderGeneral) holder;
        holderInfo.tvTitle.setText(CommonUtils.valueOrDefault(mItem.title, "Thông báo mới"));
        holderInfo.tvMessage.setText(mItem.message);
        holderInfo.tvTimePost.setText(CommonUtils.convertMilliSecondsToFormattedDate(mItem.creation_time * 1000L + "", ScheduleConstants.FORMAT_DATE_TIME, new SimpleDateFormat(ScheduleConstants.FORMAT_DATE_TIME)));
        if (mItem.status == NotificationConstants.UNREAD) {//CHUA DOC
            holderInfo.tvTitle.setTextColor(context.getResources().getColor(R.color.colorPrimaryText));
            holderInfo.tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot_notification, 0, 0, 0);

        } else if(mItem.status == NotificationConstants.READ) {//DA DOC
            holderInfo.tvTitle.setTextColor(context.getResources().getColor(R.color.colorSecondaryText));
            holderInfo.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        holderInfo.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(mItem);
                }
            }
        });
    }

    public void setData(ArrayList<Notification> mValues) {
        if (mValues != null) {
            this.mValues = mValues;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    private void setFont(Context context, View layoutView) {
        Typeface tf = FontUtils.getTypeface(context, "fonts/Roboto-Regular.ttf");
        FontUtils.markAsIconContainer(layoutView.findViewById(R.id.main), tf);
    }


    class ViewHolderGeneral extends RecyclerView.ViewHolder {
        @Bind(R.id.ivIcon)
        public CircleImageView ivIcon;
        @Bind(R.id.tvTitle)
        public TextView tvTitle;
        @Bind(R.id.tvMessage)
        public TextView tvMessage;
        @Bind(R.id.tvTimePost)
        public TextView tvTimePost;
        public final View mView;

        public ViewHolderGeneral(View view) {
            super(view);

            mView = view;
            ButterKnife.bind(this, view);
            setFont(context, mView);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

}
