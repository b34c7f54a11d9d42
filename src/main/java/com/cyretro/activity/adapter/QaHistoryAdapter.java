/*
 * Shows a list of QAMsg entries, one row each, with the question, its asker and time above the
 * answer, its author and time. getView reuses inflated rows through a holder kept in the view tag
 * and reads each message by index from the list given to the constructor. It hides the answer
 * block for messages without an answer. stampToDate turns the numeric timestamps into yyyy-MM-dd
 * HH:mm:ss text for both time fields.
 */
package com.cyretro.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyretro.activity.R;
import com.gensee.entity.QAMsg;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * File Description: 问答history
 */

public class QaHistoryAdapter extends BaseAdapter {
    private Context nContext;
    private MyViewHolder myViewHolder;

    private List<QAMsg> qaMsgList;

    public QaHistoryAdapter(Context context, List<QAMsg> qaMsgList){
        this.nContext = context;
        this.qaMsgList = qaMsgList;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows.
        if (qaMsgList != null && qaMsgList.size() > 0){
            return qaMsgList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // With no recycled view, inflate the item layout and cache its six text views and the
        // answer container in a new holder; otherwise reuse the holder from the tag.
        if (view == null){
            myViewHolder = new MyViewHolder();

            view = View.inflate(nContext, R.layout.gs_qa_item_layout, null);
            myViewHolder.txtQContent = view.findViewById(R.id.txtQContent);
            myViewHolder.txtQUser = view.findViewById(R.id.txtQUser);
            myViewHolder.txtQTime = view.findViewById(R.id.txtQTime);
            myViewHolder.txtAContent = view.findViewById(R.id.txtAContent);
            myViewHolder.txtAUser = view.findViewById(R.id.txtAUser);
            myViewHolder.txtATime = view.findViewById(R.id.txtAime);
            myViewHolder.relativeLayout = view.findViewById(R.id.relAnswer);

            view.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) view.getTag();
        }

        myViewHolder.txtQContent.setText(qaMsgList.get(i).getQuestion());
        myViewHolder.txtQUser.setText(qaMsgList.get(i).getQuestOwnerName());
        // The timestamp is joined with an empty string to pass it to stampToDate as text, and the
        // formatted result is wrapped in parentheses.
        myViewHolder.txtQTime.setText("(" + stampToDate(qaMsgList.get(i).getQuestTimgstamp() + "") + ")");
        myViewHolder.txtAContent.setText(qaMsgList.get(i).getAnswer());
        myViewHolder.txtAUser.setText(qaMsgList.get(i).getAnswerOwner());
        myViewHolder.txtATime.setText("(" + stampToDate(qaMsgList.get(i).getAnswerTimestamp() + "") + ")");

        // Only a null answer hides the block, so an empty answer string still shows it; both
        // branches set visibility so a recycled row never keeps the previous row's state.
        if (qaMsgList.get(i).getAnswer() == null){
            myViewHolder.relativeLayout.setVisibility(View.GONE);
        } else {
            myViewHolder.relativeLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private class MyViewHolder {
        public TextView txtQContent;
        public TextView txtQUser;
        public TextView txtQTime;
        public TextView txtAContent;
        public TextView txtAUser;
        public TextView txtATime;

        private RelativeLayout relativeLayout;
    }


    /**
     * 时间格式化（秒级时间戳）
     */
    public static  String stampToDate(String time){
        String res;
        // A new formatter is built on each call, using the device's default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parses the text as a decimal long; text that is not a number throws
        // NumberFormatException out of getView.
        long lt = new Long(time);
        // Scales seconds to the milliseconds Date expects: an input of "90" becomes 90000 ms after
        // the epoch.
        Date date = new Date(lt * 1000);
        res = simpleDateFormat.format(date);
        return res;
    }
}
