/*
 * Declares the account endpoints as Retrofit calls. HomeActivity.setupRetrofit builds the
 * implementation, and its Gson converter turns each request model into the JSON body and parses
 * the response model.
 */
package com.caldalor.occ.rest;

import androidx.annotation.Keep;

import models.DeleteUserRequest;
import models.DeleteUserResponse;
import models.LoginRequest;
import models.LoginResponse;
import models.ProfileRequest;
import models.ProfileResponse;
import models.RegisterRequest;
import models.RegisterResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.POST;

@Keep
public interface UserAPI
{

  @POST("/wsmob/usertoken/json")
  Call<LoginResponse> loginUser(@Body LoginRequest request);

  @POST("/wsmob/registration/json")
  Call<RegisterResponse> registerUser(@Body RegisterRequest request);

  @POST("/wsmob/user/profile/view")
  Call<ProfileResponse> getProfile(@Body ProfileRequest request);

  @HTTP(method = "DELETE", path = "/wsmob/user/account/delete", hasBody = true)
  Call<DeleteUserResponse> deleteUser(@Body DeleteUserRequest request);
}
