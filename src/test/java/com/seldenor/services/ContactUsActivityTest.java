/*
 * Opens ContactUsActivity against StubServer with the static Constants.contact_location flag on or
 * off and checks the rows its list adapter builds from the server's contacts. With the flag on,
 * rows show an office address and phone, and the text under the list is visible; with it off, rows
 * show only a country name and numbers. reset() sets the flag back to false after each test so it
 * does not carry into other tests.
 */
package com.seldenor.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.seldenor.R;
import com.seldenor.common.Constants;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    private ContactUsActivity open(boolean location) throws InterruptedException {
        // Started here instead of in a field, since the tests only read the screen.
        StubServer.start();
        // Set before the activity is built, so creation sees the chosen mode.
        Constants.contact_location = location;
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.contactus_list);
        // Polls up to 100 times with 50 ms sleeps, about 5 s, running the looper until the
        // server's answer has set an adapter; it returns the activity either way.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @After
    public void reset() {
        Constants.contact_location = false;
    }

    @Test
    public void officeRowsShowAddressAndNumbersFromTheServer() throws Exception {
        ContactUsActivity activity = open(true);
        ListView list = activity.findViewById(R.id.contactus_list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        // A null convertView makes the adapter inflate a new row, so each row is checked in
        // isolation.
        View chennai = adapter.getView(0, null, list);
        // The address joins its lines with a newline, street first, then city, state and country.
        assertEquals("12 Main Rd, Chennai\nTamil Nadu, India", text(chennai, R.id.contactus_main_address));
        assertEquals("044 4000 1000", text(chennai, R.id.contactus_main_phone));
        // In location mode the GPS-off layout of the row is hidden.
        assertEquals(View.GONE, chennai.findViewById(R.id.lineargpsoff).getVisibility());
        View bengaluru = adapter.getView(1, null, list);
        assertEquals("5 Lake View, Indiranagar\nBengaluru, Karnataka, India", text(bengaluru, R.id.contactus_main_address));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contactus_text).getVisibility());
    }

    @Test
    public void countryRowsShowOnlyNameAndNumbers() throws Exception {
        ContactUsActivity activity = open(false);
        ListView list = activity.findViewById(R.id.contactus_list);
        View uk = list.getAdapter().getView(1, null, list);
        assertEquals("United Kingdom", text(uk, R.id.contactus_main_address));
        // The phone text ends with a newline after its number, and the assertion includes it.
        assertEquals("+44 20 7946 0100\n", text(uk, R.id.contactus_main_phonegpsoff));
        assertEquals(View.GONE, uk.findViewById(R.id.showmap_layout).getVisibility());
        assertEquals(View.GONE, uk.findViewById(R.id.lineargpson).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contactus_text).getVisibility());
    }
}
