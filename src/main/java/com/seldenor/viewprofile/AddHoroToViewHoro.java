/*
 * onCreate picks one of two layouts from HOROSCOPERESULT. In the view case the birth fields are
 * hidden and the button returns at once with the type and URL extras, sending nothing. In the add
 * case the button sends the trimmed date, time and place through d.RequestClient under 1399;
 * success returns 1399 and finishes, a refused answer toasts the server's MESSAGE and keeps the
 * screen open, and a transport failure toasts a retry notice.
 */
package com.seldenor.viewprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Constants;

import RetrofitBase.BmApiInterface;
import retrofit2.Response;

/**
 * "Add your horoscope to view theirs". When the viewed member's horoscope is open to the member (HOROSCOPERESULT 2)
 * it offers to view it and answers 1394 with the horoscope's result, type and URL; otherwise the member adds their
 * own horoscope from their birth details and it answers 1399, on which the profile asks for the horoscope again.
 */
public class AddHoroToViewHoro extends AppCompatActivity implements d.RequestListener {
    private EditText date, time, place;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_horo_to_view_horo);
        final Intent in = getIntent();
        TextView message = findViewById(R.id.horo_message);
        Button action = findViewById(R.id.horo_action);
        date = findViewById(R.id.horo_birth_date);
        time = findViewById(R.id.horo_birth_time);
        place = findViewById(R.id.horo_birth_place);
        // Any value but 2, including a missing extra (default 0), leads to the add branch.
        if (in.getIntExtra("HOROSCOPERESULT", 0) == 2) {
            message.setText(in.getStringExtra("Member_Name") + "'s horoscope is ready to view.");
            for (View v : new View[]{date, time, place}) v.setVisibility(View.GONE);
            action.setText(R.string.view_horoscope);
            action.setOnClickListener(v -> {
                // HOROSCOPETYPE falls back to 0 when missing; HOROSCOPEURL is passed on as read,
                // null if absent.
                setResult(1394, new Intent().putExtra("HOROSCOPERESULT_CALLBACK", 2)
                        .putExtra("HOROSCOPETYPE_CALLBACK", in.getIntExtra("HOROSCOPETYPE", 0))
                        .putExtra("HOROSCOPEURL_CALLBACK", in.getStringExtra("HOROSCOPEURL")));
                finish();
            });
        } else {
            String content = in.getStringExtra("HOROSCOPERESTRICTCONTENT");
            // The server's HOROSCOPERESTRICTCONTENT wins over the built text whenever present.
            message.setText(content != null ? content : "Add your horoscope to view " + in.getStringExtra("Member_Name") + "'s horoscope");
            action.setText("Add my horoscope");
            // The fields are read when the button is clicked, not at onCreate, so the current
            // typed values are sent.
            action.setOnClickListener(v -> d.RequestClient.d().a(Util.ApiClient.create(BmApiInterface.class).addHoroscope(
                    AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE,
                    Constants.constructApiUrlMap(new s.RequestParams().a("AddHoroscope", new String[]{date.getText().toString().trim(),
                            time.getText().toString().trim(), place.getText().toString().trim()}))), this, 1399));
        }
    }

    @Override
    public void onReceiveResult(int requestCode, Response response, String tag) {
        p.ActionResponse answer = (p.ActionResponse) response.body();
        // A null body does nothing at all: no toast, and the screen stays open.
        if (answer != null && answer.RESPONSECODE == 1) {
            new r.StoredSettings("RememberPassword").a("Horoscope_available", 1, new int[0]);
            setResult(1399);
            finish();
        } else if (answer != null) {
            Toast.makeText(this, answer.MESSAGE, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        // Per RequestClient, both transport failures and non-2xx statuses end here; the screen
        // stays open for another try.
        Toast.makeText(this, R.string.please_try_again_later, Toast.LENGTH_SHORT).show();
    }
}
