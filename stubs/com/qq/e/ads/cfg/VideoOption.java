package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT ad SDK's video options: only the builder the ad code calls.
 */
public class VideoOption {

    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
