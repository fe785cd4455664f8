/*
 * Holds the title of a list being created; reset, which the constructor also runs, sets it to an
 * empty string.
 */
package com.brasator.poply.old_structure.singleton;

public final class NewContactListManager {

    private String title;

    public NewContactListManager(){
        reset();
    }

    public void reset(){
        title = "";
    }

    public String getContactListTitle(){
        return title;
    }

    public void setTitleTx(String title){
        this.title = title;
    }
}
