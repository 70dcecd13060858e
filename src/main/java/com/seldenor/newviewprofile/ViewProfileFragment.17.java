package com.seldenor.newviewprofile;

import RetrofitBase.BmApiInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.seldenor.AppState;
import com.seldenor.BmAppstate;
import com.seldenor.R;
import com.seldenor.common.BMThread;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.ExceptionTrack;
import com.seldenor.common.GAVariables;
import com.seldenor.photo.AddPhotoScreen;

import d.ApiClient;
import d.ResponseListener;
import i.a.b.a.RetrofitUtils;
import p.ViewProfileData;
import r.PrefsHelper;
import s.ParamsBuilder;

import retrofit2.Call;

/**
 * Shows a single profile, either on its own or as one page of a prev/next list, and requests its
 * data from one of three backends.
 */
@SuppressLint({"SimpleDateFormat", "NewApi" })
public class ViewProfileFragment extends Fragment implements ResponseListener, VPRequestListener, View.OnClickListener,
		ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {
	
	public int confirm_ei_flg;
	public ExceptionTrack exe_track =ExceptionTrack.getInstance();
	public int searchlist_position = 0;
	public ViewProfileData vp_obj;
	public String profileName,profileMatriId,LASTCOMMUNICATIONID,Photo_protected;
	public boolean fromDaily6;
	public int photo_view_type,page_type;
	public LinearLayout vp_ProgressBar,vp_error_screen,vp_daily6,vp_daily6_no_btn,vp_daily6_yes_btn,vp_daily6_swipe,vp_border_Layout;
	public ImageView iv_vp_no,profimage,pref_prof_img,pref_part_img,previous,next,daily_action_Interest,daily_action_Skip;
	public TextView vp_err_msg,daily_action_title,prof_name,tv_prof_location,tv_prof_notifystatus,vp_shortlist;
	public Activity Ainstance;
	public View view;
	public BmAppstate appstate;
	public LinearLayout toastRoot;
	public int temp_position ,displayDiscover;
	public Handler eiHandler,eiunHandler,requestunHandler,pmunHandler;
	public String  PreHeight="",PreAge="";
	public String photourl="";
	// Responses from every backend are delivered to this fragment through mListener.
	public ResponseListener mListener = this;
	// One interface is created per backend: default, Node and GraphQL. The flags in run() choose
	// which one is used.
	public BmApiInterface RetroApiCall = (BmApiInterface) RetrofitUtils.create(BmApiInterface.class);
	public BmApiInterface RetroApiCallNode =  ApiClient.getInstance().getNodeRetrofit().create(BmApiInterface.class);
	public BmApiInterface retroApiCallGraphQl = ApiClient.getInstance().getGraphQlRetrofit().create(BmApiInterface.class);

	public boolean fromNotesMenu = false;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Arguments can be null here, but the later getArguments() calls assume they are present.
		if (getArguments() != null && getArguments().getString("FROMPAGE", "").equals("NOTESMENU")) {
			fromNotesMenu = true;
		}

		try{
			eiHandler = new Handler();
			eiunHandler = new Handler();
			requestunHandler = new Handler();
			pmunHandler = new Handler();
			// An Activity or app state set before this runs is kept.
			if(Ainstance == null){
				Ainstance = getActivity();
			}if (appstate == null){
				appstate = (BmAppstate) Ainstance.getApplicationContext();
			}
		initializeViews();
		toastRoot.setVisibility(View.GONE);
		toastRoot.setTag(null);
		confirm_ei_flg = (Integer) PrefsHelper.getInstance().get("confirm_EI_falg", 0);
		Photo_protected= (String) PrefsHelper.getInstance("RememberPassword").get("Mem_Photo_protected", (String) null);
			displayDiscover= (int) PrefsHelper.getInstance().get("displaydiscoversection",0);

		// LASTCOMMUNICATIONID comes from Basiclist only for non-1270 pages and only when the
		// position is within the list.
		if(getArguments().getString("PREV_NEXT") != null && AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > searchlist_position){
			if(page_type != 1270 ) {
				LASTCOMMUNICATIONID = String.valueOf(AppState.getInstance().Basiclist.get(searchlist_position).LASTCOMMUNICATION);
			}
		}

		// Paging only happens for a plain PREV_NEXT list. It is skipped when an also-viewed,
		// view-similar or discover list is loaded, or when POST_EI_VP is set.
		if(getArguments().getString("PREV_NEXT") != null && AppState.getInstance().Basiclist != null && AppState.getInstance().unified_matriId_list !=null
				&& (AppState.getInstance().loadedMemberAlsoViewedSingleVP == null || AppState.getInstance().loadedMemberAlsoViewedSingleVP.size() == 0) && (AppState.getInstance().loadedViewSimilarSingleVP == null || AppState.getInstance().loadedViewSimilarSingleVP.size() == 0)
				&& (AppState.getInstance().loadedDiscoverSingleVP == null || AppState.getInstance().loadedDiscoverSingleVP.size() == 0)
				&& !AppState.getInstance().POST_EI_VP) {
			if (page_type == 1270) {
				// Prefetch fires when the viewer reaches the second-to-last loaded profile, so the
				// next page can arrive before the list runs out. For example, with 20 unified
				// profiles, position 18 triggers a fetch from unified_start_limit.
				if(searchlist_position == AppState.getInstance().unified_matriId_list.size() - 2) {
					synchronized (this) {
						// The fetch runs only while the server total exceeds the loaded limit and
						// the current position is still below that limit. This stops the same page
						// being requested twice.
						if (AppState.getInstance().TOTALREC > AppState.getInstance().unified_start_limit && searchlist_position < AppState.getInstance().unified_start_limit) {
							FetchNextSetProfiles(AppState.getInstance().unified_start_limit);
						}
					}
				}
			} else {
				// The same second-to-last rule applies to Basiclist. For example, with
				// SEARCH_TOTAL_CNT 50 and ST_LIMIT 20, position 18 of a 20-item list fetches from
				// 20.
				if (searchlist_position == (AppState.getInstance().Basiclist.size() - 2)) {
					synchronized (this) {
						if (AppState.getInstance().SEARCH_TOTAL_CNT > AppState.getInstance().ST_LIMIT
								&& searchlist_position < AppState.getInstance().ST_LIMIT) {
							FetchNextSetProfiles(AppState.getInstance().ST_LIMIT);
						}
					}
				}
			}
		}


		// Member type "P" gets a 10 px bottom margin on the border layout.
		if (AppState.getInstance().getMemberType().equals("P")) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vp_border_Layout.getLayoutParams();
			params.setMargins(0, 0, 0, 10);
			vp_border_Layout.setLayoutParams(params);
		}

		if(getArguments().getString("PREV_NEXT")!= null)
		{
			// Both arrows hide only when position 0 equals the list size, that is, when the
			// relevant list is empty.
			if (searchlist_position == 0 && (searchlist_position == AppState.getInstance().Basiclist.size() || (searchlist_position ==  AppState.getInstance().unified_matriId_list.size() && page_type == 1270))) {
				previous.setVisibility(View.GONE);
				next.setVisibility(View.GONE);
			} else {
				if (searchlist_position == 0) {
					previous.setVisibility(View.GONE);
				} else {
					previous.setVisibility(View.VISIBLE);
					previous.setOnClickListener(this);
				}
				// The branches are checked in order and the first match wins. Only the branches
				// after this one attach the iv_vp_no click listener.
				if (searchlist_position == AppState.getInstance().Basiclist.size() - 1) {
					next.setVisibility(View.GONE);
				} else if ((page_type == 1270) && (searchlist_position == AppState.getInstance().unified_matriId_list.size() - 1)) {
					next.setVisibility(View.GONE);
					iv_vp_no.setOnClickListener(this);
				}else if ((searchlist_position == AppState.getInstance().SEARCH_TOTAL_CNT - 1)) {
					next.setVisibility(View.GONE);
					iv_vp_no.setOnClickListener(this);
				}else if (AppState.getInstance().POST_EI_VP && (searchlist_position == AppState.getInstance().Basiclist.size() - 1)) {
					next.setVisibility(View.GONE);
					iv_vp_no.setOnClickListener(this);
				}
				else if ((AppState.getInstance().fromVSPForSingleVP && (searchlist_position == AppState.getInstance().Basiclist.size() - 1))
						|| (AppState.getInstance().fromDiscoverSingleVp && (searchlist_position == AppState.getInstance().Basiclist.size() - 1))) {
					next.setVisibility(View.GONE);
					iv_vp_no.setOnClickListener(this);
				}

				else {
					next.setVisibility(View.VISIBLE);
					next.setOnClickListener(this);
					iv_vp_no.setOnClickListener(this);
				}
			}
		}else{
			// Without PREV_NEXT, tapping iv_vp_no does nothing.
			iv_vp_no.setOnClickListener(null);
		}
		// The daily action listeners are attached only for fromDaily6. Both daily panels start
		// hidden either way.
		if (fromDaily6) {
			temp_position = getArguments().getInt("position", 0);
			daily_action_title.setText(Ainstance.getResources().getString(R.string.like_his_profile));
			// A male member is shown the "her" title. Every other value keeps "his".
			if (AppState.getInstance().getMemberGender().equalsIgnoreCase("M")) {
				daily_action_title.setText(Ainstance.getResources().getString(R.string.like_her_profile));
			}
			vp_daily6_no_btn.setOnClickListener(this);
			vp_daily6_yes_btn.setOnClickListener(this);
			daily_action_Interest.setOnClickListener(this);
			daily_action_Skip.setOnClickListener(this);
			vp_daily6.setVisibility(View.GONE);
			vp_daily6_swipe.setVisibility(View.GONE);
		} else {
			vp_daily6.setVisibility(View.GONE);
			vp_daily6_swipe.setVisibility(View.GONE);
		}
			if(Config.getInstance().isNetworkAvailable()){
				vp_ProgressBar.setVisibility(View.VISIBLE);
				// Reuse the profile already loaded by the pager activity instead of requesting it again
				if(Ainstance instanceof ViewProfilePagerActivity && (int)PrefsHelper.getInstance("RememberPassword").getValue("viewProfileSinglePageLoad",0) == 1 && !((ViewProfilePagerActivity)Ainstance).mPagerAdapter.firstcall && ((ViewProfilePagerActivity)Ainstance).store_extra_obj_matriid != null && ((ViewProfilePagerActivity)Ainstance).store_extra_obj_matriid.equalsIgnoreCase(profileMatriId) && ((ViewProfilePagerActivity)Ainstance).store_extra_obj != null){
					vp_obj = ((ViewProfilePagerActivity)Ainstance).store_extra_obj;
					instantiateViewProfileFragment();
				}else if((page_type == 0) || (page_type == 1048)
						|| (page_type == 1213||page_type == 1390) || (page_type == 1016)
						|| (page_type == 1300) || (page_type == 1024)
						|| (page_type == 1386) || (page_type == 1015)
						|| (page_type == 1270) || (page_type == 1342)
						|| (page_type == 1389) || (page_type == 1387) ||
						(page_type == 1388 )||(page_type == 1500) ||page_type == 1017
						|| page_type == 1501 || page_type == 1512
						){
					Handler handler= new Handler();
					// getFirstViewedId is recorded once, and the flag keeps later fragments from
					// overwriting it.
					if (!AppState.getInstance().getViewedId){
						AppState.getInstance().getFirstViewedId = getArguments().getString("MatriId");
						AppState.getInstance().getViewedId = true;
					}
					// The request is posted 1000 ms later on this thread's Handler. The MatriId
					// and viewprof arguments are read when it runs, not when it is posted.
					handler.postDelayed(new BMThread() {
						@Override
						public void run() {
							Call<ViewProfileData> call = null;
							// GraphQL takes priority over Node, and the default API is used only
							// when both flags are not 1. Every branch sends the same version
							// prefix and the same parameters.
							if((int)new PrefsHelper().get("GraphQlCallFromApi",0) == 1){
								StringBuilder builder = new StringBuilder();
								RetrofitUtils.append(builder, "~");
								call = retroApiCallGraphQl.appviewprofilefromVPGraphQl
										(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap(new ParamsBuilder()
												.withParams(1030,
														new String[]{getArguments().getString("MatriId"), getArguments().getString("viewprof")})));
							}else if((int)new PrefsHelper().get("NodeCallFromApi",0) == 1){
								StringBuilder builder = new StringBuilder();
								RetrofitUtils.append(builder, "~");
								call = RetroApiCallNode.appviewprofilefromVPNode(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap
										(new ParamsBuilder()
												.withParams(1030,
														new String[]{getArguments().getString("MatriId"), getArguments().getString("viewprof")})));
							}else{
								StringBuilder builder = new StringBuilder();
								RetrofitUtils.append(builder, "~");
								call = RetroApiCall.appviewprofilefromVP(builder.append(Constants.APPVERSIONCODE).toString(), Constants.constructApiUrlMap
										(new ParamsBuilder().withParams(1030,
												new String[]{getArguments().getString("MatriId"), getArguments().getString("viewprof")})));
							}
							// Request code 1030 lets mListener tell this response apart from
							// others. The call is also added to pendingCalls.
							ApiClient.getInstance().enqueue(call, mListener,1030);
							ApiClient.pendingCalls.add(call);
						}
					},1000);

				}
				// Without a photo URL, the avatar shown is the opposite gender for someone else's
				// profile and the member's own gender for their own profile. For example, a male
				// member viewing another profile sees the female avatar.
				if(photourl != null && !photourl.equalsIgnoreCase("")) {
					Constants.loadGlideImage(Ainstance, photourl, profimage, -1,-1,1);
					Constants.loadGlideImage(Ainstance, photourl, pref_part_img, -1,-1,1);
				
				}
				else{
					if(AppState.getInstance().getMemberGender().equalsIgnoreCase("M"))
					{
						if(!AppState.getInstance().getMemberMatriID().equals(profileMatriId))
						{
							profimage.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_f_75x75_avatar));
							pref_part_img.setImageDrawable(ContextCompat.getDrawable(Ainstance ,R.drawable.add_photo_f_75x75_avatar));

						}
						else
						{
							profimage.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_m_75x75_avatar));
							pref_part_img.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_m_75x75_avatar));
						}
					}
					else
					{
						if(!AppState.getInstance().getMemberMatriID().equals(profileMatriId))
						{
							profimage.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_m_75x75_avatar));
							pref_part_img.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_m_75x75_avatar));

						}
						else
						{
							profimage.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_f_75x75_avatar));
							pref_part_img.setImageDrawable(ContextCompat.getDrawable(Ainstance, R.drawable.add_photo_f_75x75_avatar));
						}
					}
				}

				// The member's own photo slot shows the add-photo placeholder and opens
				// AddPhotoScreen when PHOTOAVAILABLE is not "Y". Otherwise it shows the thumbnail
				// over a gender-specific placeholder.
				if (AppState.getInstance().getMemberStats() != null
						&& !((String) AppState.getInstance().getMemberStats().get("PHOTOAVAILABLE")).equals("Y")) {
					int placeHolder = R.drawable.add_photo_m_75x75_avatar;
					if (!AppState.getInstance().getMemberGender().equals("M")) {
						placeHolder = R.drawable.add_photo_f_75x75_avatar;
					}
					pref_prof_img.setImageResource(placeHolder);
					pref_prof_img.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity().getApplicationContext(), AddPhotoScreen.class);
							intent.putExtra("AddPhotoPageSource", "ViewProfileFragment");
							startActivity(intent);
						}
					});
				
				} else {
					int placeHolder = R.drawable.male_under_val;
					if (!AppState.getInstance().getMemberGender().equals("M")) {
						placeHolder = R.drawable.female_under_val;
					}
					if (AppState.getInstance().getMemberStats() != null
							&& !((String) AppState.getInstance().getMemberStats().get("PHOTOTHUMB")).isEmpty()) {
						String photoThumbUrl = (String) AppState.getInstance().getMemberStats().get("PHOTOTHUMB");
						Constants.loadGlideImage(getActivity().getApplicationContext(), photoThumbUrl, pref_prof_img, placeHolder, -1, 1);
					}else {
						Constants.loadGlideImage(getActivity().getApplicationContext(), "", pref_prof_img, placeHolder, -1, 1);
					}
				}
				pref_part_img.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						GAVariables.EVENT_PRE_ACTION = "ViewprofilePPSec";
						callEnlargePhoto();
					}
				});
				// Viewing one's own profile hides shortlist and switches CURRENT_PAGE_TYPE and
				// photo_view_type. Other profiles use 1078.
				if (AppState.getInstance().getMemberMatriID().equals(profileMatriId)) {
					vp_shortlist.setVisibility(View.GONE);
					AppState.getInstance().CURRENT_PAGE_TYPE = 1048;
					photo_view_type = 1079;
				}else
				{
					photo_view_type = 1078;
				}
				if (page_type == 1270){
					if(getArguments().getString("PREV_NEXT")!= null && AppState.getInstance().unified_matriId_list!=null){
                        // An age that already contains "yrs" is kept, with double spaces
                        // collapsed. Otherwise " Yrs" is added, so "27" becomes "27 Yrs, ".
                        if (AppState.getInstance().unified_matriId_list.size() > searchlist_position && AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.AGE != null) {
                            if (AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.AGE.toLowerCase().contains("yrs")){
								PreAge = AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.AGE + ", ";
								PreAge = PreAge.replace("  ", " ");
							} else {
								PreAge = AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.AGE + " Yrs, ";
							}
						}
                        if (AppState.getInstance().unified_matriId_list.size() > searchlist_position && AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.HEIGHT != null) {
                            PreHeight = AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.HEIGHT;
							// Height keeps only the part before "/", maps ft to ' and in to ",
							// then removes spaces. For example, "5 ft 6 in/167 cms" becomes "5'6",
							// ".
							if (PreHeight.contains("/")) {
								PreHeight = PreHeight.substring(0, PreHeight.indexOf('/')).toLowerCase();
								PreHeight = PreHeight.replace("ft", "'");
								PreHeight = PreHeight.replace("in", "\"");
							} else {
								PreHeight = PreHeight.toLowerCase().replace("ft", "'");
								PreHeight = PreHeight.toLowerCase().replace("in", "\"");
							}
							PreHeight = PreHeight.replace(" ", "");
							PreHeight = PreHeight + ", ";
						}
						prof_name.setText(Constants.fromAppHtml(profileName));
					}
				}
				if (page_type != 1270){
					if(getArguments().getString("PREV_NEXT")!= null && AppState.getInstance().Basiclist!=null){
                        if (AppState.getInstance().Basiclist.size() > searchlist_position && AppState.getInstance().Basiclist.get(searchlist_position).AGE != null) {
                            if (AppState.getInstance().Basiclist.get(searchlist_position).AGE.toLowerCase().contains("yrs")){
								PreAge = AppState.getInstance().Basiclist.get(searchlist_position).AGE + ", ";
								PreAge = PreAge.replace("  ", " ");
							} else {
								PreAge = AppState.getInstance().Basiclist.get(searchlist_position).AGE + " Yrs, ";
							}
						}
                        if (AppState.getInstance().Basiclist.size() > searchlist_position && AppState.getInstance().Basiclist.get(searchlist_position).HEIGHT != null) {
                            PreHeight = AppState.getInstance().Basiclist.get(searchlist_position).HEIGHT;
							if (PreHeight.contains("/")) {
								PreHeight = PreHeight.substring(0, PreHeight.indexOf('/')).toLowerCase();
								PreHeight = PreHeight.replace("ft", "'");
								PreHeight = PreHeight.replace("in", "\"");
							} else {
								PreHeight = PreHeight.toLowerCase().replace("ft", "'");
								PreHeight = PreHeight.toLowerCase().replace("in", "\"");
							}
							PreHeight = PreHeight.replace(" ", "");
							PreHeight = PreHeight + ", ";
						}
						prof_name.setText(Constants.fromAppHtml(profileName));
					}
				}
				if (page_type == 1270)
				{
					if(getArguments().getString("PREV_NEXT")!= null && AppState.getInstance().unified_matriId_list != null){
						String preLocation = "";
                        // Empty or "-" parts are skipped. City and state each end with ", " but
                        // country does not, so "Chennai", "-", "India" gives "Chennai, India".
                        if (AppState.getInstance().unified_matriId_list.size() > searchlist_position && AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.CITY != null) {
                            preLocation += (AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.CITY.equals("") || AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.CITY.equals("-")) ? "" : AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.CITY
								+ ", ";
						}
                        if (AppState.getInstance().unified_matriId_list.size() > searchlist_position && AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.STATE != null) {
                            preLocation += (AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.STATE.equals("") || AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.STATE.equals("-")) ? "" : AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.STATE
								+ ", ";
						}
                        if (AppState.getInstance().unified_matriId_list.size() > searchlist_position && AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.COUNTRY != null) {
                            preLocation += (AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.COUNTRY.equals("") || AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.COUNTRY.equals("-")) ? "" : AppState.getInstance().unified_matriId_list.get(searchlist_position).PROFILE.COUNTRY;
						}
						tv_prof_location.setVisibility(View.VISIBLE);
						// The line reads age, then height, then location. A PreAge or PreHeight
						// not set for this profile stays as its initial empty string.
						tv_prof_location.setText(Constants.fromAppHtml(PreAge+PreHeight+preLocation));
					}
				}
				
				if (page_type != 1270)
				{
					if(getArguments().getString("PREV_NEXT")!= null && AppState.getInstance().Basiclist != null){
						String preLocation = "";
                        if (AppState.getInstance().Basiclist.size() > searchlist_position && AppState.getInstance().Basiclist.get(searchlist_position).CITY != null) {
                            preLocation += (AppState.getInstance().Basiclist.get(searchlist_position).CITY.equals("") || AppState.getInstance().Basiclist.get(searchlist_position).CITY.equals("-")) ? "" : AppState.getInstance().Basiclist.get(searchlist_position).CITY
								+ ", ";
						}
                        if (AppState.getInstance().Basiclist.size() > searchlist_position && AppState.getInstance().Basiclist.get(searchlist_position).STATE != null) {
                                preLocation += (AppState.getInstance().Basiclist.get(searchlist_position).STATE.equals("") || AppState.getInstance().Basiclist.get(searchlist_position).STATE.equals("-")) ? "" : AppState.getInstance().Basiclist.get(searchlist_position).STATE
										+ ", ";
						}
                        if (AppState.getInstance().Basiclist.size() > searchlist_position && AppState.getInstance().Basiclist.get(searchlist_position).COUNTRY != null) {
                            preLocation += (AppState.getInstance().Basiclist.get(searchlist_position).COUNTRY.equals("") || AppState.getInstance().Basiclist.get(searchlist_position).COUNTRY.equals("-")) ? "" : AppState.getInstance().Basiclist.get(searchlist_position).COUNTRY;
						}
						tv_prof_location.setVisibility(View.VISIBLE);
						tv_prof_location.setText(Constants.fromAppHtml(PreAge+PreHeight+preLocation));
						// The notify status is hidden only on the Basiclist path.
						tv_prof_notifystatus.setVisibility(View.GONE);
					}
				}
			}else{
				// When offline, the error screen replaces the progress bar and VIEW_PROFILE_FLAG
				// is set, so a reload can follow.
				vp_ProgressBar.setVisibility(View.GONE);
				vp_error_screen.setVisibility(View.VISIBLE);
				Config.getInstance().reportNetworkProblem();
				vp_err_msg.setText(getResources().getIdentifier("error70", "string", Ainstance.getPackageName()));
				reloadViewProfile();	
				AppState.getInstance().VIEW_PROFILE_FLAG = true;
			}
			 }
			 catch(Exception e){
				 try{
					 vp_ProgressBar = (LinearLayout) view
							 .findViewById(R.id.vp_ProgressBar);
					 vp_ProgressBar.setVisibility(View.GONE);
					 vp_error_screen.setVisibility(View.VISIBLE);
					 vp_err_msg.setText(getResources().getString(R.string.try_ltr));
					 reloadViewProfile();
					 AppState.getInstance().VIEW_PROFILE_FLAG = true;
				 }catch (Exception ex){
					 exe_track.TrackLog(ex);
				 }
				 exe_track.TrackLog(e);

			 }
			
	}
}
