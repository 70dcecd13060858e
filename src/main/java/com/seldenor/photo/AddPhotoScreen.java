/*
 * Lets the user add a profile photo either by picking from the gallery or by taking a new picture
 * with the camera, with each path gated on runtime permissions. onCreate chooses the starting path
 * from the Source extra and simulates a tap, so onClick runs the permission check. If access is
 * granted, the gallery path adds a GalleryFolder fragment, while the camera path writes to a
 * FileProvider temp file and onCameraResult routes the capture to cropping, to
 * MultipleImageUploadActivity, or to a silent restart of this screen. Denials come back through
 * onRequestPermissionsResult, which counts them and shows either a rationale popup or, from three
 * denials on, a settings popup. mCameraFile and AppState's PhotoUri and fromCamera link the launch
 * to its result and are saved across recreation.
 */
package com.seldenor.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.GAVariables;
import com.seldenor.cropper.Crop;
import com.seldenor.home.BaseActivityNew;
import storage.PreferenceStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A single onClick handles every view registered in onCreate and dispatches on the view id.
 */
public class AddPhotoScreen extends BaseActivityNew implements View.OnClickListener{
    private LinearLayout mGallery,camera_error_page;
    RelativeLayout takephotolay;
    private LinearLayout mCamera;
    private TextView gallery_txt,camera_txt,permission_content;
    private Button enable_camera;
    /**
     * The temp file the camera app writes into. It is set by createUriForCameraIntent, read by
     * onCameraResult, and saved in onSaveInstanceState so the result still finds it after the
     * activity is recreated.
     */
    private File mCameraFile;
    /**
     * Static, so the value is shared by every instance; onCreate reads it from the intent and
     * resets it to an empty string right after the first path is chosen.
     */
    public static String Source;
    private Toolbar toolbar;
    private ActivityResultLauncher<Intent> cameraActivityResultLauncher;
    private AppState mAppState;

    /**
     * Prefix for the AddPhotoPageSource extra passed on to MultipleImageUploadActivity.
     */
    public String pageSource;

    ImageView close;
    LinearLayout allowLayout;
    TextView ctatxt,notnwtxt,contenttxt;
    View view;

    /**
     * Passed unchanged to the GalleryFolder fragment, to Crop.beginCrop and to
     * MultipleImageUploadActivity.
     */
    public String primeIntermediateModule;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            Constants.disableScreenshot(this);
            setContentView(R.layout.activity_add_photo_screen);
            toolbar = (Toolbar)findViewById(R.id.toolbar);
            // Activity result launchers must be registered before the activity is started, which
            // is why this happens in onCreate and not when the camera is first opened.
            cameraActivityResultLauncher =
                    registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                            this::onCameraResult);

            if (toolbar != null) {
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));


            Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            // SRC_ATOP recolours the stock back arrow black, so it stays visible on the white
            // toolbar set just above.
            upArrow.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);


            // The action bar's own title is cleared, and the custom toolbar_title TextView shows
            // the screen name instead.
            getSupportActionBar().setTitle(null);
            TextView toolbarTitle =(TextView) toolbar.findViewById(R.id.toolbar_title);
            toolbarTitle.setText(getResources().getString(R.string.Addphoto));
            toolbarTitle.setTextColor(getResources().getColor(R.color.black));

            AnalyticsManager.sendScreenViewFA(this, "Gallery/AddPhoto");
            GAVariables.AddPhoto_GA = "Gallery";
            // This value on the shared AppState lasts for this screen's lifetime; onDestroy clears
            // it again.
            AppState.getInstance().Source = "Popup";

            mAppState = AppState.getInstance();
            mGallery = (LinearLayout) findViewById(R.id.gallery_page);
            takephotolay = (RelativeLayout)findViewById(R.id.takephotolay);
            camera_error_page = (LinearLayout) findViewById(R.id.camera_error_page);
            gallery_txt = (TextView)findViewById(R.id.gallery_txt);
            camera_txt = (TextView)findViewById(R.id.camera_txt);
            enable_camera = (Button) findViewById(R.id.enable_camera);

            view = (View) findViewById(R.id.view);
            allowLayout = (LinearLayout) findViewById(R.id.allowLayout);
            contenttxt = (TextView)findViewById(R.id.contenttxt);
            ctatxt = (TextView)findViewById(R.id.ctatxt);
            notnwtxt = (TextView)findViewById(R.id.notnwtxt);
            close = (ImageView) findViewById(R.id.close);

            enable_camera.setOnClickListener(this);
            mGallery.setOnClickListener(this);
            takephotolay.setOnClickListener(this);
            ctatxt.setOnClickListener(this);
            notnwtxt.setOnClickListener(this);
            close.setOnClickListener(this);

            permission_content = findViewById(R.id.permission_content);

            // Null when the caller did not send it. addGalleryFolderFragment then skips it, but
            // the camera path forwards null as is.
            primeIntermediateModule  = getIntent().getStringExtra("primeintermediate");

            Source = getIntent().getStringExtra("Source");
            // Frompage is only overwritten when the extra is present, so otherwise the value from
            // an earlier screen is kept; onCameraResult reads it to decide whether to crop.
            if(getIntent().getStringExtra("Frompage")!=null)
            {
                AppState.getInstance().Frompage = getIntent().getStringExtra("Frompage");
            }
            // performClick runs the same onClick flow, with its permission check, as a real tap.
            // Any Source other than "Camera", including none, opens the gallery.
            // A screen recreated while the camera was open restores its capture target instead.
            if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
                mCameraFile = new File(savedInstanceState.getString("camera_file"));
                mAppState.PhotoUri = savedInstanceState.getParcelable("photo_uri");
                mAppState.fromCamera = true;
            } else if (Source != null && Source.equalsIgnoreCase("Camera")) {
                takephotolay.performClick();
            } else
            {
                mGallery.performClick();
            }
            // The extra is removed from the intent itself because onCameraResult restarts the
            // screen with getIntent(). Without this, the restarted screen would open the camera
            // again instead of the gallery.
            Source="";getIntent().removeExtra("Source");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These are set outside the try, so they are assigned even if the setup above throws.
        Constants.maxWidth = 2160.0F;
        Constants.maxHeight = 3840.0F;
        // Read after the first performClick, but it is only used later, when a camera result
        // arrives.
        pageSource = getIntent().getStringExtra("AddPhotoPageSource");

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // mCameraFile is non-null only after a capture was prepared, so state is saved only while
        // a camera round trip may be pending.
        if (mCameraFile != null) {
            outState.putString("camera_file", mCameraFile.getAbsolutePath());
            outState.putParcelable("photo_uri", mAppState.PhotoUri);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the "Popup" marker set in onCreate.
        AppState.getInstance().Source = "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:{
                try {
                    // On back, any stored Photo_avail other than "Y" is replaced by "R". If the
                    // read or the comparison throws, the catch stores "R" too; the screen closes
                    // in every case.
                    PreferenceStore.edit();
                    String Photo_avail = (String)PreferenceStore.get(null, "Photo_avail");
                    if(!Photo_avail.equalsIgnoreCase("Y") || Photo_avail.equalsIgnoreCase("N")){
                        PreferenceStore.edit();
                        PreferenceStore.put("Photo_avail", "R");
                    }
                }catch (Exception e){
                    PreferenceStore.edit();
                    PreferenceStore.put("Photo_avail", "R");
                }
                finish();
            }
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * primeintermediate goes into the fragment arguments only when it is non-empty; an empty
     * bundle is still attached otherwise.
     */
    private void addGalleryFolderFragment() {
        Bundle bundle = new Bundle();
        if(primeIntermediateModule !=null && !primeIntermediateModule.equals("")){
            bundle.putString("primeintermediate",primeIntermediateModule);
        }

        Fragment gallery = new GalleryFolder();
        gallery.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.page_container, gallery);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // Both the close icon and "not now" just hide the popup and its backdrop view
                // without asking for anything.
                case R.id.close:
                case R.id.notnwtxt:
                    allowLayout.setVisibility(View.GONE);
                    this.view.setVisibility(View.GONE);
                    break;
                case R.id.ctatxt:
                    // The CTA's action is chosen by its current label, which showpopup or
                    // showsettingspopup set. The labels map to a storage request, a camera request
                    // or the app settings, and any other label only hides the popup.
                    if (ctatxt.getText().toString().equalsIgnoreCase(getResources().getString(R.string.allow_gallery_access))) {
                        Constants.checkPermissions(this, "STORAGE");
                    } else if (ctatxt.getText().toString().equalsIgnoreCase(getResources().getString(R.string.allow_cam_access))) {
                        Constants.checkPermissions(this, "PHOTO");
                    } else if (ctatxt.getText().toString().equalsIgnoreCase(getResources().getString(R.string.action_settings))) {
                        Constants.settngsRedirection(this);
                    }

                    allowLayout.setVisibility(View.GONE);
                    this.view.setVisibility(View.GONE);
                    break;
                // The button's label, set by the gallery or camera error branch, decides whether
                // this retries storage or camera access.
                case R.id.enable_camera:
                    if (enable_camera.getText().toString().equalsIgnoreCase(getResources().getString(R.string.enable_storage))) {
                        Constants.permissionsList.clear();
                        int photocheck = Constants.checkPermissions(AddPhotoScreen.this,"STORAGE");
                        // 0 is the result on which the deny count is checked. From three denials
                        // on, the settings popup is shown and break leaves the switch without
                        // acting on the result.
                        if(photocheck==0)
                        {
                            int denycount = Constants.getpermissiondenycount("Storage");
                            if(denycount>=3)
                            {
                                AddPhotoScreen.this.showsettingspopup(getResources().getString(R.string.allow_gallery_set_content), "Gallery");
                                break;
                            }
                        }
                        // 1 is treated as granted: the stored count is reset to 0, the error page
                        // is hidden and the gallery loads. Any other result does nothing here.
                        if(photocheck==1)
                        {
                            PreferenceStore.edit();
                            PreferenceStore.put("StorageCount", 0);
                            AddPhotoScreen.this.camera_error_page.setVisibility(View.GONE);
                            addGalleryFolderFragment();
                        }
                    }else {
                        Constants.permissionsList.clear();
                        int photocheck = Constants.checkPermissions(AddPhotoScreen.this,"PHOTO");
                        if(photocheck==0)
                        {
                            int denycount = Constants.getpermissiondenycount("Camera");
                            if(denycount>=3)
                            {
                                AddPhotoScreen.this.showsettingspopup(getResources().getString(R.string.allow_cam_set_content), "Camera");
                                break;
                            }
                        }

                        if(photocheck==1)
                        {
                            PreferenceStore.edit();
                            PreferenceStore.put("CameraCount", 0);
                            AddPhotoScreen.this.camera_error_page.setVisibility(View.GONE);
                            InvokeCamera();
                        }

                    }
                    break;
                // This is also the default start path from onCreate. Granted storage loads the
                // gallery, and anything else shows the error page with the button labelled for
                // storage.
                case R.id.gallery_page:
                    AnalyticsManager.sendScreenViewFA(this, "Gallery/AddPhoto");
                    GAVariables.AddPhoto_GA ="Gallery";
                    // Reset so that a later storage grant in onRequestPermissionsResult adds the
                    // gallery fragment.
                    whichPagetoSelect = false;
                    int photocheck = Constants.checkPermissions(AddPhotoScreen.this,"STORAGE",true);
                    if(photocheck==1)
                    {
                        PreferenceStore.edit();
                        PreferenceStore.put("StorageCount", 0);
                        camera_error_page.setVisibility(View.GONE);
                        addGalleryFolderFragment();
                    }else
                    {
                        camera_error_page.setVisibility(View.VISIBLE);
                        this.permission_content.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(getApplicationContext(), R.drawable.storage_permission), null, null);
                        this.permission_content.setText("You haven't given us permission to \n use your phone storage.\n Please enable the permission.");
                        enable_camera.setText(getResources().getString(R.string.enable_storage));
                    }
                    break;
                case R.id.takephotolay:
                    AnalyticsManager.sendScreenViewFA(this, "Camera/AddPhoto");
                    GAVariables.AddPhoto_GA ="Camera";
                    // If camera access is granted, the capture starts at once. Otherwise, any
                    // fragment in page_container is removed and the camera variant of the error
                    // page is shown.
                    int photo = Constants.checkPermissions(AddPhotoScreen.this,"PHOTO",true);
                    if(photo==1)
                    {
                        camera_error_page.setVisibility(View.GONE);
                        InvokeCamera();
                    }else
                    {

                        // The lookup runs before building the transaction, so remove is never
                        // called with a null fragment.
                        if(getSupportFragmentManager().findFragmentById(R.id.page_container) !=null)
                        {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.remove(getSupportFragmentManager().findFragmentById(R.id.page_container));
                            transaction.commit();
                        }

                        camera_error_page.setVisibility(View.VISIBLE);
                        enable_camera.setText(getResources().getString(R.string.enable_camera_caps));
                        this.permission_content.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(getApplicationContext(), R.drawable.camera_permission), null, null);
                        this.permission_content.setText("You haven't given us permission to \n use camera, please enable the permission.");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Read by the storage branch of onRequestPermissionsResult: while it is false, a grant adds
     * the gallery fragment.
     */
    private boolean whichPagetoSelect = false;
    /**
     * Styles the tabs: 1 and 4 highlight gallery or camera and reset the other one through a
     * recursive call, 2 and 3 reset one tab, 5 does nothing and 6 resets both. For example,
     * selectTab(1) greens the gallery, then selectTab(3) greys the camera text.
     */
    private void selectTab(int whichPage) {
        switch (whichPage) {
            case 1:
                mGallery.setBackgroundColor(ContextCompat.getColor(AddPhotoScreen.this, R.color.themegreen_txt));
                gallery_txt.setTextColor(ContextCompat.getColor(AddPhotoScreen.this, R.color.themegreen_txt));
                gallery_txt.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.gallery_active),null,null,null);
                selectTab(3);selectTab(5);
                break;
            case 2:
                mGallery.setBackgroundColor(ContextCompat.getColor(this, R.color.bm_dark_gray));
                gallery_txt.setTextColor(ContextCompat.getColor(this, R.color.semi_black));
                gallery_txt.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.gallery_inactive),null,null,null);
                break;
            case 3:
                camera_txt.setTextColor(ContextCompat.getColor(this, R.color.semi_black));
                camera_txt.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.camera_inactive),null,null,null);
                break;
            case 4: // Camera
                mCamera.setBackgroundColor(ContextCompat.getColor(this, R.color.themegreen_txt));
                camera_txt.setTextColor(ContextCompat.getColor(this, R.color.themegreen_txt));
                camera_txt.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.camera_active),null,null,null);
                selectTab(2); selectTab(5);
                break;
            case 5:
                break;
            case 6:
                selectTab(2);selectTab(3);
                break;
        }
    }

    /**
     * Shows the "Unable to access camera" toast when no app handles ACTION_IMAGE_CAPTURE or no URI
     * was made. An IOException from creating the file is only printed, with no toast.
     */
    private void InvokeCamera() {
        Intent cameraIntent  = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager())!= null) {
            try {
                Uri photoURI = createUriForCameraIntent(this);
                if (photoURI != null) {
                    // The shared state is set before launching so that onCameraResult, and state
                    // restored after recreation, can find the target URI.
                    mAppState.PhotoUri = photoURI;
                    mAppState.fromCamera = true;
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    cameraIntent.putExtra("return-data", true);
                    cameraActivityResultLauncher.launch(cameraIntent);
                }
                else
                {
                    Config.getInstance().showToast(getApplicationContext(), "Unable to access camera");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else{
            Config.getInstance().showToast(getApplicationContext(), "Unable to access camera");
        }
    }

    /**
     * Create Uri location for save Camera pictures
     */
    private Uri createUriForCameraIntent(Context context) throws IOException {
        // createTempFile inserts a unique number between the prefix and ".jpg". Files go to the
        // app-specific external Pictures folder, and mCameraFile is replaced on every call.
        String imageFileName = "BM_IMG_" + System.currentTimeMillis();
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        mCameraFile = File.createTempFile(imageFileName, ".jpg", storageDir);

        // A content URI from FileProvider is needed because passing a file URI to another app
        // fails on newer Android versions. The authority string must match the provider declared
        // for the app.
        return FileProvider.getUriForFile(this, "com.seldenor.provider", mCameraFile);
    }

    /**
     * Any outcome other than a usable capture (cancel, a file under 1 KB, or an exception)
     * finishes this screen and starts it again with the same intent, so it reopens on the gallery.
     */
    private void onCameraResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                ArrayList<Uri> selPhotURI = new ArrayList<>();
                selPhotURI.add(0, mAppState.PhotoUri);

                File photoToBeUploaded = new File(mCameraFile.getAbsolutePath());
                // Integer division means the file must be at least 1024 bytes. For example, 800 /
                // 1024 is 0, so an 800-byte file is treated as a failed capture, while 1500 / 1024
                // is 1.
                boolean isTrue = photoToBeUploaded.length()/1024>0;

                if (isTrue) {
                    // Cropping happens only when member stats exist, PHOTOAVAILABLE is not "Y",
                    // and the caller was not AddPhotoOnBoarding. If any lookup throws, including
                    // on a null value, control goes to the catch that restarts the screen.
                    boolean cro_or_not = mAppState.getMemberStats() != null && !mAppState.getMemberStats().get("PHOTOAVAILABLE").equals("Y") && !AppState.getInstance().Frompage.equals("AddPhotoOnBoarding") && AppState.getInstance().Frompage != "AddPhotoOnBoarding";

                    if (cro_or_not) {
                        // Crop receives the content URI in the list and the file path separately.
                        Crop.beginCrop(selPhotURI, photoToBeUploaded.getAbsolutePath(), this, false, primeIntermediateModule);
                    }
                    else {
                        ArrayList<Uri> photosURI = new ArrayList<Uri>();
                        photosURI.add(0, Uri.fromFile(new File(mCameraFile.getPath())));
                        Intent _iNext = new Intent(getApplicationContext(), MultipleImageUploadActivity.class);
                        // Uri is Parcelable, not Serializable: the list goes as a parcelable list.
                        _iNext.putParcelableArrayListExtra("all_path", photosURI);
                        // For example, pageSource "Profile" gives "Profile_AddPhotoScreen", and a
                        // missing source gives "null_AddPhotoScreen".
                        _iNext.putExtra("AddPhotoPageSource", pageSource+"_"+AddPhotoScreen.class.getSimpleName());
                        _iNext.putExtra("primeintermediate", primeIntermediateModule);
                        startActivity(_iNext);

                    }

                    // Runs after either branch, so this screen closes while cropping or uploading
                    // continues.
                    finish();
                }else{
                    // With zero transitions on both finish and start, the restart looks like the
                    // screen simply switching to the gallery.
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                    mGallery.performClick();
                }
            } catch (Exception e) {
                // Same restart as a too-small file.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
                mGallery.performClick();
            }
        } else {
            // Reached on cancel or on any result code other than RESULT_OK.
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
            mGallery.performClick();
        }
    }


    /**
     * Only "STORAGE" does anything: it shows the storage error page and replaces enable_camera's
     * listener, so later taps skip onClick's label check and only retry storage.
     */
    public void makeperemissionpagevisible(String type)
    {
        if(type.equalsIgnoreCase("STORAGE"))
        {
            camera_error_page.setVisibility(View.VISIBLE);
            this.permission_content.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(getApplicationContext(), R.drawable.storage_permission), null, null);
            this.permission_content.setText("You haven't given us permission to \n use your phone storage.\n Please enable the permission.");
            enable_camera.setText(getResources().getString(R.string.enable_storage));
            // The replacement listener runs the same count-then-settings logic as the storage
            // branch of onClick.
            enable_camera.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    Constants.permissionsList.clear();
                    int photocheck = Constants.checkPermissions(AddPhotoScreen.this,"STORAGE");
                    if(photocheck==0)
                    {
                        int denycount = Constants.getpermissiondenycount("Storage");
                        if(denycount>=3)
                        {
                            AddPhotoScreen.this.showsettingspopup(getResources().getString(R.string.allow_gallery_set_content), "Gallery");
                            return;
                        }
                    }
                    if(photocheck==1)
                    {
                        PreferenceStore.edit();
                        PreferenceStore.put("StorageCount", 0);
                        camera_error_page.setVisibility(View.GONE);
                        addGalleryFolderFragment();
                    }
                }
            });
        }
    }

    /**
     * Handles the replies to the camera and storage requests started through
     * Constants.checkPermissions. A denial adds to the deny count; below three it shows the
     * rationale popup, and at three or more nothing more happens here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // camera permission request
        if (requestCode == 124) {
            boolean iscameradeny = false;
            // An ALLOW event is sent for each granted entry until the first denial. That denial
            // sends DENY, adds one to the count and stops the loop.
            for(int i=0;i<permissions.length;i++)
            {
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED)
                {
                    iscameradeny = true;
                    AnalyticsManager.sendEvent("OS-Permissions","CAMERA","DENY");
                    Constants.savepermissiondenycount("Camera");
                    break;
                }
                AnalyticsManager.sendEvent("OS-Permissions","CAMERA","ALLOW");
            }
            // Under three recorded denials, the rationale popup is shown. From three on, the
            // settings popup appears only on the next enable tap.
            if(iscameradeny && Constants.getpermissiondenycount("Camera")<3) {
                AddPhotoScreen.this.showpopup("Camera");
                return;
            }
            // When every entry is granted, the count is reset, the error page is hidden and the
            // camera opens straight away.
            if(!iscameradeny)
            {
                PreferenceStore.edit();
                PreferenceStore.put("CameraCount", 0);
                AddPhotoScreen.this.camera_error_page.setVisibility(View.GONE);
                try {
                    AddPhotoScreen.this.InvokeCamera();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Constants.permissionsList.clear();
            }
        }
        // storage permission request
        else if (requestCode == 129) {
            boolean isgallerydeny =  false;
            // Only the first denied entry that qualifies is counted, and the loop stops there.
            for(int i=0;i<permissions.length;i++)
            {
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED)
                {
                    // Below API 34, any denied entry counts. On 34 and above, denied entries other
                    // than READ_MEDIA_IMAGES are ignored.
                    if(Build.VERSION.SDK_INT < 34)
                    {
                        Constants.savepermissiondenycount("Storage");
                        isgallerydeny = true;
                        break;
                    }
                    // on Android 14+ partial photo access counts as granted
                    if(permissions[i].equals(Manifest.permission.READ_MEDIA_IMAGES)
                            && !Constants.checkPermission(AddPhotoScreen.this,"android.permission.READ_MEDIA_VISUAL_USER_SELECTED"))
                    {
                        Constants.savepermissiondenycount("Storage");
                        isgallerydeny = true;
                        break;
                    }
                }
            }
            // Mirrors the camera branch, using the storage count and the gallery popup.
            if(isgallerydeny && Constants.getpermissiondenycount("Storage")<3) {
                AddPhotoScreen.this.showpopup("Gallery");
                return;
            }
            if(!isgallerydeny)
            {
                PreferenceStore.edit();
                PreferenceStore.put("StorageCount", 0);
                AddPhotoScreen.this.camera_error_page.setVisibility(View.GONE);
                // whichPagetoSelect is false by default and after a gallery tap, so in those cases
                // a grant loads the gallery.
                if(!whichPagetoSelect) {
                    addGalleryFolderFragment();
                }
                Constants.permissionsList.clear();
            }
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



    /**
     * Shows the rationale popup, whose CTA label later decides what onClick asks for. The image is
     * cleared first, then set to the icon for the requested type.
     */
    public void showpopup(String type)
    {

        ((ImageView)findViewById(R.id.image)).setImageDrawable(null);

        view.setVisibility(View.VISIBLE);
        allowLayout.setVisibility(View.VISIBLE);
        // "Not now" is hidden here, so the user can only accept or use the close icon.
        notnwtxt.setVisibility(View.GONE);
        if(type.equalsIgnoreCase("Camera"))
        {
            contenttxt.setText(getResources().getString(R.string.allow_cam_content));
            ctatxt.setText(getResources().getString(R.string.allow_cam_access));
            ((ImageView)findViewById(R.id.image)).setImageDrawable(getResources().getDrawable(R.drawable.ic_photo_camera));
        }
        else
        {
            contenttxt.setText(getResources().getString(R.string.allow_gallery_content));
            ctatxt.setText(getResources().getString(R.string.allow_gallery_access));
            ((ImageView)findViewById(R.id.image)).setImageDrawable(getResources().getDrawable(R.drawable.ic_gal_img));
        }
    }

    /**
     * Shows the popup with the settings label, which onClick turns into a redirect to the
     * settings. Any type other than "Camera" uses the gallery icon.
     */
    public void showsettingspopup(String desc,String type)
    {
        ((ImageView)findViewById(R.id.image)).setImageDrawable(null);
        view.setVisibility(View.VISIBLE);
        allowLayout.setVisibility(View.VISIBLE);
        // Unlike the rationale popup, this one also offers "not now".
        notnwtxt.setVisibility(View.VISIBLE);
        ctatxt.setText(getResources().getString(R.string.action_settings));
        contenttxt.setText(desc);
        if(type.equalsIgnoreCase("Camera"))
        {
            ((ImageView)findViewById(R.id.image)).setImageDrawable(getResources().getDrawable(R.drawable.ic_photo_camera));
        }
        else
        {
            ((ImageView)findViewById(R.id.image)).setImageDrawable(getResources().getDrawable(R.drawable.ic_gal_img));
        }

    }

}
