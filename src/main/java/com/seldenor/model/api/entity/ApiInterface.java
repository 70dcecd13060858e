package com.seldenor.model.api.entity;

import java.util.Map;

import parser.CallIntermediateParser;
import parser.CommunicationResponse;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The app's newer Retrofit endpoints; paths are the stand-in server's (stubs/server). */
public interface ApiInterface {
    @FormUrlEncoded
    @POST("communication/sendinterest")
    Call<CommunicationResponse> appeisend2(@Header("AppKey") String appKey, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("communication/sendmail")
    Call<CommunicationResponse> sendmsg(@Header("AppKey") String appKey, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("videocall/intermediate")
    Call<CallIntermediateParser> videoCallIntermediate(@Header("AppKey") String appKey, @FieldMap Map<String, String> params);
}
