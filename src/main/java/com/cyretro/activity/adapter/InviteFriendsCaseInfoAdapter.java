/*
 * Fills a list widget with one row per invited-friend record, showing name, phone number, order
 * number and formatted payment time. The constructor keeps the caller's list by reference, without
 * copying it. getCount reads that list's size, and getView reads items by position. Each inflated
 * row view is reused, and its four TextViews are cached in a holder stored as the view's tag. This
 * means findViewById runs only when a new row is inflated.
 */
package com.cyretro.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyretro.activity.R;
import com.cyretro.activity.bean.InviteFriendsCaseInfoBean_v1;
import com.cyretro.activity.utils.DateUtils;

import java.util.List;

public class InviteFriendsCaseInfoAdapter extends BaseAdapter {
	private Context nContext;
	/**
	 * Holds the row bound most recently; every getView call reassigns it, so its value means
	 * nothing between calls.
	 */
	private MyViewHolder myViewHolder;

	private List<InviteFriendsCaseInfoBean_v1.TData.InviteFriendsItem>
			inviteFriendsList;

	public InviteFriendsCaseInfoAdapter(
			Context context,
			List<InviteFriendsCaseInfoBean_v1.TData.InviteFriendsItem>
					inviteFriendsList) {
		this.nContext = context;
		this.inviteFriendsList = inviteFriendsList;
	}

	@Override
	public int getCount() {
		// A null or empty list reports zero rows.
		if (inviteFriendsList != null && inviteFriendsList.size() > 0) {
			return inviteFriendsList.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the list element; code that needs the record must index
		// the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With no recycled view, inflate the row layout, look up its four text views once and
		// attach the holder as the tag; a recycled view instead supplies them through getTag.
		if (convertView == null) {
			myViewHolder = new MyViewHolder();
			convertView = View.inflate(nContext, R.layout.item_share_friends_info, null);

			myViewHolder.tv_user_name = convertView.findViewById(R.id.tv_user_name);
			myViewHolder.tv_phone_number = convertView.findViewById(R.id.tv_phone_number);
			myViewHolder.tv_order_no = convertView.findViewById(R.id.tv_order_no);
			myViewHolder.tv_order_time = convertView.findViewById(R.id.tv_order_time);

			convertView.setTag(myViewHolder);
		} else {
			myViewHolder = (MyViewHolder) convertView.getTag();
		}

		// Each field is set only when non-null and non-empty, else cleared, so a recycled row keeps
		// none of the previous row's text.
		if (inviteFriendsList != null && inviteFriendsList.get(position) != null && (inviteFriendsList.get(position).getUname() != null) && (!"".equals(inviteFriendsList.get(position).getUname()))) {
			myViewHolder.tv_user_name.setText(inviteFriendsList.get(position).getUname());
		} else {
			myViewHolder.tv_user_name.setText("");
		}

		if (inviteFriendsList != null && inviteFriendsList.get(position) != null && (inviteFriendsList.get(position).getMobile() != null) && (!"".equals(inviteFriendsList.get(position).getMobile()))) {
			myViewHolder.tv_phone_number.setText(inviteFriendsList.get(position).getMobile());
		} else {
			myViewHolder.tv_phone_number.setText("");
		}

		if (inviteFriendsList != null && inviteFriendsList.get(position) != null && (inviteFriendsList.get(position).getOdrNo() != null) && (!"".equals(inviteFriendsList.get(position).getOdrNo()))) {
			myViewHolder.tv_order_no.setText(inviteFriendsList.get(position).getOdrNo());
		} else {
			myViewHolder.tv_order_no.setText("");
		}

		// Because payDate is a Long, "".equals(...) is false for any value, so every non-null date
		// reaches DateUtils.getDateToString as a primitive long.
		if (inviteFriendsList != null && inviteFriendsList.get(position) != null && (inviteFriendsList.get(position).getPayDate() != null) && (!"".equals(inviteFriendsList.get(position).getPayDate()))) {
			myViewHolder.tv_order_time.setText(DateUtils.getDateToString(inviteFriendsList.get(position).getPayDate().longValue()));
		} else {
			myViewHolder.tv_order_time.setText("");
		}

		return convertView;
	}

	/**
	 * Caches one row's four TextViews so rebinding a recycled row skips view lookups.
	 */
	private class MyViewHolder {
		public TextView tv_user_name;
		public TextView tv_phone_number;
		public TextView tv_order_no;
		public TextView tv_order_time;
	}
}
