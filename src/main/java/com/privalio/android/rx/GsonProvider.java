/*
 * Lazily builds one shared Gson instance, with HTML escaping disabled, and returns it to every
 * caller.
 */
package com.privalio.android.rx;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonProvider {
    public static Gson gson;
    public static Gson getGson(){
        if(gson==null){
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }
        return gson;
    }


}
