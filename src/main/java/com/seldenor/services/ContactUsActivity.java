/*
 * Requests the contact details once on creation, with itself as the listener. A parsed answer
 * fills the contact list with a ContactUs_Main_Adapter built from its locations and countries, and
 * a failed request shows the error text in a toast.
 */
package com.seldenor.services;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.seldenor.R;

import RetrofitBase.ApiResponseListener;
import RetrofitBase.BmApiInterface;
import RetrofitBase.RetrofitManager;
import Util.ApiClient;
import p.ContactUs;
import retrofit2.Response;

/** The contact-us screen: the offices or the countries (Constants.contact_location) as ContactUs_Main_Adapter rows. */
public class ContactUsActivity extends AppCompatActivity implements ApiResponseListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactus);
        // Sent on every creation, with request key 1, so a rotation repeats the request.
        RetrofitManager.getInstance().enqueue(ApiClient.create(BmApiInterface.class).getContactUs(), this, 1);
    }

    @Override
    public void onReceiveResult(int requestKey, Response<?> response, String method) {
        ContactUs contactUs = RetrofitManager.parseResponse(response, ContactUs.class);
        // An answer that cannot be parsed leaves the list empty and shows no message.
        if (contactUs == null) {
            return;
        }
        ListView list = findViewById(R.id.contactus_list);
        list.setAdapter(new ContactUs_Main_Adapter(this, contactUs.LOCATIONS, contactUs.COUNTRIES));
    }

    @Override
    public void onReceiveError(int requestKey, String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }
}
