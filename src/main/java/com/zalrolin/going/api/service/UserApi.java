/*
 * Declares an avatar upload from a file path, which emits a string map in a ResultInfo, and a
 * parameterless fetch of User.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Response.User;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface UserApi {
    Observable<ResultInfo<Map<String,String>>> uploadAvatar(String path);
    Observable<ResultInfo<User>> fetchUser();
}
