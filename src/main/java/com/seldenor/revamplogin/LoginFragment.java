/*
 * Sends the member id and password through the activity-scoped LoginViewModel. It then reacts to
 * that model's login data and error LiveData. A usable login response stores the session, starts
 * the partner-preference request and replaces the activity with the home screen, while an error
 * after a submit dismisses the loading dialog and shows the code. storePartnerPreference is
 * static, so the splash screen uses it too.
 */
package com.seldenor.revamplogin;

import RetrofitBase.ApiResponseListener;
import RetrofitBase.BmApiInterface;
import RetrofitBase.RetrofitManager;
import Util.ApiClient;
import Util.AppUtil;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.Constants;
import com.seldenor.home.HomeScreen;

import p.PartnerPrefResponse;

import renlenor.renlenor.type.UserId;
import renlenor.renlenor.type.UserIdType;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Password login: the member id (or a 10-digit mobile number) and password go to
 * LoginViewModel.loginSubmit; a success stores the session (AppUtil.handleLoginResponse) and opens the
 * home screen, an error shows the server's code.
 */
public class LoginFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // The view model is scoped to the activity, so it is shared with the other screens of the
        // login graph and outlives this view.
        LoginViewModel loginViewModel = new ViewModelProvider(requireActivity()).get(LoginViewModel.class);
        EditText userId = view.findViewById(R.id.login_user_id);
        EditText password = view.findViewById(R.id.login_password);
        TextView error = view.findViewById(R.id.login_error);
        // the view model is the activity's: its error holds the last answer of any request, so only
        // the answers that follow this screen's own submit are shown
        boolean[] submitted = {false};

        view.findViewById(R.id.login_submit).setOnClickListener(v -> {
            String id = userId.getText().toString().trim();
            error.setText("");
            submitted[0] = true;
            // Called on every submit, before the user id is set and the login is sent.
            loginViewModel.constructloginInput();
            // Exactly ten digits after trimming counts as a mobile number. For example
            // "9876543210" gives MOBILE, while "98765" or "M12345" give MATRIID.
            loginViewModel.getUserId().setValue(new UserId(id.matches("\\d{10}") ? UserIdType.MOBILE : UserIdType.MATRIID, id));
            // On success the activity finishes without dismissing this dialog here; only the error
            // observer dismisses it.
            AppUtil.showLoadingDialog(requireContext(), getString(R.string.login_progress));
            loginViewModel.loginSubmit(password.getText().toString());
        });
        loginViewModel.getLoginDataList().observe(getViewLifecycleOwner(), data -> {
            // The access token is stored before the response is checked, so it is set even when
            // handleLoginResponse returns empty.
            AppState.getInstance().setAccessToken(data.getLoginWithPassword().getAccessToken());
            // A non-empty result from handleLoginResponse is taken as a successful login; an empty
            // one leaves the user on this screen.
            if (!AppUtil.handleLoginResponse(data.getLoginWithPassword().getLoginResponse()).isEmpty()) {
                // Starts an asynchronous request; the activity finishes without waiting for the
                // answer.
                storePartnerPreference();
                startActivity(new Intent(requireActivity(), HomeScreen.class));
                requireActivity().finish();
            }
        });
        loginViewModel.getError().observe(getViewLifecycleOwner(), code -> {
            if (!submitted[0]) return;
            AppUtil.dismissProgressDialog();
            error.setText(getString(R.string.login_error, code));
        });
        return view;
    }

    /** Asks for the member's partner preference (request 1013) and keeps it as the search of the match lists. */
    static void storePartnerPreference() {
        // The first argument is the member id and the app version code joined by "~".
        Call<PartnerPrefResponse> call = ApiClient.create(BmApiInterface.class).getSearchPartnerPrefAPI(AppState.getInstance().getMemberMatriID() + "~" + Constants.APPVERSIONCODE,
                Constants.constructApiUrlMap("PartnerPreference"));
        RetrofitManager.getInstance().enqueue(call, new ApiResponseListener() {
            @Override
            public void onReceiveResult(int requestKey, Response<?> response, String method) {
                PartnerPrefResponse pref = RetrofitManager.parseResponse(response, PartnerPrefResponse.class);
                // The preference is kept only for RESPONSECODE 1 with ERRCODE 0; any other answer
                // leaves it as it was.
                if (pref != null && pref.RESPONSECODE == 1 && pref.ERRCODE == 0) PartnerPrefResponse.constructNodePPUrl(pref.MEMBERPREF);
            }

            @Override
            public void onReceiveError(int requestKey, String error) {
            }
        }, 1013);
    }
}
