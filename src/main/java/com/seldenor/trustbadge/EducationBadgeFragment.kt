/*
 * Shows the education trust badge's current verification state and lets the member upload a
 * certificate image from the camera or the media picker. The "BadgeData" parcelable from the
 * arguments drives which status sections initView reveals, so it must be read before any view
 * work. Every image source ends in uploadImage, which registers a local broadcast receiver and
 * then starts TrustImageUploadService. When that service broadcasts its result, the receiver
 * writes the outcome to PreferenceStore, reopens TrustBadgeTabsActivity on this badge's tab and
 * finishes the current activity.
 */
package com.seldenor.trustbadge

import Util.ImageCaptureHelper
import Util.ImageUploadCallback
import Util.LinearlayoutManager
import Util.MultiMediaPickContract
import Util.PhotoUploadRequest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldenor.AppState
import com.seldenor.BmAppstate
import com.seldenor.R
import com.seldenor.common.AnalyticsManager
import com.seldenor.common.Config
import com.seldenor.common.Constants
import com.seldenor.common.Constants.EDUCATION_BADGE_UPLOAD_ACTION
import com.seldenor.common.Constants.KEY_ALREADY_COPIED
import com.seldenor.common.Constants.KEY_PHOTO_PATH
import com.seldenor.common.Constants.KEY_PROCEED_PHOTO
import com.seldenor.common.Constants.KEY_TRUST_BADGE_PAGE_FROM
import com.seldenor.common.Constants.TRUST_BADGE_UPLOADED
import com.seldenor.common.ExceptionTrack
import com.seldenor.databinding.FragmentEducationBadgeBinding
import com.seldenor.model.api.entity.BadgeOrder
import com.seldenor.util.UploadType
import storage.PreferenceStore
import webservice.ApiParamBuilder
import java.io.File
import java.io.IOException
import java.util.Observable
import java.util.Observer
import org.json.JSONObject

class EducationBadgeFragment : Fragment(),Observer, LifecycleOwner,NextSetBadgeAdapter.OnNextSetItemClickListener {

    /**
     * Created on the first upload only; the null check in registerUploadReceiver relies on it
     * staying null until then, so repeated uploads reuse one registered receiver.
     */
    var uploadReceiver: BroadcastReceiver? = null
    lateinit var mBinding: FragmentEducationBadgeBinding
    /**
     * Set from the "BadgeData" argument in onActivityCreated; the CTA labels, the visible
     * sections, the next-set list and the tab id sent after upload all come from it.
     */
    lateinit var badgeData : BadgeOrder
    lateinit var mNextSetAdapter : NextSetBadgeAdapter
    /**
     * Holds the KEY_TRUST_BADGE_PAGE_FROM argument only when it is present and non-empty;
     * otherwise it keeps the empty default.
     */
    var fromPrimePage =""
    /**
     * These codes are matched in onActivityResult to tell which launched screen returned a result.
     */
    val GALLERY_REQUEST_CODE = 121
    val CAMERA_REQUEST_CODE = 122
    val FULL_IMAGE_REQUEST_CODE = 123
    private val exe_track : ExceptionTrack = ExceptionTrack.getInstance()
    /**
     * Replaced by a fresh temp file on each camera launch; being lateinit, reading it before the
     * first launch throws.
     */
    private lateinit var mCameraFile: File
    /**
     * Registered in onViewCreated and handed to ImageCaptureHelper by the gallery click, so it is
     * null until the view exists.
     */
    var pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null


    /**
     * The Observer callback has an empty body, so notifications leave this screen unchanged.
     */
    override fun update(observable: Observable?, any: Any?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached to the container here; the fragment manager attaches the
        // returned view.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_education_badge, container, false, null)

        // Tints the loader using the app-wide context; any failure is swallowed so the view is
        // still returned untinted.
        try{
            mBinding.cnslProgressView.pbLoader.indeterminateDrawable.setColorFilter(ContextCompat.getColor((BmAppstate.getInstance().context), R.color.trust_badge_progress), PorterDuff.Mode.SRC_IN)
        }catch (e : Exception){

        }

        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Callers must pass a "BadgeData" parcelable; without it badgeData stays uninitialised and
        // the read on the next line throws.
        if (arguments!= null && TrustBadgeTabsAdapter != null && arguments?.get("BadgeData") != null){
            badgeData = arguments?.getParcelable("BadgeData")!!
        }

        mBinding.tvGallery.text = badgeData.CTATXT1
        mBinding.tvTakePic.text = badgeData.CTATXT2

        // A null or empty page-from value leaves fromPrimePage unchanged.
        if (arguments?.getString(KEY_TRUST_BADGE_PAGE_FROM) != null && arguments?.getString(KEY_TRUST_BADGE_PAGE_FROM)!= ""){
            fromPrimePage = arguments?.getString(KEY_TRUST_BADGE_PAGE_FROM)!!
        }

        // Must follow the badgeData assignment because initView switches on its VERIFIEDSTATUS.
        initView()
        mBinding.tvTakePic.setOnClickListener {
            // A result of 1 opens the camera at once; any other result clears the shared
            // Constants.permissionsList and runs the check again with false, and the grant outcome
            // is handled in onRequestPermissionsResult.
            if (Constants.checkPermissions(activity, "PHOTO", true) == 1) {
                invokeCamera()
            } else {
                Constants.permissionsList.clear()
                Constants.checkPermissions(activity, "PHOTO", false)
            }
        }
        mBinding.tvGallery.setOnClickListener {
            // Both values go into the shared AppState singleton before the picker opens; the cast
            // throws ClassCastException if the host activity is not TrustBadgeTabsActivity.
            AppState.getInstance().docName = "education"
            AppState.getInstance().INVOID = (activity as TrustBadgeTabsActivity).getMBadgeParser().getINVOIDFLAG().toString()
            // The picked media come back through the callback registered in
            // registerMultiSelectMedia, not through onActivityResult.
            ImageCaptureHelper.launchImagePicker(pickMultipleMedia)
            AnalyticsManager.sendEvent("TrustBadge", "prof badge upload", "educert-cardclick")
        }
    }

    /**
     * Hides every status section first, then reveals only those for the current VERIFIEDSTATUS; a
     * value other than "0", "1", "4" or "2" leaves all of them hidden.
     */
    private fun initView() {
        mBinding.cnslEducation.visibility = View.GONE
        mBinding.cnslProgressView.root.visibility = View.GONE
        mBinding.pendingView.root.visibility = View.GONE
        mBinding.verifiedView.root.visibility = View.GONE
        mBinding.rejectedView.root.visibility = View.GONE
        mBinding.cnslNextBadges.root.visibility = View.GONE

        // For example, "2" shows the rejection message together with the upload section, so the
        // member can send a new image, while "1" and "4" show no upload buttons.
        when(badgeData.VERIFIEDSTATUS){

            "0" -> {
                mBinding.cnslEducation.visibility = View.VISIBLE
                mBinding.tvBadgeContent.text = Constants.fromAppHtml(badgeData.PROMOTIONTXT)
            }
            "1" -> {
                mBinding.verifiedView.root.visibility = View.VISIBLE
                mBinding.verifiedView.tvVerifiedContent.text = Constants.fromAppHtml(badgeData.CONTENT)
                // The next-set row appears only for a non-empty list; clicks on its items call
                // back into onNextSetClick on this fragment.
                if (badgeData.NEXTSETPROMOTIONS != null && badgeData.NEXTSETPROMOTIONS?.size!! > 0){
                    mBinding.cnslNextBadges.root.visibility = View.VISIBLE
                    mBinding.cnslNextBadges.tvNextTitle.text = Constants.fromAppHtml(badgeData.NEXTSTEPCONTENT)
                    mNextSetAdapter = NextSetBadgeAdapter(badgeData.NEXTSETPROMOTIONS!!)
                    mNextSetAdapter.setOnNextSetItemClickListener(this)
                    // Lays the next-set badges out in one horizontal row.
                    mBinding.cnslNextBadges.rvNextSet.layoutManager = LinearlayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
                    mBinding.cnslNextBadges.rvNextSet.adapter = mNextSetAdapter
                }
            }
            "4" ->{
                mBinding.pendingView.root.visibility = View.VISIBLE
                mBinding.pendingView.tvPendingContent.text = Constants.fromAppHtml(badgeData.CONTENT)

                if (badgeData.NEXTSETPROMOTIONS != null && badgeData.NEXTSETPROMOTIONS?.size!! > 0){
                    mBinding.cnslNextBadges.root.visibility = View.VISIBLE
                    mBinding.cnslNextBadges.tvNextTitle.text = Constants.fromAppHtml(badgeData.NEXTSTEPCONTENT)
                    mNextSetAdapter = NextSetBadgeAdapter(badgeData.NEXTSETPROMOTIONS!!)
                    mNextSetAdapter.setOnNextSetItemClickListener(this)
                    mBinding.cnslNextBadges.rvNextSet.layoutManager = LinearlayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
                    mBinding.cnslNextBadges.rvNextSet.adapter = mNextSetAdapter
                }
            }
            "2" -> {
                mBinding.rejectedView.root.visibility = View.VISIBLE
                mBinding.rejectedView.tvRejectedContent.text = Constants.fromAppHtml(badgeData.CONTENT)
                mBinding.cnslEducation.visibility = View.VISIBLE
                mBinding.tvBadgeContent.text = Constants.fromAppHtml(badgeData.PROMOTIONTXT)
                // Pushes the upload section down by the _17sdp dimension below the rejection
                // message; the cast needs a LinearLayout parent, and on failure the default
                // margins stay.
                try {
                    val buttonlayoutParams = mBinding.cnslEducation.layoutParams as LinearLayout.LayoutParams
                    buttonlayoutParams.topMargin = resources.getDimension(R.dimen._17sdp).toInt()
                    mBinding.cnslEducation.layoutParams = buttonlayoutParams
                }catch (ex: Exception){

                }
            }
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 124 is handled; other codes fall through with no action.
        when (requestCode) {
            124 -> {
                // Any single denial is enough: for two permissions with results [GRANTED, DENIED]
                // the popup appears and the camera stays closed.
                if (permissions.indices.any { grantResults[it] != PackageManager.PERMISSION_GRANTED }) {
                    Constants.showPermissionpathpopup(activity, "PHOTO")
                } else {
                    invokeCamera()
                    Constants.permissionsList.clear()
                }
            }
        }
    }

    /**
     * Creates an empty JPEG named BM_IMG_ plus the current millis plus a random suffix from
     * createTempFile, keeps it in mCameraFile and returns a content URI for it through the app's
     * FileProvider; an IOException propagates to invokeCamera.
     */
    @Throws(IOException::class)
    fun createUriForCameraIntent(context: Context): Uri? {
        // getExternalFilesDir can return null, in which case createTempFile falls back to the
        // system temp directory.
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        val timestamp = System.currentTimeMillis()
        val imageFileName = "BM_IMG_$timestamp"
        mCameraFile = File.createTempFile(imageFileName, ".jpg", storageDir)
        return FileProvider.getUriForFile(requireActivity(), "com.seldenor.provider", mCameraFile)
    }

    private fun invokeCamera() {

        // Without an app that resolves ACTION_IMAGE_CAPTURE, only a toast is shown.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(requireActivity().packageManager) != null) {
            try {
                // The URI goes into AppState.PhotoUri because the camera writes to EXTRA_OUTPUT,
                // and onActivityResult reads the image location back from there rather than from
                // the returned intent.
                createUriForCameraIntent(requireActivity())?.let { imageUri ->
                    with(AppState.getInstance()){
                        PhotoUri = imageUri
                        fromCamera = true
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                    takePictureIntent.putExtra("return-data", true)
                    startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE)
                    AnalyticsManager.sendEvent("TrustBadge", "prof badge upload", "educert-cardclick")
                } ?: Config.getInstance().showToast(requireActivity(), "Unable to access camera")
            } catch (ex: IOException) {
                // A file-creation failure is only printed; no toast is shown and the camera is not
                // launched.
                ex.printStackTrace()
            }
        } else {
            Config.getInstance().showToast(requireActivity(), "Unable to access camera")
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is handled, so cancelling the camera or picker leaves the screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CAMERA_REQUEST_CODE -> {
                    try {
                        // Copies the captured image at AppState.PhotoUri into internal storage and
                        // uploads the copy; any exception is swallowed, so a failed copy shows
                        // nothing.
                        val imagePath: String = Constants.copyPDFToInternalStorage(activity, AppState.getInstance().PhotoUri)
                        uploadImage(imagePath)
                    }catch (e : Exception){

                    }
                }
                GALLERY_REQUEST_CODE -> {
                    try {
                        // A blank KEY_PHOTO_PATH is ignored; when KEY_ALREADY_COPIED is true the
                        // path is uploaded as given, otherwise it is parsed as a Uri and copied
                        // into internal storage first.
                        if (data != null && data.extras != null) {
                            val from = data.extras!!.getString(KEY_PHOTO_PATH, "no")
                            val alreadyCopied = data.extras!!.getBoolean(KEY_ALREADY_COPIED, false)
                            val imagePath = data.extras!!.getString(KEY_PHOTO_PATH, "")
                            if (imagePath != null && imagePath.trim() != "") {
                                if (alreadyCopied) {
                                    uploadImage(imagePath)
                                } else {
                                    val imagePtah1 = Constants.copyGalleryImageoInternalStorage(activity, Uri.parse(imagePath))
                                    uploadImage(imagePtah1)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        exe_track.TrackLog(e)
                    }
                }
                FULL_IMAGE_REQUEST_CODE -> {
                    // KEY_PROCEED_PHOTO true uploads the previewed path, false reopens the camera
                    // for another shot, and a missing key does nothing.
                    if (data != null && data.extras != null && data.extras!!.containsKey(KEY_PROCEED_PHOTO)) {
                        if (data.extras!!.getBoolean(KEY_PROCEED_PHOTO, false)) {
                            val imagePtah1 = data.extras!!.getString(KEY_PHOTO_PATH, "")
                            uploadImage(imagePtah1!!)
                        } else {
                            invokeCamera()
                        }
                    }
                }

            }
        }
    }

    /**
     * registerForActivityResult has to be called before the fragment reaches STARTED, which
     * calling it from onViewCreated satisfies.
     */
    private fun registerMultiSelectMedia() {
        pickMultipleMedia = registerForActivityResult(MultiMediaPickContract()) { uris ->
            ImageCaptureHelper.uploadPhotos(PhotoUploadRequest(
                activity = activity,
                filePaths = ImageCaptureHelper.uriListToStrings(uris),
                map = JSONObject(),
                imageUploadCallback = object : ImageUploadCallback {
                    // Only the first processed path is uploaded; if three images come back, only
                    // imagePaths[0] is sent and the rest are dropped.
                    override fun onImagesReady(imagePaths: List<String>) {
                        if (imagePaths.isNotEmpty()) {
                            uploadImage(imagePaths[0])
                        }
                    }
                },
                callFor = UploadType.ADD_TRUST_IMAGE
            ))
        }
    }

    /**
     * Builds the form fields sent with the file, starts the background upload and switches to the
     * progress view; any exception is tracked and the screen stays as it was.
     */
    private fun uploadImage(path: String) {
        try {
            val uploadUrl = "https://${AppState.getInstance().photoDomain}/appphotos/addtrustbadge.php"
            // Loads the store before the country value is read for the COUNTRY field.
            PreferenceStore.load()
                // DOCNAME is fixed to "education" and TRUSTBADGEVERSION to "1", while ENCID is
                // derived from the same member id that is sent as ID.
                val parameters = hashMapOf(
                    "ID" to AppState.getInstance().memberMatriID,
                    "ENCID" to ApiParamBuilder.getEncryptionId(AppState.getInstance().memberMatriID),
                    "TOKENID" to AppState.getInstance().memberTokenID,
                    "OUTPUTTYPE" to "2",
                    "APPTYPE" to Constants.APPTYPE.toString(),
                    "APPVERSION" to Constants.APPVERSION.toString(),
                    "APPVERSIONCODE" to Constants.APPVERSIONCODE.toString(),
                    "DOCNAME" to "education",
                    "DOCPAGE" to "",
                    "COUNTRY" to  PreferenceStore.getString("", "PI_country_key") as String,
                    "TRUSTBADGEVERSION" to "1",
                    "INVOID" to if (activity is TrustBadgeTabsActivity) (activity as TrustBadgeTabsActivity).getMBadgeParser().getINVOIDFLAG()
                        .toString() else "0",
                    "TEXT" to "",
                    "LOCATION" to ""
                )

                parameters.toString()

            // Registering before the service starts ensures a fast completion broadcast is not
            // missed.
            registerUploadReceiver()

            // currentAction matches the action the receiver filters on, which ties the service's
            // result broadcast to this fragment.
            TrustImageUploadService.start(context = requireContext(), url = uploadUrl, action = "UPLOADPHOTO", filePath = path, parameterNames = parameters, currentAction = EDUCATION_BADGE_UPLOAD_ACTION)

            showProgressView()
        } catch (e: Exception) {
            exe_track.TrackLog(e)
        }
    }

    /**
     * Both outcomes clear PreferenceStore before writing EducationBadgeVerified, "1" on success
     * and "0" on failure, then reopen TrustBadgeTabsActivity marked as uploaded with this badge's
     * id as the selected tab.
     */
    private fun registerUploadReceiver() {
        if (uploadReceiver == null) {
            uploadReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val extras = intent.extras
                    // The broadcast must carry extras or this throws; a missing
                    // "ImageUploadStatus" counts as a failed upload.
                    val uploaded = extras!!.getBoolean("ImageUploadStatus", false)
                    extras.getString("ImageUploadMessage", "")
                    if (uploaded) {
                        PreferenceStore.clear()
                        PreferenceStore.put("EducationBadgeVerified", "1")
                        startActivity(Intent(activity, TrustBadgeTabsActivity::class.java)
                            .apply {
                                putExtra(KEY_TRUST_BADGE_PAGE_FROM, TRUST_BADGE_UPLOADED)
                                putExtra(com.seldenor.common.Constants.KEY_TRUST_BADGE_SELECTED_TAB,badgeData.BADGEID)
                            })
                        activity?.finish()

                    } else {
                        PreferenceStore.clear()
                        PreferenceStore.put("EducationBadgeVerified", "0")
                        startActivity(Intent(activity, TrustBadgeTabsActivity::class.java)
                            .apply {
                                putExtra(KEY_TRUST_BADGE_PAGE_FROM, TRUST_BADGE_UPLOADED)
                                putExtra(com.seldenor.common.Constants.KEY_TRUST_BADGE_SELECTED_TAB,badgeData.BADGEID)
                            })
                        activity?.finish()
                    }
                }
            }
            LocalBroadcastManager.getInstance(context!!).registerReceiver(uploadReceiver!!, IntentFilter(
                EDUCATION_BADGE_UPLOAD_ACTION))
        }
    }

    /**
     * Unregistering here stops the local broadcast manager from holding a receiver that refers to
     * a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterUploadReceiver()
    }

    /**
     * Unregisters only if an upload ever created the receiver.
     */
    private fun unregisterUploadReceiver() {
        if (uploadReceiver != null) {
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(uploadReceiver!!)
        }
    }


    /**
     * Shows the loader and hides the rejection message and upload buttons; the verified, pending
     * and next-set sections keep their current visibility.
     */
    private fun showProgressView() {
        mBinding.cnslProgressView.root.visibility = View.VISIBLE
        mBinding.rejectedView.root.visibility = View.GONE
        mBinding.cnslEducation.visibility = View.GONE
    }

    /**
     * The position indexes NEXTSETPROMOTIONS, the same list given to the adapter, and the host
     * switches to the tab for that badge's id.
     */
    override fun onNextSetClick(position: Int) {
        (activity as TrustBadgeTabsActivity).moveTab(badgeData.NEXTSETPROMOTIONS!![position].BADGEID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers the picker launcher so that it exists before the gallery click can use it.
        registerMultiSelectMedia()
    }

}
