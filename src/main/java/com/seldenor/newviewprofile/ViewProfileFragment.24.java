package com.seldenor.newviewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.seldenor.AppState;
import com.seldenor.common.Constants;
import com.seldenor.common.ExceptionTrack;

import d.FragmentListener;

import g.n.a.BaseFragment;

import java.util.ArrayList;

import p.BasicInfo;
import p.ViewProfileResponse;
import p.MemberAlsoViewedData;
import r.PrefsHelper;

/**
 * Fragment that shows one profile and, from its member-also-viewed strip, rebuilds the shared
 * AppState.Basiclist so the next profile screen can page through those members.
 */
@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends BaseFragment implements FragmentListener, VPRequestListener,
		View.OnClickListener, ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {

	public String LASTCOMMUNICATIONID, profileMatriId;
	public int page_type;
	public int selectdiscoverlist;
	public ExceptionTrack exe_track = ExceptionTrack.getInstance();
	public ViewProfileResponse vp_obj;
	public ArrayList<MemberAlsoViewedData.MemberItem> memberAlsoViewedProfileList = new ArrayList<MemberAlsoViewedData.MemberItem>();
	public int searchlist_position = 0;
	public Activity Ainstance;

	// Opens a member-also-viewed profile from a single profile view. The list becomes the current
	// profile at index 0, followed by the members in their original order, so the tapped item pos
	// is reached at pos + 1.
	public void openViewProfileFromMemberAlsoViewed(int pos) {
		AppState.getInstance().fromMAVForSingleVP = true;
		final ArrayList<BasicInfo> vpBasiclist = new ArrayList<BasicInfo>();
		// The existing Basiclist is copied aside before it is cleared, so the single-view list
		// does not lose the previous list.
		AppState.getInstance().Basiclist_For_MAV_SingleProf = new ArrayList<>();
		if(AppState.getInstance().Basiclist != null){
			AppState.getInstance().Basiclist_For_MAV_SingleProf.addAll(AppState.getInstance().Basiclist);
			AppState.getInstance().Basiclist.clear();
		}else {
			AppState.getInstance().Basiclist = new ArrayList<>();
		}
		BasicInfo pa = new BasicInfo();
		pa.MATRIID = profileMatriId;
		pa.NAME = vp_obj.PROFILEDET.PERSONALINFO.NAME;
		pa.AGE = vp_obj.PROFILEDET.PERSONALINFO.AGE;
		pa.CITY = vp_obj.PROFILEDET.LOCATIONINFO.CITY;
		pa.PROFILESTATUS = 0;
		pa.HEIGHT = vp_obj.PROFILEDET.PERSONALINFO.HEIGHT;
		pa.RELIGION = vp_obj.PROFILEDET.RELIGIOUSINFO.RELIGION;
		pa.CASTE = vp_obj.PROFILEDET.RELIGIOUSINFO.CASTE;
		pa.SUBCASTE = vp_obj.PROFILEDET.RELIGIOUSINFO.SUBCASTE;
		pa.STAR = vp_obj.PROFILEDET.RELIGIOUSINFO.STAR;
		pa.STATE = vp_obj.PROFILEDET.LOCATIONINFO.STATE;
		pa.COUNTRY = vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY;
		pa.EDUCATION = vp_obj.PROFILEDET.PROFESSIONALINFO.EDUCATIONCATEGORY;
		pa.OCCUPATION = vp_obj.PROFILEDET.PROFESSIONALINFO.OCCUPATION;
		if (vp_obj.PROFILEDET.PHOTOINFO == null) {
			pa.PHOTOAVAILABLE = "N";
		} else {
			pa.PHOTOAVAILABLE = vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE;
			pa.PHOTOPROTECTED = "N";
			// The thumbnail field depends on the NodeCallFromApi preference. 0 reads the THUMBIMGS
			// array and 1 reads the THUMBIMGSDET list. Any other value leaves THUMBNAME unset.
			if ((Integer) new PrefsHelper().getValue("NodeCallFromApi", 0)
					== 0) {

				if (vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null) {
					pa.THUMBNAME = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0];
				}

			} else if ((Integer) new PrefsHelper().getValue("NodeCallFromApi", 0)
					== 1) {
				if (vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null) {
					pa.THUMBNAME = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0);
				}
			}
		}

		pa.PHONEVERIFIED = vp_obj.PROFILEDET.OTHERINFO.PHONEVERIFIED;
		pa.ONLINESTATUS = vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS;
		pa.LASTLOGIN = vp_obj.PROFILEDET.OTHERINFO.LASTLOGIN;
		pa.IDEALMATCH = "N";
		pa.HIGHLIGHTTYPE = "";
		pa.PROFILESHORTLISTED = "N";
		pa.LASTCOMMUNICATION = 0;
		pa.LASTCOMMUNICATIONDATE = "0000-00-00";
		pa.LASTCOMMUNICATIONID = "N";
		pa.PROFILEHIGHLIGHTTYPE = 0;
		pa.IGNORED = "N";
		pa.BLOCKED = "N";
		pa.EIPMDET = 1;
		pa.NRITAG = 0;
		pa.RANDOMDISCOVERID = selectdiscoverlist;
		vpBasiclist.add(pa);

		for (int i = 0; i < memberAlsoViewedProfileList.size(); i++) {
			BasicInfo pa1 = new BasicInfo();
			pa1.MATRIID = memberAlsoViewedProfileList.get(i).ID;
			pa1.NAME = memberAlsoViewedProfileList.get(i).NAME;
			pa1.AGE = memberAlsoViewedProfileList.get(i).AGE;
			pa1.CITY = memberAlsoViewedProfileList.get(i).CITY;
			// THUMBNAME is set only when PHOTOURL is non-null and non-empty.
			if (memberAlsoViewedProfileList.get(i).PHOTOURL != null
					&& memberAlsoViewedProfileList.get(i).PHOTOURL.length > 0) {
				pa1.THUMBNAME = memberAlsoViewedProfileList.get(i).PHOTOURL[0];
			}
			pa1.PROFILESTATUS = 0;
			pa1.HEIGHT = memberAlsoViewedProfileList.get(i).HEIGHT;
			pa1.RELIGION = memberAlsoViewedProfileList.get(i).RELIGION;
			pa1.CASTE = memberAlsoViewedProfileList.get(i).CASTE;
			pa1.SUBCASTE = memberAlsoViewedProfileList.get(i).SUBCASTE;
			pa1.STAR = memberAlsoViewedProfileList.get(i).STAR;
			pa1.CITY = memberAlsoViewedProfileList.get(i).CITY;
			pa1.STATE = memberAlsoViewedProfileList.get(i).STATE;
			pa1.COUNTRY = memberAlsoViewedProfileList.get(i).COUNTRY;
			pa1.EDUCATION = memberAlsoViewedProfileList.get(i).EDUCATION;
			pa1.OCCUPATION = memberAlsoViewedProfileList.get(i).OCCUPATION;
			pa1.PHOTOAVAILABLE = memberAlsoViewedProfileList.get(i).PHOTOAVAILABLE;
			pa1.PHOTOPROTECTED = "N";
			pa1.PHONEVERIFIED = memberAlsoViewedProfileList.get(i).PHONEVERIFIED;
			pa1.ONLINESTATUS = memberAlsoViewedProfileList.get(i).ONLINESTATUS;
			pa1.LASTLOGIN = memberAlsoViewedProfileList.get(i).LASTLOGIN;
			pa1.IDEALMATCH = "N";
			pa1.HIGHLIGHTTYPE = "";
			pa1.PROFILESHORTLISTED = "N";
			pa1.LASTCOMMUNICATION = 0;
			pa1.LASTCOMMUNICATIONDATE = "0000-00-00";
			pa1.LASTCOMMUNICATIONID = "N";
			pa1.PROFILEHIGHLIGHTTYPE = 0;
			pa1.IGNORED = "N";
			pa1.BLOCKED = "N";
			pa1.EIPMDET = 1;
			pa1.NRITAG = 0;
			vpBasiclist.add(pa1);
		}
		// Final copy so the Runnable can capture it.
		final int iVSPId = pos + 1;
		// Basiclist changes and the launch run on the UI thread, after vpBasiclist is fully built.
		Ainstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				/*
				Remove the member-also-viewed profiles inserted earlier before inserting the new ones.
				 */
				if(AppState.getInstance().loadedMemberAlsoViewedSingleVP != null && AppState.getInstance().loadedMemberAlsoViewedSingleVP.size()>0){
					try{
						for (String data : AppState.getInstance().loadedMemberAlsoViewedSingleVP) {
							for (int i = 0; i < AppState.getInstance().Basiclist.size(); i++) {
								// Each stored ID removes only its first match. The break also
								// keeps the index loop from skipping elements after a removal.
								if (AppState.getInstance().Basiclist.get(i).MATRIID.equals(data)) {
									AppState.getInstance().Basiclist.remove(i);
									break;
								}
							}
						}
						AppState.getInstance().loadedMemberAlsoViewedSingleVP.clear();
					}catch (Exception e) {
						exe_track.TrackLog(e);
					}
				}
				// These locals shadow the method parameter. The tapped index reaches this code
				// only through iVSPId.
				int count = 0, pos = 0;
				for (BasicInfo data : vpBasiclist) {
					AppState.getInstance().Basiclist.add(pos, data);
					// Index 0 is the current profile, so it is not tracked. Only the inserted
					// members are recorded for removal next time.
					if (count > 0)
						AppState.getInstance().loadedMemberAlsoViewedSingleVP.add(AppState.getInstance().Basiclist.get(pos).MATRIID);
					count++;
					pos++;
				}
				int currVSPId = iVSPId;
				final ViewProfileIntentData intentData = new ViewProfileIntentData();
				intentData.position = currVSPId;
				intentData.page_type = page_type;
				Constants.callViewProfile(getActivity(),intentData,false,1);
				// The current screen is finished because the launched screen replaces it.
				Ainstance.finish();
			}
		});
	}

	// Opens a member-also-viewed profile from the pager. The members are inserted right after an
	// anchor position in Basiclist, and the pager jumps to the tapped one.
	public void openViewProfileFromMemberAlsoViewed_ViewPager(int pos) {
		// Most recent entry goes first.
		if (AppState.getInstance().current_vsp_or_msv.size() == 0)
			AppState.getInstance().current_vsp_or_msv.add("MSV");
		else
			AppState.getInstance().current_vsp_or_msv.add(0, "MSV");

		final ArrayList<BasicInfo> vpBasiclist = new ArrayList<BasicInfo>();
		for (int i = 0; i < memberAlsoViewedProfileList.size(); i++) {
			BasicInfo pa = new BasicInfo();
			pa.MATRIID = memberAlsoViewedProfileList.get(i).ID;
			pa.NAME = memberAlsoViewedProfileList.get(i).NAME;
			pa.AGE = memberAlsoViewedProfileList.get(i).AGE;
			pa.CITY = memberAlsoViewedProfileList.get(i).CITY;
			if (memberAlsoViewedProfileList.get(i).PHOTOURL != null
					&& memberAlsoViewedProfileList.get(i).PHOTOURL.length > 0) {
				pa.THUMBNAME = memberAlsoViewedProfileList.get(i).PHOTOURL[0];
			}
			pa.PROFILESTATUS = 0;
			pa.HEIGHT = memberAlsoViewedProfileList.get(i).HEIGHT;
			pa.RELIGION = memberAlsoViewedProfileList.get(i).RELIGION;
			pa.CASTE = memberAlsoViewedProfileList.get(i).CASTE;
			pa.SUBCASTE = memberAlsoViewedProfileList.get(i).SUBCASTE;
			pa.STAR = memberAlsoViewedProfileList.get(i).STAR;
			pa.CITY = memberAlsoViewedProfileList.get(i).CITY;
			pa.STATE = memberAlsoViewedProfileList.get(i).STATE;
			pa.COUNTRY = memberAlsoViewedProfileList.get(i).COUNTRY;
			pa.EDUCATION = memberAlsoViewedProfileList.get(i).EDUCATION;
			pa.OCCUPATION = memberAlsoViewedProfileList.get(i).OCCUPATION;
			pa.PHOTOAVAILABLE = memberAlsoViewedProfileList.get(i).PHOTOAVAILABLE;
			pa.PHOTOPROTECTED = "N";
			pa.PHONEVERIFIED = memberAlsoViewedProfileList.get(i).PHONEVERIFIED;
			pa.ONLINESTATUS = memberAlsoViewedProfileList.get(i).ONLINESTATUS;
			pa.LASTLOGIN = memberAlsoViewedProfileList.get(i).LASTLOGIN;
			pa.IDEALMATCH = "N";
			pa.HIGHLIGHTTYPE = "";
			pa.PROFILESHORTLISTED = "N";
			pa.LASTCOMMUNICATION = 0;
			pa.LASTCOMMUNICATIONDATE = "0000-00-00";
			pa.LASTCOMMUNICATIONID = "N";
			pa.PROFILEHIGHLIGHTTYPE = 0;
			pa.IGNORED = "N";
			pa.BLOCKED = "N";
			pa.EIPMDET = 1;
			pa.NRITAG = 0;
			vpBasiclist.add(pa);
		}
		final int iVSPId = pos + 1;
		Ainstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int iVSPId1 = iVSPId;
				// -1 means no anchor has been saved yet. For page_type 1270 the anchor is the last
				// index. Otherwise it is searchlist_position.
				if(page_type == 1270 && AppState.getInstance().save_searchpos_foralsoviewed == -1)
				{
					AppState.getInstance().save_searchpos_foralsoviewed = AppState.getInstance().Basiclist.size() - 1;
				}
				if (AppState.getInstance().save_searchpos_foralsoviewed == -1)
					AppState.getInstance().save_searchpos_foralsoviewed = searchlist_position;

				int pos = AppState.getInstance().save_searchpos_foralsoviewed;
				// Entries inserted by an earlier call are taken out first, so repeated taps do not
				// stack duplicates.
				if (AppState.getInstance().loadedMemberAlsoViewed != null && AppState.getInstance().loadedMemberAlsoViewed.size() > 0) {
					try{
						for (String data : AppState.getInstance().loadedMemberAlsoViewed) {
							for (int i = 0; i < AppState.getInstance().Basiclist.size(); i++) {
								if (AppState.getInstance().Basiclist.get(i).MATRIID.equals(data)) {
									AppState.getInstance().Basiclist.remove(i);
									break;
								}
							}
						}
						AppState.getInstance().loadedMemberAlsoViewed.clear();
					}catch (Exception e) {
						exe_track.TrackLog(e);
					}
				}
				/*
				Remove the member-also-viewed profiles inserted from a single profile view before inserting the new ones.
				 */
				if(AppState.getInstance().loadedMemberAlsoViewedSingleVP != null && AppState.getInstance().loadedMemberAlsoViewedSingleVP.size()>0){
					try{
						for (String data : AppState.getInstance().loadedMemberAlsoViewedSingleVP) {
							for (int i = 0; i < AppState.getInstance().Basiclist.size(); i++) {
								if (AppState.getInstance().Basiclist.get(i).MATRIID.equals(data)) {
									AppState.getInstance().Basiclist.remove(i);
									break;
								}
							}
						}
						AppState.getInstance().loadedMemberAlsoViewedSingleVP.clear();
						// After a single-view insertion, the anchor becomes index 0, where that
						// view placed the current profile.
						pos = 0;
					}catch (Exception e) {
						exe_track.TrackLog(e);
					}
				}

				// count starts at 1, so member i lands at anchor + i + 1. This is right after the
				// anchor, in order.
				int count = 1;
				if(AppState.getInstance().fromMAVForSingleVP){
					for (BasicInfo data : vpBasiclist) {
						int pos1 = pos + count;
						AppState.getInstance().Basiclist.add(pos1, data);
						AppState.getInstance().loadedMemberAlsoViewedSingleVP.add(AppState.getInstance().Basiclist.get(pos1 - 1).MATRIID);
						count++;
					}
				}else {
					for (BasicInfo data : vpBasiclist) {
						int pos1 = pos + count;
						if(page_type == 1270)
						{
								AppState.getInstance().Basiclist.add(data);
								int ListSize = AppState.getInstance().Basiclist.size();
								if(ListSize != 0)
									AppState.getInstance().loadedMemberAlsoViewed.add(AppState.getInstance().Basiclist.get(ListSize - 1).MATRIID);

						}
						else {
								// List.add accepts an index equal to size, which appends. When
								// that index is out of range, the entry goes to the front and is
								// not recorded, so later passes will not remove it.
								if(AppState.getInstance().Basiclist.size() != 0 && AppState.getInstance().Basiclist.size() >= pos1){
									AppState.getInstance().Basiclist.add(pos1, data);
									AppState.getInstance().loadedMemberAlsoViewed.add(AppState.getInstance().Basiclist.get(pos1).MATRIID);
								}else{
									AppState.getInstance().Basiclist.add(0, data);
								}
						}
						count++;
					}
				}
				if(page_type == 1270 && AppState.getInstance().pending_flag == 0)
				{
					if(AppState.getInstance().Basiclist.size() != 0)
					{
						// count is now the member count + 1. Example: 4 members appended to give
						// size 10, tapped pos 2 (iVSPId 3): 10 - 5 + 3 = 8, the index of member 2
						// (6 + 2). pending_flag limits this to the first time.
						pos = (AppState.getInstance().Basiclist.size() - count) + iVSPId1;
						AppState.getInstance().pending_flag = 1;
					}
					else
						pos = iVSPId + count;
				}
				else
					pos = pos + iVSPId1;
				int currVSPId = pos;
				final ViewProfileIntentData intentData = new ViewProfileIntentData();
				intentData.position = currVSPId;
				// The field itself is overwritten, so later calls on this fragment see 1334, not
				// the original page type.
				page_type = 1334;
				intentData.page_type = page_type;
				if(Ainstance instanceof ViewProfilePagerActivity)
					((ViewProfilePagerActivity) Ainstance).getViewSimilar();
				Constants.callViewProfile(getActivity(),intentData,false,1);
				Ainstance.finish();
			}
		});
	}
}
