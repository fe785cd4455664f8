package com.brasator.poply.old_structure.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.PoplyApiModel;

import java.lang.reflect.Type;

/**
<p>
Base PoplyApiModel deserializer, which gets a basic response json element and converts it into
correct PoplyApiModel instance. This process is usually invoked by Gson, but is independent of used
library for Poply calls if initialized correctly. For a custom unknown object parser
override "parseUnknownObject" e.g.:
</p>
Gson gson = new GsonBuilder()
        .registerTypeAdapter(
                PoplyApiModel.class,
                new ApiModelDeserializer()
         ).create()
*/
abstract class GenericModelDeserializer implements JsonDeserializer<PoplyApiModel> {
    private static final String TAG = GenericModelDeserializer.class.getSimpleName();

    private static final String ATTRIBUTE_TYPE = "object_type";

    /**
     * Must return the concrete model for objectType, parsing responseItem with converter.
     */
    abstract PoplyApiModel getApiItem(JsonElement responseItem, Gson converter, int objectType);

    @Override
    public PoplyApiModel deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context
    ) throws JsonParseException {

        // Nested models are parsed with the app-wide Gson from Poply.webservice(), not with the
        // passed context.
        Gson converter = Poply.webservice().gson();

        // Any exception inside is printed and the method returns null. A non-numeric object_type
        // failing getAsInt is one such case.
        try {

            if (json.isJsonObject()){
                // Json Element contains one object (most common)
                JsonObject jsonObject = json.getAsJsonObject();

                String gsonObjectType = ATTRIBUTE_TYPE;
                if ( jsonObject.has(gsonObjectType) ){
                    int type = jsonObject.get(gsonObjectType).getAsInt();
                    return getApiItem(json, converter, type);

                } else {
                    // Ok, we expect, there is always object_type in JSON response. Let's
                    // handle this scenario as well
                    Log.e(TAG, "Unknown PoplyApiModel, does not have object_type attribute !");
                    return parseUnknownObject(jsonObject, converter);
                }

            } else {
                // In case, json element contains a list (special case)
                Log.e(TAG , "[deserialize] You are trying to deserialize a list instead of an object!");
                // Arrays are not parsed element by element, and this path always returns null.
                return parseUnknownList( json, converter );
            }

        } catch ( Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null by default. Subclasses may override this one, while parseUnknownList is private
     * and cannot be overridden.
     */
    protected PoplyApiModel parseUnknownObject(JsonElement response, Gson converter) {
        Log.e(TAG, "[parseUnknownObject] Implement 'parseUnknownObject' to handle unknown objects!");
        return null;
    }

    private PoplyApiModel parseUnknownList(JsonElement response, Gson converter) {
        Log.e(TAG, "[parseUnknownList] Implement 'parseUnknownList' to handle unknown lists!");
        return null;
    }

}
