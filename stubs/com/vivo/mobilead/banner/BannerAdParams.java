package com.vivo.mobilead.banner;

import com.vivo.mobilead.model.BackUrlInfo;

/** Stand-in for the vivo ad SDK's banner ad parameters; it uses the position id alone. */
public class BannerAdParams {
    public String positionId;

    public static class Builder {
        private final BannerAdParams params = new BannerAdParams();

        public Builder(String positionId) { params.positionId = positionId; }

        public void setRefreshIntervalSeconds(int seconds) { }

        public void setBackUrlInfo(BackUrlInfo backUrlInfo) { }

        public BannerAdParams build() { return params; }
    }
}
