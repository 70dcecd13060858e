/*
 * Fills a contact list from one of two lists, chosen by the global flag
 * Constants.contact_location. When the flag is true the rows are ContactUs locations with full
 * addresses, and otherwise they are Country entries with only a name. getCount and getView both
 * read the flag, so it must not change between a count and the row views built for it. Each row's
 * child views are looked up once and cached in a ViewHolder on the recycled convertView.
 */
package com.seldenor.services;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldenor.R;
import com.seldenor.common.Constants;

import java.util.ArrayList;

import p.ContactUs;
import p.Country;

/**
 * This Contactus_Main_Adapter is a Customized Adapter with the  ContactUs and Country list.
 */
public class ContactUs_Main_Adapter extends BaseAdapter {

    public final Activity activity ;
    public final ArrayList<ContactUs.Location> data_contact_us;
    public final ArrayList<Country> data_contactus_countyry;
    /**
     * Heading in the activity's own layout, looked up when a row is first inflated and shown or
     * hidden to match the mode of each row.
     */
    public TextView contactus_text;

    public ContactUs_Main_Adapter(Activity a, ArrayList<ContactUs.Location> data_contact_us,ArrayList<Country> data_contactus_countyry) {
        this.activity = a;
        this.data_contact_us = data_contact_us;
        this.data_contactus_countyry = data_contactus_countyry;
    }

    public int getCount() {
        if(Constants.contact_location)
            return data_contact_us.size();
        else
            return data_contactus_countyry.size();
    }

    /**
     * Returns the position itself, not the list entry.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder ;
        // Only new rows are inflated; recycled rows reuse the holder stored as the view's tag.
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.contactus_main_adapter, parent, false);
            holder = new ViewHolder();
            holder.show_maplayout = (RelativeLayout)convertView.findViewById(R.id.showmap_layout);

            holder.show_maplayout.setVisibility(View.VISIBLE);
            holder.lineargpsoff = (LinearLayout) convertView.findViewById(R.id.lineargpsoff);
            holder.lineargpson = (LinearLayout)convertView.findViewById(R.id.lineargpson);
            holder.bharat_txt = (TextView)convertView.findViewById(R.id.bharat);
            holder.bharat_txt.setVisibility(View.VISIBLE);
            holder.Address = (TextView)convertView.findViewById(R.id.contactus_main_address);
            holder.phone = (TextView)convertView.findViewById(R.id.contactus_main_phone);
            holder.phonegpsoff = (TextView)convertView.findViewById(R.id.contactus_main_phonegpsoff);
            holder.dvline_view = convertView.findViewById(R.id.dvline_view);
            contactus_text = (TextView)activity.findViewById(R.id.contactus_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Both branches set the visibility of every toggled view, so a recycled row never keeps
        // the layout of the other mode.
        if(Constants.contact_location){
            String cont = activity.getResources().getStringArray(R.array.countries)[0];
            String countryname="";
            // The country code "IN" is shown as the first entry of R.array.countries, and any
            // other code is shown as it is.
            if(data_contact_us.get(position).COUNTRY.equals("IN"))
                countryname = cont;
            else
                countryname = data_contact_us.get(position).COUNTRY;
            String state_name = data_contact_us.get(position).STATE + ", ";
            String city_name = "";
            // The city is left out when the address text already contains "Chennai".
            if(!data_contact_us.get(position).ADDRESS.contains("Chennai"))
                city_name = data_contact_us.get(position).CITY + ", ";
            StringBuilder builder = new StringBuilder();
            // For example, ADDRESS "A", CITY "B", STATE "C" and COUNTRY "IN" give "A", a line
            // break, then "B, C, " followed by the first countries entry.
            builder.append(data_contact_us.get(position).ADDRESS).append("\n").append(city_name).append(state_name).append(countryname);
            String contactus_address = builder.toString();
            holder.Address.setText(contactus_address);
            String contactus_phone = data_contact_us.get(position).ContactUs_combine;

            holder.bharat_txt.setVisibility(View.VISIBLE);
            holder.show_maplayout.setVisibility(View.VISIBLE);
            holder.lineargpsoff.setVisibility(View.GONE);
            holder.lineargpson.setVisibility(View.VISIBLE);
            holder.dvline_view.setVisibility(View.VISIBLE);
            contactus_text.setVisibility(View.VISIBLE);
            // Every literal "null" in the combined phone text is removed before HTML parsing; for
            // example, "null<br>123" becomes "<br>123".
            if(contactus_phone.contains("null")) {
                String replaced_no = contactus_phone.replaceAll("null", "");
                holder.phone.setText(Constants.fromAppHtml(replaced_no));
            } else {
                holder.phone.setText(Constants.fromAppHtml(contactus_phone));
            }
        }else {
            // Country mode hides the map and location block and shows the name, with the phone
            // text in the GPS-off layout.
            holder.bharat_txt.setVisibility(View.GONE);
            holder.show_maplayout.setVisibility(View.GONE);
            final String countryname = data_contactus_countyry.get(position).NAME;
            holder.Address.setText(countryname);
            String contactus_phone1 = data_contactus_countyry.get(position).ContactUs_combine;
            holder.lineargpson.setVisibility(View.GONE);
            holder.lineargpsoff.setVisibility(View.VISIBLE);
            holder.dvline_view.setVisibility(View.GONE);
            contactus_text.setVisibility(View.GONE);
            if(contactus_phone1.contains("null")) {
                String replaced_no1 = contactus_phone1.replaceAll("null", "");
                holder.phonegpsoff.setText(Constants.fromAppHtml(replaced_no1));
            } else {
                holder.phonegpsoff.setText(Constants.fromAppHtml(contactus_phone1));
            }

        }
        return convertView;
    }

    /**
     * Caches a row's child views so getView does not search the layout again for recycled rows.
     */
    class ViewHolder {

        public TextView bharat_txt,phonegpsoff;
        public RelativeLayout show_maplayout;
        public TextView Address;
        public TextView phone;
        public LinearLayout lineargpsoff,lineargpson;
        public View dvline_view;
    }
}
