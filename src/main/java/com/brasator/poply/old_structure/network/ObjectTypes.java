/*
 * Integer codes matched against the object_type attribute that GenericModelDeserializer reads, and
 * used as case labels in ApiModelDeserializer.
 */
package com.brasator.poply.old_structure.network;

@SuppressWarnings("unused")
public class ObjectTypes {

    public static final int MEMBER = 10;
    public static final int CONTACT = 20;
    public static final int CONTACT_RELATION = 22;
    public static final int ACCOUNT_OWNER = 23;
    public static final int CONTACT_LIST = 30;
    public static final int EVENT_TYPE = 51;
    public static final int RECIPIENT = 81;
    public static final int RELATION = 91;
    public static final int MY_RELATION = 92;
    public static final int MESSAGE = 100;
    public static final int EVENT = 132;
    /**
     * Listed out of numeric order. As switch labels, the codes must stay compile-time constants
     * and distinct within that switch, or compilation fails.
     */
    public static final int INVITE = 61;
    public static final int PUSH = 110;
    public static final int NOTIFICATION = 130;
    public static final int FEEDBACK = 135;
    public static final int EMAIL_NOTIFICATION_OPTION = 137;
    public static final int CHOICE = 138;
    public static final int SOCIAL_CONNECTION = 140;

}
