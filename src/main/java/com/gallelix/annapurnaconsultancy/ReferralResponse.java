package com.gallelix.annapurnaconsultancy;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of myrefferalcode.php. A missing ok key reads as false.
 */
public class ReferralResponse {
    @SerializedName("ok") private boolean ok;
    @SerializedName("referral_code") private String referralCode;

    public boolean isOk() { return ok; }
    public String getReferralCode() { return referralCode; }
}
