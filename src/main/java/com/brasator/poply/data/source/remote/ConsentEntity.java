/*
 * Consent record holding an email address and an optional do_not_track flag, kept as an Integer so
 * that it can be absent.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.ConsentItem;

public class ConsentEntity extends PoplyApiModel implements ConsentItem {
  @SerializedName("email")
  private String email;
  @SerializedName("do_not_track")
  private Integer doNotTrack = null;


  public ConsentEntity(String email) {
    this.email = email;
  }

  public ConsentEntity(String email, boolean doNotTrack) {
    this.email = email;
    this.doNotTrack = doNotTrack ? 1 : 0;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public boolean doNotTrack() {
    // Null counts as true: new ConsentEntity("x") reports true, while ("x", false) stores 0 and
    // reports false.
    return doNotTrack == null || doNotTrack != 0;
  }
}
