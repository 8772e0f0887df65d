/*
 * Turns a failure into a map from keys to lists of messages. parse reads an HTTP error body as
 * JSON with the Gson set by initialize. For any other throwable, or a body that cannot be read or
 * parsed, it builds a one-entry map instead.
 */
package com.pelbetra.base.models;

import com.google.gson.Gson;
import com.pelbetra.base.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ResponseError {
    public static final String DEFAULT_ERROR = "Could not connect to server";
    private static Gson gson;
    public Map<String, List<String>> errors;

    public ResponseError(Map<String, List<String>> errors) {
        this.errors = errors;
    }

    public ResponseError() {
        this(new HashMap<String, List<String>>());
    }

    public ResponseError(String error) {
        this();
        List<String> errors = new ArrayList<>();
        errors.add(error);
        this.errors.put("error", errors);
    }

    /**
     * Takes the first message of whichever list the map iterator yields first. With a HashMap
     * holding several keys, that choice is not defined. An empty map gives an empty string.
     */
    public String first() {
        try {
            return errors.values().iterator().next().get(0);
        } catch (NoSuchElementException e) {
            return "";
        }
    }

    /**
     * Gives the last message stored under key, or null when the key is absent.
     */
    public String get(String key) {
        List<String> errorList = errors.get(key);
        if(errorList != null) {
            return errorList.get(errorList.size() - 1);
        }
        return null;
    }

    public static void initialize(Gson gson) {
        ResponseError.gson = gson;
    }

    public static ResponseError parse(Throwable throwable) {
        if(throwable instanceof HttpException || throwable.getCause() instanceof HttpException) {
            Throwable rawError = throwable;
            if(rawError.getCause() != null)
                rawError = rawError.getCause();
            ResponseBody errorBody = ((HttpException) rawError).response().errorBody();
            try {
                ResponseError parsed = gson.fromJson(errorBody.string(), ResponseError.class);
                // Gson returns null for an empty body, so an empty ResponseError is used in that
                // case.
                return parsed != null ? parsed : new ResponseError();
            } catch (Exception e) {
                List<String> errors = new ArrayList<>();
                errors.add(e.getMessage());
                Map<String, List<String>> errorMap = new HashMap<>();
                // The key here comes from Class.toString, such as "class java.io.IOException",
                // while the local branch below uses getName, which has no "class " prefix.
                errorMap.put(e.getClass().toString(), errors);
                return new ResponseError(errorMap);
            }
        }
        // otherwise it's some local error
        List<String> errorList = new ArrayList<>();
        if(TextUtils.isEmpty(throwable.getMessage())) errorList.add(DEFAULT_ERROR);
        else errorList.add(throwable.getMessage());
        Map<String, List<String>> errorMap = new HashMap<>();
        errorMap.put(throwable.getClass().getName(), errorList);
        return new ResponseError(errorMap);
    }
}
