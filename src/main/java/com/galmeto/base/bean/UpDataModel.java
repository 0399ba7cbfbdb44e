/*
 * The app's latest version as the server sends it: version code and name, what is new, where the
 * package is, and how the update is offered (update_type).
 */
package com.galmeto.base.bean;

public class UpDataModel {
    private String code;
    private String version;
    private String content;
    private String url;
    private String update_type;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getUpdate_type() { return update_type; }
    public void setUpdate_type(String update_type) { this.update_type = update_type; }
}
