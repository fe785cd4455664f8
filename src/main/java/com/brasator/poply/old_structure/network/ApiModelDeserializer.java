/*
 * Supplies the per-type mapping step for GenericModelDeserializer, which reads the integer
 * object_type attribute and hands the same JSON element here along with its Gson converter. The
 * switch picks a concrete model class from the ObjectTypes codes and asks the converter to parse
 * the element as that class. Several codes share one class, and codes with no case fall through to
 * the default branch, which logs and asks for the base PoplyApiModel type.
 */
package com.brasator.poply.old_structure.network;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.brasator.poply.data.source.remote.Choice;
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.data.source.remote.EventType;
import com.brasator.poply.data.source.remote.Feedback;
import com.brasator.poply.data.source.remote.Invite;
import com.brasator.poply.data.source.remote.Member;
import com.brasator.poply.data.source.remote.MyRelation;
import com.brasator.poply.data.source.remote.Notification;
import com.brasator.poply.data.source.remote.PoplyApiModel;
import com.brasator.poply.data.source.remote.PushInfo;
import com.brasator.poply.data.source.remote.Recipient;
import com.brasator.poply.data.source.remote.Relation;
import com.brasator.poply.data.source.remote.SendMessage;

/**
<p>
PoplyApiModel deserializer, which gets a basic response json element and converts it into
correct PoplyApiModel instance. This process is usually invoked by Gson, but is independent of used
library for Poply calls if initialized correctly e.g.:
</p>
Gson gson = new GsonBuilder()
        .registerTypeAdapter(
                PoplyApiModel.class,
                new ApiModelDeserializer()
         ).create()
 */
@SuppressWarnings("unused")
public class ApiModelDeserializer extends GenericModelDeserializer {

    /**
     * Returns the model for one element. A new object_type code needs both a constant in
     * ObjectTypes and a case here; otherwise it reaches default.
     */
    @Override
    PoplyApiModel getApiItem(JsonElement responseItem, Gson converter, int objectType) {
        switch (objectType) {
            // Codes 20, 22 and 23 all produce a Contact instance.
            case ObjectTypes.CONTACT:
            case ObjectTypes.CONTACT_RELATION:
            case ObjectTypes.ACCOUNT_OWNER:
                return converter.fromJson(responseItem, Contact.class);

            case ObjectTypes.EVENT_TYPE:
                return converter.fromJson(responseItem, EventType.class);

            // Both EVENT (132) and INVITE (61) decode to Invite, so an element with object_type 61
            // and one with 132 give the same class.
            case ObjectTypes.EVENT:
            case ObjectTypes.INVITE:
                return converter.fromJson(responseItem, Invite.class);

            case ObjectTypes.RECIPIENT:
                return converter.fromJson(responseItem, Recipient.class);

            case ObjectTypes.MEMBER:
                return converter.fromJson(responseItem, Member.class);

            case ObjectTypes.NOTIFICATION:
                return converter.fromJson(responseItem, Notification.class);

            case ObjectTypes.MESSAGE:
                return converter.fromJson(responseItem, SendMessage.class);

            case ObjectTypes.MY_RELATION:
                return converter.fromJson(responseItem, MyRelation.class);

            case ObjectTypes.RELATION:
                return converter.fromJson(responseItem, Relation.class);

            case ObjectTypes.PUSH:
                return converter.fromJson(responseItem, PushInfo.class);

            case ObjectTypes.CHOICE:
                return converter.fromJson(responseItem, Choice.class);

            case ObjectTypes.FEEDBACK:
                return converter.fromJson(responseItem, Feedback.class);

            // Reached by codes without a case, including CONTACT_LIST (30),
            // EMAIL_NOTIFICATION_OPTION (137) and SOCIAL_CONNECTION (140), and by any unknown
            // number.
            default:
                Log.i("[getApiItem]", "no type defined");
                // The Crashlytics breadcrumb includes the whole JSON element, so the unmapped
                // payload appears with any later crash report; the logcat line above does not
                // include it.
                FirebaseCrashlytics.getInstance().log("[getApiItem] no type defined:\n" + responseItem);
                return converter.fromJson(responseItem, PoplyApiModel.class);
        }
    }

}
