/*
 * Every request map starts with the same identity and app keys, with ID and ENCID both taken from
 * the one member id; the request code then decides how the extra arguments are named.
 */
package com.seldenor.model.api;

import com.seldenor.AppState;
import com.seldenor.common.Constants;

import java.util.HashMap;
import java.util.Map;

import security.Encryptor;

/** Builds the form parameters of a request by its request code: the member's own keys plus that request's arguments. */
public class UrlparserNew {

    public Map<String, String> getAPIParam(int requestType, String... args) {
        AppState state = AppState.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("ID", state.getMemberMatriID());
        params.put("ENCID", Encryptor.encrypt(state.getMemberMatriID()));
        params.put("TOKENID", state.getMemberTokenID());
        params.put("APPTYPE", String.valueOf(Constants.APPTYPE));
        params.put("APPVERSION", String.valueOf(Constants.APPVERSION));
        params.put("APPVERSIONCODE", String.valueOf(Constants.APPVERSIONCODE));
        params.put("OUTPUTTYPE", "2");
        switch (requestType) {
            // args[0] is required here, or the array access throws; SOURCE defaults to empty, e.g.
            // getAPIParam(17, "M1") gives RECEIVERID M1 and an empty SOURCE.
            case 17: // send interest: receiver, where it was sent from
                params.put("RECEIVERID", args[0]);
                params.put("SOURCE", args.length > 1 ? args[1] : "");
                break;
            default: // the other member that the request is about
                // Only the first argument is used; with none, no RECEIVERID key is added at all.
                if (args.length > 0) params.put("RECEIVERID", args[0]);
        }
        return params;
    }
}
