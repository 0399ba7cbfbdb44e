/*
 * The peer's last moment as the user API answers it; isAnchor tells whether the peer is an anchor.
 */
package com.galmeto.base.bean;

public class LastMomentBean {
    private boolean isAnchor;

    public boolean isIsAnchor() { return isAnchor; }
    public void setIsAnchor(boolean isAnchor) { this.isAnchor = isAnchor; }
}
