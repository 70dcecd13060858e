/*
 * Shows one salary-slip trust badge in the state its order reports and lets the user send a slip
 * image, by camera or gallery, for verification. onActivityCreated reads the BadgeOrder from the
 * arguments and fills the button texts, then initView picks the panels and the two buttons are
 * wired. A camera capture goes through the permission check, invokeCamera and onActivityResult,
 * and reaches uploadImage. That method registers the upload receiver, starts the background upload
 * and shows the progress panel. The receiver stores the result in PreferenceStore and reopens the
 * tabs activity on this badge. The binding must be inflated in onCreateView before
 * onActivityCreated uses it, and badgeData must be set before the receiver or a next-set click
 * reads it.
 */
package com.seldenor.trustbadge

import Util.ImageCaptureHelper
import Util.ImageUploadRequest
import Util.LinearlayoutManager
import Util.PickMultipleMediaContract
import android.annotation.SuppressLint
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
import com.seldenor.common.Constants.APPTYPE
import com.seldenor.common.Constants.APPVERSION
import com.seldenor.common.Constants.APPVERSIONCODE
import com.seldenor.common.Constants.KEY_ALREADY_COPIED
import com.seldenor.common.Constants.KEY_PHOTO_PATH
import com.seldenor.common.Constants.KEY_PROCEED_PHOTO
import com.seldenor.common.Constants.KEY_TRUST_BADGE_PAGE_FROM
import com.seldenor.common.Constants.KEY_TRUST_BADGE_SELECTED_TAB
import com.seldenor.common.Constants.SALARY_BADGE_UPLOAD_ACTION
import com.seldenor.common.Constants.TRUST_BADGE_UPLOADED
import com.seldenor.databinding.FragmentSalaryBadgeBinding
import com.seldenor.model.api.entity.BadgeOrder
import com.seldenor.util.UploadType
import storage.PreferenceStore
import webservice.ApiParamBuilder
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.Observable
import java.util.Observer
import org.json.JSONObject

/**
 * Implements Observer only with an empty update, and receives next-set badge clicks from
 * NextSetBadgeAdapter.
 */
class SalaryBadgeFragment : Fragment(), Observer, LifecycleOwner, NextSetBadgeAdapter.OnNextSetItemClickListener {

    lateinit var mBinding: FragmentSalaryBadgeBinding
    /**
     * The three request codes tell the results apart in onActivityResult, so they must stay
     * distinct.
     */
    val GALLERY_REQUEST_CODE = 141
    val CAMERA_REQUEST_CODE = 142
    val FULL_IMAGE_REQUEST_CODE = 143
    /**
     * Written by createUriForCameraIntent each time the camera is opened, so it holds only the
     * latest capture file.
     */
    private lateinit var mCameraFile: File
    lateinit var mNextSetAdapter: NextSetBadgeAdapter
    lateinit var badgeData: BadgeOrder
    /**
     * Stays null until onViewCreated registers the picker launcher.
     */
    var pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null
    /**
     * Created once by registerUploadReceiver and unregistered in onDestroy.
     */
    var uploadReceiver: BroadcastReceiver? = null

    /**
     * Every panel is hidden first, so only the panels for the current status end up visible;
     * badgeData must already be set.
     */
    private fun initView() {
        mBinding.cnslSalary.visibility = View.GONE
        mBinding.cnslProgressView.root.visibility = View.GONE
        mBinding.pendingView.root.visibility = View.GONE
        mBinding.verifiedView.root.visibility = View.GONE
        mBinding.rejectedView.root.visibility = View.GONE
        // Any VERIFIEDSTATUS other than the four handled below leaves every panel hidden.
        mBinding.cnslNextBadges.root.visibility = View.GONE

        // Verification status: "0" not uploaded, "1" verified, "2" rejected, "4" pending
        when(badgeData.VERIFIEDSTATUS){
            "0" -> {
                // Not uploaded yet: only the upload card with its promotion text is shown.
                mBinding.cnslSalary.visibility = View.VISIBLE
                mBinding.tvBadgeContent.text = Constants.fromAppHtml(badgeData.PROMOTIONTXT)
            }
            "4" ->{
                // Pending: the status message is shown, and the next-badge strip appears only when
                // NEXTSETPROMOTIONS is non-null and non-empty.
                mBinding.pendingView.root.visibility = View.VISIBLE
                mBinding.pendingView.tvPendingContent.text = Constants.fromAppHtml(badgeData.CONTENT)
                val mNextSet = badgeData.NEXTSETPROMOTIONS
                if (mNextSet!=null){
                    if (mNextSet.size>0){
                        mBinding.cnslNextBadges.root.visibility = View.VISIBLE
                        mBinding.cnslNextBadges.tvNextTitle.text = Constants.fromAppHtml(badgeData.NEXTSTEPCONTENT)
                        mNextSetAdapter = NextSetBadgeAdapter(mNextSet)
                        mNextSetAdapter.setOnNextSetItemClickListener(this)
                        mBinding.cnslNextBadges.rvNextSet.layoutManager = LinearlayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
                        mBinding.cnslNextBadges.rvNextSet.adapter = mNextSetAdapter
                    }
                }
            }
            "1" -> {
                // Verified: the same next-badge strip as the pending case, but the title is set as
                // plain text, not through fromAppHtml.
                mBinding.verifiedView.root.visibility = View.VISIBLE
                mBinding.verifiedView.tvVerifiedContent.text = Constants.fromAppHtml(badgeData.CONTENT)
                val mNextSet = badgeData.NEXTSETPROMOTIONS
                if (mNextSet!=null){
                    if (mNextSet.size>0){
                        mBinding.cnslNextBadges.root.visibility = View.VISIBLE
                        mBinding.cnslNextBadges.tvNextTitle.text = badgeData.NEXTSTEPCONTENT
                        mNextSetAdapter = NextSetBadgeAdapter(mNextSet)
                        mNextSetAdapter.setOnNextSetItemClickListener(this)
                        mBinding.cnslNextBadges.rvNextSet.layoutManager = LinearlayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
                        mBinding.cnslNextBadges.rvNextSet.adapter = mNextSetAdapter
                    }
                }
            }
            "2" ->{
                // Rejected: the rejection message and the upload card are both shown so the user
                // can upload again.
                mBinding.rejectedView.root.visibility = View.VISIBLE
                mBinding.rejectedView.tvRejectedContent.text = Constants.fromAppHtml(badgeData.CONTENT)
                mBinding.cnslSalary.visibility = View.VISIBLE
                mBinding.tvBadgeContent.text = Constants.fromAppHtml(badgeData.PROMOTIONTXT)
                // The top margin is set only when the card's layout params are
                // LinearLayout.LayoutParams; a failed cast is swallowed and the margin stays
                // unchanged.
                try {
                    val param = mBinding.cnslSalary.layoutParams as LinearLayout.LayoutParams
                    param.topMargin = resources.getDimension(R.dimen._17sdp).toInt()
                    mBinding.cnslSalary.layoutParams = param
                } catch (e : Exception){ }
            }
            else ->{

            }
        }
    }

    /**
     * Opens the system camera to write into a new temp file. The file's URI is kept in AppState
     * because onActivityResult reads it back from there, not from the result intent.
     */
    @SuppressLint("IntentReset")
    private fun invokeCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // No activity can handle the capture intent, so the else branch only shows a toast.
        if ((intent.resolveActivity(requireActivity().packageManager) != null)) {
            try {
                val photoUri = createUriForCameraIntent(requireActivity())
                if (photoUri != null) {
                    // fromCamera marks that the pending image came from the camera.
                    AppState.getInstance().apply {
                        PhotoUri = photoUri
                        fromCamera = true
                    }

                    // EXTRA_OUTPUT makes the camera write the full image to photoUri, which is
                    // what later gets copied and uploaded.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    intent.putExtra("return-data", true)
                    startActivityForResult(intent, CAMERA_REQUEST_CODE)
                    AnalyticsManager.sendEvent("TrustBadge", "prof badge upload", "salslip-cardclick")
                } else
                    Config.getInstance().showToast(requireActivity(), "Unable to access camera")
            } catch (e: IOException) {
                // An IOException from creating the temp file is only printed; no toast is shown
                // and no camera opens.
                e.printStackTrace()
            }
        } else {
            Config.getInstance().showToast(requireActivity(), "Unable to access camera")
        }
    }

    /**
     * Used once an upload starts: it shows the spinner and hides the upload card and the rejected
     * message, and leaves the other panels as they are.
     */
    private fun showProgressView(){
        mBinding.cnslProgressView.root.visibility = View.VISIBLE
        mBinding.rejectedView.root.visibility = View.GONE
        mBinding.cnslSalary.visibility = View.GONE
    }

    /**
     * Creates the capture file in the app's external Pictures directory, named "BM_IMG_" plus the
     * current millis plus a random suffix that createTempFile adds. It returns a content URI that
     * the camera app can write to. The authority string must match a FileProvider declared for
     * that directory.
     */
    @Throws(IOException::class)
    fun createUriForCameraIntent(context: Context): Uri? {
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // With a null storageDir, createTempFile falls back to the system temp directory.
        mCameraFile = File.createTempFile("BM_IMG_" + System.currentTimeMillis(), ".jpg", storageDir)
        return FileProvider.getUriForFile(
            requireActivity(),
            "com.seldenor.provider",
            mCameraFile
        )
    }

    /**
     * Only RESULT_OK results are handled; a cancelled capture or pick does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_REQUEST_CODE) {
                try {
                    // The captured image is copied to internal storage before upload, and any
                    // exception is swallowed, so a failed copy simply uploads nothing.
                    val imgPath =
                        Constants.copyPDFToInternalStorage(activity, AppState.getInstance().PhotoUri)
                    uploadImage(imgPath)
                } catch (e: Exception) { }
            } else if (requestCode == GALLERY_REQUEST_CODE) {
                if (data != null && data.extras != null) {
                    val tempUri = data.extras!!.getString(KEY_PHOTO_PATH, "no")
                    var imgPath = data.extras!!.getString(KEY_PHOTO_PATH, "")
                    val alreadyCopied = data.extras!!.getBoolean(KEY_ALREADY_COPIED, false)
                    // An empty or missing path is ignored. Paths marked as already copied are
                    // uploaded as they are, and any other path is parsed as a URI and copied
                    // first.
                    if (imgPath?.trim() != "" && imgPath != null) {
                        if (alreadyCopied){
                            uploadImage(imgPath)
                        }else{
                            imgPath = Constants.copyGalleryImageoInternalStorage(activity, Uri.parse(imgPath))
                            uploadImage(imgPath)
                        }
                    }
                }
            } else if (requestCode == FULL_IMAGE_REQUEST_CODE) {
                // Result of a full-image preview: KEY_PROCEED_PHOTO true uploads the shown path,
                // false opens the camera again to retake.
                if (data != null && data.extras != null &&
                    data.extras!!.containsKey(KEY_PROCEED_PHOTO)) {
                    if (data.extras!!.getBoolean(KEY_PROCEED_PHOTO, false)) {
                        val imgPath = data.extras!!.getString(KEY_PHOTO_PATH, "")
                        uploadImage(imgPath!!)
                    }else{
                        invokeCamera()
                    }
                }
            }
        }
    }

    /**
     * Inflates the data-binding layout and tints the loading spinner with the trust-badge colour;
     * a failure while tinting is ignored.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_salary_badge, container, false)
        try {
            val lPDrawable = mBinding.cnslProgressView.pbLoader.getIndeterminateDrawable()
            lPDrawable.setColorFilter(ContextCompat.getColor(BmAppstate.getInstance().context, R.color.trust_badge_progress), PorterDuff.Mode.SRC_IN)
        }catch (e : Exception){ }

        return mBinding.root
    }

    /**
     * registerForActivityResult must run before the fragment is started, which calling it from
     * onViewCreated satisfies. Picked URIs go to onMediaSelected.
     */
    private fun registerMultiSelectMedia() {
        pickMultipleMedia = registerForActivityResult(PickMultipleMediaContract()) { mediaList: List<@JvmSuppressWildcards Uri> ->
            onMediaSelected(this, mediaList)
        }
    }

    /**
     * The null check means repeated uploads reuse one receiver instead of registering several.
     */
    private fun registerUploadReceiver() {
        if (uploadReceiver == null) {
            uploadReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // A broadcast without extras makes the `!!` throw here.
                    val status = intent.extras!!.getBoolean("ImageUploadStatus", false)
                    val message = intent.extras!!.getString("ImageUploadMessage", "")
                    // Both outcomes clear PreferenceStore and store "1" or "0" under
                    // SalaryBadgeVerified. Both then restart TrustBadgeTabsActivity on this
                    // badge's tab and finish the current activity; only the success case sends an
                    // analytics event.
                    if (status) {
                        PreferenceStore.clear()
                        PreferenceStore.put("SalaryBadgeVerified", "1")
                        AnalyticsManager.sendEvent("TrustBadge", "prof badge upload", "salslip-upload")
                        val intentRefresh = Intent(activity,TrustBadgeTabsActivity::class.java)
                        intentRefresh.putExtra(KEY_TRUST_BADGE_PAGE_FROM, TRUST_BADGE_UPLOADED)
                        intentRefresh.putExtra(KEY_TRUST_BADGE_SELECTED_TAB, badgeData.BADGEID)
                        startActivity(intentRefresh)
                        activity?.finish()
                    } else {
                        PreferenceStore.clear()
                        PreferenceStore.put("SalaryBadgeVerified", "0")
                        val intentRefresh = Intent(activity,TrustBadgeTabsActivity::class.java)
                        intentRefresh.putExtra(KEY_TRUST_BADGE_PAGE_FROM, TRUST_BADGE_UPLOADED)
                        intentRefresh.putExtra(KEY_TRUST_BADGE_SELECTED_TAB, badgeData.BADGEID)
                        startActivity(intentRefresh)
                        activity?.finish()
                    }
                }
            }
            // Only local broadcasts with the salary upload action reach the receiver, matching the
            // action passed to TrustImageUploadService.
            val filter: IntentFilter = IntentFilter(SALARY_BADGE_UPLOAD_ACTION)
            val manager = LocalBroadcastManager.getInstance(context!!)
            manager.registerReceiver(uploadReceiver!!, filter)
        }
    }
    /**
     * The helpers are static and take the fragment explicitly, so they reach it only through its
     * visible members.
     */
    companion object {
        /**
         * Sets the document name and INVOID in AppState before launching the picker. The cast
         * fails if the host activity is not TrustBadgeTabsActivity.
         */
        private fun onGalleryClick(fragment : SalaryBadgeFragment, v: View?) {
            AppState.getInstance().docName = "salaryslip"
            AppState.getInstance().INVOID =   (fragment.activity as TrustBadgeTabsActivity).mBadgeParser.INVOIDFLAG.toString()
            ImageCaptureHelper.launchImagePicker(fragment.pickMultipleMedia)
        }

        private fun onCameraClick(fragment : SalaryBadgeFragment, v: View?) {
            // The camera starts only when the check returns 1. Otherwise the shared permission
            // list is cleared and the check runs again with false.
            if (Constants.checkPermissions(fragment.activity, "PHOTO", true) == 1) {
                fragment.invokeCamera()
            } else {
                Constants.permissionsList.clear()
                Constants.checkPermissions(fragment.activity, "PHOTO", false)
            }
        }

        /**
         * Gallery picks are uploaded through ImageCaptureHelper with UploadType.ADD_TRUST_IMAGE
         * and an empty JSON body. This path does not call uploadImage, so it registers no receiver
         * and shows no progress panel here.
         */
        private fun onMediaSelected(fragment : SalaryBadgeFragment, mediaList: List<Uri>){
            val params = ImageUploadParams(fragment)

            val request = ImageUploadRequest(
                fragment.activity,
                ImageCaptureHelper.uriListToStrings(mediaList),
                JSONObject(),
                params,
                UploadType.ADD_TRUST_IMAGE
            )

            ImageCaptureHelper.uploadPhotos(request)
        }
    }

    /**
     * Unregisters only when a receiver was created, so it does nothing if no upload was started.
     */
    private fun unregisterUploadReceiver() {
        if (uploadReceiver != null) {
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(uploadReceiver!!)
        }
    }


    /**
     * Builds the form fields for the upload and hands them to TrustImageUploadService. The URL is
     * https plus the photoDomain held in AppState plus a fixed script path.
     */
    private fun uploadImage(path: String){
        val url = "https://" + AppState.getInstance().photoDomain + "/appphotos/addtrustbadge.php"
        // The store is loaded before the country is read from it a few lines below.
        PreferenceStore.load()
        val kycData = HashMap<String, String>()
        kycData["ID"] = AppState.getInstance().memberMatriID
        kycData["ENCID"] = ApiParamBuilder.getEncryptionId(AppState.getInstance().memberMatriID)
        kycData["TOKENID"] = AppState.getInstance().memberTokenID
        kycData["OUTPUTTYPE"] = "2"
        kycData["APPTYPE"] = APPTYPE.toString()
        kycData["APPVERSION"] = APPVERSION.toString()
        kycData["APPVERSIONCODE"] = APPVERSIONCODE.toString()
        kycData["DOCNAME"] = "salaryslip"
        kycData["DOCPAGE"] = ""
        kycData["COUNTRY"] =   PreferenceStore.get("", "PI_country_key") as String
        kycData["TRUSTBADGEVERSION"] = "1"
        // INVOID comes from the tabs activity's parser when hosted there, else "0".
        if(activity is TrustBadgeTabsActivity) kycData["INVOID"] =   (activity as TrustBadgeTabsActivity).mBadgeParser.INVOIDFLAG.toString()
        else kycData["INVOID"] = "0"
        kycData["LOCATION"] = ""
        // The receiver is registered before the service starts, so an early completion broadcast
        // is not missed.
        registerUploadReceiver()
        TrustImageUploadService.start(context!!, url, "UPLOADPHOTO", path, kycData, SALARY_BADGE_UPLOAD_ACTION)
        showProgressView()
    }

    /**
     * The "BadgeData" argument is required; without it the `!!` throws before any view is set up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val data = arguments?.getParcelable<BadgeOrder>("BadgeData")
        badgeData = data!!
        mBinding.tvGallery.text = Constants.fromAppHtml(badgeData.CTATXT1)
        mBinding.tvTakePic.text =  Constants.fromAppHtml(badgeData.CTATXT2)
        initView()
        // Both buttons call the companion helpers with this fragment.
        mBinding.tvTakePic.setOnClickListener {
            onCameraClick(this, it)
        }
        mBinding.tvGallery.setOnClickListener {
            onGalleryClick(this, it)
        }
    }

    /**
     * Observer callback with no behaviour.
     */
    override fun update(p0: Observable?, p1: Any?) {

    }

    /**
     * The picker launcher is registered here, so pickMultipleMedia is ready before any gallery
     * click.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerMultiSelectMedia()
    }

    /**
     * For code 124, any denied permission shows the settings popup and returns without opening the
     * camera. If every permission is granted, the camera opens and the shared list is cleared. An
     * empty permissions array finds no denial and also opens the camera.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            124 -> {
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Constants.showPermissionpathpopup(activity,"PHOTO")
                        return
                    }
                }
                invokeCamera()
                Constants.permissionsList.clear()
            }
        }
    }

    /**
     * Removing the receiver here stops upload broadcasts from reaching a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterUploadReceiver()
    }

    /**
     * The position indexes NEXTSETPROMOTIONS, the same list given to the adapter, and the host
     * activity switches to that badge's tab.
     */
    override fun onNextSetClick(position: Int) {
        (activity as TrustBadgeTabsActivity).moveTab(badgeData.NEXTSETPROMOTIONS!![position].BADGEID)
    }
}
