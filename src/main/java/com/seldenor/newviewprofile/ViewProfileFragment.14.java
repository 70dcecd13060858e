package com.seldenor.newviewprofile;

import Util.CircleImageView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.WebViewActivity;
import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.search.ViewUtil;

import g.b.a.n_2;
import g.n.a.h_2;

import java.util.ArrayList;
import p.nb;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2 implements d.b_2,
VPRequestListener, View.OnClickListener, ViewProfileActivity.moveVoiceInterface, FragmentCommunicator

        {
    public LinearLayout notes_top_layout, notes_top_layoutnew, notes_edit_layout, notes_compose_layout,progressBar_notes;
    public TextView member_name, member_text, cancel, submit;
    public TextView edit_notes_textView;
    public TextView notes_edit_btn;
    public EditText editText_notes;
    public n_2 alertDialog_notes = null;

    public String memCity;
    public String COMINFOID;

    public CircleImageView member_photo;
    public String memPhotoUrl = null;
    public boolean fromNotesMenu = false;
    public boolean fromUserClick = true;

    public Menu menu;
    public String blur_value = null;
    public String Photo_protected;
    public String profBasicDetails;

    public  int mail_to_message = 0;

    public TextView notes_send_comm_btn;

    public String profileMatriId;
    public String profileName;
    public String CATEGORY_ACTION;

    public Activity Ainstance;
    public Context mContext;

    public nb vp_obj;
    public String mPartnerRegID = "";
    public String mPartnerAppType = "";
    public String mVoipToken = "";
    public final ViewUtil viewUtil = new ViewUtil(this);
    public boolean saveNotes_flag = false;
    public boolean notes_comm_flag = true;
    public String edit_notes_content = null;

    // Starts a voice call only when the network is up; otherwise it only shows a toast. The room
    // id ends with profileMatriId followed by the current time in milliseconds, so each call gets
    // its own room.
    private void moveVoiceCallActivity()
    {
        if (Config.getInstance().isNetworkAvailable())
        {
            Constants.VOIP_RECEIVER_ID = profileMatriId;
            Intent intent = new Intent(getActivity(),WebViewActivity.class);
            intent.putExtra("EXTRA_VIDEO_CALL", false);
            StringBuilder roomId = new StringBuilder();
            i.a.b.a.a_2.b(roomId, "_");
            intent.putExtra("EXTRA_ROOMID", roomId.append(profileMatriId).append(System.currentTimeMillis()).toString());
            intent.putExtra("EXTRA_SENDER_ID", AppState.getInstance().getMemberMatriID());
            intent.putExtra("EXTRA_RECEIVER_ID", profileMatriId);
            intent.putExtra("EXTRA_PARTNER_REG_ID", mPartnerRegID);
            intent.putExtra("EXTRA_PARTNER_APP_TYPE", mPartnerAppType);
            intent.putExtra("EXTRA_PARTNER_VOIP_TOKEN", mVoipToken);
            intent.putExtra("EXTRA_PARTNER_ID", profileMatriId);
            // An empty string is passed when there is no photo URL, so the extra is always
            // present.
            if (vp_obj.PROFILEDET.PHOTOINFO != null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL != null && !vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL.equals("")) {
                intent.putExtra("EXTRA_USER_IMG", vp_obj.PROFILEDET.PHOTOINFO.PHOTOURL);
            } else {
                intent.putExtra("EXTRA_USER_IMG", "");
            }
            intent.putExtra("EXTRA_USER_NAME", profileName);
            intent.putExtra("WebViewTymlivepe", 1406);
            startActivity(intent);
        }
        else
        {
            Toast.makeText(getContext(),getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();

        }

    }

    // Arguments go through setArguments so they are restored when the fragment is recreated.
    public static ViewProfileFragment newInstance(Bundle args)
    {
        ViewProfileFragment fragment = new ViewProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*
     * opens up dialog for saving or deleting notes
     */
    private void notesDialog_init() {
        n_2.a_2 notes_builder = new n_2.a_2(getActivity(), R.style.MyAlertDialogStyle);
        View notesContent = getActivity().getLayoutInflater().inflate(R.layout.save_notes_dialog, null);
        notes_builder.a(notesContent);
        // A dialog is built only when none is held and Ainstance is set. Every later call on
        // alertDialog_notes assumes it is non-null by this point.
        if (alertDialog_notes == null && Ainstance!=null) {
            alertDialog_notes = notes_builder.a();
        }
        notes_top_layout = (LinearLayout) notesContent.findViewById(R.id.notes_top_layout);
        notes_top_layoutnew = (LinearLayout) notesContent.findViewById(R.id.notes_top_layoutnew);
        member_name = (TextView) notesContent.findViewById(R.id.notes_vp_name);
        member_text = (TextView) notesContent.findViewById(R.id.notes_vp_text);
        member_photo = (CircleImageView) notesContent.findViewById(R.id.notes_comm_image);

        progressBar_notes = (LinearLayout) notesContent.findViewById(R.id.vp_ProgressBar_notes);
        final TextView minimumtxt = (TextView)notesContent.findViewById(R.id.minimumtxt) ;
        final  TextView errminimumtxt = (TextView) notesContent.findViewById(R.id.errminimumtxt);
        notes_compose_layout = (LinearLayout) notesContent.findViewById(R.id.notes_compose_layout);
        editText_notes = (EditText) notesContent.findViewById(R.id.editText_notes);
        submit = (TextView) notesContent.findViewById(R.id.notes_btn_submit);
        cancel = (TextView) notesContent.findViewById(R.id.notes_btn_cancel);

        notes_edit_layout = (LinearLayout) notesContent.findViewById(R.id.notes_edit_layout);
        edit_notes_textView = (TextView) notesContent.findViewById(R.id.edit_notes_textView);

        notes_edit_btn = (TextView) notesContent.findViewById(R.id.notes_edit_btn);
        notes_send_comm_btn = (TextView) notesContent.findViewById(R.id.notes_send_comm_btn);

        editText_notes.requestFocus();
        // With saved notes, the dialog opens in view mode, loads the saved text and can be closed
        // by tapping outside. In compose mode an outside tap does not close it, so typed text is
        // not dropped.
        if (saveNotes_flag) {
            progressBar_notes.setVisibility(View.VISIBLE);
            notes_edit_layout.setVisibility(View.VISIBLE);
            notes_compose_layout.setVisibility(View.GONE);
            notes_top_layout.setVisibility(View.VISIBLE);
            // menu must already be set here, or this throws.
            menu.findItem(R.id.vp_notes).setIcon(R.drawable.notes_write);
            alertDialog_notes.setCanceledOnTouchOutside(true);
            callgetSavedNotes_ContentAPI();
        } else {
            notes_top_layoutnew.setVisibility(View.VISIBLE);
            alertDialog_notes.setCanceledOnTouchOutside(false);
            showKeyboard();
            notes_compose_layout.setVisibility(View.VISIBLE);
            notes_edit_layout.setVisibility(View.GONE);
        }


        // The send button appears only when COMINFOID is "0" or empty and notes_comm_flag is true.
        // For member type "P" the label depends on mail_to_message; all other types get the
        // interest label.
        if (((COMINFOID != null) && (COMINFOID.equals("0") || COMINFOID.equals(""))) && (notes_comm_flag)) {
            notes_send_comm_btn.setVisibility(TextView.VISIBLE);
            if (AppState.getInstance().getMemberType().equalsIgnoreCase("P")) {
                if (mail_to_message == 1) {
                    notes_send_comm_btn.setText(getText(R.string.mail_to_message_text));
                } else {
                    notes_send_comm_btn.setText(getText(R.string.srch_basic_mail));
                }
            } else {
                notes_send_comm_btn.setText(getText(R.string.interest));
            }
        } else {
            notes_send_comm_btn.setVisibility(TextView.GONE);
        }
        // India shows the city, the USA shows "<state>, USA", and any other country shows the
        // country name.
        if (vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY.equalsIgnoreCase("INDIA")) {
            memCity = vp_obj.PROFILEDET.LOCATIONINFO.CITY;
        } else if (vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY.equalsIgnoreCase("United States of America")) {
            memCity = vp_obj.PROFILEDET.LOCATIONINFO.STATE + ", USA";
        } else {
            memCity = vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY;
        }
        // Framing the age and height summary
        String slash_height;
        String profage_month = "";

        slash_height = vp_obj.PROFILEDET.PERSONALINFO.HEIGHT;
        // HEIGHT must contain a '/', or indexOf returns -1 and substring throws. Only the trimmed
        // part before the first slash is kept, e.g. "5 Ft 6 In / 168 Cms" becomes "5 Ft 6 In".
        slash_height = slash_height.substring(0, slash_height.indexOf('/')).trim();
        if (vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS != null && !vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS.equals("")) {
            profage_month = " " + vp_obj.PROFILEDET.PERSONALINFO.AGEINMONTHS;
        }
        // For example, AGE "27" with empty AGEINMONTHS gives "27 Yrs, 5 Ft 6 In".
        profBasicDetails = vp_obj.PROFILEDET.PERSONALINFO.AGE + " Yrs" + profage_month + ", " + slash_height;

        member_name.setText(vp_obj.PROFILEDET.PERSONALINFO.NAME);
        member_text.setText(Constants.fromAppHtml(profBasicDetails + ", " + memCity));
        // Unprotected photo. A "NodeCallFromApi" value of 0 takes the first THUMBIMG entry and 1
        // takes the first THUMBIMGSDET entry. Any other value, or a null list, leaves memPhotoUrl
        // as it was.
        if (vp_obj.PROFILEDET.PHOTOINFO!=null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y") && vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("N")) {
            nb.y thumbnailImagesObj;
            if ((Integer) new r.a_2().a("NodeCallFromApi", Integer.valueOf(0)) == 0 && (thumbnailImagesObj = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS) != null) {
                memPhotoUrl = thumbnailImagesObj.THUMBIMG[0];
            }
            else if ((Integer) new r.a_2().a("NodeCallFromApi", Integer.valueOf(0)) == 1) {
                ArrayList<String> thThumbImagesURLs = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET;
                if (thThumbImagesURLs != null) {
                    memPhotoUrl = thThumbImagesURLs.get(0);
                }
            }
        }
        // Protected photos ("Y" or "C") use the same URL choice and also mark the image for
        // blurring.
        if (vp_obj.PROFILEDET.PHOTOINFO!=null && vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE.equals("Y")  && (vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("Y") || vp_obj.PROFILEDET.PHOTOINFO.PHOTOPROTECTED.equalsIgnoreCase("C"))) {
            nb.y thumbnailImagesObj;
            if ((Integer) new r.a_2().a("NodeCallFromApi", Integer.valueOf(0)) == 0 && (thumbnailImagesObj = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS) != null) {
                memPhotoUrl = thumbnailImagesObj.THUMBIMG[0];
            }
            else if ((Integer) new r.a_2().a("NodeCallFromApi", Integer.valueOf(0)) == 1) {
                ArrayList<String> thThumbImagesURLs = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET;
                if (thThumbImagesURLs != null) {
                    memPhotoUrl = thThumbImagesURLs.get(0);
                }
            }
            blur_value = "1";
       }

        // blur_value is a field, so a "1" from an earlier opening is kept. Only an unset value
        // falls back to "0".
        if (blur_value == null)
            blur_value = "0";
        int defaultImage;

                                // A true result from i.a.b.a.a_2.b("M") selects the female avatar
                                // and false selects the male one.
                                if (i.a.b.a.a_2.b((Object) "M"))
                defaultImage = R.drawable.add_photo_f_75x75_avatar;
            else
               defaultImage = R.drawable.add_photo_m_75x75_avatar;

        if (memPhotoUrl != null && memPhotoUrl.length() > 0) {
            Constants.loadGlideImage( getActivity().getApplicationContext(), memPhotoUrl, member_photo, defaultImage, -1, 1);
        }
        else
            member_photo.setImageResource(defaultImage);

        if (blur_value.equals("1")) {
            Bitmap placeHolderphotos = null;

            // Mode 2 returns a bitmap for local processing. When it returns null, the image set
            // above stays.
            placeHolderphotos = Constants.loadGlideImage(getActivity().getApplicationContext(), memPhotoUrl, member_photo, -1, R.color.grey, 2);

            if (placeHolderphotos != null) {
                CircleImageView noteCom = member_photo;
                Bitmap roundedBitMap = Bitmap.createBitmap(placeHolderphotos.getWidth(), placeHolderphotos.getHeight(), Bitmap.Config.ARGB_8888);
                if (roundedBitMap != null) {
                    Canvas canvas = new Canvas(roundedBitMap);
                    int color = 0xff424242;
                    Paint paint = new Paint();
                    Rect rect = new Rect(0, 0, placeHolderphotos.getWidth(), placeHolderphotos.getHeight());

                    paint.setAntiAlias(true);
                    // The canvas is cleared to transparent first, so everything outside the circle
                    // stays see-through.
                    canvas.drawARGB(0, 0, 0, 0);
                    paint.setColor(color);
                    // The radius comes from the width only, so the crop is a true circle just for
                    // square images.
                    canvas.drawCircle(placeHolderphotos.getWidth() / 2 + 0.7f, placeHolderphotos.getHeight() / 2 + 0.7f, placeHolderphotos.getWidth() / 2 + 0.1f, paint);
                    // SRC_IN keeps only the photo pixels that fall on the circle drawn before.
                    // Drawing the bitmap first would lose the crop.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(placeHolderphotos, rect, rect, paint);

                }
                noteCom.setImageBitmap(roundedBitMap);
                // Above API 16 the round bitmap is replaced by the placeholder itself when the
                // blur flag is 2, or by a version blurred with radius 23. On older versions the
                // round, unblurred image stays.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {

                    if (AppState.getInstance().getPhotoBlurFlag() == 2)
                    {
                        member_photo.setImageBitmap(placeHolderphotos);
                    } else
                    {
                        Bitmap bitmap = viewUtil.blur(placeHolderphotos, 23.0f, member_photo);
                        member_photo.setImageBitmap(bitmap);
                    }
                }
            }
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is logged only in add mode.
                if (saveNotes_flag==false)
                {
                    AnalyticsManager.sendEvent("Profile-Notes", "AddNotes-VP", "Cancel");
                }
                fromUserClick = true;
                alertDialog_notes.cancel();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Ainstance!=null) {
                    // Trimmed text of 1 to 500 characters is saved. Over 500 shows the limit
                    // error. Empty text with existing notes deletes them, and empty text in add
                    // mode shows a warning.
                    if (editText_notes.getText().toString().trim().length() > 0 && editText_notes.getText().toString().trim().length() <= 500) {
                        minimumtxt.setVisibility(View.VISIBLE);
                        errminimumtxt.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) Ainstance.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText_notes.getWindowToken(), 0);
                        progressBar_notes.setVisibility(View.VISIBLE);
                        String requestType = "";
                        // Existing notes are updated and new ones are inserted.
                        if (saveNotes_flag) {
                            requestType = "UPDATE";
                        } else {
                            requestType = "INSERT";
                        }
                        callSaveNoteAPI(editText_notes.getText().toString().trim(), requestType);
                        if (saveNotes_flag) {
                            // A submit counts as coming from the menu only when opened via the
                            // notes menu and not by a direct user click.
                            if (fromNotesMenu==true && fromUserClick==false )
                            {
                                AnalyticsManager.sendEvent("Profile-Notes", "EditNotes-Menu", "Edit Notes Submitted");
                            }
                            else
                            {
                                AnalyticsManager.sendEvent("Profile-Notes", "EditNotes-VP", "Edit Notes Submitted");
                            }
                        } else {
                            AnalyticsManager.sendEvent("Profile-Notes", "AddNotes-VP", "Notes-Submitted");
                        }
                    } else if ((editText_notes.getText().toString().trim().length() > 500)) {
                        minimumtxt.setVisibility(View.GONE);
                        errminimumtxt.setVisibility(View.VISIBLE);
                    } else if ((saveNotes_flag) && (editText_notes.getText().toString().trim().length() == 0)) {
                        progressBar_notes.setVisibility(View.VISIBLE);
                        calldeleteSavedNotes();
                    } else {
                        Toast.makeText(mContext, Constants.fromAppHtml(mContext.getResources().getString(R.string.view_profile_notes_warn)),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        notes_edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing needs the saved content to be loaded first. Until then the button does
                // nothing.
                if (edit_notes_content != null) {
                    showKeyboard();
                    notes_top_layoutnew.setVisibility(View.VISIBLE);
                    notes_top_layout.setVisibility(View.GONE);
                    notes_edit_layout.setVisibility(View.GONE);
                    notes_compose_layout.setVisibility(View.VISIBLE);
                    editText_notes.setText(Constants.fromAppHtml(edit_notes_content));
                    alertDialog_notes.setCanceledOnTouchOutside(false);
                    // Puts the cursor after the existing text.
                    editText_notes.setSelection(editText_notes.getText().length());
                }
            }
        });

        notes_send_comm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CATEGORY_ACTION = "Notes";
                // For type "P", an ignored member gets a toast, a photo-protected member gets the
                // confirm popup, and anyone else gets the undo flow. Other types send an interest
                // or mail directly.
                if (AppState.getInstance().getMemberType().equalsIgnoreCase("P")) {
                    if (notes_comm_flag) {
                        if (vp_obj != null && vp_obj.PROFILEDET != null && vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED != null && vp_obj.PROFILEDET.OTHERINFO.IGNORED.equalsIgnoreCase("Y")) {
                            Toast.makeText(mContext, "You ignored the member.Remove from ignore list to send message.", Toast.LENGTH_SHORT).show();
                        } else if (Photo_protected != null && Photo_protected.equals("Y")) {

                            confirm_ei_basicdetails();
                            Constants.openConfirmEIpoup(null, ViewProfileFragment.this, profileMatriId, profileName, profBasicDetails, memPhotoUrl, blur_value);
                        } else {
                            showPMUndo();
                        }
                    }
                } else {
                    sendinterestOrsendmail();
                }

                // The dialog closes after every branch, including the toast.
                alertDialog_notes.cancel();
            }
        });

        alertDialog_notes.show();

        // On cancel the field is cleared, so the next call builds a new dialog, and the options
        // menu is refreshed to show the current notes state.
        alertDialog_notes.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {
                getActivity().invalidateOptionsMenu();
                alertDialog_notes = null;
            }
        });
        if (saveNotes_flag) {
            // Opening with saved notes is logged as the profile view when fromUserClick is set,
            // and otherwise as the menu.
            if (fromUserClick) {
                AnalyticsManager.sendEvent("Profile-Notes", "EditNotes-VP", "Opened");
            }
            else
            {
                AnalyticsManager.sendEvent("Profile-Notes", "EditNotes-Menu", "Opened");
            }
        }
        else {
            AnalyticsManager.sendEvent("Profile-Notes", "AddNotes-VP", "Opened");
        }
        AnalyticsManager.sendScreenViewFA(mContext, "Edit Notes");
    }

}
