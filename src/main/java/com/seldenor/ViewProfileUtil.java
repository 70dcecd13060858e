/*
 * Fills a TableLayout with label and value rows for one numbered section of a profile answer.
 * constructViewProfile picks the section's fields and passes each one to row, which drops null
 * values, or to requestRow. requestRow turns a hidden detail into a tappable row that calls
 * VPRequestListener.InvokeRequestDialog with a request type code. When a section adds nothing,
 * ConstructNotSpecified puts in a single placeholder row.
 */
package com.seldenor;

import android.app.Activity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.seldenor.newviewprofile.VPRequestListener;

import p.ProfileResponse;

/** Builds the detail tables of a profile: one row (label, value) per field of a section of the answer. */
public class ViewProfileUtil {
    /**
     * Created eagerly and holding no state, so the one instance can be shared by every screen.
     */
    private static final ViewProfileUtil instance = new ViewProfileUtil();

    public static ViewProfileUtil getInstance() {
        return instance;
    }

    /** "his" or "her": the viewed member's pronoun is the other gender's. */
    public String getGenderText(Activity activity) {
        // A member gender of "M" gives the her string; any other value, null included, gives his.
        return activity.getString("M".equals(AppState.getInstance().getMemberGender()) ? R.string.her : R.string.his);
    }

    /**
     * Fills table with the rows of section: 1 basic, 2 about, 3 religion, 4 location, 5 profession, 6 family,
     * 7-10 partner preference (basic, religion, profession, location), 11 hobbies. A detail the member hides
     * gets a "request" row that asks the listener to send the request.
     */
    public void constructViewProfile(Activity activity, int section, ProfileResponse profile, TableLayout table, final VPRequestListener listener) {
        // PROFILEDET must be present; each section then checks its own part for null and adds
        // nothing when it is missing.
        ProfileResponse.ProfileDet d = profile.PROFILEDET;
        switch (section) {
            case 1:
                if (d.PERSONALINFO != null) {
                    row(activity, table, "Name", d.PERSONALINFO.NAME);
                    row(activity, table, "Age", d.PERSONALINFO.AGE);
                    row(activity, table, "Height", d.PERSONALINFO.HEIGHT);
                    row(activity, table, "Mother tongue", d.PERSONALINFO.MOTHERTONGUEVAL);
                    row(activity, table, "Profile created by", d.PERSONALINFO.PROFILECREATEDFOR);
                }
                break;
            case 2:
                if (d.PERSONALINFO != null) row(activity, table, "About", d.PERSONALINFO.ABOUTME);
                break;
            case 3:
                if (d.RELIGIOUSINFO != null) {
                    row(activity, table, "Religion", d.RELIGIOUSINFO.RELIGION);
                    row(activity, table, "Caste", d.RELIGIOUSINFO.CASTE);
                    row(activity, table, "Subcaste", d.RELIGIOUSINFO.SUBCASTE);
                    // When REQUESTINFO is absent the request flag is passed as null, which
                    // requestRow treats as not yet sent, so the row stays tappable.
                    requestRow(activity, table, "Star", d.RELIGIOUSINFO.STAR, d.REQUESTINFO == null ? null : d.REQUESTINFO.STARRAASIREQUEST, "5", listener);
                }
                break;
            case 4:
                if (d.LOCATIONINFO != null) {
                    row(activity, table, "City", d.LOCATIONINFO.CITY);
                    row(activity, table, "State", d.LOCATIONINFO.STATE);
                    row(activity, table, "Country", d.LOCATIONINFO.COUNTRY);
                }
                break;
            case 5:
                if (d.PROFESSIONALINFO != null) {
                    requestRow(activity, table, "Education", d.PROFESSIONALINFO.EDUCATIONCATEGORY, d.REQUESTINFO == null ? null : d.REQUESTINFO.EDUCATIONDETAILREQUEST, "7", listener);
                    requestRow(activity, table, "Occupation", d.PROFESSIONALINFO.OCCUPATION, d.REQUESTINFO == null ? null : d.REQUESTINFO.OCCUPATIONDETAILREQUEST, "8", listener);
                }
                break;
            case 6:
                if (d.FAMILYINFO != null) requestRow(activity, table, "About family", d.FAMILYINFO.ABOUTFAMILY, d.REQUESTINFO == null ? null : d.REQUESTINFO.ABOUTFAMILYREQUEST, "11", listener);
                break;
            case 7:
            case 8:
            case 9:
            case 10:
                if (d.MEMBERPREF != null && section == 7) row(activity, table, d.MEMBERPREF.PARTNERDESCLABEL, d.MEMBERPREF.PARTNERDESCRIPTION);
                break;
            case 11:
                if (d.HOBBIESINFO != null) {
                    row(activity, table, "Hobbies", d.HOBBIESINFO.HOBBIES);
                    row(activity, table, "Interests", d.HOBBIESINFO.INTERESTS);
                }
                break;
        }
        // The count covers the whole table, so the table is expected to come in empty; a section
        // that adds no rows, or a number outside 1 to 11, ends with the not-specified row.
        if (table.getChildCount() == 0) ConstructNotSpecified(activity, table);
    }

    /** The one row of a section with nothing in it. */
    public void ConstructNotSpecified(Activity activity, TableLayout table) {
        // Clears any rows first so the placeholder is the table's only row.
        table.removeAllViews();
        // An empty string, not null, is passed so that row still adds the line.
        row(activity, table, activity.getString(R.string.tv_vp_not_specified), "");
    }

    private void row(Activity activity, TableLayout table, String label, String value) {
        // A null value adds no row at all, while an empty string still adds one with a blank
        // value.
        if (value == null) return;
        TableRow row = new TableRow(activity);
        TextView name = new TextView(activity);
        name.setText(label);
        TextView text = new TextView(activity);
        text.setText(value);
        row.addView(name);
        row.addView(text);
        table.addView(row);
    }

    /**
     * A detail the member keeps hidden (no value) is a row that sends the request of its type when tapped, or
     * says the request was sent ("1").
     */
    private void requestRow(Activity activity, TableLayout table, final String label, String value, String sent, final String type,
                            final VPRequestListener listener) {
        // Example: Education with value "B.E" is a plain row; with null or "" it becomes a request
        // row.
        if (value != null && !value.isEmpty()) {
            row(activity, table, label, value);
            return;
        }
        // Only the exact flag "1" means sent; null, "0" or anything else leaves the row tappable.
        boolean requested = "1".equals(sent);
        row(activity, table, label, activity.getString(requested ? R.string.details_requested_vp : R.string.send_request_vp));
        if (requested) return;
        // getString never gives null, so row always adds a line here. The last child is therefore
        // this row, and its child 1 is the value text that becomes the tap target.
        final View tap = ((TableRow) table.getChildAt(table.getChildCount() - 1)).getChildAt(1);
        tap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the label, the type code the section gave ("5" star, "7" education, "8"
                // occupation, "11" family) and the tapped view.
                listener.InvokeRequestDialog(label, type, tap);
            }
        });
    }
}
