/*
 * How the beauty filter is set up: its licence file ("" when none) and the preview and video sizes.
 */
package com.quararen.beautify;

public class BeautyConfig {
    private String licensePath = "";
    private String previewSize = "";
    private String videoSize = "";

    public String getLicensePath() { return licensePath; }
    public void setLicensePath(String licensePath) { this.licensePath = licensePath; }
    public String getPreviewSize() { return previewSize; }
    public void setPreviewSize(String previewSize) { this.previewSize = previewSize; }
    public String getVideoSize() { return videoSize; }
    public void setVideoSize(String videoSize) { this.videoSize = videoSize; }
}
