package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.model.BackUrlInfo;

/** Stand-in for the vivo ad SDK's interstitial ad parameters; it uses the position id alone. */
public class InterstitialAdParams {
    public String positionId;

    public static class Builder {
        private final InterstitialAdParams params = new InterstitialAdParams();

        public Builder(String positionId) { params.positionId = positionId; }

        public void setBackUrlInfo(BackUrlInfo backUrlInfo) { }

        public InterstitialAdParams build() { return params; }
    }
}
