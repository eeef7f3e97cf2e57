/*
 * Renders an alphabetical contact picker with two row types: section headers, built in code as
 * bold TextViews showing the item's first letter, and contact rows inflated from
 * contact_list_item. Selection is not stored in the adapter but in the shared
 * PassengerBook.getInstance().passengers list. isSelected reads that list on every bind, and
 * toggleSelection adds or removes entries and then redraws. PositionClickListener on each row's
 * content view calls toggleSelection. The sections and sectionPositions passed in drive fast
 * scrolling through SectionIndexer.
 */
package com.privalio.android.common.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.helper.AirlineHelper;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

public class ContactListAdapter extends ArrayAdapter<PersonModel> implements SectionIndexer {
	Context context;
	int textColor;
	int padding;
	/**
	 * nameOrder 0 joins last and first name with a slash; any other value uses a space.
	 */
	int nameOrder;
	boolean showNumber;

	String[] sections;
	/**
	 * Index i holds the adapter position of the header for sections[i], so both must keep the same
	 * length and order.
	 */
	ArrayList<Integer> sectionPositions;

	public ContactListAdapter(Context context, int nameOrder,
			boolean showNumber, ArrayList<String> sections,
			ArrayList<Integer> sectionPositions) {

		super(context, 0);

		// 获取一些通用配置
		this.context = context;
		this.nameOrder = nameOrder;
		this.showNumber = showNumber;
		this.sectionPositions = sectionPositions;
		// Copied to an array once, so later changes to the passed list are not seen by
		// getSections.
		this.sections = sections.toArray(new String[sections.size()]);
		this.padding = context.getResources().getDimensionPixelSize(
				R.dimen.default_padding);
		this.textColor = context.getResources().getColor(R.color.blue);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TitleViewHolder titleHolder = null;
		ContactViewHolder contactHolder = null;

		// 加载不同类型的视图
		int viewType = getItemViewType(position); // 得到当前对应位置item的ViewType
		// A recycled convertView always has this viewType because getViewTypeCount reports both
		// types, so the tag cast below finds the matching holder class.
		if (convertView == null) {
			// 初始化视图
			switch (viewType) {
			case 0:
				// Section 首字母
				TextView titleView = new TextView(context);
				titleView.setBackgroundColor(0xfff3f3f3);
				titleView.setTextColor(textColor);
				titleView.getPaint().setFakeBoldText(true);
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				titleView
						.setPadding(padding, padding / 3, 0, padding / 3);
				convertView = titleView;
				titleHolder = new TitleViewHolder();
				titleHolder.titleView = titleView;
				convertView.setTag(titleHolder);
				break;
			case 1:
				// 联系人
				convertView = LayoutInflater.from(context).inflate(
						R.layout.contact_list_item, parent, false);
				contactHolder = new ContactViewHolder();
				contactHolder.nameView = (TextView) convertView
						.findViewById(R.id.contact_name);
				contactHolder.typeView = (TextView) convertView
						.findViewById(R.id.contact_type);
				contactHolder.numberView = (TextView) convertView
						.findViewById(R.id.contact_number);
				contactHolder.circleView = (TextView) convertView
						.findViewById(R.id.circle);
				contactHolder.selectCircleView = (TextView) convertView
						.findViewById(R.id.select_circle);
				contactHolder.contentView = convertView.findViewById(R.id.content);
				contactHolder.stuffView = (TextView) convertView.findViewById(R.id.contact_stuff);
				convertView.setTag(contactHolder);
				break;
			}
		} else {// 通过Tag找到缓存的布局
			switch (viewType) {
			case 0:
				titleHolder = (TitleViewHolder) convertView.getTag();
				break;
			case 1:
				contactHolder = (ContactViewHolder) convertView.getTag();
				break;
			}
		}
		// 设置数据
		PersonModel item = getItem(position);

		switch (viewType) {
		case 0: // Section 的字母
			titleHolder.titleView.setText(item.nameFirstLetter);
			break;
		case 1: // 联系人信息
			// Negating a value in 1..0xFFFFFF gives an ARGB int from 0xFF000001 to 0xFFFFFFFF, so
			// the color is always fully opaque; a draw of 1 gives -1, opaque white.
			int color = -(int) (Math.random() * 0xffffff + 1);

			// The cast needs the circle view's background to be a GradientDrawable, otherwise a
			// ClassCastException is thrown here.
			GradientDrawable drawable = ((GradientDrawable) contactHolder.circleView
					.getBackground());

			AirlineHelper.selectDefaultCard(item);
			// Example: with no userName, lastName Li, firstName Wei, no middle name and nameOrder
			// 0, the row reads Li/Wei.
			if (item.userName != null && !item.userName.equals("")) {
				contactHolder.nameView.setText(item.userName);
			} else {
				String contactName = item.lastName + (nameOrder == 0 ? "/" : " ")
						+ item.firstName
						+ (item.middleName != null ? " " + item.middleName : "");
				contactHolder.nameView.setText(contactName);
			}
			contactHolder.stuffView.setText("(非员工)");


			if (isSelected(item)) {
				// 选中
				contactHolder.selectCircleView.setVisibility(View.VISIBLE);
				contactHolder.circleView.setVisibility(View.GONE);
				// Clearing hasColor makes the item get a fresh random color the next time it shows
				// unselected.
				item.hasColor = false;

			} else {
				// 未选中
				contactHolder.selectCircleView.setVisibility(View.GONE);
				contactHolder.circleView.setVisibility(View.VISIBLE);
				// hasColor stops the color from being re-picked on every rebind while the item
				// stays unselected.
				if(!item.hasColor) {
					drawable.setColor(color);
					item.hasColor = true;
				}
				// substring(0, 1) throws if the display name is empty.
				String circleText = StringUtils.getDisplayName(item).substring(0, 1).toUpperCase();
				contactHolder.circleView.setText(circleText);

			}

			contactHolder.numberView.setText(context.getString(R.string.no_flt_policy));
			if (!showNumber) {
				contactHolder.numberView.setVisibility(View.GONE);
			}
			// PositionClickListener reads this position tag to know which item to toggle.
			contactHolder.contentView.setTag(position);
			contactHolder.contentView.setOnClickListener(new PositionClickListener(this));
		}

		return convertView;
	}

	static class TitleViewHolder {
		TextView titleView;
	}

	static class ContactViewHolder {
		TextView nameView;
		TextView typeView;
		TextView numberView;
		TextView stuffView;
		TextView circleView;
		TextView selectCircleView;
		View contentView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Headers are items flagged isTitle and share the item list with contacts, so positions
		// count headers too.
		return getItem(position).isTitle ? 0 : 1;
	}

	private boolean isSelected(PersonModel item) {

		// A passenger matches on any of three keys: an equal nonzero passengerId, an equal
		// non-null uId, or an equal non-empty corpUID.
		for (PersonModel person : PassengerBook.getInstance().passengers) {
			if ((person.passengerId != 0 && person.passengerId == item.passengerId)
					|| (person.uId != null && person.uId.equals(item.uId))
					|| (person.corpUID != null && !person.corpUID.equals("") && person.corpUID.equals(item.corpUID))) {
				return true;
			}
		}

		return false;
	}

	private void removeSelected(PersonModel item) {
		// Matches on a non-empty corpUID or a nonzero passengerId; uId is not compared, and only
		// the first matching passenger is removed.
		int position = -1;

		for (int i = 0; i < PassengerBook.getInstance().passengers.size(); i++) {
			if ((!StringUtils
					.isEmpty(PassengerBook.getInstance().passengers.get(i).corpUID) && PassengerBook
					.getInstance().passengers.get(i).corpUID
					.equals(item.corpUID))
					|| (PassengerBook.getInstance().passengers.get(i).corpUID != null && !PassengerBook
							.getInstance().passengers.get(i).corpUID.equals("") && PassengerBook
							.getInstance().passengers.get(i).corpUID
							.equals(item.corpUID))
					|| (PassengerBook.getInstance().passengers.get(i).passengerId != 0 && PassengerBook
							.getInstance().passengers.get(i).passengerId == item.passengerId)) {
				position = i;
				break;
			}
		}
		if (position != -1)
			PassengerBook.getInstance().passengers.remove(position);
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

	@Override
	public int getPositionForSection(int section) {
		return sectionPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	public void toggleSelection(int index) {
		PersonModel item = getItem(index);
		// Header rows ignore taps; isEmployeeList is set to false before the add, so the stored
		// object carries that value.
		if (!item.isTitle) {
			item.isEmployeeList = false;
			if (isSelected(item)) {
				// 移除选取人
				removeSelected(item);
			} else {
				PassengerBook.getInstance().passengers.add(item);
			}

			// Redraws every row so the toggled contact switches between the select circle and the
			// colored initial.
			notifyDataSetChanged();
		}
	}

}
