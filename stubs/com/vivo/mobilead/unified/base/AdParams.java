package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/** Stand-in for the vivo ad SDK's unified ad parameters; it uses the position id alone. */
public class AdParams {
    public String positionId;

    public static class Builder {
        private final AdParams params = new AdParams();

        public Builder(String positionId) { params.positionId = positionId; }

        public void setBackUrlInfo(BackUrlInfo backUrlInfo) { }

        public void setSplashOrientation(int orientation) { }

        public AdParams build() { return params; }
    }
}
