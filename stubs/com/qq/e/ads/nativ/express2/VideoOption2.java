package com.qq.e.ads.nativ.express2;

/**
 * Stand-in for the GDT ad SDK's express 2.0 video options: only the builder the ad code calls.
 */
public class VideoOption2 {

    public static class Builder {
        public VideoOption2 build() {
            return new VideoOption2();
        }
    }
}
