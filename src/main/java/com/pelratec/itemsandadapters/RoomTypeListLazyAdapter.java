package com.pelratec.itemsandadapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratec.app.R;
import com.pelratec.fragments.FirstFragment;
import com.pelratec.search4ahotel.FinallyroombookActivity;
import com.pelratec.search4ahotel.RoomtypesDisplayActivity;

import java.util.ArrayList;

/**
 * Shows the room types of the first entry only; every row reads items.get(0), so the list must
 * hold at least one entry.
 */
public class RoomTypeListLazyAdapter extends BaseAdapter {

	Activity act;
	private ArrayList<Roomarraylist> items = new ArrayList<Roomarraylist>();
	private static LayoutInflater inflater = null;
	String firststring, secondstring;
	int noofroomsavailable;

	public RoomTypeListLazyAdapter(Activity a, ArrayList<Roomarraylist> roomtypelist) {
		// The inflater is static, so each new adapter replaces it for every instance.
		inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.items = roomtypelist;
		act = a;

	}

	public int getCount() {
		// The row count is the number of available rooms in the first entry. An empty items list
		// throws here.
		return items.get(0).getAvailableroomitems().size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	int counter = 0;
	ArrayList<String> addons;

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.roomtypeshowlist_row_item, null);

		TextView roomtype = (TextView) vi.findViewById(R.id.room_type_name);// shows the room type, like king, double, single etc.
		TextView roomprice = (TextView) vi.findViewById(R.id.txtRoomPrice_roomLazyAdap);// shows the charge for a particular room type
		TextView roombooknow = (TextView) vi.findViewById(R.id.txtTax);// used as the book now button
		TextView lvaddons = (TextView) vi.findViewById(R.id.txtaddons);// press the textview to open the addons dialog
		/**************************************roomtypes over**********************************************/
		
		
		roomtype.setText(items.get(0).getAvailableroomitems().get(position).getRoomTypeDescription());// room type description of the particular room type available
		// Each room shows the first rate of its own list.
		roomprice.setText(FirstFragment.currency_label[FirstFragment.currencyPos] + " " + items.get(0).getAvailableroomitems().get(position).getRateinfo().get(0).getChargeableRateInfototal());// total price for a particular room type

		lvaddons.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Add-ons are read from RoomtypesDisplayActivity.roomtypelist, not from items, and
				// rebuilt on every tap. The dialog shows whatever addons holds when it opens.
				addons = new ArrayList<String>();
				for (int i = 0; i < RoomtypesDisplayActivity.roomtypelist.get(0).getAvailableroomitems().get(position).getValueadd().size(); i++) {
					addons.add(RoomtypesDisplayActivity.roomtypelist.get(0).getAvailableroomitems().get(position).getValueadd().get(i).getValueadddescription());
				}
				addonsDialog();
			}
		});

		/**************************************Book now to FinallyroombookActivity.java**********************************************/
		roombooknow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(act, FinallyroombookActivity.class);
				// The position is passed as a String extra, not an int.
				i.putExtra("pos", position + "");
				i.putExtra("firststr", items.get(0).getAvailableroomitems().get(position).getRoomTypeDescription());
				i.putExtra("secondstr", items.get(0).getAvailableroomitems().get(position).getRateinfo().get(0).getChargeableRateInfototal());
				act.startActivity(i);
			}
		});

		return vi;

	}

	/**
	 * Opens a full-screen translucent dialog listing addons. Call it only after addons has been
	 * filled, as the add-ons click does.
	 */
	public void addonsDialog() {
		final Dialog dialog = new Dialog(act, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.info_thehotel_custom_dialog);
		ListView lv = (ListView) dialog.findViewById(R.id.lv_info_custDiag_thehotel);
		Button btnOk = (Button) dialog.findViewById(R.id.btn_info_custDiag_thehotel);
		ArrayAdapter<String> ada = new ArrayAdapter<String>(act, R.layout.addon_view, addons);
		lv.setAdapter(ada);

		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
