package com.seldenor.newviewprofile;

import RetrofitBase.BmApiInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.seldenor.AppState;
import com.seldenor.common.Constants;
import com.seldenor.common.ExceptionTrack;

import d.ApiManager;

import g.n.a.BaseFragment;

import java.util.ArrayList;

import p.ViewProfileItem;
import p.ProfileDetailResponse;
import p.SimilarProfilesResponse;
import p.ApiResponse;

import r.PrefsReader;

import retrofit2.Call;

@SuppressLint({ "SimpleDateFormat", "NewApi" })
public class ViewProfileFragment extends BaseFragment
		implements d.ResponseListener, VPRequestListener,
		View.OnClickListener, ViewProfileActivity.moveVoiceInterface,
		FragmentCommunicator
{

	public ProfileDetailResponse vp_obj;

	public Activity Ainstance;
	public OnFragmentInteractionListener mListner;
	public String profileMatriId, LASTCOMMUNICATIONID;

	public int page_type;
	public int selectdiscoverlist;
	public ArrayList<SimilarProfilesResponse.SimilarProfile> viewSimilarProfileList = new ArrayList<SimilarProfilesResponse.SimilarProfile>();
	public ExceptionTrack exe_track = ExceptionTrack.getInstance();

	public int searchlist_position = 0;


	// Response listener for ApiManager calls. It is a different field from mListner.
	public d.ResponseListener mListener = this;


	public BmApiInterface RetroApiCall = i.a.b.a.ApiFactory.create(BmApiInterface.class);
	public BmApiInterface RetroApiCallNode = ApiManager.getInstance().getRetrofit().create(BmApiInterface.class);
	// Paging offset and page size for the people-also-viewed request.
	public int WVStartLimit = 0, WVEndLimit = 20;


	public void openViewProfileFromSimilar(final int vspPosition) {

		// Both branches put "VSP" at the front of the list.
		if (AppState.getInstance().current_vsp_or_msv.size() == 0) {
			AppState.getInstance().current_vsp_or_msv.add("VSP");
		} else {
			AppState.getInstance().current_vsp_or_msv.add(0, "VSP");
		}
		AppState.getInstance().fromVSPForSingleVP = true;
		ViewProfileItem pa = null;
		final ArrayList<ViewProfileItem> vpBasiclist = new ArrayList<ViewProfileItem>();

		// The list is replaced before the copy, and Basiclist is then emptied so the rebuilt list
		// holds only this profile and its similar profiles.
		AppState.getInstance().Basiclist_For_ViewSimilar_SingleProf = new ArrayList<ViewProfileItem>();

		if (AppState.getInstance().Basiclist != null) {
			AppState.getInstance().Basiclist_For_ViewSimilar_SingleProf
					.addAll(AppState.getInstance().Basiclist);
			AppState.getInstance().Basiclist.clear();
		} else {
			AppState.getInstance().Basiclist = new ArrayList<ViewProfileItem>();
		}

		pa = new ViewProfileItem();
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

		if (vp_obj.PROFILEDET.PHOTOINFO == null)
			pa.PHOTOAVAILABLE = "N";
		else {
			pa.PHOTOAVAILABLE = vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE;
			pa.PHOTOPROTECTED = "N";
			// The NodeCallFromApi preference picks the photo array (0) or list (1). If the chosen
			// one is null, THUMBNAME is left unset. An empty one throws.
			if(new PrefsReader().get("NodeCallFromApi", 0) == 0 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null) {
				pa.THUMBNAME = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0];
			} else if(new PrefsReader().get("NodeCallFromApi", 0) == 1 && vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null) {
				pa.THUMBNAME = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0);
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

		for (int i = 0; i < viewSimilarProfileList.size(); i++) {
			pa = new ViewProfileItem();
			pa.MATRIID = viewSimilarProfileList.get(i).ID;
			pa.NAME = viewSimilarProfileList.get(i).NAME;
			pa.AGE = viewSimilarProfileList.get(i).AGE;
			pa.CITY = viewSimilarProfileList.get(i).CITY;
			// Throws if a similar profile has a null or empty PHOTOURL.
			pa.THUMBNAME = viewSimilarProfileList.get(i).PHOTOURL[0];
			pa.PROFILESTATUS = 0;
			pa.HEIGHT = viewSimilarProfileList.get(i).HEIGHT;
			pa.RELIGION = viewSimilarProfileList.get(i).RELIGION;
			pa.CASTE = viewSimilarProfileList.get(i).CASTE;
			pa.SUBCASTE = viewSimilarProfileList.get(i).SUBCASTE;
			pa.STAR = viewSimilarProfileList.get(i).STAR;
			pa.CITY = viewSimilarProfileList.get(i).CITY;
			pa.STATE = viewSimilarProfileList.get(i).STATE;
			pa.COUNTRY = viewSimilarProfileList.get(i).COUNTRY;
			pa.EDUCATION = viewSimilarProfileList.get(i).EDUCATION;
			pa.OCCUPATION = viewSimilarProfileList.get(i).OCCUPATION;
			pa.PHOTOAVAILABLE = viewSimilarProfileList.get(i).PHOTOAVAILABLE;
			pa.PHOTOPROTECTED = "N";
			pa.PHONEVERIFIED = viewSimilarProfileList.get(i).PHONEVERIFIED;
			pa.ONLINESTATUS = viewSimilarProfileList.get(i).ONLINESTATUS;
			pa.LASTLOGIN = viewSimilarProfileList.get(i).LASTLOGIN;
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

		// Index 0 of the rebuilt list holds the profile being viewed, so similar profile
		// vspPosition is at vspPosition + 1.
		final int iVSPId = vspPosition + 1;
		final int searchIdFinal = iVSPId;

		// Basiclist and the id lists are rebuilt on the UI thread. Ainstance must be non-null
		// here.
		Ainstance.runOnUiThread(new Runnable() {

			public void run() {

				if (AppState.getInstance().loadedViewSimilarSingleVP != null
						&& AppState.getInstance().loadedViewSimilarSingleVP
						.size() > 0) {
					try {
						// Only the first entry with each id is removed, so duplicates already in
						// Basiclist stay.
						for (String vspId : AppState.getInstance().loadedViewSimilarSingleVP) {
							for (int i = 0; i < AppState.getInstance().Basiclist
									.size(); i++) {
								if (AppState.getInstance().Basiclist.get(i).MATRIID
										.equals(vspId)) {
									AppState.getInstance().Basiclist.remove(i);
									break;
								}
							}
						}
						AppState.getInstance().loadedViewSimilarSingleVP.clear();
					} catch (Exception e) {
						exe_track.TrackLog(e);
					}
				}

				int index = 0;
				int count = 0;
				for (ViewProfileItem profile_item : vpBasiclist) {
					AppState.getInstance().Basiclist.add(index, profile_item);
					// Only the similar profiles are recorded, not the current profile at index 0,
					// so the next call removes just those entries.
					if (count > 0) {
						AppState.getInstance().loadedViewSimilarSingleVP
								.add(AppState.getInstance().Basiclist.get(index).MATRIID);
					}
					count++;
					index++;
				}

				ViewProfileIntentData sendData = new ViewProfileIntentData();
				sendData.position = searchIdFinal;
				sendData.page_type = page_type;

				// The new view-profile screen is opened before this activity finishes.
				Constants.callViewProfile(getActivity(), sendData, false, 1);
				Ainstance.finish();

			}
		});

	}

	public void openViewProfileFromSimilar_ViewPager(final int vspPosition) {

		if (AppState.getInstance().current_vsp_or_msv.size() == 0) {
			AppState.getInstance().current_vsp_or_msv.add("VSP");
		} else {
			AppState.getInstance().current_vsp_or_msv.add(0, "VSP");
		}
		ViewProfileItem pa = null;
		final ArrayList<ViewProfileItem> vpBasiclist = new ArrayList<ViewProfileItem>();
		for (int i = 0; i < viewSimilarProfileList.size(); i++) {
			pa = new ViewProfileItem();
			pa.MATRIID = viewSimilarProfileList.get(i).ID;
			pa.NAME = viewSimilarProfileList.get(i).NAME;
			pa.AGE = viewSimilarProfileList.get(i).AGE;
			pa.CITY = viewSimilarProfileList.get(i).CITY;
			pa.THUMBNAME = viewSimilarProfileList.get(i).PHOTOURL[0];
			pa.PROFILESTATUS = 0;
			pa.HEIGHT = viewSimilarProfileList.get(i).HEIGHT;
			pa.RELIGION = viewSimilarProfileList.get(i).RELIGION;
			pa.CASTE = viewSimilarProfileList.get(i).CASTE;
			pa.SUBCASTE = viewSimilarProfileList.get(i).SUBCASTE;
			pa.STAR = viewSimilarProfileList.get(i).STAR;
			pa.CITY = viewSimilarProfileList.get(i).CITY;
			pa.STATE = viewSimilarProfileList.get(i).STATE;
			pa.COUNTRY = viewSimilarProfileList.get(i).COUNTRY;
			pa.EDUCATION = viewSimilarProfileList.get(i).EDUCATION;
			pa.OCCUPATION = viewSimilarProfileList.get(i).OCCUPATION;
			pa.PHOTOAVAILABLE = viewSimilarProfileList.get(i).PHOTOAVAILABLE;
			pa.PHOTOPROTECTED = "N";
			pa.PHONEVERIFIED = viewSimilarProfileList.get(i).PHONEVERIFIED;
			pa.ONLINESTATUS = viewSimilarProfileList.get(i).ONLINESTATUS;
			pa.LASTLOGIN = viewSimilarProfileList.get(i).LASTLOGIN;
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

		final int iVSPId = vspPosition + 1;

		Ainstance.runOnUiThread(new Runnable() {

			public void run() {
				if (page_type == 1270) {
					// -1 means no saved position. For page type 1270 it defaults to the last index
					// of Basiclist, otherwise to searchlist_position.
					if (AppState.getInstance().save_searchpostion == -1) {
						AppState.getInstance().save_searchpostion = AppState
								.getInstance().Basiclist.size() - 1;
					}
				}
				if (AppState.getInstance().save_searchpostion == -1) {
					AppState.getInstance().save_searchpostion = searchlist_position;
				}

				int insertPosFinal = AppState.getInstance().save_searchpostion;
				if (AppState.getInstance().loadedVSPProfile != null
						&& AppState.getInstance().loadedVSPProfile.size() > 0) {
					try {
						for (String vspId : AppState.getInstance().loadedVSPProfile) {
							for (int i = 0; i < AppState.getInstance().Basiclist
									.size(); i++) {
								if (AppState.getInstance().Basiclist.get(i).MATRIID
										.equals(vspId)) {
									AppState.getInstance().Basiclist.remove(i);
									break;
								}
							}
						}
						AppState.getInstance().loadedVSPProfile.clear();
					} catch (Exception e) {
						exe_track.TrackLog(e);
					}
				}
				if (AppState.getInstance().loadedViewSimilarSingleVP != null
						&& AppState.getInstance().loadedViewSimilarSingleVP
						.size() > 0) {
					try {
						for (String vspId : AppState.getInstance().loadedViewSimilarSingleVP) {
							for (int i = 0; i < AppState.getInstance().Basiclist
									.size(); i++) {
								if (AppState.getInstance().Basiclist.get(i).MATRIID
										.equals(vspId)) {
									AppState.getInstance().Basiclist.remove(i);
									break;
								}
							}
						}
						AppState.getInstance().loadedViewSimilarSingleVP.clear();
						// Once earlier similar entries are taken out, the saved position no longer
						// applies and insertion starts from the top.
						insertPosFinal = 0;
					} catch (final Exception e) {
						exe_track.TrackLog(e);
					}
				}
				int index;
				if (AppState.getInstance().fromVSPForSingleVP) {
					// insert the similar profiles right after the saved search position
					index = 1;
					for (ViewProfileItem profile_item : vpBasiclist) {
						AppState.getInstance().Basiclist.add((insertPosFinal + index), profile_item);
						AppState.getInstance().loadedViewSimilarSingleVP.add(AppState.getInstance().Basiclist.get(insertPosFinal + index).MATRIID);
						index++;
					}
				} else {

					index = 1;
					for (ViewProfileItem profile_item : vpBasiclist) {
						if (page_type == 1270) {
							AppState.getInstance().Basiclist.add(profile_item);
							if (AppState.getInstance().Basiclist.size() != 0)
								AppState.getInstance().loadedVSPProfile.add(AppState.getInstance().
										Basiclist.get(AppState.getInstance().Basiclist.size() - 1).MATRIID);
						} else if (AppState.getInstance().Basiclist.size() != 0 && AppState.getInstance().Basiclist.size() >= (insertPosFinal + index)) {
							AppState.getInstance().Basiclist.add((insertPosFinal + index), profile_item);
							AppState.getInstance().loadedVSPProfile.add(AppState.getInstance().Basiclist.get(insertPosFinal + index).MATRIID);
						} else {
							AppState.getInstance().Basiclist.add(0, profile_item);
						}
						index++;
					}
				}

				// The tapped profile sits at insertPosFinal + vspPosition + 1 because the first
				// similar profile goes in right after the saved position. For example, a saved
				// position of 4 and vspPosition 0 give 5.
				int finalPosition = insertPosFinal + iVSPId;
				if (page_type == 1270
						&& AppState.getInstance().pending_flag == 0) {
					if (AppState.getInstance().Basiclist.size() != 0) {
						// After appending n profiles, index is n + 1, so size - index + iVSPId
						// lands on the tapped item. For example, size 15 after adding 5, index 6
						// and vspPosition 2 give 12, the third of the entries at 10 to 14.
						// pending_flag makes this run only once.
						finalPosition = AppState.getInstance().Basiclist.size() - index
								+ iVSPId;
						AppState.getInstance().pending_flag = 1;
					} else {
						finalPosition = iVSPId + index;
					}
				}

				ViewProfileIntentData sendData = new ViewProfileIntentData();
				sendData.position = finalPosition;
				// The field itself is changed, so later calls on this fragment skip the 1270
				// paths.
				page_type = 1280;
				sendData.page_type = page_type;

				// Only the pager host is told about the new similar profiles.
				if (Ainstance instanceof ViewProfilePagerActivity) {
					((ViewProfilePagerActivity) Ainstance).getViewSimilar();
				}

				Constants.callViewProfile(getActivity(), sendData, false, 1);

				Ainstance.finish();

			}
		});

	}

	public void peopleAlsoViewedRequest() {

		Call<ApiResponse> peopleAlsoViewed;
		// Preference value 1 routes the request to the node endpoint. Both branches send the same
		// parameters under request id 1334.
		if(new PrefsReader().get("NodeCallFromApi", 0) == 1) {
			StringBuilder builder = new StringBuilder();
			i.a.b.a.ApiFactory.appendTo(builder, "~");
			peopleAlsoViewed = RetroApiCallNode.apppeoplealsoviewedNode(builder.append(Constants.APPVERSIONCODE).toString(),
					Constants.constructApiUrlMap(
							new s.ApiParamBuilder().build(1334,
									new String[]{getArguments().getString("MatriId"), Integer.toString(WVStartLimit), Integer.toString(WVEndLimit),
											vp_obj.PROFILEDET.PERSONALINFO.MOTHERTONGUEVAL})
					));
		} else {
			StringBuilder builder = new StringBuilder();
			i.a.b.a.ApiFactory.appendTo(builder, "~");
			peopleAlsoViewed = RetroApiCall.apppeoplealsoviewed(builder.append(Constants.APPVERSIONCODE).toString(),
							Constants.constructApiUrlMap(
									new s.ApiParamBuilder().build(1334,
											new String[]{getArguments().getString("MatriId"), Integer.toString(WVStartLimit), Integer.toString(WVEndLimit),
													vp_obj.PROFILEDET.PERSONALINFO.MOTHERTONGUEVAL})
							));
		}
		// The call is also kept in ApiManager.pendingCalls after it starts.
		ApiManager.getInstance().execute(peopleAlsoViewed, mListener, 1334);
		ApiManager.pendingCalls.add(peopleAlsoViewed);

		// WVEndLimit is sent as the page size, so each call moves the offset by one page: 0, 20,
		// 40.
		WVStartLimit = WVStartLimit + WVEndLimit;
	}

	public void removeExtraProfilesfromList() {
		// Delegates only when hosted by ViewProfilePagerActivity and a listener is set. Otherwise
		// this does nothing.
		if (Ainstance instanceof ViewProfilePagerActivity && mListner != null) {
			mListner.removeExtraProfilesfromList();
		}
	}

}
